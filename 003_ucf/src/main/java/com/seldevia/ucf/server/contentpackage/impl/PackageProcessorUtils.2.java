package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.com.IDfClientX;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PackageProcessorUtils
{
    private static IDfClientX s_clientX;
    private static IDfContentPackageFactory s_pkgFactory;

    static void getFileWithoutDuplicates(IServerSession ucfSession, List<IDfClientServerFile> csFiles,
            boolean manageMacResourceFork, Map<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // Remove any duplicates in the collection of client files
        HashMap<String, IDfServerFile> clientFilePathsToGet = getMapFilesToUpload(csFiles, clPathToSvPathMap);
        // An empty map means every client path was already mapped or there were no files, so no
        // UCF requests are created or executed.
        if (clientFilePathsToGet.size() == 0)
        {
            return;     // There is nothing that needs to be done
        }
        createUcfRequests(ucfSession, clientFilePathsToGet, manageMacResourceFork);

        try
        {
            File workingDir = ucfSession.getTempWorkingDir();
            // Filled by processError, handed to processRecoverableErrors afterwards
            HashMap<String, IDfClientServerFile> oldClPathToAltCSPathMap = new HashMap<String, IDfClientServerFile>();

            int fileNameCtr = 100;
            IDfContentPackageFactory pkgFactory = s_clientX.getContentPackageFactory();
            for (IRequestResponseIterator reqRespIter = ucfSession.execute(); reqRespIter.hasNext();)
            {
                IRequestResponsePair pair = reqRespIter.next();
                IGetFileRequest getFileRequest = (IGetFileRequest) pair.getRequest();
                IServerResponse response = pair.getResponse();

                // Failed responses are handed to processError
                if (response.getErrorCount() > 0)
                {
                    // A failed response does not stop the batch; processError records what it
                    // needs in oldClPathToAltCSPathMap and the loop moves on to the remaining
                    // responses.
                    processError(response, ucfSession, getFileRequest, pkgFactory,
                            oldClPathToAltCSPathMap, csFiles);
                    continue;
                }

                String clientPath = getFileRequest.getSourceFilePath();
                // The counter starts at 100 and is passed in so every downloaded file in this
                // batch gets its own temporary name in the shared working directory.
                File serverFile = createServerFile(clientPath, fileNameCtr, workingDir);
                IDfServerFile serverDfFile;
                try
                {
                    serverDfFile = s_pkgFactory.newServerFile(serverFile.getCanonicalPath());
                }
                catch (IOException e)
                {
                    // we can't determine the canonical path for whatever reason
                    serverDfFile = s_pkgFactory.newServerFile(serverFile.getAbsolutePath());
                }

                // the counter keeps the temporary file names apart
                fileNameCtr++;

                response.getAttachmentAsFile(serverDfFile.getFullPath());
                // file type 1: the resource fork is fetched as well
                if (getFileRequest.getFileType() == 1)
                {
                    // The counter has already been incremented, so the resource fork is named with
                    // the next value and cannot collide with the data file just created; the next
                    // file then reuses that value.
                    String resForkPath = createServerForkFile(clientPath, fileNameCtr, workingDir);
                    response.getAttachmentAsFile(resForkPath);
                    // now set the mac resource path
                    serverDfFile.setMacResourcePath(resForkPath);
                }

                // Associate the server file path
                clPathToSvPathMap.put(clientPath, serverDfFile);
            }

            // Recoverable errors are retried only after every response in the first batch has been
            // consumed, and before csFiles are updated, so csFiles see the server paths from both
            // passes.
            processRecoverableErrors(oldClPathToAltCSPathMap, ucfSession, manageMacResourceFork, clPathToSvPathMap);
            updateClientServerFiles(csFiles, clPathToSvPathMap);
        }
        catch (TransportException e)
        {
            // Transport failures from executing or reading the session are rethrown wrapped as
            // UCFException, the only checked exception this method declares.
            throw new UCFException(e);
        }
    }
}
