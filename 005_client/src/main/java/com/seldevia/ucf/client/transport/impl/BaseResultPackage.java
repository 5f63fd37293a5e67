/*
 * Mutable holder for one response, its attachments in insertion order, and an integer mode used as
 * bit flags.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponse;

import java.util.ArrayList;
import java.util.List;

public class BaseResultPackage implements IResultPackage {
   
    private List<IAttachment> m_attachments = new ArrayList<IAttachment>();
    private IResponse m_response;
    private int m_mode;

    
    public int getMode() {
		return m_mode;
	}

	public IResponse getResponse() {
		return m_response;
	}

	/**
	 * Returns a new array each call, so later additions don't change an array already returned;
	 * with no attachments the array is empty.
	 */
	public IAttachment[] getAttachments() {
		return m_attachments.toArray(new IAttachment[0]);
	}

	public void setResponse(IResponse response) {
		m_response = response;
	}

	public void addAttachment(IAttachment attachment) {
		m_attachments.add(attachment);
	}
	
	public void setMode(int mode) {
		m_mode = mode;
	}

	/**
	 * ORs flags into the mode, so mode 1 followed by appendMode(4) gives 5, whereas setMode
	 * replaces the value.
	 */
	public void appendMode(int mode){
		m_mode |= mode;
	}
}
