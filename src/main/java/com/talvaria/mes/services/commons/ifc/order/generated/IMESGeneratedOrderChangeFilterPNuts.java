/*
 * Mirrors the order-change filter with the same conditions and getFilteredObjects, but every
 * method returns a Response. None of them declares a checked exception, where the plain filter
 * declares DatasweepException on each condition.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

public interface IMESGeneratedOrderChangeFilterPNuts
extends IMESATObjectFilterPNuts
{

	/**
	 * Conditions return a Response, not the filter. Chaining by return value, as in
	 * IMESGeneratedOrderChangeFilter, does not work here; each condition has to be its own call on
	 * the same object.
	 */
	Response forChangeTypeEqualTo( Long nChangeType );

	Response forChangeTypeGreaterThanOrEqualTo( Long nChangeType );

	Response forChangeTypeLessThan( Long nChangeType );

	Response forChangeTypeNotEqualTo( Long nChangeType );

	Response forDescriptionContaining( String nDescription );

	Response forDescriptionEqualTo( String nDescription );

	Response forDescriptionNotEqualTo( String nDescription );

	Response forDescriptionStartingWith( String nDescription );

	Response forLoggedInUserContaining( String nLoggedInUser );

	Response forLoggedInUserEqualTo( String nLoggedInUser );

	Response forLoggedInUserFirstNameContaining( String nLoggedInUserFirstName );

	Response forLoggedInUserFirstNameEqualTo( String nLoggedInUserFirstName );

	Response forLoggedInUserFirstNameNotEqualTo( String nLoggedInUserFirstName );

	Response forLoggedInUserFirstNameStartingWith( String nLoggedInUserFirstName );

	Response forLoggedInUserLastNameContaining( String nLoggedInUserLastName );

	Response forLoggedInUserLastNameEqualTo( String nLoggedInUserLastName );

	Response forLoggedInUserLastNameNotEqualTo( String nLoggedInUserLastName );

	Response forLoggedInUserLastNameStartingWith( String nLoggedInUserLastName );

	/**
	 * The conditions are the same set as in the plain filter, only in a different order. The
	 * logged-in user's NotEqualTo and StartingWith come after the first- and last-name conditions.
	 */
	Response forLoggedInUserNotEqualTo( String nLoggedInUser );

	Response forLoggedInUserStartingWith( String nLoggedInUser );

	Response forProcessOrderItemKeyEqualTo( Long nProcessOrderItemKey );

	Response forProcessOrderItemKeyGreaterThanOrEqualTo( Long nProcessOrderItemKey );

	Response forProcessOrderItemKeyLessThan( Long nProcessOrderItemKey );

	Response forProcessOrderItemKeyNotEqualTo( Long nProcessOrderItemKey );

	Response forSignatureEqualTo( IMESSignature nSignature );

	Response forSignatureNotEqualTo( IMESSignature nSignature );

	Response forTimestampEqualTo( Time nTimestamp );

	Response forTimestampGreaterThanOrEqualTo( Time nTimestamp );

	Response forTimestampLessThan( Time nTimestamp );

	Response forTimestampNotEqualTo( Time nTimestamp );

	/**
	 * Returns a Response where the plain filter returns a List of IMESOrderChange.
	 */
	Response getFilteredObjects();

}
