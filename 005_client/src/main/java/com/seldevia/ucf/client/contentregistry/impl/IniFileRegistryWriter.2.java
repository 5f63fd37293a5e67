package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Writes the viewed-file and working-file categories of the content registry as INI-style
 * sections. Each registry item becomes a section whose name is a backslash-separated path under
 * the category's root section.
 */
class IniFileRegistryWriter implements IFileRegistryWriter {
   private static final String VIEWED_FILES_SEC;
   private static final String WORKING_FILES_SEC;
   /**
    * Source of the registry items for both categories. The write methods read it on every call and
    * do not check it for null, so it must be set before either of them runs.
    */
   private IFileRegistryService m_regService = null;
   // Static join points used by the woven tracing advice
   private static final JoinPoint.StaticPart traceGetViewedItems;
   private static final JoinPoint.StaticPart traceWriteViewedSection;
   private static final JoinPoint.StaticPart traceGetViewedObjectId;
   private static final JoinPoint.StaticPart traceWriteViewedItemSection;
   private static final JoinPoint.StaticPart traceWriteViewedKeys;
   private static final JoinPoint.StaticPart traceGetViewedChecksum;
   private static final JoinPoint.StaticPart traceWriteViewedChecksum;
   private static final JoinPoint.StaticPart traceGetViewedContentId;
   private static final JoinPoint.StaticPart traceWriteViewedContentId;
   private static final JoinPoint.StaticPart traceGetViewedAltPaths;
   private static final JoinPoint.StaticPart traceWriteViewedAltSection;
   private static final JoinPoint.StaticPart traceWriteAltKey;
   private static final JoinPoint.StaticPart traceGetWorkingItems;
   private static final JoinPoint.StaticPart traceWriteWorkingSection;
   private static final JoinPoint.StaticPart traceGetWorkingObjectId;
   private static final JoinPoint.StaticPart traceWriteWorkingItemSection;
   private static final JoinPoint.StaticPart traceWriteWorkingKeys;
   private static final JoinPoint.StaticPart traceGetWorkingSharedIds;
   private static final JoinPoint.StaticPart traceWriteWorkingSharedSection;
   private static final JoinPoint.StaticPart traceWriteWorkingSharedItem;

