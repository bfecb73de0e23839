package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseErrorDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseBarcodeField;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.IGridSelectionModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.product.sublotselectionmode.SublotSelectionMode0100;
import com.talvaria.mes.parameter.product.targetlogisticunitmode.TargetLogisticUnitMode0100;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This view is used for active, completed and preview mode.
 */
public class RtPhaseViewLoadLU0610 extends AbstractPhaseMainView0200<RtPhaseModelLoadLU0610> implements ActionListener
{
   /** generated. */
   private static final long serialVersionUID = 1L;

   /** The apache commons standard log. */
   private static final Log LOGGER = LogFactory.getLog(RtPhaseViewLoadLU0610.class);

   protected static final String NAVIGATOR_FALL_THROUGH = "---";

   /* UI components */

   private JTextField newTargetLogisticUnit;
   private PhaseBarcodeField existingTargetLogisticUnit;
   private LoadLUSublotsGridPanel0610 sublotsOnLogisticUnitPanel;
   private LoadLUSublotsGridPanel0610 sublotsToMoveToLogisticUnitPanel;

   private SelectSublotsToMoveListener selectSublotsToMoveListener;

   private ScanMode scanMode;

   public static enum ScanMode
   {
      LogisticUnit, Sublot, Disabled
   }

   /**
    * The option button names.
    */
   public static enum OptionButton
   {
      NewLogisticUnit("NewLogisticUnit_Label"), ExistingLogisticUnit("ExistingLogisticUnit_Label"), Skip("Skip_Label");

      private final String msgId;

      private OptionButton(final String theMsgId)
      {
         this.msgId = theMsgId;
      }

      public String getButtonLabel()
      {
         return I18nMessageUtility.getLocalizedMessage("LoadLU0610", this.msgId);
      }
      
      /**
       * Returns an empty string for a null or unknown name.
       */
      public static String getButtonLabelByName(String name)
      {
         for (OptionButton button : OptionButton.values())
         {
            if (name != null && button.name().equals(name))
            {
               return button.getButtonLabel();
            }
         }
         return "";
      }
   }

   /**
    * Constructor.
    *
    * @param theModel the related model.
    */
   protected RtPhaseViewLoadLU0610(final RtPhaseModelLoadLU0610 theModel)
   {
      super(theModel);
   }

   /**
    * {@inheritDoc}
    * <p>
    * Shows the target LU barcode, or a placeholder for fall through.
    */
   @Override
   protected String getNavigatorInfoColumn()
   {
      // In fall through there is no target logistic unit, so a fixed placeholder is shown instead.
      return getModel().isFallThrough() ? NAVIGATOR_FALL_THROUGH : getModel().getTargetLogisticUnitBarcode();
   }

   /**
    * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200#createUI()
    */
   @Override
   protected void createUI()
   {
      // BoxLayout must be given the very container it lays out, which is this view.
      setLayout(new BoxLayout(RtPhaseViewLoadLU0610.this, BoxLayout.Y_AXIS));
      setOpaque(false);

      // Both branches that reach the check below assign this value. The only path that leaves it
      // unassigned returns early.
      String configurationError;
      
      switch (getModel().getStatus())
      {
         case PREVIEW:
            createUIPreview();
            break;

         case ACTIVE:
            // First check if warehouse application is available.
            if (!getModel().isWarehauseApplicationAvailable())
            {
               // Warehouse application is not available. Only display a preview without the ability to show data from warehouse application
               createUIPreview();
               // Without the warehouse application no action can be carried out, so the preview
               // cannot be confirmed.
               getConfirmButton().setEnabled(false);
               configurationError = I18nMessageUtility.getLocalizedMessage("LoadLU0610","warehouseApplicationNotAvailable_Error");
               
            }
            else
            {
               // Warehouse application available. Show all UI elements.
               createUIActive();

               // Fall through has already auto-completed the phase in createUIActive(). The
               // unforeseen-resume check and the configuration evaluation are skipped.
               if (getModel().isFallThrough())
               {
                  return;
               }
               
               // This check runs only after the full active UI has been built.
               if (getModel().getExecutor().isUnforeseenResume())
               {
                  getModel().getExecutor().triggerUnforeseenResumeException();
               }
               
               configurationError = getModel().evaluateConfiguration();
               
            }
            
            // Any configuration error found?
            if (!configurationError.isEmpty())
            {
               final String errorMsg = configurationError;

               // The error dialog is deferred until the UI has been built. It is suppressed when
               // the phase completes automatically.
               SwingUtilities.invokeLater(
                     new Runnable() 
                     {
                        public void run()
                        {
                           if (getModel().getCompletionMode() != PhaseCompletionMode0200.AUTO_COMPLETE) 
                           {
                              PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), errorMsg);
                           }
                        }
                     }
               );
            }
            break;
         
