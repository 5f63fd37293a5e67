/*
 * Serializes the content registry held by an IFileRegistryService into one XML file through
 * XMLWriter. write() opens the root element and a Common element, then has one private method per
 * category add its section in a fixed order: housekeeping, application support documents, inline
 * descendants, local, viewed and working files, then every other category under a custom wrapper
 * element. The category writers share populateCommonAttrs, populateRemainingAttrs and
 * encodeSpaces, which turns category names, user names and property keys into element or attribute
 * names. Attribute order follows LinkedHashMap insertion order, and the encodeSpaces cache is the
 * only state that changes between calls.
 */
package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Each write() call emits the whole registry from the service's current contents; the service is
 * only read, never changed.
 */
class MacXMLFileRegistryWriter implements IFileRegistryWriter {


  /**
   * Target file handed to XMLWriter on every write() call.
   */
  private File m_regFile = null;

  /**
   * Source of every category, item, directory and housekeeping value written.
   */
  private IFileRegistryService m_regService = null;

  /**
   * Maps a raw string to its encodeSpaces result; entries are never removed, so it grows with
   * every distinct name encoded during this writer's life.
   */
  private HashMap m_encodedStringsMap = null;

  /**
   * @param regIniFile
   * @param regService
   */
  MacXMLFileRegistryWriter(File regIniFile, IFileRegistryService regService) {
    m_regFile = regIniFile;
    m_regService = regService;
    m_encodedStringsMap = new HashMap();
  }

  /**
   * @see com.seldevia.ucf.client.contentregistry.impl.IFileRegistryWriter#write()
   */
  public void write() throws RegistryException {
    // Stays null if the XMLWriter constructor throws, which tells the outer finally there is
    // nothing to close.
    XMLWriter writer = null;
    try {
      writer = new XMLWriter(m_regFile);
      writer.startDocument();
      try {
        writer.writeStartElement("registry");

        // The Common element opened here stays open while all category sections are written, so
        // every section is nested inside it until it is closed just before the root element.
        writeCommonAttrs(writer);

        // The call order below fixes the order of the sections in the file.
        writeHouseKeepingSettings(writer);

        writeAppSupportDocs(writer);

        writeInlineDescendants(writer);

        writeLocalFiles(writer);

        writeViewedFiles(writer);

        writeWorkingFiles(writer);

        writeGenericRegistryItem(writer);

        writer.writeEndElement(RegistryConstants.KEY_NAME_COMMON);
        writer.writeEndElement("registry");
      }
      finally {
        // Runs even when a section throws, so the document is ended before the writer is closed.
        writer.endDocument();
      }
    }
    catch (UCFException e) {
      // Wraps XMLWriter failures so callers only see RegistryException.
      throw new RegistryException(e);
    }
    finally {
      if (writer != null) {
        try {
          writer.close();
        }
        catch (UCFException e) {
          throw new RegistryException(e);
        }
      }
    }

  }





