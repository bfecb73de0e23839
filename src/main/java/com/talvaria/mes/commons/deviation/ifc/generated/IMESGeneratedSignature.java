/*
 * Declares the typed view of a signature record, which holds user names, a logged-in user, a
 * station, timestamps and free-text comment, description and reason fields. Most properties appear
 * twice, once unsuffixed and once with a 2 suffix. The logged-in user fields, station, signame and
 * sigType appear only once. Each property has a property-name constant, a stored column constant
 * and a plain column constant, next to a getter and a setter.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

public interface IMESGeneratedSignature extends IMESATObject
{

    String ATDEFINITION_NAME = "X_ESignature";
    /**
     * Follows the same pattern as the other record types here: the table name is the definition
     * name with an AT_ prefix.
     */
    String SQL_TABLE_NAME = "AT_X_ESignature";

    String PROP_NAME_COMMENT = "comment";
    String SQL_COL_NAME_COMMENT = "X_comment_S";
    /**
     * Each property has three names. PROP_NAME_ is the property key and SQL_COL_NAME_ is the
     * stored column with a type suffix, _S for strings and _I for the Long sigType. COL_NAME_ is
     * the same column without that suffix.
     */
    String COL_NAME_COMMENT = "X_comment";
    String getComment();
    void setComment(java.lang.String value);

    String PROP_NAME_COMMENT2 = "comment2";
    String SQL_COL_NAME_COMMENT2 = "X_comment2_S";
    String COL_NAME_COMMENT2 = "X_comment2";
    String getComment2();
    void setComment2(java.lang.String value);

    /**
     * A creation sequence column is named here, but it has no property constant and no accessor,
     * so it can be referenced only by this column name.
     */
    String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

    String PROP_NAME_DESCRIPTION = "description";
    String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    String COL_NAME_DESCRIPTION = "X_description";
    String getDescription();
    void setDescription(java.lang.String value);

    String PROP_NAME_DESCRIPTION2 = "description2";
    String SQL_COL_NAME_DESCRIPTION2 = "X_description2_S";
    String COL_NAME_DESCRIPTION2 = "X_description2";
    String getDescription2();
    void setDescription2(java.lang.String value);

    String PROP_NAME_LOGGEDINUSER = "loggedInUser";
    /**
     * The logged-in user fields are separate from username and username2, and unlike them they
     * have no 2-suffixed copy.
     */
    String SQL_COL_NAME_LOGGEDINUSER = "X_loggedInUser_S";
    String COL_NAME_LOGGEDINUSER = "X_loggedInUser";
    String getLoggedInUser();
    void setLoggedInUser(java.lang.String value);

    String PROP_NAME_LOGGEDINUSERFIRSTNAME = "loggedInUserFirstName";
    String SQL_COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName_S";
    String COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName";
    String getLoggedInUserFirstName();
    void setLoggedInUserFirstName(java.lang.String value);

    String PROP_NAME_LOGGEDINUSERLASTNAME = "loggedInUserLastName";
    String SQL_COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName_S";
    String COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName";
    String getLoggedInUserLastName();
    void setLoggedInUserLastName(java.lang.String value);

    String PROP_NAME_REASON = "reason";
    String SQL_COL_NAME_REASON = "X_reason_S";
    String COL_NAME_REASON = "X_reason";
    String getReason();
    void setReason(java.lang.String value);

    String PROP_NAME_REASON2 = "reason2";
    String SQL_COL_NAME_REASON2 = "X_reason2_S";
    String COL_NAME_REASON2 = "X_reason2";
    String getReason2();
    void setReason2(java.lang.String value);

    String PROP_NAME_SIGTYPE = "sigType";
    /**
     * The Long value maps to an _I column, the same suffix as the Long key column of the context
     * record.
     */
    String SQL_COL_NAME_SIGTYPE = "X_sigType_I";
    String COL_NAME_SIGTYPE = "X_sigType";
    Long getSigType();
    void setSigType(Long value);

    String PROP_NAME_SIGNAME = "signame";
    String SQL_COL_NAME_SIGNAME = "X_signame_S";
    String COL_NAME_SIGNAME = "X_signame";
    String getSigname();
    void setSigname(java.lang.String value);

    String PROP_NAME_STATION = "station";
    /**
     * Station and signature references use numbered column suffixes instead of _S or _I. The
     * constant must keep matching the stored column name.
     */
    String SQL_COL_NAME_STATION = "X_station_38";
    String COL_NAME_STATION = "X_station";
    Station getStation();
    void setStation(Station value);

    String PROP_NAME_TIMESTAMP = "timestamp";
    /**
     * Time properties expose only a UTC-named SQL column ending in _u, beside the unsuffixed
     * COL_NAME_ form.
     */
    String SQL_COL_NAME_TIMESTAMP_UTC = "X_timestamp_u";
    String COL_NAME_TIMESTAMP = "X_timestamp";
    Time getTimestamp();
    void setTimestamp(Time value);

    String PROP_NAME_TIMESTAMP2 = "timestamp2";
    String SQL_COL_NAME_TIMESTAMP2_UTC = "X_timestamp2_u";
    String COL_NAME_TIMESTAMP2 = "X_timestamp2";
    Time getTimestamp2();
    void setTimestamp2(Time value);

    /**
     * The user2 first and last names pair with username2, just as userFirstName and userLastName
     * pair with username.
     */
    String PROP_NAME_USER2FIRSTNAME = "user2FirstName";
    String SQL_COL_NAME_USER2FIRSTNAME = "X_user2FirstName_S";
    String COL_NAME_USER2FIRSTNAME = "X_user2FirstName";
    String getUser2FirstName();
    void setUser2FirstName(java.lang.String value);

    String PROP_NAME_USER2LASTNAME = "user2LastName";
    String SQL_COL_NAME_USER2LASTNAME = "X_user2LastName_S";
    String COL_NAME_USER2LASTNAME = "X_user2LastName";
    String getUser2LastName();
    void setUser2LastName(java.lang.String value);

    String PROP_NAME_USERFIRSTNAME = "userFirstName";
    String SQL_COL_NAME_USERFIRSTNAME = "X_userFirstName_S";
    String COL_NAME_USERFIRSTNAME = "X_userFirstName";
    String getUserFirstName();
    void setUserFirstName(java.lang.String value);

    String PROP_NAME_USERLASTNAME = "userLastName";
    String SQL_COL_NAME_USERLASTNAME = "X_userLastName_S";
    String COL_NAME_USERLASTNAME = "X_userLastName";
    String getUserLastName();
    void setUserLastName(java.lang.String value);

    String PROP_NAME_USERNAME = "username";
    String SQL_COL_NAME_USERNAME = "X_username_S";
    String COL_NAME_USERNAME = "X_username";
    String getUsername();
    void setUsername(java.lang.String value);

    String PROP_NAME_USERNAME2 = "username2";
    String SQL_COL_NAME_USERNAME2 = "X_username2_S";
    String COL_NAME_USERNAME2 = "X_username2";
    String getUsername2();
    void setUsername2(java.lang.String value);

}
