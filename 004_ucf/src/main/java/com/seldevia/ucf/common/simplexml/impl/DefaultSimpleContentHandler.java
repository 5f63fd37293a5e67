/*
 * Provides empty implementations of every ISimpleContentHandler callback. A handler can extend it
 * and override only the events it needs, and the remaining events are silently ignored.
 */
package com.seldevia.ucf.common.simplexml.impl;

/**
 * The default implementation of SimpleContentHandler interface.
 */

public class DefaultSimpleContentHandler implements ISimpleContentHandler
{
  public void startDocument() throws SAXException {}
  public void endDocument() throws SAXException {}
  public void startElement(String name, ISimpleAttributes atts) throws SAXException {}
  public void endElement(String name) throws SAXException {}
  public void characters(char[] buf, int start, int len) throws SAXException {}
  public void ignorableWhitespace(char[] buf, int start, int len) throws SAXException {}
  public void startComment() {}
  public void comment(char[] buf, int start, int len) throws SAXException {}
  public void endComment() {}
  public void processingInstruction(String target, String data) throws SAXException {}
}
