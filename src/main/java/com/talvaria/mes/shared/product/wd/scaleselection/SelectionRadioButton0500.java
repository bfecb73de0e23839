package com.talvaria.mes.shared.product.wd.scaleselection;

import java.awt.Dimension;

import javax.swing.JRadioButton;

import org.apache.commons.lang3.StringUtils;

public class SelectionRadioButton0500 extends JRadioButton
{
	private static final long serialVersionUID = 1L;
	
	private static final int INNER_BUTTON_HEIGHT = 93;
	private static final int INNER_BUTTON_WIDTH = 174;
	public static final int BORDER_NORMAL = 1;

	public enum BorderType
	{
		LEFT_BORDER, INNER, RIGHT_BORDER
	};
	
	/**
	 * Preferred size 175 x 95: 174 + 1 for width and 93 + 2 * 1 for height.
	 */
	private static final Dimension BUTTON_SIZE = new Dimension(INNER_BUTTON_WIDTH + BORDER_NORMAL,
			INNER_BUTTON_HEIGHT + BORDER_NORMAL * 2);
	
	private BorderType borderType;
	
	/**
	 * Creates a button which can be used as a place holder.
	 * 
	 * @param borderType
	 */
	public SelectionRadioButton0500(BorderType borderType)
	{
		// Empty texts make the UI skip the fill while the button is not selectable, so only the
		// outline is drawn.
		this(borderType, StringUtils.EMPTY, StringUtils.EMPTY, false);
		setSelectable(false);
	}

	/**
	 * 
	 * Creates a button with an upper text and sets the state of the button e.g. if it has to be a part of a button
	 * group.
	 * 
	 * @param textUpper
	 */
	public SelectionRadioButton0500(BorderType borderType, String textUpper)
	{
		this(borderType, textUpper, StringUtils.EMPTY, false);
	}

	/**
	 * 
	 * Creates a button with an upper and an lower text and sets the state of the button e.g. if it has to be a part of
	 * a button group.
	 * 
	 * @param textUpper
	 * @param textLower
	 */
	public SelectionRadioButton0500(BorderType borderType, String textUpper, String textLower)
	{
		this(borderType, textUpper, textLower, false);
	}

	/**
	 * 
	 * Creates a button with an upper and an lower text and sets the state of the button e.g. if it has to be a part of
	 * a button group.
	 * 
	 * @param textUpper
	 * @param textLower
	 * @param selected
	 */
	public SelectionRadioButton0500(BorderType borderType, String textUpper, String textLower, boolean selected)
	{
		// borderType must not be null: the UI switches on it while painting and would throw
		// NullPointerException.
		super(textUpper, selected);
		this.borderType = borderType;
		setContentAreaFilled(false);
		setPreferredSize(BUTTON_SIZE);
		// The UI must be installed before setSelectable, which casts getUI. If a different UI is
		// installed later, these casts throw ClassCastException.
		setUI(new SelectionRadioButtonUI0500(this.borderType, textUpper, textLower));
		// Every button starts disabled and not selectable until the caller calls
		// setSelectable(true).
		setSelectable(false);
	}

	/**
	 * Underlines the text and selects the button.
	 */
	public final void setDefaultSelected()
	{
		((SelectionRadioButtonUI0500) getUI()).setDefaultSelected();
		setSelected(true);
	}

	/**
	 * Keeps the UI's selectable flag and the Swing enabled state in step. Change both here, not
	 * setEnabled alone.
	 */
	public final void setSelectable(boolean b)
	{
		((SelectionRadioButtonUI0500) getUI()).setSelectable(b);
		setEnabled(b);
	}

	/**
	 * Marks the button as not ready by drawing a red cross over it.
	 * 
	 * @param notReady
	 * 
	 */
	public final void markNotReady(boolean notReady)
	{
		((SelectionRadioButtonUI0500) getUI()).markNotReady(notReady);
	}
	
	/**
	 * Sets whether to display the decorator symbol for loaded scales or not.
	 * 
	 * @param hasLoadedScales Whether to show the decorator or not. 
	 */
	public final void setLoadedScales(boolean hasLoadedScales)
	{
		((SelectionRadioButtonUI0500) getUI()).setLoadedScales(hasLoadedScales);
	}
	
	/**
	 * Sets whether to display the decorator symbol for manual scales or not.
	 * 
	 * @param hasManualScales Whether to show the decorator or not. 
	 */
	public final void setManualScales(boolean hasManualScales)
	{
		((SelectionRadioButtonUI0500) getUI()).setManualScales(hasManualScales);
	}
}
