/*
 * Byte sizes of each header block and the values written as the header's first two ints.
 */
package com.seldevia.ucf.client.appledouble.impl;

public class DfAppleDoubleHeaderConstants
{
	static public final int s_filenameLength = 32;
	static public final int s_commentLength = 201;
	static public final int s_datesLength = 16;
	static public final int s_finderLength = 32;
	static public final int s_fileAttribsLength = 4;
	
	static public final int s_magicNumber = 333319;
	static public final int s_versionNumber = 131072;
	
	static public final int s_descriptorEntryLength = 12;
	/**
	 * Magic, version, four filler ints and the short entry count: 4+4+16+2 = 26 bytes.
	 */
	static public final int s_headerSize = 4+4+16+2;
}
