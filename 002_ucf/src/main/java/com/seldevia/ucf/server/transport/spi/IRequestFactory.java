/*
 * Creates request objects for file transfer, file system queries, application launch, exit, pre-
 * and post-processing and log sending. Most methods return a specific request interface from the
 * requests.spi package. The accelerated export, checkout, import and checkin methods and the
 * make-directory method are declared to return plain IServerRequest, so a reference of that type
 * exposes only IServerRequest's members. Many overloads let callers leave out the file type, the
 * length and offset, or the remote URLs. Only the methods that declare TransportException can fail
 * with that checked exception; the simple path-based factories declare none.
 */
package com.seldevia.ucf.server.transport.spi;

import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.requests.spi.IApplicationListRequest;
import com.seldevia.ucf.server.transport.requests.spi.ICopyFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.IDeleteFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteInboundPreProcessingRequest;
import com.seldevia.ucf.server.transport.requests.spi.IExecuteOutboundPostProcessingRequest;
import com.seldevia.ucf.server.transport.requests.spi.IExitRequest;
import com.seldevia.ucf.server.transport.requests.spi.IGetCanonicalPathRequest;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileAndDeleteRequest;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileMetadataRequest;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.IGetParentPathRequest;
import com.seldevia.ucf.server.transport.requests.spi.IIsPathAbsoluteRequest;
import com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest;
import com.seldevia.ucf.server.transport.requests.spi.IPutFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.IRenameFileRequest;
import com.seldevia.ucf.server.transport.requests.spi.ISendClientLogRequest;

import java.io.ByteArrayInputStream;
import java.util.List;

public abstract interface IRequestFactory
{
  /**
   * These are the int file type values for the fileType parameters below: 0 for a non-Mac file and
   * 1 for a Mac file.
   */
  public static final int NON_MAC_FILE = 0;
  public static final int MAC_FILE = 1;
  
  /**
   * Builds put requests from two explicit paths; the second overload adds a fileType such as
   * MAC_FILE, and both may throw TransportException.
   */
  public abstract IPutFileRequest newPutFileRequest(String sourceFilePath, String targetFilePath)
    throws TransportException;
  
  public abstract IPutFileRequest newPutFileRequest(String sourceFilePath, String targetFilePath, int fileType)
    throws TransportException;
  
  /**
   * Builds put requests from an IDfClientServerFile and an int index; as with the path-based pair,
   * the longer form adds a fileType.
   */
  public abstract IPutFileRequest newPutFileRequest(IDfClientServerFile clientServerFile, int index)
    throws TransportException;
  
  public abstract IPutFileRequest newPutFileRequest(IDfClientServerFile clientServerFile, int index, int fileType)
    throws TransportException;
  
  /**
   * This get request bounds the read by length and offset, while the next two take only a path,
   * optionally with a fileType; none of the three declares a checked exception.
   */
  public abstract IGetFileRequest newGetFileRequest(String sourceFilePath, long length, long offset);
  
  public abstract IGetFileRequest newGetFileRequest(String sourceFilePath);
  
  public abstract IGetFileRequest newGetFileRequest(String sourceFilePath, int fileType);
  
  /**
   * Offers the same choice as the basic get requests, but the result is an
   * IGetFileAndDeleteRequest, which is a plain IRequest rather than a server request.
   */
  public abstract IGetFileAndDeleteRequest newGetFileAndDeleteRequest(String sourceFilePath, long length, long offset);
  
  public abstract IGetFileAndDeleteRequest newGetFileAndDeleteRequest(String sourceFilePath);
  
  /**
   * Delete takes one path, while rename and copy take a source and target pair; none of these
   * three declares a checked exception.
   */
  public abstract IDeleteFileRequest newDeleteFileRequest(String sourceFilePath);
  
  public abstract IRenameFileRequest newRenameFileRequest(String sourceFilePath, String targetFilePath);
  
  public abstract ICopyFileRequest newCopyFileRequest(String sourceFilePath, String targetFilePath);
  
  /**
   * All three exit variants share the memberless IExitRequest type, so which variant a request is
   * gets fixed here and cannot be read back through that interface.
   */
  public abstract IExitRequest newExitRequest();
  
  public abstract IExitRequest newExitNowRequest();
  
  public abstract IExitRequest newExitNowRequestWithClientLog();
  
  /**
   * A launch request carries either several files with an explicit command array, or one file with
   * a mode such as ILaunchApplicationRequest.EDIT_MODE.
   */
  public abstract ILaunchApplicationRequest newLaunchApplicationRequest(String[] filePaths, String[] launchCommandArray);
  
  public abstract ILaunchApplicationRequest newLaunchApplicationRequest(String filePath, int launchMode);
  
