/*
 * Runs the client/server file transfer around an XML transform operation, before and after the
 * operation itself runs. preProcess collects every file-backed stylesheet and input in the
 * package, resolves their client paths and copies them to the server. It then points the package
 * output at the session's temporary working directory. postProcess picks a client output
 * directory, maps each file-backed output to its ideal client name using the client OS's case
 * rules, and sends the results back to the client. Each external call is wrapped so the Tracing
 * aspect sees it before, after return and after a throw; the join point descriptors for this are
 * built once in the static initializer.
 */
package com.seldevia.ucf.server.contentpackage.impl;

import com.seldevia.fc.client.IDfEnumeration;
import com.seldevia.operations.IDfOperationInternal;
import com.seldevia.operations.IDfXMLTransformOperation;
import com.seldevia.operations.IDfXMLTransformOperationInternal;
import com.seldevia.operations.contentpackage.IDfClientServerFile;
import com.seldevia.operations.contentpackage.IDfXMLTransformInput;
import com.seldevia.operations.contentpackage.IDfXMLTransformOutput;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackage;
import com.seldevia.operations.contentpackage.IDfXMLTransformPackageItem;
import com.seldevia.operations.contentpackage.IDfXMLTransformStylesheet;
import com.seldevia.operations.contentpackage.impl.IDfXMLTransformPackageItemInternal;
import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.server.contentpackage.FileName;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.IClientProxyFactory;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the package and operation for one transform, so an instance serves the pre/post processing
 * of a single operation run.
 */
public class XMLTransformPackageProcessor extends PackageProcessor implements IPackageProcessor
{
    /**
     * The operation is stored cast to its internal interface; if the argument does not implement
     * IDfXMLTransformOperationInternal, the cast throws ClassCastException here rather than later.
     */
    public XMLTransformPackageProcessor(IDfXMLTransformOperation operation,
        IDfXMLTransformPackage xmlTransformPkg, IServerSession ucfSession)
    {
        super(ucfSession);
        m_xmlTransformPkg = xmlTransformPkg;
        m_operation = (IDfXMLTransformOperationInternal) operation;
    }

    @Override
    protected String getOperationType()
    {
        // Fixed label for this processor kind, returned through the base class's protected hook.
        return "XML Transformation";
    }

    @Override
    protected IDfOperationInternal getOperation()
    {
        // Returns the same instance passed to the constructor, already cast to the internal type.
        return m_operation;
    }

