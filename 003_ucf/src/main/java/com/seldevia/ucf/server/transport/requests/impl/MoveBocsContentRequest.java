package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.util.Iterator;
import java.util.List;

/**
 * MoveBocsContent: asks the client to have content parked on a branch cache moved on, by calling
 * the given URLs. Parameters: [0] INT n, then n x UTF URL. Response: one error per URL that
 * failed.
 */
public class MoveBocsContentRequest extends ServerBaseRequest
{
    public static final String COMMAND = "MoveBocsContent";

    /**
     * @param urls the URLs, as strings or as RemoteUrlEntry
     */
    public MoveBocsContentRequest(IServerSession session, List urls) throws TransportException
    {
        super(session, COMMAND);
        // A null or empty list is refused before any parameter is added, so a request always
        // carries at least one URL.
        if (urls == null || urls.isEmpty())
        {
            throw new TransportException("UCF_E_NO_URLS", (Object[]) null);
        }
        // The count goes first so the client knows how many URL strings follow.
        addParameter(urls.size());
        for (Iterator it = urls.iterator(); it.hasNext();)
        {
            Object url = it.next();
            // A RemoteUrlEntry contributes its URL. Anything else goes through String.valueOf, so
            // a null element goes out as the text "null".
            addParameter(url instanceof RemoteUrlEntry ? ((RemoteUrlEntry) url).getUrl() : String.valueOf(url));
        }
    }
}
