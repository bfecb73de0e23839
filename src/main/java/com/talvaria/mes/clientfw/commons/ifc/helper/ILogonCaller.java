package com.talvaria.mes.clientfw.commons.ifc.helper;

/**
 * A caller in the 'showLogonDialog(...)' in case of success.
 *
 */
public interface ILogonCaller
{
    /**
     * Called in the 'showLogonDialog(...)' by 'MESGlobalSettingsHelper the user name and password
     * given by the new user. Caller has to return <code>true</code> in the case of success user.
     * 
     * @param in_username The user name with that the new user tried to get the login.
     * <br>The given user name can be empty but can not be <code>null</code>.
     * @param in_password The password for that given user.
     * <br>The given user can be empty but can not be <code>null</code>.
     * 
     * @return <code>true</code> in the case that given user name and password
     * belongs to a user, the user has the login privilege and the user has not logged yet.
     */
    boolean logon(String in_username, String in_password);
}
