package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ContentAnalysisComponentRegistryFileHandler_5_3_0 extends
        DefaultHandler {

    /**
     * The stream opened here is closed by init, even when parsing fails.
     */
    ContentAnalysisComponentRegistryFileHandler_5_3_0(FileURL xmlFileURL,
            IContentAnalysisComponentRegistryService compRegService)
            throws ComponentRegistryException {
        InputStream in = null;
        try {

            in = xmlFileURL.openStream();

            // init parses the whole document inside the constructor, so every descriptor and
            // format mapping is registered on compRegService by the time construction returns.
            init(in, compRegService);
        } catch (IOException ioex) {
            throw new ComponentRegistryException(ioex);
        }
    }

    ContentAnalysisComponentRegistryFileHandler_5_3_0(InputStream in,
            IContentAnalysisComponentRegistryService compRegService)
            throws ComponentRegistryException {
        init(in, compRegService);
    }

    /**
     * Initialize the handler.
     * 
     * @param in
     *            The Input stream for the XML file
     * @param compRegService
     *            The reference to the ComponentRegistryService
     * @throws ComponentRegistryException
     */
    protected void init(final InputStream in,
            IContentAnalysisComponentRegistryService compRegService)
            throws ComponentRegistryException {
        try {

            m_compRegService = compRegService;
            // Set before parsing starts because the callbacks write into these fields during
            // parse.
            m_currCompInfoMap = new HashMap<String, String>();

            XMLReader parser = ParserFactory.newSAXParser();

            // This handler receives only content events; no error handler is set, so the reader's
            // default error handling applies.
            parser.setContentHandler(this);
            parser.parse(new InputSource(in));
        } catch (ParserConfigurationException pcex) {
            throw new ComponentRegistryException(pcex);
        } catch (SAXException saxex) {
            throw new ComponentRegistryException(saxex);
        } catch (IOException ioex) {
            throw new ComponentRegistryException(ioex);
        } finally {
            // A failure to close is only logged, so it never replaces a parse exception or a
            // successful result.
            try {
                if (in != null)
                    in.close();
            } catch (IOException ioex) {
                LoggerFactory.getLogger().warn(this,
                        "Error in closing stream", null, ioex);
            }
        }
    }// end init()

    /**
     * This method handles starting of elements.
     * 
     * @param namespaceURI
     *            The name space for the XML
     * @param localName
     *            The local name of the element
     * @param qName
     *            The Qualified name of the element
     * @param attrs
     *            The Attributes set
     * @throws a
     *             SAXException
     */
    public void startElement(String namespaceURI, String localName,
            String qName, Attributes attrs) throws SAXException {
        // Interning lets the branches compare names with == against the constants; this holds only
        // if each ComponentRegistryConstants value is itself an interned string, as compile-time
        // constant literals are.
        qName = qName.intern();
        if (qName == ComponentRegistryConstants.ELEM_COMPONENTS) {
            // Do nothing
        } else if (qName == ComponentRegistryConstants.ELEM_COMPONENT) {
            // Values from the previous component are dropped, so one component's entries never
            // leak into the next. m_formats is not reset here; a mapping without a FORMATS element
            // uses whatever list it has, and throws NullPointerException if none was ever created.
            m_currCompInfoMap.clear();
        } else if (qName == ComponentRegistryConstants.ELEM_OS) {
            m_currElemName = qName;
        } else if (qName == ComponentRegistryConstants.ELEM_FORMAT_MAPPINGS) {
            // Do nothing
        } else if (qName == ComponentRegistryConstants.ELEM_FORMAT_MAPPING) {
            if (m_formats != null)
                m_formats.clear();
        } else if (qName == ComponentRegistryConstants.ELEM_FORMATS) {
            // Sends the following name elements into m_formats instead of the component map.
            m_currElemName = ComponentRegistryConstants.ELEM_FORMATS;
            if (m_formats == null)
                m_formats = new ArrayList<String>();
            m_formats.clear();
        } else {
            // A simple element under compInfoElement
            m_currElemBuffer = new StringBuffer();
        }
    }// end startElement

    /**
     * This method handles ending of elements.
     * 
     * @param uri
     *            The name space for the XML
     * @param localName
     *            The local name of the element
     * @param qName
     *            The Qualified name of the element
     * @throws a
     *             SAXException
     */
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        qName = qName.intern();
        if (qName == ComponentRegistryConstants.ELEM_COMPONENTS) {
            // Do nothing
        } else if (qName == ComponentRegistryConstants.ELEM_COMPONENT) {
            // Do Nothing
        } else if (qName == ComponentRegistryConstants.ELEM_OS) {
            // Do Nothing since the value of OS is captured in the name element
        } else if (qName == ComponentRegistryConstants.ELEM_FORMATS) {
            // Do nothing since the value of the format is captured in the name
            // field
        } else if (qName == ComponentRegistryConstants.ELEM_FORMAT_MAPPINGS) {
            // Do nothing
        } else if (qName == ComponentRegistryConstants.ELEM_FORMAT_MAPPING) {
            // Fires once per FORMAT_MAPPING and reads the invocation location and entry point
            // gathered so far for the current component. These elements must come before the
            // mapping in the file, or the lookups return null.
            String invocationLocation = m_currCompInfoMap
                    .get(ComponentRegistryConstants.ELEM_INVOCATION_LOCATION);
            String entrypoint = m_currCompInfoMap
                    .get(ComponentRegistryConstants.ELEM_ENTRY_POINT);

            // Capture the format scope for this Entrypoint
            for (int i = 0, c = m_formats.size(); i < c; i++) {
                // Every format in the mapping is bound to the same entry point, and the same
                // m_formats list is handed to the descriptor factory below. The next
                // FORMAT_MAPPING or FORMATS element clears that list, so the factory gets a list
                // the parser keeps changing.
                m_compRegService.setFormatToEntrypointMapping(m_formats
                        .get(i), entrypoint);
            }

            IContentAnalysisComponentDescriptor compDesc = null;
            // A FORMAT_MAPPING with no invocation location leaves this null and throws
            // NullPointerException. Any value other than "client", in any case, gives a server
            // descriptor.
            if (invocationLocation.equalsIgnoreCase("client")) {
                compDesc = m_compRegService.createClientComponentDescriptor(
                        entrypoint, m_formats);
            } else {
                compDesc = m_compRegService.createServerComponentDescriptor(
                        entrypoint, m_formats);
            }

            // Populate the component descriptor using the given parameters
            compDesc.setInvocationLocation(invocationLocation);

            // A missing OS, name or minimum version becomes "" rather than null, so the descriptor
            // setters never receive null from here.
            String os = (m_currCompInfoMap
                    .get(ComponentRegistryConstants.ELEM_OS) == null ? ""
                    : m_currCompInfoMap.get(ComponentRegistryConstants.ELEM_OS));
            compDesc.setOS(os);

            String compName = (m_currCompInfoMap
                    .get(ComponentRegistryConstants.ELEM_COMPONENT_NAME) == null ? ""
                    : m_currCompInfoMap
                            .get(ComponentRegistryConstants.ELEM_COMPONENT_NAME));
            compDesc.setComponentName(compName);

            String minVersion = (m_currCompInfoMap
                    .get(ComponentRegistryConstants.ELEM_MINIMUM_VERSION) == null ? ""
                    : m_currCompInfoMap
                            .get(ComponentRegistryConstants.ELEM_MINIMUM_VERSION));
            compDesc.setMinimumVersion(minVersion);

        } else if (qName == ComponentRegistryConstants.ELEM_NAME) {
            // Store the information in the data structure
            if (m_currElemName == ComponentRegistryConstants.ELEM_FORMATS)
                m_formats.add(m_currElemBuffer.toString());
            else {
                // Under an OS element, the name text is stored under the OS key, so at the end of
                // FORMAT_MAPPING the OS value comes from this entry. m_currElemName keeps its last
                // value until another OS or FORMATS element starts.
                m_currCompInfoMap.put(m_currElemName, m_currElemBuffer
                        .toString());                
            }
        } else {
            // Store the information in the data structure
            m_currCompInfoMap.put(qName, m_currElemBuffer.toString());
            // Clearing the buffer stops later text from reaching this value. A name element does
            // not clear it, so text after a name and before the next element is appended to a
            // buffer no longer in use.
            m_currElemBuffer = null;
        }
    }// end endElement

    /**
     * This method handles characters data.
     * 
     * @param ch
     *            The character buffer
     * @param start
     *            The start of the buffer
     * @param length
     *            The length of the buffer
     * @throws a
     *             SAXException
     */
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // Text is kept only inside a simple element or a name element. Text outside them is
        // dropped, including whitespace between tags. SAX may split one text value across several
        // calls, so pieces are appended.
        if (m_currElemBuffer != null) {
            m_currElemBuffer.append(ch, start, length);
        }
    }// end characters

    private HashMap<String, String> m_currCompInfoMap = null;

    private IContentAnalysisComponentRegistryService m_compRegService = null;

    private StringBuffer m_currElemBuffer = null;

    private String m_currElemName = null;

    private ArrayList<String> m_formats = null;
}
