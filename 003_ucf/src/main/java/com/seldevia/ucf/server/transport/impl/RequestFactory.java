/*
 * Builds transport request objects for a server-side session without sending or running any of
 * them. The one session given at construction is stored and handed as the first argument to every
 * request constructor, so every request made here is bound to that session. Each method either
 * passes its arguments straight through or fills in fixed defaults for the shorter overloads.
 * Results come back typed as request interfaces, or in some cases only as IServerRequest, so
 * callers never see the concrete classes.
 */
package com.seldevia.ucf.server.transport.impl;

import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.spi.RemoteUrlEntry;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.AcceleratedCheckinRequest;
import com.seldevia.ucf.server.transport.requests.impl.AcceleratedCheckoutRequest;
import com.seldevia.ucf.server.transport.requests.impl.AcceleratedExportRequest;
import com.seldevia.ucf.server.transport.requests.impl.AcceleratedImportRequest;
import com.seldevia.ucf.server.transport.requests.impl.ApplicationListRequest;
import com.seldevia.ucf.server.transport.requests.impl.CopyFileRequest;
import com.seldevia.ucf.server.transport.requests.impl.DeleteFileRequest;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteInboundPreProcessingRequest;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteOutboundPostProcessingRequest;
import com.seldevia.ucf.server.transport.requests.impl.ExitRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetCanonicalPathRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetFileAndDeleteRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetFileMetadataRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetFileRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetParentPathRequest;
import com.seldevia.ucf.server.transport.requests.impl.IsPathAbsoluteRequest;
import com.seldevia.ucf.server.transport.requests.impl.LaunchApplicationRequest;
import com.seldevia.ucf.server.transport.requests.impl.MakeDirectoryRequest;
import com.seldevia.ucf.server.transport.requests.impl.PutFileRequest;
import com.seldevia.ucf.server.transport.requests.impl.RenameFileRequest;
import com.seldevia.ucf.server.transport.requests.impl.SendClientLogRequest;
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
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Package-private, so code outside this package obtains it through the IRequestFactory interface.
 * It has no state besides the session, and no method changes it.
 */
class RequestFactory implements IRequestFactory {
    /**
     * The session is stored without a null check, so a null session only surfaces later, when a
     * request constructor or the request itself uses it.
     */
    RequestFactory(IServerSession session) {
        m_session = session;
    }

    /**
     * The short form fixes the file type at 0. For example, newPutFileRequest("a", "b") builds the
     * same request as newPutFileRequest("a", "b", 0).
     */
    public IPutFileRequest newPutFileRequest(String sourceFilePath,
                                             String targetFilePath) throws TransportException {
        return new PutFileRequest(m_session,
                sourceFilePath,
                targetFilePath, 0);
    }

    public IPutFileRequest newPutFileRequest(String sourceFilePath,
                                             String targetFilePath,
                                             int fileType) throws TransportException {
        return new PutFileRequest(m_session,
                sourceFilePath,
                targetFilePath,
                fileType);
    }

    /**
     * This form takes a client/server file object instead of two path strings and passes no
     * resource-fork option.
     */
    public IPutFileRequest newPutFileRequest(IDfClientServerFile file, int fileType) throws TransportException {
        return new PutFileRequest(m_session,
                file,
                fileType);
    }

    /**
     * Adds the Mac resource-fork option on top of the file-object form. The int is passed through
     * unchanged, so its meaning is defined by PutFileRequest.
     */
    public IPutFileRequest newPutFileRequest(IDfClientServerFile file, int fileType, int macResourceForkOption)
    throws TransportException {
        return new PutFileRequest(m_session,
                file,
                fileType,
                macResourceForkOption);
    }

    /**
     * A ranged read with no file type given: the length and offset are passed in that order,
     * followed by a fixed file type of 0.
     */
    public IGetFileRequest newGetFileRequest(String sourceFilePath,
                                             long length,
                                             long offset) {
        return new GetFileRequest(m_session,
                sourceFilePath,
                length,
                offset,
                0);
    }

    /**
     * Neither length, offset nor file type is given here. Whatever defaults apply are left to the
     * GetFileRequest constructor.
     */
    public IGetFileRequest newGetFileRequest(String sourceFilePath) {
        return new GetFileRequest(m_session,
                sourceFilePath);
    }

    public IGetFileRequest newGetFileRequest(String sourceFilePath,
                                             int fileType) {
        return new GetFileRequest(m_session,
                sourceFilePath,
                fileType);
    }

    /**
     * Carries a list of remote URL entries along with the range and type. The list is handed over
     * as is, with no copy or null check here.
     */
    public IGetFileRequest newGetFileRequest(String sourceFilePath,
                                             long len,
                                             long offset,
                                             int fileType,
                                             List<RemoteUrlEntry> urls) throws TransportException {
        return new GetFileRequest(m_session,
                sourceFilePath,
                len,
                offset,
                fileType,
                urls);
    }

