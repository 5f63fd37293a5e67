package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.contentpackage.IDfDataValue;
import com.seldevia.operations.contentpackage.IDfExportPackage;
import com.seldevia.operations.contentpackage.IDfOutboundPackage;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.impl.ConfigUtils;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstruction;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.util.impl.StringUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base for processors that send an outbound package to the client; the package is held in
 * m_outboundPkg.
 */
abstract class OutboundPackageProcessor extends PackageProcessor
{
   protected IDfOutboundPackage m_outboundPkg = null;
   private String CHECKSUM = "Checksum";

   /**
    * Adds only items flagged as XML application support documents, so a caller can gather them for
    * checkout.
    */
   private void addAppSupportDocForCheckout(IDfOutboundPackageItem pkgItem, List<IDfOutboundPackageItem> pkgItems)
   {
      if (((IDfOutboundPackageItemInternal)pkgItem).isXMLAppSupportDoc())
      {
         pkgItems.add(pkgItem);
      }
   }

   /**
    * True only for an export package that is not in view mode.
    */
   private boolean isSimpleExportOperation()
   {
      if (m_outboundPkg instanceof IDfExportPackage && !isViewMode())
      {
         return true;
      }
      return false;
   }

   /**
    * An item is optimized when the request carries a content identifier, or when it is a large XML
    * application support document.
    */
   private boolean shouldOptimizeView(IDfOutboundPackageItem pkgItem, String contentIdentifier)
   {
      if (isAcsRequest(contentIdentifier))
      {
         return true;
      }
      if (shouldOptimizeDownload(pkgItem))
      {
         return true;
      }
      return false;
   }

   /**
    * Only XML application support documents with a server file path qualify, and their size
    * decides it. A configuration failure is rethrown unchecked so callers need not declare it.
    */
   private boolean shouldOptimizeDownload(IDfOutboundPackageItem pkgItem)
   {
      try
      {
         if (!((IDfOutboundPackageItemInternal)pkgItem).isXMLAppSupportDoc())
         {
            return false;
         }

         IDfServerFile serverFile = pkgItem.getFile().getServerFile();
         if (serverFile == null || serverFile.getFullPath() == null)
         {
            return false;
         }

         // File.length() returns 0 for a missing file, so such an item never passes the size
         // cutoff.
         long sizeBytes = new File(serverFile.getFullPath()).length();
         return isEligibleForOptimizedDownload(sizeBytes);
      }
      catch (ConfigurationException configException)
      {
         throw new UCFRuntimeException(configException);
      }
   }

   /**
    * The cutoff is 1048576 bytes unless min.appsupportdoc.download.file.size is set to a non-blank
    * value. The comparison is strict, so a file of exactly the cutoff size is not eligible.
    */
   private boolean isEligibleForOptimizedDownload(long fileSize) throws ConfigurationException
   {
      // Let's set default minimum file size to download optimized view at 1MB
      long cutOffSize = 1048576;

      IConfiguration config = ServerFactory.getConfigurationService()
         .getConfiguration("com.seldevia.ucf");
      String minSize = config.getOptionValue("min.appsupportdoc.download.file.size");
      if (!StringUtils.isBlank(minSize))
      {
         cutOffSize = ConfigUtils.getLongSizeValue(minSize).longValue();
      }

      return fileSize > cutOffSize;
   }

   /**
    * Maps a null identifier to an empty string and passes any non-null one through unchanged.
    */
   private static String getFakeContentIdentifierIfNeeded(String contentIdentifier)
   {
      return isAcsRequest(contentIdentifier)
         ? contentIdentifier
         : "";
   }

   /**
    * Any non-null identifier, including an empty string, counts as an ACS request.
    */
   private static boolean isAcsRequest(String contentIdentifier)
   {
      return contentIdentifier != null;
   }

   // Drops pending registry instructions (other than deletes) for items flagged as view optimized
   private void removeViewOptimizedRegistryItems(List<IDfOutboundPackageItem> possiblyOptimizedPkgItems) throws UCFException
   {
      Map optimizedItemIds = new HashMap();
      if (possiblyOptimizedPkgItems.isEmpty())
      {
         return;
      }
      for (IDfOutboundPackageItem pkgItem : possiblyOptimizedPkgItems)
      {
         IDfDataValue checksumValue = pkgItem.getProperty(CHECKSUM);
         boolean status = (checksumValue == null) ? false : checksumValue.asBoolean();
         if (status)
         {
            optimizedItemIds.put(pkgItem.getObjectId().toString(), null);
         }
      }

      IRegistryService regSrv = m_ucfSession.getClientProxyFactory().getRegistryService();
      RegistryInstructionService instrService = ((ClientProxyRegistryService)regSrv).getRegistryInstructionService();

      Iterator categories = instrService.getCategories();
      while (categories.hasNext())
      {
         String category = (String)categories.next();
         // Only the app support doc and viewed file categories are pruned; other categories keep
         // all their instructions.
         if (category.equals(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
            || category.equals(RegistryConstants.CATEGORY_VIEWED_FILES))
         {
            for (Iterator instrs = instrService.getInstructions(category); instrs.hasNext();)
            {
               RegistryInstruction instr = (RegistryInstruction)instrs.next();
               // The identity comparison relies on intern() and on INSTRUCTION_DELETE being an
               // interned constant.
               if (instr.getInstructionType().intern() == RegistryConstants.INSTRUCTION_DELETE)
               {
                  continue;
               }
               IRegistryItem regItem = instr.getRegistryItem();
               String objectId = regItem.getObjectId();
               if (optimizedItemIds.containsKey(objectId))
               {
                  // Removal goes through the iterator, so the loop stays valid while the
                  // instruction list shrinks.
                  instrs.remove();
               }
            }
         }
      }
   }
}
