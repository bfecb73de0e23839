package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.BaseVersionEntry;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.RecipeVersionEntry;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.awt.Component;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The ChangeMasterRecipeStatusDialog gets the current master recipe status and offers all possible transitions 'from status' to 'target status'.
 */
public class ChangeMasterRecipeStatusDialog extends ChangeRecipeStructureStatusDialog {
   /** The serial version id. */
   private static final long serialVersionUID = 1L;
   
   /** The element to handle the versioning of. */
   private IMESMasterRecipe masterRecipeEntity;

   /**
    * Creates the dialog and its buttons.
    * 
    * @param component the parent component for the dialog
    * @param theFile the file to use to initialize the dialog.
    */
   private ChangeMasterRecipeStatusDialog(final Component component, IS88File theFile) {
      super(component, theFile);
      // The entity is assigned after super returns. Any overridden method the base constructor
      // calls would see masterRecipeEntity as null.
      masterRecipeEntity = (IMESMasterRecipe)EntityAccessor.getEntity(theFile.getRecipeStructureModel().getRootElement());
      // Buttons are created only once the entity is known.
      createButtons(new ChangeRecipeStructureStatusDialogActionListener(this));
   }

   /**
    * Creates and shows the dialog.
    * @param parentComponent the parent component to display the dialog as modal window.
    * @param file the file with the model of the master recipe.
    * @return the dialog after it was shown. 
    */
   public static ChangeMasterRecipeStatusDialog showVersionControlChangeStatusDialog(final Component parentComponent, IS88File file) {
      // The dialog itself is returned so the caller can read its outcome after it closes.
      final ChangeMasterRecipeStatusDialog dialog = new ChangeMasterRecipeStatusDialog(parentComponent, file); 
      dialog.showDialog();
      return dialog;
   }

   @Override
   protected String getBoundClassName() {
      // The bound class is the runtime class of the entity, not the declared interface.
      return getMasterRecipeEntity().getClass().getName();
   }

   @Override
   protected BasicTableModelEx<? extends BaseVersionEntry> createTableModel() {
      List list = RecipeVersionEntry.retrieveRecipeVersions(masterRecipeEntity.getMasterRecipe());
      return BeanTableModelCreator.createTableModel(RecipeVersionEntry.class, list, true);
   }

   @Override
   protected IVPVersionObject getVersionObject() {
      return getMasterRecipeEntity().getMasterRecipe();
   }

   @Override
   public IStatefulObject getStatefulObject() {
      return masterRecipeEntity.getMasterRecipe();
   }

   @Override
   public String getMeaningFullStringOfEntityForLog() {
      // The log text is the name and revision joined by one space, for example "Mix" and revision
      // 3 give "Mix 3".
      return masterRecipeEntity.getName() + " " + masterRecipeEntity.getRevision(); //$NON-NLS-1$
   }
   
   /**
    * Gets the master recipe entity to handle the versioning of.
    * @return the master recipe entity.
    */
   public IMESMasterRecipe getMasterRecipeEntity() {
      return masterRecipeEntity;
   }

   @Override
   public void destruct() {
      if (!wasDestructed()) {
         super.destruct();

         masterRecipeEntity = null;
      }
   }

   /**
    * Adds the identifier, revision and description fields of the master recipe.
    * @param contentPanel the panel where the fields are added.
    * @param ebi the bean info providing the property descriptors of the fields.
    */
   @Override
   protected void addVersionObjectDataFields(final JPanel contentPanel, ExtendedBeanInfo ebi) {
      final JPanel panel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
      panel.add(VersioningHelper.createLabel(VersioningHelper.getIdentifierLabelText(getFile())));
      panel.add(Box.createHorizontalStrut(2));
      // "name", "extendedRevision" and "description" must match property names known to ebi.
      ExtendedPropertyDescriptor nameDescriptor = ebi.getExtendedPropertyDescriptor("name");
      panel.add(VersioningHelper.createTextField(getMasterRecipeEntity().getName(), nameDescriptor, 205));
      panel.add(Box.createHorizontalStrut(6));
         ExtendedPropertyDescriptor revisionDescriptor = ebi.getExtendedPropertyDescriptor("extendedRevision");
      panel.add(VersioningHelper.createTextField(getMasterRecipeEntity().getMasterRecipe().getExtendedRevision(), revisionDescriptor, 74));
      panel.add(Box.createHorizontalStrut(12));
      panel.add(Box.createHorizontalGlue());
      // This method adds two cells to contentPanel: first the identifier and revision panel, then
      // the description panel.
      contentPanel.add(panel);
      
      final JPanel descriptionPanel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
      descriptionPanel.add(VersioningHelper.createLabel(VersioningHelper.getMasterRecipeMessage("description_Label")));
      descriptionPanel.add(Box.createHorizontalStrut(2));
      ExtendedPropertyDescriptor descriptionDescriptor = ebi.getExtendedPropertyDescriptor("description");
      descriptionPanel.add(VersioningHelper.createTextField(getMasterRecipeEntity().getDescription(), descriptionDescriptor));
      contentPanel.add(descriptionPanel);
   }

   @Override
   protected void changeEnableStateOfDateValidFrom() {
      // If the version is Valid, don't allow user to change the date valid from.
      if (getVersionObject().getCurrentVersioningState().getState().getName().equals("Valid")) { //$NON-NLS-1$
         datecomboValidFrom.setEnabled(false);
      } else {
         datecomboValidFrom.setEnabled(true);
      }
   }

   @Override
   protected void changeEnableStateDateValidTo() {
      
   }

   /**
    * Gets the date of the validity start as a Time.
    * @return the date of the validity start as a Time.
    */
   @Override
   protected Time getDateValidFrom() {
      IVPVersionObject versionObject = getVersionObject();
      // A Valid version keeps its stored effectivity start if one exists. Otherwise, including
      // Valid with no stored start, the combo's date is used.
      if (versionObject.getCurrentVersioningState().getState().getName().equals("Valid")) { //$NON-NLS-1$
         Time effectivityStart = versionObject.getEffectivityStart();
         if (effectivityStart != null) {
            return new Time(effectivityStart);
         }
      }
      return new Time(datecomboValidFrom.getCalendar());
   }
}
