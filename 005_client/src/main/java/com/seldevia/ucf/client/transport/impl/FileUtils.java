/*
 * Deletes or renames a local file for a client session, deferring the work when the file is still
 * one of the session's attachments. Both methods scan the collector's attachments from last to
 * first. On the first one whose location equals the given path, they install a post-processor and
 * return. Otherwise they act on the file system at once.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResponseCollector;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.impl.PostDelete;
import com.seldevia.ucf.common.transport.impl.PostRename;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;

import java.io.File;

public class FileUtils
{
  public static void deleteFile(String fileName, IClientSession sess)
  {
    IClientSession session = null;
    session = sess;
    IResponseCollector collector = session.getCollector();
    IAttachment[] atts = collector.getAttachments();
    // Scanning from the end means the last matching entry in the array gets the post-processor.
    // Every element must be a BaseAttachment or the cast throws.
    for (int i = atts.length - 1; i >= 0; i--)
    {
      BaseAttachment att = (BaseAttachment)atts[i];
      // A file that is still attached is deleted once the attachment has been processed
      if (att.getLocation().equals(fileName))
      {
        PostDelete tpp = new PostDelete();
        att.setPostProcessor(tpp);
        return;
      }
    }

    // Reached only when no attachment matches, so deletion happens immediately; a file that does
    // not exist is skipped.
    File f = new File(fileName);
    if (f.exists())
    {
      f.delete();
    }
  }

  public static void renameFile(String origPath, String newPath, IClientSession sess)
  {
    IClientSession session = null;
    session = sess;
    IResponseCollector collector = session.getCollector();
    IAttachment[] atts = collector.getAttachments();
    for (int i = atts.length - 1; i >= 0; i--)
    {
      BaseAttachment att = (BaseAttachment)atts[i];
      // A file that is still attached is renamed once the attachment has been processed
      if (att.getLocation().equals(origPath))
      {
        PostRename tpp = new PostRename(newPath);
        att.setPostProcessor(tpp);
        return;
      }
    }

    File f = new File(origPath);
    // The rename is tried only for an existing file. A false result from renameTo is logged as a
    // warning instead of thrown, and a missing file is skipped without a message.
    if (f.exists() && !f.renameTo(new File(newPath)))
      ClientFactory.getLogger().warn(FileUtils.class, "Failed to rename file " + origPath + " to " + newPath, null, null);
  }
}
