package com.seldevia.ucf.common.transport.impl;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

/**
 * Reads a ZIP attachment, the reverse of ZippedAttachmentOutputStream, and delivers len
 * uncompressed bytes.
 *
 * What the writer puts on the session stream:
 * - chunking allowed: the zlib (deflate) data inside ChunkedOutputStream framing in radix 10,
 *   "size\r\n" + data + "\r\n" per chunk, ended by "0\r\n\r\n";
 * - chunking not allowed: the zlib data as is, and still the "0\r\n\r\n" end chunk, because the
 *   writer's finish always finishes its chunk stream.
 *
 * The session stream carries more data after the attachment, so this stream never reads past the
 * end chunk. With framing the chunk sizes say where to stop. Without it the inflater is fed in
 * blocks when the stream supports mark and reset, so that what the inflater did not use can be
 * given back; otherwise in blocks no larger than the compressed data surely left for the expected
 * length, and one byte at a time near the end. Once the last byte is delivered, the end of the zlib data and the
 * end chunk are consumed at once, so the stream is positioned after the attachment even when the
 * caller reads exactly len bytes and stops.
 */
public class ZippedAttachmentInputStream extends AttachmentInputStream
{

    // ZippedAttachmentOutputStream builds its ChunkedOutputStream with this radix.
    private static final int RADIX = 10;

    /**
     * Also the mark limit in fill, so a reset after reading one full block stays valid.
     */
    private static final int BUFFER_SIZE = 0x8000;

    // Largest number of bytes deflate can produce from one compressed byte: four 258-byte
    // matches coded in 2 bits each.
    private static final long MAX_DEFLATE_RATIO = 1032L;

    // Compressed bytes kept in reserve when reading without mark and reset.
    private static final long SAFETY_MARGIN = 16L;

    // Longest chunk header or trailer line accepted; a real header is a few digits.
    private static final int MAX_LINE_LENGTH = 1024;

    private InputStream m_in;

    // Kept with the stream it belongs to; rebuild replaces both together.
    private IStreamRecoverer m_recoverer;

    private final boolean m_chunked;

    // Compressed input handed to the inflater, which keeps using this array until it needs more.
    private final byte[] m_buffer = new byte[BUFFER_SIZE];

    // Uncompressed output that is dropped, by skipAll and after the expected length.
    private final byte[] m_skipBuffer = new byte[BUFFER_SIZE];

    /**
     * Lets read() go through the array read and its end-of-data handling.
     */
    private final byte[] m_single = new byte[1];

    private Inflater m_inflater;

    // Uncompressed bytes not yet delivered; -1 when the length is not known, in which case the
    // end of the zlib data ends the attachment.
    private long m_remaining;

    // Chunked mode: data bytes left in the current chunk, whether a chunk is open (its closing CRLF
    // is still to be read), and whether the end chunk has been read.
    private long m_chunkLeft;
    private boolean m_inChunk;
    private boolean m_lastChunkRead;

    // Unchunked mode: bytes handed to the inflater by the last fill, and whether that fill was a
    // block read after a mark.
    private int m_lastFill;
    private boolean m_lastFillMarked;

    // The zlib data and the end chunk have been consumed.
    private boolean m_done;

    private boolean m_closed;

    /**
     * With chunking allowed the first chunk header is read here, so that a source that cannot be
     * read fails at construction, where AttachmentProcessor asks for another connection.
     */
    public ZippedAttachmentInputStream(InputStream in, long len, IStreamRecoverer recoverer,
            boolean isChunkingAllowed) throws IOException
    {
        m_chunked = isChunkingAllowed;
        // Any negative length counts as unknown.
        m_remaining = (len < 0L) ? -1L : len;
        start(in, recoverer);
    }

    @Override
    public int read() throws IOException
    {
        int n = read(m_single, 0, 1);
        return (n < 0) ? -1 : (m_single[0] & 0xff);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        ensureOpen();
        if (off < 0 || len < 0 || len > b.length - off)
        {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0)
        {
            return 0;
        }
        if (m_done)
        {
            return -1;
        }
        // Also reached when the length is 0: nothing is delivered, but the zlib data and the end
        // chunk are still consumed.
        if (m_remaining == 0L)
        {
            finishData();
            return -1;
        }
        // Never asks for more than the bytes still expected, so output beyond the length only
        // shows up in finishData.
        int toRead = (m_remaining < 0L) ? len : (int) Math.min(len, m_remaining);
        while (true)
        {
            int n = inflate(b, off, toRead);
            if (n > 0)
            {
                if (m_remaining > 0L)
                {
                    m_remaining -= n;
                    if (m_remaining == 0L)
                    {
                        // Consumed right at the last byte, so a caller that reads exactly the
                        // length and stops leaves the session stream after the attachment.
                        finishData();
                    }
                }
                return n;
            }
            // The zlib data ended; with an unknown length this is the normal end, with a known one
            // too few bytes came.
            if (m_inflater.finished())
            {
                finishData();
                if (m_remaining > 0L)
                {
                    throw new EOFException("Zipped attachment data ended with " + m_remaining
                            + " bytes still expected");
                }
                return -1;
            }
            if (m_inflater.needsInput())
            {
                fill();
            }
        }
    }

