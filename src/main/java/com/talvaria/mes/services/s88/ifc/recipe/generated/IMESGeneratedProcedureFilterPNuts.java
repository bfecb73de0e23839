/*
 * Mirrors IMESGeneratedProcedureFilter method for method, with the same fifteen properties, names
 * and parameter types. Here, though, every method returns a Response instead of an
 * IMESProcedureFilter and declares no DatasweepException, and getFilteredObjects yields a Response
 * rather than a List<IMESProcedure>. Keeping the two interfaces in step means changing a signature
 * in both together.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
* Automatically generated code
* 
*/
public interface IMESGeneratedProcedureFilterPNuts extends IMESATObjectFilterPNuts {
	
	
	/**
	 * As in the typed filter, serializedRep, the object references and the Booleans offer only
	 * equal and not-equal.
	 */
	Response forSerializedRepEqualTo(final byte[] str);
	
	Response forSerializedRepNotEqualTo(final byte[] str);
	
	
	Response forActivitySetEqualTo(final ActivitySet objActivitySet);
	
	Response forActivitySetNotEqualTo(final ActivitySet objActivitySet);
	
	
	
	
	Response forControlRecipeEqualTo(final ControlRecipe objControlRecipe);
	
	Response forControlRecipeNotEqualTo(final ControlRecipe objControlRecipe);
	
	
	
	Response forMasterRecipeEqualTo(final MasterRecipe objMasterRecipe);
	
	Response forMasterRecipeNotEqualTo(final MasterRecipe objMasterRecipe);
	
	
	
	
	Response forDerivedFromTimestampEqualTo(final Time dtmDerivedFromTimestamp);
	
	Response forDerivedFromTimestampGreaterThanOrEqualTo(final Time dtmDerivedFromTimestamp);
	
	Response forDerivedFromTimestampLessThan(final Time dtmDerivedFromTimestamp);
	
	Response forDerivedFromTimestampNotEqualTo(final Time dtmDerivedFromTimestamp);
	
	
	
	
	Response forIsCustomBBEqualTo(final Boolean blnIsCustomBB);
	
	Response forIsCustomBBNotEqualTo(final Boolean blnIsCustomBB);
	
	
	
	
	Response forIsMasterRecipeEqualTo(final Boolean blnIsMasterRecipe);
	
	Response forIsMasterRecipeNotEqualTo(final Boolean blnIsMasterRecipe);
	
	
	
	
	/**
	 * Long and Time properties have GreaterThanOrEqualTo and LessThan as their only bounds, so for
	 * a whole-number Long "above 2" is GreaterThanOrEqualTo(3).
	 */
	Response forBbStatusOfCustomBBEqualTo(final Long intBbStatusOfCustomBB);
	
	Response forBbStatusOfCustomBBGreaterThanOrEqualTo(final Long intBbStatusOfCustomBB);
	
	Response forBbStatusOfCustomBBLessThan(final Long intBbStatusOfCustomBB);
	
	Response forBbStatusOfCustomBBNotEqualTo(final Long intBbStatusOfCustomBB);
	
	
	
	
	Response forFkSourceEntityEqualTo(final Long intFkSourceEntity);
	
	Response forFkSourceEntityGreaterThanOrEqualTo(final Long intFkSourceEntity);
	
	Response forFkSourceEntityLessThan(final Long intFkSourceEntity);
	
	Response forFkSourceEntityNotEqualTo(final Long intFkSourceEntity);
	
	
	
	
	/**
	 * Text properties get Containing and StartingWith in addition to EqualTo and NotEqualTo.
	 */
	Response forDerivedFromContaining(final String str); 
	
	Response forDerivedFromEqualTo(final String str);
	
	Response forDerivedFromNotEqualTo(final String str);
	
	Response forDerivedFromStartingWith(final String str); 
	
	
	
	Response forDerivedFromCustomContaining(final String str); 
	
	Response forDerivedFromCustomEqualTo(final String str);
	
	Response forDerivedFromCustomNotEqualTo(final String str);
	
	Response forDerivedFromCustomStartingWith(final String str); 
	
	
	
	Response forDescriptionContaining(final String str); 
	
	Response forDescriptionEqualTo(final String str);
	
	Response forDescriptionNotEqualTo(final String str);
	
	Response forDescriptionStartingWith(final String str); 
	
	
	
	Response forProcedureNameContaining(final String str); 
	
	Response forProcedureNameEqualTo(final String str);
	
	Response forProcedureNameNotEqualTo(final String str);
	
	Response forProcedureNameStartingWith(final String str); 
	
	
	
	Response forRevisionOfCustomBBContaining(final String str); 
	
	Response forRevisionOfCustomBBEqualTo(final String str);
	
	Response forRevisionOfCustomBBNotEqualTo(final String str);
	
	Response forRevisionOfCustomBBStartingWith(final String str); 
	
	
	
	Response forShortDescrOfCustomBBContaining(final String str); 
	
	Response forShortDescrOfCustomBBEqualTo(final String str);
	
	Response forShortDescrOfCustomBBNotEqualTo(final String str);
	
	Response forShortDescrOfCustomBBStartingWith(final String str); 
	
	
	
	
	
	
	/**
	 * Unlike the typed filter's version, this returns a Response, so callers do not receive a
	 * List<IMESProcedure> directly.
	 */
	Response getFilteredObjects();
}
