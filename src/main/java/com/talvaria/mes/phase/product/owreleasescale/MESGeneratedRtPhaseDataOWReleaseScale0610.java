package com.talvaria.mes.phase.product.owreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Base for the runtime phase data row of AT definition RS_PhDatOWReleaseScale0610. Each getter and
 * setter reads or writes one column of dgtATRow.
 */
abstract public class MESGeneratedRtPhaseDataOWReleaseScale0610 extends MESRtPhaseData {

	/**
	 * This must equal the definition name in MESGeneratedRtPhaseDataOWReleaseScale0610Filter, or
	 * the filter queries rows of another definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_PhDatOWReleaseScale0610";
	
	public String getATDefinitionName() {
			return ATDEFINITION_NAME;
		}

	public MESGeneratedRtPhaseDataOWReleaseScale0610(final long key) { 
		super(key);
	}
	
	public MESGeneratedRtPhaseDataOWReleaseScale0610(
			final MESGeneratedRtPhaseDataOWReleaseScale0610 original) {
		super(original);
   }

   public MESGeneratedRtPhaseDataOWReleaseScale0610(final ATRow baseATRow) {
   		super(baseATRow);
   }	

   public MESGeneratedRtPhaseDataOWReleaseScale0610() {
       super();
   }
    
	protected void synchronizeAfterATRowRefresh() {
		super.synchronizeAfterATRowRefresh();
  }

	/**
	 * Returns the value of attribute 'Scale Released'
	 * @return value of attribute 'Scale Released'
	 */
	public java.lang.Boolean getScaleReleased() {
		// The column must hold a Boolean or null; any other stored type raises ClassCastException
		// here.
		return (java.lang.Boolean)dgtATRow.getValue("RS_ScaleReleased");
	}
	
	/**
	 * Sets the value of attribute 'Scale Released' 
	 * @param value new value to set
	 */
	public void setScaleReleased(final java.lang.Boolean value) {
		// The old value is read before the write so the change event carries both the previous and
		// the new value.
		java.lang.Boolean oldValue = this.getScaleReleased(); 

		dgtATRow.setValue("RS_ScaleReleased", value); 

		pcs.firePropertyChange("scaleReleased", oldValue, value);

	}
	

	/**
	 * Returns the value of attribute 'Order Step Output key'
	 * @return value of attribute 'Order Step Output key'
	 */
	public java.lang.Long getOrderStepOutputKey() {
		return (java.lang.Long)dgtATRow.getValue("RS_orderStepOutputKey");
	}
	
	/**
	 * Sets the value of attribute 'Order Step Output key' 
	 * @param value new value to set
	 */
	public void setOrderStepOutputKey(final java.lang.Long value) {
		java.lang.Long oldValue = this.getOrderStepOutputKey(); 

		dgtATRow.setValue("RS_orderStepOutputKey", value); 

		pcs.firePropertyChange("orderStepOutputKey", oldValue, value);

	}
	

	/**
	 * Returns the value of attribute 'Manual Scale'
	 * @return value of attribute 'Manual Scale'
	 */
	public java.lang.Boolean getManualScale() {
		return (java.lang.Boolean)dgtATRow.getValue("RS_manualScale");
	}
	
	/**
	 * Sets the value of attribute 'Manual Scale' 
	 * @param value new value to set
	 */
	public void setManualScale(final java.lang.Boolean value) {
		java.lang.Boolean oldValue = this.getManualScale(); 

		dgtATRow.setValue("RS_manualScale", value); 

		pcs.firePropertyChange("manualScale", oldValue, value);

	}
	

	/**
	 * Returns the value of attribute 'Load'
	 * @return value of attribute 'Load'
	 */
	public com.datasweep.compatibility.client.MeasuredValue getLoad() {
		return (com.datasweep.compatibility.client.MeasuredValue)dgtATRow.getValue("RS_load");
	}
	
	/**
	 * Sets the value of attribute 'Load' 
	 * @param value new value to set
	 */
	public void setLoad(final com.datasweep.compatibility.client.MeasuredValue value) {
		com.datasweep.compatibility.client.MeasuredValue oldValue = this.getLoad(); 

		dgtATRow.setValue("RS_load", value); 

		pcs.firePropertyChange("load", oldValue, value);

	}
	

	/**
	 * This only delegates; no extra columns are prepared for this definition.
	 */
	@Override
	protected Response prepareATRowForSave() {
		return super.prepareATRowForSave();
	}

	
}
