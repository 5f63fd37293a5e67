package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.server.transport.IServerSession;
import java.util.HashMap;
import java.util.Map;

class PackageProcessorUtils {

    /**
     * Holds one file's formats and its remote metadata. The metadata stays null until
     * setRemoteFileMetadata is called.
     */
    static class Compound {
        private final IDfClientServerFile m_file;
        private final IDfList m_formats;

        private RemoteFileMetadata m_metadata;

        Compound(IDfClientServerFile file, IDfList formats) {
            m_file = file;
            m_formats = formats;
        }

        IDfClientServerFile getFile() {
            return m_file;
        }

        IDfList getFormats() {
            return m_formats;
        }

        void setRemoteFileMetadata(RemoteFileMetadata metadata) {
            m_metadata = metadata;
        }

        RemoteFileMetadata getRemoteFileMetadata() {
            return m_metadata;
        }
    }

    /**
     * Retrieve (and fix) metadata about files.
     * @param ucfSession UCF server session.
     * @param filesForProcessing files which are processed by the UCF server.
     * @param manageMacResourceFork true if fixing the Mac's resource fork.
     * @throws UCFException
     */
    private static void getRemoteFileInfo(IServerSession ucfSession, Map<String, Compound> filesForProcessing, boolean manageMacResourceFork) throws UCFException
    {
        // The returned map goes from a file's old client path to its recovered path. When it is
        // empty, every file kept its name and there is nothing to re-key.
        Map<String, String> recoveredClientFileNames = retrieveRemoteMetada(ucfSession, filesForProcessing, manageMacResourceFork);
        if (recoveredClientFileNames.size() > 0)
        {
            getRemoteFileInfo(ucfSession, filesForProcessing, manageMacResourceFork, recoveredClientFileNames);
        }
    }

    /**
     * Re-keys renamed files under their recovered client names and retrieves
     * their metadata again, repeating while further names are recovered.
     * @param ucfSession UCF server session.
     * @param files files which were processed by the UCF server.
     * @param manageMacResourceFork true if fixing the Mac's resource fork.
     * @param recoveredClientFileNames client file names which need to be updated.
     * @throws UCFException
     */
    private static void getRemoteFileInfo(IServerSession ucfSession, Map<String, Compound> files,
                                    boolean manageMacResourceFork,
                                    Map<String, String> recoveredClientFileNames) throws UCFException {
        Map<String, Compound> filesForProcessing = new HashMap<String, Compound>();
        for (String oldName : recoveredClientFileNames.keySet())
        {
            // Removing under the old name before putting under the new one keeps the map keyed by
            // the current client path, and leaves the entry in place when both names are equal.
            Compound compound = files.remove(oldName);
            IDfClientServerFile serverFile = compound.getFile();
            serverFile.getClientFile().setFullPath(recoveredClientFileNames.get(oldName));
            files.put(recoveredClientFileNames.get(oldName), compound);
            // Only the renamed entries go into this map, so the next metadata pass re-queries just
            // these files rather than every file.
            filesForProcessing.put(recoveredClientFileNames.get(oldName), compound);
        }

        if (filesForProcessing.size() > 0)
        {
            recoveredClientFileNames = retrieveRemoteMetada(ucfSession, filesForProcessing, manageMacResourceFork);
            if (recoveredClientFileNames.size() > 0)
            {
                // The full map is passed on so that later renames re-key the same map the caller
                // holds. Recursion stops once a pass recovers no further names.
                getRemoteFileInfo(ucfSession, files, manageMacResourceFork, recoveredClientFileNames);
            }
        }
    }

}
