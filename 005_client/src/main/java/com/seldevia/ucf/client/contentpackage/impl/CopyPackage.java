/*
 * Keeps the copy options for a copy package and creates its items. The four boolean options are
 * stored as Boolean, so null means "never set". Their getters then fall back to a default: true
 * for deep copy, assemblies and relationship fixup, and false for retaining storage areas.
 * isBooleanMethodSet reports which of them has been set. add creates a CopyPackageItem bound to
 * this package and registers it as a root-level item.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.ICopyPackage;
import com.seldevia.ucf.client.contentpackage.ICopyPackageItem;

public class CopyPackage extends ContentPackage
  implements ICopyPackage
{

  public void setDestinationFolderId(String id)
  {
    m_destnFolderId = id;
  }

  public String getDestinationFolderId()
  {
    return m_destnFolderId;
  }

  public void setCopyPreference(int value)
  {
    m_copyPreference = value;
  }

  public int getCopyPreference()
  {
    return m_copyPreference;
  }

  public void setDeepCopyFolders(boolean value)
  {
    // Autoboxing gives a non-null Boolean, so isBooleanMethodSet will now report this option as
    // set even if the value is false.
    m_deepCopyFolders = ((Boolean) ((value)));
  }

  public boolean shouldDeepCopyFolders()
  {
    if(m_deepCopyFolders == null)
      return true;
    else
      return m_deepCopyFolders.booleanValue();
  }

  public void setCopyAssemblies(boolean value)
  {
    m_copyAssemblies = ((Boolean) ((value)));
  }

  public boolean shouldCopyAssemblies()
  {
    if(m_copyAssemblies == null)
      return true;
    else
      return m_copyAssemblies.booleanValue();
  }

  public void setFixupRelationships(boolean value)
  {
    m_fixupRelationships = ((Boolean) ((value)));
  }

  public boolean shouldFixupRelationships()
  {
    if(m_fixupRelationships == null)
      return true;
    else
      return m_fixupRelationships.booleanValue();
  }

  public void setLifecycleState(int value)
  {
    m_lifecycleState = value;
  }

  public int getLifecycleState()
  {
    return m_lifecycleState;
  }

  public void setRetainStorageAreas(boolean value)
  {
    m_retainStorgaeAreas = ((Boolean) ((value)));
  }

  public boolean shouldRetainStorageAreas()
  {
    // Unlike the other three options, this one defaults to false when never set.
    if(m_retainStorgaeAreas == null)
      return false;
    else
      return m_retainStorgaeAreas.booleanValue();
  }

  /**
   * This method does no duplicate check of its own, so each call builds a new item even for an
   * object id that was already added.
   */
  public ICopyPackageItem add(String objectId)
  {
    ICopyPackageItem packageItem = new CopyPackageItem(this, objectId);
    super.addRootLevelPackageItem(((IContentPackageItem) (packageItem)));
    return packageItem;
  }

  // A flag counts as set only once its setter has been called
  public boolean isBooleanMethodSet(int index)
  {
    switch(index)
    {
    case SET_DEEP_COPY_FOLDERS:
      return m_deepCopyFolders != null;
    case SET_COPY_ASSEMBLIES:
      return m_copyAssemblies != null;
    case SET_FIXUP_RELATIONSHIPS:
      return m_fixupRelationships != null;
    case SET_RETAIN_STORAGE_AREAS:
      return m_retainStorgaeAreas != null;
    }
    // Indexes other than the four handled above are answered by the superclass.
    return super.isBooleanMethodSet(index);
  }

  private String m_destnFolderId;
  /**
   * This and the lifecycle state are plain ints, so they read 0 until set and cannot report
   * whether they were set.
   */
  private int m_copyPreference;
  private Boolean m_deepCopyFolders;
  private Boolean m_copyAssemblies;
  private Boolean m_fixupRelationships;
  private Boolean m_retainStorgaeAreas;
  private int m_lifecycleState;

}
