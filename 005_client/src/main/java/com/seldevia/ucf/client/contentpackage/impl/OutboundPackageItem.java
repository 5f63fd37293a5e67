/*
 * Holds the export-side state of one item in an outbound package and links items into a
 * parent–child tree. The constructor adds each new item to its parent's child list, so a parent
 * must be created before its children. Each setter stores its value and then calls
 * setIsDirty(true), wrapping that call in Tracing advice through a JoinPoint built from a static
 * descriptor set up when the class loads. Getters return the stored fields unchanged. The XML
 * support flag has three states, so isBooleanMethodSet can tell an unset flag from a false one.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IOutboundPackage;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;

import java.util.Iterator;
import java.util.LinkedList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

abstract class OutboundPackageItem
    extends ContentPackageItem
    implements IOutboundPackageItem, IOutboundPackageItemInternal
{

    /**
     * parentItem may be null for a top-level item. Otherwise it must be an OutboundPackageItem,
     * because the constructor casts it to reach the parent's child list and throws
     * ClassCastException for any other implementation.
     */
    protected OutboundPackageItem(IOutboundPackage exportPackage, IOutboundPackageItem parentItem, String objectId)
    {
        super(exportPackage, objectId);
        m_parentItem = null;
        m_file = null;
        m_format = null;
        m_macResourceFile = null;
        m_macResourceForkOption = 0;
        m_childItems = null;
        m_idealFileName = null;
        m_isXMLAppSuppDoc = null;
        m_xmlAppName = null;
        m_parentItem = parentItem;
        // The list is created for every item, including leaves, so getChildCount returns 0 for a
        // leaf rather than failing.
        m_childItems = new LinkedList();
        // Appends this item to the parent's list, so children are iterated in creation order. This
        // runs inside the super() call of any subclass constructor, so the parent holds a child
        // whose subclass fields are not yet initialised.
        if(parentItem != null)
            ((OutboundPackageItem)parentItem).m_childItems.add(this);
    }

    public void setFile(IClientServerFile file)
    {
        // The field is assigned before the item is marked dirty, so if setIsDirty throws, the new
        // file stays stored while the exception propagates.
        m_file = file;
        boolean dirty = true;
        // The join point records this item as both caller and target and passes the boxed true as
        // the single argument of the traced setIsDirty call.
        final JoinPoint point = Factory.makeJP(setFileJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            // Before advice runs first, then setIsDirty, then afterReturning advice with a null
            // result because setIsDirty returns void. An exception from either piece of advice is
            // also caught below.
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setFileJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setFileJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            // The afterThrowing advice sees the throwable first, and then it is rethrown unchanged
            // to the caller.
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setFileJoinPoint, point);
            throw throwable;
        }
    }

    public IClientServerFile getFile()
    {
        return m_file;
    }

    public void setFormat(String format)
    {
        // Follows the same order as setFile: store first, then mark dirty through the traced call.
        // A null format is stored as it is.
        m_format = format;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setFormatJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setFormatJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setFormatJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setFormatJoinPoint, point);
            throw throwable;
        }
    }

    public String getFormat()
    {
        return m_format;
    }

    public void setMacResourceFile(IClientServerFile file)
    {
        m_macResourceFile = file;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setMacResourceFileJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setMacResourceFileJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setMacResourceFileJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setMacResourceFileJoinPoint, point);
            throw throwable;
        }
    }

    public IClientServerFile getMacResourceFile()
    {
        return m_macResourceFile;
    }

    public void setMacResourceForkOption(int option)
    {
        // Any int is accepted without a range check. A new item holds 0 until this is called.
        m_macResourceForkOption = option;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setMacResourceForkOptionJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setMacResourceForkOptionJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setMacResourceForkOptionJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setMacResourceForkOptionJoinPoint, point);
            throw throwable;
        }
    }

    public int getMacResourceForkOption()
    {
        return m_macResourceForkOption;
    }

    public int getChildCount()
    {
        // Counts only direct children, because grandchildren are registered in their own parent's
        // list.
        return m_childItems.size();
    }

    public Iterator getChildren()
    {
        // Iterates the item's own list, not a copy. Constructing a child of this item during
        // iteration makes the iterator throw ConcurrentModificationException on its next step.
        return m_childItems.iterator();
    }

    public void setIdealFileName(String fileName)
    {
        m_idealFileName = fileName;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setIdealFileNameJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setIdealFileNameJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setIdealFileNameJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setIdealFileNameJoinPoint, point);
            throw throwable;
        }
    }

    public String getIdealFileName()
    {
        return m_idealFileName;
    }

    public boolean isXMLAppSupportDoc()
    {
        // A null field means the setter was never called, and this reports it as false. Use
        // isBooleanMethodSet to tell that case from an explicit false.
        return m_isXMLAppSuppDoc == null ? false : m_isXMLAppSuppDoc.booleanValue();
    }

    public void setIsXMLAppSupportDoc(boolean isXMLAppSuppDoc)
    {
        // Once this setter runs the field is non-null, even for false, and that non-null state is
        // what isBooleanMethodSet checks.
        m_isXMLAppSuppDoc = isXMLAppSuppDoc ? Boolean.TRUE : Boolean.FALSE;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setIsXMLAppSupportDocJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setIsXMLAppSupportDocJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setIsXMLAppSupportDocJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setIsXMLAppSupportDocJoinPoint, point);
            throw throwable;
        }
    }

    public void setXMLApplicationName(String xmlAppName)
    {
        m_xmlAppName = xmlAppName;
        boolean dirty = true;
        final JoinPoint point = Factory.makeJP(setXMLApplicationNameJoinPoint, this, this, Conversions.booleanObject(dirty));
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setXMLApplicationNameJoinPoint, point);
            setIsDirty(dirty);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8((Object)null, setXMLApplicationNameJoinPoint, point);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, setXMLApplicationNameJoinPoint, point);
            throw throwable;
        }
    }

    public String getXMLApplicationName()
    {
        return m_xmlAppName;
    }

    @Override
    public boolean isBooleanMethodSet(int methodId)
    {
        // Only the XML support flag is answered here, and every other id goes to
        // ContentPackageItem. For example, after setIsXMLAppSupportDoc(false) this returns true
        // for SET_IS_XML_APP_SUPPORT_DOC, while isXMLAppSupportDoc returns false.
        switch(methodId)
        {
        case IContentPackageInternal.SET_IS_XML_APP_SUPPORT_DOC:
            return m_isXMLAppSuppDoc != null;
        default:
            return super.isBooleanMethodSet(methodId);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so no cast happens at run time and the original throwable
        // leaves unchanged, whether checked or not. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T)thrown;
    }

    /**
     * Protected so subclasses can reach the parent. The constructor sets it once, and no method
     * here changes it.
     */
    protected IOutboundPackageItem m_parentItem;
    private IClientServerFile m_file;
    private String m_format;
    private IClientServerFile m_macResourceFile;
    private int m_macResourceForkOption;
    /**
     * Holds the direct children in creation order. Only child constructors add to it, and nothing
     * here removes from it.
     */
    private LinkedList m_childItems;
    private String m_idealFileName;
    /**
     * Null until setIsXMLAppSupportDoc is called, which gives the flag a third, unset state.
     */
    private Boolean m_isXMLAppSuppDoc;
    private String m_xmlAppName;
    /**
     * There is one static part per setter. All of them describe the same setIsDirty signature but
     * stand for different call sites, so the advice can tell which setter marked the item dirty.
     */
    private static final JoinPoint.StaticPart setFileJoinPoint;
    private static final JoinPoint.StaticPart setFormatJoinPoint;
    private static final JoinPoint.StaticPart setMacResourceFileJoinPoint;
    private static final JoinPoint.StaticPart setMacResourceForkOptionJoinPoint;
    private static final JoinPoint.StaticPart setIdealFileNameJoinPoint;
    private static final JoinPoint.StaticPart setIsXMLAppSupportDocJoinPoint;
    private static final JoinPoint.StaticPart setXMLApplicationNameJoinPoint;

    // Static join point descriptors for the traced setIsDirty calls
    static 
    {
        try
        {
            // All seven descriptors come from one Factory tied to this class and differ only in
            // the call site they describe.
            Factory factory = new Factory("OutboundPackageItem.java", Class.forName("com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem"));
            setFileJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 33);
            setFormatJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 44);
            setMacResourceFileJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 55);
            setMacResourceForkOptionJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 66);
            setIdealFileNameJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 87);
            setIsXMLAppSupportDocJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 103);
            setXMLApplicationNameJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-setIsDirty-com.seldevia.ucf.client.contentpackage.impl.OutboundPackageItem-boolean:-isDirty:--void-"), 109);
        }
        catch(Throwable throwable)
        {
            // A throwable from this block is rethrown unwrapped. Because it leaves a static
            // initializer, any non-Error reaches the first user of the class as
            // ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
            throw sneakyThrow(throwable);
        }
    }
}
