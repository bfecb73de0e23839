package com.talvaria.mes.parameter.eqmstatuscheckdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * GENERATED CLASS. DO NOT MANUALLY MODIFY THIS CLASS.
 */
public abstract class MESGeneratedRtParamEqStatCheckDef0300Filter extends MESGeneratedParamEqStatCheckDef0300Filter
{
   private static final long serialVersionUID = 1L;

   /**
    * The AT name as defined in AT Management tool.
    */
   private static final String ATDEFINITION_NAME = "RS_RtParEqStatCheckDef0300";

   /**
    * Initializes a new instance of this class.
    */
   public MESGeneratedRtParamEqStatCheckDef0300Filter(Server aSession)
   {
      // Passes the runtime AT name up, so every inherited condition runs against
      // RS_RtParEqStatCheckDef0300. That AT must therefore have the same RS_ column names.
      super(aSession, ATDEFINITION_NAME);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESGeneratedRtParamEqStatCheckDef0300Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamEqStatCheckDef0300> getFilteredObjects() 
   {
      return MESATObject.getFilteredMESATObjectList(this,MESRtParamEqStatCheckDef0300.class);
   }
}
