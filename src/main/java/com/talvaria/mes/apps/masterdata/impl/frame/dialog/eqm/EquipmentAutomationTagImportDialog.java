/*
 * Imports automation tags and historian data from an XML file into master data, using the same
 * extension and description as the export dialog. createActionPanel builds the option checkboxes
 * and two text fields for tag-path text replacement, each named by a public constant that the
 * getters later use to find them. The replacement checkbox, the old-text field and three of the
 * four import checkboxes call enableActionButtons on change; isReadyToExecute gates execution.
 * importObject turns the options into a configuration builder, calls
 * IS88EquipmentExportImportService and maps the outcome to an ImportResultLevel. It then refreshes
 * the search model and the open edit views named in the result. getDialogText asks the same
 * service for a description of the file.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.LabeledTextField;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTEditorValidationDialog;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTImportDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.AutomationTextReplacement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentAutomationTagImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IS88EquipmentExportImportService;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

public class EquipmentAutomationTagImportDialog extends MDTImportDialog
{
    private static final long serialVersionUID = 1L;

    private static final String MSGID_DIALOG_TITLE = "importAutomationTagsDialog_Title";

    private static final String HELP_MESSAGE_ID = "ImportAutomationTags_Dialog";

    /**
     * These names tag the components built in createActionPanel and are also how the getters below
     * find them again, so a change here affects both sides.
     */
    public static final String IDENT_IMPORT_AUTOMATION_ATTRIBUTES_CHECKBOX = "importAutomationAttributesCheckBox";

    public static final String IDENT_IMPORT_AUTOMATION_TAG_PATHS_CHECKBOX = "importAutomationTagPathsCheckBox";

    public static final String IDENT_IMPORT_HISTORIAN_ATTRIBUTES_CHECKBOX = "importHistorianAttributesCheckBox";

    public static final String IDENT_IMPORT_HISTORIAN_POINT_NAMES_CHECKBOX = "importHistorianPointNamesCheckBox";

    public static final String IDENT_VERIFY_CHANGED_AUTOMATION_TAGS_CHECKBOX = "verifyAutomationTagsCheckBox";

    public static final String IDENT_PERFORM_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_CHECKBOX = "replaceAutomationTagPathTextsCheckBox";

    public static final String IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_OLD_TEXT_TEXTFIELD = "replaceAutomationTagPathOldTextTextField";

    public static final String IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_NEW_TEXT_TEXTFIELD = "replaceAutomationTagPathNewTextTextField";

    public EquipmentAutomationTagImportDialog(final JFrame parent)
    {
        super(parent, HELP_MESSAGE_ID);
    }

    @Override
    protected String getLocalizedTitle()
    {
        return getLocalizedMessage(MSGID_DIALOG_TITLE);
    }

    @Override
    protected String getFileExtension()
    {
        return EquipmentAutomationTagExportDialog.FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_EXTENSION;
    }

    @Override
    protected String getFileTypeDescription()
    {
        return EquipmentAutomationTagExportDialog.FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_DESCRIPTION;
    }

    @Override
    protected JPanel createActionPanel()
    {
        final JPanel panel = new JPanel(null);
        panel.setName("ImportAutomationTagsOptionsPanel");
        panel.setLocation(15, 5);

        // defaultTop is set to 5 before any use, so the top margin is 5 px; top counts 20 px rows,
        // and extraTop stays 0.
        int defaultTop = 0;
        int top = defaultTop;
        int extraTop = 0;
        defaultTop = 5;
        // accumulated vertical offset of the option groups
        int baseTop;
        // Holds the extra gap before the current row and is added into baseTop when the next row
        // starts; each row's y is defaultTop + top * 20 + baseTop + extraTopInner.
        int extraTopInner;

        // Options
        {
            int groupBaseTop = top;
            int groupExtraTop = extraTop;
            JLabel label = new JLabel();
            label.setName("ImportAutomationTagsOptionsLabel");
            label.setText(getLocalizedMessage("importAutomationTagsOptions_Label"));
            // First row: y = 5 + 0 * 20 + 0 + 0 = 5.
            label.setBounds(15, defaultTop + top * 20 + groupBaseTop + groupExtraTop, 320, 20);
            panel.add(label);

            top++;

            // Automation attributes
            {
                // Both group values are 0, so this row is at y = 5 + 1 * 20 + 0 + 0 = 25, indented
                // to x 65 under the label.
                baseTop = groupBaseTop + groupExtraTop;
                extraTopInner = 0;
                final JCheckBox checkBox = new JCheckBox();
                checkBox.setName(IDENT_IMPORT_AUTOMATION_ATTRIBUTES_CHECKBOX);
                checkBox.setText(getLocalizedMessage("importEntityAutomationAttributes_Label"));
                checkBox.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                checkBox.setSelected(true);
                checkBox.addItemListener(e -> {
                    enableActionButtons();
                });
                panel.add(checkBox);

                top++;

                // Automation tag paths
                {
                    // extraTopInner was 0, so baseTop stays 0 and the row sits at y = 5 + 2 * 20 =
                    // 45 with no extra gap.
                    baseTop += extraTopInner;
                    extraTopInner = 0;
                    final JCheckBox checkBoxPaths = new JCheckBox();
                    checkBoxPaths.setName(IDENT_IMPORT_AUTOMATION_TAG_PATHS_CHECKBOX);
                    checkBoxPaths.setText(getLocalizedMessage("importPropertyAutomationTagPaths_Label"));
                    checkBoxPaths.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                    checkBoxPaths.setSelected(true);
                    checkBoxPaths.addItemListener(e -> {
                        enableActionButtons();
                    });
                    panel.add(checkBoxPaths);

                    top++;
                }
            }

            // Historian attributes
            {
                baseTop += extraTopInner;
                // A 5 px gap separates the historian options from the automation ones: y = 5 + 3 *
                // 20 + 0 + 5 = 70.
                extraTopInner = 5;
                final JCheckBox checkBox = new JCheckBox();
                checkBox.setName(IDENT_IMPORT_HISTORIAN_ATTRIBUTES_CHECKBOX);
                checkBox.setText(getLocalizedMessage("importEntityHistorianAttributes_Label"));
                checkBox.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                checkBox.setSelected(true);
                checkBox.addItemListener(e -> {
                    enableActionButtons();
                });
                panel.add(checkBox);

                top++;

                // Historian point names
                {
                    // The earlier gap moves into baseTop, which becomes 5, so this row is at y = 5
                    // + 4 * 20 + 5 + 0 = 90.
                    baseTop += extraTopInner;
                    extraTopInner = 0;
                    final JCheckBox checkBoxPaths = new JCheckBox();
                    checkBoxPaths.setName(IDENT_IMPORT_HISTORIAN_POINT_NAMES_CHECKBOX);
                    checkBoxPaths.setText(getLocalizedMessage("importPropertyHistorianPointNames_Label"));
                    checkBoxPaths.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                    checkBoxPaths.setSelected(true);
                    checkBoxPaths.addItemListener(e -> {
                        enableActionButtons();
                    });
                    panel.add(checkBoxPaths);

                    top++;
                }
            }

            // Replace tag paths
            {
                baseTop += extraTopInner;
                // Another 5 px group gap: y = 5 + 5 * 20 + 5 + 5 = 115. This option starts
                // unchecked, so the text fields below start disabled.
                extraTopInner = 5;
                final JCheckBox checkBox = new JCheckBox();
                checkBox.setName(IDENT_PERFORM_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_CHECKBOX);
                checkBox.setText(getLocalizedMessage("replaceEntityEquipmentTagPathTexts_Label"));
                checkBox.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                checkBox.setSelected(false);
                checkBox.addItemListener(e -> {
                    enableActionButtons();
                });
                panel.add(checkBox);

                top++;

                // Old text
                {
                    baseTop += extraTopInner;
                    // baseTop is 10, and with a 2 px gap the field is at y = 5 + 6 * 20 + 10 + 2 =
                    // 137, indented further to x 85 and wider at 385 px.
                    extraTopInner = 2;
                    final LabeledTextField textField = new LabeledTextField();
                    textField.setName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_OLD_TEXT_TEXTFIELD);
                    textField.getTextField().setName("replaceAutomationTagPathOldTextInnerTextField");
                    textField.setHintText(getLocalizedMessage("replaceEntityEquipmentTagPathTextsOldText_Hint"));
                    textField.getTextField()
                            .setToolTipText(getLocalizedMessage("replaceEntityEquipmentTagPathTextsOldText_Hint"));
                    textField.setBounds(85, defaultTop + top * 20 + baseTop + extraTopInner, 385, 20);
                    // Every insert, removal or attribute change reruns enableActionButtons, so the
                    // readiness that depends on non-blank old text follows the typing.
                    textField.getTextField().getDocument().addDocumentListener(new DocumentListener()
                    {
                        @Override
                        public void insertUpdate(DocumentEvent e)
                        {
                            enableActionButtons();
                        }

                        @Override
                        public void removeUpdate(DocumentEvent e)
                        {
                            enableActionButtons();
                        }

                        @Override
                        public void changedUpdate(DocumentEvent e)
                        {
                            enableActionButtons();
                        }
                    });
                    panel.add(textField);

                    top++;
                }

                // New text
                {
                    baseTop += extraTopInner;
                    // baseTop is 12: y = 5 + 7 * 20 + 12 + 5 = 162. There is no listener here
                    // because the new text may be empty and plays no part in readiness.
                    extraTopInner = 5;
                    final LabeledTextField textField = new LabeledTextField();
                    textField.setName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_NEW_TEXT_TEXTFIELD);
                    textField.getTextField().setName("replaceAutomationTagPathNewTextInnerTextField");
                    textField.setHintText(getLocalizedMessage("replaceEntityEquipmentTagPathTextsNewText_Hint"));
                    textField.getTextField()
                            .setToolTipText(getLocalizedMessage("replaceEntityEquipmentTagPathTextsNewText_Hint"));
                    textField.setBounds(85, defaultTop + top * 20 + baseTop + extraTopInner, 385, 20);
                    panel.add(textField);

                    top++;
                }
            }

            // Checking options
            {
                baseTop += extraTopInner;
                // baseTop is 17: y = 5 + 8 * 20 + 17 + 8 = 190. This checkbox has no item listener
                // because isReadyToExecute does not read it.
                extraTopInner = 8;

                final JCheckBox checkBox = new JCheckBox();
                checkBox.setName(IDENT_VERIFY_CHANGED_AUTOMATION_TAGS_CHECKBOX);
                checkBox.setText(getLocalizedMessage("verifyEntityEquipmentTags_Label"));
                checkBox.setBounds(65, defaultTop + top * 20 + baseTop + extraTopInner, 320, 20);
                checkBox.setSelected(true);
                panel.add(checkBox);

                top++;
            }
        }

        // top is 9 after nine rows, so the height is 2 * 5 + 9 * 20 + (17 + 8) = 215; the last row
        // ends at 210, which leaves a 5 px bottom margin equal to the top one.
        final Dimension dimension = new Dimension(645, 2 * defaultTop + top * 20 + (baseTop + extraTopInner));
        panel.setPreferredSize(dimension);
        panel.setSize(dimension);

        return panel;
    }

    @Override
    protected void createAdditionalActionSubpanels(JPanel actionPanel)
    {
        // nothing to add
    }

    private boolean getImportAutomationAttributes()
    {
        // This getter and those after it require createActionPanel to have added the named
        // component to this dialog; the lookup result is cast and used directly.
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_IMPORT_AUTOMATION_ATTRIBUTES_CHECKBOX, this))
                .isSelected();
    }

    private boolean getImportAutomationTagPaths()
    {
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_IMPORT_AUTOMATION_TAG_PATHS_CHECKBOX, this))
                .isSelected();
    }

    private boolean getImportHistorianAttributes()
    {
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_IMPORT_HISTORIAN_ATTRIBUTES_CHECKBOX, this))
                .isSelected();
    }

    private boolean getImportHistorianPointNames()
    {
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_IMPORT_HISTORIAN_POINT_NAMES_CHECKBOX, this))
                .isSelected();
    }

    private boolean getVerifyAutomationTags()
    {
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_VERIFY_CHANGED_AUTOMATION_TAGS_CHECKBOX, this))
                .isSelected();
    }

    private boolean getPerformAutomationTagPathTextReplacement()
    {
        return ((JCheckBox) CommonSwingHelper.getComponentByName(IDENT_PERFORM_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_CHECKBOX, this))
                .isSelected();
    }

    private String getAutomationTagPathTextReplacementOldText()
    {
        LabeledTextField component = (LabeledTextField) CommonSwingHelper
                .getComponentByName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_OLD_TEXT_TEXTFIELD, this);
        return component.getText();
    }

    private String getAutomationTagPathTextReplacementNewText()
    {
        LabeledTextField component = (LabeledTextField) CommonSwingHelper
                .getComponentByName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_NEW_TEXT_TEXTFIELD, this);
        return component.getText();
    }

    @Override
    public void enableActionButtons()
    {
        // The base behaviour runs first, then the replacement fields are adjusted to the current
        // state of their checkbox.
        super.enableActionButtons();

        LabeledTextField oldText = (LabeledTextField) CommonSwingHelper
                .getComponentByName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_OLD_TEXT_TEXTFIELD, this);
        LabeledTextField newText = (LabeledTextField) CommonSwingHelper
                .getComponentByName(IDENT_AUTOMATION_TAG_PATH_TEXT_REPLACEMENT_NEW_TEXT_TEXTFIELD, this);
        
        boolean performAutomationTagPathTextReplacement = getPerformAutomationTagPathTextReplacement();

        // Disable text fields if option is not selected
        oldText.getTextField().setEnabled(performAutomationTagPathTextReplacement);
        newText.getTextField().setEnabled(performAutomationTagPathTextReplacement);

        // Set default background after deselection of option
        Color bg;
        if (performAutomationTagPathTextReplacement)
        {
            // The colours come from the look-and-feel defaults through the JIDE lookup, so both
            // wrappers match an enabled or disabled text field of the current theme.
            bg = UIDefaultsLookup.getColor("TextField.background");
        }
        else
        {
            bg = UIDefaultsLookup.getColor("TextField.disabledBackground");
        }
        oldText.setBackground(bg);
        newText.setBackground(bg);
    }

    @Override
    public boolean isReadyToExecute()
    {
        boolean superReadyToExecute = super.isReadyToExecute();

        // Example: if the base check passes but all four import boxes are cleared, the result is
        // false even when verify or replacement is checked, because those two are not import
        // content.
        boolean retVal = superReadyToExecute && (getImportAutomationAttributes() || getImportAutomationTagPaths()
                || getImportHistorianAttributes() || getImportHistorianPointNames());
        
        // Check text fields
        if (getPerformAutomationTagPathTextReplacement())
        {
            String oldText = getAutomationTagPathTextReplacementOldText();
            // isBlank treats whitespace-only old text as missing; the new text is not checked, so
            // replacing with an empty string is allowed.
            boolean textsAreFilled = !StringUtils.isBlank(oldText);
            
            retVal = retVal && textsAreFilled;
        }

        return retVal;
    }

    /**
     * Returns null without reading the file, so no content check runs before the import.
     */
    @Override
    protected String checkContent(MDTEditorValidationDialog validationDialog, File file)
    {
        // currently no pre-checking
        return null;
    }

    private IEquipmentAutomationTagImportConfigurationBuilder createImportConfiguration()
    {
        final IEquipmentAutomationTagImportConfigurationBuilder builder = createImportConfigurationBuilder();
        // The tag-path checkbox maps onto importAutomationProperties and the point-name checkbox
        // onto importHistorianProperties; both files are read from the dialog.
        builder.importAutomationAttributes(getImportAutomationAttributes())
                .importAutomationProperties(getImportAutomationTagPaths())
                .importHistorianAttributes(getImportHistorianAttributes())
                .importHistorianProperties(getImportHistorianPointNames())
                .verifyAutomationTags(getVerifyAutomationTags())
                .actionFile(getActionFile()).logFile(getLogFile());
        
        if (getPerformAutomationTagPathTextReplacement())
        {
            String oldText = getAutomationTagPathTextReplacementOldText();
            String newText = getAutomationTagPathTextReplacementNewText();

            // A replacement is added only for non-empty old text; the new text is passed as
            // entered.
            if (!StringUtils.isEmpty(oldText))
            {
                // A single replacement with fixed flag values is used for every import; the user
                // chooses only the two texts.
                AutomationTextReplacement replacement = new AutomationTextReplacement(oldText, newText)
                        .setAutomationType(true, true)
                        .setLevel(false, true)
                        .setReplaceAll();
                
                builder.addTextReplacement(replacement);
            }
        }
        
        return builder;
    }

    /**
     * ObjectFactory provides the implementation behind the builder interface, so this dialog
     * depends only on the interface.
     */
    protected static IEquipmentAutomationTagImportConfigurationBuilder createImportConfigurationBuilder()
    {
        return ObjectFactory.getInstance()
                .createObject(IEquipmentAutomationTagImportConfigurationBuilder.class);
    }

    @Override
    protected ImportResultLevel importObject()
    {
        ImportResultLevel retVal;

        // The service is looked up on each import rather than held in a field.
        final IS88EquipmentExportImportService srv = ServiceFactory
                .getService(IS88EquipmentExportImportService.class);

        final IEquipmentAutomationTagImportConfigurationBuilder config = createImportConfiguration();

        IEquipmentImportResult importResult;
        try
        {
            importResult = srv.importAutomationTags(config);
            // Any warning, even one, downgrades the result from SUCCESSFUL to WARNING.
            if (!importResult.getWarnings().isEmpty())
            {
                retVal = ImportResultLevel.WARNING;
            }
            else
            {
                retVal = ImportResultLevel.SUCCESSFUL;
            }
        }
        catch (EquipmentImportException e)
        {
            // Returns at once, so neither the search model nor the open views are refreshed after
            // a failed import; the exception itself is not passed on.
            return ImportResultLevel.ERROR;
        }

        // The search model is refreshed first, then the open edit views, after both successful and
        // warned imports.
        refreshTileables();
        refreshPropertyPane(importResult);

        return retVal;
    }

    private static void refreshTileables()
    {
        // update model for the tree and property table for views changed after the transfer
        MDTEditorMasterController.getInstance().refreshSearchModel();
    }

    private static void refreshPropertyPane(IEquipmentImportResult importResult)
    {
        // update view for proxy changed after the transfer
        final Collection<? extends IMasterDataHolder> editViewHolders = MDTEditorMasterController.getInstance()
                .getEditViewManager().getOpenObjects();
        // With no open edit views there is nothing to reload, so the identifier list is not built.
        if (editViewHolders.isEmpty())
        {
            return;
        }
        
        // All six identifier groups go into one list; contains compares each open holder's
        // identifier by equals, so every view is checked against every imported id.
        List<Object> importedIds = new ArrayList<>();
        importedIds.addAll(importResult.getEquipmentPropertyTypeIdentifiers());
        importedIds.addAll(importResult.getEquipmentStatusGraphIdentifiers());
        importedIds.addAll(importResult.getEquipmentIdentifiers());
        importedIds.addAll(importResult.getTemplateIdentifiers());
        importedIds.addAll(importResult.getEquipmentClassIdentifiers());
        importedIds.addAll(importResult.getOutsideIdentifiers());

        for (final IMasterDataHolder holder : editViewHolders)
        {
            // Only views whose object was touched by the import are reloaded; all others keep
            // their current state.
            if (importedIds.contains(holder.getIdentifier()))
            {
                holder.refresh();
            }
        }
    }

    @Override
    protected String getDialogText(File file)
    {
        // get the view to show for the import-Dialog
        IS88EquipmentExportImportService srv = ServiceFactory
                .getService(IS88EquipmentExportImportService.class);

        String result;

        // get content from service
        try
        {
            // The text shown for the chosen file comes from the service, not from this dialog.
            result = srv.getDescriptionContent(file);
        }
        catch (final EquipmentImportException e)
        {
            // On failure a localized message from the service's bundle, with the exception text as
            // its parameter, takes the place of the description, so the dialog still gets text to
            // show.
            result = I18nMessageUtility.getLocalizedMessage("srv_s88eqmexportimport",
                    "finishedViewContentWithErrors_logMsg", new String[] {e.getLocalizedMessage()});
        }

        return result;
    }
}