    /**
     * Identical to the URL-list overload apart from the final flag, which is passed straight to
     * the request.
     */
    public IGetFileRequest newGetFileRequest(String sourceFilePath,
                                             long len,
                                             long offset,
                                             int fileType,
                                             List<RemoteUrlEntry> urls,
                                             boolean shouldReturnContentLocally) throws TransportException {
        return new GetFileRequest(m_session,
                sourceFilePath,
                len,
                offset,
                fileType,
                urls,
                shouldReturnContentLocally);
    }

    /**
     * The same range arguments as the plain get-file request, but no file type is passed at all,
     * not even a default.
     */
    public IGetFileAndDeleteRequest newGetFileAndDeleteRequest(String sourceFilePath,
                                                               long length,
                                                               long offset) {
        return new GetFileAndDeleteRequest(m_session,
                sourceFilePath,
                length,
                offset);
    }

    /**
     * The whole-file form of get-and-delete; nothing else is passed besides the session and the
     * path.
     */
    public IGetFileAndDeleteRequest newGetFileAndDeleteRequest(String sourceFilePath) {
        return new GetFileAndDeleteRequest(m_session,
                sourceFilePath);
    }

    public IDeleteFileRequest newDeleteFileRequest(String sourceFilePath) {
        return new DeleteFileRequest(m_session,
                sourceFilePath);
    }

    /**
     * Source and target are passed in that order. No path checks are done here for rename or copy.
     */
    public IRenameFileRequest newRenameFileRequest(String sourceFilePath,
                                                   String targetFilePath) {
        return new RenameFileRequest(m_session,
                sourceFilePath,
                targetFilePath);
    }

    public ICopyFileRequest newCopyFileRequest(String sourceFilePath,
                                               String targetFilePath) {
        return new CopyFileRequest(m_session,
                sourceFilePath,
                targetFilePath);
    }

    /* (non-Javadoc)
      * @see com.seldevia.ucf.server.transport.spi.IRequestFactory#newExitRequest()
      */
    public IExitRequest newExitRequest() {
        // The one-argument ExitRequest constructor is used, so the exit-now flag and the log mode
        // keep whatever defaults ExitRequest sets.
        return new ExitRequest(m_session);
    }

    /**
     * Creates an exit request with the exit-now flag set.
     */
    public IExitRequest newExitNowRequest() {
        return new ExitRequest(m_session, true);
    }

    public IExitRequest newExitNowRequestWithClientLog() {
        // Like newExitNowRequest, but it also asks for the client log using
        // LogSendingMode.IMMEDIATE as a third constructor argument.
        return new ExitRequest(m_session, true, LogSendingMode.IMMEDIATE);
    }

    /**
     * Both arrays are passed by reference, so later changes the caller makes to them are seen by
     * the request.
     */
    public ILaunchApplicationRequest newLaunchApplicationRequest(String cmdArray[],
                                                                 String filePaths[]) {
        return new LaunchApplicationRequest(m_session,
                cmdArray,
                filePaths);
    }

    /**
     * The launch mode comes after the path here, which is the reverse of the object-id overload
     * below.
     */
    public ILaunchApplicationRequest newLaunchApplicationRequest(String filePath, int launchMode) {
        return new LaunchApplicationRequest(m_session,
                filePath,
                launchMode);
    }

    /**
     * Has no file path, so an empty string takes the path slot, and the object id is inserted
     * before the launch mode. The constructor order is (session, path, objectId, mode), while this
     * method's parameters are (mode, objectId).
     */
    public ILaunchApplicationRequest newLaunchApplicationRequest(int launchMode, String objectId) {
        return new LaunchApplicationRequest(m_session,
                "", objectId, launchMode);
    }

    public IApplicationListRequest newApplicationListRequest(String extension) {
        return new ApplicationListRequest(m_session,
                extension);
    }

    public IGetCanonicalPathRequest newGetCanonicalPathRequest(String parentPath) {
        return new GetCanonicalPathRequest(m_session,
                parentPath);
    }

    /**
     * The two-path form passes a parent and a child path. Resolving them is left to the request.
     */
    public IGetCanonicalPathRequest newGetCanonicalPathRequest(String parentPath, String childPath) {
        return new GetCanonicalPathRequest(m_session,
                parentPath,
                childPath);
    }

    /**
     * @param sourcePath Path to be tested
     * @see com.seldevia.ucf.server.transport.spi.IRequestFactory#newIsPathAbsoluteRequest
     */
    public IIsPathAbsoluteRequest newIsPathAbsoluteRequest(String sourcePath) {
        return new IsPathAbsoluteRequest(m_session,
                sourcePath);
    }

    /**
     * @param sourcePath Path whose parent is to be retrieved
     * @see com.seldevia.ucf.server.transport.spi.IRequestFactory#newGetParentPathRequest
     */
    public IGetParentPathRequest newGetParentPathRequest(String sourcePath) {
        return new GetParentPathRequest(m_session,
                sourcePath);
    }

    @Override
    public IGetFileMetadataRequest newGetFileMetadataRequest(String filePath, boolean shouldAnalyzeTextFormat, int fileType) {
        // The three request arguments are passed in the order the method receives them.
        return new GetFileMetadataRequest(m_session, filePath, shouldAnalyzeTextFormat, fileType);
    }

