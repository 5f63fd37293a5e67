/*
 * Carries out the client side of a checkout package in two calls that must come in order,
 * preProcess and then postProcess; the m_allowAcceleratedProcessing flag set by the first picks
 * the path of the second. On the accelerated path, preProcess prepares the temp directory and the
 * client registry service with batched updates. postProcess then queues an accelerated checkout
 * request for each item that has a server file, plus launch requests, and runs them through
 * executeAcceleratedProcessRequest and processErrors. It retries launches with a user-chosen
 * application, records the returned client paths and sends the registry instructions before
 * deinitializing the registry service. On the standard path both phases defer to the parent class,
 * and postProcess keeps the user directory for getXMLAppSuppDocsClientBaseDir. Every call in
 * retryLaunchWithUserAppl is wrapped in Tracing advice that uses static join point parts built
 * once in the static initializer.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.operations.IDfCheckoutOperation;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.contentpackage.IDfCheckoutPackage;
import com.seldevia.operations.contentpackage.IDfServerFile;
import com.seldevia.operations.contentpackage.impl.IDfOutboundPackageItemInternal;
import com.seldevia.ucf.common.AbortAllProcessingException;
import com.seldevia.ucf.common.AbortCurrentProcessingException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest;
import com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckoutRequest;
import com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest;
import java.io.File;
import java.util.HashMap;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.util.impl.UCFUtils;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.configuration.IServerConfigurationService;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.impl.SessionState;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal;
import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.fc.common.DfException;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfOutboundPackageItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService;
import com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService;
import com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IRequestResponsePair;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import java.util.Locale;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.seldevia.operations.IDfCheckoutOperationInternal;

/**
 * The CheckoutPackageProcessor class is a subclass of the
 * OutboundPackageProcessor class and forms a part of the content transfer
 * utility.  The purpose of this class is to facilitate check out of
 * content from a Documentum repository to a client machine.
 */
