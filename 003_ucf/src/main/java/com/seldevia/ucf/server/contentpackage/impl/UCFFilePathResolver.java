/*
 * Builds lookup tables from an inbound package tree so that a parent's server path plus a child
 * reference string resolves to the child's server file, and a client path resolves to a server
 * path. The constructor walks each root item, and createMappings recurses through the children,
 * filling both maps. After that the resolve methods only read them. Self references are stored
 * under the item's own server path, in the same map as its children's references. Child lookups
 * retry with backslashes turned into forward slashes, so "img\a.png" finds an entry stored as
 * "img/a.png".
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.IDfFile;
import com.seldevia.operations.IDfFilePathResolver;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundPackage;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.operations.contentpackage.IDfInboundServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.UCFRuntimeException;

import java.util.HashMap;
import java.util.Map;

class UCFFilePathResolver implements IDfFilePathResolver
{
    /**
     * Build map structures. There is a mapping from server source file -> child file references -> child server source entry,
     * and a mapping from client file path -> server file path.
     * In the case that a self-file reference is defined, an entry for the main file is added, referenced by that name.
     */
    UCFFilePathResolver(IDfInboundPackage pkg) throws UCFException
    {
        // Both maps must exist before the tree walk, because createMappings and
        // addSelfReferenceEntries write into them.
        m_serverPathToChildRefs = new HashMap<String, Map<String, IDfInboundServerFile>>();
        m_clientPathToServerPath = new HashMap<String, String>();
        IDfEnumeration rootItems = pkg.getRootLevelItems();
        while (rootItems.hasMoreElements())
        {
            IDfInboundPackageItem pkgItem = (IDfInboundPackageItem) rootItems.nextElement();
            createMappings(pkgItem);
        }
    }

    private void addSelfReferenceEntries(IDfInboundPackageItem pkgItem)
    {
        // Only items that carry a reference name get a self entry, and items with no file or no
        // server file add nothing.
        if (pkgItem.getFileReferencedAs() != null)
        {
            String referencedAs = pkgItem.getFileReferencedAs();
            IDfClientServerFile csFile = pkgItem.getFile();
            if (csFile == null)
            {
                return;
            }
            String serverPath = getServerPath(csFile);
            if (serverPath == null)
            {
                return;
            }
            // addEntryToMap returns the existing map if one is there, so the self entry shares a
            // map with the item's child references.
            Map childRefToServerPath = this.addEntryToMap(pkgItem, serverPath);
            childRefToServerPath.put(referencedAs, pkgItem.getInboundServerFile());
        }
    }

    public String resolvePath(String serverParentPath, String childRef)
    {
        // An unknown parent path yields null rather than an exception.
        Map childRefToServerPath = (Map) m_serverPathToChildRefs.get(serverParentPath);
        if (childRefToServerPath == null)
        {
            return null;
        }

        IDfServerFile retVal = getServerFileFromMap(childRef, childRefToServerPath);
        return (retVal != null) ? retVal.getFullPath() : null;
    }

    public IDfServerFile resolvePathToFile(String serverParentPath, String childRef)
    {
        Map childRefToServerPath = (Map) m_serverPathToChildRefs.get(serverParentPath);
        if (childRefToServerPath == null)
        {
            return null;
        }

        IDfServerFile retVal = getServerFileFromMap(childRef, childRefToServerPath);
        return retVal;
    }
    
    // Looks the reference up as given, then again with backslashes turned into forward slashes.
    private IDfServerFile getServerFileFromMap(String childRef, Map childRefToServerPath) {
        IDfServerFile retVal = (IDfServerFile) childRefToServerPath.get(childRef);
        if (retVal == null)
        {
            childRef = childRef.replace('\\', '/');
            retVal = (IDfServerFile) childRefToServerPath.get(childRef);
        }
        return retVal;
    }
    
    /**
     * Returns null both for an unknown client path and for one stored with a null server path,
     * since a plain get is used.
     */
    public String resolvePath(String clientPath)
    {
        return m_clientPathToServerPath.get(clientPath);
    }

    private void createMappings(IDfInboundPackageItem pkgItem) throws UCFException
    {
        // need to do this before bailing out on null client files.
        this.addSelfReferenceEntries(pkgItem);

        IDfClientServerFile csFile = pkgItem.getFile();
        // if no file is provided, the item is contentless and nothing needs to be done here
        if (this.isContentless(csFile))
        {
            return;
        }

        String clientPath = getClientPath(csFile);
        String serverPath = getServerPath(csFile);

        // A client path is required, and then the item must be a non-entity, a referenced entity,
        // or have a server path. For example, an unreferenced entity with no server file is
        // skipped, and because recursion happens only inside this block, its children are skipped
        // too.
        if (!this.isAppSupportDocument(clientPath) && ((!csFile.isEntity()) || (csFile.isEntityReferenced()) || (serverPath != null)))
        {
            // entities that are not referenced and have no server file, and items without a client file,
            // are not represented on the server.
            m_clientPathToServerPath.put(clientPath, serverPath);

            if (pkgItem.getChildCount() == 0)    // If the child count is 0, then no entry needed in map.
                return;

            IDfEnumeration childItems = pkgItem.getChildren();
            while (childItems.hasMoreElements())
            {
                IDfInboundPackageItem childPkgItem = (IDfInboundPackageItem) childItems.nextElement();
                String referencedAs = childPkgItem.getFileReferencedAs();
                // Children with a null or empty reference get no map entry but are still recursed
                // into below.
                if ((referencedAs != null) && (referencedAs.length() > 0))
                {
                    // For a non-entity with no server file, serverPath is null, and HashMap then
                    // keys the child map under null.
                    Map childRefToServerPath = addEntryToMap(pkgItem, serverPath);

                    // Throws UCFRuntimeException before the entry is added if the referenced child
                    // has no file.
                    isChildfileAvailable(childPkgItem);

                    // A repeated reference name overwrites the earlier entry. The parent's self
                    // entry was added first, so a child with the same reference name replaces it.
                    childRefToServerPath.put(referencedAs, childPkgItem.getInboundServerFile());
                }
                createMappings(childPkgItem);
            }
        }
    }


    /**
     * Throws UCFException with the client path as its argument when a non-directory file has no
     * server path.
     */
    private void assertServerFileAvailable(IDfClientServerFile csFile, String clientPath, String serverPath) throws UCFException
    {
        if (!csFile.isDirectory() && serverPath == null)
        {
            String[] messageArgs = {clientPath};
            throw new UCFException("UCF_E_FILE_NOT_FOUND", messageArgs);
        }
    }

    private void isChildfileAvailable(IDfInboundPackageItem childPkgItem)
    {
        IDfClientServerFile childFile = childPkgItem.getFile();
        // a referenced child without a file is not expected here
        if (childFile == null)
        {
            throw new UCFRuntimeException("UCF_E_INVALID_CODE_PATH", new String[0]);
        }
    }

    /**
     * A missing client path is what marks an item as an application support document here.
     */
    private boolean isAppSupportDocument(String clientPath)
    {
        return (clientPath == null);
    }

    private boolean isRemote(IDfClientServerFile csFile)
    {
        return (csFile.getClientFile() instanceof IDfInboundRemoteClientFile);
    }

    private boolean isContentless(IDfClientServerFile csFile)
    {
        return (csFile == null);
    }

    /**
     * Creates the child map lazily, sized to the item's child count, and registers it under
     * serverPath on first use.
     */
    private Map addEntryToMap(IDfInboundPackageItem pkgItem, String serverPath)
    {
        Map childRefToServerPath = (Map) m_serverPathToChildRefs.get(serverPath);
        if (childRefToServerPath == null)
        {
            childRefToServerPath = new HashMap(pkgItem.getChildCount());
            m_serverPathToChildRefs.put(serverPath, childRefToServerPath);
        }
        return childRefToServerPath;
    }

    private String getClientPath(IDfClientServerFile csFile)
    {
        IDfFile clientFile = csFile.getClientFile();
        // Returns null instead of failing when there is no client file.
        String clientPath = (clientFile == null) ? null : clientFile.getFullPath();
        return clientPath;
    }

    private String getServerPath(IDfClientServerFile csFile)
    {
        IDfFile serverFile = csFile.getServerFile();
        // Returns null when there is no server file. Callers use that null to skip self entries or
        // to record a null mapping.
        String serverPath = (serverFile == null) ? null : serverFile.getFullPath();
        return serverPath;
    }

    /**
     * Maps a parent's server path to a map from each reference string to the referenced item's
     * inbound server file.
     */
    private Map<String, Map<String, IDfInboundServerFile>> m_serverPathToChildRefs = null;
    private Map<String, String> m_clientPathToServerPath = null;

}
