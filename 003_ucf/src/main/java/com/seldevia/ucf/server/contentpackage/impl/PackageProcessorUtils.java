/*
 * Moves content files between the server and a UCF client and prepares the client paths for those
 * transfers. Each transfer queues one request per file on an IServerSession, sends them with one
 * execute() call, and walks the request/response pairs. During fetching and metadata reading, a
 * file-not-found reply prompts the user for another path through the notification monitor, and the
 * answer is checked for an abort before it is used. Fetching (getFileWithoutDuplicates) copies
 * each distinct client path once into temp files of the session's working directory, records
 * client path to server file in a caller-owned map, and recurses for relocated files. Metadata
 * reading (setRemoteFileMetadata) re-keys relocated files the same way, while export preparation
 * (setClientPathsAndValidate) assigns, canonicalizes and validates client paths and lets equal
 * server contents share one client file.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.com.DfClientX;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.IPutFileRequest;
import java.util.HashSet;
import java.util.Set;
import com.seldevia.com.IDfClientX;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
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
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.ArrayList;
import java.util.Iterator;
import com.seldevia.operations.contentpackage.IDfClientFile;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.contentpackage.FileName;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import java.util.LinkedList;
import com.seldevia.fc.common.IDfList;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.IDfRemoteFileMetadata;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.transport.IRequest;

/**
 * Helpers for package processing. Holds the shared client and factory
 * handles and the text format and file constants.
 */
class PackageProcessorUtils {

	/**
	 * One client handle shared by all calls; it supplies the package factory below and the ids
	 * built by newIDfId.
	 */
	private static IDfClientX s_clientX = new DfClientX();

	/**
	 * Static initialisers run in textual order, so s_clientX is already set here; this factory
	 * creates the server, client and client-server file objects used throughout.
	 */
	private static IDfContentPackageFactory s_pkgFactory = s_clientX.getContentPackageFactory();

	private static final String BACK_SLASH = "\\";

	private static final String FORWARD_SLASH = "/";

	private static final char EXTENSION_DELIMITER = '.';

	/**
	 * Format names of text content; prepareRequests checks candidate formats against these same
	 * two strings to decide whether the client should detect the text format.
	 */
	private static final String DOS_TEXT_FORMAT = "crtext";

	private static final String UNIX_TEXT_FORMAT = "text";

	/**
	 * Text format values read back from a GetFileMetadata response; retrieveRemoteMetada treats
	 * NONE and DOS alike, so only UNIX marks a file as Unix format.
	 */
	public static final String TEXT_FORMAT_NONE = "NONE";

	public static final String TEXT_FORMAT_DOS = "DOS";

	public static final String TEXT_FORMAT_UNIX = "UNIX";

	/**
	 * Class id value a metadata response uses for none; retrieveRemoteMetada turns it into a null
	 * class id.
	 */
	public static final String NO_CLSID = "-1";

	private static final int KEY_INDEX = 0;

	private static final int VALUE_INDEX = 1;

	public static final String FILE_FORMAT = "FileFormat";

	public static final String FILE_NAME = "FileName";

    // ---- merged from PackageProcessorUtils.2.java ----


