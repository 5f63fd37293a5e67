package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers that read a registry package, the XML the client's
 * RegistryPackageWriter writes: category elements (attribute name) holding item elements, each
 * item a list of property elements, either
 * <code>&lt;property name="..." value="..."/&gt;</code> or, for a repeating value,
 * <code>&lt;property name="..." repeating="true" count="N" value1="..." ... valueN="..."/&gt;</code>.
 * <p>
 * A subclass gathers the properties of the current item with handlePropertyElement (starting each
 * item with clearPropertiesMap), takes out the properties that identify the item with
 * removeProperty, creates the item through the registry service and hands it to the populate
 * method of its category, which sets everything else that was gathered.
 */
public abstract class RegistryFileHandler extends DefaultHandler
{
    /**
     * Format of the modified time in a package, as RegistryPackageWriter writes it.
     */
    private static final String PACKAGE_DATE_FORMAT = "yyyyMMddHHmmss";

    /**
     * Name of the category element being read, or null outside a category.
     */
    protected String m_currCategory = null;

    /**
     * Properties of the current item by name, in document order: a String for a single value, a
     * String[] for a repeating one.
     */
    private Map<String, Object> m_properties = new LinkedHashMap<String, Object>();

    /**
     * Records the property element. A later property with the same name replaces an earlier one;
     * an element without a name is ignored.
     */
    protected void handlePropertyElement(Attributes attrs)
    {
        String name = attrs.getValue(RegistryConstants.ATTR_NAME);
        if (name == null)
        {
            return;
        }
        // Only the exact ATTR_REPEATING_VALUE_TRUE value makes a property repeating; any other
        // value, or none, gives a single value.
        if (RegistryConstants.ATTR_REPEATING_VALUE_TRUE.equals(attrs.getValue(RegistryConstants.ATTR_REPEATING)))
        {
            m_properties.put(name, getRepeatingValues(attrs));
        }
        else
        {
            // A property without a value attribute is kept with a null value and still reaches
            // setProperty.
            m_properties.put(name, attrs.getValue(RegistryConstants.ATTR_VALUE));
        }
    }

    // Values are value1 to valueN. Without a readable count, the numbered values present are taken.
    private String[] getRepeatingValues(Attributes attrs)
    {
        // -1 means no usable count: the attribute is missing or not a number. A negative count is
        // treated the same way.
        int count = -1;
        String countValue = attrs.getValue(RegistryConstants.ATTR_COUNT);
        if (countValue != null)
        {
            try
            {
                count = Integer.parseInt(countValue.trim());
            }
            catch (NumberFormatException e)
            {
                count = -1;
            }
        }
        // Counting stops at the first missing number: with value1, value2 and value4 present, the
        // result has 2 values.
        if (count < 0)
        {
            count = 0;
            while (attrs.getValue(RegistryConstants.ATTR_VALUE + (count + 1)) != null)
            {
                count++;
            }
        }
        // A count larger than the values present leaves nulls: count="3" with only value1 gives
        // [value1, null, null]. A count of 0 gives an empty array.
        String[] values = new String[count];
        for (int i = 0; i < count; i++)
        {
            values[i] = attrs.getValue(RegistryConstants.ATTR_VALUE + (i + 1));
        }
        return values;
    }

    /**
     * Forgets the properties gathered so far; called at the start of each item.
     */
    protected void clearPropertiesMap()
    {
        m_properties.clear();
    }

    /**
     * Removes a single-valued property and returns its value, or null if there is no such
     * property. A repeating property of that name is left in place and null is returned.
     */
    protected final String removeProperty(String propertyName)
    {
        Object value = m_properties.get(propertyName);
        // A repeating value stays in the map, so it reaches setRepeatingProperty in
        // populateGenericRegistryItem.
        if (value instanceof String[])
        {
            return null;
        }
        m_properties.remove(propertyName);
        return (String) value;
    }

    /**
     * This takes only a String[]. A single value of the same name stays for setProperty.
     */
    private String[] removeRepeatingProperty(String propertyName)
    {
        Object value = m_properties.get(propertyName);
        if (value instanceof String[])
        {
            m_properties.remove(propertyName);
            return (String[]) value;
        }
        return null;
    }

