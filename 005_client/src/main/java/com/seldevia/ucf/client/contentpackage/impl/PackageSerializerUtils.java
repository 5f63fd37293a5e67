/*
 * Converts import, export, checkout and checkin content packages to and from XML. For writing,
 * each overload hands the package to its own serializer, which writes either to a new temporary
 * file in a given directory or to an in-memory buffer. For reading, the package's compatibility
 * version is checked first; then an empty package comes from the shared factory and a `_5_3_0`
 * file handler fills it in through its constructor. The stream path buffers the whole input so
 * that the same bytes feed both the version check and the handler.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.ICheckinPackage;
import com.seldevia.ucf.client.contentpackage.ICheckoutPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IImportPackage;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PackageSerializerUtils {
   /**
    * Shared factory for empty packages, set once in the static initializer and used by every
    * deserialize method.
    */
   private static final ContentPackageFactory s_pkgFactory;

   public static File serializePackage(IImportPackage pkg, boolean serializeIsDirtyOnly, File destnDir) throws UCFException {
      String filePrefix = "import-pkg";
      // The file is created on disk before serialization starts, with the prefix, a generated
      // middle part and the ".xml" suffix, so repeated calls never overwrite each other.
      File outputFile = getOutputFile(destnDir, filePrefix);
      ImportPackageSerializer serializer = new ImportPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(outputFile);
      return outputFile;
   }

   /**
    * Purely in memory: no file is created, and the whole XML is held in the returned array.
    */
   public static byte[] serializePackageToByteArray(IImportPackage pkg, boolean serializeIsDirtyOnly) throws UCFException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ImportPackageSerializer serializer = new ImportPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(baos);
      return baos.toByteArray();
   }

   public static File serializePackage(IExportPackage pkg, boolean serializeIsDirtyOnly, File destnDir) throws UCFException {
      String filePrefix = "export-pkg";
      File outputFile = getOutputFile(destnDir, filePrefix);
      ExportPackageSerializer serializer = new ExportPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(outputFile);
      return outputFile;
   }

   public static byte[] serializePackageToByteArray(IExportPackage pkg, boolean serializeIsDirtyOnly) throws UCFException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ExportPackageSerializer serializer = new ExportPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(baos);
      return baos.toByteArray();
   }

   public static File serializePackage(ICheckoutPackage pkg, boolean serializeIsDirtyOnly, File destnDir) throws UCFException {
      String filePrefix = "checkout-pkg";
      File outputFile = getOutputFile(destnDir, filePrefix);
      CheckoutPackageSerializer serializer = new CheckoutPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(outputFile);
      return outputFile;
   }

   public static byte[] serializePackageToByteArray(ICheckoutPackage pkg, boolean serializeIsDirtyOnly) throws UCFException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      CheckoutPackageSerializer serializer = new CheckoutPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(baos);
      return baos.toByteArray();
   }

   public static File serializePackage(ICheckinPackage pkg, boolean serializeIsDirtyOnly, File destnDir) throws UCFException {
      String filePrefix = "checkin-pkg";
      File outputFile = getOutputFile(destnDir, filePrefix);
      CheckinPackageSerializer serializer = new CheckinPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(outputFile);
      return outputFile;
   }

   public static byte[] serializePackageToByteArray(ICheckinPackage pkg, boolean serializeIsDirtyOnly) throws UCFException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      CheckinPackageSerializer serializer = new CheckinPackageSerializer(pkg, serializeIsDirtyOnly);
      serializer.serialize(baos);
      return baos.toByteArray();
   }

   public static IImportPackage deserializeImportPackage(File pkgFile) throws UCFException {
      // The check runs before the package is created, so a package that is too new throws before
      // any handler work is done.
      checkCompatibleVersion(pkgFile);
      IImportPackage pkg = s_pkgFactory.newImportPackage();
      // Only the handler's constructor side effects matter: it fills pkg, and the handler object
      // itself is discarded.
      new ImportPackageFileHandler_5_3_0(pkgFile, pkg);
      return pkg;
   }

   public static IExportPackage deserializeExportPackage(File pkgFile) throws UCFException {
      checkCompatibleVersion(pkgFile);
      IExportPackage pkg = s_pkgFactory.newExportPackage();
      new ExportPackageFileHandler_5_3_0(pkgFile, pkg);
      return pkg;
   }

   public static ICheckoutPackage deserializeCheckoutPackage(File pkgFile) throws UCFException {
      checkCompatibleVersion(pkgFile);
      ICheckoutPackage pkg = s_pkgFactory.newCheckoutPackage();
      new CheckoutPackageFileHandler_5_3_0(pkgFile, pkg);
      return pkg;
   }

   public static ICheckinPackage deserializeCheckinPackage(File pkgFile) throws UCFException {
      checkCompatibleVersion(pkgFile);
      ICheckinPackage pkg = s_pkgFactory.newCheckinPackage();
      new CheckinPackageFileHandler_5_3_0(pkgFile, pkg);
      return pkg;
   }

   public static IContentPackage deserializePackage(String operation, InputStream inputStream) throws UCFException {
      IContentPackage pkg = null;

      byte[] bytes;
      try {
         // Reads the stream to the end and closes it, so the handlers below must be given fresh
         // streams over these bytes.
         bytes = getBytesFromStream(inputStream);
         // The bytes are decoded as UTF-8 only for the version check; the handlers still get the
         // raw bytes.
         String xmlStr = new String(bytes, "UTF-8");
         checkCompatibleVersion(xmlStr);
      } catch (IOException e) {
         throw new UCFException(e);
      }

      // Matching is exact and case-sensitive: an operation such as "import" or any unknown name
      // creates no package and returns null, while a null operation throws NullPointerException.
      if (operation.equals("Import")) {
         pkg = s_pkgFactory.newImportPackage();
         new ImportPackageFileHandler_5_3_0(new ByteArrayInputStream(bytes), (IImportPackage)pkg);
      } else if (operation.equals("Checkin")) {
         pkg = s_pkgFactory.newCheckinPackage();
         new CheckinPackageFileHandler_5_3_0(new ByteArrayInputStream(bytes), (ICheckinPackage)pkg);
      } else if (operation.equals("Export")) {
         pkg = s_pkgFactory.newExportPackage();
         new ExportPackageFileHandler_5_3_0(new ByteArrayInputStream(bytes), (IExportPackage)pkg);
      } else if (operation.equals("Checkout")) {
         pkg = s_pkgFactory.newCheckoutPackage();
         new CheckoutPackageFileHandler_5_3_0(new ByteArrayInputStream(bytes), (ICheckoutPackage)pkg);
      }

      return pkg;
   }

   private static File getOutputFile(File destnDir, String filePrefix) throws UCFException {
      try {
         // A null destnDir makes createTempFile use the default temporary directory. Every prefix
         // passed in is longer than the three-character minimum that createTempFile requires. An
         // IOException is rethrown wrapped in UCFException.
         return File.createTempFile(filePrefix, ".xml", destnDir);
      } catch (IOException e) {
         throw new UCFException(e);
      }
   }

   private static void checkCompatibleVersion(File pkgFile) throws UCFException {
      SoftwareVersion compatibleVersion = XMLUtils.getDCTMFileVersions(pkgFile).getCompatibilityVersion();
      // Only a compatibility version strictly later than the constant is rejected. A package whose
      // version equals the constant, or is earlier, passes the check.
      if (compatibleVersion.compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) > 0) {
         throw new UCFException("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED", new String[]{pkgFile.getAbsolutePath()});
      }
   }

   /**
    * Copies the stream in chunks of up to 4096 bytes until read returns -1. For example, a
    * 10000-byte stream might arrive as 4096, 4096 and 1808 bytes. The stream is closed only after
    * a successful read to the end.
    */
   public static byte[] getBytesFromStream(InputStream inputStream) throws IOException {
      byte[] buf = new byte[4096];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      for(int n = inputStream.read(buf, 0, buf.length); n != -1; n = inputStream.read(buf, 0, buf.length)) {
         baos.write(buf, 0, n);
      }

      inputStream.close();
      return baos.toByteArray();
   }

   private static void checkCompatibleVersion(String packageXML) throws UCFException {
      SoftwareVersion compatibleVersion = XMLUtils.getDCTMFileVersions(packageXML).getCompatibilityVersion();
      if (compatibleVersion.compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) > 0) {
         // The string form has no file path to report, so the error's message argument is
         // UCFConstants.EMPTY_STRING.
         throw new UCFException("UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED", new String[]{UCFConstants.EMPTY_STRING});
      }
   }

   static {
      // Runs once when the class loads, so the factory is ready before any static method can use
      // it.
      s_pkgFactory = (ContentPackageFactory)ContentPackageFactory.getInstance();
   }
}
