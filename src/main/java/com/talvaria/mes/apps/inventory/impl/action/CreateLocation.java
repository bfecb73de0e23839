package com.talvaria.mes.apps.inventory.impl.action;

import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESLocationIdentifierNotUniqueException;

import org.apache.commons.lang3.StringUtils;

/**
 * Base action that asks for a name and creates a location through a subclass. It repeats the
 * prompt until creation succeeds or no name is given.
 */
public abstract class CreateLocation extends BasicAction {
	
	private static final long serialVersionUID = 1L;

	public static final String DATA_DICTIONARY_DEFAULT_LOCATION_MSG_PACK = "DataDictionary_Default_Location";
	
	private String dialogTitleMsgID;
	private String errorMsgID;
	
	/**
	 * Constructor to tie this abstract base class to the specific message packages for the respective location
	 * @param dialogTitleMsgID The message ID for the title of the location name dialog
	 * @param errorMsgID The message ID for the "not unique" error
	 */
	public CreateLocation(String dialogTitleMsgID, String errorMsgID) {
		// The title ID is looked up in the ui_Inventory pack and the error ID in
		// DATA_DICTIONARY_DEFAULT_LOCATION_MSG_PACK.
		this.dialogTitleMsgID = dialogTitleMsgID;
		this.errorMsgID = errorMsgID;
	}
	
	/**
	 * Creates the new location object
	 * @param locationName The name given to the location
	 * 
	 * @return The new location object that was created
	 * 
	 * @throws MESLocationIdentifierNotUniqueException Thrown if the location name is not unique
	 */
	protected abstract Location createNewLocation(String locationName) throws MESLocationIdentifierNotUniqueException;
	
	/**
	 * Asks for a location name until a location could be created or no name is entered.
	 * 
	 * @return the new location, or NO_NEW_OBJECT if no name was entered
	 */
	@Override
	public Object executeAction() {
		String locationName = "";
		// The rejected name is offered again so the user can edit it. Exceptions other than the
		// not-unique one leave the loop and propagate.
		do {
			locationName = requestLocationName(locationName);
			// Covers cancel, an empty entry and a whitespace-only entry, since the name is
			// trimmed.
			if (StringUtils.isEmpty(locationName)) {
				return NO_NEW_OBJECT;
			}

			try {
				return createNewLocation(locationName);
			} catch (MESLocationIdentifierNotUniqueException exc) {
				handleException(I18nMessageUtility.getLocalizedMessage(DATA_DICTIONARY_DEFAULT_LOCATION_MSG_PACK, errorMsgID));
			}
		} while (true);
	}
	
	/**
	 * Shows the user dialog to enter the location name
	 * 
	 * @param initialLocationName The initial location name
	 * @return The possibly changed location name
	 */
	protected String requestLocationName(String initialLocationName) {
		Form form = PCContext.getFunctions().getForm("pmc-EnterLocationName");
		form.setText(I18nMessageUtility.getLocalizedMessage("ui_Inventory", dialogTitleMsgID));
		form.setProperty("Name", initialLocationName);
		String locationName = "";
		// dialog result 2 means the dialog was cancelled
		if (((Integer)PCContext.getFunctions().showAsDialog(form)).intValue() != 2) {
			// A null property trims to null, which the caller treats like an empty name.
			locationName = StringUtils.trim((String) form.getProperty("Name"));
		}
		return locationName;
	}
}
