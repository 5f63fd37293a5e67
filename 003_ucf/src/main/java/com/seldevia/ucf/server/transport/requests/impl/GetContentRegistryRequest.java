/*
 * Builds a GetContentRegistry command request whose parameters are a variable-length list of
 * category strings, one per parameter, in the order the caller supplies them. The array
 * constructor wraps the array in a list iterator and defers to the iterator constructor. That
 * constructor sets the command name through ServerBaseRequest and then appends each category.
 * getCategories collects every parameter value into a new list and returns its iterator. Each
 * addParameter, getParameters and getValue call is reported to the Tracing aspect.
 */
package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request for the GetContentRegistry command. Each parameter is one category.
 */

public class GetContentRegistryRequest extends ServerBaseRequest {
	private final static String COMMAND = "GetContentRegistry";

	public GetContentRegistryRequest(IServerSession p_session,
			String[] categoryIDS) {
		// Arrays.asList views the array without copying it; a null array throws
		// NullPointerException here, while an empty one gives a request with no parameters.
		this(p_session, Arrays.asList(categoryIDS).iterator());
	}

	/**
	 * The raw Iterator is read to its end, so the caller's iterator is exhausted afterwards; a
	 * non-String element makes the cast throw ClassCastException part way through construction.
	 */
	public GetContentRegistryRequest(IServerSession p_session,
			Iterator categoryIDS) {
		super(p_session, COMMAND);
		while (categoryIDS.hasNext()) {
			String category = (String) categoryIDS.next();
			JoinPoint point = Factory.makeJP(joinPoint0, this, this, category);
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint0, point);
				// One parameter per element in iteration order, so {"a", "b"} puts "a" at index 0
				// and "b" at index 1.
				this.addParameter(category);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, joinPoint0, point);
			} catch (Throwable e) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint0, point);
				// The failure is rethrown unchanged after the afterThrowing advice, which ends the
				// loop and the constructor.
				throw e;
			}
		}
	}

	/**
	 * Builds a fresh ArrayList sized to the parameter count on every call and returns its
	 * iterator, so values come back in the order they were added, for example "a" then "b"; with
	 * no parameters the iterator is empty.
	 */
	public Iterator getCategories() {
		JoinPoint parametersPoint = Factory.makeJP(joinPoint1, this, this);
		IParameter[] parameters;
		try {
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint1, parametersPoint);
			parameters = getParameters();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameters, joinPoint1, parametersPoint);
		} catch (Throwable e) {
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint1, parametersPoint);
			throw e;
		}
		List vector = new ArrayList(parameters.length);
		for (int i = 0; i < parameters.length; i++) {
			IParameter param = parameters[i];
			JoinPoint valuePoint = Factory.makeJP(joinPoint2, this, param);
			Object value;
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(joinPoint2, valuePoint);
				value = param.getValue();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, joinPoint2, valuePoint);
			} catch (Throwable e) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, joinPoint2, valuePoint);
				throw e;
			}
			// Values are added without a cast, so the iterator yields whatever getValue returned.
			vector.add(value);
		}
		return vector.iterator();
	}

	// AspectJ join points reported to Tracing
	private static final JoinPoint.StaticPart joinPoint0;
	/**
	 * Descriptor 0 is the constructor's addParameter call, 1 is getParameters, and 2 is the
	 * getValue call inside the getCategories loop.
	 */
	private static final JoinPoint.StaticPart joinPoint1;
	private static final JoinPoint.StaticPart joinPoint2;
	static {
		try {
			// Class.forName resolves this class by its literal name, so the string must track any
			// rename or move.
			Factory factory = new Factory("GetContentRegistryRequest.java",
					Class.forName("com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest"));

			joinPoint0 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-addParameter-com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest-java.lang.String:-val:--void-"), 26);

			joinPoint1 = factory.makeSJP("method-call",
					factory.makeMethodSig("1-getParameters-com.seldevia.ucf.server.transport.requests.impl.GetContentRegistryRequest----[Lcom.seldevia.ucf.common.transport.IParameter;-"), 32);

			joinPoint2 = factory.makeSJP("method-call",
					factory.makeMethodSig("601-getValue-com.seldevia.ucf.common.transport.IParameter----java.lang.Object-"), 36);
		} catch (Throwable e) {
			// The throw keeps the final static fields definitely assigned and passes the original
			// failure on to class initialization.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast converts nothing, so the same throwable object propagates.
		throw (T) thrown;
	}

}
