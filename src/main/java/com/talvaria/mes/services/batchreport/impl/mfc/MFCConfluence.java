/*
 * Collects the material input parameters that feed one material output parameter, along with a
 * flag telling whether this flow merges with a product output. Callers add the inputs one at a
 * time and set the output and the flag, then read them back. The document wrapper is used only to
 * print parameter GUIDs in toString.
 */
package com.talvaria.mes.services.batchreport.impl.mfc;

import com.talvaria.mes.services.batchreport.impl.IMasterRecipeDocumentWrapperEx;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;

/*
* Confluence means unification of two or more streams of flow into one system.
* This is the same but material flow of number of MFC items into sensible product output.
*/
class MFCConfluence
{

	private final List<BatchParameterType> matInputParams;
	private BatchParameterType matOutputParam;
	/**
	 * Plain flag set by callers; nothing in this class derives it from the parameters.
	 */
	private boolean isMergedWithProductOutput;
	
	private final IMasterRecipeDocumentWrapperEx documentWrapper;

	
	public MFCConfluence(IMasterRecipeDocumentWrapperEx theDocumentWrapper)
	{
		this.documentWrapper = theDocumentWrapper;
		this.matInputParams = new ArrayList<>();
	}

	
	public boolean isMergedWithProductOutput()
	{
		return isMergedWithProductOutput;
	}
	
	public void setIsMergedWithProductOutput(boolean value)
	{
		isMergedWithProductOutput = value;
	}
	
	public void addMaterialInputParam(BatchParameterType matInputParam)
	{
		this.matInputParams.add(matInputParam);
	}
	
	public void setMaterialOutputParam(BatchParameterType matOutParam)
	{
		this.matOutputParam = matOutParam;
	}

	public List<BatchParameterType> getMaterialInputParams()
	{
		// Returns the internal list itself, so a caller that changes it changes this confluence;
		// inputs keep insertion order and duplicates are kept.
		return this.matInputParams;
	}

	public BatchParameterType getMaterialOutputParam()
	{
		return matOutputParam;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("MFC confluence: ");
		sb.append("[");
		for (BatchParameterType matInputParam : this.matInputParams)
		{
			sb.append(this.documentWrapper.getGuid(matInputParam)).append(" ");
		}
		sb.append("] --> [");
		sb.append(this.documentWrapper.getGuid(this.matOutputParam)).append("]");
		
		return sb.toString();
	}
}
