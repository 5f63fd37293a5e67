/*
 * Result that only reports failure: getStatus is always FAILED and process throws
 * IllegalStateException, so callers must check the status before processing.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverResultProcessor;
import com.seldevia.fc.common.DfException;

public class FailedResult implements IContentMover.Result {
    public void process(IContentMoverResultProcessor resultProcessor) throws DfException {
        throw new IllegalStateException("Can't perfrom processing for failed result");
    }

    public Status getStatus() {
        return Status.FAILED;
    }
}
