/*
 * Drives each package processor against a live client, with a Jetty host, one engine process and a
 * file-backed repository started once for the class and stopped after it. Each test opens a new
 * socket session, builds a package, and wraps the library operation between the processor's
 * preProcess and postProcess. It then checks three things: the repository objects, the files on
 * the client, and the client registry, which is read back through yet another session. Error paths
 * go through failure(), which turns whatever goes wrong into text that the test matches on.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.DfRepository;
import com.seldevia.fc.client.DfSession;
import com.seldevia.fc.client.DfSysObject;
import com.seldevia.operations.DfCancelCheckoutOperation;
import com.seldevia.operations.DfCheckinOperation;
import com.seldevia.operations.DfCheckoutOperation;
import com.seldevia.operations.DfExportOperation;
import com.seldevia.operations.DfImportOperation;
import com.seldevia.operations.DfOperation;
import com.seldevia.operations.DfXMLTransformOperation;
import com.seldevia.fc.client.content.internal.DfContentMoverData;
import com.seldevia.fc.client.content.internal.IContentMover;
import com.seldevia.fc.client.content.internal.IContentMoverData;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackageItem;
import com.seldevia.operations.contentpackage.impl.DfInboundRemoteClientFile;
import com.seldevia.operations.contentpackage.impl.DfXMLTransformData;
import com.seldevia.operations.contentpackage.impl.DfXMLTransformPackage;
import com.seldevia.ucf.server.contentmover.ContentMoverFactory;
import com.seldevia.operations.contentpackage.IDfImportPackageItem;
import com.seldevia.operations.contentpackage.impl.DfCancelCheckoutPackage;
import com.seldevia.operations.contentpackage.impl.DfCheckinPackage;
import com.seldevia.operations.contentpackage.impl.DfCheckoutPackage;
import com.seldevia.operations.contentpackage.impl.DfImportPackage;
import com.seldevia.operations.contentpackage.impl.DfClientFile;
import com.seldevia.operations.contentpackage.impl.DfClientServerFile;
import com.seldevia.operations.contentpackage.impl.DfExportPackage;
import com.seldevia.ucf.client.install.InstalledClient;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.example.ExampleHost;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.contentregistry.impl.UCFClientRegistry;
import com.seldevia.ucf.server.transport.IServerSession;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The content packages with the real client: the server's servlets in Jetty, the installed engine
 * connected by socket, and the content-server library's stand-in playing the operation: the
 * package's processor, preProcess(), the operation's execute(), postProcess().
 */
public class PackageProcessorsTest {
    /**
     * JUnit creates this folder before start() and deletes it after stop(); the install, the
     * repository and every test file live under it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Its home holds the Viewed and Checkout folders the tests inspect, and its server is stopped
     * last in stop().
     */
    private static InstalledClient client;
    private static Server jetty;
    /**
     * Every test shares this one engine; its root is both where sessions connect from and where
     * the shutdown command is sent.
     */
    private static Process engine;
    private static File root;
    private static DfRepository repository;

    @BeforeClass
    public static void start() throws Exception {
        client = new InstalledClient(tmp.newFolder());
        // Port 0 lets Jetty choose a free port, which Sessions.host reads back from the server.
        jetty = ExampleHost.start(0);
        // The engine is started only after the client is installed, and its root is taken from the
        // running process.
        engine = client.engine("packages");
        root = InstalledClient.root(engine);
        repository = new DfRepository(tmp.newFolder(), "repo");
    }

    @AfterClass
    public static void stop() throws Exception {
        // The engine is told to shut down through its root while Jetty is still running; the host
        // and the client's server are stopped after it.
        InstalledClient.command(root, "end", "command=shutdown\ncommandVersion=5.3.0\n");
        jetty.stop();
        client.server.stop(0);
    }

    private static IServerSession connect() throws Exception {
        // Every call opens a separate session, so no test reuses another's session state.
        return com.seldevia.ucf.server.transport.impl.Sessions.connect(root,
                com.seldevia.ucf.server.transport.impl.Sessions.host(jetty), "Socket", "");
    }

