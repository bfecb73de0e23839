/*
 * Declares access to one signature record: a getter and a setter for each of twenty properties,
 * and every one of them returns a Response rather than the property value or void. These are the
 * same twenty properties that IMESGeneratedSignatureFilterPNuts can filter on.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedSignaturePNuts extends IMESATObjectPNuts {

    /**
     * Getters take no arguments and return the value inside a Response, so callers must unwrap it
     * before using it as a Station, Time, Long or String.
     */
    Response getStation();
    Response getTimestamp();
    Response getTimestamp2();
    Response getSigType();
    Response getComment();
    Response getComment2();
    Response getDescription();
    Response getDescription2();
    Response getLoggedInUser();
    Response getLoggedInUserFirstName();
    Response getLoggedInUserLastName();
    Response getReason();
    Response getReason2();
    Response getSigname();
    Response getUser2FirstName();
    Response getUser2LastName();
    Response getUserFirstName();
    Response getUserLastName();
    Response getUsername();
    Response getUsername2();

    /**
     * Setters also return a Response instead of void, which gives a script a result to inspect
     * after each assignment.
     */
    Response setComment(String comment);
    Response setComment2(String comment2);
    Response setDescription(String description);
    Response setDescription2(String description2);
    Response setLoggedInUser(String loggedInUser);
    Response setLoggedInUserFirstName(String loggedInUserFirstName);
    Response setLoggedInUserLastName(String loggedInUserLastName);
    Response setReason(String reason);
    Response setReason2(String reason2);
    Response setSigType(Long sigType);
    Response setSigname(String signame);
    Response setStation(Station station);
    Response setTimestamp(Time timestamp);
    Response setTimestamp2(Time timestamp2);
    Response setUser2FirstName(String user2FirstName);
    Response setUser2LastName(String user2LastName);
    Response setUserFirstName(String userFirstName);
    Response setUserLastName(String userLastName);
    Response setUsername(String username);
    Response setUsername2(String username2);

}
