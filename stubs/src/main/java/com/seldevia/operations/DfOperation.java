// Stand-in for the content-server client library, which can't be had here: an operation on the
// objects of a package in a local repository. It holds its session, package, client registry, file
// path resolver and nodes; execute() does the repository work item by item and keeps the errors.
package com.seldevia.operations;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.seldevia.fc.client.DfSysObject;
import com.seldevia.fc.client.IDfPersistentObject;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.contentpackage.IDfContentPackage;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.nodes.impl.DfOperationNode;
import com.seldevia.registry.IDfClientRegistry;

public abstract class DfOperation implements IDfOperationInternal
{
    private final IDfSession m_session;
    private final IDfContentPackage m_package;
    private final Map<Object, DfOperationNode> m_nodes = new IdentityHashMap<Object, DfOperationNode>();
    private final List<DfException> m_errors = new ArrayList<DfException>();
    private IDfClientRegistry m_clientRegistry;
    private IDfFilePathResolver m_filePathResolver;
    private boolean m_populateWithReferences;
    private File m_workingDirectory;
    private boolean m_executed;

    protected DfOperation(IDfSession session, IDfContentPackage pkg)
    {
        m_session = session;
        m_package = pkg;
        m_workingDirectory = new File(System.getProperty("java.io.tmpdir"), "dfoperations");
    }

    public IDfSession getSession()
    {
        return m_session;
    }

    public IDfContentPackage getPackage()
    {
        return m_package;
    }

    public IDfClientRegistry getClientRegistry()
    {
        return m_clientRegistry;
    }

    public void registerClientRegistry(IDfClientRegistry registry)
    {
        m_clientRegistry = registry;
    }

    public void setFilePathResolver(IDfFilePathResolver resolver)
    {
        m_filePathResolver = resolver;
    }

    public IDfFilePathResolver getFilePathResolver()
    {
        return m_filePathResolver;
    }

    public boolean isEnabledPopulateWithReferences()
    {
        return m_populateWithReferences;
    }

    public void enablePopulateWithReferences(boolean enable)
    {
        m_populateWithReferences = enable;
    }

    public IDfContentPackageItemMapInternal getContentPackageItemMap()
    {
        return new DfContentPackageItemMap(m_package);
    }

    /** @return the node of the package item, made on first use */
    public synchronized IDfOperationNode getNode(Object item) throws DfException
    {
        if (!(item instanceof IDfContentPackageItem))
            throw new DfException("Not a package item: " + item);
        DfOperationNode node = m_nodes.get(item);
        if (node == null)
        {
            node = new DfOperationNode(this, (IDfContentPackageItem)item);
            m_nodes.put(item, node);
        }
        return node;
    }

    public IDfList getOperationNodes() throws DfException
    {
        DfList nodes = new DfList();
        for (Enumeration<?> e = m_package.getItems(); e.hasMoreElements();)
            nodes.append(getNode(e.nextElement()));
        return nodes;
    }

    /** The server folder where outbound content and transformation results are written. */
    public File getWorkingDirectory()
    {
        return m_workingDirectory;
    }

    public void setWorkingDirectory(File dir)
    {
        m_workingDirectory = dir;
    }

    /**
     * Does the operation's work for every item of the package, root items first. An item that
     * fails is recorded in the errors and the others go on.
     *
     * @return whether every item succeeded
     */
    public boolean execute()
    {
        m_errors.clear();
        List<IDfContentPackageItem> items = new ArrayList<IDfContentPackageItem>();
        for (Enumeration<?> e = m_package.getItems(); e.hasMoreElements();)
            items.add((IDfContentPackageItem)e.nextElement());
        for (IDfContentPackageItem item : items)
        {
            try
            {
                executeItem(item);
            }
            catch (DfException e)
            {
                m_errors.add(e);
            }
            catch (RuntimeException e)
            {
                DfException dfe = new DfException(e);
                m_errors.add(dfe);
            }
        }
        m_executed = true;
        return m_errors.isEmpty();
    }

    public boolean wasExecuted()
    {
        return m_executed;
    }

    /** @return the errors (DfException) of the last execute() */
    public IDfList getErrors()
    {
        return new DfList(m_errors);
    }

    protected abstract void executeItem(IDfContentPackageItem item) throws DfException;

    protected DfSysObject getSysObject(IDfId objectId) throws DfException
    {
        IDfPersistentObject obj = m_session.getObject(objectId);
        if (!(obj instanceof DfSysObject))
            throw new DfException("Object " + objectId + " is not a sysobject");
        return (DfSysObject)obj;
    }

    protected static void copyFile(File from, File to) throws DfException
    {
        try
        {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new DfException(e);
        }
    }
}
