package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchParameterType;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600AllExtensions.PackagingLevelType;

/**
 * Static helpers that copy packaging level beans into B2MML PackagingLevels elements.
 */
public class PackagingLevelsExportHelper {

	/**
	 * Adds a PackagingLevels element to the master recipe for each packaging level.
	 * 
	 * @param packagingLevels the packaging levels to add
	 * @param mrt the master recipe to add them to
	 */
	public static void addPackagingLevels(final List<IPackagingLevelBean> packagingLevels,
			final MasterRecipeType mrt) {
		// One new element is appended per bean, in list order, and an empty list adds none.
		for (IPackagingLevelBean entry : packagingLevels) {
			addPackagingLevel(entry, mrt.addNewPackagingLevels());
		}
	}

	/**
	 * Adds a PackagingLevels element to the batch parameter for each packaging level.
	 * 
	 * @param packagingLevels the packaging levels to add
	 * @param batchParameterType the batch parameter to add them to
	 */
	public static void addPackagingLevels(final List<IPackagingLevelBean> packagingLevels,
			final BatchParameterType batchParameterType) {
		for (IPackagingLevelBean entry : packagingLevels) {
			addPackagingLevel(entry, batchParameterType.addNewPackagingLevels());
		}
	}

	private static void addPackagingLevel(final IPackagingLevelBean packagingLevelBean,
			final PackagingLevelType packagingLevelType) {

		// A missing level or inventory level is passed on as null, while missing content is left
		// unset.
		if (packagingLevelBean.getPackagingLevel() != null) {
			packagingLevelType.setPackagingLevel(SingleEventConverter.getChoiceElementInfo("PackagingLevel",
					packagingLevelBean.getPackagingLevel().getValue()));
		} else {
			packagingLevelType.setPackagingLevel(null);
		}
		if (packagingLevelBean.getPackagingLevelContent() != null) {
			packagingLevelType.setPackagingLevelContent(packagingLevelBean.getPackagingLevelContent());
		}
		// The hidden flag is always written, from isHiddenDuringExecution.
		packagingLevelType.setHidePackagingLevel(packagingLevelBean.isHiddenDuringExecution());
		if (packagingLevelBean.getInventoryLevel() != null) {
			packagingLevelType.setInventoryLevel(SingleEventConverter.getChoiceElementInfo("InventoryLevel",
					packagingLevelBean.getInventoryLevel().getValue()));
		} else {
			packagingLevelType.setInventoryLevel(null);
		}
	}
}
