/*
 * Reads a format-mappings XML file with SAX and fills a caller-supplied map from DOS extension to
 * format name. The constructor runs the whole parse. `startElement` opens a text buffer for each
 * leaf element, `characters` appends text into it, and `endElement` stores the text in a
 * per-mapping scratch map. When a `formatMapping` element closes, its extension and name pair goes
 * into the caller's map. Parser, parse and IO errors are swallowed, so the map can be left partly
 * filled or untouched.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles a format mappings file in the 5_3_0 layout:
 * <pre>
 *    <formatMappings>
 *       <formatMapping>
 *          <dos_extension>xsl</dos_extension>
 *          <name>xml</name>
 *       </formatMapping>
 *    </formatMappings>
 * </pre>
 */
public class FormatMappingFileHandler_5_3_0 extends DefaultHandler
{
   public FormatMappingFileHandler_5_3_0(File mappingFile,
                                         HashMap<String, String> formatMap)
   {
      InputStream in = null;
      try
      {
         // Both maps must be set before `parse`, because the callbacks it triggers write to them.
         m_formatMap = formatMap;
         m_currCompInfoMap = new HashMap();
         XMLReader parser = ParserFactory.newSAXParser();
         parser.setContentHandler(this);
         in = new FileInputStream(mappingFile);
         // `parse` runs synchronously and calls back into this handler on the same thread.
         parser.parse(new InputSource(in));
      }
      catch (ParserConfigurationException e)
      {
         //Ignoring parser configuration error
      }
      catch (SAXException e)
      {
         //Ignoring parse error
      }
      catch (IOException e)
      {
         //Ignoring IO error
      }
      finally
      {
         // The stream is closed whether or not parsing succeeded; a failure on close is ignored.
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException ex)
            {
               //Ignoring
            }
         }
      }
   }

   public void startElement(String uri, String localName, String qName,
                            Attributes attributes)
      throws SAXException
   {
      // Interning allows the `==` comparisons with the constant names below, which are interned
      // too.
      qName = qName.intern();
      if (qName == ELEM_FORMAT_MAPPINGS)
      {
      }
      else if (qName == ELEM_FORMAT_MAPPING)
      {
         // Cleared so that values from the previous mapping do not carry over into this one.
         m_currCompInfoMap.clear();
      }
      else
      {
         m_currElemBuffer = new StringBuffer();
      }
   }

   public void endElement(String uri, String localName, String qName)
      throws SAXException
   {
      qName = qName.intern();

      // When a mapping closes, `<dos_extension>xsl</dos_extension>` and `<name>xml</name>` yield
      // the map entry xsl to xml. A later mapping with the same extension overwrites the earlier
      // one, and a missing child puts a null key or value.
      if (qName == ELEM_FORMAT_MAPPINGS)
      {
      }
      else if (qName == ELEM_FORMAT_MAPPING)
      {
         // Maps the dos extension to the format name
         m_formatMap.put((String)m_currCompInfoMap.get(DOS_EXTENSION),
                         (String)m_currCompInfoMap.get(FORMAT_NAME));
      }
      else
      {
         // The leaf text is stored under its element name, for example `name` to `xml`.
         final String data = m_currElemBuffer.toString();
         m_currCompInfoMap.put(qName, data);
         // Nulling the buffer makes `characters` ignore whitespace between elements.
         m_currElemBuffer = null;
      }
   }

   public void characters(char[] ch, int start, int length)
      throws SAXException
   {
      // Only collect element data when we need it
      if (m_currElemBuffer != null)
      {
         // A parser may deliver one element's text in several chunks, so each chunk is appended.
         m_currElemBuffer.append(ch, start, length);
      }
   }

   // parsing info
   private HashMap m_currCompInfoMap = null;
   private StringBuffer m_currElemBuffer = null;

   // constant strings
   private static final String ELEM_FORMAT_MAPPINGS = "formatMappings".intern();
   private static final String ELEM_FORMAT_MAPPING = "formatMapping".intern();
   private static final String DOS_EXTENSION = "dos_extension".intern();
   private static final String FORMAT_NAME = "name".intern();

   /**
    * This is the caller's map, filled in place.
    */
   private HashMap<String,String> m_formatMap;
}
