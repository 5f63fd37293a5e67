/*
 * Parses the Java locator hints XML into IHint objects. Hints sit inside os sections, and a
 * section's name attribute decides whether its hints apply to the running platform. Within a hint,
 * type and data text is collected through a shared character buffer, and a finished hint in an
 * applicable section is built by HintFactory. parse must run before getHints, since it creates the
 * hint list.
 */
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
 * Parser for the Java locator hints configuration
 */
public class JavaLocatorConfigurationParser
{
  /**
   * Return the parsed hints
   *
   * @return Parsed hints
   */
  public IHint[] getHints()
  {
    // Before parse has run, m_hints is null; after it, the array holds the hints in document
    // order.
    IHint[] array = new IHint[m_hints.size()];
    m_hints.copyInto(array);

    return array;
  }

  /**
   * Parse the configuration file
   *
   * @param in Configuration
   * @throws InstallException Parsing error
   */
  public void parse( InputStream in ) throws InstallException
  {
    // A fresh list per parse keeps hints from an earlier parse out of the result.
    m_hints = new Vector();

    SimpleXMLParser parser = new SimpleXMLParser();
    parser.setContentHandler(new XMLHandler());

    try
    {
      parser.parse(in);
    }
    catch(IOException e)
    {
      // I/O and XML errors are reported under the same message key, with the cause kept.
      throw new InstallException("UCF_E_UNABLE_TO_PARSE_HINTS_FILE", (String[])null, e);
    }
    catch(SAXException e)
    {
      throw new InstallException("UCF_E_UNABLE_TO_PARSE_HINTS_FILE", (String[])null, e);
    }
  }

  /**
   * XML handler for the hints configuration
   */
  private class XMLHandler extends DefaultSimpleContentHandler
  {
    public void startElement( String qName, ISimpleAttributes attributes ) throws SAXException
    {
      // Interning lets the identity comparisons below match the interned constants.
      qName = qName.intern();

      // The buffer is cleared when type or data starts, so text that came before it is not
      // included.
      if ( (qName == TYPE_ELEM) || (qName == DATA_ELEM) )
        m_charBuffer.setLength(0);
      else if ( qName == OS_ELEM )
      {
        Hashtable attrVals = XMLUtils.buildAttrTable( attributes );
        String osName = (String)attrVals.get(NAME_ATTR);
        m_applicable = isOSApplicable(osName);
      }
      else if ( qName == HINT_ELEM )
        m_data = new Vector();
    }

    public void characters( char[] ch, int start, int length ) throws SAXException
    {
      // Text for one element may arrive in several chunks, so it is appended rather than assigned.
      m_charBuffer.append(ch, start, length);
    }

    public void endElement( String qName ) throws SAXException
    {
      qName = qName.intern();

      if ( qName == TYPE_ELEM )
      {
        m_type = m_charBuffer.toString();
        m_charBuffer.setLength(0);
      }
      else if ( qName == DATA_ELEM )
      {
        // Each data element adds one string, in order, to the list created when the hint element
        // started.
        m_data.addElement(m_charBuffer.toString());
        m_charBuffer.setLength(0);
      }

      // Once, done within an OS section that applies, add the hint
      if ( m_applicable )
      {
        // Hints outside an applicable os section are parsed but never added, because the flag is
        // false there.
        if ( qName.intern() == HINT_ELEM )
        {
          addHint(m_type, m_data);
          m_type = null;
          m_data = null;
        }
        else if ( qName.intern() == OS_ELEM )
          m_applicable = false;
      }
    }

    private boolean isOSApplicable( String osName )
    {
      // "all" must match exactly, while "unix" is case-insensitive and means any non-Windows OS;
      // any other name is a case-insensitive prefix, so "win" matches an OS name "Windows XP".
      if ( osName.equals("all") )
        return true;
      else if ( osName.equalsIgnoreCase(OS_UNIX) )
        return !OSInfo.isOSWindows();
      else
        return OSInfo.getOSName().toLowerCase().startsWith(osName.toLowerCase());
    }

    private StringBuffer m_charBuffer = new StringBuffer();
    private boolean m_applicable = false;
    private String m_type;
    private Vector m_data;
  }

  private void addHint( String type, Vector data )
  {
    try
    {
      // A hint the factory rejects is logged and skipped, so one bad hint does not stop the parse.
      m_hints.addElement(HintFactory.getHint(type, data));
    }
    catch(InstallException e)
    {
      Logger.getInstance().error( null, e );
    }
  }

  private Vector m_hints;

  // Constants
  private static final String HINT_ELEM = "hint".intern();
  private static final String TYPE_ELEM = "type".intern();
  private static final String OS_ELEM = "os".intern();
  private static final String DATA_ELEM = "data".intern();
  private static final String NAME_ATTR = "name".intern();
  private static final String OS_UNIX = "unix".intern();
}
