package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;

/**
 * The <code>RegistryFactory</code> class serves as a Factory for containing
 * static methods that generate registry item types such as
 * <code>IRegistryContentItem</code>.
 * 
 */
public class RegistryFactory
{
  /**
   * Creates a new viewed content item of
   * {@link RegistryConstants#CATEGORY_VIEWED_FILES}
   * 
   * @param objectId
   *          the objectId of the registry item
   * @return a new <code>IRegistryContentItem</code>
   */
  public static IRegistryContentItem newViewedItem(String objectId)
  {
    return new RegistryContentItem(RegistryConstants.CATEGORY_VIEWED_FILES,
        objectId);
  }

  /**
   * @param objectId
   *          the objectId of the registry item
   * @return a new working content item of
   *         {@link RegistryConstants#CATEGORY_WORKING_FILES}
   */
  public static IRegistryContentItem newWorkingItem(String objectId)
  {
    return new RegistryContentItem(RegistryConstants.CATEGORY_WORKING_FILES,
        objectId);
  }

  /**
   * @param objectId
   *          the objectId of the registry item
   * @return a new content item of
   *         {@link RegistryConstants#CATEGORY_LOCAL_FILES}
   */
  public static IRegistryContentItem newLocalItem(String objectId)
  {
    return new RegistryContentItem(RegistryConstants.CATEGORY_LOCAL_FILES,
        objectId);
  }

  /**
   * Creates a new <code>IInlineDescendantItem</code>.
   * 
   * @param objectId
   *          the objectId of the registry item
   * @return a new <code>IInlineDescendantItem</code>.
   */
  public static IInlineDescendantItem newInlineDescendantItem(String objectId)
  {
    return new InlineDescendantItem(objectId);
  }

  /**
   * Creates a new <code>IAppSupportDocItem</code>.
   * 
   * @param docbaseName
   *          the docbase name
   * @param docbaseUser
   *          the docbase user
   * @param applicationName
   *          the application name
   * @param objectId
   *          the objectId of the registry item
   * @return a new <code>IAppSupportDocItem</code>.
   */
  public static IAppSupportDocItem newAppSupportDocItem(String docbaseName,
      String docbaseUser, String applicationName, String objectId)
  {
    return new AppSupportDocItem(docbaseName, docbaseUser, applicationName,
        objectId);
  }

  /**
   * @param category
   *          the category of the registry item
   * @param objectId
   *          the objectId of the registry item
   * @return a new <code>IRegistryItem</code> from the category and objectId.
   * @throws RegistryException
   *           if the category is the application support documents category
   */
  public static IRegistryItem newRegistryItem(String category, String objectId)
      throws RegistryException
  {
    IRegistryItem item = null;
    // this will intern the category string
    category = category.intern();
    // The == checks work only because category was interned above and the constants are interned
    // too, as string literals are. A null category already threw NullPointerException at intern().
    // Unknown categories fall through to a plain RegistryItem.
    if (category == RegistryConstants.CATEGORY_VIEWED_FILES)
      item = newViewedItem(objectId);
    else if (category == RegistryConstants.CATEGORY_WORKING_FILES)
      item = newWorkingItem(objectId);
    else if (category == RegistryConstants.CATEGORY_INLINE_DESCENDANTS)
      item = newInlineDescendantItem(objectId);
    else if (category == RegistryConstants.CATEGORY_LOCAL_FILES)
      item = newLocalItem(objectId);
    else if (category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
    {
      // An application support item needs the docbase name, user and application name besides the
      // objectId, so it cannot be built from category and objectId alone; newAppSupportDocItem
      // builds it.
      throw new RegistryException(
          "UCF_E_OBJECT_ID_NOT_UNIQUE_FOR_APP_SUPPORT_DOCS", (Object[]) null);
    }
    else
      item = new RegistryItem(category, objectId);
    // Never null here: every branch above either assigns item or throws.
    return item;
  }

}
