/*
 * A phase button preset with the confirm label and the button name taken from PhaseSwingHelper;
 * its barcode behaviour follows the type passed in.
 */
package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.PhaseButtonHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;

public class ConfirmButton extends PhaseButton {

	private static final long serialVersionUID = -5750840602301226809L;

	/**
	 * Basic constructor.
	 * 
	 * @param theBarcodeType
	 *            used barcode default setting.
	 */
	public ConfirmButton(GraphicalButton.BarcodeType theBarcodeType) {
		super(theBarcodeType);
		setText(PhaseButtonHelper.CONFIRM);
		setName(PhaseSwingHelper.getConfirmButtonName());
	}

}
