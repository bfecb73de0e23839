package com.talvaria.mes.clientfw.commons.ifc.view.popup;

import com.jidesoft.dialog.StandardDialog;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Policy for defining in which order components must get focus.<p/>
 * Defines also which component must be the default button, once a component gets focus.
 * 
 */
public final class DialogFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

	private static final long serialVersionUID = 1L;

	private final FocusTraversalHelper focusHelper;

	public DialogFocusTraversalPolicy(StandardDialog aParent, JButton aSaveButton, JButton aCancelButton) {
		this.focusHelper = new FocusTraversalHelper((JDialog) aParent, aSaveButton, aCancelButton);
	}

	@Override
	protected boolean accept(Component aComponent) {
		// A component gets focus only if both the layout policy and the helper accept it. The
		// helper call also switches the dialog's default button.
		return super.accept(aComponent) && focusHelper.accept(aComponent);
	}
}
