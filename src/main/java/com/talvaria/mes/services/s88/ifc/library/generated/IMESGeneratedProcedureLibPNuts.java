/*
 * Mirrors the accessors of IMESGeneratedProcedureLib for the same set of properties, but every
 * getter and setter returns a com.datasweep Response instead of the typed value or void. Setters
 * take the same argument types as in the typed interface, including IMESSignature and
 * IMESProcedure references and a byte[] for the serialized representation.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

public interface IMESGeneratedProcedureLibPNuts extends IMESATObjectPNuts
{
	Response getSerializedRep( );

	Response getESigForStatusApprove( );

	Response getESigForStatusArchive( );

	/**
	 * Reads the IMESProcedure reference, which is separate from the Boolean flag that
	 * getIsWhiteBoxBB returns.
	 */
	Response getWhiteBoxBB( );

	Response getInternal( );

	Response getIsRecipeStructureValid( );

	Response getIsWhiteBoxBB( );

	Response getBbStatus( );

	Response getBbType( );

	Response getCategory1( );

	Response getCategory2( );

	Response getCategory3( );

	Response getDerivedFromName( );

	Response getDescription( );

	Response getExecutionActivityName( );

	Response getProcedureLibName( );

	Response getRevision( );

	Response getShortDescription( );

	/**
	 * A setter here returns a Response, whereas the matching setter in IMESGeneratedProcedureLib
	 * returns nothing.
	 */
	Response setBbStatus( Long p_value );

	Response setBbType( Long p_value );

	Response setCategory1( String p_value );

	Response setCategory2( String p_value );

	Response setCategory3( String p_value );

	Response setDerivedFromName( String p_value );

	Response setDescription( String p_value );

	Response setESigForStatusApprove( IMESSignature p_value );

	Response setESigForStatusArchive( IMESSignature p_value );

	Response setExecutionActivityName( String p_value );

	Response setInternal( Boolean p_value );

	Response setIsRecipeStructureValid( Boolean p_value );

	Response setIsWhiteBoxBB( Boolean p_value );

	Response setProcedureLibName( String p_value );

	Response setRevision( String p_value );

	Response setSerializedRep( byte[] p_value );

	Response setShortDescription( String p_value );

	Response setWhiteBoxBB( IMESProcedure p_value );

}
