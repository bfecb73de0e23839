package com.talvaria.mes.commons.base.ifc;

/**
 * Decides whether a panel paints the platform specific icon.
 */
public interface IPanelPaintIconDecider
{
	/**
	 * @return true, if the platform specific icon should be painted
	 */
	boolean isPaintIcon();
}
