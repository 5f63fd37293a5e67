package com.seldevia.ucf.common.simplexml.impl;

import java.util.Hashtable;

public class SimpleXMLParser {
	// Predefined entity references and the characters they stand for
	private static Hashtable s_specChars;
	static {
		s_specChars = new Hashtable();
		s_specChars.put("&quot", "\"");
		s_specChars.put("&gt", ">");
		s_specChars.put("&lt", "<");
		s_specChars.put("&amp", "&");
		s_specChars.put("&apos", "\'");
	}
}
