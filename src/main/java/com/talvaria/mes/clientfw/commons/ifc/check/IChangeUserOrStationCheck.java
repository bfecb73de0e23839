package com.talvaria.mes.clientfw.commons.ifc.check;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;

/**
 *  Interface for all checks which are performed by PharmaSuite on changing the current user or station.
 *
 */
public interface IChangeUserOrStationCheck {
    /**
     * Executes a check on a given user. If check fails the user may be announced to the operator to retry or perform
     * operator login to provide another user.
     * @param newUser New User which was tried to be set as current user in application.
     * @return Returns {@code null} if check was successful or an error message if check failed.
     */
    String executeCheck(User newUser);

    /**
     * Executes a check on a given new station. If check fails the station may be announced to the operator to retry or perform
     * station login to provide another station.
     * @param newStation New Station which was tried to be set as current station in application.
     * @return Returns {@code null} if check was successful or an error message if check failed.
     */
    String executeCheck(Station newStation);
}
