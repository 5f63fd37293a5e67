/*
 * Abstract base for outbound packages. It stores a destination directory and export options, and
 * flattens its item tree into a list. Boolean options are kept as Boolean objects so that null
 * means not set: the should... getters then return a default, and isBooleanMethodSet reports
 * whether a value was set explicitly. getItems takes each root-level item and, through
 * populateItemAndChildren, its children recursively, giving a depth-first pre-order list. Calls to
 * collaborators and the recursive calls are reported to the Tracing aspect's before,
 * afterReturning and afterThrowing advice, using static parts built once in the static
 * initializer.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;

import java.util.Iterator;
import java.util.LinkedList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

abstract class OutboundPackage extends ContentPackage
    implements IOutboundPackage, IOutboundPackageInternal
{

    /**
     * Every option starts unset. The resource fork option starts at 0, because a primitive int
     * cannot be null.
     */
    protected OutboundPackage()
    {
        m_destinationDir = null;
        m_includeExternalRefs = null;
        m_manageAppSuppDocs = null;
        m_macResourceForkOption = 0;
        m_docbasePathForExtRef = null;
        m_linkBaseForExtRef = null;
        m_useI18NSafeFileNames = null;
        m_xmlFileEncoding = null;
    }

    /**
     * Besides storing the directory, this marks the given file as a directory through
     * setIsDirectory(true). With a null dir, the field becomes null and that call then throws
     * NullPointerException, which afterThrowing sees before it is rethrown.
     */
    public void setDestinationDirectory(IClientServerFile dir)
    {
        m_destinationDir = dir;
        boolean isDir = true;
        IClientServerFile target = dir;
        // The setIsDirectory call is wrapped with the Tracing aspect's advice
        JoinPoint point = Factory.makeJP(setDirectoryJoinPoint, this, target, Conversions.booleanObject(isDir));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setDirectoryJoinPoint, point);
            target.setIsDirectory(isDir);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setDirectoryJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setDirectoryJoinPoint, point);
            throw throwable;
        }
    }

    public IClientServerFile getDestinationDirectory()
    {
        return m_destinationDir;
    }

    /**
     * A Boolean is stored rather than a boolean, so isBooleanMethodSet can tell an explicit false
     * from a value that was never set.
     */
    public void setIncludeExternalRefs(boolean include)
    {
        m_includeExternalRefs = include ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean shouldIncludeExternalRefs()
    {
        // An unset value reads as false.
        return m_includeExternalRefs != null ? m_includeExternalRefs.booleanValue() : false;
    }

    public void setManageXMLAppSupportDocs(boolean manage)
    {
        m_manageAppSuppDocs = manage ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean shouldManageXMLAppSupportDocs()
    {
        // An unset value reads as true, unlike the other two boolean options, so support docs are
        // managed by default.
        return m_manageAppSuppDocs != null ? m_manageAppSuppDocs.booleanValue() : true;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setMacResourceForkOption(int option)
    {
        m_macResourceForkOption = option;
    }

    public int getMacResourceForkOption()
    {
        return m_macResourceForkOption;
    }

    public void setLinkBaseForExternalRef(String linkBase)
    {
        m_linkBaseForExtRef = linkBase;
    }

    public String getLinkBaseForExternalRef()
    {
        return m_linkBaseForExtRef;
    }

    public void setDocbasePathForExternalRef(String path)
    {
        m_docbasePathForExtRef = path;
    }

    public String getDocbasePathForExternalRef()
    {
        return m_docbasePathForExtRef;
    }

    public void setUseI18NSafeFileNames(boolean useit)
    {
        m_useI18NSafeFileNames = useit ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean shouldUseI18NSafeFileNames()
    {
        // An unset value reads as false.
        return m_useI18NSafeFileNames != null ? m_useI18NSafeFileNames.booleanValue() : false;
    }

    public void setXMLFileEncoding(String encoding)
    {
        m_xmlFileEncoding = encoding;
    }

    public String getXMLFileEncoding()
    {
        return m_xmlFileEncoding;
    }

    /**
     * Returns an iterator over a new list built on each call, so items added to the tree later do
     * not change an iteration already under way. Example: roots A and B, where A has children A1
     * and A2, give the order A, A1, A2, B.
     */
    public Iterator getItems()
    {
        LinkedList items = new LinkedList();
        Iterator it;
        OutboundPackage target = this;
        JoinPoint point = Factory.makeJP(getRootItemsJoinPoint, this, target);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getRootItemsJoinPoint, point);
            it = target.getRootLevelItems();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(it, getRootItemsJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getRootItemsJoinPoint, point);
            throw throwable;
        }
        while(it.hasNext()) 
        {
            // The cast expects every root-level item to be an OutboundPackageItem; any other type
            // raises ClassCastException.
            OutboundPackageItem child = (OutboundPackageItem)it.next();
            OutboundPackage target1 = this;
            OutboundPackageItem item = child;
            LinkedList list = items;
            JoinPoint point1 = Factory.makeJP(populateRootJoinPoint, this, target1, item, list);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(populateRootJoinPoint, point1);
                // The same list is passed into each call, so every subtree appends to one shared
                // result in visiting order.
                target1.populateItemAndChildren(item, list);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, populateRootJoinPoint, point1);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, populateRootJoinPoint, point1);
                throw throwable;
            }
        } 
        // With no root items, the returned iterator is empty.
        return items.iterator();
    }

    /**
     * Tells whether a boolean option was set explicitly, chosen by a SET_ constant. Only the
     * manage-docs and external-refs codes are answered here; every other code goes to the
     * superclass.
     */
    public boolean isBooleanMethodSet(int whichMethod)
    {
        boolean isSet;
        switch(whichMethod)
        {
        default:
            isSet = super.isBooleanMethodSet(whichMethod);
            break;

        case SET_MANAGE_XML_APP_SUPPORT_DOCS:
            // True after any call to setManageXMLAppSupportDocs, including a call with false.
            isSet = m_manageAppSuppDocs != null;
            break;

        case SET_INCLUDE_EXTERNAL_REFS:
            isSet = m_includeExternalRefs != null;
            break;
        }
        return isSet;
    }

    // Adds the item, then all of its descendants depth-first
    private void populateItemAndChildren(OutboundPackageItem item, LinkedList items)
    {
        // Each level of nesting adds one recursive call. Nothing checks for duplicates, so an item
        // reachable from two parents would be added once for each path.
        items.add(item);
        Iterator it;
        OutboundPackageItem target = item;
        JoinPoint point = Factory.makeJP(getChildrenJoinPoint, this, target);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getChildrenJoinPoint, point);
            it = target.getChildren();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(it, getChildrenJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, getChildrenJoinPoint, point);
            throw throwable;
        }
        while(it.hasNext()) 
        {
            // The cast expects every child to be an OutboundPackageItem; any other type raises
            // ClassCastException.
            OutboundPackageItem child = (OutboundPackageItem)it.next();
            OutboundPackage target1 = this;
            OutboundPackageItem item1 = child;
            LinkedList list = items;
            JoinPoint point1 = Factory.makeJP(populateChildJoinPoint, this, target1, item1, list);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(populateChildJoinPoint, point1);
                // Recurses with the same list, so descendants land right after their parent and
                // before its next sibling.
                target1.populateItemAndChildren(item1, list);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, populateChildJoinPoint, point1);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, populateChildJoinPoint, point1);
                throw throwable;
            }
        } 
    }

    // Rethrows any Throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast is erased, so the caught throwable leaves unchanged whether it is checked or
        // not.
        throw (T) thrown;
    }

    private IClientServerFile m_destinationDir;
    private Boolean m_includeExternalRefs;
    private Boolean m_manageAppSuppDocs;
    private int m_macResourceForkOption;
    private String m_docbasePathForExtRef;
    private String m_linkBaseForExtRef;
    private Boolean m_useI18NSafeFileNames;
    private String m_xmlFileEncoding;
    /**
     * Built once at class load and shared by all instances. Two of these describe
     * populateItemAndChildren: one for the call from getItems and one for the recursive call.
     */
    private static final JoinPoint.StaticPart setDirectoryJoinPoint;
    private static final JoinPoint.StaticPart getRootItemsJoinPoint;
    private static final JoinPoint.StaticPart populateRootJoinPoint;
    private static final JoinPoint.StaticPart getChildrenJoinPoint;
    private static final JoinPoint.StaticPart populateChildJoinPoint;

    static 
    {
        try
        {
            Factory factory = new Factory("OutboundPackage.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.OutboundPackage"));
            setDirectoryJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("601-setIsDirectory-com.seldevia.ucf.client.contentpackage.IClientServerFile-boolean:-arg0:--void-"), 25);
            getRootItemsJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-getRootLevelItems-com.seldevia.ucf.client.contentpackage.impl.OutboundPackage----java.util.Iterator-"), 107);
            populateRootJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("2-populateItemAndChildren-com.seldevia.ucf.client.contentpackage.impl.OutboundPackage-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem:java.util.LinkedList:-item:list:--void-"), 109);
            getChildrenJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1-getChildren-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem----java.util.Iterator-"), 131);
            populateChildJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("2-populateItemAndChildren-com.seldevia.ucf.client.contentpackage.impl.OutboundPackage-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem:java.util.LinkedList:-item:list:--void-"), 133);
        }
        catch(Throwable throwable)
        {
            // A failure while building the join point descriptions makes class initialization
            // fail, so this class and its subclasses cannot be used.
            throw rethrow(throwable);
        }
    }
}
