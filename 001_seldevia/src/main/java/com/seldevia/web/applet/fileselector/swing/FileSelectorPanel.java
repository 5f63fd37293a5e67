/*
 * Swing version of the AWT file selector panel that shows a JFileChooser and re-shows it until the
 * user cancels or makes a selection that passes isValidSelection. It then fires a FileChooserEvent
 * and stores the next browse directory. The chooser is created once and reused, so later calls see
 * its earlier state. m_parent supplies the Base64 warning texts and is handed to the chooser. The
 * click methods drive an open chooser from code.
 */
package com.seldevia.web.applet.fileselector.swing;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.web.applet.fileselector.awt.FileChooserEvent;
import com.seldevia.web.applet.fileselector.swing.dialog.FileChooser;
import com.seldevia.web.util.Base64;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This file selector panel is a simple panel component that provides access to
 * a Swing-based file chooser dialog.
 * 
 */
public class FileSelectorPanel extends com.seldevia.web.applet.fileselector.awt.FileSelectorPanel 
{
	public FileSelectorPanel() {
		super();
	}

	public FileSelectorPanel(String langDir ) {
		super( langDir );
	}
	
	public FileSelectorPanel(String langDir, INativeApplet parent) {
	    super(langDir, parent);
	    m_parent = parent;
	}
  
  
  /**
   * Returns null when the user does not approve; on approval it returns the selected files.
   */
  protected File [] showDialog(String strDialogLabel, boolean selectDirOnly) {
        File selectedFiles[];
        int retval;
        // Re-show the chooser until the user cancels or makes a valid selection
        while(true) {
            retval = showDialog0(strDialogLabel, selectDirOnly);
            if(retval == JFileChooser.APPROVE_OPTION) {
                    NativeLogging.getInstance().debug(" Files / Folders selected through JFileChooser ");
                if(m_fileDialog.isMultiSelectionEnabled()) {
                    selectedFiles = m_fileDialog.getSelectedFiles();
                } else {
                    File f = m_fileDialog.getSelectedFile();
                    // A missing single selection becomes an empty array rather than null, so
                    // validation always gets an array.
                    selectedFiles = f == null ? new File[0] : new File[] { f };
                }
                if(isValidSelection(selectedFiles, m_fileDialog.getFileSelectionMode()))
                  sendTestRecordingFileSelectionEvent(selectedFiles);
            } else {
                NativeLogging.getInstance().debug(" Files / Folders not selected through JFileChooser ");
                selectedFiles = null;
            }
            // Leaves the loop on any non-approve return code (cancel or error) or on a valid
            // selection; otherwise it warns and opens the chooser again with the same settings.
            if(retval != JFileChooser.APPROVE_OPTION || isValidSelection(selectedFiles, m_fileDialog.getFileSelectionMode()))
                break;
            showInvalidSelectionDialog(strDialogLabel, selectDirOnly);
        } 
        
        // Fired once per call, after the loop, with the final return code only.
        fireFileChooserEvent(new FileChooserEvent(m_fileDialog, retval));
        // In directories-only mode the chosen folder itself becomes the next start directory,
        // otherwise the directory being browsed is kept.
        if(m_fileDialog.getFileSelectionMode() == JFileChooser.DIRECTORIES_ONLY)
            setBrowseDirectory(m_fileDialog.getSelectedFile());
        else
            setBrowseDirectory(m_fileDialog.getCurrentDirectory());
        return selectedFiles;   
    }

 
    private void showInvalidSelectionDialog(String dialogLabel, boolean selectDirOnly) {
      // The message parameters are expected in Base64 and decoded before display.
      if(selectDirOnly)
        JOptionPane.showMessageDialog(this, Base64.decode(m_parent.getParameter("MSG_FOLDER_SELECTION_ERROR")), dialogLabel, JOptionPane.WARNING_MESSAGE);
      else
        JOptionPane.showMessageDialog(this, Base64.decode(m_parent.getParameter("MSG_FILE_SELECTION_ERROR")), dialogLabel, JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Title, selection mode and start directory are reapplied on every call because the same
     * chooser instance is reused across calls.
     */
    private int showDialog0(String strDialogLabel, boolean selectDirOnly) {
      if(m_fileDialog == null)
          m_fileDialog = createFileChooser();
      if(getBrowseDirectory() != null)
          m_fileDialog.setCurrentDirectory(getBrowseDirectory());
      m_fileDialog.setDialogTitle(strDialogLabel);
      if(selectDirOnly)
          m_fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      else
          m_fileDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
      NativeLogging.getInstance().debug(" JFileChooser Dialog shown to the user for selecting Files / Folders");
      return m_fileDialog.showOpenDialog(this);
    } 

  /**
   * Returning null gives no default start directory from this class.
   */
  protected File getDefaultBrowseDirectory() {
      return null;
  }
  
  protected JFileChooser createFileChooser() {
    
    JFileChooser fileDialog = new FileChooser(m_parent);    

    fileDialog.setPreferredSize( DIALOG_SIZE );

    return fileDialog;    
  }

  protected void initComponents() {
    super.initComponents();
  }
  
  /**
   * Does nothing if no chooser has been created yet; the same holds for the OK button method.
   */
  public void clickFileChooserCancelButton() {
    if (m_fileDialog != null)
      m_fileDialog.cancelSelection();
  }
  
  public void clickFileChooserOkButton() {
    if (m_fileDialog != null)
      m_fileDialog.approveSelection();
  }

  /**
   * Preferred size given to each chooser made by createFileChooser.
   */
  private static final Dimension DIALOG_SIZE = new Dimension(550, 350);

  /**
   * Created lazily by showDialog0 and kept for the panel's lifetime.
   */
  private JFileChooser m_fileDialog;  
  
  /**
   * Set only by the two-argument constructor.
   */
  private INativeApplet m_parent;  

}
