package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.IAppSupportDocItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryFactory;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The server's view of the content registry of a client. It is loaded from a registry package
 * that the client sent (GetContentRegistry), and it never writes to a store of its own: every
 * item that is saved or deleted through it becomes an add or delete instruction in its
 * RegistryInstructionService. The instructions are sent to the client, which applies them to its
 * registry, with an ExecuteRegistryInstructions request when the outermost batch of updates ends;
 * callers may also send them themselves through getRegistryInstructionService().
 */
public class ClientProxyRegistryService extends RegistryService
{
    /**
     * Reads the client's registry package.
     *
     * @param ucfSession  the session of the client whose registry this is
     * @param regPkgFile  the registry package file received from the client
     * @throws RegistryException when the package cannot be read
     */
    public ClientProxyRegistryService(IServerSession ucfSession, File regPkgFile)
            throws RegistryException
    {
        m_ucfSession = ucfSession;
        // Created before the package is read, so the store hooks always have a service to write
        // to.
        m_regInstrService = new RegistryInstructionService();
        // The reader creates the items through this service, category by category, so the whole
        // package is in memory before the service is used; the load hooks below have nothing left
        // to do.
        m_loading = true;
        try
        {
            new RegistryPackageReader(regPkgFile).readPackage(this);
            // Runs while m_loading is still true. Its saves reach
            // addRegistryItemToPersistentStore, which returns without recording anything.
            registerLoadedItems();
        }
        finally
        {
            // Cleared in finally. From here on, every save records an add instruction for the
            // client.
            m_loading = false;
        }
    }

    /**
     * Saves every item read from the package once, so that the lookup caches of RegistryService
     * (master and reference object ids, inline descendants by root) know them: the reader fills
     * the items in after creating them. The items come from the client, so no instruction is
     * recorded for them.
     */
    private void registerLoadedItems() throws RegistryException
    {
        // Categories, and then the items of each category, are copied before saving. This way
        // saving, which may update the service's maps, cannot change what is being iterated.
        List categories = new ArrayList();
        for (Iterator it = getCategories(); it.hasNext();)
        {
            categories.add(it.next());
        }
        for (Iterator it = categories.iterator(); it.hasNext();)
        {
            List items = new ArrayList();
            for (Iterator itemIt = getRegistryItems((String) it.next()); itemIt.hasNext();)
            {
                items.add(itemIt.next());
            }
            for (Iterator itemIt = items.iterator(); itemIt.hasNext();)
            {
                saveRegistryItem((IRegistryItem) itemIt.next());
            }
        }
    }

    /**
     * Returns the instructions recorded for the client: those of the current batch, or, once they
     * were sent, the instructions that were sent until a further change is recorded.
     */
    public RegistryInstructionService getRegistryInstructionService()
    {
        return m_regInstrService;
    }

    public void startBatchUpdates() throws RegistryException
    {
        // There is no upper limit. Instructions are sent automatically only when every start has
        // been matched by an end.
        m_batchLevel++;
    }

    /**
     * Ends a batch. When the outermost batch ends, the instructions recorded and not sent yet are
     * sent to the client and executed there.
     */
    public void endBatchUpdates() throws RegistryException
    {
        // Extra ends never drive the level below zero. An end with no batch open still sends any
        // pending instructions.
        if (m_batchLevel > 0)
        {
            m_batchLevel--;
        }
        // Nothing is sent when the list is empty or has already been executed.
        if (m_batchLevel == 0 && !m_instructionsSent && m_regInstrService.hasInstructions())
        {
            sendInstructions();
        }
    }