    /**
     * Reads and drops the rest of the attachment, so that the session stream is positioned at
     * whatever follows it.
     */
    @Override
    public void skipAll() throws IOException
    {
        while (!m_done)
        {
            if (read(m_skipBuffer, 0, m_skipBuffer.length) < 0)
            {
                break;
            }
        }
    }

    /**
     * Continues on the stream obtained after a recovery. As BaseAttachment.serializeRecovery
     * sends it, that stream holds a new zipped stream, in the same framing, of the data from the
     * first byte not yet delivered here; it is decoded from its start and counts toward the bytes
     * still expected.
     */
    @Override
    public InputStream rebuild(InputStream in, IStreamRecoverer recoverer) throws IOException
    {
        ensureOpen();
        if (m_inflater != null)
        {
            // The partly decoded state of the broken stream is dropped, because the new stream is
            // a fresh zlib stream.
            m_inflater.end();
        }
        start(in, recoverer);
        return this;
    }

    /**
     * Drains the rest of the attachment but leaves the shared session stream open.
     */
    @Override
    public void close() throws IOException
    {
        if (!m_closed)
        {
            try
            {
                skipAll();
            }
            finally
            {
                m_closed = true;
                // Ended even when draining fails, so the inflater's native resources are released.
                m_inflater.end();
            }
        }
    }

    private void start(InputStream in, IStreamRecoverer recoverer) throws IOException
    {
        // All per-stream state is reset because rebuild calls this for a new zlib stream;
        // m_remaining is left alone.
        m_in = in;
        m_recoverer = recoverer;
        m_inflater = new Inflater();
        m_chunkLeft = 0L;
        m_inChunk = false;
        m_lastChunkRead = false;
        m_lastFill = 0;
        m_lastFillMarked = false;
        m_done = false;
        if (m_chunked)
        {
            readChunkHeader();
        }
    }

    private int inflate(byte[] b, int off, int len) throws IOException
    {
        try
        {
            int n = m_inflater.inflate(b, off, len);
            // Without this, a zlib stream with a preset dictionary would make inflate return 0
            // forever and the read loop would never end.
            if (n == 0 && m_inflater.needsDictionary())
            {
                throw new ZipException("Zipped attachment data needs a preset dictionary");
            }
            return n;
        }
        catch (DataFormatException e)
        {
            String message = e.getMessage();
            throw new ZipException((message != null) ? message : "Invalid zipped attachment data");
        }
    }

    // Gives the inflater more input without going past the end of the attachment.
    private void fill() throws IOException
    {
        int n;
        if (m_chunked)
        {
            while (m_chunkLeft == 0L)
            {
                if (m_lastChunkRead)
                {
                    throw new EOFException("Zipped attachment data ended before the end of the compressed data");
                }
                readChunkHeader();
            }
            // Never reads past the chunk, so its CRLF and the next header do not reach the
            // inflater.
            n = m_in.read(m_buffer, 0, (int) Math.min(m_buffer.length, m_chunkLeft));
            if (n < 0)
            {
                throw new EOFException("Zipped attachment data ended inside a chunk");
            }
            m_chunkLeft -= n;
        }
        else if (m_in.markSupported())
        {
            // Marked before the read so that finishData can go back and return the unused bytes to
            // the session stream.
            m_in.mark(m_buffer.length);
            n = m_in.read(m_buffer, 0, m_buffer.length);
            if (n < 0)
            {
                throw new EOFException("Zipped attachment data ended before the end of the compressed data");
            }
            m_lastFillMarked = true;
        }
        else
        {
            // Nothing read can be given back, so read no more than the zlib data surely still
            // holds. Deflate yields at most MAX_DEFLATE_RATIO bytes per compressed byte, so the
            // output still expected needs at least that many compressed bytes, less what the
            // inflater may hold already (SAFETY_MARGIN covers its bit buffer and a pending
            // match). Near the end, and when the length is not known, this reads one byte.
            long surelyLeft = (m_remaining > 0L) ? m_remaining / MAX_DEFLATE_RATIO - SAFETY_MARGIN : 0L;
            // Example: 1,000,000 bytes still expected gives 1000000 / 1032 - 16 = 952 compressed
            // bytes; 10,000 gives 9 - 16, below 1, so one byte is read.
            int toRead = (int) Math.max(1L, Math.min(m_buffer.length, surelyLeft));
            n = m_in.read(m_buffer, 0, toRead);
            if (n < 0)
            {
                throw new EOFException("Zipped attachment data ended before the end of the compressed data");
            }
            m_lastFillMarked = false;
        }
        // finishData uses this with getRemaining to work out how much of the block the inflater
        // used.
        m_lastFill = n;
        m_inflater.setInput(m_buffer, 0, n);
    }

