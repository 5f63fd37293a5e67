package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.transport.IClientRequest;
import com.seldevia.ucf.client.transport.IResultPackage;
import com.seldevia.ucf.client.transport.impl.BaseResultPackage;
import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;
import com.seldevia.ucf.client.transport.requesthandlers.spi.BaseRequestHandler;
import com.seldevia.ucf.client.transport.requesthandlers.spi.RequestHandlerMismatchException;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.os.IOSInfoService;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.spi.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens files in applications on the client.
 * Parameters: [0] file path ("" when the file is named by object id), [1] object id ("" for none),
 * [2] int launch mode (1 view, 2 edit, 3 try edit), then [3] int n, n strings of the launch
 * command, then int m, m file paths.
 * With a launch command, the command is run with the file paths appended. Otherwise the file
 * (the path given, or the client file recorded on the whiteboard for the object id by a checkout
 * or export) is opened in its default application: on Windows through the shell verb of the mode,
 * on Mac OS with "open", elsewhere with "xdg-open".
 * Response [0]: the launched file path (the first file path for a launch command).
 */
public class LaunchApplicationHandler extends BaseRequestHandler
{
    /**
     * This is the whiteboard entry key under which checkout or export records the client file for
     * an object id.
     */
    private static final String KEY = "ClientFileName";

    private static final int VIEW_MODE = 1;
    private static final int EDIT_MODE = 2;
    private static final int TRY_EDIT_MODE = 3;

    private static final String VERB_OPEN = "open";
    private static final String VERB_EDIT = "edit";

    public IResultPackage process(IClientRequest request) throws RequestHandlerMismatchException
    {
        BaseResultPackage result = init(request);
        BaseResponse response = (BaseResponse) result.getResponse();
        IParameter[] params = request.getParameters();
        String filePath = params.length > 0 ? (String) params[0].getValue() : "";
        String objectId = params.length > 1 ? (String) params[1].getValue() : "";
        // A missing mode means view.
        int mode = params.length > 2 ? ((Integer) params[2].getValue()).intValue() : VIEW_MODE;

        List<String> command = new ArrayList<String>();
        List<String> filePaths = new ArrayList<String>();
        // The command count sits at [3]. The file path count follows directly after the last
        // command string.
        int index = 3;
        if (params.length > index)
        {
            // readStrings returns the index just past what it read. For example, [3]=2, then [4]
            // and [5] are the command, [6]=1, and [7] is the file.
            index = readStrings(params, index, command);
            if (params.length > index)
            {
                readStrings(params, index, filePaths);
            }
        }

        try
        {
            // With a launch command, [0], [1] and the mode are ignored.
            if (!command.isEmpty())
            {
                List<String> cmdArray = new ArrayList<String>(command);
                cmdArray.addAll(filePaths);
                // As an array, each string is one argument and is not shell-parsed, so paths with
                // spaces need no quoting. exec does not wait for the process, and a failure to
                // start raises IOException.
                Runtime.getRuntime().exec(cmdArray.toArray(new String[cmdArray.size()]));
                // The command may run with no file paths, in which case the response carries "".
                response.addParameter(filePaths.isEmpty() ? "" : filePaths.get(0));
                return result;
            }

            // The whiteboard is consulted only when no path is given. It may have no entry for the
            // object id.
            if ((filePath == null || filePath.length() == 0) && objectId != null && objectId.length() > 0)
            {
                IWhiteboard whiteboard = request.getSession().getWhiteboard();
                filePath = (String) whiteboard.getEntry(objectId, KEY);
            }
            if (filePath == null || filePath.length() == 0 || !new File(filePath).exists())
            {
                // The error names the object id when no path could be found, and otherwise the
                // missing path.
                String name = filePath == null || filePath.length() == 0 ? objectId : filePath;
                addResponseError(response, "UCF_E_FILE_NOT_FOUND", new String[] { name });
                return result;
            }
            // The path is added before opening, so it stays in the response even when opening
            // fails and an error follows.
            response.addParameter(filePath);
            openFile(filePath, mode);
        }
        catch (IOException e)
        {
            addResponseError(response, e);
        }
        catch (RuntimeException e)
        {
            addResponseError(response, e);
        }
        return result;
    }

    private static int readStrings(IParameter[] params, int index, List<String> values)
    {
        // A count larger than the remaining parameters stops at the end of the array. A count of
        // zero or less reads nothing.
        int count = ((Integer) params[index++].getValue()).intValue();
        for (int i = 0; i < count && index < params.length; i++)
        {
            values.add((String) params[index++].getValue());
        }
        return index;
    }

    private void openFile(String filePath, int mode) throws IOException
    {
        IOSInfoService osInfo = ClientFactory.getOSInfoService();
        if (osInfo.isOSWindows())
        {
            UCFWinJNI jni = UCFWinJNI.getInstance();
            if (mode == EDIT_MODE)
            {
                // Edit mode fails outright for a file type that has no edit verb.
                checkShellResult(jni.openFileUsingVerb(filePath, VERB_EDIT), filePath);
            }
            else if (mode == TRY_EDIT_MODE)
            {
                // Files with no edit verb fall back to open
                if (!isShellSuccess(jni.openFileUsingVerb(filePath, VERB_EDIT)))
                {
                    checkShellResult(jni.openFileUsingVerb(filePath, VERB_OPEN), filePath);
                }
            }
            else
            {
                // View mode and any unrecognised mode open the file.
                checkShellResult(jni.openFileUsingVerb(filePath, VERB_OPEN), filePath);
            }
        }
        else if (osInfo.isOSMacintosh())
        {
            // Outside Windows the mode is ignored and the process is not waited for.
            Runtime.getRuntime().exec(new String[] { "open", filePath });
        }
        else
        {
            Runtime.getRuntime().exec(new String[] { "xdg-open", filePath });
        }
    }

    /**
     * The shell reports success with a value greater than 32.
     */
    private static boolean isShellSuccess(int code)
    {
        return code > 32;
    }

    private static void checkShellResult(int code, String filePath) throws IOException
    {
        if (!isShellSuccess(code))
        {
            // The raw shell code is kept in the message.
            throw new IOException("Cannot open " + filePath + " (error " + code + ")");
        }
    }
}
