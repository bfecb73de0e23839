package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The EnterWeightManuallyExceptionView0610 class is used for entering manual weight
 * as part of an exception scenario.
 */
public class EnterWeightManuallyExceptionView0610
                extends AbstractSingleUsertriggeredExceptionView0610 { 
    
  /**
   * CONSTRUCTOR
   * 
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private EnterWeightManuallyExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    // Bound to ExceptionEnterWeightManually. Its check key names the view property fired on
    // confirm.
    super( view, ProcessParameterEnum0610.ExceptionEnterWeightManually );
  }
  
  /**
   * Creates the user triggered exception view for manual weight input.
   * @param exceptionView view to which the user triggered view is added
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {
    
    EnterWeightManuallyExceptionView0610 view = new EnterWeightManuallyExceptionView0610( exceptionView );
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();
    
    view.createInstructionTextPanel( usertriggeredExceptionPanel );
    view.createWeightEditField( usertriggeredExceptionPanel );   
    view.createConfirmButtonPanel( usertriggeredExceptionPanel );
    
    // Also disabled once this exception is already signed in the executor, besides the blocked and
    // manual-scale cases.
    view.setEnabled( (   !exceptionView.getModel().isBlocked()
                      && !exceptionView.getModel().isManualScale())
                      && !view.isExceptionSigned()); 
    
    return view;
    
  }
  
  /**
   * Create InstructionTextPanel as a first part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the instruction message is added
   */
  private void createInstructionTextPanel( final JPanel usertriggeredExceptionPanel ) {
    usertriggeredExceptionPanel.add(
         PhaseSwingHelper.createJLabelSmall( I18nMessageUtility.getLocalizedMessage("GetWeight0610","manualWeighExceptionText"), "EnterManually" ), 
         PhaseColumnLayout.Column.FIRST_COLUMN);  
  }
  
  /**
   * Create EditField as a second part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the edit field is added
   */
  private void createWeightEditField( final  JPanel usertriggeredExceptionPanel ) {
    // The input is built for the selected scale equipment with "" as its starting text.
    final JTextField editWeightManuallyTf = ManualScalesValueHelper0610.createManualScaleValueInput( this.getModel().getSelectedScalesEquipment() , 
            "", "manual_weigh_label", "EnterManuallyUOM");
    
    // Limits typing to numbers. The confirm value can still be "" when nothing is entered.
    ManualScalesValueHelper0610.allowNumericInputOnly( editWeightManuallyTf ); 
    
    editWeightManuallyTf.setName("phaseEditEnterManually");        
    setUserInputTextField( editWeightManuallyTf );
    // Adds the helper's container around the field, so its label and unit go into the second
    // column too.
    usertriggeredExceptionPanel.add( editWeightManuallyTf.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN );
    
  }
  
  /**
   * Configures the confirm button of the panel. The action passes the text of the
   * user input text field on as a view property change.
   * @param usertriggeredExceptionPanel panel to which the button is added
   */
  private void createConfirmButtonPanel( final JPanel usertriggeredExceptionPanel ) {
    final ConfirmButton confirmButton = ((PhaseColumnLayout) usertriggeredExceptionPanel.getLayout()).getConfirmButton();
    // This shares the name "EnterManually" with the instruction label created above.
    confirmButton.setName( "EnterManually" );
    confirmButton.addActionListener( new ActionListener() {
      
      @Override
      public void actionPerformed( final ActionEvent e ) {
        EnterWeightManuallyExceptionView0610.this.hostingView.fireViewPropertyChange( ProcessParameterEnum0610.ExceptionEnterWeightManually.getCheckKey(),
                                                            null,
                                           EnterWeightManuallyExceptionView0610.this.getUsertriggeredExceptionInputText() );
        
      }
      
    } );
    // Set before the factory calls setEnabled, so it reflects the default true at this point.
    confirmButton.setEnabled( isEnabled() );
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {    
    // Returned even when disabled. The host asks only views whose isEnabled() is true.
    return getUserInputTextField();
   }
  
  /**
   * Fills the exception for the given ingredient. The delegate must point to
   * a non-null ingredient. If the phase completion check of the phase mode handler
   * succeeds, then the exception will be filled.
   * 
   * @param delegate
   *          delegate of get weight model which shall fill the exception
   */
  public static void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // If the phase completion check fails, nothing is filled.
    if ( !delegate.getPhaseModeHandler().performPhaseCompletionCheck( true ) ) {
      return;
    }
    
    final IMeasuredValue weight = delegate.getTransientWeight();
    // With no transient weight, no exception is filled and nothing is reported.
    if ( weight != null ) {
      final String exceptionText = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "manualWeighPrefixExceptionText",
              new Object[] {MeasuredValueUtilities.toDisplayString(weight)});

      fillParameterizedException( ProcessParameterEnum0610.ExceptionEnterWeightManually, delegate, exceptionText );
    }
  }
  
}
