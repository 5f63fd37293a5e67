/*
 * Reads a content-package XML document with SAX and collects each element's attributes into a
 * shared map that subclasses read from as they build package data. The constructor indexes the
 * package's existing items by id, and init then feeds the stream through a parser with this
 * handler as the content handler. During parsing, startElement checks the root element against the
 * subclass type and records attribute maps keyed by element name. Subclasses then call the get and
 * set helpers, each of which removes its element's entry so it is consumed once. An empty map
 * after that shows every recorded element was handled.
 */
package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.contentpackage.IClientServerFile;
import com.seldevia.ucf.client.contentpackage.IContentPackage;
import com.seldevia.ucf.client.contentpackage.IContentPackageFactory;
import com.seldevia.ucf.client.contentpackage.IContentPackageItem;
import com.seldevia.ucf.client.contentpackage.IDataValue;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.contentpackage.impl.PackageConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.ParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

abstract class PackageFileHandler extends DefaultHandler
{

    /**
     * Each item the package returns must be an IContentPackageItemInternal, or the cast throws
     * ClassCastException; if two items share an id, the later one replaces the earlier in the
     * index.
     */
    protected PackageFileHandler(IContentPackage pkg)
    {
        m_currInstrsMap = new HashMap();
        m_idToItemMap = new HashMap();
        
        IContentPackageItemInternal pkgItem = null;
        
        for(Iterator item_itr = pkg.getItems(); item_itr.hasNext(); ) 
        {
            pkgItem = (IContentPackageItemInternal)item_itr.next();
            
            m_idToItemMap.put(pkgItem.getId(), pkgItem);
        }
    }

    /**
     * Parser, SAX and I/O failures are all wrapped in UCFException. The stream is closed in every
     * case, so callers must not reuse it; a failure while closing is only logged.
     */
    protected void init(InputStream in, PackageFileHandler pfh)
            throws UCFException
    {
        try
        {
            XMLReader parser = ParserFactory.newSAXParser();
            parser.setContentHandler(this);
            InputSource source = new InputSource(in);
            parser.parse(source);
        }
        catch(ParserConfigurationException e)
        {
            throw new UCFException(e);
        }
        catch(SAXException e)
        {
            throw new UCFException(e);
        }
        catch(IOException e)
        {
            throw new UCFException(e);
        }
        finally
        {
            try
            {
                if(in != null)
                {
                    in.close();
                }
            }
            catch(IOException e)
            {
                ClientFactory.getLogger().warn(this,
                        "Error in closing stream", null, e);
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attrs)
            throws SAXException
    {
        // Interning makes the == comparisons below match equal element names, provided the
        // PackageConstants names are interned as string literals are.
        qName = qName.intern();

        // The first element must be the root element expected by the handler type
        if(m_rootElement == null)
        {
            // Only the first element is checked, since m_rootElement is set right after. A handler
            // that is none of the four types accepts any root name.
            if(this instanceof ImportPackageFileHandler_5_3_0)
            {
                if(qName != PackageConstants.ELEM_IMPORT_PKG)
                {
                    String[] args = new String[] {
                            PackageConstants.ELEM_IMPORT_PKG, qName };
                    throw new UCFRuntimeException("UCF_E_INVALID_ROOT_ELEMENT", args);
                }
            }
            else if(this instanceof ExportPackageFileHandler_5_3_0)
            {
                if(qName != PackageConstants.ELEM_EXPORT_PKG)
                {
                    String[] args = new String[] {
                            PackageConstants.ELEM_EXPORT_PKG, qName };
                    throw new UCFRuntimeException("UCF_E_INVALID_ROOT_ELEMENT", args);
                }
            }
            else if(this instanceof CheckinPackageFileHandler_5_3_0)
            {
                if(qName != PackageConstants.ELEM_CHECKIN_PKG)
                {
                    String[] args = new String[] {
                            PackageConstants.ELEM_CHECKIN_PKG, qName };
                    throw new UCFRuntimeException("UCF_E_INVALID_ROOT_ELEMENT", args);
                }
            }
            else if(this instanceof CheckoutPackageFileHandler_5_3_0)
            {
                if(qName != PackageConstants.ELEM_CHECKOUT_PKG)
                {
                    String[] args = new String[] {
                            PackageConstants.ELEM_CHECKOUT_PKG, qName };
                    throw new UCFRuntimeException("UCF_E_INVALID_ROOT_ELEMENT", args);
                }
            }

            m_rootElement = qName;
        }

        // Elements without attributes leave no entry, so the getters treat them as absent.
        if(attrs != null && attrs.getLength() > 0)
        {
            int len = attrs.getLength();
            HashMap attrMap = new HashMap(len);

            for(int i=0; i<len; i++)
            {
                String val = attrs.getValue(i);

                attrMap.put(attrs.getQName(i), val);
            }

            // These four element names may repeat within one instruction, so their attribute maps
            // are queued in document order. For any other name a later occurrence replaces the
            // earlier map.
            if(qName == PackageConstants.ELEM_SINGLE_ATTR
                || qName == PackageConstants.ELEM_REPEATING_ATTR
                || qName == PackageConstants.ELEM_PROPERTY
                || qName == PackageConstants.ELEM_VAR)
            {
                // Allows for multiple values
                LinkedList values = (LinkedList)m_currInstrsMap.get(qName);

                if(values == null)
                {
                    values = new LinkedList();
                    m_currInstrsMap.put(qName, values);
                }

                values.addLast(attrMap);
            }
            else
            {
                m_currInstrsMap.put(qName, attrMap);
            }
        }
    }

    protected String getItemId()
    {
        // The item element is required: if none was recorded this throws NullPointerException
        // rather than returning null.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_ITEM);

        if(attrMap != null)
        {
            return (String)attrMap.get(PackageConstants.ATTR_ID);
        }
        else
        {
            throw new NullPointerException();
        }
    }

    protected String getParentItemId()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_PARENT_ITEM);

        return (attrMap == null) ?
                null : (String)attrMap.get(PackageConstants.ATTR_ID);
    }

