/*
 * Maps runtime phase data onto one row of the AT definition RS_PhDatOWIdentCont0610, held in the
 * inherited dgtATRow. Each property reads and writes one column: strings are decoded for the UI on
 * read and encoded for the database on write, while byte arrays and Long keys pass through
 * unchanged. Every setter fires a change event with the prior value through the inherited pcs. The
 * container equipment reference goes through a reference field handler, which the copy
 * constructor, row refresh and save preparation each keep in step with the row.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public abstract class MESGeneratedRtPhaseDataOWIdentCont0610 extends MESRtPhaseData {
   protected static final String ATDEFINITION_NAME = "RS_PhDatOWIdentCont0610";
   /**
    * Handles the RS_contObject column as a typed IMESS88Equipment reference; as a field
    * initializer it is created per instance, after the superclass constructor and before each
    * constructor body runs.
    */
   private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refContObject = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "RS_contObject");

   /**
    * Returns the same literal as ATDEFINITION_NAME, so both must change together.
    */
   public String getATDefinitionName() {
      return "RS_PhDatOWIdentCont0610";
   }

   public MESGeneratedRtPhaseDataOWIdentCont0610(long key) {
      super(key);
   }

   public MESGeneratedRtPhaseDataOWIdentCont0610(MESGeneratedRtPhaseDataOWIdentCont0610 source) {
      super(source);
      // The handler is a fresh per-instance field, so without this call the copy would not carry
      // the source's reference state.
      this.refContObject.initFromCopyConstructor(source.refContObject);
   }

   public MESGeneratedRtPhaseDataOWIdentCont0610(ATRow baseATRow) {
      super(baseATRow);
   }

   public MESGeneratedRtPhaseDataOWIdentCont0610() {
   }

   /**
    * The superclass runs first so the row is refreshed before the handler re-reads its reference
    * column from it.
    */
   protected void synchronizeAfterATRowRefresh() {
      super.synchronizeAfterATRowRefresh();
      this.refContObject.synchronizeAfterATRowRefresh();
   }

   public String getContReqClassId() {
      return StringUtilsEx.decodeStringForUI((String)this.dgtATRow.getValue("RS_contReqClassId"));
   }

   public void setContReqClassId(String value) {
      // The old value is read before the write so listeners get the decoded prior value; changing
      // from "A" to "B" fires contReqClassId with old "A" and new "B".
      String oldValue = this.getContReqClassId();
      this.dgtATRow.setValue("RS_contReqClassId", StringUtilsEx.encodeStringForDB(value));
      this.pcs.firePropertyChange("contReqClassId", oldValue, value);
   }

   public String getContReqClassShortDesc() {
      return StringUtilsEx.decodeStringForUI((String)this.dgtATRow.getValue("RS_contReqClassShortDesc"));
   }

   public void setContReqClassShortDesc(String value) {
      String oldValue = this.getContReqClassShortDesc();
      this.dgtATRow.setValue("RS_contReqClassShortDesc", StringUtilsEx.encodeStringForDB(value));
      this.pcs.firePropertyChange("contReqClassShortDesc", oldValue, value);
   }

   public String getContReqType() {
      return StringUtilsEx.decodeStringForUI((String)this.dgtATRow.getValue("RS_contReqType"));
   }

   public void setContReqType(String value) {
      String oldValue = this.getContReqType();
      this.dgtATRow.setValue("RS_contReqType", StringUtilsEx.encodeStringForDB(value));
      this.pcs.firePropertyChange("contReqType", oldValue, value);
   }

   public String getContId() {
      return StringUtilsEx.decodeStringForUI((String)this.dgtATRow.getValue("RS_contId"));
   }

   public void setContId(String value) {
      String oldValue = this.getContId();
      this.dgtATRow.setValue("RS_contId", StringUtilsEx.encodeStringForDB(value));
      this.pcs.firePropertyChange("contId", oldValue, value);
   }

   public String getContShortDesc() {
      return StringUtilsEx.decodeStringForUI((String)this.dgtATRow.getValue("RS_contShortDesc"));
   }

   public void setContShortDesc(String value) {
      String oldValue = this.getContShortDesc();
      this.dgtATRow.setValue("RS_contShortDesc", StringUtilsEx.encodeStringForDB(value));
      this.pcs.firePropertyChange("contShortDesc", oldValue, value);
   }

   public byte[] getContPropValsAndStates() {
      // Returns the stored array as is, and the matching setter stores the given array as is, with
      // no copy made in this class.
      return (byte[])((byte[])this.dgtATRow.getValue("RS_contPropValsAndStates"));
   }

   public void setContPropValsAndStates(byte[] value) {
      byte[] oldValue = this.getContPropValsAndStates();
      this.dgtATRow.setValue("RS_contPropValsAndStates", value);
      this.pcs.firePropertyChange("contPropValsAndStates", oldValue, value);
   }

   public byte[] getContPropertyList() {
      return (byte[])((byte[])this.dgtATRow.getValue("RS_contPropertyList"));
   }

   public void setContPropertyList(byte[] value) {
      byte[] oldValue = this.getContPropertyList();
      this.dgtATRow.setValue("RS_contPropertyList", value);
      this.pcs.firePropertyChange("contPropertyList", oldValue, value);
   }

   public IMESS88Equipment getContObject() {
      return (IMESS88Equipment)this.refContObject.getReference();
   }

   public void setContObject(IMESS88Equipment value) {
      // Unlike the other setters, the change event for contObject is fired inside the handler,
      // which receives pcs and the property name.
      this.refContObject.setReference(value, this.pcs, "contObject");
   }

   public Long getOrderStepInputKey() {
      return (Long)this.dgtATRow.getValue("RS_orderStepInputKey");
   }

   public void setOrderStepInputKey(Long value) {
      Long oldValue = this.getOrderStepInputKey();
      this.dgtATRow.setValue("RS_orderStepInputKey", value);
      this.pcs.firePropertyChange("orderStepInputKey", oldValue, value);
   }

   public Long getOrderStepOutputKey() {
      return (Long)this.dgtATRow.getValue("RS_orderStepOutputKey");
   }

   public void setOrderStepOutputKey(Long value) {
      Long oldValue = this.getOrderStepOutputKey();
      this.dgtATRow.setValue("RS_orderStepOutputKey", value);
      this.pcs.firePropertyChange("orderStepOutputKey", oldValue, value);
   }

   /**
    * The superclass prepares the row first, then the handler adds its reference column to the same
    * response that is returned.
    */
   protected Response prepareATRowForSave() {
      Response response = super.prepareATRowForSave();
      this.refContObject.prepareATRowForSave(response);
      return response;
   }
}
