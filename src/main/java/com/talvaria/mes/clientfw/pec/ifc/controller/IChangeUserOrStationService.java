package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.EventListener;
import java.util.List;

/**
 * User and station changes each come in a boolean form and an ...OrReturnErrorMessage form. For
 * stations, that form returns null on success.
 */
public interface IChangeUserOrStationService extends IMESService {

	/**
	 * These constants are message ids and a message category name, not display texts.
	 */
	public static final String LOGON_MISSING_AP_FOR_USER_MSG_ID 	= "logonMissingAPForUser_ErrorMsg";
	public static final String LOGON_MISSING_AP_IN_SYSTEM_MSG_ID	= "logonMissingAPInSystem_ErrorMsg";
	public static final String LOGON_ERROR_MSG_ID 					= "logon_ErrorMsg" ;
	public static final String CHANGE_USER_MSG_CAT 					= "ui_ChangeUser";

	/**
	 * Returns station names which are allowed for current user
	 * assigned to activity profile.
	 * 
	 * @return list of station names which are allowed for current user
	 * @throws DatasweepException
	 */
	public List<String> getStationNamesAllowedForCurrentUser() throws DatasweepException;

	/**
	 * Logs off current user and login selected new one
	 * 
	 * @param newUserName user's name
	 * @param newUserPassword user's password
	 * @return true if the user was changed
	 */	
	public boolean changeUser(String newUserName, String newUserPassword);	
	
	/**
	 * Logs off current user and login selected new one
	 * 
	 * @param oldUser the user
	 * @param newUserPassword user's password
	 * @return the error message if the user could not be changed
	 */	
	public String changeUserOrReturnErrorMessage(User oldUser, String newUserPassword);	
	
	/**
	 * Logs off current user and login selected new one in the requested station
	 * 
	 * @param newStationName station name
	 * @param resumeLastActivitySet flag whether to resume last activity set (true) or to start a new (false)
	 * @return true if switched to given station
	 */
	@Deprecated
	public boolean changeStation(String newStationName, boolean resumeLastActivitySet);

	/**
	 * Logs off current user and login selected new one in the requested station
	 * 
	 * @param newStationName station name
	 * @return true if switched to given station
	 */
	public boolean changeStation(String newStationName);
	
	/**
	 * Logs off current user and login selected new one in the requested station
	 * 
	 * @param newStationName station name
	 * @return <code>null</code> if switched to given station, otherwise error message
	 */
	public String changeStationOrReturnErrorMessage(String newStationName);	
	
	/**
	 * Nested interfaces are implicitly public and static, so this is usable outside the package
	 * without a modifier. Both methods receive the old name first, then the new one.
	 */
	interface IUserOrStationChangeListener extends EventListener {

		public void userChanged(String oldUserName, String newUserName);
		
		public void stationChanged(String oldStationName, String newStationName);		
	}
	
	/**
	 * Change listener for registration of parts of the EC which
	 * are keen regarding user switch and/or station switch 
	 */
	public static class UserOrStationChangeAdapter implements IUserOrStationChangeListener {

		/**
		 * Both callbacks do nothing; extend this class and override only the change of interest.
		 */
		@Override
		public void userChanged(String oldUserName, String newUserName) {
			
		}

		@Override
		public void stationChanged(String oldStationName, String newStationName) {
			
		}
	}
	
	/**
	 * Adds listener to get informed about user change
	 * 
	 * @param listener the listener to add
	 */
	public void addChangeListener(IUserOrStationChangeListener listener);
		
	/**
	 * Adds listener to get informed about user change with priority     
	 * 
	 * @param listener the listener to add
	 */
	public void addPriorityListener(IUserOrStationChangeListener listener);
	
	/**
	 * Removes listener registered to get informed about user change 
	 * 
	 * @param listener the listener to remove
	 */	
	public void removeChangeListener(IUserOrStationChangeListener listener);
	
	/**
	 * Removes listener registered to get informed about user change with priority   
	 * 
	 * @param listener the listener to remove
	 */	
	public void removePriorityListener(IUserOrStationChangeListener listener);
	
	/**
	 * Clears PEC specific caches.
	 */
	public void clearPECSpecificCaches();
}
