package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.IGenericTransitionWrapper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The Class ChangeBuildingBlockStatusDialog gets the current Building Block Status and offers all possible transitions
 * 'from status' to the 'target status'.
 */
public class ChangeBuildingBlockStatusDialog extends BaseChangeStatusDialog<BuildingBlockStatus> {
   
   /** The serial version id. */
   private static final long serialVersionUID = 1L;
   
   // ########## ResourceId for MessageProvider ##########
   
   /** The help message id of the dialog. */
   private static final String HELP_MSG_ID = "ChangeBBStatus_Dialog";
   
   /** The title of the dialog */
   private static final String MSG_ID_CHANGE_STATUS_DIALOG_TITLE = "StatusDialog_Title";
   
   /** The message ID ("message key") of the "Current Status:" label. */
   private static final String MSG_ID_CURRENT_STATUS_LABEL = "CurrentStatus_Label";
   
   /** The Marathon name of the current status text field. */
   private static final String MARATHON_NAME_CURRENT_STATUS = "currentStatus";
   
   /** The message ID ("message key") of the "Target Status:" label*/
   private static final String MSG_ID_TARGET_STATUS_LABEL = "TargetStatus_Label";
   
   /** The message ID ("message key") of the "Short Description:" label. */
   private static final String MSG_ID_SHORT_DESCRIPTION_LABEL = "ShortDescription_Label";
   
   /** The Marathon name of the short description text field. */
   private static final String MARATHON_NAME_SHORT_DESCRIPTION = "shortDescription";
   
   /** The message ID ("message key") of the "Identifier:" label. */
   private static final String MSG_ID_IDENTIFIER_LABEL = "Identifier_Label";
   
   /** The Marathon Name of the identifier text field. */
   private static final String MARATHON_NAME_IDENTIFIER = "identifier";
   
   /** The dialog width including buttons. */
   private static final int DIALOG_WIDTH = 900;
   
   /** The dialog height including buttons. */
   private static final int DIALOG_HEIGHT = 200;
   
   // ########## instance members ##########
   
   /** The file which contains the custom building block to change status. */
   private IS88File file;
   
   /** The recipe description service. */
   private static final IRecipePersistenceService RECIPE_DESCRIPTION_SERVICE = ServiceFactory.getService(IRecipePersistenceService.class);

   
   /**
    * Instantiates a new change building block status dialog.
    *
    * @param component the component
    * @param theFile the file which contains the custom building block to change status.
    */
   private ChangeBuildingBlockStatusDialog(final Component component, IS88File theFile) {
      // The title and help ids are message keys, and the size is fixed at 900 by 200 including
      // buttons. The file is assigned only after the base constructor returns.
      super(component, MSG_ID_CHANGE_STATUS_DIALOG_TITLE, HELP_MSG_ID, DIALOG_WIDTH, DIALOG_HEIGHT);
      file = theFile;
      // Buttons are created after the file is set, so the save listener and later field creation
      // can read it.
      createButtons(createSaveActionListener());
   }

