/*
 * Reads XML as UTF-8 text from a byte stream in chunks of 4096 characters and reports what it
 * finds, as push events, to the content handler. parseNextElement loops over whitespace, text and
 * markup and hands each construct to a matching parse method. A stack of open element names checks
 * that end tags match and that only one root element appears. Text runs that may straddle a refill
 * are tracked by a mark into the buffer, and the pending part is flushed before each refill.
 * Character references are decoded through a static table shared by all instances.
 */
package com.seldevia.ucf.common.simplexml.impl;

import org.apache.xerces.util.XMLChar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Stack;

public class SimpleXMLParser {
    private ISimpleContentHandler m_contentHandler;
    private Reader m_reader;
    /**
     * Names of elements opened but not yet closed, innermost on top; parseEndOfElement pops it to
     * match end tags, and its size picks whitespace or body context for the text between tags.
     */
    private Stack m_elementStack;
    private int m_line;
    /**
     * Set at the first start tag; together with an empty stack it marks any later start tag as a
     * second root element.
     */
    private boolean m_foundFirstElement;

    /**
     * Chunk of decoded characters read from the stream. Handler calls receive slices of this
     * array, and the next refill overwrites them, so a handler that keeps text must copy it.
     */
    private char[] m_buf;
    /**
     * Two-character scratch array for single characters and decoded references; two slots fit a
     * surrogate pair.
     */
    private char[] m_buf1;
    /**
     * Index of the next character to read in m_buf, one past the character most recently consumed.
     */
    private int m_cursor;
    /**
     * Number of valid characters in m_buf, or -1 once the reader has reported end of stream.
     */
    private int m_fillSize;
    /**
     * Start index of a text run not yet delivered, or -1 when no run is open; processWhitespaces
     * and processElementBody require -1 on entry.
     */
    private int m_mark;
    /**
     * Selects the handler method that notifyClient uses for the marked run.
     */
    private int m_context;

    private static final int WHITESPACE_CONTEXT = 1;
    private static final int BODY_CONTEXT = 2;
    private static final int COMMENT_CONTEXT = 3;
    private static final int BUFFER_SIZE = 4096;
    /**
     * Line feed; each one consumed increments m_line, which supplies the line numbers in error
     * messages.
     */
    private static final char END_OF_LINE = 10;
    private static final String HEX_CHAR_REF_PREFIX = "&#x";
    private static final String DEC_CHAR_REF_PREFIX = "&#";

    public SimpleXMLParser() {
    }

    /**
     * Must be called before parse, because parse calls the handler directly.
     */
    public void setContentHandler(ISimpleContentHandler handler) {
        m_contentHandler = handler;
    }

    public ISimpleContentHandler getContentHandler() {
        return m_contentHandler;
    }

    /**
     * End of stream inside text, an end tag or a processing instruction surfaces here as
     * IOException, while an unfinished start tag or comment, or open elements at the end, surface
     * as SAXException from the inner methods. endDocument is reached only when parsing returns
     * normally.
     */
    public void parse(InputStream input) throws IOException, SAXException {
        if (input == null) {
            throw new IllegalArgumentException(
                    "input could not be a null.");
        }
        m_contentHandler.startDocument();
        init(input);
        try {
            parseNextElement();
        } catch (EndOfStreamException e) {
            throw new IOException("End of stream.");
        }
        m_contentHandler.endDocument();
    }

    /**
     * Each pass delivers the whitespace before the next construct, then any text up to a '<'. It
     * then dispatches on the character after '<': '!' comment, '/' end tag, '?' processing
     * instruction, anything else a start tag whose first name character is that one.
     */
    private void parseNextElement() throws IOException, SAXException,
            EndOfStreamException {
        while (true) {
            char ch;
            try {
                ch = processWhitespaces(true);
            } catch (EndOfStreamException e) {
                // End of stream is the normal way out, but only with no element open; a stream
                // holding only whitespace, or nothing at all, ends with no element event.
                if (m_elementStack.size() > 0) {
                    throw new SAXException(
                            "Found end of the stream but "
                                    + "there are open elements.");
                }
                return;
            }
            // Non-whitespace other than '<' is text, allowed only inside an element;
            // processElementBody consumes it up to and including the next '<' and returns that
            // '<'.
            if (ch != '<') {
                if (m_elementStack.size() == 0) {
                    throw new SAXException(
                            "Invalid xml format. "
                                    + "Found wrong character '" + ch
                                    + "' at line # " + getCurrentPos() + ".");
                }
                ch = processElementBody(ch);
            }
            // In both branches the cursor now sits just past '<', so this reads the character that
            // picks the construct.
            ch = readChar();
            if (ch == '!') {
                parseComment();
                continue;
            }
            if (ch == '/') {
                parseEndOfElement();
                continue;
            }
            if (ch == '?') {
                parseProcessingInstruction();
                continue;
            }
            parseElement(ch);
        }
    }

