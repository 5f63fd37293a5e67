/*
 * Mutable boolean holder that stays false until a constructor argument or setValue changes it.
 */
package com.seldevia.ucf.server.transport.impl;

class BooleanOutputValue
{
	public BooleanOutputValue(){

	}

	public BooleanOutputValue(final boolean value){
		m_value = value;
	}

	public boolean booleanValue(){
		return m_value;
	}

	public void setValue(final boolean value){
		m_value = value;
	}

	private boolean m_value = false;
}
