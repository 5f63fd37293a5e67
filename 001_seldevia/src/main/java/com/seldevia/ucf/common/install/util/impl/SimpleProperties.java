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
	
    /**
     * Lines are read with the platform default charset. Lines starting with '#' and empty-key
     * lines are skipped or parsed as shown, and no escapes or trimming are applied.
     */
    public void load(InputStream is) throws IOException
    {
    	BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    	String propertyLine = "";  	
    	do {
    		propertyLine = reader.readLine();    		
    		
    		// ignore null or empty lines or lines starting with comment character
    		if (null != propertyLine && propertyLine.length() != 0 && !propertyLine.startsWith(COMMENT_CHARACTER)) {
    			// Parse the properties file entry.
    			int delimIndex = propertyLine.indexOf(PROPERTY_DELIMITER);
    			if (-1 == delimIndex) {
    				throw new IOException("Properties-file entry did not contain the name-value delimiter");
    			}
				String key = propertyLine.substring(0, delimIndex);
				String value;
				// For "key=" the value is an empty string, not null.
				if (propertyLine.length() == delimIndex + 1) {
					value = "";
				} else {
					value = propertyLine.substring(delimIndex + 1);
				}
				// Put the loaded property name-value pair in the in-memory table
				put(key, value);
    		}    		
    	} while(null != propertyLine);
    }

    public void store(OutputStream out, String header) throws IOException
    {
		// All lines are built in memory first, so a bad name aborts the store before anything
		// reaches the stream.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		
		// Write the header line, if there is one.
		if (null != header) {
			buffer.write(("#" + header + NEWLINE_CHARACTER).getBytes());
		}
		
		for (Enumeration propsEnum = keys(); propsEnum.hasMoreElements();) {
			String propertyName = (String) propsEnum.nextElement();
			String propertyValue = (String) get(propertyName);
			
			/*
			 *  basic sanity check to make sure that the property name
			 *			does not contain characters that
			 *			cannot be saved in the properties format.
			 */
			if (-1 != propertyName.indexOf(PROPERTY_DELIMITER) || -1 != propertyName.indexOf(NEWLINE_CHARACTER)) {
				// Only names are checked. A value containing '\n' is written as is and splits into
				// extra lines on reload.
				throw new IOException("Property name contained delimiter character, abandoning changes");
			}

			// write this property as a line
			buffer.write(propertyName.getBytes());
			buffer.write(PROPERTY_DELIMITER);
			buffer.write(propertyValue.getBytes());
			buffer.write(NEWLINE_CHARACTER);
		}

		// push the buffer out to the stream
		Writer writer = new OutputStreamWriter(out);
		try {
			// Bytes from the platform encoding are turned back into a String and written with the
			// default charset. The writer is always closed, which also closes the caller's stream.
			writer.write(buffer.toString());
		} finally {
			writer.close();
		}
    }

    public synchronized Object get(Object key)
    {
        return table.get(key);
    }

    public synchronized Object put(Object key, Object value)
    {
        return table.put(key, value);
    }

    public synchronized Object remove(Object key)
    {
        return table.remove(key);
    }

    public synchronized void clear()
    {
        table.clear();
    }

    public synchronized Enumeration keys()
    {
        return table.keys();
    }

    public int size()
    {
        return table.size();
    }

    public SimpleProperties()
    {
    }

    /**
     * Hashtable rejects null keys and values, so put(null, ...) throws, and key order in store is
     * unspecified.
     */
    Hashtable table = new Hashtable();

    private static final char PROPERTY_DELIMITER = '=';
    private static final String COMMENT_CHARACTER = "#";
    private static final char NEWLINE_CHARACTER = '\n';
}
