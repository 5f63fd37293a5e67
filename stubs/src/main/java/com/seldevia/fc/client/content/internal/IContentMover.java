// Stand-in for the content-server client library, which can't be had here: moves the content of an
// inbound client file to where the repository can take it, and reports where it went.
package com.seldevia.fc.client.content.internal;

import com.seldevia.fc.common.DfException;

public interface IContentMover
{
    Result transfer(IContentMoverData data) throws DfException;

    interface Result
    {
        enum Status
        {
            OK,
            FAILED
        }

        /** Hands the result to the processor method for its kind. */
        void process(IContentMoverResultProcessor processor) throws DfException;

        Status getStatus();
    }

    /** The content now is in a local file. */
    interface LocalResult extends Result
    {
        String getFilePath();

        String getResourceForkPath();
    }

    /** The content server saved the content in a store. */
    interface SavedResult extends Result
    {
        IContentStoreResult getContentStoreResult();

        int getAcsRequestIndex();
    }

    /** A content server parked the content for later. */
    interface ParkedResult extends Result
    {
        IParkedContentInfo getParkedContentInfo();

        String getContentHash();

        int getAcsRequestIndex();
    }
}
