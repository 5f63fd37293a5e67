package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfInboundRemoteClientFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedImportRequest;

public class ImportPackageProcessor extends InboundPackageProcessor implements IPackageProcessor {

	private void processRemoteFileResponse(IDfClientServerFile remoteFile, IServerResponse response, IRequestResponsePair requestResponsePair, Boolean forkMgmtReqd)
			throws UCFException {
		try {
			IAcceleratedImportRequest importRequest = (IAcceleratedImportRequest) requestResponsePair.getRequest();

			// On client errors the path comes from the error handler, otherwise from the first response parameter
			int length = response.getErrorCount();
			if (length > 0) {
				String clientName = processError(response, importRequest, this.m_ucfSession);
				remoteFile.getClientFile().setFullPath(clientName);
			} else
				remoteFile.getClientFile().setFullPath((String) response.getParameters()[0].getValue());
			IDfList formats = importRequest.getFormatList();

			IParameter[] paramList = response.getParameters();
			String clsid = (String) paramList[1].getValue();

			paramList = response.getParameters();
			// The response parameters are read by fixed position: 0 path, 1 class id, 2 data
			// length, 3 text format, 4 resource fork length, 5 client host name, so the client
			// must send them in this order.
			long len = ((Long) paramList[2].getValue()).longValue();

			paramList = response.getParameters();
			String txtFormat = (String) paramList[3].getValue();

			paramList = response.getParameters();
			long resForkLen = ((Long) paramList[4].getValue()).longValue();

			paramList = response.getParameters();
			String clientHostName = (String) paramList[5].getValue();

			// Only "NONE" and "DOS" count as DOS line endings; any other value is passed on as a
			// non-DOS text format.
			boolean isDos = txtFormat.equals("NONE") || txtFormat.equals("DOS");

			// The client sends "-1" when it has no class id, which becomes null for format
			// recognition.
			if (clsid.equals("-1"))
				clsid = null;
			Boolean forkExists = Boolean.valueOf(false);
			PackageProcessorUtils.RemoteFileMetadata dataFromClient = new PackageProcessorUtils.RemoteFileMetadata(clsid, !isDos, len, forkMgmtReqd, forkExists, resForkLen,
					clientHostName);
			// The extension is taken from the path set above, so on error it comes from the name
			// returned by the error handler.
			String fileExtension = PackageProcessorUtils.getFileExtension(remoteFile.getClientFile().getFullPath());
			String defFormat = DfFormatRecognizer.getDefaultFormat(formats, dataFromClient, fileExtension);
			// When no format is recognized, "unknown" is stored so the client file always gets a
			// default format.
			if (defFormat == null) {
				defFormat = "unknown";
			}
			IDfInboundRemoteClientFile clientFile = (IDfInboundRemoteClientFile) remoteFile.getClientFile();
			clientFile.setDefaultFormat(defFormat);
			clientFile.setLength(len);
			clientFile.setHasResourceFork(forkMgmtReqd.booleanValue());
			clientFile.setIsDirectory(false);
			clientFile.setResourceForkLength(resForkLen);

			clientFile.setClientHostName(clientHostName);
		} catch (DfException e) {
			throw new UCFException(e);
		}
	}
}
