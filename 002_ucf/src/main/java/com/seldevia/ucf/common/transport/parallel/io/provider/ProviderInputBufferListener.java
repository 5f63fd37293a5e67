package com.seldevia.ucf.common.transport.parallel.io.provider;

import com.seldevia.ucf.common.transport.parallel.io.stream.IDataProvider;
import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream;
import com.seldevia.ucf.common.transport.parallel.io.stream.StreamInputBuffer;
import com.seldevia.ucf.common.transport.parallel.metadata.entry.IMetadata;
import com.seldevia.ucf.common.transport.parallel.metadata.entry.IMetadataHeader;

import java.io.IOException;

/**
 * Refills a ProviderInputStream's buffer from a data source, starting at a given offset, and
 * passes every refill through the buffer processor before the client sees it.
 * <p>
 * When a data provider and metadata with a fixed segment size are given, the data is fetched one
 * stored segment at a time through IDataProvider.loadSegment; otherwise it is read in chunks from
 * the random-access input stream, which is first positioned at the offset.
 */
public class ProviderInputBufferListener implements IInputBufferListener
{
    /**
     * Chunk size used when reading straight from the random-access input stream.
     */
    public static final int BUFFER_SIZE = 64 * 1024;

    /**
     * Shared zero-length array handed to the buffer to signal the end of the data.
     */
    private static final byte EMPTY_BUFFER[] = new byte[0];

    private final IRandomAccessInputStream m_dataInputStream;
    private final IMetadata m_metadata;
    private final IDataProvider m_dataProvider;
    private final IInputBufferProcessor m_bufferProcessor;
    /**
     * Position in the original content of the next byte to hand out.
     */
    private long m_position;
    /**
     * False until the first load, which must position the stream at the offset before reading.
     */
    private boolean m_started;
    /**
     * Once set, no more loads are tried, and every later refill gives the empty buffer.
     */
    private boolean m_endOfData;
    private boolean m_closed;

    /**
     * metadata and dataProvider may be null, in which case the data comes from dataInputStream
     * alone. A null bufferProcessor leaves the data unchanged.
     */
    public ProviderInputBufferListener(IRandomAccessInputStream dataInputStream, long offset,
        IMetadata metadata, IDataProvider dataProvider, IInputBufferProcessor bufferProcessor)
    {
        m_dataInputStream = dataInputStream;
        m_position = offset;
        m_metadata = metadata;
        m_dataProvider = dataProvider;
        // The default processor stands in for null, so loadNext never has to test for it.
        m_bufferProcessor = bufferProcessor != null ? bufferProcessor : new BasicInputBufferProcessor();
    }

    /**
     * Loads the first piece of data, at the offset given to the constructor.
     */
    public void getFirstSegment(StreamInputBuffer bufferInputStream) throws IOException
    {
        checkIfOpen();
        m_started = true;
        // Only the stream path seeks, because the segmented path works out the segment from
        // m_position. The tell test skips a seek when the stream already sits at the offset.
        if (!isSegmented() && m_dataInputStream != null && m_dataInputStream.tell() != m_position)
        {
            m_dataInputStream.seek(m_position);
        }
        loadNext(bufferInputStream);
    }

    public void onEmpty(StreamInputBuffer buffer) throws IOException
    {
        if (!m_started)
        {
            // The first refill goes through getFirstSegment, so the offset is applied even if the
            // client never called it.
            getFirstSegment(buffer);
        }
        else
        {
            loadNext(buffer);
        }
    }

    /**
     * Closes the input stream and the data provider; closing twice does nothing.
     */
    public void close() throws IOException
    {
        if (m_closed)
        {
            return;
        }
        // Set before anything is closed, so a failing close is not retried and later reads fail in
        // checkIfOpen.
        m_closed = true;
        // The stream's failure is held back so that the provider is still closed; it is rethrown
        // afterwards. An exception from the provider's close propagates instead.
        IOException failure = null;
        try
        {
            if (m_dataInputStream != null)
            {
                m_dataInputStream.close();
            }
        }
        catch (IOException e)
        {
            failure = e;
        }
        // The isClosed test skips a provider that was already closed elsewhere.
        if (m_dataProvider != null && !m_dataProvider.isClosed())
        {
            m_dataProvider.close();
        }
        if (failure != null)
        {
            throw failure;
        }
    }

    public void checkIfOpen() throws IOException
    {
        if (m_closed)
        {
            throw new IOException("Stream closed");
        }
    }

    // Loops until the buffer holds data or the data has ended, because a processor may turn a
    // non-empty chunk into an empty one.
    private void loadNext(StreamInputBuffer buffer) throws IOException
    {
        while (!m_endOfData)
        {
            byte[] data = isSegmented() ? loadFromProvider() : loadFromStream();
            // null from either source means the content has ended.
            if (data == null)
            {
                m_endOfData = true;
                break;
            }
            byte[] processed = m_bufferProcessor.processBuffer(data);
            // A null or empty result from the processor is skipped, and the next chunk is loaded.
            if (processed != null && processed.length > 0)
            {
                buffer.reset(processed);
                return;
            }
        }
        // An empty buffer makes StreamInputBuffer report the end of the stream.
        buffer.reset(EMPTY_BUFFER);
    }

    private byte[] loadFromStream() throws IOException
    {
        // A fresh array for every chunk: a full chunk is passed on as it is, so it must not be
        // reused.
        byte[] chunk = new byte[BUFFER_SIZE];
        int count = m_dataInputStream.read(chunk, 0, chunk.length);
        if (count < 0)
        {
            return null;
        }
        // Counts bytes of the source as read, before the processor changes them.
        m_position += count;
        if (count == chunk.length)
        {
            return chunk;
        }
        byte[] data = new byte[count];
        System.arraycopy(chunk, 0, data, 0, count);
        return data;
    }

    // Fetches the stored segment holding m_position and drops the bytes before m_position, which
    // only matters for the first segment when the offset is not on a segment boundary.
    private byte[] loadFromProvider() throws IOException
    {
        IMetadataHeader header = m_metadata.getHeader();
        long contentLength = header.getContentLength();
        // A negative content length means the length is unknown. Then only a missing segment or an
        // empty remainder ends the data.
        if (contentLength >= 0 && m_position >= contentLength)
        {
            return null;
        }
        int segmentSize = header.getSegmentSize();
        // For example, segment size 1000 and position 2500 give segment 2 and a skip of 500.
        long segNo = m_position / segmentSize;
        byte[] segment = m_dataProvider.loadSegment(m_metadata, segNo);
        if (segment == null)
        {
            return null;
        }
        // Fits in an int because it is less than segmentSize.
        int skip = (int) (m_position - segNo * segmentSize);
        int length = segment.length - skip;
        // The last segment may hold more than the content. For example, with content length 2700
        // and position 2500, only 200 bytes are kept.
        if (contentLength >= 0 && length > contentLength - m_position)
        {
            length = (int) (contentLength - m_position);
        }
        // A skip past the segment's end, or nothing left of the content, ends the data.
        if (length <= 0)
        {
            return null;
        }
        m_position += length;
        // A whole segment taken from its start is passed on without copying.
        if (skip == 0 && length == segment.length)
        {
            return segment;
        }
        byte[] data = new byte[length];
        System.arraycopy(segment, skip, data, 0, length);
        return data;
    }

    private boolean isSegmented()
    {
        // A segment size of 0 or less would make the division in loadFromProvider throw, so such
        // metadata uses the stream path instead.
        return m_dataProvider != null && m_metadata != null && m_metadata.getHeader() != null
            && m_metadata.getHeader().getSegmentSize() > 0;
    }
}
