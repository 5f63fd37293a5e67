package com.seldevia.ucf.common.simplexml.impl;

import java.io.IOException;

public class SimpleXMLParser {
    private ISimpleContentHandler m_contentHandler;

    private void parseProcessingInstruction()
            throws EndOfStreamException, IOException, SAXException {
        StringBuffer targetSB = new StringBuffer();
        char ch;
        // the target name runs up to the first whitespace or '?'
        while(!Character.isWhitespace(ch = readChar()) && ch != '?')
            targetSB.append(ch);
        SimpleAttributes attributes = new SimpleAttributes();
        while(true)
        {
            if(Character.isWhitespace(ch))
                ch = skipWhitespaces();
            if(ch == '?')
                break;
            parseAttribute(attributes, ch);
            ch = ' ';
        }
        ch = readChar();
        if(ch != '>')
        {
            String msg = (new StringBuilder()).append("Invalid processing instruction. Found wrong character '").append(ch).append("' at line # ").append(getCurrentPos()).append(".").toString();
            throw new SAXException(msg);
        }
        boolean xmlPI = false;
        if(targetSB.length() == 3)
        {
            char ch1 = targetSB.charAt(0);
            char ch2 = targetSB.charAt(1);
            char ch3 = targetSB.charAt(2);
            if((ch1 == 'x' || ch1 == 'X') && (ch2 == 'm' || ch2 == 'M') && (ch3 == 'l' || ch3 == 'L'))
                xmlPI = true;
        }
        if(!xmlPI)
        {
            StringBuffer dataSB = new StringBuffer();
            int length = attributes.getLength();
            for(int i = 0; i < length; i++)
            {
                if(i != 0)
                    dataSB.append(' ');
                dataSB.append(attributes.getName(i)).append("=\"").append(attributes.getValue(i)).append('"');
            }

            m_contentHandler.processingInstruction(targetSB.toString(), dataSB.toString());
        }
    }
}
