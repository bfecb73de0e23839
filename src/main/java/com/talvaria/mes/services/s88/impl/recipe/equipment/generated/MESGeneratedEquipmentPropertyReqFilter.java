/*
 * Builds queries over stored equipment property requirement objects. Each for... method maps one
 * typed criterion onto a named column of the X_EquipmentPropertyReq definition and hands it to an
 * inherited MESATObjectFilter helper. getFilteredObjects then reads the configured filter and
 * returns the matching objects typed as IMESEquipmentPropertyReq. Every criterion method casts the
 * helper's return value to IMESEquipmentPropertyReqFilter, so calls can be chained, such as
 * forIdentifierStartingWith(...) followed by forTypeEqualTo(...). Reference criteria pass an
 * object's key rather than the object itself, and a null reference stays null.
 */
package com.talvaria.mes.services.s88.impl.recipe.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.generated.IMESGeneratedEquipmentPropertyReqFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.List;

/**
 * The class is abstract and itself implements only the generated interface, so it is used through
 * a concrete subclass. Each criterion method is a one-line delegation that differs only in column
 * string, comparison helper and parameter type. Adding a column means adding such a method whose
 * string matches the definition's column name exactly, because the string is not checked here.
 */
public abstract class MESGeneratedEquipmentPropertyReqFilter extends MESATObjectFilter implements IMESGeneratedEquipmentPropertyReqFilter {

    /**
     * A fixed serialization version; changing it makes previously serialized filters fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every constructor path passes this name to the superclass, so all instances of any subclass
     * query the same definition; it is protected so that subclasses can reuse the name.
     */
    protected static final String ATDEFINITION_NAME = "X_EquipmentPropertyReq";

    /**
     * Hands the given server to the superclass unchanged, together with the fixed definition name,
     * for callers that already hold a Server and don't want the context lookup.
     */
    public MESGeneratedEquipmentPropertyReqFilter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedEquipmentPropertyReqFilter() {
      // Chains to the Server constructor using PCContext.getServerImpl(), so a server must be
      // obtainable from the context when this constructor runs.
      this(PCContext.getServerImpl());
    }

    @Override
    public List<IMESEquipmentPropertyReq> getFilteredObjects() {
        // Delegates to MESATObject.getFilteredMESATObjectList with this filter and the
        // IMESEquipmentPropertyReq class, which yields a list typed to that interface rather than
        // the raw superclass type. It uses the filter as configured at the time of the call, so
        // the for... criteria are added first.
        return MESATObject.getFilteredMESATObjectList(this, IMESEquipmentPropertyReq.class);
    }

