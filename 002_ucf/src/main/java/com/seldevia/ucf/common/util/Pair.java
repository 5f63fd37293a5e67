/*
 * Holds two values of one type, set once at construction and read back through getters.
 */
package com.seldevia.ucf.common.util;

public class Pair<T> {

	public T getData() {
		return(m_data);
	}

	public T getResource() {
		return(m_resource);
	}

	public Pair(T data, T resource) {
		m_data = data;
		m_resource = resource;
	}

	private final T m_data;
	private final T m_resource;
}
