/*
 * Immutable successful result for parked content, holding the parked content info, the content
 * hash and the acsRequestIndex given at construction.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverResultProcessor;
import com.seldevia.fc.client.content.internal.IParkedContentInfo;
import com.seldevia.fc.common.DfException;

public class MoveParkedResult extends MoveResult implements IContentMover.ParkedResult {

    public MoveParkedResult(IParkedContentInfo parkedInfo, String dataHash, int acsRequestIndex) {
        m_dataHash = dataHash;
        m_parkedInfo = parkedInfo;
        m_index = acsRequestIndex;
    }

    /**
     * Passing this selects the processor overload for parked results; since getStatus is fixed at
     * OK, this result is always meant to be processed.
     */
    @Override
    public void process(IContentMoverResultProcessor resultProcessor) throws DfException {
        resultProcessor.process(this);
    }

    public IParkedContentInfo getParkedContentInfo() {
        return m_parkedInfo;
    }

    public Status getStatus() {
        return Status.OK;
    }

    public String getContentHash() {
        return m_dataHash;
    }

    /**
     * Returned unchanged from the constructor argument, with no range check.
     */
    public int getAcsRequestIndex() {
        return m_index;
    }

    private final IParkedContentInfo m_parkedInfo;
    private final String m_dataHash;
    private final int m_index;
}
