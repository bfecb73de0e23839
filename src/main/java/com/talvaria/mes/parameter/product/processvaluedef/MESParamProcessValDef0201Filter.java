package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.Server;

/**
 * MESParamProcessValDef
 *
 */
public class MESParamProcessValDef0201Filter extends MESGeneratedParamProcessValDef0201Filter
{

   private static final long serialVersionUID = 1L;

   /**
    * Instantiates a new MESParamProcessValDef0201Filter.
    *
    * @param dgtServer
    *           the DTLServer
    */
   public MESParamProcessValDef0201Filter(final Server dgtServer)
   {
      // The public parent constructor always targets RS_ParamProcessValDef0201.
      super(dgtServer);
   }

   /**
    * Instantiates a new MESParamProcessValDef0201Filter.
    */
   public MESParamProcessValDef0201Filter()
   {
      // Uses the factory PC server connection.
      super();
   }

}
