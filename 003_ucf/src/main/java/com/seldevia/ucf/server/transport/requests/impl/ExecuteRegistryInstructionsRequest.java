package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.contentregistry.impl.RegistryInstrPackageWriter;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.io.File;
import java.io.IOException;

/**
 *
 * This class implements the Content Registry (CR) Execute Instructions Request.
 * This class provides a Transport request that is sent to the UCF Server. This
 * request transports a CR instructions package to the server. The only 
 * parameters that are necessary to create a request are
 * a session and the registry instruction service whose package will be written.
 * To create the request one needs to create a RegistryInstrPackageWriter and use it
 * to write the package. It should be noted that the request writes a temporary
 * file and uses that file in the addAttachmentAsFile() method of \Transport. One
 * could subvert that by creating another method to add the InputStream directly
 * if one needed that functionality (Note that the file would be deleted after
 * transport so if the file is needed it should not be deleted after transport).
 */
public class ExecuteRegistryInstructionsRequest extends ServerBaseRequest {
	private static final String COMMAND = "ExecuteRegistryInstructions";
	private static final String FILE_PREFIX = "regInstrSend";
	private static final String FILE_SUFFIX = ".xml";

	/**
	 * The constructor for the class. See \Transport and \RegistryInstrPackageWriter
	 * for more information.
	 * 
	 * @param session
	 *            The session in which this request is sent
	 * @param regInstrService
	 *            The instruction to be sent to the repository. Everything to be
	 *            sent is considered to be registered
	 * @throws IOException
	 *             If unable to write the package to disk
	 * @throws RegistryException
	 *             If there is a registry error
	 * @throws TransportException
	 *             If an exception occurs during transport
	 */
	public ExecuteRegistryInstructionsRequest(IServerSession session,
			RegistryInstructionService regInstrService) throws IOException,
			RegistryException, TransportException {
		super(session, COMMAND);
		// Stored first so that the getter returns the same service the package is written from.
		m_regInstrService = regInstrService;
		File workingDir = session.getTempWorkingDir();
		// createTempFile gives a unique name that starts with regInstrSend and ends with .xml. Two
		// requests sharing one working directory therefore never overwrite each other's package.
		m_regInstrFile = File.createTempFile(FILE_PREFIX, FILE_SUFFIX,
				workingDir);
		RegistryInstrPackageWriter writer = new RegistryInstrPackageWriter(
				m_regInstrFile);

		// Call writePackage to have the writer traverse the registry and create
		// the XML
		writer.writePackage(regInstrService, m_regInstrService.getCategories());

		// Attached only after writePackage has returned, so the complete XML is already on disk
		// when its path is handed over.
		addAttachmentAsFile(m_regInstrFile.getAbsolutePath(), true);
	}

	/**
	 *
	 * a getter method to get at the registry package used to create the xml
	 * package
	 * 
	 * @return The registry package associated with the request. This could be
	 *         returned from the response.
	 */
	public RegistryInstructionService getRegistryInstructionService() {
		return m_regInstrService;
	}

	/**
	 *
	 * a getter method to get at the temporary file created to hold the xml of
	 * the registry package
	 * 
	 * @return The file used to create the package during creation of the
	 *         request. This could be returned from the response.
	 */
	public File getRegistryInstrFile() {
		// As the class comment notes, this file may already be deleted once the request has been
		// transported.
		return m_regInstrFile;
	}

	/**
	 * These initializers run right after the super call and before the rest of the constructor
	 * body, so they never undo the assignments made there.
	 */
	private RegistryInstructionService m_regInstrService = null;
	private File m_regInstrFile = null;
}
