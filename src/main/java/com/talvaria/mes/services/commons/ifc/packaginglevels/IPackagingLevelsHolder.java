package com.talvaria.mes.services.commons.ifc.packaginglevels;

import java.util.List;

/**
 * Provides methods to simplify the access of packaging levels by providing
 * one default bean indexed property and mapping from this property to
 * multiple real packaging properties.
 *
 */
public interface IPackagingLevelsHolder
{
    /**
     * String name of the indexed property which represents the packaging level. 
     */
    public static final String INDEXED_PROPERTY_PACKAGING_LEVEL = "packagingLevel";
    
    /**
     * The entries must be sorted by level number with no gaps, because getPackagingLevel derives
     * list positions from the first entry.
     */
    public List<IPackagingLevelBean> getPackingLevels();
    
    /**
     * Maps the level number to a list index, relative to the level number of the first list entry.
     */
    default IPackagingLevelBean getPackagingLevel(final int index)
    {
        final List<IPackagingLevelBean> packagingLevels = getPackingLevels();
        // Fails on an empty list, since the offset is read from entry 0.
        final int lowestPackagingLevelNumber = packagingLevels.get(0).getPackagingLevelNumber();
        // Example: entries for levels 1..4 and index 3 give position 2. An index below the first
        // level number gives a negative position and get throws.
        final int indexValue = index - lowestPackagingLevelNumber;
        return packagingLevels.get(indexValue);
    }
    
    /**
     * Receives a single level bean.
     */
    public void updatePackagingLevel(final IPackagingLevelBean packagingLevel);

}
