package com.seldevia.ucf.common.simplexml.impl;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class SimpleXMLParserTest {
    // The parser reads 4096 chars at a time; these pads put the markup char in the last slot(s).
    private static String pad(int n) {
        char[] c = new char[n];
        Arrays.fill(c, 'x');
        return new String(c);
    }

    /**
     * Collects all character data and, when attr is given, the first attribute value of each
     * element that has attributes.
     */
    private static String parse(String doc, final StringBuffer attr) throws Exception {
        final StringBuffer text = new StringBuffer();
        SimpleXMLParser parser = new SimpleXMLParser();
        parser.setContentHandler(new DefaultSimpleContentHandler() {
            public void startElement(String name, ISimpleAttributes atts) {
                if (attr != null && atts.getLength() > 0) attr.append(atts.getValue(0));
            }
            public void characters(char[] buf, int start, int len) {
                text.append(buf, start, len);
            }
        });
        parser.parse(new ByteArrayInputStream(doc.getBytes("UTF-8")));
        return text.toString();
    }

    @Test
    public void markupAtBufferEndIsNotText() throws Exception {
        // "<r>" is 3 chars, so a pad of 4092 puts the next char at index 4095
        assertEquals(pad(4092), parse("<r>" + pad(4092) + "</r>", null));
        // Here the '&' of "&amp;" lands at index 4095, the last slot, and the rest of the
        // reference is in the next read.
        assertEquals(pad(4092) + "&y", parse("<r>" + pad(4092) + "&amp;y</r>", null));
        // "<r>" plus 4088 pad chars fill indexes 0 to 4090, so "&amp;" occupies 4091 to 4095 and
        // ends exactly at the buffer end.
        assertEquals(pad(4088) + "&y", parse("<r>" + pad(4088) + "&amp;y</r>", null));
    }

    @Test
    public void referenceAcrossBufferEndInAttribute() throws Exception {
        // "<r a=\"" is 6 chars, so "&amp" fills the buffer end and ';' starts the next one
        StringBuffer value = new StringBuffer();
        parse("<r a=\"" + pad(4086) + "&amp;y\"/>", value);
        assertEquals(pad(4086) + "&y", value.toString());
    }
}
