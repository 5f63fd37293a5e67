/*
 * Contract for the outgoing side of client transport. It takes responses and attachments through
 * its add methods and writes to a connector, either through a serializer or with responses and
 * attachments sent separately.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IDataSerializer;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.IConnector;

import java.io.IOException;

public abstract interface ISender
{
  public abstract void send(IDataSerializer serializer, IConnector connector)
    throws TransportException, IOException;

  public abstract void sendResponses(IConnector connector)
    throws IOException, TransportStreamException;

  public abstract void sendAttachments(IDataSerializer serializer, IConnector connector)
    throws IOException, TransportException;

  public abstract void addResponses(IResponse[] responses);

  public abstract void addAttachment(IAttachment attachment);

  /**
   * The length is a long, so totals beyond the int range can be reported.
   */
  public abstract long getAttachmentLength();
}
