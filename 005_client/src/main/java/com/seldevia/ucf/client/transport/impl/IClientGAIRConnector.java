/*
 * Extends the connector contract with client controls for header info, HTTP/1.1 chunking, chunk
 * buffer size and the client session.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.spi.HeaderInfo;

public abstract interface IClientGAIRConnector extends IConnector
{
  public abstract HeaderInfo getCurrentHeaderInfo();

  public abstract void setHttp11ChunkingDisabled(boolean disabled);

  public abstract void setAltChunkingBufferSize(int bufferSize);

  public abstract ClientSession getClientSession();
}
