package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * @generated
 */
public abstract class MESGeneratedRtPhaseOutputEqIdent0210Filter extends MESATObjectFilter
{
   private static final long serialVersionUID = 1L;

   private static final String ATDEFINITION_NAME = "RS_PhOutEqIdent0210";

   public MESGeneratedRtPhaseOutputEqIdent0210Filter(Server server)
   {
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedRtPhaseOutputEqIdent0210Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   public List<MESRtPhaseOutputEqIdent0210> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqIdent0210.class);
   }

   public MESRtPhaseOutputEqIdent0210Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameEqualTo("X_parent", value.getKey());
   }

   public MESRtPhaseOutputEqIdent0210Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqIdEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameEqualTo("RS_eqId", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqIdNotEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqId", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqIdContaining(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameContaining("RS_eqId", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqIdStartingWith(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameStartingWith("RS_eqId", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqObjectEqualTo(IMESS88Equipment value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameEqualTo("RS_eqObject", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqObjectNotEqualTo(IMESS88Equipment value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqObject", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqShortDescriptionEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameEqualTo("RS_eqShortDescription", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqShortDescriptionNotEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqShortDescription", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqShortDescriptionContaining(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameContaining("RS_eqShortDescription", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forEqShortDescriptionStartingWith(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameStartingWith("RS_eqShortDescription", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forResultEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameEqualTo("RS_Result", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forResultNotEqualTo(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameNotEqualTo("RS_Result", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forResultContaining(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameContaining("RS_Result", value);
   }

   public MESRtPhaseOutputEqIdent0210Filter forResultStartingWith(String value) throws DatasweepException
   {
      return (MESRtPhaseOutputEqIdent0210Filter) forColumnNameStartingWith("RS_Result", value);
   }

}
