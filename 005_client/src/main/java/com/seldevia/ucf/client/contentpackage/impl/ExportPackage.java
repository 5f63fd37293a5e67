package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IExportPackage;
import com.seldevia.ucf.client.contentpackage.IExportPackageItem;

/**
 *  Export Package container.
 *  Each package can contain more than one affected object
 *  (see ExportPackageItem).
 */
public class ExportPackage extends OutboundPackage implements IExportPackage {
    //
    // IExportPackage interface methods
    //

    /**
     *  Sets whether view events will be recorded for each object in the package.
     **/
    public void setRecordAsViewedObjects(boolean b) {
        m_recordAsViewedObjects = b ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     *  Gets whether the package will record view events for the package's objects.
     **/
    public boolean shouldRecordAsViewedObjects() {
        // Unset means false, the reverse of the DeletePackage defaults.
        return (m_recordAsViewedObjects == null ? false : m_recordAsViewedObjects
                .booleanValue());
    }

    public void setDTDSystemId(String s) {
        m_xmlDtdSystemId = s;
    }

    public String getDTDSystemId() {
        return m_xmlDtdSystemId;
    }

    public void setSchemaLocation(String s) {
        m_xmlSchemaLocation = s;
    }

    public String getSchemaLocation() {
        return m_xmlSchemaLocation;
    }

    /**
     *  Sets whether the XML output will include DCTM Attributes.
     **/
    public void setIncludeDCTMAttrsInXML(boolean b) {
        m_includeDCTMAttrsInXML = b ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     *  Gets whether the XML output will include DCTM Attributes.
     **/
    public boolean shouldIncludeDCTMAttrsInXML() {
        return (m_includeDCTMAttrsInXML == null ? false : m_includeDCTMAttrsInXML
                .booleanValue());
    }

    /**
     * Sets the read-only flag.
     *  @param b true or false
      * */
    public void setReadOnly(boolean b) {
         m_readOnly = b ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns the read-only flag. When it was not set, the value of
     * <code>shouldRecordAsViewedObjects</code> is returned.
     * */
    public boolean isReadOnly() {
        // An unset read-only flag follows the record-as-viewed flag, which itself defaults to
        // false, so with neither set the result is false.
        if (m_readOnly == null) {
            return shouldRecordAsViewedObjects();
        }

        // Auto-unboxing is fine here because null was handled above.
        return m_readOnly;
    }


  	/** Adds a new IExportPackageItem to this export package
  	 *   with no parent item, in otherwords - a root level export
  	 *   item.
  	 *  
  	 *  @param id The r_object_id of this export item.
  	 **/
  	public IExportPackageItem add(String id){
        IExportPackageItem pIt = new ExportPackageItem(this, id);

        
        // Root level items are those with no parent; the two-argument add skips this step.
        super.addRootLevelPackageItem(pIt);

        return pIt;
  	}

  	/** Adds a new IExportPackageItem to this export package
  	 *   with the parent specified.
  	 *  
  	 *  @param parent the parent item 
  	 *  @param id The r_object_id of this export item.
  	 **/
    public IExportPackageItem add(IExportPackageItem parent, String id) {
        // Unlike add(String), this is not registered as a root level item; the item is linked only
        // to the given parent, which may be null.
        return new ExportPackageItem(this, parent, id);
    }

   
    @Override
    public boolean isBooleanMethodSet(int booleanMethodId) {
        boolean isBooleanSet = false;
        switch (booleanMethodId) {

            // Ids 1 and 2 cover this package's own flags; ExportPackageItem shares id 2 for its
            // per-item copy of the XML attribute flag.
            case SET_RECORD_AS_VIEWED_OBJECTS:
                isBooleanSet = m_recordAsViewedObjects != null;
                break;
            case SET_INCLUDE_DCTM_ATTRS_IN_XML:
                isBooleanSet = m_includeDCTMAttrsInXML != null;
                break;
            default:
                isBooleanSet = super.isBooleanMethodSet(booleanMethodId);
                break;
        }
        return isBooleanSet;
    }

    private Boolean m_recordAsViewedObjects = null;

    private String m_xmlDtdSystemId = null;

    private String m_xmlSchemaLocation = null;

    private Boolean m_includeDCTMAttrsInXML = null;

    private Boolean m_readOnly = null;  
}