  /**
   * Both the one-path form and the parent-plus-child form return IGetCanonicalPathRequest, whose
   * getters expose a parent path and a child path.
   */
  public abstract IGetCanonicalPathRequest newGetCanonicalPathRequest(String filePath);
  
  public abstract IGetCanonicalPathRequest newGetCanonicalPathRequest(String parentFilePath, String childFilePath);
  
  public abstract IIsPathAbsoluteRequest newIsPathAbsoluteRequest(String sourcePath);
  
  public abstract IGetParentPathRequest newGetParentPathRequest(String sourcePath);
  
  public abstract IApplicationListRequest newApplicationListRequest(String extension);
  
  /**
   * These get requests also carry a list of RemoteUrlEntry values and may throw
   * TransportException; the next overload adds a flag for returning content locally.
   */
  public abstract IGetFileRequest newGetFileRequest(String sourceFilePath, long length, long offset, int fileType, List<RemoteUrlEntry> remoteUrls)
    throws TransportException;
  
  public abstract IGetFileRequest newGetFileRequest(String sourceFilePath, long length, long offset, int fileType, List<RemoteUrlEntry> remoteUrls, boolean shouldReturnContentLocally)
    throws TransportException;
  
  public abstract IGetFileMetadataRequest newGetFileMetadataRequest(String fileName, boolean analyseTextFormat, int fileType);
  
  /**
   * Accelerated export from a server file; this form identifies the content by objectId alone,
   * while the next adds vStamp and format, and both take a Mac resource fork option and a
   * destination-is-directory flag.
   */
  public abstract IServerRequest newAcceleratedExportRequest(String sourceFile, String filePath, String idealName, String i18NSafeName, boolean isViewing, IDfServerFile serverFile, String objectId, int fileType, int macResourceForkOption, boolean isDestDirectory)
    throws TransportException;
  
  public abstract IServerRequest newAcceleratedExportRequest(String sourceFile, String filePath, String idealName, String i18NSafeName, boolean isViewing, IDfServerFile serverFile, String objectId, int vStamp, String format, int fileType, int macResourceForkOption, boolean isDestDirectory)
    throws TransportException;
  
  /**
   * Accelerated checkout matches the shorter export form but has no viewing flag or resource fork
   * option.
   */
  public abstract IServerRequest newAcceleratedCheckoutRequest(String sourceFile, String filePath, String idealName, String i18NSafeName, IDfServerFile serverFile, String objectId, int fileType, boolean isDestDirectory)
    throws TransportException;
  
  /**
   * Import and checkin take boxed Boolean flags, which, unlike primitive parameters, can be passed
   * null; checkin also takes an object name, an object id and a client file path.
   */
  public abstract IServerRequest newAcceleratedImportRequest(String sourceFilePath, Boolean shouldAnalyzeText, Boolean isForkMgmtReqd, Boolean isFileRemote, IDfList formatList)
    throws TransportException;
  
  public abstract IServerRequest newAcceleratedCheckinRequest(String objectName, String objectId, Boolean shouldAnalyzeText, Boolean isForkMgmtReqd, Boolean isFileRemote, IDfList formatList, String clientFilePath)
    throws TransportException;
  
  /**
   * Takes the same parameters as the (String, int) launch overload but in reverse order, so a call
   * with the arguments swapped compiles and selects this overload instead.
   */
  public abstract ILaunchApplicationRequest newLaunchApplicationRequest(int launchMode, String filePath);
  
  /**
   * Pre- and post-processing requests each take two ByteArrayInputStream inputs, each paired with
   * an int length, plus an operation string.
   */
  public abstract IExecuteInboundPreProcessingRequest newExecuteInboundPreProcessingRequest(ByteArrayInputStream pkgInputStream, String operation, int pkgStreamLen, ByteArrayInputStream caCompRegInputStream, int caCompRegStreamLen)
    throws TransportException;
  
  public abstract IExecuteOutboundPostProcessingRequest newExecuteOutboundPostProcessingRequest(ByteArrayInputStream pkgInputStream, String operation, int pkgStreamLen, ByteArrayInputStream caCompRegInputStream, int caCompRegStreamLen)
    throws TransportException;
  
  /**
   * Declared to return IServerRequest, so getDirectoryPath is reached only through the
   * IMakeDirectoryRequest type.
   */
  public abstract IServerRequest newMakeDirectoryRequest(String directoryPath)
    throws TransportException;
  
  /**
   * A log sending request whose only parameter is a LogSendingMode; it may throw
   * TransportException.
   */
  public abstract ISendClientLogRequest newSendClientLogRequest(LogSendingMode mode)
    throws TransportException;
}
