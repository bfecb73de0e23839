package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.InputManualTareModel0610;
import com.talvaria.mes.phase.product.getweight.InputPanelManualTareGross0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The EnterOfflineTareExceptionView0610 class is used for entering manual tare as part of an exception scenario.
 */
public class EnterOfflineTareExceptionView0610
                extends AbstractSingleUsertriggeredExceptionView0610 { 
    
  /**
   * CONSTRUCTOR
   * 
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private EnterOfflineTareExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    // Bound to ExceptionEnterOfflineTare. Its check key names the view property fired by the
    // confirm button.
    super( view, ProcessParameterEnum0610.ExceptionEnterOfflineTare ); 
  }
  
  /**
   * Creates the user triggered exception view for manual tare input.
   * @param exceptionView hosting view in which this view is utilized
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {
    
    EnterOfflineTareExceptionView0610 view = new EnterOfflineTareExceptionView0610( exceptionView );
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();
    
    view.createInstructionTextPanel( usertriggeredExceptionPanel );
    view.createTareInputField( usertriggeredExceptionPanel );
    view.createConfirmButtonPanel( usertriggeredExceptionPanel );
    
    // Unlike the other views, zero status and signed state do not disable this one.
    view.setEnabled( !exceptionView.getModel().isBlocked()
                  && !exceptionView.getModel().isManualScale() );
    
    return view;
    
  }
  
  /**
   * Create InstructionTextMessageArea as a first part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the instruction text is added
   */
  private void createInstructionTextPanel( final JPanel usertriggeredExceptionPanel ) {
    usertriggeredExceptionPanel.add(
         PhaseSwingHelper.createJLabelSmall( I18nMessageUtility.getLocalizedMessage("GetWeight0610","ManualTareExceptionText"), AbstractSingleUsertriggeredExceptionView0610.NAME_POSTFIX_INSTRUCTION_TEXT1 ), 
         PhaseColumnLayout.Column.FIRST_COLUMN);  
  }
  
  /**
   * Create InputPanelManualTare as a second part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the input for manual tare is added
   */
  private void createTareInputField( final JPanel usertriggeredExceptionPanel ) {
    // The input model wraps this view's phase model. The text field sits inside the panel built by
    // the helper.
    final JTextField tareInputField = InputPanelManualTareGross0610.createInputPanelManualTare( new InputManualTareModel0610( getModel() ), "GetWeight0610" ).getTareInputField();
    // Registering the field makes its text the confirm value and lets it take default focus.
    setUserInputTextField( tareInputField );
    // The field's parent panel is added, not the field alone, so the whole helper panel goes into
    // the second column.
    usertriggeredExceptionPanel.add( tareInputField.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN );
    
  }
  
  /**
   * Adds the action to the confirm button of the panel. When the button is pushed,
   * the entered tare text is passed on as a view property change.
   * @param usertriggeredExceptionPanel reference to exception panel to which the input button is added
   */
  private void createConfirmButtonPanel( final JPanel usertriggeredExceptionPanel ) {
    final ConfirmButton confirmButton = ((PhaseColumnLayout) usertriggeredExceptionPanel.getLayout()).getConfirmButton();
    // Only adds the listener. The button's enabled state is not set here.
    confirmButton.addActionListener( new ActionListener() {
      
      @Override
      public void actionPerformed( final ActionEvent e ) {
        // The old value is null and the new value is the entered text, or "" when the field is
        // empty.
        EnterOfflineTareExceptionView0610.this.hostingView.fireViewPropertyChange( ProcessParameterEnum0610.ExceptionEnterOfflineTare.getCheckKey(),
                                                            null,
                                           EnterOfflineTareExceptionView0610.this.getUsertriggeredExceptionInputText() );
        
      }
      
    } );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {    
    final JTextField userInputTextField = getUserInputTextField();
    // Offered for focus only while the field exists and is enabled. Otherwise null lets the host
    // try the next view.
    return userInputTextField != null && userInputTextField.isEnabled() ? userInputTextField : null;
  }
  
  /**
   * Fills the exception for the given ingredient. The delegate must point to
   * a non-null ingredient. If the tare phase mode handler enables this exceptional
   * tare input, then the exception will be filled.
   * 
   * @param delegate
   *          delegate of get weight phase which shall fill the exception
   */
  public static void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // If the tare completion check fails, nothing is filled.
    if ( !delegate.getPhaseModeHandler().performTareCompletionCheck( true )) {
      return;
    }
    
    final IMeasuredValue tare = delegate.getTransientTare();
    // With no transient tare, no exception is filled and nothing is reported.
    if ( tare != null ) {
      final String exceptionText = I18nMessageUtility.getLocalizedMessage( "GetWeight0610",
                                                                           "ManualTareIDPrefixExceptionText",
                                                                           new Object[]{ MeasuredValueUtilities.toDisplayString( tare )} );

      fillParameterizedException( ProcessParameterEnum0610.ExceptionEnterOfflineTare, delegate, exceptionText );
    }
  }
  
}