    private void sendInstructions() throws RegistryException
    {
        try
        {
            ExecuteRegistryInstructionsRequest request =
                    new ExecuteRegistryInstructionsRequest(m_ucfSession, m_regInstrService);
            m_ucfSession.addRequest(request);
            // execute runs every request queued on the session, not only this one, and the
            // responses of all of them are checked.
            IRequestResponseIterator responses = m_ucfSession.execute();
            while (responses.hasNext())
            {
                IServerResponse response = responses.next().getResponse();
                if (response.getErrorCount() > 0)
                {
                    // Only the first error of the first failing response is reported. Because
                    // m_instructionsSent stays false, later changes are added to the same list,
                    // and the whole list is sent again at the next outermost end.
                    IResponseError error = response.getErrors()[0];
                    throw new RegistryException(error.getCode(), error.getMessage());
                }
            }
            // Set only after every response has come back without errors.
            m_instructionsSent = true;
        }
        catch (IOException e)
        {
            throw new RegistryException(e);
        }
        catch (TransportException e)
        {
            throw new RegistryException(e);
        }
    }

    /**
     * The instruction service that records new changes. After the instructions were sent, the
     * next change starts a new list, so nothing is sent twice.
     */
    private RegistryInstructionService getPendingInstructions()
    {
        if (m_instructionsSent)
        {
            // The sent list is replaced here, not cleared. Callers that kept the sent service
            // still see what was executed.
            m_regInstrService = new RegistryInstructionService();
            m_instructionsSent = false;
        }
        return m_regInstrService;
    }

    // ---------------------------------------------------------------------------------------
    // Store hooks of RegistryService
    // ---------------------------------------------------------------------------------------

    /**
     * Housekeeping is done by the client when it executes the instructions, so nothing is kept
     * here.
     */
    protected void loadHouseKeepingInfo() throws RegistryException
    {
    }

    // The package was read in full by the constructor.
    protected void loadRegistryItems() throws RegistryException
    {
    }

    protected void loadRegistryItems(String category) throws RegistryException
    {
    }

    /**
     * The object name filter is ignored, because every item is already in memory.
     */
    protected void loadRegistryItems(String category, String objectNameFilter)
            throws RegistryException
    {
    }

    protected void loadAppSupportDocItems() throws RegistryException
    {
    }

    protected void loadAppSupportDocItems(String applicationName, String docmentName,
            String instance) throws RegistryException
    {
    }

    protected void addRegistryItemToPersistentStore(IRegistryItem registryItem)
            throws RegistryException
    {
        // Items created by the reader, or saved by registerLoadedItems, came from the client and
        // are not sent back to it.
        if (m_loading)
        {
            return;
        }
        getPendingInstructions().appendAddInstruction(registryItem);
    }

    /**
     * Called by deleteRegistryItem with the category first and the object id second. The item is
     * still registered at this point; the instruction carries it whole, so that callers reading
     * the delete instructions (cancel checkout, checkin) find its file path.
     */
    protected void deleteRegistryItemFromPersistentStore(String category, String objectId)
            throws RegistryException
    {
        IRegistryItem item = getRegistryItem(category, objectId);
        if (item == null)
        {
            // If the item is not registered, a bare item holding only the category and id is sent,
            // so the client can still drop its entry.
            item = RegistryFactory.newRegistryItem(category, objectId);
        }
        getPendingInstructions().appendDeleteInstruction(item);
    }

    /**
     * Called by deleteAppSupportDocItem with docbase name, docbase user, application name and
     * object id, in that order.
     */
    protected void deleteAppSupportDocItemFromPersistentStore(String docbaseName,
            String docbaseUser, String applicationName, String objectId)
            throws RegistryException
    {
        IAppSupportDocItem item = getAppSupportDocItem(docbaseName, docbaseUser, applicationName,
                objectId);
        if (item == null)
        {
            // As with registry items, a bare item carrying just the four keys stands in for one
            // that is not registered.
            item = RegistryFactory.newAppSupportDocItem(docbaseName, docbaseUser, applicationName,
                    objectId);
        }
        getPendingInstructions().appendDeleteInstruction(item);
    }

    private IServerSession m_ucfSession;
    private RegistryInstructionService m_regInstrService;
    /** Depth of nested startBatchUpdates calls. */
    private int m_batchLevel = 0;
    /** True while the items of the client's package are being loaded. */
    private boolean m_loading = false;
    /** True once the instructions in m_regInstrService were executed by the client. */
    private boolean m_instructionsSent = false;
}
