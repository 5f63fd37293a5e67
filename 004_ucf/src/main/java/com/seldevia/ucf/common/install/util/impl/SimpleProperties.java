/*
 * Minimal store of string keys and values, backed by a Hashtable, with a line-based text format
 * for reading and writing. load splits each line at its first '=' into a key and a value and puts
 * them into the table. store writes an optional '#' header and then one name=value line per entry,
 * in the table's enumeration order. The accessors are synchronized on the instance, apart from
 * size, and load and store go through them one call at a time.
 */
package com.seldevia.ucf.common.install.util.impl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

public class SimpleProperties {
    public void load(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader (new InputStreamReader (is));
        String propertyLine;
        
        // Empty lines and lines starting with "#" are skipped. Every other line must contain
        // '='.
        do {
            propertyLine = reader.readLine ();
            if (null != propertyLine && propertyLine.length () != 0 && !propertyLine.startsWith (COMMENT_CHARACTER)) {
                // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c"; nothing is
                // trimmed, so "a = b" gives key "a " and value " b".
                int delimIndex = propertyLine.indexOf (PROPERTY_DELIMITER);
                if (delimIndex == -1) {
                    throw new IOException ("Properties-file entry did not contain the name-value delimiter");
                }
                String key = propertyLine.substring (0, delimIndex);
                
                String value;
                if (propertyLine.length () == delimIndex + 1) {//no value, just a delim at the end of the line
                    value = "";
                } else {
                    value = propertyLine.substring (delimIndex + 1);
                }
                // A repeated key overwrites the earlier value, so the last line in the stream
                // wins.
                this.put (key, value);
            }
        } while (null != propertyLine);
    }

    public void store (OutputStream out, String header) throws IOException {
        // Output is built in memory first, so a rejected name throws before anything reaches out.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream ();
        
        if (null != header) {
            // The header becomes a '#' line, which load skips when the file is read back.
            buffer.write ( (new StringBuffer (COMMENT_CHARACTER)).append (header).append (NEWLINE_CHARACTER).toString ().getBytes ());
        }
        
        Enumeration propsEnum = this.keys ();
        while (propsEnum.hasMoreElements ()) {
            String propertyName = (String) propsEnum.nextElement ();
            String propertyValue = (String) get (propertyName);
            // A name holding '=' or a newline could not be split back correctly by load, so it is
            // rejected.
            if (-1 != propertyName.indexOf (PROPERTY_DELIMITER) || -1 != propertyName.indexOf (NEWLINE_CHARACTER)) {
                throw new IOException ("Property name contained delimiter character, abandoning changes");
            }
            buffer.write (propertyName.getBytes ());
            buffer.write (PROPERTY_DELIMITER);
            buffer.write (propertyValue.getBytes ());
            buffer.write (NEWLINE_CHARACTER);
        }
        
        // The stream is closed even if writing fails, so out cannot be written to after this call.
        Writer writer = new OutputStreamWriter (out);
        try {
            writer.write (buffer.toString ());
        } finally {
            writer.close ();
        }
        
    }
    
    public synchronized Object get (Object key) {
        return table.get (key);
    }
    
    public synchronized Object put (Object key, Object value) {
        return table.put(key, value);
    }
    
    public synchronized Object remove (Object key) {
        return table.remove(key);
    }
    
    public synchronized void clear () {
        table.clear ();
    }
    
    public synchronized Enumeration keys () {
        return table.keys ();
    }
    
    public int size () {
        return table.size ();
    }
    
    /**
     * Holds String keys and values; store casts each key and value to String.
     */
    Hashtable table = new Hashtable ();
    private static final char PROPERTY_DELIMITER = '=';
    private static final String COMMENT_CHARACTER = "#";
    /**
     * Line feed only; the readLine in load also accepts carriage returns as line ends.
     */
    private static final char NEWLINE_CHARACTER = 0x0A;
}
