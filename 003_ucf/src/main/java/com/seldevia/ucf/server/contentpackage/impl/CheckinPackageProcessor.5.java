package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfFormat;
import com.seldevia.fc.client.IDfSession;
import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.util.List;
import java.util.Map;

public class CheckinPackageProcessor extends InboundPackageProcessor implements IPackageProcessor
{
	private Map<String, String> idToRemoteIdMap;
	private Map<IDfId,IDfClientServerFile> idToCSFileMap;

	private void createAcceleratedRequest(IRequestFactory reqFactory, List<IDfClientServerFile> csFilesToGet)
		throws UCFException, DfException {
		IDfOperationInternal operation = getOperation();
		IDfSession session = operation.getSession();
		Boolean isForkMgmtReqd = getForkMgmtOption();
		IServerRequest request = null;
		boolean isCheckinFromFile = false;

		IDfFormat format;
		IDfList formatList;
		String extension;

		for (IDfId objectId : idToCSFileMap.keySet()) {
			String clientFileFullPath = null;
			// Reset for every object so a file path seen for one object never marks the next as a
			// file checkin.
			isCheckinFromFile = false;

			IDfClientServerFile csFile = idToCSFileMap.get(objectId);

			// Only a non-empty client path counts as a file checkin; otherwise a null path goes
			// into the request.
			if (csFile.getClientFile() != null && csFile.getClientFile().getFullPath() != null
					&& csFile.getClientFile().getFullPath().length() > 0) {
				clientFileFullPath = csFile.getClientFile().getFullPath();
				isCheckinFromFile = true;
			}

			// Use the remote object id where one is mapped, and re-key the client/server file under it.
			String objId = objectId.getId();
			if (idToRemoteIdMap.get(objId) != null) {
				objId = idToRemoteIdMap.get(objId);
				idToCSFileMap.remove(objectId);
				idToCSFileMap.put(new DfId(objId), csFile);
			}
			// From here the object is fetched and the request built with the remote id when one
			// was mapped; otherwise with the original id.
			objectId = new DfId(objId);

			IDfSysObject sysObj = (IDfSysObject)session.getObject(objectId);
			String objName = sysObj.getObjectName();

			// Objects whose client/server file is in csFilesToGet get a request with no format
			// list and the content flag off, then skip format detection entirely.
			if(csFilesToGet.contains(idToCSFileMap.get(objectId))) {
				request = reqFactory.newAcceleratedCheckinRequest(objName, objId, false, isForkMgmtReqd, false, null, clientFileFullPath);

				m_ucfSession.addRequest(request);

				continue;
			}

			format = sysObj.getFormat();
			// The object's stored format is used only when no client file is supplied; a client
			// file's extension takes precedence over it.
			if(format != null && isCheckinFromFile == false) {
				/*	If object has format, then it has content. CreateAcceleratedCheckinReq for this object.
				*/
				IDfList formatList1 = new DfList();
				formatList1.append(format.getName());

				request = reqFactory.newAcceleratedCheckinRequest(objName, objId, false, isForkMgmtReqd, true, formatList1, clientFileFullPath);
			}
			else {
				/*	Determine the object's format based on the extension and create a request
				* with the formats that correspond to the extension.
				*/
				if(isCheckinFromFile) {
					extension = PackageProcessorUtils.getFileExtension(clientFileFullPath);
				} else {
					extension = PackageProcessorUtils.getFileExtension(objName);
				}

				// With no extension nothing can be recognized, so the request carries a null
				// format list.
				if(extension.length() > 0) {
					formatList = DfFormatRecognizer.getFormatByExtension(extension, session, false);

					// The text flag is set when any recognized format is "crtext" or "text"; e.g.
					// a list of ["crtext", "msw8"] still yields a text request.
					if (formatList != null && (formatList.findStringIndex("crtext") != -1 || formatList.findStringIndex("text") != -1)) {
						request = reqFactory.newAcceleratedCheckinRequest(objName, objId, true, isForkMgmtReqd, true, formatList, clientFileFullPath);
					} else {
						boolean isTextFlag = false;
						request = reqFactory.newAcceleratedCheckinRequest(objName, objId, isTextFlag, isForkMgmtReqd, true, formatList, clientFileFullPath);
					}
				} else {
					boolean isTextFlag = false;

					request = reqFactory.newAcceleratedCheckinRequest(objName, objId, isTextFlag, isForkMgmtReqd, true, null, clientFileFullPath);
				}
			}

			// Every branch above assigns a request, so this adds one request per object.
			if (request != null) {
				m_ucfSession.addRequest(request);
			}
		}
	}
}
