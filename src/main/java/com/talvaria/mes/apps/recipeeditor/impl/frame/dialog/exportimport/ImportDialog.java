/*
 * Runs a modal Swing dialog that imports a recipe structure from a chosen file, shows the object
 * type and name read from that file, and reports the outcome. The static entry point builds and
 * shows the dialog, and createFieldsPanel supplies its rows to the base dialog. The file-selection
 * listener records the action file, adapts the log path, stores the last directory and fills the
 * read-only fields. The import listener validates the files, defers the import, maps the outcome
 * to a Result and tries to open the imported structure. The Result and the files held by the base
 * class decide which buttons updateButtonSensitivity enables.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.exportimport;

import com.datasweep.compatibility.client.DatasweepException;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.apps.commons.ifc.exportimport.ExportImportFileUtility;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportImportFilesValidatorWithUI;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportFilesValidator;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RecipeStructureHeaderBase;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.universe.UniverseModelForOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.importexport.RecipeStructureImporter;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dialog for importing recipe structure
 */
public class ImportDialog extends BaseExportImportDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Component names given to the base helper when it builds the text-field rows; the same names
	 * are used afterwards to look the fields up, so both uses must stay identical.
	 */
	private static final String IDENTIFIER_OBJECT_NAME_FIELD = "importedObjectName"; //$NON-NLS-1$
	private static final String IDENTIFIER_OBJECT_TYPE_FIELD = "importedObjectType"; //$NON-NLS-1$
	/**
	 * Passed to the base constructor as the log-file appendix for this dialog.
	 */
	private static final String DEFAULT_EXPORT_LOG_FILE_APPENDIX = "-import"; //$NON-NLS-1$

	private static final String DIALOG_TITLE_MSG_ID = "ImportDialog_Title"; //$NON-NLS-1$
	private static final String DIALOG_HELP_MSG_ID = "ImportRecipeStructure_Dialog"; //$NON-NLS-1$
	/**
	 * Width is passed as the literal 600 in the constructor; only the height has a constant.
	 */
	private static final int DIALOG_HEIGHT = 360;

	private static final String MSG_ID_OBJECT_TYPE = "ImportDialog_ObjectType_Label"; //$NON-NLS-1$
	private static final String MSG_ID_OBJECT_NAME = "ImportDialog_ObjectName_Label"; //$NON-NLS-1$
	private static final String MSG_ID_INPUT_FILE = "ImportDialog_InputFile_Label"; //$NON-NLS-1$
	private static final String MSG_ID_IGNORE_CHECK_SUM = "ImportDialog_IgnoreCheckSum_Label"; //$NON-NLS-1$

	private static final String MSG_ID_IMPORT_BUTTON = "ImportDialog_ImportButton_Label"; //$NON-NLS-1$
	private static final String MSG_ID_IMPORT_FILE_SELECTOR_DIALOG_TITLE = "ImportDialog_ActionFileSelector_Title"; //$NON-NLS-1$
	private static final String MSG_ID_RESULT_PANEL_TITLE = "ImportDialog_ResultPanel_Title"; //$NON-NLS-1$

	private static final String MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_SUCCESSFULLY_MSG = "ImportDialog_ImportCompletedSuccessfully_Msg"; //$NON-NLS-1$
	private static final String MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_WITH_WARNINGS_MSG = "ImportDialog_ImportCompletedWithWarnings_Msg"; //$NON-NLS-1$
	private static final String MSG_ID_IMPORT_FAILED_ERROR_MSG = "ImportDialog_ImportFailed_ErrorMsg"; //$NON-NLS-1$

	private static final String IDENTIFIER_CHOOSE_INPUT_FILE_BUTTON = "chooseInputFileButton"; //$NON-NLS-1$
	/**
	 * User-setting key under which the folder of the last chosen import file is saved, and then
	 * read back to open the file chooser in that folder.
	 */
	private static final String LAST_IMPORT_DIRECTORY_KEY = "LastImportDirectory";

	
	private JButton importButton;
	private JTextField objectNameTextField;
	private JTextField objectTypeTextField;
	/**
	 * Created only in development mode and otherwise stays null, so every read of it must check
	 * for null first.
	 */
	private JCheckBox ignoreCheckSumCheckBox;

	/**
	 * The Escape handler is registered on the standard dialog pane before the dialog is shown.
	 */
	public static void showDialog(Frame parentFrame) {
		ImportDialog dialog = new ImportDialog(parentFrame);
		EscapeKeyListener.registerEscapeKeyListener(dialog.getStandardDialogPane());
		dialog.showDialog();
	}

	/**
	 * Private, so the dialog is only built through showDialog.
	 */
	private ImportDialog(Frame parentComponent) {
		super(parentComponent, DIALOG_HELP_MSG_ID, 600, DIALOG_HEIGHT, DEFAULT_EXPORT_LOG_FILE_APPENDIX);
		setTitle(getMessage(DIALOG_TITLE_MSG_ID));
	}

	@Override
	protected DialogType getDialogType() {
		return DialogType.IMPORT;
	}

	@Override
	protected JPanel createFieldsPanel() {
		// Five rows, one for each panel added below in top-to-bottom order; the count must change
		// when a row is added or removed.
		GridLayout layout = new GridLayout(5, 1);
		JPanel panel = new JPanel(layout);
		panel.add(createInputFilePanel());
		panel.add(createLogFilePanel());
		panel.add(createObjectTypePanel());
		panel.add(createObjectNamePanel());
		panel.add(createImportButtonPanel());
		return panel;
	}

	private JPanel createInputFilePanel() {
		// The helper returns the row panel as first and the chooser button as second, and both
		// casts depend on that order.
		Pair pair = createFileChooserPanel(MSG_ID_INPUT_FILE, "actionFile", IDENTIFIER_CHOOSE_INPUT_FILE_BUTTON); //$NON-NLS-1$ 
		registerActionListener((JButton) pair.getSecond(), new SelectImportFileButtonListener(this));
		return (JPanel) pair.getFirst();
	}

	private JPanel createObjectTypePanel() {
		JPanel panel = createPanelWithLabelAndTextField(MSG_ID_OBJECT_TYPE, "", IDENTIFIER_OBJECT_TYPE_FIELD, false); //$NON-NLS-1$
		// The helper returns only the panel, so the text field is found by its component name and
		// kept for later writes.
		objectTypeTextField = (JTextField) CommonSwingHelper.getComponentByName(panel, IDENTIFIER_OBJECT_TYPE_FIELD);
		return panel;
	}

	private JPanel createObjectNamePanel() {
		JPanel panel = createPanelWithLabelAndTextField(MSG_ID_OBJECT_NAME, "", IDENTIFIER_OBJECT_NAME_FIELD, false); //$NON-NLS-1$
		objectNameTextField = (JTextField) CommonSwingHelper.getComponentByName(panel, IDENTIFIER_OBJECT_NAME_FIELD);
		return panel;
	}

	private ButtonPanel createImportButtonPanel() {
		ButtonPanel panel = new ButtonPanel();
		importButton = new JButton();
		importButton.setName("importButton"); //$NON-NLS-1$
		importButton.setText(getMessage(MSG_ID_IMPORT_BUTTON));
		importButton.addActionListener(new ImportButtonListener());
		// The checksum option exists only in development mode; the gap and size constraint adjust
		// the button row only when the checkbox is present.
		if (AppConfigurationUtility.isDevelopmentMode()) {
			ignoreCheckSumCheckBox = new JCheckBox(getMessage(MSG_ID_IGNORE_CHECK_SUM));
			panel.addButton(ignoreCheckSumCheckBox);
			panel.setButtonGap(278);
			panel.setSizeConstraint(1);
		}
		panel.addButton(importButton, ButtonPanel.AFFIRMATIVE_BUTTON);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 0));
		panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		return panel;
	}

	/**
	 * Declared on the outer class because the static file-selection listener also reports errors
	 * through it.
	 */
	private void setResultError(String actualMessageID, Object... args) {
		setResult(Result.ERROR, actualMessageID, args);
	}

	@Override
	protected void updateButtonSensitivity() {
		// Import is enabled only when both files are set and no SUCCESS or WARNING result exists.
		// For example, after a failed import the result is ERROR, hasResult is false, and the
		// button can be used again, while Show Log is enabled for any result other than UNDEFINED.
		boolean hasFiles = getActionFile() != null && getLogFile() != null;
		boolean hasResult = getResult() == Result.SUCCESS || getResult() == Result.WARNING;
		importButton.setEnabled(hasFiles && !hasResult);
		getShowLogButton().setEnabled(getResult() != Result.UNDEFINED);
		changeDefaultButton(importButton);
	}

	@Override
	protected String getLastActionFileDirectory() {
		return getEditorSettings().getUserSetting(LAST_IMPORT_DIRECTORY_KEY);
	}

	@Override
	protected String getResultPanelTitleMessageID() {
		return MSG_ID_RESULT_PANEL_TITLE;
	}

	/**
	 * Static nested class, so it reaches the dialog's private fields and methods only through the
	 * reference passed to its constructor.
	 */
	private static class SelectImportFileButtonListener implements ActionListener {

		private final ImportDialog dialog;

		public SelectImportFileButtonListener(ImportDialog theDialog) {
			this.dialog = theDialog;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			// The fields are cleared before the chooser opens, so they stay empty if the user
			// cancels or if the file check fails.
			clearObjectTypeAndName();
			JFileChooser chooser = new JFileChooser(dialog.getLastActionFileDirectory());
			FileNameExtensionFilter filter = new FileNameExtensionFilter(dialog.getActionFileTypeDescription(),
					dialog.getActionFileExtension());
			chooser.addChoosableFileFilter(filter);
			chooser.setFileFilter(filter);
			chooser.setDialogTitle(getMessage(MSG_ID_IMPORT_FILE_SELECTOR_DIALOG_TITLE));

			if (chooser.showOpenDialog(dialog.getParent()) == JFileChooser.APPROVE_OPTION) {
				// The filter's extension is forced onto the chosen name, and the rest of this
				// block runs only if the resulting file exists.
				File selectedFileWithForcedExtension = getSelectedFileWithForcedExtension(chooser,
						dialog.getActionFileExtension());
				if (!ExportImportFileUtility.checkFileExists(selectedFileWithForcedExtension, dialog)) {
					return;
				}
				// The action file is set first because the log path is derived from the selected
				// file, and updateButtonSensitivity runs last so it sees the new files and the
				// cleared result. If reading the type and name fails, the ERROR result set there
				// leaves Import enabled and enables Show Log.
				dialog.setActionFile(selectedFileWithForcedExtension);
				dialog.clearResultArea();
				dialog.adaptPathOfLogFile(selectedFileWithForcedExtension);
				setLastImportDirectory(parseDirectoryFromPath(selectedFileWithForcedExtension.getPath()));
				initializeObjectNameAndType(selectedFileWithForcedExtension);
				dialog.updateButtonSensitivity();
			}
		}

		private void clearObjectTypeAndName() {
			dialog.objectTypeTextField.setText(""); //$NON-NLS-1$
			dialog.objectNameTextField.setText(""); //$NON-NLS-1$
		}

		private void setLastImportDirectory(String directory) {
			dialog.getEditorSettings().setUserSetting(LAST_IMPORT_DIRECTORY_KEY, directory);
		}

		private void initializeObjectNameAndType(File theInputFile) {
			try {
				// The pair holds the object type as first and the object name as second.
				Pair objectNameAndType = RecipeStructureImporter.getObjectNameAndType(theInputFile);
				dialog.objectTypeTextField.setText((String) objectNameAndType.getFirst());
				dialog.objectNameTextField.setText((String) objectNameAndType.getSecond());
			} catch (ImportException e) {
				dialog.setResultError("ImportDialog_CouldNotDetermineObjectTypeAndName_ErrorMsg"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Inner class, so it can call the dialog's result and file methods directly; getDialog and
	 * getDialogSupport are the hooks its validator interfaces require.
	 */
	private class ImportButtonListener implements ActionListener, IImportFilesValidator, IExportImportFilesValidatorWithUI {
		@Override
		public void actionPerformed(ActionEvent event) {
			// When validation fails, the handler returns without clearing the previous result.
			if (!validateFilesWithUI()) {
				return;
			}
			clearResultArea();
			// Defers the import to a later turn of the Swing event thread, after this click
			// handler has returned.
			SwingUtilities.invokeLater(() -> performImport());
		}

		private void performImport() {
			// This hint to read the log file is passed as the argument in most outcomes below.
			String message = getMessage("ExportImportDialog_ReferToLogFile_Msg"); //$NON-NLS-1$
			// Try-with-resources restores the cursor even when the import throws.
			try (AutoWaitCursor cursor = new AutoWaitCursor(ImportDialog.this)) {
				Pair pair = new RecipeStructureImporter(getActionFile(), getLogFile(), false)
						.importB2MMLFile(getIgnoreCheckSum());
				// The pair holds the model as first, where null means the import failed, and a
				// Boolean warning flag as second.
				IRecipeStructureModel rsm = (IRecipeStructureModel) pair.getFirst();
				if (rsm != null) {
					Boolean importFinishedWithWarnings = (Boolean) pair.getSecond();
					if (importFinishedWithWarnings.booleanValue()) {
						setResultWarning(MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_WITH_WARNINGS_MSG, message);
					} else {
						setResultOkay(MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_SUCCESSFULLY_MSG, message);
					}
					// The result is set before opening the structure, so a failure while opening
					// replaces it with ERROR.
					openImportedStructure(rsm, importFinishedWithWarnings);
				} else {
					setResultError(MSG_ID_IMPORT_FAILED_ERROR_MSG, message);
				}
			} catch (ImportException e) {
				// Known reasons get their own detail text; any other reason falls back to the
				// completed-with-errors message plus the log hint.
				switch (e.getReason()) {
				case OBJECT_ALREADY_EXISTS:
					setResultError(MSG_ID_IMPORT_FAILED_ERROR_MSG,
							getMessage("ImportDialog_ObjectAlreadyExists_ErrorMsg")); //$NON-NLS-1$
					break;
				case SIGNATURE_INVALID:
					setResultError(MSG_ID_IMPORT_FAILED_ERROR_MSG,
							getMessage("ImportDialog_XMLSignatureInvalid_ErrorMsg")); //$NON-NLS-1$
					break;
				default:
					setResultError("ImportDialog_ImportCompletedWithErrors_ErrorMsg", message); //$NON-NLS-1$
					break;
				}
			} finally {
				// Runs on every path so the buttons match the new result; for example, SUCCESS
				// disables Import while Show Log stays enabled.
				updateButtonSensitivity();
			}
		}

		private boolean getIgnoreCheckSum() {
			return ignoreCheckSumCheckBox != null && ignoreCheckSumCheckBox.isSelected();
		}

		private void openImportedStructure(IRecipeStructureModel rsm, boolean importFinishedWithWarnings) {
			RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(ImportDialog.this);
			UniverseModelForOpenExplorer modelForOpenExplorer = rdEditorInstance
					.getModelForOpenExplorer(rdEditorInstance.getPerspectiveManager().getCurrentPerspective());
			// Returns without opening anything, and keeps the success or warning result, when the
			// explorer model of the current perspective does not contain the object after a
			// refresh.
			if (!modelForOpenExplorer.containsObjectAfterRefresh(
					modelForOpenExplorer.getUniverseObjectTypeOfS88Structure(rsm.getStructureType(), rsm.getRootLevel()),
					rsm.getKey())) {
				return;
			}
			IRecipeStructureHeader recipeStructureHeader = getRecipeStructureHeader(rsm);
			// A null header means no structure is opened and no message is shown.
			if (recipeStructureHeader != null) {
				try {
					rdEditorInstance.getModel().openS88File(recipeStructureHeader, true, null);
				} catch (DatasweepException | MESException e) {
					// The message ID of the completed import is kept but the result becomes ERROR,
					// so the finally block in performImport leaves Import enabled.
					String completionMessageID = importFinishedWithWarnings
							? MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_WITH_WARNINGS_MSG
							: MSG_ID_IMPORT_DIALOG_IMPORT_COMPLETED_SUCCESSFULLY_MSG;
					String message = getMessage("ImportDialog_ImportSuccessfulButOpenFailed_ErrorMsg"); //$NON-NLS-1$
					setResultError(completionMessageID, message);
				}
			}
		}

		private IRecipeStructureHeader getRecipeStructureHeader(IRecipeStructureModel recipeStructureModel) {
			IParameterizableEntity entity = EntityAccessor.getEntity(recipeStructureModel.getRootElement());
			Object masterRecipe;
			// A master-recipe entity is unwrapped to its underlying recipe before a header is
			// built; any other entity is passed on as it is.
			if (entity instanceof IMESMasterRecipe) {
				masterRecipe = ((IMESMasterRecipe) entity).getMasterRecipe();
			} else {
				masterRecipe = entity;
			}
			// Returns null when no header can be built for this object.
			if (!RecipeStructureHeaderBase.canCreateHeader(masterRecipe)) {
				return null;
			}
			return RecipeStructureHeaderBase.createHeader(masterRecipe);
		}

		private void setResultOkay(String actualMessageID, Object... args) {
			setResult(Result.SUCCESS, actualMessageID, args);
		}

		private void setResultWarning(String actualMessageID, Object... args) {
			setResult(Result.WARNING, actualMessageID, args);
		}

		@Override
		public IImportExportBaseDialog getDialog() {
			return ImportDialog.this;
		}

		@Override
		public IMESEditorDialogs getDialogSupport() {
			// Dialog support comes from the recipe-designer singleton provider, not from this
			// dialog.
			return SingletonProviderRecipeDesigner.getDialogSupport();
		}
	}
}
