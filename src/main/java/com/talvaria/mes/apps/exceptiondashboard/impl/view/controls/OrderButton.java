/*
 * Base for order buttons that show two or three text lines supplied by subclass getters, with a
 * null line shown as an empty string. setProcessOrderItem stores the item through the overridable
 * setOrderData, then refreshes the button with doUpdateUI. The upper-right icon is chosen from the
 * item's state string.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang3.StringUtils;

/**
 * Superclass for both batch order and production order buttons.
 */
abstract class OrderButton extends RtRecipeElementButton {

	private static final long serialVersionUID = 1L;

	protected IProcessOrderItemModel processOrderItem;

	private static final int THREE = 3;

	OrderButton() {
		// Without an argument, the button shows two text lines.
		this(NumberOfLines.TWO);
	}

	/**
	 * @param theNumberOfLines
	 */
	OrderButton(NumberOfLines theNumberOfLines) {
		super(theNumberOfLines, false, false);
		setFont(ExceptionReviewUIConfig.FONT_BATCH_ORDER);
	}

	/**
	 * @return the associated process order item model
	 */
	IProcessOrderItemModel getProcessOrderItem() {
		return processOrderItem;
	}

	/**
	 * @param poi
	 */
	void setProcessOrderItem(IProcessOrderItemModel poi) {
		// setOrderData runs first so that doUpdateUI already sees the new item, including any
		// extra data an overriding subclass keeps.
		this.setOrderData(poi);
		this.doUpdateUI();
	}

	protected void setOrderData(IProcessOrderItemModel poi) {
		this.processOrderItem = poi;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.RtRecipeElementButton#getButtonTextLines()
	 */
	@Override
	protected List<String> getButtonTextLines() {
		List<String> result = new ArrayList<String>();

		result.add(StringUtils.defaultString(getFirstLineButtonText()));
		result.add(StringUtils.defaultString(getSecondLineButtonText()));
		// A third entry is added only when the line count equals 3. With three lines and the
		// default getThirdLineButtonText returning null, the list becomes first, second and "".
		if (this.getNumberOfLines() == THREE) {
			result.add(StringUtils.defaultString(getThirdLineButtonText()));
		}

		return result;
	}

	abstract String getFirstLineButtonText();

	abstract String getSecondLineButtonText();

	String getThirdLineButtonText() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.talvaria.mes.apps.exceptiondashboard.impl.view.controls.RtRecipeElementButton#getBorderColor()
	 */
	@Override
	Color getBorderColor() {
		return ExceptionReviewUIConfig.COLOR_BATCH_ORDER_BORDER;
	}

	@Override
	public Icon getRectangularButtonRightUpperIcon() {
		ImageIcon poReviewedImage = null;
		// A process order item must be set before this is called. Only the exact states
		// "ProductionReviewed" and "Reviewed" get an icon; any other state returns null, so no
		// icon is shown.
		if (this.processOrderItem.getState()
				.equals("ProductionReviewed")) {
			poReviewedImage = PCContext.getFunctions().getImage(
					"prc_productionReviewedBlack_xs");
		} else if (this.processOrderItem.getState()
				.equals("Reviewed")) {
			poReviewedImage = PCContext.getFunctions().getImage(
					"prc_reviewed_xs");
		}
		return poReviewedImage;
	}
}
