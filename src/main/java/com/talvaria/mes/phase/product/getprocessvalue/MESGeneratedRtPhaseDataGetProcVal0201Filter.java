package com.talvaria.mes.phase.product.getprocessvalue;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * generated persistent AT-Object Filter
 * => DO NOT edit
 *
 */
public class MESGeneratedRtPhaseDataGetProcVal0201Filter extends ATRowFilter
{
   private static final long    serialVersionUID = 1L;

   private static final String ATDEFINITION_NAME = "RS_PhDatGetProcVal0201";

   /**
    * Constructs a new filter for the given server
    *
    * @param pServer the server to use
    */
   public MESGeneratedRtPhaseDataGetProcVal0201Filter(Server pServer)
   {
      super(pServer, ATDEFINITION_NAME);
   }

   /**
    * Constructs a new filter for the server of the current context
    */
   public MESGeneratedRtPhaseDataGetProcVal0201Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }


   public List<MESRtPhaseDataGetProcVal0201> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataGetProcVal0201.class);
   }

   public MESRtPhaseDataGetProcVal0201Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
   {
      return (MESRtPhaseDataGetProcVal0201Filter) this.forColumnNameEqualTo("X_parent", parent.getKey());
   }

   public MESRtPhaseDataGetProcVal0201Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
   {
      return (MESRtPhaseDataGetProcVal0201Filter) this.forColumnNameNotEqualTo("X_parent", parent.getKey());
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseDataGetProcVal0201Filter forProcessValueEqualTo(MeasuredValue pProcessValue) throws DatasweepException
   {
      return (MESRtPhaseDataGetProcVal0201Filter)this.forColumnNameEqualTo("RS_ProcessValue",pProcessValue);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseDataGetProcVal0201Filter forProcessValueNotEqualTo(MeasuredValue pProcessValue) throws DatasweepException
   {
      return (MESRtPhaseDataGetProcVal0201Filter)this.forColumnNameNotEqualTo("RS_ProcessValue",pProcessValue);
   }
}
