/*
 * Turns a B2MML batch parameter naming a work center or station into an MES equipment parameter
 * and a compact default parameter. getParameter chooses the equipment kind from the usage type,
 * treating an empty one as a work center, looks the equipment up by its ID, and creates the
 * parameter through one of two private factory methods that also set the usage type. Optional
 * fields are copied only when set; then the AT row values are stored and the compact parameter is
 * built from the AT row. Missing equipment yields (true, null), while an unknown usage type yields
 * (false, null).
 */
package com.talvaria.mes.services.batchrecord.impl.recipeimport;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.IParameterImportBuilder;
import com.talvaria.mes.services.batchrecord.impl.converter.LockFreezeB2MMLHelper;
import com.talvaria.mes.services.s88.ifc.EnumEquipmentType;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactCheckMessagesPool;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactDefaultParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.BatchParameterType;

/**
 * Class that creates a Parameter object in MES for a Parameter object in XML.
 */
public class EquipmentParameterImportBuilder
		extends AbstractParameterImportBuilder
		implements IParameterImportBuilder
{

	/**
	 * Create a parameter import builder
	 *
	 * @param messagePool
	 * @param compactEntity
	 */
	EquipmentParameterImportBuilder(final ICompactCheckMessagesPool messagePool, final ICompactRecipeEntityTreeNode compactEntity)
	{
		super(messagePool, compactEntity);
	}



	@Override
	public Pair<Boolean, ICompactParameter> getParameter(final BatchParameterType param)
	{
		final String usageType = param.getUsageType();
		final String equipmentId = param.getID().getStringValue();

		final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
		IMESEquipmentParameter mesParameter;

		// StringUtils.isEmpty is null-safe, so a null or "" usage type also takes the work center
		// branch.
		if (EnumEquipmentType.WORK_CENTER.getMeaning().equals(usageType) || StringUtils.isEmpty(usageType))
		{
			final WorkCenter workCenter = PCContext.getFunctions().getWorkCenterByName(equipmentId);

			if (workCenter == null)
			{
				// A missing work center is not fatal: the inherited handler gets the ID, the
				// message texts and a message key, and the pair is (true, null).
				handleMissingReference(equipmentId, "The work center", "equipment", param,
						"expectedParameterWorkCenterDoesNotExist_WarningMsg");
				return new Pair<>(true, null);
			}

			mesParameter = createWorkCenterParameter(recipeService, workCenter);

		}
		else if (EnumEquipmentType.STATION.getMeaning().equals(usageType))
		{
			final Station station = PCContext.getFunctions().getStation(equipmentId);

			if (station == null)
			{
				handleMissingReference(equipmentId, "The station", "equipment", param,
						"expectedParameterStationDoesNotExist_WarningMsg");
				// As for work centers, a missing station keeps the flag true but returns no
				// parameter.
				return new Pair<>(true, null);
			}

			mesParameter = createStationParameter(recipeService, station);
		}
		else
		{
			// Any usage type other than empty, work center or station is an error reported against
			// the ID element.
			addXMLError("The usage type '" + usageType + "' is invalid for equipment parameters", param.getID());
			return new Pair<>(false, null);
		}

		if (param.isSetDescription())
		{
			mesParameter.setUsageDescription(param.getDescription().getStringValue());
		}
		if (param.isSetLocked())
		{
			mesParameter.setLocked(param.getLocked());
		}
		if (param.isSetLockFrozenLevel())
		{
			// The cast is needed to reach setLevelAndDepthOfLockFreeze as a method reference for
			// the helper.
			LockFreezeB2MMLHelper.setLockFreezeLevelAndDepthInLockableObject(param.getLockFrozenLevel(), param.getLockFrozenDepth(),
					((IS88Parameter) mesParameter)::setLevelAndDepthOfLockFreeze);
		}
		if (param.isSetUsageName())
		{
			mesParameter.setUsageName(param.getUsageName());
		}
		final ATRow atRow = mesParameter.getATRow();
		// A false result from the inherited AT row storage ends the import with no parameter.
		if (!storeCustomerSpecificBatchValuesInATRowMatchingColumnsByTag(param.getValueList(), atRow))
		{
			return new Pair<>(false, null);
		}

		final ICompactDefaultParameter compactParameter = ServiceFactory.getService(ICompactS88RecipeService.class)
				.createCompactDefaultParameter(atRow, ParameterType.EQUIPMENT);
		addMissingReferenesMessages(compactParameter);
		return new Pair<>(true, compactParameter);
	}

	/**
	 * Method returns the created work center equipment parameter object
	 *
	 * @param s88RecipeService
	 * @param workCenter
	 * @return the work center equipment parameter object
	 */
	private IMESEquipmentParameter createWorkCenterParameter(final IS88RecipeService s88RecipeService, final WorkCenter workCenter)
	{
		final IMESEquipmentParameter mesParamEquWorkCenter = s88RecipeService.createMESEquipmentParameter(workCenter);
		// The usage type is set explicitly so the parameter records which kind of equipment it
		// refers to.
		mesParamEquWorkCenter.setUsageType(EnumEquipmentType.WORK_CENTER);

		return mesParamEquWorkCenter;
	}



	/**
	 * Method returns the created station equipment parameter object
	 *
	 * @param s88RecipeService
	 * @param station
	 * @return the station equipment parameter object
	 */
	private IMESEquipmentParameter createStationParameter(final IS88RecipeService s88RecipeService, final Station station)
	{
		final IMESEquipmentParameter mesParamEquStation = s88RecipeService.createMESEquipmentParameter(station);
		// Mirrors the work center factory, differing only in the equipment object and the usage
		// type.
		mesParamEquStation.setUsageType(EnumEquipmentType.STATION);

		return mesParamEquStation;
	}
}