    /**
     * Writes the text as UTF-8 to a new temp file and stores it under the given name and format,
     * so read() of the object's content file returns the same text.
     */
    private static DfSysObject document(String name, String format, String content) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return repository.createDocument(name, format, file);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The client registry as a new session reads it from the client. */
    private static UCFClientRegistry clientRegistry() throws Exception {
        // The new session is separate from the one that ran the operation, so what it finds must
        // come from the client.
        IServerSession session = connect();
        // initRegistryService is called before getRegistryService, which returns the service that
        // call set up.
        session.getClientProxyFactory().initRegistryService();
        IRegistryService registry = session.getClientProxyFactory().getRegistryService();
        return new UCFClientRegistry(registry, session);
    }

    @Test
    public void exportAndView() throws Exception {
        // With format crtext, each export below is named after the object with a .txt extension,
        // e.g. "report" becomes report.txt.
        DfSysObject a = document("report", "crtext", "report text");
        DfSysObject b = document("notes", "crtext", "notes text");
        File folder = tmp.newFolder();
        IServerSession session = connect();
        DfSession dfSession = repository.newSession("alice");
        DfExportPackage pkg = new DfExportPackage();
        pkg.add(a.getObjectId());
        pkg.add(b.getObjectId());
        // The destination is given only as a client path; the server-file part is null.
        pkg.setDestinationDirectory(new DfClientServerFile(new DfClientFile(folder.getPath()), null));
        DfExportOperation export = new DfExportOperation(dfSession, pkg);
        // The processor is made for this operation and package, so its preProcess and postProcess
        // act on the same items that execute() handles.
        IPackageProcessor processor = session.getPackageProcessorFactory().newExportPackageProcessor(export, pkg);
        processor.preProcess();
        // If execute() returns false, the operation's error list becomes the failure message.
        assertTrue(export.getErrors().toString(), export.execute());
        processor.postProcess();
        assertEquals("report text", read(new File(folder, "report.txt")));
        assertEquals("notes text", read(new File(folder, "notes.txt")));

        // View: no destination, the client's viewed folder, and a record in its registry.
        DfExportPackage view = new DfExportPackage();
        view.add(a.getObjectId());
        view.add(b.getObjectId());
        // No destination directory is set here, so the files go to the client's own viewed folder,
        // as checked below.
        view.setRecordAsViewedObjects(true);
        DfExportOperation viewing = new DfExportOperation(dfSession, view);
        // The same session is reused with a fresh processor for the second package.
        processor = session.getPackageProcessorFactory().newExportPackageProcessor(viewing, view);
        processor.preProcess();
        assertTrue(viewing.getErrors().toString(), viewing.execute());
        processor.postProcess();
        UCFClientRegistry registry = clientRegistry();
        for (DfSysObject o : new DfSysObject[] {a, b}) {
            File viewed = new File(registry.getViewedObjectById(o.getObjectId()).getFilePath());
            // Canonical files are compared so that differences in path form, such as symbolic
            // links or relative segments, do not fail an otherwise equal folder.
            assertEquals(new File(client.home, "Viewed").getCanonicalFile(), viewed.getParentFile().getCanonicalFile());
            assertTrue(viewed.isFile());
        }
    }

    /** What the library's operation does: the processor's preProcess, its own work, postProcess. */
    private static void run(IPackageProcessor processor, DfOperation operation) throws Exception {
        // A false result from execute() fails the test with the operation's errors, and
        // postProcess then never runs.
        processor.preProcess();
        assertTrue(operation.getErrors().toString(), operation.execute());
        processor.postProcess();
    }

    /**
     * Checks out all objects in one package, then returns each object's client file from the
     * registry in the order given, so index 0 belongs to the first object.
     */
    private static List<File> checkout(IServerSession session, DfSysObject... objects) throws Exception {
        DfCheckoutPackage pkg = new DfCheckoutPackage();
        for (DfSysObject o : objects)
            pkg.add(o.getObjectId());
        // The checkin and cancel in the caller run under the same user name, which is also the
        // lock owner asserted below.
        DfCheckoutOperation checkout = new DfCheckoutOperation(repository.newSession("alice"), pkg);
        run(session.getPackageProcessorFactory().newCheckoutPackageProcessor(checkout, pkg), checkout);
        UCFClientRegistry registry = clientRegistry();
        List<File> files = new ArrayList<File>();
        for (DfSysObject o : objects) {
            // The lock owner is read from a fresh repository fetch, so it reflects the lock the
            // operation set on the stored object.
            assertEquals("alice", ((DfSysObject) repository.getObject(o.getObjectId())).getLockOwner());
            files.add(new File(registry.getCheckedOutObjectById(o.getObjectId()).getFilePath()));
        }
        return files;
    }

