/*
 * Loads a named hazard symbol image through PCContext functions and can turn it into black and
 * white or gray scale before returning it. The constructor fixes the name and both conversion
 * flags. getHazardIcon passes the name to getImageIcon, which picks one of three load paths and
 * throws RecipeRuntimeException when no image comes back. Subclasses can call getImageIcon with
 * their own image names.
 */
package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.datasweep.compatibility.client.DsImage;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.ifc.exception.RecipeRuntimeException;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import javax.swing.ImageIcon;

public class GHSHazardSymbol implements IHazardSymbol {

   /**
    * Left null by the two-flag constructor, so getHazardIcon then passes null as the name;
    * subclasses using that constructor set this field or override getHazardIcon.
    */
   protected String symbolFullName = null;
   protected boolean convertGS = false;
   protected boolean convertBW = false;

   /**
    *
    * @param symbolName name of the symbol image
    * @param blackWhiteConversion do black and white conversion
    * @param grayScaleConversion do gray scale conversion (will be ignored if blackWhiteConversion = true)
    */
   public GHSHazardSymbol(String symbolName, boolean blackWhiteConversion, boolean grayScaleConversion)
   {
      symbolFullName = symbolName;
      convertGS = grayScaleConversion;
      convertBW = blackWhiteConversion;
   }

   public GHSHazardSymbol(boolean blackWhiteConversion, boolean grayScaleConversion)
   {
      convertGS = grayScaleConversion;
      convertBW = blackWhiteConversion;
   }


   @Override
   public boolean isHazardIconVoid() {
      return false;
   }

   @Override
   public int getHazardNorm() {
      return 0;
   }


   @Override
   public ImageIcon getHazardIcon()
   {
      return getImageIcon(symbolFullName);
   }

   protected ImageIcon getImageIcon(String imageName)
   {
      ImageIcon icon = null;

      // Black and white takes precedence: with both flags true only this branch runs, using
      // DsImage's own conversion rather than the local gray filter.
      if (convertBW)
      {
         DsImage dsImage = PCContext.getFunctions().getDsImage(imageName);

         if (dsImage != null)
         {
            icon = dsImage.toBlackAndWhite().getImage();
         }
      }
      else if (convertGS)
      {
         icon = PCContext.getFunctions().getImage(imageName);

         if (icon != null)
         {
            icon = convertToGrayScaleImage(icon);
         }
      }
      else
      {
         icon = PCContext.getFunctions().getImage(imageName);
      }

      // Every branch reaches this check, so a missing image or a null conversion result raises an
      // exception instead of returning null.
      if (icon == null)
      {
         throw new RecipeRuntimeException("Image " + imageName + " not found in DB.");
      }

      return icon;
   }

   private ImageIcon convertToGrayScaleImage(ImageIcon src) {
      int w = src.getIconWidth();
      int h = src.getIconHeight();
      // Paints the icon into a translucent screen-compatible image of the icon's size, then
      // filters it into a gray ARGB image of the same size, so a 32x16 icon gives a 32x16 result.
      // getDefaultScreenDevice throws HeadlessException when no display is available.
      BufferedImage image = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().
              getDefaultConfiguration().createCompatibleImage(w, h, Transparency.TRANSLUCENT);
      Graphics2D g = image.createGraphics();
      src.paintIcon(null, g, 0, 0);
      BufferedImage grayImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

      ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null);
      op.filter(image, grayImage);

      return new ImageIcon(grayImage);
   }
}
