/*
 * Declares the script-facing counterpart of IMESGeneratedEquipmentPropertyReqFilter and extends
 * IMESATObjectFilterPNuts. It covers the same EquipmentPropertyReq properties with the same
 * comparison kinds per property type. Every method here returns a Datasweep Response and declares
 * no checked exception, whereas the Java interface returns a filter or a typed list and declares
 * DatasweepException on its conditions. Callers read every outcome from the Response object. The
 * compiler no longer provides a filter type to chain on or an element type for the results.
 */
package com.talvaria.mes.services.s88.ifc.recipe.equipment.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

//==============================================================================
//Generated Interface from object EquipmentPropertyReq
//==============================================================================
public interface IMESGeneratedEquipmentPropertyReqFilterPNuts extends IMESATObjectFilterPNuts {


	/**
	 * Returns a Response instead of List<IMESEquipmentPropertyReq>, so this signature does not fix
	 * the element type. A caller must extract what the Response carries and cast it.
	 */
	public Response getFilteredObjects();


	/* 
	 * BooleanValue
	 */

	public Response forBooleanValueEqualTo(Boolean booleanValue);

	/**
	 * The Boolean conditions offer only the two equality forms with a boxed argument, matching the
	 * Java filter.
	 */
	public Response forBooleanValueNotEqualTo(Boolean booleanValue);



	/* 
	 * DataType
	 */

	public Response forDataTypeEqualTo(Long dataType);

	public Response forDataTypeNotEqualTo(Long dataType);

	public Response forDataTypeLessThan(Long dataType);

	/**
	 * DataType keeps the Long operator set of EqualTo, NotEqualTo, LessThan and
	 * GreaterThanOrEqualTo. As in the Java filter, an inclusive upper bound of 5 is written as
	 * LessThan(6).
	 */
	public Response forDataTypeGreaterThanOrEqualTo(Long dataType);



	/* 
	 * DateTimeValue
	 */

	public Response forDateTimeValueEqualTo(Time dateTimeValue);

	public Response forDateTimeValueNotEqualTo(Time dateTimeValue);

	public Response forDateTimeValueLessThan(Time dateTimeValue);

	/**
	 * Time bounds work as in the Java interface. A window from start up to but not including end
	 * uses GreaterThanOrEqualTo(start) and LessThan(end).
	 */
	public Response forDateTimeValueGreaterThanOrEqualTo(Time dateTimeValue);



	/* 
	 * DateTimeValueMax
	 */

	public Response forDateTimeValueMaxEqualTo(Time dateTimeValueMax);

	public Response forDateTimeValueMaxNotEqualTo(Time dateTimeValueMax);

	public Response forDateTimeValueMaxLessThan(Time dateTimeValueMax);

	public Response forDateTimeValueMaxGreaterThanOrEqualTo(Time dateTimeValueMax);



	/* 
	 * DateTimeValueMin
	 */

	public Response forDateTimeValueMinEqualTo(Time dateTimeValueMin);

	public Response forDateTimeValueMinNotEqualTo(Time dateTimeValueMin);

	public Response forDateTimeValueMinLessThan(Time dateTimeValueMin);

	public Response forDateTimeValueMinGreaterThanOrEqualTo(Time dateTimeValueMin);



	/* 
	 * Description
	 */

	public Response forDescriptionEqualTo(String description);

	public Response forDescriptionNotEqualTo(String description);

	public Response forDescriptionContaining(String description);

	/**
	 * The String conditions are EqualTo, NotEqualTo, Containing and StartingWith, with no ordering
	 * or EndingWith form.
	 */
	public Response forDescriptionStartingWith(String description);



	/* 
	 * EquipmentPropertyType
	 */

