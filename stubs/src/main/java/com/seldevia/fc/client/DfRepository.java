// Stand-in for the content-server client library, which can't be had here: a repository kept in a
// local folder. Each object is a properties file of its attributes under objects/, and the content
// of a sysobject is a file under content/. Sessions on it are opened with newSession().
package com.seldevia.fc.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfRepository
{
    public static final String TYPE_DOCUMENT = "dm_document";
    public static final String TYPE_FOLDER = "dm_folder";
    public static final String TYPE_CABINET = "dm_cabinet";
    public static final String TYPE_SYSOBJECT = "dm_sysobject";
    public static final String TYPE_CONTAINMENT = "dmr_containment";

    private static final Map<String, String> TYPE_TAGS = new LinkedHashMap<String, String>();
    private static final Map<String, String> SUPER_TYPES = new LinkedHashMap<String, String>();
    static
    {
        TYPE_TAGS.put(TYPE_DOCUMENT, "09");
        TYPE_TAGS.put(TYPE_FOLDER, "0b");
        TYPE_TAGS.put(TYPE_CABINET, "0c");
        TYPE_TAGS.put(TYPE_CONTAINMENT, "05");
        TYPE_TAGS.put(TYPE_SYSOBJECT, "08");
        SUPER_TYPES.put(TYPE_DOCUMENT, TYPE_SYSOBJECT);
        SUPER_TYPES.put(TYPE_FOLDER, TYPE_SYSOBJECT);
        SUPER_TYPES.put(TYPE_CABINET, TYPE_FOLDER);
    }

    private final File m_root;
    private final String m_docbaseName;
    private final String m_docbaseId;

    /**
     * @param root the folder that holds the objects and their content (created when missing)
     * @param docbaseName the repository name reported by its sessions
     */
    public DfRepository(File root, String docbaseName)
    {
        m_root = root;
        m_docbaseName = docbaseName;
        m_docbaseId = String.format("%06x", (docbaseName.hashCode() & 0x7fffffff) % 0x1000000);
        new File(root, "objects").mkdirs();
        new File(root, "content").mkdirs();
    }

    public String getDocbaseName()
    {
        return m_docbaseName;
    }

    public File getRoot()
    {
        return m_root;
    }

    public DfSession newSession(String userName)
    {
        return new DfSession(this, new DfSessionManager(this, userName), userName);
    }

    /** Creates a document with a copy of the given content file (or none when contentFile is null). */
    public synchronized DfSysObject createDocument(String objectName, String formatName, File contentFile) throws DfException
    {
        Map<String, String> attrs = newAttributes(TYPE_DOCUMENT);
        attrs.put("object_name", objectName);
        attrs.put("a_content_type", formatName == null ? "" : formatName);
        DfSysObject obj = new DfSysObject(this, attrs);
        if (contentFile != null)
            obj.setContentFile(contentFile);
        obj.save();
        return obj;
    }

    public synchronized DfSysObject createFolder(String objectName, String type) throws DfException
    {
        Map<String, String> attrs = newAttributes(type == null ? TYPE_FOLDER : type);
        attrs.put("object_name", objectName);
        attrs.put("a_content_type", "");
        DfSysObject obj = new DfSysObject(this, attrs);
        obj.save();
        return obj;
    }

    /** Makes parent a virtual document that contains child, and returns the containment. */
    public synchronized DfContainment addComponent(IDfId parentId, IDfId childId) throws DfException
    {
        DfSysObject parent = (DfSysObject)getObject(parentId);
        getObject(childId);
        Map<String, String> attrs = newAttributes(TYPE_CONTAINMENT);
        attrs.put("parent_id", parentId.getId());
        attrs.put("component_id", childId.getId());
        attrs.put("order_no", Integer.toString(query(TYPE_CONTAINMENT, Collections.singletonMap("parent_id", Collections.singletonList(parentId.getId())), false).size() + 1));
        DfContainment containment = new DfContainment(this, attrs);
        containment.save();
        parent.setString("r_is_virtual_doc", "1");
        if (parent.getString("a_compound_architecture").length() == 0)
            parent.setString("a_compound_architecture", "dm_vdoc");
        parent.save();
        return containment;
    }

    public synchronized DfPersistentObject getObject(IDfId id) throws DfException
    {
        if (id == null)
            throw new DfException("No object id given");
        Map<String, String> attrs = load(id.getId());
        if (attrs == null)
            throw new DfException("Bad ID given: " + id.getId() + " (no such object in repository " + m_docbaseName + ")");
        return wrap(attrs);
    }

    public synchronized boolean exists(IDfId id)
    {
        return id != null && objectFile(id.getId()).isFile();
    }

    /**
     * The attributes of every object of the type (or of a subtype, when includeSubtypes) whose
     * attributes match the conditions: each condition holds the values one attribute may have.
     */
    public synchronized List<Map<String, String>> query(String type, Map<String, List<String>> conditions, boolean includeSubtypes) throws DfException
    {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        File[] files = new File(m_root, "objects").listFiles();
        if (files == null)
            return rows;
        Map<String, File> sorted = new TreeMap<String, File>();
        for (File f : files)
            if (f.getName().endsWith(".properties"))
                sorted.put(f.getName(), f);
        for (File f : sorted.values())
        {
            Map<String, String> attrs = read(f);
            if (!isOfType(attrs.get("r_object_type"), type, includeSubtypes))
                continue;
            boolean matches = true;
            for (Map.Entry<String, List<String>> c : conditions.entrySet())
            {
                String value = attrs.get(c.getKey());
                if (value == null || !c.getValue().contains(value))
                {
                    matches = false;
                    break;
                }
            }
            if (matches)
                rows.add(attrs);
        }
        return rows;
    }

    static boolean isOfType(String objectType, String type, boolean includeSubtypes)
    {
        for (String t = objectType; t != null; t = includeSubtypes ? SUPER_TYPES.get(t) : null)
            if (t.equalsIgnoreCase(type))
                return true;
        return false;
    }

    DfPersistentObject wrap(Map<String, String> attrs)
    {
        String type = attrs.get("r_object_type");
        if (TYPE_CONTAINMENT.equals(type))
            return new DfContainment(this, attrs);
        return new DfSysObject(this, attrs);
    }

    File contentFile(String objectId)
    {
        return new File(new File(m_root, "content"), objectId);
    }

    synchronized void store(Map<String, String> attrs) throws DfException
    {
        Properties p = new Properties();
        p.putAll(attrs);
        File f = objectFile(attrs.get("r_object_id"));
        try (OutputStream out = new FileOutputStream(f))
        {
            p.store(out, null);
        }
        catch (IOException e)
        {
            throw new DfException(e);
        }
    }

    synchronized void copyContent(File from, String objectId) throws DfException
    {
        try
        {
            Files.copy(from.toPath(), contentFile(objectId).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new DfException(e);
        }
    }

    private Map<String, String> newAttributes(String type)
    {
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("r_object_id", newObjectId(type));
        attrs.put("r_object_type", type);
        attrs.put("r_lock_owner", "");
        attrs.put("i_vstamp", "0");
        attrs.put("r_is_virtual_doc", "0");
        attrs.put("a_compound_architecture", "");
        attrs.put("i_is_reference", "0");
        attrs.put("i_is_replica", "0");
        attrs.put("r_remote_id", DfId.NULL_ID);
        return attrs;
    }

    private String newObjectId(String type)
    {
        String tag = TYPE_TAGS.containsKey(type) ? TYPE_TAGS.get(type) : "08";
        for (long n = System.currentTimeMillis() & 0xffffffL;; n++)
        {
            String id = tag + m_docbaseId + String.format("%08x", n & 0xffffffffL);
            if (!objectFile(id).exists())
                return id;
        }
    }

    private File objectFile(String objectId)
    {
        return new File(new File(m_root, "objects"), objectId + ".properties");
    }

    private Map<String, String> load(String objectId) throws DfException
    {
        File f = objectFile(objectId);
        return f.isFile() ? read(f) : null;
    }

    private static Map<String, String> read(File f) throws DfException
    {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f))
        {
            p.load(in);
        }
        catch (IOException e)
        {
            throw new DfException(e);
        }
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        for (String name : p.stringPropertyNames())
            attrs.put(name, p.getProperty(name));
        return attrs;
    }
}
