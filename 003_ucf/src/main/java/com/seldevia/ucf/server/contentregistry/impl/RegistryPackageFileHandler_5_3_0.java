/*
 * Reads a registry package XML file with a SAX parser and turns each item element into a registry
 * item built by the registry service. The constructor creates the parser, registers this object as
 * its content handler and parses the whole file before returning, so every callback finishes
 * inside the constructor. startElement passes property elements to the superclass, calls
 * clearPropertiesMap when an item starts, and records the current category name. When an item
 * ends, endElement picks a factory method by that category; the method pulls key properties, asks
 * the service to build the item, and the matching superclass populate method fills it. Every
 * traced call is wrapped in before, afterReturning and afterThrowing calls on the Tracing aspect,
 * each using a static join point built once per class.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryFileHandler;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.xml.ParserFactory;
import com.seldevia.ucf.server.ServerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * One handler is built per file. The parsed items are handed to the superclass populate methods
 * rather than returned. The fields m_regService and m_currCategory carry state from the
 * constructor and startElement into endElement and the factory methods.
 */
class RegistryPackageFileHandler_5_3_0 extends RegistryFileHandler
{
    /**
     * All work happens here: a constructed object means the whole file was parsed without error.
     * Parser configuration, SAX and I/O failures reach the caller as a RegistryException that
     * holds the original as its cause. A RegistryException raised in endElement is wrapped twice:
     * endElement wraps it in a SAXException, the SAX catch below wraps that in a new
     * RegistryException, so the caller finds the first error two causes deep.
     */
    RegistryPackageFileHandler_5_3_0(File inputFile, IRegistryService regService) throws RegistryException
    {
        // The cast means regService must implement IRegistryServiceInternal; otherwise a
        // ClassCastException is thrown before any file is opened and before the try block starts.
        m_regService = (IRegistryServiceInternal)regService;
        // Kept null until the file is opened, so the finally block closes only a stream that
        // exists. If building the parser fails, there is nothing to close.
        InputStream inputStream = null;
        try
        {
            // newSAXParser is a static call, so the join point has this handler as the caller and
            // a null target, and it records no arguments.
            JoinPoint joinPoint = Factory.makeJP(tracePoint0, this, null);
            XMLReader parser;
            try
            {
                // Before advice runs just ahead of the parser factory call, and afterReturning
                // below receives the created reader. The same three-call pattern wraps every
                // traced call in this class.
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint0, joinPoint);
                parser = ParserFactory.newSAXParser();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parser, tracePoint0, joinPoint);
            } catch (Throwable t)
            {
                // The afterThrowing advice sees the failure, and then the same Throwable is thrown
                // again unchanged. Catching Throwable and rethrowing it compiles because Java
                // limits the rethrow to the checked exceptions the try body can throw.
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint0, joinPoint);
                throw t;
            }
            // The content handler must be set before parse, or the SAX events would never reach
            // startElement and endElement.
            parser.setContentHandler(this);
            // The file is opened only after the parser exists. A missing file raises
            // FileNotFoundException, which the IOException branch below converts.
            inputStream = new FileInputStream(inputFile);
            InputSource inputSource = new InputSource(inputStream);
            // Parsing is synchronous: it drives startElement and endElement for the whole document
            // and returns only at the end of the document or on the first exception.
            parser.parse(inputSource);
        } 
        catch (ParserConfigurationException pce)
        {
            // The join point records the caught exception as the single argument of the
            // RegistryException constructor call being traced.
            JoinPoint joinPoint = Factory.makeJP(tracePoint2, this, null, pce);
            RegistryException registryException;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint2, joinPoint);
                registryException = new RegistryException(pce);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryException, tracePoint2, joinPoint);
            } catch (Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint2, joinPoint);
                throw t;
            }
            // Thrown only after the constructor call has been traced, so the caller receives a
            // RegistryException whose cause is the configuration error.
            throw registryException;
        }
        catch (SAXException se)
        {
            // This branch also catches the SAXException that endElement throws around a
            // RegistryException from the service, so service failures end up here as well as
            // malformed XML.
            JoinPoint joinPoint = Factory.makeJP(tracePoint3, this, null, se);
            RegistryException registryException;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint3, joinPoint);
                registryException = new RegistryException(se);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryException, tracePoint3, joinPoint);
            } catch (Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint3, joinPoint);
                throw t;
            }
            throw registryException;
        }
        catch (IOException ioe)
        {
            // This covers both the failure to open the file and read errors during parsing.
            JoinPoint joinPoint = Factory.makeJP(tracePoint4, this, null, ioe);
            RegistryException registryException;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint4, joinPoint);
                registryException = new RegistryException(ioe);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryException, tracePoint4, joinPoint);
            } catch (Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint4, joinPoint);
                throw t;
            }
            throw registryException;
        }
        finally
        {
            // The finally block runs after success and after every failure branch. A failed close
            // is only logged, so it never replaces the RegistryException already being thrown, and
            // it never fails a parse that succeeded.
            try
            {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ioe)
            {
                // A separate static join point traces the logger lookup that is made only when
                // closing fails.
                JoinPoint joinPoint = Factory.makeJP(tracePoint5, this, null);
                ILogger logger;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint5, joinPoint);
                    logger = ServerFactory.getLogger();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger, tracePoint5, joinPoint);
                } catch (Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint5, joinPoint);
                    throw t;
                }
                // The message uses the absolute path so the warning identifies the file even when
                // inputFile was given as a relative path.
                logger.warn(this, "Error in closing stream for " + inputFile.getAbsolutePath(), null, ioe);
            }
        }
    }

    /**
     * Dispatches on the element's qualified name. Property elements are handed to the superclass;
     * an item start calls clearPropertiesMap before that item's property elements arrive; a
     * category start stores its name attribute. Any other element is ignored.
     */
    @Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
            throws SAXException
    {
        // Interning lets the comparisons below use ==, which compares references; they match only
        // when the constants are the same interned String instances.
        qName = qName.intern();
        // Only the first match in this else-if chain applies. The category name comes from the
        // name attribute; SAX returns null for an absent attribute, and that null stays in
        // m_currCategory until the next category start.
        if (qName == RegistryConstants.ELEM_PROPERTY)
            super.handlePropertyElement(attrs);
        else
        if (qName == RegistryConstants.ELEM_ITEM)
            super.clearPropertiesMap();
        else
        if (qName == RegistryConstants.ELEM_CATEGORY)
            m_currCategory = attrs.getValue(RegistryConstants.ATTR_NAME);
    }

    /**
     * Items are built when an item element ends, not when it starts, so every property element
     * nested in the item has already been seen. A category end clears the current category.
     */
    @Override
	public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        qName = qName.intern();
        // Property data was handled when the element started, so its end needs no work.
        if (qName == RegistryConstants.ELEM_PROPERTY)
            return;
        if (qName == RegistryConstants.ELEM_ITEM)
        {
            // The category read from the attribute is interned so the == tests below can match the
            // category constants by reference.
            m_currCategory = m_currCategory.intern();
            try
            {
                // Exactly one branch runs for each item. For example, an item inside a category
                // named CATEGORY_WORKING_FILES goes to createWorkingItem and then
                // populateWorkingItem. A name matching none of the five constants falls through to
                // the generic branch.
                if (m_currCategory == RegistryConstants.CATEGORY_VIEWED_FILES)
                {
                    // The call goes to a private method on this handler, so the join point uses
                    // this as both caller and target and records no arguments.
                    JoinPoint joinPoint = Factory.makeJP(tracePoint6, this, this);
                    IRegistryContentItem viewedItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint6, joinPoint);
                        viewedItem = createViewedItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(viewedItem, tracePoint6, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint6, joinPoint);
                        throw t;
                    }
                    // The item is created first and only then filled by the superclass, which
                    // keeps the properties that the factory method did not take out.
                    super.populateViewedItem(viewedItem);
                } else
                if (m_currCategory == RegistryConstants.CATEGORY_WORKING_FILES)
                {
                    JoinPoint joinPoint = Factory.makeJP(tracePoint7, this, this);
                    IRegistryContentItem workingItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint7, joinPoint);
                        workingItem = createWorkingItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(workingItem, tracePoint7, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint7, joinPoint);
                        throw t;
                    }
                    super.populateWorkingItem(workingItem);
                } else
                if (m_currCategory == RegistryConstants.CATEGORY_LOCAL_FILES)
                {
                    JoinPoint joinPoint = Factory.makeJP(tracePoint8, this, this);
                    IRegistryContentItem localItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint8, joinPoint);
                        localItem = createLocalItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localItem, tracePoint8, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint8, joinPoint);
                        throw t;
                    }
                    super.populateLocalItem(localItem);
                } else
                if (m_currCategory == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
                {
                    JoinPoint joinPoint = Factory.makeJP(tracePoint9, this, this);
                    IAppSupportDocItem appSupportDocItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint9, joinPoint);
                        appSupportDocItem = createAppSupportDocItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(appSupportDocItem, tracePoint9, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint9, joinPoint);
                        throw t;
                    }
                    super.populateAppSupportDoc(appSupportDocItem);
                } else
                if (m_currCategory == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
                {
                    JoinPoint joinPoint = Factory.makeJP(tracePoint10, this, this);
                    IInlineDescendantItem inlineDescendantItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint10, joinPoint);
                        inlineDescendantItem = createInlineDescendantItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inlineDescendantItem, tracePoint10, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint10, joinPoint);
                        throw t;
                    }
                    super.populateInlineDescendant(inlineDescendantItem);
                } else
                {
                    // This fallback accepts any category name, known or not, and creates a generic
                    // item that passes the category name itself to the service.
                    JoinPoint joinPoint = Factory.makeJP(tracePoint11, this, this);
                    IRegistryItem genericRegistryItem;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint11, joinPoint);
                        genericRegistryItem = createGenericRegistryItem();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(genericRegistryItem, tracePoint11, joinPoint);
                    } catch (Throwable t)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint11, joinPoint);
                        throw t;
                    }
                    super.populateGenericRegistryItem(genericRegistryItem);
                }
            } catch(RegistryException ex)
            {
                // ContentHandler callbacks may throw only SAXException, so the service's
                // RegistryException is wrapped here. The wrap stops the parse, and the constructor
                // converts it back into a RegistryException.
                throw new SAXException(ex);
            }
        } else
        if (qName == RegistryConstants.ELEM_CATEGORY)
            m_currCategory = null;
    }

    /**
     * Takes the object id from the current item's properties with removeProperty and asks the
     * service for a viewed item with that id. A failure in either step is traced and then passed
     * to endElement unchanged.
     */
    private IRegistryContentItem createViewedItem()
            throws RegistryException
    {
        // The join point records the property key as the argument of the removeProperty call.
        JoinPoint joinPoint = Factory.makeJP(tracePoint12, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint12, joinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint12, joinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint12, joinPoint);
            throw t;
        }
        // The service call is traced with m_regService as the target and the object id as its
        // single argument.
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint13, this, m_regService, objectId);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint13, serviceJoinPoint);
            IRegistryContentItem item = m_regService.createViewedItem(objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint13, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint13, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Same steps as createViewedItem, but the service's createWorkingItem builds the item from the
     * object id.
     */
    private IRegistryContentItem createWorkingItem() throws RegistryException
    {
        JoinPoint joinPoint = Factory.makeJP(tracePoint14, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint14, joinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint14, joinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint14, joinPoint);
            throw t;
        }
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint15, this, m_regService, objectId);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint15, serviceJoinPoint);
            IRegistryContentItem item = m_regService.createWorkingItem(objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint15, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint15, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Same steps again, with the object id passed to the service's createLocalItem.
     */
    private IRegistryContentItem createLocalItem() throws RegistryException
    {
        JoinPoint joinPoint = Factory.makeJP(tracePoint16, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint16, joinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint16, joinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint16, joinPoint);
            throw t;
        }
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint17, this, m_regService, objectId);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint17, serviceJoinPoint);
            IRegistryContentItem item = m_regService.createLocalItem(objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint17, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint17, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Calls removeProperty four times, for the docbase name, user, application name and object id,
     * and passes all four values to the service in that order.
     */
    private IAppSupportDocItem createAppSupportDocItem()
            throws RegistryException
    {
        // Each removeProperty call gets its own join point and static part so the trace can tell
        // the four lookups apart.
        JoinPoint docbaseJoinPoint = Factory.makeJP(tracePoint18, this, this, RegistryConstants.VALUE_NAME_DOCBASE_NAME);
        String docbaseName;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint18, docbaseJoinPoint);
            docbaseName = removeProperty(RegistryConstants.VALUE_NAME_DOCBASE_NAME);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(docbaseName, tracePoint18, docbaseJoinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint18, docbaseJoinPoint);
            throw t;
        }
        JoinPoint userJoinPoint = Factory.makeJP(tracePoint19, this, this, RegistryConstants.VALUE_NAME_USER);
        String user;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint19, userJoinPoint);
            user = removeProperty(RegistryConstants.VALUE_NAME_USER);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(user, tracePoint19, userJoinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint19, userJoinPoint);
            throw t;
        }
        // The value stored under KEY_NAME_XML_APP_NAME becomes the third service argument.
        JoinPoint appNameJoinPoint = Factory.makeJP(tracePoint20, this, this, RegistryConstants.KEY_NAME_XML_APP_NAME);
        String inlineDescendantAppName;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint20, appNameJoinPoint);
            inlineDescendantAppName = removeProperty(RegistryConstants.KEY_NAME_XML_APP_NAME);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inlineDescendantAppName, tracePoint20, appNameJoinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint20, appNameJoinPoint);
            throw t;
        }
        JoinPoint objectIdJoinPoint = Factory.makeJP(tracePoint21, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint21, objectIdJoinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint21, objectIdJoinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint21, objectIdJoinPoint);
            throw t;
        }
        // The join point factory has overloads for up to two arguments, so a call with four
        // arguments records them as an Object array in the same order as the service call below.
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint22, this, m_regService,
                new Object[] { docbaseName, user, inlineDescendantAppName, objectId });
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint22, serviceJoinPoint);
            IAppSupportDocItem item = m_regService.createAppSupportDocItem(docbaseName, user, inlineDescendantAppName, objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint22, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint22, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Takes the object id from the current item's properties and has the service's
     * createInlineDescendantItem build the item from it.
     */
    private IInlineDescendantItem createInlineDescendantItem()
            throws RegistryException
    {
        JoinPoint joinPoint = Factory.makeJP(tracePoint23, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint23, joinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint23, joinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint23, joinPoint);
            throw t;
        }
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint24, this, m_regService, objectId);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint24, serviceJoinPoint);
            IInlineDescendantItem item = m_regService.createInlineDescendantItem(objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint24, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint24, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Used for every category that has no dedicated factory method. The service receives the
     * category name and the object id, so one method serves any number of category names.
     */
    private IRegistryItem createGenericRegistryItem()
            throws RegistryException
    {
        // The category is copied into a local before any other step, so the same value goes to
        // both the trace and the service call.
        String category = m_currCategory;
        JoinPoint joinPoint = Factory.makeJP(tracePoint25, this, this, RegistryConstants.KEY_NAME_OBJECT_ID);
        String objectId;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint25, joinPoint);
            objectId = removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(objectId, tracePoint25, joinPoint);
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint25, joinPoint);
            throw t;
        }
        // A two-argument call uses the join point overload that takes the category and the object
        // id as separate arguments.
        JoinPoint serviceJoinPoint = Factory.makeJP(tracePoint26, this, m_regService, category, objectId);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint26, serviceJoinPoint);
            IRegistryItem item = m_regService.createRegistryItem(category, objectId);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(item, tracePoint26, serviceJoinPoint);
            return item;
        } catch (Throwable t)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, tracePoint26, serviceJoinPoint);
            throw t;
        }
    }

    /**
     * Assigned once in the constructor before parsing starts, then read by every factory method
     * during the parse.
     */
    private IRegistryServiceInternal m_regService = null;

    /**
     * The unchecked cast to the type parameter, which is inferred as an unchecked type at the call
     * site, lets a checked Throwable leave a static initializer, where checked exceptions cannot
     * be declared. The RuntimeException return type only lets the caller write throw; the method
     * itself always throws.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Each static part describes one traced call site, its kind and its signature. They are built
     * once in the static initializer and reused by every join point created for that call.
     */
    private static final JoinPoint.StaticPart tracePoint0;
    private static final JoinPoint.StaticPart tracePoint1;
    private static final JoinPoint.StaticPart tracePoint10;
    private static final JoinPoint.StaticPart tracePoint11;
    private static final JoinPoint.StaticPart tracePoint12;
    private static final JoinPoint.StaticPart tracePoint13;
    private static final JoinPoint.StaticPart tracePoint14;
    private static final JoinPoint.StaticPart tracePoint15;
    private static final JoinPoint.StaticPart tracePoint16;
    private static final JoinPoint.StaticPart tracePoint17;
    private static final JoinPoint.StaticPart tracePoint18;
    private static final JoinPoint.StaticPart tracePoint19;
    private static final JoinPoint.StaticPart tracePoint2;
    private static final JoinPoint.StaticPart tracePoint20;
    private static final JoinPoint.StaticPart tracePoint21;
    private static final JoinPoint.StaticPart tracePoint22;
    private static final JoinPoint.StaticPart tracePoint23;
    private static final JoinPoint.StaticPart tracePoint24;
    private static final JoinPoint.StaticPart tracePoint25;
    private static final JoinPoint.StaticPart tracePoint26;
    private static final JoinPoint.StaticPart tracePoint3;
    private static final JoinPoint.StaticPart tracePoint4;
    private static final JoinPoint.StaticPart tracePoint5;
    private static final JoinPoint.StaticPart tracePoint6;
    private static final JoinPoint.StaticPart tracePoint7;
    private static final JoinPoint.StaticPart tracePoint8;
    private static final JoinPoint.StaticPart tracePoint9;

    /**
     * Every static part is built before any instance exists, so the constructor and the callbacks
     * can use them without checks. Any failure here is rethrown from class initialization, and the
     * JVM reports a non-Error as ExceptionInInitializerError, so the class cannot be used.
     */
    static 
    {
        try
        {
            // The factory is given the source file name and the Class of this handler, found by
            // its fully qualified name, so each static part records where the traced call is made
            // from.
            Factory factory = new Factory("RegistryPackageFileHandler_5_3_0.java", Class.forName("com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0"));
            // A method-call static part for the static parser factory method. The signature string
            // encodes the declaring type, parameter types, declared exceptions and return type.
            tracePoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9-newSAXParser-com.seldevia.ucf.common.xml.ParserFactory---javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:-org.xml.sax.XMLReader-"), 42);
            tracePoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 68);
            tracePoint10 = factory.makeSJP("method-call", factory.makeMethodSig("2-createInlineDescendantItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-"), 118);
            tracePoint11 = factory.makeSJP("method-call", factory.makeMethodSig("2-createGenericRegistryItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 120);
            // The removeProperty static parts share the same signature but are separate objects,
            // one for each call site. That lets the trace tell the object id lookups in the
            // different factory methods apart.
            tracePoint12 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 138);
            tracePoint13 = factory.makeSJP("method-call", factory.makeMethodSig("601-createViewedItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 138);
            tracePoint14 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 144);
            tracePoint15 = factory.makeSJP("method-call", factory.makeMethodSig("601-createWorkingItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 144);
            tracePoint16 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 150);
            tracePoint17 = factory.makeSJP("method-call", factory.makeMethodSig("601-createLocalItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 150);
            tracePoint18 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 156);
            tracePoint19 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 156);
            // A constructor-call static part for building a RegistryException from a Throwable.
            // The three catch branches of the constructor each use their own part of this kind.
            tracePoint2 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 49);
            tracePoint20 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 156);
            tracePoint21 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 156);
            tracePoint22 = factory.makeSJP("method-call", factory.makeMethodSig("601-createAppSupportDocItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:java.lang.String:java.lang.String:java.lang.String:-arg0:arg1:arg2:arg3:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem-"), 156);
            tracePoint23 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 165);
            tracePoint24 = factory.makeSJP("method-call", factory.makeMethodSig("601-createInlineDescendantItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem-"), 165);
            tracePoint25 = factory.makeSJP("method-call", factory.makeMethodSig("14-removeProperty-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.lang.String:-propertyName:--java.lang.String-"), 171);
            tracePoint26 = factory.makeSJP("method-call", factory.makeMethodSig("601-createRegistryItem-com.seldevia.ucf.common.contentregistry.impl.IRegistryServiceInternal-java.lang.String:java.lang.String:-arg0:arg1:-com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.IRegistryItem-"), 171);
            tracePoint3 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 53);
            tracePoint4 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 57);
            tracePoint5 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 68);
            tracePoint6 = factory.makeSJP("method-call", factory.makeMethodSig("2-createViewedItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 110);
            tracePoint7 = factory.makeSJP("method-call", factory.makeMethodSig("2-createWorkingItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 112);
            tracePoint8 = factory.makeSJP("method-call", factory.makeMethodSig("2-createLocalItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem-"), 114);
            tracePoint9 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAppSupportDocItem-com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0---com.seldevia.ucf.common.contentregistry.RegistryException:-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem-"), 116);
        } catch (Throwable t)
        {
            // Hands any failure, checked or not, from building the static parts to the JVM's
            // class-initialization error handling.
            throw sneakyRethrow(t);
        }
    }
}
