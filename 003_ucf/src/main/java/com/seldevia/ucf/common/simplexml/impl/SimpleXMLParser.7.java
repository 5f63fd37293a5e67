package com.seldevia.ucf.common.simplexml.impl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

public class SimpleXMLParser {

    // the handler which receives the parse events
    private ISimpleContentHandler m_contentHandler;

    // the reader this parser reads data from
    private Reader m_reader;

    // the stack of element names which is used to
    // make sure the proper nesting of the started/ended elements.
    private Stack m_elementStack;

    // the current line within the source
    private int m_line;

    // whether we already read the first element of the document
    private boolean m_foundFirstElement;

    // m_buf contains the currently read portion of data.
    // Everything between m_mark and m_cursor belongs to the content
    // that is currently being read.
    private char[] m_buf;

    // m_buf1 buffers one character to send it as a buffer to notifyClient
    // right away
    private char[] m_buf1;

    // points to the *next* character to be parsed
    private int m_cursor;

    // this is how much data is really present in the m_buf
    private int m_fillSize;

    // the start of the current section within m_buf;
    // -1 means the mark is not set
    private int m_mark;

    // an auxillary variable used to keep the context of what we are
    // expecting: 1 - ignorable whitespace, 2 - character data, 3 - a comment
    private int m_context;

    /**
     * notifies the client about the current chunk of data which is between
     * m_mark and m_cursor - 1.
     * notifyClient must be only used in the cases when the closing character
     * for the section (e.g. ';' or '<', '"' or '>' etc) was found within the
     * buffer, or NOT at the very end
     */
    private void notifyClient()
            throws SAXException {
        if (m_mark == -1) {
            throw new RuntimeException(
                    "Logical error. Mark is not set in the notifyClient.");
        }
        m_cursor--;
        final int bufMark = m_cursor - this.m_mark;
        if (bufMark > 0) {
            notifyClient(this.m_buf, this.m_mark, m_cursor - this.m_mark);
        }
        m_cursor++;
        this.m_mark = -1;
    }

    // the switch with the context is used not to create numerous
    // methods which only differ by the callback name that they launch
    private void notifyClient(final char[] buf, final int bufStart, final int bufMark)
            throws SAXException {
        switch (m_context) {
            case 1:
                m_contentHandler.ignorableWhitespace(buf, bufStart, bufMark);
                break;
            case 2:
                m_contentHandler.characters(buf, bufStart, bufMark);
                break;
            case 3:
                m_contentHandler.comment(buf, bufStart, bufMark);
                break;
            default:
                throw new RuntimeException(
                        "Logical error. Unknown context.");
        }
    }

    /**
     * most probably the buffer is passed in the middle of the content
     * so we have to drop it as such to the callback
     */
    private void notifyClientOnRefillBuffer()
            throws SAXException {
        // only when a mark is set
        if (m_mark != -1) {
            final int bufMark = m_cursor - m_mark;
            if (bufMark > 0) {
                notifyClient(m_buf, m_mark, m_cursor - m_mark);
            }
            m_mark = 0;
        }
    }

    /**
     * notifyClient() passes just one character as a buffer to the client
     */
    private void notifyClient(final int ch)
            throws SAXException {
        m_buf1[0] = (char) ch;
        notifyClient(m_buf1, 0, 1);
    }

    /**
     * this method sets the start for the chunk of data and the context to read
     */
    private void setMark(final int context) {
        m_mark = m_cursor;
        m_context = context;
    }

    /**
     * returns the "line" position within the source
     */
    private String getCurrentPos() {
        return "" + m_line;
    }

    /**
     * inits the class to use as a parser
     */
    private void init(final InputStream in)
            throws UnsupportedEncodingException {
        m_line = 1;
        m_buf = new char[0x1000];
        m_cursor = 0;
        m_fillSize = 0;
        m_mark = -1;
        m_context = 1;
        m_buf1 = new char[2];

        m_foundFirstElement = false;

        // try with UTF-8 first
        try {
            m_reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException x) {
            // fall back to the older name; if that fails too the exception propagates
            m_reader = new InputStreamReader(in, "UTF8");
        }

        m_elementStack = new Stack();
    }
}