    /**
     * The target runs up to the first whitespace or '?', so "<?name?>" has no data. The
     * content must be name="value" pairs. It is reported rebuilt, with every value in double
     * quotes and references decoded, so the data is not the raw text.
     */
    private void parseProcessingInstruction() throws EndOfStreamException,
            IOException, SAXException {
        StringBuffer piTargetBuffer = new StringBuffer();
        char ch;
        // The character that stops the target stays in ch for the loop below; "<? a='1'?>"
        // therefore has an empty target.
        while (!Character.isWhitespace(ch = readChar()) && ch != '?') {
            piTargetBuffer.append(ch);
        }
        SimpleAttributes attrs = new SimpleAttributes();
        while (true) {
            // Whitespace between pairs is optional, because ch is forced to ' ' after each pair
            // and the next pass always skips ahead to the next real character.
            if (Character.isWhitespace(ch)) {
                ch = skipWhitespaces();
            }
            if (ch == '?') {
                ch = readChar();
                if (ch != '>') {
                    throw new SAXException(
                            "Invalid processing instruction. "
                                    + "Found wrong character '" + ch
                                    + "' at line # " + getCurrentPos() + ".");
                }

                // A target equal to "xml" in any letter case is the XML declaration; it is
                // consumed and reported to no handler method.
                boolean isXMLPI = false;
                if (piTargetBuffer.length() == 3) {
                    ch = piTargetBuffer.charAt(0);
                    char ch2 = piTargetBuffer.charAt(1);
                    char ch3 = piTargetBuffer.charAt(2);
                    if ((ch == 'x' || ch == 'X') && (ch2 == 'm' || ch2 == 'M')
                            && (ch3 == 'l' || ch3 == 'L')) {
                        isXMLPI = true;
                    }
                }
                if (!isXMLPI) {
                    StringBuffer dataBuffer = new StringBuffer();
                    int len = attrs.getLength();
                    for (int i = 0; i < len; i++) {
                        if (i != 0) {
                            dataBuffer.append(' ');
                        }
                        dataBuffer.append(attrs.getName(i)).append("=\"").append(
                                attrs.getValue(i)).append('"');
                    }
                    m_contentHandler.processingInstruction(piTargetBuffer
                            .toString(), dataBuffer.toString());
                }
                return;
            }
            parseAttribute(attrs, ch);
            ch = ' ';
        }
    }

    /**
     * The first character after '<' is already read and starts the name unchecked; readWord
     * collects the rest. Any end of stream inside the tag becomes a SAXException here.
     */
    private void parseElement(char ch) throws IOException, SAXException {
        try {
            StringBuffer name = new StringBuffer(16);
            // An empty stack after the first element means the root has already closed, so this
            // start tag would be a second root.
            if (m_elementStack.size() == 0 && m_foundFirstElement) {
                throw new SAXException("Invalid xml format. "
                        + "Found second root element at line # "
                        + getCurrentPos() + ".");
            }
            m_foundFirstElement = true;
            name.append(ch);
            ch = readWord(name);
            SimpleAttributes attributes = new SimpleAttributes();
            // Loops over attributes until '>' or "/>". Setting ch to ' ' after each attribute
            // makes the next pass skip ahead, which also accepts an attribute directly after a
            // closing quote, as in a='1'b='2'.
            while (true) {
                if (Character.isWhitespace(ch)) {
                    ch = skipWhitespaces();
                }
                // Only a normal start tag is pushed, so its end tag can be matched later.
                if (ch == '>') {
                    m_contentHandler.startElement(name.toString(), attributes);
                    m_elementStack.push(name.toString());
                    return;
                }
                // An empty-element tag such as "<br/>" reports start and end together and never
                // touches the stack; '/' must be directly followed by '>'.
                if (ch == '/') {
                    ch = readChar();
                    if (ch == '>') {
                        m_contentHandler.startElement(name.toString(),
                                attributes);
                        m_contentHandler.endElement(name.toString());
                        return;
                    }
                    throw new SAXException("Invalid element format. "
                            + "Found wrong character '" + ch + "' at line # "
                            + getCurrentPos() + ".");
                }
                parseAttribute(attributes, ch);
                ch = ' ';
            }
        } catch (EndOfStreamException e) {
            throw new SAXException("Invalid element -- End of stream.");
        }
    }

