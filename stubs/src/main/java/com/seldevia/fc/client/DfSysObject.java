// Stand-in for the content-server client library, which can't be had here: a document or folder of
// the local repository, with its content in a local file.
package com.seldevia.fc.client;

import java.io.File;
import java.util.Map;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfSysObject extends DfPersistentObject implements IDfSysObject
{
    DfSysObject(DfRepository repository, Map<String, String> attrs)
    {
        super(repository, attrs);
    }

    public String getObjectName()
    {
        return getString("object_name");
    }

    public void setObjectName(String name)
    {
        setString("object_name", name);
    }

    public String getLockOwner()
    {
        return getString("r_lock_owner");
    }

    public IDfFormat getFormat() throws DfException
    {
        String name = getContentType();
        if (name.length() == 0)
            throw new DfException("Object " + getObjectId() + " has no content format");
        return DfFormat.getFormat(name);
    }

    public String getContentType()
    {
        return getString("a_content_type");
    }

    public String getCompoundArchitecture()
    {
        return getString("a_compound_architecture");
    }

    public boolean isVirtualDocument()
    {
        return getBoolean("r_is_virtual_doc");
    }

    public IDfId getRemoteId()
    {
        return new DfId(getString("r_remote_id"));
    }

    public String getTypeName()
    {
        return getType();
    }

    public int getVStamp()
    {
        return getInt("i_vstamp");
    }

    /** Locks the object for the user; fails when another user holds the lock. */
    public void lock(String userName) throws DfException
    {
        String owner = getLockOwner();
        if (owner.length() > 0 && !owner.equals(userName))
            throw new DfException("Object " + getObjectId() + " is locked by " + owner);
        setString("r_lock_owner", userName);
        save();
    }

    public void unlock() throws DfException
    {
        setString("r_lock_owner", "");
        save();
    }

    /** @return the file of the object's content, or null when it has none */
    public File getContentFile()
    {
        File f = m_repository.contentFile(getObjectId().getId());
        return f.isFile() ? f : null;
    }

    /** Replaces the object's content by a copy of the file (the caller saves the object). */
    public void setContentFile(File file) throws DfException
    {
        if (!file.isFile())
            throw new DfException("Content file " + file + " does not exist");
        m_repository.copyContent(file, getObjectId().getId());
    }

    public void setContentType(String formatName)
    {
        setString("a_content_type", formatName);
    }
}