public class CheckoutPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

    /** User specific directory to store files during check out  operation */
    private String m_userDir = null;
    /** flag indicating whether non-transactional check out is allowed for this
     * client
     */
    private boolean m_allowAcceleratedProcessing;

    /**
     * check to see if preprocess execution has been successfully completed.
     */
    private boolean wasExecutionDone() {
		// The state is compared by reference against SessionState.PREPROCESS_EXECUTE; preProcess
		// treats a true result as reason to skip queuing and executing a GetOSInfoRequest.
		return (SessionState.PREPROCESS_EXECUTE == m_ucfSession.getCurrentState());
	}

    /**
     * 'postprocess' the content package  after the operation has completed
     * execution. For checkout operation,
     * this will transfer contents from the server to client user directory
     * @throws UCFException if an error occurs during processing
     */
    public void postProcess() throws UCFException {
        // The configuration service is fetched before the try block, so a failure here is not
        // caught by the Exception handler below and is not wrapped in a new UCFException.
        IServerConfigurationService config = ServerFactory
                .getConfigurationService();
        // The debug flag travels down to executeAcceleratedProcessRequest, where a true value
        // keeps the server-side source file of each accelerated checkout request instead of
        // deleting it.
        boolean bDebugMode = UCFUtils.isDebugMode(config);

        try {
            // The enter notice is sent even for an empty package, but the early return below then
            // skips notifyExitPostProcess for that case.
            notifyEnterPostProcess();

            // Nothing to transfer for an empty package.
            //
            if ( m_outboundPkg.getItemCount() == 0 ) {
                // Returning here also leaves m_userDir null, so getXMLAppSuppDocsClientBaseDir
                // later falls back to computing the user directory itself.
                return;
            }

            // Accelerated processing handles the whole transfer itself.
            //
            if ( m_allowAcceleratedProcessing == true) {
                // m_allowAcceleratedProcessing is assigned only in preProcess, so postProcess must
                // follow preProcess on the same instance; otherwise the flag keeps its default
                // false and the standard path runs.
                acceleratedModePostprocess(bDebugMode);
                // The cast requires the session's proxy factory to implement
                // IClientProxyFactoryInternal. deinitRegistryService(true) is the counterpart of
                // the initRegistryService call in preProcess and runs only after every accelerated
                // request, including the registry instruction request, has been executed.
                IClientProxyFactoryInternal factory =
                        (IClientProxyFactoryInternal) m_ucfSession.getClientProxyFactory();
                factory.deinitRegistryService(true);
                // The accelerated path sends its own exit notice because it returns before the
                // shared one at the end of the try block.
                notifyExitPostProcess();
                return;
            }
            // ClientWorkingDirs is built from the session and supplies both the user directory and
            // the checkout directory that the standard path needs.
            ClientWorkingDirs clientDirs = new ClientWorkingDirs(m_ucfSession);
            // Kept in a field so that getXMLAppSuppDocsClientBaseDir can reuse it instead of
            // constructing another ClientWorkingDirs.
            m_userDir = clientDirs.getUserDirectory();
            // The parent class performs the non-accelerated transfer into the client checkout
            // directory computed above.
            super.postProcess(clientDirs.getCheckoutDirectory());
            notifyExitPostProcess();

        }catch (Exception e) {
            // Every Exception raised inside the try is caught here and leaves as the cause of a
            // new UCFException. This includes a UCFException, and AbortCurrentProcessingException
            // or AbortAllProcessingException thrown from processErrors.
            throw new UCFException(e);
        }
    }

    // ---- merged from CheckoutPackageProcessor.2.java ----


	private void acceleratedModePostprocess(boolean debugMode)
			throws UCFException, DfException, IOException {
		// The destination directory may be null or may lack a client-side file; both cases are
		// checked below before its path is read.
		IDfClientServerFile destDirectory = m_outboundPkg
				.getDestinationDirectory();
		// This one request factory builds every accelerated checkout request queued by the first
		// loop.
		IRequestFactory reqFactory = m_ucfSession.getRequestFactory();

		// create a request for each item; if the client path is not set for
		// an item, the destination directory is used as its client path
		String checkoutDirPath;
		// Example: a destination whose client file path is "/home/u/checkout" makes that the
		// default client path for every item; with no destination directory, or no client file on
		// it, the default is the empty string.
		if ((destDirectory) != null && (destDirectory.getClientFile() != null)) {
			checkoutDirPath = destDirectory.getClientFile().getFullPath();
		} else {
			checkoutDirPath = "";
		}

		// getItems returns an enumeration that this loop consumes while queuing one checkout
		// request per item.
		IDfEnumeration items = m_outboundPkg.getItems();
		// calculateFileType is evaluated once for the whole package, and the same value goes into
		// every accelerated checkout request.
		int fileType = calculateFileType();
		while (items.hasMoreElements()) {
			// true tells the request that clientPath is the shared destination directory; it
			// switches to false when the item supplies its own client path.
			boolean isDestDirectory = true;
			// Reset on each pass so one item's own path never carries over to the next item.
			String clientPath = checkoutDirPath;
			IDfOutboundPackageItem item = (IDfOutboundPackageItem) items
					.nextElement();
			// The item's client-server file may be null or may lack either side; isClientPathSet
			// and createAcceleratedRequest each check the parts they use.
			IDfClientServerFile csFile = item.getFile();

			// An item keeps the default path unless its file has a client file with a non-null
			// full path; e.g. a client file at "/tmp/a.doc" makes clientPath "/tmp/a.doc" and
			// isDestDirectory false.
			if (isClientPathSet(csFile)) {
				clientPath = csFile.getClientFile().getFullPath();
				isDestDirectory = false;
			}

			// The request is only queued on the session here; nothing is sent until
			// executeAcceleratedProcessRequest calls execute. Items without a server file are
			// skipped inside createAcceleratedRequest.
			createAcceleratedRequest(item, reqFactory, clientPath, fileType,
					isDestDirectory);
		}

		// The registry service is looked up before any execute, and its instruction service is
		// used at the end to build the ExecuteRegistryInstructionsRequest. The cast requires the
		// factory to return a ClientProxyRegistryService.
		IClientProxyFactory pf = m_ucfSession.getClientProxyFactory();
		ClientProxyRegistryService rs = (ClientProxyRegistryService) pf
				.getRegistryService();

		// for any items that should be opened by the client, add a launch request
		items = m_outboundPkg.getItems();

		reqFactory = m_ucfSession.getRequestFactory();
		// The first loop used up its enumeration, so the items were fetched again above. Launch
		// requests are queued after the checkout requests, in the same batch that the next execute
		// sends.
		while (items.hasMoreElements()) {
			IDfOutboundPackageItem item = (IDfOutboundPackageItem) items
					.nextElement();
			// Only items flagged by shouldBeOpenedByClient get a launch request, identified by the
			// item's object id as a string.
			if (item.shouldBeOpenedByClient()) {
				m_ucfSession.addRequest(reqFactory.newLaunchApplicationRequest(
						3,
						item.getObjectId().toString()));
			}
		}

		// execute the request
		List<IRequest> newRequests = new ArrayList<IRequest>();
		// The first execute sends all queued checkout and launch requests. It returns the map from
		// object id to client path, and fills newRequests with launch retries that carry the
		// application the user chose.
		Map<String, String> clientFileNames = executeAcceleratedProcessRequest(
				debugMode, newRequests);

		// Retries happen only when some launch needed a user-specified application, the user gave
		// a non-empty answer and the response carried an output path.
		if (!newRequests.isEmpty()) {
			// The retries use a separate execute before the client paths are recorded. A notice
			// reported there ends only the retry step, and the path updates below still run.
			retryLaunchWithUserAppl(newRequests);
		}

		// updateClientFileInfo receives the same map, so an item whose checkout response carried
		// no parameters has no entry in it.
		updateClientFileInfo(clientFileNames);
		// The registry entries get the paths the client wrote the files to.
		updateClientPathsInRegistry(clientFileNames);
		// Queued only after both update calls have run, so the instruction request is created once
		// the client paths have been passed on. It is then sent on its own in the execute below.
		m_ucfSession.addRequest(new ExecuteRegistryInstructionsRequest(m_ucfSession, rs.getRegistryInstructionService()));
		// The second execute sends the registry instruction request; its returned map and the
		// fresh list are discarded, but processErrors still runs on its response and can throw.
		executeAcceleratedProcessRequest(debugMode, new ArrayList<IRequest>());
	}

	/**
	 * Check if client path is set, return true if so
	 */
	private boolean isClientPathSet(IDfClientServerFile csFile) {
		// The file, its client file and that client file's full path must all be non-null; a null
		// at any level gives false, and the item falls back to the destination directory path.
		return (csFile != null) && (csFile.getClientFile() != null)
				&& (csFile.getClientFile().getFullPath() != null);

	}

    // ---- merged from CheckoutPackageProcessor.3.java ----

    private static final JoinPoint.StaticPart tjpAddRequest;
    /**
     * This field and the other tjp fields are named aliases for the static join point parts that
     * retryLaunchWithUserAppl passes to the Tracing advice. The static initializer assigns them
     * from ajc$tjp_47 through ajc$tjp_67, one for each traced call.
     */
    private static final JoinPoint.StaticPart tjpExecute;
    private static final JoinPoint.StaticPart tjpHasNext;
    private static final JoinPoint.StaticPart tjpNext;
    private static final JoinPoint.StaticPart tjpGetResponse;
    private static final JoinPoint.StaticPart tjpGetErrors;
    private static final JoinPoint.StaticPart tjpGetCode;
    private static final JoinPoint.StaticPart tjpGetJniCode;
    /**
     * The tjpSpecify parts trace the calls of the branch that builds and sends the
     * UCF_E_SPECIFY_APPLICATION notice.
     */
    private static final JoinPoint.StaticPart tjpSpecifyLocale;
    private static final JoinPoint.StaticPart tjpSpecifyBundle;
    private static final JoinPoint.StaticPart tjpSpecifyMessage;
    private static final JoinPoint.StaticPart tjpSpecifyFormat;
    private static final JoinPoint.StaticPart tjpSpecifyMonitor;
    private static final JoinPoint.StaticPart tjpSpecifyNotify;
    /**
     * tjpGetUnknownCode and the tjpUnknown parts trace the branch that checks for the
     * unknown-error code and sends the UCF_E_INVALID_APPLICATION notice.
     */
    private static final JoinPoint.StaticPart tjpGetUnknownCode;
    private static final JoinPoint.StaticPart tjpUnknownLocale;
    private static final JoinPoint.StaticPart tjpUnknownBundle;
    private static final JoinPoint.StaticPart tjpUnknownMessage;
    private static final JoinPoint.StaticPart tjpUnknownFormat;
    private static final JoinPoint.StaticPart tjpUnknownMonitor;
    private static final JoinPoint.StaticPart tjpUnknownNotify;

    // Sends the given requests and reads the responses. A specify-application or native
    // error is reported as UCF_E_SPECIFY_APPLICATION, an unknown error as
    // UCF_E_INVALID_APPLICATION; the first reported error ends the method.
    private void retryLaunchWithUserAppl(List<IRequest> newLaunchRequests)
            throws UCFException {
        // errorStr first holds a resource key and is then overwritten with the formatted text
        // before that text is sent as the event message.
        String errorStr;
        // Each retry request is queued on the session in list order; none is sent until execute is
        // called below.
        for (IRequest req : newLaunchRequests) {
            IServerSession ucfSession = m_ucfSession;
            IRequest localRequest = req;
            // Every traced call has the same shape. It builds a JoinPoint from the static part,
            // this, the call target and the arguments, runs the Tracing before advice and makes
            // the call. It then runs afterReturning with the result, or on any Throwable runs
            // afterThrowing and rethrows that same Throwable.
            JoinPoint jp = Factory.makeJP(tjpAddRequest, this, ucfSession,
                    localRequest);
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpAddRequest, jp);
                ucfSession.addRequest(localRequest);
                // null stands in as the result for the afterReturning advice because addRequest
                // returns void.
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                null, tjpAddRequest, jp);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpAddRequest, jp);
                // The original Throwable is rethrown unchanged after afterThrowing, so the tracing
                // wrapper does not hide a failure from the caller.
                throw throwable;
            }
        }
        IServerSession ucfSession = m_ucfSession;
        // execute takes no arguments, so its join point carries only this and the session as
        // target.
        JoinPoint jp = Factory.makeJP(tjpExecute, this, ucfSession);
        IRequestResponseIterator reqRespIter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                            tjpExecute, jp);
            // This sends the retried launch requests; the iterator then yields their
            // request/response pairs.
            reqRespIter = ucfSession.execute();
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                            reqRespIter, tjpExecute, jp);
        } catch (Throwable throwable) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                            throwable, tjpExecute, jp);
            throw throwable;
        }
        // The loop ends when the iterator is exhausted. The method can also return early, as soon
        // as one error has been reported to the user.
        while (true) {
            IRequestResponseIterator localReqRespIter = reqRespIter;
            JoinPoint jp_0 = Factory.makeJP(tjpHasNext, this,
                    localReqRespIter);
            boolean hasNext;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpHasNext, jp_0);
                hasNext = localReqRespIter.hasNext();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(hasNext), tjpHasNext,
                                jp_0);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpHasNext, jp_0);
                throw throwable;
            }
            // This is the normal exit: no pair held an error of a reported kind, so the method
            // returns without sending any notice.
            if (!hasNext)
                break;
            IRequestResponseIterator localReqRespIter_0 = reqRespIter;
            JoinPoint jp_1 = Factory.makeJP(tjpNext, this,
                    localReqRespIter_0);
            IRequestResponsePair reqRespPair;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpNext, jp_1);
                // next is declared to throw TransportException; a failure here rethrows and leaves
                // the remaining pairs unread.
                reqRespPair = localReqRespIter_0.next();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                reqRespPair, tjpNext, jp_1);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpNext, jp_1);
                throw throwable;
            }
            IRequestResponsePair localReqRespPair = reqRespPair;
            JoinPoint jp_2 = Factory.makeJP(tjpGetResponse, this,
                    localReqRespPair);
            IResponse response;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpGetResponse, jp_2);
                // Only the response half of the pair is read; this method never looks at the
                // request that produced it.
                response = localReqRespPair.getResponse();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                response, tjpGetResponse, jp_2);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpGetResponse, jp_2);
                throw throwable;
            }
            IResponse localResponse = response;
            IResponse localResponse_0 = localResponse;
            JoinPoint jp_3 = Factory.makeJP(tjpGetErrors, this,
                    localResponse_0);
            IResponseError[] errors;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                tjpGetErrors, jp_3);
                // The errors of each response are examined in array order, and the first error of
                // a reported kind decides the notice.
                errors = localResponse_0.getErrors();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                errors, tjpGetErrors, jp_3);
            } catch (Throwable throwable) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                throwable, tjpGetErrors, jp_3);
                throw throwable;
            }
            // Example: for errors [X, UCF_E_JNI_NATIVE_ERROR], X matches none of the handled codes
            // and is skipped by continue. The second error then falls through to the
            // specify-application notice, and the method returns.
            for (IResponseError error : errors) {
                IResponseError localError = error;
                JoinPoint jp_4 = Factory.makeJP(tjpGetCode, this,
                        localError);
                String code;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpGetCode, jp_4);
                    // The same error's code is read up to three times through separate traced
                    // calls (here, for the native check, and for the unknown check), each with its
                    // own static part.
                    code = localError.getCode();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    code, tjpGetCode, jp_4);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpGetCode, jp_4);
                    throw throwable;
                }
                // A UCF_E_SPECIFY_APPLICATION code skips this whole block and goes straight to the
                // notice that follows it.
                if (!code.equals("UCF_E_SPECIFY_APPLICATION")) {
                    IResponseError localError_1 = error;
                    JoinPoint jp_11 = Factory.makeJP(tjpGetJniCode,
                            this, localError_1);
                    String jniCode;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                        tjpGetJniCode, jp_11);
                        jniCode = localError_1.getCode();
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        jniCode, tjpGetJniCode, jp_11);
                    } catch (Throwable throwable) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                        throwable, tjpGetJniCode, jp_11);
                        throw throwable;
                    }
                    // A UCF_E_JNI_NATIVE_ERROR code leaves this inner block without reaching
                    // continue, so it falls through to the specify-application notice as well.
                    if (!jniCode.equals("UCF_E_JNI_NATIVE_ERROR")) {
                        IResponseError localError_2 = error;
                        JoinPoint jp_12 = Factory.makeJP(
                                tjpGetUnknownCode, this, localError_2);
                        String str;
                        try {
                            Tracing.aspectOf()
                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                            tjpGetUnknownCode, jp_12);
                            str = localError_2.getCode();
                            Tracing.aspectOf()
                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                            str, tjpGetUnknownCode, jp_12);
                        } catch (Throwable throwable) {
                            Tracing.aspectOf()
                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                            throwable, tjpGetUnknownCode,
                                            jp_12);
                            throw throwable;
                        }
                        // Only a code equal to the literal UCF_E_UNKOWN_ERROR takes this branch;
                        // any other code reaches the continue below, and the next error is
                        // examined.
                        if (str.equals("UCF_E_UNKOWN_ERROR")) {
                            IServerSession ucfSession_3 = m_ucfSession;
                            JoinPoint jp_13 = Factory.makeJP(
                                    tjpUnknownLocale, this, ucfSession_3);
                            Locale locale_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownLocale, jp_13);
                                // The client's locale selects the notification resource bundle
                                // that formats the message.
                                locale_1 = ucfSession_3.getClientLocale();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                locale_1, tjpUnknownLocale,
                                                jp_13);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownLocale,
                                                jp_13);
                                throw throwable;
                            }
                            Locale locale_2 = locale_1;
                            JoinPoint jp_14 = Factory.makeJP(
                                    tjpUnknownBundle, this, null, locale_2);
                            IAggregateResourceBundle platformMsgs_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownBundle, jp_14);
                                platformMsgs_1 = ServerFactory
                                        .getNotificationResourceBundle(locale_2);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                platformMsgs_1,
                                                tjpUnknownBundle, jp_14);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownBundle,
                                                jp_14);
                                throw throwable;
                            }
                            // The one-element array carries the error's own message as the
                            // formatting argument for the resource string.
                            String[] args_0 = new String[1];
                            IResponseError localError_3 = error;
                            JoinPoint jp_15 = Factory.makeJP(
                                    tjpUnknownMessage, this, localError_3);
                            String message_0;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownMessage, jp_15);
                                message_0 = localError_3.getMessage();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                message_0, tjpUnknownMessage,
                                                jp_15);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownMessage,
                                                jp_15);
                                throw throwable;
                            }
                            args_0[0] = message_0;
                            String[] params_0 = args_0;
                            // The resource key here is UCF_E_INVALID_APPLICATION, not the
                            // unknown-error code that led to this branch.
                            errorStr = "UCF_E_INVALID_APPLICATION";
                            IAggregateResourceBundle msgs_0 = platformMsgs_1;
                            // getFormattedString takes two arguments, so the join point gets the
                            // bundle as target and the key and parameter array as its arguments.
                            JoinPoint jp_16 = Factory.makeJP(
                                    tjpUnknownFormat, this, msgs_0,
                                    errorStr, params_0);
                            String resourceString_1;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownFormat, jp_16);
                                resourceString_1 = msgs_0
                                        .getFormattedString(
                                                errorStr, params_0);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                resourceString_1,
                                                tjpUnknownFormat, jp_16);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownFormat,
                                                jp_16);
                                throw throwable;
                            }
                            String resourceString_2 = resourceString_1;
                            IServerSession ucfSession_4 = m_ucfSession;
                            JoinPoint jp_17 = Factory.makeJP(
                                    tjpUnknownMonitor, this, ucfSession_4);
                            INotificationMonitor notificationMonitor_0;
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownMonitor, jp_17);
                                // The session's notification monitor is the receiver of the event
                                // built below.
                                notificationMonitor_0 = ucfSession_4
                                        .getNotificationMonitor();
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                notificationMonitor_0,
                                                tjpUnknownMonitor, jp_17);
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownMonitor,
                                                jp_17);
                                throw throwable;
                            }
                            // errorStr switches from the resource key to the formatted text, and
                            // that text becomes the event message.
                            errorStr = resourceString_2;
                            // No extra string arguments are sent with the event.
                            String[] noArgs_0 = null;
                            // Both notice branches pass the same level value to notifyEvent,
                            // unlike the values that processErrors passes.
                            int level_0 = 4;
                            String msg_0 = errorStr;
                            String code_1 = "UCF_E_INVALID_APPLICATION";
                            INotificationMonitor notifMonitor_0 = notificationMonitor_0;
                            JoinPoint.StaticPart staticPart_0 = tjpUnknownNotify;
                            // With four arguments, makeJP takes them as one Object array, so the
                            // code, message, boxed level and null argument array are packed in
                            // call order.
                            Object[] objects_0 = new Object[4];
                            objects_0[0] = code_1;
                            objects_0[1] = msg_0;
                            // The int level is boxed so it can sit in the Object array.
                            objects_0[2] = Conversions.intObject(level_0);
                            objects_0[3] = noArgs_0;
                            JoinPoint jp_18 = Factory.makeJP(staticPart_0,
                                    this, notifMonitor_0, objects_0);
                            try {
                                Tracing.aspectOf()
                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                                tjpUnknownNotify, jp_18);
                                // The monitor's answer is handed only to the afterReturning
                                // advice; this method makes no decision based on it.
                                String eventResult_0 = notifMonitor_0.notifyEvent(
                                        code_1, msg_0, level_0, noArgs_0);
                                Tracing.aspectOf()
                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                eventResult_0, tjpUnknownNotify,
                                                jp_18);
                                // Returns after the first invalid-application notice; any
                                // remaining errors and pairs are not examined.
                                return;
                            } catch (Throwable throwable) {
                                Tracing.aspectOf()
                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                                throwable, tjpUnknownNotify,
                                                jp_18);
                                throw throwable;
                            }
                        }
                        // Any code other than the three handled ones is ignored, and the loop
                        // moves on to the next error of the same response.
                        continue;
                    }
                }
                // Reached for UCF_E_SPECIFY_APPLICATION and UCF_E_JNI_NATIVE_ERROR; it builds the
                // same kind of notice as the branch above, but with the specify-application key
                // and code.
                IServerSession ucfSession_1 = m_ucfSession;
                JoinPoint jp_5 = Factory.makeJP(tjpSpecifyLocale,
                        this, ucfSession_1);
                Locale locale;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyLocale, jp_5);
                    locale = ucfSession_1.getClientLocale();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    locale, tjpSpecifyLocale, jp_5);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyLocale, jp_5);
                    throw throwable;
                }
                Locale locale_0 = locale;
                // This uses the same static-call join point as the unknown branch: a null target
                // with the locale as argument.
                JoinPoint jp_6 = Factory.makeJP(tjpSpecifyBundle, this,
                        null, locale_0);
                IAggregateResourceBundle platformMsgs;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyBundle, jp_6);
                    platformMsgs = ServerFactory
                            .getNotificationResourceBundle(locale_0);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    platformMsgs, tjpSpecifyBundle, jp_6);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyBundle, jp_6);
                    throw throwable;
                }
                String[] args = new String[1];
                IResponseError localError_0 = error;
                JoinPoint jp_7 = Factory.makeJP(tjpSpecifyMessage,
                        this, localError_0);
                String message;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyMessage, jp_7);
                    message = localError_0.getMessage();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    message, tjpSpecifyMessage, jp_7);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyMessage, jp_7);
                    throw throwable;
                }
                args[0] = message;
                String[] params = args;
                // The resource key and the event code are both UCF_E_SPECIFY_APPLICATION in this
                // branch.
                errorStr = "UCF_E_SPECIFY_APPLICATION";
                IAggregateResourceBundle msgs = platformMsgs;
                JoinPoint jp_8 = Factory.makeJP(tjpSpecifyFormat,
                        this, msgs, errorStr, params);
                String resourceString;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyFormat, jp_8);
                    resourceString = msgs.getFormattedString(
                            errorStr, params);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    resourceString, tjpSpecifyFormat,
                                    jp_8);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyFormat, jp_8);
                    throw throwable;
                }
                String resourceString_0 = resourceString;
                IServerSession ucfSession_2 = m_ucfSession;
                JoinPoint jp_9 = Factory.makeJP(tjpSpecifyMonitor,
                        this, ucfSession_2);
                INotificationMonitor notificationMonitor;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyMonitor, jp_9);
                    notificationMonitor = ucfSession_2
                            .getNotificationMonitor();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    notificationMonitor,
                                    tjpSpecifyMonitor, jp_9);
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyMonitor, jp_9);
                    throw throwable;
                }
                // As in the other branch, the formatted text replaces the key in errorStr before
                // the event is sent.
                errorStr = resourceString_0;
                String[] noArgs = null;
                int level = 4;
                String msg = errorStr;
                String code_0 = "UCF_E_SPECIFY_APPLICATION";
                INotificationMonitor notifMonitor = notificationMonitor;
                JoinPoint.StaticPart staticPart = tjpSpecifyNotify;
                Object[] objects = new Object[4];
                objects[0] = code_0;
                objects[1] = msg;
                objects[2] = Conversions.intObject(level);
                objects[3] = noArgs;
                // staticPart is tjpSpecifyNotify, so the tracing can tell this notice apart from
                // the invalid-application one.
                JoinPoint jp_10 = Factory.makeJP(staticPart, this,
                        notifMonitor, objects);
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
                                    tjpSpecifyNotify, jp_10);
                    String eventResult = notifMonitor.notifyEvent(
                            code_0, msg, level, noArgs);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    eventResult, tjpSpecifyNotify, jp_10);
                    // Returns after the first specify-application notice, leaving later errors and
                    // later pairs unread.
                    return;
                } catch (Throwable throwable) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
                                    throwable, tjpSpecifyNotify, jp_10);
                    throw throwable;
                }
            }
        }
    }

    // ---- merged from CheckoutPackageProcessor.4.java ----


	/**
	 * Rethrows the given throwable unchanged, checked or not.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		// Because of erasure the cast to T has no runtime effect, so the Throwable is thrown as it
		// is. A caller whose T is inferred as RuntimeException can therefore pass on a checked
		// exception it does not declare. The method never returns normally; the RuntimeException
		// return type only lets callers write throw around the call.
		throw (T) thrown;
	}


	/**
	 * Holds the constructor's operation, cast to its internal interface. getOperation returns it,
	 * and getXMLAppSuppDocsClientBaseDir reads the repository name from its session.
	 */
	private IDfCheckoutOperationInternal m_operation;

	/**
	 * Folder name placed between the user directory and the repository name when
	 * getXMLAppSuppDocsClientBaseDir builds its path.
	 */
	private static final String XML_APPLICATIONS_DIR = "XML Applications";

	/**
	 * Indicates if accelerated processing will be attempted.
	 * 
	 */

	/**
	 * Joinpoint static parts.
	 */
	private static final JoinPoint.StaticPart joinPointStaticPart0;
	/**
	 * joinPointStaticPart0 through joinPointStaticPart113 are assigned one to one from ajc$tjp_0
	 * through ajc$tjp_113 in the static initializer, so each number matches its ajc$tjp
	 * counterpart.
	 */
	private static final JoinPoint.StaticPart joinPointStaticPart1;
	private static final JoinPoint.StaticPart joinPointStaticPart2;
	private static final JoinPoint.StaticPart joinPointStaticPart3;
	private static final JoinPoint.StaticPart joinPointStaticPart4;
	private static final JoinPoint.StaticPart joinPointStaticPart5;
	private static final JoinPoint.StaticPart joinPointStaticPart6;
	private static final JoinPoint.StaticPart joinPointStaticPart7;
	private static final JoinPoint.StaticPart joinPointStaticPart8;
	private static final JoinPoint.StaticPart joinPointStaticPart9;
	private static final JoinPoint.StaticPart joinPointStaticPart10;
	private static final JoinPoint.StaticPart joinPointStaticPart11;
	private static final JoinPoint.StaticPart joinPointStaticPart12;
	private static final JoinPoint.StaticPart joinPointStaticPart13;
	private static final JoinPoint.StaticPart joinPointStaticPart14;
	private static final JoinPoint.StaticPart joinPointStaticPart15;
	private static final JoinPoint.StaticPart joinPointStaticPart16;
	private static final JoinPoint.StaticPart joinPointStaticPart17;
	private static final JoinPoint.StaticPart joinPointStaticPart18;
	private static final JoinPoint.StaticPart joinPointStaticPart19;
	private static final JoinPoint.StaticPart joinPointStaticPart20;
	private static final JoinPoint.StaticPart joinPointStaticPart21;
	private static final JoinPoint.StaticPart joinPointStaticPart22;
	private static final JoinPoint.StaticPart joinPointStaticPart23;
	private static final JoinPoint.StaticPart joinPointStaticPart24;
	private static final JoinPoint.StaticPart joinPointStaticPart25;
	private static final JoinPoint.StaticPart joinPointStaticPart26;
	private static final JoinPoint.StaticPart joinPointStaticPart27;
	private static final JoinPoint.StaticPart joinPointStaticPart28;
	private static final JoinPoint.StaticPart joinPointStaticPart29;
	private static final JoinPoint.StaticPart joinPointStaticPart30;
	private static final JoinPoint.StaticPart joinPointStaticPart31;
	private static final JoinPoint.StaticPart joinPointStaticPart32;
	private static final JoinPoint.StaticPart joinPointStaticPart33;
	private static final JoinPoint.StaticPart joinPointStaticPart34;
	private static final JoinPoint.StaticPart joinPointStaticPart35;
	private static final JoinPoint.StaticPart joinPointStaticPart36;
	private static final JoinPoint.StaticPart joinPointStaticPart37;
	private static final JoinPoint.StaticPart joinPointStaticPart38;
	private static final JoinPoint.StaticPart joinPointStaticPart39;
	private static final JoinPoint.StaticPart joinPointStaticPart40;
	private static final JoinPoint.StaticPart joinPointStaticPart41;
	private static final JoinPoint.StaticPart joinPointStaticPart42;
	private static final JoinPoint.StaticPart joinPointStaticPart43;
	private static final JoinPoint.StaticPart joinPointStaticPart44;
	private static final JoinPoint.StaticPart joinPointStaticPart45;
	private static final JoinPoint.StaticPart joinPointStaticPart46;
	private static final JoinPoint.StaticPart joinPointStaticPart47;
	private static final JoinPoint.StaticPart joinPointStaticPart48;
	private static final JoinPoint.StaticPart joinPointStaticPart49;
	private static final JoinPoint.StaticPart joinPointStaticPart50;
	private static final JoinPoint.StaticPart joinPointStaticPart51;
	private static final JoinPoint.StaticPart joinPointStaticPart52;
	private static final JoinPoint.StaticPart joinPointStaticPart53;
	private static final JoinPoint.StaticPart joinPointStaticPart54;
	private static final JoinPoint.StaticPart joinPointStaticPart55;
	private static final JoinPoint.StaticPart joinPointStaticPart56;
	private static final JoinPoint.StaticPart joinPointStaticPart57;
	private static final JoinPoint.StaticPart joinPointStaticPart58;
	private static final JoinPoint.StaticPart joinPointStaticPart59;
	private static final JoinPoint.StaticPart joinPointStaticPart60;

	private static final JoinPoint.StaticPart joinPointStaticPart61;

	private static final JoinPoint.StaticPart joinPointStaticPart62;

	private static final JoinPoint.StaticPart joinPointStaticPart63;

	private static final JoinPoint.StaticPart joinPointStaticPart64;

	private static final JoinPoint.StaticPart joinPointStaticPart65;

	private static final JoinPoint.StaticPart joinPointStaticPart66;

	private static final JoinPoint.StaticPart joinPointStaticPart67;

	private static final JoinPoint.StaticPart joinPointStaticPart68;

	private static final JoinPoint.StaticPart joinPointStaticPart69;

	private static final JoinPoint.StaticPart joinPointStaticPart70;

	private static final JoinPoint.StaticPart joinPointStaticPart71;

	private static final JoinPoint.StaticPart joinPointStaticPart72;

	private static final JoinPoint.StaticPart joinPointStaticPart73;

	private static final JoinPoint.StaticPart joinPointStaticPart74;

	private static final JoinPoint.StaticPart joinPointStaticPart75;

	private static final JoinPoint.StaticPart joinPointStaticPart76;

	private static final JoinPoint.StaticPart joinPointStaticPart77;

	private static final JoinPoint.StaticPart joinPointStaticPart78;

	private static final JoinPoint.StaticPart joinPointStaticPart79;

	private static final JoinPoint.StaticPart joinPointStaticPart80;

	private static final JoinPoint.StaticPart joinPointStaticPart81;

	private static final JoinPoint.StaticPart joinPointStaticPart82;

	private static final JoinPoint.StaticPart joinPointStaticPart83;

	private static final JoinPoint.StaticPart joinPointStaticPart84;

	private static final JoinPoint.StaticPart joinPointStaticPart85;

	private static final JoinPoint.StaticPart joinPointStaticPart86;

	private static final JoinPoint.StaticPart joinPointStaticPart87;

	private static final JoinPoint.StaticPart joinPointStaticPart88;

	private static final JoinPoint.StaticPart joinPointStaticPart89;

	private static final JoinPoint.StaticPart joinPointStaticPart90;

	private static final JoinPoint.StaticPart joinPointStaticPart91;

	private static final JoinPoint.StaticPart joinPointStaticPart92;

	private static final JoinPoint.StaticPart joinPointStaticPart93;

	private static final JoinPoint.StaticPart joinPointStaticPart94;

	private static final JoinPoint.StaticPart joinPointStaticPart95;

	private static final JoinPoint.StaticPart joinPointStaticPart96;

	private static final JoinPoint.StaticPart joinPointStaticPart97;

	private static final JoinPoint.StaticPart joinPointStaticPart98;

	private static final JoinPoint.StaticPart joinPointStaticPart99;

	private static final JoinPoint.StaticPart joinPointStaticPart100;

	private static final JoinPoint.StaticPart joinPointStaticPart101;

	private static final JoinPoint.StaticPart joinPointStaticPart102;

	private static final JoinPoint.StaticPart joinPointStaticPart103;

	private static final JoinPoint.StaticPart joinPointStaticPart104;

	private static final JoinPoint.StaticPart joinPointStaticPart105;

	private static final JoinPoint.StaticPart joinPointStaticPart106;

	private static final JoinPoint.StaticPart joinPointStaticPart107;

	private static final JoinPoint.StaticPart joinPointStaticPart108;

	private static final JoinPoint.StaticPart joinPointStaticPart109;

	private static final JoinPoint.StaticPart joinPointStaticPart110;

	private static final JoinPoint.StaticPart joinPointStaticPart111;

	private static final JoinPoint.StaticPart joinPointStaticPart112;

	private static final JoinPoint.StaticPart joinPointStaticPart113;

    // ---- merged from CheckoutPackageProcessor.5.java ----

    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_73;
    /**
     * Each ajc$tjp field holds one static join point part built in the static initializer from a
     * method-call or constructor-call signature. All are final, so the static block must assign
     * every one of them on its normal path.
     */
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_74;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_75;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_76;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_77;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_78;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_79;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_80;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_81;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_82;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_83;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_84;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_85;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_86;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_87;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_88;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_89;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_90;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_91;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_92;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_93;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_94;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_95;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_96;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_97;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_98;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_99;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_100;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_101;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_102;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_103;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_104;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_105;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_106;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_107;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_108;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_109;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_110;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_111;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_112;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_113;
    /**
     * The declarations are sorted as strings, so ajc$tjp_10 precedes ajc$tjp_2; declaration order
     * has no effect because the static block assigns each field by name.
     */
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_10;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_11;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_12;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_13;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_14;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_15;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_16;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_17;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_18;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_19;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_20;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_21;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_22;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_23;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_24;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_25;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_26;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_27;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_28;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_29;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_30;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_31;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_32;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_33;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_34;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_35;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_36;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_37;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_38;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_39;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_4;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_40;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_41;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_42;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_43;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_44;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_45;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_46;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_47;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_48;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_49;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_5;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_50;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_51;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_52;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_53;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_54;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_55;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_56;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_57;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_58;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_59;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_6;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_60;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_61;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_62;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_63;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_64;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_65;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_66;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_67;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_68;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_69;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_7;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_70;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_71;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_72;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_8;
    private static final /* synthetic */ JoinPoint.StaticPart ajc$tjp_9;

    static {
        // Class.forName can throw ClassNotFoundException, and the catch at the end of this block
        // passes any Throwable on unchecked through rethrow$.
        try {
            // The Factory is created for this class, found by its fully qualified name, and it
            // builds every static part below.
            Factory factory = new Factory("CheckoutPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor"));
            // Each makeSJP call pairs a join point kind, here "method-call", with a dash-separated
            // signature string. The string names the declaring type, the method, its parameter
            // types and names, its declared exceptions and its return type.
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 60);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("4-allowAcceleratedProcessing-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor---com.seldevia.fc.common.DfException:-boolean-"), 66);
            ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("4-getOperation-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----com.seldevia.operations.IDfOperationInternal-"), 84);
            ajc$tjp_100 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 383);
            ajc$tjp_101 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 383);
            ajc$tjp_102 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 383);
            ajc$tjp_103 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 383);
            ajc$tjp_104 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 387);
            ajc$tjp_105 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 387);
            ajc$tjp_106 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 392);
            ajc$tjp_107 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 392);
            // Constructor calls go through makeConstructorSig, whose string names the constructed
            // type and its parameters instead of a method name and return type.
            ajc$tjp_108 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortCurrentProcessingException----"), 398);
            ajc$tjp_109 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.AbortAllProcessingException----"), 400);
            ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry-com.seldevia.ucf.common.contentregistry.IRegistryService:com.seldevia.ucf.server.transport.IServerSession:-regService:ucfSession:-com.seldevia.ucf.common.UCFException:-"), 84);
            ajc$tjp_110 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 407);
            ajc$tjp_111 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 412);
            ajc$tjp_112 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 412);
            ajc$tjp_113 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.String:java.lang.String:-errorCode:message:--"), 412);
            ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-startBatchUpdates-com.seldevia.ucf.common.contentregistry.IRegistryService---com.seldevia.ucf.common.contentregistry.RegistryException:-void-"), 85);
            ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("2-wasExecutionDone-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----boolean-"), 93);
            ajc$tjp_14 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.GetOSInfoRequest-com.seldevia.ucf.server.transport.IServerSession:-session:--"), 95);
            ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 95);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 96);
            ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 98);
            ajc$tjp_18 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 102);
            ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCurrentState-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.impl.SessionState-"), 108);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 69);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.server.ServerFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.server.configuration.IServerConfigurationService-"), 114);
            ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("9-isDebugMode-com.seldevia.ucf.common.util.impl.UCFUtils-com.seldevia.ucf.common.configuration.IConfigurationService:-configSrv:--boolean-"), 114);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 117);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("2-acceleratedModePostprocess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-boolean:-debugMode:-com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:java.io.IOException:-void-"), 123);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 124);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("601-deinitRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactoryInternal-boolean:-arg0:--void-"), 124);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 125);
            ajc$tjp_27 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs-com.seldevia.ucf.server.transport.IServerSession:-ucfSession:-com.seldevia.ucf.common.UCFException:-"), 129);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("0-getUserDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 130);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("0-getCheckoutDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 131);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 78);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor----void-"), 132);
            ajc$tjp_31 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 136);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 145);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("4-calculateFileType-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor---com.seldevia.ucf.common.UCFException:com.seldevia.fc.common.DfException:-int-"), 155);
            ajc$tjp_34 = factory.makeSJP("method-call", factory.makeMethodSig("2-isClientPathSet-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.operations.contentpackage.IDfClientServerFile:-csFile:--boolean-"), 161);
            ajc$tjp_35 = factory.makeSJP("method-call", factory.makeMethodSig("2-createAcceleratedRequest-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.operations.contentpackage.IDfOutboundPackageItem:com.seldevia.ucf.server.transport.spi.IRequestFactory:java.lang.String:int:boolean:-item:reqFactory:clientPath:fileType:isDestDirectory:-com.seldevia.ucf.common.UCFException:-void-"), 166);
            ajc$tjp_36 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 169);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 169);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("1-getRegistryInstructionService-com.seldevia.ucf.server.contentregistry.impl.ClientProxyRegistryService----com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService-"), 169);
            ajc$tjp_39 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.transport.requests.impl.ExecuteRegistryInstructionsRequest-com.seldevia.ucf.server.transport.IServerSession:com.seldevia.ucf.common.contentregistry.impl.RegistryInstructionService:-session:regInstrService:-java.io.IOException:com.seldevia.ucf.common.contentregistry.RegistryException:com.seldevia.ucf.common.transport.TransportException:-"), 170);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 78);
            ajc$tjp_40 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 171);
            ajc$tjp_41 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 174);
            ajc$tjp_42 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-int:java.lang.String:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 180);
            ajc$tjp_43 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 180);
            ajc$tjp_44 = factory.makeSJP("method-call", factory.makeMethodSig("2-executeAcceleratedProcessRequest-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-boolean:java.util.List:-debugMode:newRequests:-com.seldevia.ucf.common.UCFException:-java.util.Map-"), 184);
            ajc$tjp_45 = factory.makeSJP("method-call", factory.makeMethodSig("2-retryLaunchWithUserAppl-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-java.util.List:-newRequests:-com.seldevia.ucf.common.UCFException:-void-"), 186);
            ajc$tjp_46 = factory.makeSJP("method-call", factory.makeMethodSig("4-updateClientFileInfo-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-java.util.Map:-objIdToClientFileName:--void-"), 187);
            // ajc$tjp_47 through ajc$tjp_67 are the parts that are aliased below to the tjp fields
            // used by retryLaunchWithUserAppl.
            ajc$tjp_47 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 198);
            ajc$tjp_48 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 199);
            ajc$tjp_49 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 199);
            ajc$tjp_5 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 78);
            ajc$tjp_50 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 201);
            ajc$tjp_51 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 201);
            ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.common.transport.IResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 202);
            ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            // ajc$tjp_53 and ajc$tjp_54 both describe getCode; they are aliased to tjpGetCode and
            // tjpGetJniCode, so the two reads of one error's code are traced under different
            // parts.
            ajc$tjp_54 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 206);
            ajc$tjp_55 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 209);
            ajc$tjp_56 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 209);
            ajc$tjp_57 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 209);
            ajc$tjp_58 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 209);
            ajc$tjp_59 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 213);
            ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 82);
            ajc$tjp_60 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 213);
            ajc$tjp_61 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 218);
            ajc$tjp_62 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientLocale-com.seldevia.ucf.server.transport.IServerSession----java.util.Locale-"), 220);
            ajc$tjp_63 = factory.makeSJP("method-call", factory.makeMethodSig("9-getNotificationResourceBundle-com.seldevia.ucf.server.ServerFactory-java.util.Locale:-locale:--com.seldevia.ucf.common.IAggregateResourceBundle-"), 220);
            ajc$tjp_64 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 220);
            ajc$tjp_65 = factory.makeSJP("method-call", factory.makeMethodSig("601-getFormattedString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:[Ljava.lang.Object;:-arg0:arg1:--java.lang.String-"), 220);
            ajc$tjp_66 = factory.makeSJP("method-call", factory.makeMethodSig("601-getNotificationMonitor-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.common.notification.INotificationMonitor-"), 224);
            ajc$tjp_67 = factory.makeSJP("method-call", factory.makeMethodSig("601-notifyEvent-com.seldevia.ucf.common.notification.INotificationMonitor-java.lang.String:java.lang.String:int:[Ljava.lang.String;:-arg0:arg1:arg2:arg3:--java.lang.String-"), 224);
            ajc$tjp_68 = factory.makeSJP("method-call", factory.makeMethodSig("601-execute-com.seldevia.ucf.server.transport.IServerSession---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponseIterator-"), 236);
            ajc$tjp_69 = factory.makeSJP("method-call", factory.makeMethodSig("601-hasNext-com.seldevia.ucf.server.transport.IRequestResponseIterator----boolean-"), 236);
            ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("601-initRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory----void-"), 82);
            ajc$tjp_70 = factory.makeSJP("method-call", factory.makeMethodSig("601-next-com.seldevia.ucf.server.transport.IRequestResponseIterator---com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IRequestResponsePair-"), 238);
            ajc$tjp_71 = factory.makeSJP("method-call", factory.makeMethodSig("601-getResponse-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerResponse-"), 239);
            ajc$tjp_72 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequest-com.seldevia.ucf.server.transport.IRequestResponsePair----com.seldevia.ucf.server.transport.IServerRequest-"), 240);
            ajc$tjp_73 = factory.makeSJP("method-call", factory.makeMethodSig("2-processErrors-com.seldevia.ucf.server.contentpackage.impl.CheckoutPackageProcessor-com.seldevia.ucf.server.transport.IServerResponse:-response:-com.seldevia.ucf.common.UCFException:-java.lang.String-"), 242);
            ajc$tjp_74 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 246);
            ajc$tjp_75 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 246);
            ajc$tjp_76 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRequestFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IRequestFactory-"), 253);
            ajc$tjp_77 = factory.makeSJP("method-call", factory.makeMethodSig("601-newLaunchApplicationRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-[Ljava.lang.String;:[Ljava.lang.String;:-arg0:arg1:--com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest-"), 253);
            ajc$tjp_78 = factory.makeSJP("method-call", factory.makeMethodSig("601-getSourceFilePath-com.seldevia.ucf.server.transport.requests.spi.IAcceleratedCheckoutRequest----java.lang.String-"), 263);
            ajc$tjp_79 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 272);
            ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 83);
            ajc$tjp_80 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameterCount-com.seldevia.ucf.server.transport.IServerResponse----int-"), 275);
            ajc$tjp_81 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 277);
            ajc$tjp_82 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 277);
            ajc$tjp_83 = factory.makeSJP("method-call", factory.makeMethodSig("601-getParameters-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 278);
            ajc$tjp_84 = factory.makeSJP("method-call", factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 278);
            ajc$tjp_85 = factory.makeSJP("method-call", factory.makeMethodSig("601-newAcceleratedCheckoutRequest-com.seldevia.ucf.server.transport.spi.IRequestFactory-java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.seldevia.operations.contentpackage.IDfServerFile:java.lang.String:int:boolean:-arg0:arg1:arg2:arg3:arg4:arg5:arg6:arg7:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.server.transport.IServerRequest-"), 309);
            ajc$tjp_86 = factory.makeSJP("method-call", factory.makeMethodSig("601-addRequest-com.seldevia.ucf.server.transport.IServerSession-com.seldevia.ucf.common.transport.IRequest:-arg0:-com.seldevia.ucf.common.transport.TransportException:-void-"), 311);
            ajc$tjp_87 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 328);
            ajc$tjp_88 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 328);
            ajc$tjp_89 = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 328);
            ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("601-getRegistryService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.contentregistry.IRegistryService-"), 83);
            ajc$tjp_90 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 329);
            ajc$tjp_91 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFException-java.lang.Throwable:-cause:--"), 337);
            ajc$tjp_92 = factory.makeSJP("method-call", factory.makeMethodSig("8-concatenatePath-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-java.lang.String:java.lang.String:boolean:-parentPath:childPath:isOSWindows:--java.lang.String-"), 340);
            ajc$tjp_93 = factory.makeSJP("method-call", factory.makeMethodSig("601-getErrors-com.seldevia.ucf.server.transport.IServerResponse----[Lcom.seldevia.ucf.common.transport.IResponseError;-"), 365);
            ajc$tjp_94 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 369);
            ajc$tjp_95 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 369);
            ajc$tjp_96 = factory.makeSJP("method-call", factory.makeMethodSig("601-getMessage-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 373);
            ajc$tjp_97 = factory.makeSJP("method-call", factory.makeMethodSig("9-getLogger-com.seldevia.ucf.server.ServerFactory----com.seldevia.ucf.common.logging.ILogger-"), 377);
            ajc$tjp_98 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 380);
            ajc$tjp_99 = factory.makeSJP("method-call", factory.makeMethodSig("601-getCode-com.seldevia.ucf.common.transport.IResponseError----java.lang.String-"), 380);
            // In retryLaunchWithUserAppl, adding a request, execute, hasNext, next, getResponse,
            // getErrors and the two getCode reads use ajc$tjp_47 to ajc$tjp_54. The
            // specify-application notice uses 55 to 60, and the unknown-code read with its notice
            // uses 61 to 67.
            tjpAddRequest = ajc$tjp_47;
            tjpExecute = ajc$tjp_48;
            tjpHasNext = ajc$tjp_49;
            tjpNext = ajc$tjp_50;
            tjpGetResponse = ajc$tjp_51;
            tjpGetErrors = ajc$tjp_52;
            tjpGetCode = ajc$tjp_53;
            tjpGetJniCode = ajc$tjp_54;
            tjpSpecifyLocale = ajc$tjp_55;
            tjpSpecifyBundle = ajc$tjp_56;
            tjpSpecifyMessage = ajc$tjp_57;
            tjpSpecifyFormat = ajc$tjp_58;
            tjpSpecifyMonitor = ajc$tjp_59;
            tjpSpecifyNotify = ajc$tjp_60;
            tjpGetUnknownCode = ajc$tjp_61;
            tjpUnknownLocale = ajc$tjp_62;
            tjpUnknownBundle = ajc$tjp_63;
            tjpUnknownMessage = ajc$tjp_64;
            tjpUnknownFormat = ajc$tjp_65;
            tjpUnknownMonitor = ajc$tjp_66;
            tjpUnknownNotify = ajc$tjp_67;
            // These numbered aliases copy every ajc$tjp part under the same number, including the
            // ones already aliased to the tjp names above.
            joinPointStaticPart0 = ajc$tjp_0;
            joinPointStaticPart1 = ajc$tjp_1;
            joinPointStaticPart2 = ajc$tjp_2;
            joinPointStaticPart3 = ajc$tjp_3;
            joinPointStaticPart4 = ajc$tjp_4;
            joinPointStaticPart5 = ajc$tjp_5;
            joinPointStaticPart6 = ajc$tjp_6;
            joinPointStaticPart7 = ajc$tjp_7;
            joinPointStaticPart8 = ajc$tjp_8;
            joinPointStaticPart9 = ajc$tjp_9;
            joinPointStaticPart10 = ajc$tjp_10;
            joinPointStaticPart11 = ajc$tjp_11;
            joinPointStaticPart12 = ajc$tjp_12;
            joinPointStaticPart13 = ajc$tjp_13;
            joinPointStaticPart14 = ajc$tjp_14;
            joinPointStaticPart15 = ajc$tjp_15;
            joinPointStaticPart16 = ajc$tjp_16;
            joinPointStaticPart17 = ajc$tjp_17;
            joinPointStaticPart18 = ajc$tjp_18;
            joinPointStaticPart19 = ajc$tjp_19;
            joinPointStaticPart20 = ajc$tjp_20;
            joinPointStaticPart21 = ajc$tjp_21;
            joinPointStaticPart22 = ajc$tjp_22;
            joinPointStaticPart23 = ajc$tjp_23;
            joinPointStaticPart24 = ajc$tjp_24;
            joinPointStaticPart25 = ajc$tjp_25;
            joinPointStaticPart26 = ajc$tjp_26;
            joinPointStaticPart27 = ajc$tjp_27;
            joinPointStaticPart28 = ajc$tjp_28;
            joinPointStaticPart29 = ajc$tjp_29;
            joinPointStaticPart30 = ajc$tjp_30;
            joinPointStaticPart31 = ajc$tjp_31;
            joinPointStaticPart32 = ajc$tjp_32;
            joinPointStaticPart33 = ajc$tjp_33;
            joinPointStaticPart34 = ajc$tjp_34;
            joinPointStaticPart35 = ajc$tjp_35;
            joinPointStaticPart36 = ajc$tjp_36;
            joinPointStaticPart37 = ajc$tjp_37;
            joinPointStaticPart38 = ajc$tjp_38;
            joinPointStaticPart39 = ajc$tjp_39;
            joinPointStaticPart40 = ajc$tjp_40;
            joinPointStaticPart41 = ajc$tjp_41;
            joinPointStaticPart42 = ajc$tjp_42;
            joinPointStaticPart43 = ajc$tjp_43;
            joinPointStaticPart44 = ajc$tjp_44;
            joinPointStaticPart45 = ajc$tjp_45;
            joinPointStaticPart46 = ajc$tjp_46;
            joinPointStaticPart47 = ajc$tjp_47;
            joinPointStaticPart48 = ajc$tjp_48;
            joinPointStaticPart49 = ajc$tjp_49;
            joinPointStaticPart50 = ajc$tjp_50;
            joinPointStaticPart51 = ajc$tjp_51;
            joinPointStaticPart52 = ajc$tjp_52;
            joinPointStaticPart53 = ajc$tjp_53;
            joinPointStaticPart54 = ajc$tjp_54;
            joinPointStaticPart55 = ajc$tjp_55;
            joinPointStaticPart56 = ajc$tjp_56;
            joinPointStaticPart57 = ajc$tjp_57;
            joinPointStaticPart58 = ajc$tjp_58;
            joinPointStaticPart59 = ajc$tjp_59;
            joinPointStaticPart60 = ajc$tjp_60;
            joinPointStaticPart61 = ajc$tjp_61;
            joinPointStaticPart62 = ajc$tjp_62;
            joinPointStaticPart63 = ajc$tjp_63;
            joinPointStaticPart64 = ajc$tjp_64;
            joinPointStaticPart65 = ajc$tjp_65;
            joinPointStaticPart66 = ajc$tjp_66;
            joinPointStaticPart67 = ajc$tjp_67;
            joinPointStaticPart68 = ajc$tjp_68;
            joinPointStaticPart69 = ajc$tjp_69;
            joinPointStaticPart70 = ajc$tjp_70;
            joinPointStaticPart71 = ajc$tjp_71;
            joinPointStaticPart72 = ajc$tjp_72;
            joinPointStaticPart73 = ajc$tjp_73;
            joinPointStaticPart74 = ajc$tjp_74;
            joinPointStaticPart75 = ajc$tjp_75;
            joinPointStaticPart76 = ajc$tjp_76;
            joinPointStaticPart77 = ajc$tjp_77;
            joinPointStaticPart78 = ajc$tjp_78;
            joinPointStaticPart79 = ajc$tjp_79;
            joinPointStaticPart80 = ajc$tjp_80;
            joinPointStaticPart81 = ajc$tjp_81;
            joinPointStaticPart82 = ajc$tjp_82;
            joinPointStaticPart83 = ajc$tjp_83;
            joinPointStaticPart84 = ajc$tjp_84;
            joinPointStaticPart85 = ajc$tjp_85;
            joinPointStaticPart86 = ajc$tjp_86;
            joinPointStaticPart87 = ajc$tjp_87;
            joinPointStaticPart88 = ajc$tjp_88;
            joinPointStaticPart89 = ajc$tjp_89;
            joinPointStaticPart90 = ajc$tjp_90;
            joinPointStaticPart91 = ajc$tjp_91;
            joinPointStaticPart92 = ajc$tjp_92;
            joinPointStaticPart93 = ajc$tjp_93;
            joinPointStaticPart94 = ajc$tjp_94;
            joinPointStaticPart95 = ajc$tjp_95;
            joinPointStaticPart96 = ajc$tjp_96;
            joinPointStaticPart97 = ajc$tjp_97;
            joinPointStaticPart98 = ajc$tjp_98;
            joinPointStaticPart99 = ajc$tjp_99;
            joinPointStaticPart100 = ajc$tjp_100;
            joinPointStaticPart101 = ajc$tjp_101;
            joinPointStaticPart102 = ajc$tjp_102;
            joinPointStaticPart103 = ajc$tjp_103;
            joinPointStaticPart104 = ajc$tjp_104;
            joinPointStaticPart105 = ajc$tjp_105;
            joinPointStaticPart106 = ajc$tjp_106;
            joinPointStaticPart107 = ajc$tjp_107;
            joinPointStaticPart108 = ajc$tjp_108;
            joinPointStaticPart109 = ajc$tjp_109;
            joinPointStaticPart110 = ajc$tjp_110;
            joinPointStaticPart111 = ajc$tjp_111;
            joinPointStaticPart112 = ajc$tjp_112;
            joinPointStaticPart113 = ajc$tjp_113;
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable itself. The throw keyword marks this path as
            // ending abruptly, so Java's definite-assignment rules accept the final fields as
            // unassigned on it.
            throw rethrow$(undeclared$);
        }
    }

    // ---- members rebuilt from the AspectJ call order ----

    public CheckoutPackageProcessor(IDfCheckoutOperation operation, IDfCheckoutPackage checkoutPkg, IServerSession ucfSession)
    {
        // The cast requires the operation to implement IDfCheckoutOperationInternal; any other
        // implementation fails here with a ClassCastException.
        super(checkoutPkg, ucfSession);
        m_operation = (IDfCheckoutOperationInternal) operation;
    }

    /**
     * preProcess must run before postProcess. It sets m_allowAcceleratedProcessing, and on the
     * accelerated path it initializes the registry service that postProcess later deinitializes.
     */
    public void preProcess() throws UCFException
    {
        try
        {
            // For an empty package, only the enter notice is sent; the mode decision, the OS info
            // request and the exit notice are all skipped.
            notifyEnterPreProcess();
            if (m_outboundPkg.getItemCount() == 0)
            {
                return;
            }
            // allowAcceleratedProcessing may throw DfException, which the catch below wraps in a
            // UCFException.
            m_allowAcceleratedProcessing = allowAcceleratedProcessing();
            if (m_allowAcceleratedProcessing)
            {
                // A missing temp working directory is created together with its parents. A null
                // directory is left alone, and the result of mkdirs is not checked.
                File tempDir = m_ucfSession.getTempWorkingDir();
                if (tempDir != null && !tempDir.exists())
                {
                    tempDir.mkdirs();
                }
                // The isOSMacintosh result is not kept; the client OS info service is only queried
                // at this point.
                m_ucfSession.getClientProxyFactory().getOSInfoService().isOSMacintosh();
                // initRegistryService runs before getRegistryService, and on the accelerated path
                // deinitRegistryService(true) in postProcess is its counterpart.
                m_ucfSession.getClientProxyFactory().initRegistryService();
                IRegistryService regService = m_ucfSession.getClientProxyFactory().getRegistryService();
                // The checkout operation is given a UCFClientRegistry built over the same registry
                // service and session, before batch updates begin.
                getOperation().registerClientRegistry(new UCFClientRegistry(regService, m_ucfSession));
                // Batch updates start here and stay open through postProcess, where an
                // ExecuteRegistryInstructionsRequest is built from the factory's registry service
                // and sent before deinitRegistryService runs.
                regService.startBatchUpdates();
            }
            else
            {
                // On the non-accelerated path the parent class does all the preparation.
                super.preProcess();
            }
            // Runs on both paths; a session already in PREPROCESS_EXECUTE state gets no OS info
            // request.
            if (!wasExecutionDone())
            {
                // The GetOSInfoRequest is queued and sent at once. The iterator returned by
                // execute is not read, so its response is not examined here.
                m_ucfSession.addRequest(new GetOSInfoRequest(m_ucfSession));
                m_ucfSession.execute();
            }
            notifyExitPreProcess();
        }
        catch (DfException e)
        {
            // Only DfException is wrapped here; a UCFException raised by the session or registry
            // calls passes through unchanged.
            throw new UCFException(e);
        }
    }

    @Override
    protected String getOperationType()
    {
        return "Checkout";
    }

    @Override
    protected IDfOperationInternal getOperation()
    {
        // Returns the instance the constructor stored, typed as the general internal operation
        // interface that the parent works with.
        return m_operation;
    }

    /**
     * XML application support documents of a checkout go to
     * "user dir/XML Applications/repository" on the client.
     */
    @Override
    protected String getXMLAppSuppDocsClientBaseDir(IDfOutboundPackageItem pkgItem) throws UCFException
    {
        // The client's OS decides the path form that concatenatePath builds, and it is queried on
        // every call.
        boolean isWindows = m_ucfSession.getClientProxyFactory().getOSInfoService().isOSWindows();
        String userDir = m_userDir;
        // m_userDir is set only on the standard postProcess path. Before that, or on the
        // accelerated path, the user directory is computed again from a new ClientWorkingDirs.
        if (userDir == null)
        {
            userDir = new ClientWorkingDirs(m_ucfSession).getUserDirectory();
        }
        // Example: user directory U and repository name R give concatenatePath(concatenatePath(U,
        // "XML Applications"), R), that is U, then the "XML Applications" folder, then R.
        String appsDir = PackageProcessorUtils.concatenatePath(userDir, XML_APPLICATIONS_DIR, isWindows);
        String docbaseName;
        try
        {
            // The repository name comes from the checkout operation's session; a DfException while
            // reading it is rethrown as a UCFException.
            docbaseName = m_operation.getSession().getDocbaseName();
        }
        catch (DfException e)
        {
            throw new UCFException(e);
        }
        return PackageProcessorUtils.concatenatePath(appsDir, docbaseName, isWindows);
    }

    @Override
    protected String getParentXMLAppName(IDfOutboundPackageItem pkgItem)
    {
        // The cast requires the package item to implement IDfOutboundPackageItemInternal; the name
        // is returned exactly as the item reports it.
        return ((IDfOutboundPackageItemInternal) pkgItem).getXMLApplicationName();
    }

    @Override
    protected boolean isReadOnly()
    {
        // Checkout reports itself as neither read-only here nor view mode below; both answers are
        // constant for this processor.
        return false;
    }

    @Override
    protected boolean isViewMode()
    {
        return false;
    }

    private void createAcceleratedRequest(IDfOutboundPackageItem item, IRequestFactory reqFactory, String clientPath,
                                          int fileType, boolean isDestDirectory) throws UCFException
    {
        // An item with no file, or with no server file, gets no request and is skipped without
        // error, so the map built later has no entry for it.
        IDfClientServerFile csFile = item.getFile();
        if (csFile == null || csFile.getServerFile() == null)
        {
            return;
        }
        IDfServerFile serverFile = csFile.getServerFile();
        // For a remote server file, sourceName is null and the file name comes from the item's
        // I18N-safe name; for a local one, both come from the server file's full path and name.
        String sourceName = serverFile.isServerFileRemote() ? null : serverFile.getFullPath();
        // targetName is the item's ideal file name in both cases.
        String targetName = ((IDfOutboundPackageItemInternal) item).getIdealFileName();
        String fileName = serverFile.isServerFileRemote() ? ((IDfOutboundPackageItemInternal) item).getI18NSafeName()
                : serverFile.getName();
        // The arguments go in this order: source path, client path, target name, file name, server
        // file, object id string, file type and the destination-directory flag.
        IServerRequest request = reqFactory.newAcceleratedCheckoutRequest(sourceName, clientPath, targetName, fileName,
                serverFile, item.getObjectId().toString(), fileType, isDestDirectory);
        // The request is only queued here; the first execute in acceleratedModePostprocess sends
        // it.
        m_ucfSession.addRequest(request);
    }

    private Map<String, String> executeAcceleratedProcessRequest(boolean isDebugModeOn, List<IRequest> newRequests)
            throws UCFException
    {
        // Executes everything queued on the session so far and walks the pairs in the order the
        // iterator gives them.
        IRequestResponseIterator reqRespIter = m_ucfSession.execute();
        // Keys are object id strings and values are the client file paths the responses report; a
        // later response with the same object id replaces the earlier entry.
        Map<String, String> objIdToClientFileName = new HashMap<String, String>();
        while (reqRespIter.hasNext())
        {
            IRequestResponsePair pair = reqRespIter.next();
            IServerResponse response = pair.getResponse();
            IServerRequest request = pair.getRequest();
            // processErrors runs for every pair before the request type is checked. It can throw,
            // which ends the loop, and otherwise returns a user-chosen application name or null.
            String applName = processErrors(response);
            // A launch is retried only when the request was a launch request, the user named an
            // application and the response carries at least one parameter.
            if (request instanceof ILaunchApplicationRequest && applName != null && response.getParameterCount() > 0)
            {
                // The first response parameter is taken as the output path to open; a null value
                // means no retry is built.
                String outputPath = (String) response.getParameters()[0].getValue();
                if (outputPath != null)
                {
                    // The retry goes into the caller's list rather than the session, so it is sent
                    // only when retryLaunchWithUserAppl queues and executes it.
                    newRequests.add(m_ucfSession.getRequestFactory().newLaunchApplicationRequest(
                            new String[] {applName}, new String[] {outputPath}));
                }
            }
            if (request instanceof IAcceleratedCheckoutRequest)
            {
                // The request's source file path names a server-side file. Outside debug mode it
                // is deleted once the response has been read; in debug mode it is kept.
                String deployZipFile = ((IAcceleratedCheckoutRequest) request).getSourceFilePath();
                if (deployZipFile != null && !isDebugModeOn)
                {
                    File file2Delete = new File(deployZipFile);
                    // A file that no longer exists is passed over; a failed delete is only logged
                    // as a warning, and the loop goes on.
                    if (file2Delete.exists() && !file2Delete.delete())
                    {
                        ServerFactory.getLogger().warn(this, "Failed to delete server file {0}",
                                new String[] {file2Delete.getAbsolutePath()}, null);
                    }
                }
                // Only responses with parameters add an entry. Example: a request parameter at
                // index 3 of "id1" and a first response parameter of "/home/u/a.doc" store "id1"
                // mapped to "/home/u/a.doc".
                if (response.getParameterCount() > 0)
                {
                    String objId = (String) request.getParameters()[3].getValue();
                    String clientFilePath = (String) response.getParameters()[0].getValue();
                    objIdToClientFileName.put(objId, clientFilePath);
                }
            }
        }
        // The map is empty when no accelerated checkout response carried parameters, as after the
        // execute that sends only the registry instruction request.
        return objIdToClientFileName;
    }

    /**
     * Handles the errors of one response. A launch that needs an application asks the user for
     * it and returns the answer; a recoverable error may be skipped or abort the processing;
     * any other error is thrown.
     */
    private String processErrors(IServerResponse response) throws UCFException
    {
        IResponseError[] errors = response.getErrors();
        // A response with a null or empty error array gives null at once, meaning no application
        // was chosen.
        if (errors == null || errors.length == 0)
        {
            return null;
        }
        // Holds the latest non-empty application name; a later specify-application error in the
        // same response overwrites it.
        String applName = null;
        for (IResponseError error : errors)
        {
            String code = error.getCode();
            // An error without a code is skipped and is not logged.
            if (code == null)
            {
                continue;
            }
            String message = error.getMessage();
            // Every error with a code is logged as a warning before it is classified.
            ServerFactory.getLogger().warn(this, "Client reported {0}: {1}", new String[] {code, message}, null);
            if (code.equals("UCF_E_SPECIFY_APPLICATION"))
            {
                // The error's message is formatted into the localized text for the
                // UCF_E_SPECIFY_APPLICATION key, in the client's locale.
                String text = ServerFactory.getNotificationResourceBundle(m_ucfSession.getClientLocale())
                        .getFormattedString(code, new String[] {message});
                // The string the monitor returns is taken as the name of the application to retry
                // the launch with.
                applName = m_ucfSession.getNotificationMonitor().notifyEvent(code, text, 1, null);
                // An empty answer counts as no answer, so "" becomes null and no retry launch is
                // built from it.
                if (applName != null && applName.length() == 0)
                {
                    applName = null;
                }
                continue;
            }
            // These two codes let the user decide through a warning prompt: one answer aborts the
            // current processing, another aborts all processing, and any other answer skips the
            // error.
            if (code.equals("UCF_E_FILE_NOT_FOUND") || code.equals("UCF_E_JNI_NATIVE_ERROR"))
            {
                String answer = m_ucfSession.getNotificationMonitor().notifyEvent(code, message, INotificationMonitor.PROMPT_WARN, null);
                if (INotificationMonitor.ABORT_CURRENT_PROCESSING.equals(answer))
                {
                    // Both abort exceptions leave through executeAcceleratedProcessRequest and
                    // acceleratedModePostprocess to postProcess, where they are wrapped in a
                    // UCFException.
                    throw new AbortCurrentProcessingException();
                }
                if (INotificationMonitor.ABORT_ALL_PROCESSING.equals(answer))
                {
                    throw new AbortAllProcessingException();
                }
                continue;
            }
            // Any other code ends processing at once, and an application name gathered from an
            // earlier error in the same response is lost.
            throw new UCFException(code, message);
        }
        // Example: errors [UCF_E_FILE_NOT_FOUND answered with a non-abort reply,
        // UCF_E_SPECIFY_APPLICATION answered "app"] return "app"; swap in an unhandled code first
        // and a UCFException is thrown instead.
        return applName;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T
    {
        // Delegates to sneakyRethrow, so the static initializer can pass on a checked Throwable
        // without declaring it; the call never returns normally.
        return sneakyRethrow(t);
    }
}