    @Test
    public void checkoutCheckinAndCancel() throws Exception {
        DfSysObject a = document("plan", "crtext", "plan v1");
        DfSysObject b = document("budget", "crtext", "budget v1");
        IServerSession session = connect();
        // an earlier view keeps its own entry and file through the checkout and checkin
        File viewed = new File(tmp.newFolder(), "plan.txt");
        DfExportPackage view = new DfExportPackage();
        view.add(a.getObjectId());
        view.setRecordAsViewedObjects(true);
        // The view is sent to its own folder, apart from the client's Checkout folder, so its file
        // can be checked separately after the checkin.
        view.setDestinationDirectory(new DfClientServerFile(new DfClientFile(viewed.getParent()), null));
        DfExportOperation viewing = new DfExportOperation(repository.newSession("alice"), view);
        run(session.getPackageProcessorFactory().newExportPackageProcessor(viewing, view), viewing);
        List<File> files = checkout(session, a, b);
        File checkoutDir = new File(client.home, "Checkout").getCanonicalFile();
        // Every checked-out copy lands in the client home's Checkout folder, whatever the view did
        // earlier.
        for (File f : files)
            assertEquals(checkoutDir, f.getParentFile().getCanonicalFile());
        assertEquals("plan v1", read(files.get(0)));
        assertEquals("budget v1", read(files.get(1)));

        // Checkin: the client paths come from the registry; the entries go.
        Files.write(files.get(0).toPath(), "plan v2".getBytes(StandardCharsets.UTF_8));
        Files.write(files.get(1).toPath(), "budget v2".getBytes(StandardCharsets.UTF_8));
        DfCheckinPackage pkg = new DfCheckinPackage();
        // The second argument is null, so the package names no file for the item.
        pkg.add(a.getObjectId(), null);
        pkg.add(b.getObjectId(), null);
        DfCheckinOperation checkin = new DfCheckinOperation(repository.newSession("alice"), pkg);
        run(session.getPackageProcessorFactory().newCheckinPackageProcessor(checkin, pkg), checkin);
        // The repository now holds the edited client text, v2, for both objects.
        assertEquals("plan v2", read(((DfSysObject) repository.getObject(a.getObjectId())).getContentFile()));
        assertEquals("budget v2", read(((DfSysObject) repository.getObject(b.getObjectId())).getContentFile()));
        UCFClientRegistry registry = clientRegistry();
        for (DfSysObject o : new DfSysObject[] {a, b}) {
            assertNull(registry.getCheckedOutObjectById(o.getObjectId()));
            // After checkin the lock owner is an empty string, not null.
            assertEquals("", ((DfSysObject) repository.getObject(o.getObjectId())).getLockOwner());
        }
        // The checked-out copies are removed from the client once they are checked in.
        for (File f : files)
            assertFalse(f.getPath(), f.exists());
        // The earlier view entry keeps its original path.
        assertEquals(viewed.getPath(), registry.getViewedObjectById(a.getObjectId()).getFilePath());
        assertTrue(viewed.isFile());

        // Cancel checkout: the entries and the files go, nothing is transferred.
        files = checkout(session, a, b);
        Files.write(files.get(0).toPath(), "plan v3".getBytes(StandardCharsets.UTF_8));
        DfCancelCheckoutPackage cancelPkg = new DfCancelCheckoutPackage();
        cancelPkg.add(a.getObjectId());
        cancelPkg.add(b.getObjectId());
        DfCancelCheckoutOperation cancel = new DfCancelCheckoutOperation(repository.newSession("alice"), cancelPkg);
        run(session.getPackageProcessorFactory().newCancelCheckoutPackageProcessor(cancel, cancelPkg), cancel);
        registry = clientRegistry();
        // The index pairs files.get(i) with a when i is 0 and with b when i is 1, matching the
        // order passed to checkout.
        for (int i = 0; i < 2; i++) {
            DfSysObject o = i == 0 ? a : b;
            assertNull(registry.getCheckedOutObjectById(o.getObjectId()));
            assertEquals("", ((DfSysObject) repository.getObject(o.getObjectId())).getLockOwner());
            assertFalse(files.get(i).exists());
        }
        // The content is still v2, so the v3 edit made before the cancel never reached the
        // repository.
        assertEquals("plan v2", read(((DfSysObject) repository.getObject(a.getObjectId())).getContentFile()));
    }

