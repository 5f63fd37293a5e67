/*
 * Saves a Whitelist as XML in the layout WhitelistReader accepts: a whitelist root holding one
 * trustedHost per entry with its host and created time. Times are written to the second, so
 * milliseconds are lost when the file is read back.
 */
package com.seldevia.ucf.client.install.installer.security.impl;

import com.seldevia.ucf.common.install.xml.impl.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

public class WhitelistWriter
{

	public WhitelistWriter()
	{
	}

	public void write(File file, Whitelist list)
		throws IOException
	{
		XMLWriter writer = null;
		try
		{
			writer = new XMLWriter(file);
			writer.startDocument();
			// The inner finally ends the document even if an element write throws, and the outer
			// one closes the writer; if the constructor throws, writer stays null and nothing is
			// closed.
			try
			{
				writer.writeDCTMProcessingInstruction("5.3.0.3", "5.3.0.3");
				writer.writeStartElement("whitelist");
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				for (Enumeration hosts = list.getHosts(); hosts.hasMoreElements();)
				{
					WhitelistEntry entry = (WhitelistEntry)hosts.nextElement();
					writer.writeStartElement("trustedHost");
					writer.writeStartAndEndElement("host", entry.getHost());
					writer.writeStartAndEndElement("created", dateFormat.format(entry.getDateAdded()));
					writer.writeEndElement("trustedHost");
				}

				writer.writeEndElement("whitelist");
			}
			finally
			{
				writer.endDocument();
			}
		}
		finally
		{
			if (writer != null)
				writer.close();
		}
	}

	private static final String WHITE_LIST_ROOT_LABEL = "whitelist";
	private static final String WHITE_LIST_TRUSTED_HOST_LABEL = "trustedHost";
	private static final String WHITE_LIST_HOST_LABEL = "host";
	private static final String WHITE_LIST_DATE_CREATED_LABEL = "created";
	private static final String XML_SCHEMA_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
}
