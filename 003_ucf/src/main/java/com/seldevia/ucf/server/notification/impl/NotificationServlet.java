/*
 * Receives client notifications over HTTP and answers each with a status line. Both handlers fetch
 * the communication manager stored in the HTTP session under "com.seldevia.ucf" and use the ID
 * parameter to look up the server session. POST formats a localized message from NotificationCode
 * and MessageArgs, then hands it to the session's notification monitor with the Mask prompt type
 * and any ListValue entries, and writes back the status the monitor returns. GET either resets the
 * session's wait counter for a transfer heartbeat or reports upload or download progress as a
 * percentage, and writes an integer status. Both handlers answer -1 when the session lookup
 * throws.
 */
package com.seldevia.ucf.server.notification.impl;

import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.notification.INotificationMonitor;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.server.ServerFactory;
import com.seldevia.ucf.server.logging.impl.ServerLogger;
import com.seldevia.ucf.server.transport.ICommManager;
import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.impl.ServerSession;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Client Notification Servlet is the servlet that receives notification from
 * client and returns status to the client
 */
public class NotificationServlet extends HttpServlet 
{
    /** Client Notification Servlet Parameter */
    private static final String ID_PARAM = "ID";
              
    /**
     * Declares UTF-8 for responses, matching the encoding doPost sets on the request before it
     * reads parameters.
     */
    private static final String RESPONSE_CONTENT_TYPE =
        "text/plain; charset=UTF-8";
    
