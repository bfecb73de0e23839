package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelsHolder;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedMaterialParameter;

/**
 * Material parameter of an S88 recipe entity. It combines the generated accessors with packaging
 * levels. ICopyable is typed to this interface, so copies come back as IMESMaterialParameter.
 */
public interface IMESMaterialParameter extends IMESGeneratedMaterialParameter, IS88Parameter, IPackagingLevelsHolder, ICopyable<IMESMaterialParameter> {
	/**
	 * the name of the property "materialIdentifier"
	 */
	public static final String PROPERTY_NAME_IDENTIFIER = "materialIdentifier";

	/**
	 * the name of the property "materialShortDescription"
	 */
	public static final String PROPERTY_NAME_SHORT_DESCRIPTION = "materialShortDescription";
	
	/**
	 * Property name paired with isFixedQuantity and setFixedQuantity.
	 */
	public static final String PROPERTY_NAME_FIXEDQUANTITY = "fixedQuantity";
	/**
	 * The MFC position which was taken from MFC Planned Orders, if this parameter originated from such an entity.
	 */
	public static final String PROPERTY_MFC_POSITION = "MFCPosition";

	/**
	 * the prefix for the properties coming from the UI table 
	 */
	public static final String UI_PROPERTIES_PACKAGING_LEVEL_PREFIX = "packagingLevel_";


	// the names of columns and views

	/**
	 * The column name for determining the MFC position of this material parameter, if it
	 * results from a MFC Planned Order.
	 */
	public static final String SQL_COL_NAME_MFCPOSITION = "X_BOMPosition_S";

	
	/**
	 * If the parameter is a Transfer parmeter this getter gets the usage type initialized during the creation of
	 * the parameter.
	 * - UNDEFINED means that it was not initialized as INPUT/OUTPUT from the beginning.
	 */
	public TYPE getType();	
	
	/**
	 * If the parameter is a Transfer parmeter this setter sets the usage type initialized during the creation of
	 * the parameter.
	 * - UNDEFINED means that it was not initialized as INPUT/OUTPUT from the beginning.
	 */
	public void setUsageType(TYPE type);
	
	/**
	 * Get material number if you just need material number.
	 */
	public String getMaterialIdentifier();
	
	/**
	 * Get material description if you just need material description without actually retrieving material.
	 */
	public String getMaterialShortDescription();
	
	
	/**
	 * If the material, of this material parameter has MFC Relevancy two times (e.g. in Input and Output)
	 * this method will return true.
	 * This method will return true as well if this material parameter is a capability and there is another 
	 * material parameter, which has the same material and its type, is not in the same category as this 
	 * material parameter.
	 */
	public boolean isMFCRelevant();

	/**
	 * If the parameter is a Transfer parmeter and this is set to true than the input and output quantities 
	 * must be transfered as absolute values.
	 * If this is set to false than the quantities will be relative to each other on input- and output side.
	 */
	public boolean isFixedQuantity();	
	
	/**
	 * If the parameter is a Transfer parmeter and this is set to true than the input and output quantities 
	 * must be transfered as absolute values.
	 * If this is set to false than the quantities will be relative to each other on input- and output side.
	 */
	public void setFixedQuantity(boolean fixedQuantity);	
	
	/**
	 * If the material parameter holds a MFCPosition, this method will return the value as a string.
	 * @return the MFCPosition, or <code>null</code> if none was set.
	 */
	public String getMFCPosition();
	
	/**
	 * Sets the given value as the MFCPosition.
	 * @param newValue the new value for the MFCPosition.
	 */
	public void setMFCPosition(String newValue);
	
	
	/**
	 * Will replace the associated material with the given material. If the given part is not same,
	 * a runtime exception will be thrown, else all data of the material parameter will be kept. 
	 * @param material
	 * @throws IllegalStateException if the material replacement could not be done
	 * @throws IllegalArgumentException if the given material comes from an incompatible class
	 */
	public void replaceMaterial(Part material);
	
	
	/**
	 * The usage type indicating whether this material parameter is an input parameter.
	 */
	public enum TYPE {
		/** this is the value for capabilities*/
		UNDEFINED(0),
		/** there is a material flown into the step*/
		INPUT(1),
		/** this is a transfer parameter definition where a quantity flows through the parameter*/
		TRANSFER(2),
		/** there is a material leaving the step*/
		OUTPUT(3)
		;
		/**
		 * Numeric code of the usage type. The four codes 0 to 3 are distinct, so getType(long)
		 * maps each back to exactly one constant.
		 */
		private final long longValue;

		/**
		 * Enum constructors are private, so UNDEFINED, INPUT, TRANSFER and OUTPUT are the complete
		 * set of codes.
		 */
		private TYPE(final long longRepresentation) {
			this.longValue = longRepresentation;
		}
		/**
		 * Returns the code. For example, OUTPUT gives 3, and getType(3) gives OUTPUT back.
		 */
		public long longValue() {
			return longValue;
		}
		/**
		 * static method to get an instance from its long representation
		 * @param longValue
		 * @return the enum instance with the given long value
		 * @throws IllegalArgumentException if there is no value for longValue
		 */
		public static TYPE getType(final long longValue) {
			// Linear scan over the four constants. values() builds a new array on each call, which
			// costs little for four entries.
			for (TYPE t : TYPE.values()) {
				// The first match wins. Because the codes are unique, the declaration order of the
				// constants does not change the result.
				if (t.longValue() == longValue) {
					return t;
				}
			}
			// Any code outside 0 to 3, such as -1 or 4, ends here instead of returning null, so
			// callers need no null check on the result.
			throw new IllegalArgumentException("There is no type for the given long value " + longValue);

		}
	}

}
