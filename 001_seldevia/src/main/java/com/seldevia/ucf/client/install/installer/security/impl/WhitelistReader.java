/*
 * Loads a Whitelist from an XML file or stream. The parse is driven by a small state machine that
 * maps (current location, element name) to the next location. Both start and end tags advance it,
 * character data is captured only at the host and created locations, and each completed
 * trustedHost element adds one entry. A parse error stops reading, but the entries collected so
 * far are kept.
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

public class WhitelistReader {
    /**
     * Locations of the state machine. They are Integer objects so they can serve as hashtable
     * values and as parts of State keys, and they are compared with equals.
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

    /**
     * Times are parsed by SimpleDateFormat in the JVM default time zone, with no zone suffix
     * expected.
     */
    private static final String XML_SCHEMA_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public Whitelist read(File file)
            throws IOException {
        InputStream in = null;
        // A file that is missing or unreadable gives an empty whitelist rather than an error. When
        // the file is read, the finally block closes the stream even if parsing throws
        // IOException.
        if (file.exists() && file.canRead()) {
            try {
                in = new FileInputStream(file);
                return read(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } else {
            return new Whitelist();
        }
    }

    public Whitelist read(InputStream in)
            throws IOException {
        Whitelist whitelist = new Whitelist();
        SimpleXMLParser parser = new SimpleXMLParser();
        parser.setContentHandler(new XMLHandler(whitelist));
        // The handler adds entries to whitelist while parsing proceeds. A SAXException, whether
        // from a bad element order, a null name or an unparseable date, therefore still leaves
        // every entry completed before it.
        try {
            parser.parse(in);
        } catch (SAXException e) {
            /* silently continue, the entries read so far will be returned */

        }
        return whitelist;
    }

    private class XMLHandler extends DefaultSimpleContentHandler {
        public XMLHandler(Whitelist whitelist) {
            m_whitelist = whitelist;
            // Only these transitions are legal. Document order is whitelist, then one or more
            // trustedHost elements, each containing host followed by created, or else an empty
            // whitelist.
            m_table = new Hashtable();

            // Trace for a single entry, giving the location after each event: start whitelist 0 to
            // 1, start trustedHost 1 to 3, start host 3 to 5, end host 5 to 6, start created 6 to
            // 7, end created 7 to 8, end trustedHost 8 to 4, end whitelist 4 to 2.
            m_table.put(new State(INITIAL_LOCATION, WHITE_LIST_ROOT_LABEL),
                    WHITELIST_BEGIN_LOCATION);

            m_table.put(new State(WHITELIST_BEGIN_LOCATION, WHITE_LIST_TRUSTED_HOST_LABEL),
                    TRUSTED_HOST_BEGIN_LOCATION);

            m_table.put(new State(TRUSTED_HOST_BEGIN_LOCATION, WHITE_LIST_HOST_LABEL),
                    HOST_BEGIN_LOCATION);

            // begin host character data
            m_table.put(new State(HOST_BEGIN_LOCATION, WHITE_LIST_HOST_LABEL),
                    HOST_END_LOCATION);

            m_table.put(new State(HOST_END_LOCATION, WHITE_LIST_DATE_CREATED_LABEL),
                    DATE_CREATED_BEGIN_LOCATION);

            // end host character data

            // begin date created character data
            m_table.put(new State(DATE_CREATED_BEGIN_LOCATION, WHITE_LIST_DATE_CREATED_LABEL),
                    DATE_CREATED_END_LOCATION);

            // end date created character data

            m_table.put(new State(DATE_CREATED_END_LOCATION, WHITE_LIST_TRUSTED_HOST_LABEL),
                    TRUSTED_HOST_END_LOCATION);

            // begin new trusted host
            m_table.put(new State(TRUSTED_HOST_END_LOCATION, WHITE_LIST_TRUSTED_HOST_LABEL),
                    TRUSTED_HOST_BEGIN_LOCATION);
            // end new trusted host

            // final end of whitelist
            m_table.put(new State(TRUSTED_HOST_END_LOCATION, WHITE_LIST_ROOT_LABEL),
                    WHITELIST_END_LOCATION);

            // empty whitelist end
            m_table.put(new State(WHITELIST_BEGIN_LOCATION, WHITE_LIST_ROOT_LABEL),
                    WHITELIST_END_LOCATION);

        }

        /**
         * A new State is built for each event. Lookup works because State compares by value. An
         * unknown pair sets m_location to null and throws, which ends the parse.
         */
        public void startElement(String name, ISimpleAttributes atts)
                throws SAXException {
            if (null == name) {
                throw new SAXException("begin element name was unexpectedly null");
            }

            State currentState = new State(m_location, name);
            m_location = (Integer) m_table.get(currentState);
            if (null == m_location) { //unexpected element name encountered
                throw new SAXException(
                        "Invalid state for begin element in document: " +
                                name);
            }
        }

        /**
         * End tags use the same table as start tags. For example, end host is legal only at
         * location 5, after its start tag, and moves to 6.
         */
        public void endElement(String name)
                throws SAXException {
            if (null == name) {
                throw new SAXException("end element name was unexpectedly null");
            }

            State currentState = new State(m_location, name);
            m_location = (Integer) m_table.get(currentState);
            if (null == m_location) { //unexpected element name encountered
                throw new SAXException(
                        "Invalid state for end element in document: " +
                                name);
            }

            // Location 4 is reached from 8, which only follows a closed created element. An entry
            // is therefore added with the host and date captured inside that trustedHost.
            if (TRUSTED_HOST_END_LOCATION.equals(m_location)) {
                m_whitelist.addHost(new WhitelistEntry(host, dateCreated));
                host = ""; // an empty <host/> calls no characters()
            }
        }

        public void characters(char[] buf, int start, int length)
                throws SAXException {
            // Text is kept only while inside host (5) or created (7). Whitespace between other
            // tags is ignored.
            if (HOST_BEGIN_LOCATION.equals(m_location)) {
                host = new String(buf, start, length);
            } else if (DATE_CREATED_BEGIN_LOCATION.equals(m_location)) {
                // A bad date is rethrown as SAXException. read swallows it, so the entry being
                // parsed and every later entry are dropped.
                DateFormat dateFormat = new SimpleDateFormat(XML_SCHEMA_DATE_TIME_FORMAT);
                try {
                    dateCreated = dateFormat.parse(new String(buf, start, length));
                }
                catch (ParseException e) {
                    throw new SAXException("Error parsing element 'created': " + e.getMessage());
                }
            }
        }

        /**
         * Key of the transition table: the location before the event plus the element name.
         */
        private class
                State {
            private Integer m_previousLocation;
            private String m_currentElementName;

            public State(Integer previousLocation, String currentElementName) {
                m_previousLocation = previousLocation;
                m_currentElementName = currentElementName;
            }

            /**
             * Equality covers both fields, so State(0, "whitelist") built on each event matches
             * the key stored in the constructor.
             */
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                State state = (State) o;

                if (m_currentElementName != null ?
                        !m_currentElementName.equals(state.m_currentElementName) :
                        state.m_currentElementName != null)
                    return false;
                if (m_previousLocation != null ?
                        !m_previousLocation.equals(state.m_previousLocation) :
                        state.m_previousLocation != null)
                    return false;

                return true;
            }

            public int hashCode() {
                int result;
                result = (m_previousLocation != null ? m_previousLocation.hashCode() : 0);
                // Combines the two hashes as 29 * location hash + name hash, so equal States hash
                // alike, as Hashtable requires.
                result = 29 * result + (m_currentElementName != null ? m_currentElementName.hashCode() : 0);
                return result;
            }
        }

        Whitelist m_whitelist;
        /**
         * Starts at 0. Only the whitelist root element is accepted first.
         */
        private Integer m_location = INITIAL_LOCATION;
        private Hashtable m_table; // State => Integer
        private String host = "";
        /**
         * Stays null until a created element is parsed.
         */
        private Date dateCreated;
    }
}
