package com.talvaria.mes.services.s88.ifc.recipe.equipment.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Generated PNuts interface of the EquipmentPropertyReq object.
 *
 */
public interface IMESGeneratedEquipmentPropertyReqPNuts extends IMESATObjectPNuts {

	/**
	 * Tries to get the measuredValue value from the object.
	 *
	 */
	public Response getMeasuredValue();
	/**
	 * Tries to get the measuredValueMax value from the object.
	 *
	 */
	public Response getMeasuredValueMax();
	/**
	 * Tries to get the measuredValueMin value from the object.
	 *
	 */
	public Response getMeasuredValueMin();
	/**
	 * Tries to get the dateTimeValue value from the object.
	 *
	 */
	public Response getDateTimeValue();
	/**
	 * Tries to get the dateTimeValueMax value from the object.
	 *
	 */
	public Response getDateTimeValueMax();
	/**
	 * Tries to get the dateTimeValueMin value from the object.
	 *
	 */
	public Response getDateTimeValueMin();
	/**
	 * Tries to get the type value from the object.
	 *
	 */
	public Response getType();
	/**
	 * Tries to get the equipmentReqParameter value from the object.
	 *
	 */
	public Response getEquipmentReqParameter();
	/**
	 * Tries to get the equipmentPropertyType value from the object.
	 *
	 */
	public Response getEquipmentPropertyType();
	/**
	 * Tries to get the booleanValue value from the object.
	 *
	 */
	public Response getBooleanValue();
	/**
	 * Tries to get the hasResolvedReference value from the object.
	 *
	 */
	public Response getHasResolvedReference();
	/**
	 * Tries to get the dataType value from the object.
	 *
	 */
	public Response getDataType();
	/**
	 * Tries to get the longValue value from the object.
	 *
	 */
	public Response getLongValue();
	/**
	 * Tries to get the longValueMax value from the object.
	 *
	 */
	public Response getLongValueMax();
	/**
	 * Tries to get the longValueMin value from the object.
	 *
	 */
	public Response getLongValueMin();
	/**
	 * Tries to get the objectKeyValue value from the object.
	 *
	 */
	public Response getObjectKeyValue();
	/**
	 * Tries to get the objectType value from the object.
	 *
	 */
	public Response getObjectType();
	/**
	 * Tries to get the rangeValidation value from the object.
	 *
	 */
	public Response getRangeValidation();
	/**
	 * Tries to get the typeAsValue value from the object.
	 *
	 */
	public Response getTypeAsValue();
	/**
	 * Tries to get the description value from the object.
	 *
	 */
	public Response getDescription();
	/**
	 * Tries to get the identifier value from the object.
	 *
	 */
	public Response getIdentifier();
	/**
	 * Tries to get the objectIdentifier value from the object.
	 *
	 */
	public Response getObjectIdentifier();
	/**
	 * Tries to get the pnutsExpression value from the object.
	 *
	 */
	public Response getPnutsExpression();
	/**
	 * Tries to get the referencedOutputs value from the object.
	 *
	 */
	public Response getReferencedOutputs();
	/**
	 * Tries to get the stringValue value from the object.
	 *
	 */
	public Response getStringValue();
	/**
	 * Tries to get the stringValueRange value from the object.
	 *
	 */
	public Response getStringValueRange();
	/**
	 * Tries to get the typeAsMeaning value from the object.
	 *
	 */
	public Response getTypeAsMeaning();
	/**
	 * Tries to get the uiExpression value from the object.
	 *
	 */
	public Response getUiExpression();

	/**
	 * Sets the booleanValue value of the object.
	 *
	 */
	public Response setBooleanValue(Boolean booleanValue);
	/**
	 * Sets the dataType value of the object.
	 *
	 */
	public Response setDataType(Long dataType);
	/**
	 * Sets the dateTimeValue value of the object.
	 *
	 */
	public Response setDateTimeValue(Time dateTimeValue);
	/**
	 * Sets the dateTimeValueMax value of the object.
	 *
	 */
	public Response setDateTimeValueMax(Time dateTimeValueMax);
	/**
	 * Sets the dateTimeValueMin value of the object.
	 *
	 */
	public Response setDateTimeValueMin(Time dateTimeValueMin);
	/**
	 * Sets the description value of the object.
	 *
	 */
	public Response setDescription(String description);
	/**
	 * Sets the equipmentPropertyType value of the object.
	 *
	 */
	public Response setEquipmentPropertyType(IMESEquipmentPropertyType equipmentPropertyType);
	/**
	 * Sets the equipmentReqParameter value of the object.
	 *
	 */
	public Response setEquipmentReqParameter(IMESEquipmentReqParameter equipmentReqParameter);
	/**
	 * Sets the hasResolvedReference value of the object.
	 *
	 */
	public Response setHasResolvedReference(Boolean hasResolvedReference);
	/**
	 * Sets the identifier value of the object.
	 *
	 */
	public Response setIdentifier(String identifier);
	/**
	 * Sets the longValue value of the object.
	 *
	 */
	public Response setLongValue(Long longValue);
	/**
	 * Sets the longValueMax value of the object.
	 *
	 */
	public Response setLongValueMax(Long longValueMax);
	/**
	 * Sets the longValueMin value of the object.
	 *
	 */
	public Response setLongValueMin(Long longValueMin);
	/**
	 * Sets the measuredValue value of the object.
	 *
	 */
	public Response setMeasuredValue(MeasuredValue measuredValue);
	/**
	 * Sets the measuredValueMax value of the object.
	 *
	 */
	public Response setMeasuredValueMax(MeasuredValue measuredValueMax);
	/**
	 * Sets the measuredValueMin value of the object.
	 *
	 */
	public Response setMeasuredValueMin(MeasuredValue measuredValueMin);
	/**
	 * Sets the objectIdentifier value of the object.
	 *
	 */
	public Response setObjectIdentifier(String objectIdentifier);
	/**
	 * Sets the objectKeyValue value of the object.
	 *
	 */
	public Response setObjectKeyValue(Long objectKeyValue);
	/**
	 * Sets the objectType value of the object.
	 *
	 */
	public Response setObjectType(Long objectType);
	/**
	 * Sets the pnutsExpression value of the object.
	 *
	 */
	public Response setPnutsExpression(String pnutsExpression);
	/**
	 * Sets the rangeValidation value of the object.
	 *
	 */
	public Response setRangeValidation(Long rangeValidation);
	/**
	 * Sets the referencedOutputs value of the object.
	 *
	 */
	public Response setReferencedOutputs(String referencedOutputs);
	/**
	 * Sets the stringValue value of the object.
	 *
	 */
	public Response setStringValue(String stringValue);
	/**
	 * Sets the stringValueRange value of the object.
	 *
	 */
	public Response setStringValueRange(String stringValueRange);
	/**
	 * Sets the type value of the object.
	 *
	 */
	public Response setType(IMESChoiceElement type);
	/**
	 * Sets the typeAsMeaning value of the object.
	 *
	 */
	public Response setTypeAsMeaning(String typeAsMeaning);
	/**
	 * Sets the typeAsValue value of the object.
	 *
	 */
	public Response setTypeAsValue(Long typeAsValue);
	/**
	 * Sets the uiExpression value of the object.
	 *
	 */
	public Response setUiExpression(String uiExpression);

}
