/*
 * Gives callers one entry point for reading, updating and defaulting the packaging levels of parts
 * and of tier one, tier two and tier two master data holders. Each such call is passed straight to
 * a factory obtained through getPackagingLevelFactory. The service also validates level lists
 * itself. A level whose packaging-level choice is unset or NotApplicable must not carry a positive
 * content, and once any level is fully defined, the zero level must have a real choice.
 * validateInventoryLevel scans the tier one and tier two lists together for repeated or misordered
 * Sublot and LogisticUnit inventory levels, tallying them in one shared InventoryLevelOccurence.
 */
package com.talvaria.mes.services.commons.impl.packaginglevels;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelFactory;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierOneHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsTierTwoMasterDataHolder;
import com.talvaria.mes.services.commons.ifc.packaginglevels.InventoryLevelEnum;

import java.util.ArrayList;
import java.util.List;

public class PackagingLevelService implements IPackagingLevelService 
{
    /**
     * Message keys resolved by ExtendedBeanUtility.getErrorMessage; the first is for a level with
     * content but no choice, the second for an unset zero level.
     */
    private static final String PART_PACKAGING_LEVEL_INCONSISTENT_MSG = "PartPackagingLevelInconsistent_ValidationMsg";
    private static final String PART_PACKAGING_LEVEL_ZERO_NOTSET_MSG = "PartPackagingLevelZeroNotSet_ValidationMsg";
    /**
     * Name of the PackagingLevel choice that the checks below treat exactly like a null choice.
     */
    private static final String PACKAGING_LEVEL_NA_CHOICE = "NotApplicable";
    
