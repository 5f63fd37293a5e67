/*
 * Read-only offset and length pair describing a byte range.
 */
package com.seldevia.ucf.common.transport.parallel.impl;

public interface IEmptySpace 
{
    public long getOffset();
    public long getLength();
}
