/*
 * Provides the XML-writing helpers shared by package serializers. Each helper writes one package
 * or item setting as an element through the protected writer field, and most write nothing when
 * the setting is null, zero or undefined. A typed value becomes two strings: getDataTypeAsString
 * gives its type code and getDataValueAsString gives its text, and the property writers put the
 * pair side by side in one element. Booleans use the package's true and false constants
 * everywhere, in is-directory attributes, boolean elements and boolean data values alike.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Base for writing content package parts as XML through m_writer (the client twin of the server's
 * PackageSerializer; same elements, read back by PackageFileHandler). A subclass must set m_writer
 * before any write method runs, because it starts as null.
 */
abstract class PackageSerializer
{
    /**
     * The parent is referenced by its internal id, so it must implement the internal item
     * interface; a null parent means no element.
     */
    protected void writeParentId(IContentPackageItem parentItem)
    {
        if (parentItem == null)
            return;
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_PARENT_ITEM,
                                         PackageConstants.ATTR_ID,
                                         ((IContentPackageItemInternal)parentItem).getId());
    }

    /**
     * The count check keeps an empty properties wrapper from being written.
     */
    protected void writeProperties(IContentPackage pkg)
    {
        if (pkg.getPropertyCount() == 0)
            return;
        // Passing the package with a null item tells the shared writer which object to read the
        // values from.
        writeProperties(pkg.getPropertyKeys(), pkg, null);
    }

    protected void writeProperties(IContentPackageItem pkgItem)
    {
        if (pkgItem.getPropertyCount() == 0)
            return;
        writeProperties(pkgItem.getPropertyKeys(), null, pkgItem);
    }

    /**
     * The callers pass exactly one of pkg and pkgItem as non-null; pkg is used whenever it is set,
     * and pkgItem only when pkg is null.
     */
    private void writeProperties(Iterator propertyKeys, IContentPackage pkg, IContentPackageItem pkgItem)
    {
        m_writer.writeStartElement(PackageConstants.ELEM_PROPERTIES);

        // The slots follow PROPERTY_ATTRS order: name, type, value.
        String[] attrValues = new String[3];
        while (propertyKeys.hasNext())
        {
            attrValues[0] = (String)propertyKeys.next();
            // A key whose value is null still produces a property element, carrying the no-value
            // type code.
            IDataValue propertyValue = (pkg != null) ? pkg.getProperty(attrValues[0])
                                                     : pkgItem.getProperty(attrValues[0]);
            attrValues[1] = getDataTypeAsString(propertyValue);
            attrValues[2] = getDataValueAsString(propertyValue);
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_PROPERTY, PROPERTY_ATTRS, attrValues);
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PROPERTIES);
    }

    protected void writeObjectId(IContentPackageItem pkgItem)
    {
        String objectId = pkgItem.getObjectId();
        // With no id, nothing is written.
        if (objectId == null)
            return;
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_OBJECT_ID, PackageConstants.ATTR_VALUE, objectId);
    }

    protected void writeFilePath(IClientServerFile file)
    {
        writeClientServerFile(PackageConstants.ELEM_FILE_PATH, file);
    }

    /**
     * Writes a client/server file pair as an empty element with the client path, server path and
     * is-directory attributes (PackageFileHandler.getClientServerFile reads it back). A null path
     * leaves its attribute out, so the reader keeps it null. Nothing is written for a null file.
     */
    protected void writeClientServerFile(String elementName, IClientServerFile file)
    {
        if (file == null)
            return;

        String clientFilePath = file.getClientFilePath();
        String serverFilePath = file.getServerFilePath();
        // The is-directory attribute is written in every branch below, whichever paths are
        // present.
        String isDirectory = booleanToString(file.isDirectory());

        // Example: a file with only a client path that is not a directory goes to the second
        // branch and gets the client attribute plus is-directory set to BOOLEAN_FALSE.
        if (clientFilePath != null && serverFilePath != null)
            m_writer.writeStartAndEndElement(elementName, FILE_PATH_ATTRS,
                                             new String[] {clientFilePath, serverFilePath, isDirectory});
        else if (clientFilePath != null)
            m_writer.writeStartAndEndElement(elementName,
                    new String[] {PackageConstants.ATTR_CLIENT, PackageConstants.ATTR_IS_DIRECTORY},
                    new String[] {clientFilePath, isDirectory});
        else if (serverFilePath != null)
            m_writer.writeStartAndEndElement(elementName,
                    new String[] {PackageConstants.ATTR_SERVER, PackageConstants.ATTR_IS_DIRECTORY},
                    new String[] {serverFilePath, isDirectory});
        else
            m_writer.writeStartAndEndElement(elementName, PackageConstants.ATTR_IS_DIRECTORY, isDirectory);
    }

    protected void writeFormat(String format)
    {
        if (format == null)
            return;
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_FORMAT, PackageConstants.ATTR_VALUE, format);
    }

    /**
     * Each known option becomes its precomputed decimal string; the undefined option returns
     * before anything is written.
     */
    protected void writeMacResourceForkOption(int option)
    {
        String optionStr = null;
        switch (option)
        {
            case IContentPackage.RESOURCE_FORK_UNDEFINED:  // no option set, so don't write element
                return;
            case IContentPackage.IGNORE_RESOURCE_FORK:
                optionStr = IGNORE_RESOURCE_FORK_STR;
                break;
            case IContentPackage.USE_RESOURCE_FORK_IF_AVAILABLE:
                optionStr = USE_RESOURCE_FORK_IF_AVAILABLE_STR;
                break;
            case IContentPackage.REQUIRE_RESOURCE_FORK:
                optionStr = REQUIRE_RESOURCE_FORK_STR;
                break;
            case IContentPackage.GENERATE_RESOURCE_FORK:
                optionStr = GENERATE_RESOURCE_FORK_STR;
                break;
            default:
                break;
        }
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_MAC_RES_FORK_OPTION,
                                         PackageConstants.ATTR_VALUE, optionStr);
    }

    protected void writeContentPageNumber(int contentPageNumber)
    {
        // Page 0 is left out.
        if (contentPageNumber == 0)
            return;
        // Any other number, including a negative one, is written as decimal text.
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_CONTENT_PAGE_NUMBER,
                                         PackageConstants.ATTR_VALUE, Integer.toString(contentPageNumber));
    }

    /**
     * Writes an empty element whose value attribute is the given text; nothing for null.
     */
    protected void writeValueElement(String elementName, String value)
    {
        if (value == null)
            return;
        m_writer.writeStartAndEndElement(elementName, PackageConstants.ATTR_VALUE, value);
    }

    /**
     * Writes an empty element whose value attribute is the boolean as BOOLEAN_TRUE/BOOLEAN_FALSE.
     */
    protected void writeBooleanElement(String elementName, boolean value)
    {
        // This is unconditional, so a false value writes an element too; callers that want to omit
        // false check it themselves.
        m_writer.writeStartAndEndElement(elementName, PackageConstants.ATTR_VALUE, booleanToString(value));
    }

