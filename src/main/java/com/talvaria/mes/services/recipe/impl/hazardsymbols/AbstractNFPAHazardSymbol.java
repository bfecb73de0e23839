package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.ifc.exception.RecipeRuntimeException;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumNFPAHazardFire;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumNFPAHazardHealth;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumNFPAHazardReactivity;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumNFPAHazardSpecial;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.awt.image.PixelGrabber;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;

import javax.swing.ImageIcon;

/**
 * Encapsulates access to symbol images. Symbols are pictograms representing
 * the hazardous character of certain substances.
 * 
 * This is very generic since the symbols consist of 5 different images
 * put together. One image covers the bottom-branch of the symbol, one
 * covers the upper-branch, one the left branch, one the right one
 * and one is the empty diamond.
 * 
 */
public abstract class AbstractNFPAHazardSymbol implements IHazardSymbol {

  /**Pixel value used where no diamond image is given*/
  public static final int WHITE = 0xFFFFFFFF;
  
  /** This Symbol needs an array of this size for supporting the
   * image-based handling.
   */
  public static final int ARRAYSIZE = 10000;
  
  /**
   * The actual icon encapsulated
   */
  protected ImageIcon symbol;
  
  /**load an image from the DB
   * 
   * @param imgname name of the icon to load
   * @return icon to use
   */
  protected ImageIcon load(final String imgname) {
    
    // Never returns null: a missing image ends in a RecipeRuntimeException that names the image.
    final ImageIcon icon = PCContext.getFunctions().getImage(imgname);

    //image not found
    if (icon == null) {
      throw new RecipeRuntimeException("Requested Image with name \"" 
          + imgname + "\" not found.");
    }
    
    return icon;
  }
  
  /**Check the reactivity and select corresponding icon. Reactivity is right side.
   * @param reactivity the reactivity
   * @return image for the field, or null for an unknown or missing value
   */
  protected ImageIcon getReactivityImage(
      final IMESChoiceElement reactivity) {
    // A null or unrecognized rating returns null, which renderHazardDiamond treats as an empty
    // field; only the ratings ZERO to FOUR load an image.
    String imgname = null;
    if (null == reactivity) {
      return null;
    } else if (reactivity.equals(EnumNFPAHazardReactivity.FOUR)) {
      imgname = "_HazardNFPARight4";
    } else if (reactivity.equals(EnumNFPAHazardReactivity.THREE)) {
        imgname = "_HazardNFPARight3";
    } else if (reactivity.equals(EnumNFPAHazardReactivity.TWO)) {
      imgname = "_HazardNFPARight2";
    } else if (reactivity.equals(EnumNFPAHazardReactivity.ONE)) {
      imgname = "_HazardNFPARight1";
    } else if (reactivity.equals(EnumNFPAHazardReactivity.ZERO)) {
      imgname = "_HazardNFPARight0";
    } else {
      return null;
    }
    return load(imgname);
  }
  
  /**Check the fire rating and select corresponding icon. Fire is top side.
   * @param fire The fire rating
   * @return image for the field, or null for an unknown or missing value
   */
  protected ImageIcon getFireImage(final IMESChoiceElement fire) {
    // Same rule as for reactivity: a null or unknown fire rating gives null, and no image is
    // loaded.
    String imgname = null;
    if (null == fire) {
      return null;
    } else if (fire.equals(EnumNFPAHazardFire.FOUR)) {
      imgname = "_HazardNFPATop4";
    } else if (fire.equals(EnumNFPAHazardFire.THREE)) {
        imgname = "_HazardNFPATop3";
    } else if (fire.equals(EnumNFPAHazardFire.TWO)) {
      imgname = "_HazardNFPATop2";
    } else if (fire.equals(EnumNFPAHazardFire.ONE)) {
      imgname = "_HazardNFPATop1";
    } else if (fire.equals(EnumNFPAHazardFire.ZERO)) {
      imgname = "_HazardNFPATop0";
    } else {
      return null;
    }
    return load(imgname);
  }

