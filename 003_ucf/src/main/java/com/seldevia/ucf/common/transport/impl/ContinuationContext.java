/*
 * Holds a continuation status and a sequence number, which travel over a stream as an int followed
 * by a long through StreamHelper. Callers advance the number with incrementSequence and compare
 * two contexts with verify, which throws TransportException when the numbers differ.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContinuationContext {
    
    /**
     * Reads the status and then the sequence, in the same order that serialize writes them, so
     * both sides must agree on that layout.
     */
    public ContinuationContext(InputStream is) throws IOException {
        deserialize(is);
    }
    
    public ContinuationContext(long sequence) {
        this(0xC001, sequence);
    }

    public ContinuationContext(int status, long sequence) {
        switch (status) {
        // 0xC001 is the only accepted continuation status
        case 0xC001:
            m_status = status;
            m_sequenceNum = sequence;
            break;
        default:
            throw new IllegalArgumentException("Bad continuation status: " + status);
        }

    }

    public long getSequenceNumber() {
        return m_sequenceNum;
    }

    public void incrementSequence() {
        ++m_sequenceNum;
    }

    public void verify(ContinuationContext otherCtx) throws TransportException {
        if (m_sequenceNum == otherCtx.getSequenceNumber())
            return;
        
        // The message arguments give the other context's number first and this context's number
        // second.
        String[] args = new String[] { Long.toString(otherCtx.getSequenceNumber()), Long.toString(m_sequenceNum) };
        throw new TransportException("UCF_E_CONTINUATION_SEQUENCE_NUMBER_MISMATCH", args, null);
    }

    private void deserialize(InputStream is) throws IOException {
        m_status = StreamHelper.readInt(is);
        m_sequenceNum = StreamHelper.readLong(is);
    }

    public void serialize(OutputStream out) throws IOException {
        StreamHelper.writeInt(out, m_status);
        StreamHelper.writeLong(out, m_sequenceNum);
    }
    
    private int m_status;
    private long m_sequenceNum;
}
