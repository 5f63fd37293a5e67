/*
 * Merges several resource bundles loaded for one locale into a single key lookup, with warnings
 * logged for missing keys and MessageFormat-based formatting. The constructor loads each named
 * bundle and passes it to addResource, which rejects it if any of its keys is already served.
 * Reads from getString and getFormattedString resolve through handleGetObject, which searches the
 * accepted bundles in the order they were added. Each internal call is wrapped in before,
 * afterReturning and afterThrowing advice of the Tracing aspect, using join point static parts
 * built once in the static initializer.
 */
package com.seldevia.ucf.common.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AggregateResourceBundle
  implements IAggregateResourceBundle
{
  /**
   * Accepted bundles in insertion order; lookups stop at the first bundle that yields a non-null
   * value.
   */
  private List m_bundles;
  /**
   * Locale passed to ResourceBundle.getBundle for every named bundle and returned unchanged by
   * getLocale.
   */
  private Locale m_locale;
  private static final String MSG_MISSING_KEY = "Can't find key '{0}' in resource bundle";
  /**
   * Static join point parts, one per traced call site, created in the static initializer before
   * any instance exists.
   */
  private static final JoinPoint.StaticPart JP_ADD_RESOURCE;
  private static final JoinPoint.StaticPart JP_HANDLE_GET_OBJECT_IN_GET_STRING;
  private static final JoinPoint.StaticPart JP_GET_STRING;
  private static final JoinPoint.StaticPart JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE;

  /**
   * Names are consumed as Strings; an unknown name makes ResourceBundle.getBundle throw
   * MissingResourceException, aborting construction. A bundle rejected by addResource is skipped
   * silently, and its boolean result is only passed to the tracing advice.
   */
  public AggregateResourceBundle(Locale locale, Iterator bundleNames)
  {
    m_locale = locale;
    m_bundles = new LinkedList();
    while (bundleNames.hasNext())
    {
      ResourceBundle bundle = ResourceBundle.getBundle((String)bundleNames.next(), m_locale);
      AggregateResourceBundle target = this;
      JoinPoint joinPoint = Factory.makeJP(JP_ADD_RESOURCE, this, target, bundle);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_ADD_RESOURCE, joinPoint);
        boolean added = target.addResource(bundle);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(added), JP_ADD_RESOURCE, joinPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, JP_ADD_RESOURCE, joinPoint);
        // The failure is reported to the afterThrowing advice and then rethrown unchanged, so
        // tracing never swallows it.
        throw throwable;
      }
    }
  }

  /**
   * A null key throws NullPointerException from handleGetObject after the afterThrowing advice has
   * run.
   */
  public String getString(String key)
  {
    String lookupKey = key;
    AggregateResourceBundle target = this;
    JoinPoint joinPoint = Factory.makeJP(JP_HANDLE_GET_OBJECT_IN_GET_STRING, this, target, lookupKey);
    Object value;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_HANDLE_GET_OBJECT_IN_GET_STRING, joinPoint);
      Object result;
      value = result = target.handleGetObject(lookupKey);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result, JP_HANDLE_GET_OBJECT_IN_GET_STRING, joinPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, JP_HANDLE_GET_OBJECT_IN_GET_STRING, joinPoint);
      throw throwable;
    }

    // A stored value that is not a String fails this cast with ClassCastException.
    String msg = (String)value;
    if (msg == null)
    {
      LoggerFactory.getLogger().warn(this, "Can't find key '{0}' in resource bundle", new String[] {
        key
      }, null);
      // A missing key falls back to the key text itself, so callers always get a non-null string.
      // For example, an unknown key "title" returns "title" after a warning is logged.
      msg = key;
    }
    return msg;
  }

  /**
   * Looks up the pattern via getString and formats it with the arguments. For example, a key
   * mapped to "Hello {0}" with arguments {"World"} yields "Hello World". A missing key is used as
   * the pattern itself.
   */
  public String getFormattedString(String key, Object messageArgs[])
  {
    MessageFormat formatter = new MessageFormat(UCFConstants.EMPTY_STRING);
    String pattern;
    String lookupKey = key;
    AggregateResourceBundle target = this;
    JoinPoint joinPoint = Factory.makeJP(JP_GET_STRING, this, target, lookupKey);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_STRING, joinPoint);
      String result;
      pattern = result = target.getString(lookupKey);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result, JP_GET_STRING, joinPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, JP_GET_STRING, joinPoint);
      throw throwable;
    }

    // MessageFormat rejects a malformed pattern with IllegalArgumentException.
    formatter.applyPattern(pattern);
    return formatter.format(messageArgs);
  }

  public Locale getLocale()
  {
    return m_locale;
  }

  // A bundle is only added if none of its keys is already known.
  private boolean addResource(ResourceBundle bundle)
  {
    boolean isDuplicate = false;
    Enumeration keys;
    for (keys = bundle.getKeys(); keys.hasMoreElements() && !isDuplicate;)
    {
      String key = (String)keys.nextElement();
      AggregateResourceBundle target = this;
      JoinPoint joinPoint = Factory.makeJP(JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE, this, target, key);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE, joinPoint);
        Object existing = target.handleGetObject(key);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(existing, JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE, joinPoint);
        isDuplicate = existing != null;
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE, joinPoint);
        throw throwable;
      }
    }

    if (!isDuplicate)
    {
      m_bundles.add(bundle);
    }
    return !isDuplicate;
  }

  /**
   * Returns null rather than throwing when no bundle holds the key.
   */
  private Object handleGetObject(String key)
  {
    if (key == null)
    {
      throw new NullPointerException();
    }
    ResourceBundle bundle = null;
    Object value = null;
    for (Iterator bundlesIt = m_bundles.iterator(); bundlesIt.hasNext();)
    {
      bundle = (ResourceBundle)bundlesIt.next();
      try
      {
        // A bundle lacking the key throws MissingResourceException; it is ignored so the search
        // moves on to the next bundle.
        value = bundle.getObject(key);
      }
      catch (MissingResourceException e) { }
      if (value != null)
      {
        break;
      }
    }

    return value;
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * Builds the method-call signatures for the traced call sites; any failure is rethrown through
   * sneakyThrow, which fails class initialization.
   */
  static 
  {
    try
    {
      Factory factory = new Factory("AggregateResourceBundle.java", Class.forName("com.seldevia.ucf.common.impl.AggregateResourceBundle"));
      JP_ADD_RESOURCE = factory.makeSJP("method-call", factory.makeMethodSig("2-addResource-com.seldevia.ucf.common.impl.AggregateResourceBundle-java.util.ResourceBundle:-bundle:--boolean-"), 23);
      JP_HANDLE_GET_OBJECT_IN_GET_STRING = factory.makeSJP("method-call", factory.makeMethodSig("2-handleGetObject-com.seldevia.ucf.common.impl.AggregateResourceBundle-java.lang.String:-key:--java.lang.Object-"), 29);
      JP_GET_STRING = factory.makeSJP("method-call", factory.makeMethodSig("1-getString-com.seldevia.ucf.common.impl.AggregateResourceBundle-java.lang.String:-key:--java.lang.String-"), 41);
      JP_HANDLE_GET_OBJECT_IN_ADD_RESOURCE = factory.makeSJP("method-call", factory.makeMethodSig("2-handleGetObject-com.seldevia.ucf.common.impl.AggregateResourceBundle-java.lang.String:-key:--java.lang.Object-"), 56);
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }
}
