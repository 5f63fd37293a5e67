package com.seldevia.ucf.common.logging;

/**
 * This class is the base implementation for loggers.
 */
public abstract class BaseLogger implements ILogger
{
}