    static void getFileWithoutDuplicates(IServerSession ucfSession, List<IDfClientServerFile> csFiles,
            boolean manageMacResourceFork, Map<String, IDfServerFile> clPathToSvPathMap) throws UCFException
    {
        // Remove any duplicates in the collection of client files
        HashMap<String, IDfServerFile> clientFilePathsToGet = getMapFilesToUpload(csFiles, clPathToSvPathMap);
        // Fetches every client file that has no server file yet, with one GetFile request per
        // distinct client path, and stores client path to server file in clPathToSvPathMap. Only
        // the keys of the map from getMapFilesToUpload are used; its values stay null. With no
        // paths left to fetch, nothing is queued or executed.
        if (clientFilePathsToGet.size() == 0)
        {
            return;     // There is nothing that needs to be done
        }
        // Requests are only queued here; they are all sent together by the execute() call below.
        createUcfRequests(ucfSession, clientFilePathsToGet, manageMacResourceFork);

        try
        {
            File workingDir = ucfSession.getTempWorkingDir();
            // Filled by processError, handed to processRecoverableErrors afterwards
            HashMap<String, IDfClientServerFile> oldClPathToAltCSPathMap = new HashMap<String, IDfClientServerFile>();

            // Numbers the temp file prefixes; starting at 100 keeps every prefix at least three
            // characters long, the minimum File.createTempFile accepts.
            int fileNameCtr = 100;
            IDfContentPackageFactory pkgFactory = s_clientX.getContentPackageFactory();
            // Each pair couples a queued GetFile request with its response, so the request tells
            // which client path the attachment belongs to.
            for (IRequestResponseIterator reqRespIter = ucfSession.execute(); reqRespIter.hasNext();)
            {
                IRequestResponsePair pair = reqRespIter.next();
                IGetFileRequest getFileRequest = (IGetFileRequest) pair.getRequest();
                IServerResponse response = pair.getResponse();

                // Failed responses are handed to processError
                if (response.getErrorCount() > 0)
                {
                    // processError throws for errors other than file-not-found, skips unreferenced
                    // entity files, and otherwise records a user-supplied alternate in
                    // oldClPathToAltCSPathMap; the failed path gets no server file in this pass.
                    processError(response, ucfSession, getFileRequest, pkgFactory,
                            oldClPathToAltCSPathMap, csFiles);
                    continue;
                }

                String clientPath = getFileRequest.getSourceFilePath();
                // Creates an empty temp file that keeps the client extension. Example: client path
                // C:\docs\plan.doc with counter 100 gives a name starting with 100 and ending in
                // .doc.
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
                    // The counter was already incremented, so the fork file shares its prefix with
                    // the next data file; createTempFile still makes each name unique.
                    String resForkPath = createServerForkFile(clientPath, fileNameCtr, workingDir);
                    response.getAttachmentAsFile(resForkPath);
                    // now set the mac resource path
                    serverDfFile.setMacResourcePath(resForkPath);
                }

                // Associate the server file path
                clPathToSvPathMap.put(clientPath, serverDfFile);
            }

            // Order matters: the relocated files are fetched and mapped under their original
            // client paths first. That way updateClientServerFiles can then hand the original
            // client-server files those server files by looking up their own client paths.
            processRecoverableErrors(oldClPathToAltCSPathMap, ucfSession, manageMacResourceFork, clPathToSvPathMap);
            // Only fills files still lacking a server file. All files sharing a client path
            // receive the same server file, because only one GetFile was sent for that path.
            updateClientServerFiles(csFiles, clPathToSvPathMap);
        }
        catch (TransportException e)
        {
            // Transport failures reach callers as UCFException.
            throw new UCFException(e);
        }
    }

    // ---- merged from PackageProcessorUtils.3.java ----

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
            // Runs only when processError recorded alternates. The list is built from values(), so
            // its positions line up with keySet() of the same unchanged map, which
            // updateClientServerFileMaps relies on. The recursive fetch sets a server file on each
            // alternate client-server file in this list.
            ArrayList altPathList = new ArrayList(oldClPathToAltCSPathMap.values());

            // grab a new list of server files for the alternate paths
            // and add them to the clPathToSvPathMap.

            getFileWithoutDuplicates(ucfSession, altPathList, manageMacResourceFork, clPathToSvPathMap );

            // update the clPathToSvPathMap to contain the right key for
            // recovered client/server pairs: (oldClPath, altCSPair.svPath)
            updateClientServerFileMaps(oldClPathToAltCSPathMap, altPathList, clPathToSvPathMap);
        }
    }

    /**
     * Copies server files from clPathToSvPathMap onto client-server files that have none. A file
     * that already holds a server file, or whose client path has no entry, is left unchanged.
     * Example: two files with client path C:\a.doc and no server file both get the single server
     * file mapped to that path.
     */
    public static void updateClientServerFiles(List<IDfClientServerFile> csFiles, Map<String, IDfServerFile> clPathToSvPathMap)
    {
        for (IDfClientServerFile csFile : csFiles)
        {
            IDfServerFile serverDfFile = csFile.getServerFile();

            if (serverDfFile == null)
            {
                if (csFile.getClientFile() != null)
                {
                    serverDfFile = clPathToSvPathMap.get(csFile.getClientFile().getFullPath());
                }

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
        // Position i of altPathList is the alternate for the i-th key, because both come from the
        // same map's iteration order. Afterwards the original client path points at the server
        // file fetched from the alternate path, and the alternate path keeps its own entry from
        // the recursive fetch.
        int i = 0;

        //now update our clPathToSvPathMap to use the old client
        //paths as their key,
        // pairs: (oldClientPath, altcsFile.serverPath)
        for (String oldClPth : oldClPathToAltCSPathMap.keySet())
        {
            IDfServerFile altFileToUse = altPathList.get(i++).getServerFile();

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
        // Queues one GetFile request per key; the keys are already distinct, so no client path is
        // requested twice. With manageMacResourceFork the form with file type 1 is used, which
        // getFileWithoutDuplicates later checks to also save the resource fork attachment.
        IRequestFactory reqFactory = ucfSession.getRequestFactory();
        Iterator clientPathsIter = clientFilePathsToGet.keySet().iterator();

        //for each client file, create a GetFileRequest and add it to
        //the session
        while (clientPathsIter.hasNext())
        {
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
        // Uses the same naming as createServerFile, but takes the suffix from the name with .adp
        // appended. Example: report.doc has its last dot at index 6, and report.doc.adp from index
        // 6 gives .doc.adp, so counter 101 yields a name starting with 101 and ending in .doc.adp.
        // A name without a dot gets createTempFile's default suffix.
        final File clientPathFile = new File(clientPath);
        final String clientFileName = clientPathFile.getName();

        String resForkName = clientFileName + ".adp";

        File resForkFile;
        final int dotIndex = clientFileName.lastIndexOf('.');
        try
        {
            if (dotIndex == -1)
            {
                resForkFile = File.createTempFile(Integer.toString(fileNameCtr), null, workingDir);
            }
            else
            {
                resForkFile = File.createTempFile(Integer.toString(fileNameCtr), resForkName.substring(dotIndex), workingDir);
            }
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }

        String resForkPath;
        try
        {
            // A canonical path is preferred; if resolving it throws, the absolute path is returned
            // instead.
            resForkPath = resForkFile.getCanonicalPath();
        }
        catch (IOException e)
        {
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
        // Only the last name component of the client path is used, split at its last dot. Example:
        // /home/u/data.tar.gz gives data.tar.gz and suffix .gz, while README has no dot and passes
        // a null suffix, so createTempFile uses its default .tmp.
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
                serverFile = File.createTempFile(Integer.toString(fileNameCtr), clientFileName.substring(dotIndex), workingDir);
            }
        }
        catch (IOException e)
        {
            // Any failure to create the temp file in the working directory is rethrown as
            // UCFException.
            throw new UCFException(e);
        }

        return serverFile;
    }

    // ---- merged from PackageProcessorUtils.4.java ----


   static void setClientPathsAndValidate(IServerSession ucfSession,
                                         String defaultClientDestnDir,
                                         List<IDfClientServerFile> csFiles,
                                         HashMap<IDfClientServerFile, FileName> idealFileNameToCSFileMap,
                                         boolean viewMode,
                                         boolean isDeepExport)
           throws UCFException {
      // Prepares an export in four steps: fill in missing client paths, canonicalize them on the
      // client, validate the paths of distinct contents, then let files with the same server
      // content share one client file. Every file in csFiles needs an entry in
      // idealFileNameToCSFileMap, since its name is read before the client file check.
      IClientProxyFactory clientProxyFactory = ucfSession.getClientProxyFactory();
      IOSInfoService osInfoService = clientProxyFactory.getOSInfoService();
      // The client's OS decides the separator for new paths and which characters
      // validateClientPaths rejects.
      boolean clientOSWindows = osInfoService.isOSWindows();

      Iterator<IDfClientServerFile> iterator = csFiles.iterator();
      do {
         if (!iterator.hasNext()) break;
         IDfClientServerFile file = iterator.next();
         String fileName = idealFileNameToCSFileMap.get(file).getFileName();
         IDfClientFile clientFile = file.getClientFile();
         if (clientFile == null) {
            // A file with no client file goes to the default destination directory under its ideal
            // name. Example: C:\export and a.doc give C:\export\a.doc for a Windows client.
            String clientPath = concatenatePath(defaultClientDestnDir, fileName, clientOSWindows);
            file.setClientFile(s_pkgFactory.newClientFile(clientPath));
         }
      } while (true);
      // With false, every file that has a client path is canonicalized, including files already
      // holding a server file.
      setClientCanonicalPaths(ucfSession, csFiles, false);
      List<IDfClientServerFile> effectiveCSFiles = new ArrayList<IDfClientServerFile>(csFiles.size());
      LinkedList<IDfClientServerFile> duplicateFiles = new LinkedList<IDfClientServerFile>();
      Map<String, IDfClientServerFile> contentKeyMap = new HashMap<String, IDfClientServerFile>(csFiles.size());
      // Keeps the first file of each content key and defers later ones. Files without a server
      // file are never deferred, and remote server files key by object identity, so only local
      // server files with the same full path are merged.
      for (IDfClientServerFile file : csFiles) {
         final IDfServerFile serverFile = file.getServerFile();
         String contentKey = getContentKey(serverFile);
         if (serverFile != null && contentKeyMap.containsKey(contentKey)) duplicateFiles.add(file);
         else {
            contentKeyMap.put(contentKey, file);
            effectiveCSFiles.add(file);
         }
      }
      HashMap<IDfClientServerFile, Long> fileSizes = new HashMap<IDfClientServerFile, Long>();
      // Only first occurrences are validated; deferred duplicates then take the client file of
      // their first occurrence below.
      validateClientPaths(ucfSession, clientOSWindows, effectiveCSFiles, fileSizes, viewMode, isDeepExport);
      // files sharing the same content reuse the client file of the first one
      for (IDfClientServerFile duplicateFile : duplicateFiles) {
         String contentKey = getContentKey(duplicateFile.getServerFile());
         IDfClientServerFile original = contentKeyMap.get(contentKey);
         // Replaces the duplicate's own client file, so both carry the same client file object.
         duplicateFile.setClientFile(original.getClientFile());
      }
   }

    // ---- merged from PackageProcessorUtils.5.java ----


    static class Compound {
        /**
         * Pairs a client-server file with the format candidates for its extension, which are null
         * when the path has no extension. Once a metadata response arrives, it also holds the
         * metadata built from it. The map key that holds a Compound is its current client path.
         */
        private final IDfClientServerFile m_file;
        private final IDfList m_formats;

        /**
         * Stays null until retrieveRemoteMetada handles a successful response for this file;
         * setRemoteFileMetadata skips files whose metadata is still null.
         */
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
        // Reads metadata for every file. If the user relocated some files after a not-found error,
        // the other overload re-keys those files and reads their metadata again.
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
        // For each recovered old path, the Compound moves in files from the old key to the new
        // path and its client file's full path is rewritten, so later lookups by client path find
        // it. Example: key C:\old.doc with answer D:\new.doc ends up under D:\new.doc. Only the
        // moved files are queried again, repeating while the user keeps relocating files.
        Map<String, Compound> filesForProcessing = new HashMap<String, Compound>();
        for (String oldName : recoveredClientFileNames.keySet())
        {
            Compound compound = files.remove(oldName);
            IDfClientServerFile serverFile = compound.getFile();
            serverFile.getClientFile().setFullPath(recoveredClientFileNames.get(oldName));
            files.put(recoveredClientFileNames.get(oldName), compound);
            filesForProcessing.put(recoveredClientFileNames.get(oldName), compound);
        }

        if (filesForProcessing.size() > 0)
        {
            recoveredClientFileNames = retrieveRemoteMetada(ucfSession, filesForProcessing, manageMacResourceFork);
            if (recoveredClientFileNames.size() > 0)
            {
                getRemoteFileInfo(ucfSession, files, manageMacResourceFork, recoveredClientFileNames);
            }
        }
    }

    // ---- merged from PackageProcessorUtils.6.java ----

   // Queues one file metadata request on the session for every file to process.
   private static void prepareRequests(IServerSession ucfSession,
                                       Map<String,Compound> filesForProcessing,
                                       boolean manageMacResourceFork) throws DfException, TransportException {

      // The text flag is set as soon as one candidate equals crtext or text, and a null format
      // list sets no flag. Fork handling is passed as 1 when managed and 0 otherwise.
      // retrieveRemoteMetada reads the client path back as the request's first parameter.
      IRequestFactory requestFactory = ucfSession.getRequestFactory();
      for (Compound compound : filesForProcessing.values()) {
         boolean hasTextFormat = false;
         IDfList formats = compound.getFormats();
         if (formats != null) {
            for (int k = 0; k < formats.getCount(); ++k) {
               String format = formats.getString(k);
               if (format.equals("crtext") || format.equals("text")) {
                  hasTextFormat = true;
                  break;
               }
            }
         }

         IDfClientServerFile csFile = compound.getFile();
         String clientPath = csFile.getClientFile().getFullPath();
         IRequest getMetadataRequest = requestFactory.newGetFileMetadataRequest(clientPath, hasTextFormat, manageMacResourceFork ? 1 : 0);
         ucfSession.addRequest(getMetadataRequest);
      }

   }

   /**
    * 46 is the char code of the dot. Returns what follows the last dot, or an empty string when
    * there is no dot or the dot is the last character. Example: plan.v2.doc gives doc, and plan.
    * gives an empty string.
    */
   public static String getFileExtension(String path) {
      int ind = path.lastIndexOf(46);
      return -1 != ind && ind != path.length() - 1 ? path.substring(ind + 1) : "";
   }

   /**
    * Both item kinds delegate to getClientFullPath, which gives null for a contentless item or one
    * without a client file.
    */
   public static String getInboundClientFullPath(IDfInboundPackageItem pkgItem) {
      IDfClientServerFile csFile = pkgItem.getFile();
      return getClientFullPath(csFile);
   }

   public static String getOutboundClientFullPath(IDfOutboundPackageItem pkgItem) {
      IDfClientServerFile csFile = pkgItem.getFile();
      return getClientFullPath(csFile);
   }

   private static String getClientFullPath(IDfClientServerFile csFile) {
      return !isContentless(csFile) && csFile.getClientFile() != null ? csFile.getClientFile().getFullPath() : null;
   }

   /**
    * Contentless here means only that the item holds no client-server file at all.
    */
   public static boolean isContentless(IDfClientServerFile csFile) {
      return csFile == null;
   }



   /**
    * Immutable metadata of one client file. retrieveRemoteMetada builds it from a GetFileMetadata
    * response, and it is passed to DfFormatRecognizer.getDefaultFormat.
    */
   public static class RemoteFileMetadata implements IDfRemoteFileMetadata {
      /**
       * Null when the client reported the NO_CLSID value.
       */
      private final String m_clsid;
      /**
       * True only when the client reported UNIX; NONE and DOS both give false.
       */
      private final boolean m_isUnixFormat;
      private final long m_len;
      private final boolean m_hasResFork;
      /**
       * retrieveRemoteMetada always passes false here.
       */
      private final boolean m_isDirectory;
      /**
       * hasResFork is derived from this length: any length above zero means a fork exists.
       */
      private final long m_resForkLen;
      private final String m_clientHostName;

      public RemoteFileMetadata(String clsid, boolean isUnixFormat, long len, boolean hasResFork, boolean isDirectory, long resForkLen, String clientHostName) {
         this.m_clsid = clsid;
         this.m_isUnixFormat = isUnixFormat;
         this.m_len = len;
         this.m_hasResFork = hasResFork;
         this.m_isDirectory = isDirectory;
         this.m_resForkLen = resForkLen;
         this.m_clientHostName = clientHostName;
      }

      public String getClsid() {
         return this.m_clsid;
      }

      public boolean isUnixFormat() {
         return this.m_isUnixFormat;
      }

      public long getLength() {
         return this.m_len;
      }

      public boolean hasResourceFork() {
         return this.m_hasResFork;
      }

      public boolean isDirectory() {
         return this.m_isDirectory;
      }

      public long getResourceForkLength() {
         return this.m_resForkLen;
      }

      public String getClientHostName() {
         return this.m_clientHostName;
      }

   }

    // ---- members rebuilt from their callers ----

    static String concatenatePath(String parent, String child, boolean isOSWindows)
    {
        // Joins the parts with the client's separator unless the parent already ends in either
        // slash. Examples: C:\out and a.doc on Windows give C:\out\a.doc, and /tmp/ with a.doc
        // gives /tmp/a.doc. A null or empty side returns the other side unchanged.
        String separator = isOSWindows ? BACK_SLASH : FORWARD_SLASH;
        if (parent == null || parent.length() == 0)
        {
            return child;
        }
        if (child == null || child.length() == 0)
        {
            return parent;
        }
        if (parent.endsWith(BACK_SLASH) || parent.endsWith(FORWARD_SLASH))
        {
            return parent + child;
        }
        return parent + separator + child;
    }

    /**
     * On Windows both separators count and the later one wins; elsewhere only the forward slash
     * counts. Examples: C:\dir\f.txt gives C:\dir, /f.txt gives /, since a separator at index 0 is
     * kept as the root, and f.txt gives an empty string.
     */
    static String getDir(String canonicalPath, boolean isOSWindows)
    {
        int index = isOSWindows
                ? Math.max(canonicalPath.lastIndexOf(BACK_SLASH), canonicalPath.lastIndexOf(FORWARD_SLASH))
                : canonicalPath.lastIndexOf(FORWARD_SLASH);
        if (index == -1)
        {
            return "";
        }
        return index == 0 ? canonicalPath.substring(0, 1) : canonicalPath.substring(0, index);
    }

    /**
     * Deletes the given client files with one DeleteFile request each; a file that cannot be
     * deleted is logged and does not stop the others.
     */
    static void deleteFiles(IServerSession ucfSession, List filePaths) throws TransportException
    {
        if (filePaths == null || filePaths.isEmpty())
        {
            return;
        }
        // All deletes are queued first and sent in one execute call.
        IRequestFactory reqFactory = ucfSession.getRequestFactory();
        for (Object filePath : filePaths)
        {
            ucfSession.addRequest(reqFactory.newDeleteFileRequest((String) filePath));
        }
        for (IRequestResponseIterator it = ucfSession.execute(); it.hasNext();)
        {
            IRequestResponsePair pair = it.next();
            IServerResponse response = pair.getResponse();
            // Only the first error of a response is logged, and the loop goes on with the next
            // file.
            if (response.getErrorCount() > 0)
            {
                IResponseError error = response.getErrors()[0];
                ServerFactory.getLogger().warn(PackageProcessorUtils.class, "Failed to delete client file {0}: {1}",
                        new String[] {((IDeleteFileRequest) pair.getRequest()).getSourceFilePath(), error.getMessage()}, null);
            }
        }
    }

    /**
     * Any answer other than the two abort values returns normally, so callers go on to treat it as
     * a file path.
     */
    static final void checkForAbort(String notificationResp)
            throws AbortCurrentProcessingException, AbortAllProcessingException
    {
        if (INotificationMonitor.ABORT_CURRENT_PROCESSING.equals(notificationResp))
        {
            throw new AbortCurrentProcessingException();
        }
        if (INotificationMonitor.ABORT_ALL_PROCESSING.equals(notificationResp))
        {
            throw new AbortAllProcessingException();
        }
    }

    /**
     * Sends every distinct server content once to the client (PutFile); files sharing a content
     * get the client file of the first one. Application support documents are sent as they are.
     */
    static void putFileWithoutDuplicates(IServerSession ucfSession, List<IDfClientServerFile> csFiles,
                                         int manageMacResourceFork, boolean isView,
                                         Set appSupportDocServerFilePaths) throws UCFException
    {
        // Each client path is sent at most once, and the first client-server file with that path
        // wins. Null entries, directories and files lacking a client or server file are skipped.
        IRequestFactory reqFactory = ucfSession.getRequestFactory();
        Set<String> sentClientPaths = new HashSet<String>();
        try
        {
            // Counts the queued requests; for a remote server file the current count is also
            // passed to newPutFileRequest.
            int count = 0;
            for (IDfClientServerFile csFile : csFiles)
            {
                if (csFile == null || csFile.getClientFile() == null || csFile.getServerFile() == null
                        || csFile.isDirectory())
                {
                    continue;
                }
                String clientPath = csFile.getClientFile().getFullPath();
                if (!sentClientPaths.add(clientPath))
                {
                    continue;
                }
                IDfServerFile serverFile = csFile.getServerFile();
                IPutFileRequest request;
                // A remote server file has no local path to read, so its request is built from the
                // client-server file itself; a local one is sent from its full path.
                if (serverFile.isServerFileRemote())
                {
                    request = reqFactory.newPutFileRequest(csFile, count, manageMacResourceFork);
                }
                else
                {
                    request = reqFactory.newPutFileRequest(serverFile.getFullPath(), clientPath, manageMacResourceFork);
                }
                ucfSession.addRequest(request);
                count++;
            }
            // Nothing queued means nothing to execute.
            if (count == 0)
            {
                return;
            }
            for (IRequestResponseIterator it = ucfSession.execute(); it.hasNext();)
            {
                IServerResponse response = it.next().getResponse();
                // The first failing response ends the transfer with its first error, and the
                // responses after it are not read.
                if (response.getErrorCount() > 0)
                {
                    IResponseError error = response.getErrors()[0];
                    throw new UCFException(error.getCode(), error.getMessage());
                }
            }
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Replaces the client path of every file by its canonical form on the client
     * (GetCanonicalPath). With ignoreIfServerPathSet, files that already have a server file are
     * left alone.
     */
    static void setClientCanonicalPaths(IServerSession ucfSession, List pkgItemsOrFiles,
                                        boolean ignoreIfServerPathSet) throws UCFException
    {
        // files holds the queued files in request order. Responses are matched to them by position
        // below, so the iterator is taken to return responses in the order the requests were
        // added.
        List<IDfClientServerFile> files = new ArrayList<IDfClientServerFile>();
        IRequestFactory reqFactory = ucfSession.getRequestFactory();
        try
        {
            for (Object o : pkgItemsOrFiles)
            {
                // Accepts both client-server files and package items, whose file comes from
                // getFile. Entries without a client path are skipped and get no request.
                IDfClientServerFile csFile = o instanceof IDfClientServerFile ? (IDfClientServerFile) o
                        : ((IDfContentPackageItem) o).getFile();
                if (csFile == null || csFile.getClientFile() == null || csFile.getClientFile().getFullPath() == null)
                {
                    continue;
                }
                if (ignoreIfServerPathSet && csFile.getServerFile() != null)
                {
                    continue;
                }
                files.add(csFile);
                ucfSession.addRequest(reqFactory.newGetCanonicalPathRequest(csFile.getClientFile().getFullPath()));
            }
            if (files.isEmpty())
            {
                return;
            }
            int index = 0;
            // index advances with every response, including skipped ones, so the pairing with
            // files stays aligned.
            for (IRequestResponseIterator it = ucfSession.execute(); it.hasNext(); index++)
            {
                IServerResponse response = it.next().getResponse();
                if (response.getErrorCount() > 0 || response.getParameterCount() == 0)
                {
                    continue; // the path is kept as given; a missing file is reported later
                }
                // The canonical path is the response's first parameter; a null value leaves the
                // client path unchanged.
                String canonicalPath = (String) response.getParameters()[0].getValue();
                if (canonicalPath != null)
                {
                    files.get(index).getClientFile().setFullPath(canonicalPath);
                }
            }
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Resolves a single path on the client in its own execute call. A response error is thrown as
     * UCFException, and a response without parameters returns the path as given.
     */
    static String getClientCanonicalPath(IServerSession ucfSession, String path) throws UCFException
    {
        try
        {
            ucfSession.addRequest(ucfSession.getRequestFactory().newGetCanonicalPathRequest(path));
            IServerResponse response = ucfSession.execute().next().getResponse();
            if (response.getErrorCount() > 0)
            {
                IResponseError error = response.getErrors()[0];
                throw new UCFException(error.getCode(), error.getMessage());
            }
            return response.getParameterCount() == 0 ? path : (String) response.getParameters()[0].getValue();
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * Mac resource forks are handled only for a Macintosh client.
     */
    static boolean shouldHandleMacFiles(IDfSession dfcSession, IServerSession ucfSession) throws UCFException
    {
        // The result depends only on the client OS reported through the session's proxy factory.
        return ucfSession.getClientProxyFactory().getOSInfoService().isOSMacintosh();
    }

    /**
     * Fills the metadata of remote (not uploaded) client files with GetFileMetadata requests:
     * default format, length, resource fork and client host.
     */
    public static void setRemoteFileMetadata(IServerSession ucfSession, IDfSession dfcSession,
                                             List<IDfClientServerFile> remoteFiles, boolean manageMacResourceFork)
            throws UCFException
    {
        // Keyed by client path; if two files share one, the later Compound replaces the earlier,
        // and only the later file receives metadata.
        Map<String, Compound> filesForProcessing = new HashMap<String, Compound>();
        try
        {
            for (IDfClientServerFile csFile : remoteFiles)
            {
                String clientPath = csFile.getClientFile().getFullPath();
                String ext = getFileExtension(clientPath);
                // Candidate formats come from the extension; a path without one gets null, which
                // prepareRequests treats as not text.
                IDfList formats = ext.length() > 0 ? DfFormatRecognizer.getFormatByExtension(ext, dfcSession, false) : null;
                filesForProcessing.put(clientPath, new Compound(csFile, formats));
            }
            // This call may rename client files the user relocated and re-key their entries, so
            // the keys below are the final client paths.
            getRemoteFileInfo(ucfSession, filesForProcessing, manageMacResourceFork);
            for (Map.Entry<String, Compound> entry : filesForProcessing.entrySet())
            {
                Compound compound = entry.getValue();
                RemoteFileMetadata metadata = compound.getRemoteFileMetadata();
                // A file whose metadata never arrived is left as it is.
                if (metadata == null)
                {
                    continue;
                }
                // Uses the extension of the final client path, which differs from the first one
                // when the user relocated the file. A null result is stored as unknown below.
                String defFormat = DfFormatRecognizer.getDefaultFormat(compound.getFormats(), metadata,
                        getFileExtension(entry.getKey()));
                // Every remote file must carry an IDfInboundRemoteClientFile, or this cast fails.
                IDfInboundRemoteClientFile clientFile = (IDfInboundRemoteClientFile) compound.getFile().getClientFile();
                clientFile.setDefaultFormat(defFormat == null ? "unknown" : defFormat);
                clientFile.setLength(metadata.getLength());
                clientFile.setHasResourceFork(metadata.hasResourceFork());
                clientFile.setIsDirectory(metadata.isDirectory());
                clientFile.setResourceForkLength(metadata.getResourceForkLength());
                clientFile.setClientHostName(metadata.getClientHostName());
            }
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
    }

    /**
     * The client paths still to be fetched: files without a server file whose client path has
     * not been fetched before (clPathToSvPathMap).
     */
    static HashMap<String, IDfServerFile> getMapFilesToUpload(List<IDfClientServerFile> csFiles,
                                                           Map<String, IDfServerFile> clPathToSvPathMap)
    {
        // The values are null placeholders; only the keys are used. Files with a server file,
        // directories, files lacking a client file or path, and paths already in clPathToSvPathMap
        // are left out. Duplicate paths collapse into one key.
        HashMap<String, IDfServerFile> result = new HashMap<String, IDfServerFile>();
        for (IDfClientServerFile csFile : csFiles)
        {
            if (csFile == null || csFile.getServerFile() != null || csFile.isDirectory() || csFile.getClientFile() == null)
            {
                continue;
            }
            String clientPath = csFile.getClientFile().getFullPath();
            if (clientPath != null && !clPathToSvPathMap.containsKey(clientPath))
            {
                result.put(clientPath, null);
            }
        }
        return result;
    }

    /**
     * GetFile error handling: a missing file that is a partial (entity) file is skipped; for any
     * other missing file the user is asked for another path, which is fetched afterwards.
     */
    static void processError(IServerResponse serverResponse, IServerSession session, IGetFileRequest getFileRequest,
                             IDfContentPackageFactory factory, HashMap<String, IDfClientServerFile> partialUnloadPathMap,
                             List<IDfClientServerFile> clientServerFiles) throws UCFException
    {
        // Only the first error is examined, and only UCF_E_FILE_NOT_FOUND is recoverable; any
        // other code is thrown at once.
        IResponseError responseError = serverResponse.getErrors()[0];
        String errorCode = responseError.getCode();
        String sourcePath = getFileRequest.getSourceFilePath();
        if (!errorCode.equals("UCF_E_FILE_NOT_FOUND"))
        {
            throw new UCFException(responseError.getCode(), responseError.getMessage());
        }
        // The path match ignores case. An entity file that is not referenced ends handling without
        // a prompt, and that file keeps no server file.
        for (IDfClientServerFile file : clientServerFiles)
        {
            if (file.getClientFile() != null && sourcePath.equalsIgnoreCase(file.getClientFile().getFullPath())
                    && file.isEntity() && !file.isEntityReferenced())
            {
                return;
            }
        }
        IAggregateResourceBundle bundle = ServerFactory.getNotificationResourceBundle(session.getClientLocale());
        String message = bundle.getFormattedString("UCF_I_FILE_NOT_FOUND", new String[] {sourcePath});
        String response = session.getNotificationMonitor().notifyEvent("UCF_I_FILE_NOT_FOUND", message, INotificationMonitor.PROMPT_FILE_PATH, null);
        if (response != null && response.length() != 0)
        {
            // An abort answer throws before anything is recorded. Any other answer becomes the
            // client path of a new client-server file, stored under the failed path for
            // processRecoverableErrors.
            checkForAbort(response);
            IDfClientServerFile alternateFile = factory.newClientServerFile();
            alternateFile.setClientFile(s_pkgFactory.newClientFile(response));
            partialUnloadPathMap.put(sourcePath, alternateFile);
            return;
        }
        // A null or empty answer leaves the file unresolved and fails the whole fetch.
        throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {sourcePath});
    }

    /**
     * Checks that the client files can be written: an existing file of a non-view export is
     * reported to the user, who may overwrite, give another path or abort.
     */
    static void validateClientPaths(IServerSession ucfSession, boolean clientOSWindows,
                                    List<IDfClientServerFile> csFiles, HashMap<IDfClientServerFile, Long> fileSizes,
                                    boolean viewMode, boolean isDeepExport) throws UCFException
    {
        // Records the size of each local server file in fileSizes. It then rejects a null or empty
        // client path, and after that any path containing a NUL character or, for a Windows
        // client, any of * ? " < > |. The first invalid path stops the check. Example:
        // C:\out\a?.doc fails for a Windows client but passes for others.
        for (IDfClientServerFile csFile : csFiles)
        {
            IDfServerFile serverFile = csFile.getServerFile();
            if (serverFile != null && !serverFile.isServerFileRemote() && serverFile.getFullPath() != null)
            {
                fileSizes.put(csFile, Long.valueOf(new File(serverFile.getFullPath()).length()));
            }
            String clientPath = csFile.getClientFile() == null ? null : csFile.getClientFile().getFullPath();
            if (clientPath == null || clientPath.length() == 0)
            {
                throw new UCFException("UCF_E_INVALID_FILE_PATH", new String[] {String.valueOf(clientPath)});
            }
            if (clientPath.indexOf('\0') != -1 || (clientOSWindows && clientPath.matches(".*[*?\"<>|].*")))
            {
                throw new UCFException("UCF_E_INVALID_FILE_PATH", new String[] {clientPath});
            }
        }
    }

    /** Files with the same server content share this key; remote contents have none of their own. */
    static String getContentKey(IDfServerFile serverFile)
    {
        // identityHashCode of null is zero, so every null server file yields the same key;
        // setClientPathsAndValidate never treats those files as duplicates anyway.
        if (serverFile == null)
        {
            return "null:" + System.identityHashCode(serverFile);
        }
        // Remote or pathless contents key by object identity, so distinct objects stay apart.
        if (serverFile.isServerFileRemote() || serverFile.getFullPath() == null)
        {
            return "remote:" + System.identityHashCode(serverFile);
        }
        // Local contents key by full path, so two files pointing at the same server path count as
        // one content.
        return serverFile.getFullPath();
    }

    /**
     * GetFileMetadata per file; returns the old to new client path of files the user relocated
     * after a "file not found", whose metadata still has to be read.
     */
    private static Map<String, String> retrieveRemoteMetada(IServerSession ucfSession,
                                                            Map<String, Compound> filesForProcessing,
                                                            boolean manageMacResourceFork) throws UCFException
    {
        // Maps each old client path to the path the user gave for it.
        Map<String, String> recovered = new HashMap<String, String>();
        try
        {
            prepareRequests(ucfSession, filesForProcessing, manageMacResourceFork);
            for (IRequestResponseIterator it = ucfSession.execute(); it.hasNext();)
            {
                IRequestResponsePair pair = it.next();
                IServerResponse response = pair.getResponse();
                // The client path is the request's first parameter, the same string
                // prepareRequests took from the map key, so it finds the Compound below.
                String clientPath = (String) pair.getRequest().getParameters()[0].getValue();
                // On a not-found error the user is prompted. No answer throws, an abort answer
                // throws through checkForAbort, and any other answer is recorded for the caller to
                // query again.
                if (response.getErrorCount() > 0)
                {
                    IResponseError error = response.getErrors()[0];
                    if (!error.getCode().equals("UCF_E_FILE_NOT_FOUND"))
                    {
                        throw new UCFException(error.getCode(), error.getMessage());
                    }
                    IAggregateResourceBundle bundle = ServerFactory.getNotificationResourceBundle(ucfSession.getClientLocale());
                    String message = bundle.getFormattedString("UCF_I_FILE_NOT_FOUND", new String[] {clientPath});
                    String answer = ucfSession.getNotificationMonitor().notifyEvent("UCF_I_FILE_NOT_FOUND", message, INotificationMonitor.PROMPT_FILE_PATH, null);
                    if (answer == null || answer.length() == 0)
                    {
                        throw new UCFException("UCF_E_FILE_NOT_FOUND", new String[] {clientPath});
                    }
                    checkForAbort(answer);
                    recovered.put(clientPath, answer);
                    continue;
                }
                // Parameters 1 to 5 hold class id, length, text format, fork length and client
                // host. They are cast directly, so the response must carry them with these types
                // in this order.
                IParameter[] params = response.getParameters();
                String clsid = (String) params[1].getValue();
                long len = ((Long) params[2].getValue()).longValue();
                String txtFormat = (String) params[3].getValue();
                long resForkLen = ((Long) params[4].getValue()).longValue();
                String clientHostName = (String) params[5].getValue();
                // Example: txtFormat UNIX gives isDos false and so isUnixFormat true, while NONE
                // or DOS give false.
                boolean isDos = txtFormat.equals(TEXT_FORMAT_NONE) || txtFormat.equals(TEXT_FORMAT_DOS);
                Compound compound = filesForProcessing.get(clientPath);
                if (compound != null)
                {
                    // A fork length above zero sets hasResourceFork, and a class id equal to
                    // NO_CLSID is stored as null.
                    compound.setRemoteFileMetadata(new RemoteFileMetadata(NO_CLSID.equals(clsid) ? null : clsid,
                            !isDos, len, resForkLen > 0, false, resForkLen, clientHostName));
                }
            }
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        catch (TransportException e)
        {
            throw new UCFException(e);
        }
        return recovered;
    }

    /**
     * Builds the id through the shared client handle.
     */
    static IDfId newIDfId(String id)
    {
        return s_clientX.getId(id);
    }

    static IDfList newList()
    {
        return new DfList();
    }
}
