package com.talvaria.mes.services.batchrecord.ifc;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;

import org.mesa.xml.b2MMLV0600.BatchParameterType;

/**
 * A IParameterImportBuilder builds ICompactParameters, parameters of the simplest recipe entities, from B2MML
 * parameter expressions.
 */
public interface IParameterImportBuilder {

	/**
	 * Creates a ICompactParameter from a client specific B2MML parameter expression.
	 *
	 * @param _batchParameter the B2MML batch parameter
	 * @return a Pair containing a boolean to know if it is a valid reference and the parameter
	 */
	public Pair<Boolean, ICompactParameter> getParameter(final BatchParameterType _batchParameter);
}
