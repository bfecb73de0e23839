package com.talvaria.mes.services.recipe.ifc;

import javax.swing.ImageIcon;

/**
 * Gives a hazard symbol's icon, its norm as an int, and whether the icon is void.
 */
public interface IHazardSymbol {

	/**
	 * The int norm codes are 0 to 3 and must stay distinct.
	 */
	public static final int ECB = 0;

	public static final int ECB_EXT = 1;

	public static final int NFPA = 2;

	public static final int NFPA_NO_BACKROUND = 3;
	
	/**
	 * Separator between the image names of the GHS pictograms.
	 */
	final String GHS_IMAGE_NAME_SEPARATOR = ",";

	final String GHS_IMAGE_NAME_NOT_FOUND = "_HazardGHS_notfound";

	/**
	 * Returns the icon of the hazard symbol
	 * 
	 * @return the icon of the hazard symbol represented as ImageIcon
	 */
	public ImageIcon getHazardIcon();

	public int getHazardNorm();

	boolean isHazardIconVoid();
}