    /**
     * Like the other retrieve, update and default methods here, this adds no logic and fetches the
     * factory anew on each call.
     */
    public List<IPackagingLevelBean> retrievePackagingLevelsOfPart(final Part part)
    {
        return getPackagingLevelFactory().retrievePackagingLevelsOfPart(part);
    }

    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder)
    {
        return getPackagingLevelFactory().retrievePackagingLevelsOfTierTwoMasterDataHolder(packagingLevelsTierTwoMasterDataHolder);
    }
    
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierOneHolder(final IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder)
    {
        return getPackagingLevelFactory().retrievePackagingLevelsOfTierOneHolder(packagingLevelsTierOneHolder);
    }
    
    public void updatePackagingLevelOfTierOneHolder(IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder, IPackagingLevelBean packagingLevel)
    {
        getPackagingLevelFactory().updatePackagingLevelOfTierOneHolder(packagingLevelsTierOneHolder, packagingLevel);
    }
    
    public List<IPackagingLevelBean> retrievePackagingLevelsOfTierTwoHolder(final IPackagingLevelsTierTwoHolder packagingLevelsTierTwoHolder)
    {
        return getPackagingLevelFactory().retrievePackagingLevelsOfTierTwoHolder(packagingLevelsTierTwoHolder);
    }
    
    public void updatePackagingLevelOfTierTwoHolder(IPackagingLevelsTierTwoHolder packagingLevelsTierTwoHolder, IPackagingLevelBean packagingLevel)
    {
        getPackagingLevelFactory().updatePackagingLevelOfTierTwoHolder(packagingLevelsTierTwoHolder, packagingLevel);
    }

    public void updatePackagingLevelOfTierTwoMasterDataHolder(IPackagingLevelsTierTwoMasterDataHolder packagingLevelsTierTwoMasterDataHolder, IPackagingLevelBean packagingLevel)
    {
        getPackagingLevelFactory().updatePackagingLevelOfTierTwoMasterDataHolder(packagingLevelsTierTwoMasterDataHolder, packagingLevel);
    }
    
    /**
     * Returns an empty string when the part's levels pass, otherwise the localized message for the
     * first problem found.
     */
    public String validatePackagingLevelsOfPartStopOnFirstError(final Part part)
    {
        return validatePackagingLevelsStopOnFirstError(this.retrievePackagingLevelsOfPart(part));
    }
    
    /**
     * Copies packaging-level choice and content, level by level, from the part into the holder
     * entry with the same number. The holder's inventory level and hidden flag are left as they
     * were.
     */
    public void copyPackagingLevelRelatedParametersFromMaterial(final IPackagingLevelsHolder packagingLevelsHolder, 
                                                                final Part part)
    {
        for (final IPackagingLevelBean materialPackagingLevelBean : retrievePackagingLevelsOfPart(part))
        {
            // Expects the holder to return a bean for every number the part has; a null here would
            // fail on the next line.
            final IPackagingLevelBean packagingLevel = packagingLevelsHolder.getPackagingLevel(materialPackagingLevelBean.getPackagingLevelNumber());
            packagingLevel.setPackagingLevel(materialPackagingLevelBean.getPackagingLevel());
            packagingLevel.setPackagingLevelContent(materialPackagingLevelBean.getPackagingLevelContent());
            // Hands the edited bean back so the holder stores the change; editing the returned
            // bean alone is not relied on.
            packagingLevelsHolder.updatePackagingLevel(packagingLevel);
        }
    }
    
    public void setDefaultPackagingLevelsOnPart(final Part part)
    {
        getPackagingLevelFactory().setDefaultPackagingLevelsOnPart(part);
    }
    
    public void setDefaultPackagingLevelsOnTierOneHolder(final IPackagingLevelsTierOneHolder packagingLevelsTierOneHolder)
    {
        getPackagingLevelFactory().setDefaultPackagingLevelsOnTierOneHolder(packagingLevelsTierOneHolder);
    }
    
    /**
     * Overload taking a tier two holder; it passes it to the factory method of the same name.
     */
    public void setDefaultPackagingLevelsOnTierOneHolder(final IPackagingLevelsTierTwoHolder packagingLevelsTierTwoHolder)
    {
        getPackagingLevelFactory().setDefaultPackagingLevelsOnTierOneHolder(packagingLevelsTierTwoHolder);
    }
    
    /**
     * Walks the list in order. The first non-zero level whose content is positive while its choice
     * is unset returns that level's message straight away. After the loop, the zero-level rule is
     * checked. Zero-level beans skip the content check entirely.
     */
    private String validatePackagingLevelsStopOnFirstError(final List<IPackagingLevelBean> packagingLevels)
    {
        boolean anyLevelDefined = false;
        IPackagingLevelBean levelOneBean = null;
        
        for (IPackagingLevelBean packagingLevelBean : packagingLevels)
        {
            if(packagingLevelBean.isZeroLevel())
            {
                // If several beans claim to be the zero level, the last one wins.
                levelOneBean = packagingLevelBean;
            }
            else if (!isPackagingLevelAndContentConsistent(packagingLevelBean))
            {
                return getPackagingLevelAndContentInconsistentErrorMessage(packagingLevelBean);
            }
            // Evaluated for the zero-level bean too. That does no harm, because a defined zero
            // level has a real choice and so cannot fail the check below.
            anyLevelDefined = anyLevelDefined || isPackagingLevelDefined(packagingLevelBean);
        }
        
        IMESChoiceElement na = MESChoiceListHelper.getChoiceElement("PackagingLevel", PACKAGING_LEVEL_NA_CHOICE);
        
        // Fails only when a zero level exists, at least one level has both a real choice and
        // positive content, and the zero level's choice is null or NotApplicable. Example: level 1
        // with a real choice and content 5, plus a zero level left at NotApplicable, gives the
        // zero-level message.
        if(levelOneBean != null && anyLevelDefined && (levelOneBean.getPackagingLevel() == null || na.equals(levelOneBean.getPackagingLevel())))
        {
            return getPackagingLevelOneInconsistentErrorMessage(levelOneBean);
        }
        
        // The empty string is the success value callers test for.
        return "";
    }
    
    /**
     * Same rules as the stop-on-first-error variant, but collects every offending bean instead of
     * returning a message. The result is an empty list when all pass, and a failing zero level is
     * appended last.
     */
    public List<IPackagingLevelBean> validatePackagingLevels(final List<IPackagingLevelBean> packagingLevels)
    {
        List<IPackagingLevelBean> inconsistentPackagingLevels = new ArrayList<IPackagingLevelBean>();
        boolean anyLevelDefined = false;
        IPackagingLevelBean levelOneBean = null;

        for (IPackagingLevelBean packagingLevelBean : packagingLevels)
        {
            if(packagingLevelBean.isZeroLevel())
            {
                levelOneBean = packagingLevelBean;
            }
            else if (!isPackagingLevelAndContentConsistent(packagingLevelBean))
            {
                inconsistentPackagingLevels.add(packagingLevelBean);
            }
            
            anyLevelDefined = anyLevelDefined || isPackagingLevelDefined(packagingLevelBean);
        }
        
        IMESChoiceElement na = MESChoiceListHelper.getChoiceElement("PackagingLevel", PACKAGING_LEVEL_NA_CHOICE);
        
        if(levelOneBean != null && anyLevelDefined && (levelOneBean.getPackagingLevel() == null || na.equals(levelOneBean.getPackagingLevel())))
        {
            inconsistentPackagingLevels.add(levelOneBean);
        }
        
        return inconsistentPackagingLevels;
    }

    /**
     * Checks that if there are packaging levels defined and at least one "Inventory level" field
     * is filled in, then:
     * <ul>
     * <li>Only one packaging level will have defined "Inventory level" field with "Sublot" option</li>
     * <li>Only one packaging level will have defined "Inventory level" field with "Sublot + Logistic Unit" option</li>
     * <li>Only one packaging level will have defined "Inventory level" field with "Logistic Unit" option.</li>
     * <li>For every packaging level with "Inventory level" defined, the one with "Sublot" option must NOT have
     * higher packaging level number than the one with "Logistic Unit" option.</li>
     * </ul>
     * 
     * @param packagingLevelsOfTierOne
     *        a list of packaging levels of Tier I of EBR/Part
     * @param packagingLevelsOfTierTwo
     *        a list of packaging levels of Tier II of EBR Master Data/Material
     * @return <code>true</code> if validation has been successful, <code>false</code> otherwise
     */
    public boolean validateInventoryLevel(List<IPackagingLevelBean> packagingLevelsOfTierOne, List<IPackagingLevelBean> packagingLevelsOfTierTwo)
    {
        // One occurrence object is shared by both scans, so counts and positions add up across
        // tier one and tier two together.
        InventoryLevelOccurence occurrence = new InventoryLevelOccurence();
        checkOccurrence(packagingLevelsOfTierOne, occurrence);
        checkOccurrence(packagingLevelsOfTierTwo, occurrence);
        
        // SublotAndLogisticUnit counts toward both tallies. A Sublot level plus a
        // SublotAndLogisticUnit level therefore gives a Sublot count of 2 and fails.
        boolean isSublotOccurrenceRepeated = occurrence.getSublotOccurenceCount() > 1 ? true : false;
        boolean isLogisticUnitOccurrenceRepeated =  occurrence.getLogisticUnitOccurenceCount() > 1 ? true : false;
        // Position -1 means "not seen", so the order rule applies only when both kinds occurred.
        // Equal positions, as set by a single SublotAndLogisticUnit level, pass. Example: Sublot
        // on level 2 and LogisticUnit on level 1 gives 2 > 1 and fails.
        boolean isSublotAfterLogisticUnit =       occurrence.getSublotPosition() >= 0 && occurrence.getLogisticUnitPosition() >= 0 && 
                                                        occurrence.getSublotPosition() > occurrence.getLogisticUnitPosition() ? true : false;
        
        if (isSublotOccurrenceRepeated || isLogisticUnitOccurrenceRepeated || isSublotAfterLogisticUnit)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * Levels with a null inventory level, or one matching none of the three choices, are ignored.
     * Each match records the packaging level number as the position, overwriting any earlier one,
     * and bumps the count. The same object is returned for convenience.
     */
    private InventoryLevelOccurence checkOccurrence(final List<IPackagingLevelBean> packagingLevels, 
                                                   InventoryLevelOccurence occurrenceResult)
    {
        for(IPackagingLevelBean packagingLevelBean : packagingLevels)
        {
            if (packagingLevelBean.getInventoryLevel() != null)
            {    
                int packagingLevelPosition = packagingLevelBean.getPackagingLevelNumber();
                
                if(packagingLevelBean.getInventoryLevel().equals(InventoryLevelEnum.Sublot.getChoiceElement()))
                {
                    occurrenceResult.setSublotPosition(packagingLevelPosition);
                    occurrenceResult.setSublotOccurenceCount(occurrenceResult.getSublotOccurenceCount() + 1);
                }
                else if(packagingLevelBean.getInventoryLevel().equals(InventoryLevelEnum.LogisticUnit.getChoiceElement()))
                {
                    occurrenceResult.setLogisticUnitPosition(packagingLevelPosition);
                    occurrenceResult.setLogisticUnitOccurenceCount(occurrenceResult.getLogisticUnitOccurenceCount() + 1);
                }
                else if (packagingLevelBean.getInventoryLevel().equals(InventoryLevelEnum.SublotAndLogisticUnit.getChoiceElement()))
                {
                    // Records this single level as both the Sublot and the LogisticUnit position.
                    occurrenceResult.setSublotPosition(packagingLevelPosition);
                    occurrenceResult.setSublotOccurenceCount(occurrenceResult.getSublotOccurenceCount() + 1);
                    occurrenceResult.setLogisticUnitPosition(packagingLevelPosition);
                    occurrenceResult.setLogisticUnitOccurenceCount(occurrenceResult.getLogisticUnitOccurenceCount() + 1);
                }
            }
        }
        
        return occurrenceResult;
    }
    
    /**
     * A level is inconsistent only when it has positive content but no real choice. A choice with
     * no content, or neither value, passes.
     */
    private boolean isPackagingLevelAndContentConsistent(final IPackagingLevelBean packagingLevelBean)
    {
        if (isPackagingLevelNotSetAndContentSet(packagingLevelBean))
        {
            return false;
        }
        return true;
    }
    
    private String getPackagingLevelAndContentInconsistentErrorMessage(final IPackagingLevelBean packagingLevelBean)
    {
        // Uses the choice's localized text for the message, or null when no choice is set.
        String packagingLevel = packagingLevelBean.getPackagingLevel() != null ? packagingLevelBean.getPackagingLevel().getLocalizedMessage() : null;
        return ExtendedBeanUtility.getErrorMessage(PART_PACKAGING_LEVEL_INCONSISTENT_MSG, 
                                                   new Object[] { String.valueOf(packagingLevelBean.getPackagingLevelNumber()), 
                                                                  packagingLevel, 
                                                                  packagingLevelBean.getPackagingLevelContent() });
    }
    
    private String getPackagingLevelOneInconsistentErrorMessage(final IPackagingLevelBean packagingLevelBean)
    {
        // Falls back to level number 0 for a null bean, though both callers pass a non-null one.
        long packagingLevelNumber = packagingLevelBean != null ? packagingLevelBean.getPackagingLevelNumber() : 0;
        return ExtendedBeanUtility.getErrorMessage(PART_PACKAGING_LEVEL_ZERO_NOTSET_MSG, 
                                                   new String[] { String.valueOf(packagingLevelNumber) });
    }
    
    /**
     * Defined means both a real choice (neither null nor NotApplicable) and a content above zero.
     * Example: a choice with content 0 is not defined.
     */
    private boolean isPackagingLevelDefined(final IPackagingLevelBean packagingLevelBean)
    {
        // Looks up the NotApplicable element on every call, as the two validation methods and the
        // next helper also do.
        IMESChoiceElement na = MESChoiceListHelper.getChoiceElement("PackagingLevel", PACKAGING_LEVEL_NA_CHOICE);
        
        boolean packagingLevelSet = packagingLevelBean.getPackagingLevel() != null && !na.equals(packagingLevelBean.getPackagingLevel());
        boolean packagingLevelContentSet = packagingLevelBean.getPackagingLevelContent() != null && packagingLevelBean.getPackagingLevelContent() > 0;
        return packagingLevelSet && packagingLevelContentSet;
    }
    
    private boolean isPackagingLevelNotSetAndContentSet(final IPackagingLevelBean packagingLevelBean)
    {   
        IMESChoiceElement na = MESChoiceListHelper.getChoiceElement("PackagingLevel", PACKAGING_LEVEL_NA_CHOICE);
        
        // Null and the NotApplicable choice are both taken as "not set".
        boolean packagingLevelNotSet = packagingLevelBean.getPackagingLevel() == null || na.equals(packagingLevelBean.getPackagingLevel());
        boolean packagingLevelContentSet = packagingLevelBean.getPackagingLevelContent() != null && packagingLevelBean.getPackagingLevelContent() > 0;
        return packagingLevelNotSet && packagingLevelContentSet;
    }
    
    public int getNumberOfTierOnePackagingLevels()
    {
        return getPackagingLevelFactory().getNumberOfTierOnePackagingLevels();
    }
    
    public int getNumberOfTierTwoPackagingLevels()
    {
        return getPackagingLevelFactory().getNumberOfTierTwoPackagingLevels();
    }
    
    public IPackagingLevelBean createPackagingLevel(final int packagingLevelNumberParam,
                                                    final Long packagingLevelContentParam,
                                                    final IMESChoiceElement packagingLevelParam,
                                                    final IMESChoiceElement inventoryLevelParam,
                                                    final boolean hideDuringExecutionParam,
                                                    final boolean isZeroLevelParam)
    {
        return getPackagingLevelFactory().createPackagingLevel(packagingLevelNumberParam, 
                                                               packagingLevelContentParam, 
                                                               packagingLevelParam, 
                                                               inventoryLevelParam,
                                                               hideDuringExecutionParam, 
                                                               isZeroLevelParam);
    }
    
    /**
     * Protected, so a subclass can supply a different factory. Every delegating method goes
     * through this lookup instead of keeping a field.
     */
    protected IPackagingLevelFactory getPackagingLevelFactory()
    {
        return ObjectFactory.getInstance().createObject(IPackagingLevelFactory.class);
    }

    /**
     * Holds information about occurrence of inventory levels.
     */
    private static class InventoryLevelOccurence
    {
        /**
         * Position -1 and count 0 mean no level with this inventory kind has been seen yet.
         */
        private int sublotPosition = -1;
        private int sublotOccurenceCount = 0;
        
        /**
         * Same convention for LogisticUnit, which also absorbs SublotAndLogisticUnit levels.
         */
        private int logisticUnitPosition = -1;
        private int logisticUnitOccurenceCount = 0;
        
        public void setSublotPosition(int sublotPosition)
        {
            this.sublotPosition = sublotPosition;
        }

        public void setSublotOccurenceCount(int sublotOccurenceCount)
        {
            this.sublotOccurenceCount = sublotOccurenceCount;
        }

        public void setLogisticUnitPosition(int logisticUnitPosition)
        {
            this.logisticUnitPosition = logisticUnitPosition;
        }

        public void setLogisticUnitOccurenceCount(int logisticUnitOccurenceCount)
        {
            this.logisticUnitOccurenceCount = logisticUnitOccurenceCount;
        }

        public int getSublotPosition()
        {
            return sublotPosition;
        }

        public int getSublotOccurenceCount()
        {
            return sublotOccurenceCount;
        }

        public int getLogisticUnitPosition()
        {
            return logisticUnitPosition;
        }

        public int getLogisticUnitOccurenceCount()
        {
            return logisticUnitOccurenceCount;
        }
    }
}
