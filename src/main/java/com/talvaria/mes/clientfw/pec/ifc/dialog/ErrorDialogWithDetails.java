/*
 * Error dialog with a details button and an OK button. The details text passed to showDialog is
 * kept in a field and shown in a separate error-type DetailsDialog each time the details button is
 * pressed.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provide a simple error dialog with a details button. On button pressed the provided details are shown in another dialog.
 */
public class ErrorDialogWithDetails extends PECBaseDialog {

  private static final long serialVersionUID = 1L;
  /**
   * Set by the two-argument showDialog before the dialog is shown, so the details listener reads
   * the text of the current call.
   */
  private String detailsText;

  public ErrorDialogWithDetails() {
    super(DialogType.ERROR);

    addDetailsButton();
    addDefaultButton(
        new ButtonConfiguration<ErrorDialogWithDetails>(OK_MSG, OK_MSG, DialogEvent.OK_OPTION, DialogEvent.OK_OPTION)
    );
  }

  private void addDetailsButton() {
    PECDialogButton buttonDetails = new PECDialogButton(
        I18nMessageUtility.getLocalizedMessage("ui_AboutDialog", "Details_Btn") //$NON-NLS-1$ //$NON-NLS-2$
    );
    buttonDetails.setName(getDialogPrefix() + "Button_Details"); //$NON-NLS-1$
    buttonDetails.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Builds a new details dialog on every click, using whatever text the last showDialog call
        // stored.
        new DetailsDialog(DialogType.ERROR, detailsText).showDialog();
      }
    });
    getButtonPanel().add(buttonDetails);
  }

  public int showDialog(final String errorMessage, final String theDetailsText) {
    detailsText = theDetailsText;
    return super.showDialog(errorMessage);
  }

}
