/*
 * Defines the option values for the chunked transfer encoding feature and the regular expressions
 * that check disable-if expressions. The patterns build on one another: a quoted string, then
 * single-argument header or cookie tests, then two-argument value tests, then a condition with an
 * optional '!', and then conditions joined by '&' or '|'.
 */
package com.seldevia.ucf.common.transport.negotiation.impl;

public interface IChunkedEncodingConstants
{
	String ENABLED_VALUE = "enabled";
	
	String DISABLED_VALUE = "disabled";
		
	String ENFORCED_VALUE = "enforced";

	String DISABLE_IF_VALUE = "disable-if";
	
	String CLIENT_DISABLE_IF_VALUE = "client-disable-if"; 

	String NO_CHUNKING = "none";
	
	String DISABLE_CHUNKING_ALLOWED = "able";
	
	String ALLOW_CHUNKING = "allow";

	
	//Patterns for disable-if condition expressions
	
	String STRING_PATTERN_STR = "[\"](([^\"])|(\\\\\"))*[\"]";
	
	String SINGLE_ARG_COND_PATTERN_STR = "(" +
									          "has-header" + "|" + 
									          "has-header-like" + "|" + 
									          "has-cookie" + "|" + 
									          "has-cookie-like" + 
								         ")" +
								         "\\s*[(]\\s*" + "(" + STRING_PATTERN_STR + ")" + "\\s*[)]";
	
	String DOUBLE_ARG_COND_PATTERN_STR = "(" +
									           "header-value-is" + "|" + 
									           "header-value-like" + "|" + 
									           "cookie-value-is" + "|" + 
                                               "cookie-value-like" + 
									     ")" +
									     "\\s*[(]\\s*" + "(" + STRING_PATTERN_STR + ")" + "\\s*,\\s*(" + STRING_PATTERN_STR + ")\\s*[)]";
	
	/**
	 * Group 1 wraps the whole condition, and group 2 captures the optional '!' with the spaces
	 * after it.
	 */
	String CONDITION_PATTERN_STR = "(" + "([!]?\\s*)" + "((" + SINGLE_ARG_COND_PATTERN_STR + ")|(" + DOUBLE_ARG_COND_PATTERN_STR + "))" + ")";
	
	String ADDITIONAL_CONDITION_PATTERN_STR = "\\s*[&|]\\s*" + CONDITION_PATTERN_STR;
	
	String CONDITIONS_PATTERN_STR = CONDITION_PATTERN_STR + "(" + ADDITIONAL_CONDITION_PATTERN_STR + ")*";
	
	/**
	 * Anchored at both ends, so the whole text must match; for example, disable-if {
	 * has-header("X") & !cookie-value-is("a", "b") } is accepted.
	 */
	String DISABLE_IF_PATTERN_STR = "^"+DISABLE_IF_VALUE+"\\s*[{]\\s*" + "(" + CONDITIONS_PATTERN_STR + ")" + "\\s*[}]$";
	
	/**
	 * Has no '^' anchor, unlike DISABLE_IF_PATTERN_STR, but it is still anchored at the end.
	 */
	String CLIENT_DISABLE_IF_PATTERN_STR = "client-disable-if"+"\\s*[{]\\s*" + "(" + CONDITIONS_PATTERN_STR + ")" + "\\s*[}]$";	
	
	/**
	 * Group 1 of both the disable-if and client-disable-if patterns captures the condition list
	 * inside the braces.
	 */
	int EXPR_INDEX = 1;
	
	String FEATURE_NAME = "http11.chunked.transfer.encoding";
	
}
