/*
 * Declares the Java-side query contract for EquipmentPropertyReq objects. Each
 * for<Property><Condition> method takes one value of that property's type and returns an
 * IMESEquipmentPropertyReqFilter, and getFilteredObjects yields the matching
 * IMESEquipmentPropertyReq list. It extends IMESATObjectFilter, so members common to all filters
 * come from that supertype. The comparison kinds depend on the property's Java type. Long and Time
 * properties get EqualTo, NotEqualTo, LessThan and GreaterThanOrEqualTo. String properties get
 * EqualTo, NotEqualTo, Containing and StartingWith. Boolean, MeasuredValue and object-reference
 * properties get only EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.s88.ifc.recipe.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.List;

//==============================================================================
// Generated Interface from object EquipmentPropertyReq
//==============================================================================
public interface IMESGeneratedEquipmentPropertyReqFilter extends IMESATObjectFilter {


	/**
	 * Unlike every for* method below, this declares no checked exception and returns a typed List
	 * of IMESEquipmentPropertyReq instead of a filter, so it is where a caller obtains results
	 * after setting conditions.
	 */
	public List<IMESEquipmentPropertyReq> getFilteredObjects();


	/* 
	 * BooleanValue
	 */

	public IMESEquipmentPropertyReqFilter forBooleanValueEqualTo(Boolean booleanValue)
			throws DatasweepException;

	/**
	 * Boolean properties get only the two equality forms. The parameter is a boxed Boolean, so a
	 * caller can pass null, but how a null argument is treated is up to the implementing class.
	 */
	public IMESEquipmentPropertyReqFilter forBooleanValueNotEqualTo(Boolean booleanValue)
			throws DatasweepException;



	/* 
	 * DataType
	 */

	public IMESEquipmentPropertyReqFilter forDataTypeEqualTo(Long dataType)
			throws DatasweepException;

	/**
	 * DataType is compared as a Long code. Beside equality it offers only LessThan and
	 * GreaterThanOrEqualTo, with no LessThanOrEqualTo or GreaterThan. An inclusive upper bound n
	 * on these integer codes is therefore written as LessThan(n + 1); for example, codes up to 5
	 * use LessThan(6).
	 */
	public IMESEquipmentPropertyReqFilter forDataTypeNotEqualTo(Long dataType)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDataTypeLessThan(Long dataType)
			throws DatasweepException;

	/**
	 * LessThan(x) and GreaterThanOrEqualTo(x) split the values at the same point. For x = 10, the
	 * value 9 matches only LessThan and the value 10 matches only GreaterThanOrEqualTo, so the two
	 * together cover every non-null value with no overlap.
	 */
	public IMESEquipmentPropertyReqFilter forDataTypeGreaterThanOrEqualTo(Long dataType)
			throws DatasweepException;



	/* 
	 * DateTimeValue
	 */

	public IMESEquipmentPropertyReqFilter forDateTimeValueEqualTo(Time dateTimeValue)
			throws DatasweepException;

	/**
	 * DateTimeValue uses the Datasweep ui Time type for its bound and has the same four
	 * comparisons as the Long properties. A half-open time window is expressed as
	 * GreaterThanOrEqualTo(start) together with LessThan(end).
	 */
	public IMESEquipmentPropertyReqFilter forDateTimeValueNotEqualTo(Time dateTimeValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueLessThan(Time dateTimeValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueGreaterThanOrEqualTo(Time dateTimeValue)
			throws DatasweepException;



	/* 
	 * DateTimeValueMax
	 */

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxEqualTo(Time dateTimeValueMax)
			throws DatasweepException;

	/**
	 * DateTimeValueMax is a property separate from DateTimeValue and DateTimeValueMin, with its
	 * own four comparisons. Nothing in these declarations ties the Max and Min bounds to each
	 * other or to DateTimeValue.
	 */
	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxNotEqualTo(Time dateTimeValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxLessThan(Time dateTimeValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxGreaterThanOrEqualTo(Time dateTimeValueMax)
			throws DatasweepException;



	/* 
	 * DateTimeValueMin
	 */

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinEqualTo(Time dateTimeValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinNotEqualTo(Time dateTimeValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinLessThan(Time dateTimeValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinGreaterThanOrEqualTo(Time dateTimeValueMin)
			throws DatasweepException;



	/* 
	 * Description
	 */

	public IMESEquipmentPropertyReqFilter forDescriptionEqualTo(String description)
			throws DatasweepException;

	/**
	 * String properties offer no EndingWith and no ordering comparison, so text ranges or
	 * alphabetical bounds cannot be expressed through this interface.
	 */
	public IMESEquipmentPropertyReqFilter forDescriptionNotEqualTo(String description)
			throws DatasweepException;

	/**
	 * Containing and StartingWith take the fragment in the same String parameter that EqualTo
	 * uses. These declarations do not fix case sensitivity or the handling of special characters
	 * in the fragment.
	 */
	public IMESEquipmentPropertyReqFilter forDescriptionContaining(String description)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forDescriptionStartingWith(String description)
			throws DatasweepException;



	/* 
	 * EquipmentPropertyType
	 */

	public IMESEquipmentPropertyReqFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType equipmentPropertyType)
			throws DatasweepException;

	/**
	 * Reference properties take the referenced object itself, here an IMESEquipmentPropertyType,
	 * rather than a key or a name. Only equality and inequality are declared for them.
	 */
	public IMESEquipmentPropertyReqFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType equipmentPropertyType)
			throws DatasweepException;



	/* 
	 * EquipmentReqParameter
	 */

	public IMESEquipmentPropertyReqFilter forEquipmentReqParameterEqualTo(IMESEquipmentReqParameter equipmentReqParameter)
			throws DatasweepException;

	/**
	 * EquipmentReqParameter is matched by IMESEquipmentReqParameter object identity in the same
	 * way. This is the declared way to select the requirements linked to a given parameter object.
	 */
	public IMESEquipmentPropertyReqFilter forEquipmentReqParameterNotEqualTo(IMESEquipmentReqParameter equipmentReqParameter)
			throws DatasweepException;



	/* 
	 * HasResolvedReference
	 */

	public IMESEquipmentPropertyReqFilter forHasResolvedReferenceEqualTo(Boolean hasResolvedReference)
			throws DatasweepException;

	/**
	 * HasResolvedReference follows the same Boolean pattern as BooleanValue: equality forms only,
	 * with a boxed argument.
	 */
	public IMESEquipmentPropertyReqFilter forHasResolvedReferenceNotEqualTo(Boolean hasResolvedReference)
			throws DatasweepException;



	/* 
	 * Identifier
	 */

	public IMESEquipmentPropertyReqFilter forIdentifierEqualTo(String identifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forIdentifierNotEqualTo(String identifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forIdentifierContaining(String identifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forIdentifierStartingWith(String identifier)
			throws DatasweepException;



	/* 
	 * LongValue
	 */

	public IMESEquipmentPropertyReqFilter forLongValueEqualTo(Long longValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueNotEqualTo(Long longValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueLessThan(Long longValue)
			throws DatasweepException;

	/**
	 * LongValue, LongValueMax and LongValueMin are three independent Long properties. Each has its
	 * own four comparisons, and none of them constrains the others here.
	 */
	public IMESEquipmentPropertyReqFilter forLongValueGreaterThanOrEqualTo(Long longValue)
			throws DatasweepException;



	/* 
	 * LongValueMax
	 */

	public IMESEquipmentPropertyReqFilter forLongValueMaxEqualTo(Long longValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMaxNotEqualTo(Long longValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMaxLessThan(Long longValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMaxGreaterThanOrEqualTo(Long longValueMax)
			throws DatasweepException;



	/* 
	 * LongValueMin
	 */

	public IMESEquipmentPropertyReqFilter forLongValueMinEqualTo(Long longValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMinNotEqualTo(Long longValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMinLessThan(Long longValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forLongValueMinGreaterThanOrEqualTo(Long longValueMin)
			throws DatasweepException;



	/* 
	 * MeasuredValue
	 */

	public IMESEquipmentPropertyReqFilter forMeasuredValueEqualTo(MeasuredValue measuredValue)
			throws DatasweepException;

	/**
	 * MeasuredValue, including its Max and Min variants, gets only EqualTo and NotEqualTo. No
	 * ordering comparison between measured values is declared, even though the Long and Time
	 * counterparts have one.
	 */
	public IMESEquipmentPropertyReqFilter forMeasuredValueNotEqualTo(MeasuredValue measuredValue)
			throws DatasweepException;



	/* 
	 * MeasuredValueMax
	 */

	public IMESEquipmentPropertyReqFilter forMeasuredValueMaxEqualTo(MeasuredValue measuredValueMax)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forMeasuredValueMaxNotEqualTo(MeasuredValue measuredValueMax)
			throws DatasweepException;



	/* 
	 * MeasuredValueMin
	 */

	public IMESEquipmentPropertyReqFilter forMeasuredValueMinEqualTo(MeasuredValue measuredValueMin)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forMeasuredValueMinNotEqualTo(MeasuredValue measuredValueMin)
			throws DatasweepException;



	/* 
	 * ObjectIdentifier
	 */

	public IMESEquipmentPropertyReqFilter forObjectIdentifierEqualTo(String objectIdentifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectIdentifierNotEqualTo(String objectIdentifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectIdentifierContaining(String objectIdentifier)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectIdentifierStartingWith(String objectIdentifier)
			throws DatasweepException;



	/* 
	 * ObjectKeyValue
	 */

	public IMESEquipmentPropertyReqFilter forObjectKeyValueEqualTo(Long objectKeyValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectKeyValueNotEqualTo(Long objectKeyValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectKeyValueLessThan(Long objectKeyValue)
			throws DatasweepException;

	/**
	 * ObjectKeyValue is compared as a Long with the same four operators, so a key range [a, b) is
	 * expressed as GreaterThanOrEqualTo(a) plus LessThan(b).
	 */
	public IMESEquipmentPropertyReqFilter forObjectKeyValueGreaterThanOrEqualTo(Long objectKeyValue)
			throws DatasweepException;



	/* 
	 * ObjectType
	 */

	public IMESEquipmentPropertyReqFilter forObjectTypeEqualTo(Long objectType)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectTypeNotEqualTo(Long objectType)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectTypeLessThan(Long objectType)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forObjectTypeGreaterThanOrEqualTo(Long objectType)
			throws DatasweepException;



	/* 
	 * PnutsExpression
	 */

	public IMESEquipmentPropertyReqFilter forPnutsExpressionEqualTo(String pnutsExpression)
			throws DatasweepException;

	/**
	 * PnutsExpression is stored and matched as plain text through the four String operators, like
	 * the other String properties.
	 */
	public IMESEquipmentPropertyReqFilter forPnutsExpressionNotEqualTo(String pnutsExpression)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forPnutsExpressionContaining(String pnutsExpression)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forPnutsExpressionStartingWith(String pnutsExpression)
			throws DatasweepException;



	/* 
	 * RangeValidation
	 */

	public IMESEquipmentPropertyReqFilter forRangeValidationEqualTo(Long rangeValidation)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forRangeValidationNotEqualTo(Long rangeValidation)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forRangeValidationLessThan(Long rangeValidation)
			throws DatasweepException;

	/**
	 * RangeValidation is a Long property with the full set of four numeric comparisons.
	 */
	public IMESEquipmentPropertyReqFilter forRangeValidationGreaterThanOrEqualTo(Long rangeValidation)
			throws DatasweepException;



	/* 
	 * ReferencedOutputs
	 */

	public IMESEquipmentPropertyReqFilter forReferencedOutputsEqualTo(String referencedOutputs)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forReferencedOutputsNotEqualTo(String referencedOutputs)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forReferencedOutputsContaining(String referencedOutputs)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forReferencedOutputsStartingWith(String referencedOutputs)
			throws DatasweepException;



	/* 
	 * StringValue
	 */

	public IMESEquipmentPropertyReqFilter forStringValueEqualTo(String stringValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forStringValueNotEqualTo(String stringValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forStringValueContaining(String stringValue)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forStringValueStartingWith(String stringValue)
			throws DatasweepException;



	/* 
	 * StringValueRange
	 */

	public IMESEquipmentPropertyReqFilter forStringValueRangeEqualTo(String stringValueRange)
			throws DatasweepException;

	/**
	 * StringValueRange is a String property separate from StringValue. Containing and StartingWith
	 * apply to its stored text as a whole.
	 */
	public IMESEquipmentPropertyReqFilter forStringValueRangeNotEqualTo(String stringValueRange)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forStringValueRangeContaining(String stringValueRange)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forStringValueRangeStartingWith(String stringValueRange)
			throws DatasweepException;



	/* 
	 * Type
	 */

	public IMESEquipmentPropertyReqFilter forTypeEqualTo(Long type)
			throws DatasweepException;

	/**
	 * Type is filtered by a Long, while the PNuts setter setType takes an IMESChoiceElement and
	 * setTypeAsValue takes a Long. A filter caller therefore supplies the numeric value rather
	 * than the choice element.
	 */
	public IMESEquipmentPropertyReqFilter forTypeNotEqualTo(Long type)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forTypeLessThan(Long type)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forTypeGreaterThanOrEqualTo(Long type)
			throws DatasweepException;



	/* 
	 * UiExpression
	 */

	public IMESEquipmentPropertyReqFilter forUiExpressionEqualTo(String uiExpression)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forUiExpressionNotEqualTo(String uiExpression)
			throws DatasweepException;

	public IMESEquipmentPropertyReqFilter forUiExpressionContaining(String uiExpression)
			throws DatasweepException;

	/**
	 * UiExpression, the last property, uses the same four String operators as PnutsExpression.
	 */
	public IMESEquipmentPropertyReqFilter forUiExpressionStartingWith(String uiExpression)
			throws DatasweepException;


}
