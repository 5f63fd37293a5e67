package com.seldevia.ucf.client.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;

class IniFileRegistryWriter implements IFileRegistryWriter {

	private void writeKeys(BufferedWriter writer, IRegistryItem item)
			throws IOException {
		String key = RegistryConstants.VALUE_NAME_OBJECT_NAME;
		String value = item.getObjectName();
		writeKey(writer, key, value);
		key = RegistryConstants.VALUE_NAME_TYPE;
		value = item.getObjectType();
		writeKey(writer, key, value);
		key = RegistryConstants.VALUE_NAME_FILE_NAME;
		value = item.getFilePath();
		writeKey(writer, key, value);
		// Fixed keys come first in this order: object name, type, file name, then the optional
		// vstamp.
		writeVStampKey(writer, item);
		String propKey = null;
		String propValue = null;
		String tmp = null;
		String key_title = RegistryConstants.VALUE_NAME_TITLE;
		Iterator It = item.getPropertyKeys();
		while (It.hasNext()) {
			tmp = (String) It.next();
			tmp = tmp.intern();
			// Compared by reference: interning tmp makes == match the title constant only if that
			// constant is itself interned, which holds when it is a compile-time string literal.
			if (tmp == key_title) {
				propKey = tmp;
				// Only the title value has its whitespace converted before writing; every other
				// property is written as returned.
				propValue = RegistryUtils.convertStringWithoutWhitespace(item
						.getProperty(propKey));
				writeKey(writer, propKey, propValue);
			} else {
				propKey = tmp;
				propValue = item.getProperty(propKey);
				writeKey(writer, propKey, propValue);
			}
		}
		It = item.getRepeatingPropertyKeys();
		String repeatingKey = null;
		// Repeating properties are written as <key>%%Size followed by <key>%%1, <key>%%2, ...
		while (It.hasNext()) {
			repeatingKey = (String) It.next();
			propKey = (new StringBuilder())
					.append(repeatingKey)
					.append("%%Size").toString();
			propValue = Integer.toString(item
					.getRepeatingPropertyCount(repeatingKey));
			writeKey(writer, propKey, propValue);
			Iterator itr = item.getRepeatingProperty(repeatingKey);
			// Indices start at 1, so a count of 3 yields key%%1, key%%2, key%%3 after key%%Size=3.
			for (int i = 1; itr.hasNext(); i++) {
				propKey = (new StringBuilder())
						.append(repeatingKey)
						.append("%%").append(i).toString();
				propValue = (String) itr.next();
				writeKey(writer, propKey, propValue);
			}

		}
	}

	private void writeVStampKey(BufferedWriter writer, IRegistryItem item)
			throws IOException {
		int vstamp = item.getVStamp();
		// A vstamp of -1 means none is set, so the key is left out entirely.
		if (vstamp != -1) {
			String key = RegistryConstants.VALUE_NAME_V_STAMP;
			String value = Integer.toString(vstamp);
			writeKey(writer, key, value);
		}
	}
}
