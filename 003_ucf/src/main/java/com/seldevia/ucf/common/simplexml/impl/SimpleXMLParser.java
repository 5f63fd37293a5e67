package com.seldevia.ucf.common.simplexml.impl;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;

public class SimpleXMLParser
{
    private ISimpleContentHandler m_contentHandler;

    private Reader m_reader;

    private Stack m_elementStack;

    // The following member are used for input buffer management

    private int m_line;

    private boolean m_foundFirstElement;

    private char[] m_buf;

    private char[] m_buf1;

    private int m_cursor;

    private int m_fillSize;

    private int m_mark;

    // This flag indicates the current parsing context
    private int m_context;

    private static final int WHITESPACE_CONTEXT = 1;

    private static final int BODY_CONTEXT = 2;

    private static final int COMMENT_CONTEXT = 3;

    private static final int BUFFER_SIZE = 4096;

    private static final char END_OF_LINE = '\n';

    // charater sequencies used for char references
    private static final String HEX_CHAR_REF_PREFIX = "&#x";

    private static final String DEC_CHAR_REF_PREFIX = "&#";

    // a simple map of all character entity references as defined
    // in XML Specification
    private static Hashtable s_specChars;
}
