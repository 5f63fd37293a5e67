/*
 * Post-processor that moves the file named by an attachment's location to a path fixed at
 * construction time. postProcess first rejects a null or empty target path by throwing a
 * TransportError with code UCF_E_INVALID_FILE_PATH. It then reads the attachment location twice
 * and, if the location is not null and the file exists, renames it with java.io.File. The error
 * construction and both location reads are reported to the Tracing aspect before they run, after
 * they return and when they throw, through static parts created when the class loads.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.TransportError;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PostRename implements IAttachmentPostProcessor {
    public PostRename(String pNewPath) {
        // Stored as given with no check; a null or empty path is accepted here and only rejected
        // when postProcess runs.
        m_newPath = pNewPath;
    }

    public void postProcess(IAttachment pAttachment) {
        // A null or zero-length target fails before the attachment is read, so no rename is tried
        // and no location is fetched.
        if(m_newPath == null || m_newPath.length() == 0) {
            // The rejected path, null or empty, is passed as the only message argument of the
            // error.
            String args[] = {
                m_newPath
            };
            String errorCode = "UCF_E_INVALID_FILE_PATH";
            JoinPoint errorPoint = Factory.makeJP(errorConstructorJp, this, null, errorCode, args);
            TransportError error;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(errorConstructorJp,
                        errorPoint);
                error = new TransportError(errorCode, args);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                        errorConstructorJp, errorPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        errorConstructorJp, errorPoint);
                throw e;
            }
            // The error is built inside the traced block and thrown only after after-returning
            // advice has seen it. Tracing therefore records the constructor call even though
            // postProcess ends abruptly.
            throw error;
        }
        JoinPoint oldLocationPoint = Factory.makeJP(getOldLocationJp, this, pAttachment);
        String oldPath;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getOldLocationJp,
                    oldLocationPoint);
            oldPath = pAttachment.getLocation();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(oldPath,
                    getOldLocationJp, oldLocationPoint);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    getOldLocationJp, oldLocationPoint);
            throw e;
        }
        // A null location means there is nothing to rename, and the method returns without
        // logging.
        if(oldPath != null) {
            JoinPoint newLocationPoint = Factory.makeJP(getNewLocationJp, this, pAttachment);
            String newPath;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getNewLocationJp,
                        newLocationPoint);
                newPath = pAttachment.getLocation();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(newPath,
                        getNewLocationJp, newLocationPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        getNewLocationJp, newLocationPoint);
                throw e;
            }
            // A missing file is skipped silently, with no error; a file that cannot be renamed is
            // only reported, as in PostDelete.
            File file = new File(newPath);
            // File.renameTo reports failure by returning false rather than by throwing, and its
            // outcome depends on the platform. Moving across file systems or onto an existing file
            // can fail there. Here false only produces a warning, and postProcess still returns
            // normally to its caller.
            if(file.exists() && !file.renameTo(new File(m_newPath)))
                LoggerFactory.getLogger().warn(this, "Failed to rename file " + newPath + " to " + m_newPath, null, null);
        }
    }

    private String m_newPath;

	private static final JoinPoint.StaticPart errorConstructorJp;
	private static final JoinPoint.StaticPart getOldLocationJp;
	private static final JoinPoint.StaticPart getNewLocationJp;

	static {
		try {
			var factory = new Factory("PostRename.java",
					Class.forName("com.seldevia.ucf.common.transport.impl.PostRename"));
			errorConstructorJp = factory.makeSJP("constructor-call",
					factory.makeConstructorSig(
							"1--com.seldevia.ucf.common.transport.TransportError-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
					26);
			// The two location reads share one getLocation signature but get separate static
			// parts, so traces keep the first and second call sites apart.
			getOldLocationJp = factory.makeSJP("method-call", factory
					.makeMethodSig("601-getLocation-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
					28);
			getNewLocationJp = factory.makeSJP("method-call", factory
					.makeMethodSig("601-getLocation-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
					30);
		} catch (Throwable throwable) {
			// A throwable escaping this static block that is not an Error surfaces as
			// ExceptionInInitializerError when PostRename is first initialized.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
