/*
 * Static helpers that write and read ints, longs, booleans and modified-UTF-8 strings in the
 * big-endian DataOutput format, wrapping the given stream anew on each call. Values must be read
 * back with the matching reader in the order they were written. Neither wrapper buffers, so a
 * fresh wrapper per call loses no bytes, and none is closed, so the caller's stream stays open.
 */
package com.seldevia.ucf.common.transport.spi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamHelper {
	
	public static void writeInt(final OutputStream o,final int n) throws IOException {
		final DataOutputStream dos = new DataOutputStream(o);
		dos.writeInt(n);
	}
	
	public static int readInt(final InputStream i) throws IOException {
		final DataInputStream dis = new DataInputStream(i);
		return dis.readInt();
	}
	
	public static void writeString(final OutputStream o, final String str) throws IOException {
		final DataOutputStream dos = new DataOutputStream(o);
		// writeUTF adds a two-byte length prefix, so a string whose encoding exceeds 65535 bytes
		// throws UTFDataFormatException.
		dos.writeUTF(str);
	}
	
	
	public static String readString(final InputStream i) throws IOException {
		final DataInputStream dis = new DataInputStream(i);
		return dis.readUTF();
	}
	
	public static long readLong(final InputStream i) throws IOException {
		final DataInputStream dis = new DataInputStream(i);
		return dis.readLong();
	}
	
	public static void writeLong(final OutputStream o, final long n) throws IOException {
		final DataOutputStream dos = new DataOutputStream(o);
		dos.writeLong(n);
	}
	
	public static boolean readBoolean(final InputStream i) throws IOException {
		final DataInputStream dis = new DataInputStream(i);
		return dis.readBoolean();
	}
	
	public static void writeBoolean(final OutputStream o, final boolean bool) throws IOException {
		final DataOutputStream dos = new DataOutputStream(o);
		dos.writeBoolean(bool);
	}

	public static String readStringNoThrow(final InputStream i) {
		String retval = null;
		try {
			final DataInputStream dis = new DataInputStream(i);
			retval = dis.readUTF();
		} catch (final IOException ioe) {
			// Returns a placeholder built from the exception instead of throwing, and the stream
			// may be left partway through the string.
			retval = "[Could not read string: " + ioe.toString() + "]";
		}
		return retval;
	}

	/**
	 * Skips count bytes. skip may skip less than asked; a zero return reads one byte instead, and
	 * the end of the data ends it with EOFException.
	 */
	public static void skipFully(final InputStream i, long count) throws IOException {
		while (count > 0L) {
			final long skipped = i.skip(count);
			// With count 10, a skip of 4 leaves 6; a skip of 0 followed by a one-byte read leaves
			// 5.
			if (skipped > 0L)
				count -= skipped;
			else if (i.read() < 0)
				throw new EOFException("Data ended before the skip offset");
			else
				count--;
		}
	}
}
