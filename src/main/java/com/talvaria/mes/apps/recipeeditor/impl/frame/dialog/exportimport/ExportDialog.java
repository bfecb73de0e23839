/*
 * Shows a modal-style Swing dialog that exports one recipe structure file to an output file and
 * writes a log file next to it. The fields panel shows the object's localized type and name as
 * read-only fields, an output file chooser prefilled from the last export directory and a cleaned
 * file name, the log file panel and an export button. Choosing a file through
 * SelectExportFileButtonListener sets the action file, clears earlier results, moves the log path,
 * stores the directory in user settings and refreshes the buttons. ExportButtonListener validates
 * the files, runs RecipeStructureExporter under a wait cursor and records success or error, after
 * which updateButtonSensitivity disables export and enables the log button.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.exportimport;

import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportFilesValidator;
import com.talvaria.mes.apps.commons.ifc.exportimport.IExportImportFilesValidatorWithUI;
import com.talvaria.mes.apps.commons.ifc.exportimport.IImportExportBaseDialog;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ExportException;
import com.talvaria.mes.apps.recipeeditor.impl.importexport.RecipeStructureExporter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.util.EscapeKeyListener;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * Extension for {@link BaseExportImportDialog} to export a recipe structure to a file.
 *
 */
public class ExportDialog extends BaseExportImportDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Passed to the base constructor as the appendix for the default log file name.
     */
    private static final String DEFAULT_EXPORT_LOG_FILE_APPENDIX = "-export";

    // message identifiers
    private static final String DIALOG_TITLE_MSG_ID = "ExportDialog_Title";
    private static final String DIALOG_HELP_MSG_ID = "ExportRecipeStructure_Dialog";

    /**
     * Passed to the base constructor as the dialog height; the width of 600 is given there as a
     * literal.
     */
    private static final int DIALOG_HEIGHT = 360;
    private static final String MSG_ID_OBJECT_TYPE = "ExportDialog_ObjectType_Label";
    private static final String MSG_ID_OBJECT_NAME = "ExportDialog_ObjectName_Label";
    private static final String MSG_ID_OUTPUT_FILE = "ExportDialog_OutputFile_Label";

    private static final String MSG_ID_EXPORT_BUTTON = "ExportDialog_ExportButton_Label";
    private static final String MSG_ID_EXPORT_FILE_SELECTOR_DIALOG_TITLE = "ExportDialog_ActionFileSelector_Title";
    private static final String MSG_ID_RESULT_PANEL_TITLE = "ExportDialog_ResultPanel_Title";
    private static final String IDENTIFIER_CHOOSE_OUTPUT_FILE_BUTTON = "chooseOutputFileButton";
    /**
     * User setting key for the directory of the last approved export file;
     * getLastActionFileDirectory reads it and the file selection listener writes it.
     */
    private static final String LAST_EXPORT_DIRECTORY_KEY = "LastExportDirectory";

    private JButton exportButton;
    /**
     * Marked transient so it is left out if the dialog is serialized; the panel builders and the
     * export listener all read this same file.
     */
    private transient IS88File s88File;

    /**
     * Shows the export dialog.
     */
    public static void showDialog(Frame parentFrame, final IS88File theFile) {
        // Escape handling is registered on the dialog pane before showDialog so it is active as
        // soon as the dialog appears.
        ExportDialog dialog = new ExportDialog(parentFrame, theFile);
        EscapeKeyListener.registerEscapeKeyListener(dialog.getStandardDialogPane());
        dialog.showDialog();
    }

    /**
     * Constructor.
     */
    private ExportDialog(Frame parentComponent, final IS88File theFile) {
        super(parentComponent, DIALOG_HELP_MSG_ID, 600, DIALOG_HEIGHT, DEFAULT_EXPORT_LOG_FILE_APPENDIX);

        setTitle(getMessage(DIALOG_TITLE_MSG_ID));
        s88File = theFile;
    }

    @Override
    protected DialogType getDialogType() {
        return DialogType.EXPORT;
    }

    @Override
    protected JPanel createFieldsPanel() {
        // Five rows in this fixed order: type, name, output file, log file, export button;
        // GridLayout gives each row the same height.
        GridLayout layout = new GridLayout(5, 1);
        JPanel panel = new JPanel(layout);
        panel.add(createObjectTypePanel());
        panel.add(createObjectNamePanel());
        panel.add(createOutputFilePanel());
        panel.add(createLogFilePanel());
        panel.add(createExportButtonPanel());
        return panel;
    }

    private JPanel createObjectTypePanel() {
        // The localized type is built from the file's hierarchy level and structure type in
        // sentence case and shown in a non-editable field.
        return createPanelWithLabelAndTextField(MSG_ID_OBJECT_TYPE,
                HierarchyLevelAndStructureTypeTraits.getLocalizedName(s88File.getHierarchyLevel(), s88File.getStructureType(),
                        HierarchyLevelHelper.LetterCase.SENTENCE_CASE, true), "exportedObjectType", false);
    }

    private JPanel createObjectNamePanel() {
        return createPanelWithLabelAndTextField(MSG_ID_OBJECT_NAME, s88File.getFileName(), "exportedObjectName", false);
    }

    private JPanel createOutputFilePanel() {
        Pair pair = createFileChooserPanel(MSG_ID_OUTPUT_FILE, "actionFile", IDENTIFIER_CHOOSE_OUTPUT_FILE_BUTTON);
        String lastActionFileDirectoryWithSeparator = getLastActionFileDirectoryWithSeparator();
        // Default output path is the last export directory plus the cleaned name; for the name
        // "Mixing Unit" and the directory "/home/u/" this gives "/home/u/MixingUnit." followed by
        // the action file extension.
        File file = new File(lastActionFileDirectoryWithSeparator + getBaseFileName() + "." + getActionFileExtension());
        JPanel first = (JPanel) pair.getFirst();
        setActionFile(first, file);
        // The pair's second element is the choose button, which opens the save dialog through
        // SelectExportFileButtonListener.
        registerActionListener((JButton) pair.getSecond(), new SelectExportFileButtonListener(this));
        return first;
    }

    private ButtonPanel createExportButtonPanel() {
        ButtonPanel panel = new ButtonPanel();

        exportButton = new JButton();
        exportButton.setName("exportButton");
        exportButton.setText(getMessage(MSG_ID_EXPORT_BUTTON));
        exportButton.addActionListener(new ExportButtonListener());
        // Added as the affirmative button of the JIDE ButtonPanel; the field is kept so
        // updateButtonSensitivity can enable and disable it.
        panel.addButton(exportButton, ButtonPanel.AFFIRMATIVE_BUTTON);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 0));
        panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        return panel;
    }

    @Override
    protected void updateButtonSensitivity() {
        // Export is enabled only while both files are set and no result exists yet, so after one
        // export it stays disabled until a new file choice clears the result area; for example,
        // with both files set and result SUCCESS, export is off and show log is on.
        boolean filesSelected = getActionFile() != null && getLogFile() != null;
        boolean resultDefined = getResult() != Result.UNDEFINED;

        exportButton.setEnabled(filesSelected && !resultDefined);
        getShowLogButton().setEnabled(resultDefined);

        changeDefaultButton(exportButton);
    }

    private String getBaseFileName() {
        // Removes all whitespace and every forward and back slash so the object name cannot add
        // directories to the path; "Line A/B 2" becomes "LineAB2".
        return StringUtils.deleteWhitespace(s88File.getFileName()).replace("/", "").replace("\\", "");
    }

    @Override
    protected String getLastActionFileDirectory() {
        return getEditorSettings().getUserSetting(LAST_EXPORT_DIRECTORY_KEY);
    }

    @Override
    protected JPanel createLogFilePanel() {
        JPanel panel = super.createLogFilePanel();
        // Deferred to a later event-dispatch pass so it runs after the fields panel is built,
        // deriving the log path from the action file that createOutputFilePanel already set.
        SwingUtilities.invokeLater(() -> adaptPathOfLogFile(getActionFile()));
        return panel;
    }

    @Override
    protected String getResultPanelTitleMessageID() {
        return MSG_ID_RESULT_PANEL_TITLE;
    }

    //
    // BEGIN inner classes
    //

    private static class SelectExportFileButtonListener implements ActionListener {
        private final ExportDialog dialog;

        public SelectExportFileButtonListener(final ExportDialog theDialog) {
            dialog = theDialog;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            // Opens in the stored export directory; if no setting exists the path is null and
            // JFileChooser falls back to the user's default directory.
            JFileChooser chooser = new JFileChooser(dialog.getLastActionFileDirectory());

            FileNameExtensionFilter filter = new FileNameExtensionFilter(dialog.getActionFileTypeDescription(),
                    dialog.getActionFileExtension());
            chooser.addChoosableFileFilter(filter);
            chooser.setFileFilter(filter);

            chooser.setDialogTitle(getMessage(MSG_ID_EXPORT_FILE_SELECTOR_DIALOG_TITLE));
            if (dialog.getBaseFileName() != null) {
                chooser.setSelectedFile(new File(dialog.getBaseFileName() + "." + dialog.getActionFileExtension()));
            }

            // Only an approved save changes state; cancelling leaves the action file, log path and
            // result untouched.
            if (chooser.showSaveDialog(dialog.getParent()) == JFileChooser.APPROVE_OPTION) {
                // The chosen file is given the action file extension by the base helper, so a name
                // typed without it still gets the expected type.
                File selectedFileWithForcedExtension = getSelectedFileWithForcedExtension(chooser, dialog.getActionFileExtension());

                dialog.setActionFile(selectedFileWithForcedExtension);
                // Clearing the old result makes getResult undefined again, which lets
                // updateButtonSensitivity re-enable export for the new file.
                dialog.clearResultArea();
                dialog.adaptPathOfLogFile(selectedFileWithForcedExtension);
                // Only the directory part of the chosen path is stored, so the next chooser and
                // the next default path start there.
                setLastExportDirectory(parseDirectoryFromPath(selectedFileWithForcedExtension.getPath()));
                dialog.updateButtonSensitivity();
            }
        }

        private void setLastExportDirectory(String directory) {
            dialog.getEditorSettings().setUserSetting(LAST_EXPORT_DIRECTORY_KEY, directory);
        }
    }

    /**
     * Listener for the export button.
     */
    public class ExportButtonListener implements ActionListener, IExportFilesValidator, IExportImportFilesValidatorWithUI {

        @Override
        public IMESEditorDialogs getDialogSupport() {
            return SingletonProviderRecipeDesigner.getDialogSupport();
        }

        @Override
        public IImportExportBaseDialog getDialog() {
            return ExportDialog.this;
        }

        /**
         * Runs on the event thread: validation first, then the export, then the button refresh,
         * all in one click.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Stops without setting any result when the file validation reports a problem; the
            // validator interfaces get this dialog and the Recipe Designer's dialog support
            // through the two getters above.
            if (!validateFilesWithUI()) {
                return;
            }

            // try-with-resources restores the normal cursor however the block is left, including
            // on runtime exceptions that are not caught here.
            try (AutoWaitCursor cursor = new AutoWaitCursor(ExportDialog.this)) {
                final String referToLogFileMsg = getMessage("ExportImportDialog_ReferToLogFile_Msg");

                try {
                    RecipeStructureExporter exporter = new RecipeStructureExporter(getActionFile(), getLogFile());
                    // Exports the model's root entity to the action file, with log output going to
                    // the log file.
                    exporter.exportRootEntity(s88File.getRecipeStructureModel());
                    setResultOkay(referToLogFileMsg);
                } catch (ExportException exportException) {
                    // Only ExportException is turned into an error result; both outcomes point the
                    // user to the log file for details.
                    setResultError(referToLogFileMsg);
                }

                // After a result is set this disables export and enables the show log button.
                updateButtonSensitivity();
            }
        }

        private void setResultOkay(final String referToLogFileMsg) {
            // Result.SUCCESS with the success message followed by the log file hint.
            setResult(Result.SUCCESS, "ExportDialog_ExportCompletedSuccessfully_Msg", referToLogFileMsg);
        }

        private void setResultError(final String referToLogFileMsg) {
            // Result.ERROR with the error message followed by the same log file hint.
            setResult(Result.ERROR, "ExportDialog_ExportCompletedWithErrors_ErrorMsg", referToLogFileMsg);
        }
    }
}
