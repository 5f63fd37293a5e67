/*
 * Queues add and delete instructions for registry items, grouped by category, and replays them
 * against the registry service in one batch. The append methods file each instruction under its
 * item's category, creating that category's list on first use, and raise a flag that
 * executeInstructions checks before doing any work. Execution starts a batch update, applies the
 * optional housekeeping interval, runs housekeeping, then walks every category's instructions in
 * the order they were appended. Before saving, file-backed items in three categories are stamped
 * with their file's last-modified time, and two of those also get a CRC32 checksum of the file.
 */
package com.seldevia.ucf.common.contentregistry.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.UCFUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class RegistryInstructionService
{

    /**
     * Maps each category string to a LinkedList of RegistryInstruction, so instructions keep their
     * append order within a category.
     */
    public RegistryInstructionService()
    {
        m_categoryMap = new HashMap();
    }

    public void appendAddInstruction(IRegistryItem registryItem)
    {
        String category = registryItem.getCategory();
        LinkedList instructions = getInstructionsList(category);
        instructions.add(new RegistryInstruction(
                RegistryConstants.INSTRUCTION_ADD, registryItem));
        m_hasInstructions = true;
    }

    public void appendDeleteInstruction(IRegistryItem registryItem)
    {
        String category = registryItem.getCategory();
        LinkedList instructions = getInstructionsList(category);
        instructions.add(new RegistryInstruction(
                RegistryConstants.INSTRUCTION_DELETE, registryItem));
        m_hasInstructions = true;
    }

    /**
     * Asking for a category with no instructions still creates and stores an empty list for it, so
     * that category then shows up in getCategories.
     */
    public Iterator getInstructions(String category)
    {
        return getInstructionsList(category).iterator();
    }

    /**
     * Category order follows the HashMap key set and is unspecified; only the order within one
     * category is kept.
     */
    public Iterator getCategories()
    {
        return m_categoryMap.keySet().iterator();
    }

    public void executeInstructions(IRegistryService regSrv, IConfigurationService configSrv)
            throws RegistryException
    {
        // Returns before any registry call when nothing was appended, so neither the batch nor
        // housekeeping runs.
        if (!m_hasInstructions)
            return;
        // The cast requires the passed service to also implement IRegistryServiceInternal; any
        // other implementation fails with ClassCastException here.
        IRegistryServiceInternal regService = (IRegistryServiceInternal) regSrv;
        // The batch is started outside the try, but once it has started, the finally block ends it
        // even if the configuration lookup, housekeeping or a save or delete throws.
        regService.startBatchUpdates();
        try
        {
        IConfiguration configuration = configSrv.getConfiguration("com.seldevia.ucf");
        // When the option is absent, the stored frequencies are left as they are; when present,
        // the same value sets both the housekeeping and the viewed-files cleanup frequency.
        String houseKeepingFreq = configuration.getOptionValue("house.keeping.interval");
        if (houseKeepingFreq != null)
        {
            Calendar lastHouseKeeping = regService.getLastHouseKeeping();
            regService.setHouseKeepingFreq(houseKeepingFreq);
            regService.setViewedFilesCleanupFreq(houseKeepingFreq);
        }
        // Housekeeping runs on every execution that has instructions, before any instruction is
        // applied.
        regService.doHouseKeeping();
        Iterator categories = getCategories();
        do
        {
            if (!categories.hasNext())
                break;
            // Categories and instruction types are interned so they can be compared by reference.
            String category = ((String) categories.next()).intern();
            boolean isAppSuppDoc = category == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS;
            boolean isWorkingFiles = category == RegistryConstants.CATEGORY_WORKING_FILES;
            boolean isViewedFiles = category == RegistryConstants.CATEGORY_VIEWED_FILES;
            Iterator instructions = getInstructions(category);
            while (instructions.hasNext()) 
            {
                RegistryInstruction instr = (RegistryInstruction) instructions.next();
                String instrType = instr.getInstructionType().intern();
                IRegistryItem item = instr.getRegistryItem();
                if (instrType == RegistryConstants.INSTRUCTION_ADD)
                {
                    if (isWorkingFiles)
                    {
                        String filePath = item.getFilePath();
                        if (filePath != null)
                        {
                            // Items in these categories are cast to the richer item interfaces, so
                            // an item of another type in a matching category raises
                            // ClassCastException.
                            IRegistryModifiableItem modifiableItem = (IRegistryModifiableItem) item;
                            setItemLastModifiedTime(modifiableItem, filePath);
                        }
                    } else
                    if (isAppSuppDoc)
                    {
                        String filePath = item.getFilePath();
                        if (filePath != null)
                        {
                            IAppSupportDocItem appSuppDocItem = (IAppSupportDocItem) item;
                            long checksum = calculateChecksum(filePath);
                            appSuppDocItem.setChecksum(checksum);
                            IRegistryModifiableItem modifiableItem = (IRegistryModifiableItem) item;
                            setItemLastModifiedTime(modifiableItem, filePath);
                        }
                    } else
                    if (isViewedFiles)
                    {
                        String filePath = item.getFilePath();
                        if (filePath != null)
                        {
                            IRegistryContentItem contentItem = (IRegistryContentItem) item;
                            long checksum = calculateChecksum(filePath);
                            contentItem.setChecksum(checksum);
                            IRegistryModifiableItem modifiableItem = (IRegistryModifiableItem) item;
                            setItemLastModifiedTime(modifiableItem, filePath);
                        }
                    }
                    // Every add is saved whatever its category, including items with no file path,
                    // which are saved without a timestamp or checksum.
                    regService.saveRegistryItem(item);
                    continue;
                }
                // Instructions of any type other than add or delete are skipped.
                if (instrType != RegistryConstants.INSTRUCTION_DELETE)
                    continue;
                // App support docs are deleted by docbase name, docbase user, application name and
                // object id; every other category is deleted by category and object id alone.
                if (category.intern() == RegistryConstants.CATEGORY_APP_SUPPORT_DOCS)
                {
                    IAppSupportDocItem appSuppDocItem = (IAppSupportDocItem) item;
                    String docbaseName = appSuppDocItem.getDocbaseName();
                    String docbaseUser = appSuppDocItem.getDocbaseUser();
                    String applicationName = appSuppDocItem.getApplicationName();
                    String objectId = appSuppDocItem.getObjectId();
                    regService.deleteAppSupportDocItem(docbaseName, docbaseUser, applicationName, objectId);
                } else
                {
                    String objectId = item.getObjectId();
                    regService.deleteRegistryItem(category, objectId);
                }
            }
        } while (true);
        }
        finally
        {
            regService.endBatchUpdates();
        }
    }

    /**
     * File.lastModified returns 0 for a missing or unreadable file, so such an item is stamped
     * with the epoch time rather than failing.
     */
    private void setItemLastModifiedTime(IRegistryModifiableItem item, String filePath)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date((new File(filePath)).lastModified()));
        item.setLastModified(calendar);
    }

    public boolean hasInstructions()
    {
        return m_hasInstructions;
    }

    private LinkedList getInstructionsList(String category)
    {
        LinkedList list = (LinkedList) m_categoryMap.get(category);
        if (list == null)
        {
            list = new LinkedList();
            m_categoryMap.put(category, list);
        }
        return list;
    }

    /**
     * Streams the whole file through a CRC32 and returns its value; a missing or unreadable file
     * surfaces as a RegistryException wrapping the IOException.
     */
    private long calculateChecksum(String filename)
            throws RegistryException
    {
        // The default and the property name are passed to UCFUtils.setBufferSize, whose result
        // sizes the read buffer; with 32768 bytes a 100000-byte file takes four reads (three full,
        // then 1696 bytes) before read returns -1.
        int bufferSize = DEFAULT_BUFFER_SIZE;
        bufferSize = UCFUtils.setBufferSize("ucf.file.buffer.size", bufferSize);
        byte buf[] = new byte[bufferSize];
        CheckedInputStream cin = null;
        long checksum;
        try
        {
            cin = new CheckedInputStream(new FileInputStream(filename), new CRC32());
            // Read through the whole file so the CRC covers all of it.
            do
                if (cin == null || cin.read(buf) == -1)
                    break;
            while (true);
            checksum = cin.getChecksum().getValue();
        }
        catch (IOException e)
        {
            throw new RegistryException(e);
        }
        finally
        {
            try
            {
                if (cin != null)
                    cin.close();
            }
            catch (IOException e)
            {
                // A failure to close is only logged, so the checksum that was already computed is
                // still returned.
                LoggerFactory.getLogger().warn(this, e.toString(), null, e);
            }
        }
        return checksum;
    }

    private static final int DEFAULT_BUFFER_SIZE = 32768;
    private HashMap m_categoryMap;
    /**
     * Set by either append method; executeInstructions reads it but does not reset it.
     */
    private boolean m_hasInstructions;
}