    /**
     * Like local files, but each item also gets a Checksum attribute and, when it has alternate
     * file paths, one child element with those paths as attributes; the category element is
     * written only when there is at least one item.
     */
    private void writeViewedFiles(XMLWriter writer)
        throws RegistryException
    {
        IRegistryContentItem item = null;
        Map altFilePathValues = null;
        ArrayList altFilePathAttrNames = new ArrayList();
        ArrayList altFilePathAttrValues = new ArrayList();
        Map attrMap = new LinkedHashMap();
        java.util.Map.Entry entry = null;
        Iterator regItemsIt;
        for(regItemsIt = m_regService.getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES); regItemsIt.hasNext();)
        {
            // The category element is only opened once there is at least one item
            if(item == null)
                writer.writeStartElement(RegistryConstants.CATEGORY_VIEWED_FILES);
            item = (IRegistryContentItem)regItemsIt.next();
            attrMap.clear();
            populateCommonAttrs(item, attrMap);
            // Checksum is put before the remaining properties, so a property with the same key
            // replaces its value but keeps its position in the LinkedHashMap.
            long checksum = item.getChecksum();
            attrMap.put("Checksum", Long.toString(checksum));
            populateRemainingAttrs(item, attrMap);
            writer.writeStartElement(item.getObjectId(), attrMap);
            // Each key/value pair of this map becomes one attribute name and value of the
            // alternate file paths child element.
            altFilePathValues = RegistryUtils.formatAlternateFilePaths(item);
            if(altFilePathValues.size() > 0)
            {
                // The two lists are reused across items and cleared only when they are about to be
                // refilled and written.
                altFilePathAttrNames.clear();
                altFilePathAttrValues.clear();
            }
            // The update clause adds the value after the body adds the key, so names and values
            // stay paired by index; for example {p1=x, p2=y} gives names [p1, p2] and values [x,
            // y].
            for(Iterator altFilePathValuesIt = altFilePathValues.entrySet().iterator(); altFilePathValuesIt.hasNext(); altFilePathAttrValues.add(entry.getValue()))
            {
                entry = (java.util.Map.Entry)altFilePathValuesIt.next();
                altFilePathAttrNames.add(entry.getKey());
            }

            if(altFilePathValues.size() > 0)
                writer.writeStartAndEndElement(RegistryConstants.KEY_NAME_ALT_FILE_PATHS_ENCODED, (String[])altFilePathAttrNames.toArray(new String[0]), (String[])altFilePathAttrValues.toArray(new String[0]));
            // The item element is closed only after its optional child, which is why it is not
            // written as an empty element.
            writer.writeEndElement(item.getObjectId());
        }

