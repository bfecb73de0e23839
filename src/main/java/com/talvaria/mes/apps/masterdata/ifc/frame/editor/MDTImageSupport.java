package com.talvaria.mes.apps.masterdata.ifc.frame.editor;

import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.ImageIcon;

/**
 * Class providing support for images used in the master data table editor
 */
public class MDTImageSupport
{
	/**
	 * Prefix of the identifiers of master data images loaded via the PC context.
	 */
	public static final String MASTER_DATA_PREFIX = "mdt_";

	/**
	 * No instantiation allowed
	 */
	private MDTImageSupport()
	{
		super();
	}

	public static ImageIcon getImage(String imageNameWithoutPrefix)
	{
		return getImage(imageNameWithoutPrefix, true);  // mustExist
	}

	/**
	 * Loads an image for the MDT editor, using the {@link PCContext} class to get the registered functions
	 * implementation.
	 * @param imageNameWithoutPrefix
	 * @param mustExist Must the requested image exist.
	 * @return
	 *    The image or null if not found and if not mandatory
	 */
	public static ImageIcon getImage(String imageNameWithoutPrefix, boolean mustExist)
	{
		ImageIcon nullImage = null;
		// Use the part before the file extension as image name
		String[] imageNames = imageNameWithoutPrefix.split("\\.");
		// Keeps only the segment before the last dot: "a.b.png" becomes "b", "icon.png" becomes
		// "icon". ".png" leaves an empty name. A null name throws.
		if (imageNames.length > 1)
		{
			imageNameWithoutPrefix = imageNames[imageNames.length - 2];
		}
		else
		{
			imageNameWithoutPrefix = imageNames[0];
		}
		// Example: "add_sensitive" is requested as "mdt_add_sensitive".
		String imageName = MASTER_DATA_PREFIX + imageNameWithoutPrefix;
		return PCContext.getFunctions().getImage(imageName, mustExist);
	}
}
