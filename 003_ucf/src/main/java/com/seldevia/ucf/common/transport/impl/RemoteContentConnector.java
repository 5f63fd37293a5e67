/*
 * mapStatus turns status 401, 503 and 412 into 101, 102 and 103, and any other status into 0.
 */
package com.seldevia.ucf.common.transport.impl;

public abstract class RemoteContentConnector
	implements IRemoteContentConnector
{

	public RemoteContentConnector()
	{
	}

	static int mapStatus(int sc)
	{
		int r = 0;
		if(sc == 401)
			r = 101;
		else
		if(sc == 503)
			r = 102;
		else
		if(sc == 412)
			r = 103;
		return r;
	}
}