    /**
     * The name must be directly followed by '>', so "</a >" fails on the space. The popped name
     * must equal the end-tag name exactly, letter case included.
     */
    private void parseEndOfElement() throws EndOfStreamException, SAXException,
            IOException {
        StringBuffer name = new StringBuffer(16);
        char ch = readWord(name);
        if (ch != '>') {
            throw new SAXException("Invalid end of element format. "
                    + "Found wrong character '" + ch + "' at line # "
                    + getCurrentPos() + ".");
        }
        String currentElement = (String) m_elementStack.pop();
        if (!name.toString().equals(currentElement)) {
            throw new SAXException("Expected end of '" + currentElement
                    + "' element, but found end of '" + name + "' element at "
                    + "line # " + getCurrentPos() + ".");
        }
        m_contentHandler.endElement(currentElement);
    }

    /**
     * The caller passes the first name character, already read. Whitespace is allowed on both
     * sides of '=', and the value may use either quote, the other kind being plain text inside it;
     * for a='x"y' the value is x"y.
     */
    private void parseAttribute(SimpleAttributes attributes, char ch)
            throws EndOfStreamException, SAXException, IOException {
        StringBuffer name = new StringBuffer(16);
        StringBuffer value = new StringBuffer(32);
        name.append(ch);
        ch = readWord(name);
        if (Character.isWhitespace(ch)) {
            ch = skipWhitespaces();
        }
        if (ch != '=') {
            throw new SAXException("Invalid element format. Found wrong "
                    + "character '" + ch + "' at line # " + getCurrentPos()
                    + ".");
        }
        // skipWhitespaces always consumes at least one character, here the one after '='.
        ch = skipWhitespaces();
        if (ch != '"' && ch != '\'') {
            throw new SAXException("Invalid element format. Found wrong "
                    + "character '" + ch + "' at line # " + getCurrentPos()
                    + ".");
        }
        ch = processAttrValue(ch, value);
        attributes.add(name.toString(), value.toString());
    }

    /**
     * startComment is reported before the two dashes are checked, so input such as "<!x" gives a
     * startComment with no endComment before the SAXException.
     */
    private void parseComment() throws IOException, SAXException {
        try {
            m_contentHandler.startComment();
            char ch = readChar();
            if (ch != '-') {
                throw new SAXException("Invalid comment format. "
                        + "Found wrong character '" + ch + "' at line # "
                        + getCurrentPos() + ".");
            }
            ch = readChar();
            if (ch != '-') {
                throw new SAXException("Invalid comment format. "
                        + "Found wrong character '" + ch + "' at line # "
                        + getCurrentPos() + ".");
            }
            findEndOfComment();
            m_contentHandler.endComment();
        } catch (EndOfStreamException e) {
            throw new SAXException("Invalid comment format -- End of stream.");
        }
    }

