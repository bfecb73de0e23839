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
public class MESGeneratedRtPhaseOutputGetProcVal0201Filter extends ATRowFilter
{
   private static final long    serialVersionUID = 1L;

   private static final String ATDEFINITION_NAME = "RS_PhOutGetProcVal0201";

   /**
    * Constructs a new filter for the given server
    *
    * @param pServer the server to use
    */
   public MESGeneratedRtPhaseOutputGetProcVal0201Filter(Server pServer)
   {
      super(pServer, ATDEFINITION_NAME);
   }

   /**
    * Constructs a new filter for the server of the current context
    */
   public MESGeneratedRtPhaseOutputGetProcVal0201Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }


   public List<MESRtPhaseOutputGetProcVal0201> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputGetProcVal0201.class);
   }

   public MESRtPhaseOutputGetProcVal0201Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter) this.forColumnNameEqualTo("X_parent", parent.getKey());
   }

   public MESRtPhaseOutputGetProcVal0201Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter) this.forColumnNameNotEqualTo("X_parent", parent.getKey());
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forUomEqualTo(String pUOM) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameEqualTo("RS_uom",pUOM);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forUomNotEqualTo(String pUOM) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameNotEqualTo("RS_uom",pUOM);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forUomContaining(String pUOM) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameContaining("RS_uom",pUOM);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forUomStartingWith(String pUOM) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameStartingWith("RS_uom",pUOM);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forMvalEqualTo(MeasuredValue pMval) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameEqualTo("RS_mval",pMval);
   }

   @SuppressWarnings("unchecked")
   public MESRtPhaseOutputGetProcVal0201Filter forMvalNotEqualTo(MeasuredValue pMval) throws DatasweepException
   {
      return (MESRtPhaseOutputGetProcVal0201Filter)this.forColumnNameNotEqualTo("RS_mval",pMval);
   }
}