   /**
    * Creates the listener of the save button, which closes the dialog with the OK result.
    * @return the save action listener.
    */
   private IChangeStatusDialogSaveActionListener createSaveActionListener() {
      return new IChangeStatusDialogSaveActionListener() {
        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
          // OK_OPTION makes showStatusDialog return the selected transition instead of null.
          setDialogResult(JOptionPane.OK_OPTION); // OK option
          dispose();
        }

      // The anonymous listener reports itself as already destructed, and its destruct does
      // nothing.
      public boolean wasDestructed() {
         return true;
      }

      @Override
      public void destruct() {}
      };
   }
   
   /**
    * Show status dialog.
    *
    * @param parentComponent the parent component
    * @param file the file which contains the custom building block to change status.
    * @return the selected target status, or null if the dialog was closed without saving.
    */
   public static BuildingBlockStatus showStatusDialog(final Component parentComponent, IS88File file) {
      final ChangeBuildingBlockStatusDialog dialog = new ChangeBuildingBlockStatusDialog(parentComponent, file);
      dialog.showDialog();
      // Only CLOSED_OPTION yields null. Any other dialog result returns whatever transition is
      // currently selected in the combo box.
      if (dialog.getDialogResult() == JOptionPane.CLOSED_OPTION) {
        return null; // action cancelled
      } else {
        return dialog.getSelectedTransition();
      }
    }

   /**
    * Creates the content panel with all entry fields.
    * @return the content panel.
    */
   public JComponent createContentPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBorder(VersioningHelper.createEmptyBorderWithDefaultGap());

      panel.add(createFieldsPanel(), BorderLayout.NORTH);

      // Only the target combo, Save and Cancel are in the focus cycle. The identifier, description
      // and current status fields are skipped.
      configureFocusTraversalPolicy(new Component[] {getStatusTransitionComboBox(), getSaveButton(), getCancelButton()});

      // Button sensitivity is computed after all fields exist, so it sees the configured combo
      // box.
      updateButtonSensitivity();

      return panel;
   }
  
   /**
    * Creates the fields panel with the object data fields (Identifier, Short Description)
    * and the state transition fields (From Status, To Status)
    * @return the JPanel with all fields except the save-, cancel- and help- button and their corresponding labels.
    */
   private JPanel createFieldsPanel() {
      // The grid is filled row by row, so the add order below fixes the cells. Row 1 holds
      // identifier and short description, row 2 holds current status and a filler, and row 3 holds
      // the target status.
      final GridLayout layout = new GridLayout(3,2);
      JPanel panel = new JPanel(layout);

      addObjectDataFields(panel);
      addCurrentStatusFields(panel);
      addTargetStatusFields(panel);
      
      return panel;
   }
   
   /**
    * Adds the object data fields: Identifier and Short Description.
    * @param contentPanel the panel with the entry fields, where the fields are added.
    */
   private void addObjectDataFields(final JPanel contentPanel) {
      contentPanel.add(createIdentifierPanel());
      contentPanel.add(createShortDescriptionPanel());
   }  

   /**
    * Create a panel for a Identifier field.
    * Creates the field with label.
    * @return The panel with label and identifier field.
    */
   private JPanel createIdentifierPanel() {
      final JPanel panel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
      panel.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage(MSG_ID_IDENTIFIER_LABEL)));
      panel.add(Box.createHorizontalStrut(2));
      panel.add(VersioningHelper.createTextField(file.getFileName(), MARATHON_NAME_IDENTIFIER));
      panel.add(Box.createHorizontalStrut(12));
      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   /**
    * Create a panel for a short description field.
    * Creates the field with label.
    * @return The panel with label and short description field.
    */
   private JPanel createShortDescriptionPanel() {
      final JPanel panel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
      panel.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage(MSG_ID_SHORT_DESCRIPTION_LABEL)));
      panel.add(Box.createHorizontalStrut(2));
      // The short description comes from the header attributes that the persistence service builds
      // from the file's recipe structure model.
      panel.add(VersioningHelper.createTextField(RECIPE_DESCRIPTION_SERVICE.getHeaderAttributesOfCustomBuildingBlock(file.getRecipeStructureModel()).getShortDescription(), MARATHON_NAME_SHORT_DESCRIPTION));
      panel.add(Box.createHorizontalStrut(12));
      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   /**
    * Adds the target status field.
    * @param contentPanel the panel with the entry fields, where the fields are added.
    */
   private void addTargetStatusFields(final JPanel contentPanel) {
      contentPanel.add(createTargetStatusPanel());
      // The combo box is configured after its panel is added to the grid.
      configureStatusTransitionComboBox();
   }
   
   /**
    * Adds the first column of the fields: From Status.
    * @param contentPanel the panel with the entry fields, where the fields are added.
    */
   private void addCurrentStatusFields(final JPanel contentPanel) {
       // Shows the localized name of the status the transitions in getTransitionWrappers start
       // from.
       contentPanel.add(createFromStatusPanel(file.getRecipeStructureModel().getStatus().getBuildingBlockStatus().getLocalizedRepresentation()));
       // This filler takes the second cell of row 2, which keeps the target status panel in the
       // first column of row 3.
       contentPanel.add(new JPanel());  // Panel to fill the cell.
   }
   
   /**
    * Create a panel for the from status field with a label and a text field.
    * @param localizedStateName The name of the current state to display.
    * @return The panel with label and text field.
    */
   private JPanel createFromStatusPanel(String localizedStateName) {
      final JPanel panel = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
      panel.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage(MSG_ID_CURRENT_STATUS_LABEL)));
      panel.add(Box.createHorizontalStrut(2));
      panel.add(VersioningHelper.createTextField(localizedStateName, MARATHON_NAME_CURRENT_STATUS));
      panel.add(Box.createHorizontalStrut(12));
      panel.add(Box.createHorizontalGlue());
      return panel;
   }

   @Override
   protected String getMessageIdForTargetTransitionLabel() {
      return MSG_ID_TARGET_STATUS_LABEL;
   }

   @Override
   protected IGenericTransitionWrapper<BuildingBlockStatus>[] getTransitionWrappers() {
      // The offered targets are exactly the successors of the model's current building block
      // status. The raw list is cast element by element, so any element that is not a
      // BuildingBlockStatus throws ClassCastException.
      List nextStatusList = file.getRecipeStructureModel().getStatus().getBuildingBlockStatus().getNextStatusList();
      
      // The array has the list's size. An empty list gives a zero-length array, and then no target
      // status can be chosen.
      BuildingBlockStatusAsTransitionWrapper[] wrappers = new BuildingBlockStatusAsTransitionWrapper[nextStatusList.size()];
      int i = 0;
      for (Iterator it = nextStatusList.iterator(); it.hasNext();) {
         BuildingBlockStatus status = (BuildingBlockStatus)it.next();
         wrappers[i++] = new BuildingBlockStatusAsTransitionWrapper(status);
      }
      
      return wrappers;
   }   

   /**
    * Wrapper class to provide the localized representation of a BuildingBlockStatus in its toString()-method.
    */
   private static class BuildingBlockStatusAsTransitionWrapper implements IGenericTransitionWrapper<BuildingBlockStatus> {
      /** The target status of the transition represented by this wrapper. */
      private final BuildingBlockStatus targetStatus;

      /**
       * Constructor.
       * @param targetStatusOfTransition the target status of the transition represented by this wrapper. 
       */
      public BuildingBlockStatusAsTransitionWrapper(BuildingBlockStatus targetStatusOfTransition) {
         super();
      targetStatus = targetStatusOfTransition;
      }
      /* (non-Javadoc)
       * @see com.talvaria.mes.clientfw.commons.ifc.view.fsm.IGenericTransitionWrapper#getTransition()
       */
      @Override
      public BuildingBlockStatus getTransition() {
         return targetStatus;
      }

      /* (non-Javadoc)
       * @see java.lang.Object#toString()
       */
      @Override
      public String toString() {
         // The combo box displays this text, so the list shows localized status names rather than
         // enum or object names.
         return targetStatus.getLocalizedRepresentation();
      }
   }

   @Override
   public void destruct() {
      // The guard makes repeated destruct calls harmless. After the first call the file is null,
      // so any later field creation or transition lookup would throw NullPointerException.
      if (!wasDestructed()) {
         super.destruct();

         file = null;
      }
   }

}
