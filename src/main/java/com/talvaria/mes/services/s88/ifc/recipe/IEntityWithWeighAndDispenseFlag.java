package com.talvaria.mes.services.s88.ifc.recipe;

/**
 * Entities implementing this interface defines weigh and dispense flag. This property states, 
 * if material specified should be weighed manually.
 *
 */
public interface IEntityWithWeighAndDispenseFlag {

	/* ########## Constants ########## */
	
	/**
	 * The name of the property "isWeighAndDispense".
	 */
	public static final String PROPERTY_WD_FLAG = "isWeighAndDispense";
	
	
	
	
	/* ########## Setter/Getter ########## */
	
	/** 
	 * If {@code true}, the given material should be weighted manually and dispensed manually. 
	 * Else it should only be dispensed.
	 * @return value of the field
	 */
	public Boolean getIsWeighAndDispense();
	
	/** 
	 * Sets the weigh and dispense flag.
	 * @param isWeighAndDispense value of the field.
	 */
	public void setIsWeighAndDispense(Boolean isWeighAndDispense);
	
}
