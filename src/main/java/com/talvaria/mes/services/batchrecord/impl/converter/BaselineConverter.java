/*
 * Converts the baseline of a master recipe, or of a building block template, into a B2MML baseline
 * with name and revision. Both overloads return null when no baseline is present, so callers can
 * leave the element out.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBaselineConverter;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.BaselineType;

public class BaselineConverter implements IBaselineConverter
{
	@Override
	public BaselineType convert(MasterRecipe masterRecipe) 
	{
		final String baselineName = MESNamedUDAMasterRecipe.getBaselineName(masterRecipe);
		// A null or empty baseline name counts as no baseline, and the revision is not read in
		// that case.
		if(StringUtils.isEmpty(baselineName))
		{
			return null;
		}
		
		BaselineType model = BaselineType.Factory.newInstance();
		model.setName(baselineName);
		model.setRevision(MESNamedUDAMasterRecipe.getBaselineRevision(masterRecipe));
		return model;
	}
	
	@Override
	public BaselineType convert(final IBuildingBlockTemplate buildingBlockTemplate)
	{
		final BaselineInfo baselineInfo = buildingBlockTemplate.getBaseline();
		// Here only a missing baseline object leads to null; a present one is copied even if its
		// name or revision is empty.
		if(baselineInfo == null)
		{
			return null;
		}
		
		BaselineType model = BaselineType.Factory.newInstance();
		model.setName(baselineInfo.getName());
		model.setRevision(baselineInfo.getRevision());
		return model;
	}
}
