/*
 * Reads XML text from a byte stream decoded as UTF-8 and reports what it finds to an
 * ISimpleContentHandler as callbacks for characters, ignorable whitespace, comments and processing
 * instructions. All reading goes through one 4096-char buffer, a cursor into it and the count of
 * valid chars. The readers advance the cursor and call fillBuffer when it reaches the fill size,
 * and they throw EndOfStreamException once the reader is exhausted. A section that may span
 * refills is bracketed by a mark: setMark records its start and context,
 * notifyClientOnRefillBuffer flushes the part read so far before each refill, and notifyClient
 * flushes the rest. A static table decodes entity and character references, and a newline count
 * supplies the line number in error messages.
 */
package com.seldevia.ucf.common.simplexml.impl;

import com.seldevia.ucf.aspects.Tracing;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SimpleXMLParser
{
    // the handler which receives the parse events
    private ISimpleContentHandler m_contentHandler;

    // the reader this parser reads data from
    private Reader m_reader;

    // the stack of element names which is used to
    // make sure the proper nesting of the started/ended elements.
    private Stack m_elementStack;

    // The following member are used for input buffer management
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

    // This flag indicates the current parsing context
    // an auxillary variable used to keep the context of what we are
    // expecting: 1 - ignorable whitespace, 2 - character data, 3 - a comment
    private int m_context;

    /**
     * Context codes passed to setMark and switched on in notifyClient(char[],int,int). Code 1 goes
     * to ignorableWhitespace, 2 to characters and 3 to comment.
     */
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

	// Predefined entity references and the characters they stand for
	static {
		// Keys keep the leading '&' but not the ';', because callers collect a reference up to the
		// ';' and look it up without it. For example "&amp;" is looked up as "&amp" and yields
		// "&". decodeCharRef also adds each decoded numeric reference to this static table, so the
		// table is shared by all parser instances.
		s_specChars = new Hashtable();
		s_specChars.put("&quot", "\"");
		s_specChars.put("&gt", ">");
		s_specChars.put("&lt", "<");
		s_specChars.put("&amp", "&");
		s_specChars.put("&apos", "\'");
	}

    /**
     * Expects the cursor on the first character of the target name. It reads the target up to
     * whitespace or '?', then reads name/value pairs with parseAttribute until '?'. It requires
     * '>' right after the '?' and reports targets other than xml to the handler, with the pairs
     * rebuilt as the data string.
     */
    private void parseProcessingInstruction()
            throws EndOfStreamException, IOException, SAXException {
        StringBuffer targetSB = new StringBuffer();
        char ch;
        // the target name runs up to the first whitespace or '?'
        while(!Character.isWhitespace(ch = readChar()) && ch != '?')
            targetSB.append(ch);
        SimpleAttributes attributes = new SimpleAttributes();
        // ch holds the next unconsumed character on each pass. Setting it to a space after an
        // attribute makes the next pass call skipWhitespaces, which reads the following character
        // from the buffer.
        while(true)
        {
            if(Character.isWhitespace(ch))
                ch = skipWhitespaces();
            // If the target ended at '?', the loop stops here at once and no attributes are
            // parsed.
            if(ch == '?')
                break;
            parseAttribute(attributes, ch);
            ch = ' ';
        }
        // The '?' must be followed directly by '>'. For example "<?pi a='1'? >" fails here, and
        // the message carries the current line number.
        ch = readChar();
        if(ch != '>')
        {
            String msg = (new StringBuilder()).append("Invalid processing instruction. Found wrong character '").append(ch).append("' at line # ").append(getCurrentPos()).append(".").toString();
            throw new SAXException(msg);
        }
        // A target equal to "xml" in any letter case, such as the document declaration, is checked
        // for syntax but never passed to the handler.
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
            // The data is rebuilt from the parsed pairs, not copied from the input. Pairs are
            // joined by single spaces and each value is wrapped in double quotes, so the original
            // spacing and quote style are not kept.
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

	/**
	 * Expects the cursor just after the comment opener. It streams the comment text in context 3
	 * up to "-->" and leaves the cursor after the '>'. Each '-' flushes the text before it and
	 * restarts the mark, so dashes are examined one by one without losing buffered text.
	 */
	private void findEndOfComment() throws IOException, EndOfStreamException, SAXException
    {
        setMark(3);
        while(true)
        {
            char tmpChar = readChar();
            if(tmpChar != '-')
                continue;

            // notifyClient leaves out the last read char, so this sends the text before the dash
            // and clears the mark.
            notifyClient();
            tmpChar = readChar();
            // The mark is set after the character that follows the dash, so that character is
            // outside the buffered range and must be sent on its own.
            setMark(3);
            if(tmpChar != '-')
            {
                // a single dash is ordinary comment text
                notifyClient('-');
                // For example, "a-b" produces comment callbacks "a", "-" and "b", and reading then
                // continues from the new mark.
                notifyClient(tmpChar);
                continue;
            }

            // Skips any further dashes. They remain in the marked range and are flushed by the
            // notifyClient call in either branch below.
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

            // For "--->" this sends the third dash as comment text, then clears the mark with the
            // cursor just past '>'.
            notifyClient();
            return;
        }
    }
	
	 /**
	  * Appends the name characters (letters, digits, '_', '-', '.', ':', '%') to wordBuffer and
	  * returns the first character that is not one of them. That character is already consumed.
	  * The word may span refills, and EndOfStreamException is thrown if the stream ends inside it.
	  */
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
                 // Only the terminator can be a newline, because name characters never are.
                 if(ch == '\n')
                     m_line++;
                 // The post-increment already passed the terminator, so the -1 leaves it out of
                 // the word.
                 wordBuffer.append(m_buf, beginPos, (m_cursor - beginPos) - 1);
                 return ch;
             }
         }
         
         // The rest of the buffer is all word text. It is copied before fillBuffer overwrites
         // m_buf from index 0.
         wordBuffer.append(m_buf, beginPos, m_cursor - beginPos);
         fillBuffer();
     } while(m_fillSize != -1 && m_cursor != m_fillSize);
     
     throw new EndOfStreamException();
 }
	 
	/**
	 * Consumes whitespace and returns the first non-whitespace character, already consumed. The
	 * mark must not be set on entry. With toMark, the skipped whitespace is reported as
	 * ignorableWhitespace (context 1) while m_elementStack is empty, or as characters (context 2)
	 * inside an element.
	 */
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

	        // notifyClient leaves out the returned character. For example "  \n<" reports three
	        // whitespace chars and returns '<'.
	        if (toMark)
	            notifyClient();
	        return ch;
	    }

    /**
     * Static join point descriptors passed with a JoinPoint to the Tracing before, afterReturning
     * and afterThrowing calls. ajc$tjp_82 and ajc$tjp_83 identify call sites in skipWhitespaces,
     * and ajc$tjp_84 to ajc$tjp_97 identify call sites in processElementBody.
     */
    private static final JoinPoint.StaticPart ajc$tjp_82;
    private static final JoinPoint.StaticPart ajc$tjp_83;
    private static final JoinPoint.StaticPart ajc$tjp_84;
    private static final JoinPoint.StaticPart ajc$tjp_85;
    private static final JoinPoint.StaticPart ajc$tjp_86;
    private static final JoinPoint.StaticPart ajc$tjp_87;
    private static final JoinPoint.StaticPart ajc$tjp_88;
    private static final JoinPoint.StaticPart ajc$tjp_89;
    private static final JoinPoint.StaticPart ajc$tjp_90;
    private static final JoinPoint.StaticPart ajc$tjp_91;
    private static final JoinPoint.StaticPart ajc$tjp_92;
    private static final JoinPoint.StaticPart ajc$tjp_93;
    private static final JoinPoint.StaticPart ajc$tjp_94;
    private static final JoinPoint.StaticPart ajc$tjp_95;
    private static final JoinPoint.StaticPart ajc$tjp_96;
    private static final JoinPoint.StaticPart ajc$tjp_97;

    /**
     * Consumes whitespace and returns the first other character, scanning m_buf directly and
     * counting newlines for error messages. The buffer refill and the creation of the
     * end-of-stream exception are wrapped in Tracing calls.
     */
    private char skipWhitespaces() throws IOException, EndOfStreamException, SAXException {
        while (true) {
            if (this.m_cursor < this.m_fillSize) {
                char ch = this.m_buf[this.m_cursor];
                this.m_cursor++;
                if (Character.isWhitespace(ch)) {
                    if (ch == '\n') {
                        this.m_line++;
                    }
                } else {
                    return ch;
                }
            } else {
                // Each traced call in this method and in processElementBody follows the same
                // steps: build a JoinPoint, call Tracing's before, make the call, then call
                // afterReturning with the result (null for a void call). On any Throwable it calls
                // afterThrowing and rethrows the same Throwable.
                JoinPoint fillPoint = Factory.makeJP(ajc$tjp_82, this, this);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_82, fillPoint);
                    fillBuffer();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_82, fillPoint);
                } catch (Throwable th) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_82, fillPoint);
                    throw th;
                }
                // fillBuffer sets m_fillSize to -1 at end of stream and resets the cursor to 0. If
                // either condition holds, no new character arrived.
                if (this.m_fillSize == -1 || this.m_cursor == this.m_fillSize) {
                    JoinPoint endPoint = Factory.makeJP(ajc$tjp_83, this, null);
                    EndOfStreamException endOfStreamException;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_83, endPoint);
                        endOfStreamException = new EndOfStreamException();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endOfStreamException, ajc$tjp_83, endPoint);
                    } catch (Throwable th) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_83, endPoint);
                        throw th;
                    }
                    throw endOfStreamException;
                }
            }
        }
    }

    /**
     * Reports element text via characters from the given character up to '<', decoding references
     * as it goes, and returns the consumed '<'. The mark must be unset, because text is sent
     * straight from m_buf. Each pending run is flushed before a refill overwrites it. Example
     * "a&lt;b<" starting at 'a': "a" is sent, then "<" decoded from m_buf1, then "b", and '<' is
     * returned.
     */
    private char processElementBody(char ch) throws IOException, EndOfStreamException, SAXException {
        if (this.m_mark != -1) {
            throw new RuntimeException("Internal error. Mark is not -1 when processElementBody was called.");
        }
        // Collects a character reference from '&' up to ';' before it is decoded.
        StringBuffer encodedChar = null;
        // A plain first character is stepped back so the loop reads it again and it falls inside
        // the first reported run. A leading '&' or '<' stays consumed and is handled by the first
        // pass.
        if (ch != '&' && ch != '<') {
            this.m_cursor--;
        }
        // ch holds the last character read. Each inner pass acts on it and then reads the next
        // one, so the pending run is beginPos up to the cursor minus that one character.
        while (true) {
            int beginPos = this.m_cursor;
            while (this.m_cursor < this.m_fillSize) {
                if (ch != '<') {
                    if (ch == '&') {
                        // A second '&' before the ';' closes the first, as in "&a&b;", is
                        // rejected.
                        if (encodedChar != null) {
                            StringBuilder builder = new StringBuilder().append("Invalid character encoding format. Found wrong character '").append(ch).append("' at line # ");
                            JoinPoint posPoint = Factory.makeJP(ajc$tjp_84, this, this);
                            String currentPos;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_84, posPoint);
                                currentPos = getCurrentPos();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(currentPos, ajc$tjp_84, posPoint);
                            } catch (Throwable th) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_84, posPoint);
                                throw th;
                            }
                            String message = builder.append(currentPos).append(".").toString();
                            JoinPoint errorPoint = Factory.makeJP(ajc$tjp_85, this, null, message);
                            SAXException saxException;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_85, errorPoint);
                                saxException = new SAXException(message);
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(saxException, ajc$tjp_85, errorPoint);
                            } catch (Throwable th) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_85, errorPoint);
                                throw th;
                            }
                            throw saxException;
                        }
                        // The -1 leaves out the '&'. Only text gathered since the last flush is
                        // sent.
                        int toCopy = this.m_cursor - beginPos - 1;
                        if (toCopy > 0) {
                            ISimpleContentHandler handler = this.m_contentHandler;
                            char[] chars = this.m_buf;
                            Object[] args = new Object[3];
                            args[0] = chars;
                            args[1] = Conversions.intObject(beginPos);
                            args[2] = Conversions.intObject(toCopy);
                            JoinPoint charsPoint = Factory.makeJP(ajc$tjp_86, this, handler, args);
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_86, charsPoint);
                                handler.characters(chars, beginPos, toCopy);
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_86, charsPoint);
                            } catch (Throwable th) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_86, charsPoint);
                                throw th;
                            }
                            beginPos = this.m_cursor;
                        }
                        // The reference is gathered outside m_buf, so a refill in the middle of it
                        // loses nothing.
                        encodedChar = new StringBuffer();
                        encodedChar.append(ch);
                    } else if (encodedChar != null) {
                        if (ch == ';') {
                            String charRef = encodedChar.toString();
                            JoinPoint decodePoint = Factory.makeJP(ajc$tjp_87, this, this, charRef);
                            String specChar;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_87, decodePoint);
                                specChar = decodeCharRef(charRef);
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(specChar, ajc$tjp_87, decodePoint);
                            } catch (Throwable th) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_87, decodePoint);
                                throw th;
                            }
                            // Names not in the table, bad numbers and invalid code points decode
                            // to null, so for example "&foo;" stops parsing.
                            if (specChar == null) {
                                StringBuilder builder = new StringBuilder().append("Invalid character encoding format. Found wrong character '").append((Object) encodedChar).append("' at line # ");
                                JoinPoint posPoint = Factory.makeJP(ajc$tjp_88, this, this);
                                String currentPos;
                                try {
                                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_88, posPoint);
                                    currentPos = getCurrentPos();
                                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(currentPos, ajc$tjp_88, posPoint);
                                } catch (Throwable th) {
                                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_88, posPoint);
                                    throw th;
                                }
                                String message = builder.append(currentPos).append(".").toString();
                                JoinPoint errorPoint = Factory.makeJP(ajc$tjp_89, this, null, message);
                                SAXException saxException;
                                try {
                                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_89, errorPoint);
                                    saxException = new SAXException(message);
                                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(saxException, ajc$tjp_89, errorPoint);
                                } catch (Throwable th) {
                                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_89, errorPoint);
                                    throw th;
                                }
                                throw saxException;
                            }
                            // A decoded value is one char, or two for a surrogate pair, which is
                            // why m_buf1 holds two chars.
                            this.m_buf1[0] = specChar.charAt(0);
                            if (specChar.length() == 1) {
                                ISimpleContentHandler handler = this.m_contentHandler;
                                char[] chars = this.m_buf1;
                                Object[] args = new Object[3];
                                args[0] = chars;
                                args[1] = Conversions.intObject(0);
                                args[2] = Conversions.intObject(1);
                                JoinPoint charsPoint = Factory.makeJP(ajc$tjp_90, this, handler, args);
                                try {
                                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_90, charsPoint);
                                    handler.characters(chars, 0, 1);
                                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_90, charsPoint);
                                } catch (Throwable th) {
                                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_90, charsPoint);
                                    throw th;
                                }
                            } else {
                                this.m_buf1[1] = specChar.charAt(1);
                                ISimpleContentHandler handler = this.m_contentHandler;
                                char[] chars = this.m_buf1;
                                Object[] args = new Object[3];
                                args[0] = chars;
                                args[1] = Conversions.intObject(0);
                                args[2] = Conversions.intObject(2);
                                JoinPoint charsPoint = Factory.makeJP(ajc$tjp_91, this, handler, args);
                                try {
                                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_91, charsPoint);
                                    handler.characters(chars, 0, 2);
                                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_91, charsPoint);
                                } catch (Throwable th) {
                                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_91, charsPoint);
                                    throw th;
                                }
                            }
                            // Text resumes right after the ';'.
                            beginPos = this.m_cursor;
                            encodedChar = null;
                        } else {
                            encodedChar.append(ch);
                        }
                    }
                    ch = this.m_buf[this.m_cursor];
                    this.m_cursor++;
                    if (ch == '\n') {
                        this.m_line++;
                    }
                    continue;
                }
                // A '<' inside an open reference, as in "&lt<", is rejected.
                if (encodedChar != null) {
                    StringBuilder builder = new StringBuilder().append("Invalid character encoding format. Found wrong character '").append(ch).append("' at line # ");
                    JoinPoint posPoint = Factory.makeJP(ajc$tjp_92, this, this);
                    String currentPos;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_92, posPoint);
                        currentPos = getCurrentPos();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(currentPos, ajc$tjp_92, posPoint);
                    } catch (Throwable th) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_92, posPoint);
                        throw th;
                    }
                    String message = builder.append(currentPos).append(".").toString();
                    JoinPoint errorPoint = Factory.makeJP(ajc$tjp_93, this, null, message);
                    SAXException saxException;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_93, errorPoint);
                        saxException = new SAXException(message);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(saxException, ajc$tjp_93, errorPoint);
                    } catch (Throwable th) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_93, errorPoint);
                        throw th;
                    }
                    throw saxException;
                }
                ISimpleContentHandler handler = this.m_contentHandler;
                char[] chars = this.m_buf;
                // The -1 leaves out the '<' that ends the text.
                int length = this.m_cursor - beginPos - 1;
                Object[] args = new Object[3];
                args[0] = chars;
                args[1] = Conversions.intObject(beginPos);
                args[2] = Conversions.intObject(length);
                JoinPoint charsPoint = Factory.makeJP(ajc$tjp_94, this, handler, args);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_94, charsPoint);
                    handler.characters(chars, beginPos, length);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_94, charsPoint);
                } catch (Throwable th) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_94, charsPoint);
                    throw th;
                }
                beginPos = this.m_cursor;
                return ch;
            }
            ISimpleContentHandler handler = this.m_contentHandler;
            char[] chars = this.m_buf;
            // The buffer is used up, so the pending run is flushed before the refill. Nothing is
            // sent while a reference is open, because its text is held in encodedChar. A last-read
            // '&' or '<' is left out, because the next pass acts on it from the new buffer.
            int length = encodedChar != null ? 0 : this.m_cursor - beginPos - ((ch == '&' || ch == '<') && this.m_cursor > beginPos ? 1 : 0);
            Object[] args = new Object[3];
            args[0] = chars;
            args[1] = Conversions.intObject(beginPos);
            args[2] = Conversions.intObject(length);
            JoinPoint charsPoint = Factory.makeJP(ajc$tjp_95, this, handler, args);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_95, charsPoint);
                handler.characters(chars, beginPos, length);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_95, charsPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_95, charsPoint);
                throw th;
            }
            // A '<' read last ends the text; the caller's readChar refills the buffer.
            if (ch == '<' && encodedChar == null) {
                return ch;
            }
            // After the refill, beginPos restarts at 0 and the pending ch is handled at the start
            // of the next pass.
            JoinPoint fillPoint = Factory.makeJP(ajc$tjp_96, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_96, fillPoint);
                fillBuffer();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_96, fillPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_96, fillPoint);
                throw th;
            }
            if (this.m_fillSize != -1 && this.m_cursor != this.m_fillSize) {
                continue;
            }
            JoinPoint endPoint = Factory.makeJP(ajc$tjp_97, this, null);
            EndOfStreamException endOfStreamException;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_97, endPoint);
                endOfStreamException = new EndOfStreamException();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endOfStreamException, ajc$tjp_97, endPoint);
            } catch (Throwable th) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_97, endPoint);
                throw th;
            }
            throw endOfStreamException;
        }
    }

	// Reads an attribute value up to endChar, decoding character and entity references into fillBuff.
	private char processAttrValue(char endChar, StringBuffer fillBuff)
			throws IOException, EndOfStreamException, SAXException {
		// Unlike processElementBody, each character is consumed before it is examined, and text is
		// appended to fillBuff instead of being sent to the handler. Returns endChar once it is
		// found outside a reference. For example "a&lt;b" followed by endChar appends "a<b".
		StringBuffer encodedBuffer = null;
		while (true) {
			int charStart = m_cursor;
			while (m_cursor < m_fillSize) {
				char ch = m_buf[m_cursor++];
				// endChar inside an open reference, as in a value ending with "&amp" before the
				// quote, is rejected.
				if (ch == endChar) {
					if (encodedBuffer != null)
						throw new SAXException((new StringBuilder())
								.append("Invalid character encoding format. Found wrong character '").append(ch)
								.append("' at line # ").append(getCurrentPos()).append(".").toString());
					else {
						// The -1 leaves out endChar itself.
						fillBuff.append(m_buf, charStart, m_cursor - charStart - 1);
						return ch;
					}
				}
				if (ch == '&') {
					if (encodedBuffer != null)
						throw new SAXException((new StringBuilder())
								.append("Invalid character encoding format. Found wrong character '").append(ch)
								.append("' at line # ").append(getCurrentPos()).append(".").toString());
					// Text before the '&', excluding the '&', is copied now, because the reference
					// is collected separately.
					int count = (m_cursor - charStart) - 1;
					if (count > 0) {
						fillBuff.append(m_buf, charStart, count);
					}
					encodedBuffer = new StringBuffer();
					encodedBuffer.append(ch);
				} else if (encodedBuffer == null) {
					if (ch == '\n')
						m_line++;
				} else {
					if (ch == ';') {
						String decodedChar = decodeCharRef(encodedBuffer.toString());
						if (decodedChar == null)
							throw new SAXException((new StringBuilder())
									.append("Invalid character encoding format. Found wrong character '")
									.append(encodedBuffer).append("' at line # ").append(getCurrentPos()).append(".")
									.toString());
						fillBuff.append(decodedChar);
						encodedBuffer = null;
						// Copying resumes after the ';', so the reference text itself is never
						// copied.
						charStart = m_cursor;
						continue;
					}
					if (ch == '\n')
						m_line++;
					encodedBuffer.append(ch);
				}
			}

			// A pending reference is kept in encodedBuffer; the text before it is already copied.
			if (encodedBuffer == null)
				fillBuff.append(m_buf, charStart, m_cursor - charStart);
			// charStart is taken again from the new cursor 0 at the top of the outer loop.
			fillBuffer();
			if (m_fillSize == -1 || m_cursor == m_fillSize)
				throw new EndOfStreamException();
		}
	}

	/**
	 * data starts with '&' and has no ';'. Named entities come from the table. Otherwise hex
	 * digits after "&#x" (lowercase x only) or decimal digits after "&#" are parsed. For example
	 * "&#x41" and "&#65" both give 65, which is "A". Returns null for unknown names, unparsable
	 * numbers, or code points XMLChar.isValid rejects.
	 */
	private String decodeCharRef(String data) {
		String result = null;
		result = (String) s_specChars.get(data);
		if (result != null)
			return result;
		// -1 means no number was parsed. It stays -1 when the prefix is missing or parseInt fails.
		int charRef = -1;
		try {
			if (data.startsWith("&#x"))
				charRef = Integer.parseInt(data.substring(3), 16);
			else if (data.startsWith("&#"))
				charRef = Integer.parseInt(data.substring(2), 10);
		} catch (NumberFormatException ignored) {
		}
		if (charRef != -1) {
			boolean flag = XMLChar.isValid(charRef);
			if (flag) {
				// Code points that XMLChar reports as supplemental need two chars, a high and a
				// low surrogate.
				flag = XMLChar.isSupplemental(charRef);
				if (flag)
					result = (new StringBuilder()).append(Character.toString(XMLChar.highSurrogate(charRef)))
							.append(Character.toString(XMLChar.lowSurrogate(charRef))).toString();
				else
					result = Character.toString((char) charRef);
				// Caches the result under the reference text, so the shared table grows by one
				// entry for each distinct valid numeric reference seen.
				s_specChars.put(data, result);
			}
		}
		return result;
	}

	/**
	 * Consumes characters until one differs from skipChar and returns it. The skipped ones are
	 * consumed too.
	 */
	private char findNonMatchedCharacter(char skipChar)
			throws IOException, EndOfStreamException, SAXException {
		do {
			char c = readChar();
			if (c != skipChar)
				return c;
		} while (true);
	}

	/**
	 * Refills only when the buffer is used up, then returns and consumes one character, counting
	 * newlines. Throws EndOfStreamException when nothing more can be read.
	 */
	private char readChar() throws EndOfStreamException, IOException, SAXException {
		if (m_cursor == m_fillSize) {
			fillBuffer();
			if (m_fillSize == -1 || m_cursor == m_fillSize)
				throw new EndOfStreamException();
		}
		char c = m_buf[m_cursor++];
		if (c == '\n')
			m_line++;
		return c;
	}

	/**
	 * Flushes any marked section first, because the read below overwrites m_buf from index 0. A
	 * call after end of stream has been seen raises a RuntimeException.
	 */
	private void fillBuffer() throws IOException, SAXException {
		if (m_fillSize == -1)
			throw new RuntimeException(
					"Logical error. Attempt to read after end of stream."
			);
		notifyClientOnRefillBuffer();
		// Reader.read returns -1 at end of stream, which callers check through m_fillSize.
		m_fillSize = m_reader.read(m_buf);
		m_cursor = 0;
	}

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
        // Stepping back leaves out the last-read terminator, and the step is undone below. For
        // example, with mark 10 and cursor 15 after reading a terminator at 14, chars 10 to 13
        // (four chars) are sent.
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
        // The literal cases match WHITESPACE_CONTEXT, BODY_CONTEXT and COMMENT_CONTEXT.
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
            // Everything up to the cursor is sent, because the section goes on after the refill.
            // For example, mark 4090 and cursor 4096 send six chars.
            final int bufMark = m_cursor - m_mark;
            if (bufMark > 0) {
                notifyClient(m_buf, m_mark, m_cursor - m_mark);
            }
            // The section continues from the start of the refilled buffer, so the mark moves to 0
            // instead of being cleared.
            m_mark = 0;
        }
    }

    /**
     * notifyClient() passes just one character as a buffer to the client
     */
    private void notifyClient(final int ch)
            throws SAXException {
        // m_buf1 is overwritten by the next single-char or reference notification, so its content
        // holds only during the callback.
        m_buf1[0] = (char) ch;
        notifyClient(m_buf1, 0, 1);
    }

    /**
     * this method sets the start for the chunk of data and the context to read
     */
    private void setMark(final int context) {
        // Any mark already set is replaced without being flushed.
        m_mark = m_cursor;
        m_context = context;
    }

    /**
     * returns the "line" position within the source
     */
    private String getCurrentPos() {
        // Only the line number is tracked, with no column.
        return "" + m_line;
    }

    /**
     * inits the class to use as a parser
     */
    private void init(final InputStream in)
            throws UnsupportedEncodingException {
        // Lines count from 1. fillSize 0 equals the cursor, so the first readChar triggers a fill.
        // The mark starts unset.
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
            // The reader decodes the stream as UTF-8, whatever encoding an XML declaration might
            // name.
            m_reader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException x) {
            // fall back to the older name; if that fails too the exception propagates
            m_reader = new InputStreamReader(in, "UTF8");
        }

        // While this stack is empty, processWhitespaces reports whitespace as ignorable.
        m_elementStack = new Stack();
    }
}
