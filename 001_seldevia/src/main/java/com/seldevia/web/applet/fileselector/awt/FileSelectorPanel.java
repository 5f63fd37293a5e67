package com.seldevia.web.applet.fileselector.awt;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.web.applet.control.BrandedGraphicalButton;
import com.seldevia.web.applet.control.GraphicalList;
import com.seldevia.web.applet.control.GraphicalListScrollPanel;
import com.seldevia.web.applet.control.IListSelectionModel;
import com.seldevia.web.applet.control.TransparentPanel;
import com.seldevia.web.applet.fileselector.FileListRowRenderer;
import com.seldevia.web.applet.fileselector.FileSystem;
import com.seldevia.web.applet.fileselector.FilesSelectedModel;
import com.seldevia.web.applet.fileselector.awt.dialog.FileChooser;
import com.seldevia.web.applet.fileselector.resource.ConfigManager;
import com.seldevia.web.applet.fileselector.resource.ImageManager;
import com.seldevia.web.applet.fileselector.resource.NlsManager;
import com.seldevia.web.applet.fileselector.resource.PreferenceManager;
import com.seldevia.web.applet.fileselector.resource.StyleManager;
import com.seldevia.web.applet.fileselector.util.Sort;
import com.seldevia.web.util.Base64;
import com.seldevia.web.util.StringUtil;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The FileSelectorPanel class is a graphical user interface that allows users to add and remove files that should be selected for
 * whatever operation desired. Users can add files or folders from a dialog in which they can browse the file system and specify
 * which ones to add.
 *
 */
public class FileSelectorPanel extends Panel
{
	private static final Dimension DIALOG_SIZE = new Dimension(500, 350);
	private static final int APPLET_EVENT_DELAY = 7500;
	protected static final String RECORDING_METHOD = "recordClientEvent";
	protected static final String EVENT_NAME = "__ClientSideControlEvent";

    protected static final String LANG_LTR = "ltr";
    protected static final String LANG_RTL = "rtl";

    private Vector           m_selectionListeners;
    private Vector           m_chooserListeners; //this is a listener for the FileChooser only

    private BrandedGraphicalButton m_addFilesButton;
	private BrandedGraphicalButton m_closeButton;
    private Frame m_frame;
    private INativeApplet m_parent;

    private BrandedGraphicalButton m_addFoldersButton;
    private BrandedGraphicalButton m_removeFilesButton;

    private GraphicalList           m_fileList;
    private GraphicalListScrollPanel m_fileListPanel;

    private FileChooser				m_fileDialog;
    private File                    m_browseDir;
    private String                  m_sLanguageDirection;

    /**
    * Construct a FileSelectorPanel with left-to-right language direction.
    */
    public FileSelectorPanel()
    { this(LANG_LTR); }

    /**
    * Construct a FileSelectorPanel with the given language direction.
    *
    * @param langDir, language direction, "ltr" or "rtl".
    */
    public FileSelectorPanel(String langDir)
    {
      // This constructor leaves m_parent null, so initComponents reads parameters from a null
      // parent.
      m_sLanguageDirection = langDir;
      setLayout(new BorderLayout());
      initComponents();
      initEventHandlers();
    }

    /**
    * Construct a FileSelectorPanel with the parent applet already specified. This
    * allows FileSelectorPanel to get all Parameters easily.
    *
    * @param langDir, language direction, "ltr" or "rtl".
    * @param parentApplet, the applet that the FileSelectorPanel is contained in.
    */
    public FileSelectorPanel(String langDir, INativeApplet parentApplet)
    {
      m_parent = parentApplet;
      m_sLanguageDirection = langDir;
      setLayout(new BorderLayout());
      initComponents();
      initEventHandlers();
    }

    /**
     * This method will set the data model of the listbox from what it currently is
     * to the File[] passed in.
     *
     * @param files, File[], the array of files to be set to the data model of the list box.
     */
    public void setSelectedFiles(File[] files)
    {
    	GraphicalList glist = getListControl();
        FilesSelectedModel fsmodel = (FilesSelectedModel)glist.getDataModel();

        // Removes from the last index down so each removal leaves the lower, still-unvisited
        // indexes unchanged; going upward would skip every other entry.
        for(int i=fsmodel.getSize()-1;i>=0;i--)
            fsmodel.removeFileAt(i);

        addFiles(files);
    }

