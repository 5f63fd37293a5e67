/*
 * Collects attachments that need follow-up work and later runs each attachment's own
 * post-processor on it in one pass. Callers register attachments with
 * addAttachmentForPostProcessing, then call invokeAndClearAttachmentPostProcessors. That method
 * asks each attachment for its processor, hands the attachment to it, and empties the set once
 * every attachment has been handled. Both calls in that pass are reported to the Tracing aspect
 * before they run, after they return and when they throw. This goes through join points built from
 * two static parts set up when the class loads.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PostProcessingCollector {
    public PostProcessingCollector() {
    }

    public void addAttachmentForPostProcessing(BaseAttachment pAttachment) {
        // The backing set is a HashSet, so an attachment already present under equals is kept once
        // and post-processed only once per pass.
        m_attachmentSet.add(pAttachment);
    }

    public void invokeAndClearAttachmentPostProcessors() {
        // Iteration follows HashSet order, which is not the order in which attachments were
        // registered.
        for (Iterator<IAttachment> iterator = m_attachmentSet.iterator(); iterator.hasNext();) {
            IAttachment attachment = iterator.next();
            JoinPoint getPostProcessorPoint = Factory.makeJP(getPostProcessorJp, this, attachment);
            IAttachmentPostProcessor postProcessor;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getPostProcessorJp,
                        getPostProcessorPoint);
                postProcessor = attachment.getPostProcessor();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(postProcessor,
                        getPostProcessorJp, getPostProcessorPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        getPostProcessorJp, getPostProcessorPoint);
                // Any throwable from getPostProcessor or postProcess leaves the loop once tracing
                // has seen it. The clear below is then skipped, so every attachment, handled or
                // not, stays in the set for the next call.
                throw e;
            }
            JoinPoint postProcessPoint = Factory.makeJP(postProcessJp, this, postProcessor, attachment);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(postProcessJp,
                        postProcessPoint);
                // A null processor from getPostProcessor makes this call throw
                // NullPointerException, which goes through the after-throwing path like any other
                // failure.
                postProcessor.postProcess(attachment);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                        postProcessJp, postProcessPoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        postProcessJp, postProcessPoint);
                throw e;
            }
        }

        // Clearing happens after the loop, not per element, because changing the set while its
        // iterator is live may make the next call to next throw ConcurrentModificationException.
        // The same holds if a processor registers another attachment on this collector during the
        // pass.
        m_attachmentSet.clear();
    }

    private Set<IAttachment> m_attachmentSet = new HashSet<>();
	private static final JoinPoint.StaticPart getPostProcessorJp;
	private static final JoinPoint.StaticPart postProcessJp;

	static {
		try {
			var factory = new Factory("PostProcessingCollector.java",
					Class.forName("com.seldevia.ucf.common.transport.impl.PostProcessingCollector"));
			// The static parts describe the two call sites once per class load. Each loop
			// iteration pairs them with the current target and argument in a fresh JoinPoint.
			getPostProcessorJp = factory.makeSJP("method-call",
					factory.makeMethodSig(
							"601-getPostProcessor-com.seldevia.ucf.common.transport.IAttachment----com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor-"),
					34);
			postProcessJp = factory.makeSJP("method-call",
					factory.makeMethodSig(
							"601-postProcess-com.seldevia.ucf.common.transport.spi.IAttachmentPostProcessor-com.seldevia.ucf.common.transport.IAttachment:-arg0:--void-"),
					34);
		} catch (Throwable throwable) {
			// The cast inside sneakyThrow is unchecked, so the original throwable leaves
			// unchanged. The RuntimeException return type only lets this line be written as a
			// throw statement.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without having to declare it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
