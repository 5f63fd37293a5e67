/*
 * Reads a content-package XML stream through SAX and stages each element's attributes so that
 * subclasses can turn them into package settings and items. The constructor clears the package's
 * root-level items and gets a factory. init then runs the parse with a given handler. startElement
 * checks the first element against the name the concrete subclass expects, then records attribute
 * maps in m_currInstrsMap keyed by element name. The protected getters each remove their element's
 * entry while converting it into ids, files, formats, numbers or typed data values, and
 * assertCurrInstrsMapIsEmpty confirms that nothing recorded was left unread.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.com.DfClientX;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfTime;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfContentPackageFactory;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.IDfDataValue;
import com.seldevia.operations.contentpackage.impl.IDfContentPackageInternal;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.ParserFactory;
import com.seldevia.ucf.server.ServerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

abstract class PackageFileHandler extends DefaultHandler
{
    /**
     * Pending element data keyed by interned element name. Each value is a HashMap of attribute
     * name to value, or, for repeatable elements, a LinkedList of such maps. Getters remove
     * entries as they read them.
     */
    protected HashMap m_currInstrsMap = null;
    protected HashMap m_idToItemMap = null;
    protected IDfContentPackageFactory m_pkgFactory = null;
    /**
     * Name of the first element seen; once set, the root validation in startElement no longer
     * runs.
     */
    private String m_rootElement = null;

    protected PackageFileHandler(IDfContentPackage pkg)
    {
        this.m_currInstrsMap = new HashMap();
        this.m_idToItemMap = new HashMap();
        ((IDfContentPackageInternal)pkg).removeRootLevelItems();
        this.m_pkgFactory = new DfClientX().getContentPackageFactory();
    }

    /**
     * The handler argument, not necessarily this instance, receives the SAX events.
     */
    protected void init(InputStream in, PackageFileHandler handler) throws UCFException
    {
        try
        {
            XMLReader reader = ParserFactory.newSAXParser();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(in));
        }
        catch (ParserConfigurationException e)
        {
            // Parser setup, SAX and I/O failures are all wrapped the same way in UCFException.
            throw new UCFException(e);
        }
        catch (SAXException e)
        {
            throw new UCFException(e);
        }
        catch (IOException e)
        {
            throw new UCFException(e);
        }
        finally
        {
            // The stream is closed whether the parse succeeds or fails. A failing close is only
            // logged as a warning, so it cannot replace an exception already being thrown.
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException closeException)
            {
                ServerFactory.getLogger().warn(this, "Error in closing stream", null, closeException);
            }
        }
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes attrs)
            throws SAXException
    {
        // Element names are interned so they can be compared by reference with the package constants.
        qName = qName.intern();
        // Only the first element reaches this check. Each of the four named subclasses demands its
        // own root name, and any other subclass accepts whatever root comes first.
        if (this.m_rootElement == null)
        {
            if ((this instanceof ImportPackageFileHandler_5_3_0))
            {
                if (qName != PackageConstants.ELEM_IMPORT_PKG)
                {
                    // The error arguments give the expected element name first, then the name
                    // actually found.
                    String[] args = { PackageConstants.ELEM_IMPORT_PKG, qName };
                    String errorCode = "UCF_E_INVALID_ROOT_ELEMENT";
                    throw new UCFRuntimeException(errorCode, args);
                }
            }
            else if ((this instanceof CheckinPackageFileHandler_5_3_0))
            {
                if (qName != PackageConstants.ELEM_CHECKIN_PKG)
                {
                    String[] args = { PackageConstants.ELEM_CHECKIN_PKG, qName };
                    String errorCode = "UCF_E_INVALID_ROOT_ELEMENT";
                    throw new UCFRuntimeException(errorCode, args);
                }
            }
            else if ((this instanceof ExportPackageFileHandler_5_3_0))
            {
                if (qName != PackageConstants.ELEM_EXPORT_PKG)
                {
                    String[] args = { PackageConstants.ELEM_EXPORT_PKG, qName };
                    String errorCode = "UCF_E_INVALID_ROOT_ELEMENT";
                    throw new UCFRuntimeException(errorCode, args);
                }
            }
            else if (((this instanceof CheckoutPackageFileHandler_5_3_0)) &&
                    (qName != PackageConstants.ELEM_CHECKOUT_PKG))
            {
                String[] args = { PackageConstants.ELEM_CHECKOUT_PKG, qName };
                String errorCode = "UCF_E_INVALID_ROOT_ELEMENT";
                throw new UCFRuntimeException(errorCode, args);
            }

            this.m_rootElement = qName;
        }
        // Elements with no attributes leave no entry in the map.
        if ((attrs != null) && (attrs.getLength() > 0))
        {
            int attrCount = attrs.getLength();
            HashMap attrMap = new HashMap(attrCount);
            for (int index = 0; index < attrCount; index++)
            {
                String value = attrs.getValue(index);
                // Attributes are keyed by qualified name, matching how element names are keyed.
                attrMap.put(attrs.getQName(index), value);
            }
            // Elements that may occur several times are collected in a list; all others keep only their latest attributes.
            if ((qName == PackageConstants.ELEM_SINGLE_ATTR) || (qName == PackageConstants.ELEM_REPEATING_ATTR) || (qName == PackageConstants.ELEM_PROPERTY) || (qName == PackageConstants.ELEM_VAR))
            {
                LinkedList list = (LinkedList)this.m_currInstrsMap.get(qName);
                if (list == null)
                {
                    list = new LinkedList();
                    this.m_currInstrsMap.put(qName, list);
                }
                list.addLast(attrMap);
            }
            else {
                this.m_currInstrsMap.put(qName, attrMap);
            }
        }
    }

    protected String getItemId()
    {
        // Removing the entry means each call consumes the current item element. If none was
        // recorded, a NullPointerException is thrown rather than null being returned.
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_ITEM);
        if (attrMap == null) {
            throw new NullPointerException();
        }
        return (String)attrMap.get(PackageConstants.ATTR_ID);
    }

    protected String getParentItemId()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_PARENT_ITEM);
        // Unlike getItemId, a missing parent item element yields null.
        return attrMap == null ? null : (String)attrMap.get(PackageConstants.ATTR_ID);
    }

    protected void setProperties(IDfContentPackage pkg)
    {
        // Each recorded property becomes one setProperty call, in document order, and a type code
        // of -1 passes a null data value. The list is removed, so a second call sets nothing.
        LinkedList properties = (LinkedList)this.m_currInstrsMap.remove(PackageConstants.ELEM_PROPERTY);
        if (properties != null)
        {
            HashMap attrMap = null;
            Iterator iterator = properties.iterator();
            while (iterator.hasNext())
            {
                attrMap = (HashMap)iterator.next();

                String name = (String)attrMap.get(PackageConstants.ATTR_NAME);
                String type = (String)attrMap.get(PackageConstants.ATTR_TYPE);
                String value = (String)attrMap.get(PackageConstants.ATTR_VALUE);

                IDfDataValue dataValue = getDataValue(type, value);
                pkg.setProperty(name, dataValue);
            }
        }
    }

    protected void setProperties(IDfContentPackageItem pkgItem)
    {
        // Same steps as the package overload, but the properties go to the given item.
        LinkedList properties = (LinkedList)this.m_currInstrsMap.remove(PackageConstants.ELEM_PROPERTY);
        if (properties != null)
        {
            Object attrMap = null;
            Iterator iterator = properties.iterator();
            while (iterator.hasNext())
            {
                attrMap = (HashMap)iterator.next();

                String name = (String)((HashMap)attrMap).get(PackageConstants.ATTR_NAME);
                String type = (String)((HashMap)attrMap).get(PackageConstants.ATTR_TYPE);
                String value = (String)((HashMap)attrMap).get(PackageConstants.ATTR_VALUE);

                IDfDataValue dataValue = getDataValue(type, value);
                pkgItem.setProperty(name, dataValue);
            }
        }
    }

    protected String getObjectId()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_ID);
        // Yields null when no object id element was recorded.
        return attrMap == null ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    protected IDfClientServerFile getFilePath()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_FILE_PATH);
        return getClientServerFile(attrMap);
    }

    protected String getFormat()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_FORMAT);
        return attrMap == null ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    protected int getContentPageNumber()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_CONTENT_PAGE_NUMBER);
        // Defaults to 0 when the element is absent. A present element whose value attribute is
        // missing or not numeric throws NumberFormatException.
        return attrMap == null ? 0 : Integer.parseInt((String)attrMap.get(PackageConstants.ATTR_VALUE));
    }

    protected IDfClientServerFile getMacResourceFile()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_MAC_RES_FILE_PATH);
        return getClientServerFile(attrMap);
    }

    protected int getMacResourceForkOption()
    {
        HashMap attrMap = (HashMap)this.m_currInstrsMap.remove(PackageConstants.ELEM_MAC_RES_FORK_OPTION);
        // Defaults to 0 when the element is absent, with the same parse rule as the page number.
        return attrMap == null ? 0 : Integer.parseInt((String)attrMap.get(PackageConstants.ATTR_VALUE));
    }

    protected IDfDataValue getDataValue(String attrType, String attrValue)
    {
        // The type code arrives as decimal text; for example, "4" selects the time branch of the
        // int overload.
        int type = Integer.parseInt(attrType);
        return getDataValue(type, attrValue);
    }

    protected IDfDataValue getDataValue(int attrType, String attrValue)
    {
        IDfDataValue dataValue;
        // Codes map as follows: -1 to null, 0 to boolean, 1 to int, 2 to string, 4 to time and 5
        // to double. Code 3 and any other code throw UCF_E_INVALID_CODE_PATH.
        switch (attrType)
        {
            case -1:
                dataValue = null;
                break;
            case 0:
                dataValue = this.m_pkgFactory.newDataValueAsBoolean(stringToBoolean(attrValue));
                break;
            case 1:
                dataValue = this.m_pkgFactory.newDataValueAsInt(Integer.parseInt(attrValue));
                break;
            case 5:
                dataValue = this.m_pkgFactory.newDataValueAsDouble(Double.parseDouble(attrValue));
                break;
            case 2:
                dataValue = this.m_pkgFactory.newDataValueAsString(attrValue);
                break;
            case 4:
                // Time text is fourteen digits, year through second, with no separators.
                dataValue = this.m_pkgFactory.newDataValueAsTime(new DfTime(attrValue, "yyyyMMddHHmmss"));
                break;
            case 3:
            default:
                String[] args = new String[0];
                String errorCode = "UCF_E_INVALID_CODE_PATH";
                throw new UCFRuntimeException(errorCode, args);
        }
        return dataValue;
    }

    protected boolean stringToBoolean(String booleanValue)
    {
        // Interning lets a reference comparison test equality with the constant. Any text other
        // than that constant gives false, and a null argument throws NullPointerException.
        return booleanValue.intern() == PackageConstants.BOOLEAN_TRUE;
    }

    protected Calendar stringToCalendar(String calValue)
    {
        Calendar calendar = Calendar.getInstance();
        try
        {
            // Uses the same fourteen-digit pattern as time data values. A ParseException is
            // rethrown unchecked as UCFRuntimeException.
            Date date = DateTimeUtils.parseStringToDate(calValue, "yyyyMMddHHmmss", null);
            calendar.setTime(date);
        }
        catch (ParseException e)
        {
            throw new UCFRuntimeException(e);
        }
        return calendar;
    }

    protected IDfList getRepeatingValues(HashMap attrMap)
    {
        IDfList values = PackageProcessorUtils.newList();
        try
        {
            // The count and each numbered value are removed from the map, so the map passed in is
            // consumed. For a count of "2", the list gets the value attribute suffixed 1, then the
            // one suffixed 2. A count of zero or less gives an empty list, and a missing count
            // throws NumberFormatException.
            int count = Integer.parseInt((String)attrMap.remove(PackageConstants.ATTR_COUNT));
            if (count > 0) {
                // Repeating values are stored as numbered attributes starting at 1.
                for (int i = 1; i <= count; i++) {
                    values.append(attrMap.remove(PackageConstants.ATTR_VALUE + i));
                }
            }
        }
        catch (DfException e)
        {
            // A DfException from building the list is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return values;
    }

    protected IDfClientServerFile getClientServerFile(HashMap attrMap)
    {
        IDfClientServerFile csFile = null;
        // A missing element gives null rather than an empty file object.
        if (attrMap != null)
        {
            csFile = this.m_pkgFactory.newClientServerFile();

            String path = (String)attrMap.get(PackageConstants.ATTR_CLIENT);
            // An empty or absent client or server path leaves that side of the file unset.
            if ((path != null) && (path.length() > 0)) {
                csFile.setClientFile(this.m_pkgFactory.newClientFile(path));
            }
            path = (String)attrMap.get(PackageConstants.ATTR_SERVER);
            if ((path != null) && (path.length() > 0)) {
                csFile.setServerFile(this.m_pkgFactory.newServerFile(path));
            }
            // The directory attribute must be present, because stringToBoolean throws
            // NullPointerException on null.
            csFile.setIsDirectory(stringToBoolean((String)attrMap.get(PackageConstants.ATTR_IS_DIRECTORY)));
        }
        return csFile;
    }

    protected void assertCurrInstrsMapIsEmpty()
    {
        // An explicit throw, so this check runs even when Java assertions are disabled. It fails
        // whenever any recorded element has not yet been removed by a getter.
        if (this.m_currInstrsMap.size() != 0) throw new AssertionError();
    }
}
