/*
 * Reads a configuration XML file with a SAX parser and feeds what it finds into a configuration
 * service. The constructor does all the work: it gets a parser from ParserFactory, registers this
 * object as the content handler, opens the file's stream and parses it. Every configuration and
 * option is therefore created before the constructor returns. During parsing, startElement creates
 * a configuration for each configuration element and adds each option element's name and value to
 * the configuration created most recently. Each outside call is bracketed by before,
 * after-returning and after-throwing calls to the Tracing aspect, using static join point parts
 * built once in the static initializer.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.aspects.Tracing;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Internal handler for reading configurations from XML files.   If you just
 * need basic XML parsing capabilities, it is recommended that you use the
 * ParserFactory class in the xml package rather than this class.
 */

class ConfigurationFileHandler_5_3_0 extends org.xml.sax.helpers.DefaultHandler
{
  /**
   * Parses the whole file synchronously. A ParserConfigurationException, SAXException or
   * IOException is each wrapped in a ConfigurationException, and the stream is closed whether
   * parsing succeeds or fails.
   */
  ConfigurationFileHandler_5_3_0(
                                 com.seldevia.ucf.common.util.impl.FileURL xmlFileURL,
                                 com.seldevia.ucf.common.configuration.IConfigurationService configService)
  throws com.seldevia.ucf.common.configuration.ConfigurationException
  {
    // Must be set before parse starts, because startElement reads it during parsing; the field's
    // null initializer has already run by this point, so it does not undo this assignment.
    m_configService = configService;

    // Declared outside the try so the finally block can close it; it stays null if the parser
    // cannot be created or the stream fails to open, and then nothing is closed.
    java.io.InputStream in = null;

    try
    {
      org.xml.sax.XMLReader parser;
      // A fresh join point for each call carries the runtime target and arguments, while
      // newSaxParserPoint holds the static part shared by every call at this site.
      JoinPoint newSaxParserJoinPoint = Factory.makeJP(newSaxParserPoint, this, null);
      try
      {
        // The before call runs first, then either afterReturning with the result or afterThrowing
        // with the error; the error is rethrown unchanged, so tracing never hides a failure.
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newSaxParserPoint, newSaxParserJoinPoint);
        parser = com.seldevia.ucf.common.xml.ParserFactory.newSAXParser();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parser, newSaxParserPoint, newSaxParserJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, newSaxParserPoint, newSaxParserJoinPoint);
        throw t;
      }

      // Registered before parse so that element callbacks reach startElement on this instance.
      parser.setContentHandler(this);

