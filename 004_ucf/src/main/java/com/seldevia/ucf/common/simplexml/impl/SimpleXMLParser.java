/*
 * Streams UTF-8 XML text from an InputStream and reports elements, attributes, character data,
 * whitespace, comments and processing instructions to an ISimpleContentHandler as it reads,
 * without building a tree. parse drives a loop in parseNextElement that alternates between text
 * and markup. After each '<' it dispatches to the element, end-tag, comment or
 * processing-instruction parser. All of them share one char buffer with a cursor, a fill size and
 * an optional mark that records where text not yet reported to the handler begins; the context
 * field picks which handler callback receives that text. A content handler must be set before
 * parse is called, and init resets the per-parse state.
 */
package com.seldevia.ucf.common.simplexml.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Simple XML parser that reports the parsed content to an ISimpleContentHandler.
 * 1.  It doesn't follow the SAX specification.
 * 2.  Not a fully compliant XML parser; DTDs, external entity references,
 *     XML namespaces (colon characters are considered as regular characters),
 *     and CDATA sections are not supported.
 * 3.  Checks only basic XML well-formedness constraints.
 */
public class SimpleXMLParser
{
    /**
     * The handler is read on every callback, so it must be set before parse runs.
     */
    public void setContentHandler(ISimpleContentHandler contentHandler)
    {
        m_contentHandler = contentHandler;
    }

    public ISimpleContentHandler getContentHandler()
    {
        return m_contentHandler;
    }

    /**
     * Reports startDocument before the stream is wrapped, then parses until the stream ends with
     * no open elements; endDocument is only reached when parsing finishes without an exception.
     */
    public void parse(InputStream input) throws IOException, SAXException
    {
        if (input == null)
            throw new IllegalArgumentException("input could not be a null.");

        m_contentHandler.startDocument();

        init(input);

        try {
            parseNextElement();
        } catch (EndOfStreamException eofe) {
            // An end of stream that reaches here came from markup or text cut off in the middle.
            throw new IOException("End of stream.");
        }

        m_contentHandler.endDocument();
    }

