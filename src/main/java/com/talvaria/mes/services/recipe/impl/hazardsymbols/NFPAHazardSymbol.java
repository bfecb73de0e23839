/*
 * Builds a diamond image from four hazard ratings. Each rating is turned into an image by
 * AbstractNFPAHazardSymbol helpers, and the images go with the _HazardNFPAEmpty background to
 * renderHazardDiamond, which fills the inherited symbol field.
 */
package com.talvaria.mes.services.recipe.impl.hazardsymbols;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import javax.swing.ImageIcon;

public class NFPAHazardSymbol extends AbstractNFPAHazardSymbol {

   public NFPAHazardSymbol(IMESChoiceElement hazardFire, IMESChoiceElement hazardHealth, IMESChoiceElement hazardReactivity, IMESChoiceElement hazardSpecial)
   {

      ImageIcon fireImage     = getFireImage(hazardFire);
      ImageIcon healthImage   = getHealthImage(hazardHealth);

      // The arguments go in the order fire, reactivity, special, health, which differs from the
      // constructor's parameter order.
      symbol = renderHazardDiamond(fireImage, getReactivityImage(hazardReactivity), getSpecialImage(hazardSpecial), healthImage, load("_HazardNFPAEmpty"));
   }

}
