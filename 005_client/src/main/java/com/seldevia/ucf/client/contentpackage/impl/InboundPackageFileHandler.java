/*
 * Base for inbound package handlers; the import and checkin handlers shown extend it. It turns the
 * inbound instructions gathered in m_currInstrsMap into setter calls on a package or item. Each
 * helper removes the keys it reads, so an instruction is applied once, and anything left is for
 * the concrete handler or the emptiness check. Values arrive as text: booleans go through
 * stringToBoolean and integers through Integer.parseInt. Label lists go through
 * getRepeatingValues, and typed attribute values through getDataValue.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackageFactory;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Copies the inbound instructions parsed into the current instruction map (as written by
 * InboundPackageSerializer) onto an inbound package and its items. Each instruction is removed
 * from the map when applied; an absent instruction leaves the setting as it was.
 */
abstract class InboundPackageFileHandler extends PackageFileHandler
{
    protected InboundPackageFileHandler(IInboundPackage inboundPackage)
    {
        // The package is passed up unchanged to PackageFileHandler.
        super(inboundPackage);
    }

    protected void setupInboundPackage(IInboundPackage inboundPackage)
    {
        // Null means no labels element. A present element with no values still calls the setter,
        // with an empty iterator.
        List labels = getVersionLabels();
        if (labels != null)
            inboundPackage.setVersionLabels(labels.iterator());

        // The iterator is empty when there are no var elements, so the loop may add nothing.
        for (Iterator vars = getXMLConfigExternalVars(); vars.hasNext();)
            inboundPackage.setXMLConfigExternalVar((IXMLConfigExternalVar)vars.next());

        String linkBase = getValue(PackageConstants.ELEM_XML_LINK_BASE_TO_IGNORE);
        if (linkBase != null)
            inboundPackage.setXMLLinkBaseToIgnore(linkBase);

        // Called whether or not the element was present. The item path below instead skips a value
        // of 0.
        inboundPackage.setMacResourceForkOption(getMacResourceForkOption());

        // The same keep-local-file key is read again by the item path; each read removes it for
        // the element being processed.
        String keepLocalFile = getValue(PackageConstants.ELEM_KEEP_LOCAL_FILE);
        if (keepLocalFile != null)
            inboundPackage.setKeepLocalFile(stringToBoolean(keepLocalFile));
    }

    /**
     * Applies everything InboundPackageSerializer.writeInboundPackageItem and
     * writeXMLConfigExternalVars write, except the file path, which the concrete handler needs
     * before the item exists.
     */
    protected void setupInboundPackageItem(IInboundPackageItem pkgItem)
    {
        // The format is set only when the document carries one.
        String format = getFormat();
        if (format != null)
            pkgItem.setFormat(format);

        List labels = getVersionLabels();
        if (labels != null)
            pkgItem.setVersionLabels(labels.iterator());

        String fullTextIndex = getValue(PackageConstants.ELEM_FULL_TEXT_INDEX);
        if (fullTextIndex != null)
            pkgItem.setFullTextIndex(stringToBoolean(fullTextIndex));

        // 0 counts as not given at item level, so a package-level option is not overwritten with
        // 0.
        int macOption = getMacResourceForkOption();
        if (macOption != 0)
            pkgItem.setMacResourceForkOption(macOption);

        IClientServerFile macResourceFile = getMacResourceFile();
        // Only items of the InboundPackageItem class take a resource file; other implementations
        // of the interface are left unchanged.
        if (macResourceFile != null && pkgItem instanceof InboundPackageItem)
            ((InboundPackageItem)pkgItem).setMacResourceFile(macResourceFile);

        // The template element carries the template id and lifecycle state as attributes. Each
        // attribute is applied only when non-empty.
        HashMap templateAttrs = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_TEMPLATE_OBJECT);
        if (templateAttrs != null)
        {
            String templateId = (String)templateAttrs.get(PackageConstants.ATTR_ID);
            if (templateId != null && templateId.length() > 0)
                pkgItem.setTemplateObjectId(templateId);
            String lifecycleState = (String)templateAttrs.get(PackageConstants.ATTR_LIFECYCLE_STATE);
            // A non-numeric lifecycle state throws NumberFormatException.
            if (lifecycleState != null && lifecycleState.length() > 0)
                pkgItem.setLifecycleState(Integer.parseInt(lifecycleState));
        }

        String keepLocalFile = getValue(PackageConstants.ELEM_KEEP_LOCAL_FILE);
        if (keepLocalFile != null)
            pkgItem.setKeepLocalFile(stringToBoolean(keepLocalFile));

