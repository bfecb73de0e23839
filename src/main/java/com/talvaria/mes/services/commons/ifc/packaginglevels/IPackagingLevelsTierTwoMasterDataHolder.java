package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Contains the necessary packaging level fields, which get default values from the parent entities.
 * Therefore, the entities that implement this interface should have possibility to use copy method
 * interceptor.
 */
public interface IPackagingLevelsTierTwoMasterDataHolder
{
    /**
     * Gets the packaging level for the 1-level
     * 
     * @return Returns the packaging level for the 1-level.
     */
    public IMESChoiceElement getPackagingLevel1();

    /**
     * Sets the packaging level for the 1-level
     * 
     * @param packagingLevel1
     *            The packaging level 1
     */
    public void setPackagingLevel1(IMESChoiceElement packagingLevel1);

    /**
     * Gets the packaging level for the 2-level
     * 
     * @return Returns the packaging level for the 2-level.
     */
    public IMESChoiceElement getPackagingLevel2();

    /**
     * Sets the packaging level for the 2-level
     * 
     * @param packagingLevel2
     *            The packaging level 2
     */
    public void setPackagingLevel2(IMESChoiceElement packagingLevel2);

    /**
     * Gets the packaging level for the 3-level
     * 
     * @return Returns the packaging level for the 3-level.
     */
    public IMESChoiceElement getPackagingLevel3();

    /**
     * Sets the packaging level for the 3-level
     * 
     * @param packagingLevel3
     *            The packaging level 3
     */
    public void setPackagingLevel3(IMESChoiceElement packagingLevel3);

    /**
     * Gets the packaging level for the 4-level
     * 
     * @return Returns the packaging level for the 4-level.
     */
    public IMESChoiceElement getPackagingLevel4();

    /**
     * Sets the packaging level for the 4-level
     * 
     * @param packagingLevel4
     *            The packaging level 4
     */
    public void setPackagingLevel4(IMESChoiceElement packagingLevel4);

    /**
     * Gets the number of pieces in corresponding transport unit
     * 
     * @return The quantity on material for 1-level
     */
    public Long getPackagingLevelContent1();

    /**
     * Sets the number of pieces in corresponding transport unit
     * 
     * @param packagingLevelContent1
     *            The quantity on material for 1-level
     */
    public void setPackagingLevelContent1(Long packagingLevelContent1);

    /**
     * Gets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @return The quantity on material for 2-level after consumption
     */
    public Long getPackagingLevelContent2();

    /**
     * Sets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @param packagingLevelContent2
     *            The quantity on material for 2-level
     */
    public void setPackagingLevelContent2(Long packagingLevelContent2);

    /**
     * Gets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @return The quantity on material for 3-level after consumption
     */
    public Long getPackagingLevelContent3();

    /**
     * Sets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @param packagingLevelContent3
     *            The quantity on material for 3-level
     */
    public void setPackagingLevelContent3(Long packagingLevelContent3);

    /**
     * Gets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @return The quantity on material for 4-level after consumption
     */
    public Long getPackagingLevelContent4();

    /**
     * Sets the number of pieces in corresponding logistic unit after consumption/production
     * 
     * @param packagingLevelContent4
     *            The quantity on material for 4-level
     */
    public void setPackagingLevelContent4(Long packagingLevelContent4);

}
