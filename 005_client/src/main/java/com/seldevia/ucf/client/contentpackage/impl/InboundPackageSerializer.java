/*
 * Serializes an inbound package, or one of its items, as XML elements on the inherited writer. It
 * adds the settings only inbound packages carry: version labels, XML configuration variables, a
 * template object with lifecycle state, and single and repeating docbase attributes.
 * writeInboundPackage and writeInboundPackageItem are the entry points, and each calls the private
 * and inherited writers in a fixed sequence. Most of those writers emit nothing when their input
 * is null, zero or unset, so an absent setting leaves no element behind. Both entry points cast
 * their argument to an internal interface, so a plain implementation of the public interface fails
 * with ClassCastException.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.client.contentpackage.IInboundPackage;
import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.client.contentpackage.IXMLConfigExternalVar;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes the settings shared by inbound (import and checkin) packages and their items. The
 * elements written here are read back by InboundPackageFileHandler.setupInboundPackage and
 * setupInboundPackageItem; the item's file path is read by the concrete handler itself.
 */
abstract class InboundPackageSerializer extends PackageSerializer
{
    /**
     * Package-level order: version labels, external variables, link base to ignore, Mac resource
     * fork option, keep-local-file flag (only when it was set).
     */
    protected void writeInboundPackage(IInboundPackage pkg)
    {
        // The counts come from the package together with the iterators; a count of zero skips the
        // element whatever the iterator holds.
        writeVersionLabels(pkg.getVersionLabelCount(), pkg.getVersionLabels());
        writeXMLConfigExternalVars(pkg.getXMLConfigExternalVarCount(), pkg.getXMLConfigExternalVars());
        // A null link base leaves this element out.
        writeValueElement(PackageConstants.ELEM_XML_LINK_BASE_TO_IGNORE, pkg.getXMLLinkBaseToIgnore());
        writeMacResourceForkOption(pkg.getMacResourceForkOption());
        // The flag is written only after its setter has been called, so an unset flag does not go
        // out as an explicit false.
        if (((IContentPackageInternal)pkg).isBooleanMethodSet(IContentPackageInternal.SET_KEEP_LOCAL_FILE))
            writeBooleanElement(PackageConstants.ELEM_KEEP_LOCAL_FILE, pkg.shouldKeepLocalFile());
    }

    /**
     * Item-level order: file path, format, version labels, full-text-index flag (when set), Mac
     * resource fork option and file, template object with lifecycle state, keep-local-file flag
     * (when set), file-referenced-as, process-OLE-links (when true), docbase attributes.
     */
    protected void writeInboundPackageItem(IInboundPackageItem pkgItem)
    {
        // The cast comes before any output, so an item without the internal interface throws
        // ClassCastException before anything is written.
        IContentPackageItemInternal itemInternal = (IContentPackageItemInternal)pkgItem;

        writeFilePath(pkgItem.getFile());
        writeFormat(pkgItem.getFormat());
        writeVersionLabels(pkgItem.getVersionLabelCount(), pkgItem.getVersionLabels());
        if (itemInternal.isBooleanMethodSet(IContentPackageInternal.SET_FULL_TEXT_INDEX))
            writeBooleanElement(PackageConstants.ELEM_FULL_TEXT_INDEX, pkgItem.shouldFullTextIndex());
        writeMacResourceForkOption(pkgItem.getMacResourceForkOption());
        // Only this package's own item class carries a Mac resource file, so other implementations
        // skip the element. writeClientServerFile also writes nothing for a null file.
        if (pkgItem instanceof InboundPackageItem)
            writeClientServerFile(PackageConstants.ELEM_MAC_RES_FILE_PATH,
                                  ((InboundPackageItem)pkgItem).getMacResourceFile());
        // A null id together with lifecycle state 0 counts as no template, and nothing is written.
        writeTemplateObject(pkgItem.getTemplateObjectId(), pkgItem.getLifecycleState());
        if (itemInternal.isBooleanMethodSet(IContentPackageInternal.SET_KEEP_LOCAL_FILE))
            writeBooleanElement(PackageConstants.ELEM_KEEP_LOCAL_FILE, pkgItem.shouldKeepLocalFile());
        // The element appears only when the item has a non-null referenced-as text.
        writeValueElement(PackageConstants.ELEM_FILE_REFERENCED_AS, pkgItem.getFileReferencedAs());
        // Only true is written; false leaves no element at all.
        if (pkgItem.getProcessOLELinks())
            writeBooleanElement(PackageConstants.ELEM_PROCESS_OLE_LINKS, true);
        writeDocbaseAttrs(pkgItem);
    }

    protected void writeXMLConfigExternalVars(IInboundPackageItem pkgItem)
    {
        writeXMLConfigExternalVars(pkgItem.getXMLConfigExternalVarCount(), pkgItem.getXMLConfigExternalVars());
    }

