package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttrPNuts;

import java.util.List;

/**
 * PNuts view of {@link IMESCapabilityParTriggerAttr}
 */
public interface IMESCapabilityParTriggerAttrPNuts extends IMESGeneratedCapabilityParTriggerAttrPNuts {
	
	/**
	 * Get flag indication that there is at least one phase marked as external reference, see also {@link IMESCapabilityParTriggerAttr#markAsExternalReference()}
	 */
	public Response isMarkedAsExternalReferernce();
	
	/**
	 * Parse trigger phase path as pair: phase path, external reference flag
	 * @param triggerPhasePath phase path to be parsed
	 */
	public Response parseTriggerPhasePath(String triggerPhasePath);
	
	/**
	 * ##Trigger phase path
	 * <br>Format: <unit procedure + recipe phase name>, <unit procedure + recipe phase name>, ...
	 */
	public Response getTriggerPhasePath();
	
	/**
	 * Get string component of phase path for given hierarchy level 
	 * @param phasePathLevel level in phase path
	 */
	public Response getTriggerPhasePathComponent(HierarchyLevel phasePathLevel);	
	
	/**
	 * Get "triggerPhasePath" property as list
	 */
	public Response getTriggerPhasePathAsList();
	
	/**
	 * Mark this capability trigger attribute with flag: there is at least one phase prefixed with
	 * "(external)"
	 */
	public Response markAsExternalReference();
	
	
	// setters
	
	/**
	 * Set trigger phase path
	 * <br>Format: <unit procedure + recipe phase name>, <unit procedure + recipe phase name>, ...
	 */
	public Response setTriggerPhasePath(String path);
	
	/**
	 * Set "triggerPhasePath" property as list. 
	 * @param phasePathList		property as list
	 * @param isExternalReference	is recipe element in phase path external reference 
	 */
	public Response setTriggerPhasePathAsList(List phasePathList, boolean isExternalReference);
	
	/**
	 * Set trigger phase path component for given level as "phaseNameAsShown"
	 * @param phasePathLevel level in phase path
	 * @param phaseNameAsShown component as shown, without parentheses
	 */
	public Response setTriggerPhasePathComponent(HierarchyLevel phasePathLevel, String phaseNameAsShown);			
	
}
