/*
 * Represents one binary attachment of a transport request, backed either by a stream the caller
 * supplies or by a local file that is opened lazily. File-backed instances clamp the offset and
 * length against the file size when built, and record the original length so serializeRecovery can
 * resend only the rest after a partial transfer. serialize writes a header of type tag,
 * compression, length and content location, then hands the body to an IDataSerializer. The
 * stream-reading constructor reads the same fields except the type tag, so that tag must already
 * have been consumed. The open stream in m_data is shared by getData, resetData, reset and
 * skipAll.
 */
package com.seldevia.ucf.common.transport.spi;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.notification.impl.INotificationSink;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IDataSerializer;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.AttachmentInputStream;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseAttachment implements IAttachment
{
    /**
     * Wraps an already-open stream. Offset and original length stay 0 and the location keeps the
     * transient marker, so reset() on such an instance marks it unusable instead of dropping the
     * stream.
     */
    public BaseAttachment(String compression, InputStream in, long dataLen)
    {
        m_compression = compression;
        m_data = in;
        m_dataLen = dataLen;
        LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> contentLocation=").append(m_contentLocation).append(", compression=").append(m_compression).append(", dataLength=").append(m_dataLen).append(", offset=").append(m_dataOffset).append(", origDataLength=").append(m_origDataLen).toString(), null, null);
    }

    public BaseAttachment(String location)
        throws TransportException
    {
        this(location, -1L, 0L, true);
    }

    public BaseAttachment(String location, boolean compressionHint)
        throws TransportException
    {
        this(location, -1L, 0L, compressionHint);
    }

    /**
     * Reads one byte and closes the file only to prove it can be read; the body stream is opened
     * later by getData. A length of zero or less means reading to the end of the file.
     */
    public BaseAttachment(String location, long length, long offset, boolean compressionHint)
        throws TransportException
    {
        m_location = location;
        m_compressionHint = compressionHint;
        File file = new File(m_location);
        if(file.exists())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(file);
                fis.read();
            }
            catch(IOException e)
            {
                String args[] = {
                    location
                };
                throw new TransportException("UCF_E_READ_FILE_FAILED", args, e);
            }
            finally
            {
                try
                {
                    if(fis != null)
                        fis.close();
                }
                catch(IOException e)
                {
                    LoggerFactory.getLogger().warn(this, (new StringBuilder()).append("Failed to close file ").append(location).toString(), null, e);
                }
            }
            long maxLen = file.length();
            // An offset outside the open range (0, fileLength) falls back to 0.
            if(offset < maxLen && offset > 0L)
                m_dataOffset = offset;
            else
                m_dataOffset = 0L;
            // Example: a 1000-byte file with offset 200 and length 500 gives dataLen 500; with
            // length 900, 200+900 is not below 1000, so dataLen becomes 1000-200=800.
            if(length > 0L && m_dataOffset + length < maxLen)
                m_dataLen = length;
            else
                m_dataLen = maxLen - m_dataOffset;
            // Only this constructor sets the original length, which serializeRecovery uses as the
            // base for resending.
            m_origDataLen = m_dataLen;
            m_data = null;
            // An empty compression makes serialize ask the serializer to choose one.
            m_compression = "";
            LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> contentLocation=").append(m_contentLocation).append(", compression=").append(m_compression).append(", dataLength=").append(m_dataLen).append(", offset=").append(m_dataOffset).append(", origDataLength=").append(m_origDataLen).toString(), null, null);
        } else
        {
            String args[] = {
                location
            };
            throw new TransportException("UCF_E_FILE_NOT_FOUND", args, null);
        }
    }

    public BaseAttachment(String compression, long dataLen, String dataUrl, InputStream in)
    {
        m_compression = compression;
        m_dataLen = dataLen;
        m_contentLocation = dataUrl;
        m_data = in;
        LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> contentLocation=").append(m_contentLocation).append(", compression=").append(m_compression).append(", dataLength=").append(m_dataLen).append(", offset=").append(m_dataOffset).append(", origDataLength=").append(m_origDataLen).toString(), null, null);
    }

    /**
     * Reads the header fields in the order serialize writes them after the type tag, and leaves
     * the stream positioned at the body. A truncated or malformed header becomes a
     * RequestFormatException.
     */
    public BaseAttachment(InputStream in)
        throws IOException
    {
        try
        {
            m_compression = StreamHelper.readString(in);
            m_dataLen = StreamHelper.readLong(in);
            m_contentLocation = StreamHelper.readString(in);
            m_data = in;
            LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<init> contentLocation=").append(m_contentLocation).append(", compression=").append(m_compression).append(", dataLength=").append(m_dataLen).append(", offset=").append(m_dataOffset).append(", origDataLength=").append(m_origDataLen).toString(), null, null);
        }
        catch(EOFException ex)
        {
            throw new RequestFormatException(ex);
        }
        catch(NumberFormatException ex)
        {
            throw new RequestFormatException(ex);
        }
    }

    public String getCompression()
    {
        return m_compression;
    }

    public long getLength()
    {
        return m_dataLen;
    }

    /**
     * Returns the current stream if there is one. Otherwise it opens the file at m_location from
     * byte 0; the data offset is not applied here and is skipped separately by skipOffset.
     */
    public InputStream getData()
        throws TransportException
    {
        try
        {
            if(m_data != null)
                return m_data;
            m_data = new FileInputStream(m_location);
            return m_data;
        }
        catch(FileNotFoundException e)
        {
            throw new TransportException(e);
        }
    }

    public void setData(InputStream is)
    {
        m_data = is;
    }

    public String getContentLocation()
    {
        return m_contentLocation;
    }

    public String getDataUrl()
    {
        return m_contentLocation;
    }

    public long getDataOffset()
    {
        return m_dataOffset;
    }

    public void setDataOffset(long offset)
    {
        m_dataOffset = offset;
    }

    public IAttachmentPostProcessor getPostProcessor()
    {
        return m_postProcessor;
    }

    public void setPostProcessor(IAttachmentPostProcessor postProcessor)
    {
        m_postProcessor = postProcessor;
    }

    public String getLocation()
    {
        return m_location;
    }

    public void setCompression(String compression)
    {
        m_compression = compression;
    }

    public boolean getCompressionHint()
    {
        return m_compressionHint;
    }

    /**
     * offset is how many body bytes the peer already has, and a negative value means the header
     * never went out. resetData runs first so getData reopens the file from its start.
     */
    public void serializeRecovery(OutputStream os, IDataSerializer serializer, long offset)
        throws IOException, TransportException, InterruptTransmitionException
    {
        resetData();
        if(offset < 0L)
        {
            LoggerFactory.getLogger().debug(this, "<serializeRecovery> header was not sent, re-attempting", null, null);
            serialize(os, serializer);
        } else
        {
            // Example: origDataLen 800 and offset 300 give dataLen 500, and 300 bytes are skipped
            // before only the body is streamed, with no header.
            m_dataLen = m_origDataLen - offset;
            LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<serializeRecovery> origDataLen=").append(m_origDataLen).append(", offset=").append(offset).append(", new dataLen=").append(m_dataLen).toString(), null, null);
            if(offset > 0L)
                StreamHelper.skipFully(getData(), offset);
            serializer.streamOut(this, os);
        }
    }

    /**
     * Errors from close are ignored and m_data is always cleared, so the next getData reopens the
     * file.
     */
    private void resetData()
    {
        if(m_data != null)
            try
            {
                m_data.close();
            }
            catch(Exception e) { }
            finally
            {
                m_data = null;
            }
    }

    public void serialize(OutputStream os, IDataSerializer serializer)
        throws IOException, InterruptTransmitionException, TransportException
    {
        String type = "Attachment";
        StreamHelper.writeString(os, type);
        // Compression is decided lazily and stored, so later serializations reuse the same choice.
        if(m_compression.length() == 0)
            m_compression = serializer.getCompression(this);
        StreamHelper.writeString(os, m_compression);
        StreamHelper.writeLong(os, m_dataLen);
        StreamHelper.writeString(os, m_contentLocation);
        LoggerFactory.getLogger().debug(this, (new StringBuilder()).append("<serialize> contentLocation=").append(m_contentLocation).append(", compression=").append(m_compression).append(", dataLength=").append(m_dataLen).append(", offset=").append(m_dataOffset).append(", origDataLength=").append(m_origDataLen).toString(), null, null);
        try
        {
            serializer.streamOut(this, os);
        }
        catch(IOException ex)
        {
            // Drops the partly consumed stream so that a retry through serializeRecovery or
            // serialize starts from a fresh one.
            resetData();
            throw ex;
        }
    }

    /**
     * Always returns a new empty list.
     */
    public List getFaultyUrls()
    {
        return new ArrayList();
    }

    /**
     * Drains the rest of the incoming body through skipAll, so it carries the same requirement on
     * the stream type.
     */
    public void finish()
        throws IOException
    {
        skipAll();
    }

    public void startRemoteTransferHeartbeat(INotificationSink sink)
    {
    }

    public void stopRemoteTransferHeartbeat(INotificationSink sink)
    {
    }

    public boolean isUsable()
    {
        return m_usable;
    }

    /**
     * An attachment with no file behind it cannot be reopened, so it is only flagged unusable. A
     * file-backed one closes and forgets its stream so getData can reopen it later.
     */
    public void reset()
    {
        if(m_location == null || DEFAULT_ATTACHMENT_LOCATION.equals(m_location))
        {
            m_usable = false;
        } else
        {
            if(m_data != null)
                try
                {
                    m_data.close();
                }
                catch(Exception e) { }
            m_data = null;
        }
    }

    /**
     * Requires m_data to be an AttachmentInputStream, as for instances built from an incoming
     * request. The assert only runs when assertions are enabled; otherwise a different stream type
     * fails the cast with ClassCastException.
     */
    public void skipAll()
        throws IOException
    {
        assert m_data instanceof AttachmentInputStream;
        AttachmentInputStream str = (AttachmentInputStream)m_data;
        str.skipAll();
    }

    /**
     * Must be called before reading the body so the stream starts at the configured offset.
     */
    public void skipOffset()
        throws TransportException, IOException
    {
        if(getDataOffset() > 0L)
            StreamHelper.skipFully(getData(), getDataOffset());

    }

    /**
     * Skips the configured offset plus extra bytes. Example: offset 200 and skipOffset 50 skip 250
     * bytes; nothing is skipped when the sum is zero or less.
     */
    public void skipOffset(long skipOffset)
        throws TransportException, IOException
    {
        if(getDataOffset() + skipOffset > 0L)
            StreamHelper.skipFully(getData(), getDataOffset() + skipOffset);

    }

    /**
     * Stays 0 unless the file constructor ran, so serializeRecovery with a non-negative offset
     * would compute a wrong length for stream-backed instances.
     */
    private long m_origDataLen = 0L;
    private long m_dataLen;
    private String m_compression;
    private long m_dataOffset = 0L;
    private InputStream m_data;
    /**
     * Stream-backed instances keep this transient marker, which reset() checks.
     */
    private String m_location = "Transient Data";
    private String m_contentLocation = "same";
    private IAttachmentPostProcessor m_postProcessor = null;
    /**
     * Cleared only by reset() on an instance with no backing file.
     */
    private boolean m_usable = true;
    private boolean m_compressionHint;
    public static final String DEFAULT_URL = "same";
    public static final long DEFAULT_MIN_COMPRESSION_SIZE = 50000L;
    private static final String DEFAULT_ATTACHMENT_LOCATION = "Transient Data";
}
