/*
 * Lazily creates one shared ILogger by reflection. It tries the client factory class and, if that
 * throws UCFRuntimeException, the server factory. It builds the factory from its first public
 * constructor and calls its no-argument getLogger method. The result is cached in a static field,
 * and getLogger is synchronized, so concurrent first calls create only one logger.
 */
package com.seldevia.ucf.common.logging.impl;

import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.logging.ILogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoggerFactory
{
    public static synchronized ILogger getLogger()
    {
        if( s_logger == null )
        {
            try
            {
                s_logger = instantiateLogger( UCFConstants.CLIENT_FACTORY_CLASS );
            }
            catch( UCFRuntimeException ae )
            {
                // If the server factory also fails, the exception leaves this method and s_logger
                // stays null, so a later call tries both factories again.
                s_logger = instantiateLogger( UCFConstants.SERVER_FACTORY_CLASS );
            }
        }
        return s_logger;
    }

    private static ILogger instantiateLogger( String factoryClass )
    {
        ILogger logger;
        try
        {
            Class clazz = Class.forName( factoryClass );
            // Relies on the first public constructor taking no parameters, because it is invoked
            // with an empty argument array.
            Constructor defaultConstructor = clazz.getConstructors()[0];
            Object clazzInstance = defaultConstructor.newInstance( EMPTY_ARGS );
            Method m = clazz.getMethod( METHOD_GET_LOGGER, EMPTY_PARAM_TYPES );
            // A returned object that is not an ILogger throws ClassCastException, which is wrapped
            // below and so also triggers the fallback.
            logger = (ILogger)m.invoke( clazzInstance, EMPTY_ARGS );
        }
        catch( ClassNotFoundException e )
        {
            // Each reflection failure is rewrapped as UCFRuntimeException so getLogger needs only
            // one catch to choose the fallback.
            throw new UCFRuntimeException( e );
        }
        catch( ClassCastException e )
        {
            throw new UCFRuntimeException( e );
        }
        catch( IllegalAccessException e )
        {
            throw new UCFRuntimeException( e );
        }
        catch( NoSuchMethodException e )
        {
            throw new UCFRuntimeException( e );
        }
        catch( InvocationTargetException e )
        {
            throw new UCFRuntimeException( e );
        }
        catch( InstantiationException e )
        {
            throw new UCFRuntimeException( e );
        }
        return logger;
    }

    private static ILogger s_logger = null;
    private static final String METHOD_GET_LOGGER = "getLogger";
    private static final Class EMPTY_PARAM_TYPES[] = new Class[0];
    private static final Object EMPTY_ARGS[] = new Object[0];
}