    /**
    * Set the browse directory for the add file dialog
    */
    public void setBrowseDirectory(java.io.File dir)
    {
        // The field is set even for a null or missing directory. Only an existing one is saved as
        // the preference.
        m_browseDir = dir;
      if (dir != null && dir.exists())
      {
       	m_browseDir = dir;
      	// saving the last directory in saved preferences
      	PreferenceManager pmgr = PreferenceManager.getDefaultManager();
      	pmgr.setPreference("fileselectorLastDirectory", dir);
      }
    }

    /**
    * Get the Browse directory for the add file dialog
    */
    public File getBrowseDirectory()
    {
      // The first call falls back from the saved preference to the default directory. A saved
      // preference is used only if it still exists and is a directory.
      if (m_browseDir == null)
      {
        // retrieve the last used directory if exists in the saved preferences
        PreferenceManager pmgr = PreferenceManager.getDefaultManager();
        File dir = (File)pmgr.getPreference("fileselectorLastDirectory");

        if (dir != null && dir.exists() && dir.isDirectory())
          m_browseDir = dir;
        else
          m_browseDir = getDefaultBrowseDirectory();
      }
      return m_browseDir;
    }

    /**
     * Can be overriden to change the default browsing directory
     * when FileSelectorPanel is initialized.
     */
    protected File getDefaultBrowseDirectory(){
    return FileSystem.getFileSystem().getDefaultDirectory();
   }

   /**
    * Add a listener that implements IFileSelectorListener
    */
    public void addSelectionListener(IFileSelectorListener listener)
    {
        // The vector is created lazily, so the fire methods must allow for it being null.
        if (m_selectionListeners == null)
            m_selectionListeners = new Vector(3);
        m_selectionListeners.addElement(listener);
    }

    /**
     * Remove a listener that implements IFileSelectorListener
     */
    public void removeSelectionListener(IFileSelectorListener listener)
    {
        if ((m_selectionListeners != null) && (listener != null))
            m_selectionListeners.removeElement(listener);
    }

    /**
     * fire a selection-changed event thru the IFileSelectorListener interface
     */
    protected void fireSelectionChangedEvent(FileSelectionEvent event)
    {
        if ((m_selectionListeners == null) || (event == null))
            return;

        // Listeners are called while the vector is locked, so a listener that adds or removes
        // listeners on another thread blocks until the loop ends.
        synchronized(m_selectionListeners)
        {
            int size = m_selectionListeners.size();
            for(int i=0;i<size;i++)
            {
                final IFileSelectorListener listener = (IFileSelectorListener)m_selectionListeners.elementAt(i);
                listener.selectionChanged(event);
            }
        }
    }

    /**
    * Add a listener that implements IFileChooserListener
    */
    public void addFileChooserListener(IFileChooserListener listener)
    {
        if (m_chooserListeners == null)
            m_chooserListeners = new Vector(3);
        m_chooserListeners.addElement(listener);
    }

    /**
     * Remove a listener that implements IFileChooserListener
     */
    public void removeFileChooserListener(IFileChooserListener listener)
    {
        if ((m_chooserListeners != null) && (listener != null))
            m_chooserListeners.removeElement(listener);
    }

    /**
     * fire a file chooser event thru the IFileChooserListener interface
     */
    protected void fireFileChooserEvent(FileChooserEvent event)
    {
        if ((m_chooserListeners == null) || (event == null))
            return;

        synchronized(m_chooserListeners)
        {
            int size = m_chooserListeners.size();
            for(int i=0;i<size;i++)
            {
                final IFileChooserListener listener = (IFileChooserListener)m_chooserListeners.elementAt(i);
                listener.actionPerformed(event);
            }
        }
    }

