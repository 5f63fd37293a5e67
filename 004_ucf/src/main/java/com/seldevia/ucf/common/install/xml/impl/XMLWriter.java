/*
 * Streams XML text straight to a PrintWriter, without building a tree and without checking that
 * tags are balanced. Each start tag begins on a new line, indented by a depth counter that start
 * tags raise and end tags lower. A per-element call stack records whether content or a closed
 * child followed the last start tag, and writeEndElement uses it to decide whether the end tag
 * goes on its own indented line. Callers must pair each writeStartElement with a writeEndElement
 * in nesting order, and then call endDocument and close.
 */
package com.seldevia.ucf.common.install.xml.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Stack;

/**
 *
 * Minimal XML writer, no checks are done, the caller should make sure
 * the XML structure is well composed.
 */
public class XMLWriter
{
  // Name of the attribute written when isPersistent is true
  private static final String PERSISTENT = "persistent";

  // The XML doc write minimum constants
  private static final String ENCODING     = "UTF-8";
  /**
   * Second encoding name, used by the File constructor only when "UTF-8" is rejected.
   */
  private static final String ENCODING_ALT = "UTF8";
  
  private static final String XML_PI           = "<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>";
  private static final String PI_PREFIX        = "<?";
  private static final String PI_SUFFIX        = "?>";
  private static final String START_ELEM_TAG_PREFIX = "<";
  private static final String ELEM_TAG_SUFFIX  = ">";
  private static final String END_ELEM_TAG_PREFIX  = "</";
  private static final String END_ELEM_TAG_OPTIMIZED_SUFFIX  = "/>";
  private static final String ATTR_DELIM_PREFIX    = "=\""; 
  
  private static final String INDENT_SPACES = "    ";
  private static final int MAX_DEPTH      = 50;
  /**
   * Precomputed indents, four spaces per level, for depths 0 through 49; for example, SPACES[2] is
   * eight spaces.
   */
  private static String[] SPACES = new String[MAX_DEPTH];
  static
  {
    SPACES[0] = "";
    for(int i = 1; i < SPACES.length; i++)
    {
      SPACES[i] = new StringBuffer().append(SPACES[i - 1]).append(INDENT_SPACES).toString();
    }
  }
  
  // Character entities used for escaping.
  private static final String AMP_CHAR_ENTITY  = "&amp;";
  private static final String APOS_CHAR_ENTITY = "&apos;";
  private static final String GT_CHAR_ENTITY   = "&gt;";
  private static final String LT_CHAR_ENTITY   = "&lt;";
  private static final String QUOT_CHAR_ENTITY = "&quot;";
  
  /**
   * Markers pushed onto m_callStack; writeEndElement checks whether the top entry is CONTENT_CALL.
   */
  private static final Integer CONTENT_CALL = new Integer(1);
  private static final Integer END_ELEM_CALL = new Integer(2);
  
  private PrintWriter m_writer = null;
  /**
   * Current nesting depth, used as the SPACES index. It changes only while indenting is on.
   */
  private int m_currIndetIndex = 0;
  private boolean m_shouldIndentTags = true;
  /**
   * Holds only the calls made since the most recent start tag, because writeStartElementPrefix
   * replaces it with a new stack.
   */
  private Stack m_callStack = new Stack();

  /**
   * Creates missing parent directories, then opens the file. If wrapping the stream in a writer
   * fails, the stream is closed before the exception propagates.
   */
  public XMLWriter(File outputFile)
  throws IOException
  {
    FileOutputStream out = null;
    boolean isSucceded = false;
    try
    {
      File dir = XMLUtils.getParentFile(outputFile);
      if(!dir.exists())
      {
        dir.mkdirs();
      }
      out = new FileOutputStream(outputFile);
      isSucceded = true;
    }
    finally
    {
      if(!isSucceded && out != null)
      {
        out.close();
      }
    }
    
    isSucceded = false;
    try
    {
      // Auto-flush is on, so each println pushes buffered text through to the stream.
      m_writer = new PrintWriter(new OutputStreamWriter(out, ENCODING), true);
      isSucceded = true;
    }
    catch(UnsupportedEncodingException e)
    {
      m_writer = new PrintWriter(new OutputStreamWriter(out, ENCODING_ALT), true);
      isSucceded = true;
    }
    finally
    {
      if(!isSucceded)
      {
        out.close();
      }
    }
  }

