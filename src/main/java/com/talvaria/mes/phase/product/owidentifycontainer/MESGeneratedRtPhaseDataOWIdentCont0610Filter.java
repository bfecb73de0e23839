/*
 * Builds queries over rows of the AT definition RS_PhDatOWIdentCont0610 and returns them as
 * MESRtPhaseDataOWIdentCont0610 objects. Each for... method adds one condition on one column
 * through the inherited forColumnName... helpers. It returns the filter cast to the concrete
 * subclass, so calls can be chained before getFilteredObjects runs the query. String columns offer
 * equal, not equal, containing and starting-with conditions; byte-array, reference and Long key
 * columns offer only equal and not equal.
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

public abstract class MESGeneratedRtPhaseDataOWIdentCont0610Filter extends MESATObjectFilter {
   private static final long serialVersionUID = 1L;
   /**
    * Holds the same name that both constructors pass to the superclass as a literal.
    */
   private static final String ATDEFINITION_NAME = "RS_PhDatOWIdentCont0610";

   /**
    * Queries against the given server instead of the one from PCContext.
    */
   public MESGeneratedRtPhaseDataOWIdentCont0610Filter(Server server) {
      super(server, "RS_PhDatOWIdentCont0610");
   }

   /**
    * Uses the server implementation returned by PCContext.getServerImpl for the current context.
    */
   public MESGeneratedRtPhaseDataOWIdentCont0610Filter() {
      super(PCContext.getServerImpl(), "RS_PhDatOWIdentCont0610");
   }

   /**
    * Runs the filter with the conditions added so far and returns the matching rows typed as
    * MESRtPhaseDataOWIdentCont0610.
    */
   public List<MESRtPhaseDataOWIdentCont0610> getFilteredObjects() {
      return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWIdentCont0610.class);
   }

   /**
    * Matches the X_parent column against the phase's key, not the phase object, so a null phase
    * throws NullPointerException at value.getKey() before any condition is added. The cast to
    * MESRtPhaseDataOWIdentCont0610Filter succeeds only when this object is an instance of that
    * subclass, and the same holds for every method below.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("X_parent", value.getKey());
   }

   /**
    * Excludes rows whose parent is the given phase's key, with the same null behaviour as
    * forParentEqualTo.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("X_parent", value.getKey());
   }

   /**
    * The value goes to the column condition as given; for example forContReqClassIdEqualTo("X")
    * followed by forContReqTypeEqualTo("Y") adds two conditions to one filter.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassIdEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contReqClassId", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassIdNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contReqClassId", value);
   }

   /**
    * Containing and starting-with conditions differ only in where the value must occur in the
    * column; the matching itself is done by the inherited helpers.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassIdContaining(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameContaining("RS_contReqClassId", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassIdStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contReqClassId", value);
   }

   /**
    * The same four conditions as for the class id, on the class short description column.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassShortDescEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contReqClassShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassShortDescNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contReqClassShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassShortDescContaining(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameContaining("RS_contReqClassShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqClassShortDescStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contReqClassShortDesc", value);
   }

   /**
    * Conditions on the requirement type column, built the same way as the string conditions above.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContReqTypeEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contReqType", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqTypeNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contReqType", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqTypeContaining(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameContaining("RS_contReqType", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContReqTypeStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contReqType", value);
   }

   /**
    * RS_contId is also a column of the output definition RS_PhOutOWIdentCont0610, but this filter
    * only queries the data definition.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContIdEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contId", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContIdNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contId", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContIdContaining(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameContaining("RS_contId", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContIdStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contId", value);
   }

   /**
    * Short description conditions use the column RS_contShortDesc, a different name from the
    * output filter's RS_contShortDescription.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContShortDescEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContShortDescNotEqualTo(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContShortDescContaining(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameContaining("RS_contShortDesc", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContShortDescStartingWith(String value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameStartingWith("RS_contShortDesc", value);
   }

   /**
    * Byte-array columns get only equal and not equal conditions, and the array is handed to the
    * helper as is.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContPropValsAndStatesEqualTo(byte[] value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contPropValsAndStates", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContPropValsAndStatesNotEqualTo(byte[] value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contPropValsAndStates", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContPropertyListEqualTo(byte[] value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contPropertyList", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContPropertyListNotEqualTo(byte[] value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contPropertyList", value);
   }

   /**
    * Unlike the parent conditions, the equipment object itself is passed, not its key, leaving any
    * conversion to the inherited helper.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forContObjectEqualTo(IMESS88Equipment value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_contObject", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forContObjectNotEqualTo(IMESS88Equipment value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_contObject", value);
   }

   /**
    * The order step input and output keys are boxed Long values passed as given, so a null reaches
    * the helper unchanged.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forOrderStepInputKeyEqualTo(Long value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_orderStepInputKey", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forOrderStepInputKeyNotEqualTo(Long value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_orderStepInputKey", value);
   }

   /**
    * Conditions on the output key column, with the same shape as the input key pair.
    */
   public MESRtPhaseDataOWIdentCont0610Filter forOrderStepOutputKeyEqualTo(Long value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameEqualTo("RS_orderStepOutputKey", value);
   }

   public MESRtPhaseDataOWIdentCont0610Filter forOrderStepOutputKeyNotEqualTo(Long value) throws DatasweepException {
      return (MESRtPhaseDataOWIdentCont0610Filter)this.forColumnNameNotEqualTo("RS_orderStepOutputKey", value);
   }
}
