package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  This class contains several encapsulated utility methods
 *  used by the PackageProcessor.
 */
class PackageProcessorUtils
{
    // ********************************************************************
    //        Helper methods
    //
    public static void processRecoverableErrors(Map<String, IDfClientServerFile> oldClPathToAltCSPathMap, IServerSession ucfSession, boolean manageMacResourceFork, Map<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // Client-server file pairs that recovered from recoverable errors
        // use alternate client paths. The clPathToSvPathMap map has to be
        // updated so that the original client paths point to the server
        // files of the alternate pairs.
        if (!oldClPathToAltCSPathMap.isEmpty())
        {
            // Copied into a list so updateClientServerFileMaps can walk it by index in step with
            // the map's keys.
            ArrayList altPathList = new ArrayList(oldClPathToAltCSPathMap.values());

            // grab a new list of server files for the alternate paths
            // and add them to the clPathToSvPathMap.

            getFileWithoutDuplicates(ucfSession, altPathList, manageMacResourceFork, clPathToSvPathMap );

            // update the clPathToSvPathMap to contain the right key for
            // recovered client/server pairs: (oldClPath, altCSPair.svPath)
            updateClientServerFileMaps(oldClPathToAltCSPathMap, altPathList, clPathToSvPathMap);
        }
    }

    public static void updateClientServerFiles(List<IDfClientServerFile> csFiles, Map<String, IDfServerFile> clPathToSvPathMap)
    {
        for (IDfClientServerFile csFile : csFiles)
        {
            IDfServerFile serverDfFile = csFile.getServerFile();

            // Only pairs that still lack a server file are filled in. Existing server files are
            // never replaced.
            if (serverDfFile == null)
            {
                // A pair with no client file has no key to look up, so it stays without a server
                // file.
                if (csFile.getClientFile() != null)
                {
                    serverDfFile = clPathToSvPathMap.get(csFile.getClientFile().getFullPath());
                }

                // Client paths missing from the map leave the pair unchanged rather than setting a
                // null server file.
                if (serverDfFile != null)
                {
                    csFile.setServerFile(serverDfFile);
                }
            }
        }
    }

    /**
     * Helper method that maps each old client path to the server file of the
     * alternate client server file at the same position in altPathList.
     */
    private static void updateClientServerFileMaps(Map<String, IDfClientServerFile> oldClPathToAltCSPathMap, ArrayList<IDfClientServerFile> altPathList, Map<String, IDfServerFile> clPathToSvPathMap)
    {
        int i = 0;

        //now update our clPathToSvPathMap to use the old client
        //paths as their key,
        // pairs: (oldClientPath, altcsFile.serverPath)
        for (String oldClPth : oldClPathToAltCSPathMap.keySet())
        {
            // Relies on keySet() iterating in the same order as the values() copied into
            // altPathList, so position i pairs each old path with its own alternate. Both views
            // come from the same map and nothing in this method changes it, so the orders match.
            IDfServerFile altFileToUse = altPathList.get(i++).getServerFile();

            // Overwrites any entry already held under the old client path, so the old path now
            // resolves to the alternate pair's server file.
            clPathToSvPathMap.put(oldClPth, altFileToUse);
        }
    }

    /**
     * Handles preparing a set of ucf getFileRequests. Implicitly on error a
     * TransportException is thrown.
     * 
     * @param ucfSession The UCF session.
     * @param clientFilePathsToGet The set of client file names, in string format, to convert
     *        to UCF getFileRequests. This list is the list of client files
     *        like "D:/Documentum/testcontent/myfile.doc"
     */
    private static void createUcfRequests(IServerSession ucfSession, HashMap<String, IDfServerFile> clientFilePathsToGet, boolean manageMacResourceFork) throws TransportException
    {
        IRequestFactory reqFactory = ucfSession.getRequestFactory();
        Iterator clientPathsIter = clientFilePathsToGet.keySet().iterator();

        //for each client file, create a GetFileRequest and add it to
        //the session
        while (clientPathsIter.hasNext())
        {
            // The fork-handling request is used only when manageMacResourceFork is set. Every key
            // gets exactly one request either way.
            if (manageMacResourceFork == true)
            {
                // when managing Mac resource forks, request the file with fork handling
                String clPath = (String) clientPathsIter.next();
                IGetFileRequest request = reqFactory.newGetFileRequest(clPath, 1);
                ucfSession.addRequest(request);

            }
            else
            {
                IGetFileRequest request = reqFactory.newGetFileRequest((String) clientPathsIter.next());
                ucfSession.addRequest(request);
            }
        }
    }

    /**
     * Create an empty temporary file for the resource fork of the specified client path.
     *
     * @param clientPath A client path.
     * @return The path of a file in the working directory, named after the counter,
     *        whose suffix is taken from the client file name followed by ".adp".
     * @throws UCFException Indicates that the server file creation could not be carried out.
     */
    public static String createServerForkFile(String clientPath, int fileNameCtr, File workingDir) throws UCFException
    {
        final File clientPathFile = new File(clientPath);
        final String clientFileName = clientPathFile.getName();

        String resForkName = clientFileName + ".adp";

        File resForkFile;
        final int dotIndex = clientFileName.lastIndexOf('.');
        try
        {
            if (dotIndex == -1)
            {
                // With no dot in the name, a null suffix makes createTempFile use ".tmp", so the
                // fork file does not get ".adp". File.createTempFile needs a prefix of at least
                // three characters and throws IllegalArgumentException otherwise, so a counter
                // below 100 cannot be used as the prefix. It also adds generated characters after
                // the prefix, so the same counter still gives distinct names.
                resForkFile = File.createTempFile(Integer.toString(fileNameCtr), null, workingDir);
            }
            else
            {
                // resForkName is the client file name with ".adp" appended, so the suffix keeps
                // the original extension. For example, "myfile.doc" gives the suffix ".doc.adp".
                // dotIndex was taken on clientFileName, but it is still valid here because
                // resForkName starts with that same name.
                resForkFile = File.createTempFile(Integer.toString(fileNameCtr), resForkName.substring(dotIndex), workingDir);
            }
        }
        catch (IOException e)
        {
            // The IOException from the create step is wrapped, so callers only handle
            // UCFException.
            throw new UCFException(e);
        }

        String resForkPath;
        try
        {
            resForkPath = resForkFile.getCanonicalPath();
        }
        catch (IOException e)
        {
            // If the canonical path cannot be resolved, fall back to the absolute path instead of
            // failing, because the file has already been created.
            resForkPath = resForkFile.getAbsolutePath();
        }

        return resForkPath;
    }

    /**
     * Create an empty temporary file for the specified client path.
     *
     * @param clientPath A client path.
     * @return A file in the working directory, named after the counter,
     *        that keeps the extension of the client file name.
     * @throws UCFException Indicates that the server file creation could not be carried out.
     */
    public static File createServerFile(String clientPath, int fileNameCtr, File workingDir) throws UCFException
    {
        final File clientPathFile = new File(clientPath);
        final String clientFileName = clientPathFile.getName();

        File serverFile;
        final int dotIndex = clientFileName.lastIndexOf('.');
        try
        {
            if (dotIndex == -1)
            {
                serverFile = File.createTempFile(Integer.toString(fileNameCtr), null, workingDir);
            }
            else
            {
                // The suffix is the extension including its dot, taken from the last dot. For
                // example, "a.tar.gz" gives ".gz". The same three-character prefix rule as
                // createServerForkFile applies to the counter.
                serverFile = File.createTempFile(Integer.toString(fileNameCtr), clientFileName.substring(dotIndex), workingDir);
            }
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }

        return serverFile;
    }
}
