package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Contains additional packaging level fields for nested entities.
 * 
 * The packaging levels are not exported to AM PackagingLevelBean , therefore not included in
 * getter and setter contract calls.
 */
public interface IPackagingLevelsTierTwoHolder
                extends IPackagingLevelsTierTwoMasterDataHolder
{
    /**
     * Gets the property indicating if a packaging level value on 1-level should be hidden in BUI or
     * SBUI print list
     * 
     * @return <code>true</code> for 1-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel1();

    /**
     * Sets the property indicating if a packaging level value on 1-level should be hidden in BUI or
     * SBUI print list
     * 
     * @param hide
     *            <code>true</code> for 1-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel1(Boolean hide);

    /**
     * Gets the property indicating if a packaging level value on 2-level should be hidden in BUI or
     * SBUI print list
     * 
     * @return <code>true</code> for 2-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel2();

    /**
     * Sets the property indicating if a packaging level value on 2-level should be hidden in BUI or
     * SBUI print list
     * 
     * @param hide
     *            <code>true</code> for 2-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel2(Boolean hide);

    /**
     * Gets the property indicating if a packaging level value on 3-level should be hidden in BUI or
     * SBUI print list
     * 
     * @return <code>true</code> for 3-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel3();

    /**
     * Sets the property indicating if a packaging level value on 3-level should be hidden in BUI or
     * SBUI print list
     * 
     * @param hide
     *            <code>true</code> for 3-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel3(Boolean hide);

    /**
     * Gets the property indicating if a packaging level value on 4-level should be hidden in BUI or
     * SBUI print list
     * 
     * @return <code>true</code> for 4-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel4();

    /**
     * Sets the property indicating if a packaging level value on 4-level should be hidden in BUI or
     * SBUI print list
     * 
     * @param hide
     *            <code>true</code> for 4-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel4(Boolean hide);
    
    /**
     * Returns the inventory level corresponding to the 1-level packaging level.
     * @return the inventory level corresponding to the 1-level packaging level.
     */
    public IMESChoiceElement getInventoryLevel1();
    
    /**
     * Sets the choicelist element corresponding to the inventory level for the corresponding 1-level packaging level.
     * @param inventoryLevel1 corresponding inventory level
     */
    public void setInventoryLevel1(final IMESChoiceElement inventoryLevel1);
    
    /**
     * Returns the choicelist element corresponding to the inventory level for the corresponding 2-level packaging level.
     * @return the corresponding choicelist element corresponding to the inventory level for the corresponding 2-level packaging level
     */
    public IMESChoiceElement getInventoryLevel2();
    
    /**
     * Sets the corresponding inventory level for the corresponding 2-level packaging level.
     * @param inventoryLevel2 the corresponding inventory level for 2-level
     */
    public void setInventoryLevel2(final IMESChoiceElement inventoryLevel2);

    /**
     * Returns the choicelist element corresponding to the inventory level for the corresponding 3-level packaging level.
     * @return the corresponding choicelist element corresponding to the inventory level for the corresponding 3-level packaging level
     */
    public IMESChoiceElement getInventoryLevel3();

    /**
     * Sets the corresponding inventory level for the corresponding 3-level packaging level.
     * @param inventoryLevel3 the corresponding inventory level for 3-level
     */
    public void setInventoryLevel3(final IMESChoiceElement inventoryLevel3);
    
    /**
     * Returns the choicelist element corresponding to the inventory level for the corresponding 4-level packaging level.
     * @return the corresponding choicelist element corresponding to the inventory level for the corresponding 4-level packaging level
     */
    public IMESChoiceElement getInventoryLevel4();

    /**
     * Sets the corresponding inventory level for the corresponding 4-level packaging level.
     * @param inventoryLevel4 the corresponding inventory level for 4-level
     */
    public void setInventoryLevel4(final IMESChoiceElement inventoryLevel4);
}
