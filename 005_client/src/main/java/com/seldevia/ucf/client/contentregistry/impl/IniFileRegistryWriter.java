/*
 * Writes the whole content registry held by an IFileRegistryService into one INI file, as
 * backslash-joined section paths that all hang below COMMON_SEC. write() opens the file and runs
 * the section writers in a fixed order: common directories, housekeeping, application support
 * documents, inline descendants, local, viewed and working files, then any custom categories. Each
 * writer asks m_regService for its items and turns each item into a "[path\objectId]" section
 * followed by key lines, through the shared writeSection and writeKey helpers. A parent section is
 * written only before the first item of a category, so empty categories leave no trace. The
 * viewed- and working-files writers also report each call to Tracing advice through static join
 * points built in the static initializer.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An IFileRegistryWriter implementation that persists the content of a Content
 * Registry in an INI file.
 *
 */
class IniFileRegistryWriter implements IFileRegistryWriter {


  /**
   * Set by the constructor and read by every section writer during write(), which queries it again
   * for each value rather than caching anything.
   */
  private IFileRegistryService m_regService = null;

  /**
   * Write out the house keeping settings.
   * @param writer The writer to write to.
   * @throws IOException
   * @throws RegistryException
   */
  private void writeHouseKeepingSettings(BufferedWriter writer) throws IOException, RegistryException {
    // The formatted value may be null, and later steps check for that. The same non-null test
    // decides both whether the housekeeping header is needed and whether this key is written.
    String lastHouseKeeping = RegistryUtils.formatLastHouseKeeping(m_regService.getLastHouseKeeping());

    // check to see what ones to write out
    String houseKeepingFreq = null;
    // -1 means the frequency is unset, and then no key is written. Any other value, including 0 or
    // a negative other than -1, is written as its decimal text.
    if (m_regService.getHouseKeepingFrequency() != -1) {
      houseKeepingFreq = Integer.toString(m_regService.getHouseKeepingFrequency());
    }

    // Same -1 convention as the housekeeping frequency, applied to the number of days viewed files
    // are kept.
    String viewedFilesCleanupFreq = null;
    if (m_regService.getViewedFilesCleanupFrequency() != -1) {
      viewedFilesCleanupFreq = Integer.toString(m_regService.getViewedFilesCleanupFrequency());
    }

    // write out the section header only if at least one key follows
    if (lastHouseKeeping != null ||
            houseKeepingFreq != null ||
            viewedFilesCleanupFreq != null) {
      // The two-argument writeSection puts an empty line before the header, because the common
      // section always comes first in write().
      writeSection(writer, HOUSE_KEEPING_SEC);
    }

    if (lastHouseKeeping != null) {
      writeKey(writer, RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING,
              lastHouseKeeping);
    }

    // For a frequency of 30 this writes NumberOfDays, the key/value delimiter and "30" on one
    // line.
    if (houseKeepingFreq != null) {
      writeKey(writer, "NumberOfDays",
              houseKeepingFreq);
    }

    // Written last, so when the housekeeping section exists its keys always appear in this order:
    // last housekeeping, NumberOfDays, DaysToKeepViewedFiles.
    if (viewedFilesCleanupFreq != null) {
      writeKey(writer, "DaysToKeepViewedFiles",
              viewedFilesCleanupFreq);
    }
  }



   /**
    * Source of the registry items for both categories. The write methods read it on every call and
    * do not check it for null, so it must be set before either of them runs.
    */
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
   /**
    * The working-files join points match the viewed-files ones one for one, and the static
    * initializer assigns them from the same table.
    */
   private static final JoinPoint.StaticPart traceGetWorkingItems;
   private static final JoinPoint.StaticPart traceWriteWorkingSection;
   private static final JoinPoint.StaticPart traceGetWorkingObjectId;
   private static final JoinPoint.StaticPart traceWriteWorkingItemSection;
   private static final JoinPoint.StaticPart traceWriteWorkingKeys;
   private static final JoinPoint.StaticPart traceGetWorkingSharedIds;
   private static final JoinPoint.StaticPart traceWriteWorkingSharedSection;
   private static final JoinPoint.StaticPart traceWriteWorkingSharedItem;

