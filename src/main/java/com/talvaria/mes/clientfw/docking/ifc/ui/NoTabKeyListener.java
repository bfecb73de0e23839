package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.datasweep.compatibility.ui.CControl;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Listens for the Tab key and transfers focus.
 */
public class NoTabKeyListener implements KeyListener {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(final KeyEvent keyEvent) {
		// nothing to do
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(final KeyEvent keyEvent) {
		// nothing to do
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyPressed(final KeyEvent keyEvent) {
		// Only the press of Tab is handled. Typed and released events pass through unchanged, and
		// all other keys are left alone.
		if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
			// consume the event so that the component does not process the Tab key itself
			keyEvent.consume();
			// This assumes the listener was registered on a Component. Any other event source
			// makes this cast throw ClassCastException.
			final Component component = (Component) keyEvent.getSource();
			// Do not forward (shift) TAB KeyEvent to textArea, transfer focus only
			if (keyEvent.isShiftDown()) {
				// Shift+Tab moves focus to the previous component in the focus cycle.
				component.transferFocusBackward();
			}
			else {
				component.transferFocus();
			}
		}
	}

	/**
	 * Adds a NoTabKeyListener to the <code>textField</code>
	 * 
	 * @param textField The textField to add the listener to
	 */
	public static void addNoTabKeyListener(final Component textField) {
		// The listener is not returned, so the caller has no reference to remove it again.
		textField.addKeyListener(new NoTabKeyListener());
	}

	/**
	 * Adds a NoTabKeyListener to the <code>textField</code>
	 * 
	 * @param textField The textField to add the listener to
	 * @return The newly added KeyListener
	 */
	public static KeyListener addNoTabKeyListener(final CControl textField) {
		// The listener is returned so the caller can remove it later.
		final NoTabKeyListener noTabKeyListener = new NoTabKeyListener();
		textField.addKeyListener(noTabKeyListener);
		return noTabKeyListener;
	}
}
