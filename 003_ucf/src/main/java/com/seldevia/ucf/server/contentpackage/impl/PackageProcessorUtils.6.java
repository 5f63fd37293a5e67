package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.IDfRemoteFileMetadata;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.Map;

class PackageProcessorUtils {
   // Queues one file metadata request on the session for every file to process.
   private static void prepareRequests(IServerSession ucfSession,
                                       Map<String,Compound> filesForProcessing,
                                       boolean manageMacResourceFork) throws DfException, TransportException {

      IRequestFactory requestFactory = ucfSession.getRequestFactory();
      for (Compound compound : filesForProcessing.values()) {
         boolean hasTextFormat = false;
         IDfList formats = compound.getFormats();
         // A null format list is allowed and is treated as having no text format. A null entry
         // inside the list would throw.
         if (formats != null) {
            for (int k = 0; k < formats.getCount(); ++k) {
               String format = formats.getString(k);
               // A single text format among the compound's formats is enough to flag the file as
               // text for the client. Format names are compared exactly and are case-sensitive.
               if (format.equals("crtext") || format.equals("text")) {
                  hasTextFormat = true;
                  break;
               }
            }
         }

         IDfClientServerFile csFile = compound.getFile();
         // Assumes every compound has a file with a client file, since neither is checked for null
         // here.
         String clientPath = csFile.getClientFile().getFullPath();
         // The resource-fork flag is sent as 1 or 0 rather than as a boolean.
         IRequest getMetadataRequest = requestFactory.newGetFileMetadataRequest(clientPath, hasTextFormat, manageMacResourceFork ? 1 : 0);
         ucfSession.addRequest(getMetadataRequest);
      }

   }

   public static String getFileExtension(String path) {
      int ind = path.lastIndexOf(46);
      // Returns "" when there is no dot or the dot is the last character, so "a.txt" gives "txt"
      // and "a." gives "". 46 is the character code of '.', and only the last dot counts, so
      // "a.tar.gz" gives "gz".
      return -1 != ind && ind != path.length() - 1 ? path.substring(ind + 1) : "";
   }

   public static String getInboundClientFullPath(IDfInboundPackageItem pkgItem) {
      IDfClientServerFile csFile = pkgItem.getFile();
      return getClientFullPath(csFile);
   }

   public static String getOutboundClientFullPath(IDfOutboundPackageItem pkgItem) {
      IDfClientServerFile csFile = pkgItem.getFile();
      return getClientFullPath(csFile);
   }

   private static String getClientFullPath(IDfClientServerFile csFile) {
      // Returns null both for contentless items and for items without a client file, so callers
      // cannot tell those two cases apart.
      return !isContentless(csFile) && csFile.getClientFile() != null ? csFile.getClientFile().getFullPath() : null;
   }

   /**
    * An item is contentless exactly when it has no client/server file at all.
    */
   public static boolean isContentless(IDfClientServerFile csFile) {
      return csFile == null;
   }

   /**
    * Pairs a file with its formats. The metadata starts null and is filled in later through the
    * setter.
    */
   static class Compound {
      private final IDfClientServerFile m_file;
      private final IDfList m_formats;
      private RemoteFileMetadata m_metadata;

      Compound(IDfClientServerFile file, IDfList formats) {
         this.m_file = file;
         this.m_formats = formats;
      }

      IDfClientServerFile getFile() {
         return this.m_file;
      }

      IDfList getFormats() {
         return this.m_formats;
      }

      void setRemoteFileMetadata(RemoteFileMetadata metadata) {
         this.m_metadata = metadata;
      }

      RemoteFileMetadata getRemoteFileMetadata() {
         return this.m_metadata;
      }
   }

   /**
    * Immutable holder for the metadata the client reports about a file.
    */
   public static class RemoteFileMetadata implements IDfRemoteFileMetadata {
      private final String m_clsid;
      private final boolean m_isUnixFormat;
      private final long m_len;
      private final boolean m_hasResFork;
      private final boolean m_isDirectory;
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
}