    /**
     * The short export form delegates to the full constructor with a version stamp of -1 and an
     * empty format. All other arguments keep their positions, so both overloads build the same
     * request type.
     */
    @Override
    public IServerRequest newAcceleratedExportRequest(String sourceFile, String filePath, String idealName, String i18NSafeName,
                                                      boolean isViewing, IDfServerFile serverFile, String objectId,
                                                      int fileType, int macResourceForkOption, boolean isDestDirectory)
            throws TransportException {
        // vStamp -1 and an empty format
        return new AcceleratedExportRequest(m_session, sourceFile, filePath, idealName, i18NSafeName,
                isViewing, serverFile, objectId, -1, "", fileType,
                macResourceForkOption, isDestDirectory);
    }

    /**
     * Full export form. It adds vStamp and format between objectId and fileType, and every
     * argument is passed through unchanged.
     */
    @Override
    public IServerRequest newAcceleratedExportRequest(String sourceFile, String filePath, String idealName, String i18NSafeName,
                                                      boolean isViewing, IDfServerFile serverFile, String objectId, int vStamp,
                                                      String format, int fileType, int macResourceForkOption, boolean isDestDirectory)
            throws TransportException {
        return new AcceleratedExportRequest(m_session, sourceFile, filePath, idealName, i18NSafeName,
                isViewing, serverFile, objectId, vStamp, format, fileType, macResourceForkOption,
                isDestDirectory);
    }

    @Override
    public IServerRequest newAcceleratedCheckoutRequest(String sourceFile, String filePath, String idealName, String i18NSafeName,
                                                        IDfServerFile serverFile, String objectId, int fileType, boolean isDestDirectory)
            throws TransportException {

        // Unlike export, checkout takes no isViewing flag, version stamp, format or resource-fork
        // option. The result is returned only as a plain IServerRequest.
        return new AcceleratedCheckoutRequest(m_session, sourceFile, filePath, idealName, i18NSafeName, serverFile, objectId,
                fileType, isDestDirectory);
    }

    @Override
    public IServerRequest newAcceleratedImportRequest(String sourceFile, Boolean shouldAnalyzeText,
                                                      Boolean isForkMgmtReqd, Boolean isFileRemote, IDfList formats)
            throws TransportException {

        // The three flags are boxed Boolean objects passed on without unboxing, so a null flag
        // reaches AcceleratedImportRequest as null rather than failing here.
        return new AcceleratedImportRequest(m_session, sourceFile, shouldAnalyzeText,
                isForkMgmtReqd, isFileRemote, formats);
    }

    @Override
    public IServerRequest newAcceleratedCheckinRequest(String objectName, String objectIdStr,
                                                       Boolean shouldAnalyzeText, Boolean isForkMgmtReqd,
                                                       Boolean isFileRemote, IDfList formats, String clientFilePath)
            throws TransportException {

        // Checkin takes an object name and id plus the client file path, which import lacks. The
        // Boolean flags and the format list are passed through exactly as import passes them.
        return new AcceleratedCheckinRequest(m_session, objectName, objectIdStr, shouldAnalyzeText,
                isForkMgmtReqd, isFileRemote, formats, clientFilePath);
    }

    @Override
    public IExecuteInboundPreProcessingRequest newExecuteInboundPreProcessingRequest(ByteArrayInputStream pkgInputStream, String operation, int pkgStreamLen, ByteArrayInputStream caCompRegInputStream, int caCompRegStreamLen) throws TransportException {
        // Each stream travels with its own length as a separate int. Nothing here checks that a
        // length matches the bytes left in its stream, so callers must keep each pair consistent.
        return new ExecuteInboundPreProcessingRequest(m_session,
                pkgInputStream,
                operation,
                pkgStreamLen,
                caCompRegInputStream,
                caCompRegStreamLen);
    }

    /**
     * This takes the same six arguments in the same order as the inbound pre-processing request,
     * and only the concrete request class differs.
     */
    @Override
    public IExecuteOutboundPostProcessingRequest newExecuteOutboundPostProcessingRequest(ByteArrayInputStream pkgInputStream, String operation, int pkgStreamLen, ByteArrayInputStream caCompRegInputStream, int caCompRegStreamLen) throws TransportException {
        return new ExecuteOutboundPostProcessingRequest(m_session,
                pkgInputStream,
                operation,
                pkgStreamLen,
                caCompRegInputStream,
                caCompRegStreamLen);
    }

    /**
     * Declares TransportException and does not catch it, so anything thrown while building the
     * request reaches the caller unchanged.
     */
    @Override
    public IServerRequest newMakeDirectoryRequest(String filePath) throws TransportException {
        return new MakeDirectoryRequest(m_session,
                filePath);
    }

    @Override
    public ISendClientLogRequest newSendClientLogRequest(LogSendingMode mode) {
        // The caller picks the log mode, while newExitNowRequestWithClientLog always uses
        // IMMEDIATE.
        return new SendClientLogRequest(m_session, mode);
    }

    /**
     * This single shared session is set only in the constructor and is passed into every request
     * built here.
     */
    private IServerSession m_session;
}
