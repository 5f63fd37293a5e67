/*
 * Moves attachment content between streams, files and memory. Outgoing data is copied through a
 * plain or zip-encoding output stream chosen from the attachment's compression tag. Incoming data
 * is wrapped in a plain or zip-decoding input stream, which is put back into the attachment as its
 * data and then drained to a file, drained to a byte array, or left for a caller to read. File
 * downloads can resume through a stream recoverer after an IOException, and a parallel path hands
 * the download to a segment downloader and turns failed segments into one exception. Nearly every
 * call is wrapped in before, after-returning and after-throwing notices to the Tracing aspect.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.notification.InterruptTransmitionException;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IRemoteAttachment;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.ResponseFormatException;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportFileOutputException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.parallel.IDownloadSegment;
import com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory;
import com.seldevia.ucf.common.transport.parallel.impl.ParallelFileDownloadProcessor;
import com.seldevia.ucf.common.transport.parallel.impl.ProviderStreamBuilder;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each instance holds a progress sink, a minimum compression size and a chunking flag, and these
 * drive the instance methods. The copy buffer size is static instead, and every constructor
 * rewrites it, so all instances share the value configured by the most recent construction. The
 * static builders use none of the instance state and can be called without an instance.
 */
public class AttachmentProcessor implements com.seldevia.ucf.common.transport.IDataSerializer {
	
	/**
	 * Pattern with {0} for the URL and {1} for the processed byte count.
	 * processSegmentRelatedExceptions logs an identical literal written inline rather than this
	 * constant, so editing the text here leaves that log entry unchanged. Both copies have to be
	 * changed together if the wording should stay the same.
	 */
	public static final java.lang.String CONTENT_DOWNLOAD_FAILED = "Content download failed for URL: {0} after processing {1} bytes ";
	/**
	 * Progress sink, null by default. streamOut and the recoverer-based processAsFile test it and
	 * skip reporting when it is null. The parallel processAsFile dereferences it with no test, so
	 * that overload needs the sink from the two-argument constructor or from setSink.
	 */
	private com.seldevia.ucf.common.notification.impl.INotificationSink m_sink;
    /**
     * Content length from which getCompression answers ZIP for an attachment that carries a
     * compression hint. When only the no-argument or sink-less path set it, it is 0, so every
     * hinted attachment of length zero or more is zipped until setMinCompressionSize or a
     * constructor supplies a larger value.
     */
    private long m_minCompressionSize;
    private static final int DEFAULT_BUFFER_SIZE = 32768;
    /**
     * Static and shared by every instance. Each constructor replaces it with the value returned
     * for the ucf.file.buffer.size setting, with 32768 as the default passed in. streamOut and
     * processAsFile size their buffers from whatever value is current when they start, so
     * constructing a new processor changes the chunk size for later calls on older instances too.
     */
    private static int BUFFER_SIZE = DEFAULT_BUFFER_SIZE;
    /**
     * Limit on recovery rounds in processAsFile. The test is recAttempts <= 5 and the counter is
     * increased afterwards, so six recoveries in a row without written data are allowed and the
     * seventh IOException is rethrown. Any round that writes bytes to the file sets the counter
     * back to 0.
     */
    private static final int RECOVERY_ATTEMPTS = 5;
    /**
     * Text looked for in a trimmed exception message by shouldThrowUnavailableDiskSpaceError. The
     * recoverer-based processAsFile matches the same literal inline. The match is a plain
     * case-sensitive substring test, so a message in another language or with different
     * capitalisation is not treated as a full disk.
     */
    public static final java.lang.String JAVA_MESSAGE_NOT_ENOUGH_SPACE = "There is not enough space on the disk";
    /**
     * Pattern logged for a failed segment whose processed length is not positive. {0} receives the
     * URL at the segment's active index and {1} the processed length, so on this path {1} is 0 or
     * below. The embedded line breaks make the logged entry span several lines.
     */
    public static final java.lang.String URL_CONNECTION_FAILED = "Connection to  URL: {0} failed \n Possible reasons:\n 1. Server is down\n 2. URL is incorrect with regard to proxy configurations\n 3. Client doesn't see server (DNS name not configured) ";
    /**
     * Chunking flag passed to the zip streams by the instance methods that build them. It starts
     * true in the no-argument constructor and changes only through setIsChunkingAllowed. The
     * static two-argument builders and streamOut with an offset ignore it and always pass true.
     */
    private boolean m_isChunkingAllowed;

    // Static join point descriptors handed to the tracing aspect
    private static final JoinPoint.StaticPart tracePoint0;
    private static final JoinPoint.StaticPart tracePoint1;
    private static final JoinPoint.StaticPart tracePoint2;
    private static final JoinPoint.StaticPart tracePoint3;
    private static final JoinPoint.StaticPart tracePoint4;
    private static final JoinPoint.StaticPart tracePoint5;
    private static final JoinPoint.StaticPart tracePoint6;
    private static final JoinPoint.StaticPart tracePoint7;
    private static final JoinPoint.StaticPart tracePoint8;
    private static final JoinPoint.StaticPart tracePoint9;
    private static final JoinPoint.StaticPart tracePoint10;
    private static final JoinPoint.StaticPart tracePoint11;
    private static final JoinPoint.StaticPart tracePoint12;
    private static final JoinPoint.StaticPart tracePoint13;
    private static final JoinPoint.StaticPart tracePoint14;
    private static final JoinPoint.StaticPart tracePoint15;
    private static final JoinPoint.StaticPart tracePoint16;
    private static final JoinPoint.StaticPart tracePoint17;
    private static final JoinPoint.StaticPart tracePoint18;
    private static final JoinPoint.StaticPart tracePoint19;
    private static final JoinPoint.StaticPart tracePoint20;
    private static final JoinPoint.StaticPart tracePoint21;
    private static final JoinPoint.StaticPart tracePoint22;
    private static final JoinPoint.StaticPart tracePoint23;
    private static final JoinPoint.StaticPart tracePoint24;
    private static final JoinPoint.StaticPart tracePoint25;
    private static final JoinPoint.StaticPart tracePoint26;
    private static final JoinPoint.StaticPart tracePoint27;
    private static final JoinPoint.StaticPart tracePoint28;
    private static final JoinPoint.StaticPart tracePoint29;
    private static final JoinPoint.StaticPart tracePoint30;
    private static final JoinPoint.StaticPart tracePoint31;
    private static final JoinPoint.StaticPart tracePoint32;
    private static final JoinPoint.StaticPart tracePoint33;
    private static final JoinPoint.StaticPart tracePoint34;
    private static final JoinPoint.StaticPart tracePoint35;
    private static final JoinPoint.StaticPart tracePoint36;
    private static final JoinPoint.StaticPart tracePoint37;
    private static final JoinPoint.StaticPart tracePoint38;
    private static final JoinPoint.StaticPart tracePoint39;
    private static final JoinPoint.StaticPart tracePoint40;
    private static final JoinPoint.StaticPart tracePoint41;
    private static final JoinPoint.StaticPart tracePoint42;
    private static final JoinPoint.StaticPart tracePoint43;
    private static final JoinPoint.StaticPart tracePoint44;
    private static final JoinPoint.StaticPart tracePoint45;
    private static final JoinPoint.StaticPart tracePoint46;
    private static final JoinPoint.StaticPart tracePoint47;
    private static final JoinPoint.StaticPart tracePoint48;
    private static final JoinPoint.StaticPart tracePoint49;
    private static final JoinPoint.StaticPart tracePoint50;
    private static final JoinPoint.StaticPart tracePoint51;
    private static final JoinPoint.StaticPart tracePoint52;
    private static final JoinPoint.StaticPart tracePoint53;
    private static final JoinPoint.StaticPart tracePoint54;
    private static final JoinPoint.StaticPart tracePoint55;
    private static final JoinPoint.StaticPart tracePoint56;
    private static final JoinPoint.StaticPart tracePoint57;
    private static final JoinPoint.StaticPart tracePoint58;
    private static final JoinPoint.StaticPart tracePoint59;
    private static final JoinPoint.StaticPart tracePoint60;
    private static final JoinPoint.StaticPart tracePoint61;
    private static final JoinPoint.StaticPart tracePoint62;
    private static final JoinPoint.StaticPart tracePoint63;
    private static final JoinPoint.StaticPart tracePoint64;
    private static final JoinPoint.StaticPart tracePoint65;
    private static final JoinPoint.StaticPart tracePoint66;
    private static final JoinPoint.StaticPart tracePoint67;
    private static final JoinPoint.StaticPart tracePoint68;
    private static final JoinPoint.StaticPart tracePoint69;
    private static final JoinPoint.StaticPart tracePoint70;
    private static final JoinPoint.StaticPart tracePoint71;
    private static final JoinPoint.StaticPart tracePoint72;
    private static final JoinPoint.StaticPart tracePoint73;
    private static final JoinPoint.StaticPart tracePoint74;
    private static final JoinPoint.StaticPart tracePoint75;
    private static final JoinPoint.StaticPart tracePoint76;
    private static final JoinPoint.StaticPart tracePoint77;
    private static final JoinPoint.StaticPart tracePoint78;
    private static final JoinPoint.StaticPart tracePoint79;
    private static final JoinPoint.StaticPart tracePoint80;
    private static final JoinPoint.StaticPart tracePoint81;
    private static final JoinPoint.StaticPart tracePoint82;
    private static final JoinPoint.StaticPart tracePoint83;
    private static final JoinPoint.StaticPart tracePoint84;
    private static final JoinPoint.StaticPart tracePoint85;
    private static final JoinPoint.StaticPart tracePoint86;
    private static final JoinPoint.StaticPart tracePoint87;
    private static final JoinPoint.StaticPart tracePoint88;
    private static final JoinPoint.StaticPart tracePoint89;
    private static final JoinPoint.StaticPart tracePoint90;
    private static final JoinPoint.StaticPart tracePoint91;
    private static final JoinPoint.StaticPart tracePoint92;
    private static final JoinPoint.StaticPart tracePoint93;
    private static final JoinPoint.StaticPart tracePoint94;
    private static final JoinPoint.StaticPart tracePoint95;
    private static final JoinPoint.StaticPart tracePoint96;
    private static final JoinPoint.StaticPart tracePoint97;
    private static final JoinPoint.StaticPart tracePoint98;
    private static final JoinPoint.StaticPart tracePoint99;
    private static final JoinPoint.StaticPart tracePoint100;
    private static final JoinPoint.StaticPart tracePoint101;
    private static final JoinPoint.StaticPart tracePoint102;
    private static final JoinPoint.StaticPart tracePoint103;

