package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.LabeledTextField;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field with a reset button that is clearing the fields text upon clicking.
 * 
 * @see QuickFilterField
 * @see LabeledTextField
 */
public class ResettableTextField extends LabeledTextField implements IDestructible {
	private static final long serialVersionUID = 1L;

	private static final Icon RESET_ICON = QuickFilterField.getDefaultResetIcon();

	private transient DocumentListener updateResetIconDocumentListener = null;

	public ResettableTextField() {
		super();

		setShowHintTextWhenFocused(true);

		// One listener instance is kept in a field so that destruct can remove exactly this
		// listener.
		this.updateResetIconDocumentListener = new DocumentListener() {
			@Override
			public void insertUpdate(final DocumentEvent e) {
				updateResetIcon();
			}

			@Override
			public void removeUpdate(final DocumentEvent e) {
				updateResetIcon();
			}

			@Override
			public void changedUpdate(final DocumentEvent e) {
				updateResetIcon();
			}
		};

		// note that removing the listener is done within @destruct method
		getTextField().getDocument().addDocumentListener(this.updateResetIconDocumentListener);
	}

	/**
	 * This constructor and the next one register no document listener, so here the reset icon is
	 * not updated as the text changes.
	 */
	public ResettableTextField(Icon icon) {
		super(icon);
	}

	public ResettableTextField(Icon icon, String maskText) {
		super(icon, maskText);
	}

	/**
	 * Returns the icon used for the Reset button. Default is
	 * {@link QuickFilterField#getDefaultResetIcon()}.
	 */
	private Icon getResetIcon() {
		return RESET_ICON;
	}

	/**
	 * Updates the icon for the Reset button. If the text of text field is not empty, {@link #getResetIcon()} will be
	 * used. Otherwise, no icon is shown.
	 */
	private void updateResetIcon() {
		// The button may not exist yet while the parent constructor is still running.
		if (this._button != null) {
			// An empty text hides the reset icon. The rollover icon is cleared so hovering over
			// the button cannot show it again.
			this._button.setIcon((getText().length() == 0) ? null : getResetIcon());
			this._button.setRolloverIcon(null);
		}
	}

	public synchronized void addActionListener(ActionListener l) {
		getTextField().addActionListener(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		getTextField().removeActionListener(l);
	}

	protected AbstractButton createButton() {
		JButton button = new JButton() {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize() {
				// The size follows the icon even while no icon is shown, so the layout does not
				// shift when text is typed or cleared.
				return new Dimension(getResetIcon().getIconWidth(), getResetIcon().getIconHeight());
			}

			@Override
			public void updateUI() {
				// Transparency and border settings are reapplied after every look-and-feel change,
				// which would otherwise restore the defaults.
				super.updateUI();
				setOpaque(false);
				setContentAreaFilled(false);
				setBorderPainted(false);
				setBorder(BorderFactory.createEmptyBorder());
			}
		};

		button.addActionListener(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				getTextField().setText("");
			}
		});
		// Clicking reset leaves the keyboard focus in the text field.
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);
		return button;
	}

	@Override
	public void destruct() {
		getTextField().getDocument().removeDocumentListener(this.updateResetIconDocumentListener);

		this.updateResetIconDocumentListener = null;
	}

	/**
	 * True once destruct has cleared the listener.
	 */
	public boolean wasDestructed() {
		return (this.updateResetIconDocumentListener == null);
	}
}
