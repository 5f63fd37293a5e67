package com.seldevia.ucf.common.simplexml.impl;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

public class SimpleXMLParser {

	// Reads an attribute value up to endChar, decoding character and entity references into fillBuff.
	private char processAttrValue(char endChar, StringBuffer fillBuff)
			throws IOException, EndOfStreamException, SAXException {
		StringBuffer encodedBuffer = null;
		while (true) {
			int charStart = m_cursor;
			while (m_cursor < m_fillSize) {
				char ch = m_buf[m_cursor++];
				if (ch == endChar) {
					if (encodedBuffer != null)
						throw new SAXException((new StringBuilder())
								.append("Invalid character encoding format. Found wrong character '").append(ch)
								.append("' at line # ").append(getCurrentPos()).append(".").toString());
					else {
						fillBuff.append(m_buf, charStart, m_cursor - charStart - 1);
						return ch;
					}
				}
				if (ch == '&') {
					if (encodedBuffer != null)
						throw new SAXException((new StringBuilder())
								.append("Invalid character encoding format. Found wrong character '").append(ch)
								.append("' at line # ").append(getCurrentPos()).append(".").toString());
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
			fillBuffer();
			if (m_fillSize == -1 || m_cursor == m_fillSize)
				throw new EndOfStreamException();
		}
	}

	private String decodeCharRef(String data) {
		String result = null;
		result = (String) s_specChars.get(data);
		if (result != null)
			return result;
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
				flag = XMLChar.isSupplemental(charRef);
				if (flag)
					result = (new StringBuilder()).append(Character.toString(XMLChar.highSurrogate(charRef)))
							.append(Character.toString(XMLChar.lowSurrogate(charRef))).toString();
				else
					result = Character.toString((char) charRef);
				s_specChars.put(data, result);
			}
		}
		return result;
	}

	private char findNonMatchedCharacter(char skipChar)
			throws IOException, EndOfStreamException, SAXException {
		do {
			char c = readChar();
			if (c != skipChar)
				return c;
		} while (true);
	}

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

	private void fillBuffer() throws IOException, SAXException {
		if (m_fillSize == -1)
			throw new RuntimeException(
					"Logical error. Attempt to read after end of stream."
			);
		notifyClientOnRefillBuffer();
		m_fillSize = m_reader.read(m_buf);
		m_cursor = 0;
	}

	private Reader m_reader;

	private int m_line;

	private char m_buf[];

	private int m_cursor;

	private int m_fillSize;

	private static Hashtable s_specChars;

}
