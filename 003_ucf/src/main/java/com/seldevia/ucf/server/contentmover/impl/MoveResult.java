/*
 * Abstract base for successful move results; process is re-declared abstract so every subclass
 * must dispatch itself to its matching processor overload.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverResultProcessor;
import com.seldevia.fc.common.DfException;

public abstract class MoveResult implements IContentMover.Result {
    abstract public void process(IContentMoverResultProcessor resultProcessor) throws DfException;
}