    /**
     * Compared case-insensitively with NotificationCode in doPost. Together with Mask "-1" and a
     * first MessageArgs value of "CLIENT_EXIT", it makes the servlet release the session instead
     * of notifying the monitor.
     */
    private static final String EXIT_CODE = "100001";
    /**
     * POST Request handler.Receives notification from client and returns status
     * back to client 
     */
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, java.io.IOException{

        final HttpSession httpSession;
        final ICommManager mgr;
        IServerSession sess;

        List paramNames;
        Enumeration params;
        String code  = null;
        String msg = null;
        String promptType = null;
        String listValue;
        String listValName;
        String[] strList;
        String[] msgArgs;
        String uid = null;
        String status = null;
        int listValsCnt;
        Map listValsMap;
        boolean valid;
       
        // Passing false means no new HTTP session is created, so a request without an existing one
        // fails with a ServletException instead of getting an empty session.
        httpSession = req.getSession(false);
        
        if (httpSession == null){    
            IAggregateResourceBundle resourceBundle = null;
            resourceBundle = ServerFactory.getErrorResourceBundle();                
            String errMsg = resourceBundle.getString("UCF_E_NO_HTTP_SESSION");
            //Propagate exception to the caller.
            throw new ServletException(errMsg); 
        }

        // The manager is the per-HTTP-session object that maps ID values to server sessions;
        // without it no session can be resolved.
        mgr = (ICommManager)httpSession.getAttribute("com.seldevia.ucf");
        
        if (mgr == null){
            IAggregateResourceBundle resourceBundle = null;
            resourceBundle = ServerFactory.getErrorResourceBundle();    
            String errMsg = resourceBundle.getString("UCF_E_NO_HTTP_SESSION");
            //Propagate exception to the caller.
            throw new ServletException(errMsg);
        }
               
        // This must run before getParameterNames below, because the servlet API applies the
        // request encoding only when it is set before any parameter is read.
        req.setCharacterEncoding("UTF-8");
        resp.setContentType(RESPONSE_CONTENT_TYPE);
        java.io.PrintWriter out = resp.getWriter();
        sess = null;
        params = req.getParameterNames();
        paramNames = new ArrayList();
        
        // Only the ID parameter resolves the session, and a TransportException from the lookup
        // ends the request with status -1. Every other name is kept for the dispatch loop that
        // follows.
        while (params.hasMoreElements()){
            String elem = (String)params.nextElement();
            if(elem.equals(ID_PARAM)){
                uid = req.getParameter(ID_PARAM);
                try {
                    sess = mgr.getSession(uid);
                }
                catch (TransportException e) {
                	writeStatus(out, -1);
                    out.close();
                    return;
                }
            }
            else {
                paramNames.add(elem);
            }
        }
        
        listValsMap = new HashMap();
        
        // Names that are not NotificationCode, Mask or a ListValue prefix are ignored. ListValue
        // entries are stored under their full name, such as "ListValue0".
        for (int i=0, length = paramNames.size(); i<length; i++) {
            String key = (String)paramNames.get(i);
            if (key.equals("NotificationCode")){
                code = req.getParameter("NotificationCode");
            }
            else if (key.equals("Mask")){
                promptType = req.getParameter("Mask");
            }
            
            else if (key.startsWith("ListValue")){
                listValue = req.getParameter(key);
                listValsMap.put(key, listValue);
            }
        }
        
        // Read separately because it can repeat. It is null when the client sends no MessageArgs.
        msgArgs = req.getParameterValues("MessageArgs");

        // The ID parameter is the only thing that sets sess. A request without ID answers with
        // status -1 here, as a failed session lookup does.
        if (sess == null){
            writeStatus(out, -1);
            out.close();
            return;
        }
        Locale locale = sess.getClientLocale();

        IAggregateResourceBundle notificationResourceBundle = ServerFactory
                .getNotificationResourceBundle(locale);
        // The message is only considered valid when both the code and the formatted message are
        // non-null.
        msg = notificationResourceBundle.getFormattedString(code, msgArgs);
        if (code != null && msg != null)
        	valid = true;
        else
        {
            // With status left null, the final print is skipped and the client gets an empty body.
            status = null;
			valid = false;
        }

        listValsCnt = listValsMap.size();
        // An exit notification releases the server session and logs the uid. The writer is then
        // closed with no status written, so the monitor is never called for it.
        if(EXIT_CODE.equalsIgnoreCase(code)){
            if("-1".equals(promptType)){
            	if("CLIENT_EXIT".equals(msgArgs[0])){
            		IServerSession iserversession = sess;
                    iserversession.release();
                    ServerLogger.getInstance().warn(this,"Exit Session notification received from client; force releasing the session with uid : {0} ",new String[] {uid},  null);
                    out.close();
                    return;
            	}
            }
        }
        
        // With no list values, the monitor receives a null array. Mask is parsed as a decimal int
        // prompt type.
        if (valid && (listValsCnt == 0)){
            String[] noListValues = null;
            INotificationMonitor inotificationmonitor = sess.getNotificationMonitor();
            int promptTypeValue = Integer.parseInt(promptType);
            status = inotificationmonitor.notifyEvent(code, msg, promptTypeValue, noListValues);
        }
        else if (valid && (listValsCnt > 0)){
            // The array is rebuilt by index, ListValue0 up to ListValue(n-1), so the client's
            // numbering sets the order. For example, ListValue0 and ListValue1 give a two-element
            // array. A gap in the numbering, such as a lone ListValue3, leaves a null slot because
            // that key is never looked up.
            strList = new String[listValsCnt];
            for (int j=0, length1=listValsCnt; j<length1; j++){
                listValName = "ListValue" + j;
                strList[j] = (String)listValsMap.get(listValName);
            }
            INotificationMonitor inotificationmonitor1 = sess.getNotificationMonitor();
            int promptTypeValue = Integer.parseInt(promptType);
            status = inotificationmonitor1.notifyEvent(code, msg, promptTypeValue, strList);
        }

        // Unlike the -1 paths, the monitor's status is written here as a string rather than
        // through writeStatus, followed by the same CRLF.
        if (status != null){
            out.print(status);
            out.print("\r\n");
            out.flush();
            out.close();
        }
    }

