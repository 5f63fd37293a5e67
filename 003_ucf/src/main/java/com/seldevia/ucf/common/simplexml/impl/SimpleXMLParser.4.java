package com.seldevia.ucf.common.simplexml.impl;

import java.io.IOException;
import java.util.Stack;

public class SimpleXMLParser {
	
	private Stack m_elementStack;
	
	private int m_line;
	private char[] m_buf;
	private int m_cursor;
	private int m_fillSize;
	private int m_mark;
	
	private void findEndOfComment() throws IOException, EndOfStreamException, SAXException
    {
        setMark(3);
        while(true)
        {
            char tmpChar = readChar();
            if(tmpChar != '-')
                continue;

            notifyClient();
            tmpChar = readChar();
            setMark(3);
            if(tmpChar != '-')
            {
                // a single dash is ordinary comment text
                notifyClient('-');
                notifyClient(tmpChar);
                continue;
            }

            tmpChar = findNonMatchedCharacter('-');
            if(tmpChar != '>')
            {
                // "--" not followed by '>' is passed on as comment text
                notifyClient();
                setMark(3);
                notifyClient('-');
                notifyClient('-');
                notifyClient(tmpChar);
                continue;
            }

            notifyClient();
            return;
        }
    }
	
	 private char readWord(StringBuffer wordBuffer)
     throws IOException, SAXException, EndOfStreamException
 {
     do
     {
         int beginPos = m_cursor;
         while(m_cursor < m_fillSize) 
         {
             char ch = m_buf[m_cursor++];
             if(Character.isLetterOrDigit(ch) || ch == '_' || ch == '-' || ch == '.'
            		 || ch == ':' || ch == '%')
             {
            	 // still part of the word
             }
             else 
             {
                 if(ch == '\n')
                     m_line++;
                 wordBuffer.append(m_buf, beginPos, (m_cursor - beginPos) - 1);
                 return ch;
             }
         }
         
         wordBuffer.append(m_buf, beginPos, m_cursor - beginPos);
         fillBuffer();
     } while(m_fillSize != -1 && m_cursor != m_fillSize);
     
     throw new EndOfStreamException();
 }
	 
	private char processWhitespaces(boolean toMark)
	        throws IOException, EndOfStreamException, SAXException
	    {
	        if (m_mark != -1)
	            throw new RuntimeException("Internal error. Mark is not -1 when processWhitespaces was called.");

	        if (toMark) {
	            // the mark context depends on whether an element is open
	            int streamDepth = 1;
	            if (m_elementStack.size() > 0)
	                streamDepth = 2;
	            setMark(streamDepth);
	        }

	        char ch;
	        do {
	            ch = readChar();
	        } while (Character.isWhitespace(ch));

	        if (toMark)
	            notifyClient();
	        return ch;
	    }
}
