package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Nur für "Add" buttons, keine allgemeinen Buttons
 */
public class AddButton extends JButton {
	private static final long serialVersionUID = 5759593750828782904L;

	public AddButton(final String text) {
		super(text);
	}

	/**
	 * Set minimum size is same as preferredSize.
	 */
	@Override
	public Dimension getMinimumSize() {
		// Minimum, maximum and preferred size are equal, so layouts can neither stretch nor shrink
		// the button.
		return getPreferredSize();
	}

	/**
	 * Set maximum size is same as preferredSize.
	 */
	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/**
	 * The colors are read at paint time, so a change of the enabled state shows on the next
	 * repaint.
	 */
	Color getFillFrom() {
		return isEnabled() ? ExceptionReviewUIConfig.COLOR_ADD_BUTTON_ENABLED_FROM : ExceptionReviewUIConfig.COLOR_ADD_BUTTON_DISABLED_FROM;
	}

	Color getFillTo() {
		return isEnabled() ? ExceptionReviewUIConfig.COLOR_ADD_BUTTON_ENABLED_TO : ExceptionReviewUIConfig.COLOR_ADD_BUTTON_DISABLED_TO;
	}

	Color getBorderColor() {
		return isEnabled() ? ExceptionReviewUIConfig.COLOR_ADD_BUTTON_ENABLED_BORDER : ExceptionReviewUIConfig.COLOR_ADD_BUTTON_DISABLED_BORDER;
	}

	@Override
	public void updateUI() {
		// Always installs the shared AddButtonUI, whatever the current look and feel.
		setUI(AddButtonUI.createUI());
	}

	/**
	 * Returns the text color.
	 *
	 * @return the text color
	 */
	public Color getTextColor() {
		return isEnabled() ? ExceptionReviewUIConfig.COLOR_ADD_BUTTON_ENABLED_TEXT : ExceptionReviewUIConfig.COLOR_ADD_BUTTON_DISABLED_TEXT;
	}

}
