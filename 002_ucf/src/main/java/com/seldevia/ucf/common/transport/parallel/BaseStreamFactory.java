/*
 * Empty abstract base for IStreamFactory implementations; adds no members.
 */
package com.seldevia.ucf.common.transport.parallel;

public abstract class BaseStreamFactory implements IStreamFactory {

}
