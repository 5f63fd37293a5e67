/*
 * Pairs a protocol string with a URL string.
 */
package com.seldevia.ucf.common.transport.spi;

public class RemoteUrlEntry {
	private String _protocol;
	private String _url;
    
	public RemoteUrlEntry(String protocol, String url) {
		_protocol = protocol;
		_url = url;
	}
	
	public String getProtocol() {
		return _protocol;
	}
	
	public String getUrl() {
		return _url;
	}
	
	/**
	 * Sums character counts, not encoded bytes; a null field throws NullPointerException.
	 */
	public long getLength() {
		return (_protocol.length() + _url.length());
	}
}
