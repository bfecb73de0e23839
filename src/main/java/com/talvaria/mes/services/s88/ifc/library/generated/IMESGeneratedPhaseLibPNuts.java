/*
 * Declares the Response-returning accessors of a phase library object and extends
 * IMESATObjectPNuts. Each property is read by a get method that takes no arguments and written by
 * a set method that takes one value. Every property read here also has a setter. Both kinds of
 * method return a com.datasweep Response instead of the raw value or void. Values travel as boxed
 * Long or Boolean, String, DsList, byte[], IMESPhase or IMESSignature, so a null argument
 * compiles, and the implementing class decides what it does.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

public interface IMESGeneratedPhaseLibPNuts extends IMESATObjectPNuts
{
	/**
	 * The serialized representation comes back wrapped in a Response. Its setter takes a raw byte
	 * array, and this interface fixes no layout for those bytes.
	 */
	Response getSerializedRep( );

	Response getOperatorExceptionTxts( );

	Response getReviewerExceptionTxts( );

	Response getESigForStatusApprove( );

	Response getESigForStatusArchive( );

	Response getCustomBB( );

	/**
	 * HasExceptions is read and written separately from the operator and reviewer exception text
	 * lists. No signature here keeps the flag in step with whether those lists are empty.
	 */
	Response getHasExceptions( );

	Response getInternal( );

	Response getIsETOTriggerPhase( );

	Response getIsHiddenInEBReport( );

	Response getIsPauseAware( );

	Response getIsRecipeStructureValid( );

	Response getIsServerRunPhase( );

	Response getNavigatorVisible( );

	Response getBbStatus( );

	Response getBbType( );

	/**
	 * The dynamic process parameter count has only a maximum. Equipment requirements, material
	 * inputs and material outputs each have both a minimum and a maximum.
	 */
	Response getDynProcParamMaximum( );

	Response getEqmRequirementMaximum( );

	Response getEqmRequirementMinimum( );

	Response getMaterialInputMaximum( );

	Response getMaterialInputMinimum( );

	Response getMaterialOutputMaximum( );

	Response getMaterialOutputMinimum( );

	Response getUsageContext( );

	Response getCategory1( );

	Response getCategory2( );

	Response getCategory3( );

	Response getDerivedFromName( );

	Response getDescription( );

	Response getExecutorClassName( );

	Response getPhaseLibName( );

	Response getRevision( );

	Response getRtPhaseDataClassName( );

	Response getRtPhaseOuputClassName( );

	Response getShortDescription( );

	Response getSubreportName( );

	Response getSubroutineName( );

	Response setBbStatus( Long p_value );

	Response setBbType( Long p_value );

	Response setCategory1( String p_value );

	Response setCategory2( String p_value );

	Response setCategory3( String p_value );

	/**
	 * The custom value is set as an IMESPhase reference, unlike the executor and runtime class
	 * names, which are plain strings.
	 */
	Response setCustomBB( IMESPhase p_value );

	Response setDerivedFromName( String p_value );

	Response setDescription( String p_value );

	Response setDynProcParamMaximum( Long p_value );

	Response setESigForStatusApprove( IMESSignature eSigForStatusApprove );

	Response setESigForStatusArchive( IMESSignature eSigForStatusArchive );

	Response setEqmRequirementMaximum( Long p_value );

	Response setEqmRequirementMinimum( Long p_value );

	Response setExecutorClassName( String p_value );

	Response setHasExceptions( Boolean hasExceptions );

	Response setInternal( Boolean p_value );

	Response setIsETOTriggerPhase( Boolean p_value );

	Response setIsHiddenInEBReport( Boolean hiddenInEBReport );

	Response setIsPauseAware( Boolean p_value );

	Response setIsRecipeStructureValid( Boolean p_value );

	Response setIsServerRunPhase( Boolean p_value );

	Response setMaterialInputMaximum( Long p_value );

	/**
	 * Each minimum and each maximum is a separate call with its own Long value, and no signature
	 * here links the two.
	 */
	Response setMaterialInputMinimum( Long p_value );

	Response setMaterialOutputMaximum( Long p_value );

	Response setMaterialOutputMinimum( Long p_value );

	Response setNavigatorVisible( Boolean navigatorVisible );

	/**
	 * Operator and reviewer exception texts are passed as a whole DsList per call, not one entry
	 * at a time.
	 */
	Response setOperatorExceptionTxts( DsList p_value );

	Response setPhaseLibName( String p_value );

	Response setReviewerExceptionTxts( DsList p_value );

	Response setRevision( String p_value );

	Response setRtPhaseDataClassName( String p_value );

	Response setRtPhaseOuputClassName( String p_value );

	Response setSerializedRep( byte[] p_value );

	Response setShortDescription( String p_value );

	Response setSubreportName( String p_value );

	Response setSubroutineName( String p_value );

	Response setUsageContext( Long p_value );

}