    protected void setProperties(IContentPackage pkg)
    {
        // Removing the list consumes every recorded property at once. Each one's type code goes
        // through getDataValue, so a missing or non-numeric type attribute fails there.
        LinkedList values = (LinkedList)m_currInstrsMap.remove(PackageConstants.ELEM_PROPERTY);
        
        if(values != null)
        {
            HashMap attrMap = null;
            
            for(Iterator property_itr = values.iterator(); property_itr.hasNext();)
            {
                attrMap = (HashMap)property_itr.next();
                
                String propName = (String)attrMap.get(PackageConstants.ATTR_NAME);
                String typeStr = (String)attrMap.get(PackageConstants.ATTR_TYPE);
                String value = (String)attrMap.get(PackageConstants.ATTR_VALUE); 
                
                IDataValue dataValue = getDataValue(typeStr, value);
                
                pkg.setProperty(propName, dataValue);
            }
        }
    }

    protected void setProperties(IContentPackageItem item)
    {
        // Does the same as the package overload but applies the properties to the given item.
        LinkedList values = (LinkedList)m_currInstrsMap.remove(PackageConstants.ELEM_PROPERTY);
        
        if(values != null)
        {
            HashMap attrMap = null;
            
            for(Iterator property_itr = values.iterator(); property_itr.hasNext();)
            {
                attrMap = (HashMap)property_itr.next();
                
                String propName = (String)attrMap.get(PackageConstants.ATTR_NAME);
                String typeStr = (String)attrMap.get(PackageConstants.ATTR_TYPE);
                String value = (String)attrMap.get(PackageConstants.ATTR_VALUE); 
                
                IDataValue dataValue = getDataValue(typeStr, value);
                
                item.setProperty(propName, dataValue);
            }
        }
    }
    