    /**
     * Streams the comment text to the handler as it is read, using the mark for plain runs and
     * single-character calls for dashes that turn out not to end the comment. A dash run ends the
     * comment only when '>' follows it, so "--" without '>' is passed on as text.
     */
    private void findEndOfComment() throws IOException, EndOfStreamException,
            SAXException {
        setMark(COMMENT_CONTEXT);
        char ch;
        while (true) {
            ch = readChar();
            if (ch == '-') {
                // Delivers the run before this dash; the dash itself is held back until the next
                // character shows whether "--" begins.
                notifyClient();
                ch = readChar();
                setMark(COMMENT_CONTEXT);
                // A lone dash, as in "a-b", is sent as a dash followed by the next character, and
                // the new mark starts after that character.
                if (ch != '-') {
                    notifyClient(45);
                    notifyClient(ch);
                    continue;
                }
                // Skips further dashes with the mark still just after the second one. For "--->"
                // the final notifyClient delivers the third dash as text; for "---x" the branch
                // below sends the third dash, then two dashes and x.
                ch = findNonMatchedCharacter('-');
                if (ch != '>') {
                    notifyClient();
                    setMark(COMMENT_CONTEXT);
                    notifyClient(45);
                    notifyClient(45);
                    notifyClient(ch);
                    continue;
                }
                // Sends any dashes beyond the closing two and clears the mark, which
                // processWhitespaces requires to be -1 on its next call.
                notifyClient();
                break;
            }
        }
    }

