/*
 * Declares the typed query filter for Procedure objects, with a group of for… methods for each of
 * the fifteen properties in IMESGeneratedProcedure. Every for… method pairs one property with one
 * comparison, returns an IMESProcedureFilter instead of void and may throw DatasweepException.
 * getFilteredObjects then returns the selected objects as a List<IMESProcedure>. Which comparisons
 * are offered depends on the property type. byte[], object references and Booleans get only equal
 * and not-equal. Long and Time add GreaterThanOrEqualTo and LessThan, and String adds Containing
 * and StartingWith.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;

import java.util.List;

/**
* Automatically generated code
* 
*/
public interface IMESGeneratedProcedureFilter extends IMESATObjectFilter {
	
	// get the filtered objects
	public List<IMESProcedure> getFilteredObjects();


	
	/**
	 * Binary content can only be compared for equality or inequality; serializedRep has no partial
	 * or range comparison.
	 */
	IMESProcedureFilter forSerializedRepEqualTo(final byte[] str) throws DatasweepException; 

	IMESProcedureFilter forSerializedRepNotEqualTo(final byte[] str) throws DatasweepException; 
	
	
	/**
	 * References are compared with equal and not-equal only, and each method takes the
	 * ActivitySet, ControlRecipe or MasterRecipe object itself rather than a key.
	 */
	IMESProcedureFilter forActivitySetEqualTo(final ActivitySet objActivitySet) throws DatasweepException;
	
	IMESProcedureFilter forActivitySetNotEqualTo(final ActivitySet objActivitySet) throws DatasweepException;
	
	
	
	
	IMESProcedureFilter forControlRecipeEqualTo(final ControlRecipe objControlRecipe) throws DatasweepException;
	
	IMESProcedureFilter forControlRecipeNotEqualTo(final ControlRecipe objControlRecipe) throws DatasweepException;
	
	
	
	IMESProcedureFilter forMasterRecipeEqualTo(final MasterRecipe objMasterRecipe) throws DatasweepException;
	
	IMESProcedureFilter forMasterRecipeNotEqualTo(final MasterRecipe objMasterRecipe) throws DatasweepException;
	
	
	
	
	/**
	 * Time has no strict-after or at-or-before form. "On or after T" is GreaterThanOrEqualTo(T)
	 * and "before T" is LessThan(T).
	 */
	IMESProcedureFilter forDerivedFromTimestampEqualTo(final Time dtmDerivedFromTimestamp) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromTimestampGreaterThanOrEqualTo(final Time dtmDerivedFromTimestamp) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromTimestampLessThan(final Time dtmDerivedFromTimestamp) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromTimestampNotEqualTo(final Time dtmDerivedFromTimestamp) throws DatasweepException;
	
	
	
	
	IMESProcedureFilter forIsCustomBBEqualTo(final Boolean blnIsCustomBB) throws DatasweepException;
	
	IMESProcedureFilter forIsCustomBBNotEqualTo(final Boolean blnIsCustomBB) throws DatasweepException;
	
	
	
	
	IMESProcedureFilter forIsMasterRecipeEqualTo(final Boolean blnIsMasterRecipe) throws DatasweepException;
	
	IMESProcedureFilter forIsMasterRecipeNotEqualTo(final Boolean blnIsMasterRecipe) throws DatasweepException;
	
	
	
	
	/**
	 * For Long values a strict bound is written with the next whole number: "above 2" is
	 * GreaterThanOrEqualTo(3) and "at most 2" is LessThan(3).
	 */
	IMESProcedureFilter forBbStatusOfCustomBBEqualTo(final Long intBbStatusOfCustomBB) throws DatasweepException;
	
	IMESProcedureFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(final Long intBbStatusOfCustomBB) throws DatasweepException;
	
	IMESProcedureFilter forBbStatusOfCustomBBLessThan(final Long intBbStatusOfCustomBB) throws DatasweepException;
	
	IMESProcedureFilter forBbStatusOfCustomBBNotEqualTo(final Long intBbStatusOfCustomBB) throws DatasweepException;
	
	
	
	
	/**
	 * fkSourceEntity is a Long, so it gets the same four comparisons as bbStatusOfCustomBB.
	 */
	IMESProcedureFilter forFkSourceEntityEqualTo(final Long intFkSourceEntity) throws DatasweepException;
	
	IMESProcedureFilter forFkSourceEntityGreaterThanOrEqualTo(final Long intFkSourceEntity) throws DatasweepException;
	
	IMESProcedureFilter forFkSourceEntityLessThan(final Long intFkSourceEntity) throws DatasweepException;
	
	IMESProcedureFilter forFkSourceEntityNotEqualTo(final Long intFkSourceEntity) throws DatasweepException;
	
	
	
	
	/**
	 * Besides exact and not-equal matching, String properties offer Containing and StartingWith.
	 * There is no EndingWith, and this interface does not define case handling.
	 */
	IMESProcedureFilter forDerivedFromContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forDerivedFromEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromStartingWith(final String str) throws DatasweepException; 
	
	
	
	IMESProcedureFilter forDerivedFromCustomContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forDerivedFromCustomEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromCustomNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDerivedFromCustomStartingWith(final String str) throws DatasweepException; 
	
	
	
	IMESProcedureFilter forDescriptionContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forDescriptionEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDescriptionNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forDescriptionStartingWith(final String str) throws DatasweepException; 
	
	
	
	IMESProcedureFilter forProcedureNameContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forProcedureNameEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forProcedureNameNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forProcedureNameStartingWith(final String str) throws DatasweepException; 
	
	
	
	IMESProcedureFilter forRevisionOfCustomBBContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forRevisionOfCustomBBEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forRevisionOfCustomBBNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forRevisionOfCustomBBStartingWith(final String str) throws DatasweepException; 
	
	
	
	IMESProcedureFilter forShortDescrOfCustomBBContaining(final String str) throws DatasweepException; 
	
	IMESProcedureFilter forShortDescrOfCustomBBEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forShortDescrOfCustomBBNotEqualTo(final String str) throws DatasweepException;
	
	IMESProcedureFilter forShortDescrOfCustomBBStartingWith(final String str) throws DatasweepException; 
	
	
 }
