package com.seldevia.ucf.common.transport.remote.impl;

import com.seldevia.ucf.common.logging.ILogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is known of the remote servers' transfer modes (whether they accept chunked
 * uploads) in a RemoteTopologyManager persisted in a file, one serialized entry per line. The
 * file is read again whenever another process changed it.
 */
public class FileTopologyHandler {
    /** knowledge of a server's transfer mode is kept for a day */
    public static final long EXPIRATION_PERIOD = 24L * 60L * 60L * 1000L;

    private final File m_file;
    private final ILogger m_logger;
    private final RemoteTopologyManager m_manager;
    /** modify date of the file when it was last read or written, -1 for none */
    private long m_fileDate = -1;

    public FileTopologyHandler(File file, ILogger logger) {
        m_file = file;
        m_logger = logger;
        m_manager = new RemoteTopologyManager(EXPIRATION_PERIOD);
        // Loads at construction, so getTransferMode works before any addEntry.
        load();
    }

    /**
     * @param baseUrl "protocol://host:port" of the remote server
     */
    public synchronized TopologyStatus getTransferMode(String baseUrl) {
        refresh();
        return m_manager.getTransferMode(baseUrl);
    }

    /**
     * Records whether the server accepts chunked uploads and saves the file. An entry already
     * known for the server is kept until it expires.
     */
    public synchronized void addEntry(String baseUrl, boolean canChunk) {
        refresh();
        // The file is saved only when the manager reports that its entries changed.
        if (m_manager.addEntry(new RemoteTopologyEntry(baseUrl, canChunk))) {
            save();
        }
    }

    private void refresh() {
        // A missing file maps to -1, so deleting the file is also noticed and reloads an empty
        // list.
        long date = m_file.exists() ? m_file.lastModified() : -1;
        if (date != m_fileDate) {
            // Only the modify date is compared; a change that keeps the same date is not picked
            // up.
            load();
        }
    }

    private void load() {
        // The date is taken before reading, so a write that happens during the read causes another
        // load on the next call.
        m_fileDate = m_file.exists() ? m_file.lastModified() : -1;
        List<String> lines = new ArrayList<String>();
        if (m_file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(m_file), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        lines.add(line.trim());
                    }
                }
            } catch (IOException e) {
                // Lines read before the failure are still passed to reload below.
                m_logger.info(this, "Failed reading remote topology file {0}", new String[] {m_file.getAbsolutePath()}, e);
            }
        }
        try {
            m_manager.reload(lines);
        } catch (RuntimeException e) {
            // a damaged file is treated as empty; it is rewritten at the next addEntry
            m_logger.info(this, "Invalid remote topology file {0}", new String[] {m_file.getAbsolutePath()}, e);
            m_manager.reload(null);
        }
    }

    private void save() {
        // The whole file is replaced with the manager's serialized entries.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(m_file), StandardCharsets.UTF_8))) {
            for (String entry : m_manager.serialize()) {
                writer.write(entry);
                writer.newLine();
            }
        } catch (IOException e) {
            m_logger.info(this, "Failed writing remote topology file {0}", new String[] {m_file.getAbsolutePath()}, e);
        }
        // Taken after writing, so this process's own save does not trigger a reload; it is also
        // taken when the write failed.
        m_fileDate = m_file.exists() ? m_file.lastModified() : -1;
    }
}
