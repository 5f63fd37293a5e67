/*
 * Converts EEF files sent as request attachments into a mail message file and puts that file's
 * absolute path in the response. process makes a fresh directory under the session's temporary
 * working directory, writes each named attachment into it through resolveInDir, and passes the
 * files to MessageConverter through getEefToMailMsgFile. Exceptions are recorded on the response,
 * and the extracted files and directory are deleted afterwards either way.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.MessageConverter;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.util.impl.FileValidationUtils;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

public class EefToMailMsgHandler
  extends BaseRequestHandler
{
  /**
   * When the converter returns a path equal to this single space, getEefToMailMsgFile retries with
   * a validated target name.
   */
  private static final String INVALID_FILE_PATH = " ";
  
  public EefToMailMsgHandler() {}
  
  // Parameters: 0 = target MSG file path, 1 = target format, 2.. = names of the EEF files
  public IResultPackage process(IClientRequest request)
    throws RequestHandlerMismatchException
  {
    BaseResultPackage result = init(request);
    BaseResponse response = (BaseResponse)result.getResponse();
    
    IParameter[] params = request.getParameters();
    File targetFilePath = new File((String)params[0].getValue());
    String targetFormat = (String)params[1].getValue();
    // There is one slot per EEF name: with five parameters, params 2 to 4 fill slots 0 to 2.
    File[] filePaths = new File[params.length - 2];
    File uniqueDir = null;
    try
    {
      IClientSession session = request.getSession();
      uniqueDir = getUniqueDir(session);
      for (int x = 2; x < params.length; x++)
      {
        // Each name comes from the request, so it is resolved inside uniqueDir and rejected with
        // an IOException if it points elsewhere.
        filePaths[(x - 2)] = resolveInDir(uniqueDir, (String)params[x].getValue());
        final String filePathsAsString = filePaths[(x - 2)].getAbsolutePath();
        
        // Writes the attachment to the given path; the returned value is not needed
        request.getAttachmentAsFile(filePathsAsString);
      }
      File mailMsgFile = getEefToMailMsgFile(request, filePaths, targetFilePath, targetFormat);
      
      response.addParameter(mailMsgFile.getAbsolutePath());
    }
    catch (Exception e)
    {
      // Failures during extraction or conversion end up in the response, and the result package is
      // still returned instead of an exception being thrown.
      addResponseError(response, e);
    }
    finally
    {
      // Slots stay null if extraction stopped early, hence the null check; the directory is
      // deleted last because File.delete only removes an empty directory.
      for (int x = 0; x < filePaths.length; x++) {
        if (filePaths[x] != null) {
          filePaths[x].delete();
        }
      }
      if (null != uniqueDir) {
        uniqueDir.delete();
      }
    }
    return result;
  }
  
  private File getEefToMailMsgFile(IClientRequest request, File[] filePaths, File targetFilePath, String targetFormat)
    throws IOException, UCFException
  {
    MessageConverter converter = MessageConverter.getInstance();
    File mailMsgFile = converter.convertEefToMailMsg(filePaths, targetFilePath, targetFormat);
    // On the single-space result, the target gets a .msg suffix (for example /out/mail becomes
    // /out/mail.msg), FileValidationUtils checks it against the session, and the conversion runs
    // again with that file.
    if (mailMsgFile.getPath().equals(INVALID_FILE_PATH))
    {
      File targetFile = new File(targetFilePath.getAbsolutePath() + ".msg");
      IClientSession clientSession = request.getSession();
      File validatedFile = FileValidationUtils.getValidOutboundFile(targetFile, clientSession);
      ClientFactory.getLogger().info(this, "Validated EefToMailMsgFileName {0}", new String[] { validatedFile.getPath() }, null);
      converter = MessageConverter.getInstance();
      mailMsgFile = converter.convertEefToMailMsg(filePaths, validatedFile, targetFormat);
    }
    return mailMsgFile;
  }
  
  private static File resolveInDir(File baseDir, String name)
    throws IOException
  {
    File file = new File(baseDir, name);
    String basePath = baseDir.getCanonicalPath() + File.separator;
    // Comparing canonical paths with a trailing separator rejects names such as ../x, and also
    // sibling directories whose names merely start with the base name.
    if (!file.getCanonicalPath().startsWith(basePath)) {
      throw new IOException("Invalid file name: " + name);
    }
    return file;
  }
  
  private File getUniqueDir(IClientSession session)
    throws FileNotFoundException
  {
    File tempDir = session.getTempWorkingDir();
    
    File uniqueDir = null;
    // This retries with a new millisecond timestamp until the name is unused; if mkdir then fails,
    // a FileNotFoundException is raised.
    do
    {
      Date d = new Date();
      uniqueDir = new File(tempDir, Long.toString(d.getTime()));
    } while (uniqueDir.exists());
    if (!uniqueDir.mkdir()) {
      throw new FileNotFoundException(uniqueDir.getAbsolutePath());
    }
    return uniqueDir;
  }
}
