/*
 * Holds one editor-resources object for the recipe designer and exposes static helpers that pass
 * image, scaled-image and configuration lookups to it. createInstance picks the implementation for
 * a perspective through RDPerspectiveTraits and should run before any getter. Otherwise
 * getInstance logs a warning and falls back to the recipe perspective. The stored object is typed
 * as the base resources class, so it need not be an SFCEditorResources.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.action;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.AbstractSFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspective;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveTraits;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorResources;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SFCEditorResources  extends AbstractSFCEditorResources
  implements ObjectFactory.ISingleton
{
  private static final Log LOGGER = LogFactory.getLog(SFCEditorResources.class);
  
  /**
   * Shared by all static helpers and assigned by createInstance only while still null.
   */
  private static MESAbstractEditorResources instance = null;
  
  /**
   * Synchronized so two first calls cannot both create an instance. A later call logs an error and
   * keeps the existing instance, so its perspective is ignored.
   */
  public static synchronized void createInstance(final RDPerspective forPerspective)
    {
    if (instance == null)
    {
      instance = RDPerspectiveTraits.createEditorResources (forPerspective);
    }
    else
    {
      LOGGER.error("Tried to create second singleton instance of " + SFCEditorResources.class.getSimpleName());
    }

    }  
  
  public static MESAbstractEditorResources getInstance()
  {
  // This check runs without the lock. If another thread creates the instance meanwhile, the
  // fallback createInstance only logs the second-instance error and keeps the first instance.
  if (instance == null)
  {
      LOGGER.warn("Creating fall-back " + SFCEditorResources.class.getSimpleName() + " instance, please create instance before");
      createInstance (RDPerspective.RECIPE_PERSPECTIVE);
  }
  return instance;
  }

  @Override
  public String getEditorPrefix()
    {
    // Always uses the recipe perspective's prefix, whichever perspective the singleton was created
    // for.
    return RDPerspective.RECIPE_PERSPECTIVE.getImagePrefix();
    }  

  public static ImageIcon getImage(final String imageName)
  {
  return getInstance().getImageIcon(imageName);
  }
  
  public static ImageIcon getImage(final String imageName, final boolean mustExist)
  {
  return getInstance().getImageIcon(imageName, mustExist);
  }

  public static ImageIcon getScaleImage(final String imageName, final int width, final int height)
  {
    return getInstance().getScaledImageIcon(imageName, width, height);
  }

  public static ImageIcon getScaledImage(final String imageName, final int width, final int height, final boolean mustExist)
  {
    return getInstance().getScaledImageIcon(imageName, width, height, mustExist);
  }
  
  public static ImageIcon getScaledImage(ImageIcon iconImage, final int width, final int height)
  { 
    // Calls the inherited static scaler directly and never touches the singleton, so this helper
    // cannot trigger the fallback creation.
    return getScaledImageIcon(iconImage, width, height);
  }

  public static boolean getBooleanConfigSetting(String setting, boolean defaultValue, String description)
  {
    return getInstance().getBooleanConfigurationSetting(setting, defaultValue, description);
  }
    
  public static boolean readConfigFromFile(final String xmlConfigName)
  {
    return getInstance().isReadConfigurationFromFile(xmlConfigName);                                           
  }
  
  public static String getCustomerConfigName(final String xmlConfigName)
  {
    return getInstance().getCustomerConfigurationName(xmlConfigName);                                              
  }
  
}
