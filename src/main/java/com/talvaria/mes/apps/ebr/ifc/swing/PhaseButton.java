package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

import javax.swing.BorderFactory;

/**
 * A button within a phase.
 */
public class PhaseButton extends GraphicalButton {

	private static final long serialVersionUID = -7057136885089332329L;

	/**
	 * Basic constructor using the phase button graphics.
	 * 
	 * @param theBarcodeType
	 *            used barcode default setting.
	 */
	public PhaseButton(BarcodeType theBarcodeType) {
		// The builder gets the graphics names for the normal, focus, pressed and disabled states.
		super(new Builder("PhaseButton_Normal", "PhaseButton_Focus", "PhaseButton_Pressed", "PhaseButton_Disabled")
				.barcodeType(theBarcodeType));
		setPreferredSize(UIConstants.DEFAULT_BUTTON_SIZE);
		// The empty border leaves no default border drawn around the button graphics.
		setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Constructor using {@link BarcodeType#NoBarcode}. Graphical settings derived from
	 * {@link #PhaseButton(BarcodeType)}.
	 * 
	 * @param text
	 *            label text of the button
	 */
	public PhaseButton(String text) {
		// Delegates with NoBarcode, then sets the label on top of the graphical defaults.
		this(BarcodeType.NoBarcode);
		setText(text);
	}

}
