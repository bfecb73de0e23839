/*
 * Maps an equipment property requirement onto a B2MML EquipmentPropertyRequirement element.
 * Descriptive fields and typed values are copied only when non-null, so absent data leaves the
 * element unset rather than empty. Multi-line text fields can optionally have their newlines
 * encoded. For requirements that are not rule related, a nested property type is also written,
 * with a flag telling whether the requirement's equipment class or equipment owns a property of
 * that type.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.converter.IChoiceElementConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.IEquipmentPropertyRequirementConverter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyRequirementType;
import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyTypeType;

public class EquipmentPropertyRequirementConverter implements IEquipmentPropertyRequirementConverter {

	private static final Log LOGGER = LogFactory.getLog(EquipmentPropertyRequirementConverter.class);

	@Override
	public EquipmentPropertyRequirementType convert(IMESEquipmentPropertyReq<?> parameter) {
    	// The interface overload leaves multi-line text unencoded.
    	return convert(parameter, false);
    }

    /**
     * The type is always set; every other field is set only when the source value is non-null.
     * Description, UI expression and string value go through convertMultiLineField, so
     * codeNewLines decides how their newlines are written.
     */
    public EquipmentPropertyRequirementType convert(IMESEquipmentPropertyReq<?> propertyReq, boolean codeNewLines) {
    	EquipmentPropertyRequirementType epr = EquipmentPropertyRequirementType.Factory.newInstance();

    	// ProcessSegmentParameter
		IChoiceElementConverter choiceConverter = ServiceFactory.getService(IChoiceElementConverter.class);
		epr.setType(choiceConverter.convert(propertyReq.getType()));
    	if (propertyReq.getIdentifier() != null)
    		epr.setPropertyReqIdentifier(propertyReq.getIdentifier());
    	if (propertyReq.getDataType() != null)
    		epr.setDataType(propertyReq.getDataType());
    	if (propertyReq.getDisplayString() != null)
    		epr.setDisplayString(propertyReq.getDisplayString());
    	if (propertyReq.getDescription() != null)
    		epr.setDescription(convertMultiLineField(propertyReq.getDescription(), codeNewLines));
    	if (propertyReq.getObjectType() != null)
    		epr.setObjectType(propertyReq.getObjectType());
    	if (propertyReq.getObjectIdentifier() != null)
    		epr.setObjectIdentifier(propertyReq.getObjectIdentifier());
    	if (propertyReq.getObjectKeyValue() != null)
    		epr.setObjectKeyValue(propertyReq.getObjectKeyValue());
    	if (propertyReq.getRangeValidation() != null)
    		epr.setRangeValidation(propertyReq.getRangeValidation());
    	if (propertyReq.getReferencedOutputs() != null)
    		epr.setReferencedOutputs(propertyReq.getReferencedOutputs());
    	if (propertyReq.getUiExpression() != null)
    		epr.setUiExpression(convertMultiLineField(propertyReq.getUiExpression(), codeNewLines));
    	if (propertyReq.getHasResolvedReference() != null)
    		epr.setHasResolvedReference(propertyReq.getHasResolvedReference());

    	// PropertyValue
    	convertPropertyValue(epr, propertyReq);
    	if (propertyReq.getStringValue() != null)
    		epr.setStringValue1(convertMultiLineField(propertyReq.getStringValue(), codeNewLines));

    	// The property type is only written for requirements that are not rule related.
    	if (! propertyReq.isRuleRelated()) {
    		convertPropertyType(propertyReq, epr);
    	}

    	return epr;
    }

	/**
	 * Copies the single value and its min and max bounds for each value kind; date-time and
	 * decimal values are written as their toString text.
	 */
	private void convertPropertyValue(EquipmentPropertyRequirementType epr, IMESEquipmentPropertyReq<?> propertyReq) {
		  if (propertyReq.getBooleanValue() != null) epr.setBooleanValue1(propertyReq.getBooleanValue());
		  if (propertyReq.getDateTimeValue() != null) epr.setDateTimeValue(propertyReq.getDateTimeValue().toString());
		  if (propertyReq.getDateTimeValueMin() != null) epr.setDateTimeValueMin(propertyReq.getDateTimeValueMin().toString());
		  if (propertyReq.getDateTimeValueMax() != null) epr.setDateTimeValueMax(propertyReq.getDateTimeValueMax().toString());
		  if (propertyReq.getDecimalValue() != null) epr.setDecimalValue(propertyReq.getDecimalValue().toString());
		  if (propertyReq.getDecimalValueMin() != null) epr.setDecimalValueMin(propertyReq.getDecimalValueMin().toString());
		  if (propertyReq.getDecimalValueMax() != null) epr.setDecimalValueMax(propertyReq.getDecimalValueMax().toString());
		  if (propertyReq.getLongValue() != null) epr.setLongValue1(propertyReq.getLongValue());
		  if (propertyReq.getLongValueMin() != null) epr.setLongValueMin(propertyReq.getLongValueMin());
		  if (propertyReq.getLongValueMax() != null) epr.setLongValueMax(propertyReq.getLongValueMax());
		  // Measured values are formatted with Locale.US rather than the default locale, so the
		  // text does not change with the server's locale.
		  if (propertyReq.getMeasuredValue() != null) epr.setMeasuredValueValue(propertyReq.getMeasuredValue().toString(Locale.US));
		  if (propertyReq.getMeasuredValueMin() != null) epr.setMeasuredValueValueMin(propertyReq.getMeasuredValueMin().toString(Locale.US));
		  if (propertyReq.getMeasuredValueMax() != null) epr.setMeasuredValueValueMax(propertyReq.getMeasuredValueMax().toString(Locale.US));
		  if (propertyReq.getStringValueRange() != null) epr.setStringValueRange(propertyReq.getStringValueRange());
	}

	/**
	 * Applies to all three multi-line fields: with codeNewLines set, the text goes through
	 * B2MMLConvertorHelper.codeNewLines, otherwise it is returned unchanged.
	 */
	private String convertMultiLineField(String propReqDescription, boolean codeNewLines) {
		if (codeNewLines) {
			return B2MMLConvertorHelper.codeNewLines(propReqDescription);
		} else {
			return propReqDescription;
		}
	}

	/**
	 * Requires getEquipmentPropertyType and getEquipmentReqParameter to be non-null, since both
	 * are dereferenced without a check.
	 */
	private void convertPropertyType(IMESEquipmentPropertyReq<?> propertyReq, EquipmentPropertyRequirementType epr) {
		IChoiceElementConverter choiceConverter = ServiceFactory.getService(IChoiceElementConverter.class);
    	IMESEquipmentPropertyType type = propertyReq.getEquipmentPropertyType();
    	String typeIdentifier = type.getIdentifier();
    	epr.setPropertyTypeIdentifier(typeIdentifier);
    	EquipmentPropertyTypeType ept = epr.addNewPropertyType();
    	// The type identifier is written twice, on the requirement and on the nested PropertyType;
    	// missing descriptions become empty strings through defaultString.
    	ept.addNewIdentifier().setStringValue(typeIdentifier);
    	ept.addNewDescription().setStringValue(StringUtils.defaultString(type.getDescription()));
    	ept.addNewShortDescription().setStringValue(StringUtils.defaultString(type.getShortDescription()));
    	ept.setTechnicalType(choiceConverter.convert(type.getTechnicalType()));

    	// Check if the EquipmentPropertyType is assigned to the EquipmentClass or Equipment entity.
    	IMESEquipmentReqParameter equipmentReqParameter = propertyReq.getEquipmentReqParameter();
    	Object equipmentPropHolder = null;
    	// When the parameter has both, the equipment class wins over the equipment.
    	if (equipmentReqParameter.getS88EquipmentClass() != null) {
    		equipmentPropHolder = equipmentReqParameter.getS88EquipmentClass();
    	} else if (equipmentReqParameter.getS88Equipment() != null) {
    		equipmentPropHolder = equipmentReqParameter.getS88Equipment();
    	}
    	if (equipmentPropHolder != null) {
    		// The holder is cast to IEquipmentPropertyHolder, so both the class and the equipment
    		// object must implement it.
    		boolean hasProperty = ((IEquipmentPropertyHolder) equipmentPropHolder).hasPropertyOfType(type);
    		ept.setIsMemberOfParent(hasProperty);
    	} else {
    		// With no holder, IsMemberOfParent stays unset and only a warning is logged;
    		// conversion continues.
    		LOGGER.warn("Equipment requirement parameter '" + equipmentReqParameter.getIdentifier() + "' belongs neither to EQ class nor to EQ entity");
    	}
	}

}
