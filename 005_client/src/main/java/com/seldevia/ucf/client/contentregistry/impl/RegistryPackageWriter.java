package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.IInlineDescendantItem;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.impl.DateTimeUtils;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * An helper class that is used to write the contents of a registry to an XML
 * file (registry package XML format).
 */
public class RegistryPackageWriter {
	/**
	 * Creates a new <code>RegistryPackageWriter</code> object.
	 * 
	 * @param outputFile  the file to write the registry XML package to
	 */
	public RegistryPackageWriter(File outputFile) {
		m_outputFile = outputFile;
	}

	/**
	 * Writes contents of the registry to the file specified in the
	 * constructor. The registry contents are then filtered to only those
	 * categories listed by the <code>categories</code> param. XML is
	 * formatted using the registry package XML format conventions.
	 * 
	 * @param service		a registry service instance
	 * @param categories	the categories to include from the registry
	 * @throws RegistryException when the registry cannot be written to the XML package file
	 */
	public void writePackage(IRegistryService service, String[] categories)
			throws RegistryException {
		writePackage(service, categories,
				RegistryConstants.ELEM_REGISTRY_PACKAGE);
	}

	/**
	 * Writes a single registry item as the <c>item</c> elements child to the
	 * category element identified by the item's category and writes the result
	 * to the XML file specified in the constructor. XML is formatted using the
	 * registry package XML format conventions.
	 * 
	 * @param service		a registry service instance
	 * @param regItem		a registry item
	 * @param rootElem		name of the root element to be used in the XML file
	 * 
	 * @throws RegistryException when the registry cannot be written to the XML package file
	 */
	public void writePackage(IRegistryService service, IRegistryItem regItem,
			String rootElem) throws RegistryException {
		writePackage(service, (Iterator) null, regItem, rootElem);
	}

	/**
	 * Writes contents of the registry to the file specified in the
	 * constructor. The registry contents are then filtered to only those
	 * categories listed by the <code>categories</code> param. XML is
	 * formatted using the registry package XML format conventions.
	 * 
	 * @param service		a registry service instance
	 * @param categories	the categories to include from the registry
	 * @param rootElem		name of the root element to be used in the XML file
	 * 
	 * @throws RegistryException when the registry cannot be written to the XML package file
	 */
	public void writePackage(IRegistryService service, String[] categories,
			String rootElem) throws RegistryException {
		// Arrays.asList throws NullPointerException when categories is null. The order of the
		// array is the order of the category elements in the file.
		Iterator it = Arrays.asList(categories).iterator();
		writePackage(service, it, null, rootElem);
	}

