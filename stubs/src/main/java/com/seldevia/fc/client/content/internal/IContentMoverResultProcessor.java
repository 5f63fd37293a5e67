// Stand-in for the content-server client library, which can't be had here: takes in the result of a
// content mover transfer, one method per kind of result.
package com.seldevia.fc.client.content.internal;

import com.seldevia.fc.common.DfException;

public interface IContentMoverResultProcessor
{
    void process(IContentMover.LocalResult result) throws DfException;

    void process(IContentMover.SavedResult result) throws DfException;

    void process(IContentMover.ParkedResult result) throws DfException;
}
