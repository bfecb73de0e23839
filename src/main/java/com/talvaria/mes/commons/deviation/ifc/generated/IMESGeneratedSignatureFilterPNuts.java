/*
 * Declares a query builder for signature records in which every condition method and the result
 * call return a Response instead of a typed value. Each of the twenty properties that
 * IMESGeneratedSignaturePNuts reads and writes has predicates here, and which predicates it gets
 * depends on its type. String properties get Containing, EqualTo, NotEqualTo and StartingWith.
 * Long and Time properties get EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan. The Station
 * property gets only EqualTo and NotEqualTo. Conditions are set first, and getFilteredObjects is
 * then called to obtain the matches.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

public interface IMESGeneratedSignatureFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Many properties come in pairs, such as comment and comment2 or username and username2, and
	 * each member of a pair has its own separate set of four String predicates.
	 */
	Response forComment2Containing(String comment2);

	Response forComment2EqualTo(String comment2);

	Response forComment2NotEqualTo(String comment2);

	Response forComment2StartingWith(String comment2);

	Response forCommentContaining(String comment);

	Response forCommentEqualTo(String comment);

	Response forCommentNotEqualTo(String comment);

	Response forCommentStartingWith(String comment);

	Response forDescription2Containing(String description2);

	Response forDescription2EqualTo(String description2);

	Response forDescription2NotEqualTo(String description2);

	Response forDescription2StartingWith(String description2);

	Response forDescriptionContaining(String description);

	Response forDescriptionEqualTo(String description);

	Response forDescriptionNotEqualTo(String description);

	Response forDescriptionStartingWith(String description);

	Response forLoggedInUserContaining(String loggedInUser);

	Response forLoggedInUserEqualTo(String loggedInUser);

	Response forLoggedInUserFirstNameContaining(String loggedInUserFirstName);

	Response forLoggedInUserFirstNameEqualTo(String loggedInUserFirstName);

	Response forLoggedInUserFirstNameNotEqualTo(String loggedInUserFirstName);

	Response forLoggedInUserFirstNameStartingWith(String loggedInUserFirstName);

	Response forLoggedInUserLastNameContaining(String loggedInUserLastName);

	Response forLoggedInUserLastNameEqualTo(String loggedInUserLastName);

	Response forLoggedInUserLastNameNotEqualTo(String loggedInUserLastName);

	Response forLoggedInUserLastNameStartingWith(String loggedInUserLastName);

	Response forLoggedInUserNotEqualTo(String loggedInUser);

	Response forLoggedInUserStartingWith(String loggedInUser);

	Response forReason2Containing(String reason2);

	Response forReason2EqualTo(String reason2);

	Response forReason2NotEqualTo(String reason2);

	Response forReason2StartingWith(String reason2);

	Response forReasonContaining(String reason);

	Response forReasonEqualTo(String reason);

	Response forReasonNotEqualTo(String reason);

	Response forReasonStartingWith(String reason);

	/**
	 * No GreaterThan or LessThanOrEqualTo is declared, so ranges use an inclusive lower bound and
	 * an exclusive upper bound; signature types 2 through 5 are selected with
	 * forSigTypeGreaterThanOrEqualTo(2L) together with forSigTypeLessThan(6L).
	 */
	Response forSigTypeEqualTo(Long sigType);

	Response forSigTypeGreaterThanOrEqualTo(Long sigType);

	Response forSigTypeLessThan(Long sigType);

	Response forSigTypeNotEqualTo(Long sigType);

	Response forSignameContaining(String signame);

	Response forSignameEqualTo(String signame);

	Response forSignameNotEqualTo(String signame);

	Response forSignameStartingWith(String signame);

	/**
	 * Station can only be tested for equality or inequality; no ordering or text predicates are
	 * declared for it.
	 */
	Response forStationEqualTo(Station station);

	Response forStationNotEqualTo(Station station);

	/**
	 * Time bounds follow the same half-open pattern as sigType, so a window from start up to but
	 * not including end takes forTimestamp2GreaterThanOrEqualTo(start) with
	 * forTimestamp2LessThan(end).
	 */
	Response forTimestamp2EqualTo(Time timestamp2);

	Response forTimestamp2GreaterThanOrEqualTo(Time timestamp2);

	Response forTimestamp2LessThan(Time timestamp2);

	Response forTimestamp2NotEqualTo(Time timestamp2);

	Response forTimestampEqualTo(Time timestamp);

	Response forTimestampGreaterThanOrEqualTo(Time timestamp);

	Response forTimestampLessThan(Time timestamp);

	Response forTimestampNotEqualTo(Time timestamp);

	Response forUser2FirstNameContaining(String user2FirstName);

	Response forUser2FirstNameEqualTo(String user2FirstName);

	Response forUser2FirstNameNotEqualTo(String user2FirstName);

	Response forUser2FirstNameStartingWith(String user2FirstName);

	Response forUser2LastNameContaining(String user2LastName);

	Response forUser2LastNameEqualTo(String user2LastName);

	Response forUser2LastNameNotEqualTo(String user2LastName);

	Response forUser2LastNameStartingWith(String user2LastName);

	Response forUserFirstNameContaining(String userFirstName);

	Response forUserFirstNameEqualTo(String userFirstName);

	Response forUserFirstNameNotEqualTo(String userFirstName);

	Response forUserFirstNameStartingWith(String userFirstName);

	Response forUserLastNameContaining(String userLastName);

	Response forUserLastNameEqualTo(String userLastName);

	Response forUserLastNameNotEqualTo(String userLastName);

	Response forUserLastNameStartingWith(String userLastName);

	Response forUsername2Containing(String username2);

	Response forUsername2EqualTo(String username2);

	Response forUsername2NotEqualTo(String username2);

	Response forUsername2StartingWith(String username2);

	Response forUsernameContaining(String username);

	Response forUsernameEqualTo(String username);

	Response forUsernameNotEqualTo(String username);

	Response forUsernameStartingWith(String username);

	/**
	 * Returns the filtered result wrapped in a Response, whereas the typed filter interfaces in
	 * the signedaction package return a List from the method of the same name.
	 */
	Response getFilteredObjects();

	/**
	 * Takes the sort direction as a short; the SignedAction filter interfaces declare no ordering
	 * method of their own.
	 */
	Response addOrderByCreationTime(short sortOrder);

}
