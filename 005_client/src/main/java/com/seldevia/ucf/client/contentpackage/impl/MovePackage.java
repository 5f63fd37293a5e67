/*
 * Builds a move package. It holds a source folder id and a destination folder id for the whole
 * package. add creates a MovePackageItem for an object id, registers it as a root-level item
 * through the inherited addRootLevelPackageItem, and returns it so the caller can set folder ids
 * for that item. Each item construction is reported to the Tracing aspect as a constructor-call
 * join point, whose static description is built once in the static initializer.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IMovePackage;
import com.seldevia.ucf.client.contentpackage.IMovePackageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovePackage extends ContentPackage
    implements IMovePackage
{

    public MovePackage()
    {
    }

    /**
     * The id is stored as given, and null is accepted; nothing is validated.
     */
    public void setSourceFolderId(String id)
    {
        m_sourceFolderId = id;
    }

    public String getSourceFolderId()
    {
        return m_sourceFolderId;
    }

    public void setDestinationFolderId(String id)
    {
        m_destnFolderId = id;
    }

    public String getDestinationFolderId()
    {
        return m_destnFolderId;
    }

    /**
     * Each call constructs a new item owned by this package. What happens with a repeated id
     * depends on addRootLevelPackageItem.
     */
    public IMovePackageItem add(String id)
    {
        IMovePackageItem item;
        MovePackage owner = this;
        String objectId = id;
        // The item construction is wrapped with the Tracing aspect's advice
        JoinPoint point = Factory.makeJP(newItemJoinPoint, this, null, owner, objectId);
        // Before advice runs ahead of construction, afterReturning receives the created item, and
        // afterThrowing sees any failure before it is rethrown unchanged. Because of this, an item
        // is registered only when construction succeeded.
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newItemJoinPoint, point);
            MovePackageItem created = new MovePackageItem(owner, objectId);
            item = created;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(created, newItemJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, newItemJoinPoint, point);
            throw throwable;
        }
        // Registration runs outside the traced block, so a failure here is not passed to
        // afterThrowing.
        super.addRootLevelPackageItem((IContentPackageItem) item);
        return item;
    }

    // Rethrows any Throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable is thrown as it is, checked or not.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private String m_sourceFolderId;
    private String m_destnFolderId;
    /**
     * Built once at class load and shared by every add call.
     */
    private static final JoinPoint.StaticPart newItemJoinPoint;

    static 
    {
        try
        {
            Factory factory = new Factory("MovePackage.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.MovePackage"));
            newItemJoinPoint = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.client.contentpackage.impl.MovePackageItem-com.seldevia.ucf.client.contentpackage.IMovePackage:java.lang.String:-movePackage:objectId:--"), 35);
        }
        catch(Throwable throwable)
        {
            // Any failure here, such as Class.forName not finding the class, makes class
            // initialization fail, so MovePackage cannot be used.
            throw rethrow(throwable);
        }
    }
}
