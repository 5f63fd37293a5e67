package com.seldevia.ucf.server.contentpackage.impl;
import com.seldevia.operations.IDfCheckoutOperationInternal;
import com.seldevia.ucf.server.contentpackage.IPackageProcessor;

import org.aspectj.lang.JoinPoint;

/**
 * Checkout-specific processor built on the outbound package flow; it keeps the checkout operation,
 * a user directory and the accelerated-processing flag alongside a large table of AspectJ join
 * point descriptors.
 */
public class CheckoutPackageProcessor extends OutboundPackageProcessor implements IPackageProcessor {

	/**
	 * Rethrows the given throwable unchanged, checked or not.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the throwable leaves unchanged and
		// the compiler demands no throws clause for a checked type; the RuntimeException return
		// type only lets callers write "throw sneakyRethrow(e)" so flow analysis sees the branch
		// end, and no value is ever returned.
		throw (T) thrown;
	}

	/**
	 * Starts null, so any reader must treat a missing user directory as a normal state rather than
	 * assume it has been set.
	 */
	private String m_userDir = null;

	/**
	 * No initializer, so this stays null until assigned; code reading it before then must allow
	 * for that.
	 */
	private IDfCheckoutOperationInternal m_operation;

	/**
	 * Fixed directory name containing a space, so any path built from it must keep the space
	 * intact and must not be split on whitespace.
	 */
	private static final String XML_APPLICATIONS_DIR = "XML Applications";

	/**
	 * Indicates if accelerated processing will be attempted.
	 * 
	 */
	private boolean m_allowAcceleratedProcessing;

	/**
	 * Joinpoint static parts.
	 */
	private static final JoinPoint.StaticPart joinPointStaticPart0;
	/**
	 * Each static part is final and has no initializer here, so a static initializer must assign
	 * every one exactly once before the class can load; adding or removing a field means keeping
	 * that assignment list in step.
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
	/**
	 * The numbering runs without gaps from 0; the suffix is only an index used to tell the
	 * descriptors apart and carries no meaning of its own.
	 */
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

	/**
	 * Highest index in the table, giving 114 descriptors in all, numbered 0 to 113.
	 */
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

}