  public XMLWriter(Writer writer)
  {
    m_writer = new PrintWriter(writer, true);
  }

  public XMLWriter(OutputStream out)
  throws UnsupportedEncodingException
  {
    m_writer = new PrintWriter(new OutputStreamWriter(out, ENCODING), true);
  }

  public void setIndenting(boolean shouldIndentTags)
  {
    m_shouldIndentTags = shouldIndentTags;
  }
  
  /**
   * Writes the XML declaration with no trailing newline. The next tag's leading println puts that
   * tag on its own line.
   */
  public void startDocument()
  {
    m_writer.write(XML_PI);
  }
  
  /**
   * Writes the instruction as <?dctm fileVersion="..." compatibilityVersion="..."?>, which is the
   * layout XMLUtils.getValueFromKey parses back. Neither version value is escaped.
   */
  public void writeDCTMProcessingInstruction(String fileVersion, 
                                             String compatibilityVersion)
  {
    StringBuffer data = new StringBuffer(MAX_DEPTH);
    data.append("fileVersion")
        .append(ATTR_DELIM_PREFIX)
        .append(fileVersion)
        .append('"')
        .append(' ')
        .append("compatibilityVersion")
        .append(ATTR_DELIM_PREFIX)
        .append(compatibilityVersion)
        .append('"');
    writeProcessingInstruction("dctm", data.toString());
  }
  
  public void writeStartElement(String elementName,
                                 String attrName,
                                 String attrValue)
  {
    writeStartElement(elementName, attrName, attrValue, false);
  }
  
  public void writeStartElement(String elementName,
                                 String attrName,
                                 String attrValue,
                                 boolean isPersistent)
  {
    writeStartElementPrefix(elementName);
    writeAttribute(attrName, attrValue);
    if(isPersistent)
    {
      writeAttribute(PERSISTENT, String.valueOf(isPersistent));
    }
    // true leaves the element open with '>', so a matching writeEndElement is required.
    writeStartElementSuffix(true);
  }

  public void writeStartElement(String elementName)
  {
    writeStartElementPrefix(elementName);
    writeStartElementSuffix(true);
  }

  /**
   * attrNames and attrValues are parallel arrays, and the loop runs over attrNames.length.
   */
  public void writeStartElement(String elementName, String[] attrNames, String[] attrValues)
  {
    writeStartElementPrefix(elementName);
    for (int i  = 0; i < attrNames.length; i++)
    {
      writeAttribute(attrNames[i], attrValues[i]);
    }
    writeStartElementSuffix(true);
  }

  public void writeStartAndEndElement(String elementName)
  {
    writeStartElementPrefix(elementName);
    writeStartElementSuffix(false);
  }

  public void writeStartAndEndElement(String elementName, String attrName, String attrValue)
  {
    writeStartElementPrefix(elementName);
    writeAttribute(attrName, attrValue);
    writeStartElementSuffix(false);
  }

  public void writeStartAndEndElement(String elementName, String[] attrNames, String[] attrValues)
  {
    writeStartElementPrefix(elementName);
    for (int i  = 0; i < attrNames.length; i++)
    {
      writeAttribute(attrNames[i], attrValues[i]);
    }
    writeStartElementSuffix(false);
  }
  
  /**
   * Because content is the last call, the end tag stays on the same line, as in <name>text</name>.
   */
  public void writeStartAndEndElement(String elementName, String elementContent)
  {
    writeStartElement(elementName);
    writeElementContent(elementContent);
    writeEndElement(elementName);
  }
  
  public void writeElementContent(String content)
  {
    writeEscaped(content);
    m_callStack.push(CONTENT_CALL);
  }
  
