/*
 * Reads a component registry XML file with SAX and turns each component element into a descriptor
 * through the registry service. The constructor does the whole parse: it sets the shared state,
 * opens the URL and feeds the stream to a parser that calls back into startElement, characters and
 * endElement. Those callbacks share three fields: a buffer for one child element's text, a map
 * from element name to text for the current component, and the service that receives the finished
 * record. The parser creation, the stream opening, the exception wrapping and the descriptor calls
 * are each reported to the Tracing aspect before the call, after it returns and after it throws.
 */
package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IComponentRegistryService;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The constructor returns only after the parse has ended, so all the work of an instance happens
 * during its construction.
 */
class ComponentRegistryFileHandler_5_3_0 extends DefaultHandler
{
    /**
     * Parses the file at xmlFileURL synchronously. Parser setup errors, read errors and XML errors
     * all leave as a ComponentRegistryException wrapping the cause, while a failure to close the
     * stream is only logged.
     */
    ComponentRegistryFileHandler_5_3_0(FileURL xmlFileURL, IComponentRegistryService compRegService) throws ComponentRegistryException
    {
        // Declared outside the try so that the finally block can close it.
        InputStream in = null;

        try
        {
            // Both fields must be set before parse is called, because endElement reads them during
            // the callbacks.
            m_compRegService = compRegService;
            m_currCompInfoMap = new HashMap();

            //Create the SAX parser
            XMLReader parser;
            // Each traced call follows one pattern. It builds a join point from a static part,
            // notifies Tracing before the call, notifies it after a normal return with the result,
            // and after a throw notifies it with the Throwable, which is then rethrown unchanged.
            JoinPoint.StaticPart stjp_0 = JP_NEW_SAX_PARSER;
            JoinPoint tjp_0 = Factory.makeJP(stjp_0, this, null);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_0, tjp_0);
                parser = ParserFactory.newSAXParser();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parser, stjp_0, tjp_0);
            }
            catch (Throwable ajc$barg)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_0, tjp_0);
                throw ajc$barg;
            }
            // Registering this handler before parse is what routes element events to the methods
            // below.
            parser.setContentHandler(this);

            FileURL url = xmlFileURL;
            JoinPoint.StaticPart stjp_1 = JP_OPEN_STREAM;
            JoinPoint tjp_1 = Factory.makeJP(stjp_1, this, url);
            // If openStream throws, in stays null and the finally block skips the close.
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_1, tjp_1);
                in = url.openStream();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(in, stjp_1, tjp_1);
            }
            catch (Throwable ajc$barg)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_1, tjp_1);
                throw ajc$barg;
            }

            // Blocks until the whole document is read. Each component's descriptor is created
            // inside this call as soon as its end tag arrives.
            parser.parse(new InputSource(in));
        }
        catch (ParserConfigurationException e)
        {
            // The three catch blocks differ only in the static part used for tracing. Each one
            // wraps its cause in a ComponentRegistryException and throws that.
            JoinPoint.StaticPart stjp_2 = JP_WRAP_PARSER_CONFIG;
            JoinPoint tjp_2 = Factory.makeJP(stjp_2, this, null, e);
            ComponentRegistryException ajc$result;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_2, tjp_2);
                ajc$result = new ComponentRegistryException(e);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ajc$result, stjp_2, tjp_2);
            }
            catch (Throwable ajc$barg)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_2, tjp_2);
                throw ajc$barg;
            }
            throw ajc$result;
        }
        catch (SAXException e)
        {
            JoinPoint.StaticPart stjp_3 = JP_WRAP_SAX;
            JoinPoint tjp_3 = Factory.makeJP(stjp_3, this, null, e);
            ComponentRegistryException ajc$result;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_3, tjp_3);
                ajc$result = new ComponentRegistryException(e);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ajc$result, stjp_3, tjp_3);
            }
            catch (Throwable ajc$barg)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_3, tjp_3);
                throw ajc$barg;
            }
            throw ajc$result;
        }
        catch (IOException e)
        {
            JoinPoint.StaticPart stjp_4 = JP_WRAP_IO;
            JoinPoint tjp_4 = Factory.makeJP(stjp_4, this, null, e);
            ComponentRegistryException ajc$result;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_4, tjp_4);
                ajc$result = new ComponentRegistryException(e);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ajc$result, stjp_4, tjp_4);
            }
            catch (Throwable ajc$barg)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_4, tjp_4);
                throw ajc$barg;
            }
            throw ajc$result;
        }
        finally
        {
            // Runs on success and on every failure above, and closes the stream only if openStream
            // succeeded.
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                // A close failure is logged as a warning naming the file's external form and is
                // not rethrown, so a parse that completed still returns normally.
                ILogger jp_logger = LoggerFactory.getLogger();
                StringBuilder jp_message = (new StringBuilder()).append("Error in closing stream for ");
                FileURL jp_url = xmlFileURL;
                JoinPoint.StaticPart stjp_5 = JP_CLOSE_URL_NAME;
                JoinPoint tjp_5 = Factory.makeJP(stjp_5, this, jp_url);
                String ajc$result;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_5, tjp_5);
                    // The URL text is fetched through its own traced call only to build the
                    // warning message.
                    ajc$result = jp_url.toExternalForm();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ajc$result, stjp_5, tjp_5);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_5, tjp_5);
                    throw ajc$barg;
                }
                jp_logger.warn(this, jp_message.append(ajc$result).toString(), null, e);
            }
        }
    }

    /**
     * Routes element starts. The root is ignored, a component start clears the values left by the
     * previous component, and any other element gets a new empty text buffer.
     */
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException
    {
        // Interning makes the == tests against the interned constants valid, because equal names
        // then share one instance.
        qName = qName.intern();
        if (qName != ComponentRegistryConstants.ELEM_COMPONENTS)
        {
            // Values are not cleared at component end, so the map keeps the last component's data
            // until the next component starts.
            if (qName == ComponentRegistryConstants.ELEM_COMPONENT)
                m_currCompInfoMap.clear();
            else
                m_currElemBuffer = new StringBuffer();
        }
    }

    /**
     * For a child element, stores its collected text in the map under the element name. For a
     * component end, builds a descriptor from the map.
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        qName = qName.intern();
        if (qName != ComponentRegistryConstants.ELEM_COMPONENTS)
        {
            if (qName == ComponentRegistryConstants.ELEM_COMPONENT)
            {
                // Example: for
                // <component><name>A</name><type>T</type><version>1</version></component> the map
                // holds name=A, type=T and version=1, and the service is called with A, T and 1. A
                // missing child leaves its key absent, so get returns null and null is passed on.
                IComponentRegistryService jp_compRegSvc = m_compRegService;
                String jp_name = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_NAME);
                String jp_type = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_TYPE);
                String jp_version = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_VERSION);
                JoinPoint.StaticPart stjp_6 = JP_CREATE_DESCRIPTOR;
                JoinPoint tjp_6 = Factory.makeJP(stjp_6, this, jp_compRegSvc, new Object[] { jp_name, jp_type, jp_version });
                IComponentDescriptor ajc$result;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_6, tjp_6);
                    // If the service throws, Tracing is notified and the error propagates out of
                    // parse, which ends the whole read. Components before it have already been
                    // passed to the service.
                    ajc$result = jp_compRegSvc.createComponentDescriptor(jp_name, jp_type, jp_version);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ajc$result, stjp_6, tjp_6);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_6, tjp_6);
                    throw ajc$barg;
                }
                IComponentDescriptor jp_compDescriptor = ajc$result;
                // Description, implementation type, file path and compatible version are set one
                // by one on the new descriptor. Values from any other child element stay in the
                // map unread and are cleared at the next component start.
                String jp_description = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_DESCRIPTION);
                JoinPoint.StaticPart stjp_7 = JP_SET_DESCRIPTION;
                JoinPoint tjp_7 = Factory.makeJP(stjp_7, this, jp_compDescriptor, jp_description);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_7, tjp_7);
                    jp_compDescriptor.setDescription(jp_description);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, stjp_7, tjp_7);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_7, tjp_7);
                    throw ajc$barg;
                }
                String jp_implementationType = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_IMPLEMENTATION_TYPE);
                JoinPoint.StaticPart stjp_8 = JP_SET_IMPLEMENTATION_TYPE;
                JoinPoint tjp_8 = Factory.makeJP(stjp_8, this, jp_compDescriptor, jp_implementationType);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_8, tjp_8);
                    jp_compDescriptor.setImplementationType(jp_implementationType);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, stjp_8, tjp_8);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_8, tjp_8);
                    throw ajc$barg;
                }
                String jp_filePath = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_FILE_PATH);
                JoinPoint.StaticPart stjp_9 = JP_SET_FILE_PATH;
                JoinPoint tjp_9 = Factory.makeJP(stjp_9, this, jp_compDescriptor, jp_filePath);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_9, tjp_9);
                    jp_compDescriptor.setFilePath(jp_filePath);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, stjp_9, tjp_9);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_9, tjp_9);
                    throw ajc$barg;
                }
                String jp_compatibleVersion = (String)m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_COMPATIBLE_VERSION);
                JoinPoint.StaticPart stjp_10 = JP_SET_COMPATIBLE_VERSION;
                JoinPoint tjp_10 = Factory.makeJP(stjp_10, this, jp_compDescriptor, jp_compatibleVersion);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(stjp_10, tjp_10);
                    jp_compDescriptor.setCompatibleVersion(jp_compatibleVersion);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, stjp_10, tjp_10);
                }
                catch (Throwable ajc$barg)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ajc$barg, stjp_10, tjp_10);
                    throw ajc$barg;
                }
            }
            else
            {
                // A repeated child name within one component overwrites the earlier value. Setting
                // the buffer to null makes characters drop the whitespace between child elements.
                m_currCompInfoMap.put(qName, m_currElemBuffer.toString());
                m_currElemBuffer = null;
            }
        }
    }

    /**
     * SAX may split one text node over several calls, so the chunks are appended: "Fo" followed by
     * "o" gives "Foo". Text that arrives while no child element is open is discarded.
     */
    public void characters(char ch[], int start, int length)
            throws SAXException
    {
        if (m_currElemBuffer != null)
            m_currElemBuffer.append(ch, start, length);
    }

    /**
     * Maps element name to text for the component being read, and is cleared at each component
     * start.
     */
    private HashMap m_currCompInfoMap;
    /**
     * Receives one createComponentDescriptor call per component end tag.
     */
    private IComponentRegistryService m_compRegService;
    /**
     * Non-null only between a child element's start tag and end tag.
     */
    private StringBuffer m_currElemBuffer;
    /**
     * Static descriptions of each traced call site, built once in the static initializer and
     * passed to Factory.makeJP at every call.
     */
    private static final JoinPoint.StaticPart JP_CREATE_DESCRIPTOR;
    private static final JoinPoint.StaticPart JP_SET_DESCRIPTION;
    private static final JoinPoint.StaticPart JP_SET_IMPLEMENTATION_TYPE;
    private static final JoinPoint.StaticPart JP_SET_FILE_PATH;
    private static final JoinPoint.StaticPart JP_SET_COMPATIBLE_VERSION;
    private static final JoinPoint.StaticPart JP_NEW_SAX_PARSER;
    private static final JoinPoint.StaticPart JP_OPEN_STREAM;
    private static final JoinPoint.StaticPart JP_CLOSE_URL_NAME;
    private static final JoinPoint.StaticPart JP_WRAP_PARSER_CONFIG;
    private static final JoinPoint.StaticPart JP_WRAP_SAX;
    private static final JoinPoint.StaticPart JP_WRAP_IO;

    /**
     * Builds the join point static parts from signature strings for the traced calls. If the class
     * cannot be found by name, class initialization fails with ExceptionInInitializerError.
     */
    static
    {
        Factory jp_factory;
        try
        {
            jp_factory = new Factory("ComponentRegistryFileHandler_5_3_0.java", Class.forName("com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryFileHandler_5_3_0"));
        }
        catch (ClassNotFoundException e)
        {
            throw new ExceptionInInitializerError(e);
        }
        JP_NEW_SAX_PARSER = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("9-newSAXParser-com.seldevia.ucf.common.xml.ParserFactory---javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:-org.xml.sax.XMLReader-"), 39);
        JP_OPEN_STREAM = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("1-openStream-com.seldevia.ucf.common.util.impl.FileURL---java.io.IOException:-java.io.InputStream-"), 41);
        JP_SET_FILE_PATH = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("601-setFilePath-com.seldevia.ucf.common.componentregistry.IComponentDescriptor-java.lang.String:-arg0:--void-"), 109);
        JP_SET_COMPATIBLE_VERSION = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("601-setCompatibleVersion-com.seldevia.ucf.common.componentregistry.IComponentDescriptor-java.lang.String:-arg0:--void-"), 111);
        JP_CLOSE_URL_NAME = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("1-toExternalForm-com.seldevia.ucf.common.util.impl.FileURL----java.lang.String-"), 65);
        // These three static parts share one constructor signature. They are separate objects so
        // that each catch block reports its own static part.
        JP_WRAP_PARSER_CONFIG = jp_factory.makeSJP("constructor-call", jp_factory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.ComponentRegistryException-java.lang.Throwable:-rootCause:--"), 46);
        JP_WRAP_SAX = jp_factory.makeSJP("constructor-call", jp_factory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.ComponentRegistryException-java.lang.Throwable:-rootCause:--"), 50);
        JP_WRAP_IO = jp_factory.makeSJP("constructor-call", jp_factory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.ComponentRegistryException-java.lang.Throwable:-rootCause:--"), 54);
        JP_CREATE_DESCRIPTOR = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("601-createComponentDescriptor-com.seldevia.ucf.common.componentregistry.IComponentRegistryService-java.lang.String:java.lang.String:java.lang.String:-arg0:arg1:arg2:--com.seldevia.ucf.common.componentregistry.IComponentDescriptor-"), 100);
        JP_SET_DESCRIPTION = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("601-setDescription-com.seldevia.ucf.common.componentregistry.IComponentDescriptor-java.lang.String:-arg0:--void-"), 105);
        JP_SET_IMPLEMENTATION_TYPE = jp_factory.makeSJP("method-call", jp_factory.makeMethodSig("601-setImplementationType-com.seldevia.ucf.common.componentregistry.IComponentDescriptor-java.lang.String:-arg0:--void-"), 107);
    }


}