    protected String getObjectId()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_OBJECT_ID);

        return (attrMap == null) ? 
                null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }

    protected IClientServerFile getFilePath()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_FILE_PATH);

        return getClientServerFile(attrMap);
    }

    protected String getFormat()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_FORMAT);

        return (attrMap == null) ? null : (String)attrMap.get(PackageConstants.ATTR_VALUE);
    }
    
    protected int getContentPageNumber()
    {
        // Missing elements yield 0. A present element whose value attribute is not an integer
        // throws NumberFormatException.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_CONTENT_PAGE_NUMBER);
        
        return (attrMap == null) ? 0 : 
                Integer.parseInt((String)attrMap.get(PackageConstants.ATTR_VALUE));
    }

    protected IClientServerFile getMacResourceFile()
    {
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_MAC_RES_FILE_PATH);

        return getClientServerFile(attrMap);
    }
    
    protected int getMacResourceForkOption()
    {
        // Like getContentPageNumber, this defaults to 0 when the element is absent.
        HashMap attrMap = (HashMap)m_currInstrsMap.remove(PackageConstants.ELEM_MAC_RES_FORK_OPTION);
        
        return (attrMap == null) ? 0 : 
            Integer.parseInt((String)attrMap.get(PackageConstants.ATTR_VALUE));
    }
    
    protected IDataValue getDataValue(String typeStr, String value)
    {
        // A null or non-numeric type string throws NumberFormatException before any type code is
        // checked.
        return getDataValue(Integer.parseInt(typeStr), value);
    }

    protected IDataValue getDataValue(int type, String value)
    {
        // -1 means no value; the other accepted codes are passed on to the factory
        switch(type)
        {
            // A type code of NO_DATA_VALUE_TYPE yields null rather than a data value, so callers
            // may receive null.
            case PackageConstants.NO_DATA_VALUE_TYPE:
                return null;

            case IDataValue.BOOLEAN_TYPE:
            case IDataValue.INTEGER_TYPE:
            case IDataValue.STRING_TYPE:
            case IDataValue.DATE_TIME_TYPE:
            case IDataValue.DOUBLE_TYPE:
            {
                IContentPackageFactory f = ContentPackageFactory.getInstance();
                return f.newDataValue(value, type);
            }

            default:
            {
                // Any other code is rejected with an empty argument array.
                String[] args = new String[0];
                throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", args);
            }
        }
    }

    protected boolean stringToBoolean(String booleanValue)
    {
        // Interning lets the identity test work against the constant; a null argument throws
        // NullPointerException.
        return booleanValue.intern() == PackageConstants.BOOLEAN_TRUE;
    }

    protected Calendar stringToCalendar(String calValue)
    {
        Calendar c = Calendar.getInstance();

        try
        {
            // The text must follow yyyyMMddHHmmss, meaning fourteen digits: a four-digit year,
            // then month, day, hour, minute and second at two digits each. A parse failure is
            // rethrown as an unchecked UCFRuntimeException.
            Date date = DateTimeUtils.parseStringToDate(calValue,
                    "yyyyMMddHHmmss", null);
            c.setTime(date);
        }
        catch(ParseException e)
        {
            throw new UCFRuntimeException(e);
        }

        return c;
    }

    protected List getRepeatingValues(HashMap attrMap)
    {
        // Entries are removed from the caller's map as they are read, so the map no longer holds
        // the count or the numbered values afterwards.
        int count = Integer.parseInt((String)attrMap.remove(PackageConstants.ATTR_COUNT));

        if(count == 0)
        {
            // For a count of zero this returns the shared immutable empty list, so callers must
            // not add to it.
            return Collections.EMPTY_LIST;
        }

        List list = new ArrayList(count);
        // Value attributes are numbered from 1. For example, a count of "2" reads ATTR_VALUE + "1"
        // and then ATTR_VALUE + "2". A missing numbered attribute adds null at its position.
        for (int i=1; i<=count; i++)
        {
            list.add(attrMap.remove(PackageConstants.ATTR_VALUE + i));
        }

        return list;
    }

    protected IClientServerFile getClientServerFile(HashMap attrMap)
    {
        IContentPackageFactory f = null;
        IClientServerFile csFile = null;

        // When the element was absent this returns null and does not create a file object.
        if(attrMap != null)
        {
            f = ContentPackageFactory.getInstance();
            csFile = f.newClientServerFile();

            String clientFilePath = (String)attrMap.get(PackageConstants.ATTR_CLIENT);
            if(clientFilePath != null)
            {
                csFile.setClientFilePath(clientFilePath);
            }

            String serverFilePath = (String)attrMap.get(PackageConstants.ATTR_SERVER);
            if(serverFilePath != null)
            {
                csFile.setServerFilePath(serverFilePath);
            }
            
            // The is-directory attribute must be present, since stringToBoolean throws on null.
            // Any value other than BOOLEAN_TRUE gives false.
            boolean isDirectory= stringToBoolean((String)attrMap.get(
                    PackageConstants.ATTR_IS_DIRECTORY));
            csFile.setIsDirectory(isDirectory);
        }

        return csFile;
    }

    protected void assertCurrInstrsMapIsEmpty()
    {
        // Any entry still here is an element that no getter consumed. The AssertionError is thrown
        // explicitly, so it does not depend on assertions being enabled.
        if(m_currInstrsMap.size() != 0)
        {
            throw new AssertionError();
        }
    }

    /**
     * Maps each interned element name to its attribute map, which maps attribute qName to value.
     * For the four repeatable elements the value is a LinkedList of such maps instead.
     */
    protected HashMap m_currInstrsMap = null;

    /**
     * Filled once in the constructor from the package's items and keyed by item id.
     */
    protected HashMap m_idToItemMap = null;
    
    /**
     * Stays null until the first element arrives, then holds that element's name so the root check
     * runs only once.
     */
    private String m_rootElement = null;

}
