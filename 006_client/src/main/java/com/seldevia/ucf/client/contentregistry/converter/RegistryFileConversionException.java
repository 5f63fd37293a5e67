/*
 * A checked failure that extends Throwable directly, so catch blocks for Exception do not catch
 * it.
 */
package com.seldevia.ucf.client.contentregistry.converter;

public class RegistryFileConversionException extends Throwable {
    public RegistryFileConversionException(String message)
    {
        super(message);
    }
}
