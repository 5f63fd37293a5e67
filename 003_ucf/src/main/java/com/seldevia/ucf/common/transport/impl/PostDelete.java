package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;

import java.io.File;

/**
 * Post-processor that deletes an attachment's file once the transfer is done.
 */
public class PostDelete implements IAttachmentPostProcessor {

    public PostDelete() {
    }

    /**
     * A failed delete does not throw; it leaves a warning in the log and the file in place.
     */
    public void postProcess(IAttachment pAttachment) {
        // A null location means the attachment has no file, and nothing is deleted.
        String path = pAttachment.getLocation();
        if (path == null) {
            return;
        }
        // A missing file is skipped silently, as in PostRename; a file that cannot be deleted is
        // only reported.
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            LoggerFactory.getLogger().warn(this, "Failed to delete file " + path, null, null);
        }
    }
}
