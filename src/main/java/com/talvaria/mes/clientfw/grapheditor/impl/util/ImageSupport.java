/*
 * Resolves image identifiers to icons through the platform function service. Each identifier is
 * first mapped to its real image name and then given a 'red_' prefix.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ImageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import javax.swing.ImageIcon;

/**
 * implementation for imagesupport methods
 */
public class ImageSupport implements IImageSupport {

  /**
   * {@inheritDoc}
   */
  public ImageIcon getImage(final String imageIdentifier) {
    // Defaults mustExist to true.
    return getImage(imageIdentifier, true);
  }

  /**
   * {@inheritDoc}
   */
  public ImageIcon getImage(final String imageIdentifier, final boolean mustExist) {
    // If the mapping returned 'save.png', the service would be asked for 'red_save.png'. mustExist
    // is passed through unchanged.
    String realImageName = ImageUtility.getRealImageName(imageIdentifier);
    String s = "red_" + realImageName; // we want red icons by default
    return PCContext.getFunctions().getImage(s, mustExist);
  }

}