	public IMESEquipmentPropertyReqFilter forBooleanValueEqualTo(Boolean aValue) throws DatasweepException {
		// Boolean columns offer only equality and non-equality, with no ordering helpers. The
		// Boolean wrapper lets a caller pass null, which reaches the helper unchanged, and any
		// DatasweepException comes from the helper. The cast fails with ClassCastException if the
		// runtime object doesn't implement IMESEquipmentPropertyReqFilter.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_booleanValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forBooleanValueNotEqualTo(Boolean aValue) throws DatasweepException {
		// Same column and argument handling as the equality form, with only the helper differing.
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_booleanValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDataTypeEqualTo(Long aValue) throws DatasweepException {
		// Long columns get four operators: equal, not equal, an inclusive lower bound and a strict
		// upper bound. To select data types 2 through 4, the bounds passed are 2L and 5L, because
		// the upper helper excludes its own value.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_dataType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDataTypeGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		// Inclusive, so a row whose value equals aValue matches.
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_dataType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDataTypeLessThan(Long aValue) throws DatasweepException {
		// Strict, so a row equal to aValue is excluded; there is no LessThanOrEqualTo variant, and
		// for whole numbers the caller passes the limit plus one.
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_dataType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDataTypeNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_dataType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueEqualTo(Time aValue) throws DatasweepException {
		// Time columns follow the same four-operator pattern as the Long columns. An inclusive
		// upper time bound can't be made by adding one, only by passing a later instant to the
		// strict LessThan form.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_dateTimeValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueGreaterThanOrEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_dateTimeValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueLessThan(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_dateTimeValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueNotEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_dateTimeValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxEqualTo(Time aValue) throws DatasweepException {
		// X_dateTimeValue, X_dateTimeValueMin and X_dateTimeValueMax are separate columns, each
		// with its own four methods; a criterion on one never constrains the others.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_dateTimeValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxGreaterThanOrEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_dateTimeValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxLessThan(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_dateTimeValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMaxNotEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_dateTimeValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinEqualTo(Time aValue) throws DatasweepException {
		// Compares the Min column only, so bounding X_dateTimeValue does not narrow this one.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_dateTimeValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinGreaterThanOrEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_dateTimeValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinLessThan(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_dateTimeValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDateTimeValueMinNotEqualTo(Time aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_dateTimeValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDescriptionContaining(String aValue) throws DatasweepException {
		// Text columns expose four matchers, containing, equal, not equal and starting with, and
		// only the column string changes between the text methods below.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_description", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDescriptionEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_description", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDescriptionNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_description", aValue);
	}

	public IMESEquipmentPropertyReqFilter forDescriptionStartingWith(String aValue) throws DatasweepException {
		// Uses the starting-with helper on X_description; the other text columns repeat this
		// pattern with their own column names.
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_description", aValue);
	}

	public IMESEquipmentPropertyReqFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType aValue) throws DatasweepException {
		// The column holds a key, so the object is reduced with getKey() before comparison. A null
		// argument is passed on as null instead of being dereferenced, which avoids a
		// NullPointerException here and leaves null matching to the helper.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_equipmentPropertyType", aValue == null ? null : aValue.getKey());
	}

	public IMESEquipmentPropertyReqFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType aValue) throws DatasweepException {
		// Same key reduction and null guard as the equality form; two distinct objects with equal
		// keys are treated alike, since only the key reaches the helper.
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_equipmentPropertyType", aValue == null ? null : aValue.getKey());
	}

	public IMESEquipmentPropertyReqFilter forEquipmentReqParameterEqualTo(IMESEquipmentReqParameter aValue) throws DatasweepException {
		// Reduces an IMESEquipmentReqParameter to its key in the same way as the property type
		// criteria. The parameter type stops objects of the wrong kind at compile time, but a
		// wrong key value is not caught.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_equipmentReqParameter", aValue == null ? null : aValue.getKey());
	}

	public IMESEquipmentPropertyReqFilter forEquipmentReqParameterNotEqualTo(IMESEquipmentReqParameter aValue) throws DatasweepException {
		// Null-guarded like the equality form, so a null argument reaches forColumnNameNotEqualTo
		// as null.
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_equipmentReqParameter", aValue == null ? null : aValue.getKey());
	}

	public IMESEquipmentPropertyReqFilter forHasResolvedReferenceEqualTo(Boolean aValue) throws DatasweepException {
		// Equality only, like the other Boolean column; the wrapper argument may be null.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_hasResolvedReference", aValue);
	}

	public IMESEquipmentPropertyReqFilter forHasResolvedReferenceNotEqualTo(Boolean aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_hasResolvedReference", aValue);
	}

	public IMESEquipmentPropertyReqFilter forIdentifierContaining(String aValue) throws DatasweepException {
		// Text matchers on X_identifier, a separate column from X_objectIdentifier further down.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_identifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forIdentifierEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_identifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forIdentifierNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_identifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forIdentifierStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_identifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueEqualTo(Long aValue) throws DatasweepException {
		// X_longValue and its Min and Max companions each have separate methods, so a criterion on
		// X_longValue doesn't bound X_longValueMin or X_longValueMax.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_longValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_longValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_longValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_longValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMaxEqualTo(Long aValue) throws DatasweepException {
		// Acts on the Max column alone; pairing it with a Min criterion is left to the caller.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_longValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMaxGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_longValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMaxLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_longValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMaxNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_longValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMinEqualTo(Long aValue) throws DatasweepException {
		// Acts on the Min column alone; the inclusive and strict bound rules above apply here too.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_longValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMinGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_longValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMinLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_longValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forLongValueMinNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_longValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueEqualTo(MeasuredValue aValue) throws DatasweepException {
		// Measured-value columns support only equality and non-equality. The object is handed over
		// whole, not reduced to a key as the reference criteria are.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_measuredValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_measuredValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueMaxEqualTo(MeasuredValue aValue) throws DatasweepException {
		// Compares the Max column with the same two operators only, so range queries on measured
		// values are not offered here.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_measuredValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueMaxNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_measuredValueMax", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueMinEqualTo(MeasuredValue aValue) throws DatasweepException {
		// Compares the Min column, again equality only.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_measuredValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forMeasuredValueMinNotEqualTo(MeasuredValue aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_measuredValueMin", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectIdentifierContaining(String aValue) throws DatasweepException {
		// Text matchers on X_objectIdentifier, distinct from the X_identifier methods above.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_objectIdentifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectIdentifierEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_objectIdentifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectIdentifierNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_objectIdentifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectIdentifierStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_objectIdentifier", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectKeyValueEqualTo(Long aValue) throws DatasweepException {
		// Takes a raw Long rather than an object reduced with getKey(), so the caller supplies the
		// key value directly.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_objectKeyValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectKeyValueGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_objectKeyValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectKeyValueLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_objectKeyValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectKeyValueNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_objectKeyValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectTypeEqualTo(Long aValue) throws DatasweepException {
		// X_type, X_dataType and X_objectType are three distinct Long columns, each with its own
		// set of four operators.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_objectType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectTypeGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_objectType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectTypeLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_objectType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forObjectTypeNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_objectType", aValue);
	}

	public IMESEquipmentPropertyReqFilter forPnutsExpressionContaining(String aValue) throws DatasweepException {
		// Text matchers on X_pnutsExpression; the stored text is compared as a string, not
		// evaluated.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_pnutsExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forPnutsExpressionEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_pnutsExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forPnutsExpressionNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_pnutsExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forPnutsExpressionStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_pnutsExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forRangeValidationEqualTo(Long aValue) throws DatasweepException {
		// Numeric operators on X_rangeValidation, with the same inclusive lower and strict upper
		// bounds as the other Long columns.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_rangeValidation", aValue);
	}

	public IMESEquipmentPropertyReqFilter forRangeValidationGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_rangeValidation", aValue);
	}

