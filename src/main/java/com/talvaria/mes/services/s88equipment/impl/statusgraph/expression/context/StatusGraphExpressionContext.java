package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;

import java.util.List;

/**
 * internal base implementation of status graph expression context.
 * 
 */
abstract class StatusGraphExpressionContext implements IStatusGraphExpressionContextImpl {

	/** model of the status graph*/
	private final IMESS88StatusGraph statusGraph;

	/** 
	 * support object for querying references to property types (and attributes of these property types)
	 * which are referenced by the status graph model
	 */
	private final PropertyTypeReferenceQuerySupport propertyTypeReferenceQuerySupport;

	/** transition to which the expression belongs*/
	protected final IMESS88StatusGraphTransition statusGraphTransition;

	/** from state of transition to which the expression belongs */
	protected final IMESS88StatusGraphState statusGraphFromState;

	/** to state of transition to which the expression belongs */
	protected final IMESS88StatusGraphState statusGraphToState;

	/**	mode current expression refers to, i.e. it indicates if expression is a condition or action  */
	private final IStatusGraphExpressionLanguageBase.Mode expressionMode;

	/**
	 * mapping from reference to variable (maintained for the translation of the expression); since
	 * actions belonging to the same transition may share the same variable, it is possible to have
	 * one mapping used by several expression contexts.
	 */
	private ReferenceToVariableMapping<PropertyTypeAttributeReference> referenceToVariableMapping =
			new ReferenceToVariableMapping<PropertyTypeAttributeReference>();

	/**
	 * statusGraph is required. A null transition is allowed; both states are then null, which the
	 * subclasses read as an expiry date that cannot expire.
	 */
	StatusGraphExpressionContext(IMESS88StatusGraph statusGraph,
			IMESS88StatusGraphTransition statusGraphTransition, IStatusGraphExpressionLanguageBase.Mode expressionMode) {

		this.statusGraph = statusGraph;
		if (this.statusGraph == null) {
			throw new IllegalArgumentException("s88StatusGraph must not be null");
		}
		this.propertyTypeReferenceQuerySupport = new PropertyTypeReferenceQuerySupport(statusGraph);

		this.statusGraphTransition = statusGraphTransition;
		if (this.statusGraphTransition != null) {
			statusGraphFromState = statusGraphTransition.getFromState();
			statusGraphToState = statusGraphTransition.getToState();
		} else {
			statusGraphFromState = null;
			statusGraphToState = null;
		}

		this.expressionMode = expressionMode;
	}

	@Override
	public void usePropertyTypeAttributeReferenceToVariableMapping(
			ReferenceToVariableMapping<PropertyTypeAttributeReference> referenceToVariableMapping) {

		// The mapping may only be replaced while this context has assigned no variable yet;
		// otherwise those assignments would be silently dropped. Call this before translating.
		if (!this.referenceToVariableMapping.isEmpty()) {
			throw new MESRuntimeException("current mapping not empty");
		}
		// The mapping is shared from here on, so variables assigned through this context are seen
		// by every context holding the same mapping.
		this.referenceToVariableMapping = referenceToVariableMapping;
	}

	@Override
	public IStatusGraphExpressionLanguageBase.Mode getMode() {
		return expressionMode;
	}

	@Override
	public PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(
			PropertyTypeAttributeReference reference) {
		return propertyTypeReferenceQuerySupport.lookUp(reference);
	}

	@Override
	public String getTranslationForPropertyTypeReference(PropertyTypeAttributeReference reference) {
		// Each translated reference is registered in the mapping; the same reference always maps
		// to the same variable, and this registration is what
		// getUsedPropertyTypeAttributeReferences returns.
		return referenceToVariableMapping.getOrAddVariableForReference(reference);
	}

	@Override
	public List<PropertyTypeAttributeReference> getUsedPropertyTypeAttributeReferences() {
		// With a shared mapping, this holds the references of all sharing contexts, not only those
		// of this expression.
		return referenceToVariableMapping.getUsedReferences();
	}

	@Override
	public MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences() {
		return propertyTypeReferenceQuerySupport.getPropertyTypeAttributeReferences();
	}
}
