/*
 * Declares the contract for one order-change record stored as an AT object. It names the AT
 * definition and SQL table the record maps to, and the names used for each property. It also
 * declares typed get/set pairs for change type, description, the logged-in user and that user's
 * first and last name, a process order item key, a signature and a timestamp.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderChange
extends IMESATObject
{
	/**
	 * The two constants name the same record at two levels; the table name is the definition name
	 * with an AT_ prefix.
	 */
	static final String ATDEFINITION_NAME = "X_OrderChange";
	static final String SQL_TABLE_NAME = "AT_X_OrderChange";

	/**
	 * Each property has three names side by side: PROP_NAME is the property name as used in code,
	 * COL_NAME is the column name, and SQL_COL_NAME adds a suffix to COL_NAME, so X_description
	 * becomes X_description_S.
	 */
	static final String PROP_NAME_CHANGETYPE = "changeType";
	static final String SQL_COL_NAME_CHANGETYPE = "X_changeType_I";
	static final String COL_NAME_CHANGETYPE = "X_changeType";
	static final String PROP_NAME_DESCRIPTION = "description";
	static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";
	static final String COL_NAME_DESCRIPTION = "X_description";
	static final String PROP_NAME_LOGGEDINUSER = "loggedInUser";
	static final String SQL_COL_NAME_LOGGEDINUSER = "X_loggedInUser_S";
	static final String COL_NAME_LOGGEDINUSER = "X_loggedInUser";
	static final String PROP_NAME_LOGGEDINUSERFIRSTNAME = "loggedInUserFirstName";
	static final String SQL_COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName_S";
	static final String COL_NAME_LOGGEDINUSERFIRSTNAME = "X_loggedInUserFirstName";
	static final String PROP_NAME_LOGGEDINUSERLASTNAME = "loggedInUserLastName";
	static final String SQL_COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName_S";
	static final String COL_NAME_LOGGEDINUSERLASTNAME = "X_loggedInUserLastName";
	static final String PROP_NAME_PROCESSORDERITEMKEY = "processOrderItemKey";
	static final String SQL_COL_NAME_PROCESSORDERITEMKEY = "X_processOrderItemKey_I";
	static final String COL_NAME_PROCESSORDERITEMKEY = "X_processOrderItemKey";
	static final String PROP_NAME_SIGNATURE = "signature";
	static final String SQL_COL_NAME_SIGNATURE = "X_signature_64";
	static final String COL_NAME_SIGNATURE = "X_signature";
	static final String PROP_NAME_TIMESTAMP = "timestamp";
	/**
	 * Unlike the other SQL column constants, this one is named with a _UTC suffix, so code that
	 * builds constant names as SQL_COL_NAME_ plus the property will not find it.
	 */
	static final String SQL_COL_NAME_TIMESTAMP_UTC = "X_timestamp_u";
	static final String COL_NAME_TIMESTAMP = "X_timestamp";

	/**
	 * Change type is one property with a single set of name constants, exposed three ways: as a
	 * choice element, as its meaning string and as its Long value. Each form has its own setter.
	 */
	IMESChoiceElement getChangeType();
	String getChangeTypeAsMeaning();
	Long getChangeTypeAsValue();
	void setChangeType( IMESChoiceElement nChangeType );
	void setChangeTypeAsMeaning( String nChangeType );
	void setChangeTypeAsValue( Long nChangeType );

	String getDescription();
	void setDescription( String nDescription );

	String getLoggedInUser();
	void setLoggedInUser( String nLoggedInUser );

	String getLoggedInUserFirstName();
	void setLoggedInUserFirstName( String nLoggedInUserFirstName );

	String getLoggedInUserLastName();
	void setLoggedInUserLastName( String nLoggedInUserLastName );

	/**
	 * The order item is held as a Long key, not as an object reference.
	 */
	Long getProcessOrderItemKey();
	void setProcessOrderItemKey( Long nProcessOrderItemKey );

	IMESSignature getSignature();
	void setSignature( IMESSignature nSignature );

	Time getTimestamp();
	void setTimestamp( Time nTimestamp );

}
