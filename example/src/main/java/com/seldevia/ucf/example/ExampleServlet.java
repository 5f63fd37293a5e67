/*
 * Handles a GET by first making sure the HTTP session holds a comm manager, then either printing
 * the session cookie or looking up the client session named by uid and acting on it. Most request
 * names become one IRequest built by the session's request factory. That request is queued with
 * addRequest and run with execute, and each response's command, parameters and errors are printed;
 * file-fetching requests then save the attachment to target. Registry names go to registry(),
 * which wraps edits in a batch and lists both categories; OSInfo, ClientOption and Exit query or
 * end the session directly. Any exception becomes a 500 status with the exception's text.
 */
package com.seldevia.ucf.example;

import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.IRegistryContentItem;
import com.seldevia.ucf.common.contentregistry.impl.RegistryConstants;
import com.seldevia.ucf.common.contentregistry.impl.RegistryService;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.LogSendingMode;
import com.seldevia.ucf.server.transport.ICommManager;
import com.seldevia.ucf.server.transport.IRequestResponseIterator;
import com.seldevia.ucf.server.transport.IServerResponse;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.UCFCommManager;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;
import com.seldevia.ucf.server.transport.spi.IRequestFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The part of a web application that this example plays: it takes a connected client session by
 * its UID and runs one request on it, named by the parameter "request", with the parameters
 * "source", "target", "mode" and "command" as the request takes them; it prints the response's
 * parameters and errors. For example
 * /ucf/example?uid=U&amp;request=PutFile&amp;source=/server/file&amp;target=/client/file
 * Like a web application, it keeps a comm manager in its HTTP session, whose cookie it prints for
 * request=Cookie (and for a GET without a request: the start page).
 */
