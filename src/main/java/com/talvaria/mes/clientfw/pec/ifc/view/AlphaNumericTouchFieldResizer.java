package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CControl;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A class used for resizing (growing or shrinking) the height of an input text field.
 * Strategy pattern is used for resizing the container of the {@link AlphaNumericTouchField}.
 * 
 *
 */
public abstract class AlphaNumericTouchFieldResizer implements DocumentListener {

	/**
	 * Listens to document changes only between startup() and shutdown().
	 */
	private final AlphaNumericTouchField textField;
	private final Dimension initialDimension;

	/**
	 * Constructor.
	 * 
	 * @param theTextField the text field to resize.
	 * @param theInitialDimension the initial dimension of the text field.
	 *
	 */
	public AlphaNumericTouchFieldResizer(final AlphaNumericTouchField theTextField, final Dimension theInitialDimension) {

		this.textField = theTextField;
		this.initialDimension = theInitialDimension;
	}
	
	/**
	 * Makes this object active, any changes of text into underlying text area will resize it.
	 */
	public void startup() {
		
		// Resize field to propagate document changes.
		this.getTextDocument().addDocumentListener( this);
	}
	
	/**
	 * Deactivates this resizer, text area will keep its size.
	 */
	public void shutdown() {
		
		// Stop listening to document changes.
		this.getTextDocument().removeDocumentListener( this);
	}
	
	/** Utility method to retrieve the text document out of the standard input field of the {@link AlphaNumericTouchField}*/
	private Document getTextDocument() {
		
		// InputField is a standard Java JTextArea inside a JScrollPane inside a JPanel
				// Get access to the wrapped Java textArea's document...
		return ((JTextArea) this.getTextScrollPane().getViewport().getComponent(0)).getDocument();
				
	}
	
	/** Utility to access the scroll pane inside this input field of this {@link AlphaNumericTouchField}*/
	JScrollPane getTextScrollPane() {
		
		// Assumes the input field's Swing component is a JPanel whose first child is the scroll
		// pane; any other layout throws ClassCastException.
		return (JScrollPane)((JPanel)textField.getInputField().getJComponent()).getComponent(0);
				
	}
	
	/** {@inheritDoc} */
	public void insertUpdate(final DocumentEvent theEvent) {
		
		// Inserts, removals and attribute changes all go through the same deferred check.
		this.resizeIfNeeded();
	}

	/** {@inheritDoc} */
	public void removeUpdate(final DocumentEvent theEvent) {
		
		this.resizeIfNeeded();
	}

	/** {@inheritDoc} */
	public void changedUpdate(final DocumentEvent theEvent) {
		
		this.resizeIfNeeded();
	}
	
	/**
	 * Simply change the <code>vertical (y)</code> component on the actual component location.
	 * 
	 * @param theControl the input/button control to change.
	 * @param theOffset the actual height change offset.  
	 */
	protected void moveComponentVertical(final CControl theControl, final int theOffset) {
				
		theControl.setLocation(theControl.getLocation().x, theControl.getLocation().y + theOffset);
	}
	
	/**
	 * Simply change the <code>preferred height component ONLY</code>.
	 * 
	 * @param theControl the input/button control to change.
	 * @param theHeightChange the height change to propagate.
	 */
	protected void changePreferredHeight(final CControl theControl, final int theHeightChange) {
		
		// Width is kept; only the preferred height is shifted by the given amount.
		theControl.setPreferredSize(new Dimension(theControl.getPreferredSize().width, theControl.getPreferredSize().height + theHeightChange));
	}
	
	/**
	 * Check if the panel needs resizing (smaller or grow).
	 */
	private void resizeIfNeeded() {
		
		// Deferred with invokeLater so that the measurement runs on the event dispatch thread
		// after the document notification has finished.
		SwingUtilities.invokeLater(new Runnable(){

			/** {@inheritDoc} */
			public void run() {

				// Get the preferred height...
				int newHeight = AlphaNumericTouchFieldResizer.this.getTextScrollPane().getPreferredSize().height;
				
				// Check if too small, assign original (minimum) size
				if (newHeight < initialDimension.height) {
					
					// The initial height is a floor, so the field never shrinks below its starting
					// size.
					newHeight = initialDimension.height;
				}
				
				// No case valid - no resizing required
				if (newHeight == textField.getPreferredSize().height || newHeight < initialDimension.height) {
					return;
				}
				
				// Example: initial height 40, field at 40, scroll pane wants 60 gives +20; later
				// the pane wants 30, which is clamped to 40, giving -20.
				int heightChangeToApply = newHeight - textField.getPreferredSize().height;
				
				changeHeight(heightChangeToApply);
				
			}
		});
	}
	
	/**
	 * Abstract method to perform the action changing the height for a particular resizing strategy.
	 *  
	 * @param theHeightChange the computed change to perform.
	 */
	protected abstract void changeHeight(final int theHeightChange);
}
