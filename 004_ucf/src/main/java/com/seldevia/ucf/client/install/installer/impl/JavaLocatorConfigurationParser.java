package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.client.install.installer.hints.impl.HintFactory;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.install.xml.impl.XMLUtils;
import com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * JavaLocatorConfigurationParser is responsible for parsing the java hints XML file.
 * The parser creates a collection of hints objects (IHint) each of which can in turn produces
 * a hint processor (IHintProcessor).
 * 
 */
public class JavaLocatorConfigurationParser
{
   /**
    * A default constructor 
    */
   public JavaLocatorConfigurationParser()
   {      
   }
   
   /**
    * Returns a list of IHint objects corresponding to the last parsed configuration. The method will
    * always return a valid, possibly empty, collection of hints if parse() method has been completed once. 
    */
   public IHint[] getHints()
   {
      IHint[] ret = new IHint[m_hints.size()];
      m_hints.copyInto(ret);
      return ret;
   }
   
   /**
    * Parses a java location configuration file from an input stream
    * @param fin - an open input stream with the configuration file
    * @exception InstallException - will be thrown if there is a problem
    *            parsing a java location configuration file.
    */
   public void parse(InputStream fin) throws InstallException
   {
      // Earlier hints are discarded; getHints reflects only the latest parse and throws before the
      // first one, as m_hints is still null.
      m_hints = new Vector();

      // create a parser and a content handler      
      SimpleXMLParser parser = new SimpleXMLParser();
      parser.setContentHandler(new XMLHandler());
      
      // do the hard work
      try
      {
         parser.parse(fin);
      }
      catch(IOException e)
      {
         throw new InstallException("UCF_E_UNABLE_TO_PARSE_HINTS_FILE", null, e);      
      }
      catch(SAXException e)
      {
         throw new InstallException("UCF_E_UNABLE_TO_PARSE_HINTS_FILE", null, e);      
      }
   }
   
   /**
    * Called by the parser, this method utilizes the factory to create a hint object
    * and append it to the collection.
    */
   private void addHint(String type, Vector data) 
   {
      try
      {
         // The hint is stored only if the factory succeeds; a failure leaves the list unchanged
         // and parsing continues.
         m_hints.addElement(HintFactory.getHint(type, data));
      }
      catch(InstallException e)
      {
         // hints that cannot be created are logged and skipped
         Logger.getInstance().error(null, e);
      }
   }
   
   private Vector m_hints;
   
   /**
    * Names are interned so the handler can compare element names with == after interning the
    * incoming name.
    */
   private static final String HINT_ELEM = "hint".intern();
   private static final String TYPE_ELEM = "type".intern();
   private static final String OS_ELEM = "os".intern();
   private static final String DATA_ELEM = "data".intern();
   private static final String NAME_ATTR = "name".intern();
   private static final String OS_UNIX = "unix".intern();
      
   // the SimpleXMLParser content handler 
   private class XMLHandler extends DefaultSimpleContentHandler
   {
      public XMLHandler()
      {         
      }
      
      /**
       * Event handler for start element.
       */
      public void startElement(String name, ISimpleAttributes attlist) throws SAXException
      {
         name = name.intern();
         // Text is collected only from the start of type or data, so whitespace between other
         // elements is cleared first.
         if((name == TYPE_ELEM) || (name == DATA_ELEM))
         {
            // reset the char buffer
            m_charBuffer.setLength(0);
         }
         else if(name == OS_ELEM)
         {
            Hashtable attrTable = XMLUtils.buildAttrTable(attlist);
            String osName = (String) attrTable.get(NAME_ATTR);
            // Each os element switches hint collection on or off for the hints inside it until it
            // closes.
            m_applicable = isOSApplicable(osName);
         }
         else if(name == HINT_ELEM)
         {
            // start collecting the data of a new hint
            m_data = new Vector();
         }
      }

      /**
       * Event handler for characters.
       */
      public void characters(char[] ch, int start, int length) throws SAXException
      {
         m_charBuffer.append(ch, start, length);
      }
        
      /**
       * Event handler for end elements.
       */
      public void endElement(String name) throws SAXException
      {
         name = name.intern();
         if(name == TYPE_ELEM)
         {
            m_type = m_charBuffer.toString();
            m_charBuffer.setLength(0);
         }
         else if(name == DATA_ELEM)
         {
            // Each data element adds one entry, in document order, to the current hint's data
            // list.
            m_data.addElement(m_charBuffer.toString());
            m_charBuffer.setLength(0);
         }
         // Hints under a non-matching os element are never created; closing such an os element
         // leaves m_applicable false anyway.
         if(m_applicable) {
                 if(name.intern() == HINT_ELEM)
                 {
                    // create a hint from the collected data
                    addHint(m_type, m_data);
                    m_type = null;
                    m_data = null;
                 }
                 else if(name.intern() == OS_ELEM)
                 {
                    m_applicable = false;
                 }
         }
      }
      
      private boolean isOSApplicable(String osName) {
        boolean applicable;
        // "all" is matched case-sensitively; "unix" matches any non-Windows system; any other
        // value is a case-insensitive prefix of os.name, so "win" matches "Windows 7".
        if(osName.equals("all")) {
                applicable = true;
        } else {
                if(osName.equalsIgnoreCase(OS_UNIX)) {
                        applicable = !OSInfo.isOSWindows();
                } else {
                        applicable = OSInfo.getOSName().toLowerCase().startsWith(osName.toLowerCase());
                }
        }
        return applicable;
      }

      private StringBuffer m_charBuffer = new StringBuffer();
      private boolean m_applicable = false;
      private String m_type;
      private Vector m_data;
   }
}
