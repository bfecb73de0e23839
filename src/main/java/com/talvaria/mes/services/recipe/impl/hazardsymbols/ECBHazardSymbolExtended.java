/*
 * Picks an icon for a hazard type by matching the inherited type field against EnumECBHazards
 * constants and loading the matching key, which carries an "ext" infix for every type except
 * TYPE_UNDEFINED. It reports hazard norm 1. Types that match none of the branches fall back to the
 * parent class's own icon.
 */
package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;
import com.talvaria.mes.services.recipe.ifc.hazardclasses.EnumECBHazards;

import javax.swing.ImageIcon;

public class ECBHazardSymbolExtended extends ECBHazardSymbol  implements IHazardSymbol {

   public ECBHazardSymbolExtended(IMESChoiceElement hazardType)
   {
      super(hazardType);
   }

   /**
    * The flag goes to the parent unchanged; this class never reads it itself.
    */
   public ECBHazardSymbolExtended(IMESChoiceElement hazardType, boolean bwConversion)
   {
      super(hazardType, bwConversion);
   }

   /**
    * Fixed at 1; GHSHazardSymbol returns 0 and NFPAHazardSymbolNoBackground returns 3.
    */
   public int getHazardNorm()
   {
      return 1;
   }

   public ImageIcon getHazardIcon()
   {

      ImageIcon imageIcon = null;

      // The checks run in order with equals on the inherited type, so the first match wins; only
      // TYPE_UNDEFINED uses a key without the "ext" infix.
      if (type.equals(EnumECBHazards.TYPE_UNDEFINED))
      {
         imageIcon = getImageIcon("_HazardECBUNDEF");
      }
      else if (type.equals(EnumECBHazards.TYPE_E))
      {
         imageIcon = getImageIcon("_HazardECBextE");
      }
      else if (type.equals(EnumECBHazards.TYPE_F))
      {
         imageIcon = getImageIcon("_HazardECBextF");
      }
      else if (type.equals(EnumECBHazards.TYPE_F_PLUS))
      {
         // Plus variants double the letter: TYPE_F_PLUS maps to suffix FF, and TYPE_T_PLUS below
         // maps to TT.
         imageIcon = getImageIcon("_HazardECBextFF");
      }
      else if (type.equals(EnumECBHazards.TYPE_O))
      {
         imageIcon = getImageIcon("_HazardECBextO");
      }
      else if (type.equals(EnumECBHazards.TYPE_T))
      {
         imageIcon = getImageIcon("_HazardECBextT");
      }
      else if (type.equals(EnumECBHazards.TYPE_T_PLUS))
      {
         imageIcon = getImageIcon("_HazardECBextTT");
      }
      else if (type.equals(EnumECBHazards.TYPE_XN))
      {
         imageIcon = getImageIcon("_HazardECBextXN");
      }
      else if (type.equals(EnumECBHazards.TYPE_C))
      {
         imageIcon = getImageIcon("_HazardECBextC");
      }
      else if (type.equals(EnumECBHazards.TYPE_XI))
      {
         imageIcon = getImageIcon("_HazardECBextXI");
      }
      else if (type.equals(EnumECBHazards.TYPE_N))
      {
         imageIcon = getImageIcon("_HazardECBextN");
      }
      else
      {
         // Any type outside the eleven constants tested above defers to the parent's mapping.
         imageIcon = super.getHazardIcon();
      }

      return imageIcon;
   }


}
