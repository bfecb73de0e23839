/*
 * Declares the query-building contract for order-change records. Each for* method adds one
 * condition on one property and returns IMESOrderChangeFilter, so conditions can be chained in a
 * single expression. getFilteredObjects hands back the matching records as a List of
 * IMESOrderChange. Every condition method declares DatasweepException, while getFilteredObjects
 * declares none.
 */
package com.talvaria.mes.services.commons.ifc.order.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChange;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;

import java.util.List;

public interface IMESGeneratedOrderChangeFilter
extends IMESATObjectFilter
{

	/**
	 * The list is typed to IMESOrderChange, not to the generated record interface.
	 */
	List<IMESOrderChange> getFilteredObjects();

	/**
	 * Change type can be filtered only by its Long value. No condition takes a choice element or a
	 * meaning string, so a caller holding either must turn it into its value first.
	 */
	IMESOrderChangeFilter forChangeTypeEqualTo( Long nChangeType )
	throws DatasweepException;

	IMESOrderChangeFilter forChangeTypeGreaterThanOrEqualTo( Long nChangeType )
	throws DatasweepException;

	IMESOrderChangeFilter forChangeTypeLessThan( Long nChangeType )
	throws DatasweepException;

	IMESOrderChangeFilter forChangeTypeNotEqualTo( Long nChangeType )
	throws DatasweepException;

	/**
	 * String properties get Containing, EqualTo, NotEqualTo and StartingWith; they have no
	 * ordering comparisons.
	 */
	IMESOrderChangeFilter forDescriptionContaining( String nDescription )
	throws DatasweepException;

	IMESOrderChangeFilter forDescriptionEqualTo( String nDescription )
	throws DatasweepException;

	IMESOrderChangeFilter forDescriptionNotEqualTo( String nDescription )
	throws DatasweepException;

	IMESOrderChangeFilter forDescriptionStartingWith( String nDescription )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserContaining( String nLoggedInUser )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserEqualTo( String nLoggedInUser )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserNotEqualTo( String nLoggedInUser )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserStartingWith( String nLoggedInUser )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserFirstNameContaining( String nLoggedInUserFirstName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserFirstNameEqualTo( String nLoggedInUserFirstName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserFirstNameNotEqualTo( String nLoggedInUserFirstName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserFirstNameStartingWith( String nLoggedInUserFirstName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserLastNameContaining( String nLoggedInUserLastName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserLastNameEqualTo( String nLoggedInUserLastName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserLastNameNotEqualTo( String nLoggedInUserLastName )
	throws DatasweepException;

	IMESOrderChangeFilter forLoggedInUserLastNameStartingWith( String nLoggedInUserLastName )
	throws DatasweepException;

	IMESOrderChangeFilter forProcessOrderItemKeyEqualTo( Long nProcessOrderItemKey )
	throws DatasweepException;

	/**
	 * Numeric and time properties offer only GreaterThanOrEqualTo and LessThan as bounds. A range
	 * is therefore given as an inclusive lower and an exclusive upper limit. For example, keys 10
	 * through 19 are chosen by GreaterThanOrEqualTo(10) together with LessThan(20), if both
	 * conditions apply at once.
	 */
	IMESOrderChangeFilter forProcessOrderItemKeyGreaterThanOrEqualTo( Long nProcessOrderItemKey )
	throws DatasweepException;

	IMESOrderChangeFilter forProcessOrderItemKeyLessThan( Long nProcessOrderItemKey )
	throws DatasweepException;

	IMESOrderChangeFilter forProcessOrderItemKeyNotEqualTo( Long nProcessOrderItemKey )
	throws DatasweepException;

	/**
	 * Signature supports only equality and inequality against an IMESSignature.
	 */
	IMESOrderChangeFilter forSignatureEqualTo( IMESSignature nSignature )
	throws DatasweepException;

	IMESOrderChangeFilter forSignatureNotEqualTo( IMESSignature nSignature )
	throws DatasweepException;

	IMESOrderChangeFilter forTimestampEqualTo( Time nTimestamp )
	throws DatasweepException;

	/**
	 * Timestamp bounds follow the same inclusive-lower, exclusive-upper pattern as the numeric
	 * properties, so one instant is excluded by LessThan and included by GreaterThanOrEqualTo.
	 */
	IMESOrderChangeFilter forTimestampGreaterThanOrEqualTo( Time nTimestamp )
	throws DatasweepException;

	IMESOrderChangeFilter forTimestampLessThan( Time nTimestamp )
	throws DatasweepException;

	IMESOrderChangeFilter forTimestampNotEqualTo( Time nTimestamp )
	throws DatasweepException;

}
