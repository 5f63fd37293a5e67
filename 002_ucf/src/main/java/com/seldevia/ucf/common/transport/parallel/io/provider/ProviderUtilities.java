package com.seldevia.ucf.common.transport.parallel.io.provider;

import com.seldevia.ucf.common.transport.parallel.io.stream.IDataProvider;
import com.seldevia.ucf.common.transport.parallel.io.stream.IRandomAccessInputStream;
import com.seldevia.ucf.common.transport.parallel.metadata.entry.IMetadata;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class assists a provider of data to hand out data to a client through
 * an input stream.
 * 
 */
public class ProviderUtilities
{

    /**
     * The provided input buffer processor parameter allows the data to be
     * modified before it is presented to the client as a stream of data.
     * 
     * @param dataInputStream
     *            A data source with random access, such as a file.
     * @param bufferProcessor
     *            An object that can change the contents of the input buffer.
     * @return InputStream Returns an input stream to the data provider's data,
     *         which offers no seek functionality.
     */
    public InputStream newInputStream(IMetadata metadata,
        long offset, IRandomAccessInputStream dataInputStream,
        IDataProvider dataProvider,
        IInputBufferProcessor bufferProcessor) throws IOException
    {

        // The listener holds the random-access source, the start offset and the processor. The
        // client reads only through it, so seeking stays hidden.
        ProviderInputBufferListener providerInputBufferListener = new ProviderInputBufferListener(
            dataInputStream, offset, metadata, dataProvider,
            bufferProcessor);

        // Reads and close on the returned stream all go to this same listener.
        return new ProviderInputStream(providerInputBufferListener);
    }
}
