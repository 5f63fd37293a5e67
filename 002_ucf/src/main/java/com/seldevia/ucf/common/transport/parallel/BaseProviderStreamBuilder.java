/*
 * Empty abstract base for IProviderStreamBuilder implementations; declares nothing itself.
 */
package com.seldevia.ucf.common.transport.parallel;

public abstract class BaseProviderStreamBuilder implements
		IProviderStreamBuilder {

}
