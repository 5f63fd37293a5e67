package com.seldevia.ucf.common.simplexml.impl;

import com.seldevia.ucf.aspects.Tracing;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SimpleXMLParser {
    private ISimpleContentHandler m_contentHandler;
    private int m_line;
    private char[] m_buf;
    private char[] m_buf1;
    private int m_cursor;
    private int m_fillSize;
    private int m_mark;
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
                JoinPoint fillPoint = Factory.makeJP(ajc$tjp_82, this, this);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_82, fillPoint);
                    fillBuffer();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_82, fillPoint);
                } catch (Throwable th) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(th, ajc$tjp_82, fillPoint);
                    throw th;
                }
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

    private char processElementBody(char ch) throws IOException, EndOfStreamException, SAXException {
        if (this.m_mark != -1) {
            throw new RuntimeException("Internal error. Mark is not -1 when processElementBody was called.");
        }
        // Collects a character reference from '&' up to ';' before it is decoded.
        StringBuffer encodedChar = null;
        if (ch != '&' && ch != '<') {
            this.m_cursor--;
        }
        while (true) {
            int beginPos = this.m_cursor;
            while (this.m_cursor < this.m_fillSize) {
                if (ch != '<') {
                    if (ch == '&') {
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
}
