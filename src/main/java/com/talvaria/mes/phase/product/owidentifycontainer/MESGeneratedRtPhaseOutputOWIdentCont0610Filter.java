/*
 * Builds queries over rows of the AT definition RS_PhOutOWIdentCont0610 and returns them as
 * MESRtPhaseOutputOWIdentCont0610 objects. As in the data filter, each for... method adds one
 * condition through an inherited helper and returns the filter cast to the concrete output
 * subclass for chaining. It covers only the parent, container id, container object and short
 * description columns.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputOWIdentCont0610Filter extends MESATObjectFilter {
   private static final long serialVersionUID = 1L;
   /**
    * The same name both constructors pass to the superclass as a literal; it differs from the data
    * definition RS_PhDatOWIdentCont0610.
    */
   private static final String ATDEFINITION_NAME = "RS_PhOutOWIdentCont0610";

   public MESGeneratedRtPhaseOutputOWIdentCont0610Filter(Server server) {
      super(server, "RS_PhOutOWIdentCont0610");
   }

   /**
    * Takes its server from PCContext.getServerImpl.
    */
   public MESGeneratedRtPhaseOutputOWIdentCont0610Filter() {
      super(PCContext.getServerImpl(), "RS_PhOutOWIdentCont0610");
   }

   /**
    * Runs the query with the conditions added so far and returns the matches typed as
    * MESRtPhaseOutputOWIdentCont0610.
    */
   public List<MESRtPhaseOutputOWIdentCont0610> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputOWIdentCont0610.class);
   }

   /**
    * Compares X_parent with the phase's key, so a null phase throws NullPointerException; the cast
    * succeeds only when this object is a MESRtPhaseOutputOWIdentCont0610Filter.
    */
   public MESRtPhaseOutputOWIdentCont0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameEqualTo("X_parent", value.getKey());
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameNotEqualTo("X_parent", value.getKey());
   }

   /**
    * The container id uses the same column name, RS_contId, as the data definition.
    */
   public MESRtPhaseOutputOWIdentCont0610Filter forContIdEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contId", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContIdNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contId", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContIdContaining(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameContaining("RS_contId", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContIdStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contId", value);
   }

   /**
    * Passes the equipment object itself, leaving any conversion to the inherited helper.
    */
   public MESRtPhaseOutputOWIdentCont0610Filter forContObjectEqualTo(IMESS88Equipment value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contObject", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContObjectNotEqualTo(IMESS88Equipment value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contObject", value);
   }

   /**
    * The short description column here is RS_contShortDescription, not RS_contShortDesc as in the
    * data definition, so a condition copied between the two filters must change its column name.
    */
   public MESRtPhaseOutputOWIdentCont0610Filter forContShortDescriptionEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contShortDescription", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContShortDescriptionNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contShortDescription", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContShortDescriptionContaining(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameContaining("RS_contShortDescription", value);
   }

   public MESRtPhaseOutputOWIdentCont0610Filter forContShortDescriptionStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseOutputOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contShortDescription", value);
   }
}