    /**
    * Initializes the default components needed for the FileSelectorPanel.
    * Contains a GraphicalListScrollPanel in its center with the add, remove and close buttons
    * on the south.
    */
    protected void initComponents()
    {
        GraphicalListScrollPanel gpanel = m_fileListPanel = createListControl();
        GraphicalList fileList = m_fileList = gpanel.getGraphicalList();

        // The list is created before the buttons and put in CENTER, so BorderLayout gives it all
        // the space the SOUTH button row does not use.
        fileList.setLayoutOrientation(GraphicalList.VERTICAL_WRAP);
        fileList.setDataModel
            (new FilesSelectedModel());
        fileList.setRowRenderer(new FileListRowRenderer());
        fileList.getSelectionModel().setSelectionMode(2);
        fileList.setBackground(Color.white);
        fileList.setForeground(Color.black);

        add(gpanel, BorderLayout.CENTER);

        BrandedGraphicalButton addFilesButton = m_addFilesButton = createAddFilesButtonControl();
        BrandedGraphicalButton addFoldersButton = m_addFoldersButton = createAddFoldersButtonControl();
		BrandedGraphicalButton closeButton = m_closeButton = createCloseButtonControl();

        // new Boolean(String) is true only for "true", ignoring case. A missing or null parameter
        // hides the button. m_parent must already be set here, which only the two-argument
        // constructor does before initComponents runs.
        Boolean addFoldersVisible = new Boolean(m_parent.getParameter("CFG_ADD_FLDRS_ON"));
        addFoldersButton.setVisible(addFoldersVisible.booleanValue());

        Boolean addFilesVisible = new Boolean(m_parent.getParameter("CFG_ADD_FILES_ON"));
        addFilesButton.setVisible(addFilesVisible.booleanValue());

        closeButton.setVisible(true);

        BrandedGraphicalButton removeFilesButton = m_removeFilesButton = createRemoveButtonControl();
        // When this is not "true", the buttons are created but never added, so the panel shows
        // only the list.
        Boolean panelVisible = new Boolean(m_parent.getParameter("CFG_BUTTIN_PNL_ON"));

        if (panelVisible.booleanValue())
        {
            TransparentPanel buttonPanel = new TransparentPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            // In right-to-left layouts the button order is reversed, so Add Files ends up at the
            // far end.
            if(this.isRTL())
            {
                buttonPanel.add(closeButton);
                buttonPanel.add(removeFilesButton);
                buttonPanel.add(addFoldersButton);
                buttonPanel.add(addFilesButton);
            }
            else
            {
                buttonPanel.add(addFilesButton);
                buttonPanel.add(addFoldersButton);
                buttonPanel.add(removeFilesButton);
                buttonPanel.add(closeButton);
            }
            add(buttonPanel, BorderLayout.SOUTH);
        }

		Color panelColor = StyleManager.getDefaultManager().getColor("STYLE_DIALOG_BG_COLOR");
		if(panelColor != null)
			setBackground(panelColor);
    }

    protected GraphicalListScrollPanel createListControl()
    {
        return new GraphicalListScrollPanel();
    }

    protected GraphicalList getListControl()
    {
        return m_fileList;
    }

	protected GraphicalListScrollPanel getListControlPanel()
	{ return m_fileListPanel; }

    protected BrandedGraphicalButton createAddFilesButtonControl()
    {
    	return createBrandedButton(Base64.decode(m_parent.getParameter("MSG_PNL_ADD_FILES_BUTTON")));
    }

	protected BrandedGraphicalButton createCloseButtonControl()
	{
		return createBrandedButton(Base64.decode(m_parent.getParameter("MSG_PNL_CLOSE_BUTTON")));
	}

    protected BrandedGraphicalButton getAddFilesButtonControl()
    { return this.m_addFilesButton; }

	protected BrandedGraphicalButton getCloseButtonControl()
	{ return m_closeButton; }

    protected BrandedGraphicalButton createAddFoldersButtonControl()
    {
    	return createBrandedButton(Base64.decode(m_parent.getParameter("MSG_PNL_ADD_FOLDERS_BUTTON")));
    }

    protected BrandedGraphicalButton getAddFoldersButtonControl()
    { return this.m_addFoldersButton; }


    protected BrandedGraphicalButton createRemoveButtonControl()
    {
    	return createBrandedButton(Base64.decode(m_parent.getParameter("MSG_PNL_REMOVE_FILES_BUTTON")));
    }

    protected BrandedGraphicalButton getRemoveButtonControl()
    {  return this.m_removeFilesButton; }

    protected void initEventHandlers()
    {
        initAddFilesButtonEventHandlers();
        initAddFoldersButtonEventHandlers();
        initRemoveFilesButtonEventHandlers();
		initCloseButtonEventHandlers();
    }