    /**
     * GET Request handler.Receives heartbeat from client and returns status
     * back to client 
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, java.io.IOException{

        final HttpSession httpSession;
        final ICommManager mgr;
        IServerSession sess;
        List paramNames;
        Enumeration params;
        String param;
        String transProgress = null;
        String transProgressTotal = null;
        String filePath = null;
        String progressType = null;
        String uid = null;
        int status = -1;
        int cnt;
        long progress = 0;
        long progressTotal = 0;
        // Unlike doPost, a missing HTTP session here is answered with status -1 rather than a
        // ServletException.
        httpSession = req.getSession(false);
        
        if (httpSession == null){    
            java.io.PrintWriter out = new java.io.PrintWriter(resp.getOutputStream(), true);
            writeStatus(out, -1);
            out.close();
            return;
        }

        mgr = (ICommManager)httpSession.getAttribute("com.seldevia.ucf");
       
        if (mgr == null){
            IAggregateResourceBundle resourceBundle = null;
            resourceBundle = ServerFactory.getErrorResourceBundle();    
            String errMsg = resourceBundle.getString("UCF_E_NO_HTTP_SESSION");
            //Propagate exception to the caller.
            throw new ServletException(errMsg); 
        }

        sess = null;
        params = req.getParameterNames();
        paramNames = new ArrayList();
        
        // Each parameter, including ID, is logged at debug level before it is dispatched.
        while (params.hasMoreElements()){
            String key = (String)params.nextElement();
            ServerLogger.getInstance().debug(this, "Notification Request Param: {0} , value: {1}", new String[] {key, req.getParameter(key)},null);
            if(key.equals(ID_PARAM)){
                uid = req.getParameter(ID_PARAM);
                try {
                    sess = mgr.getSession(uid);
                }
                catch (TransportException e) {
                    java.io.PrintWriter out = new java.io.PrintWriter(resp.getOutputStream(), true);
                    writeStatus(out, -1);
                    out.close();
                    return;
                }
            }
            else{
                paramNames.add(key);
            }
        }

        boolean isHeartbeat = false;

        // Upload and Download each set the progress type, so the last one read decides it if both
        // are present. The sizes and counts are parsed as long.
        for (cnt=0; cnt<paramNames.size(); cnt++){
            param = (String)paramNames.get(cnt);
            if (param.equals("Upload")){
                progressType =  "UCF_I_UPLOAD_PROGRESS";
                transProgress = req.getParameter("Upload");
                progress = Long.parseLong(transProgress);
            } else if (param.equals("UploadSize")){
                transProgressTotal = req.getParameter("UploadSize");
                progressTotal = Long.parseLong(transProgressTotal);
            }else if (param.equals("Download")){
                progressType =  "UCF_I_DOWNLOAD_PROGRESS";
                transProgress = req.getParameter("Download");
                progress = Long.parseLong(transProgress);
            } else if (param.equals("DownloadSize")){
                transProgressTotal = req.getParameter("DownloadSize");
                progressTotal = Long.parseLong(transProgressTotal);
            } else if (param.equals("Filename")){
                filePath = req.getParameter("Filename");
            }
            else if (param.equals("TransferHeartbeat")){
                isHeartbeat = true;
            }
        }

        // A heartbeat takes precedence over any progress parameters in the same request and leaves
        // status at -1.
        if (isHeartbeat) { // If Client is sending a file upload heartbeat, 
        	
            // The cast assumes the manager returns the concrete ServerSession, which owns the
            // wait-streams counter.
            if(sess != null) {
            	((ServerSession)sess).resetWaitStreamsCounter();
            }
        }
        else if ((sess != null) && (filePath != null) && (progressType != null)){
            // The percentage is computed in long arithmetic before narrowing to int. For example,
            // progress 512 of total 2048 gives 51200 / 2048 = 25. If either value is zero or
            // negative, the percentage stays 0, which also prevents division by zero.
            int intProgress = 0;
            if ((progress > 0) && (progressTotal > 0)){
                long temp = progress * 100;
                temp = temp / progressTotal;
                intProgress = (int)temp;
            }

            // The monitor is notified twice: once without a file path and once with it. Only the
            // second call's status reaches the client.
            INotificationMonitor inotificationmonitor = sess.getNotificationMonitor();
            status = inotificationmonitor.notifyProgress(progressType, intProgress, progressTotal);

            INotificationMonitor inotificationmonitor1 = sess.getNotificationMonitor();
            status = inotificationmonitor1.notifyProgress(filePath, progressType, intProgress, progressTotal);

        }
        // Status is still -1 here when nothing was reported: a heartbeat, an unknown session, or
        // no Filename or progress parameter. The writer autoflushes over the raw output stream.
        java.io.PrintWriter out = new java.io.PrintWriter(resp.getOutputStream(), true);
        writeStatus(out, status);
        
        out.close();
    }

    /**
     * Writes the status to the PrintWriter and flush
     * @param out: The print writer on which status is written
     * @param status : the status code written to the client
     */
    private void writeStatus(PrintWriter out, int status) {
        // Writes the integer in decimal followed by CRLF and flushes. Closing the writer is left
        // to the caller.
        out.print(status);
        out.print("\r\n");
        out.flush();
    }

}
