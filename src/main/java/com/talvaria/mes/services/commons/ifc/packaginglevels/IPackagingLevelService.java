package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

public interface IPackagingLevelService
                extends IMESService
{
    /**
     * The name of the choiceList for the packaging level
     */
    String CL_NAME_PACKAGING_LEVEL = "PackagingLevel";

    /**
     * Creates a list of packaging level beans based on a material.
     * 
     * @param material
     *            Part containing packagingLevels
     * 
     * @return a list of packaging level beans that represents the packaging levels on a material.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfPart(final Part material);

    /**
     * Copy packaging level related parameters from the material to the given holder.
     *
     * @param bean
     *            holder to receive the parameters.
     * @param material
     *            Part containing packagingLevels
     */
    public void copyPackagingLevelRelatedParametersFromMaterial(IPackagingLevelsHolder bean, Part material);

    /**
     * sets the initial set of packaging levels on a part
     *
     * @param partBean
     *            Part containing initial packaging levels
     * 
     */
    public void setDefaultPackagingLevelsOnPart(Part partBean);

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
     * Retrieves packaging levels from a given packaging levels tier two master data holder e.g.
     * PartBean or transformation recipe step.
     *
     * @param packagingLevelsTierTwoMasterDataHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.
     * @return Returns the packaging levels of this holder.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoMasterDataHolder(final IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder);

    /**
     * Retrieves packaging levels from a given packaging levels holder e.g. logisticUnitBean
     *
     * @param packagingLevelsTierOneHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.PACKAGING_LEVEL_ON_LOT_CONTEXT.
     * @return Returns the packaging levels of this holder.
     *
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder);

    /**
     * Updates a packaging level given at tier one holder e.g. @link{LogisticUnitBean}
     *
     * @param packagingLevelsTierOneHolder
     *            Represents the bean that contains packaging levels represented in AM
     * PackagingLevel.PACKAGING_LEVEL_ON_LOT_CONTEXT.
     * @param packagingLevel
     *            represents a packaging level instance with all required attributes
     */
    void updatePackagingLevelOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder,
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
     * Validates the packaging levels on the given PartBean are combining to a correct packaging
     * level STRAB (see {@link #validatePackagingLevels(List)} for more details about the validation
     * rules). In contrast to {@link #validatePackagingLevels(List)} this method stops on the first
     * discovered error and returns it, or otherwise returns null if no error was found.
     *
     * @param material
     *            The Part which packaging levels are validated
     *
     * @return Returns the first discovered error as String or null if no error occurred
     * @see #validatePackagingLevels(List)
     */
    public String validatePackagingLevelsOfPartStopOnFirstError(final Part material);

    /**
     * Validate the given list of PackagingLevelBeans which are referenced in the STRAB to state a
     * list of PackagingLevelBeans (the return value) of the packaging levels where an exception
     * occurred during the validation.<br>
     * The validation of the complete STRAB consists of the following steps: <br>
     * <br>
     * 1.) Check if the packaging levels are unique (how often a specific packaging level is used) <br>
     * <br>
     * 2.) All referenced levels must exists and include all floors (lower values) of the levels. <br>
     * <br>
     * 3.) Check if the cardinality of a packaging level and all levels below (referenced from inside
     * levels and as an exception the 0 LEVEL) are in sum smaller or equals than the cardinality of
     * the same level if referenced from an outside levels (and also as an special exception with the
     * 0-Level referenced from the outermost packaging level). <br>
     * <br>
     * 4.) Both the 0-Level (which shouldn't be hidden) as also the most inside level (e.g. 1-Level level
     * if no 2-Level or 3-level is set) shouldn't be hidden. <br>
     * <br>
     * 5.) When a packaging level is hidden than also all through this packaging level referenced inside
     * packaging levels need to be also marked as hidden. <br>
     * FMEA: We assume if one packaging is hidden during execution (e.g. 1-Level) that also the outer
     * packaging levels are hidden. So we only need to find out if a packaging level is hidden how many
     * otter levels on this packaging level are set. E.g. 1-Level and 2-Level are set but only the
     * 1-Level is marked as hidden than we need to make sure that also the 2-Level is marked as hidden.
     * If not so, then we compare the none hidden inside level with the not hidden outside level (as if
     * the hidden levels are not existing -> see 2)) <br> 
     * <br>
     *
     * 6.) When a packaging level is marked as CANNOT BE HELD IN INVENTORY, then it shall not have free
     * content (not otherwise set levels having a lower level number (that are contained on this one)
     * shall be set)<br>
     * FMEA: The second condition we then ask, if the referenced packaging level marked as CANNOT BE
     * HELD IN INVENTORY is set for sure. If it is set then it must match the maximum packaging level
     * and then we directly check if the content could be defined for this level. If it is not set we
     * fall back the given cardinality should be smaller than the cardinality of the next outside
     * packaging level. Therefore we need to look for the cardinality of the next referenced level
     * ignoring then the packaging level which can 't be held we need to search for all referenced
     * levels not marked as can't be held in the same way we searched normal levels see 2) and then 3)
     * <br> <br>
     * 
     * 7.) Every packaging level must be parameterized <br>
     *
     * @param packagingLevelsToValidate
     *            PackagingLevelBeans to validate
     *
     * @return Returns a list of PackagingLevelBeans where the validation has an error (therefore the
     * empty list represents no error)
     */
    public List<IPackagingLevelBean> validatePackagingLevels(final List<IPackagingLevelBean> packagingLevelsToValidate);

    
    /**
     * Validate the inventory level of a given list of packaging levels.
     *
     * @param levelsToValidate
     *            list of packaging levels to be validated
     * @param allPackagingLevels
     *            list of all packaging levels
     * @return true if the inventory levels of the given levels are valid, otherwise false
     */
    public boolean validateInventoryLevel(final List<IPackagingLevelBean> levelsToValidate,
                                          final List<IPackagingLevelBean> allPackagingLevels);
    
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
