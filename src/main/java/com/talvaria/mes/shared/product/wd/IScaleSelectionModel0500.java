/*
 * Contract for choosing a scale and tracking its state. It connects to and returns the selected
 * scales and its equipment, and lets callers mark a scale as usable, selectable, loaded or manual.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.scales.Scales;

public interface IScaleSelectionModel0500
{
  /**
   * Property names for four scale states, each paired with its negated form.
   */
  static final String PROPERTY_SCALES_IS_USEABLE       = "scalesIsUsable";
  static final String PROPERTY_SCALES_IS_NOT_USEABLE   = "scalesIsNotUsable";
  static final String PROPERTY_SCALES_IS_SELECTABLE    = "scalesIsSelectable";
  static final String PROPERTY_SCALES_IS_NOT_SELECTABLE= "scalesIsNotSelectable";
  static final String PROPERTY_SCALES_IS_LOADED        = "scalesIsLoaded";
  static final String PROPERTY_SCALES_IS_NOT_LOADED    = "scalesIsNotLoaded";
  static final String PROPERTY_SCALES_IS_MANUAL        = "scalesIsManual";
  static final String PROPERTY_SCALES_IS_NOT_MANUAL    = "scalesIsNotManual";
  
  Scales getAndConnectToSelectedScales();
  IMESScaleEquipment getSelectedScalesEquipment();
  
  /**
   * Usable and selectable take an explicit flag, while the loaded and manual setters take only the
   * scale.
   */
  void setIsScalesUsable( IMESScaleEquipment oScale, boolean b );
  void setIsScalesSelectable( IMESScaleEquipment oScale, boolean b );
  void setIsScalesLoaded( IMESScaleEquipment oScale );
  void setIsScalesManual( IMESScaleEquipment oScale );
}
