package com.talvaria.mes.services.commons.ifc.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.Collection;

/**
 * Represents a single level in the packaging level stack of the STRAB.
 */
public interface IPackagingLevelBean
{
    /**
     * Property name of the content property
     */
    String PROPERTY_CONTENT = "packagingLevelContent";
    /**
     * Name of the packaging level property
     */
    String PROPERTY_PACKAGING_LEVEL = "packagingLevel";
    /**
     * Name of the inventory level property
     */
    String PROPERTY_INVENTORY_LEVEL = "inventoryLevel";
    /**
     * Name of the Boolean property hiddenDuringExecution that indicates if corresponding
     * packaging label should be hidden during execution.
     */
    String PROPERTY_HIDDEN_DURING_EXECUTION = "hiddenDuringExecution";

    /**
     * The name of the choiceList for the packaging level
     */
    String CL_NAME_PACKAGING_LEVEL = "PackagingLevel";

    /**
     * a packaging level value can refer to the packaging level in the STRAB but a value of 0 for example
     * isn't a valid STRAB level (0 is out of value range but can be used to indicate that no packaging
     * level was set). To address all these cases, this method is introduced. The return value a valid
     * STRAB is the STRAB is valid.
     *
     * @return the level number of this packaging level or an level number not a part of the STRAB (eg
     * 0)
     */
    public int getPackagingLevelNumber();

    /**
     * determines if this level is a 0-level
     * 
     * @return true if this level is a 0Level and otherwise false
     */
    public boolean isZeroLevel();

    /**
     * Gets the number of pieces in corresponding logistic unit
     *
     * @return The quantity on the material for this packaging level
     */
    public abstract Long getPackagingLevelContent();

    /**
     * Sets the number of pieces in corresponding logistic unit
     *
     * @param content The quantity on the material for this packaging level
     */
    public abstract void setPackagingLevelContent(Long content);

    /**
     * Gets packaging level value corresponding to this packaging level
     *
     * @return The packaging level value for this packaging level
     */
    public abstract IMESChoiceElement getPackagingLevel();

    /**
     * Sets packaging level value corresponding to this packaging level
     *
     * @param packagingLevel The packaging level value for this packaging level
     */
    public abstract void setPackagingLevel(IMESChoiceElement packagingLevel);

    /**
     * Gets inventory level value corresponding to this packaging level
     *
     * @return The inventory level value for this packaging level
     */
    public abstract IMESChoiceElement getInventoryLevel();

    /**
     * Sets inventory level value corresponding to this packaging level
     *
     * @param inventoryLevel The inventory level value for this packaging level
     */
    public abstract void setInventoryLevel(IMESChoiceElement inventoryLevel);

    /**
     * @return Indicates whether this packaging level should not be shown during execution
     */
    public abstract boolean isHiddenDuringExecution();

    /**
     * @param hidden Indicates whether this packaging level should not be shown during execution
     */
    public abstract void setHiddenDuringExecution(boolean hidden);

    /**
     * Compares attributes of this packaging level bean with those of the given packaging level bean.
     *
     * @param otherPackagingLevel Other packaging level where the attributes are compared to.
     *
     * @return List of names of the attributes that differ.
     */
    Collection<String> determineNamesOfDifferingProperties(IPackagingLevelBean otherPackagingLevel);

}
