/*
 * Adds a cost center extension to the batch production record of a non-production order. The
 * process order item comes from the control recipe. When there is no item, or the usage type is
 * production, the result is null. Otherwise the cost center is read from the single order step of
 * the item's first runtime recipe.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.batchrecord.ifc.converter.IBatchProductionRecordExtensionConverter;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.BatchProductionRecordExtensionType;

public class BatchProductionRecordExtensionConverter implements IBatchProductionRecordExtensionConverter 
{
	@Override
	public BatchProductionRecordExtensionType convert(final IMESControlRecipe mesControlRecipe)
	{
		final ProcessOrderItem poi = mesControlRecipe.getControlRecipe().getProcessOrderItem();

		if (poi == null ||
				EnumRecipeUsageType.isProduction(MESNamedUDAProcessOrderItem.getUsageType(poi))) 
		{
			return null;
		}

		final String costCenter = getCostCenterForNonProductionUsageType(poi);
		// A null or empty cost center also yields null, so an extension is only built when it
		// carries a value.
		if (StringUtils.isNotEmpty(costCenter)) 
		{
			final BatchProductionRecordExtensionType ext = BatchProductionRecordExtensionType.Factory.newInstance();
			ext.setCostCenter(costCenter);
			return ext;
		}

		return null;

	}

	private String getCostCenterForNonProductionUsageType(final ProcessOrderItem poi) 
	{
		@SuppressWarnings("unchecked")
		final List<OrderStep> orderSteps = ((ControlRecipe) poi.getRuntimeRecipe(0)).getOrderSteps();

		// The cost center is taken only when the recipe has exactly one order step. With zero
		// steps, or with two or more, the method returns null rather than picking one.
		if (orderSteps.size() == 1) 
		{
			return MESNamedUDAOrderStep.getCostCenter(orderSteps.get(0));
		}

		return null;
	}
}
