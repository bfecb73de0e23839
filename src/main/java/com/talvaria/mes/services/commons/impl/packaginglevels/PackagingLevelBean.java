/*
 * Holds the settings of one numbered packaging level: a content quantity, a packaging-level
 * choice, an inventory-level choice, a flag for hiding the level during execution, and a
 * zero-level marker. The number and zero-level marker are fixed at construction. The other four
 * values can be changed through setters, so a caller can edit a bean in place and hand it back.
 * Equality and hashing cover all six fields. determineNamesOfDifferingProperties compares only the
 * four changeable ones and reports by name which of them differ.
 */
package com.talvaria.mes.services.commons.impl.packaginglevels;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Represents a single packaging level of a {@link IPackagingLevelsHolder}.
 * 
 */
public class PackagingLevelBean implements IPackagingLevelBean
{
    /**
     * Number and zero-level marker are final, so they identify the level for the bean's whole
     * life; every other field may change after construction.
     */
    private final int packagingLevelNumber;
    private final boolean isZeroLevel;
    /**
     * Content is a boxed Long and may be null. The service's validation treats null, zero and
     * negative values alike as "no content".
     */
    private Long packagingLevelContent;
    private IMESChoiceElement packagingLevel;
    private IMESChoiceElement inventoryLevel;
    private boolean isHiddenDuringExecution;
    
    /**
     * Full constructor; the two shorter ones funnel into it.
     */
    public PackagingLevelBean(final int packagingLevelNumberParam,
                              final Long packagingLevelContentParam,
                              final IMESChoiceElement packagingLevelParam,
                              final IMESChoiceElement inventoryLevelParam,
                              final boolean hideDuringExecutionParam,
                              final boolean isZeroLevelParam)
    {
        this.packagingLevelNumber = packagingLevelNumberParam;
        this.packagingLevelContent = packagingLevelContentParam;
        this.packagingLevel = packagingLevelParam;
        this.isZeroLevel = isZeroLevelParam;
        this.inventoryLevel = inventoryLevelParam;
        this.isHiddenDuringExecution = hideDuringExecutionParam;
    }
    
    public PackagingLevelBean(final int packagingLevelNumberParam, 
                              final Long packagingLevelContentParam,
                              final IMESChoiceElement packagingLevelParam,
                              final boolean isZeroLevelParam)
    {
        // Defaults the inventory level to null and the hidden flag to false.
        this(packagingLevelNumberParam, packagingLevelContentParam, packagingLevelParam, null, false, isZeroLevelParam);
    }
    
    public PackagingLevelBean(final int packagingLevelNumberParam, 
                              final Long packagingLevelContentParam,
                              final IMESChoiceElement packagingLevelParam)
    {
        // Also defaults the zero-level marker to false, so a bean built this way is never the zero
        // level.
        this(packagingLevelNumberParam, packagingLevelContentParam, packagingLevelParam, false);
    }
    
    @Override
    public int getPackagingLevelNumber()
    {
        return packagingLevelNumber;
    }
    
    @Override
    public boolean isZeroLevel()
    {
        return isZeroLevel;
    }
    
    @Override
    public Long getPackagingLevelContent()
    {
        return packagingLevelContent;
    }
    
    @Override
    public void setPackagingLevelContent(final Long packagingLevelContenParame)
    {
        this.packagingLevelContent = packagingLevelContenParame;
    }
    
    @Override
    public IMESChoiceElement getPackagingLevel()
    {
        return packagingLevel;
    }
    
    @Override
    public void setPackagingLevel(final IMESChoiceElement packagingLevelParam)
    {
        this.packagingLevel = packagingLevelParam;
    }
    
    @Override
    public IMESChoiceElement getInventoryLevel()
    {
        return inventoryLevel;
    }
    
    public void setInventoryLevel(final IMESChoiceElement inventoryLevel)
    {
        this.inventoryLevel = inventoryLevel;
    }
    
    @Override
    public boolean isHiddenDuringExecution()
    {
        return isHiddenDuringExecution;
    }
    
    public void setHiddenDuringExecution(final boolean hiddenDuringExecution)
    {
        this.isHiddenDuringExecution = hiddenDuringExecution;
    }

    /**
     * Lists the names of the changeable properties whose values differ from the given bean's, in a
     * fixed order. It returns an empty list when all four match. The number and zero-level marker
     * are not compared, and the argument must not be null. Example: this content 10, hidden false
     * against content 12, hidden true gives ["packagingLevelContent", "hiddenDuringExecution"].
     */
    public Collection<String> determineNamesOfDifferingProperties(final IPackagingLevelBean packagingLevelBeanParam)
    {
        final Collection<String> result = new ArrayList<String>();
        
        // Objects.equals lets two null values count as equal, so a null content on both sides is
        // not reported.
        if (!Objects.equals(this.getPackagingLevelContent(), packagingLevelBeanParam.getPackagingLevelContent()))
        {
            result.add("packagingLevelContent");
        }
        if (!Objects.equals(this.getPackagingLevel(), packagingLevelBeanParam.getPackagingLevel()))
        {
            result.add("packagingLevel");
        }
        if (!Objects.equals(this.getInventoryLevel(), packagingLevelBeanParam.getInventoryLevel()))
        {
            result.add("inventoryLevel");
        }
        if (this.isHiddenDuringExecution() != packagingLevelBeanParam.isHiddenDuringExecution())
        {
            // The reported name drops the "is" prefix of the field.
            result.add("hiddenDuringExecution");
        }

        return result;
    }

    /**
     * Includes the mutable fields, so calling a setter changes the hash. A bean held in a
     * hash-based collection has to be taken out before it is changed and put back afterwards.
     */
    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().
            append(inventoryLevel).
            append(isHiddenDuringExecution).
            append(isZeroLevel).
            append(packagingLevel).
            append(packagingLevelContent).
            append(packagingLevelNumber).
            toHashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        // Uses an exact class match rather than instanceof. A subclass instance, or another
        // IPackagingLevelBean implementation with identical values, is therefore never equal to
        // this bean.
        if (obj == null || this.getClass() != obj.getClass())
        {
            return false;
        }
        
        final PackagingLevelBean otherBean = (PackagingLevelBean) obj;

        return new EqualsBuilder().
            append(inventoryLevel, otherBean.inventoryLevel).
            append(isHiddenDuringExecution, otherBean.isHiddenDuringExecution).
            append(isZeroLevel, otherBean.isZeroLevel).
            append(packagingLevel, otherBean.packagingLevel).
            append(packagingLevelNumber, otherBean.packagingLevelNumber).
            append(packagingLevelContent, otherBean.packagingLevelContent).
            isEquals();
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this).
            append("packagingLevelNumber", this.packagingLevelNumber).
            append("packagingLevel", packagingLevel != null ? packagingLevel.getMeaning() : null).
            append("inventoryLevel", inventoryLevel != null ? inventoryLevel.getMeaning() : null).
            append("packagingLevelContent", packagingLevelContent).
            append("isHiddenDuringExecution", isHiddenDuringExecution).
            append("isZeroLevel", isZeroLevel).
            toString();
    }
}
