/*
 * Holds a location as either a local File or a URL and hides the difference from callers. The URL
 * constructor turns file: URLs, and vfsfile: URLs whose decoded path exists, into a File after
 * undoing percent escapes; anything else stays a URL. openStream and toExternalForm then dispatch
 * on the stored type, and getFile or getURL return null for the other kind.
 */
package com.seldevia.ucf.common.util.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public class FileURL {
    public FileURL(File file) {
        m_fileURL = file;
    }

    public FileURL(URL urlToPresent) {
        String externalForm = urlToPresent.toExternalForm();

        // The prefix is cut off and the rest is taken as a path, so file:/tmp/a%20b becomes the
        // File /tmp/a b.
        if (externalForm.startsWith("file:")) {
            String pathToFile = externalForm.substring("file:".length());
            pathToFile = decode(pathToFile);
            m_fileURL = new File(pathToFile);
        } else {
            if (externalForm.startsWith("vfsfile:")) {
                handleVFSFile(urlToPresent, externalForm);
            } else {
                m_fileURL = urlToPresent;
            }
        }
    }

    private void handleVFSFile(URL urlToPresent, String externalForm) {
        String pathToFile = externalForm.substring("vfsfile:".length());
        pathToFile = decode(pathToFile);
        File file = new File(pathToFile);

        // A vfsfile: URL only becomes a File when the decoded path exists on disk; otherwise the
        // original URL is kept and later opened through its own handler.
        if (file.exists()) {
            m_fileURL = file;
        } else {
            m_fileURL = urlToPresent;
        }
    }

    public InputStream openStream() throws IOException {
        if (isFile()) {
            return new FileInputStream((File) m_fileURL);
        }

        return ((URL) m_fileURL).openStream();
    }

    public String toExternalForm() {
        if (isFile()) {
            // Files report their absolute path rather than a URL string, so this text can differ
            // from the external form passed to the constructor.
            return ((File) m_fileURL).getAbsolutePath();
        }

        return ((URL) m_fileURL).toExternalForm();
    }

    public boolean isFile() {
        return m_fileURL instanceof File;
    }

    public boolean isURL() {
        return m_fileURL instanceof URL;
    }

    public File getFile() {
        return isFile() ? (File) m_fileURL : null;
    }

    public URL getURL() {
        return isURL() ? (URL) m_fileURL : null;
    }

    // -------------------------------------------------------------------------------------------
    // Implementation
    // -------------------------------------------------------------------------------------------
    // ---- FIELDS ----
    private Object m_fileURL;

    private static final String FILE_URL_PREFIX = "file:";
    private static final String VFS_FILE_URL_PREFIX = "vfsfile:";

    // decodes %XX escapes in a URL path; a run of escapes is decoded together as UTF-8
    private static String decode(String toDecode) {
        char[] chars = toDecode.toCharArray();
        int length = toDecode.length();
        StringBuffer result = new StringBuffer(length);

        for (int i = 0; i < chars.length; i++) {
            switch (chars[i]) {
            case '%':

                // char following the % is index 1 len 2 so from i+1 to i+3
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Consecutive escapes are gathered into one byte buffer before conversion, because
                // a multi-byte UTF-8 character such as %C3%A9 would not decode correctly byte by
                // byte.
                while (i < chars.length && chars[i] == '%') {
                    bytes.write(Integer.parseInt(toDecode.substring(i + 1, i + 3), 16));
                    i = i + 3;
                }
                result.append(new String(bytes.toByteArray(), Charset.forName("UTF-8")));
                // Steps back one so the loop increment lands on the char after the escapes.
                i = i - 1;
                break;
            default:
                result.append(chars[i]);
                break;
            }
        }

        return result.toString();
    }
}