      // The URL is passed as the join point target, since openStream is called on it.
      JoinPoint openStreamJoinPoint = Factory.makeJP(openStreamPoint, this, xmlFileURL);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(openStreamPoint, openStreamJoinPoint);
        in = xmlFileURL.openStream();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(in, openStreamPoint, openStreamJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, openStreamPoint, openStreamJoinPoint);
        throw t;
      }
      // Blocks until the whole document is read; startElement runs for each element, and a
      // SAXException it throws ends parsing and is wrapped below.
      parser.parse(new org.xml.sax.InputSource(in));
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      // The three catch blocks differ only in which static part they trace; each passes the
      // original exception to a new ConfigurationException and throws that, so callers see a
      // single exception type.
      JoinPoint exceptionJoinPoint = Factory.makeJP(configExceptionPoint, this, null, e);
      com.seldevia.ucf.common.configuration.ConfigurationException configException;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(configExceptionPoint, exceptionJoinPoint);
        configException = new com.seldevia.ucf.common.configuration.ConfigurationException( e );
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(configException, configExceptionPoint, exceptionJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, configExceptionPoint, exceptionJoinPoint);
        throw t;
      }
      throw configException;
    }
    catch (org.xml.sax.SAXException e)
    {
      // Covers parser failures, including SAXExceptions raised from startElement during parse.
      JoinPoint exceptionJoinPoint = Factory.makeJP(saxConfigExceptionPoint, this, null, e);
      com.seldevia.ucf.common.configuration.ConfigurationException configException;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(saxConfigExceptionPoint, exceptionJoinPoint);
        configException = new com.seldevia.ucf.common.configuration.ConfigurationException( e );
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(configException, saxConfigExceptionPoint, exceptionJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, saxConfigExceptionPoint, exceptionJoinPoint);
        throw t;
      }
      throw configException;
    }
    catch (java.io.IOException e)
    {
      // Covers failures while opening or reading the stream.
      JoinPoint exceptionJoinPoint = Factory.makeJP(ioConfigExceptionPoint, this, null, e);
      com.seldevia.ucf.common.configuration.ConfigurationException configException;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ioConfigExceptionPoint, exceptionJoinPoint);
        configException = new com.seldevia.ucf.common.configuration.ConfigurationException( e );
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(configException, ioConfigExceptionPoint, exceptionJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ioConfigExceptionPoint, exceptionJoinPoint);
        throw t;
      }
      throw configException;
    }
    finally
    {
      // Close failures are swallowed so they cannot replace an exception already being thrown from
      // the try or catch blocks.
      try
      {
        if (in != null)
          in.close();
      }
      catch (java.io.IOException ignore) {}
    }

  }

  /**
   * Acts only on configuration and option elements, matched by qualified name, and ignores every
   * other element; end-element and text events fall through to DefaultHandler, which does nothing
   * with them.
   */
  @Override
  public void startElement(String namespaceURI,
                           String localName,
                           String qName,
                           org.xml.sax.Attributes attrs)
  throws org.xml.sax.SAXException
  {
    // Interning lets the branches below compare with ==, which matches only when the constant is
    // the same interned instance, as string literal constants are; the namespace URI and local
    // name are not used.
    qName = qName.intern();

    if (qName == ConfigurationConstants.ELEM_CONFIGURATION )
    {
      com.seldevia.ucf.common.configuration.IConfigurationService service = m_configService;
      // getValue returns null when the attribute is absent, and that null is passed to
      // createConfiguration as is.
      String name = attrs.getValue(ConfigurationConstants.ATTR_NAME);
      JoinPoint createConfigurationJoinPoint = Factory.makeJP(createConfigurationPoint, this, service, name);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(createConfigurationPoint, createConfigurationJoinPoint);
        // Replaces the current configuration, so later option elements attach to this one until
        // the next configuration element.
        m_currConfiguration = service.createConfiguration(name);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(m_currConfiguration, createConfigurationPoint, createConfigurationJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, createConfigurationPoint, createConfigurationJoinPoint);
        throw t;
      }

      com.seldevia.ucf.common.configuration.IConfiguration configuration = m_currConfiguration;
      // Read by a literal attribute name rather than a constant; an absent attribute gives null.
      String configVersion = attrs.getValue("configVersion");
      JoinPoint setConfigVersionJoinPoint = Factory.makeJP(setConfigVersionPoint, this, configuration, configVersion);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(setConfigVersionPoint, setConfigVersionJoinPoint);
        configuration.setConfigVersion(configVersion);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, setConfigVersionPoint, setConfigVersionJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, setConfigVersionPoint, setConfigVersionJoinPoint);
        throw t;
      }
    }
    else if (qName == ConfigurationConstants.ELEM_OPTION )
    {
      // Options go to whichever configuration was created last, in document order: for
      // configuration A, option x, configuration B, option y, x is added to A and y to B.
      com.seldevia.ucf.common.configuration.IConfiguration configuration = m_currConfiguration;
      String name = attrs.getValue(ConfigurationConstants.ATTR_NAME);
      String value = attrs.getValue(ConfigurationConstants.ATTR_VALUE);
      JoinPoint addOptionValueJoinPoint = Factory.makeJP(addOptionValuePoint, this, configuration, name, value);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(addOptionValuePoint, addOptionValueJoinPoint);
        // The boolean result is boxed by Conversions for the tracing call only and is otherwise
        // ignored.
        boolean b = configuration.addOptionValue(name, value);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(b), addOptionValuePoint, addOptionValueJoinPoint);
      }
      catch (Throwable t)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, addOptionValuePoint, addOptionValueJoinPoint);
        throw t;
      }
    }

  }


  /**
   * Set by the constructor and used to create each configuration.
   */
  private com.seldevia.ucf.common.configuration.IConfigurationService m_configService = null;
  /**
   * Null until the first configuration element is seen, then replaced at each later one.
   */
  private com.seldevia.ucf.common.configuration.IConfiguration m_currConfiguration = null;


  // Tracing join points
  private final static JoinPoint.StaticPart newSaxParserPoint;
  private final static JoinPoint.StaticPart openStreamPoint;
  private final static JoinPoint.StaticPart configExceptionPoint;
  private final static JoinPoint.StaticPart saxConfigExceptionPoint;
  private final static JoinPoint.StaticPart ioConfigExceptionPoint;
  private final static JoinPoint.StaticPart createConfigurationPoint;
  private final static JoinPoint.StaticPart setConfigVersionPoint;
  private final static JoinPoint.StaticPart addOptionValuePoint;

  static {
    // Builds each static part once at class initialization, before any instance exists, recording
    // the kind of call and the signature of the method or constructor it describes; the three
    // exception parts share the same constructor signature but are kept as separate parts, one for
    // each catch block.
    org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ConfigurationFileHandler_5_3_0.java", com.seldevia.ucf.common.configuration.impl.ConfigurationFileHandler_5_3_0.class);
    newSaxParserPoint = factory.makeSJP("method-call", factory.makeMethodSig("9-newSAXParser-com.seldevia.ucf.common.xml.ParserFactory---javax.xml.parsers.ParserConfigurationException:org.xml.sax.SAXException:-org.xml.sax.XMLReader-"), 32);
    openStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1-openStream-com.seldevia.ucf.common.util.impl.FileURL---java.io.IOException:-java.io.InputStream-"), 34);
    configExceptionPoint = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.configuration.ConfigurationException-java.lang.Throwable:-rootCause:--"), 39);
    saxConfigExceptionPoint = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.configuration.ConfigurationException-java.lang.Throwable:-rootCause:--"), 43);
    ioConfigExceptionPoint = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.configuration.ConfigurationException-java.lang.Throwable:-rootCause:--"), 47);
    createConfigurationPoint = factory.makeSJP("method-call", factory.makeMethodSig("601-createConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 70);
    setConfigVersionPoint = factory.makeSJP("method-call", factory.makeMethodSig("601-setConfigVersion-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--void-"), 71);
    addOptionValuePoint = factory.makeSJP("method-call", factory.makeMethodSig("601-addOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:java.lang.String:-arg0:arg1:--boolean-"), 75);
  }
}
