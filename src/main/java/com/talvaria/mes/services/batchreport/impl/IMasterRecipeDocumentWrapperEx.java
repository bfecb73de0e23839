package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * Enables adding additional methods to a {@link com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper}
 */
public interface IMasterRecipeDocumentWrapperEx extends IMasterRecipeDocumentWrapper {
	/**
	 * Gets the GUID of given MasterRecipeParameter
	 */
	String getGuid(BatchParameterType batchParameter);
	
	/**
	 * Gets the parent element of the given table cell
	 * 
	 * @param element one of...<br>
	 * <ul><li>{@link com.talvaria.mes.services.batchreport.impl.PEBatchParameterWrapper}
	 * <li>{@link org.mesa.xml.b2MMLV0600.BatchParameterType}
	 * <li>{@link org.mesa.xml.b2MMLV0600.ExternalDataType}
	 * <li>{@link org.mesa.xml.b2MMLV0600.OperationRequestType}</ul>
	 */
	RecipeElementType getParentElement(Object element, String referencedGuid);
}
