/*
 * Entry ID values written as each descriptor's first int; the header constructor assigns one to
 * every block it lays out.
 */
package com.seldevia.ucf.client.appledouble.impl;

public class DfEntryDescriptorID
{
	public static final int s_resourceForkID = 2; //0x02;
	public static final int s_filenameID = 3; //0x03;
	public static final int s_commentID = 4; //0x04;
	public static final int s_datesID = 8; //0x08;
	public static final int s_finderID = 9; //0x09;
	public static final int s_fileAttribsID = 10; //0x0A;
}
