package com.talvaria.mes.clientfw.pec.ifc.dialog;

/**
 * Dialog used when the user wants to exit the application.
 */
public class ExitDialog extends QuestionDialog {
  private static final long serialVersionUID = 1L;

  @Override
  protected void createContentWithHeaderMessage(String header, String... messages) {
    super.createContentWithHeaderMessage(header, messages);

    // Set the default focus to the YES-Button
    if (getYesButton() != null) {
      setDefaultFocus(getYesButton());
    }
  }

}
