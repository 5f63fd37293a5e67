package com.seldevia.web.applet.fileselector.awt.dialog;

import com.seldevia.web.applet.control.Graphical3DButton;
import com.seldevia.web.applet.control.GraphicalList;
import com.seldevia.web.applet.control.GraphicalListScrollPanel;
import com.seldevia.web.applet.control.IListDataModel;
import com.seldevia.web.applet.control.IListSelectionListener;
import com.seldevia.web.applet.control.IListSelectionModel;
import com.seldevia.web.applet.control.ListSelectionEvent;
import com.seldevia.web.applet.fileselector.FileListRowRenderer;
import com.seldevia.web.applet.fileselector.FileSystemModel;
import com.seldevia.web.applet.fileselector.WildcardFilenameAnyDirectoryFilter;
import com.seldevia.web.applet.fileselector.resource.ConfigManager;
import com.seldevia.web.applet.fileselector.resource.ImageManager;
import com.seldevia.web.applet.fileselector.resource.NlsManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;

/**
 * AWT-native implementation of a Filechooser.
 */
public class FileChooser extends Dialog {

    //Mode flags

    public static final int FILES_ONLY = 0;

    public static final int DIRECTORIES_ONLY = 1;

    public static final int FILES_AND_DIRECTORIES = 2;

    //Return value if cancelled

    public static final int CANCEL_OPTION = 1;

    //Return value if approved (OK button)

    public static final int APPROVE_OPTION = 0;

    //Return value if error

    public static final int ERROR_OPTION = -1;

    private int m_returnValue = ERROR_OPTION;

    private int m_fileSelectionMode = FILES_ONLY;

    private Choice m_wildcardChoice;

    private TextField m_fileNameTextField;

    private Button m_okButton;

    private Button m_setButton;

    private Button m_cancelButton;

    private TextField m_lookInTextField;

    private Graphical3DButton m_goUpButton;

    private Label m_fileNameLabel;

    private GraphicalList m_fileList;

    /**
     * Modal dialog. Components must exist before the handlers are attached, because the handlers
     * refer to the stored fields.
     */
    public FileChooser(Frame parent, String strTitle) {
        super(parent, strTitle, true);
        initComponents();
        initEventHandlers();
    }