    /**
     * One var element per variable (name, value, XML application name) inside an
     * external-variables element; nothing when there are none.
     */
    private void writeXMLConfigExternalVars(int count, Iterator vars)
    {
        // The count, not the iterator, decides whether the wrapper element is opened.
        if (count == 0)
            return;

        m_writer.writeStartElement(PackageConstants.ELEM_XML_CONFIG_EXTERNAL_VARS);
        // One array is refilled for each variable, and its slots follow the VAR_ATTRS order: name,
        // value, application name.
        String[] attrValues = new String[3];
        while (vars.hasNext())
        {
            IXMLConfigExternalVar var = (IXMLConfigExternalVar)vars.next();
            attrValues[0] = var.getName();
            attrValues[1] = var.getValue();
            attrValues[2] = var.getApplicationName();
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_VAR, VAR_ATTRS, attrValues);
        }
        m_writer.writeEndElement(PackageConstants.ELEM_XML_CONFIG_EXTERNAL_VARS);
    }

    /**
     * Labels go out as count plus value1..valueN attributes (PackageFileHandler.getRepeatingValues).
     */
    private void writeVersionLabels(int count, Iterator labels)
    {
        if (count == 0)
            return;

        // Two parallel lists grow in step, with the count attribute first. Example: count 2 and
        // labels CURRENT and 1.0 give names ATTR_COUNT, ATTR_VALUE+"1", ATTR_VALUE+"2" with values
        // "2", "CURRENT", "1.0".
        List names = new ArrayList();
        List values = new ArrayList();
        names.add(PackageConstants.ATTR_COUNT);
        values.add(Integer.toString(count));
        // The suffixes start at 1 and run for as long as the iterator yields labels.
        for (int i = 1; labels.hasNext(); i++)
        {
            names.add(PackageConstants.ATTR_VALUE + i);
            values.add((String)labels.next());
        }
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_VERSION_LABELS, toArray(names), toArray(values));
    }

    private void writeTemplateObject(String templateObjectId, int lifecycleState)
    {
        // If either the id or the state is set, the element is written with both attributes; a
        // null id then goes into the id slot.
        if (templateObjectId == null && lifecycleState == 0)
            return;

        // The values follow the TEMPLATE_OBJECT_ATTRS order: the id, then the lifecycle state as
        // decimal text.
        String[] attrValues = new String[] { templateObjectId, Integer.toString(lifecycleState) };
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_TEMPLATE_OBJECT, TEMPLATE_OBJECT_ATTRS, attrValues);
    }

    /**
     * Single-valued attributes as singleAttr (name, type, value); repeating ones as repeatingAttr
     * (name, type, action, count, value1..valueN), with action ACTION_REPLACE or ACTION_APPEND.
     * The type of a repeating attribute is the type of its first value.
     */
    private void writeDocbaseAttrs(IInboundPackageItem pkgItem)
    {
        // All three counts must be zero to skip the wrapper, so an item that has only repeating
        // attributes still gets the docbase-attributes element.
        if (pkgItem.getAttrCount() == 0 && pkgItem.getReplaceRepeatingAttrCount() == 0
                && pkgItem.getAppendRepeatingAttrCount() == 0)
            return;

        m_writer.writeStartElement(PackageConstants.ELEM_DOCBASE_ATTRS);

        String[] attrValues = new String[3];
        // The value of each name is looked up again. A null value gets the no-value type code and
        // a null value string from the base class helpers.
        for (Iterator names = pkgItem.getAttrNames(); names.hasNext();)
        {
            attrValues[0] = (String)names.next();
            IDataValue value = pkgItem.getAttrValue(attrValues[0]);
            attrValues[1] = getDataTypeAsString(value);
            attrValues[2] = getDataValueAsString(value);
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_SINGLE_ATTR, PROPERTY_ATTRS, attrValues);
        }
        // Replace entries are written before append entries, and the action attribute tells them
        // apart.
        for (Iterator names = pkgItem.getReplaceRepeatingAttrNames(); names.hasNext();)
            writeRepeatingAttr(pkgItem, (String)names.next(), PackageConstants.ACTION_REPLACE);
        for (Iterator names = pkgItem.getAppendRepeatingAttrNames(); names.hasNext();)
            writeRepeatingAttr(pkgItem, (String)names.next(), PackageConstants.ACTION_APPEND);

        m_writer.writeEndElement(PackageConstants.ELEM_DOCBASE_ATTRS);
    }

    private void writeRepeatingAttr(IInboundPackageItem pkgItem, String attrName, String action)
    {
        List names = new ArrayList();
        List values = new ArrayList();
        // The values are copied into a list first, because the type of the first value and the
        // total count must be added before the value attributes.
        List dataValues = new ArrayList();
        for (Iterator it = pkgItem.getRepeatingAttrValues(attrName); it.hasNext();)
            dataValues.add(it.next());

        names.add(PackageConstants.ATTR_NAME);
        values.add(attrName);
        names.add(PackageConstants.ATTR_TYPE);
        // With no values the type falls back to the no-value code, the count is "0" and no value
        // attributes follow.
        values.add(dataValues.isEmpty() ? getDataTypeAsString(null)
                                        : getDataTypeAsString((IDataValue)dataValues.get(0)));
        names.add(PackageConstants.ATTR_ACTION);
        values.add(action);
        names.add(PackageConstants.ATTR_COUNT);
        values.add(Integer.toString(dataValues.size()));
        for (int i = 0; i < dataValues.size(); i++)
        {
            // Example: two values give six attributes in this order: name, type, action, count
            // "2", value1, value2.
            names.add(PackageConstants.ATTR_VALUE + (i + 1));
            values.add(getDataValueAsString((IDataValue)dataValues.get(i)));
        }
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_REPEATING_ATTR, toArray(names), toArray(values));
    }

    /**
     * Turns a name or value list into the String[] the writer takes; every element added above is
     * a String, so the typed array holds them.
     */
    private static String[] toArray(List list)
    {
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * These are the attribute name orders that the value arrays built above must match slot for
     * slot.
     */
    private static final String[] VAR_ATTRS = {PackageConstants.ATTR_NAME, PackageConstants.ATTR_VALUE, PackageConstants.ATTR_XML_APP_NAME};
    private static final String[] PROPERTY_ATTRS = {PackageConstants.ATTR_NAME, PackageConstants.ATTR_TYPE, PackageConstants.ATTR_VALUE};
    private static final String[] TEMPLATE_OBJECT_ATTRS = {PackageConstants.ATTR_ID, PackageConstants.ATTR_LIFECYCLE_STATE};
}
