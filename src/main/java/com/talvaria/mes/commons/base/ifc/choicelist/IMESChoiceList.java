package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.choicelist.generated.IMESGeneratedChoiceList;

/**
 * <p>
 * Interface for a choice list.
 * <p>
 * <ul>
 * <li>Name: the uniquely identifying name of a choice list
 * <li>translatedString: description of the choice list in the current language
 * <li>isAlphabetized: true: the <code>List</code> containing the choice list entries is sorted alphabetically
 * <li>alwaysMandatory: true: a value of the choice list must be set, false: the choice list is optional
 * <li>messagepackName: name of the message pack used for resolving the translated string of the values
 * <li>isMultiSelectable: true: several choices can be made, false: single choice is allowed
 * </ul>
 */
public interface IMESChoiceList extends IMESGeneratedChoiceList {
	/**
	 * As a String constant in an interface, this value is compiled into every class that reads it,
	 * so changing the text requires recompiling those classes too.
	 */
	public static final String DEF_MESSAGES = "MESChoiceListStrings";

	/**
	 * <p>
	 * Set whether this choice list is single- or multi-selectable.
	 * </p>
	 * 
	 * @param multi - true: multi-selectable, false: single-selectable
	 */
	public void setMultiSelectable(boolean multi);

	/**
	 * <p>
	 * Whether this choice list is multi-selectable: see {@link #setMultiSelectable(boolean)}
	 * </p>
	 * 
	 * @return true: multi-selectable, false: single-selectable
	 */
	public boolean isMultiSelectable();

	/**
	 * <p>
	 * Returns true if value of choice list must be set and false when the choice list is optional
	 * </p>
	 */
	public boolean isAlwaysMandatory();

	/**
	 * <p>
	 * Sets the message pack name.
	 * </p>
	 * 
	 * @param messagePackName
	 *            Name of the message pack to use.
	 */
	public void setMessagePackName(String messagePackName);

	/**
	 * <p>
	 * Returns the messagePackName to use.
	 * </p>
	 * 
	 * @return name of the message pack.
	 */
	public String getMessagePackName();

}