        // The value is applied as text, without conversion.
        String fileReferencedAs = getValue(PackageConstants.ELEM_FILE_REFERENCED_AS);
        if (fileReferencedAs != null)
            pkgItem.setFileReferencedAs(fileReferencedAs);

        String processOLELinks = getValue(PackageConstants.ELEM_PROCESS_OLE_LINKS);
        if (processOLELinks != null)
            pkgItem.setProcessOLELinks(stringToBoolean(processOLELinks));

        // Single and repeating attribute values are set before the XML variables.
        setDocbaseAttrs(pkgItem);

        // Vars are applied one by one, in the order their elements appeared.
        for (Iterator vars = getXMLConfigExternalVars(); vars.hasNext();)
            pkgItem.setXMLConfigExternalVar((IXMLConfigExternalVar)vars.next());
    }

    /**
     * Removes the element and returns its value attribute, or null when the element is absent.
     */
    protected String getValue(String elementName)
    {
        // The map entry for a single-valued element is a HashMap of its attributes. A present
        // element without a value attribute returns null, the same as an absent one.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(elementName);
        return (attrMap == null) ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    private List getVersionLabels()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_VERSION_LABELS);
        // getRepeatingValues turns the element's attribute map into the label list.
        return (attrMap == null) ? null : getRepeatingValues(attrMap);
    }

    private Iterator getXMLConfigExternalVars()
    {
        // Var elements can repeat, so the entry is a LinkedList holding one attribute map per
        // element.
        LinkedList values = (LinkedList)m_currInstrsMap.remove(PackageConstants.ELEM_VAR);
        List vars = new ArrayList();
        if (values != null)
        {
            IContentPackageFactory f = ContentPackageFactory.getInstance();
            for (Iterator it = values.iterator(); it.hasNext();)
            {
                HashMap attrMap = (HashMap)it.next();
                // Each element's name attribute becomes the client file path, value the server
                // file path, and the XML application name attribute the application name.
                vars.add(f.newXMLConfigExternalVar((String)attrMap.get(PackageConstants.ATTR_NAME),
                                                   (String)attrMap.get(PackageConstants.ATTR_VALUE),
                                                   (String)attrMap.get(PackageConstants.ATTR_XML_APP_NAME)));
            }
        }
        // The result is never null; with no var elements it is an empty iterator.
        return vars.iterator();
    }

    private void setDocbaseAttrs(IInboundPackageItem pkgItem)
    {
        // The entry is a list with one attribute map per single-attribute element, each giving a
        // name, a type and a value.
        LinkedList singleAttrs = (LinkedList)m_currInstrsMap.remove(PackageConstants.ELEM_SINGLE_ATTR);
        if (singleAttrs != null)
        {
            for (Iterator it = singleAttrs.iterator(); it.hasNext();)
            {
                HashMap attrMap = (HashMap)it.next();
                // getDataValue builds the typed value from the type attribute and the text value.
                IDataValue value = getDataValue((String)attrMap.get(PackageConstants.ATTR_TYPE),
                                                (String)attrMap.get(PackageConstants.ATTR_VALUE));
                pkgItem.setAttrValue((String)attrMap.get(PackageConstants.ATTR_NAME), value);
            }
        }

        // Each repeating-attribute element gives a name, a type and an action, plus values read by
        // getRepeatingValues.
        LinkedList repeatingAttrs = (LinkedList)m_currInstrsMap.remove(PackageConstants.ELEM_REPEATING_ATTR);
        if (repeatingAttrs != null)
        {
            for (Iterator it = repeatingAttrs.iterator(); it.hasNext();)
            {
                HashMap attrMap = (HashMap)it.next();
                String attrName = (String)attrMap.get(PackageConstants.ATTR_NAME);
                String type = (String)attrMap.get(PackageConstants.ATTR_TYPE);
                List dataValues = new ArrayList();
                // All values of one element share the element's single type attribute.
                for (Iterator values = getRepeatingValues(attrMap).iterator(); values.hasNext();)
                    dataValues.add(getDataValue(type, (String)values.next()));

                // Only ACTION_APPEND appends; any other action, or none, replaces. Because equals
                // is called on the constant, a missing action is safe. For example, an attribute
                // with three values and no action replaces the item's list with those three.
                if (PackageConstants.ACTION_APPEND.equals(attrMap.get(PackageConstants.ATTR_ACTION)))
                    pkgItem.appendRepeatingAttrValues(attrName, dataValues.iterator());
                else
                    pkgItem.replaceRepeatingAttrValues(attrName, dataValues.iterator());
            }
        }
    }
}