  /**
   * Example: writeStartElement("a") writes "<a>" at depth 0 and raises the depth to 1.
   * writeStartAndEndElement("b","x") then writes "    <b>x</b>", and writeEndElement("a") sees
   * END_ELEM_CALL on top, so it starts a new line at depth 0 and writes "</a>".
   */
  public void writeEndElement(String elementName)
  {
    // An empty stack means nothing followed the start tag, so, as with content, the end tag is
    // written on the same line.
    if(!(m_callStack.empty() || m_callStack.peek().equals(CONTENT_CALL)))
    {
      m_writer.println();
      if (m_shouldIndentTags)
      {
        m_writer.write(SPACES[--m_currIndetIndex]);      
      }
    }
    else if (m_shouldIndentTags)
    {
      // The depth is still lowered when no indent is written, which keeps it balanced with
      // writeStartElementPrefix.
      m_currIndetIndex--;
    }
    m_writer.write(END_ELEM_TAG_PREFIX);
    m_writer.write(elementName);
    m_writer.write(ELEM_TAG_SUFFIX);
    m_callStack.push(END_ELEM_CALL);
  }
  
  public void endDocument()
  {
    m_writer.flush();
  }
  
  public void close()
  throws IOException
  {
    m_writer.close();
  }
  
  private void writeProcessingInstruction(String target, String data)
  {
    m_writer.println();
    if(m_shouldIndentTags)
    {
      m_writer.write(SPACES[m_currIndetIndex]);
    }
    m_writer.write(PI_PREFIX);
    m_writer.write(target);
    m_writer.write(' ');
    m_writer.write(data);
    m_writer.write(PI_SUFFIX);
  }
  
  /**
   * Increments the depth after choosing the indent, so the element sits at the current level and
   * its children sit one level deeper.
   */
  private void writeStartElementPrefix(String elementName)
  {
    m_writer.println();
    if(m_shouldIndentTags)
    {
      m_writer.write(SPACES[m_currIndetIndex++]);
    }
    m_writer.write(START_ELEM_TAG_PREFIX);
    m_writer.write(elementName);
    // Starting a new stack lets writeEndElement see only what came after this start tag.
    m_callStack = new Stack();
  }
  
  /**
   * false produces the self-closing "/>", undoes the depth increment from the prefix, and records
   * an end, so the enclosing end tag goes on its own line.
   */
  private void writeStartElementSuffix(boolean hasContentOrChildren)
  {
    if(hasContentOrChildren)
    {
      m_writer.write(ELEM_TAG_SUFFIX);
    }
    else
    {
      if(m_shouldIndentTags)
      {
        m_currIndetIndex--;
      }
      m_writer.write(END_ELEM_TAG_OPTIMIZED_SUFFIX);
      m_callStack.push(END_ELEM_CALL);
    }
  }
  
  /**
   * A null value is written as an empty quoted value, name="", while other values are escaped.
   */
  private void writeAttribute(String name, String value)
  {
    m_writer.write(' ');
    m_writer.write(name);
    m_writer.write(ATTR_DELIM_PREFIX);
    if(value == null)
    {
      m_writer.write("");
    }
    else
    {
      writeEscaped(value);
    }
    m_writer.write('"');
  }
  
  /**
   * Replaces the five XML special characters, < > ' " and &, with entities and copies every other
   * character unchanged. For example, a<b becomes a&lt;b.
   */
  private void writeEscaped(String text)
  {
    char[] chars = text.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      switch(chars[i])
      {
        case '<':
          m_writer.write(LT_CHAR_ENTITY);
          break;
        case '>':
          m_writer.write(GT_CHAR_ENTITY);
          break;
        case '\'':
          m_writer.write(APOS_CHAR_ENTITY);
          break;
        case '"':
          m_writer.write(QUOT_CHAR_ENTITY);
          break;
        case '&':
          m_writer.write(AMP_CHAR_ENTITY);
          break;
        default:
          m_writer.write(chars[i]);
      }
    }
  }
}
