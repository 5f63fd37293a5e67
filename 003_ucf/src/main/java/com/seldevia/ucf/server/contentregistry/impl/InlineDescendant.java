/*
 * Adapts an inline-descendant item from the content registry to the IDfInlineDescendantInternal
 * interface, turning the item's string object and root ids into DfId values. An instance either
 * wraps an item it is given, or asks the registry service to create one for an object id and then
 * sets the root id on it. Each call into the item or the service follows the same steps: build a
 * join point, run the before-advice, make the call, then run the after-returning advice with the
 * result, or the after-throwing advice followed by a rethrow.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;
import com.seldevia.registry.IDfInlineDescendantInternal;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Every call on the descendant item is reported to the Tracing aspect
// before it runs, after it returns and when it fails.
class InlineDescendant
    implements IDfInlineDescendantInternal
{

    public IDfId getRootId()
    {
        IInlineDescendantItem item = m_inlineDescendantItem;
        // The join point records this object as caller and the item as the call's target, so the
        // tracing advice receives both.
        JoinPoint joinPoint = Factory.makeJP(getRootIdJP, this, item);
        String rootId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getRootIdJP, joinPoint);
            // The advice sees the raw string id, because it is turned into a DfId only after the
            // traced call has returned.
            rootId = item.getRootId();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(rootId, getRootIdJP, joinPoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, getRootIdJP, joinPoint);
            // The advice only observes the failure, so callers still get the item's original
            // exception.
            throw t;
        }
        // A new DfId is built from the string on every call, so the return value is never shared
        // between calls.
        return new DfId(rootId);
    }

    public IDfId getObjectId()
    {
        IInlineDescendantItem item = m_inlineDescendantItem;
        JoinPoint joinPoint = Factory.makeJP(getObjectIdJP, this, item);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getObjectIdJP, joinPoint);
            objectId = item.getObjectId();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, getObjectIdJP, joinPoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, getObjectIdJP, joinPoint);
            throw t;
        }
        return new DfId(objectId);
    }

    /**
     * Wraps an item that already exists; nothing is sent to the registry service and nothing is
     * traced here.
     */
    InlineDescendant(IInlineDescendantItem inlineDescendantItem)
    {
        m_inlineDescendantItem = inlineDescendantItem;
    }

    /**
     * Creates a new item in the registry for objId and then sets its root id; both ids reach the
     * registry as their toString() text.
     */
    InlineDescendant(IRegistryServiceInternal regSvc, IDfId objId, IDfId rootId)
        throws RegistryException
    {
        // A null objId fails here, before the service is called or any advice runs.
        String objIdStr = objId.toString();
        JoinPoint createJoinPoint = Factory.makeJP(createItemJP, this, regSvc, objIdStr);
        IInlineDescendantItem item;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(createItemJP, createJoinPoint);
            item = regSvc.createInlineDescendantItem(objIdStr);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, createItemJP, createJoinPoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, createItemJP, createJoinPoint);
            throw t;
        }
        // The item is created before rootId is read, so a null rootId or a failing setRootId still
        // leaves the service holding the new item, although the constructor throws.
        m_inlineDescendantItem = item;
        IInlineDescendantItem descendantItem = m_inlineDescendantItem;
        String rootIdStr = rootId.toString();
        JoinPoint setRootJoinPoint = Factory.makeJP(setRootIdJP, this, descendantItem, rootIdStr);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setRootIdJP, setRootJoinPoint);
            descendantItem.setRootId(rootIdStr);
            // setRootId returns void, so null is passed to the after-returning advice as the
            // result.
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setRootIdJP, setRootJoinPoint);
        }
        catch(Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, setRootIdJP, setRootJoinPoint);
            throw t;
        }
    }

    /**
     * Throws any Throwable without declaring it, because the unchecked cast to T lets a checked
     * exception leave the static initializer. Returning RuntimeException lets callers write throw
     * rethrow(t), which ends the block.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }

    /**
     * Set once by a constructor and never changed afterwards; both getters read through it.
     */
    private IInlineDescendantItem m_inlineDescendantItem;
    /**
     * Static descriptions of the traced call sites, built once and shared by every instance;
     * Factory.makeJP joins them with the data of each call.
     */
    private static final JoinPoint.StaticPart createItemJP;
    private static final JoinPoint.StaticPart setRootIdJP;
    private static final JoinPoint.StaticPart getRootIdJP;
    private static final JoinPoint.StaticPart getObjectIdJP;

    static 
    {
        // Class.forName can throw a checked exception, so the block catches Throwable and passes
        // it on through rethrow.
        try
        {
            Factory factory = new Factory("InlineDescendant.java",
                    Class.forName("com.seldevia.ucf.server.contentregistry.impl.InlineDescendant"));
            createItemJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-createInlineDescendantItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-"),
                    20);
            setRootIdJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-java.lang.String:-arg0:--void-"),
                    21);
            getRootIdJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    31);
            getObjectIdJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"),
                    36);
        }
        catch(Throwable t)
        {
            // Anything that escapes a static initializer is wrapped by the JVM in
            // ExceptionInInitializerError, and later uses of the class fail.
            throw rethrow(t);
        }
    }

}
