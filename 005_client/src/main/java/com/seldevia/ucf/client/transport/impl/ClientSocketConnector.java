/*
 * Opens a direct socket channel to a server in two phases. The constructor first sends an
 * HTTP-style multipart POST to the URL's host, whose body carries the transport name. It then
 * listens on a fixed local port until the server connects back, keeps that single accepted socket,
 * and serves its streams through getInputStream and getOutputStream. Most other IConnector methods
 * do nothing or return constants, so the connection's lifetime is fixed by the constructor alone.
 * Any IOException during setup, including a malformed URL, surfaces as a TransportException.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.IConnector;
import com.seldevia.ucf.common.transport.impl.IOutputContinuationController;
import com.seldevia.ucf.common.transport.spi.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClientSocketConnector implements IConnector {
    /**
     * Initial capacity of the StringBuffer used for the request line; StringBuffer grows past this
     * if a long path needs it.
     */
    private static final int PROLOG_BUFFER_SIZE = 2048;
    /**
     * Local port the server is expected to connect back to; public so other code can refer to the
     * same number.
     */
    public static final int SERVER_PORT = 7007;
    private URL m_url;
    /**
     * Held only during setup: it is created after the notice, accepts one connection and is closed
     * straight away.
     */
    private ServerSocket m_acceptSocket;
    private Socket m_socket;

    /**
     * Blocks until the server connects back to port 7007, so the constructor does not return while
     * no connection arrives.
     */
    public ClientSocketConnector(String serverUrl) throws TransportException {
        try {
            // A malformed string throws MalformedURLException, an IOException subclass, so it
            // lands in the catch below before any socket is opened.
            m_url = new URL(serverUrl);

            JoinPoint joinpoint = Factory.makeJP(tjpNotifyServer, this, this);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpNotifyServer, joinpoint);
                // Notifying the server must come before listening, since the connect-back is
                // expected only after the server has read this request.
                notifyServer();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpNotifyServer, joinpoint);
            }
            catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpNotifyServer, joinpoint);
                throw throwable;
            }
            // Wait for the server to connect back after being notified
            m_acceptSocket = new ServerSocket(SERVER_PORT);
            // accept waits with no timeout, and its result is the only socket this connector ever
            // reads or writes.
            m_socket = m_acceptSocket.accept();
            // Only the one connection is taken: free the port for the engine's next session.
            m_acceptSocket.close();
        } catch (IOException ex) {
            // Every IOException from setup maps to this single error code, with no message
            // arguments and the original exception kept as the cause.
            final String errorCode = "UCF_E_INSTANTIATE_SOCKET_TO_SERVER_FAILED";
            final Object[] messageArguments = null;
            JoinPoint joinpoint = Factory.makeJP(tjpTransportException, this, null, new Object[]{
                errorCode, messageArguments, ex
            });
            TransportException ioEx;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpTransportException, joinpoint);
                ioEx = new TransportException(errorCode, messageArguments, ex);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(ioEx, tjpTransportException, joinpoint);
            }
            catch(Throwable throwable) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpTransportException, joinpoint);
                throw throwable;
            }
            // Thrown outside the tracing try, so the aspect records only the exception's
            // construction, not this throw.
            throw ioEx;
        }
    }

    /**
     * m_socket is always set once construction succeeds, since a failure throws before the object
     * is usable.
     */
    public InputStream getInputStream()
            throws IOException {
        return m_socket.getInputStream();
    }

    public OutputStream getOutputStream()
            throws IOException {
        return m_socket.getOutputStream();
    }

    /**
     * No action is taken: the accepted socket stays open when this is called.
     */
    public void disconnect()
            throws TransportStreamException {
    }

    public void sendProlog()
            throws IOException {
    }

    public void sendProlog(Object arg)
            throws IOException {
    }

    public void sendEpilog()
            throws IOException {
    }

    /**
     * The argument is ignored, so the server URL stays the one given to the constructor.
     */
    public void setUrl(String serverUrl)
            throws TransportException {
    }

    /**
     * Reports true without checking the socket's state.
     */
    public boolean isConnected() {
        return true;
    }

    public void skipResponse() {
    }

    public SSLSocketFactory getConnectFactory() {
        return null;
    }

    public Object getHandshakeArg() {
        return null;
    }

    public String negotiateFeatures(String command, String features, boolean lastHandshakeFailed) throws TransportException {
        return null;
    }

    public IOutputContinuationController getOutputContinuationController() {
        return null;
    }

    private void notifyServer() throws IOException {
        Socket socket = new Socket(m_url.getHost(), m_url.getPort() != -1 ? m_url.getPort() : m_url.getDefaultPort());
        OutputStream oStream = socket.getOutputStream();
        StringBuffer buff = new StringBuffer(PROLOG_BUFFER_SIZE);
        String contentBoundary = "----------------314159265358979323846";
        // Only the request line goes through the StringBuffer, and it is written at once so it
        // precedes the headers.
        buff.append("POST " + m_url.getPath() + " HTTP/1.1");
        buff.append("\r\n");
        // getBytes uses the platform default charset, which matters only for non-ASCII characters
        // in the path.
        oStream.write(buff.toString().getBytes());
        String userAgent = "user-agent: ucf\r\n";
        String host = "host: " + m_url.getHost() + "\r\n";
        String contType = "content-type: multipart/form-data; boundary=" + contentBoundary + "\r\n";
        String transport = "DIRECT_SOCKET";
        oStream.write(userAgent.getBytes());
        oStream.write(host.getBytes());
        // The body that follows is declared as chunked and multipart with the fixed boundary
        // above, though only the transport name is sent after the headers.
        oStream.write("Transfer-Encoding: chunked\r\n".getBytes());
        oStream.write(contType.getBytes());
        // The empty line ends the header block, and everything written afterwards is body.
        oStream.write("\r\n".getBytes());
        JoinPoint joinpoint = Factory.makeJP(tjpWriteString, this, null, oStream, transport);
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(tjpWriteString, joinpoint);
            // StreamHelper writes the transport name as the body, telling the server which channel
            // type is being requested.
            StreamHelper.writeString(oStream, transport);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, tjpWriteString, joinpoint);
        }
        catch(Throwable throwable) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, tjpWriteString, joinpoint);
            throw throwable;
        }
        // The notifying socket is left open after this final line break.
        oStream.write("\r\n".getBytes());
    }

    private static final JoinPoint.StaticPart tjpNotifyServer;
    private static final JoinPoint.StaticPart tjpTransportException;
    private static final JoinPoint.StaticPart tjpWriteString;

    // Join point descriptors reported to the tracing aspect
    static {
        try {
            Factory factory = new Factory("ClientSocketConnector.java", Class.forName("com.seldevia.ucf.client.transport.impl.ClientSocketConnector"));
            // The signature strings name each traced member, its owner type, parameter types and
            // names, and declared exceptions.
            tjpNotifyServer = factory.makeSJP("method-call", factory.makeMethodSig("2-notifyServer-com.seldevia.ucf.client.transport.impl.ClientSocketConnector---java.io.IOException:-void-"), 30);
            tjpTransportException = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportException-java.lang.String:[Ljava.lang.Object;:java.lang.Throwable:-errorCode:messageArguments:rootCause:--"), 36);
            tjpWriteString = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 132);
        } catch (Throwable throwable) {
            // Same rethrow trick as elsewhere: a checked exception from Class.forName escapes the
            // static block unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
