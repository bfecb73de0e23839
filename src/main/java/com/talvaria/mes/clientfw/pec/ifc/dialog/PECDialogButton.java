package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

import javax.swing.BorderFactory;

public class PECDialogButton extends GraphicalButton {

  private static final long serialVersionUID = 1L;

  public PECDialogButton(GraphicalButton.BarcodeType theBarcodeType) {
    // Image keys for the normal, focus, pressed and disabled states.
    super(new Builder("PhaseButton_Normal", "PhaseButton_Focus", "PhaseButton_Pressed", "PhaseButton_Disabled")
      .barcodeType(theBarcodeType));
    setPreferredSize(UIConstants.DEFAULT_BUTTON_SIZE);
    // Fixed 166 x 56 size; the empty border leaves only the state images drawn.
    setBorder(BorderFactory.createEmptyBorder());
  }

  /**
   * Creates a button without barcode showing the given text.
   *
   * @param text the Text of the Button
   */
  public PECDialogButton(final String text) {
    this(GraphicalButton.BarcodeType.NoBarcode);
    setText(text);
  }

}
