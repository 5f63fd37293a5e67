/*
 * Gathers result packages into one flat list of responses and one flat list of attachments, both
 * kept in call order. Each response is stamped with its own attachment count so the flat
 * attachment array can be split back per response: counts 2 and 1 mean attachments 0–1 belong to
 * the first response and attachment 2 to the second.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.transport.IResponseCollector;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ResponseCollector implements IResponseCollector {

	private List m_responses;
	private List m_attachments;

	public ResponseCollector() {
		m_responses = new ArrayList();
		m_attachments = new ArrayList();
	}

	public void addResponse(IResultPackage resultpackage) {
		IResponse response = resultpackage.getResponse();

		// Every response must be a BaseResponse, or this cast throws ClassCastException.
		BaseResponse response1 = (BaseResponse) response;

		IAttachment atts[] = resultpackage.getAttachments();

		int i = atts.length;

		response1.setAttachmentCount(i);

		m_responses.add(response1);
		for (int j = 0; j < atts.length; j++) {
			m_attachments.add(atts[j]);
		}

	}

	/**
	 * Each call builds a new array from the current list.
	 */
	public IResponse[] getResponses() {
		int i = m_responses.size();
		IResponse responses[] = new IResponse[i];
		for (int j = 0; j < i; j++) {
			responses[j] = (IResponse) m_responses.get(j);
		}

		return responses;
	}

	public IAttachment[] getAttachments() {
		int i = m_attachments.size();
		IAttachment attachments[] = new IAttachment[i];
		for (int j = 0; j < i; j++) {
			attachments[j] = (IAttachment) m_attachments.get(j);
		}

		return attachments;
	}
}
