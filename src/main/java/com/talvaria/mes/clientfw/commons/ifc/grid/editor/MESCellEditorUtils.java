package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/**
 * Helper methods for cell editors.
 */
public class MESCellEditorUtils {
	public static AbstractButton createOpenDialogButton() {
		String btLbl = "...";
		AbstractButton bt = new JButton(btLbl);
		// Zero margins let the "..." button fit inside a narrow grid cell.
		bt.setMargin(new Insets(0,0,0,0));
		bt.setName("openDialog");
		return bt;
	}

	/**
	 * Creates the open dialog button for the given component and lets F4 open its popup. What a
	 * click on the button does is left to the component that shows it.
	 */
	public static AbstractButton createOpenDialogButton(final OpenPopupKeyListener.IComponentWithPopup component) {
		OpenPopupKeyListener.registerOpenKeyListener(component);
		return createOpenDialogButton();
	}

}
