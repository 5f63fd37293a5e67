/*
 * Picks a stream recoverer by the attachment's runtime type: base attachments get a client stream
 * recoverer tied to the session, with mode 3 and the session's attachment number; remote
 * attachments get a remote connection recoverer.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.impl.IStreamRecoverer;
import com.seldevia.ucf.common.transport.impl.RemoteAttachment;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;

public class ClientRecovererFactory {
	
	public ClientRecovererFactory() {
	}

	 
	public static IStreamRecoverer createRecoverer(ClientSession sess, IAttachment attachment){
		IStreamRecoverer recoverer = null;
		if(attachment instanceof BaseAttachment){
			ClientStreamRecoverer tmpRec = new ClientStreamRecoverer(sess, attachment);
			tmpRec.setMode(3);
			
			
			int numb = sess.getAttachmentNumb();
			tmpRec.setAttachmentNumb(numb);
			
			recoverer = tmpRec;
		}else if(attachment instanceof RemoteAttachment){
			recoverer = new RemoteConnectionRecoverer((RemoteAttachment)attachment);
		}else{
			// A null attachment also lands here, since instanceof is false for null.
			throw new IllegalArgumentException("Unrecognized attachment type");
		}
		return recoverer;
	
	}
}
