package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.operations.contentpackage.IDfClientFile;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.contentpackage.FileName;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that assign client destination paths to client/server file pairs and validate
 * them before transfer.
 */
class PackageProcessorUtils
{
   private static IDfContentPackageFactory s_pkgFactory;

   /**
    * Every entry in csFiles must have a mapping in idealFileNameToCSFileMap, or the lookup in the
    * loop throws a NullPointerException.
    */
   static void setClientPathsAndValidate(IServerSession ucfSession,
                                         String defaultClientDestnDir,
                                         List<IDfClientServerFile> csFiles,
                                         HashMap<IDfClientServerFile, FileName> idealFileNameToCSFileMap,
                                         boolean viewMode,
                                         boolean isDeepExport)
           throws UCFException {
      IClientProxyFactory clientProxyFactory = ucfSession.getClientProxyFactory();
      IOSInfoService osInfoService = clientProxyFactory.getOSInfoService();
      boolean clientOSWindows = osInfoService.isOSWindows();

      Iterator<IDfClientServerFile> iterator = csFiles.iterator();
      do {
         if (!iterator.hasNext()) break;
         IDfClientServerFile file = (IDfClientServerFile)iterator.next();
         String fileName = ((FileName)idealFileNameToCSFileMap.get(file)).getFileName();
         IDfClientFile clientFile = file.getClientFile();
         // A client file already set by the caller is kept, and only entries without one get a
         // path under defaultClientDestnDir.
         if (clientFile == null) {
            // The client OS, not the server OS, decides the path separator used in the join.
            String clientPath = concatenatePath(defaultClientDestnDir, fileName, clientOSWindows);
            file.setClientFile(s_pkgFactory.newClientFile(clientPath));
         }
      } while (true);
      // Canonical paths are resolved after the defaults are assigned, so they cover every file in
      // the list.
      setClientCanonicalPaths(ucfSession, csFiles, false);
      List<IDfClientServerFile> effectiveCSFiles = new ArrayList<IDfClientServerFile>(csFiles.size());
      LinkedList<IDfClientServerFile> duplicateFiles = new LinkedList<IDfClientServerFile>();
      Map<String, IDfClientServerFile> contentKeyMap = new HashMap<String, IDfClientServerFile>(csFiles.size());
      for (IDfClientServerFile file : csFiles) {
         final IDfServerFile serverFile = file.getServerFile();
         String contentKey = getContentKey(serverFile);
         // Only the first file seen for each content key is validated; later ones with the same
         // key are held back as duplicates.
         if (contentKeyMap.containsKey(contentKey)) duplicateFiles.add(file);
         else {
            contentKeyMap.put(contentKey, file);
            effectiveCSFiles.add(file);
         }
      }
      HashMap<IDfClientServerFile, Long> fileSizes = new HashMap<IDfClientServerFile, Long>();
      // Validation sees only the first file per content key, so no two files with the same content
      // are checked as separate destinations.
      validateClientPaths(ucfSession, clientOSWindows, effectiveCSFiles, fileSizes, viewMode, isDeepExport);
      // files sharing the same content reuse the client file of the first one
      for (IDfClientServerFile duplicateFile : duplicateFiles) {
         String contentKey = getContentKey(duplicateFile.getServerFile());
         IDfClientServerFile original = contentKeyMap.get(contentKey);
         // This runs after validation, so a duplicate takes on the client file the first file has
         // once validation is done.
         duplicateFile.setClientFile(original.getClientFile());
      }
   }
}
