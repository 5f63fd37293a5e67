/*
 * Holds the state of one inbound item: its file, format, version labels, indexing flag, lifecycle
 * state, template, XML and OLE settings, attribute edits and child items. Many of its settings
 * repeat IInboundPackage ones at item level. Repeating attributes are edited through separate
 * replace and append lists, as in ICopyPackageItem. Children are attached one at a time with
 * addChild and read back through getChildren and getChildCount.
 */
package com.seldevia.ucf.client.contentpackage;

import java.util.Iterator;

public interface IInboundPackageItem extends IContentPackageItem {
  /**
   * Only a getter is declared here; ICheckinPackageItem adds setFile, and the import package's add
   * methods take a file directly.
   */
  public IClientServerFile getFile();
  public void setFormat( String format );
  public String getFormat();

  public void setVersionLabels( Iterator values );
  public Iterator getVersionLabels();
  public int getVersionLabelCount();

  public void setFullTextIndex( boolean fullTextIndex );
  public boolean shouldFullTextIndex();

  /**
   * Takes one of IContentPackage's resource-fork codes.
   */
  public void setMacResourceForkOption( int macResourceForkOption );
  public int getMacResourceForkOption();

  public void setTemplateObjectId( String templateObjectId );
  public String getTemplateObjectId();

  /**
   * Takes one of IContentPackageItem's lifecycle codes.
   */
  public void setLifecycleState( int lifecycleState );
  public int getLifecycleState();

  public void setKeepLocalFile( boolean keepLocalFile );
  public boolean shouldKeepLocalFile();

  public String getFileReferencedAs();
  public void setFileReferencedAs(String fileReferencedAs);

  /**
   * Single-valued attributes live in a map kept apart from the replace and append lists for
   * repeating attributes.
   */
  public void setAttrValue( String attrName, IDataValue dataValue );
  public IDataValue getAttrValue( String attrName );
  public int getAttrCount();
  public Iterator getAttrNames();

  /**
   * The values arrive as a raw Iterator and are stored under the attribute name in the replace
   * list.
   */
  public void replaceRepeatingAttrValues( String attrName, Iterator dataValues );
  public int getReplaceRepeatingAttrCount();
  public Iterator getReplaceRepeatingAttrNames();
  
  /**
   * The values arrive as a raw Iterator and are stored under the attribute name in the append
   * list.
   */
  public void appendRepeatingAttrValues( String attrName, Iterator dataValues );
  public int getAppendRepeatingAttrCount();
  public Iterator getAppendRepeatingAttrNames();

  public int getRepeatingAttrValueCount( String attrName );
  public Iterator getRepeatingAttrValues( String attrName );

  public int getChildCount();
  public Iterator getChildren();
  /**
   * Accepts any IInboundPackageItem, so a child of a different item subtype type-checks here.
   */
  public void addChild( IInboundPackageItem child );

  public void setXMLApplicationName( String xmlApplicationName );
  public String getXMLApplicationName();

  public boolean getProcessOLELinks();
  public void setProcessOLELinks(boolean processOLELinks);

  public void setXMLConfigExternalVar( IXMLConfigExternalVar xmlConfigExternalVar );
  /**
   * Uses the same lookup key as the package-level method: client file path together with
   * application name.
   */
  public IXMLConfigExternalVar getXMLConfigExternalVar( String clientFilePath, String applicationName );
  public Iterator getXMLConfigExternalVars();
  public int getXMLConfigExternalVarCount();

}
