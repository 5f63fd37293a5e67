/*
 * Uploads one client file through a UCF server session and turns the single reply into a content
 * mover result. transfer builds a get-file request, with remote URL entries made from ACS content
 * requests or without them, queues it on the session, executes it and passes the first response to
 * processResponse. That response is sorted three ways: a positive error count gives a failed
 * result, a parameter valued "uploaded remotely" sends it to processRemoteFile, which reads
 * '|'-delimited tags and then either a deserialized store result or parked-content details, and
 * any other reply has its attachment written to temporary files in the session's working
 * directory. Paths of those temporary files pile up in m_localFiles until cleanupLocalFiles
 * deletes them. Nearly every call is bracketed by before, after-returning and after-throwing
 * advice of the Tracing aspect, each keyed by its own static join-point descriptor.
 */
package com.seldevia.ucf.server.contentmover.impl;

import com.seldevia.fc.client.acs.IDfAcsContentRequest;
import com.seldevia.fc.client.content.internal.AcsServerType;
import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverData;
import com.seldevia.fc.client.content.internal.IContentStoreResult;
import com.seldevia.fc.client.content.internal.IParkedContentInfo;
import com.seldevia.fc.client.content.internal.IStorageApi;
import com.seldevia.fc.client.content.internal.StorageApiFactory;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfLogger;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds one server session and a growing list of temporary file paths. transfer can be called many
 * times on one instance, and each local transfer adds one or two paths. Those paths stay listed,
 * because cleanupLocalFiles deletes the files but never clears the list.
 */
