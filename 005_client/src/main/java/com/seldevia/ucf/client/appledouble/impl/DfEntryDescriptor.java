/*
 * Holds one header entry as three ints, entry ID, offset and data length, and reads or writes them
 * in that fixed order as 12 bytes, which matches the descriptor entry length constant.
 */
package com.seldevia.ucf.client.appledouble.impl;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DfEntryDescriptor
{
	private int m_entryID;
	private int m_offset;
	private int m_dataLength;
	
	DfEntryDescriptor(int entryID, int offset, int dataLength)
	{
		m_entryID = entryID;
		m_offset = offset;
		m_dataLength = dataLength;
	}
	
	DfEntryDescriptor(RandomAccessFile raf) throws IOException
	{
		m_entryID = raf.readInt();
		m_offset = raf.readInt();
		m_dataLength = raf.readInt();
	}

	public void write(RandomAccessFile raf) throws IOException
	{
		raf.writeInt(m_entryID);
		raf.writeInt(m_offset);
		raf.writeInt(m_dataLength);
	}
	
	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(m_entryID);
		dos.writeInt(m_offset);
		dos.writeInt(m_dataLength);
	}
	
	
	public int getEntryID(){
		return m_entryID;
	}
	
	public int getOffset(){
		return m_offset;
	}
	
	public int getDataLength(){
		return m_dataLength;
	}

	/**
	 * Only the length can change after construction; the header uses this to size the
	 * resource-fork entry once its data is known.
	 */
	public void setDataLength(int length)
	{
		m_dataLength = length;
	}
	
}
