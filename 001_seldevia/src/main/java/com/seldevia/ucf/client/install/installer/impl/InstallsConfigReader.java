/*
 * Parses an installs configuration XML file into an InstallsDescriptor using a streaming handler.
 * read(File) opens the file and delegates to read(InputStream), which resets the shared result and
 * the processing-instruction flag and feeds the stream to the parser. The inner XMLHandler fills
 * the result through the outer fields and its current install descriptor. Every element must come
 * after a processing instruction that passes the compatibility check. Parser errors become
 * InstallException, except for one version case in which the file is deleted and whatever was
 * parsed is returned. Two overlapping parses on one reader would share the same fields.
 */
package com.seldevia.ucf.client.install.installer.impl;

import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.impl.InstallConstants;
import com.seldevia.ucf.common.install.util.impl.InstallerLoggerUtil;
import com.seldevia.ucf.common.install.xml.impl.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class InstallsConfigReader
{
    /**
     * Reads an installs configuration file.
     * 
     * @param file
     *            the installs configuration file
     * @return InstallsDescriptor
     */
    public InstallsDescriptor read(File file) throws InstallException
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(file);
            return read(in);
        }
        catch (IOException e)
        {
            // I/O errors, including a file that does not exist, are wrapped in InstallException.
            throw new InstallException(e);
        }
        catch (com.seldevia.ucf.common.simplexml.impl.SAXException e)
        {
            // Handler code reports install errors by wrapping them in SAXException; the wrapped
            // exception is taken back out here.
            Exception innerExcp = e.getException();
            if (innerExcp == null)
            {
                throw new InstallException(e);
            }
            else if (innerExcp instanceof InstallException)
            {
                String msg = innerExcp.getMessage();
                if (msg != null && !msg.substring(0, msg.length() - 1).endsWith("5.3.0.2"))
                {
                    throw (InstallException) innerExcp;
                }
                else
                {
                    try
                    {
                        // The stream is closed and nulled before the delete so the finally block
                        // does not close it again; nothing is thrown, so the method returns what
                        // was built before parsing stopped.
                        in.close();
                        in = null;
                        file.delete();
                    }
                    catch (IOException ioExcp)
                    {
                        if (InstallerLoggerUtil.getInstance().isLogToFile())
                        {
                            InstallerLoggerUtil.getInstance().getInstallerLogger()
                                    .writeException(e);
                        }
                        else
                        {
                            ioExcp.printStackTrace();
                        }
                    }
                }
            }
            else
            // not an InstallException
            {
                throw new InstallException(e);
            }
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                if (InstallerLoggerUtil.getInstance().isLogToFile())
                {
                    InstallerLoggerUtil.getInstance().getInstallerLogger().writeException(e);
                }
                else
                {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the delete branch; a normal parse returns from inside the try.
        return m_installsDesc;
    }

    private InstallsDescriptor read(InputStream in) throws IOException,
                com.seldevia.ucf.common.simplexml.impl.SAXException
    {
        m_installsDesc = new InstallsDescriptor();
        m_isDCTMPIFound = false;

        com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser parser = new com.seldevia.ucf.common.simplexml.impl.SimpleXMLParser();
        parser.setContentHandler(new XMLHandler());
        parser.parse(in);
        return m_installsDesc;
    }

    private class XMLHandler extends
                com.seldevia.ucf.common.simplexml.impl.DefaultSimpleContentHandler
    {
        public void processingInstruction(String target, String data)
                    throws com.seldevia.ucf.common.simplexml.impl.SAXException
        {
            XMLUtils.checkCompatibility(target, data,
                    InstallConstants.SOFTWARE_VERSION_5_3_0_2);
            // The flag is set only after checkCompatibility returns normally.
            m_isDCTMPIFound = true;
        }

        public void startElement(String name,
                    com.seldevia.ucf.common.simplexml.impl.ISimpleAttributes attrs)
                    throws com.seldevia.ucf.common.simplexml.impl.SAXException
        {
            if (!m_isDCTMPIFound)
            {
                // An element seen before that instruction ends the parse; read(File) unwraps the
                // InstallException carried inside.
                throw new com.seldevia.ucf.common.simplexml.impl.SAXException(
                        new InstallException("UCF_E_DCTM_VERSION_PI_NOT_FOUND"));
            }

            Hashtable attrTable = XMLUtils.buildAttrTable(attrs);

            /*
             * The element name is interned so that it can be compared with
             * '==' against the InstallConstants element names.
             */
            name = name.intern();
            if (name == InstallConstants.ELEM_UCF_INSTALL)
            {
                // The descriptor is registered at its start tag, keyed by app id and host, and the
                // nested java element fills it in afterwards through m_currInstallDesc.
                m_currInstallDesc = new InstallDescriptor(
                        (String) attrTable.get(InstallConstants.ATTR_APP_ID),
                        (String) attrTable.get(InstallConstants.ATTR_VERSION),
                        (String) attrTable.get(InstallConstants.ATTR_HOME),
                        (String) attrTable.get(InstallConstants.ATTR_HOST));
                m_installsDesc.addInstallDescriptor(m_currInstallDesc);
            }
            else if (name == InstallConstants.ELEM_OPTION)
            {
                // Option elements outside a java element are ignored.
                if (m_inJavaElement)
                {
                    m_currInstallDesc.getJavaDescriptor().appendOption(
                            (String) attrTable.get(InstallConstants.ATTR_VALUE));
                }

            }
            else if (name == InstallConstants.ELEM_JAVA)
            {
                m_inJavaElement = true;
                JavaDescriptor javaDesc = new JavaDescriptor();
                javaDesc.setVersion((String) attrTable.get(InstallConstants.ATTR_VERSION));
                javaDesc.setMinVersion((String) attrTable
                        .get(InstallConstants.ATTR_MIN_VERSION));
                // new File throws NullPointerException when the exe path attribute is missing, so
                // that attribute is required.
                javaDesc.setExecutablePath(new File(
                        (String) attrTable.get(InstallConstants.ATTR_EXE_PATH)));
                javaDesc.setClassPath((String) attrTable
                        .get(InstallConstants.ATTR_CLASSPATH));
                m_currInstallDesc.setJavaDescriptor(javaDesc);
            }

        }

        public void endElement(String name)
                    throws com.seldevia.ucf.common.simplexml.impl.SAXException
        {
            /*
             * Interned so that it can be compared with '==' against the
             * InstallConstants element names.
             */
            name = name.intern();
            if (name == InstallConstants.ELEM_UCF_INSTALL)
            {
                m_currInstallDesc = null;
            }
            else if (name == InstallConstants.ELEM_JAVA)
            {
                // Ends option collection for the current install.
                m_inJavaElement = false;
            }
        }

        /**
         * Java and option elements must sit inside an install element, because they dereference
         * this field, which is null between installs.
         */
        private InstallDescriptor m_currInstallDesc = null; // The install
        // description being parsed.
    }

    private InstallsDescriptor m_installsDesc = null;
    private boolean m_isDCTMPIFound = false;
    private boolean m_inJavaElement = false;
}
