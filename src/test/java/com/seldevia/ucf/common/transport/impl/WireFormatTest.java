package com.seldevia.ucf.common.transport.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.common.transport.spi.BaseResponse;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.junit.Test;

/**
 * Round trips through the wire layer: what one side serializes onto the session stream, the
 * other side parses back, and the stream is left exactly after it.
 */
public class WireFormatTest {

    /**
     * Characters outside ASCII that take two and three bytes in UTF-8, so string encoding is
     * checked beyond one byte per character.
     */
    private static final String TEXT = "caf\u00e9 \u20ac \u65e5\u672c";

    @Test
    public void requestAndResponseCarryEveryParameterType() throws Exception {
        BaseRequest request = new BaseRequest("Export");
        request.addParameter(-42);
        // 1L << 40 = 1,099,511,627,776, which needs more than 32 bits and so checks the full long
        // width.
        request.addParameter(1L << 40);
        request.addParameter(TEXT);
        request.addParameter(true);
        request.setAttachmentCount(2);
        // The second argument is the attachment count, checked after reading back.
        BaseResponse response = new BaseResponse("Export", 1);
        response.addParameter(Integer.MAX_VALUE);
        response.addParameter(Long.MIN_VALUE);
        // An empty string and false check that empty values survive the round trip too.
        response.addParameter("");
        response.addParameter(false);
        response.addError(new ResponseError("UCF_E_SAMPLE", TEXT));

        ByteArrayOutputStream session = new ByteArrayOutputStream();
        request.serialize(session);
        response.serialize(session);
        // A trailing marker: reading it back proves the parsers stop exactly at the end of their
        // own data.
        StreamHelper.writeString(session, "next");

        InputStream in = new ByteArrayInputStream(session.toByteArray());
        // The reader takes the header off before parsing, as ClientReceiver does.
        assertEquals("Request", StreamHelper.readString(in));
        BaseRequest readRequest = new BaseRequest(in);
        assertEquals("Export", readRequest.getCommand());
        assertEquals(2, readRequest.getAttachmentCount());
        assertParameters(readRequest.getParameters(), -42, 1L << 40, TEXT, true);

        // After the request is parsed, the stream is positioned at the response header.
        assertEquals("Response", StreamHelper.readString(in));
        BaseResponse readResponse = new BaseResponse(in);
        assertEquals("Export", readResponse.getCommand());
        assertEquals(1, readResponse.getAttachmentCount());
        assertEquals(1, readResponse.getErrorCount());
        assertEquals("UCF_E_SAMPLE", readResponse.getErrors()[0].getCode());
        assertEquals(TEXT, readResponse.getErrors()[0].getMessage());
        assertParameters(readResponse.getParameters(), Integer.MAX_VALUE, Long.MIN_VALUE, "", false);

        assertEquals("next", StreamHelper.readString(in));
        // -1 means nothing trails the marker.
        assertEquals(-1, in.read());
    }

    @Test
    public void attachmentsDecodeAndLeaveTheSessionStreamAfterThem() throws Exception {
        // Larger than a 32120-byte chunk, so chunked ZIP data spans several chunks; the empty
        // attachment checks that the end of an empty stream is consumed too.
        byte[] data = sampleData(200000);
        byte[] empty = new byte[0];
        // Every combination of compression, chunking and mark support: 2 × 2 × 2 = 8 runs over the
        // same session layout.
        for (String compression : new String[] {IAttachment.COMPRESS_NONE, IAttachment.COMPRESS_ZIP}) {
            for (boolean chunked : new boolean[] {true, false}) {
                for (boolean markSupported : new boolean[] {true, false}) {
                    String label = compression + (chunked ? " chunked" : "") + (markSupported ? "" : " no-mark");
                    // Both ends share the chunking setting, as the session negotiates it.
                    AttachmentProcessor sender = new AttachmentProcessor();
                    sender.setIsChunkingAllowed(chunked);
                    AttachmentProcessor receiver = new AttachmentProcessor();
                    receiver.setIsChunkingAllowed(chunked);

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Four attachments back to back, one for each way of reading them below. Each
                    // must leave the stream exactly at the start of the next.
                    for (byte[] content : new byte[][] {data, empty, data, data}) {
                        new BaseAttachment(compression, new ByteArrayInputStream(content), content.length)
                                .serialize(out, sender);
                    }
                    StreamHelper.writeString(out, "next");

                    InputStream session = new ByteArrayInputStream(out.toByteArray());
                    // Session streams such as ContinuationInputStream have no mark; unchunked ZIP
                    // then cannot give read-ahead back and must take care not to read past its data.
                    if (!markSupported) {
                        session = new FilterInputStream(session) {
                            @Override
                            public boolean markSupported() {
                                return false;
                            }
                        };
                    }
                    // Read in full into memory, read in full (empty), read byte by byte and stop at
                    // the length without asking for more, then skip without reading.
                    assertEquals(IAttachment.ATTACHMENT_HEADER, StreamHelper.readString(session));
                    assertArrayEquals(label, data, readAll(receiver.processAsByteArrayStream(new BaseAttachment(session)).getData()));
                    assertArrayEquals(label, empty, readAll(receive(receiver, session).getData()));
                    InputStream exact = receive(receiver, session).getData();
                    // Reads exactly data.length bytes and never asks for one more. The next
                    // attachment must still start right after them.
                    for (int i = 0; i < data.length; i++) {
                        assertEquals(label, data[i] & 0xff, exact.read());
                    }
                    // skipAll has to consume the whole attachment, or the marker below would not
                    // read back.
                    receive(receiver, session).skipAll();
                    assertEquals(label, "next", StreamHelper.readString(session));
                    assertEquals(label, -1, session.read());
                }
            }
        }
    }

    /**
     * Checks the four parameters in the order they were added (int, long, string, boolean), both
     * type tag and value.
     */
    private static void assertParameters(IParameter[] parameters, int i, long l, String s, boolean b) {
        assertEquals(4, parameters.length);
        assertEquals(IParameter.PARAM_TYPE_INT, parameters[0].getType());
        assertEquals(i, parameters[0].getValue());
        assertEquals(IParameter.PARAM_TYPE_LONG, parameters[1].getType());
        assertEquals(l, parameters[1].getValue());
        assertEquals(IParameter.PARAM_TYPE_STRING, parameters[2].getType());
        assertEquals(s, parameters[2].getValue());
        assertEquals(IParameter.PARAM_TYPE_BOOLEAN, parameters[3].getType());
        assertEquals(b, parameters[3].getValue());
    }

    // Reads the attachment header as ClientReceiver and AttachmentFactory do, then has the
    // processor install its decoding stream, as ClientSession does for data in the session stream.
    private static BaseAttachment receive(AttachmentProcessor receiver, InputStream session) throws Exception {
        assertEquals(IAttachment.ATTACHMENT_HEADER, StreamHelper.readString(session));
        return (BaseAttachment) receiver.processAsStream(new BaseAttachment(session));
    }

    // Asks once more after the data, so the end must be reported as -1.
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 7000 does not divide the 32120-byte chunk, so reads end at varying offsets within
        // chunks.
        byte[] buffer = new byte[7000];
        int n;
        while ((n = in.read(buffer, 0, buffer.length)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // Text-like data: compressible, but not to nothing.
    private static byte[] sampleData(int length) {
        Random random = new Random(7);
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // Letters 'a' to 'c' three times in four, any of 26 letters otherwise. This keeps the
            // data compressible but not trivially so, and the fixed seed repeats it on every run.
            data[i] = (byte) ('a' + random.nextInt(random.nextInt(4) == 0 ? 26 : 3));
        }
        return data;
    }
}
