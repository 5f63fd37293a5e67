/*
 * Empty abstract base for IParallelStreamFactory implementations; declares nothing itself.
 */
package com.seldevia.ucf.common.transport.parallel;

public abstract class BaseParallelStreamFactory implements
		IParallelStreamFactory {

}