	public Response forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType equipmentPropertyType);

	/**
	 * The reference conditions take the IMESEquipmentPropertyType object itself and declare
	 * equality forms only.
	 */
	public Response forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType equipmentPropertyType);



	/* 
	 * EquipmentReqParameter
	 */

	public Response forEquipmentReqParameterEqualTo(IMESEquipmentReqParameter equipmentReqParameter);

	public Response forEquipmentReqParameterNotEqualTo(IMESEquipmentReqParameter equipmentReqParameter);



	/* 
	 * HasResolvedReference
	 */

	public Response forHasResolvedReferenceEqualTo(Boolean hasResolvedReference);

	public Response forHasResolvedReferenceNotEqualTo(Boolean hasResolvedReference);



	/* 
	 * Identifier
	 */

	public Response forIdentifierEqualTo(String identifier);

	public Response forIdentifierNotEqualTo(String identifier);

	public Response forIdentifierContaining(String identifier);

	public Response forIdentifierStartingWith(String identifier);



	/* 
	 * LongValue
	 */

	public Response forLongValueEqualTo(Long longValue);

	public Response forLongValueNotEqualTo(Long longValue);

	public Response forLongValueLessThan(Long longValue);

	public Response forLongValueGreaterThanOrEqualTo(Long longValue);



	/* 
	 * LongValueMax
	 */

	public Response forLongValueMaxEqualTo(Long longValueMax);

	public Response forLongValueMaxNotEqualTo(Long longValueMax);

	public Response forLongValueMaxLessThan(Long longValueMax);

	public Response forLongValueMaxGreaterThanOrEqualTo(Long longValueMax);



	/* 
	 * LongValueMin
	 */

	public Response forLongValueMinEqualTo(Long longValueMin);

	public Response forLongValueMinNotEqualTo(Long longValueMin);

	public Response forLongValueMinLessThan(Long longValueMin);

	public Response forLongValueMinGreaterThanOrEqualTo(Long longValueMin);



	/* 
	 * MeasuredValue
	 */

	public Response forMeasuredValueEqualTo(MeasuredValue measuredValue);

	/**
	 * MeasuredValue and its Max and Min variants again get only EqualTo and NotEqualTo.
	 */
	public Response forMeasuredValueNotEqualTo(MeasuredValue measuredValue);



	/* 
	 * MeasuredValueMax
	 */

	public Response forMeasuredValueMaxEqualTo(MeasuredValue measuredValueMax);

	public Response forMeasuredValueMaxNotEqualTo(MeasuredValue measuredValueMax);



	/* 
	 * MeasuredValueMin
	 */

	public Response forMeasuredValueMinEqualTo(MeasuredValue measuredValueMin);

	public Response forMeasuredValueMinNotEqualTo(MeasuredValue measuredValueMin);



	/* 
	 * ObjectIdentifier
	 */

	public Response forObjectIdentifierEqualTo(String objectIdentifier);

	public Response forObjectIdentifierNotEqualTo(String objectIdentifier);

	public Response forObjectIdentifierContaining(String objectIdentifier);

	public Response forObjectIdentifierStartingWith(String objectIdentifier);



	/* 
	 * ObjectKeyValue
	 */

	public Response forObjectKeyValueEqualTo(Long objectKeyValue);

	public Response forObjectKeyValueNotEqualTo(Long objectKeyValue);

	public Response forObjectKeyValueLessThan(Long objectKeyValue);

	/**
	 * ObjectKeyValue offers the four Long comparisons, so a key range [a, b) is
	 * GreaterThanOrEqualTo(a) plus LessThan(b).
	 */
	public Response forObjectKeyValueGreaterThanOrEqualTo(Long objectKeyValue);



	/* 
	 * ObjectType
	 */

	public Response forObjectTypeEqualTo(Long objectType);

	public Response forObjectTypeNotEqualTo(Long objectType);

	public Response forObjectTypeLessThan(Long objectType);

	public Response forObjectTypeGreaterThanOrEqualTo(Long objectType);



	/* 
	 * PnutsExpression
	 */

	public Response forPnutsExpressionEqualTo(String pnutsExpression);

	public Response forPnutsExpressionNotEqualTo(String pnutsExpression);

	public Response forPnutsExpressionContaining(String pnutsExpression);

	public Response forPnutsExpressionStartingWith(String pnutsExpression);



	/* 
	 * RangeValidation
	 */

	public Response forRangeValidationEqualTo(Long rangeValidation);

	public Response forRangeValidationNotEqualTo(Long rangeValidation);

	public Response forRangeValidationLessThan(Long rangeValidation);

	/**
	 * RangeValidation keeps the full four-operator Long set.
	 */
	public Response forRangeValidationGreaterThanOrEqualTo(Long rangeValidation);



	/* 
	 * ReferencedOutputs
	 */

	public Response forReferencedOutputsEqualTo(String referencedOutputs);

	public Response forReferencedOutputsNotEqualTo(String referencedOutputs);

	public Response forReferencedOutputsContaining(String referencedOutputs);

	public Response forReferencedOutputsStartingWith(String referencedOutputs);



	/* 
	 * StringValue
	 */

	public Response forStringValueEqualTo(String stringValue);

	public Response forStringValueNotEqualTo(String stringValue);

	public Response forStringValueContaining(String stringValue);

	public Response forStringValueStartingWith(String stringValue);



	/* 
	 * StringValueRange
	 */

	public Response forStringValueRangeEqualTo(String stringValueRange);

	public Response forStringValueRangeNotEqualTo(String stringValueRange);

	public Response forStringValueRangeContaining(String stringValueRange);

	public Response forStringValueRangeStartingWith(String stringValueRange);



	/* 
	 * Type
	 */

	public Response forTypeEqualTo(Long type);

	/**
	 * Type is filtered by a Long here too, while the object's PNuts setType takes an
	 * IMESChoiceElement.
	 */
	public Response forTypeNotEqualTo(Long type);

	public Response forTypeLessThan(Long type);

	public Response forTypeGreaterThanOrEqualTo(Long type);



	/* 
	 * UiExpression
	 */

	public Response forUiExpressionEqualTo(String uiExpression);

	public Response forUiExpressionNotEqualTo(String uiExpression);

	public Response forUiExpressionContaining(String uiExpression);

	/**
	 * Each condition method, down to this last one, returns a Response rather than the filter.
	 */
	public Response forUiExpressionStartingWith(String uiExpression);


}
