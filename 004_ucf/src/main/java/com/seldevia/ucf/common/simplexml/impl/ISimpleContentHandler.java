package com.seldevia.ucf.common.simplexml.impl;

/**
 * Callbacks from the simple XML parser, modelled on SAX. Any of the throwing methods can abort
 * parsing by raising SAXException.
 */
public interface ISimpleContentHandler
{
  /**
   * Indicates the start of a document.
   */
  public void startDocument()
  throws SAXException;

  /**
   * Indicates the end of a document.
   */
  public void endDocument()
  throws SAXException;
  
  /**
   * Indicates the start of an XML element. <I>atts</I> is a list of name-value
   * pairs for the XML Attributes of this element.
   */
  public void startElement(String name, ISimpleAttributes atts)
  throws SAXException;

  /**
   * Indicates the end of an XML element.
   */
  public void endElement(String name)
  throws SAXException;
  
  /**
   * Indicates that character data of an XML element has been found.
   */
  public void characters(char[] ch, int start, int length)
  throws SAXException;

  /**
   * Indicates that a sequence of purely whitespace characters has been found.
   */
  public void ignorableWhitespace(char[] ch, int start, int length)
  throws SAXException;

  /**
   * Indicates the start of an XML comment.
   */
  public void startComment();

  /**
   * Indicates that an XML comment has been found.
   */
  public void comment(char[] ch, int start, int length)
  throws SAXException;

  /**
   * Indicates the end of an XML comment.
   */
  public void endComment();
  
  /**
   * Indicates that an XML Processing Instruction is being passed through.
   */
  public void processingInstruction(String target, String data)
  throws SAXException;
}
