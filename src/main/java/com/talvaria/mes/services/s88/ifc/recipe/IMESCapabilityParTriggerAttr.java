package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParTriggerAttr;

import java.util.List;

/**
 * Data object which corresponds to capability parameter child specified as attribute of triggerable capability.
 */
public interface IMESCapabilityParTriggerAttr extends IMESGeneratedCapabilityParTriggerAttr, IMESCapabilityParameterDynamicChild {

//###################################################################################################################
// CAPABILITY PARAM TRIGGER ATTRIBUTE
//###################################################################################################################
	
	/**
	 * Property for triggerPhasePath
	 */
	String PROP_NAME_TRIGGER_PHASE_PATH = "triggerPhasePath";	
	
	/**
	 * ##Trigger phase path
	 * <br>Format: <unit procedure + recipe phase name>, <unit procedure + recipe phase name>, ...
	 * @return trigger recipe phases as string
	 */
	String getTriggerPhasePath();
	
	/**
	 * Set trigger phase path
	 * <br>Format: <unit procedure + recipe phase name>, <unit procedure + recipe phase name>, ...
	 * @param path	path
	 */
	void setTriggerPhasePath(String path);
	
	/**
	 * Get "triggerPhasePath" property as list
	 * @return trigger phase path as list
	 */
	List<String> getTriggerPhasePathAsList();
	
	/**
	 * Set "triggerPhasePath" property as list. 
	 * @param phasePathList		property as list
	 * @param isExternalReference	is recipe element in phase path external reference 
	 */
	void setTriggerPhasePathAsList(List<String> phasePathList, boolean isExternalReference);
	
	/**
	 * Parse trigger phase path as pair: phase path, external reference flag
	 * @param triggerPhasePath phase path to be parsed
	 * @return Pair, key: phase path, value: external reference flag.
	 */
	Pair<List<String>, Boolean> parseTriggerPhasePath(String triggerPhasePath);
	
	/**
	 * Get string component of phase path for given hierarchy level 
	 * @param phasePathLevel level in phase path
	 * @return phase component for given level
	 */
	String getTriggerPhasePathComponent(HierarchyLevel phasePathLevel);	
	
	/**
	 * Set trigger phase path component for given level as "phaseNameAsShown"
	 * @param phasePathLevel level in phase path
	 * @param phaseNameAsShown component as shown, without parentheses
	 */
	void setTriggerPhasePathComponent(HierarchyLevel phasePathLevel, String phaseNameAsShown);			
	
	/**
	 * Mark this capability trigger attribute with flag: there is at least one phase prefixed with
	 * "(external)"
	 */
	void markAsExternalReference();
	
	/**
	 * Get flag indication that there is at least one phase marked as external reference, see also {@link IMESCapabilityParTriggerAttr#markAsExternalReference()}
	 */
	boolean isMarkedAsExternalReferernce();
	
}
