/*
 * Adds the "skip weighing" exception to the Get Weight exception view. The factory builds a panel
 * with an instruction label and a confirm button, and enables it while the model is not blocked
 * and the exception is not yet signed. There is no input field. The button is bound by the hosting
 * view to the exception's check key, and the static fill method records the exception with a fixed
 * localized text.
 */
package com.talvaria.mes.phase.product.getweight.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.getweight.IDelegateGetWeight0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * View class representing UI panel and Logic for Usertriggered Exception feature
 * "Skip weighing": the phase is completed without a weight.
 *
 * This class and its functionality should be prohibited for all other kind of subclassing,
 * be aware that other derivations may lead to erroneous processing.
 */
public class SkipWeighingExceptionView0610 extends AbstractSingleUsertriggeredExceptionView0610 {

  /**
   * CONSTRUCTOR
   *
   * @param view Hosting view to attach the additional configurate exception view.
   */
  private SkipWeighingExceptionView0610( final AbstractGetWeightExceptionView0610 view ) {
    super( view, ProcessParameterEnum0610.ExceptionSkipWeighing );
  }

  /**
   * Creates the user triggered exception view for skipping the weighing.
   *
   * @param exceptionView hosting view to which this user triggered view is added
   * @return the created user triggered exception view
   */
  public static AbstractSingleUsertriggeredExceptionView0610 createUserTriggeredExceptionView( final AbstractGetWeightExceptionView0610 exceptionView ) {

    SkipWeighingExceptionView0610 view = new SkipWeighingExceptionView0610( exceptionView );
    // The panel must exist before the label and the button are added to it.
    JPanel usertriggeredExceptionPanel = view.createUsertriggeredExceptionPanel();

    view.createInstructionTextPanel( usertriggeredExceptionPanel );
    view.createConfirmButtonPanel( usertriggeredExceptionPanel );

    // Unlike the scale and tare exceptions, this one needs no scale state; being unblocked and
    // unsigned is enough.
    view.setEnabled( !exceptionView.getModel().isBlocked() && !view.isExceptionSigned() );

    return view;
  }

  /**
   * Create InstructionTextPanel as the first part of the UI for the user triggered exception panel.
   *
   * @param usertriggeredExceptionPanel panel to which the instruction message is added
   */
  private void createInstructionTextPanel( final JPanel usertriggeredExceptionPanel ) {
    // "SkipWeighing" is the component name given to the label, which identifies it within the
    // panel.
    usertriggeredExceptionPanel.add(
         PhaseSwingHelper.createJLabelSmall( I18nMessageUtility.getLocalizedMessage("GetWeight0610","SkipWeighingExceptionLabel"), "SkipWeighing" ),
         PhaseColumnLayout.Column.FIRST_COLUMN);
  }

  /**
   * Configures the confirm button of the panel. The bound view property is triggered
   * if the button is pushed.
   *
   * @param usertriggeredExceptionPanel reference to exception panel
   */
  private void createConfirmButtonPanel( final JPanel usertriggeredExceptionPanel ) {
    final ConfirmButton confirmButton = ((PhaseColumnLayout) usertriggeredExceptionPanel.getLayout()).getConfirmButton();
    confirmButton.setName("ConfirmButtonSkipWeighing");
    // Binding is left to the hosting view, because no input text has to travel with the event,
    // unlike the override tare button's own listener.
    hostingView.configureViewPropertyButton( confirmButton, ProcessParameterEnum0610.ExceptionSkipWeighing.getCheckKey() );
    confirmButton.setEnabled( isEnabled() );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  JComponent getDefaultFocusComponentView() {
    // Nothing to enter, so this view never takes default focus.
    return null;
  }

  /**
   * Fills the exception for skipping the weighing.
   *
   * @param delegate
   *          delegate of get weight phase which shall fill the exception
   */
  public static void fillUsertriggeredException( final IDelegateGetWeight0610 delegate ) {
    // The text has no placeholders, so every skip is recorded with the same wording.
    final String exceptionText = I18nMessageUtility.getLocalizedMessage("GetWeight0610", "SkipWeighingPrefixExceptionText");

    fillParameterizedException( ProcessParameterEnum0610.ExceptionSkipWeighing, delegate, exceptionText );
  }
}
