package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.List;

/**
 * Factory responsible to create new instances of packaging levels. Packaging levels can be
 * stored on:
 *
 * 1. Material
 * (In case a packaging level is meant, that is not the 0-level (0-level don't have content
 * and are therefore written differently on the material data model) this is referred in code
 * comments by PACKAGING_LEVEL_ON_MATERIAL.
 * The other packaging levels are referred in code comments as LOT_PACKAGING_LEVEL, which is
 * a combination of packagingLevel,inventoryLevel and packagingLevelContent.)
 *
 * 2. Lot (VALIDATED_LOT or UNVALIDATED_LOT)
 * The level, where new packaging labels are potentially generated is marked with NUMBER_ON_LOT
 * (Due to creation via STRAB-Editor the "0" is in this case stored on the PART data model and
 * therefore marked with PACKAGING_LEVEL_ON_MATERIAL)
 */
public interface IPackagingLevelFactory
{
    /**
     * Constant for the packaging level "0", stored as part of the material (0-level is the only
     * level that is stored on the material)
     */
    public static final int PACKAGING_LEVEL_0 = 0;
    /**
     * Constant for the packaging level "1", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_1 = 1;
    /**
     * Constant for the packaging level "2", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_2 = 2;
    /**
     * Constant for the packaging level "3", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_3 = 3;
    /**
     * Constant for the packaging level "4", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_4 = 4;
    /**
     * Constant for the packaging level "5", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_5 = 5;
    /**
     * Constant for the packaging level "6", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_6 = 6;
    /**
     * Constant for the packaging level "7", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_7 = 7;
    /**
     * Constant for the packaging level "8", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_8 = 8;
    /**
     * Constant for the packaging level "9", considered as NUMBER_ON_LOT
     */
    public static final int PACKAGING_LEVEL_9 = 9;

    /**
     * Creates a list of packaging level beans based on a material.
     *
     * @param material
     *            Part containing packagingLevels
     *
     * @return a list of packaging level beans that represents the packaging levels on a material.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfPart(Part material);

    /**
     * sets the initial set of packaging levels on a part
     *
     * @param part
     *            Part containing initial packaging levels
     * 
     */
    public void setDefaultPackagingLevelsOnPart(Part part);

    /**
     * sets the initial set of packaging levels on a logistic unit
     *
     * @param logisticUnitBean
     *            logisticUnitBean instance containing initial packaging levels for parameterization
     *
     */
    public void setDefaultPackagingLevelsOnTierOneHolder(IPackagingLevelsTierOneHolder logisticUnitBean);

    /**
     * sets the initial set of packaging levels on a sublot
     *
     * @param sublots
     *            sublotBean instance containing initial packaging levels for parameterization
     *
     */
    public void setDefaultPackagingLevelsOnTierOneHolder(IPackagingLevelsTierTwoHolder sublots);

    /**
     * Retrieves a lot packaging level from a given packaging levels tier one holder e.g.
     * logisticUnitBean
     *
     * @param packagingLevelsHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.PACKAGING_LEVEL_ON_LOT_CONTEXT.
     * @return Returns the packaging levels of this holder.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsHolder);

    /**
     * Updates a lot packaging level given at tier one holder e.g. logisticUnitBean
     *
     * @param packagingLevelsTierOneHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.PACKAGING_LEVEL_ON_LOT_CONTEXT.
     * @param packagingLevel
     *            represents a lot packaging level instance with all required attributes
     */
    public void updatePackagingLevelOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder,
                                                    IPackagingLevelBean packagingLevel);

    /**
     * Retrieves a lot packaging level from a given packaging levels tier two holder e.g.
     * sublotBean
     *
     * @param packagingLevelsHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.PACKAGING_LEVEL_ON_LOT_CONTEXT.
     * @return Returns the packaging levels of this holder.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoHolder(IPackagingLevelsTierTwoHolder packagingLevelsHolder);

    /**
     * Updates a sublot packaging level given at tier two holder e.g. sublotBean
     *
     * @param packagingLevelsTierTwoHolder
     *            Represents the bean that contains packaging levels represented in AM
     *            PackagingLevel.
     * @param packagingLevel
     *            represents a lot packaging level instance with all required attributes
     */
    void updatePackagingLevelOfTierTwoHolder(IPackagingLevelsTierTwoHolder packagingLevelsTierTwoHolder,
                                             IPackagingLevelBean packagingLevel);

    /**
     * Updates a packaging level given at tier two master data holder e.g. @link{PartBean} or
     * transformation recipe step.
     * 
     * @param packagingLevelsTierTwoMasterDataHolder
     *            Represents the bean that contains packaging levels that are marked as MASTER DATA
     *            (represented in AM PackagingLevel).
     * @param packagingLevel
     *            represents a lot packaging level instance with all required attributes
     */
    void updatePackagingLevelOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder,
                                                       IPackagingLevelBean packagingLevel);

    /**
     * Retrieves material packaging level from a given packaging levels tier two master data holder e.g.
     * @link{PartBean} or transformation recipe step.
     *
     * @param packagingLevelsHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.
     * @return Returns the packaging levels of this holder.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsHolder);

    /**
     * @return number of possible packaging levels on tier one (lot - related)
     */
    public int getNumberOfTierOnePackagingLevels();

    /**
     * @return number of possible packaging levels on tier two (lotset / sublot - related)
     */
    public int getNumberOfTierTwoPackagingLevels();
    
    /**
     * Returns a new created IPackagingLevelBean
     * @param packagingLevelNumber
     *            the packaging level number, use IPackagingLevelFactory also for 0-level constants
     * @param packagingLevelContent
     *            the packaging level content
     * @param packagingLevel
     *            the packaging level value
     * @param inventoryLevel
     *            the inventory level value
     * @param hiddenDuringExecution
     *            the indicator if packaging label should be hidden during execution
     * @param isZeroLevel
     *            true if this level is a 0-LEVEL (then level number will be set to 0)
     * @return a new packaging level instance, where only the 0-level has isZeroLevelFlag set to true
     */
    public IPackagingLevelBean createPackagingLevel(final int packagingLevelNumber, final Long packagingLevelContent,
                                                    final IMESChoiceElement packagingLevel, final IMESChoiceElement inventoryLevel,
                                                    final boolean hiddenDuringExecution, final boolean isZeroLevel);
      
}
