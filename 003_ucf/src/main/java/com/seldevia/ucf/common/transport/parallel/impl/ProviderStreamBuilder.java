package com.seldevia.ucf.common.transport.parallel.impl;

import com.seldevia.ucf.common.transport.parallel.BaseProviderStreamBuilder;
import com.seldevia.ucf.common.transport.parallel.io.provider.IInputBufferProcessor;
import com.seldevia.ucf.common.transport.parallel.io.provider.ProviderUtilities;
import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream;
import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessOutputStream;
import com.seldevia.ucf.common.transport.parallel.io.stream.impl.RandomAccessFileOutputStream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Builds, for each download segment, a stream that writes everything read through it into the
 * target file at the segment's position. All segments share one file handle (see
 * RandomAccessFileOutputStream with shared=true), so each write is done under its lock.
 */
public class ProviderStreamBuilder extends BaseProviderStreamBuilder
{

    /**
     * Creates the file, or truncates an existing one, and sets it to filelength bytes, so that
     * segments can be written in any order. The constructor declares no exception: if the file
     * cannot be prepared, the error is kept and thrown by getProviderInputStream, so it reaches
     * the caller through the download instead.
     */
    public ProviderStreamBuilder(String filename, long filelength)
    {
        // The constructor declares no exception, so a failure to prepare the file is only reported
        // later, by getProviderInputStream.
        m_filename = filename;
        m_fileLength = filelength;
        try
        {
            RandomAccessFile file = new RandomAccessFile(filename, "rw");
            try
            {
                // A negative filelength is treated as 0, so the file is then created or truncated
                // to empty.
                file.setLength(filelength < 0 ? 0 : filelength);
            }
            finally
            {
                // This handle only sizes the file; each segment's stream opens its own shared
                // output in getProviderInputStream.
                file.close();
            }
        }
        catch (IOException e)
        {
            // Kept instead of thrown, so every later getProviderInputStream call throws this same
            // exception.
            m_creationFailure = e;
        }
    }

    /**
     * The returned stream reads from ris, which must be positioned at offset, and writes each
     * chunk to the file before handing it out. Closing it closes ris and releases the file.
     */
    public InputStream getProviderInputStream(long offset, IRandomAccessInputStream ris)
        throws IOException
    {
        if (m_creationFailure != null)
        {
            throw m_creationFailure;
        }
        // One output per segment stream, opened with shared=true; it is closed only through
        // processor.close.
        final RandomAccessFileOutputStream output = new RandomAccessFileOutputStream(m_filename, true);
        final FileWritingProcessor processor = new FileWritingProcessor(output, offset);
        InputStream in;
        try
        {
            in = new ProviderUtilities().newInputStream(null, offset, ris, null, processor);
        }
        catch (IOException e)
        {
            // No stream is returned on this path, so nothing else would ever close the output.
            output.close();
            throw e;
        }
        return new FilterInputStream(in) {
            public void close() throws IOException
            {
                try
                {
                    super.close();
                }
                finally
                {
                    // In finally, so the file is released even when closing ris throws.
                    processor.close();
                }
            }
        };
    }

    public String getFilename()
    {
        return m_filename;
    }

    public long getFileLength()
    {
        return m_fileLength;
    }

    /**
     * Writes each buffer at the next file position and returns it unchanged.
     */
    private static class FileWritingProcessor implements IInputBufferProcessor
    {
        FileWritingProcessor(IRandomAccessOutputStream output, long offset)
        {
            m_output = output;
            m_position = offset;
        }

        public byte[] processBuffer(byte[] buffer) throws IOException
        {
            if (m_output == null)
            {
                throw new IOException("Stream closed");
            }
            // The file pointer is shared with the other segments' streams, so the seek and the
            // write must not be separated.
            synchronized (m_output.synchObject())
            {
                m_output.seek(m_position);
                m_output.write(buffer, 0, buffer.length);
            }
            // Advanced outside the lock, because only this processor uses m_position.
            m_position += buffer.length;
            return buffer;
        }

        void close() throws IOException
        {
            if (m_output != null)
            {
                IRandomAccessOutputStream output = m_output;
                // Cleared before closing, so a second close does nothing and later buffers fail
                // with "Stream closed", even when output.close throws.
                m_output = null;
                output.close();
            }
        }

        private IRandomAccessOutputStream m_output;
        private long m_position;
    }

    private final String m_filename;
    private final long m_fileLength;
    private IOException m_creationFailure;
}
