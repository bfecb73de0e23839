/*
 * Builds the same four-part diamond as NFPAHazardSymbol but hands renderHazardDiamond null instead
 * of a background image. It reports hazard norm 3.
 */
package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.IHazardSymbol;

import javax.swing.ImageIcon;

public class NFPAHazardSymbolNoBackground extends AbstractNFPAHazardSymbol  implements IHazardSymbol {

   public NFPAHazardSymbolNoBackground(IMESChoiceElement hazardFire, IMESChoiceElement hazardHealth, IMESChoiceElement hazardReactivity, IMESChoiceElement hazardSpecial)
   {

      ImageIcon fireImage     = getFireImage(hazardFire);
      ImageIcon healthImage   = getHealthImage(hazardHealth);

      symbol = renderHazardDiamond(fireImage, getReactivityImage(hazardReactivity), getSpecialImage(hazardSpecial), healthImage, null);
   }


   /**
    * Only this variant overrides the norm; NFPAHazardSymbol keeps whatever its abstract parent
    * returns.
    */
   @Override
   public int getHazardNorm()
   {
      return 3;
   }

}
