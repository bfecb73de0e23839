package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.ActivitySet;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;

import java.util.List;

/**
 * Interface for reading some basic informations of the PEC configuration.
 */
public interface IPECConfiguration {		

	/**
	 * Interface fields are implicitly public static final, so these are constants shared by every
	 * implementer.
	 */
	public static final String HIDE_MENU 	= "hideMenu";
	public static final String ACTIVITY_SET = "ActivitySet";
	
	/**
	 * @return List of currently forbidden ActivitySets.
	 */
	public List<String> getForbiddenActivitySets();

	/**
	 * @return All ActivitySets that should be started automatically.
	 */
	public List<String> getAutostartActivitySets();

	/**
	 * Should only be called if an ActivitySet could be started.
	 * @param activitySetName Name of the ActivitySet to be checked
	 * @return Whether the ActivitySet can be started multiple times in the same station.
	 */
	public boolean isMultipleInstancesAllowed(String activitySetName);
	
	/**
	 * @param activitySetName is the name of the <code>ActitivySet</code> which has to be checked with the given
	 * <code>activitySets</code>
	 * @param activitySets represents an ActivityProfile
	 * @return <code>true</code> if <code>activitySet</code> is allowed with respect to the given <code>activitySets</code>.
	 */
	public boolean isStartable(String activitySetName, List<ActivitySet> activitySets);

  /**
   * @param runtimeActitivySet the runtime activity set which has to be checked 
   * @return <code>true</code> if this runtimeActitivySet can be resumed
   */  
  public boolean isResumable(IRTActivitySetModel runtimeActitivySet);
  
  /**
   * Provides style sheet name
   * 
   * @param workflowName name of the workflow
   * @return the style sheet name
   */
  public String getStyleSheet(String workflowName);

  /**
   * Get alternate (High Contrast) style set name
   * 
   * @param workflowName name of the workflow
   * @return the style sheet name
   */
  public String getAlternateStyleSheet(String workflowName);
  
  /**
   * Check if the workflow contains alternate (High Contrast) style set
   * @param workflowName name of the workflow
   * @return true if the workflow has an alternate style sheet
   */  
  public boolean hasAlternateStyleSheet(String workflowName);  
}
