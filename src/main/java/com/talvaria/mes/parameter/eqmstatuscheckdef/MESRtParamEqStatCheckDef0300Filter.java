package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter on the runtime AT; it does not extend MESParamEqStatCheckDef0300Filter.
 */
public class MESRtParamEqStatCheckDef0300Filter extends MESGeneratedRtParamEqStatCheckDef0300Filter
{
   private static final long serialVersionUID = 1L;

   /**
    * Initializes a new instance of this class.
    *
    * @param aSession
    *        the session to get the provider from
    */
   public MESRtParamEqStatCheckDef0300Filter(final Server aSession)
   {
      super(aSession);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESRtParamEqStatCheckDef0300Filter()
   {
      super();
   }
}
