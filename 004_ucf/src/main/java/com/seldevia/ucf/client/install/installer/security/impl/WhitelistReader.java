/*
 * Builds a Whitelist from an XML file by feeding parser events to a state machine that checks
 * element order and collects host and creation-time pairs. XMLHandler keeps the current location,
 * looks up each element name against it in a transition table, and adds an entry when a
 * trustedHost element closes. Parsing stops at the first misplaced element or unreadable date, and
 * entries read before that are kept.
 */
package com.seldevia.ucf.client.install.installer.security.impl;

import com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler;
import com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes;
import com.seldevia.ucf.common.simplexml.impl.SAXException;
import com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class WhitelistReader
{

	public WhitelistReader()
	{
	}

	public Whitelist read(File f)
		throws IOException
	{
		FileInputStream in = null;
		// A missing or unreadable file is not an error; it yields an empty whitelist.
		if (f.exists() && f.canRead())
			try
			{
				in = new FileInputStream(f);
				return read(in);
			}
			finally
			{
				if (in != null)
					in.close();
			}
		else
			return new Whitelist();
	}

	public Whitelist read(InputStream in)
		throws IOException
	{
		Whitelist whitelist = new Whitelist();
		SimpleXMLParser parser = new SimpleXMLParser();
		parser.setContentHandler(new XMLHandler(whitelist));
		// A SAXException ends parsing without reaching the caller, so the result holds every entry
		// completed before the error.
		try
		{
			parser.parse(in);
		}
		catch (SAXException se)
		{
		}
		return whitelist;
	}

	private class XMLHandler extends DefaultSimpleContentHandler
	{

		public XMLHandler(Whitelist whitelist)
		{
			m_location = WhitelistReader.INITIAL_LOCATION;
			m_whitelist = whitelist;
			m_table = new Hashtable();
			// Each key pairs the current location with an element name, and start and end events
			// share this table. A well-formed document walks 0, 1, 3, 5, 6, 7, 8, 4, back to 3 for
			// each further trustedHost, and 2 at the closing whitelist; an empty whitelist goes
			// straight from 1 to 2.
			m_table.put(new State(WhitelistReader.INITIAL_LOCATION, "whitelist"),
				WhitelistReader.WHITELIST_BEGIN_LOCATION);
			m_table.put(new State(WhitelistReader.WHITELIST_BEGIN_LOCATION, "trustedHost"),
				WhitelistReader.TRUSTED_HOST_BEGIN_LOCATION);
			m_table.put(new State(WhitelistReader.TRUSTED_HOST_BEGIN_LOCATION, "host"),
				WhitelistReader.HOST_BEGIN_LOCATION);
			m_table.put(new State(WhitelistReader.HOST_BEGIN_LOCATION, "host"),
				WhitelistReader.HOST_END_LOCATION);
			m_table.put(new State(WhitelistReader.HOST_END_LOCATION, "created"),
				WhitelistReader.DATE_CREATED_BEGIN_LOCATION);
			m_table.put(new State(WhitelistReader.DATE_CREATED_BEGIN_LOCATION, "created"),
				WhitelistReader.DATE_CREATED_END_LOCATION);
			m_table.put(new State(WhitelistReader.DATE_CREATED_END_LOCATION, "trustedHost"),
				WhitelistReader.TRUSTED_HOST_END_LOCATION);
			m_table.put(new State(WhitelistReader.TRUSTED_HOST_END_LOCATION, "trustedHost"),
				WhitelistReader.TRUSTED_HOST_BEGIN_LOCATION);
			m_table.put(new State(WhitelistReader.TRUSTED_HOST_END_LOCATION, "whitelist"),
				WhitelistReader.WHITELIST_END_LOCATION);
			m_table.put(new State(WhitelistReader.WHITELIST_BEGIN_LOCATION, "whitelist"),
				WhitelistReader.WHITELIST_END_LOCATION);
		}

		public void startElement(String name, ISimpleAttributes atts)
			throws SAXException
		{
			if (null == name)
				throw new SAXException("begin element name was unexpectedly null");
			// A pair missing from the table leaves the location null and fails, so unknown or
			// misplaced elements stop the parse.
			State currentState = new State(m_location, name);
			m_location = (Integer)m_table.get(currentState);
			if (null == m_location)
				throw new SAXException((new StringBuffer()).append(
					"Invalid state for begin element in document: ").append(name).toString());
			else
				return;
		}

		public void endElement(String name)
			throws SAXException
		{
			if (null == name)
				throw new SAXException("end element name was unexpectedly null");
			State currentState = new State(m_location, name);
			m_location = (Integer)m_table.get(currentState);
			if (null == m_location)
				throw new SAXException((new StringBuffer()).append(
					"Invalid state for end element in document: ").append(name).toString());
			// Identity comparison works because table values are these same static Integer
			// instances; the entry takes the host and date last captured by characters.
			if (m_location == WhitelistReader.TRUSTED_HOST_END_LOCATION)
				m_whitelist.addHost(new WhitelistEntry(host, dateCreated));
		}

		public void characters(char buf[], int start, int length)
			throws SAXException
		{
			// Text is kept only directly inside host or created; whitespace between elements
			// arrives at other locations and is ignored.
			if (m_location == WhitelistReader.HOST_BEGIN_LOCATION)
			{
				host = new String(buf, start, length);
			} else
			if (m_location == WhitelistReader.DATE_CREATED_BEGIN_LOCATION)
			{
				// The pattern has no zone or fractional seconds and uses the default time zone, as
				// WhitelistWriter does.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				try
				{
					dateCreated = dateFormat.parse(new String(buf, start, length));
				}
				catch (ParseException e)
				{
					// Wrapping the ParseException makes read stop, keeping only earlier entries.
					throw new SAXException((new StringBuffer()).append("Error parsing element 'created': ").append(e.getMessage()).toString());
				}
			}
		}

		private Integer m_location;
		private Hashtable m_table;
		private Whitelist m_whitelist;
		/**
		 * Last captured host and date; they carry over between entries until overwritten.
		 */
		private String host;
		private Date dateCreated;

		/**
		 * Transition key; equals and hashCode compare location and element name by value so
		 * Hashtable lookups match.
		 */
		private class State
		{

			public State(Integer previousLocation, String currentElementName)
			{
				m_previousLocation = previousLocation;
				m_currentElementName = currentElementName;
			}

			public boolean equals(Object o)
			{
				if (this == o)
					return true;
				if (o == null || getClass() != o.getClass())
				{
					return false;
				} else
				{
					State state = (State)o;
					return (m_currentElementName != null ? m_currentElementName.equals(state.m_currentElementName) : state.m_currentElementName == null) && (m_previousLocation != null ? m_previousLocation.equals(state.m_previousLocation) : state.m_previousLocation == null);
				}
			}

			public int hashCode()
			{
				int result = m_previousLocation == null ? 0 : m_previousLocation.hashCode();
				// With location 1 and a name hash h the result is 29 + h.
				result = 29 * result + (m_currentElementName == null ? 0 : m_currentElementName.hashCode());
				return result;
			}

			private Integer m_previousLocation;
			private String m_currentElementName;
		}

	}


	/**
	 * endElement and characters compare locations by identity, so these instances must be the ones
	 * stored in the table.
	 */
	private static final Integer INITIAL_LOCATION = new Integer(0);
	private static final Integer WHITELIST_BEGIN_LOCATION = new Integer(1);
	private static final Integer WHITELIST_END_LOCATION = new Integer(2);
	private static final Integer TRUSTED_HOST_BEGIN_LOCATION = new Integer(3);
	private static final Integer TRUSTED_HOST_END_LOCATION = new Integer(4);
	private static final Integer HOST_BEGIN_LOCATION = new Integer(5);
	private static final Integer HOST_END_LOCATION = new Integer(6);
	private static final Integer DATE_CREATED_BEGIN_LOCATION = new Integer(7);
	private static final Integer DATE_CREATED_END_LOCATION = new Integer(8);
	private static final String WHITE_LIST_ROOT_LABEL = "whitelist";
	private static final String WHITE_LIST_TRUSTED_HOST_LABEL = "trustedHost";
	private static final String WHITE_LIST_HOST_LABEL = "host";
	private static final String WHITE_LIST_DATE_CREATED_LABEL = "created";
	private static final String XML_SCHEMA_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

}