    /**
     * This method will initialize the filechooser components
     * and layout. It should be overriden if a different
     * screen layout behavior is desired.<br>
     * <br>
     * Also, it may be required to override this method if a different
     * GUI component must be used for the actual file list control.
     * This is accomplished by overriding the createListControlPanel() method.
     *
     * @see #createListControlPanel()
     */
    protected void initComponents() {
        NlsManager nlsMgr;
        nlsMgr = NlsManager.getDefaultManager();

        Panel topPanel = new Panel(new GridBagLayout());
        Panel topPanelLeft = new Panel();
        topPanelLeft.setLayout(new GridLayout(1, 0));
        topPanelLeft.add(new Label(nlsMgr.getString("MSG_DLG_LOOK_IN_LBL")));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        topPanel.add(topPanelLeft, gridBagConstraints);
        TextField lookInTextField = new TextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0d;
        topPanel.add(lookInTextField, gridBagConstraints);
        Panel topRightPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
        Image upImage = ImageManager.getDefaultManager().getImage("IMG_UP_BUTTON");
        Graphical3DButton goUpbutton = new Graphical3DButton(null, upImage);

        topRightPanel.add(goUpbutton);
        Button setButton = new Button(nlsMgr.getString("MSG_DLG_SET_BUTTON"));

        topRightPanel.add(setButton);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        topPanel.add(topRightPanel, gridBagConstraints);
        Panel centerPanel = new Panel(new GridBagLayout());

        GraphicalListScrollPanel glspanel = createListControlPanel();
        GraphicalList fileList = glspanel.getGraphicalList();

        // Stored before the model and selection mode are set, because getListControl() returns
        // this field and subclasses may depend on it.
        m_fileList = fileList;
        fileList.setLayoutOrientation(GraphicalList.VERTICAL_WRAP);
        fileList.setBackground(Color.white);
        fileList.setForeground(Color.black);
        fileList.setRowRenderer(new FileListRowRenderer());
        // The model is built while the mode is still FILES_ONLY, so files are shown at first.
        fileList.setDataModel(new FileSystemModel(showFiles()));
        Boolean bMultiSelect = ConfigManager.getDefaultManager().getValueAsBoolean("CFG_MLTSLCT_ON");

        // 2 = multiple selection, 1 = single selection
        fileList.getSelectionModel().setSelectionMode(bMultiSelect != null && bMultiSelect.booleanValue() ? 2 : 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.weighty = 1.0d;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        centerPanel.add(glspanel, gridBagConstraints);
        Panel bottomPanel = new Panel(new GridBagLayout());
        Panel bottomInnerPanel = new Panel(new BorderLayout());
        Panel bottomLeftPanel = new Panel(new GridLayout(0, 1, 0, 2));

        bottomLeftPanel.add(m_fileNameLabel = new Label(nlsMgr.getString("MSG_DLG_FILE_NAME_LBL")));
        bottomLeftPanel.add(new Label(nlsMgr.getString("MSG_DLG_FILE_TYPE_LBL")));
        Panel bottomCenterPanel = new Panel(new GridBagLayout());
        TextField fileNameField = new TextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.insets = new Insets(0, 2, 7, 10);
        bottomCenterPanel.add(fileNameField, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.insets = new Insets(0, 2, 5, 10);
        Choice wildcardChoice = new Choice();
        // Adding default filter
        wildcardChoice.add("*.*");
        bottomCenterPanel.add(wildcardChoice, gridBagConstraints);
        Panel bottomRightPanel = new Panel(new GridLayout(0, 1, 0, 5));
        Button okButton = new Button(nlsMgr.getString("MSG_DLG_OK_BUTTON"));

        // OK starts disabled and is enabled only by the selection listener when at least one row
        // is selected.
        okButton.setEnabled(false);
        Button cancelButton = new Button(nlsMgr.getString("MSG_DLG_CANCEL_BUTTON"));

        bottomRightPanel.add(okButton);
        bottomRightPanel.add(cancelButton);
        bottomInnerPanel.add(bottomLeftPanel, BorderLayout.WEST);
        bottomInnerPanel.add(bottomCenterPanel, BorderLayout.CENTER);
        bottomInnerPanel.add(bottomRightPanel, BorderLayout.EAST);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0d;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        bottomPanel.add(bottomInnerPanel, gridBagConstraints);
        setLayout(new BorderLayout());

        //layout...

        add(topPanel, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);

        //Save references to individual components
        m_lookInTextField = lookInTextField;
        m_fileNameTextField = fileNameField;
        m_wildcardChoice = wildcardChoice;
        m_goUpButton = goUpbutton;
        m_setButton = setButton;
        m_okButton = okButton;
        m_cancelButton = cancelButton;
    }

    /**
     * Initializes all component level event handlers.
     *
     * @see #initFileListEventHandlers()
     * @see #initUpButtonEventHandlers()
     * @see #initSetButtonEventHandlers()
     * @see #initLookInTextFieldEventHandlers()
     * @see #initOKButtonEventHandlers()
     * @see #initCancelButtonEventHandlers()
     * @see #initFileNameEventHandlers()
     * @see #initWildcardChoiceEventHandlers()
     * @see #initWindowEventHandlers()
     */
    protected void initEventHandlers() {
        // Every handler reads fields set in initComponents(), so all of these must run after it.
        initFileListEventHandlers();
        initUpButtonEventHandlers();
        initSetButtonEventHandlers();
        initLookInTextFieldEventHandlers();
        initOKButtonEventHandlers();
        initCancelButtonEventHandlers();
        initFileNameEventHandlers();
        initWildcardChoiceEventHandlers();
        initWindowEventHandlers();
    }

    /**
     * This method can be overriden if a different file list
     * control needs to be used. After overriding this method,
     * getListControl() must return the overriden control.
     *
     * @return A panel containing the scrollable GraphicalList of files
     * @see #getListControl()
     */
    protected GraphicalListScrollPanel createListControlPanel() {
        return new GraphicalListScrollPanel();
    }

    /**
     * Returns the list that was taken from createListControlPanel(); an override of that method
     * affects what this returns.
     */
    protected GraphicalList getListControl() {
        return m_fileList;
    }

    /**
     * Will set the behavior of the dialog to filter for only files, only
     * directories or both. Selection will be allowed for files only, directories
     * only or either, depending on how the selection mode is set. This method
     * also sets the correct filename label for the file list control.
     *
     * @param mode Legal values are: <code>FILES_ONLY</code>, <code>DIRECTORIES_ONLY</code>,
     *             or <code>FILES_AND_DIRECTORIES</code>.
     * @throws IllegalArgumentException on incorrect mode value.
     * @see #getFileSelectionMode()
     */
    public void setFileSelectionMode(final int mode) {
        // Setting the same mode again returns early, so the list model is not reloaded and the
        // current selection is kept.
        if (m_fileSelectionMode == mode) {
            return;
        }

        switch (mode) {
            case FILES_ONLY :
                applyFileSelectionMode(mode);
                m_fileNameLabel.setText(NlsManager.getDefaultManager().getString("MSG_DLG_FILE_NAME_LBL"));
                break;
            case DIRECTORIES_ONLY :
                applyFileSelectionMode(mode);
                m_fileNameLabel.setText(NlsManager.getDefaultManager().getString("MSG_DLG_FOLDER_NAME_LBL"));
                break;
            case FILES_AND_DIRECTORIES :
                applyFileSelectionMode(mode);
                m_fileNameLabel.setText(NlsManager.getDefaultManager().getString("MSG_DLG_FILE_NAME_LBL"));
                break;
            default :
                throw new IllegalArgumentException("Incorrect Mode for Dialog: " + mode);
        }
    }

    /**
     * Stores the mode before the model is updated, because showFiles() reads the stored mode. The
     * selection is always cleared, because rows selected under the old mode may not be valid under
     * the new one.
     */
    private void applyFileSelectionMode(int mode) {
        m_fileSelectionMode = mode;

        //Reapply the model so the list reflects whether files are shown.
        FileSystemModel fsmodel = (FileSystemModel) this.getListControl().getDataModel();
        fsmodel.setShowFiles(this.showFiles());
        // The same model object is passed back in so the list picks up the changed files-shown
        // flag.
        this.getListControl().setDataModel(fsmodel);

        //Clears the old selection model (always)
        this.clearAllSelected();
    }

    /**
     * Returns current file selection mode.
     *
     * @see #setFileSelectionMode(int)
     */
    public int getFileSelectionMode() {
        return m_fileSelectionMode;
    }

    /**
     * Files are hidden only in DIRECTORIES_ONLY mode; both other modes list files.
     */
    private boolean showFiles() {
        return (this.getFileSelectionMode() == DIRECTORIES_ONLY) ? false : true;
    }

    protected void initFileListEventHandlers() {
        //Set up what the list should do on list item action
        this.getListControl().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GraphicalList glist = (GraphicalList) e.getSource();
                int index = -1;

                try {
                    // The action command carries the row index as text. A command that is not a
                    // number is ignored, so the list can send other actions without this handler
                    // failing.
                    index = Integer.parseInt(e.getActionCommand());
                } catch (NumberFormatException ex) {

                    //Unable to parse this list command, haven't coded for this...
                    return;
                }

                FileSystemModel dmodel =
                    (FileSystemModel) FileChooser.this.getListControl().getDataModel();
                File file = (File) dmodel.getElementAt(index);

                // Activating a plain file does nothing here; only directories are entered. The new
                // model keeps the current filter and the files-shown flag.
                if (file.isDirectory()) {
                    //Change to that directory
                    glist.setDataModel(new FileSystemModel(file,
                            dmodel.getFilenameFilter(),
                            dmodel.isShowFiles()));

                    //Reset selection, and update the displayed
                    //directory location.
                    FileChooser.this.clearAllSelected();
                    FileChooser.this.updateAfterChangeDirectory();
                }
            }
        });

