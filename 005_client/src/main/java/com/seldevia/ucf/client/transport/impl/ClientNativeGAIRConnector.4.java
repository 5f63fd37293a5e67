package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.common.transport.impl.ConnectInfo;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;

public class ClientNativeGAIRConnector
    implements IClientGAIRConnector
{

    private IHttpConnectionInfo m_connectionInfo;
    private ConnectInfo m_connectInfo;
    private HttpURLConnection m_urlConnection = null;

    /**
     * Builds the HTTP request headers for the connection: user agent, host, cookie,
     * content type and any extra headers from the connection info.
     */
    class DefaultHeaderGenerator
    {

        public void generateHeaders(Object arg)
        {
            m_urlConnection.setRequestProperty("user-agent", "ucf");
            // The host header always carries an explicit port. For example, host "srv" on port
            // 8080 gives "srv:8080".
            m_urlConnection.setRequestProperty("host", (new StringBuilder()).append(m_connectInfo.getHost()).append(":").append(Integer.toString(m_connectInfo.getPort())).toString());
            m_urlConnection.setRequestProperty("Cookie", m_connectionInfo.getCookie());
            m_urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            for(Iterator headerNames = m_connectionInfo.getHeaderNames(); headerNames.hasNext();)
            {
                String headerName = (String)headerNames.next();
                Iterator headerValues = m_connectionInfo.getHeaderValues(headerName);
                while(headerValues.hasNext()) 
                {
                    // Several values for one header are joined with commas
                    String headerValue = m_urlConnection.getRequestProperty(headerName);
                    // If the header already has a value, whether set earlier in this loop or by
                    // the fixed headers above, the next value is appended after a comma. For
                    // example, values "a" and "b" give "a,b". An extra header named like a fixed
                    // one is merged into it rather than replacing it.
                    if(headerValue != null)
                        headerValue = (new StringBuilder()).append(headerValue).append(",").append(headerValues.next()).toString();
                    else
                        headerValue = (String)headerValues.next();
                    m_urlConnection.setRequestProperty(headerName, headerValue);
                }
            }

            // Runs last, so the length header follows all other headers. The base class adds
            // nothing here.
            appendLengthHeader(arg);
        }

        protected void appendLengthHeader(Object arg)
        {
        }

        /**
         * Does nothing in the base class.
         */
        protected void prefixOutput(OutputStream out, Object arg)
            throws IOException
        {
        }
    }
}
