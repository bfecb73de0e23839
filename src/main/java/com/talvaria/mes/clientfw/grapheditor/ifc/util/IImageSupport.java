/*
 * Declares a singleton service that returns image icons by name, with an overload taking a flag
 * about correcting the name.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import javax.swing.ImageIcon;

public interface IImageSupport extends ObjectFactory.ISingleton {

	String RECIPE_DESIGNER_PREFIX = "red_";

	ImageIcon getImage(String imageName);

	ImageIcon getImage(String imageName, boolean correctImageName);

}
