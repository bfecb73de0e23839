/*
 * Pairs a recipe batch parameter with its material parameter and that parameter's material,
 * exposing the material identifier, short description, localized type and name in recipe; static
 * helpers select a phase's parameters by MFC type.
 */
package com.talvaria.mes.services.batchreport.impl.mfc;

import com.talvaria.mes.services.batchreport.ifc.IMaterialBatchParameter;

import java.util.ArrayList;
import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600AllExtensions.MFCTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialParameterType;
import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

public class MaterialBatchParameter implements IMaterialBatchParameter
{
	private final BatchParameterType batchParameter;
	private final MaterialParameterType materialParameter;
	private final MaterialType material;

	/**
	 * Instances are created only through getMaterialBatchParametersOfMFCType. The material is read
	 * once here, so matParam must be non-null.
	 */
	private MaterialBatchParameter(BatchParameterType batchParam, MaterialParameterType matParam)
	{
		this.batchParameter = batchParam;
		this.materialParameter = matParam;
		this.material = matParam.getMaterial();
	}

	public BatchParameterType getBatchParameter()
	{
		return this.batchParameter;
	}

	@Override
	public MaterialParameterType getMaterialParameter()
	{
		return this.materialParameter;
	}

	public String getMaterialIdentifier()
	{
		return material.getIdentifier().getStringValue();
	}

	public String getNameInRecipe()
	{
		return materialParameter.getNameInRecipe();
	}

	public String getMaterialShortDescription()
	{
		return material.getShortDescription().getStringValue();
	}

	public String getMaterialType()
	{
		return material.getTypeChoice().getLocalized();
	}

	@Override
	public String toString()
	{
		// Produces the material identifier followed by the localized material type in parentheses.
		StringBuilder sb = new StringBuilder(getMaterialIdentifier());
		sb.append(" (").append(getMaterialType()).append(")");

		return sb.toString();
	}

	/**
	 * Walks the phase's parameters in order, skips those without a material parameter, and keeps
	 * those whose MFC type equals the filter. The filter must be non-null because equals is called
	 * on it. The result is an empty list when nothing matches.
	 */
	public static List<IMaterialBatchParameter> getMaterialBatchParametersOfMFCType(RecipeElementType rtPhase, MFCTypeType.Enum mfcTypeToFilter)
	{
		List<BatchParameterType> rtBatchParams = rtPhase.getParameterList();
		List<IMaterialBatchParameter> ret = new ArrayList<>();
		for (BatchParameterType rtBatchParam : rtBatchParams)
		{
			MaterialParameterType mtrlParam = rtBatchParam.getMaterialParameter();
			if (mtrlParam == null)
				continue;

			if (mfcTypeToFilter.equals(mtrlParam.getMFCType()))
			{
				ret.add(new MaterialBatchParameter(rtBatchParam, mtrlParam));
			}
		}
		return ret;
	}

	/**
	 * Applies the same filter but keeps only the material parameters, in the same order.
	 */
	public static List<MaterialParameterType> getMaterialParametersOfMFCType(RecipeElementType rtPhase, MFCTypeType.Enum mfcTypeToFilter)
	{
		List<IMaterialBatchParameter> matBatchParams = getMaterialBatchParametersOfMFCType(rtPhase, mfcTypeToFilter);
		List<MaterialParameterType> ret = new ArrayList<>();
		for (IMaterialBatchParameter matBatchParam : matBatchParams)
		{
			ret.add(matBatchParam.getMaterialParameter());
		}
		return ret;
	}
}
