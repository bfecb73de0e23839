/*
 * Offers the same procedure library query conditions as IMESGeneratedProcedureLibFilter, but each
 * method returns a com.datasweep Response and none declares DatasweepException. The conditions
 * cover the same properties and operators. A Long property still has only EqualTo, NotEqualTo,
 * GreaterThanOrEqualTo and LessThan, and String properties add Containing and StartingWith. The
 * return type is Response rather than the filter itself, so these signatures don't hand back a
 * filter to call the next condition on.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

public interface IMESGeneratedProcedureLibFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * No less-than-or-equal condition exists here either, so for whole-number Long values an
	 * inclusive upper bound of 9 is written as forBbStatusLessThan(10L).
	 */
	Response forBbStatusEqualTo( Long p_value );

	Response forBbStatusGreaterThanOrEqualTo( Long p_value );

	Response forBbStatusLessThan( Long p_value );

	Response forBbStatusNotEqualTo( Long p_value );

	Response forBbTypeEqualTo( Long p_value );

	Response forBbTypeGreaterThanOrEqualTo( Long p_value );

	Response forBbTypeLessThan( Long p_value );

	Response forBbTypeNotEqualTo( Long p_value );

	Response forCategory1Containing( String p_value );

	Response forCategory1EqualTo( String p_value );

	Response forCategory1NotEqualTo( String p_value );

	Response forCategory1StartingWith( String p_value );

	Response forCategory2Containing( String p_value );

	Response forCategory2EqualTo( String p_value );

	Response forCategory2NotEqualTo( String p_value );

	Response forCategory2StartingWith( String p_value );

	Response forCategory3Containing( String p_value );

	Response forCategory3EqualTo( String p_value );

	Response forCategory3NotEqualTo( String p_value );

	Response forCategory3StartingWith( String p_value );

	Response forDerivedFromNameContaining( String p_value );

	Response forDerivedFromNameEqualTo( String p_value );

	Response forDerivedFromNameNotEqualTo( String p_value );

	Response forDerivedFromNameStartingWith( String p_value );

	Response forDescriptionContaining( String p_value );

	Response forDescriptionEqualTo( String p_value );

	Response forDescriptionNotEqualTo( String p_value );

	Response forDescriptionStartingWith( String p_value );

	/**
	 * The signature conditions take IMESSignature, and the white-box conditions further down take
	 * IMESProcedure, the same argument types as in the typed filter.
	 */
	Response forESigForStatusApproveEqualTo( IMESSignature p_value );

	Response forESigForStatusApproveNotEqualTo( IMESSignature p_value );

	Response forESigForStatusArchiveEqualTo( IMESSignature p_value );

	Response forESigForStatusArchiveNotEqualTo( IMESSignature p_value );

	Response forExecutionActivityNameContaining( String p_value );

	Response forExecutionActivityNameEqualTo( String p_value );

	Response forExecutionActivityNameNotEqualTo( String p_value );

	Response forExecutionActivityNameStartingWith( String p_value );

	Response forInternalEqualTo( Boolean p_value );

	Response forInternalNotEqualTo( Boolean p_value );

	Response forIsRecipeStructureValidEqualTo( Boolean p_value );

	Response forIsRecipeStructureValidNotEqualTo( Boolean p_value );

	Response forIsWhiteBoxBBEqualTo( Boolean p_value );

	Response forIsWhiteBoxBBNotEqualTo( Boolean p_value );

	Response forProcedureLibNameContaining( String p_value );

	Response forProcedureLibNameEqualTo( String p_value );

	Response forProcedureLibNameNotEqualTo( String p_value );

	Response forProcedureLibNameStartingWith( String p_value );

	Response forRevisionContaining( String p_value );

	Response forRevisionEqualTo( String p_value );

	Response forRevisionNotEqualTo( String p_value );

	Response forRevisionStartingWith( String p_value );

	/**
	 * The serialized representation is compared as a whole byte array, and only equal or not-equal
	 * is available.
	 */
	Response forSerializedRepEqualTo( byte[] p_value );

	Response forSerializedRepNotEqualTo( byte[] p_value );

	Response forShortDescriptionContaining( String p_value );

	Response forShortDescriptionEqualTo( String p_value );

	Response forShortDescriptionNotEqualTo( String p_value );

	Response forShortDescriptionStartingWith( String p_value );

	Response forWhiteBoxBBEqualTo( IMESProcedure p_value );

	Response forWhiteBoxBBNotEqualTo( IMESProcedure p_value );

	/**
	 * The matches come back as a Response instead of a List of IMESProcedureLib, so a caller takes
	 * them out of the Response rather than iterating the return value directly.
	 */
	Response getFilteredObjects( );

}
