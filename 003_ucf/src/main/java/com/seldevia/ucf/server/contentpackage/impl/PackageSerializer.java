/*
 * Writes parts of a content package and its items as XML elements through the shared XMLWriter in
 * m_writer. Each write method first checks its input and returns without writing anything when
 * there is nothing to record: a null parent, object id, file or format, no properties, a page
 * number of zero or a resource-fork option of zero. Properties become one element each, with name,
 * numeric type code and string value attributes, built by the two converters in the utility
 * section. A data type other than boolean, integer, string, double or time raises
 * UCFRuntimeException.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;
import com.seldevia.fc.common.IDfValue;
import com.seldevia.operations.IDfFile;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfDataValue;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageItemInternal;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.util.Calendar;
import java.util.Locale;

/**
 * m_writer starts as null, so it must be assigned before any write method reaches the writer, or
 * that call fails with a NullPointerException.
 */
abstract class PackageSerializer
{
//-------------------------------------------------------------------------
//  Methods
//-------------------------------------------------------------------------
//
    protected void writeParentId(IDfContentPackageItem parentItem)
    {
        // Items without a parent get no parent element at all. The cast requires every parent item
        // to implement IDfContentPackageItemInternal; any other implementation causes a
        // ClassCastException.
        if (parentItem == null)
            return;
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_PARENT_ITEM,
                                         PackageConstants.ATTR_ID,
                                         ((IDfContentPackageItemInternal)parentItem).getId());
    }

    protected void writeProperties(IDfContentPackage pkg)
    {
        // When there are no properties, the ELEM_PROPERTIES wrapper is left out entirely rather
        // than written empty.
        if(pkg.getPropertyCount() == 0)
           return;

        m_writer.writeStartElement(PackageConstants.ELEM_PROPERTIES);

        // One three-slot array is refilled for each property. Its slots follow the order of
        // PROPERTY_ATTRS: name, type code, value.
        String[] attrValues = new String[3];
        IDfDataValue   propertyValue = null;

        IDfEnumeration propertyKeys = pkg.getPropertyKeys();

        while(propertyKeys.hasMoreElements())
        {
            attrValues[0] = (String)propertyKeys.nextElement();

            propertyValue = pkg.getProperty(attrValues[0]);

            // A property whose value is null is written with type code "-1" and a null value.
            attrValues[1] = getDataTypeAsString(propertyValue);

            attrValues[2] = getDataValueAsString(propertyValue);

            
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_PROPERTY,
                                             PROPERTY_ATTRS, attrValues);
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PROPERTIES);
    }

    /**
     * Produces the same element layout as the package-level overload, but reads the properties
     * from a single item.
     */
    protected void writeProperties(IDfContentPackageItem pkgItem)
    {
        if(pkgItem.getPropertyCount() == 0)
            return;

        m_writer.writeStartElement(PackageConstants.ELEM_PROPERTIES);
        String[] attrValues = new String[3];
        IDfDataValue   propertyValue = null;

        IDfEnumeration propertyKeys = pkgItem.getPropertyKeys();

        while(propertyKeys.hasMoreElements())
        {
            attrValues[0] = (String)propertyKeys.nextElement();

            propertyValue = pkgItem.getProperty(attrValues[0]);

            attrValues[1] = getDataTypeAsString(propertyValue);

            attrValues[2] = getDataValueAsString(propertyValue);

            
            m_writer.writeStartAndEndElement(PackageConstants.ELEM_PROPERTY,
                                             PROPERTY_ATTRS, attrValues);            
        }

        m_writer.writeEndElement(PackageConstants.ELEM_PROPERTIES);        
    }

    protected void writeObjectIdAndVDoc(IDfContentPackageItem pkgItem)
    {
        // Only the object id is written here. An item without an object id produces no element.
        IDfId       objectId = pkgItem.getObjectId();
        if (objectId == null)
            return;

        m_writer.writeStartAndEndElement(PackageConstants.ELEM_OBJECT_ID,
                                PackageConstants.ATTR_VALUE, objectId.toString());
    }

    protected void writeFilePath(IDfClientServerFile file)
    {
        if (file == null)
            return;

        IDfFile clientFile = file.getClientFile();
        IDfServerFile serverFile = file.getServerFile();
        // A missing client file leaves the client attribute null.
        String clientFileName = clientFile == null ? null : clientFile.getFullPath();
        String serverFileName = null;
        // The server path is written only for a local server file. A remote or missing server file
        // leaves the server attribute null.
        if (serverFile != null && !serverFile.isServerFileRemote())
            serverFileName = serverFile.getFullPath();

        // The directory flag is written as a third attribute.
        String[] strArray = new String[3];
        strArray[0] = clientFileName;
        strArray[1] = serverFileName;
        // The directory flag is written with the same true and false strings that booleanToString
        // uses for boolean property values.
        strArray[2] = booleanToString(file.isDirectory());

        m_writer.writeStartAndEndElement(PackageConstants.ELEM_FILE_PATH,
                                         FILE_PATH_ATTRS, strArray);
    }

    protected void writeFormat(String format)
    {
        if (format == null)
            return;
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_FORMAT,
                                         PackageConstants.ATTR_VALUE, format);

    }

    protected void writeMacResourceForkOption(int option)
    {
        String optionStr = null;
        // Each recognised option is written as its own decimal string; for example, 4 becomes "4".
        // An unlisted value such as 3 falls to default, leaves optionStr null and still writes the
        // element.
        switch (option)
        {
            case 0:  // no option set, so don't write element
                return;
            case 1:
                optionStr = IGNORE_RESOURCE_FORK_STR;
                break;
            case 2:
                optionStr = USE_RESOURCE_FORK_IF_AVAILABLE_STR;
                break;
            case 4:
                optionStr = REQUIRE_RESOURCE_FORK_STR;
                break;
            case 8:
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
        // Zero means no page number and is skipped. Any other value, including a negative one, is
        // written in decimal, for example -1 as "-1".
        if (contentPageNumber == 0)
            return;

        String pageNumberStr = Integer.toString(contentPageNumber);
        m_writer.writeStartAndEndElement(PackageConstants.ELEM_CONTENT_PAGE_NUMBER,
                                         PackageConstants.ATTR_VALUE, pageNumberStr);
    }

//-------------------------------------------------------------------------
//  Utility  Methods
//-------------------------------------------------------------------------
//
    protected String getDataTypeAsString(IDfDataValue dataValue)
    {
        // Null maps to the code "-1", which matches the null value that getDataValueAsString
        // returns for the same input.
        if(dataValue == null)
            return NO_DATA_VALUE_TYPE_STR;
        
        // The type code written is the IDfValue constant itself in decimal form, so it equals
        // getDataType() for the value.
        switch(dataValue.getDataType())
        {
            case IDfValue.DF_BOOLEAN:
                return BOOLEAN_TYPE_STR;

            case IDfValue.DF_INTEGER:
                return INTEGER_TYPE_STR;

            case IDfValue.DF_STRING:
                return STRING_TYPE_STR;

            case IDfValue.DF_DOUBLE:
                return DOUBLE_TYPE_STR;

            case IDfValue.DF_TIME:
                return DATE_TIME_TYPE_STR;

            default:
                throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", new String[0]);

        }
    }

    protected String getDataValueAsString(IDfDataValue dataValue)
    {
        if(dataValue == null)
            return null;

        // Each case reads the value through the accessor that matches its type. Doubles use
        // Double.toString, so 1.0 becomes "1.0". Times use IDfTime.toString.
        switch(dataValue.getDataType())
        {
            case IDfValue.DF_BOOLEAN:
                return booleanToString(dataValue.asBoolean());

            case IDfValue.DF_INTEGER:
                return Integer.toString(dataValue.asInteger());

            case IDfValue.DF_STRING:
                return dataValue.asString();

            case IDfValue.DF_DOUBLE:
                return Double.toString(dataValue.asDouble());

            case IDfValue.DF_TIME:
                IDfTime aTime = dataValue.asDateTime();
                return aTime.toString();

            default:
                throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", new String[0]);
        }
    }


    protected String booleanToString(boolean aBool)
    {
        return aBool ? PackageConstants.BOOLEAN_TRUE : PackageConstants.BOOLEAN_FALSE;
    }

    /**
     * Produces a fourteen-digit string of year, month, day, hour, minute and second with no
     * separators. A null calendar throws a NullPointerException.
     */
    protected String calendarToString(Calendar calendar)
    {
        long timeInMilliSec = calendar.getTimeInMillis();
        return DateTimeUtils.formatTime(timeInMilliSec,
                                        "yyyyMMddHHmmss",
                                        (Locale) null);
    }
    
//-------------------------------------------------------------------------
//  Member  Data
//-------------------------------------------------------------------------
//
    protected XMLWriter m_writer = null;

//  Constant Data
    protected static final String[] FILE_PATH_ATTRS = {PackageConstants.ATTR_CLIENT, PackageConstants.ATTR_SERVER, PackageConstants.ATTR_IS_DIRECTORY};
    /**
     * This order must match the slots that both writeProperties overloads fill in attrValues.
     */
    private   static final String[] PROPERTY_ATTRS = {PackageConstants.ATTR_NAME, PackageConstants.ATTR_TYPE, PackageConstants.ATTR_VALUE};

    /**
     * These codes are the IDfValue type constants as decimal strings, so the written type
     * attribute can be compared directly with getDataType values.
     */
    private static final String BOOLEAN_TYPE_STR = Integer.toString(IDfValue.DF_BOOLEAN);
    private static final String INTEGER_TYPE_STR = Integer.toString(IDfValue.DF_INTEGER);
    private static final String STRING_TYPE_STR = Integer.toString(IDfValue.DF_STRING);
    private static final String DATE_TIME_TYPE_STR = Integer.toString(IDfValue.DF_TIME);
    private static final String DOUBLE_TYPE_STR = Integer.toString(IDfValue.DF_DOUBLE);
    private static final String NO_DATA_VALUE_TYPE_STR = Integer.toString(-1);

    /**
     * Each resource-fork string equals the option number it is chosen for in
     * writeMacResourceForkOption.
     */
    private static final String IGNORE_RESOURCE_FORK_STR = Integer.toString(1);
    private static final String USE_RESOURCE_FORK_IF_AVAILABLE_STR = Integer.toString(2);
    private static final String REQUIRE_RESOURCE_FORK_STR = Integer.toString(4);
    private static final String GENERATE_RESOURCE_FORK_STR = Integer.toString(8);
}
