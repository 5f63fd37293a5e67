package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentParking;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The package processor to deal with import package
 */
public class ImportPackageProcessor extends InboundPackageProcessor implements
        IPackageProcessor
{
    /*
     * Helper method to generate accelerated process request info from import .
     */
    private void generateForRemoteFiles(List<IDfClientServerFile> remoteFiles,
            IRequestFactory reqFactory, Boolean forkMgmtReqd)
            throws DfException, TransportException
    {
        IDfOperationInternal op = this.getOperation();
        IDfSession dfSession = op.getSession();

        Iterator<IDfClientServerFile> iter = remoteFiles.iterator();
        while (iter.hasNext())
        {
            IDfClientServerFile cs = iter.next();
            String fileName = cs.getClientFile().getFullPath();

            IServerRequest request = null;
            String fileExtension = PackageProcessorUtils.getFileExtension(fileName);
            // An empty extension means no format lookup is done, so the request is built with a
            // null format list.
            if (fileExtension.length() > 0)
            {
                IDfList contentFormats = DfFormatRecognizer
                        .getFormatByExtension(fileExtension, dfSession, false);
                // The file is treated as text when either "crtext" or "text" appears among the
                // formats found for its extension; a null list from the recognizer falls to the
                // non-text request.
                if (contentFormats != null
                        && (contentFormats.findStringIndex("crtext") != -1 || contentFormats
                                .findStringIndex("text") != -1))
                {
                    // Located content format for text and its variants
                    request = reqFactory.newAcceleratedImportRequest(fileName,
                            true, forkMgmtReqd, true, contentFormats);
                }
                else
                {
                    // We have file extension but no text content format
                    request = reqFactory.newAcceleratedImportRequest(fileName,
                            false, forkMgmtReqd, true, contentFormats);
                }
            }
            else
            {
                // no file extension, hence no format list
                request = reqFactory.newAcceleratedImportRequest(fileName,
                        false, forkMgmtReqd, true, null);
            }

            if (request != null)
            {
                // Each request is added in iteration order, which the response loop in
                // executeAcceleratedProcessRequest relies on to pair responses with remoteFiles.
                m_ucfSession.addRequest(request);
            }
        }
    }

    /*
     * Helper method to execute accelerated process request from import package
     */
    private void executeAcceleratedProcessRequest(
            List<IDfInboundPackageItem> pkgItems,
            List<IDfClientServerFile> remoteFiles,
            List<IDfClientServerFile> csFilesToGet) throws UCFException, DfException
    {
        // Filled with client-to-server paths while responses are read, and later used to update
        // the client/server files, so it must be complete before updateClientServerFiles runs.
        HashMap<String, String> clPathToSvPathMap = new HashMap<String, String>();
        HashMap<String, String> oldClPathToAltCSPathMap = new HashMap<String, String>();

        Boolean isForkMgmtReqd = getForkMgmtOption();

        int index = 0;
        IRequestResponseIterator iter = m_ucfSession.execute();
        while (iter.hasNext())
        {
            IRequestResponsePair reqResPair = iter.next();
            IServerResponse response = reqResPair.getResponse();
            // A response with more than three parameters is matched to remoteFiles by position, so
            // the requests must have been queued in the same order as remoteFiles; any other
            // request ordering misaligns files and responses.
            if(response.getParameterCount() > 3)
            {
                // responses with more than three parameters belong to remote files, in order
                IDfClientServerFile cs = remoteFiles.get(index++);
                processRemoteFileResponse(cs, response, reqResPair, isForkMgmtReqd);
            }
            else
            {
                // we are processing local files
                processLocalFileResponse(reqResPair, oldClPathToAltCSPathMap, csFilesToGet, 
                            isForkMgmtReqd, clPathToSvPathMap);
            }
        }
        // Recoverable errors are handled only after every response has been read, because they
        // rely on the collected path maps.
        PackageProcessorUtils.processRecoverableErrors(oldClPathToAltCSPathMap,
                m_ucfSession, isForkMgmtReqd, clPathToSvPathMap);

        // Update the client/server files with the server paths
        PackageProcessorUtils.updateClientServerFiles(csFilesToGet,
                clPathToSvPathMap);

        // Update formats for remote content
        Set<String> docRefContentsFolderPath = Collections.emptySet();
        // An empty folder set is passed, so no document reference contents folder is considered
        // during the format update.
        updateFormatForRemoteContent(pkgItems, docRefContentsFolderPath);

        // An empty or null remote file list skips parking entirely, even when the operation allows
        // parking.
        if (remoteFiles != null && remoteFiles.size() > 0)
        {
            // Park the remote content if the operation allows it
            if (canParkContent())
            {
                // A transactional inbound package parks on ACS only; otherwise content is parked
                // on BOCS only.
                IDfContentParking.Mode mode = (m_inboundPkg.useTransaction() ? IDfContentParking.Mode.ACS_ONLY
                        : IDfContentParking.Mode.BOCS_ONLY);
                park(pkgItems, mode);
            }
        }
    }
}
