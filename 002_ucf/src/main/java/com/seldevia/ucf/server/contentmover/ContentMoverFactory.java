/*
 * Creates the server-side content mover by wrapping the given UCF server session in a new
 * ContentMover for each call.
 */
package com.seldevia.ucf.server.contentmover;

import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.ucf.server.contentmover.impl.ContentMover;
import com.seldevia.ucf.server.transport.IServerSession;

//----------------------------------------------------------------------------
/** 
 * Factory class to create ContentMover object.
 */
public class ContentMoverFactory {
   
    public static IContentMover createContentMover(IServerSession session) {
        return new ContentMover(session);
    }

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private ContentMoverFactory() {
    }
}
