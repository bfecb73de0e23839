package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.datasweep.compatibility.client.ProcessOrderItem;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Baseclass representing an UI element for displaying the Batch order name.
 */
public class FieldButton extends DefaultDashboardControlButton {

	private static final long serialVersionUID = 1L;

	/**
	 * 142 x 49, one grid cell.
	 */
	protected static final Dimension DEFAULT_BUTTON_SIZE = ExceptionReviewUIConfig.GRID_BUTTON_SIZE;
	

	private ProcessOrderItem processOrderItem;

	/**
	 * Constructs a field button with the default size.
	 */
	public FieldButton() {
		// Delegates so both constructors set the batch order font.
		this(DEFAULT_BUTTON_SIZE);
	}

	/**
	 * Constructs a field button with the specified size.
	 */
	public FieldButton(final Dimension size) {
		super(size);
		// Set after the superclass constructor has run, so this font replaces any font set there.
		setFont(ExceptionReviewUIConfig.FONT_BATCH_ORDER);
	}

	@Override
	public void updateUI() {
		// Swing calls this on look-and-feel changes. It always reinstalls the shared FieldButtonUI
		// so the custom painting is kept.
		setUI(FieldButtonUI.createUI(this));
	}
	
	public ProcessOrderItem getProcessOrderItem() {
		return processOrderItem;
	}

	public void setProcessOrderItem(ProcessOrderItem poi) {
		this.processOrderItem = poi;
	}
	
	/**
	 * Highlighted buttons use the pressed gradient (a6a4a6 to white); others use f9f9fe to e5e5ea.
	 */
	public Color getFillFrom() {
		return isHighlight() ? ExceptionReviewUIConfig.COLOR_BATCH_ORDER_HIGHLIGHT_FILL_FROM : ExceptionReviewUIConfig.COLOR_BATCH_ORDER_FILL_FROM;
	}

	public Color getFillTo() {
		return isHighlight() ? ExceptionReviewUIConfig.COLOR_BATCH_ORDER_HIGHLIGHT_FILL_TO : ExceptionReviewUIConfig.COLOR_BATCH_ORDER_FILL_TO;
	}
}
