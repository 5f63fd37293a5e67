/*
 * Attaches a Mac file and its resource fork to a result package. The fork is found by loading a
 * converter class by name, calling its initialize method with the file and temp working directory,
 * then invoking convertToAppleDouble and keeping the resource half of the returned pair. Every
 * call to getForkFile, including through getResourceForkFile, creates and initializes a new
 * converter instance. Reflection exceptions are not caught here; they go to the caller.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.util.mac.DoubleFilePair;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({ "PMD.AvoidDuplicateLiterals", "PMD.CloseResource"})
public class SimpleMacHandler extends MacFileHandlerBase
{
   public SimpleMacHandler(File file, String tempWorkingDir)
   {
      super(file, tempWorkingDir);
   }
   
   @Override
   public void handle(BaseResultPackage result) throws TransportException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, InstantiationException, ClassNotFoundException
   {
      // Add the Mac file itself
      File macFile = getFile();
      boolean postDelete = false;
      // The original file is attached first, with postDelete false.
      FileAttachmentUtil.addAttachment(macFile, result, postDelete);
      
      File macFileFork = getForkFile();
      
      // Add the resource fork file
      postDelete = false;
      // The fork file is attached second, also with postDelete false.
      FileAttachmentUtil.addAttachment(macFileFork, result, postDelete);
   }
   
   private File getForkFile() throws TransportException, IllegalAccessException, InvocationTargetException, 
                                 NoSuchMethodException, InstantiationException, ClassNotFoundException
   {
      // reflectively instantiate SimpleMac
      Class simpleMacFileClass = Class.forName( "com.seldevia.util.mac.convertors.SimpleMac" );
      Object simpleMacFileInstance = simpleMacFileClass.getConstructor( CONSTRCUTOR_PARAM_TYPES_FOR_SIMPLEMAC ).newInstance();
      Method initmethod = simpleMacFileClass.getMethod( "initialize", METHOD_PARAM_FOR_INITIALIZE );
      // This call also runs initialize on the instance, so the instance is set up before
      // convertToAppleDouble is invoked below.
      Method convToAppleDouble = getConvertToAppleDoubleMethod(simpleMacFileClass, simpleMacFileInstance, initmethod);
           
      DoubleFilePair doubleFile = (DoubleFilePair)convToAppleDouble.invoke( simpleMacFileInstance, METHOD_ARGS_FOR_AD );
      // Only the resource file of the pair is used; the other half is dropped.
      return doubleFile.getResourceFile();
   }
   
   private Method getConvertToAppleDoubleMethod(Class simpleMacFileClass, Object simpleMacFileInstance, Method initmethod) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException 
   {
      Object[] methodArgsForInit = new Object[2];
      methodArgsForInit[0] = getFile();
      methodArgsForInit[1] = getTempWorkingDir();
   
      // Initialization must come before the conversion is looked up and invoked, because the
      // conversion reads the file and directory given here.
      initmethod.invoke( simpleMacFileInstance, methodArgsForInit );
      return simpleMacFileClass.getMethod( "convertToAppleDouble", METHOD_PARAM_TYPES_FOR_AD );
  }
   
   /**
    * Returns the resource fork file of the Mac file.
    */
   public File getResourceForkFile() throws Exception
   {
      return getForkFile();      
   }   
}
