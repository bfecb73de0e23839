package com.talvaria.mes.services.s88.impl.recipe.equipment.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReq;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88ParameterChild;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 *    This is a generated class.<br>
 *    Do NEVER add any custom programming to this generated class.<br>
 *    Don't mistake this class for the final class located in the parent package of this class.<br>
 * 
 */
public abstract class MESGeneratedEquipmentPropertyReq extends AbstractS88ParameterChild implements IMESGeneratedEquipmentPropertyReq {

    public String getATDefinitionName() {
		// This names the AnyTrack definition whose row this class wraps; every X_ column read or
		// written below belongs to it.
		return "X_EquipmentPropertyReq";
	}
    
	public MESGeneratedEquipmentPropertyReq(long id) {
		super(id);
	}
	
	public MESGeneratedEquipmentPropertyReq(MESGeneratedEquipmentPropertyReq source) {
		super(source);
		// Field initializers run once super(...) returns, so both handlers exist here. They take
		// their state from the source object's handlers after the superclass has copied the row.
		refEquipmentPropertyType.initFromCopyConstructor(source.refEquipmentPropertyType);
		refEquipmentReqParameter.initFromCopyConstructor(source.refEquipmentReqParameter);
	}
	
	public MESGeneratedEquipmentPropertyReq(ATRow atRowToBeWrapped) {
		super(atRowToBeWrapped);
	}
	
	public MESGeneratedEquipmentPropertyReq() {
		super();
	}
	
	/**
	 *	For handling of referenced objects.
	 */

