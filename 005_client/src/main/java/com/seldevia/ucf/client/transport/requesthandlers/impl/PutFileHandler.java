/*
 * Writes a request's first attachment to the local file path named by its first parameter. When
 * asked, it stores a further attachment, or a generated file, in a temporary ".adp" file and
 * passes both files to a class loaded by name through reflection. It can then mark the result
 * read-only. Failures never leave process as exceptions: each is recorded as an error on the
 * response, and the same result package is returned. The temporary file is deleted on every path.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.impl.IMacForkGenerator;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.FaultyUrlException;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PutFileHandler extends BaseRequestHandler
{

    /**
     * Set by process before any failure can occur, so getFileSystemSpecificException can put the
     * path into its error. The handler keeps this as instance state between the two methods.
     */
    private String m_filePath;

    private static final String NATIVE_MAC_CLASS = "com.seldevia.util.mac.NativeMac";
    private static final String METHOD_CONVERT_FROM_APPLE_DOUBLE_PAIR = "convertFromAppleDoublePair";
    /**
     * Must match the two File arguments that addResourceForkToDataFork passes to invoke, or
     * getMethod throws NoSuchMethodException.
     */
    private static final Class[] METHOD_PARAM_TYPES = {File.class, File.class};

    /**
     * Compared case-insensitively against the message of a FileNotFoundException cause to
     * recognise denied file access.
     */
    private static final String ACCESS_IS_DENIED = "(Access is denied)";


    /**
     * Parameters by index: [0] target path, [1] integer option, [2] optional read-only flag, [4]
     * creator, [5] optional type and [6] optional option override. A request with at most four
     * parameters that asks for fork handling always takes its second attachment as the fork.
     */
    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        File tempResFile = null;
        try
        {
            IParameter parameter = request.getParameters()[0];
            m_filePath = (String) parameter.getValue();
            File dataFile = new File(m_filePath);
            // An existing file that cannot be written, or is hidden, is deleted first so the
            // attachment can be written at that path.
            if (dataFile.exists() && (!(dataFile.canWrite()) || dataFile.isHidden()))
            {
                dataFile.delete();
            }
            // Creates any missing parent directories before the attachment is written into them.
            dataFile.getParentFile().mkdirs();

            IAttachment attachment = request.getAttachmentAsFile(dataFile.getAbsolutePath());
            List faultyUrls = attachment.getFaultyUrls();
            // These URLs failed but did not stop the attachment from arriving, so each one is
            // recorded as a separate error and processing goes on.
            for (int i = 0, len = faultyUrls.size(); i < len; ++i)
            {
                String currFaultyUrl = (String) faultyUrls.get(i);
                addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", currFaultyUrl);
            }

            int macResourceForkOption = ((Integer) request.getParameters()[1].getValue()).intValue();

            // A value of 1 in the second parameter requests resource fork handling
            if (macResourceForkOption == 1)
            {
            	String tempDataName = dataFile.getName();
                IClientSession session = request.getSession();
                File tempWorkingDir = session.getTempWorkingDir();

                // The data file name is the prefix. Java's createTempFile rejects prefixes shorter
                // than three characters with IllegalArgumentException, which ends up in the
                // Throwable catch.
                tempResFile  = File.createTempFile(tempDataName, ".adp", tempWorkingDir);
                
    	        IParameter[] params = request.getParameters();
    	        int i = request.getParameterCount();
            
                if (i > 4)
                {
                    // The seventh parameter selects the option; defaults to 8 when absent
                    if (params.length > 6)
                        macResourceForkOption  = Integer.valueOf( params[6].getValue().toString()).intValue();
                    else	macResourceForkOption  = 8;

                    // Example: seven parameters with params[6] equal to "2" and two attachments
                    // write the second attachment into tempResFile and merge it. With only one
                    // attachment, nothing is merged.
                    switch ( macResourceForkOption  )
                    {
                        case 0 :
                        case 1 :
                            break;
                        case 2 :
                   	        i = request.getAttachmentCount();
                            // A second attachment exists only when the sender supplied a fork.
                            // Without one, option 2 leaves the data file unchanged.
                            if (i == 2)
                            {
    		                    request.getAttachmentAsFile(tempResFile.getAbsolutePath());
                                addResourceForkToDataFork(dataFile, tempResFile);
                            }
                            break;
                        case 4 :
                            // Option 4 assumes a second attachment is present and does not check
                            // the count.
                            request.getAttachmentAsFile(tempResFile.getAbsolutePath());
                            addResourceForkToDataFork(dataFile, tempResFile);
                            break;
                        case 8 :
   	                        i = request.getAttachmentCount();
                            // When a second attachment exists it is used, and the break skips
                            // generation. Otherwise a fork is built from the creator and type
                            // parameters.
                            if (i == 2)
                            {
    		                    request.getAttachmentAsFile(tempResFile.getAbsolutePath());
                                addResourceForkToDataFork(dataFile, tempResFile);
                                break;
                            }
                            String macCreator = (String) params[4].getValue();
                            // A missing type parameter gives null, which the generator writes as "????"
                            String macType = params.length > 5 ? (String) params[5].getValue() : null;
                            generateResourceFork(dataFile, tempResFile, macCreator, macType);
                            addResourceForkToDataFork(dataFile, tempResFile);
                            break;
                        default :
                            throw new ConfigurationException("Invalid resourcefork option", (Object[]) null);
                    }
                }
                else
                {
		            request.getAttachmentAsFile(tempResFile.getAbsolutePath());
                    addResourceForkToDataFork(dataFile, tempResFile);
                }
            }

            // The read-only flag is applied only after all fork handling, because a read-only file
            // could block the merge into the data file.
            if (request.getParameters().length > 2 && ((Boolean) request.getParameters()[2].getValue()).booleanValue() )
                dataFile.setReadOnly();
            return result;
        }
        catch (FaultyUrlException e)
        {
            List faultyUrls = e.getFaultyUrls();
            for (int i = 0, len = faultyUrls.size(); i < len; ++i)
            {
                String currFaultyUrl = (String) faultyUrls.get(i);
                addUnformattedError(response, "UCF_E_REMOTE_URL_FAILED", currFaultyUrl);
            }

            // When every remote host failed, a summary error is added after the per-URL errors.
            TransportStreamException exception = new TransportStreamException("UCF_E_REMOTE_HOSTS_FAILED_ALL", new String[0], null);
            addResponseError(response, exception);

            return result;
        }
        catch (TransportException e)
        {
            TransportException copy = null;
            // Denied-access failures are replaced by an error that names m_filePath. Any other
            // TransportException is reported unchanged.
            if (isFileSystemSpecificException(e))
            	copy = getFileSystemSpecificException(e);
            else
            	copy = e;
            
            addResponseError(response, copy);
            return result;
        }
        catch (NoSuchMethodException e)
        {
            addResponseError(response, e);
            return result;
        }
        catch (IllegalAccessException e)
        {
            addResponseError(response, e);
            return result;
        }
        catch (InvocationTargetException e)
        {
            addResponseError(response, e);
            return result;
        }
        catch (InstantiationException e)
        {
            addResponseError(response, e);
            return result;
        }
        catch (ClassNotFoundException e)
        {
            addResponseError(response, e);
            return result;
        }
        catch (IOException e)
        {
        	addResponseError(response, e);
        	return result;
        }
        catch (Throwable t)
        {
            addResponseError(response, t);
        }
        finally
        {
            // Runs after the return statements in the try and catch blocks as well, so the
            // temporary fork file never outlives the request.
            if (tempResFile != null) 
            	tempResFile.delete();
        }
        return result;
    }

    /**
     * Keeps the original exception as the cause of the new access-denied error.
     */
    private TransportException getFileSystemSpecificException(UCFException e)
    {
        return new TransportException("UCF_E_FILE_SYSTEM_ACCESS_DENIED", new String[] { m_filePath }, e);
    }

    private boolean isFileSystemSpecificException(UCFException e)
    {
        // Only a FileNotFoundException cause whose message contains the denied-access text counts.
        // Other causes return false.
        if (e.getCause() instanceof FileNotFoundException && e.getCause().getMessage().toLowerCase().contains(ACCESS_IS_DENIED.toLowerCase()))
            return true;
        else
            return false;
    }

    /**
     * Loads the class by name, creates an instance with its no-argument constructor and invokes
     * the method on the data file and the fork file. Reflection errors are thrown to process,
     * which records them.
     */
    private void addResourceForkToDataFork(File dataFile, File resourceFile) throws

           											ClassNotFoundException, 
           											InstantiationException,
           											IllegalAccessException,
           											NoSuchMethodException,
           											InvocationTargetException
    {
        Class nativeClass = Class.forName(NATIVE_MAC_CLASS);
        Object nativeInstance = nativeClass.newInstance();
        Method method = nativeClass.getMethod(METHOD_CONVERT_FROM_APPLE_DOUBLE_PAIR, METHOD_PARAM_TYPES);
        method.invoke(nativeInstance, dataFile, resourceFile) ;
    }

    /**
     * Loads the generator by name and casts it to IMacForkGenerator. Note that the type is passed
     * before the creator, and close is fixed to true. A class that does not implement the
     * interface causes a ClassCastException, which falls to the Throwable catch in process.
     */
    private void generateResourceFork(File dataFile, File resourceFile, String macCreator, String macType) throws ClassNotFoundException, IllegalAccessException, InstantiationException	, IOException
    {
        final String MAC_FORK_GENERATOR_CLASS = "com.seldevia.ucf.client.appledouble.impl.MacForkGenerator";

        final boolean close = true;
        Class generatorClz = Class.forName(MAC_FORK_GENERATOR_CLASS);
        IMacForkGenerator generator = (IMacForkGenerator)generatorClz.newInstance();

        generator.generateMacFork(macType, macCreator, dataFile, resourceFile, close);

	}

}
