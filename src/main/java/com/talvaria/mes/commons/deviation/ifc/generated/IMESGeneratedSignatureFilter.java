/*
 * Declares chained query conditions over signature records, one group per stored property, and
 * getFilteredObjects fetches the matching records as a list. Each string property gets equal,
 * not-equal, containing and starting-with conditions. The Long signature type and both timestamps
 * also get a lower-bound and an upper-bound condition, and the station reference gets only
 * equality and inequality. Each condition method returns the filter as its subinterface type so
 * calls chain, and declares DatasweepException. addOrderByCreationTime differs: it returns void
 * and declares nothing, so it cannot sit inside a chain.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.IMESSignatureFilter;

import java.util.List;

public interface IMESGeneratedSignatureFilter extends IMESATObjectFilter
{

    /**
     * Returns records typed as the signature subinterface and declares no checked exception,
     * unlike the condition methods.
     */
    List<IMESSignature> getFilteredObjects();

    /**
     * The final modifier on interface parameters does not bind implementations, since it is not
     * part of the method signature.
     */
    IMESSignatureFilter forCommentEqualTo(final java.lang.String comment) throws DatasweepException;

    IMESSignatureFilter forCommentNotEqualTo(final  java.lang.String comment) throws DatasweepException;

    IMESSignatureFilter forCommentContaining(final java.lang.String comment) throws DatasweepException;

    IMESSignatureFilter forCommentStartingWith(final java.lang.String comment) throws DatasweepException;

    /**
     * The 2-suffixed comment has its own four conditions against its own column, separate from
     * those on the unsuffixed comment.
     */
    IMESSignatureFilter forComment2EqualTo(final java.lang.String comment2) throws DatasweepException;

    IMESSignatureFilter forComment2NotEqualTo(final  java.lang.String comment2) throws DatasweepException;

    IMESSignatureFilter forComment2Containing(final java.lang.String comment2) throws DatasweepException;

    IMESSignatureFilter forComment2StartingWith(final java.lang.String comment2) throws DatasweepException;

    /**
     * Takes a short direction code rather than a condition value. It returns void, so it must be
     * called as its own statement rather than inside a chain, and no constants for the direction
     * values are declared here.
     */
    void addOrderByCreationTime(final short direction);

    IMESSignatureFilter forDescriptionEqualTo(final java.lang.String description) throws DatasweepException;

    IMESSignatureFilter forDescriptionNotEqualTo(final  java.lang.String description) throws DatasweepException;

    IMESSignatureFilter forDescriptionContaining(final java.lang.String description) throws DatasweepException;

    IMESSignatureFilter forDescriptionStartingWith(final java.lang.String description) throws DatasweepException;

    /**
     * Like comment2, the second description has its own four conditions against its own column.
     */
    IMESSignatureFilter forDescription2EqualTo(final java.lang.String description2) throws DatasweepException;

    IMESSignatureFilter forDescription2NotEqualTo(final  java.lang.String description2) throws DatasweepException;

    IMESSignatureFilter forDescription2Containing(final java.lang.String description2) throws DatasweepException;

    IMESSignatureFilter forDescription2StartingWith(final java.lang.String description2) throws DatasweepException;

    /**
     * Conditions on the logged-in user fields are separate from those on username, and there are
     * no 2-suffixed versions because the record has no second logged-in user.
     */
    IMESSignatureFilter forLoggedInUserEqualTo(final java.lang.String loggedInUser) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserNotEqualTo(final  java.lang.String loggedInUser) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserContaining(final java.lang.String loggedInUser) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserStartingWith(final java.lang.String loggedInUser) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserFirstNameEqualTo(final java.lang.String loggedInUserFirstName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserFirstNameNotEqualTo(final  java.lang.String loggedInUserFirstName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserFirstNameContaining(final java.lang.String loggedInUserFirstName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserFirstNameStartingWith(final java.lang.String loggedInUserFirstName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserLastNameEqualTo(final java.lang.String loggedInUserLastName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserLastNameNotEqualTo(final  java.lang.String loggedInUserLastName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserLastNameContaining(final java.lang.String loggedInUserLastName) throws DatasweepException;

    IMESSignatureFilter forLoggedInUserLastNameStartingWith(final java.lang.String loggedInUserLastName) throws DatasweepException;

    IMESSignatureFilter forReasonEqualTo(final java.lang.String reason) throws DatasweepException;

    IMESSignatureFilter forReasonNotEqualTo(final  java.lang.String reason) throws DatasweepException;

    IMESSignatureFilter forReasonContaining(final java.lang.String reason) throws DatasweepException;

    IMESSignatureFilter forReasonStartingWith(final java.lang.String reason) throws DatasweepException;

    /**
     * The second reason again gets an independent set of four string conditions.
     */
    IMESSignatureFilter forReason2EqualTo(final java.lang.String reason2) throws DatasweepException;

    IMESSignatureFilter forReason2NotEqualTo(final  java.lang.String reason2) throws DatasweepException;

    IMESSignatureFilter forReason2Containing(final java.lang.String reason2) throws DatasweepException;

    IMESSignatureFilter forReason2StartingWith(final java.lang.String reason2) throws DatasweepException;

    /**
     * sigType is the only Long property, so among the non-time properties only it gets the
     * lower-bound and upper-bound conditions.
     */
    IMESSignatureFilter forSigTypeEqualTo(final Long sigType) throws DatasweepException;

    IMESSignatureFilter forSigTypeNotEqualTo(final Long sigType) throws DatasweepException;

    /**
     * Only this greater-than-or-equal form and forSigTypeLessThan are declared. No strict
     * greater-than or less-than-or-equal variant exists, so any range is built from these two.
     */
    IMESSignatureFilter forSigTypeGreaterThanOrEqualTo(final Long sigType) throws DatasweepException;

    IMESSignatureFilter forSigTypeLessThan(final Long sigType) throws DatasweepException;

    /**
     * signame appears once on the record, so it has no 2-suffixed condition group.
     */
    IMESSignatureFilter forSignameEqualTo(final java.lang.String signame) throws DatasweepException;

    IMESSignatureFilter forSignameNotEqualTo(final  java.lang.String signame) throws DatasweepException;

    IMESSignatureFilter forSignameContaining(final java.lang.String signame) throws DatasweepException;

    IMESSignatureFilter forSignameStartingWith(final java.lang.String signame) throws DatasweepException;

    /**
     * The station reference supports only equality and inequality; no substring, prefix or bound
     * condition is declared for it.
     */
    IMESSignatureFilter forStationEqualTo(final Station station) throws DatasweepException;

    IMESSignatureFilter forStationNotEqualTo(final Station station) throws DatasweepException;

    /**
     * Time conditions take the platform Time type and offer the same four operations as the Long
     * signature type.
     */
    IMESSignatureFilter forTimestampEqualTo(final Time timestamp) throws DatasweepException;

    IMESSignatureFilter forTimestampNotEqualTo(final Time timestamp) throws DatasweepException;

    /**
     * Together with forTimestampLessThan, this is the only way declared to bound the first
     * timestamp.
     */
    IMESSignatureFilter forTimestampGreaterThanOrEqualTo(final Time timestamp) throws DatasweepException;

    IMESSignatureFilter forTimestampLessThan(final Time timestamp) throws DatasweepException;

    /**
     * The second timestamp has a full separate set of four conditions against its own column.
     */
    IMESSignatureFilter forTimestamp2EqualTo(final Time timestamp2) throws DatasweepException;

    IMESSignatureFilter forTimestamp2NotEqualTo(final Time timestamp2) throws DatasweepException;

    IMESSignatureFilter forTimestamp2GreaterThanOrEqualTo(final Time timestamp2) throws DatasweepException;

    IMESSignatureFilter forTimestamp2LessThan(final Time timestamp2) throws DatasweepException;

    /**
     * The user2 name conditions match the second user's stored names, not those of the unsuffixed
     * user or the logged-in user.
     */
    IMESSignatureFilter forUser2FirstNameEqualTo(final java.lang.String user2FirstName) throws DatasweepException;

    IMESSignatureFilter forUser2FirstNameNotEqualTo(final  java.lang.String user2FirstName) throws DatasweepException;

    IMESSignatureFilter forUser2FirstNameContaining(final java.lang.String user2FirstName) throws DatasweepException;

    IMESSignatureFilter forUser2FirstNameStartingWith(final java.lang.String user2FirstName) throws DatasweepException;

    IMESSignatureFilter forUser2LastNameEqualTo(final java.lang.String user2LastName) throws DatasweepException;

    IMESSignatureFilter forUser2LastNameNotEqualTo(final  java.lang.String user2LastName) throws DatasweepException;

    IMESSignatureFilter forUser2LastNameContaining(final java.lang.String user2LastName) throws DatasweepException;

    IMESSignatureFilter forUser2LastNameStartingWith(final java.lang.String user2LastName) throws DatasweepException;

    /**
     * The unsuffixed user name conditions pair with the username conditions further down.
     */
    IMESSignatureFilter forUserFirstNameEqualTo(final java.lang.String userFirstName) throws DatasweepException;

    IMESSignatureFilter forUserFirstNameNotEqualTo(final  java.lang.String userFirstName) throws DatasweepException;

    IMESSignatureFilter forUserFirstNameContaining(final java.lang.String userFirstName) throws DatasweepException;

    IMESSignatureFilter forUserFirstNameStartingWith(final java.lang.String userFirstName) throws DatasweepException;

    IMESSignatureFilter forUserLastNameEqualTo(final java.lang.String userLastName) throws DatasweepException;

    IMESSignatureFilter forUserLastNameNotEqualTo(final  java.lang.String userLastName) throws DatasweepException;

    IMESSignatureFilter forUserLastNameContaining(final java.lang.String userLastName) throws DatasweepException;

    IMESSignatureFilter forUserLastNameStartingWith(final java.lang.String userLastName) throws DatasweepException;

    /**
     * username and username2 each get the same four string conditions, each against its own
     * column.
     */
    IMESSignatureFilter forUsernameEqualTo(final java.lang.String username) throws DatasweepException;

    IMESSignatureFilter forUsernameNotEqualTo(final  java.lang.String username) throws DatasweepException;

    IMESSignatureFilter forUsernameContaining(final java.lang.String username) throws DatasweepException;

    IMESSignatureFilter forUsernameStartingWith(final java.lang.String username) throws DatasweepException;

    IMESSignatureFilter forUsername2EqualTo(final java.lang.String username2) throws DatasweepException;

    IMESSignatureFilter forUsername2NotEqualTo(final  java.lang.String username2) throws DatasweepException;

    IMESSignatureFilter forUsername2Containing(final java.lang.String username2) throws DatasweepException;

    IMESSignatureFilter forUsername2StartingWith(final java.lang.String username2) throws DatasweepException;

}
