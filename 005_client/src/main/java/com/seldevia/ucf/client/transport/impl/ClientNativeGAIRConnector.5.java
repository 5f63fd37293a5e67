package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.impl.IOutputContinuationController;
import java.io.IOException;
import java.io.OutputStream;

public class ClientNativeGAIRConnector implements IClientGAIRConnector {
    private ClientSession m_clientSession;

    /** Forwards continuation handling, header sending and stream opening to the enclosing connector. */
    class OutputContinuationControllerFacade implements IOutputContinuationController
    {
        public OutputContinuationControllerFacade(ClientSession clientSession)
        {
            // This assigns the facade's own field, which hides the connector's field of the same
            // name, so the connector's session is left unchanged.
            m_clientSession = clientSession; 
        }

        /* (non-Javadoc)
         * @see com.seldevia.ucf.common.transport.impl.IOutputContinuationController#handleContinuation()
         */
        public void handleContinuation()
            throws IOException
        {
            // This uses the session given to the facade's constructor, not the enclosing
            // connector's session.
            m_clientSession.handleContinuation();
        }

        /* (non-Javadoc)
         * @see com.seldevia.ucf.common.transport.impl.IOutputContinuationController#sendHeaderInfo(boolean)
         */
        public void sendHeaderInfo(boolean sendPostMessage)
            throws IOException
        {
            DefaultHeaderGenerator generator = ClientNativeGAIRConnector.access$100(ClientNativeGAIRConnector.this);
            // The header is written straight to the connector's socket stream as it stands at call
            // time, ahead of any body output.
            generator.prefixOutput(ClientNativeGAIRConnector.this.m_socketOutputStream,
                    sendPostMessage ? Boolean.TRUE : Boolean.FALSE);
        }

        public OutputStream openContinuation() throws IOException {
			return ClientNativeGAIRConnector.access$200(ClientNativeGAIRConnector.this);
		}

        private ClientSession m_clientSession;
    }


    /**
     * This starts as null.
     */
    private OutputStream m_socketOutputStream = null;

}
