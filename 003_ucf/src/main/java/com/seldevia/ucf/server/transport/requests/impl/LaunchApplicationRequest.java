package com.seldevia.ucf.server.transport.requests.impl;

import com.seldevia.ucf.server.transport.IServerSession;
import com.seldevia.ucf.server.transport.requests.spi.ILaunchApplicationRequest;
import com.seldevia.ucf.server.transport.spi.ServerBaseRequest;

/**
 * LaunchApplication: opens files in applications on the client. Parameters: [0] UTF file path
 * ("" when the object id names the file), [1] UTF object id (the client finds its file in the
 * whiteboard entry (objectId, "ClientFileName"), or ""), [2] INT launch mode (VIEW_MODE 1,
 * EDIT_MODE 2, TRY_EDIT_MODE 3; 0 with a command array), [3] INT n, n x UTF launch command,
 * then INT m, m x UTF file path. Response: [0] UTF the path that was opened; errors name the
 * application to specify when none could be found.
 */
public class LaunchApplicationRequest extends ServerBaseRequest implements ILaunchApplicationRequest
{
    public static final String COMMAND = "LaunchApplication";

    public LaunchApplicationRequest(IServerSession session, String[] launchCommandArray, String[] filePaths)
    {
        // Launch mode 0 marks a command-array launch. The first path doubles as parameter [0], or
        // "" when there are no paths, and the object id goes out empty.
        this(session, filePaths != null && filePaths.length > 0 ? filePaths[0] : "", "", 0,
                launchCommandArray, filePaths);
    }

    public LaunchApplicationRequest(IServerSession session, String filePath, int launchMode)
    {
        this(session, filePath, "", launchMode);
    }

    public LaunchApplicationRequest(IServerSession session, String filePath, String objectId, int launchMode)
    {
        // Without a command array, the single file path is also the whole path list, so the client
        // reads n = 0 and m = 1.
        this(session, filePath, objectId, launchMode, new String[0], new String[]{RequestContent.nz(filePath)});
    }

    private LaunchApplicationRequest(IServerSession session, String filePath, String objectId, int launchMode,
                                     String[] launchCommandArray, String[] filePaths)
    {
        super(session, COMMAND);
        m_filePath = RequestContent.nz(filePath);
        m_launchMode = launchMode;
        m_launchCommandArray = launchCommandArray != null ? launchCommandArray : new String[0];
        m_filePaths = filePaths != null ? filePaths : new String[0];
        addParameter(m_filePath);
        addParameter(RequestContent.nz(objectId));
        addParameter(launchMode);
        // Each array goes out as its length followed by its items, so both lists fit in one flat
        // parameter sequence. Null arrays count as empty.
        addParameter(m_launchCommandArray.length);
        for (int i = 0; i < m_launchCommandArray.length; i++)
        {
            addParameter(RequestContent.nz(m_launchCommandArray[i]));
        }
        addParameter(m_filePaths.length);
        for (int i = 0; i < m_filePaths.length; i++)
        {
            addParameter(RequestContent.nz(m_filePaths[i]));
        }
    }

    public String[] getFilePaths()
    {
        return m_filePaths;
    }

    public String getFilePath()
    {
        return m_filePath;
    }

    public String[] getLaunchCommandArray()
    {
        return m_launchCommandArray;
    }

    public int getLaunchMode()
    {
        return m_launchMode;
    }

    private final String m_filePath;
    private final int m_launchMode;
    private final String[] m_launchCommandArray;
    private final String[] m_filePaths;
}
