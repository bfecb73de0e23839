package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

import java.awt.BorderLayout;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * View class representing UI panel and Logic for Usertriggered Exception feature
 * "Allow selection of a scale if offline".
 * 
 * This class and its functionality should be prohibited for all other kind of subclassing,
 * be aware that other derivations may lead to erroneous processing.
 *
 */
public class ConfirmManualZeroingExceptionView0610 extends AbstractSingleUsertriggeredExceptionView0610 { 
    
  /**
   * CONSTRUCTOR
   * 
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private ConfirmManualZeroingExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    // Bound to ExceptionSelectOfflineScale. Its check key drives both the confirm button and
    // fillUsertriggeredException.
    super( view, ProcessParameterEnum0610.ExceptionSelectOfflineScale ); 
  }
  
  /**
   * Creates the user triggered exception view for selecting an offline scale.
   * 
   * @param exceptionView hosting view to which this user triggered view is added
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {
    
    ConfirmManualZeroingExceptionView0610 view = new ConfirmManualZeroingExceptionView0610( exceptionView );
    // The panel must exist before the steps below, which add into it, and before setEnabled, which
    // throws without it.
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();
    
    // Adds the label to the first column, then the scale name to the second, then wires the
    // button.
    view.createInstructionTextPanel( usertriggeredExceptionPanel );
    view.createScaleIdentifierPanel( usertriggeredExceptionPanel );
    view.createConfirmButtonPanel( usertriggeredExceptionPanel );
    
    // Disabled when the model is blocked, scales are already loaded, or the scale is manual. A
    // null zero status does not equal ScalesLoaded, so it leaves the view enabled.
    view.setEnabled( !exceptionView.getModel().isBlocked()
        && !Objects.equals(view.getModel().getZeroStatusEnum(), ZeroStatusEnum0610.ScalesLoaded) 
        && !exceptionView.getModel().isManualScale());
    
    return view;
    
  }
  
  /**
   * Create InstructionTextMessage Area as a first part of the UI for the user triggered exception panel.
   * 
   * @param usertriggeredExceptionPanel panel to which the instruction text is added
   */
  private void createInstructionTextPanel( final JPanel usertriggeredExceptionPanel ) {
    usertriggeredExceptionPanel.add(
        PhaseSwingHelper.createJLabelSmall( I18nMessageUtility.getLocalizedMessage("GetWeight0610","SelectOfflineScaleExceptionLabel"), "SelectOfflineScale" ), 
        PhaseColumnLayout.Column.FIRST_COLUMN);  
  }
  
  /**
   * Creates the panel for displaying the scale identifier
   * 
   * @param usertriggeredExceptionPanel panel to which the scale identifier is added
   */
  private void createScaleIdentifierPanel( final JPanel usertriggeredExceptionPanel ) {
    
    JPanel instructionTextPanel = PhaseSwingHelper.createPanel();
    instructionTextPanel.setLayout(new BorderLayout());
    
    // The label shows "" when no scale is selected or the scale has no name.
    String scaleID = "";
    IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
    if (selectedScalesEquipment != null && StringUtils.isNotEmpty(selectedScalesEquipment.getName())) {
        scaleID = selectedScalesEquipment.getName();
    }
    
    instructionTextPanel.add(PhaseSwingHelper.createJLabelSmall(scaleID,
        "ScaleID"));
        
    usertriggeredExceptionPanel.add(instructionTextPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
    
  }
  
  /**
   * Configures the confirm button of the panel. The bound view property is triggered
   * if the button is pushed.
   * 
   * @param usertriggeredExceptionPanel reference to exception panel
   */
  private void createConfirmButtonPanel( final JPanel usertriggeredExceptionPanel ) {
    // Works only with the PhaseColumnLayout panel built by createUsertriggeredExceptionPanel().
    final ConfirmButton confirmButton = ((PhaseColumnLayout) usertriggeredExceptionPanel.getLayout()).getConfirmButton();
    confirmButton.setName("ConfirmButtonSelectOfflineScale");
    // The button fires through the host under this check key, instead of through a local listener.
    hostingView.configureViewPropertyButton( confirmButton, ProcessParameterEnum0610.ExceptionSelectOfflineScale.getCheckKey() );
    // setEnabled has not run yet at this point, so isEnabled() still returns its default true
    // here.
    confirmButton.setEnabled( isEnabled() );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {    
    // This view never takes default focus. The host moves on to the next enabled view.
    return null;
   }
  
  /**
   * Fills the exception for the selected offline scale. If the zero completion
   * check of the phase mode handler succeeds, then the exception will be filled.
   * 
   * @param delegate
   *          delegate of get weight phase which shall fill the exception
   */
  public static void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // If the zero completion check fails, nothing is filled and no message is given here.
    if ( !delegate.getPhaseModeHandler().performZeroCompletionCheck( true )) {
      return;
    }
    
    final String exceptionText = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "SelectOfflineScaleIDPrefixExceptionText",
        new Object[]{ delegate.getSelectedScalesEquipmentPlain().getName()} );

    fillParameterizedException( ProcessParameterEnum0610.ExceptionSelectOfflineScale, delegate, exceptionText );
  }
}
