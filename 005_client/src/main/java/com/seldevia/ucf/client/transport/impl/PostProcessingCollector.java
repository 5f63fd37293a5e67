/*
 * Holds attachments in a HashSet, so equal ones run only once and in no fixed order, until a
 * single call runs each one's post-processor and empties the set.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PostProcessingCollector
{

   public void addAttachmentForPostProcessing(BaseAttachment attachment)
   {
      m_attachmentSet.add(attachment);
   }

   public void invokeAndClearAttachmentPostProcessors()
   {
      ClientFactory.getLogger().debug(this, "Running post-processors", new String[0], null);
      BaseAttachment attachment;
      // postProcess runs in the update clause, after the body fetches each entry; if it throws,
      // the clear below is skipped and the entries stay in the set.
      for (Iterator iterator = m_attachmentSet.iterator(); iterator.hasNext(); attachment.getPostProcessor().postProcess(attachment))
         attachment = (BaseAttachment)iterator.next();

      m_attachmentSet.clear();
   }

   private Set m_attachmentSet;

   public PostProcessingCollector()
   {
      m_attachmentSet = new HashSet();
   }
}
