/*
 * Describes a query builder over procedure library objects. Each forXxx method adds one comparison
 * on one stored property and returns IMESProcedureLibFilter, so conditions can be chained in one
 * expression. getFilteredObjects then returns the matching objects as a List of IMESProcedureLib.
 * The comparisons available depend on the property type. Long properties get equality and
 * ordering, and String properties get equality and text matching. Boolean, byte[] and reference
 * properties get only equal and not-equal.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLib;
import com.talvaria.mes.services.s88.ifc.library.IMESProcedureLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.List;

public interface IMESGeneratedProcedureLibFilter extends IMESATObjectFilter
{
	/**
	 * Returns the typed list directly and declares no checked exception, unlike every condition
	 * method below, which declares DatasweepException.
	 */
	List<IMESProcedureLib> getFilteredObjects( );

	/**
	 * Signature properties take an IMESSignature argument and have only equal and not-equal
	 * conditions, with no ordering or text matching.
	 */
	IMESProcedureLibFilter forESigForStatusApproveEqualTo( IMESSignature p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forESigForStatusApproveNotEqualTo( IMESSignature p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forESigForStatusArchiveEqualTo( IMESSignature p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forESigForStatusArchiveNotEqualTo( IMESSignature p_Value ) throws DatasweepException;

	/**
	 * Long properties have GreaterThanOrEqualTo and LessThan as their only ordering operators,
	 * with no strict greater-than and no less-than-or-equal. Because Long values are whole
	 * numbers, the missing bounds are written by shifting the value by one. For example, "greater
	 * than 3" becomes forBbStatusGreaterThanOrEqualTo(4L), and "at most 4" becomes
	 * forBbStatusLessThan(5L).
	 */
	IMESProcedureLibFilter forBbStatusEqualTo( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbStatusGreaterThanOrEqualTo( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbStatusLessThan( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbStatusNotEqualTo( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbTypeEqualTo( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbTypeGreaterThanOrEqualTo( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbTypeLessThan( Long p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forBbTypeNotEqualTo( Long p_Value ) throws DatasweepException;

	/**
	 * Only String properties get Containing and StartingWith, in addition to EqualTo and
	 * NotEqualTo. No ordering operators exist for text, so a range of names can't be expressed
	 * here.
	 */
	IMESProcedureLibFilter forCategory1Containing( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory1EqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory1NotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory1StartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory2Containing( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory2EqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory2NotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory2StartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory3Containing( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory3EqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory3NotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forCategory3StartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDerivedFromNameContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDerivedFromNameEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDerivedFromNameNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDerivedFromNameStartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDescriptionContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDescriptionEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDescriptionNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forDescriptionStartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forExecutionActivityNameContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forExecutionActivityNameEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forExecutionActivityNameNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forExecutionActivityNameStartingWith( String p_Value ) throws DatasweepException;

	/**
	 * Boolean conditions take a boxed Boolean, so null compiles as an argument, and the
	 * implementing class decides how such a comparison behaves.
	 */
	IMESProcedureLibFilter forInternalEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forInternalNotEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forIsRecipeStructureValidEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forIsRecipeStructureValidNotEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forIsWhiteBoxBBEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forIsWhiteBoxBBNotEqualTo( Boolean p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forProcedureLibNameContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forProcedureLibNameEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forProcedureLibNameNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forProcedureLibNameStartingWith( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forRevisionContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forRevisionEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forRevisionNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forRevisionStartingWith( String p_Value ) throws DatasweepException;

	/**
	 * The serialized representation can only be compared for equality or inequality against a
	 * whole byte array, with no partial match.
	 */
	IMESProcedureLibFilter forSerializedRepEqualTo( byte[] p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forSerializedRepNotEqualTo( byte[] p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forShortDescriptionContaining( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forShortDescriptionEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forShortDescriptionNotEqualTo( String p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forShortDescriptionStartingWith( String p_Value ) throws DatasweepException;

	/**
	 * These conditions compare the white-box reference against an IMESProcedure. The separate
	 * forIsWhiteBoxBB methods test the Boolean flag instead.
	 */
	IMESProcedureLibFilter forWhiteBoxBBEqualTo( IMESProcedure p_Value ) throws DatasweepException;

	IMESProcedureLibFilter forWhiteBoxBBNotEqualTo( IMESProcedure p_Value ) throws DatasweepException;

}
