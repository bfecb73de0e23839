/*
 * Exports the automation tags and points of one master data object to an XML file from a dialog
 * built on MDTExportDialog. The base dialog supplies the action file, log file, base file name and
 * help id. This subclass adds the title, extension and file-type description, and for equipment
 * classes only a panel with one checkbox. exportObject reads both files and builds an export
 * configuration that carries the checkbox state. It then hands the object, files and configuration
 * to EqmEditorController under a wait cursor. The exportOptionsPresent flag links panel creation
 * to the later checkbox lookup.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.controller.eqm.EqmEditorController;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.EquipmentClassProxy;
import com.talvaria.mes.apps.masterdata.impl.frame.dialog.MDTExportDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EquipmentAutomationTagExportDialog extends MDTExportDialog
{
    private static final long serialVersionUID = 1L;

    private static final String MSGID_DIALOG_TITLE = "exportAutomationTagsDialog_Title";

    private static final String MSGID_DIALOG_FILE_TYPE_DESCRIPTION = "importExportAutomationTagsDialog_FileTypeDescription_Text";

    private static final String HELP_MESSAGE_ID = "ExportAutomationTags_Dialog";

    static final String FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_EXTENSION = "xml";

    /**
     * Resolved once when the class loads, and reused by the import dialog so both dialogs offer
     * the same file filter.
     */
    static final String FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_DESCRIPTION = getLocalizedMessage(
            MSGID_DIALOG_FILE_TYPE_DESCRIPTION);

    /**
     * Tags the checkbox in createActionPanel and is the key getExportGeneratedEntities uses to
     * find it again by name, so both uses must stay the same string.
     */
    private static final String EXPORT_GENERATED_ENTITIES_CHECK_BOX = "exportGeneratedEntitiesCheckBox";

    private static final int ACTIONPANEL_HEIGHT = 60;

    /**
     * Set to true only after createActionPanel has built the checkbox; until then
     * getExportGeneratedEntities returns false without searching the component tree.
     */
    private boolean exportOptionsPresent = false;
    public EquipmentAutomationTagExportDialog(final JFrame parent, final IMasterDataProxy proxy)
    {
        super(parent, proxy, HELP_MESSAGE_ID);
    }

    @Override
    protected String getLocalizedTitle()
    {
        return getLocalizedMessage(MSGID_DIALOG_TITLE);
    }

    @Override
    protected String getFileExtension()
    {
        return FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_EXTENSION;
    }

    @Override
    protected String getBaseFileName()
    {
        // Appends a fixed suffix, e.g. a base name of "Pump" becomes "Pump_TagsPoints".
        return super.getBaseFileName() + "_TagsPoints";
    }

    @Override
    protected String getFileTypeDescription()
    {
        return FILE_TYPE_IMPORT_EXPORT_AUTOMATION_TAGS_DESCRIPTION;
    }

    @Override
    protected JPanel createActionPanel()
    {
        // export options are only offered for equipment classes
        if (!(getProxy() instanceof EquipmentClassProxy))
        {
            // No panel is built here, so exportOptionsPresent stays false and the exported
            // configuration always carries exportGeneratedEntities false.
            return null;
        }

        // With a null layout every child is placed by setBounds in absolute pixels; the 60 px
        // height holds the label at y 5 and the checkbox at y 25, which ends at 45.
        final JPanel retVal = new JPanel(null);
        final Dimension dimension = new Dimension(645, ACTIONPANEL_HEIGHT);
        retVal.setPreferredSize(dimension);
        retVal.setSize(dimension);

        final JLabel label = new JLabel();
        label.setName("exportArchivedEntitiesLabel");
        label.setText(getLocalizedMessage("ExportOptions_Label"));
        label.setBounds(15, 5, 320, 20);
        retVal.add(label);

        final JCheckBox exportGeneratedEntitiesCheckBox = new JCheckBox();
        exportGeneratedEntitiesCheckBox.setName(EXPORT_GENERATED_ENTITIES_CHECK_BOX);
        exportGeneratedEntitiesCheckBox.setText(getLocalizedMessage("ExportGeneratedEntities_Label"));
        exportGeneratedEntitiesCheckBox.setBounds(80, 25, 320, 20);
        retVal.add(exportGeneratedEntitiesCheckBox);

        // Set only after the checkbox has been added, so the flag never claims a component that is
        // not in the panel.
        exportOptionsPresent = true;

        return retVal;
    }
    /**
     * Accessor to the 'exportGeneratedEntities' actual value edited by the user inside the optional action panel.
     * 
     * If no action panel is present, this method will return 'false' per default!
     * 
     * @return the actual value for 'exportGeneratedEntities'
     */
    private boolean getExportGeneratedEntities()
    {
        if (!exportOptionsPresent)
        {
            return false;
        }
        final JCheckBox exportGeneratedEntities = (JCheckBox) CommonSwingHelper
                .getComponentByName(EXPORT_GENERATED_ENTITIES_CHECK_BOX, this);

        // The null test covers a name lookup that finds no component; then the option counts as
        // unchecked.
        return exportGeneratedEntities != null && exportGeneratedEntities.isSelected();
    }

    @Override
    protected boolean exportObject(final Object object)
    {
        final File actionFile = getActionFile();
        final File logFile = getLogFile();
        // Both files must have been chosen; if either is missing, nothing is exported and false is
        // returned.
        if (null == actionFile || null == logFile)
        {
            return false;
        }

        // try-with-resources closes the AutoWaitCursor however the export ends, whether by return
        // or by exception.
        try (final AutoWaitCursor cursor = new AutoWaitCursor(
                MDTEditorMasterController.getInstance().getEditor().getFrame()))
        {
            final IEquipmentExportConfigurationBuilder exportConfiguration = createExportConfiguration();

            return EqmEditorController.getInstance().exportAutomationTags(object, actionFile, logFile,
                    exportConfiguration);
        }
    }

    private IEquipmentExportConfigurationBuilder createExportConfiguration()
    {
        final IEquipmentExportConfigurationBuilder builder = createExportConfigurationBuilder();
        // The files are read again from the dialog, so the configuration holds the same files
        // checked in exportObject; the flag comes from the checkbox or defaults to false.
        builder.actionFile(getActionFile()).logFile(getLogFile()).exportGeneratedEntities(getExportGeneratedEntities());
        return builder;
    }

    private static IEquipmentExportConfigurationBuilder createExportConfigurationBuilder()
    {
        // ObjectFactory provides the implementation behind the builder interface, so this dialog
        // depends only on the interface.
        return ObjectFactory.getInstance()
                .createObject(IEquipmentExportConfigurationBuilder.class);
    }
}
