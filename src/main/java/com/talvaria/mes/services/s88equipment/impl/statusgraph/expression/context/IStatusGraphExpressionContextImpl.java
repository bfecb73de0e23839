package com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context;

import com.talvaria.mes.commons.base.ifc.expression.processing.generation.ReferenceToVariableMapping;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context.IStatusGraphExpressionContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;

import java.util.List;

/**
 * Internally used extension to status graph expression context.
 * 
 */
public interface IStatusGraphExpressionContextImpl extends IStatusGraphExpressionContext {

	/**
	 * sets the expression context to use a shared mapping of references to variables
	 * 
	 * @param referenceToVariableMapping
	 */
	void usePropertyTypeAttributeReferenceToVariableMapping(
			ReferenceToVariableMapping<PropertyTypeAttributeReference> referenceToVariableMapping);

	/**
	 * returns a sequence of all used references
	 * 
	 * @return
	 */
	List<PropertyTypeAttributeReference> getUsedPropertyTypeAttributeReferences();
}
