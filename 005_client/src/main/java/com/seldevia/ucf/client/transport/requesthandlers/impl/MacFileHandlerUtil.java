/*
 * Picks a handler for a Mac file the client received and merges a data fork with a resource fork
 * into a native Mac file. The MacFile and NativeMac classes are loaded by name at run time, though
 * isAppleDoubleFormat casts its instance to MacFile directly. The AppleDouble test runs first: a
 * resource file must exist beside the file, and its format code must equal APPLE_DOUBLE. The
 * native test runs next, and the simple handler is the fallback. The merge path replaces an empty
 * resource fork before calling the native merge, whose failures are logged as warnings rather than
 * thrown.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.util.mac.MacFile;
import com.seldevia.util.mac.MacFileFormatException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MacFileHandlerUtil {

	private static final String MAC_FILE_CLASS = "com.seldevia.util.mac.MacFile";
	private static final String NATIVE_MAC_CLASS = "com.seldevia.util.mac.NativeMac";
	private static final String METHOD_GET_RES_FILE = "getAppleDoubleHeaderFile";
	private static final String METHOD_GET_DATA_FILE = "getAppleDoubleDataFile";
	private static final String METHOD_CONVERT_FROM_APPLE_DOUBLE_PAIR = "convertFromAppleDoublePair";
	/**
	 * Empty signature and empty argument array shared by the no-argument reflective calls to
	 * getAppleDoubleHeaderFile and getAppleDoubleDataFile.
	 */
	private static final Class[] METHOD_PARAM_TYPES = new Class[] {};
	/**
	 * The (File, String) MacFile constructor signature, used by both the native-Mac test and
	 * getMacFileConstructor.
	 */
	private static final Class[] CONSTRUCTOR_PARAM_TYPES = new Class[] { File.class, String.class };
	private static final Class<MacFileHandlerUtil> THIS_CLASS = MacFileHandlerUtil.class;
	private static final Class[] CONVERT_FROM_APPLE_DOUBLE_PARAM_TYPES = new Class[] { File.class, File.class };
	private static final Object[] METHOD_ARGS = new Object[] {};
	/**
	 * The value getMacFileFormat must return for a file with a resource file beside it to count as
	 * AppleDouble.
	 */
	private static final int APPLE_DOUBLE = 4;

	/**
	 * The chosen handler writes its outcome into result; reflection failures from handler
	 * selection reach the caller unchanged.
	 */
	public static void handleMacFileRequest(File clientFile, File tmpWorkingDir, BaseResultPackage result)
		throws TransportException, ClassNotFoundException, IllegalAccessException, InstantiationException,
			   NoSuchMethodException, InvocationTargetException
	{
	  IMacFileHandler handler = _getMacHandler(clientFile, tmpWorkingDir);
	  handler.handle(result);
	}

	/**
	 * Builds the same handler as handleMacFileRequest without running it, declaring Exception
	 * broadly.
	 */
	public static IMacFileHandler getMacFileHandler( File clientFile, File tempWorkingDir ) throws Exception
	{
		return _getMacHandler( clientFile, tempWorkingDir );
	}

	private static IMacFileHandler _getMacHandler( File clientFile, File tempWorkingDir )
		throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, InstantiationException
	{
		Class macFileClass = Class.forName(MAC_FILE_CLASS);

		String tempWorkingDirPath = tempWorkingDir.getAbsolutePath();

		// The AppleDouble test comes first, so the native test, which constructs a MacFile and
		// extracts its data file, runs only when no AppleDouble resource file was accepted.
		boolean appleDouble = isAppleDoubleFormat(macFileClass, clientFile, tempWorkingDirPath);

		IMacFileHandler macHandler;
		if(appleDouble)
		{
			ILogger logger = ClientFactory.getLogger();
			logger.debug(null, "Treated as Apple Double file", null, null );
			macHandler = new AppleDoubleHandler(clientFile, tempWorkingDirPath);
		}
		else
		{
			boolean nativeMac = isToBeTreatedAsNativeMac(clientFile, tempWorkingDirPath);
			if(nativeMac)
			{
				ILogger logger = ClientFactory.getLogger();
				logger.debug(null, "Treated as Native Mac file", null, null );
				macHandler = new NativeMacHandler(clientFile, tempWorkingDirPath);
			}
			else
			{
				macHandler = new SimpleMacHandler(clientFile, tempWorkingDirPath);
				ILogger logger = ClientFactory.getLogger();
				logger.debug(null, "Treated as Simple Mac file", null, null );
			}
		}
		return macHandler;
	}


	private static boolean isToBeTreatedAsNativeMac(File macFile, String tmpPath)
		throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			   InvocationTargetException, InstantiationException
	{

		ILogger logger = ClientFactory.getLogger();
		logger.debug(null, "macFile length is:" + macFile.length(), null, null);

		// Constructs a MacFile from the file and temp path, then reflectively asks it for its data
		// file.
		Class macFileClass = Class.forName(MAC_FILE_CLASS);

		Object[] paramValues = {macFile, tmpPath};
		Object macFileInstance = macFileClass.getConstructor(CONSTRUCTOR_PARAM_TYPES).newInstance(paramValues);

		Method method = macFileClass.getMethod(METHOD_GET_DATA_FILE, METHOD_PARAM_TYPES);

		File dataFile = (File)method.invoke(macFileInstance, METHOD_ARGS);

		logger = ClientFactory.getLogger();
		logger.debug(null, "dataFile length is:" + dataFile.length(), null, null);

		// A 1000-byte file whose extracted data file is also 1000 bytes is treated as native Mac;
		// if the data file were 800 bytes, the caller falls through to the simple handler.
		return macFile.length() == dataFile.length();
	}

	public static boolean isAppleDoubleFormat(Class macFileClass, File macFile, String tmpPath)
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

		// When the resource file is absent, false is returned without constructing a MacFile.
		File resFile = ForkUtil.getAppleDoubleResourceFile(macFile);
		ILogger logger = ClientFactory.getLogger();
		logger.debug(null, "Resource file path:" + resFile.getAbsolutePath(), null, null);

		if(resFile.exists())
		{

			Object[] paramValues = {macFile, resFile, tmpPath};
			Class[] appleDoubleValues = new Class[] { File.class, File.class, String.class };

			// Uses the three-argument (File, File, String) constructor, pairing the data file with
			// its resource file.
			Object macFileInstance = macFileClass.getConstructor(appleDoubleValues).newInstance(paramValues);

			MacFile mFile = (MacFile)macFileInstance;

			int macFileFormat = mFile.getMacFileFormat();

			return macFileFormat==APPLE_DOUBLE;
		}
		return false;
	}


	public static File getNativeMacResourceFork( File dataFile, String tempDirectory )
		throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, InstantiationException
	{
		Class macFileClass 	= Class.forName(MAC_FILE_CLASS);

		// Get the Resource Fork file
		Method method = macFileClass.getMethod(METHOD_GET_RES_FILE, METHOD_PARAM_TYPES);

		Object o = getMacFileConstructor(macFileClass,dataFile,tempDirectory);
		File resFile = (File)method.invoke(o, METHOD_ARGS);

		return resFile;
	}

	/**
	 * Returns a new MacFile instance built with the (File, String) constructor, not a constructor
	 * object.
	 */
	private static Object getMacFileConstructor( Class macFileClass, File dataFile, String tempDirectory )
		throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException
	{
		Object[] paramValues = {dataFile, tempDirectory};

		Object macFileInstance = macFileClass.getConstructor(CONSTRUCTOR_PARAM_TYPES).newInstance(paramValues);

		return macFileInstance;
	}

	public static void mergeDataAndResourceForkToNativeMac( File outputFile, File tempResFile ) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, IOException {
		// An empty temp resource file is treated as missing, and a replacement resource fork is
		// obtained from outputFile into the temp file's parent directory; tempResFile is
		// reassigned, so the size log and the merge use the replacement.
		if( tempResFile.length() == 0) {
			ILogger logger = ClientFactory.getLogger();
			logger.debug(null, "Could not find Resource Fork at " + tempResFile.getAbsolutePath() + "\n Creating new Resource Fork", null, null );
			String absolutePath = tempResFile.getParentFile().getAbsolutePath();
			tempResFile = getNativeMacResourceFork( outputFile, absolutePath );
		}

		ILogger logger = ClientFactory.getLogger();
		logger.debug(null, "Size of resource fork to be added:" + tempResFile.length(), null, null );

		callNativeToMergeDataAndResourceFork(outputFile, tempResFile );
	}

	private static void callNativeToMergeDataAndResourceFork( File outputFile, File tempResFile )
		throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// Creating the instance requires NativeMac to have a public no-argument constructor.
		Class nativeMacClass = Class.forName( NATIVE_MAC_CLASS );
		Object nativeMacInstance = nativeMacClass.newInstance();

		Method method = nativeMacClass.getMethod( METHOD_CONVERT_FROM_APPLE_DOUBLE_PAIR, CONVERT_FROM_APPLE_DOUBLE_PARAM_TYPES );

		try
		{
			// Only exceptions thrown inside convertFromAppleDoublePair are caught here; class,
			// method and instantiation failures above still propagate.
			method.invoke( nativeMacInstance, outputFile, tempResFile );
		}
		catch(InvocationTargetException e)
		{
			// Merge failures are logged and not propagated to the caller
			if(e.getCause() instanceof MacFileFormatException)
			{
				// A MacFileFormatException cause is reported as a corrupt resource fork, and the
				// full exception is attached to the second warning.
				ILogger logger = ClientFactory.getLogger();
				logger.warn( THIS_CLASS, "Resource Fork corrupt, unable to merge", null, null );
				logger = ClientFactory.getLogger();
				logger.warn( THIS_CLASS, "Swallowing exception to allow operation to proceed", null, e);

			}
			else
			{
				// Any other cause is logged the same way, so the output file is left as it stands
				// and the caller continues.
				ILogger logger = ClientFactory.getLogger();
				logger.warn( THIS_CLASS, "Unable to merge resource fork due to unexpected exception", null, null );
				logger = ClientFactory.getLogger();
				logger.warn( THIS_CLASS, "Swallowing exception to allow operation to proceed", null, e);

			}
		}
	}
}
