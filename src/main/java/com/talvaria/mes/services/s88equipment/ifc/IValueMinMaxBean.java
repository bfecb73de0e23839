package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.validator.RangeValidationMode;

import java.util.Set;

/**
 * A value with a lower and an upper bound, all of the type T given by the equipment property type.
 */
public interface IValueMinMaxBean<T> {

   IMESEquipmentPropertyType<T> getEquipmentPropertyType();

   /**
    * 
    * @return the vaidation mode for this property 
    */
   Set<RangeValidationMode> getValidationMode();
   
   T getPropertyValue();

   void setPropertyValue(T value);

   T getMinPropertyValue();

   T getMaxPropertyValue();

   /**
    * Min and max are set independently. Nothing in this interface enforces min <= max or that the
    * value lies between them.
    */
   void setMinPropertyValue(T value);

   void setMaxPropertyValue(T value);
   
	/**
	 * returns a visual representation of the values stored in this {@link IValueMinMaxBean}. How these values presented is up to the concrete implementation.
	 * 
	 * @return a string representing the stored values
	 * 
	 */
   String getDisplayString();

   /**
	 * * Returns the real value as string without any additional letters like unit.
	 * 
	 * @return A string representation of the value
	 */
   String getValueOnlyDisplayString();

   /**
    * 
    * returns a concatenation of all relevant data for display purpose, but in natural language like "between 3m3 and 16 m3" or "from 10 to 15" ...
    */
   String getUnlocalizedDisplayStringRepresentation();

   String getUnlocalizedString();

   String getIdentifier();
}
