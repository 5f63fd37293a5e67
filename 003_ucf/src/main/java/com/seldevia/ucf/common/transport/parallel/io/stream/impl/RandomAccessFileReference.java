/*
 * Counts how many holders share one open RandomAccessFile and closes the file once that count
 * reaches zero. intern looks up a static map by filename under the class lock, registering a new
 * entry with count one or bumping an existing one. close decrements under the class and instance
 * locks, unregisters the entry at zero, then closes the file. References built directly with the
 * constructor stay out of the map.
 */
package com.seldevia.ucf.common.transport.parallel.io.stream.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class RandomAccessFileReference {
    // Shared references keyed by filename, so multiple streams can reference a single file
    protected static final Map<String, RandomAccessFileReference> s_references;
    
    private RandomAccessFile m_randomAccessFile;
    private int m_refCount;
    private String m_filename;

    static {
        s_references = new HashMap<String, RandomAccessFileReference>();
    }

    public RandomAccessFileReference(String filename) throws FileNotFoundException {
        m_filename = filename;
        IStreamFactory streamFactory = StreamFactory.getInstance();
        m_randomAccessFile = streamFactory.getRandomFile(filename);
        m_refCount = 1;
    }
    
    /**
     * Holding the class lock makes lookup and insert atomic: the first call for a filename stores
     * count 1, and a second gets the same object with count 2.
     */
    public static synchronized RandomAccessFileReference intern(String filename) throws FileNotFoundException {
        RandomAccessFileReference ref = s_references.get(filename);
        if (ref == null) {
            ref = new RandomAccessFileReference(filename);
            s_references.put(filename, ref);
        } else {
            ref.increment();
        }
        
        return ref;
    }


    public static synchronized int getRefCount(String filename) {
        RandomAccessFileReference ref = s_references.get(filename);
        return ref == null ? 0 : ref.getRefCount();
    }

    public static synchronized Map<String, Integer> testGetMap() {
        Map<String, Integer> map = new HashMap<String, Integer>();

        for (Map.Entry<String, RandomAccessFileReference> entry : s_references.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getRefCount());
        }

        return map;
    }

    private int increment() {
        // Post-increment returns the old count; intern ignores it.
        return m_refCount++;
    }

    public RandomAccessFile getRandomAccessFile() {
        return m_randomAccessFile;
    }

    public synchronized int getRefCount() {
        return m_refCount;
    }

    public void close() throws IOException {

        synchronized (RandomAccessFileReference.class) {
            synchronized (this) {
                --m_refCount;

                // The identity check stops a non-interned reference with the same filename from
                // removing the shared entry.
                if (m_refCount == 0 && s_references.get(m_filename) == this) {
                    s_references.remove(m_filename);
                }

            }
        }

        // The file is closed outside the class lock, so interning other filenames is not held up
        // by it.
        synchronized (this) {
            if (m_refCount == 0) {
                m_randomAccessFile.close();
            }
        }
    }
}
