/*
 * Adds the "override default tare" exception to the Get Weight exception view. The factory builds
 * the panel in three steps: an instruction label in the first column, a numeric tare field in the
 * second column, and the confirm button. It then enables the view only when the model allows the
 * default tare to be edited. Pressing the button fires a view property change that carries the
 * entered text under the exception's check key. The static fill method then works only from the
 * delegate. It parses the delegate's input text as a tare for the selected scale and records the
 * exception with the tare as display text, or records nothing when the text is invalid.
 */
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
 * View class representing UI panel and Logic for Usertriggered Exception feature
 * "Override default tare": the operator enters a tare that replaces the default tare.
 *
 * This class and its functionality should be prohibited for all other kind of subclassing,
 * be aware that other derivations may lead to erroneous processing.
 */
public class OverrideDefaultTareExceptionView0610 extends AbstractSingleUsertriggeredExceptionView0610 {

  /**
   * CONSTRUCTOR
   *
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private OverrideDefaultTareExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    super( view, ProcessParameterEnum0610.ExceptionOverrideDefaultTare );
  }

  /**
   * Creates the user triggered exception view for overriding the default tare.
   *
   * @param exceptionView hosting view to which this user triggered view is added
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {

    OverrideDefaultTareExceptionView0610 view = new OverrideDefaultTareExceptionView0610( exceptionView );
    // The panel has to exist first, because the three create methods below all add to it and the
    // button comes from its layout.
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();

    view.createInstructionTextPanel( usertriggeredExceptionPanel );
    // The field must be registered before the button is pressed, because the button's action reads
    // the input text through the registered field.
    view.createTareEditField( usertriggeredExceptionPanel );
    view.createConfirmButtonPanel( usertriggeredExceptionPanel );

    // Only a default tare that may be edited can be overridden, and only once.
    view.setEnabled( !exceptionView.getModel().isBlocked()
                  && view.getModel().isDefaultTareEditable()
                  && !view.isExceptionSigned() );

    return view;
  }

  /**
   * Create InstructionTextPanel as a first part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the instruction message is added
   */
  private void createInstructionTextPanel( final JPanel usertriggeredExceptionPanel ) {
    usertriggeredExceptionPanel.add(
         PhaseSwingHelper.createJLabelSmall( I18nMessageUtility.getLocalizedMessage("GetWeight0610","OverrideDefaultTareExceptionText"), AbstractSingleUsertriggeredExceptionView0610.NAME_POSTFIX_INSTRUCTION_TEXT1 ),
         PhaseColumnLayout.Column.FIRST_COLUMN);
  }

  /**
   * Create EditField as a second part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the edit field is added
   */
  private void createTareEditField( final JPanel usertriggeredExceptionPanel ) {
    // The helper builds the input for the selected scale, passing the label and unit message keys,
    // and wraps the field in a container; that container is added below.
    final JTextField editTareTf = ManualScalesValueHelper0610.createManualScaleValueInput( this.getModel().getSelectedScalesEquipment(),
            "", "override_tare_label", "OverrideDefaultTareUOM");
    // Restricts typing to numeric input, so the text passed on is normally a number; fill still
    // checks it when parsing.
    ManualScalesValueHelper0610.allowNumericInputOnly( editTareTf );
    editTareTf.setName("phaseEditOverrideDefaultTare");
    setUserInputTextField( editTareTf );
    // The container rather than the bare field is added, so that the helper's label and unit stay
    // with the field.
    usertriggeredExceptionPanel.add( editTareTf.getParent(), PhaseColumnLayout.Column.SECOND_COLUMN );
  }

  /**
   * Configures the confirm button of the panel. The action passes the text of the
   * user input text field on as a view property change.
   * @param usertriggeredExceptionPanel panel to which the button is added
   */
  private void createConfirmButtonPanel( final JPanel usertriggeredExceptionPanel ) {
    // The confirm button belongs to the panel's column layout, so the cast assumes the panel was
    // built with a PhaseColumnLayout.
    final ConfirmButton confirmButton = ((PhaseColumnLayout) usertriggeredExceptionPanel.getLayout()).getConfirmButton();
    confirmButton.setName( "OverrideDefaultTare" );
    confirmButton.addActionListener( new ActionListener() {

      @Override
      public void actionPerformed( final ActionEvent e ) {
        // Old value null and the current text as new value; the text is read when the button is
        // clicked, not when the view is built.
        OverrideDefaultTareExceptionView0610.this.hostingView.fireViewPropertyChange( ProcessParameterEnum0610.ExceptionOverrideDefaultTare.getCheckKey(),
                                                            null,
                                           OverrideDefaultTareExceptionView0610.this.getUsertriggeredExceptionInputText() );
      }

    } );
    // Takes the enabled state the view has at the moment this method runs.
    confirmButton.setEnabled( isEnabled() );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {
    return getUserInputTextField();
  }

  /**
   * Fills the exception for the entered tare. If the entered text is no valid tare for the
   * selected scale, an error is shown and nothing is filled.
   *
   * @param delegate
   *          delegate of get weight phase which shall fill the exception
   */
  public static void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // Reads the input text from the delegate, not from this view; that is why the method can be
    // static.
    final IMeasuredValue tare = ManualScalesValueHelper0610.parseTareValue( "GetWeight0610",
        delegate.getUserTriggeredExceptionInputText(), delegate.getSelectedScalesEquipmentPlain() );
    // For invalid text the parser has already reported the error, and returning here means no
    // exception is recorded.
    if ( tare == null ) {
      return;
    }

    // The parsed tare is rendered through MeasuredValueUtilities, so the text shows the value as
    // normalised by the parser rather than as typed.
    final String exceptionText = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "OverrideDefaultTarePrefixExceptionText",
            new Object[] { MeasuredValueUtilities.toDisplayString( tare ) });

    // Records the exception under the same parameter key that the confirm action used.
    fillParameterizedException( ProcessParameterEnum0610.ExceptionOverrideDefaultTare, delegate, exceptionText );
  }
}
