/*
 * Answers every image request with null and logs a warning naming the identifier, whatever
 * mustExist is set to.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.util;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImageSupport;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * implementation for imagesupport methods for development mode
 */
public class ImageSupportDevelopmentMode implements IImageSupport {

  private static final Log LOGGER = LogFactory.getLog(ImageSupportDevelopmentMode.class);

  /**
   * {@inheritDoc}
   */
  public ImageIcon getImage(final String imageIdentifier) {
    // Defaults mustExist to true, which has no effect here.
    return getImage(imageIdentifier, true);
  }

  /**
   * {@inheritDoc}
   */
  public ImageIcon getImage(final String imageIdentifier, final boolean mustExist) {
    // Callers get null even when mustExist is true, so any code using this class must cope with a
    // missing icon.
    LOGGER.warn("image " + imageIdentifier + " requested, returning null due to dev mode!");
    return null;
  }

}