  /**Check the health rating and select corresponding icon. Health is left side.
   * @param health the health rating
   * @return image for the field, or null for an unknown or missing value
   */
  protected ImageIcon getHealthImage(final IMESChoiceElement health) {
    // Same rule as for reactivity: a null or unknown health rating gives null, and no image is
    // loaded.
    String imgname = null;
    if (null == health) {
      return null;
    } else if (health.equals(EnumNFPAHazardHealth.FOUR)) {
      imgname = "_HazardNFPALeft4";
    } else if (health.equals(EnumNFPAHazardHealth.THREE)) {
        imgname = "_HazardNFPALeft3";
    } else if (health.equals(EnumNFPAHazardHealth.TWO)) {
      imgname = "_HazardNFPALeft2";
    } else if (health.equals(EnumNFPAHazardHealth.ONE)) {
      imgname = "_HazardNFPALeft1";
    } else if (health.equals(EnumNFPAHazardHealth.ZERO)) {
      imgname = "_HazardNFPALeft0";
    } else {
      return null;
    }
    return load(imgname);
  }
  
  /**Check the special information and select corresponding icon.
   * @param special the special information 
   * @return image for the field, or null for an unknown or missing value
   */
  protected ImageIcon getSpecialImage(final IMESChoiceElement special) {
    // Image names do not always follow the enum constant: ALC loads "_HazardNFPASpecialALK", CRY
    // loads "_HazardNFPASpecialCRYO" and W loads "_HazardNFPASpecialNoWater".
    String imgname = null;
    if (null == special) {
      return null;
    } else if (special.equals(EnumNFPAHazardSpecial.ACID)) {
      imgname = "_HazardNFPASpecialACID";
    } else if (special.equals(EnumNFPAHazardSpecial.ALC)) {
      imgname = "_HazardNFPASpecialALK";
    } else if (special.equals(EnumNFPAHazardSpecial.BIO)) {
      imgname = "_HazardNFPASpecialBIO";
    } else if (special.equals(EnumNFPAHazardSpecial.COR)) {
      imgname = "_HazardNFPASpecialCOR";
    } else if (special.equals(EnumNFPAHazardSpecial.CRY)) {
      imgname = "_HazardNFPASpecialCRYO";
    } else if (special.equals(EnumNFPAHazardSpecial.OXY)) {
      imgname = "_HazardNFPASpecialOXY";
    } else if (special.equals(EnumNFPAHazardSpecial.POI)) {
      imgname = "_HazardNFPASpecialPOI";
    } else if (special.equals(EnumNFPAHazardSpecial.RAD)) {
      imgname = "_HazardNFPASpecialRAD";
    } else if (special.equals(EnumNFPAHazardSpecial.W)) {
      imgname = "_HazardNFPASpecialNoWater";
    } else {
      return null;
    }
    return load(imgname);
  }
  
  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.services.recipe.ifc.IHazardSymbol
   * #getHazardIcon()
   */
  @Override
  public ImageIcon getHazardIcon() {
    
    // This stays null until a subclass assigns symbol.
    return symbol;
    
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.services.recipe.ifc.IHazardSymbol
   * #getHazardNorm()
   */
  @Override
  public int getHazardNorm() {
    // Differs from ECBHazardSymbol, which returns 0.
    return 2;
  }
  
  /**Where icons are given for all 4 branches of the NFPA diamond and 
   * a white diamond shape icon then this is the function to unite
   * all these icons into one final new symbol.
   * top, bottom, left, right can be null for an empty field to be painted.
   * @param top for fire
   * @param right for reactivity
   * @param bottom the bottom icon
   * @param left for health hazard
   * @param diamond the white diamond
   * @return the combined icon
   */
  protected ImageIcon renderHazardDiamond(final ImageIcon top,
                                          final ImageIcon right,
                                          final ImageIcon bottom,
                                          final ImageIcon left,
                                          final ImageIcon diamond) {

    // extractPixels delivers pixels in this default ARGB model, so the combined array can be
    // wrapped without conversion.
    final ColorModel colorModel = ColorModel.getRGBdefault();
    int[] pixels = null;

    try {

      //pixels
      int[] pdia = null;
      if (diamond != null) {
        // The diamond is optional; without it every pixel starts from WHITE.
        pdia = extractPixels(diamond);
      }
      // A null icon yields a null array, and that layer is skipped in the loop below.
      int[] pleft = extractPixels(left);
      int[] pright = extractPixels(right);
      int[] ptop = extractPixels(top);
      int[] pbottom = extractPixels(bottom);

      // The array size follows the diamond's pixel count; every non-null layer must have at least
      // that many pixels, or the loop throws ArrayIndexOutOfBoundsException.
      if (null != pdia) {
        pixels = new int[pdia.length];
      } else {
        pixels = new int[ARRAYSIZE];
      }
      
      //join colors
      for (int i = 0; i < pixels.length; i++) {
        // Layers are combined with bitwise AND, so a bit survives only if it is set in every
        // layer. For example, 0xFFFFFFFF & 0xFFFF0000 gives 0xFFFF0000, so the colored pixel wins
        // over opaque white. The order of the layers does not matter.
        if (diamond != null) {
          pixels[i] = pdia[i];
        } else {
          pixels[i] = WHITE; //if diamond missing use white
        }
        if (pleft != null) {
          pixels[i] = pixels[i] & pleft[i];
        }
        if (pright != null) {
          pixels[i] = pixels[i] & pright[i];
        }
        if (ptop != null) {
          pixels[i] = pixels[i] & ptop[i];
        }
        if (pbottom != null) {
          pixels[i] = pixels[i] & pbottom[i];
        }
      }

      //put together
      final SampleModel sampleModel = colorModel.createCompatibleSampleModel(
          100, 100);

      // The buffer wraps the pixels with a size of ARRAYSIZE, and the sample model is 100 x 100 =
      // 10000 pixels, so all images are expected to be 100 by 100.
      final DataBuffer dataBuffer = new DataBufferInt(pixels, ARRAYSIZE);

      final WritableRaster raster = WritableRaster.createWritableRaster(
          sampleModel, dataBuffer, new Point(0,0));
      
      // false means the raster holds non-premultiplied alpha, as the default RGB model produces.
      final BufferedImage image = new BufferedImage(colorModel, raster, false,
                                                    null);

      return new ImageIcon(image);
    } catch (InterruptedException e) {
      // An interruption while grabbing pixels is rethrown unchecked, so callers need no
      // InterruptedException handling.
      throw new MESRuntimeException(e);
    } 
  }
  
  /**load pixels that represent a given image
   * @param icon the icon to load into pixels
   * @return the pixels as array
   * @throws InterruptedException for problems interpreting the image data
   */
  protected int[] extractPixels(final ImageIcon icon) throws InterruptedException {

    // Null stands for an empty field and is passed on to the caller.
    if (icon == null) {
      return null;
    }
    
    // forceRGB set to true makes the grabber deliver ints in the default RGB model, so getPixels
    // returns an int array.
    final PixelGrabber grabber = new PixelGrabber(icon.getImage(), 0, 0, 
        icon.getIconWidth(), icon.getIconHeight(), true);

    // Blocks until all pixels are delivered, and throws InterruptedException if the thread is
    // interrupted.
    grabber.grabPixels();
    
    int[] pixels = null;
    pixels = ( int[] )grabber.getPixels();
    return pixels;
  }
  
  /* (non-Javadoc)
   * @see com.talvaria.mes.services.recipe.ifc.IHazardSymbol#isHazardIconVoid()
   */
  @Override
  public boolean isHazardIconVoid() {
    // An NFPA symbol is never reported as void.
    return false;
  }
  
}
