/*
 * Holds the move settings of one object: a source folder id and a destination folder id, both null
 * until set. Each setter stores its id and then marks the item dirty through the inherited
 * setIsDirty. That call is reported to the Tracing aspect as a method-call join point. The getters
 * return the stored values with no side effects. The constructor is package-private, so items are
 * created by code in this package such as MovePackage.add.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IMovePackage;
import com.seldevia.ucf.client.contentpackage.IMovePackageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MovePackageItem extends ContentPackageItem
    implements IMovePackageItem
{

    /**
     * Both ids start null, and the getters return the fields directly, so an unset id reads as
     * null.
     */
    MovePackageItem(IMovePackage pkg, String objectId)
    {
        super(pkg, objectId);
        m_sourceFolderId = null;
        m_destnFolderId = null;
    }

    /**
     * The item is marked dirty on every call, even when the new id equals the old one or is null.
     */
    public void setSourceFolderId(String id)
    {
        m_sourceFolderId = id;
        boolean isDirty = true;
        MovePackageItem target = this;
        // The setIsDirty call is wrapped with the Tracing aspect's advice
        JoinPoint point = Factory.makeJP(setSourceDirtyJoinPoint, this, target, Conversions.booleanObject(isDirty));
        // setIsDirty(true) runs between the before and afterReturning advice. If it throws,
        // afterThrowing sees the throwable and it is rethrown, but the new id stays stored because
        // it was assigned first.
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setSourceDirtyJoinPoint, point);
            target.setIsDirty(isDirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setSourceDirtyJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setSourceDirtyJoinPoint, point);
            throw throwable;
        }
    }

    public String getSourceFolderId()
    {
        return m_sourceFolderId;
    }

    /**
     * Follows the same steps as setSourceFolderId, but reports through its own join point static
     * part, so tracing can tell the two call sites apart.
     */
    public void setDestinationFolderId(String id)
    {
        m_destnFolderId = id;
        boolean isDirty = true;
        MovePackageItem target = this;
        JoinPoint point = Factory.makeJP(setDestinationDirtyJoinPoint, this, target, Conversions.booleanObject(isDirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setDestinationDirtyJoinPoint, point);
            target.setIsDirty(isDirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setDestinationDirtyJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setDestinationDirtyJoinPoint, point);
            throw throwable;
        }
    }

    public String getDestinationFolderId()
    {
        return m_destnFolderId;
    }

    // Rethrows any Throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is erased, so the caught throwable leaves unchanged whether it is checked or
        // not.
        throw (T) thrown;
    }

    private String m_sourceFolderId;
    private String m_destnFolderId;
    /**
     * The two static parts describe the same setIsDirty signature, one for each setter that calls
     * it. Both are built once at class load and shared by all items.
     */
    private static final JoinPoint.StaticPart setSourceDirtyJoinPoint;
    private static final JoinPoint.StaticPart setDestinationDirtyJoinPoint;

    static 
    {
        try
        {
            Factory factory = new Factory("MovePackageItem.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.MovePackageItem"));
            setSourceDirtyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.MovePackageItem-boolean:-isDirty:--void-"), 21);
            setDestinationDirtyJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.MovePackageItem-boolean:-isDirty:--void-"), 32);
        }
        catch(Throwable throwable)
        {
            // A failure while building the join point descriptions makes class initialization
            // fail, so MovePackageItem cannot be used.
            throw rethrow(throwable);
        }
    }
}