    protected void initAddFilesButtonEventHandlers()
    {
        this.getAddFilesButtonControl().addActionListener
        (
            new ActionListener()
            { public void actionPerformed(ActionEvent e) { openAddFiles();} }
        );
    }
    
    protected void initCloseButtonEventHandlers()
	{
	    this.getCloseButtonControl().addActionListener
	    (
	        new ActionListener()
	        { public void actionPerformed(ActionEvent e) { closeFileSelectorWindow();} }
	    );
	}

    protected void initAddFoldersButtonEventHandlers()
    {
        this.getAddFoldersButtonControl().addActionListener
        (
            new ActionListener()
            { public void actionPerformed(ActionEvent e) { openAddFolders();} }
        );
    }
    protected void sendTestRecordingFileSelectionEvent (File[] currentlySelectedFiles)
    {
    	// Runs only when the panel sits directly in an Applet, recording is on, and at least one
    	// file was chosen. Each path gets doubled backslashes and escaped quotes, for example C:\a
    	// becomes \"C:\\a\". The outer quotes are left out in config recording mode.
    	if (getParent() instanceof Applet)
    	{
	    	Applet applet = (Applet)getParent();
			String inTestRecordingMode = applet.getParameter("inTestRecordingMode");
	    	if((inTestRecordingMode != null && Boolean.valueOf(inTestRecordingMode).booleanValue()) && currentlySelectedFiles.length > 0)
	    	{
	    		String inTestConfigRecordingMode = applet.getParameter("inTestConfigRecordingMode");
	    		boolean isRecordingTestConfig = inTestConfigRecordingMode != null && Boolean.valueOf(inTestConfigRecordingMode).booleanValue();
	    		StringBuffer selectedFiles;
				if(isRecordingTestConfig)
					selectedFiles = new StringBuffer();
				else
	    			selectedFiles = new StringBuffer("\"");

	        for (int i = 0; i < currentlySelectedFiles.length; i++)
	        {
	    		if (i != 0)
	        		selectedFiles.append(" ");
				File currentFile = currentlySelectedFiles[i];
				String path = currentFile.toString();
				path = StringUtil.replace(path, "\\", "\\\\");
				selectedFiles.append("\\\"");
				selectedFiles.append(path);
				selectedFiles.append("\\\"");
	        }

			if(!isRecordingTestConfig)
	        	selectedFiles.append("\"");
	    	}
    	}
    }

    /**
     *     This method displays a dialog box when Add Files is selected in order for the
     *     user to choose files to add to the panel.
     */
    public void openAddFiles()
    {
        NativeLogging.getInstance().debug("File Selector Window - select files dialog invoked");

      		File[] selectedFiles = showSelectFilesDialog();

      		NativeLogging.getInstance().debug("File Selector Window - files selected");
            if(selectedFiles != null)
                addFiles(selectedFiles);

      		NativeLogging.getInstance().debug("File Selector Window - selected files added to the panel");
    }

    public void closeFileSelectorWindow(){
		NativeLogging.getInstance().debug("File Selector Window closed through OK button");
    	// The host tab is unfrozen before the frame is disposed. m_frame must have been set by
    	// setCurrentFrame, or this throws NullPointerException.
    	WDKExtnNative.sendAtomicMsgs("unfreeze", m_parent.getInt("tabId"));
    	m_frame.dispose();
    }

    /**
    * Displays the dialog to select the file(s)
    */
    protected File[] showSelectFilesDialog()
    {
    	Boolean bMultiSelect = ConfigManager.getDefaultManager().getValueAsBoolean("CFG_MLTSLCT_ON");
		// The title is singular or plural depending on CFG_MLTSLCT_ON. A null or false value picks
		// the singular title.
		String label = m_parent.getParameter(((bMultiSelect != null && bMultiSelect.booleanValue()) ? "MSG_DLG_FILES_TITLE" : "MSG_DLG_FILE_TITLE"));
		File[] selectedFiles = showDialog(Base64.decode(label), false);
		return selectedFiles;
    }

/**
 *     This method displays a dialog box when Add Folders is selected in order for the
 *     user to choose folders to add to the panel.
 */
    public void openAddFolders()
    {
        NativeLogging.getInstance().debug("File Selector Window - select folders dialog invoked");

    		File[] selectedFiles = showSelectFoldersDialog();

    		NativeLogging.getInstance().debug("File Selector Window - folders selected");
            if(selectedFiles != null)
                addFiles(selectedFiles);

    		NativeLogging.getInstance().debug("File Selector Window - selected folders added to the panel");
    }

