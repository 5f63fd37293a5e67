package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.logging.impl.LogAggregator;
import com.seldevia.ucf.client.notification.IClientNotificationSink;
import com.seldevia.ucf.client.notification.impl.NotificationSink;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IClientSession;
import com.seldevia.ucf.client.transport.IHttpConnectionInfo;
import com.seldevia.ucf.client.transport.IResponseCollector;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;
import com.seldevia.ucf.client.transport.requesthandlers.impl.Whiteboard;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.logging.ILoggingContext;
import com.seldevia.ucf.common.logging.LoggingContexts;
import com.seldevia.ucf.common.transport.IAttachment;
import com.seldevia.ucf.common.transport.IProxyInfo;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.TransportError;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.AttachmentInputStream;
import com.seldevia.ucf.common.transport.impl.AttachmentProcessor;
import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.impl.IUnavailabilityNotifier;
import com.seldevia.ucf.common.transport.impl.RecoveryContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ClientSession
        extends Thread
        implements IClientSession {

    private IHttpConnectionInfo m_connectionInfo = null;
    private IConnector m_connector;
    private IReceiver m_receiver;
    private AttachmentProcessor m_attachProcessor;
    private IClientNotificationSink m_notifSink;
    private IResponseCollector m_collector;

    private String m_uid;

    private int m_attachmentsLeft = 0;
    private int m_processingAttach = -1;
    private boolean m_isRegularConnection = false;

    private Map m_currentFaultyUrls;

    private RecoveryContext m_recoveryContext;

    private IUnavailabilityNotifier m_unavailNotif;

    private PostProcessingCollector m_postProcessingCollector;

    private final ThreadLocal<IWhiteboard> m_whiteboard;
    private static RequestProcessor s_requestProcessor;

    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_45;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_46;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_47;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_48;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_49;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_50;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_51;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_52;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_53;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_54;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_55;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_56;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_57;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_58;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_59;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_60;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_61;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_62;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_63;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_64;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_65;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_66;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_67;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_68;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_69;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_70;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_71;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_72;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_73;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_74;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_75;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_76;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_77;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_78;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_79;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_80;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_81;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_82;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_83;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_84;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_85;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_86;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_87;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_88;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_89;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_90;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_91;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_92;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_93;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_94;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_95;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_96;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_97;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_98;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_99;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_100;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_101;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_102;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_103;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_104;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_105;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_106;

    @Override
    public void run() {
        loggedFailure: {
            try {
                try {
                    JoinPoint point = Factory.makeJP(ajc$tjp_45, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_45, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_45, point);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_45, point);
                        throw e;
                    }
                    logger.debug(this, "Started handshake in thread {0}",
                            new String[]{Thread.currentThread().getName()}, null);
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_46, this, this);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_46, point1);
                        boolean handshake = handshake();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(handshake), ajc$tjp_46, point1);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_46, point1);
                        throw e;
                    }
                    IHttpConnectionInfo connectionInfo = this.m_connectionInfo;
                    String uid = this.m_uid;
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_47, this, connectionInfo, uid);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_47, point2);
                        connectionInfo.setUID(uid);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_47, point2);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_47, point2);
                        throw e;
                    }
                    JoinPoint point3 = Factory.makeJP(ajc$tjp_48, this, null);
                    ILogger logger1;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_48, point3);
                        logger1 = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger1,
                                ajc$tjp_48, point3);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_48, point3);
                        throw e;
                    }
                    logger1.debug(this, "Finished handshake in thread {0}",
                            new String[]{Thread.currentThread().getName()}, null);
                    boolean stop = false;
                    boolean stopNow = false;
                    if (m_isRegularConnection) {
                        IConnector connector = this.m_connector;
                        JoinPoint point4 = Factory.makeJP(ajc$tjp_49, this, null);
                        TransportFactory factory;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_49,
                                    point4);
                            factory = TransportFactory.access();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(factory,
                                    ajc$tjp_49, point4);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_49, point4);
                            throw e;
                        }
                        IHttpConnectionInfo hostInfo = this.m_connectionInfo;
                        JoinPoint point5 = Factory.makeJP(ajc$tjp_50, this, hostInfo);
                        String hostApplication;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_50,
                                    point5);
                            hostApplication = hostInfo.getHostApplication();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    hostApplication, ajc$tjp_50, point5);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_50, point5);
                            throw e;
                        }
                        IHttpConnectionInfo typeInfo = this.m_connectionInfo;
                        JoinPoint point6 = Factory.makeJP(ajc$tjp_51, this, typeInfo);
                        String connectionType;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_51,
                                    point6);
                            connectionType = typeInfo.getConnectionType();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    connectionType, ajc$tjp_51, point6);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_51, point6);
                            throw e;
                        }
                        JoinPoint point7 = Factory.makeJP(ajc$tjp_52, this, factory, hostApplication, connectionType);
                        String url;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_52,
                                    point7);
                            url = factory.getUrl(hostApplication, connectionType);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(url,
                                    ajc$tjp_52, point7);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_52, point7);
                            throw e;
                        }
                        JoinPoint point8 = Factory.makeJP(ajc$tjp_53, this, connector, url);
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_53,
                                    point8);
                            connector.setUrl(url);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                    ajc$tjp_53, point8);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_53, point8);
                            throw e;
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    IHttpConnectionInfo sinkHostInfo = this.m_connectionInfo;
                    JoinPoint point4 = Factory.makeJP(ajc$tjp_54, this, sinkHostInfo);
                    String hostApplication;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_54, point4);
                        hostApplication = sinkHostInfo.getHostApplication();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                hostApplication, ajc$tjp_54, point4);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_54, point4);
                        throw e;
                    }
                    String notificationUrl = builder.append(hostApplication)
                            .append("/com/seldevia/ucf/server/notification/impl/Notification").toString();
                    IHttpConnectionInfo cookieInfo = this.m_connectionInfo;
                    JoinPoint point5 = Factory.makeJP(ajc$tjp_55, this, cookieInfo);
                    String cookie;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_55, point5);
                        cookie = cookieInfo.getCookie();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(cookie,
                                ajc$tjp_55, point5);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_55, point5);
                        throw e;
                    }
                    String sinkUid = this.m_uid;
                    IConnector sinkConnector = this.m_connector;
                    Object[] sinkArgs = new Object[4];
                    sinkArgs[0] = notificationUrl;
                    sinkArgs[1] = cookie;
                    sinkArgs[2] = sinkUid;
                    sinkArgs[3] = sinkConnector;
                    JoinPoint point6 = Factory.makeJP(ajc$tjp_56, this, null, sinkArgs);
                    NotificationSink sink;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_56, point6);
                        sink = new NotificationSink(notificationUrl, cookie, sinkUid, sinkConnector);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sink,
                                ajc$tjp_56, point6);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_56, point6);
                        throw e;
                    }
                    this.m_notifSink = sink;
                    AttachmentProcessor processor = this.m_attachProcessor;
                    IClientNotificationSink notifSink = this.m_notifSink;
                    JoinPoint point7 = Factory.makeJP(ajc$tjp_57, this, processor, notifSink);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_57, point7);
                        processor.setSink(notifSink);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_57, point7);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_57, point7);
                        throw e;
                    }
                    ClientSender sender = null;
                    int currentRecoveryAttempts = 0;
                    LogAggregator aggregator = LogAggregator.getInstance();
                    aggregator.createEntry(this.m_connectionInfo, this.m_connector);
                    LoggingContexts.getLoggingContext().setUid(this.m_uid);
                    ILoggingContext loggingContext = LoggingContexts.getLoggingContext();
                    IHttpConnectionInfo sessionInfo = this.m_connectionInfo;
                    JoinPoint point8 = Factory.makeJP(ajc$tjp_58, this, sessionInfo);
                    String sessionId;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_58, point8);
                        sessionId = sessionInfo.getCookie();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sessionId,
                                ajc$tjp_58, point8);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_58, point8);
                        throw e;
                    }
                    loggingContext.setSessionId(sessionId);
                    while (!stop) {
                        m_processingAttach = -1;
                        this.m_currentFaultyUrls.clear();
                        JoinPoint point9 = Factory.makeJP(ajc$tjp_59, this, null);
                        ILogger roundLogger;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_59,
                                    point9);
                            roundLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                    roundLogger, ajc$tjp_59, point9);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_59, point9);
                            throw e;
                        }
                        String[] startParams = new String[2];
                        startParams[0] = Thread.currentThread().getName();
                        JoinPoint point10 = Factory.makeJP(ajc$tjp_60, this, this);
                        String startUid;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_60,
                                    point10);
                            startUid = getUID();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(startUid,
                                    ajc$tjp_60, point10);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_60, point10);
                            throw e;
                        }
                        startParams[1] = startUid;
                        roundLogger.info(this, "Started client processing in thread {0} for UID {1}", startParams, null);
                        // every way out of a round shuts the notification sink down first
                        round: {
                            roundFinished: {
                                stoppedNow: {
                                    try {
                                        try {
                                            IConnector inputConnector = this.m_connector;
                                            JoinPoint point11 = Factory.makeJP(ajc$tjp_61, this, inputConnector);
                                            InputStream stream;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_61,
                                                        point11);
                                                stream = inputConnector.getInputStream();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stream,
                                                        ajc$tjp_61, point11);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_61, point11);
                                                throw e;
                                            }
                                            JoinPoint point12 = Factory.makeJP(ajc$tjp_62, this, null, stream, this);
                                            ClientReceiver receiver;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_62,
                                                        point12);
                                                receiver = new ClientReceiver(stream, this);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(receiver,
                                                        ajc$tjp_62, point12);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_62, point12);
                                                throw e;
                                            }
                                            this.m_receiver = receiver;
                                            IReceiver requestReceiver = this.m_receiver;
                                            JoinPoint point13 = Factory.makeJP(ajc$tjp_63, this, requestReceiver, this);
                                            IClientRequest[] requests;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_63,
                                                        point13);
                                                requests = requestReceiver.getRequests(this);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requests,
                                                        ajc$tjp_63, point13);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_63, point13);
                                                throw e;
                                            }
                                            IReceiver contextReceiver = this.m_receiver;
                                            JoinPoint point14 = Factory.makeJP(ajc$tjp_64, this, contextReceiver);
                                            RecoveryContext context;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_64,
                                                        point14);
                                                context = contextReceiver.getRecoveryContext();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(context,
                                                        ajc$tjp_64, point14);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_64, point14);
                                                throw e;
                                            }
                                            this.m_recoveryContext = context;
                                            RecoveryContext recoveryContext = this.m_recoveryContext;
                                            JoinPoint point15 = Factory.makeJP(ajc$tjp_65, this, recoveryContext);
                                            int status;
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_65,
                                                        point15);
                                                status = recoveryContext.getStatus();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                        Conversions.intObject(status), ajc$tjp_65, point15);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_65, point15);
                                                throw e;
                                            }
                                            // -1 handles the received requests; 2 then sends responses and
                                            // attachments, 3 only the attachments
                                            responsesSent: {
                                                switch (status) {
                                                    case -1: {
                                                        if (this.m_whiteboard.get() == null) {
                                                            ThreadLocal<IWhiteboard> whiteboardHolder = this.m_whiteboard;
                                                            JoinPoint point16 = Factory.makeJP(ajc$tjp_66, this, null);
                                                            Whiteboard whiteboard;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_66,
                                                                        point16);
                                                                whiteboard = new Whiteboard();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(whiteboard,
                                                                        ajc$tjp_66, point16);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_66, point16);
                                                                throw e;
                                                            }
                                                            whiteboardHolder.set(whiteboard);
                                                        }
                                                        currentRecoveryAttempts = 0;
                                                        JoinPoint point16 = Factory.makeJP(ajc$tjp_67, this, null);
                                                        ResponseCollector collector;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_67,
                                                                    point16);
                                                            collector = new ResponseCollector();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(collector,
                                                                    ajc$tjp_67, point16);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_67, point16);
                                                            throw e;
                                                        }
                                                        this.m_collector = collector;
                                                        String[] msgParams = new String[2];
                                                        JoinPoint point17 = Factory.makeJP(ajc$tjp_68, this, this);
                                                        String requestUid;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_68,
                                                                    point17);
                                                            requestUid = getUID();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestUid,
                                                                    ajc$tjp_68, point17);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_68, point17);
                                                            throw e;
                                                        }
                                                        msgParams[0] = requestUid;
                                                        for (IClientRequest request : requests) {
                                                            JoinPoint point18 = Factory.makeJP(ajc$tjp_69, this, request);
                                                            int attachmentCount;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_69,
                                                                        point18);
                                                                attachmentCount = request.getAttachmentCount();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(attachmentCount), ajc$tjp_69, point18);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_69, point18);
                                                                throw e;
                                                            }
                                                            m_attachmentsLeft = attachmentCount;
                                                            JoinPoint point19 = Factory.makeJP(ajc$tjp_70, this, request);
                                                            String command;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_70,
                                                                        point19);
                                                                command = request.getCommand();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command,
                                                                        ajc$tjp_70, point19);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_70, point19);
                                                                throw e;
                                                            }
                                                            msgParams[1] = command;
                                                            JoinPoint point20 = Factory.makeJP(ajc$tjp_71, this, null);
                                                            ILogger requestLogger;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_71,
                                                                        point20);
                                                                requestLogger = ClientFactory.getLogger();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestLogger,
                                                                        ajc$tjp_71, point20);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_71, point20);
                                                                throw e;
                                                            }
                                                            requestLogger.info(this, "UID: {0}; Logging request: {1}",
                                                                    msgParams, null);
                                                            RequestProcessor requestProcessor = ClientSession.s_requestProcessor;
                                                            JoinPoint point21 = Factory.makeJP(ajc$tjp_72, this,
                                                                    requestProcessor, request);
                                                            IResultPackage result;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_72,
                                                                        point21);
                                                                result = requestProcessor.handleRequest(request);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(result,
                                                                        ajc$tjp_72, point21);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_72, point21);
                                                                throw e;
                                                            }
                                                            JoinPoint point22 = Factory.makeJP(ajc$tjp_73, this, result);
                                                            int stopMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_73,
                                                                        point22);
                                                                stopMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(stopMode), ajc$tjp_73, point22);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_73, point22);
                                                                throw e;
                                                            }
                                                            // mode bit 1: stop after this round
                                                            if ((stopMode & 1) > 0) {
                                                                stop = true;
                                                            }
                                                            JoinPoint point23 = Factory.makeJP(ajc$tjp_74, this, result);
                                                            int stopNowMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_74,
                                                                        point23);
                                                                stopNowMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(stopNowMode), ajc$tjp_74, point23);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_74, point23);
                                                                throw e;
                                                            }
                                                            // mode bit 4: stop at once, without sending anything back
                                                            if ((stopNowMode & 4) > 0) {
                                                                stop = true;
                                                                stopNow = true;
                                                                break;
                                                            }
                                                            IResponseCollector responseCollector = this.m_collector;
                                                            JoinPoint point24 = Factory.makeJP(ajc$tjp_75, this,
                                                                    responseCollector, result);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_75,
                                                                        point24);
                                                                responseCollector.addResponse(result);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_75, point24);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_75, point24);
                                                                throw e;
                                                            }
                                                            while (m_attachmentsLeft > 0) {
                                                                m_processingAttach++;
                                                                IReceiver attachmentReceiver = this.m_receiver;
                                                                Map faultyUrls = this.m_currentFaultyUrls;
                                                                IUnavailabilityNotifier unavailNotif = this.m_unavailNotif;
                                                                IHttpConnectionInfo proxyHolder = this.m_connectionInfo;
                                                                JoinPoint point25 = Factory.makeJP(ajc$tjp_76, this,
                                                                        proxyHolder);
                                                                IProxyInfo proxyInfo;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_76,
                                                                            point25);
                                                                    proxyInfo = proxyHolder.getProxyInfo();
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(proxyInfo,
                                                                            ajc$tjp_76, point25);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_76, point25);
                                                                    throw e;
                                                                }
                                                                Object[] attachmentArgs = new Object[3];
                                                                attachmentArgs[0] = faultyUrls;
                                                                attachmentArgs[1] = unavailNotif;
                                                                attachmentArgs[2] = proxyInfo;
                                                                JoinPoint point26 = Factory.makeJP(ajc$tjp_77, this,
                                                                        attachmentReceiver, attachmentArgs);
                                                                IAttachment attachment;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_77,
                                                                            point26);
                                                                    attachment = attachmentReceiver.getAttachment(faultyUrls,
                                                                            unavailNotif, proxyInfo);
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachment,
                                                                            ajc$tjp_77, point26);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_77, point26);
                                                                    throw e;
                                                                }
                                                                JoinPoint point27 = Factory.makeJP(ajc$tjp_78, this,
                                                                        attachment);
                                                                String contentLocation;
                                                                try {
                                                                    Tracing.aspectOf()
                                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_78,
                                                                            point27);
                                                                    contentLocation = attachment.getContentLocation();
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(contentLocation,
                                                                            ajc$tjp_78, point27);
                                                                } catch (Throwable e) {
                                                                    Tracing.aspectOf()
                                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                            ajc$tjp_78, point27);
                                                                    throw e;
                                                                }
                                                                // data carried in the request stream itself is read past
                                                                if (contentLocation.equals("same")) {
                                                                    AttachmentProcessor streamProcessor = this.m_attachProcessor;
                                                                    JoinPoint point28 = Factory.makeJP(ajc$tjp_79, this,
                                                                            streamProcessor, attachment);
                                                                    IAttachment processed;
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_79,
                                                                                point28);
                                                                        processed = streamProcessor.processAsStream(attachment);
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(processed,
                                                                                ajc$tjp_79, point28);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_79, point28);
                                                                        throw e;
                                                                    }
                                                                    attachment = processed;
                                                                    JoinPoint point29 = Factory.makeJP(ajc$tjp_80, this,
                                                                            attachment);
                                                                    InputStream data;
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_80,
                                                                                point29);
                                                                        data = attachment.getData();
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(data,
                                                                                ajc$tjp_80, point29);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_80, point29);
                                                                        throw e;
                                                                    }
                                                                    AttachmentInputStream attachmentStream = (AttachmentInputStream) data;
                                                                    JoinPoint point30 = Factory.makeJP(ajc$tjp_81, this,
                                                                            attachmentStream);
                                                                    try {
                                                                        Tracing.aspectOf()
                                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_81,
                                                                                point30);
                                                                        attachmentStream.skipAll();
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                                ajc$tjp_81, point30);
                                                                    } catch (Throwable e) {
                                                                        Tracing.aspectOf()
                                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                                ajc$tjp_81, point30);
                                                                        throw e;
                                                                    }
                                                                }
                                                                m_attachmentsLeft--;
                                                            }
                                                            JoinPoint point25 = Factory.makeJP(ajc$tjp_82, this, result);
                                                            int handledMode;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_82,
                                                                        point25);
                                                                handledMode = result.getMode();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                        Conversions.intObject(handledMode), ajc$tjp_82, point25);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_82, point25);
                                                                throw e;
                                                            }
                                                            // mode bit 2: leave the remaining requests unhandled
                                                            if ((handledMode & 2) > 0) {
                                                                break;
                                                            }
                                                            JoinPoint point26 = Factory.makeJP(ajc$tjp_83, this, null);
                                                            ILogger handledLogger;
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_83,
                                                                        point26);
                                                                handledLogger = ClientFactory.getLogger();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(handledLogger,
                                                                        ajc$tjp_83, point26);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_83, point26);
                                                                throw e;
                                                            }
                                                            handledLogger.info(this, "UID: {0}; Handled request: {1}",
                                                                    msgParams, null);
                                                        }
                                                        if (stopNow) {
                                                            break stoppedNow;
                                                        }
                                                        String senderUid = this.m_uid;
                                                        JoinPoint point18 = Factory.makeJP(ajc$tjp_85, this, null,
                                                                senderUid, this);
                                                        ClientSender newSender;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_85,
                                                                    point18);
                                                            newSender = new ClientSender(senderUid, this);
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(newSender,
                                                                    ajc$tjp_85, point18);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_85, point18);
                                                            throw e;
                                                        }
                                                        sender = newSender;
                                                        ClientSender responseSender = sender;
                                                        IResponseCollector responseSource = this.m_collector;
                                                        JoinPoint point19 = Factory.makeJP(ajc$tjp_86, this,
                                                                responseSource);
                                                        IResponse[] responses;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_86,
                                                                    point19);
                                                            responses = responseSource.getResponses();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(responses,
                                                                    ajc$tjp_86, point19);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_86, point19);
                                                            throw e;
                                                        }
                                                        // the array goes in as a single argument
                                                        JoinPoint point20 = Factory.makeJP(ajc$tjp_87,
                                                                (Object) this, (Object) responseSender,
                                                                (Object) responses);
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_87,
                                                                    point20);
                                                            responseSender.addResponses(responses);
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                    ajc$tjp_87, point20);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_87, point20);
                                                            throw e;
                                                        }
                                                        IResponseCollector attachmentSource = this.m_collector;
                                                        JoinPoint point21 = Factory.makeJP(ajc$tjp_88, this,
                                                                attachmentSource);
                                                        IAttachment[] attachmentsToSend;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_88,
                                                                    point21);
                                                            attachmentsToSend = attachmentSource.getAttachments();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(attachmentsToSend,
                                                                    ajc$tjp_88, point21);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_88, point21);
                                                            throw e;
                                                        }
                                                        for (IAttachment attachment : attachmentsToSend) {
                                                            ClientSender attachmentSender = sender;
                                                            JoinPoint point22 = Factory.makeJP(ajc$tjp_89, this,
                                                                    attachmentSender, attachment);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_89,
                                                                        point22);
                                                                attachmentSender.addAttachment(attachment);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_89, point22);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_89, point22);
                                                                throw e;
                                                            }
                                                        }
                                                        ClientSender lengthSender = sender;
                                                        JoinPoint point22 = Factory.makeJP(ajc$tjp_90, this,
                                                                lengthSender);
                                                        long attachLen;
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_90,
                                                                    point22);
                                                            attachLen = lengthSender.getAttachmentLength();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                                    Conversions.longObject(attachLen), ajc$tjp_90, point22);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_90, point22);
                                                            throw e;
                                                        }
                                                        if (attachLen > 0L) {
                                                            AttachmentProcessor sinkProcessor = this.m_attachProcessor;
                                                            IClientNotificationSink processorSink = this.m_notifSink;
                                                            JoinPoint point23 = Factory.makeJP(ajc$tjp_91, this,
                                                                    sinkProcessor, processorSink);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_91,
                                                                        point23);
                                                                sinkProcessor.setSink(processorSink);
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_91, point23);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_91, point23);
                                                                throw e;
                                                            }
                                                            IClientNotificationSink heartbeatSink = this.m_notifSink;
                                                            JoinPoint point24 = Factory.makeJP(ajc$tjp_92, this,
                                                                    heartbeatSink);
                                                            try {
                                                                Tracing.aspectOf()
                                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_92,
                                                                        point24);
                                                                heartbeatSink.startRemoteTransferHeartbeat();
                                                                Tracing.aspectOf()
                                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                        ajc$tjp_92, point24);
                                                            } catch (Throwable e) {
                                                                Tracing.aspectOf()
                                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                        ajc$tjp_92, point24);
                                                                throw e;
                                                            }
                                                        }
                                                        IConnector requestConnector = this.m_connector;
                                                        JoinPoint point23 = Factory.makeJP(ajc$tjp_93, this,
                                                                requestConnector);
                                                        try {
                                                            Tracing.aspectOf()
                                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_93,
                                                                    point23);
                                                            requestConnector.disconnect();
                                                            Tracing.aspectOf()
                                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                    ajc$tjp_93, point23);
                                                        } catch (Throwable e) {
                                                            Tracing.aspectOf()
                                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                    ajc$tjp_93, point23);
                                                            throw e;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        break;
                                                    case 3:
                                                        break responsesSent;
                                                    default:
                                                        break roundFinished;
                                                }
                                                IConnector statusConnector = this.m_connector;
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_94, this, statusConnector);
                                                boolean connected;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_94,
                                                            point16);
                                                    connected = statusConnector.isConnected();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.booleanObject(connected), ajc$tjp_94, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_94, point16);
                                                    throw e;
                                                }
                                                if (connected) {
                                                    IConnector closingConnector = this.m_connector;
                                                    JoinPoint point17 = Factory.makeJP(ajc$tjp_95, this, closingConnector);
                                                    try {
                                                        Tracing.aspectOf()
                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_95,
                                                                point17);
                                                        closingConnector.disconnect();
                                                        Tracing.aspectOf()
                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                ajc$tjp_95, point17);
                                                    } catch (Throwable e) {
                                                        Tracing.aspectOf()
                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                ajc$tjp_95, point17);
                                                        throw e;
                                                    }
                                                }
                                                if (sender != null) {
                                                    IConnector responseConnector = this.m_connector;
                                                    JoinPoint point17 = Factory.makeJP(ajc$tjp_96, this, sender,
                                                            responseConnector);
                                                    try {
                                                        Tracing.aspectOf()
                                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_96,
                                                                point17);
                                                        sender.sendResponses(responseConnector);
                                                        Tracing.aspectOf()
                                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                                ajc$tjp_96, point17);
                                                    } catch (Throwable e) {
                                                        Tracing.aspectOf()
                                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                                ajc$tjp_96, point17);
                                                        throw e;
                                                    }
                                                }
                                            }
                                            if (sender == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_97, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_97,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_97, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_97, point16);
                                                    throw e;
                                                }
                                                StringBuilder message = new StringBuilder()
                                                        .append("Sender is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_98, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_98,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_98, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_98, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                break roundFinished;
                                            }
                                            if (this.m_attachProcessor == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_99, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_99,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_99, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_99, point16);
                                                    throw e;
                                                }
                                                StringBuilder message = new StringBuilder()
                                                        .append("Attachement Processor is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_100, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_100,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_100, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_100, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                break roundFinished;
                                            }
                                            if (this.m_connector == null) {
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_101, this, null);
                                                ILogger errorLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_101,
                                                            point16);
                                                    errorLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(errorLogger,
                                                            ajc$tjp_101, point16);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_101, point16);
                                                    throw e;
                                                }
                                                StringBuilder message = new StringBuilder()
                                                        .append("Connector is NULL for Recovery Mode = ");
                                                RecoveryContext statusContext = this.m_recoveryContext;
                                                JoinPoint point17 = Factory.makeJP(ajc$tjp_102, this, statusContext);
                                                int recoveryStatus;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_102,
                                                            point17);
                                                    recoveryStatus = statusContext.getStatus();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryStatus), ajc$tjp_102, point17);
                                                } catch (Throwable e) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                            ajc$tjp_102, point17);
                                                    throw e;
                                                }
                                                errorLogger.error(this, message.append(recoveryStatus).toString(), null, null);
                                                break roundFinished;
                                            }
                                            AttachmentProcessor attachProcessor = this.m_attachProcessor;
                                            IConnector attachConnector = this.m_connector;
                                            JoinPoint point16 = Factory.makeJP(ajc$tjp_103, this, sender, attachProcessor,
                                                    attachConnector);
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_103,
                                                        point16);
                                                sender.sendAttachments(attachProcessor, attachConnector);
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                        ajc$tjp_103, point16);
                                            } catch (Throwable e) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                        ajc$tjp_103, point16);
                                                throw e;
                                            }
                                            break roundFinished;
                                        } catch (IOException e) {
                                            try {
                                                int attempts = currentRecoveryAttempts;
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_105, this, this, e,
                                                        Conversions.intObject(attempts));
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_105,
                                                            point11);
                                                    int recoveryAttempts = handleRecoverableError(e, attempts);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                                            Conversions.intObject(recoveryAttempts), ajc$tjp_105, point11);
                                                    currentRecoveryAttempts = recoveryAttempts;
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_105, point11);
                                                    throw traced;
                                                }
                                            } catch (TransportStreamException streamError) {
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_106, this, null);
                                                ILogger fatalLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_106,
                                                            point11);
                                                    fatalLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fatalLogger,
                                                            ajc$tjp_106, point11);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_106, point11);
                                                    throw traced;
                                                }
                                                fatalLogger.fatal(this, "{0}", new String[]{e.getMessage()}, streamError);
                                                LogAggregator logAggregator = LogAggregator.getInstance();
                                                JoinPoint point12 = Factory.makeJP(ajc$tjp_107, this, this);
                                                String logUid;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_107,
                                                            point12);
                                                    logUid = getUID();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logUid,
                                                            ajc$tjp_107, point12);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_107, point12);
                                                    throw traced;
                                                }
                                                IHttpConnectionInfo logInfo = this.m_connectionInfo;
                                                JoinPoint point13 = Factory.makeJP(ajc$tjp_108, this, logInfo);
                                                String logCookie;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_108,
                                                            point13);
                                                    logCookie = logInfo.getCookie();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logCookie,
                                                            ajc$tjp_108, point13);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_108, point13);
                                                    throw traced;
                                                }
                                                logAggregator.sendLog(logUid, logCookie);
                                                JoinPoint point14 = Factory.makeJP(ajc$tjp_109, this, null);
                                                ILogger exitLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_109,
                                                            point14);
                                                    exitLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exitLogger,
                                                            ajc$tjp_109, point14);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_109, point14);
                                                    throw traced;
                                                }
                                                exitLogger.warn(this, "Sending Exit call to the server", null, null);
                                                IClientNotificationSink exitSink = this.m_notifSink;
                                                String[] exitArgs = {"CLIENT_EXIT"};
                                                String[] extraArgs = null;
                                                int eventOption = -1;
                                                String eventId = "100001";
                                                Object[] eventArgs = new Object[4];
                                                eventArgs[0] = eventId;
                                                eventArgs[1] = exitArgs;
                                                eventArgs[2] = Conversions.intObject(eventOption);
                                                eventArgs[3] = extraArgs;
                                                JoinPoint point15 = Factory.makeJP(ajc$tjp_110, this, exitSink, eventArgs);
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_110,
                                                            point15);
                                                    String eventResult = exitSink.sendEvent(eventId, exitArgs, eventOption,
                                                            extraArgs);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(eventResult,
                                                            ajc$tjp_110, point15);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_110, point15);
                                                    throw traced;
                                                }
                                                JoinPoint point16 = Factory.makeJP(ajc$tjp_111, this, null, streamError);
                                                TransportError error;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_111,
                                                            point16);
                                                    error = new TransportError(streamError);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                                            ajc$tjp_111, point16);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_111, point16);
                                                    throw traced;
                                                }
                                                throw error;
                                            } catch (IOException recoveryError) {
                                                JoinPoint point11 = Factory.makeJP(ajc$tjp_112, this, null);
                                                ILogger fatalLogger;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_112,
                                                            point11);
                                                    fatalLogger = ClientFactory.getLogger();
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(fatalLogger,
                                                            ajc$tjp_112, point11);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_112, point11);
                                                    throw traced;
                                                }
                                                fatalLogger.fatal(this, "{0}", new String[]{e.getMessage()}, recoveryError);
                                                JoinPoint point12 = Factory.makeJP(ajc$tjp_113, this, null, recoveryError);
                                                TransportError error;
                                                try {
                                                    Tracing.aspectOf()
                                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_113,
                                                            point12);
                                                    error = new TransportError(recoveryError);
                                                    Tracing.aspectOf()
                                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                                            ajc$tjp_113, point12);
                                                } catch (Throwable traced) {
                                                    Tracing.aspectOf()
                                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                            ajc$tjp_113, point12);
                                                    throw traced;
                                                }
                                                throw error;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        if (this.m_notifSink != null) {
                                            IClientNotificationSink closingSink = this.m_notifSink;
                                            JoinPoint point11 = Factory.makeJP(ajc$tjp_115, this, closingSink);
                                            try {
                                                Tracing.aspectOf()
                                                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_115,
                                                        point11);
                                                closingSink.shutdown();
                                                Tracing.aspectOf()
                                                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                        ajc$tjp_115, point11);
                                            } catch (Throwable traced) {
                                                Tracing.aspectOf()
                                                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                                        ajc$tjp_115, point11);
                                                throw traced;
                                            }
                                        }
                                        throw e;
                                    }
                                    if (this.m_notifSink != null) {
                                        IClientNotificationSink closingSink = this.m_notifSink;
                                        JoinPoint point11 = Factory.makeJP(ajc$tjp_114, this, closingSink);
                                        try {
                                            Tracing.aspectOf()
                                                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_114,
                                                    point11);
                                            closingSink.shutdown();
                                            Tracing.aspectOf()
                                                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                    ajc$tjp_114, point11);
                                        } catch (Throwable e) {
                                            Tracing.aspectOf()
                                                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                    ajc$tjp_114, point11);
                                            throw e;
                                        }
                                    }
                                    break round;
                                }
                                if (this.m_notifSink != null) {
                                    IClientNotificationSink closingSink = this.m_notifSink;
                                    JoinPoint point11 = Factory.makeJP(ajc$tjp_84, this, closingSink);
                                    try {
                                        Tracing.aspectOf()
                                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_84,
                                                point11);
                                        closingSink.shutdown();
                                        Tracing.aspectOf()
                                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                                ajc$tjp_84, point11);
                                    } catch (Throwable e) {
                                        Tracing.aspectOf()
                                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                                ajc$tjp_84, point11);
                                        throw e;
                                    }
                                }
                                continue;
                            }
                            if (this.m_notifSink != null) {
                                IClientNotificationSink closingSink = this.m_notifSink;
                                JoinPoint point11 = Factory.makeJP(ajc$tjp_104, this, closingSink);
                                try {
                                    Tracing.aspectOf()
                                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_104,
                                            point11);
                                    closingSink.shutdown();
                                    Tracing.aspectOf()
                                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                            ajc$tjp_104, point11);
                                } catch (Throwable e) {
                                    Tracing.aspectOf()
                                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                            ajc$tjp_104, point11);
                                    throw e;
                                }
                            }
                        }
                        JoinPoint point11 = Factory.makeJP(ajc$tjp_116, this, null);
                        ILogger endLogger;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_116,
                                    point11);
                            endLogger = ClientFactory.getLogger();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endLogger,
                                    ajc$tjp_116, point11);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_116, point11);
                            throw e;
                        }
                        String[] endParams = new String[2];
                        endParams[0] = Thread.currentThread().getName();
                        JoinPoint point12 = Factory.makeJP(ajc$tjp_117, this, this);
                        String endUid;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_117,
                                    point12);
                            endUid = getUID();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(endUid,
                                    ajc$tjp_117, point12);
                        } catch (Throwable e) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                    ajc$tjp_117, point12);
                            throw e;
                        }
                        endParams[1] = endUid;
                        endLogger.info(this, "Finished client processing in thread {0} for UID {1}", endParams, null);
                    }
                    IConnector skipConnector = this.m_connector;
                    JoinPoint point9 = Factory.makeJP(ajc$tjp_118, this, skipConnector);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_118, point9);
                        skipConnector.skipResponse();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_118, point9);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_118, point9);
                        throw e;
                    }
                    IConnector closeConnector = this.m_connector;
                    JoinPoint point10 = Factory.makeJP(ajc$tjp_119, this, closeConnector);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_119,
                                point10);
                        closeConnector.disconnect();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                                ajc$tjp_119, point10);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_119, point10);
                        throw e;
                    }
                    JoinPoint point11 = Factory.makeJP(ajc$tjp_120, this, this);
                    boolean sendLogToServer;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_120,
                                point11);
                        sendLogToServer = isSendLogToServer();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                Conversions.booleanObject(sendLogToServer), ajc$tjp_120, point11);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                ajc$tjp_120, point11);
                        throw e;
                    }
                    if (sendLogToServer) {
                        try {
                            JoinPoint point12 = Factory.makeJP(ajc$tjp_121, this, this);
                            String logUid;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_121,
                                        point12);
                                logUid = getUID();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logUid,
                                        ajc$tjp_121, point12);
                            } catch (Throwable e) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                        ajc$tjp_121, point12);
                                throw e;
                            }
                            IHttpConnectionInfo logInfo = this.m_connectionInfo;
                            JoinPoint point13 = Factory.makeJP(ajc$tjp_122, this, logInfo);
                            String logCookie;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_122,
                                        point13);
                                logCookie = logInfo.getCookie();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        logCookie, ajc$tjp_122, point13);
                            } catch (Throwable e) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                                        ajc$tjp_122, point13);
                                throw e;
                            }
                            aggregator.sendLog(logUid, logCookie);
                        } catch (IOException e) {
                            JoinPoint point12 = Factory.makeJP(ajc$tjp_123, this, null);
                            ILogger failLogger;
                            try {
                                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_123,
                                        point12);
                                failLogger = ClientFactory.getLogger();
                                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
                                        failLogger, ajc$tjp_123, point12);
                            } catch (Throwable traced) {
                                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                        ajc$tjp_123, point12);
                                throw traced;
                            }
                            failLogger.info(this, "Failed sending log  to server", null, e);
                        }
                    }
                } catch (IOException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_126, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_126, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_126, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_126, point);
                        throw traced;
                    }
                    logger.fatal(this, "{0}", new String[]{e.getMessage()}, e);
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_127, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_127, point1);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_127, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_127, point1);
                        throw traced;
                    }
                    throw error;
                } catch (TransportStreamException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_128, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_128, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_128, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_128, point);
                        throw traced;
                    }
                    String[] params = new String[1];
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_129, this, e);
                    String message;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_129, point1);
                        message = e.getMessage();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message,
                                ajc$tjp_129, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_129, point1);
                        throw traced;
                    }
                    params[0] = message;
                    logger.fatal(this, "{0}", params, e);
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_130, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_130, point2);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_130, point2);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_130, point2);
                        throw traced;
                    }
                    throw error;
                } catch (TransportException e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_131, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_131, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_131, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_131, point);
                        throw traced;
                    }
                    String[] params = new String[1];
                    JoinPoint point1 = Factory.makeJP(ajc$tjp_132, this, e);
                    String message;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_132, point1);
                        message = e.getMessage();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message,
                                ajc$tjp_132, point1);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_132, point1);
                        throw traced;
                    }
                    params[0] = message;
                    logger.fatal(this, "{0}", params, e);
                    JoinPoint point2 = Factory.makeJP(ajc$tjp_133, this, null, e);
                    TransportError error;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_133, point2);
                        error = new TransportError(e);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error,
                                ajc$tjp_133, point2);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_133, point2);
                        throw traced;
                    }
                    throw error;
                } catch (Throwable e) {
                    JoinPoint point = Factory.makeJP(ajc$tjp_134, this, null);
                    ILogger logger;
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_134, point);
                        logger = ClientFactory.getLogger();
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(logger,
                                ajc$tjp_134, point);
                    } catch (Throwable traced) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                                ajc$tjp_134, point);
                        throw traced;
                    }
                    logger.fatal(this, "{0}", new String[]{e.getMessage()}, e);
                    break loggedFailure;
                }
            } catch (Throwable e) {
                int closedStatus = -1;
                JoinPoint point = Factory.makeJP(ajc$tjp_137, this, this, Conversions.intObject(closedStatus));
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_137, point);
                    changeHandshakeStatus(closedStatus);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_137, point);
                } catch (Throwable traced) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                            ajc$tjp_137, point);
                    throw traced;
                }
                PostProcessingCollector postProcessing = this.m_postProcessingCollector;
                JoinPoint point1 = Factory.makeJP(ajc$tjp_138, this, postProcessing);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_138, point1);
                    postProcessing.invokeAndClearAttachmentPostProcessors();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                            ajc$tjp_138, point1);
                } catch (Throwable traced) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(traced,
                            ajc$tjp_138, point1);
                    throw traced;
                }
                throw e;
            }
            int closedStatus = -1;
            JoinPoint point = Factory.makeJP(ajc$tjp_124, this, this, Conversions.intObject(closedStatus));
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_124, point);
                changeHandshakeStatus(closedStatus);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                        ajc$tjp_124, point);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        ajc$tjp_124, point);
                throw e;
            }
            PostProcessingCollector postProcessing = this.m_postProcessingCollector;
            JoinPoint point1 = Factory.makeJP(ajc$tjp_125, this, postProcessing);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_125, point1);
                postProcessing.invokeAndClearAttachmentPostProcessors();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                        ajc$tjp_125, point1);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                        ajc$tjp_125, point1);
                throw e;
            }
            return;
        }
        int closedStatus = -1;
        JoinPoint point = Factory.makeJP(ajc$tjp_135, this, this, Conversions.intObject(closedStatus));
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_135, point);
            changeHandshakeStatus(closedStatus);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    ajc$tjp_135, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    ajc$tjp_135, point);
            throw e;
        }
        PostProcessingCollector postProcessing = this.m_postProcessingCollector;
        JoinPoint point1 = Factory.makeJP(ajc$tjp_136, this, postProcessing);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_136, point1);
            postProcessing.invokeAndClearAttachmentPostProcessors();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null,
                    ajc$tjp_136, point1);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e,
                    ajc$tjp_136, point1);
            throw e;
        }
    }
}