    /**
     * Sets checksum, content identifier and alternate file paths, then the common content item
     * properties.
     */
    protected void populateViewedItem(IRegistryContentItem item) throws RegistryException
    {
        // An unparsable checksum fails the whole item with a RegistryException; an empty one is
        // skipped.
        String checksum = emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_CHECKSUM));
        if (checksum != null)
        {
            item.setChecksum(parseLong(checksum));
        }
        String contentIdentifier = emptyToNull(removeProperty(RegistryConstants.VALUE_CONTENT_INDENTIFIER));
        if (contentIdentifier != null)
        {
            item.setContentIdentifier(contentIdentifier);
        }
        String[] alternateFilePaths = removeRepeatingProperty(RegistryConstants.KEY_NAME_ALT_FILE_PATHS);
        if (alternateFilePaths != null)
        {
            item.setAlternateFilePaths(alternateFilePaths);
        }
        // The specific properties are removed before this call, so they are not passed to
        // setProperty a second time.
        populateContentItem(item);
    }

    /**
     * Sets the ids of the documents sharing the item, then the common content item properties.
     */
    protected void populateWorkingItem(IRegistryContentItem item) throws RegistryException
    {
        String[] sharedByDocumentIds = removeRepeatingProperty(RegistryConstants.ATTR_NAME_SHARED_DOC_ID);
        if (sharedByDocumentIds != null)
        {
            item.setSharedByDocumentIds(sharedByDocumentIds);
        }
        populateContentItem(item);
    }

    /**
     * A local item has nothing beyond the common content item properties.
     */
    protected void populateLocalItem(IRegistryContentItem item) throws RegistryException
    {
        populateContentItem(item);
    }

    /**
     * Sets file path, vStamp, checksum and modified time. The docbase name, user, application name
     * and object id were taken out by the subclass to create the item.
     */
    protected void populateAppSupportDoc(IAppSupportDocItem item) throws RegistryException
    {
        String checksum = emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_CHECKSUM));
        if (checksum != null)
        {
            item.setChecksum(parseLong(checksum));
        }
        String modified = emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_MODIFIED));
        if (modified != null)
        {
            item.setLastModified(parseModified(modified));
        }
        populateGenericRegistryItem(item);
    }

    /**
     * Sets the root id when it is not empty, then the generic properties.
     */
    protected void populateInlineDescendant(IInlineDescendantItem item) throws RegistryException
    {
        String rootId = emptyToNull(removeProperty(RegistryConstants.KEY_NAME_ROOT_ID));
        if (rootId != null)
        {
            item.setRootId(rootId);
        }
        populateGenericRegistryItem(item);
    }

    /**
     * Sets object name, object type, file path and vStamp when present, then every remaining
     * property: single values with setProperty, repeating ones with setRepeatingProperty. The
     * writer writes a null value as an empty one, so the empty name, type and path are read back
     * as null.
     */
    protected void populateGenericRegistryItem(IRegistryItem item) throws RegistryException
    {
        // The object id is the item's key, not one of its properties.
        removeProperty(RegistryConstants.KEY_NAME_OBJECT_ID);

        // These are set only when the property is present. An absent property leaves the item's
        // value as it is; an empty one sets null.
        if (m_properties.containsKey(RegistryConstants.VALUE_NAME_OBJECT_NAME))
        {
            item.setObjectName(emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_OBJECT_NAME)));
        }
        if (m_properties.containsKey(RegistryConstants.VALUE_NAME_OBJECT_TYPE))
        {
            item.setObjectType(emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_OBJECT_TYPE)));
        }
        if (m_properties.containsKey(RegistryConstants.VALUE_NAME_FILE_NAME))
        {
            item.setFilePath(emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_FILE_NAME)));
        }
        String vStamp = emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_V_STAMP));
        if (vStamp != null)
        {
            try
            {
                // The value is trimmed. A value that is not an int fails the item with a
                // RegistryException.
                item.setVStamp(Integer.parseInt(vStamp.trim()));
            }
            catch (NumberFormatException e)
            {
                throw new RegistryException(e);
            }
        }

        // Everything still in the map reaches the item under its own name, in document order.
        for (Iterator it = m_properties.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String[])
            {
                item.setRepeatingProperty(name, (String[]) value);
            }
            else
            {
                item.setProperty(name, (String) value);
            }
        }
        // The map is always empty after an item is populated, so leftovers never carry over to the
        // next item.
        m_properties.clear();
    }

    // The modified time of a content item is written in the package format; it is set through
    // setLastModified, which stores it in the registry's own format.
    private void populateContentItem(IRegistryContentItem item) throws RegistryException
    {
        String modified = emptyToNull(removeProperty(RegistryConstants.VALUE_NAME_MODIFIED));
        if (modified != null)
        {
            item.setLastModified(parseModified(modified));
        }
        populateGenericRegistryItem(item);
    }

    /**
     * The value is trimmed and must match the 14-digit package format.
     */
    private Calendar parseModified(String value) throws RegistryException
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateTimeUtils.parseStringToDate(value.trim(), PACKAGE_DATE_FORMAT, null));
            return calendar;
        }
        catch (ParseException e)
        {
            // The untrimmed value is the message argument.
            throw new RegistryException("UCF_E_INVALID_DATE_FROMAT", new String[] { value });
        }
    }

    private long parseLong(String value) throws RegistryException
    {
        try
        {
            return Long.parseLong(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw new RegistryException(e);
        }
    }

    private static String emptyToNull(String value)
    {
        // Only the empty string maps to null. Whitespace is kept.
        return (value == null || value.length() == 0) ? null : value;
    }
}
