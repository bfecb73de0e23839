package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.Server;

/**
 * MESRtParamProcessValDef
 *
 */
public class MESRtParamProcessValDef0201Filter extends MESGeneratedRtParamProcessValDef0201Filter
{

   private static final long serialVersionUID = 1L;

   /**
    * Instantiates a new MESRtParamProcessValDef0201Filter.
    *
    * @param dgtServer
    *           the DTLServer
    */
   public MESRtParamProcessValDef0201Filter(final Server dgtServer)
   {
      // Extends the generated runtime filter rather than MESParamProcessValDef0201Filter, so
      // queries target RS_RtParProcessValDef0201.
      super(dgtServer);
   }

   /**
    * Instantiates a new MESRtParamProcessValDef0201Filter.
    */
   public MESRtParamProcessValDef0201Filter()
   {
      // Uses the factory PC server connection.
      super();
   }

}
