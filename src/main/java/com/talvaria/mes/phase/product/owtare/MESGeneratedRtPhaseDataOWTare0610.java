package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/*
   ****************   THIS FILE IS GENERATED - DO NOT MODIFY     ****************
 */
public abstract class MESGeneratedRtPhaseDataOWTare0610 extends MESRtPhaseData  {
   /** the AT definition name */
   protected static final String ATDEFINITION_NAME = "RS_PhDatOWTare0610";
   

   /**
    * Gets the name of the generated AT definition.
    * @return the generated AT definition name.
   */
   public String getATDefinitionName() {
      // This literal must match ATDEFINITION_NAME; the two are kept separately.
      return "RS_PhDatOWTare0610";
    }
   
   /** this constructor may be used when an instance of a dynamic proxy object is needed given just the ATKey.
      @param instantiatingKey AT key value to be set to the dgtAtRow.
   */
   public MESGeneratedRtPhaseDataOWTare0610(final long instantiatingKey) {
      // Creates a proxy bound to an existing AT row key without creating a new row.
      super(instantiatingKey);
   }

   /**
    * Copy constructor.
    * @param sourceData instance from which the copy is instantiated.
    */
   public MESGeneratedRtPhaseDataOWTare0610(final MESGeneratedRtPhaseDataOWTare0610 sourceData) {
      // Copies the state of the given instance through the superclass.
      super(sourceData);
   }

   /**
    * Creates proxy using an existing ATRow instance.
    * This is needed for the implementation of the query methods as e.g. <code>findAllElementDescriptions</code>.
    * @param baseATRow existing ATRow instance.
    */
   public MESGeneratedRtPhaseDataOWTare0610(final ATRow baseATRow) {
      super(baseATRow);
   }

   /**
    * Main constructor, use when a new instance of the business object will be created (AT row)
    */
   public MESGeneratedRtPhaseDataOWTare0610() {
      super();
   }

   @Override
   protected void synchronizeAfterATRowRefresh() {
      // Only delegates; the override is a hook for subclasses that must resync state after an AT
      // row refresh.
      super.synchronizeAfterATRowRefresh();
   }

   /**
    * Accessor to the business attribute {@code tareValue}.
    * @return the attribute value
    */
   public MeasuredValue getTareValue() {
      // Reads the raw AT row attribute; returns null when unset and fails with a
      // ClassCastException if another type is stored.
      return (MeasuredValue)this.dgtATRow.getValue("RS_tareValue");
   }