    @Test
    public void importFiles() throws Exception {
        File dir = tmp.newFolder();
        File one = new File(dir, "one.txt");
        File two = new File(dir, "two.xml");
        Files.write(one.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(two.toPath(), "<second/>".getBytes(StandardCharsets.UTF_8));
        IServerSession session = connect();
        DfImportPackage pkg = new DfImportPackage();
        // keepLocalFile is what the final existence check for both source files relies on.
        pkg.setKeepLocalFile(true);
        IDfImportPackageItem itemOne = pkg.add(new DfClientServerFile(new DfClientFile(one.getPath()), null));
        IDfImportPackageItem itemTwo = pkg.add(new DfClientServerFile(new DfClientFile(two.getPath()), null));
        DfImportOperation importing = new DfImportOperation(repository.newSession("alice"), pkg);
        run(session.getPackageProcessorFactory().newImportPackageProcessor(importing, pkg), importing);
        DfSysObject first = (DfSysObject) repository.getObject(itemOne.getObjectId());
        DfSysObject second = (DfSysObject) repository.getObject(itemTwo.getObjectId());
        assertEquals("first", read(first.getContentFile()));
        // The object name keeps the file's extension, and the content type follows it: .txt
        // becomes crtext and .xml becomes xml.
        assertEquals("one.txt", first.getObjectName());
        assertEquals("crtext", first.getContentType());
        assertEquals("<second/>", read(second.getContentFile()));
        assertEquals("xml", second.getContentType());
        assertTrue(one.exists() && two.exists());

        // Without XML the import is accelerated.
        DfImportPackage accelerated = new DfImportPackage();
        // This package holds only the .txt file and leaves keepLocalFile unset.
        IDfImportPackageItem itemThree = accelerated.add(new DfClientServerFile(new DfClientFile(one.getPath()), null));
        importing = new DfImportOperation(repository.newSession("alice"), accelerated);
        run(session.getPackageProcessorFactory().newImportPackageProcessor(importing, accelerated), importing);
        assertEquals("first", read(((DfSysObject) repository.getObject(itemThree.getObjectId())).getContentFile()));
    }

    @Test
    public void xmlTransform() throws Exception {
        File dir = tmp.newFolder();
        File input = new File(dir, "data.xml");
        File xsl = new File(dir, "style.xsl");
        Files.write(input.toPath(), "<doc><title>Hello</title></doc>".getBytes(StandardCharsets.UTF_8));
        Files.write(xsl.toPath(), ("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:output method='text'/><xsl:template match='/'>Title: <xsl:value-of select='doc/title'/></xsl:template>"
                + "</xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        File out = tmp.newFolder();
        IServerSession session = connect();
        DfXMLTransformPackage pkg = new DfXMLTransformPackage();
        // One stylesheet is set for the whole package rather than per item.
        pkg.setStylesheet(new DfXMLTransformData(new DfClientServerFile(new DfClientFile(xsl.getPath()), null)));
        // The output is a folder; each item's output file is created inside it.
        pkg.setOutput(new DfClientServerFile(new DfClientFile(out.getPath()), null));
        IDfXMLTransformPackageItem item = pkg.add(null, new DfXMLTransformData(new DfClientServerFile(new DfClientFile(input.getPath()), null)), null, null);
        DfXMLTransformOperation transform = new DfXMLTransformOperation(repository.newSession("alice"), pkg);
        // The extension replaces the input's .xml, so data.xml becomes data.txt in the output
        // folder, as asserted below.
        transform.setOutputExtension("txt");
        run(session.getPackageProcessorFactory().newXMLTransformPackageProcessor(transform, pkg), transform);
        // The output path is read from the item after postProcess, so it is whatever the processor
        // recorded.
        File result = new File(item.getOutput().asFile().getClientFile().getFullPath());
        assertEquals(new File(out, "data.txt").getCanonicalFile(), result.getCanonicalFile());
        // trim() allows for a trailing line end in the text output.
        assertEquals("Title: Hello", read(result).trim());
    }

    @Test
    public void contentMoverTransfersAByteRange() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), "0123456789abcdef".getBytes(StandardCharsets.UTF_8));
        IServerSession session = connect();
        DfInboundRemoteClientFile clientFile = new DfInboundRemoteClientFile(file.getPath());
        // Offset 4 and length 6 on "0123456789abcdef" select indexes 4 to 9, which is "456789".
        clientFile.setOffset(4);
        clientFile.setLength(6);
        IContentMover mover = ContentMoverFactory.createContentMover(session);
        // Resource forks are ignored; only the client file's byte range is moved.
        IContentMover.Result result = mover.transfer(new DfContentMoverData(clientFile, IContentMoverData.ResourceForkMode.IGNORE, null, true));
        assertEquals(IContentMover.Result.Status.OK, result.getStatus());
        // The result is cast to LocalResult to get the path of the received bytes on this side.
        assertEquals("456789", read(new File(((IContentMover.LocalResult) result).getFilePath())));
    }