    /**
    * Displays the dialog to select the folder(s)
    */
    protected File[] showSelectFoldersDialog()
    {
    	Boolean bMultiSelect = ConfigManager.getDefaultManager().getValueAsBoolean("CFG_MLTSLCT_ON");
		String label = m_parent.getParameter((bMultiSelect != null && bMultiSelect.booleanValue() ? "MSG_DLG_FOLDERS_TITLE" : "MSG_DLG_FOLDER_TITLE"));
        File[] selectedFiles = showDialog(Base64.decode(label), true);
		return selectedFiles;
    }

    /**
    * Shows the dialog box to allow the user to select files or folders;
    * the dialog is shown again until a valid selection is made or it is cancelled.
    * @param dialogLabel - title of the dialog box
    * @param selectDirOnly - if true, allow only folder selection
    * @return the selected files and / or folders, or null if the dialog was not approved
    */
    protected File[] showDialog(String dialogLabel, boolean selectDirOnly)
    {
        int retval;
        File[] selectedFiles;
        // The dialog is shown again while the user approves but the selection fails
        // isValidSelection, for example a file that no longer exists or a folder picked in
        // files-only mode. Cancel, or any other return value, ends the loop with null.
        do {
            retval = showDialog0(dialogLabel, selectDirOnly);
            if( retval == FileChooser.APPROVE_OPTION )
            {
                selectedFiles = m_fileDialog.getSelectedFiles();
                // Test recording is sent only for a valid approved selection; an invalid one just
                // shows the dialog again.
                if(this.isValidSelection(selectedFiles, m_fileDialog.getFileSelectionMode()))
	    		{
	    			sendTestRecordingFileSelectionEvent(selectedFiles);
	    		}
            }
            else
                selectedFiles = null;
        } while(retval == FileChooser.APPROVE_OPTION && (!isValidSelection(selectedFiles, m_fileDialog.getFileSelectionMode())));

        // Chooser listeners are told once, after the loop ends, with the final return value, not
        // once for each time the dialog was shown.
        fireFileChooserEvent(new FileChooserEvent(m_fileDialog, retval));
        // The dialog's last directory is saved even on cancel, so the next dialog opens where the
        // user left off.
        setBrowseDirectory(m_fileDialog.getDirectory());

        return selectedFiles;
    }

    private int showDialog0(String dialogLabel, boolean selectDirOnly)
    {
        // One dialog is created lazily and reused, so its state, such as selection mode and
        // directory, is reset on every call.
        if(m_fileDialog == null)
            m_fileDialog = createFileDialog();

        m_fileDialog.setDirectory(getBrowseDirectory());
        m_fileDialog.setTitle(dialogLabel);

        if(selectDirOnly)
            m_fileDialog.setFileSelectionMode(FileChooser.DIRECTORIES_ONLY);
        else
            m_fileDialog.setFileSelectionMode(FileChooser.FILES_ONLY);

        return m_fileDialog.showDialog();
    }

    protected boolean isValidSelection(File[]files, int selectionMode)
    {
        // A null or empty selection is never valid, so an approved but empty dialog is shown
        // again.
        if(files == null || files.length == 0)
            return false;
        else
        {
            for(int i=0;i<files.length;i++)
            {
                File file = files[i];
                if(!file.exists())
                    return false;
                boolean isDir = file.isDirectory();
                // FILES_ONLY accepts only plain files and DIRECTORIES_ONLY only directories,
                // matching the modes set in showDialog0. Any other mode accepts both.
                if((isDir && selectionMode == FileChooser.FILES_ONLY) ||
                   ((!isDir) && selectionMode == FileChooser.DIRECTORIES_ONLY))
                    return false;
            }
        }
        return true;
    }

    protected FileChooser createFileDialog()
    {
        // FileChooser needs a Frame owner. A new unshown Frame is created for it.
        Frame dummyFrame = new Frame();
        FileChooser fileDialog = new FileChooser(dummyFrame, null);
        fileDialog.setSize(DIALOG_SIZE);

        //center the dialog on the screen
		final Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog. For example, on a 1024x768 screen with the 500x350 size, it is
		// placed at (262, 209).
		final int posX = (scrSize.width-fileDialog.getSize().width)/2;
		final int posY = (scrSize.height-fileDialog.getSize().height)/2;
        fileDialog.setLocation(posX, posY);

        return fileDialog;
    }

