/*
 * Keeps one lazily created server component registry, loaded from the classpath resource
 * ucf.comp.reg.xml. When that resource is a plain file rather than an entry inside an archive, the
 * registry also gets a recorder and a watch on the file. getInstance builds the singleton through
 * the private constructor. That constructor loads the registry and, in recording mode, registers a
 * FileObserver with the configured FileWatcher. When the file changes, the observer loads a
 * second, non-recording registry from the same URL, passes it to plabackRecorder on the live
 * singleton, then notifies its own Observable listeners. Most calls are bracketed by the Tracing
 * aspect's before, after-returning and after-throwing advice, using static join point descriptors
 * built once in the static initializers, and exceptions are always rethrown unchanged.
 */
package com.seldevia.ucf.server.componentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryRecorder;
import com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryService;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.util.impl.FileWatcher;
import com.seldevia.ucf.common.util.impl.IFileObserver;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.componentregistry.IServerComponentRegistryService;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ServerComponentRegistryService extends ComponentRegistryService
  implements IServerComponentRegistryService
{
  /**
   * The single shared registry, null until a construction in getInstance succeeds. It is assigned
   * only after the constructor returns, so a failed build leaves it null and the next getInstance
   * call tries again. FileObserver.update reads it directly as the registry to call
   * plabackRecorder on.
   */
  private static ServerComponentRegistryService s_instance = null;
  /**
   * One static join point descriptor per traced call site. All are filled in by the static
   * initializer below and handed to Factory.makeJP together with the target and arguments of each
   * call.
   */
  private static final JoinPoint.StaticPart LOAD_JP, RECORDER_JP, SET_RECORDER_JP, CONFIG_SERVICE_JP, FILE_WATCHER_JP, GET_FILE_JP, FILE_OBSERVER_JP, REGISTER_JP, CONFIG_EXCEPTION_JP, IS_ARCHIVE_JP, FILE_URL_ARCHIVE_JP, SERVICE_NO_RECORD_JP, FILE_URL_JP, SERVICE_RECORD_JP, NOT_FOUND_JP, PLAYBACK_JP;

  /**
   * paramBoolean selects recording mode: true adds a recorder and a file watch, false only loads.
   * Both getInstance branches and FileObserver.update call this constructor. The reload in update
   * passes false, so a reloaded copy never registers another observer for the same file.
   */
  private ServerComponentRegistryService(FileURL paramFileURL, boolean paramBoolean)
    throws ComponentRegistryException
  {
    // The superclass receives the registry URL; the watch setup below reads it back through the
    // inherited m_compRegFileURL field.
    super(paramFileURL);
    // Traced call pattern used throughout: build a join point from its static part, run the before
    // advice, make the call, then run the after-returning advice with the result (null for void).
    // On any Throwable it runs the after-throwing advice and rethrows the same object.
    JoinPoint localJoinPoint8 = Factory.makeJP(LOAD_JP, this, this);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(LOAD_JP, localJoinPoint8);
      // Runs for every instance whatever paramBoolean is, and before any recorder is attached. A
      // ComponentRegistryException from it propagates out of the constructor.
      load();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, LOAD_JP, localJoinPoint8);
    }
    catch (Throwable localThrowable8)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable8, LOAD_JP, localJoinPoint8);
      throw localThrowable8;
    }
    // Recording mode only. Example: getInstance passes true when isFileFromArchive reports false
    // for ucf.comp.reg.xml. A registry read from an archive, and the copy built in
    // FileObserver.update, skip this whole block.
    if (paramBoolean)
    {
      JoinPoint localJoinPoint9 = Factory.makeJP(RECORDER_JP, this, null);
      ComponentRegistryRecorder recorder;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(RECORDER_JP, localJoinPoint9);
        // A fresh recorder for each recording instance, attached through setRecorder before the
        // file watch is registered.
        recorder = new ComponentRegistryRecorder();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(recorder, RECORDER_JP, localJoinPoint9);
      }
      catch (Throwable localThrowable9)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable9, RECORDER_JP, localJoinPoint9);
        throw localThrowable9;
      }
      ServerComponentRegistryService thisService = this;
      JoinPoint localJoinPoint3 = Factory.makeJP(SET_RECORDER_JP, thisService, thisService, recorder);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SET_RECORDER_JP, localJoinPoint3);
        thisService.setRecorder(recorder);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, SET_RECORDER_JP, localJoinPoint3);
      }
      catch (Throwable localThrowable3)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable3, SET_RECORDER_JP, localJoinPoint3);
        throw localThrowable3;
      }
      try
      {
        // Everything from here to the registration sits in one try. A ConfigurationException from
        // any of these steps is therefore turned into a ComponentRegistryException by the catch
        // below.
        JoinPoint localJoinPoint1 = Factory.makeJP(CONFIG_SERVICE_JP, this, null);
        IServerConfigurationService localIServerConfigurationService;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(CONFIG_SERVICE_JP, localJoinPoint1);
          // The server configuration service is needed here only to obtain the FileWatcher through
          // FileWatcher.access.
          localIServerConfigurationService = ServerFactory.getConfigurationService();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localIServerConfigurationService, CONFIG_SERVICE_JP, localJoinPoint1);
        }
        catch (Throwable localThrowable1)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable1, CONFIG_SERVICE_JP, localJoinPoint1);
          throw localThrowable1;
        }
        JoinPoint localJoinPoint2 = Factory.makeJP(FILE_WATCHER_JP, this, null, localIServerConfigurationService);
        FileWatcher localFileWatcher;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FILE_WATCHER_JP, localJoinPoint2);
          localFileWatcher = FileWatcher.access(localIServerConfigurationService);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFileWatcher, FILE_WATCHER_JP, localJoinPoint2);
        }
        catch (Throwable localThrowable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable2, FILE_WATCHER_JP, localJoinPoint2);
          throw localThrowable2;
        }
        // The watched file comes from the URL the superclass was given, which is the
        // ucf.comp.reg.xml resource that getInstance located.
        FileURL localFileURL = this.m_compRegFileURL;
        JoinPoint localJoinPoint4 = Factory.makeJP(GET_FILE_JP, this, localFileURL);
        File localFile;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_FILE_JP, localJoinPoint4);
          localFile = localFileURL.getFile();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFile, GET_FILE_JP, localJoinPoint4);
        }
        catch (Throwable localThrowable4)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable4, GET_FILE_JP, localJoinPoint4);
          throw localThrowable4;
        }
        ServerComponentRegistryService observerOwner = this;
        // accessToken is always null and is only recorded among the join point arguments; the
        // FileObserver constructor itself takes no parameters.
        ConstructorAccess accessToken = null;
        JoinPoint localJoinPoint5 = Factory.makeJP(FILE_OBSERVER_JP, this, null, observerOwner, (ConstructorAccess)accessToken);
        FileObserver localFileObserver;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FILE_OBSERVER_JP, localJoinPoint5);
          // The observer is an inner instance bound to this service, so its update reads this
          // service's URL through ServerComponentRegistryService.this.
          localFileObserver = observerOwner.new FileObserver();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFileObserver, FILE_OBSERVER_JP, localJoinPoint5);
        }
        catch (Throwable localThrowable5)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable5, FILE_OBSERVER_JP, localJoinPoint5);
          throw localThrowable5;
        }
        JoinPoint localJoinPoint6 = Factory.makeJP(REGISTER_JP, this, localFileWatcher, localFile, localFileObserver);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(REGISTER_JP, localJoinPoint6);
          // The int returned by register is used only as the traced return value and is otherwise
          // ignored.
          int i = localFileWatcher.register(localFile, localFileObserver);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(i), REGISTER_JP, localJoinPoint6);
        }
        catch (Throwable localThrowable6)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable6, REGISTER_JP, localJoinPoint6);
          throw localThrowable6;
        }
      }
      catch (ConfigurationException localConfigurationException1)
      {
        // Wraps the configuration failure so the constructor's only checked exception stays
        // ComponentRegistryException; creating the wrapper is itself a traced call.
        JoinPoint localJoinPoint7 = Factory.makeJP(CONFIG_EXCEPTION_JP, this, null, localConfigurationException1);
        ComponentRegistryException localComponentRegistryException;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(CONFIG_EXCEPTION_JP, localJoinPoint7);
          localComponentRegistryException = new ComponentRegistryException(localConfigurationException1);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localComponentRegistryException, CONFIG_EXCEPTION_JP, localJoinPoint7);
        }
        catch (Throwable localThrowable7)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable7, CONFIG_EXCEPTION_JP, localJoinPoint7);
          throw localThrowable7;
        }
        // Thrown after tracing of the wrapper finishes, so the constructor exits and the caller's
        // s_instance assignment is skipped.
        throw localComponentRegistryException;
      }
    }
  }

  /**
   * Synchronized on the class, so concurrent first callers cannot both see null and build two
   * registries. Once s_instance is set, each call returns it without touching a class loader
   * again.
   */
  public static synchronized IServerComponentRegistryService getInstance()
    throws ComponentRegistryException
  {
    if (s_instance == null)
    {
      // Prefers the thread's context class loader when looking up the resource, and falls back to
      // this class's own loader when the thread has none.
      ClassLoader localClassLoader = Thread.currentThread().getContextClassLoader();
      if (localClassLoader == null)
        localClassLoader = ServerComponentRegistryService.class.getClassLoader();
      // A null URL means no loader-visible ucf.comp.reg.xml. That case is reported as a
      // ComponentRegistryException whose cause is a FileNotFoundException naming the resource, and
      // s_instance stays null.
      URL localURL1 = localClassLoader.getResource("ucf.comp.reg.xml");
      if (localURL1 == null)
      {
        FileNotFoundException localFileNotFoundException = new FileNotFoundException("ucf.comp.reg.xml");
        JoinPoint localJoinPoint1 = Factory.makeJP(NOT_FOUND_JP, null, null, localFileNotFoundException);
        ComponentRegistryException localComponentRegistryException;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NOT_FOUND_JP, localJoinPoint1);
          localComponentRegistryException = new ComponentRegistryException(localFileNotFoundException);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localComponentRegistryException, NOT_FOUND_JP, localJoinPoint1);
        }
        catch (Throwable localThrowable1)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable1, NOT_FOUND_JP, localJoinPoint1);
          throw localThrowable1;
        }
        throw localComponentRegistryException;
      }
      URL localURL2 = localURL1;
      JoinPoint localJoinPoint2 = Factory.makeJP(IS_ARCHIVE_JP, null, null, localURL2);
      boolean fromArchive;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(IS_ARCHIVE_JP, localJoinPoint2);
        // Chooses the mode: true leads to recordChanges false (load only), false leads to
        // recordChanges true (recorder plus file watch). The two branches below differ only in
        // that flag and in which join point descriptors they use.
        fromArchive = UCFUtils.isFileFromArchive(localURL2);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(fromArchive), IS_ARCHIVE_JP, localJoinPoint2);
      }
      catch (Throwable localThrowable2)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable2, IS_ARCHIVE_JP, localJoinPoint2);
        throw localThrowable2;
      }
      if (fromArchive)
      {
        URL localURL4 = localURL1;
        JoinPoint localJoinPoint6 = Factory.makeJP(FILE_URL_ARCHIVE_JP, null, null, localURL4);
        FileURL localFileURL4;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FILE_URL_ARCHIVE_JP, localJoinPoint6);
          localFileURL4 = new FileURL(localURL4);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFileURL4, FILE_URL_ARCHIVE_JP, localJoinPoint6);
        }
        catch (Throwable localThrowable6)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable6, FILE_URL_ARCHIVE_JP, localJoinPoint6);
          throw localThrowable6;
        }
        FileURL localFileURL5 = localFileURL4;
        // A resource inside an archive is only loaded, so no recorder or FileWatcher registration
        // is set up for it.
        boolean recordChanges = false;
        JoinPoint localJoinPoint7 = Factory.makeJP(SERVICE_NO_RECORD_JP, null, null, localFileURL5, Conversions.booleanObject(recordChanges));
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SERVICE_NO_RECORD_JP, localJoinPoint7);
          ServerComponentRegistryService localServerComponentRegistryService1 = new ServerComponentRegistryService(localFileURL5, recordChanges);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localServerComponentRegistryService1, SERVICE_NO_RECORD_JP, localJoinPoint7);
          // Assigned inside the try only after the constructor and its after-returning advice
          // succeed; if either throws, s_instance keeps its null value.
          s_instance = localServerComponentRegistryService1;
        }
        catch (Throwable localThrowable7)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable7, SERVICE_NO_RECORD_JP, localJoinPoint7);
          throw localThrowable7;
        }
      }
      else
      {
        URL localURL5 = localURL1;
        JoinPoint localJoinPoint8 = Factory.makeJP(FILE_URL_JP, null, null, localURL5);
        FileURL localFileURL6;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(FILE_URL_JP, localJoinPoint8);
          localFileURL6 = new FileURL(localURL5);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFileURL6, FILE_URL_JP, localJoinPoint8);
        }
        catch (Throwable localThrowable8)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable8, FILE_URL_JP, localJoinPoint8);
          throw localThrowable8;
        }
        FileURL localFileURL7 = localFileURL6;
        // Plain-file resource: recording mode, so the constructor attaches a recorder and
        // registers a FileObserver for the file.
        boolean recordChanges = true;
        JoinPoint localJoinPoint9 = Factory.makeJP(SERVICE_RECORD_JP, null, null, localFileURL7, Conversions.booleanObject(recordChanges));
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SERVICE_RECORD_JP, localJoinPoint9);
          ServerComponentRegistryService localServerComponentRegistryService2 = new ServerComponentRegistryService(localFileURL7, recordChanges);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localServerComponentRegistryService2, SERVICE_RECORD_JP, localJoinPoint9);
          s_instance = localServerComponentRegistryService2;
        }
        catch (Throwable localThrowable9)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable9, SERVICE_RECORD_JP, localJoinPoint9);
          throw localThrowable9;
        }
      }
    }
    // Later calls return the existing instance here; a first call that threw never reaches this
    // line.
    return s_instance;
  }

  // Traced call of the inherited plabackRecorder, used by FileObserver.
  static void invokePlaybackRecorder(ServerComponentRegistryService paramTarget, ComponentRegistryService paramSource)
  {
    // paramTarget receives the call and paramSource is its argument. FileObserver passes the live
    // singleton as the target and a freshly loaded copy as the source.
    JoinPoint localJoinPoint = Factory.makeJP(PLAYBACK_JP, null, paramTarget, paramSource);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PLAYBACK_JP, localJoinPoint);
      paramTarget.plabackRecorder(paramSource);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, PLAYBACK_JP, localJoinPoint);
    }
    catch (Throwable localThrowable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable, PLAYBACK_JP, localJoinPoint);
      throw localThrowable;
    }
  }

  /**
   * Builds each static join point descriptor once, when the class initializes, from a method or
   * constructor signature string. A ClassNotFoundException becomes ExceptionInInitializerError, so
   * the class fails to initialize rather than run with unset descriptors.
   */
  static
  {
    try
    {
      // Loads this class by its own name because the Factory needs the declaring class of the join
      // points it describes.
      Factory localFactory = new Factory("ServerComponentRegistryService.java", Class.forName("com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService"));
      LOAD_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("4-load-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService---com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-void-"), 32);
      RECORDER_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryRecorder----"), 36);
      FILE_URL_ARCHIVE_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.util.impl.FileURL-java.net.URL:-url:--"), 62);
      SERVICE_NO_RECORD_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("2--com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.common.util.impl.FileURL:boolean:-compRegFileURL:recordChanges:-com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-"), 62);
      FILE_URL_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.util.impl.FileURL-java.net.URL:-url:--"), 64);
      SERVICE_RECORD_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("2--com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.common.util.impl.FileURL:boolean:-compRegFileURL:recordChanges:-com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-"), 64);
      NOT_FOUND_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.ComponentRegistryException-java.lang.Throwable:-rootCause:--"), 67);
      PLAYBACK_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("24-plabackRecorder-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryService:-serviceToPlaybackOn:--void-"), 25);
      SET_RECORDER_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("4-setRecorder-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryRecorder:-recorder:--void-"), 36);
      CONFIG_SERVICE_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 39);
      FILE_WATCHER_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("29-access-com.seldevia.ucf.common.util.impl.FileWatcher-com.seldevia.ucf.common.configuration.IConfigurationService:-configService:--com.seldevia.ucf.common.util.impl.FileWatcher-"), 39);
      GET_FILE_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("1-getFile-com.seldevia.ucf.common.util.impl.FileURL----java.io.File-"), 39);
      FILE_OBSERVER_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1000--com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$FileObserver-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService:com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$1:-x0:x1:--"), 39);
      REGISTER_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("21-register-com.seldevia.ucf.common.util.impl.FileWatcher-java.io.File:com.seldevia.ucf.common.util.impl.IFileObserver:-file:observer:--int-"), 39);
      CONFIG_EXCEPTION_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.componentregistry.ComponentRegistryException-java.lang.Throwable:-rootCause:--"), 44);
      IS_ARCHIVE_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("9-isFileFromArchive-com.seldevia.ucf.common.util.impl.UCFUtils-java.net.URL:-url:--boolean-"), 61);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new ExceptionInInitializerError(localClassNotFoundException);
    }
  }

  /**
   * Watcher callback that reloads the registry file. It is also an Observable, so any Observer
   * added to it is told after each reload that completes. Being a non-static inner class, each
   * instance belongs to the service that created it.
   */
  private class FileObserver extends Observable
    implements IFileObserver
  {
    /**
     * Static parts for the calls traced inside update, built by this class's own static
     * initializer below.
     */
    private static final JoinPoint.StaticPart GET_REGISTRY_JP, GET_FILE_URL_JP, NEW_REGISTRY_JP, PLAYBACK_CALL_JP, SET_CHANGED_JP, NOTIFY_JP, UCF_EXCEPTION_JP;

    /**
     * Holds no state of its own; the owning service is its implicit outer instance.
     */
    private FileObserver()
    {
    }

    /**
     * paramFile is not read; the URL to reload comes from the owning service. The steps run in a
     * fixed order: read the singleton, read the URL, load a non-recording copy, call
     * plabackRecorder on the singleton with that copy, then setChanged and notifyObservers. A
     * failure in any step skips all later ones, so listeners are only notified after the playback
     * call returns.
     */
    public void update(File paramFile)
    {
      try
      {
        JoinPoint localJoinPoint1 = Factory.makeJP(GET_REGISTRY_JP, this, null);
        ServerComponentRegistryService localServerComponentRegistryService1;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_REGISTRY_JP, localJoinPoint1);
          // The target of playback is the shared s_instance, not necessarily the owning service.
          // Along getInstance's recording path both are the same object once the singleton has
          // been assigned.
          localServerComponentRegistryService1 = ServerComponentRegistryService.s_instance;
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localServerComponentRegistryService1, GET_REGISTRY_JP, localJoinPoint1);
        }
        catch (Throwable localThrowable1)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable1, GET_REGISTRY_JP, localJoinPoint1);
          throw localThrowable1;
        }
        ServerComponentRegistryService localServerComponentRegistryService2 = ServerComponentRegistryService.this;
        JoinPoint localJoinPoint2 = Factory.makeJP(GET_FILE_URL_JP, this, null, localServerComponentRegistryService2);
        FileURL localFileURL1;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_FILE_URL_JP, localJoinPoint2);
          // The URL is taken from the service that registered this observer, which is the watched
          // ucf.comp.reg.xml.
          localFileURL1 = localServerComponentRegistryService2.m_compRegFileURL;
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localFileURL1, GET_FILE_URL_JP, localJoinPoint2);
        }
        catch (Throwable localThrowable2)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable2, GET_FILE_URL_JP, localJoinPoint2);
          throw localThrowable2;
        }
        FileURL localFileURL2 = localFileURL1;
        // false keeps the reloaded copy out of recording mode, so a reload creates no second
        // recorder and registers no further observer with the FileWatcher. accessToken is only
        // recorded in the join point arguments.
        boolean recordChanges = false;
        ConstructorAccess accessToken = null;
        JoinPoint localJoinPoint3 = Factory.makeJP(NEW_REGISTRY_JP, this, null, new Object[] { localFileURL2, Conversions.booleanObject(recordChanges), (ConstructorAccess)accessToken });
        ServerComponentRegistryService localServerComponentRegistryService3;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_REGISTRY_JP, localJoinPoint3);
          // The constructor reads the file again through load; a ComponentRegistryException here
          // ends update before playback or notification.
          localServerComponentRegistryService3 = new ServerComponentRegistryService(localFileURL2, recordChanges);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localServerComponentRegistryService3, NEW_REGISTRY_JP, localJoinPoint3);
        }
        catch (Throwable localThrowable3)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable3, NEW_REGISTRY_JP, localJoinPoint3);
          throw localThrowable3;
        }
        ServerComponentRegistryService localServerComponentRegistryService4 = localServerComponentRegistryService1;
        ServerComponentRegistryService localServerComponentRegistryService5 = localServerComponentRegistryService3;
        JoinPoint localJoinPoint4 = Factory.makeJP(PLAYBACK_CALL_JP, this, null, localServerComponentRegistryService4, localServerComponentRegistryService5);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(PLAYBACK_CALL_JP, localJoinPoint4);
          // Goes through the static helper, which adds its own trace around the plabackRecorder
          // call, nested inside this one.
          ServerComponentRegistryService.invokePlaybackRecorder(localServerComponentRegistryService4, localServerComponentRegistryService5);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, PLAYBACK_CALL_JP, localJoinPoint4);
        }
        catch (Throwable localThrowable4)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable4, PLAYBACK_CALL_JP, localJoinPoint4);
          throw localThrowable4;
        }
        FileObserver localFileObserver2 = this;
        JoinPoint localJoinPoint5 = Factory.makeJP(SET_CHANGED_JP, this, localFileObserver2);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SET_CHANGED_JP, localJoinPoint5);
          // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
          // must come first; notifyObservers clears the flag again.
          localFileObserver2.setChanged();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, SET_CHANGED_JP, localJoinPoint5);
        }
        catch (Throwable localThrowable5)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable5, SET_CHANGED_JP, localJoinPoint5);
          throw localThrowable5;
        }
        FileObserver localFileObserver1 = this;
        JoinPoint localJoinPoint6 = Factory.makeJP(NOTIFY_JP, this, localFileObserver1);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NOTIFY_JP, localJoinPoint6);
          // The no-argument form calls each registered Observer's update with this FileObserver
          // and a null argument.
          localFileObserver1.notifyObservers();
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, NOTIFY_JP, localJoinPoint6);
        }
        catch (Throwable localThrowable6)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable6, NOTIFY_JP, localJoinPoint6);
          throw localThrowable6;
        }
      }
      catch (ComponentRegistryException localComponentRegistryException1)
      {
        // update declares no checked exceptions, so a failed reload leaves it as an unchecked
        // UCFRuntimeException that wraps the ComponentRegistryException; creating the wrapper is
        // traced like the other calls.
        JoinPoint localJoinPoint7 = Factory.makeJP(UCF_EXCEPTION_JP, this, null, localComponentRegistryException1);
        UCFRuntimeException localUCFRuntimeException;
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(UCF_EXCEPTION_JP, localJoinPoint7);
          localUCFRuntimeException = new UCFRuntimeException(localComponentRegistryException1);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localUCFRuntimeException, UCF_EXCEPTION_JP, localJoinPoint7);
        }
        catch (Throwable localThrowable7)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(localThrowable7, UCF_EXCEPTION_JP, localJoinPoint7);
          throw localThrowable7;
        }
        throw localUCFRuntimeException;
      }
    }

    /**
     * Same construction as the outer static block, keyed to the inner class name. A missing class
     * aborts its initialization with ExceptionInInitializerError.
     */
    static
    {
      try
      {
        Factory localFactory = new Factory("ServerComponentRegistryService.java", Class.forName("com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$FileObserver"));
        GET_REGISTRY_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("1008-access$300-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService----com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-"), 79);
        GET_FILE_URL_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("1008-access$100-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService:-x0:--com.seldevia.ucf.common.util.impl.FileURL-"), 79);
        NEW_REGISTRY_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1000--com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.common.util.impl.FileURL:boolean:com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$1:-x0:x1:x2:-com.seldevia.ucf.common.componentregistry.ComponentRegistryException:-"), 79);
        PLAYBACK_CALL_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("1008-access$400-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService:com.seldevia.ucf.common.componentregistry.impl.ComponentRegistryService:-x0:x1:--void-"), 79);
        SET_CHANGED_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("24-setChanged-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$FileObserver----void-"), 81);
        NOTIFY_JP = localFactory.makeSJP("method-call", localFactory.makeMethodSig("1-notifyObservers-com.seldevia.ucf.server.componentregistry.impl.ServerComponentRegistryService$FileObserver----void-"), 82);
        UCF_EXCEPTION_JP = localFactory.makeSJP("constructor-call", localFactory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"), 86);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        throw new ExceptionInInitializerError(localClassNotFoundException);
      }
    }
  }
}