    @Test
    public void copyMoveAndDeleteNeedNoClient() throws Exception {
        IServerSession session = connect();
        // Null operations and packages are passed in, and the loop below shows that preProcess and
        // postProcess still run without throwing.
        IPackageProcessor[] processors = {session.getPackageProcessorFactory().newCopyPackageProcessor(null, null),
                session.getPackageProcessorFactory().newMovePackageProcessor(null, null),
                session.getPackageProcessorFactory().newDeletePackageProcessor(null, null)};
        for (IPackageProcessor processor : processors) {
            processor.preProcess();
            processor.postProcess();
            // Each factory method returns exactly DefaultPackageProcessor, not a subclass.
            assertEquals(DefaultPackageProcessor.class, processor.getClass());
        }
    }

    /**
     * Returns the first exception thrown by any step as text. If all three steps run, it returns
     * "none" followed by the operation's errors. The result of execute() is not checked, so a
     * refused item shows up only in that error text, and callers match substrings of either form.
     */
    private static String failure(IPackageProcessor processor, DfOperation operation) {
        try {
            processor.preProcess();
            operation.execute();
            processor.postProcess();
            return "none " + operation.getErrors();
        } catch (Exception e) {
            return e.toString();
        }
    }

    @Test
    public void errorsTheCodeChecks() throws Exception {
        IServerSession session = connect();
        // A client path that is gone.
        DfImportPackage gone = new DfImportPackage();
        // The path is under the temp root but is never created.
        gone.add(new DfClientServerFile(new DfClientFile(new File(tmp.getRoot(), "gone.txt").getPath()), null));
        DfImportOperation importing = new DfImportOperation(repository.newSession("alice"), gone);
        assertTrue(failure(session.getPackageProcessorFactory().newImportPackageProcessor(importing, gone), importing).contains("File not found"));

        // An item checked out by another user: the processor lets the operation refuse it.
        DfSysObject locked = document("locked", "crtext", "locked");
        // The lock is taken by another user before the checkout is attempted.
        locked.lock("bob");
        DfCheckoutPackage other = new DfCheckoutPackage();
        other.add(locked.getObjectId());
        DfCheckoutOperation checkout = new DfCheckoutOperation(repository.newSession("alice"), other);
        assertTrue(failure(session.getPackageProcessorFactory().newCheckoutPackageProcessor(checkout, other), checkout).contains("locked by bob"));

        // A file name clash in the target folder: the client asks whether to overwrite, and with no
        // notification monitor to answer, the export fails and the file stays.
        DfSysObject clash = document("clash", "crtext", "clash");
        File folder = tmp.newFolder();
        // The file is named exactly as the export would name it, clash plus crtext giving
        // clash.txt.
        Files.write(new File(folder, "clash.txt").toPath(), "there".getBytes(StandardCharsets.UTF_8));
        DfExportPackage export = new DfExportPackage();
        export.add(clash.getObjectId());
        export.setDestinationDirectory(new DfClientServerFile(new DfClientFile(folder.getPath()), null));
        DfExportOperation exporting = new DfExportOperation(repository.newSession("alice"), export);
        assertTrue(failure(session.getPackageProcessorFactory().newExportPackageProcessor(exporting, export), exporting).contains("Invalid prompt response"));
        // The file that was already there keeps its content.
        assertEquals("there", read(new File(folder, "clash.txt")));
    }
}