//-------------------------------------------------------------------------
//  Utility  Methods
//-------------------------------------------------------------------------
//
    protected String getDataTypeAsString(IDataValue dataValue)
    {
        // A null value is written with type "-1" and a null value attribute.
        if (dataValue == null)
            return NO_DATA_VALUE_TYPE_STR;

        // Only the five known type codes are accepted, and any other code throws. A new IDataValue
        // type therefore needs a case here and in getDataValueAsString.
        switch (dataValue.getDataType())
        {
            case IDataValue.BOOLEAN_TYPE:
                return BOOLEAN_TYPE_STR;
            case IDataValue.INTEGER_TYPE:
                return INTEGER_TYPE_STR;
            case IDataValue.STRING_TYPE:
                return STRING_TYPE_STR;
            case IDataValue.DOUBLE_TYPE:
                return DOUBLE_TYPE_STR;
            case IDataValue.DATE_TIME_TYPE:
                return DATE_TIME_TYPE_STR;
            default:
                throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", new String[0]);
        }
    }

    /**
     * The cases mirror getDataTypeAsString one for one. A null value gives a null string, which
     * pairs with the no-value type code.
     */
    protected String getDataValueAsString(IDataValue dataValue)
    {
        if (dataValue == null)
            return null;

        switch (dataValue.getDataType())
        {
            case IDataValue.BOOLEAN_TYPE:
                // Boolean data values use the same true and false constants as every other boolean
                // in the output.
                return booleanToString(dataValue.asBoolean());
            case IDataValue.INTEGER_TYPE:
                return Integer.toString(dataValue.asInteger());
            case IDataValue.STRING_TYPE:
                return dataValue.asString();
            case IDataValue.DOUBLE_TYPE:
                // Double.toString gives Java's standard decimal form. For example, 1.5 becomes
                // "1.5" and 1e10 becomes "1.0E10".
                return Double.toString(dataValue.asDouble());
            case IDataValue.DATE_TIME_TYPE:
                // Times go out in the fixed 14-digit form that DataValue.asDateTime reads.
                return calendarToString(dataValue.asDateTime());
            default:
                throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", new String[0]);
        }
    }

    /**
     * This is the single place that maps Java booleans to the package's true and false strings.
     */
    protected String booleanToString(boolean aBool)
    {
        return aBool ? PackageConstants.BOOLEAN_TRUE : PackageConstants.BOOLEAN_FALSE;
    }

    /**
     * Only the millisecond instant is passed on, and the pattern stops at seconds, so any
     * milliseconds are dropped.
     */
    protected String calendarToString(Calendar calendar)
    {
        // The output is 14 digits: year, month, day, 24-hour hour, minutes and seconds.
        return DateTimeUtils.formatTime(calendar.getTimeInMillis(), "yyyyMMddHHmmss", (Locale)null);
    }

