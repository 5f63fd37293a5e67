/*
 * Holds a recovery status and, for status 3, an attachment number and offset, and can read or
 * write them with one stream layout. The stream constructor and serialize share that layout: an
 * int status, followed by an int and a long only when the status is 3. The other constructors set
 * the state directly, and the no-argument one starts at status -1.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecoveryContext implements IRecovery
{

	public RecoveryContext()
	{
		// -1 is the code that getStatusAsString names NOTHING_BROKEN.
		m_status = -1;
		LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> status=").append(getStatusAsString()).append("(").append(m_status).append(")").toString(), null, null);
	}

	public RecoveryContext(InputStream in)
		throws IOException
	{
		m_status = StreamHelper.readInt(in);
		// Only status 3 carries attachment fields; for any other status they stay 0.
		if(m_status == 3)
		{
			m_attachNumb = StreamHelper.readInt(in);
			m_attachOffset = StreamHelper.readLong(in);
		}
		LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> status=").append(getStatusAsString()).append("(").append(m_status).append("), #=").append(m_attachNumb).append(", offset=").append(m_attachOffset).toString(), null, null);
	}

	public RecoveryContext(int aStatus)
	{
		m_status = aStatus;
	}

	public RecoveryContext(int aStatus, int attachNumb, long attachOffset)
	{
		m_status = aStatus;
		m_attachNumb = attachNumb;
		m_attachOffset = attachOffset;
	}

	public int getStatus()
	{
		return m_status;
	}

	/**
	 * Unknown codes give a fallback label instead of failing.
	 */
	public String getStatusAsString()
	{
		String retval;
		if(m_status == -1)
			retval = "NOTHING_BROKEN";
		else
		if(m_status == 1)
			retval = "REQUEST_BROKEN";
		else
		if(m_status == 2)
			retval = "RESPONSE_BROKEN";
		else
		if(m_status == 3)
			retval = "ATTACH_BROKEN";
		else
		if(m_status == 100)
			retval = "OTHER_SIDE_BROKEN";
		else
			retval = "UNRECOGNIZED RECOVERY STATUS";
		return retval;
	}

	public int getAttachmentNumber()
	{
		return m_attachNumb;
	}

	public long getAttachmentOffset()
	{
		return m_attachOffset;
	}

	public void serialize(OutputStream out)
		throws IOException
	{
		StreamHelper.writeInt(out, m_status);
		// The write order must match the stream constructor's read order, or reading it back
		// misaligns the fields.
		if(m_status == 3)
		{
			StreamHelper.writeInt(out, m_attachNumb);
			StreamHelper.writeLong(out, m_attachOffset);
		}
		LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<serialize> status=").append(getStatusAsString()).append("(").append(m_status).append("), #=").append(m_attachNumb).append(", offset=").append(m_attachOffset).toString(), null, null);
	}

	private int m_status;
	private int m_attachNumb;
	private long m_attachOffset;
}
