/*
 * Successful move result carrying a local file path and a resource fork path, both stored exactly
 * as passed in, null included.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverResultProcessor;
import com.seldevia.fc.common.DfException;

public class MoveLocalResult extends MoveResult implements IContentMover.LocalResult {

    public MoveLocalResult(String filePath, String resForkPath) {
        m_filePath = filePath;
        m_resourceForkPath = resForkPath;
    }

    /**
     * Passing this selects the processor overload for local results by this class's static type,
     * so the processor needs no type checks.
     */
    @Override
    public void process(IContentMoverResultProcessor resultProcessor) throws DfException {
        resultProcessor.process(this);
    }

    public String getFilePath() {
        return m_filePath;
    }

    public String getResourceForkPath() {
        return m_resourceForkPath;
    }

    public Status getStatus() {
        return Status.OK;
    }

    private String m_filePath;
    private String m_resourceForkPath;
}
