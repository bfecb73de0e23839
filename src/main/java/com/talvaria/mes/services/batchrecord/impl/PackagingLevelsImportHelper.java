/*
 * Reads packaging level, packaging level content, hide flag and inventory level from a BML
 * PackagingLevelType. Each getter returns a default (null, or false for the hide flag) when the
 * element is null or its field is nil or unset, and otherwise unwraps the value.
 */
package com.talvaria.mes.services.batchrecord.impl;

import org.mesa.xml.b2MMLV0600AllExtensions.PackagingLevelType;

/**	
 * Helper class to read data from BML structures without the batchrecord model classes
 */
public class PackagingLevelsImportHelper {

	private PackagingLevelsImportHelper(){
		//not to be instantiated
	}

	/**
	 * Returns null for a null element or a nil level; otherwise unwraps the level's numeric value.
	 */
	public static Long getPackagingLevelAsValue(PackagingLevelType packagingLevelType) {
		if (packagingLevelType == null || packagingLevelType.isNilPackagingLevel()){
			return null;
		}

		return packagingLevelType.getPackagingLevel().getValue();
	}
	
	public static Long getPackagingLevelContent(PackagingLevelType packagingLevelType) {
		if (packagingLevelType == null || !packagingLevelType.isSetPackagingLevelContent()){
			return null;
		}
		
		return packagingLevelType.getPackagingLevelContent();
	}
	
	/**
	 * Missing or nil hide flag counts as false, so callers always get a primitive.
	 */
	public static boolean getHidePackagingLevel(PackagingLevelType packagingLevelType) {
		if (packagingLevelType == null || packagingLevelType.isNilHidePackagingLevel()){
			return false;
		}
		
		return packagingLevelType.getHidePackagingLevel();
	}
	
	public static Long getInventoryLevelAsValue(PackagingLevelType packagingLevelType) {
		if (packagingLevelType == null || packagingLevelType.isNilInventoryLevel()){
			return null;
		}

		return packagingLevelType.getInventoryLevel().getValue();
	}
}
