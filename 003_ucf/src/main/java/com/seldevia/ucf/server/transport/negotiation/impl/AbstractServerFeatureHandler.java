/*
 * Routes one step of server feature negotiation by the session's command string. "Ready" goes to a
 * subclass hook that also receives the response list. "OK" goes to a hook that sees only the
 * arguments.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.common.transport.TransportException;

import java.util.List;

abstract class AbstractServerFeatureHandler
  implements IServerFeatureHandler
{
  public void negotiateFeature(ServerSessionNegotiationArgs args, List featureResponses)
    throws TransportException
  {
    String command = args.getCommand();
    if ("Ready".equals(command))
    {
      handleReadyNegotiation(args, featureResponses);
    }
    else
    {
      if ("OK".equals(command))
      {
        handleOKNegotiation(args);
      }
	  else
	  {
		// Any other command, including null, fails with an unchecked exception rather than a
		// TransportException.
		throw new IllegalArgumentException("Unexpected command: " + command);   
	  } 
    }
  }

  protected abstract void handleReadyNegotiation(ServerSessionNegotiationArgs paramServerSessionNegotiationArgs, List paramList)
    throws TransportException;

  protected abstract void handleOKNegotiation(ServerSessionNegotiationArgs paramServerSessionNegotiationArgs)
    throws TransportException;
}
