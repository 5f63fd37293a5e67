/*
 * Immutable successful result wrapping the content store result and the acsRequestIndex of a saved
 * move.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverResultProcessor;
import com.seldevia.fc.client.content.internal.IContentStoreResult;
import com.seldevia.fc.common.DfException;

public class MoveSavedResult extends MoveResult implements IContentMover.SavedResult {

    public MoveSavedResult(IContentStoreResult result, int acsRequestIndex) {
        m_result = result;
        m_index = acsRequestIndex;
    }

    /**
     * Passing this selects the processor overload for saved results; getStatus is fixed at OK.
     */
    @Override
    public void process(IContentMoverResultProcessor resultProcessor) throws DfException {
        resultProcessor.process(this);
    }

    public Status getStatus() {
        return Status.OK;
    }

    public IContentStoreResult getContentStoreResult() {
        return m_result;
    }

    public int getAcsRequestIndex() {
        return m_index;
    }

    private final IContentStoreResult m_result;
    private final int m_index;
}