//-------------------------------------------------------------------------
//  Member  Data
//-------------------------------------------------------------------------
//
    protected XMLWriter m_writer = null;

    /**
     * This is the attribute order for a file element that has both paths. writeClientServerFile's
     * three-value array follows it, and subclasses can reuse it.
     */
    protected static final String[] FILE_PATH_ATTRS = {PackageConstants.ATTR_CLIENT, PackageConstants.ATTR_SERVER, PackageConstants.ATTR_IS_DIRECTORY};
    /**
     * This is the slot order for the name, type and value arrays of property elements.
     */
    private static final String[] PROPERTY_ATTRS = {PackageConstants.ATTR_NAME, PackageConstants.ATTR_TYPE, PackageConstants.ATTR_VALUE};

    /**
     * Types are written as the numeric IDataValue codes in decimal text; PackageFileHandler maps
     * them back.
     */
    private static final String BOOLEAN_TYPE_STR = Integer.toString(IDataValue.BOOLEAN_TYPE);
    private static final String INTEGER_TYPE_STR = Integer.toString(IDataValue.INTEGER_TYPE);
    private static final String STRING_TYPE_STR = Integer.toString(IDataValue.STRING_TYPE);
    private static final String DATE_TIME_TYPE_STR = Integer.toString(IDataValue.DATE_TIME_TYPE);
    private static final String DOUBLE_TYPE_STR = Integer.toString(IDataValue.DOUBLE_TYPE);
    /**
     * This is the type code written for a null data value, in place of a real IDataValue type.
     */
    private static final String NO_DATA_VALUE_TYPE_STR = Integer.toString(PackageConstants.NO_DATA_VALUE_TYPE);

    /**
     * The option strings are built once from the option constants, so each one is the option's
     * code in decimal text.
     */
    private static final String IGNORE_RESOURCE_FORK_STR = Integer.toString(IContentPackage.IGNORE_RESOURCE_FORK);
    private static final String USE_RESOURCE_FORK_IF_AVAILABLE_STR = Integer.toString(IContentPackage.USE_RESOURCE_FORK_IF_AVAILABLE);
    private static final String REQUIRE_RESOURCE_FORK_STR = Integer.toString(IContentPackage.REQUIRE_RESOURCE_FORK);
    private static final String GENERATE_RESOURCE_FORK_STR = Integer.toString(IContentPackage.GENERATE_RESOURCE_FORK);
}