    /**
     * Must run before the transform: it fills in server paths for file-backed inputs and
     * stylesheets and gives the output a server directory, which postProcess later relies on.
     */
    public void preProcess() throws UCFException
    {
        // Each traced call follows this shape: build a join point, tell Tracing before the call,
        // call, then report the return value (null for void) or the throwable, and rethrow it
        // unchanged.
        JoinPoint enterJp = Factory.makeJP(tjpEnterPreProcess, this, this);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpEnterPreProcess, enterJp);
            notifyEnterPreProcess();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpEnterPreProcess, enterJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpEnterPreProcess, enterJp);
            // Rethrowing the same throwable keeps the caller's view of the failure identical to an
            // untraced call; tracing only observes it.
            throw e;
        }

        // Retrieve input files and stylesheet from the content package
        //
        if(m_xmlTransformPkg.getItemCount() == 0)
        {
            // An empty package returns here, so neither file transfer nor notifyExitPreProcess
            // happens; enter and exit notifications are then unbalanced for this call.
            return;
        }

        // data type 1: the data is held in a file
        List csFiles = new LinkedList();
        // The package-level stylesheet is checked first, so it comes before any item's files in
        // the list.
        IDfXMLTransformStylesheet stylesheet = m_xmlTransformPkg.getStylesheet();
        // Stylesheets can be absent, so null is tested before the data type; non-file stylesheets
        // are left for the operation to handle itself.
        if(stylesheet != null && stylesheet.getDataType() == 1)
        {
            csFiles.add(stylesheet.asFile());
        }

        // Reused across iterations rather than declared inside the loop; only the current element
        // is ever held.
        IDfXMLTransformPackageItem pkgItem = null;
        IDfXMLTransformInput input = null;
        IDfEnumeration items = m_xmlTransformPkg.getItems();
        // Walks every item once, adding its input and then its own stylesheet, so with two items
        // whose inputs and stylesheets are all files the list holds up to five entries in that
        // order.
        while(items.hasMoreElements())
        {
            pkgItem = (IDfXMLTransformPackageItem) items.nextElement();
            input = pkgItem.getInput();
            // Inputs are added only when file-backed; other data types need no transfer.
            if(input.getDataType() == 1)
            {
                csFiles.add(input.asFile());
            }

            // An item may carry its own stylesheet besides the package one; both are collected,
            // and duplicates are left for the transfer step to filter.
            stylesheet = pkgItem.getStylesheet();
            if(stylesheet != null && stylesheet.getDataType() == 1)
            {
                csFiles.add(stylesheet.asFile());
            }
        }

        // The join point records the exact arguments, including the boxed flag, so the trace shows
        // the same values the call receives.
        JoinPoint canonicalJp = Factory.makeJP(tjpSetClientCanonicalPaths, this, null,
            new Object[] {m_ucfSession, csFiles, Conversions.booleanObject(true)});
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpSetClientCanonicalPaths, canonicalJp);
            // The flag binds to the parameter named ignoreIfServerPathSet in the recorded
            // signature; all collected files go through in one call so paths are resolved before
            // any transfer.
            PackageProcessorUtils.setClientCanonicalPaths(m_ucfSession, csFiles, true);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpSetClientCanonicalPaths, canonicalJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpSetClientCanonicalPaths, canonicalJp);
            throw e;
        }

        // A fresh map per call, handed to the transfer step under the parameter name
        // clPathToSvPathMap.
        Map clPathToSvPathMap = new HashMap();
        JoinPoint getFileJp = Factory.makeJP(tjpGetFileWithoutDuplicates, this, null,
            new Object[] {m_ucfSession, csFiles, Conversions.booleanObject(false), clPathToSvPathMap});
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetFileWithoutDuplicates, getFileJp);
            // Copies the collected client files to the server in one batch; false binds to the
            // parameter named manageMacResourceFork.
            PackageProcessorUtils.getFileWithoutDuplicates(m_ucfSession, csFiles, false,
                clPathToSvPathMap);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpGetFileWithoutDuplicates, getFileJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetFileWithoutDuplicates, getFileJp);
            throw e;
        }

        // The output descriptor is created and attached to the package when absent, because
        // postProcess dereferences getOutput() without a null check.
        IDfClientServerFile outputDir = m_xmlTransformPkg.getOutput();
        if(outputDir == null)
        {
            outputDir = XMLTransformPackageProcessor.s_pkgFactory.newClientServerFile();
            m_xmlTransformPkg.setOutput(outputDir);
        }

        // Setup output directory
        //
        File tempWorkingDir;
        // Transform results are written into the session's temporary working directory on the
        // server before being sent back in postProcess.
        JoinPoint tempDirJp = Factory.makeJP(tjpGetTempWorkingDir, this, m_ucfSession);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetTempWorkingDir, tempDirJp);
            tempWorkingDir = m_ucfSession.getTempWorkingDir();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(tempWorkingDir, tjpGetTempWorkingDir, tempDirJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetTempWorkingDir, tempDirJp);
            throw e;
        }
        // Only the server side of the output is set here; its client side is decided in
        // postProcess.
        outputDir.setServerFile(XMLTransformPackageProcessor.s_pkgFactory.newServerFile(tempWorkingDir
            .getAbsolutePath()));

        // Set after the output is configured so the operation produces names that are safe for
        // internationalised file systems.
        m_xmlTransformPkg.setUseI18NSafeFileNames(true);

        // Reached only for a non-empty package, after the output directory is configured.
        JoinPoint exitJp = Factory.makeJP(tjpExitPreProcess, this, this);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpExitPreProcess, exitJp);
            notifyExitPreProcess();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpExitPreProcess, exitJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpExitPreProcess, exitJp);
            throw e;
        }
    }

    /**
     * Must run after the transform and after preProcess on the same package, since it reads the
     * output descriptor that preProcess guarantees exists.
     */
    public void postProcess() throws UCFException
    {
        JoinPoint enterJp = Factory.makeJP(tjpEnterPostProcess, this, this);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpEnterPostProcess, enterJp);
            notifyEnterPostProcess();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpEnterPostProcess, enterJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpEnterPostProcess, enterJp);
            throw e;
        }

        // If there are no items in the content package then do nothing
        //
        if(m_xmlTransformPkg.getItemCount() == 0)
        {
            // Mirrors preProcess: with no items nothing is sent back and notifyExitPostProcess is
            // skipped.
            return;
        }

        // The caller may have chosen a client output directory; a null path means none was given.
        String defaultClientOutputDir = m_xmlTransformPkg.getOutput().getClientFile()
            .getFullPath();
        // Falls back to the user directory reported by ClientWorkingDirs for this session.
        if(defaultClientOutputDir == null)
        {
            ClientWorkingDirs workingDirs;
            JoinPoint dirsJp = Factory.makeJP(tjpNewClientWorkingDirs, this, null, m_ucfSession);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNewClientWorkingDirs, dirsJp);
                // Built from the session only when needed, so a caller-supplied directory avoids
                // the client round trip.
                workingDirs = new ClientWorkingDirs(m_ucfSession);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(workingDirs, tjpNewClientWorkingDirs, dirsJp);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpNewClientWorkingDirs, dirsJp);
                throw e;
            }

            JoinPoint userDirJp = Factory.makeJP(tjpGetUserDirectory, this, workingDirs);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetUserDirectory, userDirJp);
                // Becomes the directory used below for every output whose path is resolved
                // relative to a default.
                defaultClientOutputDir = workingDirs.getUserDirectory();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(defaultClientOutputDir, tjpGetUserDirectory, userDirJp);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetUserDirectory, userDirJp);
                throw e;
            }
            // Written back so the package reflects where results actually went, and a later read
            // of the output sees this directory.
            m_xmlTransformPkg.getOutput().setClientFile(
                XMLTransformPackageProcessor.s_pkgFactory.newClientFile(defaultClientOutputDir));
        }

        IDfXMLTransformPackageItem item = null;
        IDfXMLTransformOutput output = null;
        // Output files to transfer, in package item order; it is passed to both the validation and
        // the transfer call.
        List csFiles = new LinkedList();
        // Insertion-ordered, so a name repeated by two items is kept once in the order first seen.
        Set idealFileNames = new LinkedHashSet();
        // Keyed by the output file object, valued by its FileName, which is the argument
        // setClientPathsAndValidate takes.
        HashMap idealFileNamesToCSFileMap = new HashMap();

        /* Determine how file names are compared on the client. The operating
           system this runs on may not be the same as that of the client. */
        boolean isFileNameCaseSensitive;
        // Case sensitivity is looked up once before the loop, costing a few client calls rather
        // than a few per output.
        JoinPoint caseJp = Factory.makeJP(tjpIsFileNameCaseSensitiveInClientOS, this, this);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsFileNameCaseSensitiveInClientOS, caseJp);
            isFileNameCaseSensitive = isFileNameCaseSensitiveInClientOS();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isFileNameCaseSensitive), tjpIsFileNameCaseSensitiveInClientOS, caseJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpIsFileNameCaseSensitiveInClientOS, caseJp);
            throw e;
        }

        // Obtain client ideal file names from the output results in the content package
        //
        IDfEnumeration items = m_xmlTransformPkg.getItems();
        // Each item's output is examined; only file-backed outputs take part in naming and
        // transfer.
        while(items.hasMoreElements())
        {
            item = (IDfXMLTransformPackageItem) items.nextElement();
            output = item.getOutput();
            if(output.getDataType() == 1)
            {
                IDfClientServerFile csFile = output.asFile();
                // The ideal name comes from the internal item interface, so every item must also
                // implement IDfXMLTransformPackageItemInternal or this cast throws.
                String idealFileName = ((IDfXMLTransformPackageItemInternal) item)
                    .getIdealFileName();
                csFiles.add(csFile);
                idealFileNames.add(idealFileName);

                // map each output file to its ideal client file name
                FileName fn;
                JoinPoint fileNameJp = Factory.makeJP(tjpNewFileName, this, null, idealFileName,
                    Conversions.booleanObject(isFileNameCaseSensitive));
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNewFileName, fileNameJp);
                    // The flag binds to the parameter named isWindows in the recorded FileName
                    // signature, so name comparison follows the value from
                    // isFileNameCaseSensitiveInClientOS.
                    fn = new FileName(idealFileName, isFileNameCaseSensitive);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fn, tjpNewFileName, fileNameJp);
                }
                catch(Throwable e)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpNewFileName, fileNameJp);
                    throw e;
                }
                // Each output file maps to exactly one FileName; the same file object seen twice
                // would keep only the later name.
                idealFileNamesToCSFileMap.put(csFile, fn);
            }
        }

        JoinPoint validateJp = Factory.makeJP(tjpSetClientPathsAndValidate, this, null,
            new Object[] {m_ucfSession, defaultClientOutputDir, csFiles, idealFileNamesToCSFileMap,
                Conversions.booleanObject(false), Conversions.booleanObject(false)});
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpSetClientPathsAndValidate, validateJp);
            // Resolves each output's client path under the default directory using the name map;
            // the two false flags bind to viewMode and isDeepExport in the recorded signature.
            PackageProcessorUtils.setClientPathsAndValidate(m_ucfSession,
                defaultClientOutputDir,
                csFiles,
                idealFileNamesToCSFileMap,
                false,
                false);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpSetClientPathsAndValidate, validateJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpSetClientPathsAndValidate, validateJp);
            throw e;
        }

        // Put XML Transform Operation results back on the client
        //
        JoinPoint putFileJp = Factory.makeJP(tjpPutFileWithoutDuplicates, this, null,
            new Object[] {m_ucfSession, csFiles, Conversions.intObject(0),
                Conversions.booleanObject(false), Collections.EMPTY_SET});
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpPutFileWithoutDuplicates, putFileJp);
            // Sends all results to the client in one batch; 0 goes to manageMacResourceFork, false
            // to isView, and the empty set to appSupportDocServerFilePaths.
            PackageProcessorUtils.putFileWithoutDuplicates(m_ucfSession, csFiles, 0, false,
                Collections.EMPTY_SET);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpPutFileWithoutDuplicates, putFileJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpPutFileWithoutDuplicates, putFileJp);
            throw e;
        }

        // Reached only after every output has been validated and sent.
        JoinPoint exitJp = Factory.makeJP(tjpExitPostProcess, this, this);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpExitPostProcess, exitJp);
            notifyExitPostProcess();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpExitPostProcess, exitJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpExitPostProcess, exitJp);
            throw e;
        }
    }

    /**
     * Asks the client, through the session's proxy factory, which OS it runs; true for Windows,
     * otherwise the Macintosh answer, so any other client OS gives false.
     */
    private boolean isFileNameCaseSensitiveInClientOS() throws UCFException
    {
        IClientProxyFactory cf;
        // Each step can fail on the client side; a UCFException propagates unchanged to
        // postProcess.
        JoinPoint factoryJp = Factory.makeJP(tjpGetClientProxyFactory, this, m_ucfSession);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetClientProxyFactory, factoryJp);
            cf = m_ucfSession.getClientProxyFactory();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cf, tjpGetClientProxyFactory, factoryJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetClientProxyFactory, factoryJp);
            throw e;
        }

        IOSInfoService osInfoSvc;
        JoinPoint osInfoJp = Factory.makeJP(tjpGetOSInfoService, this, cf);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetOSInfoService, osInfoJp);
            osInfoSvc = cf.getOSInfoService();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(osInfoSvc, tjpGetOSInfoService, osInfoJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetOSInfoService, osInfoJp);
            throw e;
        }

        boolean opSysOnClntIsWindows;
        JoinPoint windowsJp = Factory.makeJP(tjpIsOSWindows, this, osInfoSvc);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsOSWindows, windowsJp);
            opSysOnClntIsWindows = osInfoSvc.isOSWindows();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(opSysOnClntIsWindows), tjpIsOSWindows, windowsJp);
        }
        catch(Throwable e)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpIsOSWindows, windowsJp);
            throw e;
        }

        // A Windows client short-circuits, so the Macintosh check and the second round of lookups
        // run only for other clients.
        if(opSysOnClntIsWindows)
        {
            return true; // Windows Operating System's File System is always case-insensitive
        }
        else
        {
            // The Macintosh file system is treated like the Windows one
            JoinPoint factoryJp2 = Factory.makeJP(tjpGetClientProxyFactory2, this, m_ucfSession);
            // The factory and OS service are fetched again rather than reusing cf and osInfoSvc,
            // giving each call its own traced call site.
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetClientProxyFactory2, factoryJp2);
                cf = m_ucfSession.getClientProxyFactory();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cf, tjpGetClientProxyFactory2, factoryJp2);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetClientProxyFactory2, factoryJp2);
                throw e;
            }

            JoinPoint osInfoJp2 = Factory.makeJP(tjpGetOSInfoService2, this, cf);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpGetOSInfoService2, osInfoJp2);
                osInfoSvc = cf.getOSInfoService();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(osInfoSvc, tjpGetOSInfoService2, osInfoJp2);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpGetOSInfoService2, osInfoJp2);
                throw e;
            }

            boolean opSysOnClntIsMac;
            JoinPoint macJp = Factory.makeJP(tjpIsOSMacintosh, this, osInfoSvc);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpIsOSMacintosh, macJp);
                opSysOnClntIsMac = osInfoSvc.isOSMacintosh();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(opSysOnClntIsMac), tjpIsOSMacintosh, macJp);
            }
            catch(Throwable e)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, tjpIsOSMacintosh, macJp);
                throw e;
            }
            // For a client that is neither Windows nor Macintosh this is false.
            return opSysOnClntIsMac;
        }
    }

    /**
     * Casting to the type variable is unchecked after erasure, so any Throwable, checked or not,
     * leaves without being declared; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * The package being processed, shared by preProcess and postProcess; both read and update its
     * output descriptor.
     */
    private IDfXMLTransformPackage m_xmlTransformPkg = null;
    /**
     * Held only to answer getOperation.
     */
    private IDfXMLTransformOperationInternal m_operation;
    /**
     * One descriptor per traced call site, shared by all instances and built once when the class
     * loads.
     */
    private static final JoinPoint.StaticPart tjpEnterPreProcess;
    private static final JoinPoint.StaticPart tjpSetClientCanonicalPaths;
    private static final JoinPoint.StaticPart tjpGetFileWithoutDuplicates;
    private static final JoinPoint.StaticPart tjpGetTempWorkingDir;
    private static final JoinPoint.StaticPart tjpExitPreProcess;
    private static final JoinPoint.StaticPart tjpEnterPostProcess;
    private static final JoinPoint.StaticPart tjpNewClientWorkingDirs;
    private static final JoinPoint.StaticPart tjpGetUserDirectory;
    private static final JoinPoint.StaticPart tjpIsFileNameCaseSensitiveInClientOS;
    private static final JoinPoint.StaticPart tjpNewFileName;
    private static final JoinPoint.StaticPart tjpSetClientPathsAndValidate;
    private static final JoinPoint.StaticPart tjpPutFileWithoutDuplicates;
    private static final JoinPoint.StaticPart tjpExitPostProcess;
    private static final JoinPoint.StaticPart tjpGetClientProxyFactory;
    private static final JoinPoint.StaticPart tjpGetOSInfoService;
    private static final JoinPoint.StaticPart tjpIsOSWindows;
    private static final JoinPoint.StaticPart tjpGetClientProxyFactory2;
    private static final JoinPoint.StaticPart tjpGetOSInfoService2;
    private static final JoinPoint.StaticPart tjpIsOSMacintosh;

    /**
     * Runs once at class load; if building any descriptor fails, the class cannot initialise.
     */
    static
    {
        try
        {
            // The factory is tied to this class by name, so the descriptors report this class as
            // the location of each call.
            Factory factory = new Factory("XMLTransformPackageProcessor.java", Class.forName("com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor"));
            // Each signature string lists, separated by hyphens and colons, the target's name,
            // declaring type, parameter types and names, thrown exceptions and return type.
            tjpEnterPreProcess = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPreProcess-com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor----void-"), 33);
            tjpSetClientCanonicalPaths = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientCanonicalPaths-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:-ucfSession:csFiles:ignoreIfServerPathSet:-com.seldevia.ucf.common.UCFException:-void-"), 59);
            tjpSetClientPathsAndValidate = factory.makeSJP("method-call", factory.makeMethodSig("8-setClientPathsAndValidate-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.lang.String:java.util.List:java.util.HashMap:boolean:boolean:-ucfSession:defaultClientDestnDir:csFiles:idealFileNameToCSFileMap:viewMode:isDeepExport:-com.seldevia.ucf.common.UCFException:-void-"), 109);
            tjpPutFileWithoutDuplicates = factory.makeSJP("method-call", factory.makeMethodSig("8-putFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:int:boolean:java.util.Set:-ucfSession:csFiles:manageMacResourceFork:isView:appSupportDocServerFilePaths:-com.seldevia.ucf.common.UCFException:-void-"), 111);
            tjpExitPostProcess = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPostProcess-com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor----void-"), 112);
            // This and the later getClientProxyFactory entry share one signature but are separate
            // descriptors, so the two call sites in isFileNameCaseSensitiveInClientOS are traced
            // apart.
            tjpGetClientProxyFactory = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 117);
            tjpGetOSInfoService = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 117);
            tjpIsOSWindows = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSWindows-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 117);
            tjpGetClientProxyFactory2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getClientProxyFactory-com.seldevia.ucf.server.transport.IServerSession----com.seldevia.ucf.server.transport.spi.IClientProxyFactory-"), 117);
            tjpGetOSInfoService2 = factory.makeSJP("method-call", factory.makeMethodSig("601-getOSInfoService-com.seldevia.ucf.server.transport.spi.IClientProxyFactory---com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.os.IOSInfoService-"), 117);
            tjpIsOSMacintosh = factory.makeSJP("method-call", factory.makeMethodSig("601-isOSMacintosh-com.seldevia.ucf.common.os.IOSInfoService----boolean-"), 117);
            tjpGetFileWithoutDuplicates = factory.makeSJP("method-call", factory.makeMethodSig("8-getFileWithoutDuplicates-com.seldevia.ucf.server.contentpackage.impl.PackageProcessorUtils-com.seldevia.ucf.server.transport.IServerSession:java.util.List:boolean:java.util.Map:-ucfSession:csFiles:manageMacResourceFork:clPathToSvPathMap:-com.seldevia.ucf.common.UCFException:-void-"), 61);
            tjpGetTempWorkingDir = factory.makeSJP("method-call", factory.makeMethodSig("601-getTempWorkingDir-com.seldevia.ucf.server.transport.IServerSession----java.io.File-"), 70);
            tjpExitPreProcess = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyExitPreProcess-com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor----void-"), 72);
            tjpEnterPostProcess = factory.makeSJP("method-call", factory.makeMethodSig("4-notifyEnterPostProcess-com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor----void-"), 77);
            // Recorded as a constructor call, so the trace shows the ClientWorkingDirs creation
            // with its session argument.
            tjpNewClientWorkingDirs = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs-com.seldevia.ucf.server.transport.IServerSession:-ucfSession:-com.seldevia.ucf.common.UCFException:-"), 84);
            tjpGetUserDirectory = factory.makeSJP("method-call", factory.makeMethodSig("0-getUserDirectory-com.seldevia.ucf.server.contentpackage.impl.ClientWorkingDirs----java.lang.String-"), 84);
            tjpIsFileNameCaseSensitiveInClientOS = factory.makeSJP("method-call", factory.makeMethodSig("2-isFileNameCaseSensitiveInClientOS-com.seldevia.ucf.server.contentpackage.impl.XMLTransformPackageProcessor---com.seldevia.ucf.common.UCFException:-boolean-"), 93);
            tjpNewFileName = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.server.contentpackage.FileName-java.lang.String:boolean:-str:isWindows:--"), 105);
        }
        catch(Throwable e)
        {
            // Passes the original throwable out of the initializer unchanged, whatever its type.
            throw rethrow(e);
        }
    }
}
