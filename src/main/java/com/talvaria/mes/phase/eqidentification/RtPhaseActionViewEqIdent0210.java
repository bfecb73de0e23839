package com.talvaria.mes.phase.eqidentification;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

/**
 * Action view of the phase. Layout and behavior come entirely from AbstractPhaseActionView0200.
 */
public class RtPhaseActionViewEqIdent0210 extends AbstractPhaseActionView0200<RtPhaseModelEqIdent0210>
{

   private static final long serialVersionUID = 1L;

   /**
    * Creates a new instance of this view for the given model.
    * 
    * @param theModel
    *           the model that this view will display
    */
   public RtPhaseActionViewEqIdent0210(final RtPhaseModelEqIdent0210 theModel)
   {
      super(theModel);
   }

}
