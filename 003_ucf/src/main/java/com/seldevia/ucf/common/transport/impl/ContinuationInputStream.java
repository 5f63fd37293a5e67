package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream of known length; when the data runs out after the full length has been read, it
 * asks the controller for more and retries the read.
 */
public class ContinuationInputStream extends InputStream {
    
    public ContinuationInputStream(InputStream in,
                                   boolean isContinuable,
                                   IInputContinuationController continuer) throws IOException {
        // The length comes from available(), so only bytes buffered at construction count toward
        // the message.
        this(in, in.available(), isContinuable, continuer);
    }
    
    public ContinuationInputStream(InputStream in,
                                    long len,
                                    boolean isContinuable,
                                    IInputContinuationController continuer) {
        if (continuer == null) {
            throw new IllegalArgumentException("ContinuationInputStream: the recoverer cannot be null");
        }

        if (len < 0){
            throw new IllegalArgumentException("ContinuationInputStream: the length must be positive");
        }   
         
        m_index = 0;
        
        // note: we assume that the caller has validated this
        m_in = in; 
        m_len = len;
        m_isContinued = isContinuable;        
        m_continuer = continuer;
        m_sequenceNum = 0;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        boolean retry = true;
        int result = -1;
        while(retry) {
	        retry = false;
            try {
                result = m_in.read();
            }
            catch (EOFException eofe) {
                result = -1;
            }

            // A short read before m_len bytes is returned as-is without asking the controller;
            // only a stream read to its full length can be continued.
            if(result < 0) {
                // Possible end of buffer or an error. 
                // Check and see if we received the whole message.
                if(m_index >= m_len) {
                    retry = continueAfterEndOfStream();
                }
            }
            else {
                m_index++;
            }
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        boolean retry = true;
        int result = -1;

        while(retry) {
            retry = false;

            try {
                result = m_in.read(buffer, offset, len);
            }
            catch (EOFException eofe) {
                result = -1;
            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
                result = -1;
            }

            // With 100 bytes expected and 100 already read, -1 triggers the controller; with 60
            // read, -1 is logged and returned.
            if(result < 0 && m_index >= m_len) {
                // Possible end of buffer or an error. 
                // Check and see if we received the whole message.
                retry = continueAfterEndOfStream();
            }
            else if (result < 0 ){
                String[] args = new String[] {
                    Integer.toString(result),
                    Long.toString(m_index),
                    Long.toString(m_len)
                };
                LoggerFactory.getLogger().info(this, "ContinuationInputStream returning {0} m_index: {1}; m_len: {2}", args, null);
            }
            else {
                m_index += result;
            }
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public long skip(long skipLen) throws IOException {
        boolean retry = true;
        long result = -1;
        while(retry) {
            retry = false;
            
            try {
                result = m_in.skip(skipLen);
            }
            catch (EOFException eofe) {
                result = -1;
            }
            
            // Skip returns 0 rather than -1 at end of data, so continuation is rarely reached
            // here.
            if(result < 0 && m_index >= m_len) {
                // Possible end of buffer or an error. 
                // Check and see if we received the whole message.
                retry = continueAfterEndOfStream();
            }
            else {
                // When result is -1 and m_index is below m_len, this decreases m_index by one.
                m_index += result;
            }
        }
        return result;

    }
   
    /**
     * Sets the raw (underlying) InputStream, length, and continuability
     * parameters for the buffered stream (object)
     * @param rawIn the raw input stream
     * @param len the length of the data
     * @param isContinuable if the stream is continuable after the end-of data
     */
    public void setRawInputStream(
            InputStream rawIn, 
            int len,
            boolean isContinuable) {
        m_in = rawIn;
        m_len = len;
        m_index = 0;
        m_isContinued = isContinuable;
    }
    
    /**
     * Common method for registering an end-of-message for a continuable
     * stream. This method passes the stream and the next sequence number to
     * the continuation controller.
     * 
     * @return true if more data is available to read afterwards
     */
    private boolean handleEndOfStream() {
        if (m_isContinued == false){
            return false;
        }
        
        boolean retval = false;
        try {
            // The controller is expected to call setRawInputStream with the next chunk; the
            // sequence number passed is the value before the increment, starting at 0.
            m_continuer.handleEndOfStream(this, m_sequenceNum++);
            // continue only if the controller made more data available
            if (m_in.available() > 0) {
                retval = true;
            }
        }
        catch(IOException ioe) {
            // kept so the calling read can report it
            m_endOfStreamError = ioe;
        }
        return retval;
    }

    /**
     * Calls handleEndOfStream and rethrows any I/O error raised while continuing.
     *
     * @return true if more data is available to read afterwards
     */
    private boolean continueAfterEndOfStream() throws IOException {
        m_endOfStreamError = null;
        boolean retval = handleEndOfStream();
        if (m_endOfStreamError != null) {
            IOException error = m_endOfStreamError;
            m_endOfStreamError = null;
            throw error;
        }
        return retval;
    }

    private InputStream m_in;
    private long m_len;
    private long m_index;
    private long m_sequenceNum;
    private boolean m_isContinued;
    private IInputContinuationController m_continuer;
    private IOException m_endOfStreamError;
}
