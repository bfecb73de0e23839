/*
 * Builds a PNuts evaluation context for status graph expressions that belong to one transition of
 * a status graph assignment. The constructor creates an empty context and binds an evaluation
 * support object, set to the given frozen time, under the name e. A caller then passes the
 * expression text to initializePnutsContext. Each attribute reference found in that text gets a
 * new variable from the mapping and is bound to the current attribute value on the assignment's
 * equipment entity. The expiry date variable is bound last. A missing property or attribute ends
 * the call with an MESRuntimeException.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.statusgraph;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation.IStatusGraphExpressionEvaluationSupport;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.evaluation.StatusGraphExpressionEvaluationSupport;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.StatusGraphExpressionUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

import pnuts.lang.Context;

/**
 * Base class for evaluating status graph expressions in a PNuts context.
 */
abstract class AbstractStatusGraphExpressionEvaluator {

	/**
	 * Name under which the expiry date is bound on every initializePnutsContext call; it holds
	 * null unless the from-state can expire.
	 */
	protected static final String PNUTS_VAR_NAME_EXPIRY_DATE = "vED";

	protected final IMESS88StatusGraphTransition transition;
	protected final IMESS88StatusGraphAssignment statusGraphAssignment;
	protected final Context pnutsContext;
	/**
	 * Shared across calls, so each initializePnutsContext call adds its references to those of
	 * earlier calls rather than replacing them.
	 */
	protected final ReferenceToVariableMapping<PropertyTypeAttributeReference> referenceToVariableMapping;

	public AbstractStatusGraphExpressionEvaluator(IMESS88StatusGraphTransition theTransition, IMESS88StatusGraphAssignment graphAssignment, Time frozenNow) {
		referenceToVariableMapping = new ReferenceToVariableMapping<PropertyTypeAttributeReference>();
		transition = theTransition;
		statusGraphAssignment = graphAssignment;
		pnutsContext = MesPNutsUtility.createEmptyContext();
		IStatusGraphExpressionEvaluationSupport statusGraphExpressionEvaluationSupport = StatusGraphExpressionEvaluationSupport.createInstance();
		// The frozen time is set before binding, so expressions that use e all see the same "now"
		// instead of the clock at evaluation time.
		statusGraphExpressionEvaluationSupport.setFrozenNow(frozenNow);
		MesPNutsUtility.addObjectToContextPackage(pnutsContext, "e", statusGraphExpressionEvaluationSupport);
	}

	protected final IMESS88Equipment getEntity() {
		return statusGraphAssignment.getEquipmentEntity();
	}

	protected final IMESEquipmentProperty<?> getProperty(String propertyIdentifier) {
		return getEntity().getProperty(propertyIdentifier);
	}

	/**
	 * Collects the references first and binds them afterwards, so a missing property is reported
	 * only after the whole string has been scanned.
	 */
	protected void initializePnutsContext(String attributeReferenceString) {
		List<PropertyTypeAttributeReference> usedAttributeReferences = getUsedAttributeReferencesFromString(attributeReferenceString);
		addPnutsVariablesToContext(usedAttributeReferences);
	}

	private List<PropertyTypeAttributeReference> getUsedAttributeReferencesFromString(String attributeReferenceString) {
		List<PropertyTypeAttributeReference> usedAttributeReferences = new ArrayList<PropertyTypeAttributeReference>();
		// An empty or null string yields an empty list; the expiry date variable is still bound
		// afterwards.
		if (StringUtils.isEmpty(attributeReferenceString)) {
			return usedAttributeReferences;
		}
		Matcher matcher = StatusGraphExpressionUtility.createReferenceMatcher(attributeReferenceString);
		while (matcher.find()) {
			// Each match becomes the expanded form of its reference. References are kept in match
			// order, and a reference that appears twice is added twice.
			PropertyTypeAttributeReference ref = StatusGraphExpressionUtility.createPropertyTypeAttributeReferenceFromReferenceMatcher(matcher).expanded();
			usedAttributeReferences.add(ref);
		}
		return usedAttributeReferences;
	}

	private void addPnutsVariablesToContext(List<PropertyTypeAttributeReference> attributeRefs) {
		for (PropertyTypeAttributeReference propertyRef : attributeRefs) {
			// The variable name comes from the mapping, so the same name is the one that must
			// appear in the generated expression text for this reference.
			String varName = referenceToVariableMapping.addVariableForNewReference(propertyRef);
			Object attributeValue = getPropertyAttributeValue(propertyRef);
			MesPNutsUtility.addObjectToContextPackage(pnutsContext, varName, attributeValue);
		}
		// Defaults to null so the variable is always defined, even when the transition's
		// from-state cannot expire.
		Time expiryDate = null;
		if (transition.getFromState().getCanExpire()) {
			expiryDate = statusGraphAssignment.getExpiryDate();
		}
		MesPNutsUtility.addObjectToContextPackage(pnutsContext, PNUTS_VAR_NAME_EXPIRY_DATE, expiryDate);
	}

	private Object getPropertyAttributeValue(PropertyTypeAttributeReference propertyTypeAttributeReference) {
		IMESEquipmentProperty<?> property = getProperty(propertyTypeAttributeReference.getPropertyTypeIdentifier());
		// An unknown property identifier is turned into an unchecked MESRuntimeException that
		// names the identifier.
		if (property == null) {
			throw new MESRuntimeException("entity has no property named <" + propertyTypeAttributeReference.getPropertyTypeIdentifier() + ">");
		}
		return getAttributeValue(property, propertyTypeAttributeReference);
	}

	private Object getAttributeValue(IMESEquipmentProperty<?> property, PropertyTypeAttributeReference attributeReference) {
		try {
			// The checked S88UnknownAttribute is rethrown as an MESRuntimeException that names the
			// attribute and drops the original cause.
			return property.getAttributeValue(attributeReference.getAttributeIdentifier());
		} catch (S88UnknownAttribute e) {
			throw new MESRuntimeException("property attribute <" + attributeReference.getAttributeIdentifier() + "> not present");
		}
	}
}
