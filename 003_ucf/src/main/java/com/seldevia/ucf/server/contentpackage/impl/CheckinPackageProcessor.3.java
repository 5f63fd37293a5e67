package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.operations.DfFormatRecognizer;
import com.seldevia.operations.IDfCheckinOperationInternal;
import com.seldevia.operations.contentpackage.IDfCheckinPackageItem;
import com.seldevia.operations.contentpackage.IDfInboundPackageItem;
import com.seldevia.registry.IDfCheckedOutObject;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest;

import java.io.File;
import java.io.IOException;

public class CheckinPackageProcessor extends InboundPackageProcessor
  implements IPackageProcessor
{
  private IDfCheckinOperationInternal m_operation;

  /**
   * Returns true only when every root-level item passes all checks; the first item that fails any
   * check returns false at once.
   */
  @Override
  protected boolean allowAcceleratedProcessing() throws UCFException {
    try {
      for (IDfEnumeration enuItems = this.m_inboundPkg.getRootLevelItems(); enuItems.hasMoreElements(); ) {
        IDfInboundPackageItem item = (IDfInboundPackageItem)enuItems.nextElement();
        if (item.getProcessOLELinks())
        {
          return false;
        }

        if (!isSimpleItem(item))
        {
          return false;
        }

        // Items with no file or no client file skip the directory and format checks but still get
        // the shared-document check.
        if ((item.getFile() != null) && (item.getFile().getClientFile() != null)) {
          if (item.getFile().isDirectory())
          {
            return false;
          }

          // The format is guessed from the client file path; a null suggestion is not treated as
          // XML.
          DfFormatRecognizer fr = new DfFormatRecognizer(this.m_operation.getSession(), item

            .getFile().getClientFile().getFullPath(), null);

          String format = fr.getDefaultSuggestedFileFormat();

          // An XML format, or a directory above, needs the full processing path.
          if ((format != null) && (isXML(format, null)))
          {
            return false;
          }
        }
        if ((item instanceof IDfCheckinPackageItem)) {
          // The client registry is fetched inside the loop, once for each check-in item, and each
          // fetch runs a session round trip and creates a new temp file.
          UCFClientRegistry registry = GetClientWorkingFilesRegistry();
          IDfId objectId = item.getObjectId();

          IDfCheckedOutObject checkOutItem = registry.getCheckedOutObjectById(objectId);

          // Documents shared with other checked-out objects need the full processing path
          if (checkOutItem != null) {
            IDfList sharedByList = checkOutItem.getSharedDocuments();
            if ((sharedByList != null) && (sharedByList.getCount() > 0))
            {
              return false;
            }
          }
        }
      }
      return true;
    } catch (DfException e) {
      // DfException from item access, format recognition or the registry is rethrown wrapped in
      // UCFException.
      throw new UCFException(e);
    }
  }

  // Fetches the client's working-files registry into a temp file and wraps it as a registry
  private UCFClientRegistry GetClientWorkingFilesRegistry()
    throws UCFException
  {
    String[] category = { RegistryConstants.CATEGORY_WORKING_FILES };
    GetContentRegistryRequest req = new GetContentRegistryRequest(this.m_ucfSession, category);

    this.m_ucfSession.addRequest(req);
    IRequestResponseIterator iter = this.m_ucfSession.execute();
    try {
      File tempWorkingDir = this.m_ucfSession.getTempWorkingDir();
      // The temp file is created in the session's temp working dir, and its path is where the
      // response attachment is written next.
      File clientRegFile = File.createTempFile("regPkgRecv", ".xml", tempWorkingDir);

      // Only one request was added, so only the first response pair is read.
      IRequestResponsePair pair = iter.next();

      IServerResponse resp = pair.getResponse();
      IAttachment at = resp.getAttachmentAsFile(clientRegFile.getAbsolutePath());

      IRegistryService regService = new ClientProxyRegistryService(this.m_ucfSession, clientRegFile);

      UCFClientRegistry registry = new UCFClientRegistry(regService, this.m_ucfSession);
      return registry;
    } catch (IOException e) {
      throw new UCFException(e);
    }
  }
}
