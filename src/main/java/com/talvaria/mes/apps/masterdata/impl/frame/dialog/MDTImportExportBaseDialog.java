/*
 * Provides the shared frame of a modal import/export dialog: subclasses supply the action-file,
 * log-file, action and result panels through abstract hooks, and createUI stacks them vertically,
 * packs the window, positions it and sets the default button. Components are found again by their
 * IDENT_ names, so the result icon, result text, path fields and close button can only be reached
 * after the panels that name them have been built. Chosen files are kept in actionFile and logFile
 * and shown in read-only text fields, while the last used directory lives in a static field shared
 * by all such dialogs. Buttons wired through registerActionListener are tracked so that hiding the
 * dialog removes each of those listeners along with the Escape key handler.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.talvaria.mes.apps.commons.ifc.exportimport.ExportImportFileUtility;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorResources;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

public abstract class MDTImportExportBaseDialog
extends JDialog
implements IHelpURLProvider, IMDTDisplayableDialog, IImportExportBaseDialog
{
	
	private static final long serialVersionUID = 1L;
	public final static String EXTENSION_SEPARATOR = ".";
	private static final String MSGID_DIALOG_FILE_TYPE_DESCRIPTION = "importExportDialog_FileTypeDescription_Text";
	private static final String MSGID_DIALOG_LOG_FILE_TYPE_DESCRIPTION = "importExportDialog_LogFileTypeDescription_Text";
	
	private static final String FILE_TYPE_IMPORT_EXPORT_DEFAULT_EXTENSION = "zip";
	/**
	 * Localized once, when the class is initialized, and then returned by getFileTypeDescription
	 * for every call.
	 */
	private static final String FILE_TYPE_IMPORT_EXPORT_DEFAULT_DESCRIPTION = MDTImportExportBaseDialog.getLocalizedMessage(MDTImportExportBaseDialog.MSGID_DIALOG_FILE_TYPE_DESCRIPTION);
	protected final static String FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION = "log";
	/**
	 * Also resolved at class initialization; used as the description of the log file filter in
	 * SelectLogFileButtonListener.
	 */
	protected final static String FILE_TYPE_IMPORT_EXPORT_LOG_DESCRIPTION = MDTImportExportBaseDialog.getLocalizedMessage(MSGID_DIALOG_LOG_FILE_TYPE_DESCRIPTION);
	
	protected final static int ZERO = 0;
	protected final static int ONE = 1;
	protected final static int TWO = 2;
	protected final static int THREE = 3;
	protected final static int FOUR = 4;
	protected final static int FIVE = 5;
	
	protected static final int GUI_DIALOG_WIDTH = 645;
	protected static final int GUI_DIALOG_POSX = 500;
	protected static final int GUI_DIALOG_POSY = 500;
	protected static final int GUI_DIALOG_PADDINGY = 10;
	
	protected final static int GUI_CONTROLS_HEIGHT = 20;
	protected final static int GUI_BUTTON_HEIGHT = 25;
	protected final static int GUI_BUTTON_FILESELECT_WIDTH = 25;
	protected final static int GUI_LABEL_WIDTH = 60;
	
	public final static int GUI_ICON_WIDTH = 50;
	protected final static int GUI_OPTION_WIDTH = 320;
	protected final static int GUI_ACTIONBUTTON_WIDTH = 120;
	protected final static int GUI_ACTIONBUTTON_POSX = 510;
	protected final static int GUI_CONTROLS_XPOS = 65;
	protected final static int GUI_CONTROLS_YPOS = 5;
	public final static int GUI_CONTROLS_XGAP = 5;
	public final static int GUI_CONTROLS_YGAP = 10;
	protected final static int GUI_FLAGGROUP_WIDTH = 485;
	protected final static int GUI_AI_FLAGGROUP_HEIGHT = 90;
	protected final static int GUI_HISTORIAN_FLAGGROUP_HEIGHT = 110;
	protected final static int GUI_HISTORIAN_FLAGGROUP_POSY = 100;
	protected final static int GUI_OPTIONS_FLAGGROUP_HEIGHT = 50;
	protected final static int GUI_OPTIONS_FLAGGROUP_POSY = 215;
	/**
	 * Evaluates to 15 (65 - 50); it is the left edge of the file labels and of the result group.
	 */
	protected final static int GUI_LABEL_XPOS = GUI_CONTROLS_XPOS - 50;
	protected final static int GUI_LABEL_XPOS2 = 0;
	protected final static int GUI_FILEEDIT_XPOS = 80;
	protected final static int GUI_SHOWLOG_XPOS = 510;
	protected static final int GUI_EDIT_WIDTH = 390;
	/**
	 * 475 = 80 + 390 + 5, so the chooser button sits right after the path field, one gap away.
	 */
	protected final static int GUI_FILECHOOSER_BUTTON_XPOS = GUI_FILEEDIT_XPOS + GUI_EDIT_WIDTH + GUI_CONTROLS_XGAP;
	/**
	 * 30 = 20 + 2 * 5: one control row with top and bottom padding.
	 */
	protected final static int GUI_FILEPANEL_HEIGHT = GUI_CONTROLS_HEIGHT + 2 * GUI_CONTROLS_YPOS;
	protected final static int GUI_RESULT_HEIGHT = 64;
	protected final static int GUI_CLOSE_YPOS = 79;
	protected final static int GUI_RESULTPANEL_HEIGHT = 109;
	protected final static int GUI_SHOWLOG_YPOS = 44;
	
	public final static String IDENT_LOGFILE_EDIT = "logFileEdit";
	public final static String IDENT_LOGFILE_BUTTON = "logFileButton";
	public final static String IDENT_ACTIONFILE_EDIT = "actionFileEdit";
	public final static String IDENT_ACTIONFILE_BUTTON = "actionFileButton";
	public final static String IDENT_SHOWLOGFILE_BUTTON = "showLogFileButton";
	public final static String IDENT_CHECKCONTENT_BUTTON = "checkContentButton";
	public final static String IDENT_VIEWCONTENT_BUTTON = "viewContentButton";
	public final static String IDENT_IMPORT_BUTTON = "importButton";
	public final static String IDENT_EXPORT_BUTTON = "exportButton";
	public final static String IDENT_RESULTAREA = "resultTextArea";
	public final static String IDENT_RESULTICON = "resultIcon";
	
	/**
	 * Each constant loads its image once, when the enum is initialized; setResultIcon shows that
	 * image next to the result text.
	 */
	public enum Result
	{
		IMP_EXP_RESULT_OK_ICON("ImpExpResultOK_Icon"),
		IMP_EXP_RESULT_ERROR_ICON("ImpExpResultError_Icon"),
		IMP_EXP_RESULT_WARNING_ICON("ImpExpResultWarning_Icon");
		
		protected final ImageIcon resultIcon;
		
		Result(String imageName)
		{
			resultIcon = MDTEditorResources.getImage(imageName);
		}
		
		public ImageIcon getResultIcon()
		{
			return resultIcon;
		}
	}
	public final static String MSGID_FILECHOOSER_BUTTON = "impexpDialog_FileChooser_Button";
	public final static String MSGID_RESULT_LABEL = "impexpDialog_Result_Label";
	public final static String MSGID_SHOWLOG_BUTTON = "impexpDialog_ShowLog_Button";
	public final static String MSGID_SHOWLOG_TITLE = "impexpDialog_ShowLog_Title";
	public final static String MSGID_DIALOG_TITLE = "impexpDialog_LogFileChooserDialog_Title";
	protected final static String MSG_PACK_SERVICE = "srv_s88eqmexportimport";

	
	// members
	private transient Map<JButton, ActionListener> allActionListeners = new HashMap<>();
	
	/**
	 * Private and set only through setActionFile, which also writes the path into the named text
	 * field; it stays null until a file is set.
	 */
	private File actionFile;
	private File logFile;
	
	private JFrame parent;

	/**
	 * Inserted between the base name and the log extension when a log name is derived from the
	 * action file name.
	 */
	private final String logFileDefaultAppendix;
	
	private String getLogFileDefaultAppendix()
	{
		return logFileDefaultAppendix;
	}
	
	/**
	 *
	 * @return file extension WITHOUT dot
	 */
	protected String getFileExtension()
	{
		return FILE_TYPE_IMPORT_EXPORT_DEFAULT_EXTENSION;
	}
	
	protected String getFileTypeDescription()
	{
		return FILE_TYPE_IMPORT_EXPORT_DEFAULT_DESCRIPTION;
	}
	
	// static members
	private static String lastImportExportDirectory = null;

	/**
	 * Passed to MESHelpUtil in getHelpURL to build the help link.
	 */
	private String helpId = null;

	/**
	 * Create a new base dialog
	 * @param parentIn the parent frame for this dialog
	 * @param logFileDefaultAppendixIn the suffix of a log file compared to an export file
	 * @param helpIdIn the perspective dependent help id
	 */
	public MDTImportExportBaseDialog(JFrame parentIn, String logFileDefaultAppendixIn, String helpIdIn)
	{
		// true makes the dialog modal to the parent frame; parentIn must not be null, because its
		// icon images are copied a few lines below.
		super(parentIn, true);
		this.parent = parentIn;
		this.logFileDefaultAppendix = logFileDefaultAppendixIn;
		this.helpId = helpIdIn;

		// initialize
		this.setIconImages(parent.getIconImages());
		this.setResizable(false);
		
		// Registered once here and removed again in setVisible(false).
		EscapeKeyListener.registerEscapeKeyListener((JComponent)getContentPane());
		

	}

	/**
	 * Returns the stored frame field, not the AWT owner; setParent changes only this field, so the
	 * owner fixed by the constructor stays the same.
	 */
	@Override
	public JFrame getParent()
	{
		return parent;
	}

	public void setParent(JFrame parent)
	{
		this.parent = parent;
	}


	/**
	 * Looked up by name on every call, which works only once a component named IDENT_RESULTAREA
	 * has been added, as createResultPanelCommon does.
	 */
	protected JTextArea getResultArea()
	{
		return (JTextArea) CommonSwingHelper.getComponentByName(IDENT_RESULTAREA, this);
	}
	
	protected JLabel getResultIcon()
	{
		return (JLabel) CommonSwingHelper.getComponentByName(IDENT_RESULTICON, this);
	}

	
	/**
	 * Empties both result widgets; since both are found by name, the result panel must already
	 * exist.
	 */
	public void clearResultArea()
	{	
		getResultArea().setText("");
		getResultIcon().setIcon(null);
	}

	/**
	 * Reads msgId from the service message pack MSG_PACK_SERVICE, with args as message parameters,
	 * then shows the icon and text together.
	 */
	protected void setResult(Result result, String msgId, Object... args)
	{	
		setResultMessage(result, I18nMessageUtility.getLocalizedMessage(MSG_PACK_SERVICE, msgId, args));
	}

	protected void setResult(Result result, String msgId)
	{
		
		setResultMessage(result, I18nMessageUtility.getLocalizedMessage(MSG_PACK_SERVICE, msgId));
	}
	
	private void setResultMessage(final Result result, final String resultMessage)
	{
		setResultIcon(result);
		setResultText(resultMessage);
	}

	
	/**
	 * Takes text that is already localized and always shows it with the error icon.
	 */
	public void setValidationResultError(String actualMessage)
	{
		setResultMessage(Result.IMP_EXP_RESULT_ERROR_ICON, actualMessage);
	}

	protected void setResultIcon(Result result)
	{
		ImageIcon resultIcon = result.getResultIcon();
		getResultIcon().setIcon(resultIcon);
	}

	protected void setResultText(String resultMsg)
	{
		getResultArea().setText(resultMsg);
	}

	/**
	 * A JFileChooser built with a null directory starts in the user's default directory, so until
	 * a directory is remembered that one is returned; the chooser is never shown, and the trailing
	 * separator lets callers append a file name directly.
	 */
	protected String getImportExportDefaultDirectoryWithSeparator()
	{
		JFileChooser chooser = new JFileChooser(getLastImportExportDirectory());
		String path = chooser.getCurrentDirectory().getAbsolutePath() + File.separator;
		return path;
	}
	/**
	 * Static, so a directory picked in one dialog becomes the starting point of the choosers in
	 * any later dialog.
	 */
	public static String getLastImportExportDirectory()
	{
		return lastImportExportDirectory;
	}

	public static void setLastImportExportDirectory(String directoryName)
	{
		MDTImportExportBaseDialog.lastImportExportDirectory = directoryName;
	}

	/**
	 * @param path a file path
	 * @return the part of the path before the last separator
	 */
	protected static String parseDirectoryFromPath(String path)
	{
		// Scans back from the last character to the last separator: "/data/out.log" stops at index
		// 5 and returns "/data". If no separator is found after index 0, the loop ends at 0 and an
		// empty string is returned.
		int i = path.length() - 1;
		String s = "";
		while (i > 0 && path.charAt(i) != File.separatorChar)
		{
			s = path.charAt(i--)+s;
		}
		return path.substring(0, i);
	}

	/**
	 * The path also becomes the tooltip, and the caret moves to 0 so the start of a long path
	 * stays visible.
	 */
	private void writePathIntoTextField(File theFile, JTextField editFile)
	{
		String path = theFile.getAbsolutePath();
		editFile.setText(path);
		editFile.setToolTipText(path);
		editFile.setCaretPosition(0);
	}

	/**
	 * @return the actionFile
	 */
	public File getActionFile()
	{
		return actionFile;
	}

	/**
	 * @param theActionFile the actionFile to set
	 */
	public void setActionFile(File theActionFile)
	{
		// Searches the whole dialog for the path field; the JPanel overload searches only inside
		// the given panel.
		final JTextField editFile = (JTextField) CommonSwingHelper
				.getComponentByName(IDENT_ACTIONFILE_EDIT, this);
		setActionFile(theActionFile, editFile);
	}
	public void setActionFile(JPanel jPanel, File theActionFile)
	{
		final JTextField editFile = (JTextField) CommonSwingHelper
				.getComponentByName(jPanel, IDENT_ACTIONFILE_EDIT);
		setActionFile(theActionFile, editFile);
	}

	/**
	 * Stores the file and shows its path; theActionFile must not be null, because its absolute
	 * path is read.
	 */
	private void setActionFile(File theActionFile, JTextField editFile)
	{
		actionFile = theActionFile;
		writePathIntoTextField(theActionFile, editFile);
	}

	/**
	 * @return the logFile
	 */
	public File getLogFile()
	{
		return logFile;
	}

	/**
	 * @param theLogFile the logFile to set
	 */
	public void setLogFile(File theLogFile)
	{
		// Unlike the panel overload, this one also clears the result area, so a result shown for
		// an earlier run is removed.
		JTextField editFile = (JTextField) CommonSwingHelper.getComponentByName(IDENT_LOGFILE_EDIT, this);
		setLogFile(theLogFile, editFile);
		clearResultArea();
	}

	public void setLogFile(JPanel jPanel, File theLogFile)
	{
		JTextField editFile = (JTextField) CommonSwingHelper.getComponentByName(jPanel, IDENT_LOGFILE_EDIT);
		setLogFile(theLogFile, editFile);
	}

	private void setLogFile(File theLogFile, JTextField editFile)
	{
		logFile = theLogFile;
		writePathIntoTextField(theLogFile, editFile);
	}

	/**
	 * @param actionFile the file the log belongs to
	 * @param fileTypeLogExtension the log file extension without dot
	 * @return the default log file path
	 */
	protected String getDefaultLogFileNameFromActionFileName(File actionFile,
			String fileTypeLogExtension)
	{
		// Cuts at the last dot in the whole path, then adds the appendix and the extension:
		// "C:\exp\plant.zip" with appendix "_log" and extension "log" gives
		// "C:\exp\plant_log.log". With no dot, the path comes back unchanged.
		String path = actionFile.getPath();
		int positionOfExtensionSeparator = path.lastIndexOf(EXTENSION_SEPARATOR);
		if(positionOfExtensionSeparator != -1)
		{
			path = path.substring(0, positionOfExtensionSeparator) + this.getLogFileDefaultAppendix();
			path += EXTENSION_SEPARATOR + fileTypeLogExtension;
		}
		return path;
	}

	/**
	 * Each button wired here is remembered so deRegisterAllActionListener can remove exactly these
	 * listeners; a second listener on the same button replaces the map entry, while both stay
	 * attached to the button.
	 */
	protected void registerActionListener(JButton button, ActionListener listener)
	{
		button.addActionListener(listener);
		allActionListeners.put(button, listener);
	}

	private void deRegisterAllActionListener()
	{
		for (Map.Entry<JButton, ActionListener> entry : allActionListeners.entrySet())
		{
			entry.getKey().removeActionListener(entry.getValue());
		}
		// A fresh map is assigned, so later registrations are tracked from an empty state.
		allActionListeners = new HashMap<>();
	}

	/**
	 * Shows the content returned by ExportImportFileUtility, read as UTF-16, in an info dialog,
	 * passing the log file's absolute path, so getLogFile must not be null by then; a null result
	 * shows nothing.
	 */
	protected static class ShowLogFileButtonListener implements ActionListener
	{

		private final MDTImportExportBaseDialog dialog;

		public ShowLogFileButtonListener(MDTImportExportBaseDialog dialogIn)
		{
			this.dialog = dialogIn;
		}

		@Override
		public void actionPerformed(ActionEvent evt)
		{
			final String fileTypeImportExportEncodingString = "UTF-16";
			final StringBuilder contentFile = ExportImportFileUtility.readFromFile(this.dialog, fileTypeImportExportEncodingString);
			if (contentFile != null)
			{
				final MDTInfoDialogWithClose dialogContentLog = new MDTInfoDialogWithClose(
						MDTImportExportBaseDialog.getLocalizedMessage(MDTImportExportBaseDialog.MSGID_SHOWLOG_TITLE),
						dialog.getParent()
						);

				// 100 columns by 40 rows with wrapping off keeps each long log line on a single
				// line.
				dialogContentLog.setColumns(100);
				dialogContentLog.setRows(40);
				dialogContentLog.setWrapLines(false);
				dialogContentLog.show(dialog.getLogFile().getAbsolutePath(), contentFile.toString());
			}
		}
	}

	/**
	 * Hides the dialog, and through the overridden setVisible this also detaches every tracked
	 * listener.
	 */
	protected static class CloseButtonListener implements ActionListener
	{
		private final MDTImportExportBaseDialog dialog;

		public CloseButtonListener(MDTImportExportBaseDialog dialogIn)
		{
			this.dialog = dialogIn;
		}

		public void actionPerformed(ActionEvent evt)
		{

			dialog.setVisible(false);
		}
	}

	/**
	 * Lets the user pick the log target in a save dialog that is pre-filtered to log files and
	 * starts in the shared last directory.
	 */
	protected static class SelectLogFileButtonListener implements ActionListener
	{
		private final MDTImportExportBaseDialog dialog;

		public SelectLogFileButtonListener(MDTImportExportBaseDialog dialogIn)
		{
			this.dialog = dialogIn;
		}

		public void actionPerformed(ActionEvent evt)
		{
			JFileChooser chooser = new JFileChooser(getLastImportExportDirectory());
			FileNameExtensionFilter filter = new FileNameExtensionFilter(FILE_TYPE_IMPORT_EXPORT_LOG_DESCRIPTION, FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
			chooser.addChoosableFileFilter(filter);
			chooser.setFileFilter(filter);
			final String MSGID_DIALOG_TITLE = "impexpDialog_LogFileChooserDialog_Title";
			chooser.setDialogTitle(MDTImportExportBaseDialog.getLocalizedMessage(MSGID_DIALOG_TITLE));
			File actionFile = dialog.getActionFile();
			// When an action file is known, the chooser is pre-filled with the derived name, e.g.
			// "plant.zip" becomes "plant" + appendix + ".log".
			if (actionFile != null)
			{
				String initialLogFileName = dialog.getDefaultLogFileNameFromActionFileName(actionFile, FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
				File logFile = new File(initialLogFileName);
				chooser.setSelectedFile(logFile);
			}
			int returnVal = chooser.showSaveDialog(dialog.getParent());
			// On approval the extension is forced, the log file is stored, its directory is
			// remembered for later choosers, and the subclass updates its buttons.
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				File selectedFile = getSelectedFileWithForcedExtension(chooser, FILE_TYPE_IMPORT_EXPORT_LOG_EXTENSION);
				dialog.setLogFile(selectedFile);
				dialog.clearResultArea();
				setLastImportExportDirectory(parseDirectoryFromPath(selectedFile.getPath()));
				dialog.enableActionButtons();
			}
		}
	}


	/**
	 * Subclass hooks, called in this order by createUI; a hook may return null, and that panel is
	 * then left out.
	 */
	protected abstract JPanel createActionFilePanel();


	protected abstract JPanel createLogFilePanel();

	protected abstract JPanel createActionPanel();

	protected abstract JPanel createResultPanel();

	/**
	 * Called at the end of createUI and after a log file is chosen, so button states follow the
	 * current files.
	 */
	protected abstract void enableActionButtons();

	protected abstract JButton getInitialDefaultButton();


	/**
	 * Makes the given button the default button if it is enabled, otherwise the close button.
	 * @param executeButton 
	 */
	protected void changeDefaultButton(JButton executeButton)
	{
		JButton defaultButton;
		
		// The fallback needs a button named MDTInfoDialogWithClose.IDENT_CLOSE_BUTTON, which
		// createResultPanelCommon adds, so the result panel must exist.
		if (executeButton.isEnabled())
		{
			defaultButton = executeButton;
		}
		else
		{
			defaultButton = (JButton) CommonSwingHelper.getComponentByName(MDTInfoDialogWithClose.IDENT_CLOSE_BUTTON, this);
		}
		
		GUIHelper.setAsDefaultButton(defaultButton, true);
	}

	protected JPanel createResultPanelCommon()
	{
		// Null layout: each child is placed by explicit bounds taken from the GUI_ constants.
		JPanel resultPanel = new JPanel(null);
		
		JPanel resultGroupPanel = new JPanel();
		resultGroupPanel.setBorder(BorderUtility.createGroupBorder(MDTImportExportBaseDialog
				.getLocalizedMessage(MDTImportExportBaseDialog.MSGID_RESULT_LABEL)));
		resultGroupPanel.setBounds(GUI_LABEL_XPOS,
				GUI_CONTROLS_YPOS,
				GUI_FLAGGROUP_WIDTH,
				GUI_RESULT_HEIGHT);

		// Named so getResultIcon can find it; it stays empty until setResultIcon sets an image.
		JLabel resultIcon = new JLabel((Icon) null);
		resultIcon.setName(MDTImportExportBaseDialog.IDENT_RESULTICON);
		resultIcon.setLocation(GUI_LABEL_XPOS2, 0);
		resultGroupPanel.add(resultIcon);

		JTextArea resultTextArea = new JTextArea();
		resultTextArea.setName(MDTImportExportBaseDialog.IDENT_RESULTAREA);
		resultTextArea.setBounds(GUI_CONTROLS_XPOS - 10,
				(0),
				GUI_FLAGGROUP_WIDTH - 50,
				GUI_RESULT_HEIGHT - 10);
		// Same background, read-only, with word wrapping: the area reads like a multi-line label.
		resultTextArea.setBackground(resultGroupPanel.getBackground());
		resultTextArea.setEditable(false);
		resultTextArea.setLineWrap(true);
		resultTextArea.setWrapStyleWord(true);


		resultGroupPanel.add(resultTextArea);


		resultPanel.add(resultGroupPanel);

		final JButton buttonShowLog = new JButton(MDTImportExportBaseDialog
				.getLocalizedMessage(MDTImportExportBaseDialog.MSGID_SHOWLOG_BUTTON));
		buttonShowLog.setName(MDTImportExportBaseDialog.IDENT_SHOWLOGFILE_BUTTON);
		// Starts disabled, and no code in this class enables it.
		buttonShowLog.setEnabled(false);
		resultPanel.add(buttonShowLog);
		buttonShowLog.setBounds(GUI_ACTIONBUTTON_POSX, GUI_SHOWLOG_YPOS, GUI_ACTIONBUTTON_WIDTH,
				GUI_BUTTON_HEIGHT);
		// ACTIONLISTENER
		this.registerActionListener(buttonShowLog,
				new MDTImportExportBaseDialog.ShowLogFileButtonListener(this));

		JButton closeButton = new JButton(MDTImportExportBaseDialog
				.getLocalizedMessage(MDTInfoDialogWithClose.MSGID_CLOSE_BUTTON));
		// This name lets changeDefaultButton fall back to this button when the execute button is
		// disabled.
		closeButton.setName(MDTInfoDialogWithClose.IDENT_CLOSE_BUTTON);
		resultPanel.add(closeButton);
		closeButton.setBounds(GUI_ACTIONBUTTON_POSX, GUI_CLOSE_YPOS, GUI_ACTIONBUTTON_WIDTH,
				GUI_BUTTON_HEIGHT);
		// ACTIONLISTENER
		this.registerActionListener(closeButton, new MDTImportExportBaseDialog.CloseButtonListener(this));
		
		return resultPanel;
	}

	/**
	 * @param key
	 * @param params
	 * @return the localized message
	 */
	public static String getLocalizedMessage(String key, Object... params)
    {
      // Reads from the MDTEditorMessages singleton, which serves the dialog's own labels, whereas
      // setResult reads from MSG_PACK_SERVICE.
      return MDTEditorMessages.getInstance().getLocalizedMessage(key, params);
    }

	protected JPanel createFilePanel(String buttonLabel, String editIdentifier, String buttonIdentifier)
	{
		// Builds one row: a label, a path field named editIdentifier and a chooser button named
		// buttonIdentifier; no listener is attached to the button here.
		JPanel pathPanelCommon = new JPanel(null);
		
		final JLabel labelFile = new JLabel(buttonLabel);
		labelFile.setBounds(GUI_LABEL_XPOS, GUI_CONTROLS_YPOS, GUI_LABEL_WIDTH, GUI_CONTROLS_HEIGHT);
		pathPanelCommon.add(labelFile);
		
		final JTextField fileEdit = new JTextField();
		fileEdit.setName(editIdentifier);
		// Read-only, so the path changes only when code calls setText, not by typing.
		fileEdit.setEditable(false);
		fileEdit.setBounds(GUI_FILEEDIT_XPOS,
				GUI_CONTROLS_YPOS,
				GUI_EDIT_WIDTH,
				GUI_CONTROLS_HEIGHT);
		pathPanelCommon.add(fileEdit);
		
		JButton fileButton = new JButton(MDTImportExportBaseDialog
				.getLocalizedMessage(MDTImportExportBaseDialog.MSGID_FILECHOOSER_BUTTON));
		fileButton.setName(buttonIdentifier);
		fileButton.setBounds(GUI_FILECHOOSER_BUTTON_XPOS,
				GUI_CONTROLS_YPOS,
				GUI_BUTTON_FILESELECT_WIDTH,
				GUI_CONTROLS_HEIGHT);
		pathPanelCommon.add(fileButton);

		return pathPanelCommon;
	}
	
	public void display()
	{
		// Builds the UI with an empty title, then hands the dialog to MESHelpUtil together with
		// its help URL support.
		createUI("");
		MESHelpUtil.showDialogProvidingHelpURL(this);
		
	}

	public void setVisible(boolean b)
	{
		// Hiding detaches every tracked listener and the Escape handler, so the buttons of a
		// hidden dialog no longer react until listeners are registered again.
		if (!b)
		{
			this.deRegisterAllActionListener();
			EscapeKeyListener.unregisterEscapeKeyListener((JComponent)getContentPane());
		}
		super.setVisible(b);
	}

	protected void createUI(String dialogTitle)
	{

		super.setTitle(dialogTitle);


		// The content pane stacks its children top to bottom, with a 10 pixel rigid area above and
		// below the panels.
		final JPanel buttonPanelCommon = (JPanel) getContentPane();
		buttonPanelCommon.setLayout(new BoxLayout(buttonPanelCommon, BoxLayout.Y_AXIS));
		buttonPanelCommon.add(Box.createRigidArea(new Dimension(0, GUI_DIALOG_PADDINGY)));
		// All four panels are created first, then added in fixed order, and null ones are skipped.
		JPanel pathPanel = this.createActionFilePanel();
		JPanel logFilePanel = this.createLogFilePanel();
		JPanel actionPanel = this.createActionPanel();
		JPanel resultPanel = this.createResultPanel();
		
		if (pathPanel != null)
		{
			buttonPanelCommon.add(pathPanel);
		}
		if (logFilePanel != null)
		{
			buttonPanelCommon.add(logFilePanel);
		}
		if (actionPanel != null)
		{
			buttonPanelCommon.add(actionPanel);
		}
		if (resultPanel != null)
		{
			buttonPanelCommon.add(resultPanel);
		}
		buttonPanelCommon.add(Box.createRigidArea(new Dimension(0, GUI_DIALOG_PADDINGY)));
		// pack sizes the window from the panels' preferred sizes, and the dialog is then placed at
		// the fixed screen position 500, 500.
		super.pack();
		super.setLocation(GUI_DIALOG_POSX, GUI_DIALOG_POSY);

		GUIHelper.setAsDefaultButton(getInitialDefaultButton(), true);

		// Runs last, after every button it touches has been built.
		this.enableActionButtons();

	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider#getHelpURL()
	 */
	@Override
	public String getHelpURL()
	{
		// The help link depends on the current perspective and on the helpId given to the
		// constructor.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this,helpId);
	}
	
	/**
	 * The extension is appended only when the chosen name has no dot: "report" becomes
	 * "report.log", while "report.txt" is kept as typed.
	 */
	protected static File getSelectedFileWithForcedExtension(JFileChooser fileSaver, String fileTypeImportExportConfigurationExtension)
	{
		File selectedFile = fileSaver.getSelectedFile();
		if (selectedFile.getName().indexOf(MDTImportExportBaseDialog.EXTENSION_SEPARATOR) == -1)
		{
			selectedFile = new File(selectedFile.getPath() + MDTImportExportBaseDialog.EXTENSION_SEPARATOR + fileTypeImportExportConfigurationExtension);
		}
		return selectedFile;
	}
}