        //Set up what the list should do on selection
        this.getListControl().addListSelectionListener(new IListSelectionListener() {
            public void valueChanged(ListSelectionEvent event) {
                int selectionMode = FileChooser.this.getFileSelectionMode();

                IListSelectionModel smodel =
                    FileChooser.this.getListControl().getSelectionModel();

                //When we have a mix of selection modes (currently only FILES_AND_DIRECTORIES
                //allows for a mix of selection modes)
                if (selectionMode != FileChooser.FILES_AND_DIRECTORIES) {

                    IListDataModel dmodel =
                        FileChooser.this.getListControl().getDataModel();

                    // The event range can cover rows that were deselected as well as selected;
                    // clearing an already clear row is harmless, so the loop does not test
                    // selection first. Each row whose kind does not match the mode is dropped, so
                    // a mixed range such as rows 2..5 in FILES_ONLY keeps only the files.
                    for (int i = event.getFirstSelectionIndex(); i <= event.getLastSelectionIndex(); i++) {
                        File selectedFile = (File) dmodel.getElementAt(i);
                        boolean bDirectory = selectedFile.isDirectory();

                        if (selectionMode == FileChooser.FILES_ONLY && bDirectory) {
                            smodel.clearSelected(i);
                        } else if (selectionMode == FileChooser.DIRECTORIES_ONLY && !bDirectory) {
                            smodel.clearSelected(i);
                        }
                    }
                }

                //Only enable the OK button when there is actually an item selected
                //If no files or directories are selected (nothing selected), disable
                //the okButton.
                m_okButton.setEnabled(smodel.isAnySelected());

                //Filename based on the selected items
                FileSystemModel fmodel =
                    (FileSystemModel) FileChooser.this.getListControl().getDataModel();
                int selected[] = FileChooser.this.getListControl().getSelectionModel().getAllSelected();

                // An empty selection leaves the filename field unchanged; only the OK button is
                // disabled above.
                if (selected != null && selected.length > 0) {
                    if (selected.length == 1) {
                        File file = (File) fmodel.getElementAt(selected[0]);
                        String fileName = file.getName();

                        m_fileNameTextField.setText(fileName);
                    } else {
                        // Starts with room for about 15 characters per name, for example 60 for
                        // four selected items; the buffer grows if the names are longer.
                        StringBuffer sbuf = new StringBuffer(selected.length * 15);

                        for (int i = 0; i < selected.length; i++) {
                            File file = (File) fmodel.getElementAt(selected[i]);
                            String fileName = file.getName();

                            sbuf.append('"').append(fileName).append("\" ");
                        }

                        // Removes the trailing space left by the last entry, so two names a and b
                        // give "a" "b" with no space at the end. The length is at least 3 here
                        // because this branch only runs for two or more selections.
                        sbuf.setLength(sbuf.length() - 1);
                        m_fileNameTextField.setText(sbuf.toString());
                    }
                }
            }
        });
    }

    protected void initUpButtonEventHandlers() {
        //Up one directory
        m_goUpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileSystemModel fsModel =
                    (FileSystemModel) FileChooser.this.getListControl().getDataModel();
                File parent = fsModel.getParent();

                // At the top of the tree, when there is no parent, the model and selection are
                // kept, but the location fields are still refreshed.
                if (parent != null) {
                    FileChooser.this.clearAllSelected();
                    FileChooser.this.getListControl().setDataModel(fsModel.getParentModel());
                }

                FileChooser.this.updateAfterChangeDirectory();
            }
        });
    }

    protected void initSetButtonEventHandlers() {
        //Set new directory display location
        m_setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileChooser.this.handleSetNewDirectoryLocation();
            }
        });
    }

    protected void initLookInTextFieldEventHandlers() {
        m_lookInTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileChooser.this.handleSetNewDirectoryLocation();
            }
        });
    }

    protected void initOKButtonEventHandlers() {
        //Finish the file selection
        m_okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is kept so callers can read it after showDialog() returns.
                FileChooser.this.m_returnValue = APPROVE_OPTION;
                FileChooser.this.setVisible(false);
            }
        });
    }

    protected void initCancelButtonEventHandlers() {
        //Cancel the file selection
        m_cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                FileChooser.this.handleCancelSelection();
            }
        });
    }

    protected void initFileNameEventHandlers() {
        //filename
        m_fileNameTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String potentialWildcard = m_fileNameTextField.getText();

                // Each new pattern is added to the choice only once, so entering "*.txt" twice
                // leaves one entry in the list.
                if (isWildcard(potentialWildcard)) {
                    if (!choiceContains(m_wildcardChoice, potentialWildcard)) {
                        m_wildcardChoice.add(potentialWildcard);
                    }

                    // Choice.select does not raise an item event, so the filter is set directly on
                    // the next line.
                    m_wildcardChoice.select(potentialWildcard);
                    FileChooser.this.setFileNameFilter(new WildcardFilenameAnyDirectoryFilter(potentialWildcard));

                    //Reset selection, since the filename filter has changed.
                    FileChooser.this.clearAllSelected();
                }
            }
        });
    }

    private boolean choiceContains(Choice choice, String value) {
        int size = choice.getItemCount();

        for (int i = 0; i < size; i++) {
            String item = choice.getItem(i);

            if (item.equals(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Text containing '*' always counts as a wildcard, even if it has spaces. Text without '*'
     * counts as one only if it has no whitespace, so a plain name such as report.txt also becomes
     * a filter. Null or blank text is never a wildcard.
     */
    private boolean isWildcard(String text) {
        final String trimmed;
        int len;

        if (text == null) {
            return false;
        }

        trimmed = text.trim();

        if ((len = trimmed.length()) == 0) {
            return false;
        }

        if (trimmed.indexOf('*') == -1) {
            for (int i = 0; i < len; i++) {
                char c = trimmed.charAt(i);

                if (Character.isWhitespace(c)) {
                    return false;
                }
            }
        }

        return true;
    }

    protected void initWildcardChoiceEventHandlers() {
        //wildcard filter
        m_wildcardChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                //Are we selecting?
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    String wildcard = e.getItem().toString();

                    FileChooser.this.setFileNameFilter(new WildcardFilenameAnyDirectoryFilter(wildcard));

                    //Clear the filename text box.
                    m_fileNameTextField.setText("");
                }
            }
        });
    }

    protected void initWindowEventHandlers() {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                FileChooser.this.handleCancelSelection();
            }
        });
    }

    protected void updateAfterChangeDirectory() {
        FileSystemModel fsModel =
            (FileSystemModel) getListControl().getDataModel();
        // For this model, getParent() is used as the directory being shown; a null value shows an
        // empty location.
        File file = fsModel.getParent();

        String sLocation = (file != null) ? file.getAbsolutePath() : "";

        m_lookInTextField.setText(sLocation);
        m_fileNameTextField.setText("");
    }

    protected void handleSetNewDirectoryLocation() {
        String sNewLocation = m_lookInTextField.getText();

        // An empty path, or one that is not an existing directory, keeps the current listing. The
        // refresh below then puts the current directory back into the field, replacing the typed
        // text.
        if (sNewLocation != null && sNewLocation.length() > 0) {
            File dir = new File(sNewLocation);

            if (dir.exists() && dir.isDirectory()) {
                FileSystemModel fsModel =
                    (FileSystemModel) getListControl().getDataModel();
                FileSystemModel newFsModel =
                    new FileSystemModel(dir,
                        fsModel.getFilenameFilter(),
                        fsModel.isShowFiles());

                getListControl().setDataModel(newFsModel);
            }
        }

        updateAfterChangeDirectory();
    }

    protected void handleCancelSelection() {
        // The return value is set before hiding, because setVisible(false) ends the modal show()
        // call in showDialog(). The selection is cleared, so getSelectedFiles() returns null after
        // a cancel.
        m_returnValue = CANCEL_OPTION;
        this.setVisible(false);
        clearAllSelected();
    }

    /**
     * This method will set a file filter that is used to
     * filter the displayed files and folders. However, the user
     * is still allowed to navigate through all the directories
     * and select any file, folder or both that are selectable.
     * Typically, this method will be called when the
     * wildcard string changes.
     *
     * @param filter FilenameFilter for the file list contents filtering.
     */
    public void setFileNameFilter(FilenameFilter filter) {
        // The model is changed in place and passed back in, so the list reloads with the new
        // filter while the current directory stays the same.
        FileSystemModel model = (FileSystemModel) getListControl().getDataModel();

        model.setFilenameFilter(filter);
        getListControl().setDataModel(model);
    }

    /**
     * Returns the list of all selected files. Can be used after the
     * user presses OK.
     *
     * @return The selected file list.
     * @see #getSelectedFile()
     */
    public File[] getSelectedFiles() {
        // Returns null, not an empty array, when nothing is selected.
        File files[] = null;

        IListSelectionModel model = this.getListControl().getSelectionModel();
        int selected[] = model.getAllSelected();

        if (selected != null && selected.length > 0) {
            FileSystemModel fsmodel =
                (FileSystemModel) this.getListControl().getDataModel();

            files = new File[selected.length];

            for (int i = 0; i < selected.length; i++) {
                files[i] = (File) fsmodel.getElementAt(selected[i]);
            }
        }

        return files;
    }

    /**
     * Returns the first selected file. Meant to be used for single
     * Selection, or in the event that only the top most file is needed.
     * Can be used after the user presses OK.
     *
     * @return The first selected file.
     * @see #getSelectedFiles()
     */
    public File getSelectedFile() {
        File[] files = getSelectedFiles();

        return (files == null || files.length == 0) ? null : files[0];
    }

    /**
     * Returns the directory being viewed.
     *
     * @return The currently viewed directory.
     * @see #setDirectory(File)
     */
    public File getDirectory() {
        FileSystemModel fsmodel =
            (FileSystemModel) this.getListControl().getDataModel();
        File parent = fsmodel.getParent();

        return parent;
    }

    /**
     * Changes the directory being viewed to a new directory.
     *
     * @param dir New directory to display.
     * @see #getDirectory()
     */
    public void setDirectory(File dir) {
        // Unlike changing folders from the list, this resets the filename filter, because the new
        // model gets no filter.
        this.getListControl().setDataModel(new FileSystemModel(dir, showFiles()));
        updateAfterChangeDirectory();
    }

    /**
     * show() blocks until the modal dialog is hidden. Without OK or cancel the result stays
     * ERROR_OPTION; a value from an earlier showing is not reset.
     */
    public int showDialog() {
        show();

        return m_returnValue;
    }

    /**
     * Also disables OK, because clearing the selection model directly may not notify the selection
     * listener.
     */
    private void clearAllSelected() {
        getListControl().getSelectionModel().clearAllSelected();
        m_okButton.setEnabled(false);
    }
}
