/*
 * Boolean transport parameter with type code 4, written as an int length prefix followed by the
 * value.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BooleanParameter implements IParameter
{

    public BooleanParameter(boolean val) {
        m_val = val;
    }

    /**
     * Reads only the value, so the caller must already have consumed the length prefix that
     * serialize writes.
     */
    public BooleanParameter(InputStream in) throws IOException {
        m_val = StreamHelper.readBoolean(in);
    }

    public void serialize(OutputStream out) throws IOException {
        // The prefix is the fixed literal 4, whatever number of bytes writeBoolean emits.
        int len = 4;
        StreamHelper.writeInt(out, len);
        StreamHelper.writeBoolean(out, m_val);
    }

    public int getType() {
        return 4;
    }

    public Object getValue() {
        return !m_val ? Boolean.FALSE : Boolean.TRUE;
    }

    private boolean m_val;
}
