/*
 * Loads a registry package file into a registry service after checking that the file's version can
 * be handled. readPackage reads the version data from the file, takes its compatibility version
 * and compares it with the 5.3.0 software version. A file whose compatibility version ranks above
 * that is rejected with a RegistryException naming the file. Any other file is passed, together
 * with the service, to the 5.3.0 package file handler. Every step is a traced call, and
 * UCFException failures other than RegistryException are wrapped in a RegistryException, so
 * callers deal with a single exception type. The file is fixed at construction, and the service is
 * given with each call.
 */
package com.seldevia.ucf.server.contentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.RegistryException;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.DCTMPIVersions;
import com.seldevia.ucf.common.xml.impl.XMLUtils;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Referenced classes of package com.seldevia.ucf.server.contentregistry.impl:
//            RegistryPackageFileHandler_5_3_0

public class RegistryPackageReader
{

    /**
     * Only records the file; it is not opened or checked until readPackage runs.
     */
    RegistryPackageReader(File inputFile)
    {
        m_inputFile = null;
        m_inputFile = inputFile;
    }

    // Every call is reported to the Tracing aspect before it runs, after it
    // returns and when it fails.
    void readPackage(IRegistryService regSvc)
        throws RegistryException
    {
        // The outer try covers every step, so exceptions that the inner catch blocks rethrow still
        // reach the two handlers at the end.
        try
        {
            File versionFile = m_inputFile;
            // The call is static, so the join point has a null target and the file as its only
            // argument.
            JoinPoint readVersionsPoint = Factory.makeJP(readVersionsJP, this, null, versionFile);
            DCTMPIVersions versions;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(readVersionsJP, readVersionsPoint);
                // A UCFException from reading the file is caught by the outer handler and wrapped
                // in a RegistryException.
                versions = XMLUtils.getDCTMFileVersions(versionFile);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(versions, readVersionsJP, readVersionsPoint);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, readVersionsJP, readVersionsPoint);
                throw t;
            }
            DCTMPIVersions versionInfo = versions;
            JoinPoint getCompatibilityPoint = Factory.makeJP(getCompatibilityJP, this, versionInfo);
            SoftwareVersion registryFileCompatibleVersion;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getCompatibilityJP, getCompatibilityPoint);
                // Only the compatibility version decides whether the file is accepted; no other
                // field of the version data is read here.
                registryFileCompatibleVersion = versionInfo.getCompatibilityVersion();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryFileCompatibleVersion, getCompatibilityJP, getCompatibilityPoint);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, getCompatibilityJP, getCompatibilityPoint);
                throw t;
            }
            SoftwareVersion checkAgainst = UCFConstants.SOFTWARE_VERSION_5_3_0;
            SoftwareVersion fileVersion = registryFileCompatibleVersion;
            JoinPoint compareToPoint = Factory.makeJP(compareToJP, this, fileVersion, checkAgainst);
            int result;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(compareToJP, compareToPoint);
                // Example: a file whose compatibility version equals 5.3.0 gives 0 and is read;
                // one that ranks above 5.3.0 gives a positive result and is rejected; an older one
                // gives a negative result and is also read by the 5.3.0 handler.
                result = fileVersion.compareTo(checkAgainst);
                // The advice takes Object, so the int result is boxed before it is passed in.
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(result), compareToJP, compareToPoint);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, compareToJP, compareToPoint);
                throw t;
            }
            if(result > 0)
            {
                // The absolute path is the only message argument, so the error names the file in
                // full even when it was given as a relative path.
                String args[] = {
                    m_inputFile.getAbsolutePath()
                };
                String s = "UCF_E_COMPATIBLE_VERSION_NOT_SUPPORTED";
                JoinPoint newErrorPoint = Factory.makeJP(newErrorJP, this, null, s, args);
                RegistryException registryexception;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newErrorJP, newErrorPoint);
                    // The error code and its arguments go to RegistryException unchanged; building
                    // the message text is left to that class.
                    registryexception = new RegistryException(s, ((Object []) (args)));
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(registryexception, newErrorJP, newErrorPoint);
                }
                catch(Throwable t)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, newErrorJP, newErrorPoint);
                    throw t;
                }
                // RegistryException is a UCFException: the catch below passes it on unwrapped, so
                // the caller sees this error code.
                throw registryexception;
            }
            File inputFile = m_inputFile;
            IRegistryService registryservice = regSvc;
            JoinPoint newHandlerPoint = Factory.makeJP(newHandlerJP, this, null, inputFile, registryservice);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newHandlerJP, newHandlerPoint);
                // The handler gets the same file and service. readPackage keeps no reference to it
                // and returns once construction finishes; a RegistryException from the constructor
                // reaches the caller unwrapped.
                RegistryPackageFileHandler_5_3_0 fileHandler = new RegistryPackageFileHandler_5_3_0(inputFile, registryservice);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fileHandler, newHandlerJP, newHandlerPoint);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, newHandlerJP, newHandlerPoint);
                throw t;
            }
        }
        catch(RegistryException registryExcp)
        {
            // This handler has to stay ahead of the UCFException one, because Java uses the first
            // catch clause that matches.
            throw registryExcp;
        }
        catch(UCFException ucfExcp)
        {
            // Any other UCFException, such as a failure reading the version data, becomes the root
            // cause of a new RegistryException. Runtime exceptions and errors match neither clause
            // and pass through unchanged.
            JoinPoint newWrapPoint = Factory.makeJP(newWrapJP, this, null, ucfExcp);
            RegistryException wrapped;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(newWrapJP, newWrapPoint);
                wrapped = new RegistryException(ucfExcp);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(wrapped, newWrapJP, newWrapPoint);
            }
            catch(Throwable t)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, newWrapJP, newWrapPoint);
                throw t;
            }
            // If building the wrapper itself fails, that failure propagates instead of this
            // exception.
            throw wrapped;
        }
    }

    /**
     * Lets the static initializer throw a checked Throwable without declaring it; the unchecked
     * cast to T hides the exception's type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }

    /**
     * Set only in the constructor; it supplies the version data, the path in the error and the
     * file for the handler.
     */
    private File m_inputFile;
    /**
     * Static descriptions of the six traced call sites, built once when the class loads and joined
     * with the data of each call in Factory.makeJP.
     */
    private static final JoinPoint.StaticPart readVersionsJP;
    private static final JoinPoint.StaticPart getCompatibilityJP;
    private static final JoinPoint.StaticPart compareToJP;
    private static final JoinPoint.StaticPart newHandlerJP;
    private static final JoinPoint.StaticPart newErrorJP;
    private static final JoinPoint.StaticPart newWrapJP;

    static 
    {
        // Class.forName can throw a checked exception, so any failure goes through rethrow, and
        // the class then fails to initialise.
        try
        {
            Factory factory = new Factory("RegistryPackageReader.java",
                    Class.forName("com.seldevia.ucf.server.contentregistry.impl.RegistryPackageReader"));
            readVersionsJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-getDCTMFileVersions-com.seldevia.ucf.common.xml.impl.XMLUtils-java.io.File:-xmlFile:-com.seldevia.ucf.common.UCFException:-com.seldevia.ucf.common.xml.impl.DCTMPIVersions-"),
                    30);
            getCompatibilityJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getCompatibilityVersion-com.seldevia.ucf.common.xml.impl.DCTMPIVersions----com.seldevia.ucf.common.util.SoftwareVersion-"),
                    30);
            compareToJP = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-compareTo-com.seldevia.ucf.common.util.SoftwareVersion-com.seldevia.ucf.common.util.SoftwareVersion:-version:--int-"),
                    31);
            newHandlerJP = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("0--com.seldevia.ucf.server.contentregistry.impl.RegistryPackageFileHandler_5_3_0-java.io.File:com.seldevia.ucf.common.contentregistry.IRegistryService:-inputFile:regService:-com.seldevia.ucf.common.contentregistry.RegistryException:-"),
                    33);
            newErrorJP = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    38);
            newWrapJP = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.contentregistry.RegistryException-java.lang.Throwable:-rootCause:--"),
                    43);
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

}