public final class ContentMover
  implements IContentMover
{
  /**
   * Session behind every step: it supplies the request factory, queues and executes the get-file
   * request, and names the working directory where processLocalFile creates its temporary files.
   */
  private IServerSession m_session;
  /**
   * Absolute paths of temporary files written by processLocalFile, in creation order.
   * cleanupLocalFiles deletes them from disk.
   */
  private List<String> m_localFiles;
  /**
   * Prefix for File.createTempFile. That method rejects prefixes shorter than three characters,
   * and this one is exactly three.
   */
  private static final String TEMP_PREFIX = "srv";
  /**
   * Separator between tags in a remote response stream. getTag compares each byte it reads, held
   * as an int, against this char.
   */
  private static final char DELIMITER = '|';
  /**
   * Status tags accepted by getTransferStatus. processRemoteFile builds a saved result for the
   * first and a parked result for the second.
   */
  private static final String CONTENT_SAVED = "SAVED";
  private static final String CONTENT_PARKED = "PARKED";
  /**
   * Size of the getTag buffer, and so the largest number of bytes a single tag can return.
   */
  private static final int BUFFER_LENGTH = 128;
  /**
   * Storage tags accepted by buildParkedResult. They map to AcsServerType.ACS and
   * AcsServerType.BOCS respectively.
   */
  private static final String STORAGE_ACS = "ACS";
  private static final String STORAGE_BOCS = "BOCS";
  /**
   * Static join-point descriptors, one per traced call or constructor site, built once in the
   * static initializer. Each traced step pairs its descriptor with a JoinPoint made at run time
   * and hands both to the Tracing aspect's before, after-returning and after-throwing advice.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;
  private static final JoinPoint.StaticPart ajc$tjp_1;
  private static final JoinPoint.StaticPart ajc$tjp_10;
  private static final JoinPoint.StaticPart ajc$tjp_11;
  private static final JoinPoint.StaticPart ajc$tjp_12;
  private static final JoinPoint.StaticPart ajc$tjp_13;
  private static final JoinPoint.StaticPart ajc$tjp_14;
  private static final JoinPoint.StaticPart ajc$tjp_15;
  private static final JoinPoint.StaticPart ajc$tjp_16;
  private static final JoinPoint.StaticPart ajc$tjp_17;
  private static final JoinPoint.StaticPart ajc$tjp_18;
  private static final JoinPoint.StaticPart ajc$tjp_19;
  private static final JoinPoint.StaticPart ajc$tjp_2;
  private static final JoinPoint.StaticPart ajc$tjp_20;
  private static final JoinPoint.StaticPart ajc$tjp_21;
  private static final JoinPoint.StaticPart ajc$tjp_22;
  private static final JoinPoint.StaticPart ajc$tjp_23;
  private static final JoinPoint.StaticPart ajc$tjp_24;
  private static final JoinPoint.StaticPart ajc$tjp_25;
  private static final JoinPoint.StaticPart ajc$tjp_26;
  private static final JoinPoint.StaticPart ajc$tjp_27;
  private static final JoinPoint.StaticPart ajc$tjp_28;
  private static final JoinPoint.StaticPart ajc$tjp_29;
  private static final JoinPoint.StaticPart ajc$tjp_3;
  private static final JoinPoint.StaticPart ajc$tjp_30;
  private static final JoinPoint.StaticPart ajc$tjp_31;
  private static final JoinPoint.StaticPart ajc$tjp_32;
  private static final JoinPoint.StaticPart ajc$tjp_33;
  private static final JoinPoint.StaticPart ajc$tjp_34;
  private static final JoinPoint.StaticPart ajc$tjp_35;
  private static final JoinPoint.StaticPart ajc$tjp_36;
  private static final JoinPoint.StaticPart ajc$tjp_37;
  private static final JoinPoint.StaticPart ajc$tjp_38;
  private static final JoinPoint.StaticPart ajc$tjp_39;
  private static final JoinPoint.StaticPart ajc$tjp_4;
  private static final JoinPoint.StaticPart ajc$tjp_40;
  private static final JoinPoint.StaticPart ajc$tjp_41;
  private static final JoinPoint.StaticPart ajc$tjp_5;
  private static final JoinPoint.StaticPart ajc$tjp_6;
  private static final JoinPoint.StaticPart ajc$tjp_7;
  private static final JoinPoint.StaticPart ajc$tjp_8;
  private static final JoinPoint.StaticPart ajc$tjp_9;

  /**
   * Binds the mover to its session for its whole life and starts with no recorded temporary files.
   */
  public ContentMover(IServerSession session)
  {
    this.m_session = session;
    this.m_localFiles = new ArrayList<String>();
  }

  /**
   * Runs one upload round trip through the session and converts the reply into a failed, saved,
   * parked or local result, as processResponse decides. A reply-less execute raises DfException
   * with code UCS_E_CANT_UPLOAD. UCFException and IOException are wrapped in DfException, while
   * unchecked exceptions such as UCFRuntimeException and NumberFormatException pass through
   * unwrapped.
   */
  public IContentMover.Result transfer(IContentMoverData data)
    throws DfException
  {
    try
    {
      // The client file supplies path, length and offset, which go unchanged into the get-file
      // request.
      IDfInboundRemoteClientFile clientFile = data.getInboundRemoteClientFile();
      long length = clientFile.length();
      long offset = clientFile.offset();
      String clientFilePath = clientFile.getFullPath();
      IContentMoverData.ResourceForkMode resourceForkMode = data.getResourceForkMode();
      IDfAcsContentRequest[] acsRequests = data.getAcsRequests();
      // Holds one RemoteUrlEntry per ACS request. The list stays empty when there are none, and
      // its size later picks which request overload is used.
      List<RemoteUrlEntry> entries = new ArrayList<RemoteUrlEntry>();
      if (acsRequests.length > 0)
      {
        for (IDfAcsContentRequest acsRequest : acsRequests)
        {
          String protocol = acsRequest.getProtocol();
          // Each URL gets a trailing carriage return and line feed before it is stored in its
          // entry.
          String url = acsRequest.makeURL() + "\r\n";
          // Every traced step follows this shape: build a JoinPoint with caller, target and
          // arguments, run the before advice, and make the call. The result then goes to the
          // after-returning advice, or any Throwable goes to the after-throwing advice and is
          // rethrown. The rethrow compiles because Java's precise rethrow limits it to the checked
          // types the guarded code can throw. The target is null here because this is a
          // constructor call.
          JoinPoint entryPoint = Factory.makeJP(ajc$tjp_0, this, null, protocol, url);
          RemoteUrlEntry entry;
          try
          {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, entryPoint);
            entry = new RemoteUrlEntry(protocol, url);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(entry, ajc$tjp_0, entryPoint);
          }
          catch (Throwable throwable)
          {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, entryPoint);
            throw throwable;
          }
          entries.add(entry);
        }
      }
      // fileType is 1 when the resource fork must travel (GENERATE_AND_TRANSFER or TRANSFER) and 0
      // for IGNORE. The default branch leaves 0 for any other mode. processLocalFile later uses
      // the same value to decide whether to write a second file for the resource fork.
      int fileType = 0;
      switch (resourceForkMode)
      {
      case GENERATE_AND_TRANSFER:
      case TRANSFER:
        fileType = 1;
        break;
      case IGNORE:
        fileType = 0;
        break;
      default:
        break;
      }

      // getRequestFactory is traced like every other session call; the factory it returns builds
      // the single request of this transfer.
      IServerSession session = this.m_session;
      JoinPoint factoryPoint = Factory.makeJP(ajc$tjp_1, this, session);
      IRequestFactory requestFactory;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, factoryPoint);
        requestFactory = session.getRequestFactory();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestFactory, ajc$tjp_1, factoryPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, factoryPoint);
        throw throwable;
      }

      IGetFileRequest getFileRequest;
      // With remote entries, the six-argument overload also carries canContentBeBroughtLocally.
      // With no entries, the five-argument overload is used instead.
      if (entries.size() > 0)
      {
        boolean canBeBroughtLocally = data.canContentBeBroughtLocally();
        // This array only feeds the join point. Conversions boxes the primitives so the advice
        // sees the long, int and boolean values as objects.
        Object[] requestArgs = new Object[6];
        requestArgs[0] = clientFilePath;
        requestArgs[1] = Conversions.longObject(length);
        requestArgs[2] = Conversions.longObject(offset);
        requestArgs[3] = Conversions.intObject(fileType);
        requestArgs[4] = entries;
        requestArgs[5] = Conversions.booleanObject(canBeBroughtLocally);
        JoinPoint requestPoint = Factory.makeJP(ajc$tjp_2, this, requestFactory, requestArgs);
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, requestPoint);
          // canBeBroughtLocally is read from the mover data only in this branch and passed through
          // untouched.
          getFileRequest = requestFactory.newGetFileRequest(clientFilePath, length, offset, fileType, entries, canBeBroughtLocally);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(getFileRequest, ajc$tjp_2, requestPoint);
        }
        catch (Throwable throwable)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, requestPoint);
          throw throwable;
        }
      }
      else
      {
        JoinPoint requestPoint = Factory.makeJP(ajc$tjp_3, this, requestFactory, clientFilePath, Conversions.intObject(fileType));
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, requestPoint);
          // the byte range of the client file (length -1: to its end), as the remote variant
          getFileRequest = requestFactory.newGetFileRequest(clientFilePath, length, offset, fileType, entries);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(getFileRequest, ajc$tjp_3, requestPoint);
        }
        catch (Throwable throwable)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, requestPoint);
          throw throwable;
        }
      }

      // The request must be queued before execute runs, because execute sends whatever has been
      // queued on the session.
      IServerSession addSession = this.m_session;
      JoinPoint addPoint = Factory.makeJP(ajc$tjp_4, this, addSession, getFileRequest);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, addPoint);
        addSession.addRequest(getFileRequest);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_4, addPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, addPoint);
        throw throwable;
      }

      // execute sends the queued request and returns an iterator over request and response pairs.
      IServerSession executeSession = this.m_session;
      JoinPoint executePoint = Factory.makeJP(ajc$tjp_5, this, executeSession);
      IRequestResponseIterator respIterator;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, executePoint);
        respIterator = executeSession.execute();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(respIterator, ajc$tjp_5, executePoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, executePoint);
        throw throwable;
      }

      JoinPoint hasNextPoint = Factory.makeJP(ajc$tjp_6, this, respIterator);
      boolean hasNext;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, hasNextPoint);
        hasNext = respIterator.hasNext();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(hasNext), ajc$tjp_6, hasNextPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_6, hasNextPoint);
        throw throwable;
      }

      // No pair means the upload produced no reply at all, which is reported as DfException code
      // UCS_E_CANT_UPLOAD. Only one request was queued, so only the first pair is read.
      if (!hasNext)
      {
        throw new DfException("UCS_E_CANT_UPLOAD");
      }

      JoinPoint nextPoint = Factory.makeJP(ajc$tjp_7, this, respIterator);
      IRequestResponsePair pair;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, nextPoint);
        // The pair links the queued get-file request to its response; only the response is used
        // afterwards.
        pair = respIterator.next();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_7, nextPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_7, nextPoint);
        throw throwable;
      }

      JoinPoint responsePoint = Factory.makeJP(ajc$tjp_8, this, pair);
      IServerResponse response;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, responsePoint);
        response = pair.getResponse();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response, ajc$tjp_8, responsePoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_8, responsePoint);
        throw throwable;
      }

      // The client file's name, without its directory, is passed on so that processLocalFile can
      // reuse its extension for temporary files.
      String clientFileName = clientFile.getName();
      Object[] processArgs = new Object[3];
      processArgs[0] = response;
      processArgs[1] = clientFileName;
      processArgs[2] = Conversions.intObject(fileType);
      // processResponse is traced as a call on this object, so this is both the caller and the
      // target of the join point.
      JoinPoint processPoint = Factory.makeJP(ajc$tjp_9, this, this, processArgs);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, processPoint);
        IContentMover.Result result = processResponse(response, clientFileName, fileType);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result, ajc$tjp_9, processPoint);
        return result;
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_9, processPoint);
        throw throwable;
      }
    }
    catch (UCFException ucfException) {
      throw new DfException(ucfException);
    } catch (IOException ioException) {
      throw new DfException(ioException);
    }
  }

  /**
   * Deletes each recorded path that exists as a regular file. A failed delete is logged as a
   * warning, and a missing path is logged as info; neither stops the loop or throws. Paths stay in
   * m_localFiles, so a second call logs an info line for every file the first call deleted.
   */
  public void cleanupLocalFiles() {
    Iterator<String> iterator = this.m_localFiles.iterator();
    while (iterator.hasNext())
    {
      String localFilePath = iterator.next();
      File localFile = new File(localFilePath);
      // A directory also falls into the info branch, since isFile is false for it.
      if ((localFile.exists()) && (localFile.isFile()))
      {
        boolean deleted = localFile.delete();
        if (!deleted)
        {
          DfLogger.warn(this, "Failed deletion of the local file {0} in content mover", new String[] { localFilePath }, null);
        }

      }
      else
      {
        DfLogger.info(this, "Attempt by mover to delete non-existent local file {0} in content mover", new String[] { localFilePath }, null);
      }
    }
  }

  /**
   * Sorts one response in a fixed order. Any error gives a FailedResult. Otherwise a parameter
   * marking remote upload sends it to processRemoteFile, and anything else has its attachment
   * saved locally. A response with errors never reaches the parameter scan or the attachment.
   */
  private IContentMover.Result processResponse(IServerResponse response, String clientFileName, int fileType)
    throws IOException, UCFException
  {
    JoinPoint errorsPoint = Factory.makeJP(ajc$tjp_10, this, null, response);
    boolean success;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_10, errorsPoint);
      success = assertHasNoErrors(response);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(success), ajc$tjp_10, errorsPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_10, errorsPoint);
      throw throwable;
    }

    // The failed result carries no details; the response itself is not passed on.
    if (!success)
    {
      JoinPoint failedPoint = Factory.makeJP(ajc$tjp_11, this, null);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_11, failedPoint);
        FailedResult failedResult = new FailedResult();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(failedResult, ajc$tjp_11, failedPoint);
        return failedResult;
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_11, failedPoint);
        throw throwable;
      }
    }

    JoinPoint parametersPoint = Factory.makeJP(ajc$tjp_12, this, response);
    IParameter[] parameters;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_12, parametersPoint);
      // The parameters are read only to look for the remote-upload marker.
      parameters = response.getParameters();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, ajc$tjp_12, parametersPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_12, parametersPoint);
      throw throwable;
    }

    JoinPoint remotePoint = Factory.makeJP(ajc$tjp_13, (Object) this, (Object) this, (Object) parameters);
    boolean uploadedRemotely;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_13, remotePoint);
      uploadedRemotely = isUploadedRemotely(parameters);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(uploadedRemotely), ajc$tjp_13, remotePoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_13, remotePoint);
      throw throwable;
    }

    // A remote upload returns whatever processRemoteFile parses from the attachment stream.
    if (uploadedRemotely)
    {
      JoinPoint remoteFilePoint = Factory.makeJP(ajc$tjp_14, this, this, response);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_14, remoteFilePoint);
        IContentMover.Result remoteResult = processRemoteFile(response);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(remoteResult, ajc$tjp_14, remoteFilePoint);
        return remoteResult;
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_14, remoteFilePoint);
        throw throwable;
      }
    }

    // Anything not marked remote is treated as content carried in the response and is written to
    // local temporary files.
    Object[] localArgs = new Object[3];
    localArgs[0] = response;
    localArgs[1] = clientFileName;
    localArgs[2] = Conversions.intObject(fileType);
    JoinPoint localFilePoint = Factory.makeJP(ajc$tjp_15, this, this, localArgs);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_15, localFilePoint);
      IContentMover.Result localResult = processLocalFile(response, clientFileName, fileType);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localResult, ajc$tjp_15, localFilePoint);
      return localResult;
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_15, localFilePoint);
      throw throwable;
    }
  }

  /**
   * Returns true at the first parameter whose value equals "uploaded remotely", and false for an
   * empty array or when no value matches. Every value scanned must be non-null, since equals is
   * called on it.
   */
  private boolean isUploadedRemotely(IParameter[] params)
  {
    for (IParameter param : params)
    {
      JoinPoint valuePoint = Factory.makeJP(ajc$tjp_16, this, param);
      Object value;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_16, valuePoint);
        value = param.getValue();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, ajc$tjp_16, valuePoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_16, valuePoint);
        throw throwable;
      }
      if (value.equals("uploaded remotely"))
        return true;
    }

    return false;
  }

  /**
   * Despite its name, this returns a flag instead of throwing: true when the error count is zero
   * or less, false when it is one or more. It is static, so its join point has no caller object.
   */
  private static boolean assertHasNoErrors(IServerResponse response) throws UCFException {
    JoinPoint errorCountPoint = Factory.makeJP(ajc$tjp_17, null, response);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_17, errorCountPoint);
      int errorCount = response.getErrorCount();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(errorCount), ajc$tjp_17, errorCountPoint);
      return errorCount <= 0;
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_17, errorCountPoint);
      throw throwable;
    }
  }

  /**
   * The remote response stream starts with '|'-delimited tags: the ACS index and the
   * transfer status, followed by the status-specific payload.
   */
  private IContentMover.Result processRemoteFile(IServerResponse response) throws TransportException
  {
    // IOException and ClassNotFoundException from reading or deserializing are turned into
    // TransportException. UCFRuntimeException from the tag checks and NumberFormatException from
    // getAcsIndex pass through unwrapped.
    try
    {
      JoinPoint attachmentPoint = Factory.makeJP(ajc$tjp_18, this, response);
      IAttachment attach;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_18, attachmentPoint);
        // The attachment is taken as an in-memory byte stream. All tags and the payload are then
        // read in sequence from its single InputStream.
        attach = response.getAttachmentAsByteArrayStream();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attach, ajc$tjp_18, attachmentPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_18, attachmentPoint);
        throw throwable;
      }

      JoinPoint dataPoint = Factory.makeJP(ajc$tjp_19, this, attach);
      InputStream inp;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_19, dataPoint);
        // getAcsIndex, getTransferStatus and the result builders read this one stream in turn, so
        // each must consume exactly its own tags and nothing beyond them.
        inp = attach.getData();
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inp, ajc$tjp_19, dataPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_19, dataPoint);
        throw throwable;
      }

      // Order matters: the index tag comes before the status tag, and each getTag call consumes
      // one tag plus its delimiter. A stream starting "3|SAVED|" yields index 3 and status SAVED
      // and leaves the stream at the serialized payload.
      JoinPoint indexPoint = Factory.makeJP(ajc$tjp_20, this, this, inp);
      int acsIndex;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_20, indexPoint);
        acsIndex = getAcsIndex(inp);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(acsIndex), ajc$tjp_20, indexPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_20, indexPoint);
        throw throwable;
      }

      JoinPoint statusPoint = Factory.makeJP(ajc$tjp_21, this, this, inp);
      String status;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_21, statusPoint);
        status = getTransferStatus(inp);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status, ajc$tjp_21, statusPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_21, statusPoint);
        throw throwable;
      }

      // getTransferStatus rejects everything except SAVED and PARKED, so skipping this branch
      // means the status is SAVED.
      if (status.equals("PARKED"))
      {
        JoinPoint parkedPoint = Factory.makeJP(ajc$tjp_22, this, this, inp, Conversions.intObject(acsIndex));
        try
        {
          Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_22, parkedPoint);
          // The parked builder goes on reading tags from the same stream, starting right after the
          // status delimiter.
          IContentMover.Result parkedResult = buildParkedResult(inp, acsIndex);
          Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parkedResult, ajc$tjp_22, parkedPoint);
          return parkedResult;
        }
        catch (Throwable throwable)
        {
          Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_22, parkedPoint);
          throw throwable;
        }
      }

      JoinPoint savedPoint = Factory.makeJP(ajc$tjp_23, this, this, inp, Conversions.intObject(acsIndex));
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_23, savedPoint);
        // The saved builder deserializes from the position right after the status delimiter.
        IContentMover.Result savedResult = buildSavedResult(inp, acsIndex);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(savedResult, ajc$tjp_23, savedPoint);
        return savedResult;
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_23, savedPoint);
        throw throwable;
      }
    }
    catch (IOException ioException) {
      // Both catch blocks build the TransportException inside a traced constructor call and only
      // then throw it.
      JoinPoint exceptionPoint = Factory.makeJP(ajc$tjp_24, this, null, ioException);
      TransportException transportException;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_24, exceptionPoint);
        transportException = new TransportException(ioException);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(transportException, ajc$tjp_24, exceptionPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_24, exceptionPoint);
        throw throwable;
      }
      throw transportException;
    } catch (ClassNotFoundException classNotFoundException) {
      JoinPoint exceptionPoint = Factory.makeJP(ajc$tjp_25, this, null, classNotFoundException);
      TransportException transportException;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_25, exceptionPoint);
        transportException = new TransportException(classNotFoundException);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(transportException, ajc$tjp_25, exceptionPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_25, exceptionPoint);
        throw throwable;
      }
      throw transportException;
    }
  }

  /**
   * Reads exactly one serialized object from the rest of the stream and pairs it with the ACS
   * index. The anonymous stream subclass limits which classes may be resolved while that object is
   * read.
   */
  private IContentMover.Result buildSavedResult(InputStream inp, int index)
    throws IOException, ClassNotFoundException
  {
    ObjectInputStream ois = new ObjectInputStream(inp)
    {
      // Per-stream flag that stays false until the first class descriptor is resolved; that first
      // descriptor belongs to the root object's class.
      private boolean m_rootResolved;

      @Override
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
      {
        // The class is resolved the usual way first, so an unknown class still fails with
        // ClassNotFoundException before any check runs.
        Class<?> cl = super.resolveClass(desc);
        // The first resolved class must implement IContentStoreResult. Every later descriptor in
        // the stream must pass isAllowedNestedClass, including the root's superclasses and the
        // classes of nested objects.
        if (!this.m_rootResolved)
        {
          this.m_rootResolved = true;
          if (!IContentStoreResult.class.isAssignableFrom(cl))
          {
            // InvalidClassException is an IOException, so processRemoteFile reports it as a
            // TransportException.
            throw new InvalidClassException(desc.getName(), "Unexpected content store result type");
          }
        }
        else if (!isAllowedNestedClass(cl))
        {
          throw new InvalidClassException(desc.getName(), "Unexpected nested type in content store result");
        }
        return cl;
      }
    };
    // Only the first object is read; any bytes after it stay in the stream.
    IContentStoreResult locator = (IContentStoreResult)ois.readObject();

    JoinPoint resultPoint = Factory.makeJP(ajc$tjp_26, this, null, locator, Conversions.intObject(index));
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_26, resultPoint);
      // The saved result ties the deserialized store result to the ACS index read from the header
      // tags.
      MoveSavedResult savedResult = new MoveSavedResult(locator, index);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(savedResult, ajc$tjp_26, resultPoint);
      return savedResult;
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_26, resultPoint);
      throw throwable;
    }
  }

  /**
   * Unwraps arrays to their innermost component type, then accepts primitives, Serializable and
   * four package prefixes. String[][] unwraps to java.lang.String and is accepted, and int[]
   * unwraps to int and is accepted. java.io.File matches no prefix and is rejected.
   */
  private static boolean isAllowedNestedClass(Class<?> cl)
  {
    while (cl.isArray())
    {
      cl = cl.getComponentType();
    }
    // Serializable is the element type of the arrays behind plain collections such as
    // Arrays.asList over mixed values.
    if (cl.isPrimitive() || cl == java.io.Serializable.class)
    {
      return true;
    }
    // The prefixes are matched against the full binary name, so a nested class such as
    // java.util.AbstractMap$SimpleEntry matches too.
    String name = cl.getName();
    return name.startsWith("com.seldevia.") || name.startsWith("java.lang.")
        || name.startsWith("java.util.") || name.startsWith("java.math.");
  }

  /**
   * Reads five more tags after the status, in this order: storage type, configuration name, data
   * hash, content location and resource fork location. It builds a parked result from them. With
   * the remaining stream "BOCS|cfg1|h1|loc1||", the server type is BOCS, the fork location becomes
   * null, and index is passed through unchanged.
   */
  protected IContentMover.Result buildParkedResult(InputStream inp, int index) throws IOException
  {
    JoinPoint storagePoint = Factory.makeJP(ajc$tjp_27, this, this, inp);
    String storageType;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_27, storagePoint);
      storageType = getTag(inp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(storageType, ajc$tjp_27, storagePoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_27, storagePoint);
      throw throwable;
    }

    // The comparison is exact and case-sensitive. "acs", or an empty tag from a stream that has
    // ended, is rejected with the tag text as the exception message.
    if ((!(storageType.equals("ACS"))) &&
        (!(storageType.equals("BOCS")))) {
      String errorCode = "UCF_E_CONTENT_MOVER_INVALID_RESPONSE";
      JoinPoint errorPoint = Factory.makeJP(ajc$tjp_28, this, null, errorCode, storageType);
      UCFRuntimeException invalidResponse;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_28, errorPoint);
        invalidResponse = new UCFRuntimeException(errorCode, storageType);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(invalidResponse, ajc$tjp_28, errorPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_28, errorPoint);
        throw throwable;
      }
      throw invalidResponse;
    }

    // The check above has already rejected every other value, so anything that is not ACS here is
    // BOCS.
    AcsServerType serverType = storageType.equals("ACS") ? AcsServerType.ACS : AcsServerType.BOCS;

    JoinPoint configPoint = Factory.makeJP(ajc$tjp_29, this, this, inp);
    String configName;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_29, configPoint);
      configName = getTag(inp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(configName, ajc$tjp_29, configPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_29, configPoint);
      throw throwable;
    }

    // The hash stays out of the parked content info and goes straight into the result.
    JoinPoint hashPoint = Factory.makeJP(ajc$tjp_30, this, this, inp);
    String hash;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_30, hashPoint);
      hash = getTag(inp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(hash, ajc$tjp_30, hashPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_30, hashPoint);
      throw throwable;
    }

    JoinPoint locationPoint = Factory.makeJP(ajc$tjp_31, this, this, inp);
    String contentLocation;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_31, locationPoint);
      contentLocation = getTag(inp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(contentLocation, ajc$tjp_31, locationPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_31, locationPoint);
      throw throwable;
    }

    JoinPoint forkPoint = Factory.makeJP(ajc$tjp_32, this, this, inp);
    String resourceForkLocation;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_32, forkPoint);
      resourceForkLocation = getTag(inp);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(resourceForkLocation, ajc$tjp_32, forkPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_32, forkPoint);
      throw throwable;
    }
    // getTag never returns null; it returns an empty string for an empty tag or an ended stream.
    // This step turns that empty string into null, meaning there is no resource fork location.
    if (resourceForkLocation != null && resourceForkLocation.length() == 0)
    {
      resourceForkLocation = null;
    }

    // The storage API instance builds the parked content info from the server type, the
    // configuration name and both locations.
    IStorageApi storageApi = StorageApiFactory.getInstance();
    IParkedContentInfo parkedInfo = storageApi.newParkedContentInfo(serverType, configName, contentLocation, resourceForkLocation);

    Object[] resultArgs = new Object[3];
    resultArgs[0] = parkedInfo;
    resultArgs[1] = hash;
    resultArgs[2] = Conversions.intObject(index);
    JoinPoint resultPoint = Factory.makeJP(ajc$tjp_33, this, null, resultArgs);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_33, resultPoint);
      MoveParkedResult parkedResult = new MoveParkedResult(parkedInfo, hash, index);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parkedResult, ajc$tjp_33, resultPoint);
      return parkedResult;
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_33, resultPoint);
      throw throwable;
    }
  }

  /**
   * Creates a temporary file in the session's working directory, writes the response attachment
   * into it and records its path. When fileType is 1, a second temporary file receives the
   * resource fork. The suffix copies the client file's extension: "report.v2.pdf" has its last dot
   * at index 9, giving ".pdf", while "README" has no dot, so the null suffix makes
   * File.createTempFile use ".tmp".
   */
  private IContentMover.Result processLocalFile(IServerResponse response, String clientFileName, int fileType)
    throws IOException, TransportException
  {
    // If the session returns null for the working directory, File.createTempFile falls back to the
    // system temporary directory.
    IServerSession session = this.m_session;
    JoinPoint workingDirPoint = Factory.makeJP(ajc$tjp_34, this, session);
    File workingDir;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_34, workingDirPoint);
      workingDir = session.getTempWorkingDir();
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(workingDir, ajc$tjp_34, workingDirPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_34, workingDirPoint);
      throw throwable;
    }

    int i = clientFileName.lastIndexOf('.');
    File serverFile;
    if (i != -1)
      serverFile = File.createTempFile("srv", clientFileName.substring(i), workingDir);
    else {
      serverFile = File.createTempFile("srv", null, workingDir);
    }
    // createTempFile has already created the empty file with a unique name, so the attachment is
    // written to a path that already exists.
    String serverFilePath = serverFile.getAbsolutePath();

    JoinPoint filePoint = Factory.makeJP(ajc$tjp_35, this, response, serverFilePath);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_35, filePoint);
      // The returned attachment object is not used further; only the file it fills matters.
      IAttachment attachment = response.getAttachmentAsFile(serverFilePath);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment, ajc$tjp_35, filePoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_35, filePoint);
      throw throwable;
    }
    // Registering the path hands the file over to cleanupLocalFiles.
    this.m_localFiles.add(serverFile.getAbsolutePath());

    String resForkPath = null;

    // The resource fork file uses the same extension rule but gets its own unique temporary name.
    if (fileType == 1)
    {
      File resForkFile;
      if (i != -1)
        resForkFile = File.createTempFile("srv", clientFileName.substring(i), workingDir);
      else {
        resForkFile = File.createTempFile("srv", null, workingDir);
      }
      resForkPath = resForkFile.getAbsolutePath();
      JoinPoint resForkPoint = Factory.makeJP(ajc$tjp_36, this, response, resForkPath);
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_36, resForkPoint);
        IAttachment resForkAttachment = response.getAttachmentAsFile(resForkPath);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(resForkAttachment, ajc$tjp_36, resForkPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_36, resForkPoint);
        throw throwable;
      }
      // The fork file is registered for cleanup in the same way as the data file.
      this.m_localFiles.add(resForkPath);
    }

    // The result gets the data file path and the fork path, which is null unless fileType is 1.
    String filePath = serverFile.getAbsolutePath();
    JoinPoint resultPoint = Factory.makeJP(ajc$tjp_37, this, null, filePath, resForkPath);
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_37, resultPoint);
      MoveLocalResult localResult = new MoveLocalResult(filePath, resForkPath);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(localResult, ajc$tjp_37, resultPoint);
      return localResult;
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_37, resultPoint);
      throw throwable;
    }
  }

  /**
   * Reads one tag and accepts only SAVED or PARKED. Anything else, including an empty tag from an
   * ended stream, raises UCFRuntimeException with code UCF_E_CONTENT_MOVER_INVALID_RESPONSE and
   * the tag as its message.
   */
  private String getTransferStatus(InputStream in) throws IOException
  {
    JoinPoint tagPoint = Factory.makeJP(ajc$tjp_38, this, this, in);
    String status;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_38, tagPoint);
      status = getTag(in);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status, ajc$tjp_38, tagPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_38, tagPoint);
      throw throwable;
    }

    if (status == null)
    {
      String message = "Status is null";
      String errorCode = "UCF_E_CONTENT_MOVER_INVALID_RESPONSE";
      JoinPoint errorPoint = Factory.makeJP(ajc$tjp_39, this, null, errorCode, message);
      UCFRuntimeException invalidResponse;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_39, errorPoint);
        invalidResponse = new UCFRuntimeException(errorCode, message);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(invalidResponse, ajc$tjp_39, errorPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_39, errorPoint);
        throw throwable;
      }
      throw invalidResponse;
    }

    if (!status.equals("SAVED") && !status.equals("PARKED"))
    {
      String errorCode = "UCF_E_CONTENT_MOVER_INVALID_RESPONSE";
      JoinPoint errorPoint = Factory.makeJP(ajc$tjp_40, this, null, errorCode, status);
      UCFRuntimeException invalidResponse;
      try
      {
        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_40, errorPoint);
        invalidResponse = new UCFRuntimeException(errorCode, status);
        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(invalidResponse, ajc$tjp_40, errorPoint);
      }
      catch (Throwable throwable)
      {
        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_40, errorPoint);
        throw throwable;
      }
      throw invalidResponse;
    }
    return status;
  }

  /**
   * Parses the tag as a decimal int, so "12" gives 12. An empty or non-numeric tag throws
   * NumberFormatException, which is unchecked and not wrapped by processRemoteFile.
   */
  private int getAcsIndex(InputStream in) throws IOException
  {
    JoinPoint tagPoint = Factory.makeJP(ajc$tjp_41, this, this, in);
    String index;
    try
    {
      Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_41, tagPoint);
      index = getTag(in);
      Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(index, ajc$tjp_41, tagPoint);
    }
    catch (Throwable throwable)
    {
      Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_41, tagPoint);
      throw throwable;
    }
    return Integer.parseInt(index);
  }

  /**
   * Reads the next token up to the '|' delimiter (or end of stream), at most 128 bytes.
   */
  private String getTag(InputStream in) throws IOException {
    // Bytes are collected raw and decoded with the platform default charset. Reading "ACS|cfg"
    // returns "ACS" and leaves the stream at 'c'. A stream already at its end returns an empty
    // string.
    byte[] buff = new byte[BUFFER_LENGTH];
    int symb = in.read();

    int ind = 0;
    while ((symb != -1) && (ind < buff.length))
    {
      // The delimiter is consumed but not included, so the next call starts right after it.
      if (symb == DELIMITER)
      {
        return new String(buff, 0, ind);
      }
      buff[(ind++)] = (byte)symb;
      symb = in.read();
    }
    // Reached at end of stream or once the buffer is full. At end of stream, the tag is whatever
    // was read before the end.
    return new String(buff, 0, ind);
  }

  /**
   * Throws any Throwable, checked or not, without declaring it: the cast to T is erased, so
   * nothing is checked at run time. The RuntimeException return type lets callers write throw
   * sneakyThrow(x), although the method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * Builds the Factory for this class and one static part per traced site, each from a kind, a
   * signature string and a number. Any failure is rethrown through sneakyThrow. A failure that is
   * not an Error is wrapped by the JVM in ExceptionInInitializerError, and later uses of the class
   * then fail.
   */
  static
  {
    try {
      // Class.forName on this class's own name returns the class that is being initialized.
      Factory factory = new Factory("ContentMover.java", Class.forName("com.seldevia.ucf.server.contentmover.impl.ContentMover"));
      ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.spi.RemoteUrlEntry-java.lang.String:java.lang.String:-protocol:url:--"), 56);
      ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 69);
      ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-newGetFileRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:long:long:int:java.util.List:boolean:-arg0:arg1:arg2:arg3:arg4:arg5:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest-"), 73);
      ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("601-newGetFileRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:int:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.IGetFileRequest-"), 75);
      ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 77);
      ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 79);
      ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 82);
      ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 83);
      ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 83);
      ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("2-processResponse-com.seldevia.ucf.server.contentmover.impl.ContentMover-com.seldevia.ucf.server.transport.IServerResponse:java.lang.String:int:-response:clientFileName:fileType:-java.io.IOException:com.seldevia.ucf.common.UCFException:-com.seldevia.fc.client.content.internal.IContentMover$Result-"), 88);
      ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("a-assertHasNoErrors-com.seldevia.ucf.server.contentmover.impl.ContentMover-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-boolean-"), 123);
      ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentmover.impl.FailedResult----"), 124);
      ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 126);
      ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-isUploadedRemotely-com.seldevia.ucf.server.contentmover.impl.ContentMover-[Lcom.seldevia.ucf.common.transport.IParameter;:-params:--boolean-"), 133);
      ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("2-processRemoteFile-com.seldevia.ucf.server.contentmover.impl.ContentMover-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.fc.client.content.internal.IContentMover$Result-"), 134);
      ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("2-processLocalFile-com.seldevia.ucf.server.contentmover.impl.ContentMover-com.seldevia.ucf.server.transport.IServerResponse:java.lang.String:int:-response:clientFileName:fileType:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:-com.seldevia.fc.client.content.internal.IContentMover$Result-"), 136);
      ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 141);
      ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrorCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 148);
      ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsByteArrayStream-com.seldevia.ucf.server.transport.IServerResponse---com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 156);
      ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"), 158);
      ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-getAcsIndex-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-int-"), 160);
      ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTransferStatus-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 162);
      ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("4-buildParkedResult-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:int:-inp:index:-java.io.IOException:-com.seldevia.fc.client.content.internal.IContentMover$Result-"), 165);
      ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("2-buildSavedResult-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:int:-inp:index:-java.io.IOException:java.lang.ClassNotFoundException:-com.seldevia.fc.client.content.internal.IContentMover$Result-"), 167);
      ajc$tjp_24 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.Throwable:-rootCause:--"), 171);
      ajc$tjp_25 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.Throwable:-rootCause:--"), 175);
      ajc$tjp_26 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentmover.impl.MoveSavedResult-com.seldevia.fc.client.content.internal.IContentStoreResult:int:-result:index:--"), 184);
      ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 189);
      ajc$tjp_28 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.String:java.lang.String:-errorCode:message:--"), 191);
      ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 195);
      ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 197);
      ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 199);
      ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 201);
      ajc$tjp_33 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentmover.impl.MoveParkedResult-com.seldevia.fc.client.content.internal.IParkedContentInfo:java.lang.String:int:-parkedInfo:dataHash:index:--"), 208);
      ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 214);
      ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 225);
      ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getAttachmentAsFile-com.seldevia.ucf.server.transport.IServerResponse-java.lang.String:-arg0:-com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.transport.TransportFileOutputException:-com.seldevia.ucf.common.transport.IAttachment-"), 239);
      ajc$tjp_37 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentmover.impl.MoveLocalResult-java.lang.String:java.lang.String:-filePath:resForkPath:--"), 243);
      ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 248);
      ajc$tjp_39 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.String:java.lang.String:-errorCode:message:--"), 251);
      ajc$tjp_40 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.String:java.lang.String:-errorCode:message:--"), 254);
      ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("2-getTag-com.seldevia.ucf.server.contentmover.impl.ContentMover-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 261);
    }
    catch (Throwable throwable) {
      // The throw keyword here only tells Java that the block cannot complete normally;
      // sneakyThrow itself throws first.
      throw sneakyThrow(throwable);
    }
  }
}