    protected void addFiles(final File[] files)
    {
        Cursor oldCursor = getCursor();

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        final GraphicalList     glist = getListControl();
        final FilesSelectedModel  fsmodel = (FilesSelectedModel)glist.getDataModel();
        File[] fs = files;

        // filter out folders/files if needed (see CFG_ADD_FLDRS_ON / CFG_ADD_FILES_ON)
        Boolean bAddFolders = new Boolean(m_parent.getParameter("CFG_ADD_FLDRS_ON"));
        // new Boolean is never null, so only the value matters. When the parameter is not "true",
        // folders are stripped, and a missing parameter strips them too. The same holds for files
        // below, so if both flags are off, nothing is added.
        if (bAddFolders != null && !bAddFolders.booleanValue())
        {
          fs = filterOutDirs(fs);
        }
        Boolean bAddFiles = new Boolean(m_parent.getParameter("CFG_ADD_FILES_ON"));
        if (bAddFiles != null && !bAddFiles.booleanValue())
        {
          fs = filterOutFiles(fs);
        }

        //When folder(s) are selected for addition, need to know which option to use 
        //to add files from these folders and subfolders. Default is always 2 (without folder)
        // other options: 4 (folder root), 6 (folder tree)
        // see CFG_ADD_FLDR_MODE
        	String addFolderMode = m_parent.getParameter("CFG_ADD_FLDR_MODE");
	        if (addFolderMode != null)
	        {
	            if(addFolderMode.equals("root"))
	        		fsmodel.addFiles(fs, 4);
	            else if (addFolderMode.equals("tree"))
	        		fsmodel.addFiles(fs, 6);
	            else // option is empty or not while CFG_ADD_FLDR_MODE exists. 
	        		fsmodel.addFiles(fs, 2);
	        }
	        else
	        {
	      	fsmodel.addFiles(fs, 2);
	    }
       
        // Indexes selected before the add could point at different rows afterward, so the
        // selection is cleared.
        glist.getSelectionModel().clearAllSelected();
        // The same model is set again, probably so the list redraws with the new rows.
        glist.setDataModel(fsmodel);

        setCursor(oldCursor);
        // Listeners get the event after the cursor is restored, whatever the filtering left.
        final FileSelectionEvent event = new FileSelectionEvent(fsmodel);
        fireSelectionChangedEvent(event);
    }

    private String[] getFileNamesAsString(FilesSelectedModel model)
    {
      // A row that is neither a directory nor a file, such as a deleted path, keeps a null prefix,
      // so += makes it "null" followed by the name.
      String[] names = new String[model.getSize()];
      for (int i = 0; i < model.getSize(); i++)
      {
        if (model.getFileAt(i).isDirectory())
          names[i] = NlsManager.getDefaultManager().getString("MSG_FOLDER_COLON");
        else if (model.getFileAt(i).isFile())
          names[i] = NlsManager.getDefaultManager().getString("MSG_FILE_COLON");
        names[i] += model.getFileAt(i).getName();
      }
    return names;
  }

  private File[] filterOutDirs(File[] files)
  {
    Vector f = new Vector();

    separateFilesDirs(files, f, null);

    File[] fs = new File[f.size()];
    f.copyInto(fs);

    return fs;
  }

  private File[] filterOutFiles(File[] files)
  {
    Vector d = new Vector();

    separateFilesDirs(files, null, d);

    File[] fs = new File[d.size()];
    d.copyInto(fs);

    return fs;
  }

  /**
   * Either target vector may be null, and entries of that kind are then dropped. Anything that is
   * not a directory, including a path that no longer exists, counts as a file.
   */
  private void separateFilesDirs(File[] mixed, Vector files, Vector dirs)
  {
    for(int i=0; i<mixed.length; i++)
    {
      if( mixed[i].isDirectory() )
      {
        if (dirs != null)
          dirs.addElement(mixed[i]);
      }
      else
        if (files != null)
          files.addElement(mixed[i]);
    }
  }

