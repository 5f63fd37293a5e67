package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * An IFileRegistryWriter implementation that persists the content of a Content
 * Registry in an INI file.
 *
 */
class IniFileRegistryWriter implements IFileRegistryWriter {
  /**
   * Inline Descendants section name.
   */
  private static final String INLINE_DESCENDANTS_SEC;
  /**
   * Local Files section name.
   */
  private static final String LOCAL_FILES_SEC;
  /**
   * UCF Custom Registry section name.
   */
  private static final String UCF_CUSTOM_REGISTRY_SEC;
  /**
   * The Content Registry service.
   */
  private IFileRegistryService m_regService = null;

  /**
   * Writes the local files.
   */
  private void writeLocalFiles(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
    IRegistryContentItem ireginstance = null;
    StringBuffer sb = null;

    for (Iterator iterator = m_regService
        .getRegistryItems(RegistryConstants.CATEGORY_LOCAL_FILES); iterator
            .hasNext();) {
      // A fresh buffer per item keeps the previous item's object id out of the next section name.
      sb = new StringBuffer(30);
      sb.append(LOCAL_FILES_SEC);
      // The parent section is written only before the first item
      if (ireginstance == null) {
        writeSection(bufferedwriter, sb.toString());
      }
      ireginstance = (IRegistryContentItem) iterator.next();
      sb.append("\\").append(((IRegistryContentItem) ireginstance)
          .getObjectId());

      writeSection(bufferedwriter, sb.toString());

      // The keys follow their own section header, so they belong to this item's section.
      writeKeys(bufferedwriter, ireginstance);
    }
  }

  /**
   * Writes the inline descendants.
   */
  private void writeInlineDescendants(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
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
      iinlinedescitem = (IInlineDescendantItem) iterator.next();
      sb.append("\\").append(iinlinedescitem.getObjectId());

      writeSection(bufferedwriter, sb.toString());

      // Inline descendants get only the root id key, unlike local files, which write all their
      // keys.
      String s = RegistryConstants.VALUE_NAME_ROOT_ID;
      String s1 = iinlinedescitem.getRootId();
      writeKey(bufferedwriter, s, s1);
    }

  }

  /**
   * Writes the UCF Custom Registry.
   */
  private void writeGenericRegistryItem(BufferedWriter bufferedwriter)
      throws IOException, RegistryException {
    // A TreeSet keeps custom categories in natural String order, so the file lists them in the
    // same order on every write no matter how getCategories() orders them.
    SortedSet sortedset = new TreeSet();

    for (Iterator iterator = m_regService.getCategories(); iterator.hasNext();) {
      String s = ((String) iterator.next()).intern();
      // Categories are compared by reference, which works only because each name was interned
      // above and the RegistryConstants values are compile-time string literals, which are
      // interned too; a plain equals() test would be needed if either side stopped being interned.
      if ((s != RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
          && (s != RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
          && (s != RegistryConstants.CATEGORY_LOCAL_FILES)
          && (s != RegistryConstants.CATEGORY_VIEWED_FILES)
          && (s != RegistryConstants.CATEGORY_WORKING_FILES)) {
        sortedset.add(s);
      }
    }

    Iterator iterator2 = null;
    IRegistryItem ireginstance = null;
    String s1 = null;

    for (Iterator iterator1 = sortedset.iterator(); iterator1.hasNext();) {
      // s1 is still null only before the first category, so the parent section is written once,
      // and not at all when no custom category exists.
      if (s1 == null) {
        writeSection(bufferedwriter, UCF_CUSTOM_REGISTRY_SEC);
      }
      s1 = (String) iterator1.next();
      StringBuffer sb = new StringBuffer(50);
      sb.append(UCF_CUSTOM_REGISTRY_SEC).append("\\").append(s1);

      writeSection(bufferedwriter, sb.toString());
      for (iterator2 = m_regService
          .getRegistryItems(s1); iterator2.hasNext();) {
        ireginstance = (IRegistryItem) iterator2.next();

        // Each item path is built on a copy of the category path, so sb keeps only the category
        // path across the items of one category.
        StringBuilder itemSb = (new StringBuilder()).append(sb).append("\\");

        itemSb = itemSb.append(((IRegistryItem) ireginstance).getObjectId());

        writeSection(bufferedwriter, itemSb.toString());

        writeKeys(bufferedwriter, ireginstance);
      }
    }

  }

}
