/*
 * Holds one button's text and DialogEvent result and turns them into a PECDialogButton that closes
 * its dialog with that result. The package-private constructor falls back to the default text or
 * result when the given one is empty or null. The private constructor then rejects an empty text
 * or a null result. getButton builds a new button on each call.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

import org.apache.commons.lang3.StringUtils;

public class ButtonConfiguration<DialogType extends AbstractPECBaseDialog> {

	private final String				buttonText;
	private final DialogEvent			buttonReturn;

	private ButtonConfiguration(final String theButtonText, final DialogEvent theResult) {
		super();
		if (StringUtils.isEmpty(theButtonText)) {
			throw new IllegalArgumentException("Button text must not be null");
		}
		if (theResult == null) {
			throw new IllegalArgumentException("Button must have a result");
		}
		this.buttonText = theButtonText;
		this.buttonReturn = theResult;
	}

	/**
	 * For example, ("", OK_MSG, null, OK_OPTION) yields OK_MSG and OK_OPTION. If the default text
	 * is also empty, the private constructor throws IllegalArgumentException.
	 */
	ButtonConfiguration(final String theButtonText, final String defaultText, final DialogEvent theResult, final DialogEvent defaultResult) {
		this((StringUtils.isNotEmpty(theButtonText) ? theButtonText : defaultText), (null != theResult) ? theResult : defaultResult);
	}

	PECDialogButton getButton(final AbstractPECBaseDialog abstractPECBaseDialog) {
		if (StringUtils.isEmpty(buttonText)) {
			return null;
		} else {
			// Buttons whose result is CANCEL_OPTION get the ActiveBarcode type, and all others get
			// NoBarcode.
			final PECDialogButton button = new PECDialogButton(this.buttonReturn == DialogEvent.CANCEL_OPTION ? GraphicalButton.BarcodeType.ActiveBarcode
					: GraphicalButton.BarcodeType.NoBarcode);
			button.setText(this.buttonText);
			button.setName(abstractPECBaseDialog.getDialogPrefix() + "Button" + this.buttonReturn.toString());
			button.setOpaque(false);

			button.addActionListener(new CloseDialogAction<>(abstractPECBaseDialog, this.buttonReturn));

			return button;
		}
	}

}