    static {
        // Builds one static join point descriptor per traced call site, once, when the class is
        // initialised. Each descriptor names the kind of join point (method call or constructor
        // call) and the full signature of the callee. The methods below pass the matching
        // descriptor both to Factory.makeJP and to each advice call.
        try {
            // The factory is bound to this source file and this class, so every static part it
            // creates reports this class as the place where the join point occurs. Class.forName
            // loads the class by its own name here, which succeeds because the class is the one
            // being initialised.
            Factory factory = new Factory("AttachmentProcessor.java",
                    Class.forName("com.seldevia.ucf.common.transport.impl.AttachmentProcessor"));
            // Several descriptors repeat one signature: for example tracePoint0 and tracePoint27
            // both describe the three-argument buildAttachmentOutputStream, and getLength appears
            // many times. Each call site still has its own descriptor, and the code must hand the
            // right one to makeJP and to the advice, or the aspect reports the wrong site.
            tracePoint0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentOutputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.io.OutputStream:boolean:-attachment:out:isChunkingAllowed:--com.seldevia.ucf.common.transport.impl.AttachmentOutputStream-"),
                    30);
            tracePoint1 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCompression-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
                    37);
            tracePoint2 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.PlainAttachmentOutputStream-java.io.OutputStream:-out:--"),
                    38);
            tracePoint3 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCompression-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
                    40);
            tracePoint4 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ZippedAttachmentOutputStream-java.io.OutputStream:boolean:-out:isChunkingAllowed:--"),
                    41);
            tracePoint5 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.ResponseFormatException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    44);
            tracePoint6 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentInputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-attachment:recoverer:isChunkingAllowed:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-"),
                    51);
            tracePoint7 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCompression-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
                    62);
            tracePoint8 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"),
                    64);
            tracePoint9 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"), 64);
            tracePoint10 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.PlainAttachmentInputStream-java.io.InputStream:long:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-in:len:recoverer:--"),
                    64);
            tracePoint11 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCompression-com.seldevia.ucf.common.transport.IAttachment----java.lang.String-"),
                    66);
            tracePoint12 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"),
                    74);
            tracePoint13 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"), 74);
            tracePoint14 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ZippedAttachmentInputStream-java.io.InputStream:long:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-in:len:recoverer:isChunkingAllowed:-java.io.IOException:-"),
                    74);
            tracePoint15 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-askNextConnection-com.seldevia.ucf.common.transport.impl.IStreamRecoverer---java.net.MalformedURLException:com.seldevia.ucf.common.transport.TransportException:-boolean-"),
                    83);
            tracePoint16 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getFaultyUrls-com.seldevia.ucf.common.transport.IAttachment----java.util.List-"),
                    84);
            tracePoint17 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.FaultyUrlException-java.util.List:-urls:--"),
                    84);
            tracePoint18 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    90);
            tracePoint19 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setData-com.seldevia.ucf.common.transport.IAttachment-java.io.InputStream:-arg0:--void-"),
                    93);
            tracePoint20 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-setBufferSize-com.seldevia.ucf.common.util.impl.UCFUtils-java.lang.String:int:-configParam:defaultValue:--int-"),
                    113);
            tracePoint21 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor----boolean-"),
                    119);
            tracePoint22 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-streamOut-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.io.OutputStream:long:boolean:-attachment:out:additionalOffset:isChunkingAllowed:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.notification.InterruptTransmitionException:-void-"),
                    119);
            tracePoint23 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-streamOut-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.io.OutputStream:long:boolean:-attachment:out:additionalOffset:isChunkingAllowed:-java.io.IOException:com.seldevia.ucf.common.transport.TransportException:com.seldevia.ucf.common.notification.InterruptTransmitionException:-void-"),
                    129);
            tracePoint24 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-skipOffset-com.seldevia.ucf.common.transport.IAttachment-long:-arg0:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-void-"),
                    140);
            tracePoint25 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-isUsable-com.seldevia.ucf.common.transport.IAttachment----boolean-"),
                    142);
            tracePoint26 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    143);
            tracePoint27 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentOutputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.io.OutputStream:boolean:-attachment:out:isChunkingAllowed:--com.seldevia.ucf.common.transport.impl.AttachmentOutputStream-"),
                    146);
            tracePoint28 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"),
                    150);
            tracePoint29 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    152);
            tracePoint30 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-write-com.seldevia.ucf.common.transport.impl.AttachmentOutputStream-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-void-"),
                    159);
            tracePoint31 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-reset-com.seldevia.ucf.common.transport.IAttachment----void-"), 163);
            tracePoint32 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    168);
            tracePoint33 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.common.notification.impl.INotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    174);
            tracePoint34 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-addCurSize-com.seldevia.ucf.common.notification.IProgressNotificationCommand-long:-arg0:--void-"),
                    174);
            tracePoint35 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.common.notification.impl.INotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    176);
            tracePoint36 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getStatus-com.seldevia.ucf.common.notification.IProgressNotificationCommand----int-"),
                    176);
            tracePoint37 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.notification.InterruptTransmitionException----"),
                    177);
            tracePoint38 = factory.makeSJP("method-call",
                    factory.makeMethodSig("401-finish-com.seldevia.ucf.common.transport.impl.AttachmentOutputStream---java.io.IOException:-void-"),
                    181);
            tracePoint39 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getData-com.seldevia.ucf.common.transport.IAttachment---com.seldevia.ucf.common.transport.TransportException:-java.io.InputStream-"),
                    182);
            tracePoint40 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor----boolean-"),
                    196);
            tracePoint41 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentInputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-attachment:recoverer:isChunkingAllowed:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-"),
                    196);
            tracePoint42 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    201);
            tracePoint43 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-read-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-int-"),
                    212);
            tracePoint44 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.common.notification.impl.INotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    214);
            tracePoint45 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-addCurSize-com.seldevia.ucf.common.notification.IProgressNotificationCommand-long:-arg0:--void-"),
                    214);
            tracePoint46 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-read-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-int-"),
                    219);
            tracePoint47 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.common.notification.impl.INotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    225);
            tracePoint48 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-addCurSize-com.seldevia.ucf.common.notification.IProgressNotificationCommand-long:-arg0:--void-"),
                    225);
            tracePoint49 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-supportsRecoverAttachment-com.seldevia.ucf.common.transport.impl.IStreamRecoverer----boolean-"),
                    242);
            tracePoint50 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setOffset-com.seldevia.ucf.common.transport.impl.IStreamRecoverer-long:-arg0:--void-"),
                    247);
            tracePoint51 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-askRecovery-com.seldevia.ucf.common.transport.impl.IStreamRecoverer---java.io.IOException:-void-"),
                    248);
            tracePoint52 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IStreamRecoverer---com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-java.io.InputStream-"),
                    249);
            tracePoint53 = factory.makeSJP("method-call",
                    factory.makeMethodSig("401-rebuild-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-java.io.InputStream:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-arg0:arg1:-java.io.IOException:-java.io.InputStream-"),
                    249);
            tracePoint54 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setData-com.seldevia.ucf.common.transport.IAttachment-java.io.InputStream:-arg0:--void-"),
                    249);
            tracePoint55 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-read-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-int-"),
                    260);
            tracePoint56 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-supportsRecoverAttachment-com.seldevia.ucf.common.transport.impl.IStreamRecoverer----boolean-"),
                    270);
            tracePoint57 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setOffset-com.seldevia.ucf.common.transport.impl.IStreamRecoverer-long:-arg0:--void-"),
                    275);
            tracePoint58 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-askRecovery-com.seldevia.ucf.common.transport.impl.IStreamRecoverer---java.io.IOException:-void-"),
                    276);
            tracePoint59 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getInputStream-com.seldevia.ucf.common.transport.impl.IStreamRecoverer---com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-java.io.InputStream-"),
                    277);
            tracePoint60 = factory.makeSJP("method-call",
                    factory.makeMethodSig("401-rebuild-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-java.io.InputStream:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-arg0:arg1:-java.io.IOException:-java.io.InputStream-"),
                    277);
            tracePoint61 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setData-com.seldevia.ucf.common.transport.IAttachment-java.io.InputStream:-arg0:--void-"),
                    277);
            tracePoint62 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportFileOutputException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    288);
            tracePoint63 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportFileOutputException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    293);
            tracePoint64 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    295);
            tracePoint65 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    303);
            tracePoint66 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    321);
            tracePoint67 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.parallel.impl.ProviderStreamBuilder-java.lang.String:long:-filename:filelength:--"),
                    321);
            tracePoint68 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProgressNotificationType-com.seldevia.ucf.common.notification.impl.INotificationSink----com.seldevia.ucf.common.notification.IProgressNotificationCommand-"),
                    322);
            tracePoint69 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.parallel.impl.ParallelFileDownloadProcessor-com.seldevia.ucf.common.transport.IRemoteAttachment:com.seldevia.ucf.common.transport.parallel.IParallelStreamFactory:com.seldevia.ucf.common.transport.parallel.IProviderStreamBuilder:com.seldevia.ucf.common.logging.ILogger:com.seldevia.ucf.common.notification.IProgressNotificationCommand:-attachment:streamFactory:builder:logger:notification:--"),
                    322);
            tracePoint70 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-process-com.seldevia.ucf.common.transport.parallel.impl.ParallelFileDownloadProcessor---com.seldevia.ucf.common.transport.TransportStreamException:-java.util.List-"),
                    327);
            tracePoint71 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-analyzeFailureAndThrowRelevantException-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-java.util.List:com.seldevia.ucf.common.transport.IRemoteAttachment:com.seldevia.ucf.common.logging.ILogger:-failedList:attachment:logger:-com.seldevia.ucf.common.transport.TransportException:-void-"),
                    330);
            tracePoint72 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getCauseOfFailure-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----java.lang.Throwable-"),
                    342);
            tracePoint73 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-processIOException-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.logging.ILogger:java.lang.Throwable:-logger:causeOfFailure:-com.seldevia.ucf.common.transport.TransportFileOutputException:-void-"),
                    344);
            tracePoint74 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-processSegmentRelatedExceptions-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IRemoteAttachment:com.seldevia.ucf.common.logging.ILogger:boolean:com.seldevia.ucf.common.transport.parallel.IDownloadSegment:-attachment:logger:isInitialFailure:segment:-com.seldevia.ucf.common.transport.TransportStreamException:-boolean-"),
                    346);
            tracePoint75 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    351);
            tracePoint76 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"),
                    351);
            tracePoint77 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProcessedLength-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----long-"),
                    360);
            tracePoint78 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProcessedLength-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----long-"),
                    363);
            tracePoint79 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getUrls-com.seldevia.ucf.common.transport.IRemoteAttachment----java.util.List-"),
                    364);
            tracePoint80 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getActiveUrlIndex-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----int-"),
                    364);
            tracePoint81 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProcessedLength-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----long-"),
                    364);
            tracePoint82 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getUrls-com.seldevia.ucf.common.transport.IRemoteAttachment----java.util.List-"),
                    370);
            tracePoint83 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getActiveUrlIndex-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----int-"),
                    370);
            tracePoint84 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getProcessedLength-com.seldevia.ucf.common.transport.parallel.IDownloadSegment----long-"),
                    370);
            tracePoint85 = factory.makeSJP("method-call",
                    factory.makeMethodSig("2-shouldThrowUnavailableDiskSpaceError-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-java.lang.Throwable:-causeOfFailure:--boolean-"),
                    381);
            tracePoint86 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportFileOutputException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    388);
            tracePoint87 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsFile-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:java.lang.String:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-attachment:fileName:recoverer:-com.seldevia.ucf.common.transport.TransportException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    402);
            tracePoint88 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor----boolean-"),
                    407);
            tracePoint89 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentInputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-attachment:recoverer:isChunkingAllowed:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-"),
                    407);
            tracePoint90 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-processAsStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:-attachment:recoverer:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.IAttachment-"),
                    414);
            tracePoint91 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor----boolean-"),
                    422);
            tracePoint92 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentInputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-attachment:recoverer:isChunkingAllowed:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-"),
                    422);
            tracePoint93 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    423);
            tracePoint94 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException----"),
                    424);
            tracePoint95 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    426);
            tracePoint96 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    430);
            tracePoint97 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-read-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-[B:int:int:-arg0:arg1:arg2:-java.io.IOException:-int-"),
                    432);
            tracePoint98 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-setData-com.seldevia.ucf.common.transport.IAttachment-java.io.InputStream:-arg0:--void-"),
                    436);
            tracePoint99 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-isChunkingAllowed-com.seldevia.ucf.common.transport.impl.AttachmentProcessor----boolean-"),
                    438);
            tracePoint100 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-buildAttachmentInputStream-com.seldevia.ucf.common.transport.impl.AttachmentProcessor-com.seldevia.ucf.common.transport.IAttachment:com.seldevia.ucf.common.transport.impl.IStreamRecoverer:boolean:-attachment:recoverer:isChunkingAllowed:-com.seldevia.ucf.common.transport.TransportException:java.io.IOException:-com.seldevia.ucf.common.transport.impl.AttachmentInputStream-"),
                    438);
            tracePoint101 = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"),
                    443);
            tracePoint102 = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getCompressionHint-com.seldevia.ucf.common.transport.spi.BaseAttachment----boolean-"),
                    454);
            tracePoint103 = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-getLength-com.seldevia.ucf.common.transport.IAttachment----long-"),
                    454);
        } catch (java.lang.Throwable t) {
            // Any failure while building the descriptors leaves the initializer through rethrow
            // unchanged, checked or not. The JVM then reports it as a failed class initialization,
            // and the class cannot be used after that.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrow(java.lang.Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and has no effect at run time, so the
        // original throwable is thrown as is while the compiler treats it as unchecked. The method
        // never returns; the RuntimeException return type only allows callers to write throw
        // rethrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }
	
    /**
     * Static shortcut that fixes chunking to true and forwards to the three-argument builder. The
     * join point records the forwarded arguments, boolean included, so the aspect sees the flag
     * that was really used. The result and any exception come straight from the three-argument
     * form.
     */
    public static com.seldevia.ucf.common.transport.impl.AttachmentOutputStream buildAttachmentOutputStream(com.seldevia.ucf.common.transport.IAttachment attachment, java.io.OutputStream out)
    {
    	
   	 boolean isChunkingAllowed = true;
        
        // makeJP takes the static descriptor, the executing object (null in static code), the
        // target (null for a static call) and the argument values, with primitives boxed through
        // Conversions. The same jp object goes to before, after-returning and after-throwing, so
        // the aspect can pair the notices for one call.
        JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint0,null,null, new Object[]{attachment, out, Conversions.booleanObject(isChunkingAllowed)});		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint0,jp);
			com.seldevia.ucf.common.transport.impl.AttachmentOutputStream returnObj= buildAttachmentOutputStream(attachment, out, isChunkingAllowed);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint0,jp);		
			return returnObj;
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint0,jp);
			// Rethrowing the caught Throwable compiles without a throws clause because the
			// language's precise rethrow narrows t to what the try block can throw, here only
			// unchecked exceptions. The aspect is told about the failure first, then the exception
			// continues unchanged to the caller.
			throw t;
		}	
        
    }

    /**
     * Chooses the encoder from the attachment's compression tag. NONE gives a
     * PlainAttachmentOutputStream over out, ZIP gives a ZippedAttachmentOutputStream with the
     * given chunking flag, and any other tag raises ResponseFormatException. The tag is fetched
     * once for the NONE test and again for the ZIP test, each fetch traced separately.
     */
    public static com.seldevia.ucf.common.transport.impl.AttachmentOutputStream buildAttachmentOutputStream(com.seldevia.ucf.common.transport.IAttachment attachment, java.io.OutputStream out, boolean isChunkingAllowed)
    {		
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint1,null,attachment);		 
		java.lang.String compression=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint1,jp);
			compression =  attachment.getCompression();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(compression,tracePoint1,jp);
		}catch(java.lang.Throwable t)
		{Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint1,jp);
			throw t;
		}
       
        // A null tag fails here with a NullPointerException from equals before any stream is
        // built. The comparison is exact and case-sensitive, so a tag of none or zip in lower case
        // reaches the error branch.
        if(compression.equals("NONE")){        		
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint2,null,null,out);		 
			com.seldevia.ucf.common.transport.impl.AttachmentOutputStream returnObj=null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint2,jp);		
				returnObj= new PlainAttachmentOutputStream(out);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint2,jp);		
				return returnObj;
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint2,jp);
				throw t;
			}
            
    	}
        else
        { 
        	// Second, separately traced fetch of the tag for the ZIP test. With a tag of ZIP the
        	// first test fails and this call's answer decides the branch.
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint3,null,attachment);		 
    		java.lang.String returnString=null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint3,jp);		  		
    			returnString = attachment.getCompression();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnString,tracePoint3,jp);  			
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint3,jp);
    			throw t;
    		}
    		
        	if (returnString.equals("ZIP"))
        	{ 
        		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint4,null,null,out, Conversions.booleanObject(isChunkingAllowed));		 
    			com.seldevia.ucf.common.transport.impl.AttachmentOutputStream returnObj=null;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint4,jp);
    				returnObj=  new ZippedAttachmentOutputStream(out, isChunkingAllowed);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint4,jp); 			
    				return returnObj;
    			}catch(java.lang.Throwable t)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint4,jp);
    				throw t;
    			}
        	}else{      
	        	// For a tag such as GZIP, the exception is constructed inside the traced block but
	        	// thrown after it. The aspect therefore records a normal constructor return, and
	        	// the throw itself produces no advice call.
	        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint5,null,null, "UCF_E_UNKNOWN_COMPRESSION_FORMAT", null);		 
				com.seldevia.ucf.common.transport.ResponseFormatException response =null;
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint5,jp);
					response= new ResponseFormatException("UCF_E_UNKNOWN_COMPRESSION_FORMAT", (java.lang.Object[]) null);
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint5,jp);
				}catch(java.lang.Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint5,jp);
					throw t;
				}
	        	throw response;        	
	        }
        	}
    }

    /**
     * Static shortcut for the input side that always enables chunking for the zip decoder.
     * Instance methods of this class call the three-argument form instead and pass the instance
     * flag. The attachment's data is replaced as a side effect, exactly as in the three-argument
     * form.
     */
    public static com.seldevia.ucf.common.transport.impl.AttachmentInputStream buildAttachmentInputStream(com.seldevia.ucf.common.transport.IAttachment attachment, com.seldevia.ucf.common.transport.impl.IStreamRecoverer recoverer)
        throws java.io.IOException, com.seldevia.ucf.common.transport.TransportException
    {    	
    	
    	 boolean isChunkingAllowed = true;
         
         JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint6,null,null, new Object[]{attachment, recoverer, Conversions.booleanObject(isChunkingAllowed)});		 
 		try
 		{
 			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint6,jp);
 			// The recoverer is forwarded as given, null included. In the ZIP branch it is
 			// dereferenced only when building the zip decoder throws an IOException.
 			com.seldevia.ucf.common.transport.impl.AttachmentInputStream returnObj= buildAttachmentInputStream(attachment, recoverer, isChunkingAllowed);
 			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint6,jp); 	
 			return returnObj;
 		}catch(java.lang.Throwable t)
 		{
 			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint6,jp);
 			throw t;
 		}
        
    }

    /**
     * Wraps the attachment's current data in a decoder matching its compression tag and installs
     * that decoder as the attachment's data, so a later getData returns the decoding stream. The
     * decoder is also returned. Only NONE and ZIP are accepted; any other tag raises
     * RequestFormatException, the input-side counterpart of the output builder's
     * ResponseFormatException.
     */
    public static com.seldevia.ucf.common.transport.impl.AttachmentInputStream buildAttachmentInputStream(com.seldevia.ucf.common.transport.IAttachment attachment, com.seldevia.ucf.common.transport.impl.IStreamRecoverer recoverer, boolean isChunkingAllowed)
        throws com.seldevia.ucf.common.transport.TransportException, java.io.IOException
    {
 
    	// As in the output builder, the tag is read here for the NONE test and again inside the
    	// else branch for the ZIP test; a null tag stops the method with a NullPointerException at
    	// the comparison below.
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint7,null,attachment);		 
		java.lang.String compression=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint7,jp); 		
			compression =   attachment.getCompression();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(compression,tracePoint7,jp);  		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint7,jp);
			throw t; 		
		}  	       
        com.seldevia.ucf.common.transport.impl.AttachmentInputStream in = null;
        
        // Plain branch: one attempt, no retry. A TransportException from getData, or any unchecked
        // failure, leaves the method directly, and the attachment's data is left unchanged because
        // setData is not reached.
        if(compression.equals("NONE"))
        {
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint8,null,attachment);		 
    		java.io.InputStream inputIS=null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint8,jp);
    			// The raw data stream comes from the attachment before the length is read; the
    			// decoder wraps this exact stream object.
    			inputIS =   attachment.getData();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputIS,tracePoint8,jp);    			
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint8,jp);
    			throw t;
    		}
    		
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint9,null,attachment);		 
			long lenL=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint9,jp);
				// The declared length is passed to the decoder with the stream, so the decoder
				// knows how many bytes the attachment is meant to contain.
				lenL =  attachment.getLength();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lenL),tracePoint9,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint9,jp);
				throw t;
			}
			
			
			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint10,null,null, new Object[]{inputIS, Conversions.longObject(lenL), recoverer});		 
			com.seldevia.ucf.common.transport.impl.PlainAttachmentInputStream returnObj=null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint10,jp);
				// The recoverer may be null here; the plain decoder receives it as given.
				returnObj = new PlainAttachmentInputStream(inputIS, lenL, recoverer);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint10,jp);
				in=returnObj;
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint10,jp);
				throw t;
			}
			
        } else
        {     
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint11,null,attachment);		 
    		java.lang.String returnString=null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint11,jp);  		
    			returnString=   attachment.getCompression();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnString,tracePoint11,jp); 			
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint11,jp);
    			throw t;
    		}    		
        	// ZIP branch, which alone retries. Each attempt fetches the data and length again, so
        	// a retry works on whatever getData returns after the recoverer switched connection.
        	if (returnString.equals("ZIP"))
        	{ 

                // tryAgain is cleared only after the zip decoder has been built. Until then each
                // IOException from the attempt either restarts the loop or ends it with a
                // FaultyUrlException; the loop has no count of its own and stops only on success,
                // on false from askNextConnection, or on another exception.
                boolean tryAgain = true;
                while(tryAgain){
                    try{ 
                    	
                    	// Only IOException is caught around this attempt. getData declares
                    	// TransportException and getLength declares nothing, so their failures
                    	// leave the loop and the method at once instead of triggering a connection
                    	// switch.
                    	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint12,null,attachment);		 
                		java.io.InputStream inputIS=null;
                		try
                		{
                			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint12,jp);		  		
                			inputIS = attachment.getData();
                			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputIS,tracePoint12,jp);  			
                		}catch(java.lang.Throwable t)
                		{
                			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint12,jp);
                			throw t;
                		}
                		
                		
                		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint13,null,attachment);		 
            			long lenL=0;
            			try
            			{
            				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint13,jp);	
            				lenL =  attachment.getLength();
            				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lenL),tracePoint13,jp);
            			}catch(java.lang.Throwable t)
            			{
            				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint13,jp);
            				throw t;
            			}			
            			
            			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint14,null,null, new Object[]{inputIS, Conversions.longObject(lenL), recoverer, Conversions.booleanObject(isChunkingAllowed)});
            			com.seldevia.ucf.common.transport.impl.ZippedAttachmentInputStream returnObj=null;		         
            			try
            			{
            				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint14,jp); 
            				// The zip decoder's constructor is declared to throw IOException,
            				// which is the failure the catch below turns into a request for the
            				// next connection.
            				returnObj = new ZippedAttachmentInputStream(inputIS, lenL, recoverer, isChunkingAllowed);
            				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint14,jp); 
            				in=returnObj; 
                            tryAgain = false;                		
                    			
            			}catch(java.lang.Throwable t)
            			{
            				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint14,jp);
            				throw t;
            			}

                    }    
                    catch(java.io.IOException ioe) 
                    { 
                    	// askNextConnection decides the retry: true restarts the loop, false ends
                    	// it. The recoverer is dereferenced here, so the ZIP branch needs a
                    	// non-null recoverer whenever building the decoder can fail. Its
                    	// MalformedURLException or TransportException leave the method unchanged.
                    	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint15,null,recoverer);		 
            			boolean returnVal=false;
            			try
            			{
            				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint15,jp);
	                		returnVal = recoverer.askNextConnection();
	            			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(returnVal),tracePoint15,jp);
            			}catch(java.lang.Throwable t)
            			{
            				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint15,jp);
            				throw t;
            			}

	                	// The caught IOException is not attached to the FaultyUrlException; only
	                	// the list returned by getFaultyUrls travels with it. Callers of
	                	// processAsFile receive this exception unwrapped.
	                	if(!returnVal)
	                	{	
	                		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint16,null,attachment);		 
	                		java.util.List	faultyUrls=null;
	                		try
	                		{
	    	            		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint16,jp);	
	    	            		faultyUrls =  attachment.getFaultyUrls();
	    	            		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(faultyUrls,tracePoint16,jp);
	    	            	}catch(java.lang.Throwable t)
	    	            	{
	    	            		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint16,jp);
	    	            		throw t;
	    	            	}	  
		                			
	    	            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint17,null,null, faultyUrls);
		                	com.seldevia.ucf.common.transport.impl.FaultyUrlException response =null;
		                	try
		                	{
		                		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint17,jp);
		                		response= new FaultyUrlException(faultyUrls);
		                		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint17,jp);
		                	}catch(java.lang.Throwable t)
		                	{
		                		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint17,jp);
		                		throw t;
		                	}
		                	throw response;
	                				
	                	}
                    }
                }    
            
        }else{	
        	
        	// Unknown tag on the input side, for example GZIP. As in the output builder, the
        	// exception is created inside the traced block and thrown after it, so no advice sees
        	// the throw.
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint18,null,null, "UCF_E_UNKNOWN_COMPRESSION_FORMAT", null);		 
			com.seldevia.ucf.common.transport.RequestFormatException response =null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint18,jp);
				response= new RequestFormatException("UCF_E_UNKNOWN_COMPRESSION_FORMAT", (java.lang.Object[]) null);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint18,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint18,jp);
				throw t;
			}
			throw response;
	        	
	        }
        	}	        
       
        
        // Reached only from the two successful branches. From here on the attachment's data is the
        // decoder, which wraps the stream getData returned just before; processAsStream relies on
        // this side effect, since it discards the returned stream.
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint19,null,attachment, in);		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint19,jp); 		
			attachment.setData(in);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint19,jp); 		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint19,jp);
			throw t;
		}   
		
	    return in;
        
    }
    
	    /**
	     * Runs the no-argument constructor first, so the shared buffer size is reloaded from
	     * configuration and chunking is set to true. The sink and threshold are stored only after
	     * that, which is why they are not overwritten by the null sink the other constructor sets.
	     */
	    public AttachmentProcessor(com.seldevia.ucf.common.notification.impl.INotificationSink sink, long minCompressionSize) {
			this();
		    m_sink = sink;
		    m_minCompressionSize = minCompressionSize;
		}
	    
		/**
		 * Leaves the sink null through the no-argument constructor, so no progress is reported
		 * until setSink is called. The parallel processAsFile cannot be used on such an instance
		 * before setSink, because it dereferences the sink.
		 */
		public AttachmentProcessor(long minCompressionSize) {
			this();
			m_minCompressionSize = minCompressionSize;
		}


    
        /**
         * Every constructor passes through here, so each construction resets chunking to true,
         * clears the sink and rewrites the static buffer size shared by all instances.
         */
        public AttachmentProcessor() {
        m_isChunkingAllowed = true;
        m_sink = null;
        
        
        JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint20,this,null, "ucf.file.buffer.size", Conversions.intObject(DEFAULT_BUFFER_SIZE));		 
		int returnObj=DEFAULT_BUFFER_SIZE;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint20,jp);
			// UCFUtils.setBufferSize is passed the setting name and DEFAULT_BUFFER_SIZE, and its
			// result becomes the buffer size. If it throws, construction fails after the aspect is
			// told, and BUFFER_SIZE keeps its previous value.
			returnObj = com.seldevia.ucf.common.util.impl.UCFUtils.setBufferSize("ucf.file.buffer.size", DEFAULT_BUFFER_SIZE);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(returnObj),tracePoint20,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint20,jp);
			throw t;
		}	
		// The write is static: instances built earlier start using the new size on their next
		// streamOut or processAsFile call.
		BUFFER_SIZE=returnObj;
    }

    /**
     * Uploads the whole attachment from its start, using this instance's chunking flag for a zip
     * encoder.
     */
    public void streamOut(com.seldevia.ucf.common.transport.IAttachment attachment, java.io.OutputStream out) throws java.io.IOException, com.seldevia.ucf.common.transport.TransportException, com.seldevia.ucf.common.notification.InterruptTransmitionException
    {
        
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint21,this,this);		 
		boolean isChunkingAllowedBool=true;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint21,jp);
			isChunkingAllowedBool = isChunkingAllowed();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isChunkingAllowedBool),tracePoint21,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint21,jp);
			throw t;
		}	
		   	
        
        // An offset of 0 is passed, so skipOffset in the private streamOut is asked to skip
        // nothing.
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint22,this,this, new Object[]{attachment, out, Conversions.longObject(0), Conversions.booleanObject(isChunkingAllowedBool)});		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint22,jp);
			streamOut(attachment, out, 0L, isChunkingAllowedBool);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint22,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint22,jp);
			throw t;
		}	
    }

    /**
     * Uploads starting additionalOffset bytes into the attachment. Chunking is always true on this
     * path, whatever setIsChunkingAllowed set.
     */
    public void streamOut(com.seldevia.ucf.common.transport.IAttachment attachment, java.io.OutputStream out, long additionalOffset) throws java.io.IOException, com.seldevia.ucf.common.transport.TransportException, com.seldevia.ucf.common.notification.InterruptTransmitionException
    {
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint23,this,this, new Object[]{attachment, out, Conversions.longObject(additionalOffset), Conversions.booleanObject(true)});		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint23,jp);
			streamOut(attachment, out, additionalOffset, true);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint23,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint23,jp);
			throw t;
		}		
    }

    /**
     * Skips the offset, refuses an attachment that reports itself unusable, and copies getLength
     * source bytes from the attachment's data into an encoder over out, reporting each chunk to
     * the sink, which may abort the upload. getLength is read again on every round, so the copy
     * follows the length the attachment reports at that moment. On success the encoder is finished
     * and the attachment's data stream is closed.
     */
    private void streamOut(com.seldevia.ucf.common.transport.IAttachment attachment, java.io.OutputStream out, long additionalOffset, boolean isChunkingAllowed)
        throws java.io.IOException, com.seldevia.ucf.common.transport.TransportException, com.seldevia.ucf.common.notification.InterruptTransmitionException
    {
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint24,this,attachment, Conversions.longObject(additionalOffset));		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint24,jp);
			// The offset is skipped before isUsable is asked, so the usability check runs on the
			// attachment after the skip. A TransportException or IOException from skipOffset ends
			// the upload before anything is written.
			attachment.skipOffset(additionalOffset);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint24,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint24,jp);
			throw t;
		}	
       
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint25,this,attachment);		 
		boolean isUsableBool=false;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint25,jp);
			isUsableBool = attachment.isUsable();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isUsableBool),tracePoint25,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint25,jp);
			throw t;
		}	
		
        // An unusable attachment stops the upload before any encoder is built and before any byte
        // reaches out. The message goes in as the argument for the {0} pattern.
        if(!isUsableBool)
        {
            jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint26,this,null, "{0}", new String[] {
                "Attachment stream is in offset state and can't be used for transfer"
            });
            com.seldevia.ucf.common.transport.TransportException response =null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint26,jp);
				response= new TransportException("{0}", new String[] {
	                    "Attachment stream is in offset state and can't be used for transfer"
	                });
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint26,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint26,jp);
				throw t;
			}
			throw response;
           
        }
        
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint27,this,null, new Object[]{attachment, out, Conversions.booleanObject(isChunkingAllowed)});		 
		com.seldevia.ucf.common.transport.impl.AttachmentOutputStream aout = null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint27,jp);
			// The encoder is chosen from the attachment's compression tag, so an unknown tag
			// raises ResponseFormatException here, still before any byte is written to out.
			aout= buildAttachmentOutputStream(attachment, out, isChunkingAllowed);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(aout,tracePoint27,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint27,jp);
			throw t;
		}			
                        
        // Allocated once per call at the current shared BUFFER_SIZE and reused for every round.
        // bytesRead counts source bytes taken from the attachment, not encoded bytes written to
        // out.
        byte buffer[] = new byte[BUFFER_SIZE];
        long bytesRead = 0L;
        
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint28,this,attachment);		 
		java.io.InputStream dataIS=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint28,jp);
			// The data stream is fetched once for the copy loop; if the attachment hands out a
			// different stream later, the loop keeps reading from this one.
			dataIS = attachment.getData();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(dataIS,tracePoint28,jp);    			
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint28,jp);
			throw t;
		}
		
        while(true) 
        {
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint29,this,attachment);		 
    		long  lengthL=0L;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint29,jp);
    			lengthL = attachment.getLength();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lengthL),tracePoint29,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint29,jp);
    			throw t;
    		}
    		// Worked example: a length of 100000 with a 32768 buffer asks for 32768, 32768, 32768
    		// and then 1696 bytes; after the fourth read bytesRead is 100000 and this check ends
    		// the loop. A length of 0 ends it before any read, and the encoder is then finished
    		// with nothing written.
    		if(bytesRead >= lengthL)
    		{
    			break;
    		}

           	// A read of 0 bytes is neither written nor treated as an end. The loop simply asks
           	// again.
           	// No more than the length: a range of a file stops there, not at the file's end.
           	int readCnt = dataIS.read(buffer, 0, (int) Math.min(buffer.length, lengthL - bytesRead));
            // A read failure is not caught in this method and propagates without resetting the
            // attachment; only a failed write below triggers reset.
            if(readCnt > 0)
            {
	            try
	            {
	            	// Only the encoder write is guarded: on its IOException the attachment is
	            	// reset and the same exception is then rethrown to the caller. The reset
	            	// happens before the rethrow, so the caller receives the exception with the
	            	// attachment already reset.
	            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint30,this,aout, new Object[]{buffer, Conversions.intObject(0), Conversions.intObject(readCnt)});		  	
	    			try
	    			{
	    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint30,jp);
	    				aout.write(buffer, 0, readCnt);
	    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint30,jp);		
	    			}catch(java.lang.Throwable t)
	    			{
	    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint30,jp);
	    				throw t;
	    			}
	            }
	            catch(IOException e)
	            {
	    			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint31,this,attachment);		 
	    			try
	    			{
	    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint31,jp);
	    				attachment.reset();
	    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint31,jp);		
	    			}catch(java.lang.Throwable t)
	    			{
	    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint31,jp);
	    				throw t;
	    			}
	    			throw e;
	            }
            }
            else if(readCnt < 0)
            {
            	// A -1 before the declared length is reached means the source ended early. It
            	// becomes UCF_E_UNEXPECTED_STREAM_END, so a short source never produces a silently
            	// truncated upload.
            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint32,this,null, "UCF_E_UNEXPECTED_STREAM_END", null);		 
            	com.seldevia.ucf.common.transport.TransportStreamException response =null;
            	try
            	{
            		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint32,jp);
            		response= new TransportStreamException("UCF_E_UNEXPECTED_STREAM_END", (java.lang.Object[]) null);
            		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint32,jp);
            	}catch(java.lang.Throwable t)
            	{
            		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint32,jp);
            		throw t;
            	}
            	throw response;
            }

	        // An empty read adds 0 here and the loop asks again; only positive counts move
	        // bytesRead toward the length.
	        bytesRead += readCnt;
	    		
	        // Progress is reported once per read: the chunk size is added to the sink's progress
	        // command, and the command is fetched again to read its status. An empty read still
	        // passes through here and adds 0.
	        if(m_sink != null)
	        {
	        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint33,this,m_sink);		 
	        	com.seldevia.ucf.common.notification.IProgressNotificationCommand status=null; 
	        	try
	        	{
	        		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint33,jp);
	        		status = m_sink.getProgressNotificationType();
	        		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status,tracePoint33,jp);
	        	}catch(java.lang.Throwable t)
	        	{
	        		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint33,jp);
	        		throw t;
	        	}       				

	        	// The int count is widened to long because addCurSize takes a long.
	        	long progressReadCntL = readCnt;
	        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint34,this,status, Conversions.longObject(progressReadCntL));		 
	        	try
	        	{
	        		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint34,jp);
	        		status.addCurSize(progressReadCntL);
	        		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint34,jp);		
	        	}catch(java.lang.Throwable t)
	        	{
	        		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint34,jp);
	        		throw t;
	        	}
	                    
	        	// The command is fetched a second time rather than reusing status, so the status
	        	// check reads whatever command the sink returns now.
	        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint35,this,m_sink);		 
	        	status=null;
	        	try
	        	{
	        		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint35,jp);
	        		status=m_sink.getProgressNotificationType();
	        		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status,tracePoint35,jp);    			
	        	}catch(java.lang.Throwable t)
	        	{
	        		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint35,jp);
	        		throw t;
	        	}	        			
	        			
	        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint36,this,status);		 
	        	int statusValInt=0;
	        	try
	        	{
	        		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint36,jp);
	        		statusValInt = status.getStatus();
	        		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(statusValInt),tracePoint36,jp);
	        	}catch(java.lang.Throwable t)
	        	{
	        		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint36,jp);
	        		throw t;
	        	}	 
	        			
	        	// A status of 1 aborts the upload with InterruptTransmitionException. The finish
	        	// and close steps below are then not reached, and bytes already written to out
	        	// stay there.
	        	if(statusValInt == 1)
	        	{
	        		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint37,this,null);		 
	        		com.seldevia.ucf.common.notification.InterruptTransmitionException response=null;
	        		try
	        		{
	        			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint37,jp);
	        			response=new InterruptTransmitionException();
	        			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint37,jp);
	        		}catch(java.lang.Throwable t)
	        		{
	        			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint37,jp);
	        			throw t;
	        		}
	        		throw response;
	        	}
	        }
        }

        // finish is called once, only after every source byte up to the length has been written to
        // the encoder.
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint38,this,aout);		 
        try
        {
        	Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint38,jp);
        	aout.finish();
        	Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint38,jp);
        }catch(java.lang.Throwable t)
        {
        	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint38,jp);
        	throw t;
        }
                
        // The data stream is fetched again rather than reusing dataIS; whatever getData returns
        // now is the stream that gets closed.
        jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint39,this,attachment);		 
        try
        {
        	Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint39,jp);
        	dataIS=attachment.getData();
        	Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(dataIS,tracePoint39,jp);
        }catch(java.lang.Throwable t)
        {
        	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint39,jp);
        	throw t;
        }      		
        
        // Closing happens only on this success path; any exception above leaves the data stream
        // open.
        dataIS.close();
    }

    /**
     * Replaces the sink for later calls. Passing null turns reporting off for streamOut and for
     * the recoverer-based processAsFile, and makes the parallel processAsFile fail at its sink
     * call.
     */
    public void setSink(com.seldevia.ucf.common.notification.impl.INotificationSink sink)
    {
    	m_sink = sink;
    }

    /**
     * Decodes the attachment into the file at filepath, creating or truncating it, and returns the
     * same attachment. A positive length is copied in buffer-sized rounds with progress reports; a
     * length of zero or less is copied until the stream ends, without reports. An IOException in
     * either loop leads to recovery through the recoverer when one is given and supports it;
     * otherwise failures are mapped to TransportExceptions by the handlers below, except
     * FaultyUrlException, which passes through.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsFile(com.seldevia.ucf.common.transport.IAttachment attachment, java.lang.String filepath, com.seldevia.ucf.common.transport.impl.IStreamRecoverer recoverer)
        throws com.seldevia.ucf.common.transport.TransportException
    {
        // Counts recovery rounds since the last write that stored bytes; both loops share it, and
        // each such write sets it back to 0.
        int recAttempts = 0;
        java.io.OutputStream fout = null;        
        try
        {
           	// The chunking flag is read once and used only to build the decoder.
           	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint40,this,this);		 
    		boolean isChunkingAllowedBool=true;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint40,jp);
    			isChunkingAllowedBool = isChunkingAllowed();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isChunkingAllowedBool),tracePoint40,jp);		
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint40,jp);
    			throw t;
    		}		
        	
           	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint41,this,null, new Object[]{attachment, recoverer, Conversions.booleanObject(isChunkingAllowedBool)});		 		
    		AttachmentInputStream ain = null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint41,jp);
    			// The decoder becomes the attachment's data as well as ain. A FaultyUrlException
    			// from a failed zip set-up is rethrown unchanged by the handler further down;
    			// other failures from this call are mapped by the remaining handlers.
    			ain = buildAttachmentInputStream(attachment, recoverer, isChunkingAllowedBool); 
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ain,tracePoint41,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint41,jp);
    			throw t;
    		}     	

    		// The file is opened only after the decoder exists, so a decoder that cannot be built
    		// leaves any existing file at filepath untouched. A FileNotFoundException here maps to
    		// UCF_E_CANNOT_CREATE_OUTPUT_FILE.
    		fout = new FileOutputStream(filepath);
            // This first buffer is used as is only by the unknown-length loop; the bounded loop
            // allocates a new one each round.
            byte buf[] = new byte[BUFFER_SIZE];
            long bytesReadL = 0L;
            
            jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint42,this,attachment);		 
    		long lengthRd=0L;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint42,jp);
    			lengthRd =  attachment.getLength();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lengthRd),tracePoint42,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint42,jp);
    			throw t;
    		}
    		
            // The length is read once for the whole call, unlike streamOut; a positive value
            // selects the bounded loop and anything else the read-until-end loop.
            long totalReadL = lengthRd;
    		if(totalReadL > 0L)
            {
                // The loop ends when bytesReadL reaches the length or when a first read returns
                // -1; an IOException either recovers and continues or leaves the loop.
                while(bytesReadL < totalReadL) 
                {
                	try
                    {
    	            	// A new buffer every round, so bytes read in a failed round are never
    	            	// carried into the next one.
    	            	buf = new byte[BUFFER_SIZE];        	
    	            	// Only this first read is capped by what is left: for a length of 70000
    	            	// and a 32768 buffer the caps are 32768, 32768 and then 4464. The top-up
    	            	// reads below ask for the rest of the buffer without this cap.
    	            	long lenToReadL = Math.min(buf.length, totalReadL - bytesReadL);
    	            	int lenToReadInt=(int)lenToReadL;
    	            	
    	            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint43,this,ain, new Object[]{buf, Conversions.intObject(0), Conversions.intObject(lenToReadInt)});		 
    	            	int readInt=0;
    	    			try
    	    			{
    	    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint43,jp);
    	    				// A -1 here is checked only after the progress report and the top-up
    	    				// loop, which it skips because readInt is not positive.
    	    				readInt = ain.read(buf, 0, lenToReadInt);
    	    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(readInt),tracePoint43,jp);
    	    			}catch(java.lang.Throwable t)
    	    			{
    	    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint43,jp);
    	    				throw t;
    	    			}
    	    			
    	            	// The first read's count is reported before the top-up and every top-up
    	            	// read separately, so the sink receives one addition per read rather than
    	            	// one per buffer.
    	            	if (this.m_sink != null){
    	            		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint44,this,this.m_sink);		 
    	        			com.seldevia.ucf.common.notification.IProgressNotificationCommand status=null; 
    	        			try
    	        			{
    	        				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint44,jp);			
    	        				status =this.m_sink.getProgressNotificationType();
    	        				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status,tracePoint44,jp);
    	        			}catch(java.lang.Throwable t)
    	        			{
    	        				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint44,jp);
    	        				throw t;
    	        			}
    	                    long progressReadCntL = readInt;
    	                    
    	            		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint45,this,status, Conversions.longObject(progressReadCntL));		 
    	    				try
    	    				{
    	    					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint45,jp);
    	    					status.addCurSize(progressReadCntL);
    	    					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint45,jp);				
    	    				}catch(java.lang.Throwable t)
    	    				{
    	    					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint45,jp);				
    	    					throw t;
    	    				}
    	                }

    	            	// keep reading until the buffer is full or the stream yields nothing more
    	            	int bufferSizeInt=readInt;
    	                while(bufferSizeInt < BUFFER_SIZE && readInt > 0)
    	                {
    	                    // Example: a first read of 10000 into a 32768 buffer asks for 22768
    	                    // more at offset 10000; a further read of 22768 brings bufferSizeInt
    	                    // to 32768 and ends the top-up.
    	                    int sizeToReadInt=BUFFER_SIZE - bufferSizeInt;
    	                    jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint46,this,ain, new Object[]{buf, Conversions.intObject(bufferSizeInt), Conversions.intObject(sizeToReadInt)});		 
    	        			try
    	        			{
    	        				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint46,jp);
    	        				readInt = ain.read(buf, bufferSizeInt, sizeToReadInt);
    	        				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(readInt),tracePoint46,jp);
    	        			}catch(java.lang.Throwable t)
    	        			{
    	        				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint46,jp);
    	        				throw t;
    	        			}
    	                    
    	                    // -1 leaves bufferSizeInt unchanged and, through readInt, ends the
    	                    // top-up; 0 adds nothing and also ends it, since the loop requires
    	                    // readInt > 0.
    	                    if(readInt != -1)
    	                    {
    	                    	bufferSizeInt += readInt;
    	                    	
    	                        if(m_sink != null){	                      
    	                        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint47,this,m_sink);		 
    	                			com.seldevia.ucf.common.notification.IProgressNotificationCommand status=null; 
    	                			try
    	                			{
    			                		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint47,jp);
    			                		status =m_sink.getProgressNotificationType();
    			                		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(status,tracePoint47,jp);
    	                			}catch(java.lang.Throwable t)
    			                	{
    			                		Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint47,jp);
    			                		throw t;
    			                	}
    	
    	                            // Each top-up read is reported by its own count, separately
    	                            // from the first read of the round.
    	                            long progressBufferSizeL = readInt;
    	                            
    					    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint48,this,status, Conversions.longObject(progressBufferSizeL));		 
    	            				try
    	            				{
    	            					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint48,jp);
    	            					status.addCurSize(progressBufferSizeL);
    	            					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint48,jp);								
    	            				}catch(java.lang.Throwable t)
    	            				{
    	            					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint48,jp);								
    	            					throw t;
    	            				}
    	                        }
    	                    }
    	                }
    	
    	                // A first read of -1 leaves bufferSizeInt at -1, so nothing is written and
    	                // the test below breaks out; a first read of 0 writes nothing and the
    	                // outer loop asks again.
    	                if(bufferSizeInt > 0)
    	                {
    	                    // The counter resets only when bytes reach the file, so the recovery
    	                    // limit applies to consecutive rounds that store nothing.
    	                    recAttempts = 0;
    	                    fout.write(buf, 0, bufferSizeInt);
    	                }
    	                
    	                // -1 here can only come from a first read returning -1, because top-up
    	                // reads add only non-negative counts.
    	                if(bufferSizeInt != -1)
    	                {
    	                    bytesReadL += bufferSizeInt;
    	                }
    	                else
    	                {
    	                    break;
    	                }
    	            }
    	            catch(java.io.IOException ioe) 
    	            { 	            	
    	            	// Example of the limit: recAttempts goes 0 to 1, then up to 6 across six
    	            	// failures with no write in between; the seventh failure finds 6, which is
    	            	// above 5, and is rethrown. A write of any bytes in between resets it to
    	            	// 0.
    	            	if(recAttempts <= RECOVERY_ATTEMPTS && recoverer != null)
    	            	{
    		            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint49,this,recoverer);		 
    	        			boolean supportsRecAttmnt=false;
    	        			try
    	        			{
    	        				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint49,jp);
    	        				supportsRecAttmnt = recoverer.supportsRecoverAttachment();            				
    	        				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(supportsRecAttmnt),tracePoint49,jp);
    	        			}catch(java.lang.Throwable t)
    	        			{
    	        				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint49,jp);
    	        				throw t;
    	        			}
    	        			
    	        			// When the recoverer does not support recovering attachments, the
    	        			// counter is left alone and the IOException is rethrown below.
    	        			if(supportsRecAttmnt)
    	        			{
    			            	recAttempts++;
    			
    				    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint50,this,recoverer, Conversions.longObject(bytesReadL));		 
    		      				try
    		      				{
    		      					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint50,jp);
    		      					// The recoverer is told how many bytes the file already holds.
    		      					// Bytes read in the failed round were never written and are
    		      					// not counted in bytesReadL, so they are fetched again.
    		      					recoverer.setOffset(bytesReadL);
    		      					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint50,jp);		
    		      				}catch(java.lang.Throwable t)
    		      				{
    		      					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint50,jp);
    		      					throw t;
    		      				}
    			                
    			        		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint51,this,recoverer);		 
    		  				try
    		  				{
    		  					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint51,jp);
    		  					// The order is fixed in both loops: setOffset, askRecovery,
    		  					// getInputStream, rebuild, setData. An IOException or
    		  					// TransportException from any of these steps is not retried and
    		  					// goes to the method's outer handlers.
    		  					recoverer.askRecovery();
    		  					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint51,jp);		
    		  				}catch(java.lang.Throwable t)
    		  				{
    		  					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint51,jp);
    		  					throw t;
    		  				}
    			            	
    		            		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint52,this,recoverer);		 
    		          			java.io.InputStream inputIS=null;
    		          			try
    		          			{
    		          				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint52,jp);
    		          				// This replacement source goes only to rebuild, never directly
    		          				// to the attachment.
    		          				inputIS= recoverer.getInputStream();
    		          				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputIS,tracePoint52,jp);    			
    		          			}catch(java.lang.Throwable t)
    		          			{
    		          				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint52,jp);
    		          				throw t;
    		          			}            		
    		          			
    		          			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint53,this,ain, inputIS, recoverer);		 
    		          			java.io.InputStream inputISRebuilt=null;
    		          			try
    		          			{
    		          				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint53,jp);
    		          				// rebuild is called on the current decoder with the new source
    		          				// and the recoverer; its return value, not inputIS, becomes
    		          				// the attachment's data.
    		          				inputISRebuilt= ain.rebuild(inputIS, recoverer);  			
    		          				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputISRebuilt,tracePoint53,jp);       			
    		          			}catch(java.lang.Throwable t)
    		          			{
    		          				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint53,jp);
    		          				throw t;
    		          			}           			
    			
    		          			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint54,this,attachment, inputISRebuilt);		 
    		      				try
    		      				{
    		      					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint54,jp);
    		      					attachment.setData(inputISRebuilt);
    		      					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint54,jp);		
    		      				}catch(java.lang.Throwable t)
    		      				{
    		      					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint54,jp);
    		      					throw t;
    		      				}
    		      				// continue returns to the length check with bytesReadL unchanged,
    		      				// and the next round reads through ain again.
    		      				continue;
    	        			}
    	            	}
    	            	// Reached when there is no recoverer, it does not support recovery, or the
    	            	// six-round limit is spent; the IOException goes to the method's outer
    	            	// handlers and is mapped there.
    	            	throw ioe;
    	            }
    	        }
            }else
            {
            	// Length zero or less: the stream is copied until a read returns -1, with no
            	// progress reports; a read of 0 writes nothing and simply loops.
            	int lenInt=0;
            	while(lenInt > -1) 
                { 
            		try
                    {
            			int buf_LengthInt=buf.length;
            			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint55,this,ain, new Object[]{buf, Conversions.intObject(0), Conversions.intObject(buf_LengthInt)});		 
            			try
            			{
            				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint55,jp);
            				// Each read asks for the whole buffer, since no length bounds this
            				// loop.
            				lenInt = ain.read(buf, 0, buf_LengthInt);
            				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(lenInt),tracePoint55,jp);
            			}catch(java.lang.Throwable t)
            			{
            				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint55,jp);
            				throw t;
            			}
            			
                        if(lenInt > 0)
                        {              	
    		                recAttempts = 0;
    		                fout.write(buf, 0, lenInt);
    		                // bytesReadL still tracks how many bytes the file holds, so a recovery
    		                // in this loop passes the right offset to the recoverer.
    		                bytesReadL += lenInt;
                        }
                    }catch(java.io.IOException ioe) 
    	            { 	            		            	
    	            	// Same recovery rules as the bounded loop, and the same counter, so the
    	            	// six-round limit also applies here.
    	            	if(recAttempts <= RECOVERY_ATTEMPTS && recoverer != null)
    	            	{
    		            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint56,this,recoverer);		 
    	        			boolean supportsRecAttmnt=false;
    	        			try
    	        			{
    	        				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint56,jp);
    	        				supportsRecAttmnt= recoverer.supportsRecoverAttachment();
    	        				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(supportsRecAttmnt),tracePoint56,jp);
    	        			}catch(java.lang.Throwable t)
    	        			{
    	        				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint56,jp);
    	        				throw t;
    	        			}
    	        			
    	        			if(supportsRecAttmnt)
    	        			{
    			            	recAttempts++;
    			
    			    			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint57,this,recoverer, Conversions.longObject(bytesReadL));		 
    			      			try
    			      			{
    			      				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint57,jp);
    			      				recoverer.setOffset(bytesReadL);	      		
    			      				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint57,jp);		
    			      			}catch(java.lang.Throwable t)
    			      			{
    			      				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint57,jp);
    			      				throw t;
    			      			}
    			                
    			        		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint58,this,recoverer);		 
    			  				try
    			  				{
    			  					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint58,jp);
    			  					recoverer.askRecovery();
    			  					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint58,jp);		
    			  				}catch(java.lang.Throwable t)
    			  				{
    			  					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint58,jp);
    			  					throw t;
    			  				}
    			            	
    		            		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint59,this,recoverer);		 
    		          			java.io.InputStream inputIS=null;
    		          			try
    		          			{
    		          				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint59,jp);
    		          				inputIS= recoverer.getInputStream();
    		           				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputIS,tracePoint59,jp);          				
    		          			}catch(java.lang.Throwable t)
    		          			{
    		          				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint59,jp);          				
    		          				throw t;
    		          			}         			
    		          			
    		          			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint60,this,ain, inputIS, recoverer);		 
    		          			java.io.InputStream inputISRebuilt=null;
    		          			try
    		          			{
    		          				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint60,jp);
    		                        inputISRebuilt= ain.rebuild(inputIS, recoverer);
    		                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(inputISRebuilt,tracePoint60,jp);          				
    		          			}catch(java.lang.Throwable t)
    		          			{
    		          				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint60,jp);          				
    		          				throw t;
    		          			}       			
    			
    		          			jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint61,this,attachment, inputISRebuilt);		 
    		      				try
    		      				{
    		      					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint61,jp);
    		      					attachment.setData(inputISRebuilt);
    		      					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint61,jp);		
    		      				}catch(java.lang.Throwable t)
    		      				{
    		      					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint61,jp);
    		      					throw t;
    		      				}
    		      				continue;
    	        			}
    	            	}
    	            	// As in the bounded loop, the IOException goes to the outer handlers.
    	            	throw ioe;
    	            }
    	        }
            }
            // Flushed only on success; the finally block closes the file on every path, success or
            // failure.
            fout.flush();
            return attachment;
        }
        catch(java.io.FileNotFoundException e)
        {
        	// The missing or unopenable output path is kept as the cause of the mapped exception.
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint62,this,null, new Object[] {
                "UCF_E_CANNOT_CREATE_OUTPUT_FILE", null, e
            });		 
			com.seldevia.ucf.common.transport.TransportFileOutputException response =null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint62,jp);
				response= new TransportFileOutputException("UCF_E_CANNOT_CREATE_OUTPUT_FILE", (java.lang.Object[]) null, e);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint62,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint62,jp);
				throw t;
			}
			throw response;
            
        }
        catch(java.io.IOException e)
        {
            // An IOException whose trimmed message contains the disk-full text maps to
            // UCF_E_NOT_ENOUGH_SPACE_ON_DISK; this includes a write failure rethrown after
            // recovery gave up. Every other IOException maps to
            // UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE, with the original as cause.
            if(e.getMessage() != null && e.getMessage().trim().contains("There is not enough space on the disk"))
            {
            	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint63,this,null, new Object[] {
                        "UCF_E_NOT_ENOUGH_SPACE_ON_DISK", null, e
                    });		 
        		com.seldevia.ucf.common.transport.TransportFileOutputException response =null;
        		try
        		{
        			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint63,jp);
        			response= new TransportFileOutputException("UCF_E_NOT_ENOUGH_SPACE_ON_DISK", (java.lang.Object[]) null, e);
        			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint63,jp);
        		}catch(java.lang.Throwable t)
        		{
        			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint63,jp);
        			throw t;
        		}
        		throw response;
            }
            
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint64,this,null, new Object[] {
                    "UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", null, e
                });		 
    			com.seldevia.ucf.common.transport.TransportStreamException response =null;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint64,jp);
    				response= new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", (java.lang.Object[]) null, e);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint64,jp);
    			}catch(java.lang.Throwable t)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint64,jp);
    				throw t;
    			}
    			throw response;
    			
            
        }
        catch(com.seldevia.ucf.common.transport.impl.FaultyUrlException fex)
        {
            // Passed through unwrapped, so callers receive the faulty URL list from a failed zip
            // set-up rather than a generic failure.
            throw fex;
        }
        catch(java.lang.Throwable t)
        	{
        	
        	// Anything that is neither an IOException nor a FaultyUrlException, runtime exceptions
        	// included, is wrapped as UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE with the original as
        	// cause.
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint65,this,null, new Object[] {
                    "UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", null, t
                });		 
    			com.seldevia.ucf.common.transport.TransportStreamException response =null;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint65,jp);
    				response= new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_FILE", (java.lang.Object[]) null, t);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint65,jp);
    			}catch(java.lang.Throwable tParam)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(tParam,tracePoint65,jp);
    				throw tParam;
    			}
    			throw response;
    			
        }
        finally
        {
            try
            {
                // An IOException from close is swallowed so that it cannot replace the returned
                // attachment or an exception already on its way out of the method.
                if(fout != null)
                {
                    fout.close();
                    fout = null;
                }
            }
            catch(java.io.IOException e)
            {
            }
        }        
    }

    /**
     * Downloads a remote attachment through ParallelFileDownloadProcessor, which receives a
     * ProviderStreamBuilder made from filepath and the attachment's length. An empty list of
     * failed segments returns the attachment; a non-empty list always ends in an exception from
     * analyzeFailureAndThrowRelevantException. The attachment must be an IRemoteAttachment and the
     * sink must be set, because both are used without checks.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsFile(final com.seldevia.ucf.common.transport.IAttachment attachment,
    		final java.lang.String filepath, final IParallelStreamFactory parallelStreamFactory, final ILogger logger)
            throws com.seldevia.ucf.common.transport.TransportException {
        
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint66,this,attachment);		 
		long contLengthL=0L;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint66,jp);
			// The length is read once and passed to the builder; it is not read again on this
			// path.
			contLengthL = attachment.getLength();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(contLengthL),tracePoint66,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint66,jp);
			throw t;
		}
        
		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint67,this,null, filepath, Conversions.longObject(contLengthL));		 
	    com.seldevia.ucf.common.transport.parallel.impl.ProviderStreamBuilder builder =null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint67,jp);
			// The builder is created before the attachment is cast, so a non-remote attachment
			// fails only after this step.
			builder = 
            new ProviderStreamBuilder(filepath, contLengthL);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(builder,tracePoint67,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint67,jp);
			throw t;
		}
                
        // The cast throws ClassCastException for an attachment that is not an IRemoteAttachment;
        // no exception handler on this path maps it.
        final com.seldevia.ucf.common.transport.IRemoteAttachment rAttachment = (com.seldevia.ucf.common.transport.IRemoteAttachment) attachment;
                
		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint68,this,m_sink);		 
		com.seldevia.ucf.common.notification.IProgressNotificationCommand progressCmd=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint68,jp);
			// m_sink is dereferenced without a null check, so this overload needs a sink from the
			// constructor or from setSink.
			progressCmd = m_sink.getProgressNotificationType();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(progressCmd,tracePoint68,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint68,jp);
			throw t;
		}
        
		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint69,this,null, new Object[]{rAttachment, parallelStreamFactory, builder, logger, progressCmd});		 
	    com.seldevia.ucf.common.transport.parallel.impl.ParallelFileDownloadProcessor parallelDownloader=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint69,jp);
			// The downloader receives the remote attachment, the caller's stream factory and
			// logger, the builder and the sink's progress command; none of them is checked for
			// null here.
			parallelDownloader = new ParallelFileDownloadProcessor(
                rAttachment, parallelStreamFactory, builder, logger, progressCmd);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parallelDownloader,tracePoint69,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint69,jp);
			throw t;
		}
                		 
		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint70,this,parallelDownloader);		 
		java.util.List<IDownloadSegment> failedList=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint70,jp);
			// process returns the segments that failed; its declared TransportStreamException
			// passes out untouched.
			failedList = parallelDownloader.process();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(failedList,tracePoint70,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint70,jp);
			 throw t;
		}
               	
        // analyzeFailureAndThrowRelevantException never returns normally, so the return below is
        // reached only when no segment failed. The extra locals are the same references under new
        // names.
        if(failedList.size() > 0)
        {
        	IRemoteAttachment rAttachment1 = (IRemoteAttachment) attachment;
        	ILogger logger1 = logger;
        	IRemoteAttachment rAttachment2= rAttachment1;
        	java.util.List<IDownloadSegment>failedList2=failedList;
        	
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint71,this,this, new Object[]{failedList2, rAttachment2, logger1});		 
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint71,jp);
				analyzeFailureAndThrowRelevantException(failedList2, rAttachment2, logger1);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint71,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint71,jp);
				throw t;
			}
            
        }
      
        return attachment;
    }   
 
    /**
     * Turns a non-empty list of failed segments into one exception. A disk-full cause on any
     * segment throws UCF_E_NOT_ENOUGH_SPACE_ON_DISK at once; otherwise each segment is logged and
     * the final exception depends on whether any segment had processed bytes before failing.
     */
    private void analyzeFailureAndThrowRelevantException(java.util.List<IDownloadSegment> failedList, IRemoteAttachment attachment, ILogger logger)
    throws com.seldevia.ucf.common.transport.TransportException {
        
        // Starts true and becomes false for good once any segment reports processed bytes, because
        // processSegmentRelatedExceptions returns either false or the value it was given.
        boolean isInitialFailure = true;                
        
        // Segments are handled in list order, so when several have disk-full causes, the first one
        // in the list supplies the logged message and the chained cause.
        for (IDownloadSegment segment : failedList) {
            
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint72,this,segment);		 
    		java.lang.Throwable throwable=null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint72,jp);
    			throwable = segment.getCauseOfFailure();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(throwable,tracePoint72,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint72,jp);
    			throw t; 
    		}
    		
        	java.lang.Throwable cause = throwable;
        	
        	java.lang.Throwable cause1=cause;
        	ILogger logger1=logger;
        	
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint73,this,this, logger1, cause1);		 
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint73,jp);
				// A disk-full cause throws here, before this segment is logged and before later
				// segments are examined.
				processIOException(logger1, cause1);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint73,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint73,jp);
				throw t;
			}
        	
            IDownloadSegment segment1=segment;
            boolean isInitialFailureBool=isInitialFailure;
            ILogger logger2=logger;
            IRemoteAttachment attachment2=attachment;
            
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint74,this,this, new Object[]{attachment2, logger2, Conversions.booleanObject(isInitialFailureBool), segment1});
        	try
        	{
        		Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint74,jp);
        		// The result replaces isInitialFailure and is passed to the next segment's call.
        		boolean result=processSegmentRelatedExceptions(attachment2, logger2, isInitialFailureBool, segment1);
        		Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(result),tracePoint74,jp);
        		isInitialFailure=result;
            }catch(java.lang.Throwable t)
            {
            	Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint74,jp);
            	throw t;
            }
            
        }
        
        {
        
        	// Example: failed segments with processed lengths 0, 4096 and 0 give true, false,
        	// false, so UCF_E_REMOTE_HOSTS_FAILED_ALL; if all three had 0 the result is
        	// UCF_E_REMOTE_HOST_CONNECTION_FAILED_ALL. An empty list would also lead to the first,
        	// but processAsFile calls this only for a non-empty list.
        	if (isInitialFailure){            	            		
        		
            	// No failed segment reported processed bytes.
            	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint75,this,null, "UCF_E_REMOTE_HOST_CONNECTION_FAILED_ALL", null);		 
    			com.seldevia.ucf.common.transport.TransportStreamException response =null;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint75,jp);
    				response=new TransportStreamException("UCF_E_REMOTE_HOST_CONNECTION_FAILED_ALL", (java.lang.Object[]) null);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint75,jp);    			
    			}catch(java.lang.Throwable tParam2)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(tParam2,tracePoint75,jp);
    				throw tParam2;
    			}
    			throw response;
        	}else{            		
        		
            	// At least one failed segment had processed bytes before it failed.
            	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint76,this,null, "UCF_E_REMOTE_HOSTS_FAILED_ALL", null);		 
    			com.seldevia.ucf.common.transport.TransportStreamException response =null;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint76,jp);
    				response=new TransportStreamException("UCF_E_REMOTE_HOSTS_FAILED_ALL", (java.lang.Object[]) null);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint76,jp);    			
    			}catch(java.lang.Throwable tParam2)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(tParam2,tracePoint76,jp);
    				throw tParam2;
    			}
    			throw response;
        	}            	           
        }
    
    }    	
 	
	/**
	 * Logs the failure of a single segment.
	 * @return false once any segment has processed data, otherwise the given isInitialFailure
	 */
	private boolean processSegmentRelatedExceptions(IRemoteAttachment attachment, ILogger logger, boolean isInitialFailure, IDownloadSegment segment) throws TransportStreamException
		{
	            	
		
		// getProcessedLength is read separately for the flag, for the branch and for the message
		// argument, each read traced on its own.
		JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint77,this,segment);		 
		long processedLengthL=0;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint77,jp);
			processedLengthL = segment.getProcessedLength();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(processedLengthL),tracePoint77,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint77,jp);
			 throw t;
		}
		
		
        // Any positive processed length clears the flag; zero or a negative value leaves the
        // caller's value in place.
        if ( processedLengthL > 0 ) 
	        {
	            isInitialFailure = false;
	        }
	     
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint78,this,segment);		 
			long processedLength2=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint78,jp);
				processedLength2 = segment.getProcessedLength();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(processedLength2),tracePoint78,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint78,jp);
				 throw t;
			}
			
	        												
		// The processed length selects the message: positive logs the content-download text,
		// otherwise URL_CONNECTION_FAILED. Both put the URL at the segment's active index in {0}
		// and the length in {1}.
		if ( processedLength2 > 0 ) 
			{			
			String[] messageArgs = new String[2];
			
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint79,this,attachment);		 
			java.util.List listOfObjs=null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint79,jp);
				listOfObjs = attachment.getUrls();            	
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(listOfObjs,tracePoint79,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint79,jp);
				throw t;
			}
			
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint80,this,segment);		 
			int activeUrlIndex=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint80,jp);
				activeUrlIndex = segment.getActiveUrlIndex();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(activeUrlIndex),tracePoint80,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint80,jp);
				 throw t;
			}
			
        	// getUrls must hold Strings and the active index must be valid, or the cast or get
        	// throws, and this segment is not logged.
        	messageArgs[0] = (String) listOfObjs.get(activeUrlIndex);
        	
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint81,this,segment);		 
			long processedLength3=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint81,jp);
				processedLength3 = segment.getProcessedLength();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(processedLength3),tracePoint81,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint81,jp);
				 throw t;
			}
    		
        	
        	// Example: a segment that stopped after 4096 bytes logs 4096 as {1}.
        	messageArgs[1] = Long.toString(processedLength3);
        	
                    
        	// Logged with a null throwable, so the segment's cause of failure is not attached to
        	// this entry.
        	logger.error(this,  "Content download failed for URL: {0} after processing {1} bytes ",	messageArgs, null);
            
            
		}else{     
			
			String[] messageArgs = new String[2];
			
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint82,this,attachment);		 
        	java.util.List listOfObjs=null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint82,jp);
				listOfObjs= attachment.getUrls();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(listOfObjs,tracePoint82,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint82,jp);
				throw t;
			}    		
				
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint83,this,segment);		 
			int activeUrlIndex=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint83,jp);
				activeUrlIndex = segment.getActiveUrlIndex();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(activeUrlIndex),tracePoint83,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint83,jp);
				 throw t;
			}   		
			
        	messageArgs[0] = (String) listOfObjs.get(activeUrlIndex);
        	
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint84,this,segment);		 
			long processedLength3=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint84,jp);
				processedLength3 = segment.getProcessedLength();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(processedLength3),tracePoint84,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint84,jp);
				 throw t;
			}
			
        	messageArgs[1] = Long.toString(processedLength3);
        	
        	// Same URL lookup rules as the other branch; here {1} is the non-positive processed
        	// length.
        	logger.error(this, URL_CONNECTION_FAILED, messageArgs, null);
							    		
		}
		
		return isInitialFailure;
		
	}
	
    /**
     * Returns normally unless the cause is a disk-full IOException; then it logs the cause's
     * message together with the cause and throws UCF_E_NOT_ENOUGH_SPACE_ON_DISK carrying it. A
     * null cause fails the instanceof test and returns normally.
     */
    private void processIOException(ILogger logger, java.lang.Throwable causeOfFailure) throws com.seldevia.ucf.common.transport.TransportFileOutputException{
        
    	java.lang.Throwable cause = causeOfFailure;
        
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint85,this,this, cause);		 
		boolean shouldThrowUnvlblDiskSpaceBool=false;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint85,jp);
			shouldThrowUnvlblDiskSpaceBool = shouldThrowUnavailableDiskSpaceError(cause);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(shouldThrowUnvlblDiskSpaceBool),tracePoint85,jp);    			
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint85,jp);
			throw t;
		} 
		
        if (shouldThrowUnvlblDiskSpaceBool)  { 
            
            // The cause's own message becomes the log message, with no message arguments.
            logger.error(this, causeOfFailure.getMessage(), null,  causeOfFailure);
            
            java.lang.Throwable cause1 = causeOfFailure;
                    	
            jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint86,this,null, new Object[]{"UCF_E_NOT_ENOUGH_SPACE_ON_DISK", null, cause1});		 
			com.seldevia.ucf.common.transport.TransportFileOutputException response =null;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint86,jp);
				response= new TransportFileOutputException("UCF_E_NOT_ENOUGH_SPACE_ON_DISK", (java.lang.Object[]) null, cause1);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint86,jp);
			}catch(java.lang.Throwable tParam)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(tParam,tracePoint86,jp);
				throw tParam;
			}
			throw response;
        }
    }    
    
    /**
     * True only for an IOException whose message, trimmed, contains JAVA_MESSAGE_NOT_ENOUGH_SPACE.
     * Null input and an IOException without a message give false. Example: a message with the
     * disk-full sentence followed by a path matches; the same sentence in lower case does not.
     */
    private boolean shouldThrowUnavailableDiskSpaceError(java.lang.Throwable causeOfFailure) {
        
        boolean shouldThrowUnvlblDiskSpace = false;
        
        if ((causeOfFailure instanceof java.io.IOException) 
                && causeOfFailure.getMessage() != null
                && (causeOfFailure.getMessage().trim().contains(JAVA_MESSAGE_NOT_ENOUGH_SPACE))){                
            shouldThrowUnvlblDiskSpace = true;
        }
        
        return shouldThrowUnvlblDiskSpace;
        
    }

    /**
     * Download with no recoverer, so the first IOException in either copy loop is not recovered
     * and ends the call through the outer handlers.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsFile(com.seldevia.ucf.common.transport.IAttachment attachment, java.lang.String filepath)
        throws com.seldevia.ucf.common.transport.TransportException
    {
    	IStreamRecoverer recoverer=null;    	
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint87,this,this, new Object[]{attachment, filepath, null});		 
		IAttachment attachmentInterface=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint87,jp);
			attachmentInterface = processAsFile(attachment, filepath, recoverer);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachmentInterface,tracePoint87,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint87,jp);
			throw t;
		}
		return attachmentInterface;
    	        
    }

    /**
     * Only installs the decoder as the attachment's data and returns the attachment; nothing is
     * read. The stream built here is discarded, and readers reach it through getData.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsStream(com.seldevia.ucf.common.transport.IAttachment attachment, com.seldevia.ucf.common.transport.impl.IStreamRecoverer recoverer)
        throws com.seldevia.ucf.common.transport.TransportException, java.io.IOException
    {
   
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint88,this,this);		 
		boolean isChunkingAllowedBool=true;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint88,jp);
			isChunkingAllowedBool = isChunkingAllowed();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isChunkingAllowedBool),tracePoint88,jp);		
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint88,jp);
			throw t;
		}    	
    	
    	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint89,this,null, new Object[]{attachment, recoverer, Conversions.booleanObject(isChunkingAllowedBool)});		 
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint89,jp);
			AttachmentInputStream returnObj= buildAttachmentInputStream(attachment, recoverer, isChunkingAllowedBool);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint89,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint89,jp);
			throw t;
		} 
    	
    	// The returned attachment is the argument itself, now holding the decoder as its data.
    	return attachment;
    	
    }   
    
    /**
     * Same as the two-argument form with a null recoverer; in the ZIP branch the recoverer is
     * dereferenced only if building the decoder throws an IOException.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsStream(com.seldevia.ucf.common.transport.IAttachment attachment)
        throws com.seldevia.ucf.common.transport.TransportException, java.io.IOException
    {      	    	
    	IStreamRecoverer recoverer=null;     
    	
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint90,this,this, new Object[]{attachment, recoverer});		 
		com.seldevia.ucf.common.transport.IAttachment attachment1=null;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint90,jp);
			attachment1 = processAsStream(attachment, recoverer);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment1,tracePoint90,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint90,jp);
			throw t;
		}
		return attachment1;
        
    }

    /**
     * Reads the whole decoded attachment into one array sized by its length, then replaces the
     * attachment's data with a plain stream over that array, so later readers get the bytes from
     * memory. Lengths above Integer.MAX_VALUE are refused with RequestFormatException, and
     * IOExceptions become UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE.
     */
    public com.seldevia.ucf.common.transport.IAttachment processAsByteArrayStream(com.seldevia.ucf.common.transport.IAttachment attachment)
        throws com.seldevia.ucf.common.transport.TransportException
    {
        try
        {
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint91,this,this);		 
    		boolean isChunkingAllowedBool=true;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint91,jp);
    			isChunkingAllowedBool = isChunkingAllowed();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isChunkingAllowedBool),tracePoint91,jp);		
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint91,jp);
    			throw t;
    		} 	
    		
            IStreamRecoverer recoverer=null;
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint92,this,null, new Object[]{attachment, recoverer, Conversions.booleanObject(isChunkingAllowedBool)});		 
    		AttachmentInputStream returnObj=null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint92,jp);
    			// The decoder becomes the attachment's data and is also read here directly through
    			// ain; after this method the attachment's data no longer refers to it.
    			returnObj= buildAttachmentInputStream(attachment, recoverer, isChunkingAllowedBool);
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(returnObj,tracePoint92,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint92,jp);
    			throw t;
    		} 
    		AttachmentInputStream ain = returnObj;
       
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint93,this,attachment);		 
    		long lengthL=0;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint93,jp);
    			lengthL = attachment.getLength();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lengthL),tracePoint93,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint93,jp);
    			throw t;
    		}
    		
            // 2147483647 is Integer.MAX_VALUE, the largest value the int cast below keeps
            // unchanged; a length of 3000000000 is refused before any allocation.
            if(lengthL > 2147483647L)
            {
            	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint94,this,null);		 
        		com.seldevia.ucf.common.transport.RequestFormatException response =null;
        		try
        		{
        			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint94,jp);
        			response= new RequestFormatException();
        			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint94,jp);
        		}catch(java.lang.Throwable t)
        		{
        			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint94,jp);
        			throw t;
        		}	
                
            	throw response;
            	
            }
            
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint95,this,attachment);		 
    		// The length is read again for sizing the array; the check above used the earlier
    		// read.
    		long lengthL1=0;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint95,jp);
    			lengthL1 = attachment.getLength();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lengthL1),tracePoint95,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint95,jp);
    			throw t;
    		}
    		
            int len=0;
            len = (int)lengthL1;
            // A length of 0 gives an empty array, and the loop below ends at once.
            byte buf[] = new byte[len];
            int pos=0;
      
            while(true)
            {
                jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint96,this,attachment);		 
        		long lengthL2=0;
        		try
        		{
        			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint96,jp);
        			lengthL2 =  attachment.getLength();
        			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(lengthL2),tracePoint96,jp);
        		}catch(java.lang.Throwable t)
        		{
        			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint96,jp);
        			throw t;
        		}
        		// Example: a length of 10 with reads of 6 and then 4 fills buf[0..5] and
        		// buf[6..9]; pos reaches 10 and the loop ends. A read of 0 leaves pos unchanged
        		// and the loop asks again.
        		if(pos >= lengthL2)
        		{
        			break;
        		}
            
        		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint97,this,ain, new Object[]{buf, Conversions.intObject(pos), Conversions.intObject(len - pos)});		 
    			int readInt=0;
    			try
    			{
    				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint97,jp);
    				// Each read asks for exactly what is still missing from the array, so the
    				// array is never overrun.
    				readInt = ain.read(buf, pos, len - pos);
    				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(readInt),tracePoint97,jp);
    			}catch(java.lang.Throwable t)
    			{
    				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint97,jp);
    				throw t;
    			}     
    			// Checked after the traced call, so the read is reported to the aspect once.
    			if(readInt < 0)
    			{
    				throw new TransportStreamException("UCF_E_UNEXPECTED_STREAM_END", (java.lang.Object[]) null);
    			}
    			// pos only grows, by non-negative counts, because a negative count was turned into
    			// an exception just above.
    			pos += readInt;
            }
            
        	// The first setData installs the raw array stream; below it is replaced by a plain
        	// wrapper over that same stream, which is the data readers end up with.
        	java.io.ByteArrayInputStream byteIn = new ByteArrayInputStream(buf);        	
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint98,this,attachment, byteIn);		 
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint98,jp);
    			attachment.setData(byteIn);
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,tracePoint98,jp);    			
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint98,jp);
    			throw t;
    		}
    		
    		
    		// This second reading of the chunking flag goes only to the join point; the wrapper
    		// built below takes no chunking flag.
    		jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint99,this,this);		 
    		boolean isChunkingAllowedBool2=true;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint99,jp);
    			isChunkingAllowedBool2 = isChunkingAllowed();
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(isChunkingAllowedBool2),tracePoint99,jp);		
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint99,jp);
    			throw t;
    		} 
        	IStreamRecoverer recoverer2= null;
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint100,this,null, new Object[]{attachment, recoverer2, Conversions.booleanObject(isChunkingAllowedBool2)});		 
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint100,jp);
    			// The in-memory bytes are decoded already, whatever the compression tag says: they
    			// reach readers through the attachment's data as they are.
    			AttachmentInputStream bArrStrIStream= new PlainAttachmentInputStream(byteIn, len, recoverer2);
    			// The wrapper is given len, the array's length, so its declared length matches the
    			// bytes held in memory.
    			attachment.setData(bArrStrIStream);
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(bArrStrIStream,tracePoint100,jp);
    			
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint100,jp);
    			throw t;
    		}
    		
    		return attachment;
        }
        catch(java.io.IOException e)
        {
        	// Only IOExceptions are mapped here; exceptions that are not IOExceptions leave the
        	// method unchanged.
        	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint101,this,null, new Object[]{"UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE", null, e});		 
    		com.seldevia.ucf.common.transport.TransportStreamException response =null;
    		try
    		{
    			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint101,jp);
    			response= new TransportStreamException("UCF_E_CANNOT_PROCESS_ATTMNT_AS_BYTE", (java.lang.Object[]) null, e);
    			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(response,tracePoint101,jp);
    		}catch(java.lang.Throwable t)
    		{
    			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint101,jp);
    			throw t;
    		}	
            
    		throw response;
    		
        }
    }

    /**
     * Affects later getCompression calls only; it has no effect on any stream already built.
     */
    public void setMinCompressionSize(long size){
        m_minCompressionSize = size;
    }

    /**
     * @return "ZIP" when compression is hinted and the content reaches the minimum compression size, otherwise "NONE"
     */
    public java.lang.String getCompression(com.seldevia.ucf.common.transport.IAttachment attach)
    {
    	// The cast requires a BaseAttachment and throws ClassCastException otherwise, before any
    	// advice call.
    	BaseAttachment attachment = (BaseAttachment)attach;
        
    	JoinPoint jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint102,this,attachment);		 
		boolean compressionHintBool=true;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint102,jp);
			compressionHintBool = attachment.getCompressionHint();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(compressionHintBool),tracePoint102,jp);
		}catch(java.lang.Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint102,jp);
			throw t;
		}
        
        if(compressionHintBool){
        	
        	jp=Factory.makeJP(com.seldevia.ucf.common.transport.impl.AttachmentProcessor.tracePoint103,this,attach);		 
			long contentSizeL=0;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tracePoint103,jp);
				contentSizeL= attach.getLength();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.longObject(contentSizeL),tracePoint103,jp);
			}catch(java.lang.Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t,tracePoint103,jp);
				throw t;
			}
        
        	// Example: with a threshold of 1024, a hinted attachment of 5000 bytes gives ZIP and
        	// one of 500 gives NONE; exactly 1024 also gives ZIP. An unhinted attachment is NONE
        	// at any size, and its length is never read.
        	if(contentSizeL >= m_minCompressionSize){
                return "ZIP";
            }
        }
        return "NONE";
    }

    /**
     * Read when a stream is built by streamOut without an offset, processAsFile, processAsStream
     * and processAsByteArrayStream, so a change applies from the next such call.
     */
    public boolean isChunkingAllowed() {
        return m_isChunkingAllowed;
    }

    /**
     * Does not affect the static builders or streamOut with an offset, which always pass true.
     */
    public void setIsChunkingAllowed(boolean isChunkingAllowed) {
        m_isChunkingAllowed = isChunkingAllowed;
    }
    
}
