// Stand-in for the remote content-transfer (accelerated content, ACS/BOCS) server, which is outside the
// project and can't be had here: serves content by URL over HTTP on this machine, whole or by byte
// range (Range: bytes=a-b -> 206), and stores what is POSTed or PUT (fixed length or chunked),
// answering with a receipt.
package com.seldevia.acs.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentTransferServer
{
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private final HttpServer m_server;
    private final Map<String, byte[]> m_content = new ConcurrentHashMap<String, byte[]>();
    /** Paths whose next GET breaks off after half of its bytes (once each). */
    private final Map<String, Boolean> m_breakOnce = new ConcurrentHashMap<String, Boolean>();
    /** A pause after each 64 KB served, for a download slow enough to be split in segments. */
    public volatile int pauseMillis;
    /** Each request seen: method, path, Range or Transfer-Encoding. */
    public final List<String> log = new ArrayList<String>();

    public ContentTransferServer() throws IOException
    {
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_server.createContext("/", this::handle);
        m_server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        m_server.start();
    }

    public String url(String path)
    {
        return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/" + path;
    }

    public void put(String path, byte[] data)
    {
        m_content.put("/" + path, data);
    }

    public byte[] get(String path)
    {
        return m_content.get("/" + path);
    }

    public void breakNextGet(String path)
    {
        m_breakOnce.put("/" + path, Boolean.TRUE);
    }

    public void stop()
    {
        m_server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String range = exchange.getRequestHeaders().getFirst("Range");
        synchronized (log)
        {
            log.add(method + " " + path + " " + (range != null ? range : exchange.getRequestHeaders().getFirst("Transfer-Encoding")));
        }
        try
        {
            if ("POST".equals(method) || "PUT".equals(method))
            {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                in.transferTo(body);
                m_content.put(path, body.toByteArray());
                // the receipt the client hands on to its server: an int length, then that many bytes
                // holding one plain attachment ("Attachment", compression, length, "same", data)
                byte[] receipt = ("stored " + path + " " + body.size()).getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream attachment = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(attachment);
                out.writeUTF("Attachment");
                out.writeUTF("NONE");
                out.writeLong(receipt.length);
                out.writeUTF("same");
                out.write(receipt);
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                new DataOutputStream(response).writeInt(attachment.size());
                attachment.writeTo(response);
                exchange.sendResponseHeaders(200, response.size());
                response.writeTo(exchange.getResponseBody());
                return;
            }
            byte[] data = m_content.get(path);
            if (data == null)
            {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            int from = 0, to = data.length - 1, status = 200;
            Matcher m = range == null ? null : RANGE.matcher(range.trim());
            if (m != null && m.matches())
            {
                if (m.group(1).isEmpty())
                    from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
                else
                {
                    from = Integer.parseInt(m.group(1));
                    if (!m.group(2).isEmpty())
                        to = Math.min(to, Integer.parseInt(m.group(2)));
                }
                if (from > to && data.length > 0)
                {
                    exchange.getResponseHeaders().add("Content-Range", "bytes */" + data.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            }
            int length = Math.max(0, to - from + 1);
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
            if (m_breakOnce.remove(path) != null)
            {
                exchange.getResponseBody().write(data, from, length / 2);
                exchange.getResponseBody().flush();
                // a broken transfer: the connection ends before the promised length
                throw new IOException("broken on purpose");
            }
            for (int done = 0; done < length; done += 65536)
            {
                exchange.getResponseBody().write(data, from + done, Math.min(65536, length - done));
                if (pauseMillis > 0)
                    Thread.sleep(pauseMillis);
            }
        }
        catch (InterruptedException e)
        {
            throw new IOException(e);
        }
        finally
        {
            exchange.close();
        }
    }
}
