/*
 * Builds a content package of the requested job's kind from request parameters, wraps it in the
 * matching library operation, and obtains a package processor for it from the client session's
 * factory. The calls run in a fixed order: preProcess, execute, postProcess. Each package item's
 * object id and client path are then printed, followed by the operation's errors when execute
 * returns false. ContentMover moves one client file with a content mover, and Copy, Move and
 * Delete only run a processor, both returning early. The comm manager comes from the HTTP session
 * that ExampleServlet fills, and any exception becomes a 500.
 */
package com.seldevia.ucf.example;

import com.seldevia.fc.client.DfRepository;
import com.seldevia.fc.client.DfSession;
import com.seldevia.fc.client.content.internal.DfContentMoverData;
import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.common.DfId;
import com.seldevia.operations.DfCancelCheckoutOperation;
import com.seldevia.operations.DfCheckinOperation;
import com.seldevia.operations.DfCheckoutOperation;
import com.seldevia.operations.DfExportOperation;
import com.seldevia.operations.DfImportOperation;
import com.seldevia.operations.DfOperation;
import com.seldevia.operations.DfXMLTransformOperation;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfContentPackageItem;
import com.seldevia.operations.contentpackage.impl.*;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentpackage.IPackageProcessorFactory;
import com.seldevia.ucf.server.transport.ICommManager;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.UCFCommManager;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Plays a content-server operation on a connected client session: the package's processor from
 * the session's factory, preProcess(), the operation's own work on the library's stand-in (a
 * repository in the folder "repository", by default ucf-example-repository in the temp folder),
 * then postProcess(). Parameters: uid, job (Export, View, Checkout, Checkin, CancelCheckout, Import,
 * XMLTransform, ContentMover, Copy, Move, Delete), ids (object ids, comma-separated), source
 * (client files, comma-separated: to import, the XML inputs, the file to move), target (a client
 * folder), stylesheet (a client file), offset and length (the content mover's byte range), user.
 * It prints each item's object id and client path, or the moved file on the server.
 */
public class PackageExampleServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
        resp.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = resp.getWriter();
        try
        {
            ICommManager manager = (ICommManager) req.getSession(true).getAttribute(ICommManager.HTTP_SESSION_COMM_MGR_ATTR);
            // Without a manager in the HTTP session, a new UCFCommManager serves this call only;
            // it is not stored in the session.
            IServerSession session = (manager != null ? manager : new UCFCommManager()).getSession(req.getParameter("uid"));
            String folder = req.getParameter("repository");
            // The repository folder defaults to ucf-example-repository under java.io.tmpdir when
            // the repository parameter is absent.
            DfRepository repository = new DfRepository(folder != null ? new File(folder)
                    : new File(System.getProperty("java.io.tmpdir"), "ucf-example-repository"), "example");
            // The user defaults to "example" when no user parameter is given.
            DfSession dfSession = repository.newSession(req.getParameter("user") == null ? "example" : req.getParameter("user"));
            String job = req.getParameter("job");
            // split yields an empty array for a missing parameter, so the loops below then add no
            // items.
            String[] ids = split(req.getParameter("ids"));
            String[] sources = split(req.getParameter("source"));
            String target = req.getParameter("target");
            IPackageProcessorFactory factory = session.getPackageProcessorFactory();
            DfContentPackage pkg;
            DfOperation operation;
            IPackageProcessor processor;
            // Each branch sets operation, processor and pkg. The branches that return early never
            // reach their use, and an unknown job throws, so all three are assigned before
            // preProcess.
            if ("Export".equals(job) || "View".equals(job))
            {
                DfExportPackage export = new DfExportPackage();
                for (String id : ids)
                    export.add(new DfId(id));
                // View differs from Export only in this flag, which records the exported objects
                // as viewed.
                export.setRecordAsViewedObjects("View".equals(job));
                // A client destination folder is set only when target is given.
                if (target != null)
                    export.setDestinationDirectory(clientFile(target));
                operation = new DfExportOperation(dfSession, export);
                processor = factory.newExportPackageProcessor((DfExportOperation) operation, export);
                pkg = export;
            }
            else if ("Checkout".equals(job))
            {
                DfCheckoutPackage checkout = new DfCheckoutPackage();
                for (String id : ids)
                    checkout.add(new DfId(id));
                if (target != null)
                    checkout.setDestinationDirectory(clientFile(target));
                operation = new DfCheckoutOperation(dfSession, checkout);
                processor = factory.newCheckoutPackageProcessor((DfCheckoutOperation) operation, checkout);
                pkg = checkout;
            }
            else if ("Checkin".equals(job))
            {
                DfCheckinPackage checkin = new DfCheckinPackage();
                for (String id : ids)
                    checkin.add(new DfId(id), null);
                operation = new DfCheckinOperation(dfSession, checkin);
                processor = factory.newCheckinPackageProcessor((DfCheckinOperation) operation, checkin);
                pkg = checkin;
            }
            else if ("CancelCheckout".equals(job))
            {
                DfCancelCheckoutPackage cancel = new DfCancelCheckoutPackage();
                for (String id : ids)
                    cancel.add(new DfId(id));
                operation = new DfCancelCheckoutOperation(dfSession, cancel);
                processor = factory.newCancelCheckoutPackageProcessor((DfCancelCheckoutOperation) operation, cancel);
                pkg = cancel;
            }
            else if ("Import".equals(job))
            {
                DfImportPackage importPkg = new DfImportPackage();
                // The keep-local-file flag is set on the import package before its items are
                // added.
                importPkg.setKeepLocalFile(true);
                for (String source : sources)
                    importPkg.add(clientFile(source));
                operation = new DfImportOperation(dfSession, importPkg);
                processor = factory.newImportPackageProcessor((DfImportOperation) operation, importPkg);
                pkg = importPkg;
            }
            else if ("XMLTransform".equals(job))
            {
                DfXMLTransformPackage transform = new DfXMLTransformPackage();
                transform.setStylesheet(new DfXMLTransformData(clientFile(req.getParameter("stylesheet"))));
                if (target != null)
                    transform.setOutput(clientFile(target));
                for (String source : sources)
                    transform.add(null, new DfXMLTransformData(clientFile(source)), null, null);
                operation = new DfXMLTransformOperation(dfSession, transform);
                processor = factory.newXMLTransformPackageProcessor((DfXMLTransformOperation) operation, transform);
                pkg = transform;
            }
            else if ("ContentMover".equals(job))
            {
                // What an inbound operation does with the mover its package was given.
                DfInboundRemoteClientFile file = new DfInboundRemoteClientFile(sources[0]);
                // The offset defaults to 0 and the length to -1. A non-numeric value throws
                // NumberFormatException, and a missing source leaves sources empty so sources[0]
                // throws; both end as a 500.
                file.setOffset(req.getParameter("offset") == null ? 0 : Long.parseLong(req.getParameter("offset")));
                file.setLength(req.getParameter("length") == null ? -1 : Long.parseLong(req.getParameter("length")));
                IContentMover.Result result = ContentMoverFactory.createContentMover(session).transfer(new DfContentMoverData(file, null, null, true));
                // Prints the transfer status; a LocalResult also carries the file's path on the
                // server, which is appended.
                out.println(result.getStatus() + (result instanceof IContentMover.LocalResult ? " " + ((IContentMover.LocalResult) result).getFilePath() : ""));
                return;
            }
            else if ("Copy".equals(job) || "Move".equals(job) || "Delete".equals(job))
            {
                // The library's copy, move and delete need nothing from the client.
                processor = "Copy".equals(job) ? factory.newCopyPackageProcessor(null, null)
                        : "Move".equals(job) ? factory.newMovePackageProcessor(null, null) : factory.newDeletePackageProcessor(null, null);
                processor.preProcess();
                processor.postProcess();
                out.println(job + ": " + processor.getClass().getSimpleName());
                return;
            }
            else
                throw new IllegalArgumentException("unknown job " + job);

            // The order matters: the processor prepares the client side before the operation works
            // on the repository, and finishes afterwards.
            processor.preProcess();
            boolean done = operation.execute();
            processor.postProcess();
            for (Enumeration<?> e = pkg.getItems(); e.hasMoreElements();)
            {
                IDfContentPackageItem item = (IDfContentPackageItem) e.nextElement();
                // Transform items report their output file; every other item reports its own file.
                IDfClientServerFile file = item instanceof DfXMLTransformPackageItem
                        ? ((DfXMLTransformPackageItem) item).getOutput().asFile() : item.getFile();
                // An empty path is printed when the item has no file or the file has no client
                // side.
                out.println(item.getObjectId() + " " + (file == null || file.getClientFile() == null ? "" : file.getClientFile().getFullPath()));
            }
            // Errors are listed only when execute returned false.
            for (int i = 0; !done && i < operation.getErrors().getCount(); i++)
                out.println("error " + operation.getErrors().get(i));
        }
        catch (Exception e)
        {
            resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            out.println("failed: " + e);
        }
    }

    /**
     * Wraps a client path with no server file.
     */
    private static DfClientServerFile clientFile(String path)
    {
        return new DfClientServerFile(new DfClientFile(path), null);
    }

    private static String[] split(String list)
    {
        // A null or empty list gives a zero-length array. For example, "a,b" gives {"a", "b"}, and
        // "a," gives {"a"}, because split drops trailing empty strings.
        return list == null || list.length() == 0 ? new String[0] : list.split(",");
    }
}
