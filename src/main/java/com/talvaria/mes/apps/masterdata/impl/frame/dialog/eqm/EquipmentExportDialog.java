/*
 * Export dialog for equipment objects that adds export options when the proxy is an equipment
 * class. createActionPanel builds a panel with two named checkboxes and sets exportOptionsPresent.
 * The option getters look the checkboxes up by name and fall back to false when the panel was
 * never built or a box is not found. exportObject checks that both files are chosen and builds an
 * export configuration from a factory-created builder. It then delegates the export to
 * EqmEditorController while a wait cursor is shown.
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

public class EquipmentExportDialog extends MDTExportDialog
{
   /**
    * These names are used both when creating the checkboxes and when finding them again, so the
    * two uses must stay identical.
    */
   private static final String EXPORT_GENERATED_ENTITIES_CHECK_BOX = "exportGeneratedEntitiesCheckBox";
   private static final String EXPORT_ARCHIVED_ENTITIES_CHECK_BOX = "exportArchivedEntitiesCheckBox";

   private static final long serialVersionUID = 1L;

   private static final int ACTIONPANEL_HEIGHT = 80;

   /**
    * Set only once the option panel has been built, which keeps both getters from searching for
    * checkboxes that were never created.
    */
   private boolean exportOptionsPresent = false;

   public EquipmentExportDialog(JFrame theOwner, IMasterDataProxy theProxy)
   {
      super(theOwner, theProxy);
   }

   @Override
   protected JPanel createActionPanel()
   {
      // For any proxy that is not an EquipmentClassProxy, no panel is returned and both export
      // options stay false.
      Object aProxy = getProxy();

      if (!(aProxy instanceof EquipmentClassProxy))
      {
         return null;
      }

      // A null layout means every child is placed by absolute bounds. The 645x80 panel holds the
      // label at y=5 and the checkboxes at y=25 and y=45, each 20 high, so the lowest box ends at
      // 65.
      JPanel actionPanel = new JPanel(null);
      Dimension actionPanelBounds = new Dimension(645, ACTIONPANEL_HEIGHT);
      actionPanel.setPreferredSize(actionPanelBounds);
      actionPanel.setSize(actionPanelBounds);

      JLabel actionPanelLabel = new JLabel();
      actionPanelLabel.setName("exportArchivedEntitiesLabel");
      actionPanelLabel.setText(getLocalizedMessage("ExportOptions_Label"));
      actionPanelLabel.setBounds(15, 5, 320,
            20);
      actionPanel.add(actionPanelLabel);

      JCheckBox exportArchivedEntitiesCheckbox = new JCheckBox();
      exportArchivedEntitiesCheckbox.setName(EXPORT_ARCHIVED_ENTITIES_CHECK_BOX);
      exportArchivedEntitiesCheckbox.setText(getLocalizedMessage("ExportArchivedEntities_Label"));
      exportArchivedEntitiesCheckbox.setBounds(80, 25, 320, 20);
      actionPanel.add(exportArchivedEntitiesCheckbox);

      JCheckBox exportGeneratedEntitiesCheckbox = new JCheckBox();
      exportGeneratedEntitiesCheckbox.setName(EXPORT_GENERATED_ENTITIES_CHECK_BOX);
      exportGeneratedEntitiesCheckbox.setText(getLocalizedMessage("ExportGeneratedEntities_Label"));
      exportGeneratedEntitiesCheckbox.setBounds(80, 45, 320, 20);
      actionPanel.add(exportGeneratedEntitiesCheckbox);

      exportOptionsPresent = true;

      return actionPanel;
   }

   private boolean getExportArchivedEntities()
   {
      if (!exportOptionsPresent)
      {
         return false;
      }

      // Searches this dialog's component tree by name; if nothing is found the option reads as
      // false.
      JCheckBox exportArchivedEntitiesCheckbox = (JCheckBox) CommonSwingHelper.getComponentByName(EXPORT_ARCHIVED_ENTITIES_CHECK_BOX, this);

      if (exportArchivedEntitiesCheckbox == null)
      {
         return false;
      }

      return exportArchivedEntitiesCheckbox.isSelected();

   }

   private boolean getExportGeneratedEntities()
   {
      if (!exportOptionsPresent)
      {
         return false;
      }

      JCheckBox exportGeneratedEntitiesCheckbox = (JCheckBox) CommonSwingHelper.getComponentByName(EXPORT_GENERATED_ENTITIES_CHECK_BOX, this);

      if (exportGeneratedEntitiesCheckbox == null)
      {
         return false;
      }

      return exportGeneratedEntitiesCheckbox.isSelected();
   }

   @Override
   protected boolean exportObject(Object object)
   {
      final File theExportFile = getActionFile();
      final File theExportLogFile = getLogFile();

      // Both files are required. If either is missing, false is returned before any wait cursor is
      // shown or any configuration is built.
      if (theExportFile == null || theExportLogFile == null)
      {
         return false;
      }

      // The try-with-resources closes the AutoWaitCursor whether the export returns normally or
      // throws.
      try (final AutoWaitCursor autoWaitCursor = new AutoWaitCursor(MDTEditorMasterController.getInstance().getEditor().getFrame()))
      {
         final IEquipmentExportConfigurationBuilder configuration = createExportConfiguration();
         return EqmEditorController.getInstance().export(object, theExportFile, theExportLogFile, configuration);
      }
   }

   private IEquipmentExportConfigurationBuilder createExportConfiguration()
   {
      // The builder is filled fluently. The action and log files are read again from the dialog
      // here, even though they are also passed to export separately.
      final IEquipmentExportConfigurationBuilder result = createExportConfigurationBuilder();
      result.actionFile(getActionFile())
            .logFile(getLogFile())
            .exportArchivedEntities(getExportArchivedEntities())
            .exportGeneratedEntities(getExportGeneratedEntities());

      return result;
   }

   /**
    * The builder implementation is resolved through ObjectFactory by interface type, so a new
    * builder is created for each export.
    */
   private static IEquipmentExportConfigurationBuilder createExportConfigurationBuilder()
   {
      return ObjectFactory.getInstance().createObject(IEquipmentExportConfigurationBuilder.class);
   }

}
