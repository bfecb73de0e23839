/*
 * An abstract Swing import dialog built on the shared import/export base dialog. It lays out the
 * action-file, log-file, action and result panels, and wires each button to a nested listener that
 * holds the dialog and calls back into it. Choosing a file stores it as the action file, derives a
 * log path from it and refreshes the buttons. Viewing and checking first confirm the action file
 * exists, while importing runs the interface validation; each then runs under a wait cursor.
 * Subclasses supply the extra subpanels, the view text, the content check and the import itself,
 * and importFile maps the import outcome to a result icon and message.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog;

import com.talvaria.mes.apps.commons.ifc.exportimport.ExportImportFileUtility;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportImportFilesValidatorWithUI;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportFilesValidator;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang3.StringUtils;

public abstract class MDTImportDialog extends MDTImportExportBaseDialog
{
	protected static final long serialVersionUID = 1L;	

	protected static final String MSGID_DIALOG_TITLE = "importDialog_Title";
	/**
	 * Public, unlike the other message ids, and read by SelectImportFileButtonListener for the
	 * chooser title.
	 */
	public static final String MSGID_DIALOG_ACTIONFILE_SELECTOR_TITLE = "importDialog_ActionFileSelector_Title";
	
	protected static final String MSGID_ACTIONFILE_LABEL = "importDialog_ActionFile_Label";
	protected static final String MSGID_LOGFILE_LABEL = "importDialog_LogFile_Label";
	
	protected static final String MSGID_IMPORT_BUTTON = "importDialog_import_Button";
	protected static final String MSGID_VIEWCONTENT_BUTTON = "importDialog_viewContent_Button";
	protected static final String MSGID_CHECKCONTENT_BUTTON = "importDialog_checkContent_Button";
	protected static final String MSGID_CHECKCONTENT_TITLE = "importDialog_checkContent_Title";
	protected static final String MSGID_VIEWCONTENT_TITLE = "importDialog_viewContent_Title";
	protected static final String MSGID_NO_IMPORT_CONFLICT = "importDialog_noImportConflict";

	/**
	 * Action panel heights; development mode uses the taller 265 instead of 210.
	 */
	protected static final int GUI_ACTIONPANEL_HEIGHT = 210;
	protected static final int GUI_ACTIONPANEL_DEV_MODE_HEIGHT = 265;
	
	protected static final String HELP_ID = "Import_Dialog";
	
	/**
	 * Handed to the base dialog and also appended by the chooser listener when it builds the
	 * default log path.
	 */
	public static final String DEFAULT_IMPORTLOGFILE_APPENDIX = "-import";	

	public MDTImportDialog(JFrame parent)
	{
		// Delegates with the default help id.
		this(parent, HELP_ID);
	}

	public MDTImportDialog(JFrame parent, String helpIdIn)
	{
		super(parent, DEFAULT_IMPORTLOGFILE_APPENDIX, helpIdIn);
	}
	
	protected String getLocalizedTitle()
	{
		return getLocalizedMessage(MSGID_DIALOG_TITLE);
	}
	
	@Override
	public void createUI(String title)
	{
		// The title argument is ignored; the localized import title always replaces it.
		super.createUI(getLocalizedTitle());
	}
	
	@Override
	protected JPanel createActionFilePanel()
	{
		Dimension d = new Dimension(GUI_DIALOG_WIDTH, GUI_FILEPANEL_HEIGHT);

		JPanel actionFilePanel = createFilePanel(	getLocalizedMessage(MSGID_ACTIONFILE_LABEL),
													"actionFileEdit", 
													"actionFileButton");
		actionFilePanel.setPreferredSize(d);
		actionFilePanel.setSize(d);
		// The lookup depends on the name passed to createFilePanel just above, so both strings
		// must stay in step.
		JButton actionFileButton = (JButton) CommonSwingHelper.getComponentByName(actionFilePanel, "actionFileButton");
		this.registerActionListener(actionFileButton, new SelectImportFileButtonListener(this));

		return actionFilePanel;
	}
	
	@Override
	protected JPanel createLogFilePanel()
	{
		Dimension d = new Dimension(GUI_DIALOG_WIDTH, GUI_FILEPANEL_HEIGHT);

		JPanel logFilePanel = createFilePanel(	getLocalizedMessage(MSGID_LOGFILE_LABEL),
												"logFileEdit", 
												"logFileButton");

		logFilePanel.setPreferredSize(d);
		logFilePanel.setSize(d);
		JButton logFileButton = (JButton) CommonSwingHelper.getComponentByName(logFilePanel, "logFileButton");
		// Uses the base class's log-file listener, unlike the action file, which has its own
		// chooser listener.
		this.registerActionListener(logFileButton, new MDTImportExportBaseDialog.SelectLogFileButtonListener(this));

		return logFilePanel;
	}
	
	/**
	 * Called from createActionPanel on a panel with a null layout, so anything added here must set
	 * its own bounds.
	 */
	protected abstract void createAdditionalActionSubpanels(JPanel actionPanel);
	
	@Override
	protected JPanel createActionPanel()
	{
		Dimension d;
		
		if(AppConfigurationUtility.isDevelopmentMode())
		{
			d = new Dimension(GUI_DIALOG_WIDTH, GUI_ACTIONPANEL_DEV_MODE_HEIGHT);
		}
		else
		{
			d = new Dimension(GUI_DIALOG_WIDTH, GUI_ACTIONPANEL_HEIGHT);
		}
		// With a null layout, every child is placed through setBounds, which is why the buttons
		// below carry absolute coordinates.
		JPanel actionPanel = new JPanel(null);
		actionPanel.setPreferredSize(d);
		actionPanel.setSize(d);
		
		createAdditionalActionSubpanels(actionPanel);
		
		JButton viewButton = new JButton(getLocalizedMessage(MSGID_VIEWCONTENT_BUTTON));
		viewButton.setName("viewContentButton");
		// Starts disabled; enableActionButtons turns it on once both files are set.
		viewButton.setEnabled(false);
		actionPanel.add(viewButton);
		// Same column as the import button (x 510); the check button sits 35 pixels lower at y
		// 184.
		viewButton.setBounds(510, 149, 120, 25);
		
		this.registerActionListener(viewButton, new ViewImportButtonListener(this));
		
		JButton checkButton = new JButton(getLocalizedMessage(MSGID_CHECKCONTENT_BUTTON));
		checkButton.setName("checkContentButton");
		checkButton.setEnabled(false);
		actionPanel.add(checkButton);
		checkButton.setBounds(510, 184, 120, 25);
		
		this.registerActionListener(checkButton, new CheckContentListener(this));
		
		return actionPanel;
	}	
	
	@Override
	protected JPanel createResultPanel()
	{
		Dimension d = new Dimension(GUI_DIALOG_WIDTH, GUI_RESULTPANEL_HEIGHT);

		JPanel resultPanel = this.createResultPanelCommon();
		resultPanel.setPreferredSize(d);
		resultPanel.setSize(d);

		JButton importButton = new JButton(getLocalizedMessage(MSGID_IMPORT_BUTTON));
		importButton.setName("importButton");
		// Disabled until enableActionButtons finds both files set and no result shown yet.
		importButton.setEnabled(false);
		resultPanel.add(importButton);
		importButton.setBounds(510, 9, 120, 25);

		this.registerActionListener(importButton, new ImportButtonListener(this));	
		
		return resultPanel;
	}
	
	@Override
	protected JButton getInitialDefaultButton()
	{
		// Close is the first default button; enableActionButtons later makes the import button the
		// default.
		return (JButton) CommonSwingHelper.getComponentByName("closeButton", this);
	}
	
	protected abstract String getDialogText(File actionfile);
	
	/**
	 * Builds an info dialog, asks the subclass for the text of the action file and shows it with
	 * the file's absolute path; the listener guarantees a non-null action file first.
	 */
	protected void viewContent() 
	{
		
		String dialogTitle = getLocalizedMessage(MSGID_VIEWCONTENT_TITLE);
		MDTInfoDialogWithClose dialog = new MDTInfoDialogWithClose(dialogTitle, this.getParent());
		File actionfile = this.getActionFile();
		String s = getDialogText(actionfile);
		
		dialog.show(actionfile.getAbsolutePath(), s);
	}
	
	/**
	 * Returns error text to display, or null.
	 */
	protected abstract String checkContent(MDTEditorValidationDialog dialog, File actionfile);
	
	protected void checkContent() 
	{
		String dialogTitle = getLocalizedMessage(MSGID_CHECKCONTENT_TITLE);
		MDTInfoDialogWithClose dialog = new MDTInfoDialogWithClose(dialogTitle, this.getParent());
		File actionfile = this.getActionFile();
		String errors = checkContent(dialog, actionfile);
		// A null result from the subclass shows no dialog at all.
		if(errors != null)
		{
			// The subclass's error text is the single argument of this message.
			String dialogText = I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", 
					"finishedCheckContentWithErrors_logMsg",
					new String[] { errors });
			dialog.show(actionfile.getAbsolutePath(), dialogText);
		}
	}
	
	protected enum ImportResultLevel
	{
		SUCCESSFUL, 
		WARNING,
		ERROR;
	}
	
	/**
	 * Performs the import and reports its outcome; a MESRuntimeException thrown here is caught by
	 * importFile.
	 */
	protected abstract ImportResultLevel importObject();
	
	
	/**
	 * Private, so only ImportButtonListener reaches it.
	 */
	private void importFile()
	{
		// The same header argument goes with every outcome, so each result message carries the log
		// link text.
		Object[] headerArgs = new Object[] {I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport", "linkToLog")};
		try
		{
			ImportResultLevel result = importObject();
			if(result == ImportResultLevel.SUCCESSFUL)
			{
					//Success, no error occurred
					this.setResult(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_OK_ICON, 
								"finishedImportSuccessfull_logMsg",
								headerArgs);
			}
			else if(result == ImportResultLevel.WARNING)
			{
					//warning occurred
					this.setResult(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_WARNING_ICON, 
								"finishedImportSuccessfullWithWarnings_logMsg",
								headerArgs);					
			}
			else
			{
				// ERROR is reported as a conflict, while a thrown MESRuntimeException below gets
				// the separate errors message.
				this.setResult(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_ERROR_ICON, 
						"conflictImport_logMsg",
						headerArgs);
			}
		}
		catch(MESRuntimeException e)
		{
			// Only MESRuntimeException is caught; any other exception leaves this method before
			// the buttons are refreshed.
			this.setResult(MDTImportExportBaseDialog.Result.IMP_EXP_RESULT_ERROR_ICON, 
						"finishedImportWithErrors_logMsg",
						headerArgs);
		}
		// Runs after every handled outcome so the buttons follow the new result icon.
		enableActionButtons();
	}
	
	/**
	 * An empty list yields one localized no-conflict line; otherwise each entry gets its own line,
	 * so ["A", "B"] becomes "A", break, "B", break.
	 */
	protected String createConflictResult(List<String> conflictList)
	{
		StringBuilder sb = new StringBuilder();
		if(conflictList.isEmpty())
		{
			sb.append(getLocalizedMessage(MSGID_NO_IMPORT_CONFLICT));
			sb.append(StringConstants.LINE_BREAK);
		}
		else
		{
			for(String conflict : conflictList)
			{
				sb.append(conflict);
				sb.append(StringConstants.LINE_BREAK);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Unlike createConflictResult, an empty list yields an empty string.
	 */
	protected String createWarningResult(List<String> warningList)
	{
		StringBuilder sb = new StringBuilder();
		if(!warningList.isEmpty())
		{
			for(String warning : warningList)
			{
				sb.append(warning);
				sb.append(StringConstants.LINE_BREAK);
			}
		}
		return sb.toString();
	}

	/**
	 * Checks only that both files are set, not that they exist; the listeners check existence.
	 */
	public boolean isReadyToExecute() 
	{
		boolean readyToImport = this.getActionFile() != null 
				&&  this.getLogFile() != null;
		return readyToImport;
	}
	
	@Override
	public void enableActionButtons()
	{
		boolean readyToImport = this.isReadyToExecute();
		// Any icon in the result area counts as a finished run.
		boolean hasResults = this.getResultIcon().getIcon() != null;
		// The check and view lookups are null-checked, so a layout without these buttons is
		// skipped; the import and show-log lookups are not.
		JButton checkButton = (JButton) CommonSwingHelper.getComponentByName("checkContentButton", this, false);
		if(checkButton != null)
		{
			checkButton.setEnabled(readyToImport);
		}
		JButton viewButton = (JButton) CommonSwingHelper.getComponentByName("viewContentButton", this, false);
		if(viewButton != null)
		{
			viewButton.setEnabled(readyToImport);
		}
		JButton importButton = (JButton) CommonSwingHelper.getComponentByName("importButton", this); 
		// Once a result icon is shown, import stays disabled even with both files set, so a
		// finished run cannot be repeated from the same state.
		importButton.setEnabled(readyToImport && !hasResults);
		JButton showLogFileButton = (JButton) CommonSwingHelper.getComponentByName("showLogFileButton", this);
		showLogFileButton.setEnabled(hasResults);
		// Import becomes the default button even while it is disabled.
		this.changeDefaultButton(importButton);
	}
	
	protected static class ViewImportButtonListener implements ActionListener 
	{
		protected final MDTImportDialog dialog;

		public ViewImportButtonListener(MDTImportDialog dialog) 
		{
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent event) 
		{
			if(!validateInput())
			{
				return;
			}
			
			// The wait cursor is closed by try-with-resources when the block exits, even if
			// viewContent throws.
			try(AutoWaitCursor ac = new AutoWaitCursor(this.dialog))
			{
				dialog.viewContent();
			}
		}
		
		private boolean validateInput()
		{
			// With no action file the result area is cleared and the click ends without a message;
			// otherwise checkFileExists decides.
			if(this.dialog.getActionFile() == null)
			{
				this.dialog.clearResultArea();
				return false;
			}
			return ExportImportFileUtility.checkFileExists(this.dialog.getActionFile(), this.dialog);
		}
	}
	
	protected static class CheckContentListener implements ActionListener 
	{
		protected final MDTImportDialog dialog;

		public CheckContentListener(MDTImportDialog dialog) 
		{
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent event) 
		{
			if(!validateInput())
			{
				return;
			}
			
			// Same wait-cursor handling as the view button.
			try(AutoWaitCursor ac = new AutoWaitCursor(this.dialog))
			{
				dialog.checkContent();
			}
		}
		
		private boolean validateInput()
		{
			if(this.dialog.getActionFile() == null)
			{
				this.dialog.clearResultArea();
				return false;
			}
			return ExportImportFileUtility.checkFileExists(this.dialog.getActionFile(), this.dialog);
		}
	}
	
	/**
	 * validateFilesWithUI is not defined here, so it comes from the implemented interfaces, which
	 * rely on getDialog and getDialogSupport below.
	 */
	protected static class ImportButtonListener 
			implements ActionListener, IImportFilesValidator, IExportImportFilesValidatorWithUI
	{
		protected final MDTImportDialog dialog;

		public ImportButtonListener(MDTImportDialog dialog) 
		{
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent event) 
		{
			if(!validateDialog())
			{
				return;
			}
			
			try(AutoWaitCursor ac = new AutoWaitCursor(this.dialog))
			{
				dialog.importFile();
			}
		}
		
		/**
		 * An overridable hook; returning false cancels the import before the wait cursor appears.
		 */
		protected boolean validateDialog()
		{
			return validateFilesWithUI();
		}

		public IImportExportBaseDialog getDialog() 
		{
			return dialog;
		}

		public IMESEditorDialogs getDialogSupport() 
		{
			return SingletonProviderMasterDataEditor.getDialogSupport();
		}
	}
	
	protected static class SelectImportFileButtonListener implements ActionListener {

		protected final MDTImportDialog dialog;
		public SelectImportFileButtonListener(MDTImportDialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The chooser opens in the directory remembered from the last import or export.
			String askForImportFolder = MDTImportExportBaseDialog.getLastImportExportDirectory();
			JFileChooser chooser = new JFileChooser(askForImportFolder);
			FileNameExtensionFilter filter = new FileNameExtensionFilter(dialog.getFileTypeDescription(),
					dialog.getFileExtension());
			chooser.addChoosableFileFilter(filter);
			// Registering the filter and making it the active one shows files with the dialog's
			// extension by default.
			chooser.setFileFilter(filter);
			chooser.setDialogTitle(MDTImportExportBaseDialog.getLocalizedMessage(MSGID_DIALOG_ACTIONFILE_SELECTOR_TITLE));

			// Any result other than approval leaves the action file, log file and buttons
			// unchanged.
			int returnVal = chooser.showOpenDialog(dialog.getParent());
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				// The base helper applies the dialog's extension to the chosen file.
				File chosenFile = MDTImportExportBaseDialog.getSelectedFileWithForcedExtension(chooser, dialog.getFileExtension());
				dialog.setActionFile(chosenFile);

				dialog.clearResultArea();
				// Relies on the log text field named logFileEdit created in createLogFilePanel.
				JTextField logFileTF = (JTextField) CommonSwingHelper.getComponentByName((JPanel) dialog.getContentPane(), "logFileEdit");
				String extension = "." + dialog.getFileExtension();
				// Only a trailing "." plus the extension, in any letter case, is swapped for the log
				// appendix. With extension "xml", "C:\data\recipe.xml" becomes
				// "C:\data\recipe-import.log".
				String path = StringUtils.removeEndIgnoreCase(chosenFile.getPath(), extension) + DEFAULT_IMPORTLOGFILE_APPENDIX + ".log";
				logFileTF.setText(path);
				// Both the text field and the stored log file get the same derived path.
				dialog.setLogFile(new File(path));
				// Only the directory is remembered, for the next chooser.
				MDTImportExportBaseDialog.setLastImportExportDirectory(
						MDTImportExportBaseDialog.parseDirectoryFromPath(chosenFile.getPath()));
				
				// Both files are now set, so check, view and import can become enabled.
				dialog.enableActionButtons();
			}
		}
	}
}
