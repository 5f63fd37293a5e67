package com.seldevia.ucf.server.transport.spi;

import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.impl.PostDelete;
import com.seldevia.ucf.common.transport.spi.BaseAttachment;
import com.seldevia.ucf.common.transport.spi.BaseRequest;
import com.seldevia.ucf.server.transport.IServerRequest;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.CompressionConfigurator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Base of every request the server sends to the client. Attachments are registered with the
 * session at once, when they are added, so the session sends them in the order the requests (and
 * their attachments) were created: requests must be added to the session in creation order.
 */
public class ServerBaseRequest extends BaseRequest implements IServerRequest
{
    public ServerBaseRequest(IServerSession session, String command)
    {
        super(command);
        m_session = session;
    }

    public IServerSession getSession()
    {
        return m_session;
    }

    public void addAttachmentAsFile(String path) throws TransportException
    {
        addAttachmentAsFile(path, false);
    }

    /**
     * @param deleteAfterTransport when true the file is deleted once it has been sent
     */
    public void addAttachmentAsFile(String path, boolean deleteAfterTransport) throws TransportException
    {
        BaseAttachment attachment = new BaseAttachment(path, CompressionConfigurator.getCompressionHint(path));
        if (deleteAfterTransport)
        {
            attachment.setPostProcessor(new PostDelete());
        }
        register(attachment);
    }

    /**
     * Adds a byte range of a file as attachment (offset and length as BaseAttachment takes them).
     */
    protected void addAttachmentAsFile(String path, long length, long offset) throws TransportException
    {
        // Length comes before offset, in the order BaseAttachment takes them; swapping the two
        // sends the wrong byte range.
        register(new BaseAttachment(path, length, offset, CompressionConfigurator.getCompressionHint(path)));
    }

    /**
     * A name whose hint says not to compress forces NONE. A null name always leaves the choice to
     * the serializer.
     */
    public void addAttachmentAsStream(String name, InputStream stream, long length) throws TransportException
    {
        // an empty compression lets the serializer choose, from the hint of the name
        BaseAttachment attachment = new BaseAttachment(
                name != null && !CompressionConfigurator.getCompressionHint(name) ? "NONE" : "", stream, length);
        register(attachment);
    }

    public void addAttachmentAsByteArrayStream(ByteArrayInputStream stream, int length) throws TransportException
    {
        // An empty compression lets the serializer choose, and here there is no name to give it a
        // hint.
        register(new BaseAttachment("", stream, length));
    }

    private void register(BaseAttachment attachment) throws TransportException
    {
        // Added to the session before the count goes up, so an attachment the session rejects with
        // a TransportException is not counted.
        m_session.addAttachment(attachment);
        setAttachmentCount(getAttachmentCount() + 1);
    }

    private final IServerSession m_session;
}