public class ExampleServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        // The content type, with its charset, is set before getWriter so that the writer encodes
        // in UTF-8.
        resp.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = resp.getWriter();
        // getSession(true) creates the HTTP session when absent, so the attribute check always has
        // a session. The manager is made once per HTTP session and reused by later calls,
        // including PackageExampleServlet, which reads the same attribute.
        javax.servlet.http.HttpSession httpSession = req.getSession(true);
        if (httpSession.getAttribute(ICommManager.HTTP_SESSION_COMM_MGR_ATTR) == null)
            httpSession.setAttribute(ICommManager.HTTP_SESSION_COMM_MGR_ATTR, new UCFCommManager());
        String name = req.getParameter("request");
        // A missing request name is handled like Cookie, so from here on name is non-null.
        if ("Cookie".equals(name) || name == null)
        {
            // Printed in cookie form so that a client can send it back and reach the same session
            // and manager.
            out.println("JSESSIONID=" + httpSession.getId());
            return;
        }
        try
        {
            ICommManager manager = (ICommManager) httpSession.getAttribute(ICommManager.HTTP_SESSION_COMM_MGR_ATTR);
            // The uid picks one client session held by this manager; any failure here is caught
            // below and reported as a 500.
            IServerSession session = manager.getSession(req.getParameter("uid"));
            IRequestFactory factory = session.getRequestFactory();
            // source, target and mode may each be null; they are handed to the factory as they
            // are.
            String source = req.getParameter("source");
            String target = req.getParameter("target");
            String mode = req.getParameter("mode");
            IRequest request;
            // Each name maps to one factory call. Names answered directly (Registry*, OSInfo,
            // ClientOption, Exit*) return before the shared execute loop, and an unknown name
            // throws, so request is always assigned when addRequest is reached.
            if ("PutFile".equals(name))
                request = factory.newPutFileRequest(source, target);
            else if ("GetFile".equals(name))
                request = factory.newGetFileRequest(source);
            else if ("GetFileAndDelete".equals(name))
                request = factory.newGetFileAndDeleteRequest(source);
            else if ("DeleteFile".equals(name))
                request = factory.newDeleteFileRequest(source);
            else if ("CopyFile".equals(name))
                request = factory.newCopyFileRequest(source, target);
            else if ("RenameFile".equals(name))
                request = factory.newRenameFileRequest(source, target);
            else if ("MakeDirectory".equals(name))
                request = factory.newMakeDirectoryRequest(source);
            else if ("IsPathAbsolute".equals(name))
                request = factory.newIsPathAbsoluteRequest(source);
            else if ("GetParentPath".equals(name))
                request = factory.newGetParentPathRequest(source);
            else if ("GetCanonicalPath".equals(name))
                request = factory.newGetCanonicalPathRequest(source);
            else if ("PutMacFile".equals(name))
                request = factory.newPutFileRequest(source, target, IRequestFactory.MAC_FILE);
            else if ("GetMacFile".equals(name))
                request = factory.newGetFileRequest(source, IRequestFactory.MAC_FILE);
            else if (name != null && name.startsWith("Registry"))
            {
                // registry() does the whole exchange itself, so no IRequest is queued for these
                // names.
                registry(session, name, source, target, mode, out);
                return;
            }
            else if ("GetFileMetadata".equals(name))
                request = factory.newGetFileMetadataRequest(source, false, 0);
            else if ("LaunchApplication".equals(name) && req.getParameter("command") != null)
                // The factory takes the command array first, then the files.
                request = factory.newLaunchApplicationRequest(req.getParameter("command").split(" "), new String[] {source});
            else if ("LaunchApplication".equals(name))
                request = factory.newLaunchApplicationRequest(source, mode == null ? 0 : Integer.parseInt(mode));
            else if ("ApplicationList".equals(name))
                request = factory.newApplicationListRequest(source);
            else if ("SendClientLog".equals(name))
                request = factory.newSendClientLogRequest(LogSendingMode.IMMEDIATE);
            else if ("ExitNow".equals(name))
                request = factory.newExitNowRequest();
            else if ("OSInfo".equals(name))
            {
                // The OS details come from the client through the proxy factory and are printed on
                // one line, separated by spaces.
                IOSInfoService os = session.getClientProxyFactory().getOSInfoService();
                out.println(os.getOSName() + " " + os.getOSArch() + " " + os.getOSVersion());
                return;
            }
            else if ("ClientOption".equals(name))
            {
                // Prints the value of the client configuration option whose name is given in
                // source.
                out.println(session.getClientProxyFactory().getClientConfigurationService()
                        .getConfiguration("com.seldevia.ucf").getOptionValue(source));
                return;
            }
            else if ("Exit".equals(name) || "ExitWithClientLog".equals(name))
            {
                // The web application ends a session through the manager: Exit, then release.
                if ("Exit".equals(name))
                    manager.finishSession(session);
                else
                    manager.finishSessionWithClientLog(session);
                // The session object still answers getUID after it has been finished.
                out.println("finished " + session.getUID());
                return;
            }
            else
                throw new IllegalArgumentException("unknown request " + name);
            // One request is queued; execute returns an iterator over request/response pairs.
            session.addRequest(request);
            IRequestResponseIterator pairs = session.execute();
            while (pairs.hasNext())
            {
                IServerResponse response = pairs.next().getResponse();
                // Pairs that carry no response are skipped rather than printed.
                if (response == null)
                    continue;
                out.println("response " + response.getCommand());
                IParameter[] params = response.getParameters();
                // The null check sits in the loop condition, so a null array prints nothing
                // instead of throwing.
                for (int i = 0; params != null && i < params.length; i++)
                    out.println("parameter " + i + ": " + params[i].getValue());
                IResponseError[] errors = response.getErrors();
                for (int i = 0; errors != null && i < errors.length; i++)
                    out.println("error " + errors[i].getCode() + ": " + errors[i].getMessage());
                // The file-fetching names are matched here: GetFile and GetFileAndDelete by prefix
                // (GetFileMetadata is excluded), and GetMacFile by name, since it lacks the
                // prefix. The attachment is saved only when the response has no errors.
                if ((name.startsWith("GetFile") && !name.equals("GetFileMetadata") || name.equals("GetMacFile"))
                        && (errors == null || errors.length == 0))
                {
                    response.getAttachmentAsFile(target);
                    out.println("saved " + target);
                    if (name.equals("GetMacFile"))
                    {
                        // the resource fork, as an AppleDouble header file
                        response.getAttachmentAsFile(target + ".adp");
                        out.println("saved " + target + ".adp");
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Covers unknown names, bad mode numbers and transport failures alike: the status
            // becomes 500 and the exception's text is printed.
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            out.println("failed: " + e);
        }
    }

    /**
     * The client's registry as the server sees it: RegistryItems lists the viewed and checked-out
     * items; RegistryAddViewed and RegistryAddCheckedOut add an item (source = object id, target =
     * client file path); RegistryRemove removes one (source = object id, mode = category,
     * ViewFiles or WorkingFiles). Changes go to the client as registry instructions.
     */
    private void registry(IServerSession session, String name, String source, String target, String mode,
                          PrintWriter out) throws Exception
    {
        IClientProxyFactory proxies = session.getClientProxyFactory();
        // The registry service is initialised before it is fetched, and deinit runs in the finally
        // block, so it is released even when an edit throws.
        proxies.initRegistryService();
        try
        {
            IRegistryService registry = proxies.getRegistryService();
            // The edit is wrapped in a batch. endBatchUpdates is reached only when the edit
            // succeeds; an exception skips it and goes straight to deinit.
            registry.startBatchUpdates();
            if ("RegistryAddViewed".equals(name) || "RegistryAddCheckedOut".equals(name))
            {
                // The cast to the implementation is needed because the item-creating methods are
                // called on RegistryService. A different IRegistryService would raise
                // ClassCastException, which doGet reports as a 500.
                RegistryService service = (RegistryService) registry;
                IRegistryContentItem item = "RegistryAddViewed".equals(name)
                        ? service.createViewedItem(source) : service.createWorkingItem(source);
                item.setFilePath(target);
                registry.saveRegistryItem(item);
            }
            else if ("RegistryRemove".equals(name))
                registry.deleteRegistryItem(mode, source);
            else if (!"RegistryItems".equals(name))
                throw new IllegalArgumentException("unknown request " + name);
            registry.endBatchUpdates();
            // The listing runs after the batch has ended, so it shows the edit just made.
            for (String category : new String[] {RegistryConstants.CATEGORY_VIEWED_FILES, RegistryConstants.CATEGORY_WORKING_FILES})
                for (Iterator it = registry.getRegistryItems(category); it.hasNext();)
                {
                    IRegistryItem item = (IRegistryItem) it.next();
                    out.println(category + " " + item.getObjectId() + " " + item.getFilePath());
                }
        }
        finally
        {
            proxies.deinitRegistryService();
        }
    }
}
