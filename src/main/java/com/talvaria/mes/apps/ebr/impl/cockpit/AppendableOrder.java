package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

/**
 * Data holder for the attributes of an order that can be appended.
*/
public class AppendableOrder {
	/**
	 * The fields are boxed types or objects, so every getter returns null until its setter has
	 * run. Callers that unbox the flags must check for that.
	 */
	private Long orderKey;
	private String orderName;
	private Boolean isAlreadyAppended;
	private Boolean isNewlyAppended;
	private String orderProcessingName;
	private String orderStatus;
	private String masterRecipeIdentifier;
	private String masterRecipeShortDescription;
	private String workCenter;
	private Time startDate;
	private Time finishDate;

	/**
	 * Get the key of the order
	 * 
	 * @return The key of the order
	 */
	public Long getOrderKey() {
		return orderKey;
	}

	public Boolean getIsAlreadyAppended(){
		return isAlreadyAppended;
	}

    public Boolean getIsNewlyAppended(){
        return isNewlyAppended;
    }

	/**
	 * Get the orderProcessingName value of the order
	 * 
	 * @return The orderProcessingName value of the order
	 */
	public String getOrderProcessingName() {
		return orderProcessingName;
	}

	/**
	 * Get the status of the order
	 * 
	 * @return The status of the order
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * Get the identifier of the master recipe
	 * 
	 * @return The identifier of the master recipe
	 */
	public String getMasterRecipeIdentifier() {
		return masterRecipeIdentifier;
	}

	/**
	 * Get the short description of the master recipe
	 * 
	 * @return The short description of the master recipe
	 */
	public String getMasterRecipeShortDescription() {
		return masterRecipeShortDescription;
	}

	/**
	 * Get the workCenter to which the order is assigned
	 * 
	 * @return The workCenter to which the order is assigned
	 */
	public String getWorkCenter() {
		return workCenter;
	}

	/**
	 * Get the start time of the order
	 * 
	 * @return The start time of the order
	 */
	public Time getStartDate() {
		return startDate;
	}

	/**
	 * Get the finish time of the order
	 * 
	 * @return The finish time of the order
	 */
	public Time getFinishDate() {
		return finishDate;
	}

	/**
	 * Sets the key of the order
	 * 
	 * @param orderKey
	 *            The unique key of the order
	 */
	public void setOrderKey(final String orderKey) {
		// The key arrives as text. Long.valueOf throws NumberFormatException for null or
		// non-numeric input.
		this.orderKey = Long.valueOf(orderKey);
	}

	/**
	 * Sets the isAlreadyAppended flag
	 * 
	 * @param isAlreadyAppended
	 *            The isAlreadyAppended flag of the order
	 */

	public void setIsAlreadyAppended(final Boolean isAlreadyAppended){
		this.isAlreadyAppended = isAlreadyAppended;
	}

    /**
     * Sets the isNewlyAppended flag
     * 
     * @param isNewlyAppended
     *            The isNewlyAppended flag of the order
     */
    public void setIsNewlyAppended(final Boolean isNewlyAppended) {
    	this.isNewlyAppended = isNewlyAppended;
    }

	/**
	 * Sets the orderProcessingName value of the order
	 * 
	 * @param cockpitName
	 *            The orderProcessingName value of the order
	 */
	public void setOrderProcessingName(final String cockpitName) {
		// The cockpitName argument is stored as the order processing name.
		this.orderProcessingName = cockpitName;
	}

	/**
	 * Sets the Status of the order
	 * 
	 * @param orderStatus
	 *            The Status of the order
	 */
	public void setOrderStatus(final String orderStatus) {
		// Stores the localized status name, not the value passed in, so getOrderStatus returns
		// display text that cannot be fed back into this setter.
		this.orderStatus = FSMHelper.getLocalizedStatusName((short) 112, "orderStatus", orderStatus);
	}

	/**
	 * Sets the identifier of the master recipe
	 * 
	 * @param masterRecipeIdentifier
	 *            The identifier of the master recipe
	 */
	public void setMasterRecipeIdentifier(final String masterRecipeIdentifier) {
		this.masterRecipeIdentifier = masterRecipeIdentifier;
	}

	/**
	 * Sets the short description of the master recipe
	 * 
	 * @param masterRecipeShortDescription
	 *            The short description of the master recipe
	 */
	public void setMasterRecipeShortDescription(final String masterRecipeShortDescription) {
		this.masterRecipeShortDescription = masterRecipeShortDescription;
	}

	/**
	 * Sets the workCenter to which the order is assigned
	 * 
	 * @param workCenter
	 *            The workCenter to which the order is assigned
	 */
	public void setWorkCenter(final String workCenter) {
		this.workCenter = workCenter;
	}

	/**
	 * Sets the start date of the order
	 * 
	 * @param startDateUTC
	 *            The start date of the order in UTC format
	 */
	public void setStartDateUTC(final String startDateUTC) {
		// The argument is a global time string that is stored converted to local time. That is why
		// the setter is called setStartDateUTC while getStartDate returns the local value.
		this.startDate = TimeUtility.globalTimeString2LocalTimeStamp(startDateUTC);
	}

	/**
	 * Sets the finish date of the order
	 * 
	 * @param finishDateUTC
	 *            The finish date of the order in UTC format
	 */
	public void setFinishDateUTC(final String finishDateUTC) {
		// Converted the same way as the start date, so both times are local and can be compared.
		this.finishDate = TimeUtility.globalTimeString2LocalTimeStamp(finishDateUTC);
	}
	/**
	 * @return the orderName
	 */
	public String getOrderName() {
		return orderName;
	}

	/**
	 * @param orderName the orderName to set
	 */
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
}