    /**
     * Consumes what is left of the zlib data and the end chunk. Uncompressed data beyond the
     * expected length is dropped, so the stream is still positioned after the attachment, and then
     * reported.
     */
    private void finishData() throws IOException
    {
        if (m_done)
        {
            return;
        }
        long extra = 0L;
        // Output beyond the expected length is counted and dropped, never delivered.
        while (!m_inflater.finished())
        {
            int n = inflate(m_skipBuffer, 0, m_skipBuffer.length);
            if (n > 0)
            {
                extra += n;
            }
            else if (!m_inflater.finished() && m_inflater.needsInput())
            {
                // Input ran out before the end of the zlib data; more is read within the
                // attachment's bounds, as in read.
                fill();
            }
        }
        // Input handed to the inflater that lies past the end of the zlib data.
        int unused = m_inflater.getRemaining();
        if (m_chunked)
        {
            // In chunked mode the zlib data must end exactly with a chunk's data.
            if (unused > 0 || m_chunkLeft > 0L)
            {
                throw new ZipException("Unexpected data after the compressed data in the last chunk");
            }
        }
        else if (unused > 0)
        {
            // The unused input is the end of the last fill. Only a block read after a mark can
            // leave some, unless the data is longer than its length says: go back to where the
            // block started and skip what the inflater used.
            if (!m_lastFillMarked)
            {
                throw new ZipException("Zipped attachment data is longer than its length");
            }
            m_in.reset();
            // Example: a 32768-byte block of which the inflater used 1000 leaves 31768 unused;
            // reset, then skip 1000, and the session stream is right after the zlib data.
            skipFully(m_lastFill - unused);
        }
        // Unchunked, this reads the end chunk the writer always adds; chunked, the next header
        // must be the end chunk.
        while (!m_lastChunkRead)
        {
            if (readChunkHeader() != 0)
            {
                throw new ZipException("Unexpected chunk after the compressed data");
            }
        }
        m_done = true;
        m_inflater.end();
        // Reported only now, after the session stream has been positioned after the attachment.
        if (extra > 0L)
        {
            throw new ZipException("Zipped attachment holds " + extra + " bytes more than its length");
        }
    }

    // Closes the open chunk, if any, and reads the next header; the end chunk's trailer is read too.
    private long readChunkHeader() throws IOException
    {
        if (m_inChunk)
        {
            // A chunk's data is followed by CRLF before the next header.
            if (m_in.read() != '\r' || m_in.read() != '\n')
            {
                throw new ZipException("Missing CRLF after chunk data");
            }
            m_inChunk = false;
        }
        String line = readLine();
        int extension = line.indexOf(';');
        if (extension >= 0)
        {
            // Chunk extensions after ';' are dropped.
            line = line.substring(0, extension);
        }
        long size;
        try
        {
            // Radix 10 as the writer uses, not the hexadecimal of HTTP chunking: a header of "10"
            // means ten bytes.
            size = Long.parseLong(line.trim(), RADIX);
        }
        catch (NumberFormatException e)
        {
            throw new ZipException("Invalid chunk header: " + line);
        }
        if (size < 0L)
        {
            throw new ZipException("Invalid chunk header: " + line);
        }
        if (size == 0L)
        {
            // The end chunk is followed by optional trailer lines and an empty line.
            while (readLine().length() > 0)
            {
                // trailer line dropped
            }
            // Once this is set, fill fails instead of reading past the attachment.
            m_lastChunkRead = true;
        }
        else
        {
            m_chunkLeft = size;
            m_inChunk = true;
        }
        return size;
    }

    // Reads one CRLF-ended line, without the line end.
    private String readLine() throws IOException
    {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true)
        {
            int b = m_in.read();
            if (b < 0)
            {
                throw new EOFException("Zipped attachment data ended inside a chunk header");
            }
            // A bare LF also ends a line; a CR before it is stripped below.
            if (b == '\n')
            {
                break;
            }
            // Bounds the line, so data without line ends is rejected instead of read into memory.
            if (line.size() >= MAX_LINE_LENGTH)
            {
                throw new ZipException("Chunk header too long");
            }
            line.write(b);
        }
        byte[] bytes = line.toByteArray();
        int length = bytes.length;
        if (length > 0 && bytes[length - 1] == '\r')
        {
            length--;
        }
        // US-ASCII is a charset every Java platform supports, so the name lookup does not fail.
        return new String(bytes, 0, length, "US-ASCII");
    }

    private void skipFully(long count) throws IOException
    {
        while (count > 0L)
        {
            // Reuses m_buffer; the inflater has finished its data, so overwriting the array does
            // not disturb it.
            int n = m_in.read(m_buffer, 0, (int) Math.min(m_buffer.length, count));
            if (n < 0)
            {
                throw new EOFException("Zipped attachment data ended unexpectedly");
            }
            count -= n;
        }
    }

    private void ensureOpen() throws IOException
    {
        if (m_closed)
        {
            throw new IOException("Attachment stream closed");
        }
    }
}