         case COMPLETED:
            createUICompleted();
            break;

         default:
            // An unknown status only logs the error and leaves the view empty.
            LOGGER.error("Unknown phase status: " + getModel().getStatus());
            break;
      }
   }

   private void createUIPreview()
   {
      add(createInstructionPanel(getModel().getParamInstructionText(), UIConstants.DEFAULT_PANEL_WIDTH));
      add(createConfirmPanel());

   }

   private void createUIActive()
   {
      // Fall through shows only the preview and completes the phase at once. No option buttons or
      // grids are created, so the button and grid fields stay null.
      if (getModel().isFallThrough())
      {
         // The fall through preview.
         createUIPreview();

         // Complete the phase
         getModel().getExecutor().autoCompletePhase();
      }
      else
      {
         add(createInstructionPanel(getModel().getParamInstructionText(), UIConstants.DEFAULT_PANEL_WIDTH));

         // Create the action selections buttons.
         add(createActionButtonsPanel(getModel().getButtonGroup()));

         if (getModel().getParamShowSublotsOnLogisticUnit())
         {
            add(createSublotsOnTargetLogisticUnitPanel());
         }

         add(createSublotsToMoveToLogisticUnitPanel());
         add(createConfirmPanel());

         // On resume the persisted action is restored instead of the initial enable state.
         if (getModel().getExecutor().isResuming())
         {
            resumeUI();
         }
         else
         {
            initUI();
         }
      }
   }

   /**
    * A completed fall-through phase shows the same preview as an active fall-through phase.
    */
   private void createUICompleted()
   {
      //If fall through show preview as for active fall through.
      if(!getModel().isFallThrough())
      {
         add(createInstructionPanel(getModel().getParamInstructionText(), UIConstants.DEFAULT_PANEL_WIDTH));
         add(createSelectedActionPanel());
         add(createSublotsMovedToLogisticUnitPanel());
         add(createConfirmPanel());
      }
      else
      {
         createUIPreview();
      }
   }

   private JPanel createSelectedActionPanel()
   {
      String value = "";
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout(new FlowLayout(FlowLayout.LEFT, UIConstants.DEFAULT_GAP, 0));
      
      MESRtPhaseDataLoadLU0610 rtPhaseData = getModel().getRtPhaseData();
      
      // Without runtime data or a selected action the panel stays empty. An unknown action name
      // gives an empty label.
      if ( (rtPhaseData != null) && (rtPhaseData.getSelectedAction() != null) ) 
      {
         if(rtPhaseData.getSelectedAction().equals(OptionButton.NewLogisticUnit.name()))
         {
            value = OptionButton.NewLogisticUnit.getButtonLabel();
         }
         else if(rtPhaseData.getSelectedAction().equals(OptionButton.ExistingLogisticUnit.name()))
         {
            value = OptionButton.ExistingLogisticUnit.getButtonLabel();
         }
         else if(rtPhaseData.getSelectedAction().equals(OptionButton.Skip.name()))
         {
            value = OptionButton.Skip.getButtonLabel();
         } 
         
         panel.add(PhaseSwingHelper.createMultiLineLabel(value, PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH),
        		 PhaseColumnLayout.Column.FIRST_COLUMN);
         
         // Only Skip has no target logistic unit, so for any other action the persisted barcode is
         // shown read-only.
         if (!rtPhaseData.getSelectedAction().equals(OptionButton.Skip.name()))
         {
            final JTextField existingTargetLogisticUnitTextField = new JTextField();
            existingTargetLogisticUnitTextField.setText(getModel().getRtPhaseData().getTargetLUBarcode());
            existingTargetLogisticUnitTextField.setEnabled(false);
            existingTargetLogisticUnitTextField.setPreferredSize(new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH, UIConstants.EDIT_PREFERRED_SIZE.height));

            panel.add(existingTargetLogisticUnitTextField, PhaseColumnLayout.Column.SECOND_COLUMN);
         }
      }
      
            
      return panel;
   }

   /**
    * The button key and action command are both the enum name. findOptionButtonByActionName() and
    * actionPerformed() depend on that. The text field always starts disabled.
    */
   private JPanel createOneButtonPanel(final ButtonGroup buttonGroup, final OptionButton optionButtonType, final JTextField textField)
   {
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout(new FlowLayout(FlowLayout.LEFT, UIConstants.DEFAULT_GAP, 0));

      final PhaseRadioButton0300 button = new PhaseRadioButton0300(optionButtonType.name(), optionButtonType.getButtonLabel(), false, false,
                                                                   PhaseColumnLayout.LEFT_COLUMN_WIDTH + PhaseColumnLayout.MIDDLE_COLUMN_WIDTH);
      button.setName(optionButtonType.name());
      button.setActionCommand(optionButtonType.name());
      button.addActionListener(this);
      buttonGroup.add(button);
      panel.add(button, PhaseColumnLayout.Column.FIRST_COLUMN);

      if (textField != null)
      {
         textField.setEnabled(false);
         textField.setPreferredSize(new Dimension(PhaseColumnLayout.RIGHT_COLUMN_WIDTH, UIConstants.EDIT_PREFERRED_SIZE.height));

         panel.add(textField, PhaseColumnLayout.Column.SECOND_COLUMN);
      }

      return panel;
   }

   /**
    * Create the part of the panel that contains radio buttons for the action selection.
    * Only one button in a ButtonGroup can be active at a time.
    * The panel contains following buttons:
    * <ul>
    *  <li/> Button - New logistic unit, followed by a text field
    *  <li/> Button - Existing logistic unit, followed by a text field
    *  <li/> Button - Skip, no text field (only if skipping is allowed)
    * </ul>
    *
    * @param buttonGroup the button group
    * @return the panel.
    */
   protected JPanel createActionButtonsPanel(final ButtonGroup buttonGroup)
   {
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

      // The text field for the new target logistic unit must be created before the button panel it is added to.
      newTargetLogisticUnit = new JTextField();
      panel.add(createOneButtonPanel(buttonGroup, OptionButton.NewLogisticUnit, newTargetLogisticUnit));
      panel.add(Box.createRigidArea(new Dimension(0, 9)));

      // Same for the existing target logistic unit field.
      existingTargetLogisticUnit = new PhaseBarcodeField(getModel().getStatus());
      // The field is created with itself registered as its own barcode listener. Removing it means
      // scans on this field reach only the TargetLogisticUnitScanListener that
      // setScanMode(LogisticUnit) adds. That listener is also removed again in Sublot and Disabled
      // mode.
      existingTargetLogisticUnit.removeBarcodeScannedListener(existingTargetLogisticUnit);

      // With a predefined logistic unit, the field is prefilled from the model and cannot be
      // edited.
      if (getModel().getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.PredefinedLogisticUnit))
      {
         existingTargetLogisticUnit.setText(getModel().getTargetLogisticUnitBarcode());
         existingTargetLogisticUnit.setEnabled(false);
      }

      panel.add(createOneButtonPanel(buttonGroup, OptionButton.ExistingLogisticUnit, existingTargetLogisticUnit));

      // The Skip button exists only when skipping is allowed. Every lookup of it can return null.
      if (getModel().getParamSkipAllowed())
      {
         panel.add(Box.createRigidArea(new Dimension(0, 9)));
         panel.add(createOneButtonPanel(buttonGroup, OptionButton.Skip, null));
      }

      return panel;
   }

   /**
    * Set initial enable state.
    */
   private void initUI()
   {
      // skipButton is null when skipping is not allowed. The two other buttons always exist in
      // active mode.
      final AbstractButton existingTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.ExistingLogisticUnit.name());
      final AbstractButton newTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.NewLogisticUnit.name());
      final AbstractButton skipButton = findOptionButtonByActionName(OptionButton.Skip.name());

      // Enable buttons.
      switch (getModel().getParamTargetLogisticUnitMode())
      {
         // New only: nothing is preselected. The user's click triggers the warehouse creation in
         // actionPerformed().
         case NewLogisticUnitOnly:
            newTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setEnabled(false);
            setScanMode(ScanMode.Disabled);
            break;

         // doClick() fires actionPerformed(), which switches to LogisticUnit scan mode for the
         // existing target.
         case ExistingLogisticUnitOnly:
            newTargetLogisticUnitButton.setEnabled(false);
            existingTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setSelected(true);
            existingTargetLogisticUnitButton.doClick();
            break;

         case NewOrExistingLogisticUnit:
            newTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setSelected(true);
            existingTargetLogisticUnitButton.doClick();
            break;

         // The target is fixed, so no logistic unit scan is needed and scanning starts with
         // sublots.
         case PredefinedLogisticUnit:
            newTargetLogisticUnitButton.setEnabled(false);
            existingTargetLogisticUnitButton.setEnabled(false);
            existingTargetLogisticUnitButton.setSelected(true);
            setScanMode(ScanMode.Sublot);
            break;

         default:
            throw new MESRuntimeException("Unknow target logistic unit mode: " + getModel().getParamTargetLogisticUnitMode());
      }

      //Skip button activate
      if (skipButton != null)
      {
         skipButton.setEnabled(true);
      }
      
      // Confirm button disabled. It is only enabled when manual task are completed.
      getConfirmButton().setEnabled(false);
   }

   /**
    * Set enabled status of buttons that correspond to persisted action.
    */

   private void resumeUI()
   {
      final AbstractButton existingTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.ExistingLogisticUnit.name());
      final AbstractButton newTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.NewLogisticUnit.name());
      final AbstractButton skipButton = findOptionButtonByActionName(OptionButton.Skip.name());

      //Get the data from the model Rt Data
      MESRtPhaseDataLoadLU0610 rtPhaseData = getModel().getRtPhaseData();

      // A blank persisted action is treated like a fresh start.
      if (rtPhaseData != null && StringUtils.isNotBlank(rtPhaseData.getSelectedAction()))
      {
         // A persisted action is final, so none of the options can be chosen again.
         newTargetLogisticUnitButton.setEnabled(false);
         existingTargetLogisticUnitButton.setEnabled(false);
         if(skipButton != null)
         {
            skipButton.setEnabled(false);
         }
         
         // Set free LU capacity to Target LU capacity
         getModel().setFreeLUCapacityAndErrorMessage(rtPhaseData.getFreeLUCapacity(), null);
         
         // Sublots to move to: refresh text and set initial selection of sublots as before.
         refreshSublotsToMovePanel();
         
         // Set target logistic unit, selected action and enable button
         final String targetLU = rtPhaseData.getTargetLU();
         final String selectedAction = rtPhaseData.getSelectedAction();

         if (OptionButton.NewLogisticUnit.name().equals(selectedAction))
         {
            newTargetLogisticUnitButton.setSelected(true);

            newTargetLogisticUnit.setText(targetLU);

            setScanMode(ScanMode.Sublot);
         }
         else if (OptionButton.ExistingLogisticUnit.name().equals(selectedAction))
         {
            existingTargetLogisticUnitButton.setSelected(true);

            existingTargetLogisticUnit.setText(targetLU);

            setScanMode(ScanMode.Sublot);
         }
         else if (OptionButton.Skip.name().equals(selectedAction))
         {
            newTargetLogisticUnit.setText("");
            existingTargetLogisticUnit.setText("");

            skipButton.setSelected(true);
            
            setScanMode(ScanMode.Disabled);

            // Skip only needs to be confirmed.
            getConfirmButton().setEnabled(true);
         }

      }
      // No persisted action available: initialize as for a new start.
      else
      {
         initUI();
      }
   }

   /**
    * Returns null when no button has this key, which only happens for Skip. Every element of the
    * group is assumed to be a PhaseRadioButton0300.
    */
   private AbstractButton findOptionButtonByActionName(final String actionName)
   {
      final Enumeration<AbstractButton> buttons = getModel().getButtonGroup().getElements();

      while (buttons.hasMoreElements())
      {
         final PhaseRadioButton0300 button = (PhaseRadioButton0300) buttons.nextElement();

         if (button.getKey().equals(actionName))
         {
            return button;
         }
      }

      return null;
   }

   /**
    * Create the part of the panel that contains the grid with the sublots already located on the target logistic unit.
    * <ul>
    *   <li/> Grid for sublots on logistic unit
    * </ul>
    * This component is only created, if the shared parameter ShowOnLogisticUnit is true.
    *
    * @return the grid component.
    */
   private JPanel createSublotsOnTargetLogisticUnitPanel()
   {
      final String sublotsOnLogisticUnitHeaderLabel = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "sublotsLocatedOnLogisticUnit_Label");
      
      sublotsOnLogisticUnitPanel = new LoadLUSublotsGridPanel0610(getModel().getStatus(), sublotsOnLogisticUnitHeaderLabel, false, false);
      
      return sublotsOnLogisticUnitPanel;
   }

   /**
    * Create the part of the panel that contains the grid with the sublots to move.
    *
    * @return the grid component.
    */
   private JPanel createSublotsToMoveToLogisticUnitPanel()
   {
      // Get header label text according to the Log Unit To Move parameter.
      String sublotToMoveHeaderText;
      if (StringUtils.isNotBlank(getModel().getParamLogisticUnitToMove()))
      {
         sublotToMoveHeaderText = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "logisticUnitToMoveToLogisticUnit_Label",
                                                                         new Object[] { getModel().getParamLogisticUnitToMove() });
      }
      else
      {
         // The label has sublots selected/total and capacity.
         sublotToMoveHeaderText = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "sublotsToMoveToLogisticUnit_Label", new Object[] { 0,
               getModel().getSublotsToMoveToLogisticUnit().size(), getModel().getCapacitiesText() });
      }

      // This grid is created in every active view that is not fall through, so the methods below
      // use it without a null check.
      sublotsToMoveToLogisticUnitPanel = new LoadLUSublotsGridPanel0610(getModel().getStatus(), sublotToMoveHeaderText, true, false);
      sublotsToMoveToLogisticUnitPanel.setGridData(getModel().getSublotsToMoveToLogisticUnit());

      // Add listener to react on sublot selection in the grid.
      selectSublotsToMoveListener = new SelectSublotsToMoveListener();
      sublotsToMoveToLogisticUnitPanel.addListSelectionListener(selectSublotsToMoveListener);

      return sublotsToMoveToLogisticUnitPanel;
   }

   /**
    * Create the part of the panel that contains the grid with the moved sublots.
    *
    * @return the grid component.
    */
   private JPanel createSublotsMovedToLogisticUnitPanel()
   {
      String sublotHeaderText;
      if (StringUtils.isNotBlank(getModel().getParamLogisticUnitToMove()))
      {
         sublotHeaderText = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "logisticUnitMovedToLogisticUnit_Label",
               new Object[] { getModel().getParamLogisticUnitToMove() });
      }
      else
      {
         // The label has the capacity.
         sublotHeaderText = I18nMessageUtility.getLocalizedMessage("LoadLU0610", "sublotsMovedToLogisticUnit_Label", new Object[] { getModel().getCapacitiesText() });
      }

      final LoadLUSublotsGridPanel0610 sublotsMovedToLogisticUnitPanel = new LoadLUSublotsGridPanel0610(getModel().getStatus(), sublotHeaderText, false, false);

      // Set the grid data.

      final MESRtPhaseDataLoadLU0610 rtPhaseData = getModel().getRtPhaseData();
      if (rtPhaseData != null)
      {
         // The moved sublots come from the persisted runtime data. Without that data the grid
         // stays empty.
         sublotsMovedToLogisticUnitPanel.setGridData(LoadLUSublotsHelper0610.deserializeSublotsMovedGridValues(rtPhaseData.getSublotsMovedToLU()));
      }

      return sublotsMovedToLogisticUnitPanel;
   }

   /**
    * Refresh the existing target logistic unit text and the depending data, like sublots on current and to move, etc.
    */
   public void refreshExistingTargetLogisticUnit()
   {
      existingTargetLogisticUnit.setText(getModel().getTargetLogisticUnitBarcode());

      refreshSublotsOnTargetLogisticUnit(getModel().getTargetLogisticUnit());

      refreshSublotsToMovePanel();

      // Disable buttons
      final AbstractButton newTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.NewLogisticUnit.name());
      newTargetLogisticUnitButton.setEnabled(false);
      newTargetLogisticUnitButton.setSelected(false);

      final AbstractButton existingTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.ExistingLogisticUnit.name());
      existingTargetLogisticUnitButton.setEnabled(false);
      existingTargetLogisticUnitButton.setSelected(true);

      // Disable skip button together
      final AbstractButton skipButton = findOptionButtonByActionName(OptionButton.Skip.name());
      if (skipButton != null)
      {
         skipButton.setEnabled(false);
         skipButton.setSelected(false);
      }
   }

   /**
    * Set selection for sublots.<br>
    * Sublots are preselected when a target logistic unit is set and either the sublot selection mode is automatic
    * (with unlimited or enough capacity) or a logistic unit to move is given.
    * Otherwise, no sublots are preselected.
    */
   private void initSublotSelection()
   {
      // Preselection needs a target logistic unit, plus either a logistic unit to move or
      // automatic mode. In automatic mode the capacity must also be unlimited (maximum null) or
      // sufficient. Example: automatic mode with a maximum set but not enough free capacity
      // deselects all sublots.
      if (
           StringUtils.isNotBlank(getModel().getTargetLogisticUnit())
            && 
           (
         (getModel().getParamSublotSelectionMode().equals(SublotSelectionMode0100.AutomaticSelection) 
            && (getModel().getParamMaximumLogisticUnitCapacity() == null || getModel().isEnoughCapacityOnTargetLogisticUnit()))
           || StringUtils.isNotBlank(getModel().getParamLogisticUnitToMove())
            )
        )
      {
         sublotsToMoveToLogisticUnitPanel.setAllSublotsSelected();
      }
      else
      {
         sublotsToMoveToLogisticUnitPanel.setAllSublotsDeSelected();
      }

   }

   /**
    *
    * @return <code>true</code> when all sublots are selected in the grid.
    */
   public boolean allSublotsSelected()
   {
      // Also true for an empty grid, since 0 equals 0.
      return (sublotsToMoveToLogisticUnitPanel.getSelectedSublots().size() == sublotsToMoveToLogisticUnitPanel.getSublots().size());
   }

   /**
    * Refresh sublots to move panel according to initial state of a phase.
    */
   public void refreshSublotsToMovePanel()
   {
      // The capacity part of the header is shown only when a maximum capacity is configured.
      sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), getModel().getParamMaximumLogisticUnitCapacity() != null);
      initSublotSelection();
   }

   /**
    * Refresh sublots on target logistic unit table.
    * @param targetLogisticUnit Repaint table with sublots that are currently located on provided target logistic unit.
    */
   private void refreshSublotsOnTargetLogisticUnit(final String targetLogisticUnit)
   {
      // The panel exists only when showing sublots on the logistic unit is configured.
      if (sublotsOnLogisticUnitPanel != null)
      {
         sublotsOnLogisticUnitPanel.setGridData(getModel().getSublotsOnLogisticUnitFromWarehouse(targetLogisticUnit));
      }
   }

   /**
    * Mark specific sublots grid row models as selected.
    *
    * @param rowModels the row models to be marked as selected.
    */
   public void refreshSublotsToMoveToLogisticUnitSelection(final List<RtPhaseTableRowModelSublotGrid0610> rowModels)
   {
      sublotsToMoveToLogisticUnitPanel.setSublotsSelected(rowModels);
   }

   public void resetAfterUndoIdentification()
   {
      final AbstractButton newTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.NewLogisticUnit.name());
      final AbstractButton existingTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.ExistingLogisticUnit.name());

      // Reset button enable properties, enable buttons or clear enabled properties.
      AbstractButton skipButton = findOptionButtonByActionName(OptionButton.Skip.name());
      
      // There is no case for a predefined logistic unit, so an undo in that mode throws.
      switch (getModel().getParamTargetLogisticUnitMode())
      {
         case NewLogisticUnitOnly:
             // Enable button but clear the selection
            newTargetLogisticUnitButton.setEnabled(true);         
            getModel().getButtonGroup().clearSelection();
            
            //Disable scanning
            setScanMode(ScanMode.Disabled);
            
            break;

         case ExistingLogisticUnitOnly:
            // Enable button and mark as selected.
            existingTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setSelected(true);
          
            // will programmatically press radio button to enable text field
            existingTargetLogisticUnitButton.doClick();
            break;
            
         case NewOrExistingLogisticUnit:
            // Enable both buttons
            newTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setEnabled(true);
            existingTargetLogisticUnitButton.setSelected(true);
            
            //Request scanning
            setScanMode(ScanMode.LogisticUnit);
            
            break;

         default:
            throw new MESRuntimeException("Invalid value for parameter target logistic unit mode: " + getModel().getParamTargetLogisticUnitMode());
      }

      if (skipButton != null)
      {
         skipButton.setEnabled(true);
      }
      
      // Clear texts
      newTargetLogisticUnit.setText(null);
      existingTargetLogisticUnit.setText(null);

      // Clear selected sublots on panel
      initSublotSelection();
      sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), getModel().getParamMaximumLogisticUnitCapacity() != null);
      
      // This runs after the switch and requests logistic unit scanning, except when only new logistic units are allowed.
      if (!getModel().getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.NewLogisticUnitOnly))
      {
         setScanMode(ScanMode.LogisticUnit);
      }

      // If sublots on the target LU are shown, clear the grid.
      if (getModel().getParamShowSublotsOnLogisticUnit())
      {
         sublotsOnLogisticUnitPanel.setGridData(Collections.emptyList());
      }
   }

   /**
    * Click on radio button New Logistic Unit automatically as a result of validation of prerequisites.
    */
   public void handleAutomaticCreationOfTargetLogisticUnit()
   {
      final AbstractButton newLUButton = findOptionButtonByActionName(OptionButton.NewLogisticUnit.name());
      // Programmatically press the radio button to create a new logistic unit.
      newLUButton.doClick();
   }

   /**
    * {@inheritDoc}
    *
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      final String actionCommand = e.getActionCommand();

      if (actionCommand.equals(OptionButton.NewLogisticUnit.name()))
      {
         if (getModel().getExecutor().createTargetLogisticUnitInWarehouse())
         {
            // Disable all option buttons.
            disableAllOtherOptionButtons(null);

            newTargetLogisticUnit.setText(getModel().getTargetLogisticUnitBarcode());

            // Enable the confirmation button when at least one sublot is selected.
            if (sublotsToMoveToLogisticUnitPanel.getSelectedSublots().size() > 0)
            {
               getConfirmButton().setEnabled(true);
            }

            //Request scanning a sublot
            setScanMode(ScanMode.Sublot);

            //Print LU Barcode label
            final IOutboundWarehouseService se = ServiceFactory.getService(IOutboundWarehouseService.class);
            // The label is printed only after the warehouse creation succeeded, and only for the
            // newly created target logistic unit.
            se.printLogisticUnitLabel(getModel().getTargetLogisticUnit());
         }
         else
         {
            // Need to unselect the new target logistic unit radio button in order that the
            // user can start again to select a button by mouse click.
            getModel().getButtonGroup().clearSelection();
            if (getModel().getParamTargetLogisticUnitMode().equals(TargetLogisticUnitMode0100.NewOrExistingLogisticUnit))
            {
               final AbstractButton existingTargetLogisticUnitButton = findOptionButtonByActionName(OptionButton.ExistingLogisticUnit.name());
               // setSelected() does not fire an ActionEvent, so this only restores the default
               // radio selection of initUI(). The scan mode stays as it was.
               existingTargetLogisticUnitButton.setSelected(true);
            }
         }
      }
      else if (actionCommand.equals(OptionButton.ExistingLogisticUnit.name()))
      {
         //Request scanning 

         setScanMode(ScanMode.LogisticUnit);
      }
      else if (actionCommand.equals(OptionButton.Skip.name()))
      {
         // All options are locked while the question dialog is open. Answering no restores the
         // mode-dependent state through initUI().
         disableAllOtherOptionButtons(null);

         if(WDHelper0610.showQuestionDialogYesNo("LoadLU0610", "skipProcessing_QuestionMsg"))
         {
            getModel().getExecutor().skipExecution();
         }
         else
         {
            initUI();
          }
      }
   }

   /**
    * Also removes the sublot selection listener from the sublots to move grid.
    *  
    * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200#unregisterListeners()
    */
   @Override
   public void unregisterListeners()
   {
      super.unregisterListeners();
      // The listener is created together with the sublots-to-move grid. It is null in views that
      // never built that grid.
      if (selectSublotsToMoveListener != null)
      {
         sublotsToMoveToLogisticUnitPanel.removeListSelectionListener(selectSublotsToMoveListener);
      }
   }

   /**
    * The list selection listener that is active when the phase is active.
    */
   private final class SelectSublotsToMoveListener implements ListSelectionListener
   {
      /**
       * {@inheritDoc}
       * <ul>
       *  <li/>If the selection changes, the enabled state of the confirm button is set according to whether any sublot is selected or not.
       * </ul>
       * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
       */
      @Override
      public void valueChanged(final ListSelectionEvent e)
      {
         // Save current selections of sublots.
         getModel().setSelectedSublotsToMoveToLogisticUnit(sublotsToMoveToLogisticUnitPanel.getSelectedSublots());

         //If a target LU is set, the parameter of LogisticUnitToMove is not set and the capacity is limited, update the free capacity.
         if (StringUtilsEx.isNotBlank(getModel().getTargetLogisticUnit()) && StringUtilsEx.isBlank(getModel().getParamLogisticUnitToMove())
               && getModel().getParamMaximumLogisticUnitCapacity() != null)
         {
            //Get the changed row row:
            final int changedRowIndex = e.getFirstIndex();
            
            //Sublot was selected.
            final boolean gotSelected = ((IGridSelectionModel)e.getSource()).isRowIndexSelected(changedRowIndex);
            
            //Get the quantity of the changed row
            final MeasuredValue changedRowQuantity = ((RtPhaseTableRowModelSublotGrid0610) sublotsToMoveToLogisticUnitPanel.getSublots().get(changedRowIndex)).getSublotQuantity();

            //If sublot got selected
            if (gotSelected)
            {
               //Then try to subtract the value from the free capacity of selected Target LU 
               if (!getModel().subtractFromFreeLUCapacity(changedRowQuantity))
               {
                  //Show error message after failed attempt to subtract from free LU capacity
                  PhaseErrorDialog phaseErrorDialog = new PhaseErrorDialog();
                  phaseErrorDialog.showDialog(getModel().getFreeLUCapacityLastErrorMsg());
               }
            }
            else
            {
               //If sublot got unselected, then add changed row quantity
               if (!getModel().addToFreeLUCapacity(changedRowQuantity))
               {
                  //Show error message after failed attempt to add to free LU capacity
                  PhaseErrorDialog phaseErrorDialog = new PhaseErrorDialog();
                  phaseErrorDialog.showDialog(getModel().getFreeLUCapacityLastErrorMsg());
               }
            }
                 
            // Refresh number of sublots and free capacity
            sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), true);
         }
         else 
         {
            //Otherwise refresh only number of sublots 
            sublotsToMoveToLogisticUnitPanel.refreshHeaderLabel(getModel(), false);
         }
         
         final boolean isAnySublotSelected = sublotsToMoveToLogisticUnitPanel.isSublotSelected();

         // Enable the confirmation button accordingly.
         if (getConfirmButton() != null)
         {
            getConfirmButton().setEnabled(isAnySublotSelected);
         }

      }     
   }

   private void disableAllOtherOptionButtons(OptionButton selectedOptionButton)
   {
      final Enumeration<AbstractButton> buttons = getModel().getButtonGroup().getElements();

      while (buttons.hasMoreElements())
      {
         final PhaseRadioButton0300 button = (PhaseRadioButton0300) buttons.nextElement();
         
         //Only disable button that is not equal to choosen option button radio button
         //so we use button field in this radio button to check what button type it is
         if (selectedOptionButton == null || !button.getKey().equals(selectedOptionButton.name()))
         {
            button.setEnabled(false);
         }
      }
   }

   private TargetLogisticUnitScanListener logisticUnitScanListener = null;
   
   /**
    * Switches the scan mode.
    * 
    * @param newMode new ScanMode.
    */
   public void setScanMode(final ScanMode newMode)
   {
      scanMode = newMode;
      
      switch (scanMode)
      {
         case LogisticUnit:
            // The null check keeps the listener from being added twice, which would process each
            // scan twice.
            if (logisticUnitScanListener == null)
            {
               logisticUnitScanListener = new TargetLogisticUnitScanListener();
               existingTargetLogisticUnit.addBarcodeScannedListener(logisticUnitScanListener);
            }
            
            sublotsToMoveToLogisticUnitPanel.activateSublotBarcodeScan(false);
            break;

         case Sublot:
            
            //Disable logistic unit barcode scan
            if (logisticUnitScanListener != null)
            {
               existingTargetLogisticUnit.removeBarcodeScannedListener(logisticUnitScanListener);
               logisticUnitScanListener = null;
            }
            // When a whole logistic unit is moved, sublots are not scanned one by one.
            if (StringUtils.isBlank(getModel().getParamLogisticUnitToMove()))
            {
               sublotsToMoveToLogisticUnitPanel.activateSublotBarcodeScan(true);
            }
            break;

         case Disabled:
            
            //Disable logistic unit barcode scan
            if (logisticUnitScanListener != null)
            {
               existingTargetLogisticUnit.removeBarcodeScannedListener(logisticUnitScanListener);
               logisticUnitScanListener = null;
            }
            
            sublotsToMoveToLogisticUnitPanel.activateSublotBarcodeScan(false);
            break;
            
         default:

            throw new MESRuntimeException("Invalid scan mode: " + newMode);
      }
   }
   
   private void reactOnScannedLogisticalUnitScan(String barcode)
   {
      LOGGER.debug(String.format("reactOnScannedLogisticalUnitScan() Scanned barcode=%s", barcode));
      
      // scanMode cannot be null here because the scan listener is only registered by
      // setScanMode(LogisticUnit), which assigns scanMode first. A scan that is still delivered
      // after a mode switch is dropped.
      if (!scanMode.equals(ScanMode.LogisticUnit))
      {
         LOGGER.debug(String.format("reactOnScannedLogisticalUnitScan() Scanned barcode ignored, Scanmode=%s", scanMode.toString()));
         return;
      }
      
      // Scans are ignored when neither this view nor its parent container is showing.
      if (!acceptSpecificBarcodeScan(this))
      {
         LOGGER.debug("reactOnScannedLogisticalUnitScan() Scanned barcode ignored, because currently not allowed.");
         return;
      }
      
      // A null result means the barcode did not identify a logistic unit. Nothing changes then and
      // the field stays in LogisticUnit scan mode. On success the first element of the pair is the
      // logistic unit identifier.
      Pair result = getModel().getExecutor().getTargetLogisticUnitFromWarehouse("",  barcode); 

      if (result != null) // Identification was a success
      {
         // Switching to Sublot mode first unregisters the logistic unit listener, so a further
         // scan during identification is not taken as another target logistic unit.
         setScanMode(ScanMode.Sublot);
      
         getModel().saveIntermediateResult(result, OptionButton.ExistingLogisticUnit);
      
         getModel().getExecutor().handleIdentificationOfTargetLogisticUnit((String) result.getFirst());
      
         getModel().saveIntermediateResult(result, OptionButton.ExistingLogisticUnit);
      
         this.refreshExistingTargetLogisticUnit();
         // The target is now an existing logistic unit, so any text in the New field is cleared.
         this.newTargetLogisticUnit.setText("");
      }
   }
   
   /**
    * LogisticUnitScanListener.
    */
   private class TargetLogisticUnitScanListener implements IBarcodeScannedListener
   {
      /**
       * {@inheritDoc}
       *
       * @see com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener#barcodeScanned(java.lang.String)
       */
      @Override
      public void barcodeScanned(String barcode)
      {
         reactOnScannedLogisticalUnitScan(barcode);
      }
   }
   
   /**
    * This method checks certain precondition for accepting the scanned barcode.
    * 
    * @param thiz view
    * @return <code>true</code> if is allowed.
    */
   public static boolean acceptSpecificBarcodeScan(JPanel thiz)
   {
      //Get the parent container (viewport), may be null
      final Container container = thiz.getParent();
      
      //Accept if the view is showing.
      boolean acceptScan = thiz.isShowing();
      
      //Or if the parent container exists and is showing
      if (container != null) acceptScan = acceptScan || container.isShowing();
      
      return acceptScan;
   }
}
