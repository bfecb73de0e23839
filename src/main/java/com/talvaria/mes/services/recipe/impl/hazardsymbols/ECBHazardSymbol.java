package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.datasweep.compatibility.client.DsImage;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.ifc.exception.RecipeRuntimeException;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumECBHazards;

import javax.swing.ImageIcon;

/**Encapsulates one of the icons used as symbol for many chemicals
 *
 */
public class ECBHazardSymbol implements IHazardSymbol {

  /**Hazard type of this symbol
   */
  protected final IMESChoiceElement type;
  
  /**Decides whether Icon to be loaded is converted
   * to black and white or left as colored default
   */
  protected boolean convertBW = false;
  
  /**Constructor
   * @param hazardType hazard type to print as icon.
   */
  public ECBHazardSymbol(final IMESChoiceElement hazardType) {
    this.type = hazardType;
    convertBW = false;
  }
  
  /**Constructor for setting a symbol-object to black&white.
   * @param hazardType hazard type to print as icon.
   * @param bwConversion if true symbol is converted to black and white
   */
  public ECBHazardSymbol(final IMESChoiceElement hazardType,
                         final boolean bwConversion) {
    this.type = hazardType;
    convertBW = bwConversion;
  }
  
  /**Loads the named image from the DB, converted to black and white if requested.
   * @param imgId name of the image
   * @return the image, never null
   */
  protected ImageIcon getImageIcon(final String imgId) {
    ImageIcon image = null;
    // In black-and-white mode the image is read as a DsImage and converted; a missing DsImage
    // leaves image null and triggers the exception below.
    if (convertBW) {
      final DsImage dsImg = PCContext.getFunctions().getDsImage(imgId);
      if (null != dsImg) {
        image = dsImg.toBlackAndWhite().getImage();
      }
    } else {
      image = PCContext.getFunctions().getImage(imgId);
    }

    if (image == null) {
      // The message names the choice list and the meaning of the type.
      throw new RecipeRuntimeException(
          "Image for type " + type.getChoiceList().getName() + "."
              + type.getMeaning() + " not found in DB.");
    }
    return image;
  }
  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.IHazardSymbol#getHazardIcon()
   */
  @Override
  public ImageIcon getHazardIcon() {

    ImageIcon symbol = null;

    // type must not be null: the comparisons call type.equals and would throw
    // NullPointerException.
    if (type.equals(EnumECBHazards.TYPE_UNDEFINED)) {
      symbol = getImageIcon("_HazardECBUNDEF");

    } else if (type.equals(EnumECBHazards.TYPE_E)) {
      symbol = getImageIcon("_HazardECBE");

    } else if (type.equals(EnumECBHazards.TYPE_F)) {
      symbol = getImageIcon("_HazardECBF");

    } else if (type.equals(EnumECBHazards.TYPE_F_PLUS)) {
      // F_PLUS shares the F image, so the plus variant cannot be told apart by its icon.
      symbol = getImageIcon("_HazardECBF");

    } else if (type.equals(EnumECBHazards.TYPE_O)) {
      symbol = getImageIcon("_HazardECBO");

    } else if (type.equals(EnumECBHazards.TYPE_T)) {
      symbol = getImageIcon("_HazardECBT");

    } else if (type.equals(EnumECBHazards.TYPE_T_PLUS)) {
      // T_PLUS shares the T image.
      symbol = getImageIcon("_HazardECBT");

    } else if (type.equals(EnumECBHazards.TYPE_XN)) {
      symbol = getImageIcon("_HazardECBX");

    } else if (type.equals(EnumECBHazards.TYPE_C)) {
      symbol = getImageIcon("_HazardECBC");

    } else if (type.equals(EnumECBHazards.TYPE_XI)) {
      // XI and XN both load "_HazardECBX".
      symbol = getImageIcon("_HazardECBX");

    } else if (type.equals(EnumECBHazards.TYPE_N)) {
      symbol = getImageIcon("_HazardECBN");

    } else {
      // Any other type fails instead of falling back to a default icon.
      throw new RecipeRuntimeException("Unknown Type defined in "
              + "ECBHazardClass :" + type);
    }

    return symbol;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.services.recipe.ifc.IHazardSymbol
   * #isHazardIconVoid()
   */
  @Override
  public boolean isHazardIconVoid() {
    // The constant is on the left, so a null type gives false instead of an exception.
    return EnumECBHazards.TYPE_UNDEFINED.equals(type);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.talvaria.mes.services.recipe.ifc.IHazardSymbol#getHazardNorm()
   */
  @Override
  public int getHazardNorm() {
    // NFPA symbols return 2 here.
    return 0;
  }

}
