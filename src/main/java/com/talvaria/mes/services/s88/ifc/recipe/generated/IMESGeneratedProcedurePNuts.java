/*
 * Exposes a Response-returning getter and setter for each of the fifteen Procedure properties in
 * IMESGeneratedProcedure. The setters take the same parameter types as the typed setters there,
 * but every method returns a Response, so the value a getter reads is not typed in its signature.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
* Automatically generated code
* 
*/
public interface IMESGeneratedProcedurePNuts extends IMESATObjectPNuts {
	
	Response getSerializedRep();
	
	Response getActivitySet();
	
	Response getControlRecipe();
	
	Response getMasterRecipe();
	
	Response getDerivedFromTimestamp();
	
	Response getIsCustomBB();
	
	Response getIsMasterRecipe();
	
	Response getBbStatusOfCustomBB();
	
	Response getFkSourceEntity();
	
	Response getDerivedFrom();
	
	Response getDerivedFromCustom();
	
	Response getDescription();
	
	Response getProcedureName();
	
	Response getRevisionOfCustomBB();
	
	Response getShortDescrOfCustomBB();
	
	
	
	
	/**
	 * Unlike the void setters of IMESGeneratedProcedure, each setter here returns a Response.
	 */
	Response setSerializedRep(final byte[] str);
	
	Response setActivitySet(final ActivitySet objActivitySet);
	
	Response setControlRecipe(final ControlRecipe objControlRecipe);
	
	Response setMasterRecipe(final MasterRecipe objMasterRecipe);
	
	Response setDerivedFromTimestamp(final Time dtmDerivedFromTimestamp);
	
	Response setIsCustomBB(final Boolean blnIsCustomBB);
	
	Response setIsMasterRecipe(final Boolean blnIsMasterRecipe);
	
	Response setBbStatusOfCustomBB(final Long intBbStatusOfCustomBB);
	
	Response setFkSourceEntity(final Long intFkSourceEntity);
	
	Response setDerivedFrom(final String str);
	
	Response setDerivedFromCustom(final String str);
	
	Response setDescription(final String str);
	
	Response setProcedureName(final String str);
	
	Response setRevisionOfCustomBB(final String str);
	
	Response setShortDescrOfCustomBB(final String str);
	
}