    /**
     * Consumes letters, digits and the characters _ - . : %, appends them to sb and returns the
     * first other character, already consumed. For "abc def" it appends "abc" and returns ' '. At
     * each buffer end the part read so far is appended before the refill, so a name split across
     * chunks stays whole.
     */
    private char readWord(StringBuffer sb) throws IOException, SAXException,
            EndOfStreamException {
        do {
            int beginPos = m_cursor;
            while (m_cursor < m_fillSize) {
                char ch = m_buf[m_cursor++];
                if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-'
                        && ch != '.' && ch != ':' && ch != '%') {
                    if (ch == END_OF_LINE) {
                        m_line++;
                    }
                    sb.append(m_buf, beginPos, m_cursor - beginPos - 1);
                    return ch;
                }
            }
            sb.append(m_buf, beginPos, m_cursor - beginPos);
            fillBuffer();
        } while (m_fillSize != -1 && m_cursor != m_fillSize);
        throw new EndOfStreamException();
    }

    /**
     * Reads past whitespace and returns the first other character. With notifyClient true the
     * skipped run is marked and delivered, as ignorable whitespace outside the root element and as
     * characters inside one; a refill midway flushes the part read so far.
     */
    private char processWhitespaces(boolean notifyClient) throws IOException,
            EndOfStreamException, SAXException {
        if (m_mark != -1) {
            throw new RuntimeException("Internal error. "
                    + "Mark is not -1 when processWhitespaces was called.");
        }
        if (notifyClient) {
            setMark(m_elementStack.size() == 0 ? WHITESPACE_CONTEXT
                    : BODY_CONTEXT);
        }
        char ch;
        do {
            ch = readChar();
        } while (Character.isWhitespace(ch));
        if (notifyClient) {
            // notifyClient leaves out the non-whitespace character just read, so only whitespace
            // is delivered.
            notifyClient();
        }
        return ch;
    }

    /**
     * Unlike processWhitespaces, the skipped characters are dropped and no handler method is
     * called. It reads m_buf directly, counts the line feeds it skips and consumes the character
     * it returns.
     */
    private char skipWhitespaces() throws IOException, EndOfStreamException,
            SAXException {
        while (true) {
            char ch;
            while (m_cursor < m_fillSize) {
                ch = m_buf[m_cursor++];
                if (!Character.isWhitespace(ch)) {
                    return ch;
                }
                if (ch == END_OF_LINE) {
                    m_line++;
                }
            }
            fillBuffer();
            if (m_fillSize == -1 || m_cursor == m_fillSize) {
                throw new EndOfStreamException();
            }
        }
    }

    /**
     * Delivers element text through characters up to the next '<', decoding references on the way,
     * and returns the '<'. Text goes out in pieces: before each reference, each decoded reference
     * alone, at each buffer end and before '<'. Some calls can have zero length, as at a '<' right
     * after a reference's ';'.
     */
    private char processElementBody(char ch) throws IOException,
            EndOfStreamException, SAXException {
        if (m_mark != -1) {
            throw new RuntimeException("Internal error. Mark is not -1 "
                    + "when processElementBody was called.");
        }
        StringBuffer encodedChar = null;
        // Stepping back makes the loop re-read ch as the start of the text run. A leading '&'
        // gives an empty run before it.
        m_cursor--;
        do {
            int beginPos = m_cursor;
            while (m_cursor < m_fillSize) {
                ch = m_buf[m_cursor++];
                if (ch == END_OF_LINE) {
                    m_line++;
                }
                if (ch != '<') {
                    if (ch == '&') {
                        // A second '&' before any ';' means the first reference was never closed,
                        // as in "&a&b;".
                        if (encodedChar != null) {
                            throw new SAXException(
                                    "Invalid character encoding format. "
                                            + "Found wrong character '" + ch
                                            + "' at line # " + getCurrentPos()
                                            + ".");
                        }
                        // Text before the '&' is delivered first. The -1 excludes the '&' itself.
                        // When the text starts with '&', toCopy is 0 and nothing is sent.
                        int toCopy = m_cursor - beginPos - 1;
                        if (toCopy > 0) {
                            m_contentHandler.characters(m_buf, beginPos, toCopy);
                        }
                        beginPos = m_cursor;
                        encodedChar = new StringBuffer();
                        encodedChar.append(ch);
                    } else if (encodedChar != null) {
                        // For "&lt;" the collected "&lt" decodes to "<" and is sent from m_buf1 as
                        // one character; a code point outside the basic plane decodes to two chars
                        // and is sent as a pair.
                        if (ch == ';') {
                            String specChar = decodeCharRef(encodedChar
                                    .toString());
                            if (specChar == null) {
                                throw new SAXException(
                                        "Invalid character encoding format. "
                                                + "Found wrong character '"
                                                + encodedChar + "' "
                                                + "at line # " + getCurrentPos()
                                                + ".");
                            }
                            m_buf1[0] = specChar.charAt(0);
                            if (specChar.length() == 1) {
                                m_contentHandler.characters(m_buf1, 0, 1);
                            } else {
                                m_buf1[1] = specChar.charAt(1);
                                m_contentHandler.characters(m_buf1, 0, 2);
                            }
                            beginPos = m_cursor;
                            encodedChar = null;
                        } else {
                            encodedChar.append(ch);
                        }
                    }
                } else {
                    // A '<' inside an unfinished reference such as "&amp<" is rejected rather than
                    // emitted literally.
                    if (encodedChar != null) {
                        throw new SAXException(
                                "Invalid character encoding format. "
                                        + "Found wrong character '" + ch
                                        + "' at line # " + getCurrentPos()
                                        + ".");
                    }
                    m_contentHandler.characters(m_buf, beginPos, m_cursor
                            - beginPos - 1);
                    beginPos = m_cursor;
                    return ch;
                }
            }
            // Inside an unfinished reference nothing is sent at the buffer end; its characters are
            // already held in encodedChar, so a reference split across chunks still decodes.
            if (encodedChar == null) {
                m_contentHandler.characters(m_buf, beginPos, m_cursor - beginPos);
            }
            fillBuffer();
        } while (m_fillSize != -1 && m_cursor != m_fillSize);
        throw new EndOfStreamException();
    }

    /**
     * Follows the scheme of processElementBody, but the text goes into sb instead of the handler,
     * and the run ends at the quote character target, which is consumed and returned. A '<' in the
     * value is kept as plain text.
     */
    private char processAttrValue(char target, StringBuffer sb)
            throws IOException, EndOfStreamException, SAXException {
        StringBuffer encodedChar = null;
        do {
            int beginPos = m_cursor;
            while (m_cursor < m_fillSize) {
                char ch = m_buf[m_cursor++];
                if (ch != target) {
                    if (ch == '&') {
                        if (encodedChar != null) {
                            throw new SAXException(
                                    "Invalid character encoding format. "
                                            + "Found wrong character '" + ch
                                            + "' at line # " + getCurrentPos()
                                            + ".");
                        }
                        int toCopy = m_cursor - beginPos - 1;
                        if (toCopy > 0) {
                            sb.append(m_buf, beginPos, toCopy);
                        }
                        beginPos = m_cursor;
                        encodedChar = new StringBuffer();
                        encodedChar.append(ch);
                    } else if (encodedChar == null) {
                        if (ch == END_OF_LINE) {
                            m_line++;
                        }
                    } else {
                        if (ch == ';') {
                            String specChar = decodeCharRef(encodedChar
                                    .toString());
                            if (specChar == null) {
                                throw new SAXException(
                                        "Invalid character encoding format. "
                                                + "Found wrong character '"
                                                + encodedChar + "' "
                                                + "at line # " + getCurrentPos()
                                                + ".");
                            }
                            // The reference is replaced by its decoded text; for a="x&amp;y" the
                            // value becomes x&y.
                            sb.append(specChar);
                            encodedChar = null;
                            beginPos = m_cursor;
                            continue;
                        }
                        if (ch == END_OF_LINE) {
                            m_line++;
                        }
                        encodedChar.append(ch);
                        continue;
                    }
                } else {
                    // The closing quote cannot end an unfinished reference; "&amp" with no ';' is
                    // an error.
                    if (encodedChar != null) {
                        throw new SAXException(
                                "Invalid character encoding format. "
                                        + "Found wrong character '" + ch
                                        + "' at line # " + getCurrentPos()
                                        + ".");
                    }
                    sb.append(m_buf, beginPos, m_cursor - beginPos - 1);
                    return ch;
                }
            }
            // Text up to the buffer end is saved before the refill overwrites it; inside a
            // reference the characters are already in encodedChar.
            if (encodedChar == null) {
                sb.append(m_buf, beginPos, m_cursor - beginPos);
            }
            fillBuffer();
        } while (m_fillSize != -1 && m_cursor != m_fillSize);
        throw new EndOfStreamException();
    }

    /**
     * charRef includes the '&' but not the ';'. For example, "&#x41" is parsed as hex 0x41 = 65,
     * and "&#65" as decimal 65; both give "A". Named references other than the five predefined
     * ones, unparsable numbers and code points that XMLChar rejects give null. Every valid numeric
     * reference decoded is added to the shared static table, so the table grows with each distinct
     * reference seen.
     */
    private String decodeCharRef(String charRef) {
        String specChar = (String) s_specChars.get(charRef);
        if (specChar == null) {
            int value = -1;
            try {
                // The prefix test is case-sensitive, so "&#X41" falls to the decimal branch, fails
                // to parse "X41" and yields null.
                if (charRef.startsWith("&#x")) {
                    value = Integer.parseInt(charRef.substring(3), 16);
                } else if (charRef.startsWith("&#")) {
                    value = Integer.parseInt(charRef.substring(2), 10);
                }
            } catch (NumberFormatException ignore) {
                // do nothing
            }
            if (value != -1 && XMLChar.isValid(value)) {
                // characters outside the basic plane need a surrogate pair
                if (XMLChar.isSupplemental(value)) {
                    // For 0x1F600, value minus 0x10000 is 0xF600, giving a high surrogate of
                    // 0xD800 + 0x3D = 0xD83D and a low one of 0xDC00 + 0x200 = 0xDE00.
                    specChar = Character.toString(XMLChar.highSurrogate(value))
                            + Character.toString(XMLChar.lowSurrogate(value));
                } else {
                    specChar = Character.toString((char) value);
                }
                s_specChars.put(charRef, specChar);
            }
        }
        return specChar;
    }

    /**
     * Consumes every repeat of target and returns the first different character, also consumed;
     * readChar counts any line feeds.
     */
    private char findNonMatchedCharacter(char target) throws IOException,
            EndOfStreamException, SAXException {
        char ch;
        do {
            ch = readChar();
        } while (ch == target);
        return ch;
    }

    /**
     * Returns the next character, refilling first when the buffer is used up, and that refill
     * flushes any marked run. Throws EndOfStreamException once the reader gives nothing more.
     */
    private char readChar() throws EndOfStreamException, IOException,
            SAXException {
        if (m_cursor == m_fillSize) {
            fillBuffer();
            if (m_fillSize == -1 || m_cursor == m_fillSize) {
                throw new EndOfStreamException();
            }
        }
        char ch = m_buf[m_cursor++];
        if (ch == END_OF_LINE) {
            m_line++;
        }
        return ch;
    }

    /**
     * Refilling after -1 has been seen is an internal error. The pending marked run is sent before
     * m_buf is overwritten, then the reader fills up to 4096 chars and m_fillSize gets the count
     * or -1.
     */
    private void fillBuffer() throws IOException, SAXException {
        if (m_fillSize == -1) {
            throw new RuntimeException(
                    "Logical error. Attempt to read after end of stream.");
        }
        notifyClientOnRefillBuffer();
        m_fillSize = m_reader.read(m_buf);
        m_cursor = 0;
    }

    /**
     * Sends the marked run up to, but not including, the character just read, then clears the
     * mark. With mark 10, after two spaces and an 'x' the cursor is 13; size is 12 - 10 = 2, so
     * only the spaces go out. The cursor is stepped back only for the size and then restored.
     */
    private void notifyClient() throws SAXException {
        if (m_mark == -1) {
            throw new RuntimeException(
                    "Logical error. Mark is not set in the notifyClient.");
        }
        m_cursor--;
        int size = m_cursor - m_mark;
        if (size > 0) {
            notifyClient(m_buf, m_mark, size);
        }
        m_cursor++;
        m_mark = -1;
    }

    /**
     * Routes a run to the handler method chosen by m_context.
     */
    private void notifyClient(char buf[], int mark, int size)
            throws SAXException {
        switch (m_context) {
        case WHITESPACE_CONTEXT:
            m_contentHandler.ignorableWhitespace(buf, mark, size);
            break;

        case BODY_CONTEXT:
            m_contentHandler.characters(buf, mark, size);
            break;

        case COMMENT_CONTEXT:
            // start comment is handled via the corresponding method
            m_contentHandler.comment(buf, mark, size);
            break;

        default:
            throw new RuntimeException("Logical error. Unknown context.");
        }
    }

    /**
     * Runs before each refill. The run from the mark to the buffer end is delivered and the mark
     * set to 0, because the run resumes at the start of the new chunk; with no mark set nothing
     * happens.
     */
    private void notifyClientOnRefillBuffer() throws SAXException {
        if (m_mark != -1) {
            int size = m_cursor - m_mark;
            if (size > 0) {
                notifyClient(m_buf, m_mark, size);
            }
            m_mark = 0;
        }
    }

    /**
     * Sends one character under the current context; findEndOfComment uses it for the dashes it
     * held back and the character after them.
     */
    private void notifyClient(int ch) throws SAXException {
        m_buf1[0] = (char) ch;
        notifyClient(m_buf1, 0, 1);
    }

    /**
     * Starts a run at the cursor, the next character to be read, and records which handler method
     * will receive it.
     */
    private void setMark(int context) {
        m_mark = m_cursor;
        m_context = context;
    }

    /**
     * Only the line number is reported, with no column.
     */
    private String getCurrentPos() {
        return "" + m_line;
    }

    /**
     * Resets all per-parse state, so one instance can parse several streams in turn; lines are
     * counted from 1.
     */
    private void init(InputStream input) throws UnsupportedEncodingException {
        m_line = 1;
        m_buf = new char[BUFFER_SIZE];
        m_cursor = 0;
        // A fill size equal to the cursor makes the first readChar refill before reading.
        m_fillSize = 0;
        m_mark = -1;
        m_context = WHITESPACE_CONTEXT;
        m_buf1 = new char[2];
        m_foundFirstElement = false;
        try {
            // try to use standard UTF-8
            m_reader = new InputStreamReader(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // fall back to the alternate encoding name
            m_reader = new InputStreamReader(input, "UTF8");
        }
        m_elementStack = new Stack();
    }

    /**
     * Maps a reference without its ';' to the text it decodes to. It is seeded with the five
     * predefined entities and extended by decodeCharRef, and as a static field it is shared by
     * every parser instance.
     */
    private static Hashtable s_specChars;
    static {
        s_specChars = new Hashtable();

        s_specChars.put("&quot", "\"");
        s_specChars.put("&gt", ">");
        s_specChars.put("&lt", "<");
        s_specChars.put("&amp", "&");
        s_specChars.put("&apos", "'");
    }
}
