/*
 * Transport exception that carries the list of URLs given by whoever raises it.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.transport.TransportStreamException;

import java.util.List;

public class FaultyUrlException extends TransportStreamException
{

    public FaultyUrlException(List urls)
    {
        m_urls = urls;
    }

    /**
     * Returns the constructor's list itself, not a copy.
     */
    public List getFaultyUrls()
    {
        return m_urls;
    }

    private List m_urls;
}
