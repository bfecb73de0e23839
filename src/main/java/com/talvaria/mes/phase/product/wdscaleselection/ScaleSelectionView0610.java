/*
 * Builds the Swing view for a weighing phase step in which the operator picks a weighing method
 * and a scale. createUI chooses a layout from the model status. PREVIEW shows an instruction panel
 * with a confirm button. ACTIVE, unless the model is fall-through, shows two rows of five radio
 * buttons. COMPLETED shows the icon and the chosen method and scale. Button clicks are sent out as
 * view property changes carrying the old and new selection. Model changes come back through
 * propertyChange, which finds the matching button through two maps that are filled only while the
 * active layout is built.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.scaleselection.SelectionRadioButton0610;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScaleSelectionView0610 extends WDOWAbstractWeighPhaseView0610<IWDScaleSelectionModel0610>
{
   /**
    * Message pack for the blocked-reason text; prefixed with "ebr_", it also forms the key used to
    * load ICON.
    */
   public final static String MSG_PACK_SELECT_SCALE = "wd_SelectScale0610";
   /**
    * Event name fired when a scale button is clicked; the old value is the model's current scale
    * and the new value is the clicked one.
    */
   public final static String VIEW_EVENT_CHANGE_SCALES = "ChangeScales";
   public final static String VIEW_EVENT_CHANGE_WEIGHING_METHOD = "ChangeWeighingMethod";

   /**
    * Name prefixes for the selection buttons; the slot index 0 to 4 is appended to each.
    */
   private final static String NAME_WEIGHING_METHOD_BUTTON = "phaseLabelMediumWeighingMethodButton";
   private final static String NAME_SCALES_BUTTON = "phaseLabelMediumScalesButton";

   private static final long serialVersionUID = 1L;
   /**
    * Loaded once at class initialization and shared by the preview, active and completed layouts.
    */
   private final static ImageIcon ICON = PCContext.getFunctions().getImage( "ebr_" + MSG_PACK_SELECT_SCALE );
   /**
    * Fixed width of both selection rows; shorter lists are padded with empty buttons, and more
    * than five scales blocks the model.
    */
   private final static int NUMBER_OF_SELECTION_BUTTONS = 5;

   /**
    * Filled only by createScalesButton, and only for non-null scales; propertyChange and the
    * setAll methods use it to find the button for a piece of equipment.
    */
   private final Map<IMESScaleEquipment, SelectionRadioButton0610> scaleButtons = new HashMap<IMESScaleEquipment, SelectionRadioButton0610>();
   /**
    * Filled by createWeighingMethodButton for non-null methods; propertyChange looks up buttons
    * here by choice element.
    */
   private final Map<IMESChoiceElement, SelectionRadioButton0610> weighingMethodsButtons = new HashMap<IMESChoiceElement, SelectionRadioButton0610>();
   /**
    * Assigned in the preview, active and completed branches; stays null for an active fall-through
    * step and for any other status.
    */
   private JButton confirmButton;
   /**
    * Kept as a field so that propertyChange can clear the scale selection after the selected scale
    * becomes null.
    */
   private ButtonGroup scalesButtonGroup;

   public ScaleSelectionView0610(IDelegate0610<IWDScaleSelectionModel0610> theDelegate)
   {
      super( theDelegate );
   }

   @Override
   protected void createUI()
   {
      setOpaque( false );

      // Each status builds its own layout; statuses not listed leave the panel empty.
      switch( getModel().getStatus() )
      {
         case PREVIEW:
            confirmButton = configureInstructionPanel( this, ICON, true );
            break;

         case ACTIVE:
            // An active fall-through step builds no components at all.
            if( !getModel().isFallThrough() )
            {
               createUIActive();
            }
            break;

         case COMPLETED:
            createUICompleted();
            break;

         default:
            break;
      }

   }

   @Override
   protected JButton getConfirmButton()
   {
      return confirmButton;
   }

   /**
    * Lays out the active screen from top to bottom: instruction panel (passed false, so it gets no
    * confirm button of its own), selection rows, then the confirm button supplied by the column
    * layout, which is stored before configureConfirmButton runs.
    */
   private void createUIActive()
   {
      setLayout( new BorderLayout() );
      final JPanel instructionPanel = PhaseSwingHelper.createPanel();
      configureInstructionPanel( instructionPanel, ICON, false );
      add( instructionPanel, BorderLayout.NORTH );

      add( createSelectionPanels(), BorderLayout.CENTER );

      final JPanel confirmButtonPanel = PhaseSwingHelper.createPanel( PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN,
         getModel().getStatus() );
      add( confirmButtonPanel, BorderLayout.SOUTH );

      confirmButton = ((PhaseColumnLayout) confirmButtonPanel.getLayout()).getConfirmButton();
      configureConfirmButton();
   }

   private JPanel createSelectionPanels()
   {
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout( new GridBagLayout() );
      GridBagConstraints constraint = new GridBagConstraints();
      // Indents both rows 100 px from the left and 9 px from the top; the same constraints object
      // is reused, with gridy set to 1 so the scale row sits below the method row.
      constraint.insets = new Insets( 9, 100, 0, 0 );
      panel.add( createWMSelectPanel(), constraint );
      constraint.gridy = 1;
      panel.add( createScaleSelectPanel(), constraint );
      return panel;
   }

   private Component createWMSelectPanel()
   {
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
      final ButtonGroup buttonGroup = new ButtonGroup();
      // Both method lists are requested from the model with the start-phase flag set to true.
      final boolean isStartPhase = true;
      final List<IMESChoiceElement> allWeighingMethods = getModel().getAllWeighingMethods( isStartPhase );
      final List<IMESChoiceElement> allowedWeighingMethods = getModel().getAllowedWeighingMethods( getModel().getSelectedOSI(), isStartPhase );
      // Always creates five buttons; for example, with three methods, slots 0 to 2 get them and
      // slots 3 and 4 get null, which gives an empty label and no map entry.
      for( int i = 0; i < NUMBER_OF_SELECTION_BUTTONS; i++ )
      {
         IMESChoiceElement weighingMethod = null;
         if( i < allWeighingMethods.size() )
         {
            weighingMethod = allWeighingMethods.get( i );
         }

         // A method is enabled only if the model allows it for the selected OSI and, when a source
         // container exists, it is not pallet weighing.
         boolean enabled = allowedWeighingMethods.contains( weighingMethod );
         if( enabled )
         {
            // Only enable the allowed weighing methods that are not restricted for the current source
            enabled = !isRestrictedWeighingMethod( weighingMethod );
         }

         // Slot 0 gets the left border, slot 4 the right border and slots 1 to 3 inner borders, so
         // the five buttons read as one segmented row.
         final SelectionRadioButton0610 button = createWeighingMethodButton( (i == 0) ? SelectionRadioButton0610.BorderType.LEFT_BORDER
            : (i == (NUMBER_OF_SELECTION_BUTTONS - 1)) ? SelectionRadioButton0610.BorderType.RIGHT_BORDER : SelectionRadioButton0610.BorderType.INNER,
            weighingMethod, enabled );
         button.setName( NAME_WEIGHING_METHOD_BUTTON + i );
         panel.add( button );
         buttonGroup.add( button );
      }
      return panel;
   }

   /**
    * Pallet weighing counts as restricted only while the model reports a source container.
    */
   private boolean isRestrictedWeighingMethod( IMESChoiceElement weighingMethod )
   {
      return getModel().hasSourceContainer() &&
         EnumWeighingMethods.isPalletWeighing( weighingMethod );
   }

   private SelectionRadioButton0610 createWeighingMethodButton( SelectionRadioButton0610.BorderType borderType, final IMESChoiceElement weighingMethod,
      final boolean enabled )
   {
      // Padding slots with a null method keep this empty label.
      String locString = "";
      if( weighingMethod != null )
      {
         locString = weighingMethod.getLocalizedMessage();
      }

      final SelectionRadioButton0610 button = new SelectionRadioButton0610( borderType, locString );
      if( weighingMethod != null )
      {
         weighingMethodsButtons.put( weighingMethod, button );
      }
      button.setSelectable( enabled );
      // The listener captures this slot's method, which is null for padding slots. It only reports
      // the change; the button's selected state is updated later by propertyChange.
      button.addActionListener( new ActionListener()
      {
         @Override
         public void actionPerformed( ActionEvent event )
         {
            fireViewPropertyChange( VIEW_EVENT_CHANGE_WEIGHING_METHOD, getModel().getSelectedWeighingMethod(), weighingMethod );
         }

      } );
      return button;
   }

   private JPanel createScaleSelectPanel()
   {
      final JPanel panel = PhaseSwingHelper.createPanel();
      panel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
      scalesButtonGroup = new ButtonGroup();
      final List<IMESScaleEquipment> allScales = getModel().getAvailableScales();
      final List<IMESScaleEquipment> allowedScales = getModel().getAllowedScales();
      // For example, seven scales block the model with a reason built from 7 and 5; only the first
      // five scales get buttons, and the block disables all of them.
      if( allScales.size() > NUMBER_OF_SELECTION_BUTTONS )
      {
         getModel().setBlocked( true );
         getModel().setBlockedReason( I18nMessageUtility.getLocalizedMessage( MSG_PACK_SELECT_SCALE, "tooMuchScalesOnWorkCenter_ErrorMsg",
            new Object[] { allScales.size(), NUMBER_OF_SELECTION_BUTTONS } ) );
      }
      for( int i = 0; i < NUMBER_OF_SELECTION_BUTTONS; i++ )
      {
         IMESScaleEquipment scales = null;
         if( i < allScales.size() )
         {
            scales = allScales.get( i );
         }

         // getBlocked is read after the possible setBlocked above, so a row that overflows comes
         // out fully disabled.
         final boolean enabled = !getModel().getBlocked() && allowedScales.contains( scales );
         final SelectionRadioButton0610 button = createScalesButton( (i == 0) ? SelectionRadioButton0610.BorderType.LEFT_BORDER
            : (i == (NUMBER_OF_SELECTION_BUTTONS - 1)) ? SelectionRadioButton0610.BorderType.RIGHT_BORDER : SelectionRadioButton0610.BorderType.INNER,
            scales, enabled );
         button.setName( NAME_SCALES_BUTTON + i );
         panel.add( button );
         scalesButtonGroup.add( button );
      }
      return panel;
   }

   private SelectionRadioButton0610 createScalesButton( SelectionRadioButton0610.BorderType borderType, final IMESScaleEquipment scales,
      final boolean enabled )
   {
      // The label text comes from the helper, which is also given null for padding slots.
      final SelectionRadioButton0610 button = new SelectionRadioButton0610( borderType,
         WDScalesHelper0610.getScalesStringWithShortDescription( scales ) );
      if( scales != null )
      {
         scaleButtons.put( scales, button );
      }
      button.setSelectable( enabled );
      // Fires the scale change with the model's current scale as the old value and this slot's
      // scale, possibly null, as the new value.
      button.addActionListener( new ActionListener()
      {
         @Override
         public void actionPerformed( ActionEvent event )
         {
            fireViewPropertyChange( VIEW_EVENT_CHANGE_SCALES, getModel().getSelectedScalesEquipment(), scales );
         }
      } );
      return button;
   }

   /**
    * The completed layout takes its confirm button from the column layout. When the step is not
    * fall-through, it requires a selected weighing method, because getLocalizedMessage is called
    * on it directly.
    */
   private void createUICompleted()
   {
      setLayout( new PhaseColumnLayout( this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
         getModel().getStatus() ) );
      add( new JLabel( ICON ), PhaseColumnLayout.Column.FIRST_COLUMN );

      if( !getModel().isFallThrough() )
      {
         JLabel weighingMethodLabel = PhaseSwingHelper.createJLabelMedium( getModel().getSelectedWeighingMethod().getLocalizedMessage(),
            "SelectedWM" );
         add( weighingMethodLabel, PhaseColumnLayout.Column.SECOND_COLUMN );
         // The scale is optional here; without one the third column stays empty.
         if( getModel().getSelectedScalesEquipment() != null )
         {
            JLabel scalesLabel = PhaseSwingHelper.createJLabelMedium( getModel().getSelectedScalesEquipment().getName(), "SelectedScale" );
            add( scalesLabel, PhaseColumnLayout.Column.THIRD_COLUMN );
         }
      }
      confirmButton = ((PhaseColumnLayout) getLayout()).getConfirmButton();
   }

   @Override
   public void propertyChange( PropertyChangeEvent theEvent )
   {
      // Dispatches on the model's property name; names not listed here are ignored.
      if( theEvent.getPropertyName().equals( "selectedScale" ) )
      {
         final IMESScaleEquipment newValue = (IMESScaleEquipment) theEvent.getNewValue();
         final IMESScaleEquipment oldValue = (IMESScaleEquipment) theEvent.getOldValue();
         // A non-null new scale is selected and focused. If the new value is null and there was an
         // old one, the whole group is cleared so that no scale appears chosen.
         if( newValue != null )
         {
            scaleButtons.get( newValue ).setSelected( true );
            scaleButtons.get( newValue ).requestFocus();
         }
         else if( oldValue != null )
         {
            scaleButtons.get( oldValue ).setSelected( false );
            scalesButtonGroup.clearSelection();
         }
      }
      else if( theEvent.getPropertyName().equals( "suggestedScales" ) )
      {
         final IMESScaleEquipment newValue = (IMESScaleEquipment) theEvent.getNewValue();
         // Marks the suggested scale as the default choice, which is separate from actually
         // selecting it.
         scaleButtons.get( newValue ).setDefaultSelected();
      }
      else if( theEvent.getPropertyName().equals( "selectedWeighingMethod" ) )
      {
         final IMESChoiceElement newValue = (IMESChoiceElement) theEvent.getNewValue();
         // The containsKey check ignores null and any method that has no button, such as one
         // beyond the fifth slot.
         if( newValue != null && weighingMethodsButtons.containsKey( newValue ) )
         {
            weighingMethodsButtons.get( newValue ).setSelected( true );
         }
      }
      else if( theEvent.getPropertyName().equals( "suggestedWeighingMethod" ) )
      {
         final IMESChoiceElement newValue = (IMESChoiceElement) theEvent.getNewValue();
         if( newValue != null && weighingMethodsButtons.containsKey( newValue ) )
         {
            weighingMethodsButtons.get( newValue ).setDefaultSelected();
         }
      }
      else if( theEvent.getPropertyName().equals( "scalesIsUsable" ) )
      {
         // The remaining branches come in on/off pairs that each set one display flag on a scale
         // button: readiness, selectability, loaded state and manual state.
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).markNotReady( false );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsNotUsable" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).markNotReady( true );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsSelectable" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setSelectable( true );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsNotSelectable" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setSelectable( false );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsLoaded" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setLoadedScales( true );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsNotLoaded" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setLoadedScales( false );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsManual" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setManualScales( true );
      }
      else if( theEvent.getPropertyName().equals( "scalesIsNotManual" ) )
      {
         IMESScaleEquipment scales = (IMESScaleEquipment) theEvent.getNewValue();
         scaleButtons.get( scales ).setManualScales( false );
      }
   }

   @Override
   protected String getNavigatorInfoColumn()
   {
      // Navigator text is "---" for fall-through, "method / scale" when both are chosen, only the
      // method when no scale is chosen, and empty otherwise.
      if( getModel().isFallThrough() )
      {
         return "---";
      }
      else if( getModel().getSelectedWeighingMethod() != null && getModel().getSelectedScalesEquipment() != null )
      {
         return getModel().getSelectedWeighingMethod().getLocalizedMessage() + " / " + getModel().getSelectedScalesEquipment().getName();
      }
      else if( getModel().getSelectedWeighingMethod() != null && getModel().getSelectedScalesEquipment() == null )
      {
         return getModel().getSelectedWeighingMethod().getLocalizedMessage();
      }
      return "";
   }

   /**
    * Disables every scale button that has a map entry, whatever the allowed list says; it has no
    * effect before the active layout is built.
    */
   public void setAllScalesNotSelectable()
   {
      for (SelectionRadioButton0610 button : scaleButtons.values()) {
         button.setSelectable(false);
      }
   }

   /**
    * Restores each scale button with the same rule used at creation: the model is not blocked and
    * the scale is in the allowed list.
    */
   public void setAllScalesSelectable()
   {
      final List<IMESScaleEquipment> allowedScales = getModel().getAllowedScales();
      for( final Map.Entry<IMESScaleEquipment, SelectionRadioButton0610> entry : scaleButtons.entrySet() )
      {
         final IMESScaleEquipment scales = entry.getKey();
         entry.getValue().setSelectable( !getModel().getBlocked() && allowedScales.contains( scales ) );
      }
   }

   public void setQuantityEntryNotSelectable()
   {
      // Works only if EnumWeighingMethods.QUANTITY_ENTRY equals a choice element used as a map
      // key; otherwise nothing changes.
      if (weighingMethodsButtons.containsKey(EnumWeighingMethods.QUANTITY_ENTRY)) {
         weighingMethodsButtons.get(EnumWeighingMethods.QUANTITY_ENTRY).setSelectable(false);
      }
   }
}
