package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Contains additional packaging level fields for Tier One entities, extends tier two packaging levels.
 *
 * The packaging levels are not exported to AM PackagingLevelBean , therefore not included in getter and setter contract
 * calls.
 */
public interface IPackagingLevelsTierOneHolder
                extends IPackagingLevelsTierTwoHolder
{
    /**
     * Gets the highest packaging level corresponding to the logistic unit
     *
     * @return Returns the highest packaging level corresponding to the logistic unit.
     */
    public IMESChoiceElement getPackagingLevel0();

    /**
     * Sets the highest packaging level corresponding to the logistic unit
     *
     * @param packagingLevel The packaging level
     */
    public void setPackagingLevel0(IMESChoiceElement packagingLevel);

    /**
     * Gets the lowest packaging level corresponding to the logistic unit
     *
     * @return The packaging level
     */
    public IMESChoiceElement getPackagingLevel5();

    /**
     * Sets the lowest packaging level corresponding to the logistic unit
     *
     * @param packagingLevel The packaging level
     *
     */
    public void setPackagingLevel5(IMESChoiceElement packagingLevel);

    /**
     * Gets the number of pieces in corresponding logistic unit
     * 
     * @return The quantity on logistic unit for 5-level
     *
     */
    public Long getPackagingLevelContent5();

    /**
     * Sets the number of pieces in corresponding logistic unit after consumption/production
     *
     * @param portionOut The quantity on material
     *
     */
    public void setPackagingLevelContent5(Long portionOut);

    /**
     * Gets the property indicating if a packaging level value on 0-level should be hidden in BUI or WBUI
     * print list
     *
     * @return <code>true</code> for 0-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel0();

    /**
     * Sets the property indicating if a packaging level value on 0-level should be hidden in BUI or WBUI
     * print list
     *
     * @param hide <code>true</code> for 0-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel0(Boolean hide);

    /**
     * Gets the property indicating if a packaging level value on 5-level should be hidden in BUI or WBUI
     * print list
     *
     * @return <code>true</code> for 5-level when it should be hidden, <code>false</code> otherwise
     */
    Boolean getHidePackagingLevel5();

    /**
     * Sets the property indicating if a packaging level value on 5-level should be hidden in BUI or WBUI
     * print list
     *
     * @param hide <code>true</code> for 5-level when it should be hidden, <code>false</code> otherwise
     */
    void setHidePackagingLevel5(Boolean hide);
    
    /**
     * Returns the inventory level corresponding to the 0-level packaging level.
     * @return the inventory level corresponding to the 0-level packaging level.
     */
    public IMESChoiceElement getInventoryLevel0();
    
    /**
     * Sets the choicelist element corresponding to the inventory level for the corresponding 0-level packaging level.
     * @param inventoryLevel0 corresponding inventory level
     */
    public void setInventoryLevel0(final IMESChoiceElement inventoryLevel0);
    
    /**
     * Returns the choicelist element corresponding to the inventory level for the corresponding 5-level packaging level.
     * @return the corresponding choicelist element corresponding to the inventory level for the corresponding 5-level packaging level
     */
    public IMESChoiceElement getInventoryLevel5();
    
    /**
     * Sets the corresponding inventory level for the corresponding 5-level packaging level.
     * @param inventoryLevel5 the corresponding inventory level for 5-level
     */
    public void setInventoryLevel5(final IMESChoiceElement inventoryLevel5); 
}
