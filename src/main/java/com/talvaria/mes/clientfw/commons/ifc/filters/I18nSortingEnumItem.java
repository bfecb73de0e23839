package com.talvaria.mes.clientfw.commons.ifc.filters;

/**
 * This class will help the localization of enum sorting items via the
 * use of a message bundle file.
 * It contains boolean to define if the element is clickable (button enabled) or not.
 * 
 */
public class I18nSortingEnumItem extends I18nEnumItem {

	// Variables
	private Boolean enabled = false;

	/**
	 * Constructor
	 */
	public I18nSortingEnumItem() {

	}

	/**
	 * Constructor
	 * 
	 * @param theName
	 *            - The item name
	 * @param theValue
	 *            - The item value
	 * @param theLabel
	 *            - The item label
	 * @param isEnabled
	 *            - The button enabled flag
	 */
	public I18nSortingEnumItem(String theName, Object theValue,
			String theLabel, Boolean isEnabled) {

		super(theName, theValue, theLabel);

		// The flag is stored as given and may be null, which replaces the false default.
		enabled = isEnabled;

	}

	/**
	 * Return the button enabled flag
	 * 
	 * @return
	 */
	public Boolean getEnabled() {
		// May return null if null was passed in, and unboxing it then throws NullPointerException.
		return enabled;
	}

}