    /**
     * Each pass consumes optional whitespace, optional text, then one markup construct starting at
     * '<'; the loop ends normally only when the input runs out between constructs.
     */
    private void parseNextElement()
        throws IOException, SAXException, EndOfStreamException
    {
        char ch;
        for (;;) {
            // Step 1: Processing whitespace(s).
            try {
                ch = processWhitespaces(true);
            } catch (EndOfStreamException eofe) {
                // Running out of input is the normal end of the document only when every started
                // element has been closed.
                if (m_elementStack.size() > 0)
                    throw new SAXException("Found end of the stream but there are open elements.");

                return;
            }

            // Step 2: Processing an element body that follows the whitespaces
            // collected in the step 1.
            if (ch != '<') {
                // Non-whitespace text is allowed only inside an element, so stray characters
                // before or after the root element are rejected.
                if (m_elementStack.size() == 0)
                    throw new SAXException("Invalid xml format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                // processElementBody reports the text and returns only after it has consumed the
                // '<' that ends it.
                ch = processElementBody(ch);
            }

            // Step 3: Parsing elements, end of elements, comments, or
            // processing instructions.
            ch = readChar();
            if (ch == '!') {
                // Parse XML comment.
                parseComment();
            } else if (ch == '/') {
                // Parse end of element.
                parseEndOfElement();
            } else if (ch == '?') {
                // Parse processing instruction; the XML declaration is skipped.
                parseProcessingInstruction();
            } else {
                // Start of element.
                parseElement(ch);
            }
        }
    }

    /**
     * The target is the text between '<?' and the first whitespace or '?'. What follows must be a
     * sequence of name="value" pairs parsed like element attributes, so free-form instruction data
     * fails the '=' check in parseAttribute.
     */
    private void parseProcessingInstruction() throws EndOfStreamException, IOException, SAXException
    {
        StringBuffer piTargetBuffer = new StringBuffer();

        char ch;
        // The target name runs up to the first whitespace or '?'.
        while (!Character.isWhitespace(ch = readChar()) && ch != '?')
           piTargetBuffer.append(ch);

        SimpleAttributes attrs = new SimpleAttributes();

        for (;;) {
            if (Character.isWhitespace(ch))
                ch = skipWhitespaces();

            if (ch == '?') {
                ch = readChar();
                if (ch != '>')
                    throw new SAXException("Invalid processing instruction. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                // Skip XML processing instruction. Send all others to content handler.
                boolean isXMLPI = false;
                // A three-letter target spelling xml in any letter case is the XML declaration and
                // is dropped; its encoding pseudo-attribute has no effect because init already
                // fixed the reader to UTF-8.
                if (piTargetBuffer.length() == 3) {
                    ch = piTargetBuffer.charAt(0);
                    char ch2 = piTargetBuffer.charAt(1);
                    char ch3 = piTargetBuffer.charAt(2);
                    if ((ch == 'x' || ch == 'X') && (ch2 == 'm' || ch2 == 'M') && (ch3 == 'l' || ch3 == 'L')) {
                        isXMLPI = true;
                    }
                }

                // Rebuilds the data from the parsed pairs with double quotes and single spaces,
                // and values keep their decoded references: version='1.0'  x="a&amp;b" reaches the
                // handler as version="1.0" x="a&b".
                if (!isXMLPI) {
                    StringBuffer dataBuffer = new StringBuffer();
                    int len = attrs.getLength();
                    for (int i = 0; i < len; i++) {
                        if (i != 0)
                            dataBuffer.append(' ');

                        dataBuffer.append(attrs.getName(i)).append("=\"").append(attrs.getValue(i)).append('"');
                    }

                    m_contentHandler.processingInstruction(piTargetBuffer.toString(), dataBuffer.toString());
                }

                return;
            }

            parseAttribute(attrs, ch);

            // parseAttribute stops at the closing quote without reading ahead, so a space makes
            // the next pass read a fresh character through skipWhitespaces.
            ch = ' ';
        }
    }

    /**
     * The character after '<' becomes the first character of the name without being checked
     * against the name characters readWord accepts.
     */
    private void parseElement(char ch) throws IOException, SAXException
    {
        try {
            StringBuffer name = new StringBuffer(16);

            // An empty stack after an element has already been seen means the root was closed, so
            // any further start tag is a second root.
            if (m_elementStack.size() == 0 && m_foundFirstElement)
                throw new SAXException("Invalid xml format. Found second root element at line # " + getCurrentPos() + ".");

            m_foundFirstElement = true;

            name.append(ch);
            ch = readWord(name);

            SimpleAttributes attributes = new SimpleAttributes();
            for (;;) {
                if (Character.isWhitespace(ch))
                    ch = skipWhitespaces();

                // Only elements with content are pushed; a self-closing element reports start and
                // end at once and leaves the stack unchanged.
                if (ch == '>') {
                    m_contentHandler.startElement(name.toString(), attributes);
                    m_elementStack.push(name.toString());
                    break;
                } else if (ch == '/') {
                    ch = readChar();
                    if (ch == '>') {
                        m_contentHandler.startElement(name.toString(), attributes);
                        m_contentHandler.endElement(name.toString());
                        break;
                    } else
                        throw new SAXException("Invalid element format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");
                } else
                    parseAttribute(attributes, ch);

                // Forces a fresh read, for the same reason as in parseProcessingInstruction.
                ch = ' ';
            }
        } catch (EndOfStreamException eofe) {
            // An end of stream inside a start tag is reported as a format error rather than an I/O
            // error.
            throw new SAXException("Invalid element -- End of stream.");
        }
    }

    /**
     * The name must be followed directly by '>', so whitespace as in </a > is rejected.
     */
    private void parseEndOfElement() throws EndOfStreamException, SAXException, IOException
    {
        StringBuffer name = new StringBuffer(16);

        char ch = readWord(name);

        if (ch == '>') {

            String currentElement = (String)m_elementStack.pop();

            // Compares with the innermost open element, which keeps start and end tags properly
            // nested.
            if (!name.toString().equals(currentElement))
                throw new SAXException("Expected end of '" + currentElement + "' element, but found end of '" + name + "' element at line # " + getCurrentPos() + ".");

            m_contentHandler.endElement(currentElement);
        } else
            throw new SAXException("Invalid end of element format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");
    }

    /**
     * Receives the first name character already read by the caller and consumes everything through
     * the closing quote of the value, which may be single or double; whitespace is allowed on both
     * sides of '='.
     */
    private void parseAttribute(SimpleAttributes attributes, char ch)
        throws EndOfStreamException, SAXException, IOException
    {
        StringBuffer name = new StringBuffer(16);
        StringBuffer value = new StringBuffer(32);

        name.append(ch);
        ch = readWord(name);

        if (Character.isWhitespace(ch))
            ch = skipWhitespaces();

        if (ch != '=')
            throw new SAXException("Invalid element format. Found wrong character '" +
                ch + "' at line # " + getCurrentPos() + ".");

        // skipWhitespaces always reads at least one character, so this both skips whitespace and
        // returns the character after '='.
        ch = skipWhitespaces();
        if (ch == '"' || ch == '\'') {
            ch = processAttrValue(ch, value);
        } else
            throw new SAXException("Invalid element format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

        // Values are stored with references decoded and without any whitespace or newline
        // normalization.
        attributes.add(name.toString(), value.toString());
    }

    /**
     * Only comments are accepted after '<!', so a declaration such as '<!DOCTYPE' is rejected
     * here; startComment is sent before the two dashes are checked.
     */
    private void parseComment() throws IOException, SAXException
    {
        try {
            m_contentHandler.startComment();

            char ch = readChar();
            if (ch != '-')
                throw new SAXException("Invalid comment format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

            ch = readChar();
            if (ch != '-')
                throw new SAXException("Invalid comment format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

            findEndOfComment();

            m_contentHandler.endComment();
        } catch (EndOfStreamException eofe) {
            throw new SAXException("Invalid comment format -- End of stream.");
        }
    }

    /**
     * Streams the comment text through the mark and stops at a run of two or more dashes followed
     * by '>'. Each '-' first flushes the text before it, because that dash may begin the
     * terminator and is held back until the following characters show otherwise.
     */
    private void findEndOfComment()
        throws IOException, EndOfStreamException, SAXException
    {
        setMark(COMMENT_CONTEXT);

        for (;;) {
            char ch = readChar();
            if (ch == '-') {
                // notifyClient sends the marked text but not the dash just read.
                notifyClient();

                ch = readChar();

                // The mark moves past the character after the dash, so the dash and that character
                // are sent one by one below, in their original order; a lone dash followed by
                // other text is passed on this way.
                setMark(COMMENT_CONTEXT);

                if (ch == '-') {
                    // Consumes further dashes; for '--->' the third dash lies between the mark and
                    // '>', so it is flushed as comment text while the first two are dropped.
                    ch = findNonMatchedCharacter('-');
                    if (ch == '>') {
                        notifyClient();
                        break;
                    }

                    // With no '>' after the dashes, the extra dashes are flushed, then the two
                    // held-back dashes, then the character after them, so '---x' reaches the
                    // handler unchanged.
                    notifyClient();
                    setMark(COMMENT_CONTEXT);
                    notifyClient('-');
                    notifyClient('-');
                } else
                    notifyClient('-');

                notifyClient(ch);
            }
        }
    }

    /**
     * Appends name characters (letters, digits and _ - . : %) to sb and returns the first other
     * character, which is consumed. Runs longer than the buffer are appended piece by piece across
     * refills. Example: with "abc=" at the cursor it appends "abc" and returns '='.
     */
    private char readWord(StringBuffer sb)
        throws IOException, SAXException, EndOfStreamException
    {
        int beginPos;
        char ch;

        for (;;) {
            beginPos = m_cursor;
            while (m_cursor < m_fillSize) {
                ch = m_buf[m_cursor++];
                if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-' && ch != '.' && ch != ':' && ch != '%')
                {
                    if (ch == '\n')
                        m_line++;

                    // The -1 leaves the terminator, already consumed, out of the word.
                    sb.append(m_buf, beginPos, m_cursor - beginPos - 1);

                    return ch;
                }
            }

            sb.append(m_buf, beginPos, m_cursor - beginPos);
            fillBuffer();
            // After a refill the cursor is 0, so a read returning -1 or no characters is treated
            // as the end of input.
            if (!(m_fillSize != -1 && m_cursor != m_fillSize))
                throw new EndOfStreamException();
        }
    }

    /**
     * Must be called with no text pending. With notifyClient true the skipped whitespace is
     * reported: as ignorable whitespace when no element is open, as character data inside an
     * element. The returned non-whitespace character is consumed but excluded from the report.
     */
    private char processWhitespaces(boolean notifyClient)
        throws IOException, EndOfStreamException, SAXException
    {
        char ch;

        if (m_mark != -1)
            throw new RuntimeException("Internal error. Mark is not -1 when processWhitespaces was called.");

        if (notifyClient)
            setMark(m_elementStack.size() == 0 ? WHITESPACE_CONTEXT : BODY_CONTEXT);

        do
            ch = readChar();
        while (Character.isWhitespace(ch));

        if (notifyClient)
            notifyClient();

        return ch;
    }

    /**
     * Unlike processWhitespaces, the skipped whitespace is not reported; used inside tags, where
     * whitespace carries no content.
     */
    private char skipWhitespaces()
        throws IOException, EndOfStreamException, SAXException
    {
        char ch;

        for (;;) {
            for (; m_cursor < m_fillSize; ) {
                ch = m_buf[m_cursor++];
                if (!Character.isWhitespace(ch)) {
                    return ch;
                } else if (ch == '\n')
                    m_line++;
            }

            fillBuffer();
            if (!(m_fillSize != -1 && m_cursor != m_fillSize))
                throw new EndOfStreamException();
        }
    }

    /**
     * Reports element text from the given first character up to the next '<', decoding references
     * of the forms &name; and &#n; on the way. Plain text goes out as ranges of the shared buffer
     * and each decoded reference as a separate one- or two-char call, so one text run may reach
     * the handler in several pieces.
     */
    private char processElementBody(char ch)
        throws IOException, EndOfStreamException, SAXException
    {
        int beginPos;
        StringBuffer encodedChar = null;

        if (m_mark != -1)
            throw new RuntimeException("Internal error. Mark is not -1 when processElementBody was called.");

        // Steps back so the first text character falls inside the range copied from the buffer; a
        // '&' is instead handled by the loop as the start of a reference.
        if (ch != '&' && ch != '<')
            m_cursor--;

        for (;;) {
            // ch is always the character just before m_cursor, so when it is examined the cursor
            // is already one past it.
            for (beginPos = m_cursor; m_cursor < m_fillSize; ) {
                if (ch != '<') {
                   if (ch == '&') {
                        if (encodedChar != null)
                            throw new SAXException("Invalid character encoding format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                        // Example: with beginPos 0 and '&' at index 2 the cursor is 3, so toCopy
                        // is 3 - 0 - 1 = 2 and the two characters before '&' are sent.
                        int toCopy = m_cursor - beginPos - 1;
                        if (toCopy > 0) {
                            m_contentHandler.characters(m_buf, beginPos, toCopy);
                            beginPos = m_cursor;
                        }

                        encodedChar = new StringBuffer();
                        encodedChar.append(ch);
                    } else if (encodedChar != null) {
                        if (ch == ';') {
                            String specChar = decodeCharRef(encodedChar.toString());
                            if (specChar == null)
                                throw new SAXException("Invalid character encoding format. Found wrong character '" +  encodedChar + "' at line # " + getCurrentPos() + ".");

                            // m_buf1 has room for two chars because a reference above U+FFFF
                            // decodes to a surrogate pair.
                            m_buf1[0] = specChar.charAt(0);
                            if (specChar.length() == 1) {
                                m_contentHandler.characters(m_buf1, 0, 1);
                            } else {
                                m_buf1[1] = specChar.charAt(1);
                                m_contentHandler.characters(m_buf1, 0, 2);
                            }

                            // Plain text resumes after the ';'.
                            beginPos = m_cursor;
                            encodedChar = null;
                        } else
                            encodedChar.append(ch);
                    }

                    ch = m_buf[m_cursor++];
                    if (ch == '\n')
                        m_line++;

                    continue;
                } else {
                    if (encodedChar != null)
                        throw new SAXException("Invalid character encoding format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                    // The -1 leaves out the '<', which the caller treats as the start of markup.
                    m_contentHandler.characters(m_buf, beginPos, m_cursor - beginPos - 1);
                    beginPos = m_cursor;
                    return ch;
                }
            }

            // A pending character reference is collected in encodedChar, not in the buffer.
            if (encodedChar == null) {
                // A '<' or '&' read last is markup and stays out of the text range.
                int toCopy = m_cursor - beginPos;
                // The last character read has not been examined yet. Example: if the buffer ends
                // with "ab<", toCopy is 3 minus 1, so "ab" is sent and '<' is returned without a
                // refill; a trailing '&' is instead examined at the top of the loop after the
                // refill.
                if ((ch == '<' || ch == '&') && toCopy > 0)
                    toCopy--;
                m_contentHandler.characters(m_buf, beginPos, toCopy);
                if (ch == '<')
                    return ch;
            }
            // The mark is unset here, so the refill sends nothing; pending text was already sent
            // above.
            fillBuffer();
            if (!(m_fillSize != -1 && m_cursor != m_fillSize))
                throw new EndOfStreamException();
        }
    }

    /**
     * Appends a quoted attribute value to sb up to the matching quote, decoding references as
     * processElementBody does, and returns that quote. The other quote character is kept as text,
     * and newlines inside the value advance the line count.
     */
    private char processAttrValue(char target, StringBuffer sb)
        throws IOException, EndOfStreamException, SAXException
    {
        StringBuffer encodedChar = null;

        for (;;) {
            int beginPos = m_cursor;

            while (m_cursor < m_fillSize) {
                char ch = m_buf[m_cursor++];
                if (ch != target) {
                    if (ch == '&') {
                        if (encodedChar != null)
                            throw new SAXException("Invalid character encoding format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                        int toCopy = m_cursor - beginPos - 1;
                        if (toCopy > 0)
                            sb.append(m_buf, beginPos, toCopy);

                        encodedChar = new StringBuffer();
                        encodedChar.append(ch);
                    } else if (encodedChar != null) {
                        if (ch == ';') {
                            String specChar = decodeCharRef(encodedChar.toString());
                            if (specChar == null)
                                throw new SAXException("Invalid character encoding format. Found wrong character '" +  encodedChar + "' at line # " + getCurrentPos() + ".");

                            sb.append(specChar);

                            encodedChar = null;
                            beginPos = m_cursor;
                        } else {
                            if (ch == '\n')
                                m_line++;

                            encodedChar.append(ch);
                        }
                    } else if (ch == '\n')
                        m_line++;
                } else {
                    if (encodedChar != null)
                        throw new SAXException("Invalid character encoding format. Found wrong character '" +  ch + "' at line # " + getCurrentPos() + ".");

                    // The -1 leaves the closing quote out of the value.
                    sb.append(m_buf, beginPos, m_cursor - beginPos - 1);
                    return ch;
                }
            }

            // A pending character reference is collected in encodedChar, not in the buffer.
            if (encodedChar == null)
                sb.append(m_buf, beginPos, m_cursor - beginPos);
            fillBuffer();
            if (!(m_fillSize != -1 && m_cursor != m_fillSize))
                throw new EndOfStreamException();
        }
    }

    /**
     * Maps a reference without its ';' to its text, or returns null if it is unknown or not a
     * valid XML character. Named references and every numeric reference decoded once are kept in
     * the static s_specChars table, shared by all parser instances. Example: "&#65" yields "A" and
     * is cached; "&#xZZ" fails to parse, value stays -1, and null is returned.
     */
    private String decodeCharRef(String charRef)
    {
        String specChar = (String)s_specChars.get(charRef);
        if (specChar == null) {
            int value = -1;

            try {
                // The hex prefix must be tested first because "&#x" also starts with the decimal
                // prefix "&#". For "&#x41", substring(3) is "41", giving 65.
                if (charRef.startsWith(HEX_CHAR_REF_PREFIX))
                    value = Integer.parseInt(charRef.substring(3), 16);
                else if (charRef.startsWith(DEC_CHAR_REF_PREFIX))
                    value = Integer.parseInt(charRef.substring(2), 10);
             } catch (NumberFormatException nfe) {
                // nothing to do. Just fall through.
             }

             // Characters above U+FFFF become a surrogate pair built from XMLChar's high and low
             // halves.
             if (value != -1 && XMLChar.isValid(value)) {
                if (XMLChar.isSupplemental(value))
                    specChar = new StringBuffer().append(Character.toString(XMLChar.highSurrogate(value))).append(Character.toString(XMLChar.lowSurrogate(value))).toString();
                else
                    specChar = Character.toString((char)value);

                s_specChars.put(charRef, specChar);
             }
         }

        return specChar;
    }

    /**
     * Used to consume a run of dashes in comments; returns the first different character, already
     * consumed.
     */
    private char findNonMatchedCharacter(char target)
        throws IOException, EndOfStreamException, SAXException
    {
        char ch;

        do {
            ch = readChar();
        } while (ch == target);

        return ch;
    }

    /**
     * Refills on demand, so it can read while the mark is set; the refill first flushes the
     * pending marked text.
     */
    private char readChar()
        throws EndOfStreamException, IOException, SAXException
    {
        if (m_cursor == m_fillSize) {
            fillBuffer();
            if (!(m_fillSize != -1 && m_cursor != m_fillSize))
                throw new EndOfStreamException();
        }

        char ch = m_buf[m_cursor++];
        if (ch == '\n')
            m_line++;

        return ch;
    }

    //**************************************
    //* Buffer processing methods
    //**************************************

    private void fillBuffer() throws IOException, SAXException
    {
        // A refill after the reader has reported end of stream is a logic error.
        if (m_fillSize == -1)
            throw new RuntimeException("Logical error. Attempt to read after end of stream.");

        notifyClientOnRefillBuffer();

        // Reader.read returns -1 at end of stream, which stays in m_fillSize; otherwise the new
        // data starts at index 0.
        m_fillSize = m_reader.read(m_buf);
        m_cursor = 0;
    }

    //**************************************
    //* Client notification methods
    //**************************************

    private void notifyClient() throws SAXException
    {
        // Sends the marked range up to, but not including, the character just read, which ended
        // the run, then restores the cursor. Example: mark 5 and cursor 9 after a terminator at
        // index 8: the cursor drops to 8, size is 3, and indices 5 to 7 are sent.
        if (m_mark != -1) {
            m_cursor--;
            int size = m_cursor - m_mark;
            if (size > 0)
                notifyClient(m_buf, m_mark, size);

            m_cursor++;
            m_mark = -1;
        } else
            throw new RuntimeException("Logical error. Mark is not set in the notifyClient.");
    }

    private void notifyClient(char[] buf, int mark, int size) throws SAXException
    {
        // The context recorded by setMark chooses the callback.
        switch (m_context) {
            case WHITESPACE_CONTEXT:
                m_contentHandler.ignorableWhitespace(buf, mark, size);
                break;

            case BODY_CONTEXT:
                m_contentHandler.characters(buf, mark, size);
                break;

            case COMMENT_CONTEXT:
                m_contentHandler.comment(buf, mark, size);
                break;

            default:
                throw new RuntimeException("Logical error. Unknown context.");
        }
    }

    /**
     * Runs just before the buffer is overwritten: sends every marked character through the end of
     * the current data, then moves the mark to 0, where the new data begins, so a run spanning
     * refills arrives in pieces without loss.
     */
    private void notifyClientOnRefillBuffer() throws SAXException
    {
        if (m_mark != -1) {
            int size = m_cursor - m_mark;
            if (size > 0)
                notifyClient(m_buf, m_mark, size);

            m_mark = 0;
        }
    }

    /**
     * Sends one character through the current context, using the scratch buffer.
     */
    private void notifyClient(int ch) throws SAXException
    {
        m_buf1[0] = (char)ch;
        notifyClient(m_buf1, 0, 1);
    }

    /**
     * Starts a pending range at the cursor; notifyClient must end it before processWhitespaces or
     * processElementBody runs again.
     */
    private void setMark(int context)
    {
        m_mark = m_cursor;
        m_context = context;
    }

    //**************************************
    //* Position reporting methods
    //**************************************

    private String getCurrentPos()
    {
        // Positions in error messages are line numbers only, counted from 1 by '\n' characters.
        return "" + m_line;
    }

    /**
     * Resets all per-parse state; a fill size equal to the cursor makes the first read refill. The
     * stream is always decoded as UTF-8, and the second charset name is tried only if the first is
     * rejected.
     */
    private void init(InputStream input) throws UnsupportedEncodingException
    {
        m_line = 1;

        m_buf = new char[BUFFER_SIZE];
        m_cursor = 0;
        m_fillSize = 0;

        m_mark = -1;
        m_context = WHITESPACE_CONTEXT;

        m_buf1 = new char[2];

        m_foundFirstElement = false;

        try {
            m_reader = new InputStreamReader(input, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            m_reader = new InputStreamReader(input, "UTF8");
        }

        m_elementStack = new Stack();
    }

    private ISimpleContentHandler m_contentHandler;
    private Reader m_reader;

    /**
     * Names of open elements, innermost on top; its size decides whether whitespace is ignorable
     * and whether a start tag would be a second root.
     */
    private Stack m_elementStack;
    private int m_line;
    private boolean m_foundFirstElement;

    /**
     * Valid data lies in [0, m_fillSize) and m_cursor is the next index to read; m_fillSize is -1
     * once the reader reports end of stream.
     */
    private char[] m_buf;
    /**
     * Scratch buffer for single characters and decoded references.
     */
    private char[] m_buf1;
    private int m_cursor;
    private int m_fillSize;

    /**
     * Index in m_buf where text not yet reported begins, or -1 when none is pending.
     */
    private int m_mark;
    /**
     * One of the three context constants, set together with the mark.
     */
    private int m_context;

    private static final int WHITESPACE_CONTEXT = 1;
    private static final int BODY_CONTEXT = 2;
    private static final int COMMENT_CONTEXT = 3;

    private static final int BUFFER_SIZE = 4096;

    private static final char END_OF_LINE = '\n';

    private static final String HEX_CHAR_REF_PREFIX = "&#x";
    private static final String DEC_CHAR_REF_PREFIX = "&#";

    /**
     * Cache keyed by "&name" or "&#..." without the ';'. Being static, decoded numeric references
     * accumulate across parses; Hashtable methods are synchronized.
     */
    private static Hashtable s_specChars = new Hashtable();
    static {
        s_specChars.put("&quot", "\"");
        s_specChars.put("&gt", ">");
        s_specChars.put("&lt", "<");
        s_specChars.put("&amp", "&");
        s_specChars.put("&apos", "'");
    }
}