	public IMESEquipmentPropertyReqFilter forRangeValidationLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_rangeValidation", aValue);
	}

	public IMESEquipmentPropertyReqFilter forRangeValidationNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_rangeValidation", aValue);
	}

	public IMESEquipmentPropertyReqFilter forReferencedOutputsContaining(String aValue) throws DatasweepException {
		// Text matchers on X_referencedOutputs, compared as a single string value.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_referencedOutputs", aValue);
	}

	public IMESEquipmentPropertyReqFilter forReferencedOutputsEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_referencedOutputs", aValue);
	}

	public IMESEquipmentPropertyReqFilter forReferencedOutputsNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_referencedOutputs", aValue);
	}

	public IMESEquipmentPropertyReqFilter forReferencedOutputsStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_referencedOutputs", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueContaining(String aValue) throws DatasweepException {
		// X_stringValue and X_stringValueRange share a prefix but are separate columns; these
		// methods act on X_stringValue only.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_stringValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_stringValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_stringValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_stringValue", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueRangeContaining(String aValue) throws DatasweepException {
		// Acts only on X_stringValueRange and uses the same four text matchers.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_stringValueRange", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueRangeEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_stringValueRange", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueRangeNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_stringValueRange", aValue);
	}

	public IMESEquipmentPropertyReqFilter forStringValueRangeStartingWith(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_stringValueRange", aValue);
	}

	public IMESEquipmentPropertyReqFilter forTypeEqualTo(Long aValue) throws DatasweepException {
		// Numeric operators on X_type, distinct from X_dataType and X_objectType.
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_type", aValue);
	}

	public IMESEquipmentPropertyReqFilter forTypeGreaterThanOrEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameGreaterThanOrEqualTo("X_type", aValue);
	}

	public IMESEquipmentPropertyReqFilter forTypeLessThan(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameLessThan("X_type", aValue);
	}

	public IMESEquipmentPropertyReqFilter forTypeNotEqualTo(Long aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_type", aValue);
	}

	public IMESEquipmentPropertyReqFilter forUiExpressionContaining(String aValue) throws DatasweepException {
		// Text matchers on X_uiExpression, the last column group in this filter.
		return (IMESEquipmentPropertyReqFilter)forColumnNameContaining("X_uiExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forUiExpressionEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameEqualTo("X_uiExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forUiExpressionNotEqualTo(String aValue) throws DatasweepException {
		return (IMESEquipmentPropertyReqFilter)forColumnNameNotEqualTo("X_uiExpression", aValue);
	}

	public IMESEquipmentPropertyReqFilter forUiExpressionStartingWith(String aValue) throws DatasweepException {
		// Like every other criterion here, this starting-with match adds one column condition and
		// returns the cast helper result for further chaining.
		return (IMESEquipmentPropertyReqFilter)forColumnNameStartingWith("X_uiExpression", aValue);
	}

}