	private final MESATObjectReferenceFieldHandler<IMESEquipmentPropertyType> refEquipmentPropertyType = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,IMESEquipmentPropertyType.class,"X_equipmentPropertyType"); 
	/**
	 * Each handler is bound to this object and to one reference column. The property type and
	 * parameter references go through these handlers instead of plain getValue and setValue calls.
	 */
	private final MESATObjectReferenceFieldHandler<IMESEquipmentReqParameter> refEquipmentReqParameter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,IMESEquipmentReqParameter.class,"X_equipmentReqParameter"); 
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// After a row refresh, both reference handlers are resynchronized before the superclass
		// does its own synchronization.
		refEquipmentPropertyType.synchronizeAfterATRowRefresh();
		refEquipmentReqParameter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

    

	/**
	 * 
	 * @return the property value
	 */
	public Boolean getBooleanValue() {
		// The raw row value is cast, so a value of another type in the column fails with a
		// ClassCastException.
		return (Boolean) dgtATRow.getValue("X_booleanValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the property value
	 */
    public void setBooleanValue(Boolean newValue) {
		// The old value is read before the row is changed, so the change event can carry both the
		// old and new values. The other plain setters follow the same order.
		Boolean oldValue = getBooleanValue();
		dgtATRow.setValue("X_booleanValue",newValue);
        firePropertyChange("booleanValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the data type
	 */
	public Long getDataType() {
		// The data type is a plain Long with no choice list lookup, unlike getType.
		return (Long) dgtATRow.getValue("X_dataType");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the data type
	 */
    public void setDataType(Long newValue) {
		Long oldValue = getDataType();
		dgtATRow.setValue("X_dataType",newValue);
        firePropertyChange("dataType",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time
	 */
	public Time getDateTimeValue() {
		return (Time) dgtATRow.getValue("X_dateTimeValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time
	 */
    public void setDateTimeValue(Time newValue) {
		Time oldValue = getDateTimeValue();
		dgtATRow.setValue("X_dateTimeValue",newValue);
        firePropertyChange("dateTimeValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time
	 */
	public Time getDateTimeValueMax() {
		return (Time) dgtATRow.getValue("X_dateTimeValueMax");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time
	 */
    public void setDateTimeValueMax(Time newValue) {
		Time oldValue = getDateTimeValueMax();
		dgtATRow.setValue("X_dateTimeValueMax",newValue);
        firePropertyChange("dateTimeValueMax",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time
	 */
	public Time getDateTimeValueMin() {
		return (Time) dgtATRow.getValue("X_dateTimeValueMin");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time
	 */
    public void setDateTimeValueMin(Time newValue) {
		Time oldValue = getDateTimeValueMin();
		dgtATRow.setValue("X_dateTimeValueMin",newValue);
        firePropertyChange("dateTimeValueMin",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return (String) dgtATRow.getValue("X_description");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the description
	 */
    public void setDescription(String newValue) {
		String oldValue = getDescription();
		dgtATRow.setValue("X_description",newValue);
        firePropertyChange("description",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the identifying equipment property
	 */
	public IMESEquipmentPropertyType getEquipmentPropertyType() {
		// The reference is resolved through the handler, not read directly from the row.
		return (IMESEquipmentPropertyType) refEquipmentPropertyType.getReference();
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the identifying equipment property
	 */
    public void setEquipmentPropertyType(IMESEquipmentPropertyType newValue) {
        /** 
         * 	set the reference.
         */
        refEquipmentPropertyType.setReference(newValue,pcs,"equipmentPropertyType");
    }
    

	/**
	 * 
	 * @return the combined equipment requirement parameter.
	 */
	public IMESEquipmentReqParameter getEquipmentReqParameter() {
		// This is resolved through its own handler, in the same way as the property type.
		return (IMESEquipmentReqParameter) refEquipmentReqParameter.getReference();
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the combined equipment requirement parameter.
	 */
    public void setEquipmentReqParameter(IMESEquipmentReqParameter newValue) {
        /** 
         * 	set the reference.
         */
        refEquipmentReqParameter.setReference(newValue,pcs,"equipmentReqParameter");
    }
    

	/**
	 * 
	 * @return whether or not the reference is resolved and no deviation is given/required
	 */
	public Boolean getHasResolvedReference() {
		return (Boolean) dgtATRow.getValue("X_hasResolvedReference");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		whether or not the reference is resolved and no deviation is given/required
	 */
    public void setHasResolvedReference(Boolean newValue) {
		Boolean oldValue = getHasResolvedReference();
		dgtATRow.setValue("X_hasResolvedReference",newValue);
        firePropertyChange("hasResolvedReference",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the identifier of the requirement
	 */
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the identifier of the requirement
	 */
    public void setIdentifier(String newValue) {
		String oldValue = getIdentifier();
		dgtATRow.setValue("X_identifier",newValue);
        firePropertyChange("identifier",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the property value
	 */
	public Long getLongValue() {
		return (Long) dgtATRow.getValue("X_longValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the property value
	 */
    public void setLongValue(Long newValue) {
		Long oldValue = getLongValue();
		dgtATRow.setValue("X_longValue",newValue);
        firePropertyChange("longValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the property value
	 */
	public Long getLongValueMax() {
		return (Long) dgtATRow.getValue("X_longValueMax");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the property value
	 */
    public void setLongValueMax(Long newValue) {
		Long oldValue = getLongValueMax();
		dgtATRow.setValue("X_longValueMax",newValue);
        firePropertyChange("longValueMax",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the property value
	 */
	public Long getLongValueMin() {
		return (Long) dgtATRow.getValue("X_longValueMin");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the property value
	 */
    public void setLongValueMin(Long newValue) {
		Long oldValue = getLongValueMin();
		dgtATRow.setValue("X_longValueMin",newValue);
        firePropertyChange("longValueMin",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time including unit
	 */
	public MeasuredValue getMeasuredValue() {
		// A measured value carries its unit, so a min or max bound compares against the same kind
		// of object.
		return (MeasuredValue) dgtATRow.getValue("X_measuredValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time including unit
	 */
    public void setMeasuredValue(MeasuredValue newValue) {
		MeasuredValue oldValue = getMeasuredValue();
		dgtATRow.setValue("X_measuredValue",newValue);
        firePropertyChange("measuredValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time including unit
	 */
	public MeasuredValue getMeasuredValueMax() {
		return (MeasuredValue) dgtATRow.getValue("X_measuredValueMax");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time including unit
	 */
    public void setMeasuredValueMax(MeasuredValue newValue) {
		MeasuredValue oldValue = getMeasuredValueMax();
		dgtATRow.setValue("X_measuredValueMax",newValue);
        firePropertyChange("measuredValueMax",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the value that an parameter or request has at a point in time including unit
	 */
	public MeasuredValue getMeasuredValueMin() {
		return (MeasuredValue) dgtATRow.getValue("X_measuredValueMin");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the value that an parameter or request has at a point in time including unit
	 */
    public void setMeasuredValueMin(MeasuredValue newValue) {
		MeasuredValue oldValue = getMeasuredValueMin();
		dgtATRow.setValue("X_measuredValueMin",newValue);
        firePropertyChange("measuredValueMin",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return The object name
	 */
	public String getObjectIdentifier() {
		return (String) dgtATRow.getValue("X_objectIdentifier");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		The object name
	 */
    public void setObjectIdentifier(String newValue) {
		String oldValue = getObjectIdentifier();
		dgtATRow.setValue("X_objectIdentifier",newValue);
        firePropertyChange("objectIdentifier",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the object key
	 */
	public Long getObjectKeyValue() {
		// The key and the object type are stored as separate columns, and nothing here keeps them
		// consistent with each other.
		return (Long) dgtATRow.getValue("X_objectKeyValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the object key
	 */
    public void setObjectKeyValue(Long newValue) {
		Long oldValue = getObjectKeyValue();
		dgtATRow.setValue("X_objectKeyValue",newValue);
        firePropertyChange("objectKeyValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the type of the object contained in the definition
	 */
	public Long getObjectType() {
		return (Long) dgtATRow.getValue("X_objectType");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the type of the object contained in the definition
	 */
    public void setObjectType(Long newValue) {
		Long oldValue = getObjectType();
		dgtATRow.setValue("X_objectType",newValue);
        firePropertyChange("objectType",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return The Pnuts expression
	 */
	public String getPnutsExpression() {
		return (String) dgtATRow.getValue("X_pnutsExpression");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		The Pnuts expression
	 */
    public void setPnutsExpression(String newValue) {
		String oldValue = getPnutsExpression();
		dgtATRow.setValue("X_pnutsExpression",newValue);
        firePropertyChange("pnutsExpression",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the range validation
	 */
	public Long getRangeValidation() {
		return (Long) dgtATRow.getValue("X_rangeValidation");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the range validation
	 */
    public void setRangeValidation(Long newValue) {
		Long oldValue = getRangeValidation();
		dgtATRow.setValue("X_rangeValidation",newValue);
        firePropertyChange("rangeValidation",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the referenced outputs
	 */
	public String getReferencedOutputs() {
		return (String) dgtATRow.getValue("X_referencedOutputs");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the referenced outputs
	 */
    public void setReferencedOutputs(String newValue) {
		String oldValue = getReferencedOutputs();
		dgtATRow.setValue("X_referencedOutputs",newValue);
        firePropertyChange("referencedOutputs",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return the property value
	 */
	public String getStringValue() {
		// This column also holds the required semantic property of MESFSMEquipmentPropertyReq, so
		// both accessors read and write the same value.
		return (String) dgtATRow.getValue("X_stringValue");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the property value
	 */
    public void setStringValue(String newValue) {
		String oldValue = getStringValue();
		dgtATRow.setValue("X_stringValue",newValue);
        firePropertyChange("stringValue",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return Describes the ValueRange
	 */
	public String getStringValueRange() {
		return (String) dgtATRow.getValue("X_stringValueRange");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		Describes the ValueRange
	 */
    public void setStringValueRange(String newValue) {
		String oldValue = getStringValueRange();
		dgtATRow.setValue("X_stringValueRange",newValue);
        firePropertyChange("stringValueRange",oldValue,newValue);
    }
    

	/**
	 * 
	 * @return kind of equipment based flexible rules
	 */
	public IMESChoiceElement getType() {
		// The element is not cached. It is looked up in the EqmPropertyReqType choice list from
		// the stored numeric value on every call.
		return MESChoiceListHelper.getChoiceElement("EqmPropertyReqType",(Long) dgtATRow.getValue("X_type"));
	}
	
	/**
	 * 
	 * @return The meaning of kind of equipment based flexible rules
	 */	
	public final String getTypeAsMeaning() {
		// getType is called twice here, so the choice list is looked up twice.
		return null == getType() ? null : getType().getMeaning();
	}
	
	/**
	 * 
	 * @return The value of kind of equipment based flexible rules
	 */
	public final Long getTypeAsValue() {
		// This returns null whenever getType returns null.
		return null == getType() ? null : getType().getValue();
	}
	
	/**
	 * 
	 * @param newElement
	 * 		kind of equipment based flexible rules
	 */
    public void setType(IMESChoiceElement newElement) {
		// The old element is read before the column changes, so all three change events below
		// carry the previous state.
		IMESChoiceElement oldElement = getType();
		String oldElementMeaning = oldElement != null ? oldElement.getMeaning() : null;
		String newElementMeaning = newElement != null ? newElement.getMeaning() : null;
		Long oldElementValue = oldElement != null ? oldElement.getValue() : null;
		Long newElementValue = newElement != null ? newElement.getValue() : null;
		// Only the numeric value is stored; a null element stores null.
		dgtATRow.setValue("X_type",newElementValue);
        // Three events are fired, one for each view of the same column. Listeners bound to the
        // element, its meaning or its value are therefore all notified.
        firePropertyChange("type",oldElement,newElement);
        firePropertyChange("typeAsMeaning",oldElementMeaning,newElementMeaning);
        firePropertyChange("typeAsValue",oldElementValue,newElementValue);
    }
    
    /**
	 * 
	 * @param newValue
	 * 		the meaning of kind of equipment based flexible rules
	 */
	public final void setTypeAsMeaning(String newValue) {
		// A null meaning clears the type. Otherwise the meaning is looked up in the same choice
		// list that getType uses.
		setType ( null == newValue ? null : MESChoiceListHelper.getChoiceElement("EqmPropertyReqType",newValue));
	}
    
    /**
	 * 
	 * @param newValue
	 * 		kind of equipment based flexible rules
	 */
	public final void setTypeAsValue(Long newValue) {
		// A null value clears the type. Otherwise the element is looked up by its numeric value in
		// the same choice list.
		setType ( null == newValue ? null : MESChoiceListHelper.getChoiceElement("EqmPropertyReqType",newValue));
	}
    

	/**
	 * 
	 * @return the ui-action expression
	 */
	public String getUiExpression() {
		return (String) dgtATRow.getValue("X_uiExpression");
	}
	
	/**
	 * 
	 * @param newValue
	 * 		the ui-action expression
	 */
    public void setUiExpression(String newValue) {
		String oldValue = getUiExpression();
		dgtATRow.setValue("X_uiExpression",newValue);
        firePropertyChange("uiExpression",oldValue,newValue);
    }
    

	/**
	 * 
	 * This operation prepares the AnyTrack row for saving by setting
	 *     the dependent IDs based on the references.
	 * 
	 * @return residual response
	 */
    @Override
    protected Response prepareATRowForSave() {
		
		/** 
		 *	This performs the save preparation for the bean attributes.
		 */
	 	Response resp = super.prepareATRowForSave();

		/** 
		 *	For each handled reference set the ATRow fields of the referenced objects.
		 */
		refEquipmentPropertyType.prepareATRowForSave(resp);
		// This runs after the superclass preparation. Each handler writes its reference ids into
		// the row and reports into the same response.
		refEquipmentReqParameter.prepareATRowForSave(resp);
		// The returned response gathers the results of the superclass and of both handlers.
		return resp;
    }

}