   /**
    * Writes every viewed-files item as its own section below VIEWED_FILES_SEC, with the standard
    * item keys, checksum, content identifier and an optional alternate-paths subsection. Every
    * call to a collaborator goes through the same pattern: build a JoinPoint from a static part
    * plus the caller, target and arguments, call before advice, make the call, then call
    * after-returning advice with the result or after-throwing advice with the failure. Empty
    * categories produce no output at all.
    */
   private void writeViewedFiles(BufferedWriter writer) throws IOException, RegistryException {
      IRegistryContentItem regItem = null;
      StringBuffer sec = null;
      Iterator it;
      // The service and category are copied to locals so that the JoinPoint and the real call see
      // exactly the same target and argument.
      IFileRegistryService service = this.m_regService;
      String category = RegistryConstants.CATEGORY_VIEWED_FILES;
      // The join point records this object as the caller, the service as the target and the
      // category as the single argument.
      JoinPoint itemsPoint = Factory.makeJP(traceGetViewedItems, this, service, category);

      try {
         // Before advice runs before the registry items are fetched. If the advice throws, the
         // catch below still reports it as a failure of this call.
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedItems, itemsPoint);
         Iterator registryItems = service.getRegistryItems(category);
         it = registryItems;
         // The returned iterator is passed to the after-returning advice as the call's result; the
         // loop then uses that same iterator.
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryItems, traceGetViewedItems, itemsPoint);
      } catch (Throwable e) {
         // After-throwing advice sees the failure first. Then the same object is rethrown
         // unchanged, so callers receive the original RegistryException or runtime exception, not
         // a wrapper.
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedItems, itemsPoint);
         throw e;
      }

      while(it.hasNext()) {
         // A fresh buffer per item means every item's section path starts again from
         // VIEWED_FILES_SEC. The capacity of 30 is only an initial size and grows as needed.
         sec = new StringBuffer(30);
         sec.append(VIEWED_FILES_SEC);
         // regItem is still null only before the first it.next(), so the parent VIEWED_FILES_SEC
         // header is written once, ahead of the first item.
         if (regItem == null) {
            String secName = sec.toString();
            BufferedWriter sectionWriter = writer;
            IniFileRegistryWriter sectionTarget = this;
            // This object is both the caller and the target of writeSection. The writer and
            // section name are the two recorded arguments.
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

         // Assigning regItem here is what turns the first-item test above false for every later
         // item.
         regItem = (IRegistryContentItem)it.next();
         // append returns the same buffer, so itemSec and sec are one object. Appending the object
         // id to itemSec also extends sec, which the later toString calls rely on.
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

         // For an item with object id "id1", the section becomes VIEWED_FILES_SEC followed by
         // "\id1".
         itemSec.append(objectId);
         String itemSecName = sec.toString();
         BufferedWriter itemWriter = writer;
         IniFileRegistryWriter itemTarget = this;
         JoinPoint itemSecPoint = Factory.makeJP(traceWriteViewedItemSection, this, itemTarget, itemWriter, itemSecName);

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedItemSection, itemSecPoint);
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
            // writeKeys writes the name, type, file path, vstamp and property keys shared by all
            // item kinds. The viewed-specific keys follow it.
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
            // The checksum is a primitive long, so it is boxed with Conversions.longObject before
            // it is handed to the advice, which takes an Object result.
            long itemChecksum = checksumItem.getChecksum();
            checksum = itemChecksum;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(itemChecksum), traceGetViewedChecksum, checksumPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedChecksum, checksumPoint);
            throw e;
         }

         long checksumValue = checksum;
         BufferedWriter checksumWriter = writer;
         IniFileRegistryWriter checksumTarget = this;
         JoinPoint checksumKeyPoint = Factory.makeJP(traceWriteViewedChecksum, this, checksumTarget, checksumWriter, Conversions.longObject(checksumValue));

         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteViewedChecksum, checksumKeyPoint);
            // writeChecksumKey writes nothing for -1, so items without a checksum have no checksum
            // line.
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
            // The content identifier may be null; writeKey then leaves the key out entirely.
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
         // The target is null because formatAlternateFilePaths is a static utility method with no
         // receiver. The item is its only argument.
         JoinPoint altPoint = Factory.makeJP(traceGetViewedAltPaths, this, null, altItem);

         Map altPaths;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetViewedAltPaths, altPoint);
            // Each entry's key and value are cast to String below, so the map must hold only
            // strings or a ClassCastException ends the write.
            Map formatted = RegistryUtils.formatAlternateFilePaths(altItem);
            altPaths = formatted;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(formatted, traceGetViewedAltPaths, altPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetViewedAltPaths, altPoint);
            throw e;
         }

         // Entries are written in whatever order the returned map iterates them.
         Iterator altIt = altPaths.entrySet().iterator();
         // altEntry is declared inside the item loop, so it starts as null for every item. The
         // subsection header is therefore written once per item, and only when that item has at
         // least one alternate path.
         Map.Entry altEntry = null;

         while(altIt.hasNext()) {
            if (altEntry == null) {
               // This extends the item path in place. For item "id1" the section becomes
               // VIEWED_FILES_SEC, "\id1", a backslash and KEY_NAME_ALT_FILE_PATHS. sec is not
               // used again for this item, and the next item starts a new buffer.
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

            // Once the first entry is taken, altEntry is no longer null, so later entries of the
            // same item do not repeat the header.
            altEntry = (Map.Entry)altIt.next();
            final String key = (String)altEntry.getKey();
            final String value = (String)altEntry.getValue();
            final BufferedWriter keyWriter = writer;
            final IniFileRegistryWriter keyTarget = this;
            // With three arguments the join point takes them as an Object array rather than as
            // separate parameters.
            Object[] keyArgs = new Object[]{keyWriter, key, value};
            JoinPoint keyPoint = Factory.makeJP(traceWriteAltKey, this, keyTarget, keyArgs);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteAltKey, keyPoint);
               // Each alternate path becomes one key line inside the subsection. A null value is
               // skipped by writeKey.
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
    * Writes every working-files item below WORKING_FILES_SEC. The keys come from writeKeys,
    * followed by a shared-by-document subsection that holds one empty section per sharing document
    * id. Every collaborator call is wrapped in the same before, after-returning and after-throwing
    * tracing pattern as in writeViewedFiles.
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
         // The returned iterator drives the whole method. If it has no elements, nothing is
         // written, not even the parent header.
         Iterator registryItems = service.getRegistryItems(category);
         it = registryItems;
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryItems, traceGetWorkingItems, itemsPoint);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetWorkingItems, itemsPoint);
         throw e;
      }

      while(it.hasNext()) {
         sec = new StringBuffer(30);
         sec.append(WORKING_FILES_SEC);
         // True only before the first it.next(), so WORKING_FILES_SEC is written once and only
         // when at least one item exists.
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
         // The same buffer as sec, so the object id appended through itemSec is visible in
         // sec.toString() below.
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

         // For object id "id2" the section becomes WORKING_FILES_SEC followed by "\id2".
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
            // Working items carry no checksum or content identifier lines here. Only the generic
            // keys from writeKeys are written.
            keysTarget.writeKeys(keysWriter, keysItem);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingKeys, keysPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingKeys, keysPoint);
            throw e;
         }

         // Reset per item, so each item that is shared gets its own shared-by-document subsection.
         String parentDocSection = null;
         IRegistryContentItem sharedItem = regItem;
         JoinPoint sharedPoint = Factory.makeJP(traceGetWorkingSharedIds, this, sharedItem);

         Iterator it2;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceGetWorkingSharedIds, sharedPoint);
            // An item shared by no document yields an empty iterator, and then neither the
            // subsection nor any document sections are written.
            Iterator sharedIds = sharedItem.getSharedByDocumentIds();
            it2 = sharedIds;
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sharedIds, traceGetWorkingSharedIds, sharedPoint);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceGetWorkingSharedIds, sharedPoint);
            throw e;
         }

         while(it2.hasNext()) {
            // parentDocSection is null only for the first document id of this item, so the
            // subsection header is written once per item.
            if (parentDocSection == null) {
               // For item "id2" the subsection path becomes WORKING_FILES_SEC, "\id2", a backslash
               // and KEY_NAME_SHARED_BY_DOCUMENT.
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

               // The stored prefix keeps a trailing backslash, so each document id can be
               // concatenated to it directly.
               parentDocSection = sec.append("\\").toString();
            }

            // Each sharing document id becomes a section name of its own, for example that prefix
            // followed by "doc7". The id must be a String or the cast fails.
            String docSecName = parentDocSection + (String)it2.next();
            BufferedWriter docWriter = writer;
            IniFileRegistryWriter docTarget = this;
            JoinPoint docPoint = Factory.makeJP(traceWriteWorkingSharedItem, this, docTarget, docWriter, docSecName);

            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(traceWriteWorkingSharedItem, docPoint);
               // Only a header is written for each sharing document. The id itself is the
               // information, and no keys follow.
               docTarget.writeSection(docWriter, docSecName);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, traceWriteWorkingSharedItem, docPoint);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, traceWriteWorkingSharedItem, docPoint);
               throw e;
            }
         }
      }

   }


  /**
   * Inline Descendants section name.
   */
  /**
   * Local Files section name.
   */
  /**
   * UCF Custom Registry section name.
   */
  /**
   * The Content Registry service.
   */

  /**
   * Writes the local files.
   */
  private void writeLocalFiles(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
    // Stays null until the first item is read, and that is what limits the parent header to one
    // occurrence.
    IRegistryContentItem ireginstance = null;
    StringBuffer sb = null;

    for (Iterator iterator = m_regService
        .getRegistryItems(RegistryConstants.CATEGORY_LOCAL_FILES); iterator
            .hasNext();) {
      // A new buffer per item restarts the path at LOCAL_FILES_SEC, so object ids from earlier
      // items never accumulate.
      sb = new StringBuffer(30);
      sb.append(LOCAL_FILES_SEC);
      // The parent section is written only before the first item
      if (ireginstance == null) {
        writeSection(bufferedwriter, sb.toString());
      }
      ireginstance = (IRegistryContentItem) iterator.next();
      // For object id "id3" the item section is LOCAL_FILES_SEC followed by "\id3".
      sb.append("\\").append(ireginstance.getObjectId());

      writeSection(bufferedwriter, sb.toString());

      // Local files get only the generic keys, with no checksum or content identifier.
      writeKeys(bufferedwriter, ireginstance);
    }
  }

  /**
   * Writes the inline descendants.
   */
  private void writeInlineDescendants(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
    // Items of this category are cast to IInlineDescendantItem, so a different item type in it
    // ends the write with a ClassCastException.
    IInlineDescendantItem iinlinedescitem = null;
    StringBuffer sb = null;

    for (Iterator iterator = m_regService
        .getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS); iterator
            .hasNext();) {
      sb = new StringBuffer(30);
      sb.append(INLINE_DESCENDANTS_SEC);

      // The parent section is written only before the first item
      if (iinlinedescitem == null) {
        writeSection(bufferedwriter, sb.toString());
      }
      // Assigning the item here makes the parent-header test false for all later items.
      iinlinedescitem = (IInlineDescendantItem) iterator.next();
      sb.append("\\").append(iinlinedescitem.getObjectId());

      writeSection(bufferedwriter, sb.toString());

      // The only key of an inline descendant is its root id. A null root id leaves the section
      // with no keys.
      writeKey(bufferedwriter, RegistryConstants.VALUE_NAME_ROOT_ID, iinlinedescitem.getRootId());
    }

  }

  /**
   * Writes the UCF Custom Registry.
   */
  private void writeGenericRegistryItem(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
    // A TreeSet sorts the custom categories by natural String order and drops duplicate names, so
    // each custom category is written once and in a stable order.
    SortedSet sortedset = new TreeSet();

    for (Iterator iterator = m_regService.getCategories(); iterator.hasNext();) {
      // Interning returns the canonical instance of the category text, so the reference
      // comparisons below match whenever a constant holds the same characters and is itself the
      // canonical instance, as string literals are.
      String category = ((String) iterator.next()).intern();
      // The categories that have their own writers are skipped here, so their items are not
      // written a second time under the custom registry section.
      if ((category != RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
          && (category != RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
          && (category != RegistryConstants.CATEGORY_LOCAL_FILES)
          && (category != RegistryConstants.CATEGORY_VIEWED_FILES)
          && (category != RegistryConstants.CATEGORY_WORKING_FILES)) {
        sortedset.add(category);
      }
    }

    Iterator iterator2 = null;
    IRegistryItem ireginstance = null;
    String category = null;

    for (Iterator iterator1 = sortedset.iterator(); iterator1.hasNext();) {
      // category is still null only before the first category, so the parent section is written once,
      // and not at all when no custom category exists.
      if (category == null) {
        writeSection(bufferedwriter, UCF_CUSTOM_REGISTRY_SEC);
      }
      // category becomes non-null here, which stops the parent section from being written again.
      category = (String) iterator1.next();
      // sb holds the category path, for example UCF_CUSTOM_REGISTRY_SEC followed by "\reports". It
      // stays unchanged while the items below are written.
      StringBuffer sb = new StringBuffer(50);
      sb.append(UCF_CUSTOM_REGISTRY_SEC).append("\\").append(category);

      // The category section is written even when the category has no items, unlike the built-in
      // categories.
      writeSection(bufferedwriter, sb.toString());
      for (iterator2 = m_regService
          .getRegistryItems(category); iterator2.hasNext();) {
        ireginstance = (IRegistryItem) iterator2.next();

        // A new builder for each item copies the category path, so sb never collects object ids
        // from earlier items.
        StringBuilder itemSb = (new StringBuilder()).append(sb).append("\\");

        itemSb = itemSb.append(ireginstance.getObjectId());

        // For category "reports" and object id "id4" the section is UCF_CUSTOM_REGISTRY_SEC
        // followed by "\reports\id4".
        writeSection(bufferedwriter, itemSb.toString());

        writeKeys(bufferedwriter, ireginstance);
      }
    }

  }




	/**
	 * Writes the key lines shared by all item kinds: object name, type and file path, then the
	 * vstamp, the single-valued properties, and each repeating property as a size key followed by
	 * numbered value keys. Every line goes through writeKey, so any null value leaves out only its
	 * own line.
	 */
	private void writeKeys(BufferedWriter writer, IRegistryItem item)
			throws IOException {
		String key = RegistryConstants.VALUE_NAME_OBJECT_NAME;
		String value = item.getObjectName();
		writeKey(writer, key, value);
		key = RegistryConstants.VALUE_NAME_TYPE;
		value = item.getObjectType();
		writeKey(writer, key, value);
		key = RegistryConstants.VALUE_NAME_FILE_NAME;
		value = item.getFilePath();
		writeKey(writer, key, value);
		// The vstamp sits between the fixed keys and the properties. It is left out when the item
		// reports -1.
		writeVStampKey(writer, item);
		String propKey = null;
		String propValue = null;
		String tmp = null;
		String key_title = RegistryConstants.VALUE_NAME_TITLE;
		// Properties are written in the order the item's key iterator returns them. Each key is
		// then looked up with getProperty.
		Iterator It = item.getPropertyKeys();
		while (It.hasNext()) {
			tmp = (String) It.next();
			// Interning lets the reference test against key_title work for any key whose text
			// equals the title constant, not only for that exact object.
			tmp = tmp.intern();
			if (tmp == key_title) {
				propKey = tmp;
				// Only the title value passes through convertStringWithoutWhitespace before it is
				// written. Every other property is written as stored.
				propValue = RegistryUtils.convertStringWithoutWhitespace(item
						.getProperty(propKey));
				writeKey(writer, propKey, propValue);
			} else {
				propKey = tmp;
				propValue = item.getProperty(propKey);
				writeKey(writer, propKey, propValue);
			}
		}
		It = item.getRepeatingPropertyKeys();
		String repeatingKey = null;
		// Repeating properties are written as <key>%%Size followed by <key>%%1, <key>%%2, ...
		while (It.hasNext()) {
			repeatingKey = (String) It.next();
			propKey = (new StringBuilder())
					.append(repeatingKey)
					.append("%%Size").toString();
			// The size comes from getRepeatingPropertyCount, while the numbered keys come from
			// iterating getRepeatingProperty. The two are separate calls on the item.
			propValue = Integer.toString(item
					.getRepeatingPropertyCount(repeatingKey));
			writeKey(writer, propKey, propValue);
			Iterator itr = item.getRepeatingProperty(repeatingKey);
			// The numbering starts at 1 and rises by one per value, so the last index equals the
			// number of values the iterator returned.
			for (int i = 1; itr.hasNext(); i++) {
				propKey = (new StringBuilder())
						.append(repeatingKey)
						.append("%%").append(i).toString();
				// Each value is cast to String, and a null value is skipped by writeKey while its
				// index is still used up.
				propValue = (String) itr.next();
				writeKey(writer, propKey, propValue);
			}

		}
	}

	/**
	 * Writes the vstamp as decimal text. -1 means the item has none, and then no line is written;
	 * any other value, including 0, is written.
	 */
	private void writeVStampKey(BufferedWriter writer, IRegistryItem item)
			throws IOException {
		int vstamp = item.getVStamp();
		if (vstamp != -1) {
			String key = RegistryConstants.VALUE_NAME_V_STAMP;
			String value = Integer.toString(vstamp);
			writeKey(writer, key, value);
		}
	}


    /**
     * Section paths, assigned in the static initializer. Each one except COMMON_SEC is COMMON_SEC,
     * a backslash and a name from RegistryConstants, so every section in the file lies below the
     * common root.
     */
    private static final String COMMON_SEC;
    private static final String HOUSE_KEEPING_SEC;
    private static final String APP_SUPPORT_DOCS_SEC;
    private static final String INLINE_DESCENDANTS_SEC;
    private static final String LOCAL_FILES_SEC;
    private static final String VIEWED_FILES_SEC;
    private static final String WORKING_FILES_SEC;
    private static final String UCF_CUSTOM_REGISTRY_SEC;
    /**
     * Static parts of the call and constructor-call join points for this class, one per entry.
     * Each is built once in the static initializer from a join point kind and a signature string.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_39;
    private static final JoinPoint.StaticPart ajc$tjp_40;
    private static final JoinPoint.StaticPart ajc$tjp_41;
    private static final JoinPoint.StaticPart ajc$tjp_42;
    private static final JoinPoint.StaticPart ajc$tjp_43;
    private static final JoinPoint.StaticPart ajc$tjp_44;
    private static final JoinPoint.StaticPart ajc$tjp_45;
    private static final JoinPoint.StaticPart ajc$tjp_46;
    private static final JoinPoint.StaticPart ajc$tjp_47;
    private static final JoinPoint.StaticPart ajc$tjp_48;
    private static final JoinPoint.StaticPart ajc$tjp_49;
    private static final JoinPoint.StaticPart ajc$tjp_50;
    private static final JoinPoint.StaticPart ajc$tjp_51;
    private static final JoinPoint.StaticPart ajc$tjp_52;
    private static final JoinPoint.StaticPart ajc$tjp_53;
    private static final JoinPoint.StaticPart ajc$tjp_54;
    private static final JoinPoint.StaticPart ajc$tjp_55;
    private static final JoinPoint.StaticPart ajc$tjp_56;
    private static final JoinPoint.StaticPart ajc$tjp_57;
    private static final JoinPoint.StaticPart ajc$tjp_58;
    private static final JoinPoint.StaticPart ajc$tjp_59;
    private static final JoinPoint.StaticPart ajc$tjp_60;
    private static final JoinPoint.StaticPart ajc$tjp_61;
    private static final JoinPoint.StaticPart ajc$tjp_62;
    private static final JoinPoint.StaticPart ajc$tjp_63;
    private static final JoinPoint.StaticPart ajc$tjp_64;
    private static final JoinPoint.StaticPart ajc$tjp_65;
    private static final JoinPoint.StaticPart ajc$tjp_66;
    private static final JoinPoint.StaticPart ajc$tjp_67;
    private static final JoinPoint.StaticPart ajc$tjp_68;
    private static final JoinPoint.StaticPart ajc$tjp_69;
    private static final JoinPoint.StaticPart ajc$tjp_70;
    private static final JoinPoint.StaticPart ajc$tjp_71;
    private static final JoinPoint.StaticPart ajc$tjp_72;
    private static final JoinPoint.StaticPart ajc$tjp_73;
    private static final JoinPoint.StaticPart ajc$tjp_74;
    private static final JoinPoint.StaticPart ajc$tjp_75;
    private static final JoinPoint.StaticPart ajc$tjp_76;
    private static final JoinPoint.StaticPart ajc$tjp_77;
    private static final JoinPoint.StaticPart ajc$tjp_78;
    private static final JoinPoint.StaticPart ajc$tjp_79;
    private static final JoinPoint.StaticPart ajc$tjp_80;
    private static final JoinPoint.StaticPart ajc$tjp_81;
    private static final JoinPoint.StaticPart ajc$tjp_82;
    private static final JoinPoint.StaticPart ajc$tjp_83;
    private static final JoinPoint.StaticPart ajc$tjp_84;
    private static final JoinPoint.StaticPart ajc$tjp_85;
    private static final JoinPoint.StaticPart ajc$tjp_86;
    private static final JoinPoint.StaticPart ajc$tjp_87;
    private static final JoinPoint.StaticPart ajc$tjp_88;
    private static final JoinPoint.StaticPart ajc$tjp_89;
    private static final JoinPoint.StaticPart ajc$tjp_90;
    private static final JoinPoint.StaticPart ajc$tjp_91;
    private static final JoinPoint.StaticPart ajc$tjp_92;
    private static final JoinPoint.StaticPart ajc$tjp_93;
    private static final JoinPoint.StaticPart ajc$tjp_94;
    private static final JoinPoint.StaticPart ajc$tjp_95;
    private static final JoinPoint.StaticPart ajc$tjp_96;
    private static final JoinPoint.StaticPart ajc$tjp_97;
    private static final JoinPoint.StaticPart ajc$tjp_98;
    private static final JoinPoint.StaticPart ajc$tjp_99;
    private static final JoinPoint.StaticPart ajc$tjp_100;
    private static final JoinPoint.StaticPart ajc$tjp_101;
    private static final JoinPoint.StaticPart ajc$tjp_102;
    private static final JoinPoint.StaticPart ajc$tjp_103;
    private static final JoinPoint.StaticPart ajc$tjp_104;
    private static final JoinPoint.StaticPart ajc$tjp_105;
    private static final JoinPoint.StaticPart ajc$tjp_106;
    private static final JoinPoint.StaticPart ajc$tjp_107;
    private static final JoinPoint.StaticPart ajc$tjp_108;
    private static final JoinPoint.StaticPart ajc$tjp_109;
    private static final JoinPoint.StaticPart ajc$tjp_110;
    private static final JoinPoint.StaticPart ajc$tjp_111;
    private static final JoinPoint.StaticPart ajc$tjp_112;
    private static final JoinPoint.StaticPart ajc$tjp_113;

    static {
        try {
            // The Factory is tied to this class, loaded by name. A failure here, such as
            // ClassNotFoundException, is caught below and aborts class initialization.
            Factory factory = new Factory("IniFileRegistryWriter.java", Class.forName("com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter"));
            // Each static part pairs a join point kind with a method or constructor signature.
            // They are created once and shared by every instance.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeCommonSettings-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:-void-"), 33);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeHouseKeepingSettings-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 34);
            ajc$tjp_10 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 55);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("19-convertStringWithoutWhitespace-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.lang.String:-str:--java.lang.String-"), 362);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 362);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 366);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 366);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 371);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingPropertyCount-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--int-"), 374);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 374);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRepeatingProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.util.Iterator-"), 377);
            ajc$tjp_108 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 379);
            ajc$tjp_109 = factory.makeSJP("method-call", factory.makeMethodSig("601-getVStamp-com.seldevia.ucf.common.contentregistry.IRegistryItem----int-"), 387);
            ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 63);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 389);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 395);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 401);
            ajc$tjp_113 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 407);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:boolean:-writer:sectionName:isFirstSection:-java.io.IOException:-void-"), 64);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("601-getUserDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 67);
            ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 69);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-getExportDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 71);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 73);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCheckoutDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 75);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 77);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProgramDirectory-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.lang.String-"), 79);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeAppSupportDocs-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 35);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 81);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastHouseKeeping-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Calendar-"), 87);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatLastHouseKeeping-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.util.Calendar:-value:--java.lang.String-"), 87);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("601-getHouseKeepingFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 88);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getHouseKeepingFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 88);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-getViewedFilesCleanupFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 90);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-getViewedFilesCleanupFrequency-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-int-"), 90);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 96);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 101);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 107);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeInlineDescendants-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 36);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 112);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 127);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 132);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 150);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 154);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("601-getDocbaseUser-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 155);
            ajc$tjp_39 = factory.makeSJP("method-call", factory.makeMethodSig("601-getApplicationName-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 156);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeLocalFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 37);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 161);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 166);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 171);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 173);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 174);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.lang.String-"), 175);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 175);
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-getLastModified-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----java.util.Calendar-"), 176);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatLastModified-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-java.util.Calendar:-value:--java.lang.String-"), 176);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 176);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeViewedFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 38);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeVStampKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 178);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getChecksum-com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem----long-"), 179);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeChecksumKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:long:-writer:checksum:-java.io.IOException:-void-"), 179);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 188);
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 195);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 199);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 200);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 201);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getChecksum-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----long-"), 202);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeChecksumKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:long:-writer:checksum:-java.io.IOException:-void-"), 202);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeWorkingFiles-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 39);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-getContentIdentifier-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 203);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeContentIdentifier-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:contentIdentifier:-java.io.IOException:-void-"), 203);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("9-formatAlternateFilePaths-com.seldevia.ucf.common.contentregistry.impl.RegistryUtils-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem:-viewedItem:--java.util.Map-"), 205);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 213);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 216);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 226);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 233);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 237);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 238);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 239);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeGenericRegistryItem-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:-writer:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 40);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSharedByDocumentIds-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.util.Iterator-"), 242);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 248);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 251);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 261);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 268);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem----java.lang.String-"), 272);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 273);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 274);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 283);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 291);
            ajc$tjp_8 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 55);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 295);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 296);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRootId-com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem----java.lang.String-"), 297);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 297);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCategories-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService----java.util.Iterator-"), 306);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 329);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 336);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryItems-com.seldevia.ucf.client.contentregistry.impl.IFileRegistryService-java.lang.String:-arg0:-com.seldevia.ucf.common.contentregistry.RegistryException:-java.util.Iterator-"), 337);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectId-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 341);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeSection-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:-writer:sectionName:-java.io.IOException:-void-"), 341);
            ajc$tjp_9 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"), 44);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKeys-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 343);
            ajc$tjp_91 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectName-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 351);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 351);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getObjectType-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 352);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 352);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFilePath-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.lang.String-"), 353);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:java.lang.String:java.lang.String:-writer:keyName:keyValue:-java.io.IOException:-void-"), 353);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("2-writeVStampKey-com.seldevia.ucf.client.contentregistry.impl.IniFileRegistryWriter-java.io.BufferedWriter:com.seldevia.ucf.common.contentregistry.IRegistryItem:-writer:item:-java.io.IOException:-void-"), 354);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getPropertyKeys-com.seldevia.ucf.common.contentregistry.IRegistryItem----java.util.Iterator-"), 357);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getProperty-com.seldevia.ucf.common.contentregistry.IRegistryItem-java.lang.String:-arg0:--java.lang.String-"), 362);
            // The root of every section path, built from a fixed prefix and KEY_NAME_COMMON.
            COMMON_SEC = "documentum\\" + RegistryConstants.KEY_NAME_COMMON;
            // Child paths are derived from COMMON_SEC, so a change to the root moves every section
            // in the file.
            HOUSE_KEEPING_SEC = COMMON_SEC + "\\" + RegistryConstants.KEY_NAME_HOUSE_KEEPING;
            APP_SUPPORT_DOCS_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;
            INLINE_DESCENDANTS_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_INLINE_DESCENDANTS;
            LOCAL_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_LOCAL_FILES;
            VIEWED_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_VIEWED_FILES;
            WORKING_FILES_SEC = COMMON_SEC + "\\" + RegistryConstants.CATEGORY_WORKING_FILES;
            UCF_CUSTOM_REGISTRY_SEC = COMMON_SEC + "\\" + RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY;
            // The named join points of writeViewedFiles and writeWorkingFiles are the static parts of their call sites.
            traceGetViewedItems = ajc$tjp_53;
            traceWriteViewedSection = ajc$tjp_54;
            traceGetViewedObjectId = ajc$tjp_55;
            traceWriteViewedItemSection = ajc$tjp_56;
            traceWriteViewedKeys = ajc$tjp_57;
            traceGetViewedChecksum = ajc$tjp_58;
            traceWriteViewedChecksum = ajc$tjp_59;
            traceGetViewedContentId = ajc$tjp_60;
            traceWriteViewedContentId = ajc$tjp_61;
            traceGetViewedAltPaths = ajc$tjp_62;
            traceWriteViewedAltSection = ajc$tjp_63;
            traceWriteAltKey = ajc$tjp_64;
            // The working-files join points are taken from the next block of entries, immediately
            // after the viewed-files ones.
            traceGetWorkingItems = ajc$tjp_65;
            traceWriteWorkingSection = ajc$tjp_66;
            traceGetWorkingObjectId = ajc$tjp_67;
            traceWriteWorkingItemSection = ajc$tjp_68;
            traceWriteWorkingKeys = ajc$tjp_69;
            traceGetWorkingSharedIds = ajc$tjp_70;
            traceWriteWorkingSharedSection = ajc$tjp_71;
            traceWriteWorkingSharedItem = ajc$tjp_72;
        } catch (Throwable e) {
            // rethrow$ throws the caught object itself, even a checked one, without wrapping it.
            // Declaring a RuntimeException return lets this statement end in throw, which keeps
            // the final fields definitely assigned.
            throw rethrow$(e);
        }
    }

    /**
     * The registry file written by write().
     */
    private File m_regFile = null;

    /**
     * @param regFile    the INI file to write
     * @param regService the registry service whose content is written
     */
    IniFileRegistryWriter(File regFile, IFileRegistryService regService) {
        // Both values are kept for the lifetime of the writer. write() can be called more than
        // once and rewrites the same file each time.
        m_regFile = regFile;
        m_regService = regService;
    }

    /**
     * Writes the whole registry to the INI file (UTF-8), replacing its former content.
     * @see com.seldevia.ucf.client.contentregistry.impl.IFileRegistryWriter#write()
     */
    public void write() throws RegistryException {
        BufferedWriter writer = null;
        try {
            // Resolving the absolute file first gives a bare relative name, such as "reg.ini", a
            // parent directory to check.
            File dir = m_regFile.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                // The result of mkdirs is not examined. If the directory still does not exist,
                // opening the stream fails with an IOException, which is reported as a
                // RegistryException.
                dir.mkdirs();
            }
            // FileOutputStream truncates an existing file, so any earlier content is lost as soon
            // as the file is opened, even if a later step fails. Text is encoded with
            // FILE_ENCODING.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(m_regFile),
                    RegistryConstants.FILE_ENCODING));
            // The common section must come first, because it is the only one written without a
            // leading empty line.
            writeCommonSettings(writer);
            writeHouseKeepingSettings(writer);
            writeAppSupportDocs(writer);
            writeInlineDescendants(writer);
            writeLocalFiles(writer);
            writeViewedFiles(writer);
            writeWorkingFiles(writer);
            // Custom categories come last, after every built-in category has been written.
            writeGenericRegistryItem(writer);
        }
        catch (IOException e) {
            // Only I/O failures are wrapped here. A RegistryException thrown by a section writer
            // passes through unchanged.
            throw new RegistryException(e);
        }
        finally {
            // writer stays null when the file could not be opened, and then there is nothing to
            // close.
            if (writer != null) {
                try {
                    // Closing flushes the buffer, so a write failure can also surface here.
                    writer.close();
                }
                catch (IOException e) {
                    // An exception thrown in this finally block replaces any exception already
                    // leaving the try block, so the caller then sees only the close failure.
                    throw new RegistryException(e);
                }
            }
        }
    }

    /**
     * Writes the first section, holding the directories known to the registry service.
     */
    private void writeCommonSettings(BufferedWriter writer) throws IOException {
        // true suppresses the leading empty line, so the file starts directly with the common
        // section header.
        writeSection(writer, COMMON_SEC, true);
        // A directory the service reports as null is left out of the file, because writeKey skips
        // null values.
        writeKey(writer, RegistryConstants.VALUE_NAME_USER_DIR, m_regService.getUserDirectory());
        writeKey(writer, RegistryConstants.VALUE_NAME_EXPORT_DIR, m_regService.getExportDirectory());
        writeKey(writer, RegistryConstants.VALUE_NAME_CHECKOUT_DIR, m_regService.getCheckoutDirectory());
        writeKey(writer, RegistryConstants.VALUE_NAME_PROGRAM_DIR, m_regService.getProgramDirectory());
    }

    /**
     * Writes the application support documents below one section per docbase, user and
     * application: APP_SUPPORT_DOCS_SEC, docbase, user, application, objectId (joined by backslashes). The items are sorted
     * by that path so each docbase, user and application section is written once.
     */
    private void writeAppSupportDocs(BufferedWriter writer) throws IOException, RegistryException {
        // Keyed by the joined path, so iterating values() yields the items in the string order of
        // their paths. Two items with the same docbase, user, application and object id collapse
        // into one, and the later item wins.
        SortedMap sortedItems = new TreeMap();
        for (Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS); it.hasNext();) {
            IAppSupportDocItem item = (IAppSupportDocItem) it.next();
            // For docbase "db1", user "u1", application "a1" and object id "o1" the key is "[db1,
            // u1, a1, o1]".
            String[] path = {item.getDocbaseName(), item.getDocbaseUser(), item.getApplicationName(), item.getObjectId()};
            sortedItems.put(Arrays.asList(path).toString(), item);
        }
        String docbaseName = null;
        String docbaseUser = null;
        String appName = null;
        StringBuffer sec = null;
        for (Iterator it = sortedItems.values().iterator(); it.hasNext();) {
            IAppSupportDocItem item = (IAppSupportDocItem) it.next();
            // docbaseName is still null only before the first item sets it, so the category header
            // is written once and only when items exist.
            if (docbaseName == null) {
                writeSection(writer, APP_SUPPORT_DOCS_SEC);
            }
            String itemDocbaseName = item.getDocbaseName();
            String itemDocbaseUser = item.getDocbaseUser();
            String itemAppName = item.getApplicationName();
            // The first item compares against null, so it always counts as a new docbase.
            boolean isNewDocbase = !itemDocbaseName.equals(docbaseName);
            // A new docbase forces new user and application sections too, so a user name shared by
            // two docbases is still written under each docbase.
            boolean isNewUser = isNewDocbase || !itemDocbaseUser.equals(docbaseUser);
            // Example: for items (db1,u1,a1,o1) and (db1,u1,a2,o2), the second item writes only
            // the section for a2, while a1, u1 and db1 are reused.
            boolean isNewApp = isNewUser || !itemAppName.equals(appName);
            if (isNewDocbase) {
                docbaseName = itemDocbaseName;
                writeSection(writer, APP_SUPPORT_DOCS_SEC + "\\" + docbaseName);
            }
            if (isNewUser) {
                docbaseUser = itemDocbaseUser;
                writeSection(writer, APP_SUPPORT_DOCS_SEC + "\\" + docbaseName + "\\" + docbaseUser);
            }
            if (isNewApp) {
                appName = itemAppName;
                // sec is rebuilt only when the application changes. Items of the same application
                // reuse it as the prefix of their own section.
                sec = new StringBuffer(APP_SUPPORT_DOCS_SEC).append("\\").append(docbaseName)
                        .append("\\").append(docbaseUser).append("\\").append(appName);
                writeSection(writer, sec.toString());
            }
            String objectId = item.getObjectId();
            writeSection(writer, sec + "\\" + objectId);
            writeKey(writer, RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());
            // The modified key is left out when the item has no last-modified time.
            if (item.getLastModified() != null) {
                writeKey(writer, RegistryConstants.VALUE_NAME_MODIFIED, RegistryUtils.formatLastModified(item.getLastModified()));
            }
            // The vstamp and checksum follow the same conventions as for other items: -1 means
            // none, and then no line is written.
            writeVStampKey(writer, item);
            writeChecksumKey(writer, item.getChecksum());
        }
    }

    private void writeSection(BufferedWriter writer, String sectionName) throws IOException {
        // Every section except the very first goes through this overload, so each gets an empty
        // separator line before it.
        writeSection(writer, sectionName, false);
    }

    /**
     * Writes a section header "[name]"; every section but the first is preceded by an empty line.
     */
    private void writeSection(BufferedWriter writer, String sectionName, boolean isFirstSection) throws IOException {
        // The empty line separates a section from the keys of the one before it. It is skipped for
        // the first section so the file does not start with a blank line.
        if (!isFirstSection) {
            writer.newLine();
        }
        // The header is written as SECTION_START, the name and SECTION_END, followed by a line
        // break.
        writer.write(RegistryConstants.SECTION_START);
        writer.write(sectionName);
        writer.write(RegistryConstants.SECTION_END);
        writer.newLine();
    }

    /**
     * Writes "keyName=keyValue"; a null value is not written at all (it reads back as null).
     */
    private void writeKey(BufferedWriter writer, String keyName, String keyValue) throws IOException {
        // Only null is skipped. An empty string is still written as the key, the delimiter and
        // nothing after it.
        if (keyValue == null) {
            return;
        }
        // The name, delimiter and value are written as they are, with no escaping, so a value that
        // contains a line break spreads over more than one line.
        writer.write(keyName);
        writer.write(RegistryConstants.KEY_VALUE_DELIMITER);
        writer.write(keyValue);
        writer.newLine();
    }

    /**
     * Writes the checksum; -1 means there is none.
     */
    private void writeChecksumKey(BufferedWriter writer, long checksum) throws IOException {
        // Only -1 is treated as absent. Any other value, including 0 or other negatives, is
        // written as decimal text.
        if (checksum != -1L) {
            writeKey(writer, RegistryConstants.VALUE_NAME_CHECKSUM, Long.toString(checksum));
        }
    }

    private void writeContentIdentifier(BufferedWriter writer, String contentIdentifier) throws IOException {
        // Delegating to writeKey means a null identifier produces no line at all.
        writeKey(writer, RegistryConstants.VALUE_CONTENT_INDENTIFIER, contentIdentifier);
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The cast to T is unchecked, so the object is thrown as it is, whatever its real type.
        // Callers never receive a return value, because the method always throws.
        throw (T) t;
    }

}