        // A non-null item means the loop ran and the category element was opened.
        if(item != null)
            writer.writeEndElement(RegistryConstants.CATEGORY_VIEWED_FILES);
    }



    // writes every category other than the built-in ones, wrapped in the
    // custom registry element when at least one such category exists
    private void writeGenericRegistryItem(final XMLWriter xmlWriter) throws RegistryException
    {
        // TreeSet sorts the names in natural String order, so these categories are written
        // alphabetically whatever order the service returns them in, and a repeated name is
        // written once.
        final SortedSet setCategory = (SortedSet)new TreeSet();
        String strCategory = null;
        final Iterator iter = this.m_regService.getCategories();
        while (iter.hasNext())
        {
            // intern() lets != compare by identity; a category is skipped only when it is the same
            // interned string as one of the five built-in category constants.
            strCategory = ((String)iter.next()).intern();
            if (strCategory != RegistryConstants.CATEGORY_APP_SUPPORT_DOCS && strCategory != RegistryConstants.CATEGORY_INLINE_DESCENDANTS && strCategory != RegistryConstants.CATEGORY_LOCAL_FILES && strCategory != RegistryConstants.CATEGORY_VIEWED_FILES && strCategory != RegistryConstants.CATEGORY_WORKING_FILES)
            {
                setCategory.add(strCategory);
            }
        }
        // Reused as a flag: null until the first category has opened the wrapper element, non-null
        // afterwards so the wrapper is closed at the end.
        strCategory = null;
        Iterator iterCategory = null;
        String strCatName = null;
        IRegistryItem item = null;
        String strKey = null;
        String strEncodedKey = null;
        Map mapAttrs = new LinkedHashMap();
        String strValue = null;
        int nRepeatingCount = 0;
        iterCategory = setCategory.iterator();
        while (iterCategory.hasNext())
        {
            if (strCategory == null)
            {
                xmlWriter.writeStartElement(RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED);
            }
            strCategory = (String)iterCategory.next();
            strCatName = this.encodeSpaces(strCategory);
            // The category element is written even when the category has no items, in which case
            // it is empty.
            xmlWriter.writeStartElement(strCatName);
            final Iterator iterItems = this.m_regService.getRegistryItems(strCategory);
            while (iterItems.hasNext())
            {
                item = (IRegistryItem)iterItems.next();
                mapAttrs.clear();
                this.populateCommonAttrs(item, mapAttrs);
                final Iterator iterPropKeys = item.getPropertyKeys();
                while (iterPropKeys.hasNext())
                {
                    strKey = (String)iterPropKeys.next();
                    strEncodedKey = this.encodeSpaces(strKey);
                    strValue = item.getProperty(strKey);
                    // Values are looked up with the raw key; only the attribute name is encoded.
                    mapAttrs.put(strEncodedKey, strValue);
                }
                final Iterator iterRepeatingPropKeys = item.getRepeatingPropertyKeys();
                while (iterRepeatingPropKeys.hasNext())
                {
                    strKey = (String)iterRepeatingPropKeys.next();
                    strEncodedKey = this.encodeSpaces(strKey);
                    nRepeatingCount = item.getRepeatingPropertyCount(strKey);
                    // A repeating key "Old Paths" with values a and b yields Old-Paths%%Size=2,
                    // Old-Paths%%1=a and Old-Paths%%2=b.
                    mapAttrs.put(strEncodedKey + "%%" + "Size", Integer.toString(nRepeatingCount));
                    final Iterator iterRepeatingProps = item.getRepeatingProperty(strKey);
                    int nValueCount = 1;
                    while (iterRepeatingProps.hasNext())
                    {
                        mapAttrs.put(strEncodedKey + "%%" + nValueCount++, iterRepeatingProps.next());
                    }
                }
                final String strObjId = item.getObjectId();
                // Generic items are always empty elements, with no Checksum attribute or alternate
                // file paths child unlike viewed files.
                xmlWriter.writeStartAndEndElement(strObjId, mapAttrs);
            }
            xmlWriter.writeEndElement(strCatName);
        }
        if (strCategory != null)
        {
            xmlWriter.writeEndElement(RegistryConstants.KEY_NAME_UCF_CUSTOM_REGISTRY_ENCODED);
        }
    }



    /**
     * Adds plain properties under encoded keys, then each repeating property as a size entry plus
     * numbered value entries; a key already in the map, such as a common attribute, gets its value
     * replaced in place.
     */
    private void populateRemainingAttrs(IRegistryItem registryItem, Map attrsMap) {
        Iterator iterator = registryItem.getPropertyKeys();
        do
        {
            if(!iterator.hasNext())
                break;
            String key = (String)iterator.next();
            String originalKey = key;
            key = encodeSpaces(key);
            // The value is fetched with the unencoded key, since encoding only affects the
            // attribute name.
            String value = registryItem.getProperty(originalKey);
            attrsMap.put(key, value);
        } while(true);
        for(iterator = registryItem.getRepeatingPropertyKeys(); iterator.hasNext();)
        {
            String key = (String)iterator.next();
            String encodedKey = encodeSpaces(key);
            int count = registryItem.getRepeatingPropertyCount(key);
            // The size comes from getRepeatingPropertyCount while the numbered entries come from
            // iterating the values, starting at 1.
            attrsMap.put(encodedKey + "%%Size", Integer.toString(count));
            // Repeating values are stored as <key>%%1, <key>%%2, ...
            int index = 1;
            Iterator values = registryItem.getRepeatingProperty(key);
            while(values.hasNext())
                attrsMap.put(encodedKey + "%%" + index++, values.next());
        }

    }

    /**
     * These four attributes are put first, so they lead every element built from this map in this
     * fixed order; the values are not checked, and the V stamp is null when the item has none.
     */
    private void populateCommonAttrs(IRegistryItem registryItem, Map attrsMap) {
        String attrName = RegistryConstants.VALUE_NAME_OBJECT_NAME;
        String objectName = registryItem.getObjectName();
        attrsMap.put(attrName, objectName);
        attrName = RegistryConstants.VALUE_NAME_TYPE;
        String objectType = registryItem.getObjectType();
        attrsMap.put(attrName, objectType);
        attrName = RegistryConstants.VALUE_NAME_FILE_NAME;
        String filePath = registryItem.getFilePath();
        attrsMap.put(attrName, filePath);
        attrName = RegistryConstants.VALUE_NAME_V_STAMP;
        String vStamp = getVStamp(registryItem);
        attrsMap.put(attrName, vStamp);
    }

    /**
     * -1 means the item has no version stamp; null lets writeAppSupportDocs leave the attribute
     * out, while populateCommonAttrs puts the null into the map as is.
     */
    private String getVStamp(IRegistryItem registryItem) {
        int vStamp = registryItem.getVStamp();
        if(vStamp == -1)
            return null;
        else
            return Integer.toString(vStamp);
    }

    // Replaces spaces with '-' and escapes existing '-' as ".-"; results are cached.
    private String encodeSpaces(String s) {
        // Cached results are keyed by the raw string; s must be non-null, since s.length() below
        // is reached on a cache miss.
        String encodedString = (String)m_encodedStringsMap.get(s);
        if(encodedString != null)
            return encodedString;
        // Twice the length covers the worst case, a string of only hyphens, where each character
        // becomes two.
        StringBuffer strBuffer = new StringBuffer(s.length() * 2);
        char[] charArray = s.toCharArray();
        for(int i = 0; i < charArray.length; i++)
        {
            char ch = charArray[i];
            // For example "My Docs-2" becomes "My-Docs.-2": the space turns into '-' and the
            // original hyphen into ".-".
            switch(ch)
            {
                case ' ':
                    strBuffer.append('-');
                    break;
                case '-':
                    strBuffer.append(".-");
                    break;
                default:
                    strBuffer.append(ch);
                    break;
            }
        }
        encodedString = strBuffer.toString();
        m_encodedStringsMap.put(s, encodedString);
        return encodedString;
    }

    private static final String ELEM_REGISTRY = "registry";



    // Directory attribute names written on the registry's start element
    private static final String[] COMMON_ATTR_NAMES =
    new String[] {
        RegistryConstants.VALUE_NAME_USER_DIR,
        RegistryConstants.VALUE_NAME_EXPORT_DIR,
        RegistryConstants.VALUE_NAME_CHECKOUT_DIR,
        RegistryConstants.VALUE_NAME_PROGRAM_DIR
    };
    // Attribute names written for each inline descendant item
    private static final String[] INLINE_DESCENDANTS_ATTR_NAMES =
    new String[] {
        RegistryConstants.VALUE_NAME_ROOT_ID
    };

    /**
     * Opens the Common element (closed by write()) with the directories known to the service as
     * its attributes.
     */
    private void writeCommonAttrs(XMLWriter writer) throws RegistryException {
        Map attrs = new LinkedHashMap();
        // The order of these values must match COMMON_ATTR_NAMES index by index, since the loop
        // pairs them by position.
        String[] values = {m_regService.getUserDirectory(), m_regService.getExportDirectory(),
                m_regService.getCheckoutDirectory(), m_regService.getProgramDirectory()};
        for (int i = 0; i < COMMON_ATTR_NAMES.length; i++) {
            // Directories the service returns as null are left out, so Common may have no
            // attributes at all.
            if (values[i] != null)
                attrs.put(COMMON_ATTR_NAMES[i], values[i]);
        }
        writer.writeStartElement(RegistryConstants.KEY_NAME_COMMON, attrs);
    }

    /**
     * Writes the HouseKeeping element; it is left out when there is nothing to write.
     */
    private void writeHouseKeepingSettings(XMLWriter writer) throws RegistryException {
        Map attrs = new LinkedHashMap();
        // The formatted date may be null, in which case the attribute is left out.
        String lastHouseKeeping = RegistryUtils.formatLastHouseKeeping(m_regService.getLastHouseKeeping());
        if (lastHouseKeeping != null)
            attrs.put(RegistryConstants.VALUE_NAME_LAST_HOUSE_KEEPING, lastHouseKeeping);
        // -1 marks an unset frequency for both this and the viewed files cleanup setting.
        if (m_regService.getHouseKeepingFrequency() != -1)
            attrs.put(RegistryConstants.VALUE_NAME_NUM_OF_DAYS, Integer.toString(m_regService.getHouseKeepingFrequency()));
        if (m_regService.getViewedFilesCleanupFrequency() != -1)
            attrs.put(RegistryConstants.VALUE_NAME_DAYS_TO_KEEP_VIEWED_FILES, Integer.toString(m_regService.getViewedFilesCleanupFrequency()));
        if (attrs.size() > 0)
            writer.writeStartAndEndElement(RegistryConstants.KEY_NAME_HOUSE_KEEPING, attrs);
    }

    /**
     * Writes the application support documents nested in one element per docbase, user and
     * application. The object name attribute (the application name) makes sure every item element
     * has an attribute, as the reader only reports elements that have one.
     */
    private void writeAppSupportDocs(XMLWriter writer) throws RegistryException {
        // Keys are the list's toString, e.g. "[db1, user1, AppA, id7]", so items sharing docbase,
        // user and application sort next to each other; an item with the same four values as an
        // earlier one replaces it.
        SortedMap sortedItems = new TreeMap();
        for (Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS); it.hasNext();) {
            IAppSupportDocItem item = (IAppSupportDocItem) it.next();
            String[] path = {item.getDocbaseName(), item.getDocbaseUser(), item.getApplicationName(), item.getObjectId()};
            sortedItems.put(Arrays.asList(path).toString(), item);
        }
        // No category element at all is written when there are no items.
        if (sortedItems.isEmpty())
            return;
        writer.writeStartElement(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
        String docbaseName = null;
        String docbaseUser = null;
        String appName = null;
        Map attrs = new LinkedHashMap();
        for (Iterator it = sortedItems.values().iterator(); it.hasNext();) {
            IAppSupportDocItem item = (IAppSupportDocItem) it.next();
            // On the first item every saved name is null and equals(null) is false, so all three
            // levels count as new; a new docbase forces a new user and a new user forces a new
            // application. Docbase, user and application names must be non-null.
            boolean isNewDocbase = !item.getDocbaseName().equals(docbaseName);
            boolean isNewUser = isNewDocbase || !item.getDocbaseUser().equals(docbaseUser);
            boolean isNewApp = isNewUser || !item.getApplicationName().equals(appName);
            // Open levels are closed inner to outer. For example, going from (db1, user1, AppA) to
            // (db1, user2, AppA) closes AppA and user1, then opens user2 and AppA again below.
            if (isNewApp && appName != null)
                writer.writeEndElement(encodeSpaces(appName));
            if (isNewUser && docbaseUser != null)
                writer.writeEndElement(encodeSpaces(docbaseUser));
            if (isNewDocbase && docbaseName != null)
                writer.writeEndElement(encodeSpaces(docbaseName));
            // New levels are opened outer to inner, the reverse of the closing order above.
            if (isNewDocbase) {
                docbaseName = item.getDocbaseName();
                writer.writeStartElement(encodeSpaces(docbaseName));
            }
            if (isNewUser) {
                docbaseUser = item.getDocbaseUser();
                writer.writeStartElement(encodeSpaces(docbaseUser));
            }
            if (isNewApp) {
                appName = item.getApplicationName();
                writer.writeStartElement(encodeSpaces(appName));
            }
            attrs.clear();
            // The object name attribute is always the current application name, not the item's own
            // object name.
            attrs.put(RegistryConstants.VALUE_NAME_OBJECT_NAME, appName);
            if (item.getFilePath() != null)
                attrs.put(RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());
            if (item.getLastModified() != null)
                attrs.put(RegistryConstants.VALUE_NAME_MODIFIED, RegistryUtils.formatLastModified(item.getLastModified()));
            String vStamp = getVStamp(item);
            if (vStamp != null)
                attrs.put(RegistryConstants.VALUE_NAME_V_STAMP, vStamp);
            // -1 marks a missing checksum, which is then left out.
            if (item.getChecksum() != -1L)
                attrs.put(RegistryConstants.VALUE_NAME_CHECKSUM, Long.toString(item.getChecksum()));
            writer.writeStartAndEndElement(item.getObjectId(), attrs);
        }
        // After the loop the last application, user and docbase elements are still open; the names
        // are non-null here because at least one item was written.
        writer.writeEndElement(encodeSpaces(appName));
        writer.writeEndElement(encodeSpaces(docbaseUser));
        writer.writeEndElement(encodeSpaces(docbaseName));
        writer.writeEndElement(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
    }

    /**
     * Writes one element per inline descendant with its root id.
     */
    private void writeInlineDescendants(XMLWriter writer) throws RegistryException {
        // The item variable doubles as a flag: null until the category element has been opened.
        IInlineDescendantItem item = null;
        for (Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS); it.hasNext();) {
            if (item == null)
                writer.writeStartElement(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
            item = (IInlineDescendantItem) it.next();
            String[] values = {item.getRootId()};
            // The value array is paired by index with INLINE_DESCENDANTS_ATTR_NAMES, so it must
            // have the same length and order.
            writer.writeStartAndEndElement(item.getObjectId(), INLINE_DESCENDANTS_ATTR_NAMES, values);
        }
        if (item != null)
            writer.writeEndElement(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
    }

    /**
     * Writes one element per local file item with all its values.
     */
    private void writeLocalFiles(XMLWriter writer) throws RegistryException {
        IRegistryItem item = null;
        Map attrMap = new LinkedHashMap();
        for (Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_LOCAL_FILES); it.hasNext();) {
            if (item == null)
                writer.writeStartElement(RegistryConstants.CATEGORY_LOCAL_FILES);
            item = (IRegistryItem) it.next();
            attrMap.clear();
            // Common attributes go in first and properties second, so a property named like a
            // common attribute overwrites its value in place.
            populateCommonAttrs(item, attrMap);
            populateRemainingAttrs(item, attrMap);
            writer.writeStartAndEndElement(item.getObjectId(), attrMap);
        }
        if (item != null)
            writer.writeEndElement(RegistryConstants.CATEGORY_LOCAL_FILES);
    }

    /**
     * Writes one element per working file item with all its values; the ids of the documents
     * sharing the item are the attributes ("1", "2", ...) of a SharedByDocument child element.
     */
    private void writeWorkingFiles(XMLWriter writer) throws RegistryException {
        IRegistryContentItem item = null;
        Map attrMap = new LinkedHashMap();
        for (Iterator it = m_regService.getRegistryItems(RegistryConstants.CATEGORY_WORKING_FILES); it.hasNext();) {
            if (item == null)
                writer.writeStartElement(RegistryConstants.CATEGORY_WORKING_FILES);
            item = (IRegistryContentItem) it.next();
            attrMap.clear();
            populateCommonAttrs(item, attrMap);
            populateRemainingAttrs(item, attrMap);
            // Opened rather than written empty because a SharedByDocument child may follow before
            // the element is closed.
            writer.writeStartElement(item.getObjectId(), attrMap);
            if (item.getSharedByDocumentIdsCount() > 0) {
                ArrayList names = new ArrayList();
                ArrayList docIds = new ArrayList();
                for (Iterator docIt = item.getSharedByDocumentIds(); docIt.hasNext();) {
                    // names.size() + 1 is read before the add, giving 1-based names; three
                    // document ids yield attributes "1", "2" and "3".
                    names.add(Integer.toString(names.size() + 1));
                    docIds.add(docIt.next());
                }
                writer.writeStartAndEndElement(RegistryConstants.KEY_NAME_SHARED_BY_DOCUMENT,
                        (String[]) names.toArray(new String[0]), (String[]) docIds.toArray(new String[0]));
            }
            // The item element is closed after its optional SharedByDocument child.
            writer.writeEndElement(item.getObjectId());
        }
        if (item != null)
            writer.writeEndElement(RegistryConstants.CATEGORY_WORKING_FILES);
    }

}
