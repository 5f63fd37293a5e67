/*
 * Uploads an attachment to a remote content service, either from a local file or from a stream set
 * by the caller. serialize gets a connector through reconnect and has the serializer stream this
 * attachment into the connector's output stream. If the upload fails, it reconnects and resumes
 * from the recovery skip. If a connector fails, it moves to the next connector. It then reads a
 * length-prefixed reply and writes that reply to the caller's stream. reset, getData and the
 * skipOffset methods share the m_in stream: reset drops it, getData reopens the file from its
 * start, and skipping moves to the upload range.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.transport.IDataSerializer;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class ClientRemoteAttachment extends RemoteAttachment {
    private String m_fileLocation;
    private InputStream m_in;
    /**
     * Set to false by reset when there is no file location, because a caller-supplied stream
     * cannot be reopened for a retry.
     */
    private boolean m_usable;
    /**
     * Start of the uploaded range within the file, added to every skip.
     */
    private long m_offset;
    /**
     * Size of the read chunk and the cap on the reply buffer's initial capacity.
     */
    public static final int BUFFER_SIZE = 16384;

    public ClientRemoteAttachment(AttachmentSettings settings, IProtocolFactory protocolFactory, Map<String, Boolean> currentFaultyUrls, IUnavailabilityNotifier unavailabilityNotifier, ILogger logger, String fileLocation, IProxyInfo proxyInfo)
    {
        super(settings, protocolFactory, currentFaultyUrls, unavailabilityNotifier, logger, proxyInfo);

        m_fileLocation = fileLocation;
        m_usable = true;
        m_offset = 0;
    }

    @Override
    public void serialize(OutputStream os, IDataSerializer serializer) throws IOException, TransportException, InterruptTransmitionException
    {
        boolean forceNewContentManager = false;    // controls whether a new content manager is retrieved ready in case of an error
        // Starts from a fresh file stream, or marks a caller-supplied stream unusable.
        reset();
        int length;
        byte[] buffer;
        while (true)
            {
                try
                    {
                        // Bytes the serializer skips past on a resumed upload; 0 for the first
                        // attempt on each connector.
                        long recoverySkip = 0;
                        IRemoteContentConnector remoteContentManager = reconnect(forceNewContentManager);
                        RemoteOutputStream remoteOS = remoteContentManager.getOutputStream();

                        while (true)
                            {
                                try
                                    {
                                        serializer.streamOut(this, remoteOS, recoverySkip);
                                        break;
                                    }
                                catch (IOException e)
                                    {
                                        getLogger().info(this, "Failed remote content upload due to {0}", new String[] {e.getMessage()}, e);

                                        // An IOException thrown from this catch block is not
                                        // retried here; it goes to the outer catch, which tries
                                        // the next connector.
                                        remoteContentManager = reconnect(true);
                                        // The next streamOut reopens the file from its start, so
                                        // the skip is counted from the beginning again.
                                        reset();

                                        if (remoteContentManager == null)
                                            {
                                                throw e;
                                            }

                                        remoteOS = remoteContentManager.getOutputStream();
                                        recoverySkip = getRecoverySkip();

                                        // -1 means the upload cannot be resumed, so the failure
                                        // goes to the outer handler.
                                        if (recoverySkip == -1)
                                        {
                                            throw e;
                                        }
                                    }
                            }

                        // finish ends the upload and returns the reply stream, which starts with
                        // an int byte count.
                        InputStream isRes = remoteOS.finish();

                        length = 0;
                        int dataLen = StreamHelper.readInt(isRes);

                        if (dataLen < 0)
                            {
                                throw new IOException("Invalid response length " + dataLen);
                            }

                        // For example, a reply of 100 bytes starts with capacity 100, and one of
                        // 1,000,000 bytes starts with 16384.
                        ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(dataLen, BUFFER_SIZE));
                        byte[] chunk = new byte[BUFFER_SIZE];
                        int readLen;

                        // Reading stops after dataLen bytes or at end of stream; a short reply is
                        // kept as is, with length holding the bytes actually read.
                        while ((length < dataLen)
                               && ((readLen = isRes.read(chunk, 0, Math.min(chunk.length, dataLen - length))) != -1))
                            {
                                received.write(chunk, 0, readLen);
                                length += readLen;
                            }

                        buffer = received.toByteArray();

                        // Closes the file after a successful upload; a caller-supplied stream is
                        // left open.
                        if (m_fileLocation != null)
                            {
                                reset();
                            }

                        break;
                    }
                catch (IOException e)
                    {
                        getLogger().info(this, "Failed connection to remote content upload device due to {0}", new String[] {e.getMessage()}, e);
                        reset();

                        // Get the next one
                        boolean bNewUrl = hasMoreConnectors();

                        // When no connectors are left, the current URL is recorded as failed
                        // before the error is rethrown.
                        if (!bNewUrl)
                            {
                                // Tell that we are not able to connect to current one
                                markCurrentUrlAsFailed();
                                throw e;
                            }

                        // The next pass asks reconnect for a new connector instead of reusing the
                        // one that failed.
                        forceNewContentManager = true;
                    }
            }

        // The reply is written only after a successful exchange, so a failed attempt never writes
        // partial output to os.
        os.write(buffer, 0, length);
    }

    @Override
    public InputStream getData() throws TransportException
    {
        try
            {
                // Have the stream
                if (m_in != null)
                    {
                        return m_in;
                    }

                // Opened lazily and cached, so repeated calls return the same stream at its
                // current position until reset clears it.
                m_in = new FileInputStream(m_fileLocation);
                return m_in;
            }
        catch (FileNotFoundException e)
            {
                throw new TransportException(e);
            }
    }

    @Override
    public void setData(InputStream is)
    {
        // Replaces the cached stream; without a file location, a reset after this leaves the
        // attachment unusable.
        m_in = is;
    }

    @Override
    public String getLocation()
    {
        return m_fileLocation;
    }

    @Override
    public void reset()
    {
        // Without a file location the stream cannot be reopened, so it is kept but flagged
        // unusable.
        if (m_fileLocation == null)
            {
                m_usable = false;
                return;
            }

        if (m_in != null)
            {
                try
                    {
                        m_in.close();
                    }
                catch (IOException e)
                    {
                        // The stream is dropped either way
                    }
            }

        // Dropping the reference makes the next getData open the file again at byte 0.
        m_in = null;
    }

    @Override
    public boolean isUsable()
    {
        return m_usable;
    }

    @Override
    public void skipOffset() throws TransportException, IOException
    {
        // The skip is relative to the current position, so it assumes a freshly opened stream.
        long totalSkipped = m_offset;

        if (totalSkipped > 0)
            {
                StreamHelper.skipFully(getData(), totalSkipped);
            }
    }

    @Override
    public void skipOffset(long offset) throws TransportException, IOException
    {
        // Skips the extra offset on top of m_offset, where the file's range starts.
        long totalSkipped = m_offset + offset;

        // For example, an m_offset of 1000 and a recovery offset of 500 skip 1500 bytes from the
        // file start.
        if (totalSkipped > 0)
            {
                StreamHelper.skipFully(getData(), totalSkipped);
            }
    }

    /**
     * Sets where in the file the uploaded range starts.
     */
    public void setOffset(long offset)
    {
        m_offset = offset;
    }

    @Override
    public void initAttachment(InputStream is) throws IOException
    {
        super.initAttachment(is);

        List<String> urls = getUrls();

        String sCompression = getCompression();

        // Only the exact value "ZIP" adds the parameter.
        if (sCompression.equals("ZIP"))
            {
                for (int i = 0; i < urls.size(); i++)
                    {
                        StringBuilder sbUrl = new StringBuilder(urls.get(i));
                        String sAddUrl = "&compression=true";
                        // Upload URLs end with "\r\n" (ContentMover adds it), so the parameter goes
                        // before those last two characters.
                        sbUrl.insert(sbUrl.length() - 2, sAddUrl, 0, sAddUrl.length());
                        // For example, "…?id=7\r\n" becomes "…?id=7&compression=true\r\n", and it
                        // is written back into the list that getUrls returned.
                        urls.set(i, sbUrl.toString());
                    }
            }
    }

    /**
     * Returns the cached stream without opening the file, so it is null before getData or after
     * reset.
     */
    protected final InputStream getInputStream()
    {
        return m_in;
    }
}