  protected void initRemoveFilesButtonEventHandlers()
    {
       this.getRemoveButtonControl().addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) {removeSelected();} });

    }

    public void removeSelected()
    {
        final GraphicalList glist = getListControl();
        final int[] selected = glist.getSelectionModel().getAllSelected();
        if(selected != null && selected.length > 0)
        {
            // The selection model does not promise ascending order, and the backward loop below
            // depends on it.
            Sort.sort(selected);
            final FilesSelectedModel fsmodel = (FilesSelectedModel)glist.getDataModel();
            // Indexes are removed highest first, which is why the sort above is needed: removing a
            // low index first would shift every later row down by one, so the later indexes would
            // hit the wrong files or run past the end of the list.
            for(int i=selected.length-1;i>=0;i--)
            {
                fsmodel.removeFileAt(selected[i]);
            }
            glist.getSelectionModel().clearAllSelected();
            glist.setDataModel(fsmodel);
            final FileSelectionEvent event = new FileSelectionEvent(fsmodel);
            fireSelectionChangedEvent(event);
        }
    }

    /**
    * Selects the files at the comma-separated indexes passed in
    * and removes all selected files from the list.
    */
    public void removeSelected(String strIndex)
    {
      // Takes comma-separated row indexes, for example "0,2". Each index is added to the current
      // selection, and then everything selected is removed, including rows that were selected
      // before. A token that is not a number throws NumberFormatException, and an index out of
      // range fails in getFileAt.
      if (strIndex.length() > 0)
      {
        final GraphicalList glist = getListControl();
        final IListSelectionModel lsModel = glist.getSelectionModel();
        final FilesSelectedModel fsModel = (FilesSelectedModel)glist.getDataModel();
        // msg collects the removed names but is not used after the loop.
        String[] msg = new String[1];
        msg[0] = Base64.decode(m_parent.getParameter("MSG_FILES_REMOVED")) + "\n";

        StringTokenizer tokenizer = new StringTokenizer(strIndex,",");
        int fileIndex;


        while (tokenizer.hasMoreTokens())
        {
          fileIndex = Integer.parseInt(tokenizer.nextToken());
          lsModel.setSelected(fileIndex);
          msg[0] += fsModel.getFileAt(fileIndex).getName() + "\n";
        }
        removeSelected();
      }
    }

    /**
    * Create a BrandedGraphicalButton with the branded button images and the specified text.
    * @param label, java.lang.String
    * @return BrandedGraphicalButton
    */
    private BrandedGraphicalButton createBrandedButton(String label)
    {
        ImageManager imgMgr = ImageManager.getDefaultManager();
        Image imgBg = imgMgr.getImage("IMG_BRANDED_BUTTON_BG");
        Image imgLt = imgMgr.getImage("IMG_BRANDED_BUTTON_LT");
        Image imgRt = imgMgr.getImage("IMG_BRANDED_BUTTON_RT");

        BrandedGraphicalButton bgbutton = new BrandedGraphicalButton(label, imgBg, imgLt, imgRt);

        StyleManager styleMgr = StyleManager.getDefaultManager();

        int fontStyle = styleMgr.getFontStyle("STYLE_DIALOG_BUTTON_FONT_STYLE");
        int fontSize  = styleMgr.getFontSize("STYLE_DIALOG_BUTTON_FONT_SIZE");
        // -1 means the style is not configured. The font is changed only when both the style and
        // the size are set.
        if(fontStyle != -1 && fontSize != -1)
          bgbutton.setFont(new java.awt.Font("Default", fontStyle, fontSize));

        Color fontColor = styleMgr.getColor("STYLE_DIALOG_BUTTON_FONT_COLOR");
        if(fontColor != null)
          bgbutton.setForeground(fontColor);

        return bgbutton;
    }

    public void clickFileChooserCancelButton()
    {
        throw new UnsupportedOperationException();
    }

    public void clickFileChooserOkButton()
    {
        throw new UnsupportedOperationException();
    }

    public void setFileChooserFileName(File[] files)
    {
        throw new UnsupportedOperationException();
    }
	public void setCurrentFrame (Frame frame)
	{ m_frame = frame; }

    public void setParentApplet(INativeApplet parent)
    {
      this.m_parent = parent;
    }

    protected boolean isRTL()
    {
      // Any value other than exactly "rtl", including null, is treated as left-to-right.
      return LANG_RTL.equals(this.m_sLanguageDirection);
    }
}