	/**
	 * Writes contents of the registry to the file specified in the
	 * constructor. If <code>categories</code> are specified (and
	 * <code>regItem</code> is null), the registry contents are filtered to
	 * only those categories listed. Xml is formatted using registry package
	 * XML format conventions. If <code>regItem</code> is specified (and
	 * <code>categories</code> is null), a single item (the one specified by
	 * <code>regItem</code>) is written to the XML - it will be the only child
	 * element of the category element identified by the
	 * <code>regItem's</code> category.
	 * 
	 * @param service			a registry service instance
	 * @param categories		the categories to include from the registry
	 * @param regItem			a registry item - if this parameter is not null and if
	 * 							<c>categories</c> is null, the only registry item written to 
	 * 							registry package file is the one specified by this parameter;
	 * 							it will be written as the only child element of the
	 * 							category element named by the item's category
	 * @param rootElem			the name of the root element to be used in the XML file
	 * @throws RegistryException when the registry cannot be written to the XML package file
	 */
	private void writePackage(IRegistryService service, Iterator categories,
			IRegistryItem regItem, String rootElem)
			throws RegistryException {
		try {
			// The service and writer are kept in fields so the helper methods can reach them. One
			// instance therefore supports only one write at a time.
			m_service = service;

			// Assigned inside the try so that, if opening the file fails, m_writer is still null
			// and the finally block skips close.
			m_writer = new XMLWriter(m_outputFile);
			m_writer.startDocument();

			m_writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0,
					UCFConstants.VERSION_5_3_0);
			// Every category or item element is nested inside this root, and the root is closed
			// before the document ends.
			m_writer.writeStartElement(rootElem);

			// Only one mode runs, chosen by which of regItem and categories is non-null. If both
			// are null, or both are set, the file holds only an empty root element.
			if (regItem == null && categories != null) {
				writeCategories(categories);
			} else if (regItem != null && categories == null) {
				writeSingleRegItem(regItem);
			}
			m_writer.writeEndElement(rootElem);

			m_writer.endDocument();
		} catch (UCFException e) {
			throw new RegistryException(e);
		} finally {
			try {
				if (m_writer != null) {
					m_writer.close();
				}
			} catch (UCFException e) {
				throw new RegistryException(e);
			}
			// The fields are cleared even when writing fails, so no later call sees a stale
			// service or a closed writer.
			m_service = null;
			m_writer = null;
		}
	}

	private void writeCategories(Iterator categories)
			throws RegistryException {
		String category = null;
		while (categories.hasNext()) {
			category = (String) categories.next();
			m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY,
					RegistryConstants.ATTR_NAME, category);

			// The built-in category names get their own layouts. Any other name, including unknown
			// ones, is written with the generic property layout. A null category name throws
			// NullPointerException here.
			if (category.equals(RegistryConstants.CATEGORY_VIEWED_FILES)) {
				writeViewedItems();
			} else if (category
					.equals(RegistryConstants.CATEGORY_WORKING_FILES)) {
				writeCheckedOutItems();
			} else if (category.equals(RegistryConstants.CATEGORY_LOCAL_FILES)) {
				writeLocalItems();
			} else if (category
					.equals(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)) {
				writeAppSupportDocItems();
			} else if (category
					.equals(RegistryConstants.CATEGORY_INLINE_DESCENDANTS)) {
				writeInlineDescendantItems();
			} else {
				writeCustomCategoryItems(category);
			}
			m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
		}
	}

	private void writeSingleRegItem(IRegistryItem regItem) {
		// The item's own category picks the layout, and the item is cast to the matching
		// interface. The item's runtime type must fit its category, or the cast throws
		// ClassCastException.
		String category = regItem.getCategory();
		m_writer.writeStartElement(RegistryConstants.ELEM_CATEGORY,
				RegistryConstants.ATTR_NAME, category);

		if (category.equals(RegistryConstants.CATEGORY_VIEWED_FILES)) {
			writeViewedItem((IRegistryContentItem) regItem);
		} else if (category.equals(RegistryConstants.CATEGORY_WORKING_FILES)) {
			writeCheckedOutItem((IRegistryContentItem) regItem);
		} else if (category.equals(RegistryConstants.CATEGORY_LOCAL_FILES)) {
			writeLocalItem((IRegistryContentItem) regItem);
		} else if (category.equals(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)) {
			writeAppSupportDocItem((IAppSupportDocItem) regItem);
		} else if (category
				.equals(RegistryConstants.CATEGORY_INLINE_DESCENDANTS)) {
			writeInlineDescendantItem((IInlineDescendantItem) regItem);
		} else {
			writeCustomCategoryItem(regItem);
		}
		m_writer.writeEndElement(RegistryConstants.ELEM_CATEGORY);
	}

	private void writeViewedItems() throws RegistryException {
		Iterator items = m_service
				.getRegistryItems(RegistryConstants.CATEGORY_VIEWED_FILES);
		while (items.hasNext()) {
			IRegistryContentItem item = (IRegistryContentItem) items.next();
			writeViewedItem(item);
		}
	}

	private void writeViewedItem(IRegistryContentItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		// Viewed items write their checksum and content identifier before the common properties,
		// so these appear first in the item element.
		long checksum = item.getChecksum();
		writeProperty("Checksum", Long
				.toString(checksum));
		writeProperty(RegistryConstants.VALUE_CONTENT_INDENTIFIER, item
				.getContentIdentifier());
		writeProperties(item);

		// The count is taken before the iterator so the repeating property states how many
		// alternate paths follow.
		int alternateFilePathsCount = item.getAlternateFilePathsCount();
		Iterator alternateFilePaths = item.getAlternateFilePaths();
		writeRepeatingProperty(RegistryConstants.KEY_NAME_ALT_FILE_PATHS,
				alternateFilePathsCount, alternateFilePaths);
		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeCheckedOutItems() throws RegistryException {
		Iterator items = m_service
				.getRegistryItems(RegistryConstants.CATEGORY_WORKING_FILES);
		while (items.hasNext()) {
			IRegistryContentItem item = (IRegistryContentItem) items.next();
			writeCheckedOutItem(item);
		}
	}

	private void writeCheckedOutItem(IRegistryContentItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		writeProperties(item);

		int sharedByDocumentIdsCount = item.getSharedByDocumentIdsCount();
		Iterator sharedByDocumentIds = item.getSharedByDocumentIds();
		writeRepeatingProperty(RegistryConstants.ATTR_NAME_SHARED_DOC_ID,
				sharedByDocumentIdsCount, sharedByDocumentIds);
		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeLocalItems() throws RegistryException {
		Iterator items = m_service
				.getRegistryItems(RegistryConstants.CATEGORY_LOCAL_FILES);
		while (items.hasNext()) {
			IRegistryContentItem item = (IRegistryContentItem) items.next();
			writeLocalItem(item);
		}
	}

	private void writeLocalItem(IRegistryContentItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		writeProperties(item);
		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeAppSupportDocItems() throws RegistryException {
		Iterator items = m_service
				.getRegistryItems(RegistryConstants.CATEGORY_APP_SUPPORT_DOCS);
		while (items.hasNext()) {
			IAppSupportDocItem item = (IAppSupportDocItem) items.next();
			writeAppSupportDocItem(item);
		}
	}

	private void writeAppSupportDocItem(IAppSupportDocItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
		writeProperty(RegistryConstants.VALUE_NAME_DOCBASE_NAME, item
				.getDocbaseName());
		writeProperty(RegistryConstants.VALUE_NAME_USER, item.getDocbaseUser());
		writeProperty(RegistryConstants.KEY_NAME_XML_APP_NAME, item
				.getApplicationName());
		writeProperty(RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());

		// The version stamp and checksum are written as decimal strings.
		int vStamp = item.getVStamp();
		writeProperty(RegistryConstants.VALUE_NAME_V_STAMP, Integer
				.toString(vStamp));
		writeProperty("Checksum", Long.toString(item
				.getChecksum()));

		// Application support documents always carry a modified property, taken from
		// getLastModified rather than from the property keys.
		Calendar lastModified = item.getLastModified();
		writeLastModified(lastModified);

		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeInlineDescendantItems() throws RegistryException {
		Iterator items = m_service
				.getRegistryItems(RegistryConstants.CATEGORY_INLINE_DESCENDANTS);
		while (items.hasNext()) {
			IInlineDescendantItem item = (IInlineDescendantItem) items.next();
			writeInlineDescendantItem(item);
		}
	}

	private void writeInlineDescendantItem(IInlineDescendantItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
		writeProperty(RegistryConstants.KEY_NAME_ROOT_ID, item.getRootId());

		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeCustomCategoryItems(String category)
			throws RegistryException {
		// Custom categories are read by name from the service, and each item uses only the generic
		// property layout.
		Iterator items = m_service.getRegistryItems(category);
		while (items.hasNext()) {
			IRegistryItem item = (IRegistryItem) items.next();
			writeCustomCategoryItem(item);
		}
	}

	private void writeCustomCategoryItem(IRegistryItem item) {
		m_writer.writeStartElement(RegistryConstants.ELEM_ITEM);

		writeProperties(item);
		m_writer.writeEndElement(RegistryConstants.ELEM_ITEM);
	}

	private void writeProperties(IRegistryItem item) {
		// These five fixed properties are written before the item's own property keys. A stored
		// key with the same name would produce a second property element.
		writeProperty(RegistryConstants.KEY_NAME_OBJECT_ID, item.getObjectId());
		writeProperty(RegistryConstants.VALUE_NAME_OBJECT_NAME, item.getObjectName());
		writeProperty(RegistryConstants.VALUE_NAME_OBJECT_TYPE, item.getObjectType());
		writeProperty(RegistryConstants.VALUE_NAME_FILE_NAME, item.getFilePath());

		int vStamp = item.getVStamp();
		writeProperty(RegistryConstants.VALUE_NAME_V_STAMP, Integer
				.toString(vStamp));

		Iterator properties = item.getPropertyKeys();
		while (properties.hasNext()) {
			String propertyName = (String) properties.next();
			// The modified property is not copied as a raw string. Content items write it from
			// getLastModified in the fixed timestamp format. Other item types fall through and
			// write the stored value as it is.
			if (RegistryConstants.VALUE_NAME_MODIFIED.equals(propertyName)
					&& (item instanceof IRegistryContentItem)) {
				IRegistryContentItem item1 = (IRegistryContentItem) item;
				Calendar lastModified = item1.getLastModified();
				writeLastModified(lastModified);
			} else {
				writeProperty(propertyName, item.getProperty(propertyName));
			}
		}
		// Repeating properties come after all single-valued ones, each as one property element
		// that carries all its values as attributes.
		Iterator repeatingProperties = item.getRepeatingPropertyKeys();
		while (repeatingProperties.hasNext()) {
			String propertyName = (String) repeatingProperties.next();
			int repeatingPropertyCount = item
					.getRepeatingPropertyCount(propertyName);
			Iterator repeatingProperty = item.getRepeatingProperty(propertyName);

			writeRepeatingProperty(propertyName, repeatingPropertyCount,
					repeatingProperty);
		}
	}

	private void writeProperty(String name, String value) {
		// The value order must match PROPERTY_ATTR_NAMES: the name first, then the value.
		String[] attrValues = { name, value };
		m_writer.writeStartAndEndElement(RegistryConstants.ELEM_PROPERTY,
				PROPERTY_ATTR_NAMES, attrValues);
	}

	private void writeRepeatingProperty(String name, int count,
			Iterator stringValues) {
		// for each attribute, record name and an attribute value
		String[] attrNames = new String[count + 3];
		attrNames[0] = RegistryConstants.ATTR_NAME;
		attrNames[1] = RegistryConstants.ATTR_REPEATING;
		attrNames[2] = RegistryConstants.ATTR_COUNT;

		String[] attrValues = new String[count + 3];
		attrValues[0] = name;
		attrValues[1] = RegistryConstants.ATTR_REPEATING_VALUE_TRUE;
		attrValues[2] = Integer.toString(count);

		// Slots 0 to 2 hold the fixed attributes, so the values start at index 3 and are numbered
		// from 1. For example, count 2 with values "a" and "b" produces attributes name,
		// repeating, count, value1="a", value2="b".
		int i = 3;
		// The name array and the value array stay parallel, so the attribute at index i is written
		// with value i.
		for (int j = 1; stringValues.hasNext(); j++) {
			attrNames[i] = RegistryConstants.ATTR_VALUE + j;
			attrValues[i] = (String) stringValues.next();
			i++;
		}

		m_writer.writeStartAndEndElement(RegistryConstants.ELEM_PROPERTY,
				attrNames, attrValues);
	}

	private void writeLastModified(Calendar lastModified) {
		String name = RegistryConstants.VALUE_NAME_MODIFIED;
		String value = null;
		// A null calendar still writes the modified property, but with a null value.
		if (lastModified != null) {
			long timeInMillis = lastModified.getTimeInMillis();
			// This produces a 14-digit timestamp running from year to seconds, with no separators
			// and no time zone marker.
			String pattern = "yyyyMMddHHmmss";
			// A null locale is passed through to DateTimeUtils as it is.
			Locale locale = null;
			value = DateTimeUtils.formatTime(timeInMillis, pattern, locale);
		}
		writeProperty(name, value);
	}

	/**
	 * The target file is fixed at construction, so each writePackage call writes to this same
	 * file.
	 */
	File m_outputFile = null;

	// values used while writing export XML - set in writePackage and reset to
	// null once writing is finished
	private IRegistryService m_service = null;

	private XMLWriter m_writer = null;

	/**
	 * This is shared by every single-valued property element. Its order matches the value array
	 * built in writeProperty.
	 */
	private static final String[] PROPERTY_ATTR_NAMES = {
			RegistryConstants.ATTR_NAME, RegistryConstants.ATTR_VALUE };
}
