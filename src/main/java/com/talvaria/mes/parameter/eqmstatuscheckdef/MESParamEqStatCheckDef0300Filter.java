package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter; the condition methods return it typed as the generated base.
 */
public class MESParamEqStatCheckDef0300Filter extends MESGeneratedParamEqStatCheckDef0300Filter
{
   private static final long serialVersionUID = 1L;

   /**
    * Initializes a new instance of this class.
    *
    * @param aSession
    *        the session to get the provider from
    */
   public MESParamEqStatCheckDef0300Filter(final Server aSession)
   {
      super(aSession);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESParamEqStatCheckDef0300Filter()
   {
      // Uses the PCContext session.
      super();
   }
}
