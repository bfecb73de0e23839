package com.talvaria.mes.clientfw.commons.ifc.filters;

/**
 * This class will assist the localization of enum items via the use of a message bundle file.
 * 
 */
public class I18nEnumItem {

	// Variables
	private String name = null;
	private Object value = null;
	/**
	 * Defaults to "" so a default-constructed item shows an empty label, but the three-argument
	 * constructor may set null.
	 */
	private String itemLabel = "";
	
	/**
	 * Constructor
	 */
	public I18nEnumItem() {
		
	}
	
	/**
	 * Constructor
	 * 
	 * @param theName - The item name
	 * @param theValue - The item value
	 * @param theLabel - The item label
	 */
	public I18nEnumItem(String theName,Object theValue,String theLabel) {
		
		// toString returns the label, so a list shows the localized text while getName and
		// getValue carry the identity.
		name = theName;
		value = theValue;
		itemLabel = theLabel;

	}
	
	/**
	 * return the name
	 * 
	 * @return
	 */
	public String getName() { return name; }
	
	/**
	 * Return the value
	 * 
	 * @return
	 */
	public Object getValue() { return value; }
	
	/**
	 * Return the toString (which simply returns the label)
	 * 
	 */
	@Override
	public String toString()  { return itemLabel; }
}
