package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * Entities implementing this interface defines usage type property. 
 * This property is selected from predefined values, which represent the way, how the instance is supposed to be used.
 *
 */
public interface IEntityWithUsageType
{

	/* ########## Constants ########## */
	
	/**
	 * The name of the property usage type.
	 */
	public static final String PROPERTY_USAGETYPE = "nameduda_X_usageType";
	
	
	
	
	/* ########## Setter/Getter ########## */
	
	/**
	 * Get the usage type of the class.
	 */
	public IMESChoiceElement getUsageType();
	/** 
	 * Get the value of the usage type.
	 */
	public Long getUsageTypeAsValue();
	/**
	* Get the usage type with the <b>english</b> meaning.
	 */
	public String getUsageTypeAsMeaning();
	
	/**
	 * Set the usage type.
	 * @param usageType the usage type which will be assigned
	 */
	public void setUsageType(IMESChoiceElement usageType);
	/**
	 * Set the usage type by the value. 
	 * 
	 * @param usageTypeAsValue	the usage type value
	 */
	public void setUsageTypeAsValue(Long usageTypeAsValue);
	/**
	 * Set the usage type by the <b>english</b> meaning.
	 * 
	 * @param usageTypeAsMeaning	the english meaning of the usage type
	 */
	public void setUsageTypeAsMeaning(String usageTypeAsMeaning);
	
}
