package com.talvaria.mes.apps.masterdata.ifc.data;

import java.awt.Color;

/**
 * Interface for holders for objects which can be styled individually by the user by changing the icon and the color
 * scheme.<br>
 * <br>
 * Usually this interface is implemented by user created objects like scripts and screens.
 */
public interface IStylableMasterDataHolder extends IMasterDataHolder {
	
	/**
	 * Returns the filename of the shown icon.
	 * 
	 * @return The filename of the icon to show, or the empty string to show no icon.
	 */
	String getIconName();
	
	/**
	 * Sets the filename of the icon to show.
	 * 
	 * @param iconName The new icon to show, or the empty string to show no icon.
	 */
	void setIconName(String iconName);
	
	/**
	 * Returns the font color. A {@link ColorScheme#INHERIT_COLORVALUE} color value standards for the default color.
	 * 
	 * @return The font color.
	 * @see #setFontColor(Color)
	 */
	Color getFontColor();
	
	/**
	 * Sets the font color. A {@link ColorScheme#INHERIT_COLORVALUE} color value standards for the default color.
	 * 
	 * @param fontColor The new font color.
	 * @see #getFontColor()
	 */
	void setFontColor(Color fontColor);
	
	/**
	 * Returns the background color.
	 * 
	 * @return The background color.
	 * @see #setBackgroundColor(Color)
	 */
	Color getBackgroundColor();
	
	/**
	 * Sets the background color.
	 * 
	 * @param backgroundColor The new background color.
	 * @see #getBackgroundColor()
	 */
	void setBackgroundColor(Color backgroundColor);
}