   /**
    * Writes one section per viewed item, followed by that item's keys, checksum and content
    * identifier. If the item has alternate paths, it also writes a nested section for them. When
    * the category has no items, nothing at all is written, not even the root section.
    */
   private void writeViewedFiles(BufferedWriter writer) throws IOException, RegistryException {
      IRegistryContentItem regItem = null;
      StringBuffer sec = null;
      Iterator it;
      IFileRegistryService service = this.m_regService;
      String category = RegistryConstants.CATEGORY_VIEWED_FILES;
      // Every call below follows the same pattern: before advice, the call itself, then
      // after-returning or after-throwing advice. The throwable is always rethrown unchanged, so
      // tracing never swallows a failure.
      JoinPoint itemsPoint = Factory.makeJP(traceGetViewedItems, this, service, category);

      try {
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedItems, itemsPoint);
         Iterator registryItems = service.getRegistryItems(category);
         it = registryItems;
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryItems, traceGetViewedItems, itemsPoint);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedItems, itemsPoint);
         throw e;
      }

      while(it.hasNext()) {
         // The buffer is rebuilt from the root name on each item, so suffixes appended for the
         // previous item never leak into the next item's section name.
         sec = new StringBuffer(30);
         sec.append(VIEWED_FILES_SEC);
         // regItem is still null only on the first pass, so the bare root section is written
         // exactly once, ahead of the first item.
         if (regItem == null) {
            String secName = sec.toString();
            BufferedWriter sectionWriter = writer;
            IniFileRegistryWriter sectionTarget = this;
            JoinPoint sectionPoint = Factory.makeJP(traceWriteViewedSection, this, sectionTarget, sectionWriter, secName);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedSection, sectionPoint);
               sectionTarget.writeSection(sectionWriter, secName);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedSection, sectionPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedSection, sectionPoint);
               throw e;
            }
         }

         regItem = (IRegistryContentItem)it.next();
         // itemSec and sec are the same buffer, because append returns this. The object id
         // therefore extends sec, and sec.toString() below sees the full item path.
         StringBuffer itemSec = sec.append("\\");
         IRegistryContentItem idItem = regItem;
         JoinPoint idPoint = Factory.makeJP(traceGetViewedObjectId, this, idItem);

         String objectId;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedObjectId, idPoint);
            String id = idItem.getObjectId();
            objectId = id;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(id, traceGetViewedObjectId, idPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedObjectId, idPoint);
            throw e;
         }

         // The item section name is root + "\\" + objectId. For example, a root of "R" and an id
         // of "0900" give "R\\0900". If getObjectId returns null, the buffer appends the text
         // "null".
         itemSec.append(objectId);
         String itemSecName = sec.toString();
         BufferedWriter itemWriter = writer;
         IniFileRegistryWriter itemTarget = this;
         JoinPoint itemSecPoint = Factory.makeJP(traceWriteViewedItemSection, this, itemTarget, itemWriter, itemSecName);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedItemSection, itemSecPoint);
            // The item section header must come before writeKeys and the checksum and content-id
            // keys. Otherwise those keys would land under the previous section.
            itemTarget.writeSection(itemWriter, itemSecName);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedItemSection, itemSecPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedItemSection, itemSecPoint);
            throw e;
         }

         IRegistryContentItem keysItem = regItem;
         BufferedWriter keysWriter = writer;
         IniFileRegistryWriter keysTarget = this;
         JoinPoint keysPoint = Factory.makeJP(traceWriteViewedKeys, this, keysTarget, keysWriter, keysItem);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedKeys, keysPoint);
            keysTarget.writeKeys(keysWriter, keysItem);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedKeys, keysPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedKeys, keysPoint);
            throw e;
         }

         IRegistryContentItem checksumItem = regItem;
         JoinPoint checksumPoint = Factory.makeJP(traceGetViewedChecksum, this, checksumItem);

         long checksum;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedChecksum, checksumPoint);
            long itemChecksum = checksumItem.getChecksum();
            checksum = itemChecksum;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(itemChecksum), traceGetViewedChecksum, checksumPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedChecksum, checksumPoint);
            throw e;
         }

         // The checksum is passed on as a primitive long. It is boxed only for the trace join
         // point.
         long checksumValue = checksum;
         BufferedWriter checksumWriter = writer;
         IniFileRegistryWriter checksumTarget = this;
         JoinPoint checksumKeyPoint = Factory.makeJP(traceWriteViewedChecksum, this, checksumTarget, checksumWriter, Conversions.longObject(checksumValue));

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedChecksum, checksumKeyPoint);
            checksumTarget.writeChecksumKey(checksumWriter, checksumValue);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedChecksum, checksumKeyPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedChecksum, checksumKeyPoint);
            throw e;
         }

         IRegistryContentItem contentIdItem = regItem;
         JoinPoint contentIdPoint = Factory.makeJP(traceGetViewedContentId, this, contentIdItem);

         String contentId;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedContentId, contentIdPoint);
            String identifier = contentIdItem.getContentIdentifier();
            contentId = identifier;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(identifier, traceGetViewedContentId, contentIdPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedContentId, contentIdPoint);
            throw e;
         }

         String contentIdValue = contentId;
         BufferedWriter contentIdWriter = writer;
         IniFileRegistryWriter contentIdTarget = this;
         JoinPoint contentIdKeyPoint = Factory.makeJP(traceWriteViewedContentId, this, contentIdTarget, contentIdWriter, contentIdValue);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedContentId, contentIdKeyPoint);
            contentIdTarget.writeContentIdentifier(contentIdWriter, contentIdValue);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedContentId, contentIdKeyPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedContentId, contentIdKeyPoint);
            throw e;
         }

         IRegistryContentItem altItem = regItem;
         JoinPoint altPoint = Factory.makeJP(traceGetViewedAltPaths, this, null, altItem);

         Map altPaths;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedAltPaths, altPoint);
            // The alternate paths come back as a map from key to value, and each entry is written
            // as one key line. An empty map writes no section at all.
            Map formatted = RegistryUtils.formatAlternateFilePaths(altItem);
            altPaths = formatted;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(formatted, traceGetViewedAltPaths, altPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedAltPaths, altPoint);
            throw e;
         }

         // altEntry stays null until the first entry has been read. That is what limits the
         // alternate-paths section header to one per item.
         Iterator altIt = altPaths.entrySet().iterator();
         Map.Entry altEntry = null;

         while(altIt.hasNext()) {
            if (altEntry == null) {
               // This extends the item's own path, giving root\\objectId\\<alt-paths key>. It
               // relies on sec still holding the item section name at this point.
               sec.append("\\").append(RegistryConstants.KEY_NAME_ALT_FILE_PATHS);
               String altSecName = sec.toString();
               BufferedWriter altWriter = writer;
               IniFileRegistryWriter altTarget = this;
               JoinPoint altSecPoint = Factory.makeJP(traceWriteViewedAltSection, this, altTarget, altWriter, altSecName);

               try {
                  Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedAltSection, altSecPoint);
                  altTarget.writeSection(altWriter, altSecName);
                  Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteViewedAltSection, altSecPoint);
               } catch (Throwable e) {
                  Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteViewedAltSection, altSecPoint);
                  throw e;
               }
            }

            altEntry = (Map.Entry)altIt.next();
            // Casting keys and values to String means any non-String entry in the formatted map
            // causes a ClassCastException here.
            final String key = (String)altEntry.getKey();
            final String value = (String)altEntry.getValue();
            final BufferedWriter keyWriter = writer;
            final IniFileRegistryWriter keyTarget = this;
            Object[] keyArgs = new Object[]{keyWriter, key, value};
            JoinPoint keyPoint = Factory.makeJP(traceWriteAltKey, this, keyTarget, keyArgs);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteAltKey, keyPoint);
               // These keys are written after the alternate-paths header, so they belong to that
               // nested section and not to the item section.
               keyTarget.writeKey(keyWriter, key, value);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteAltKey, keyPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteAltKey, keyPoint);
               throw e;
            }
         }
      }

   }

   /**
    * Writes one section per working item and that item's keys. Then, for each document id that
    * shares the item, it writes an empty nested section, one header per id. An empty category
    * writes nothing.
    */
   private void writeWorkingFiles(BufferedWriter writer) throws IOException, RegistryException {
      IRegistryContentItem regItem = null;
      StringBuffer sec = null;
      IFileRegistryService service = this.m_regService;
      String category = RegistryConstants.CATEGORY_WORKING_FILES;
      JoinPoint itemsPoint = Factory.makeJP(traceGetWorkingItems, this, service, category);

      Iterator it;
      try {
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetWorkingItems, itemsPoint);
         Iterator registryItems = service.getRegistryItems(category);
         it = registryItems;
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryItems, traceGetWorkingItems, itemsPoint);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetWorkingItems, itemsPoint);
         throw e;
      }

      while(it.hasNext()) {
         // As in the viewed-files path, the buffer is reset per item so the shared-by suffix of
         // one item never carries over into the next.
         sec = new StringBuffer(30);
         sec.append(WORKING_FILES_SEC);
         // regItem is null only before the first item, so the root working-files section is
         // written once and only when at least one item exists.
         if (regItem == null) {
            String secName = sec.toString();
            BufferedWriter sectionWriter = writer;
            IniFileRegistryWriter sectionTarget = this;
            JoinPoint sectionPoint = Factory.makeJP(traceWriteWorkingSection, this, sectionTarget, sectionWriter, secName);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingSection, sectionPoint);
               sectionTarget.writeSection(sectionWriter, secName);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingSection, sectionPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingSection, sectionPoint);
               throw e;
            }
         }

         regItem = (IRegistryContentItem)it.next();
         // This is the same buffer as sec. Appending the object id here is what gives sec the
         // root\\objectId path used below.
         StringBuffer itemSec = sec.append("\\");
         IRegistryContentItem idItem = regItem;
         JoinPoint idPoint = Factory.makeJP(traceGetWorkingObjectId, this, idItem);

         String objectId;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetWorkingObjectId, idPoint);
            String id = idItem.getObjectId();
            objectId = id;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(id, traceGetWorkingObjectId, idPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetWorkingObjectId, idPoint);
            throw e;
         }

         itemSec.append(objectId);
         String itemSecName = sec.toString();
         BufferedWriter itemWriter = writer;
         IniFileRegistryWriter itemTarget = this;
         JoinPoint itemSecPoint = Factory.makeJP(traceWriteWorkingItemSection, this, itemTarget, itemWriter, itemSecName);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingItemSection, itemSecPoint);
            itemTarget.writeSection(itemWriter, itemSecName);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingItemSection, itemSecPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingItemSection, itemSecPoint);
            throw e;
         }

         IRegistryContentItem keysItem = regItem;
         BufferedWriter keysWriter = writer;
         IniFileRegistryWriter keysTarget = this;
         JoinPoint keysPoint = Factory.makeJP(traceWriteWorkingKeys, this, keysTarget, keysWriter, keysItem);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingKeys, keysPoint);
            // The item's keys must be written right after its section header and before any
            // shared-by sections. After those sections open, later keys would fall under them
            // instead.
            keysTarget.writeKeys(keysWriter, keysItem);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingKeys, keysPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingKeys, keysPoint);
            throw e;
         }

         // Holds the shared-by path prefix with its trailing backslash. It stays null until the
         // first shared id is seen, which keeps the shared-by header to a single write.
         String parentDocSection = null;
         IRegistryContentItem sharedItem = regItem;
         JoinPoint sharedPoint = Factory.makeJP(traceGetWorkingSharedIds, this, sharedItem);

         Iterator it2;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetWorkingSharedIds, sharedPoint);
            Iterator sharedIds = sharedItem.getSharedByDocumentIds();
            it2 = sharedIds;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sharedIds, traceGetWorkingSharedIds, sharedPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetWorkingSharedIds, sharedPoint);
            throw e;
         }

         while(it2.hasNext()) {
            if (parentDocSection == null) {
               // The shared-by header path is root\\objectId\\<shared-by key>. It is built only
               // when at least one sharing document id exists.
               sec.append("\\").append(RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT);
               String sharedSecName = sec.toString();
               BufferedWriter sharedWriter = writer;
               IniFileRegistryWriter sharedTarget = this;
               JoinPoint sharedSecPoint = Factory.makeJP(traceWriteWorkingSharedSection, this, sharedTarget, sharedWriter, sharedSecName);

               try {
                  Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingSharedSection, sharedSecPoint);
                  sharedTarget.writeSection(sharedWriter, sharedSecName);
                  Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingSharedSection, sharedSecPoint);
               } catch (Throwable e) {
                  Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingSharedSection, sharedSecPoint);
                  throw e;
               }

               // The trailing backslash is appended after the header has been written. The header
               // name itself has none, but every child name is prefix + id. For example,
               // "R\\0900\\S" gives children such as "R\\0900\\S\\0b01".
               parentDocSection = sec.append("\\").toString();
            }

            // Each sharing document id is cast to String. A non-String element throws
            // ClassCastException, and a null element produces a section name ending in "null".
            String docSecName = parentDocSection + (String)it2.next();
            BufferedWriter docWriter = writer;
            IniFileRegistryWriter docTarget = this;
            JoinPoint docPoint = Factory.makeJP(traceWriteWorkingSharedItem, this, docTarget, docWriter, docSecName);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingSharedItem, docPoint);
               // Each shared-by entry is written only as a section header with no keys. The
               // presence of the section itself records the sharing.
               docTarget.writeSection(docWriter, docSecName);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingSharedItem, docPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingSharedItem, docPoint);
               throw e;
            }
         }
      }

   }
}