   /**
    * Accessor to the business attribute {@code tareValue}.
    * @param value
    */
   public void setTareValue(final MeasuredValue value) {
      // get old value of changed attribute for notification firing
      final MeasuredValue oldValue = //
                     getTareValue();
      // set new value in AT row
      this.dgtATRow.setValue("RS_tareValue", value);

      // The old value is read before the write, so listeners receive the real old and new pair;
      // reading it afterwards would report the new value twice. Attribute names carry the "RS_"
      // prefix, property names do not.
      this.pcs.firePropertyChange("tareValue", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code weighingMethodValue}.
    * @return the attribute value
    */
   public Long getWeighingMethodValue() {
      // Boxed Long, null when unset; unboxing it without a null check throws.
      return (Long)this.dgtATRow.getValue("RS_weighingMethodValue");
   }

   /**
    * Accessor to the business attribute {@code weighingMethodValue}.
    * @param value
    */
   public void setWeighingMethodValue(final Long value) {
      // get old value of changed attribute for notification firing
      final Long oldValue = //
                     getWeighingMethodValue();
      // set new value in AT row
      this.dgtATRow.setValue("RS_weighingMethodValue", value);

      this.pcs.firePropertyChange("weighingMethodValue", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code palletTare}.
    * @return the attribute value
    */
   public MeasuredValue getPalletTare() {
      return (MeasuredValue)this.dgtATRow.getValue("RS_palletTare");
   }

   /**
    * Accessor to the business attribute {@code palletTare}.
    * @param value
    */
   public void setPalletTare(final MeasuredValue value) {
      // get old value of changed attribute for notification firing
      final MeasuredValue oldValue = //
                     getPalletTare();
      // set new value in AT row
      this.dgtATRow.setValue("RS_palletTare", value);

      this.pcs.firePropertyChange("palletTare", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code containerOnPalletTare}.
    * @return the attribute value
    */
   public MeasuredValue getContainerOnPalletTare() {
      return (MeasuredValue)this.dgtATRow.getValue("RS_containerOnPalletTare");
   }

   /**
    * Accessor to the business attribute {@code containerOnPalletTare}.
    * @param value
    */
   public void setContainerOnPalletTare(final MeasuredValue value) {
      // get old value of changed attribute for notification firing
      final MeasuredValue oldValue = //
                     getContainerOnPalletTare();
      // set new value in AT row
      this.dgtATRow.setValue("RS_containerOnPalletTare", value);

      this.pcs.firePropertyChange("containerOnPalletTare", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code containerOnPalletNo}.
    * @return the attribute value
    */
   public Long getContainerOnPalletNo() {
      // Boxed Long, null when unset.
      return (Long)this.dgtATRow.getValue("RS_containerOnPalletNo");
   }

   /**
    * Accessor to the business attribute {@code containerOnPalletNo}.
    * @param value
    */
   public void setContainerOnPalletNo(final Long value) {
      // get old value of changed attribute for notification firing
      final Long oldValue = //
                     getContainerOnPalletNo();
      // set new value in AT row
      this.dgtATRow.setValue("RS_containerOnPalletNo", value);

      this.pcs.firePropertyChange("containerOnPalletNo", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code orderStepOutputKey}.
    * @return the attribute value
    */
   public Long getOrderStepOutputKey() {
      return (Long)this.dgtATRow.getValue("RS_orderStepOutputKey");
   }

   /**
    * Accessor to the business attribute {@code orderStepOutputKey}.
    * @param value
    */
   public void setOrderStepOutputKey(final Long value) {
      // get old value of changed attribute for notification firing
      final Long oldValue = //
                     getOrderStepOutputKey();
      // set new value in AT row
      this.dgtATRow.setValue("RS_orderStepOutputKey", value);

      this.pcs.firePropertyChange("orderStepOutputKey", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code tareType}.
    * @return the attribute value
    */
   public String getTareType() {
      // The stored string is decoded for the UI; the setter encodes before writing, so the stored
      // form differs from what callers see.
      return StringUtilsEx.decodeStringForUI(
                           (String)this.dgtATRow.getValue("RS_tareType"));
   }

   /**
    * Accessor to the business attribute {@code tareType}.
    * @param value
    */
   public void setTareType(final String value) {
      // get old value of changed attribute for notification firing
      final String oldValue = //
                     getTareType();
      // set new value in AT row
      this.dgtATRow.setValue("RS_tareType", StringUtilsEx.encodeStringForDB(value));

      // Both the old value (decoded) and the new value (before encoding) are in UI form, so
      // listeners never see the database encoding.
      this.pcs.firePropertyChange("tareType", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code splitPosition}.
    * @return the attribute value
    */
   public Long getSplitPosition() {
      return (Long)this.dgtATRow.getValue("RS_splitPosition");
   }

   /**
    * Accessor to the business attribute {@code splitPosition}.
    * @param value
    */
   public void setSplitPosition(final Long value) {
      // get old value of changed attribute for notification firing
      final Long oldValue = //
                     getSplitPosition();
      // set new value in AT row
      this.dgtATRow.setValue("RS_splitPosition", value);

      this.pcs.firePropertyChange("splitPosition", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code manualScale}.
    * @return the attribute value
    */
   public Boolean getManualScale() {
      // Boxed Boolean, null when unset; unboxing it directly in a condition throws.
      return (Boolean)this.dgtATRow.getValue("RS_manualScale");
   }

   /**
    * Accessor to the business attribute {@code manualScale}.
    * @param value
    */
   public void setManualScale(final Boolean value) {
      // get old value of changed attribute for notification firing
      final Boolean oldValue = //
                     getManualScale();
      // set new value in AT row
      this.dgtATRow.setValue("RS_manualScale", value);

      this.pcs.firePropertyChange("manualScale", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code targetContTareUsed}.
    * @return the attribute value
    */
   public Boolean getTargetContTareUsed() {
      // Boxed Boolean, null when unset.
      return (Boolean)this.dgtATRow.getValue("RS_targetContTareUsed");
   }

   /**
    * Accessor to the business attribute {@code targetContTareUsed}.
    * @param value
    */
   public void setTargetContTareUsed(final Boolean value) {
      // get old value of changed attribute for notification firing
      final Boolean oldValue = //
                     getTargetContTareUsed();
      // set new value in AT row
      this.dgtATRow.setValue("RS_targetContTareUsed", value);

      this.pcs.firePropertyChange("targetContTareUsed", oldValue, value);//$NON-NLS-1$
   }

   /**
    * Accessor to the business attribute {@code operationModeValue}.
    * @return the attribute value
    */
   public Long getOperationModeValue() {
      return (Long)this.dgtATRow.getValue("RS_operationModeValue");
   }

   /**
    * Accessor to the business attribute {@code operationModeValue}.
    * @param value
    */
   public void setOperationModeValue(final Long value) {
      // get old value of changed attribute for notification firing
      final Long oldValue = //
                     getOperationModeValue();
      // set new value in AT row
      this.dgtATRow.setValue("RS_operationModeValue", value);

      this.pcs.firePropertyChange("operationModeValue", oldValue, value);//$NON-NLS-1$
   }

   /**
   * Prepares the ATRow object before saving, used also for separating the create method from the 
   * storage method in case the created business object should be enriched with additional 
   * attributes before it is saved.
   * @return Response object for the save operation.
   */
   @Override
   protected Response prepareATRowForSave() {
      // Only delegates; subclasses can add attributes to the created object here before it is
      // stored.
      return super.prepareATRowForSave();
   }

}
