/*
 * Provides the single server-side content analysis component registry, loaded from a classpath
 * resource. getInstance finds the registry file through a class loader, wraps it in a FileURL and
 * builds the instance, whose constructor loads it. serializeContentAnalysisRegistryToByteArray
 * rereads that same file on each call, so it returns the file's text rather than a rebuilt form of
 * the loaded data.
 */
package com.seldevia.ucf.server.componentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.componentregistry.impl.ContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.server.componentregistry.IServerContentAnalysisComponentRegistryService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.URL;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServerContentAnalysisComponentComponentRegistryService extends ContentAnalysisComponentRegistryService implements IServerContentAnalysisComponentRegistryService {

    /**
     * Private so instances come only from getInstance; the file is stored before load() runs so
     * serialization later reads the same file.
     */
    private ServerContentAnalysisComponentComponentRegistryService(FileURL compRegFile) throws ComponentRegistryException {
        super(compRegFile);
        m_compRegFile = compRegFile;
        load();
    }

    /**
     * Synchronized so concurrent first calls build one instance; if the resource is missing or
     * construction throws, s_instance stays null and the next call tries again.
     */
    public static synchronized IContentAnalysisComponentRegistryService getInstance() throws ComponentRegistryException {
        if (s_instance == null) {
            // now initialize the Component Registry with a file URL
            FileURL compRegFileUrl;

            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            // A thread may have no context class loader, so the loader of
            // ServerComponentRegistryService is used instead.
            if (classLoader == null) {
                classLoader = ServerComponentRegistryService.class.getClassLoader();
            }

            URL fileUrl = classLoader.getResource(CA_COMP_REG_FILE_NAME);
            if (fileUrl == null) {
                FileNotFoundException fnfe = new FileNotFoundException(CA_COMP_REG_FILE_NAME);
                throw new ComponentRegistryException(fnfe);
            }

            compRegFileUrl = new FileURL(fileUrl);
            s_instance = new ServerContentAnalysisComponentComponentRegistryService(compRegFileUrl);
        }
        return s_instance;
    }

    /**
     * The reader decodes with the platform default charset and getBytes encodes with it again; an
     * empty file yields an empty array.
     */
    public byte[] serializeContentAnalysisRegistryToByteArray() throws ComponentRegistryException {
        StringWriter theWriter = new StringWriter();
        try {
            // read the content of the Component Registry into a String
            InputStreamReader isr = new InputStreamReader(m_compRegFile.openStream());
            char[] buf = new char[4096];
            // nr counts only the characters filled on each read, so a short final chunk writes no
            // stale buffer contents.
            for (int nr = isr.read(buf, 0, buf.length); nr != -1; nr = isr.read(buf, 0, buf.length)) {
                theWriter.write(buf, 0, nr);
            }
            isr.close();
        } catch (FileNotFoundException fnfe) {
            throw new ComponentRegistryException(fnfe);
        } catch (IOException ioe) {
            throw new ComponentRegistryException(ioe);
        }
        return theWriter.toString().getBytes();
    }

    private FileURL m_compRegFile = null;

    protected static final String CA_COMP_REG_FILE_NAME = "ucf.ca.comp.reg.xml";

    private static ServerContentAnalysisComponentComponentRegistryService s_instance = null;

}
