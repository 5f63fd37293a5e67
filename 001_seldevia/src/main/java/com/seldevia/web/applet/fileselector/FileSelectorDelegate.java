/*
 * Hosts the file selector panel for a native applet host. init sets up the shared resource
 * managers and builds the panel inside the parent applet. start shows that applet in a centered,
 * always-on-top frame, and closing the frame sends an "unfreeze" message for the parent's tab. The
 * public open, remove, select and click methods forward to the panel once it exists. When the
 * panel reports a selection, an inner listener filters files by an optional size limit, wraps them
 * as serializable IFile snapshots and sends the vector, compressed, to the result sink; an
 * approved chooser event is held until that send and then posted to the server.
 */
package com.seldevia.web.applet.fileselector;

import com.seldevia.wdk.extnnative.applets.INativeApplet;
import com.seldevia.wdk.extnnative.main.WDKExtnNative;
import com.seldevia.wdk.extnnative.util.NativeLogging;
import com.seldevia.web.applet.fileselector.awt.FileChooserEvent;
import com.seldevia.web.applet.fileselector.awt.FileSelectionEvent;
import com.seldevia.web.applet.fileselector.awt.IFileChooserListener;
import com.seldevia.web.applet.fileselector.awt.IFileSelectorListener;
import com.seldevia.web.applet.fileselector.resource.ConfigManager;
import com.seldevia.web.applet.fileselector.resource.DocbaseFormatImageManager;
import com.seldevia.web.applet.fileselector.resource.ImageManager;
import com.seldevia.web.applet.fileselector.resource.NlsManager;
import com.seldevia.web.applet.fileselector.resource.PreferenceManager;
import com.seldevia.web.applet.fileselector.resource.StyleManager;
import com.seldevia.web.applet.fileselector.swing.FileSelectorPanel;
import com.seldevia.web.applet.util.PostServerEvent;
import com.seldevia.web.applet.util.SendToResultSink;
import com.seldevia.web.form.control.fileselector.IFile;
import com.seldevia.web.util.Base64;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class FileSelectorDelegate {

	/**
	 * Host applet, set through setParent; init, start and the read, send and post helpers all read
	 * parameters or components from it.
	 */
	protected INativeApplet m_parent;

	protected FileSelectorPanel m_panel;

	/**
	 * Non-null only when this delegate itself initialized the default PreferenceManager; otherwise
	 * the preference loop in selectionChanged is skipped.
	 */
	private ServerPreferenceSource m_preferenceSource;

	/**
	 * Created in init and shown in start; an exception from initManagers leaves it null.
	 */
	private JFrame m_frame;

	public void init() {
		try {
			// Managers come first so the panel built below can draw on the image, string, style,
			// preference and config managers.
			initManagers();
			// Set platform specific look and feel
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Throwable e) { }
			m_frame = new JFrame();

			m_parent.setLayout(new BorderLayout());
			m_parent.setSize(500, 300);
			// Only the two-argument overload is called here, so overriding the one-argument
			// version alone does not change what init builds.
			Container cont = createMainPanel(this.m_parent.getParameter("LANG_DIR"), this.m_parent);
			// Only a FileSelectorPanel is kept as m_panel and wired to the listener; any other
			// container is still added, but the forwarding methods then do nothing.
			if (cont instanceof FileSelectorPanel) {
				FileSelectorPanel panel = m_panel = (FileSelectorPanel) cont;
				m_panel.setCurrentFrame(m_frame);
				panel.addSelectionListener(m_panelEventListener);
				panel.addFileChooserListener(m_panelEventListener);
			}
			m_parent.add(cont, BorderLayout.CENTER);
		} catch (ClassNotFoundException e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		} catch (IllegalAccessException e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		} catch (InstantiationException e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		} catch (IOException e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		} catch (Exception e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		}  catch (Throwable e) {
			NativeLogging.getInstance().error("Exception occurred ", e);
		}
	}

	public void destroy() {
		clearManagers();
	}

	public void start() {

		NativeLogging.getInstance().debug(
				"FileSelectorDelegate shown File Selector Window ");
		
		// Set platform specific look and feel
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Throwable e) { }
		
		m_frame.setSize(500, 300);
		m_frame.add(this.m_parent);
		m_frame.setAutoRequestFocus(true);
		m_frame.setVisible(true);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame: on a 1920x1080 screen with the 500x300 size set above, posX =
		// (1920-500)/2 = 710 and posY = (1080-300)/2 = 390.
		int posX = (scrSize.width - m_frame.getSize().width) / 2;
		int posY = (scrSize.height - m_frame.getSize().height) / 2;
	    m_frame.setLocation(posX, posY);
		m_frame.setAlwaysOnTop(true);
		m_frame.setTitle("File Selector Window");
		// Each call to start registers another listener; on closing, the host is told to unfreeze
		// the tab given by the parent's tabId value before the window is disposed.
		m_frame.addWindowListener(
						new WindowAdapter() {
							public void windowClosing(WindowEvent we) {
								NativeLogging.getInstance().debug(
										"File Selector Window Closed");
								WDKExtnNative.sendAtomicMsgs("unfreeze",
										m_parent.getInt("tabId"));
								we.getWindow().dispose();
							}
						});
	}
	/**
	 * These forwarding methods do nothing while m_panel is null, that is before init or when
	 * createMainPanel returned something other than a FileSelectorPanel.
	 */
	public void openAddFolders() {
		if (m_panel != null)
			m_panel.openAddFolders();
	}
	public void openAddFiles() {
		 
		if (m_panel != null)
			m_panel.openAddFiles();
	}

	public void removeSelected() {
		if (m_panel != null)  
			m_panel.removeSelected();
	}	
	
	public void removeSelected(String strIndex) {
		// Receiving the strIndex of the file selected by user.
		if (m_panel != null)  
			m_panel.removeSelected(strIndex);
	}	
	
	public void selectFilesFolders(File[] files) {
		if (m_panel != null)
			m_panel.setSelectedFiles(files);
	}

	public void clickFileChooserCancelButton() {
		if (m_panel != null)
			m_panel.clickFileChooserCancelButton();
	}
	public void clickFileChooserOkButton() {
		if (m_panel != null)
			m_panel.clickFileChooserOkButton();
	}
	
	public void setFileChooserFileName(File[] files) {
		if (m_panel != null)
			m_panel.setFileChooserFileName(files);
	}
	protected Container createMainPanel(String langDir)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException {
		return new FileSelectorPanel(langDir);
	}

	protected Container createMainPanel(String langDir,
			INativeApplet parentApplet) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		return new FileSelectorPanel(langDir, parentApplet);
	}
   
	/**
	 * Throws RuntimeException if the value contains any listed sequence or a percent sign,
	 * otherwise returns it unchanged; because ".." is in the list, any two dots in a row fail,
	 * e.g. "a..b".
	 */
	private String getValidAppletValue(String strValue)
	{
		boolean validPath = true;
		final String[] invalidChars = { "../ ", "..\\", "..", "%", "./", ".\\"};
		for (String invalidChar : invalidChars) 
		{
			if (strValue.indexOf(invalidChar) != -1) 
			{
				validPath = false;
				break;
			}
		}	
		if(!validPath)
		{				
			throw new RuntimeException("Security breach : Applet value is invalid");
		}
		return strValue;
	}
    
	/**
	 * Returns null when APPLT_VAL is absent or empty; otherwise decodes it from Base64,
	 * deserializes a Vector and returns one File per element, in vector order, dropping paths that
	 * do not exist.
	 */
	protected File[] readCurrentValue() throws IOException,
			ClassNotFoundException {
		File[] files = null;
		String strValue = m_parent.getParameter("APPLT_VAL");
		if (strValue != null && strValue.length() > 0) {		
			strValue = getValidAppletValue(strValue);
			byte[] bytes = Base64.decodeBytes(strValue);
			ObjectInputStream ois = new ObjectInputStream(
					new ByteArrayInputStream(bytes)) {
				// Only types accepted by isExpectedValueClass resolve; any other class in the
				// stream stops readObject with InvalidClassException.
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					Class<?> cls = super.resolveClass(desc);
					if (isExpectedValueClass(cls))
						return cls;
					throw new InvalidClassException(desc.getName(),
							"Unexpected class in applet value");
				}
			};
			Object obj = ois.readObject();
			// The top-level object must be a Vector, or this cast throws ClassCastException; each
			// element is taken as a String path or else cast to IFile.
			Vector vec = (Vector) obj;
			int size = vec.size();
			Vector tempVec = new Vector(size);
			for (int i = 0; i < size; i++) {
				Object o = vec.elementAt(i);
				String pathName;
				if (o instanceof String)
					pathName = (String) o;
				else {
					IFile ifile = (IFile) o;
					pathName = ifile.getPath();
				}
				File file = new File(pathName);
				if (file.exists())
					tempVec.addElement(file);
			}
			files = new File[tempVec.size()];
			tempVec.copyInto(files);
		}
		return files;
	}

	/**
	 * Strips array dimensions first, so String[][] is judged as String; accepts primitives,
	 * Object, Vector, String and any IFile implementation.
	 */
	private static boolean isExpectedValueClass(Class<?> cls) {
		Class<?> type = cls;
		while (type.isArray())
			type = type.getComponentType();
		return type.isPrimitive() || type == Object.class
				|| type == Vector.class || type == String.class
				|| IFile.class.isAssignableFrom(type);
	}

	/**
	 * Resets every shared default manager so the next initManagers call builds them again from new
	 * sources.
	 */
	protected void clearManagers() {
		ImageManager.clearDefaulManager();
		DocbaseFormatImageManager.clearDefaulManager();
		NlsManager.clearDefaulManager();
		StyleManager.clearDefaulManager();
		PreferenceManager.clearDefaulManager();
		ConfigManager.clearDefaulManager();
	}

	/**
	 * Each default manager is initialized only if it is not already, so a later delegate reuses
	 * the sources set by an earlier one.
	 */
	protected void initManagers() throws Exception {
		ImageManager frmtMgr = DocbaseFormatImageManager.getDefaultManager();
		if (!frmtMgr.isInitialized()) {
			frmtMgr.initManager(new DocbaseFormatImageSource(m_parent),
					this.m_parent);
		}
		ImageManager imgMgr = ImageManager.getDefaultManager();
		if (!imgMgr.isInitialized())
			imgMgr.initManager(new ServerImageSource(m_parent), this.m_parent);

		NlsManager nlsmgr = NlsManager.getDefaultManager();
		if (!nlsmgr.isInitialized())
			nlsmgr.initManager(new ServerNlsSource(m_parent));
		StyleManager styleMgr = StyleManager.getDefaultManager();
		if (!styleMgr.isInitialized())
			styleMgr.initManager(new ServerStyleSource(m_parent));
		PreferenceManager prefMgr = PreferenceManager.getDefaultManager();
		if (!prefMgr.isInitialized()) {
			m_preferenceSource = new ServerPreferenceSource(m_parent);
			prefMgr.initManager(m_preferenceSource);
		}
		ConfigManager configMgr = ConfigManager.getDefaultManager();
		if (!configMgr.isInitialized()) {
			configMgr.initManager(new ServerConfigSource(m_parent));
		}
	}

	/**
	 * Sends obj to the parent's result sink with compression switched on.
	 */
	protected void sendDataToSink(Object obj) throws IOException,
			ClassNotFoundException {
		SendToResultSink send = new SendToResultSink(m_parent);
		send.setData(obj);
		send.setCompression(true);
		send.sendDataToSink();
	}

	/**
	 * Posts nothing when ON_SLCT_HNDLR_NM is absent or empty; otherwise maps the chooser option to
	 * option_ok, option_cancel or, for any other value, option_error before posting.
	 */
	protected void postOnFileSelectedEvent(FileChooserEvent e)
			throws MalformedURLException {
		PostServerEvent post = new PostServerEvent(m_parent);
		String onFileSelectHandler = m_parent
				.getParameter("ON_SLCT_HNDLR_NM");
		if (onFileSelectHandler != null && onFileSelectHandler.length() > 0) {
			if (e.getOption() == javax.swing.JFileChooser.APPROVE_OPTION)
				post.setSelectedOption("option_ok");
			else if (e.getOption() == javax.swing.JFileChooser.CANCEL_OPTION)
				post.setSelectedOption("option_cancel");
			else
				post.setSelectedOption("option_error");
			post.postServerEvent();
		}

	}

	public void setParent(INativeApplet parent) {
		m_parent = parent;
	}

	/**
	 * One listener instance receives both selection and chooser events, so the approved event
	 * stored by one callback is consumed by the other.
	 */
	private final PanelEventListener m_panelEventListener = new PanelEventListener();

	private class PanelEventListener implements IFileSelectorListener,
			IFileChooserListener {

		/**
		 * Approved chooser event waiting to be posted after the next selection is sent; cleared
		 * once posted.
		 */
		private FileChooserEvent m_fileChooserEvent;

		/**
		 * Only File elements count as user selections; each within the size limit is wrapped and
		 * kept, and the rest are named in the message text.
		 */
		public void selectionChanged(FileSelectionEvent ev) {
			final Vector vec = new Vector();

            final StringBuffer buf = new StringBuffer();
            buf.append("List of files exceeding the Size Limit set for Import:\n");
            int userSelection = 0;
            
			for (final Enumeration en = ev.getSelected(); en.hasMoreElements();) {
				final Object elem = en.nextElement();
                if (elem instanceof File) {
                	userSelection++;
                    final Boolean canAddFile = isFileSizeWithinLimit((File)elem);
                    if(canAddFile){
                    	addSelectedFile(vec, (File) elem);
                    }else{
                        buf.append(((File)elem).getName()).append("\n");
                    }
                }
			}

            buf.append("These files will not be imported. Please remove manually");
            
            final int filesAdded = vec.size();

            // userSelection counts every File seen and filesAdded counts those kept, so the dialog
            // appears only when at least one file was rejected.
            if (userSelection > filesAdded) {
                JOptionPane.showMessageDialog(null, new String(buf));
            }
			if (m_preferenceSource != null) {
				// Calls getPreference for every saved preference key, discarding the returned
				// values.
				for (Enumeration en = m_preferenceSource
						.savedPreferenceKeys(); en.hasMoreElements();) {
					Object key = en.nextElement();
					m_preferenceSource.getPreference(key);
				}
			}
			vec.trimToSize();
			try {
				// The selection is sent before the pending approve event is posted; if sending
				// throws, the event stays stored for the next selection.
				sendDataToSink(vec);
				if (m_fileChooserEvent != null) {
					postOnFileSelectedEvent(m_fileChooserEvent);
					m_fileChooserEvent = null;
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Applies only when filesizelimitenabled equals "true" ignoring case; otherwise every file
		 * passes. The limit is in megabytes: "10" gives 10 × 1024 × 1024 = 10485760 bytes, so a
		 * 10485760-byte file passes and one byte more fails. With the flag on and no limit value
		 * the maximum is 0, so only empty files pass; a non-numeric value makes Long.parseLong
		 * throw NumberFormatException.
		 */
		protected boolean isFileSizeWithinLimit(File file){
			boolean canAdd=true;
			String FileSizeLimitEnabled=FileSelectorDelegate.this.m_parent.getParameter("filesizelimitenabled");
			String MaxFileSize=FileSelectorDelegate.this.m_parent.getParameter("filesizelimit");			
			if(FileSizeLimitEnabled!=null && FileSizeLimitEnabled.equalsIgnoreCase("true")){
				// limit parameter is given in megabytes
				Long MaxAllowedFileSize = (MaxFileSize!=null) ? (Long.parseLong(MaxFileSize) * 1024L * 1024L) : 0L ;				
				if(file.length() <= MaxAllowedFileSize){
					canAdd=true;
				}else{
					canAdd=false;
				}
			}
			return canAdd;
		}

		/**
		 * An approved choice is held until selectionChanged has sent the files; cancel and any
		 * other option are posted at once.
		 */
		public void actionPerformed(FileChooserEvent e) {
			try {
				if (e.getOption() == javax.swing.JFileChooser.APPROVE_OPTION) {
					this.m_fileChooserEvent = e;
				} else {
					postOnFileSelectedEvent(e);
				}
			} catch (MalformedURLException ex) {
				ex.printStackTrace();
			}

		}

		private void addSelectedFile(Vector vec, File file) {
			// The file must be a FilesSelectedModel.SelectedFile, otherwise this cast throws
			// ClassCastException.
			FileImpl ifile = new FileImpl((FilesSelectedModel.SelectedFile) file);
			vec.addElement(ifile);
		}
	}

	/**
	 * Serializable snapshot of a selected file taken at construction: name, absolute path,
	 * directory flag and, for a FileTree, wrapped children.
	 */
	static class FileImpl implements IFile, Serializable {

		String name;

		String path;

		boolean directory;

		IFile[] children;

		FileImpl(FilesSelectedModel.SelectedFile f) {
			// Only a FileTree gets children, wrapped recursively; children stays null for other
			// files and for trees that list no entries, so listFiles can return null.
			if (f instanceof FilesSelectedModel.FileTree) {
				FilesSelectedModel.FileTree t = (FilesSelectedModel.FileTree) f;
				File[] listFiles = t.listFiles();
				if (listFiles != null && listFiles.length > 0) {
					this.children = new IFile[listFiles.length];
					for (int i = 0; i < listFiles.length; i++) {
						File child = listFiles[i];
						// Each child must itself be a SelectedFile, or this cast throws
						// ClassCastException.
						children[i] = new FileImpl(
								(FilesSelectedModel.SelectedFile) child);
					}
				}
			}
			this.name = f.getName();
			this.path = f.getAbsolutePath();
			this.directory = f.isDirectory();
		}

		public String getName() {
			return name;
		}

		public String getPath() {
			return path;
		}

		public boolean isDirectory() {
			return directory;
		}

		public IFile[] listFiles() {
			return children;
		}
	}
}
