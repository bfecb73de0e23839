package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Interface for sfc steps. A sfc step can be a regular sfc step or a duplicate of an 
 * actor start or end step.
 * 
 */
public interface ISFCStep extends ISFCNonBranchingPoint, ISFCStepOrGroup {

	/**
	 * Return true if this is a regular sfc step. Everything except actor start and actor end steps are regular steps.
	 * Simulated actor start or actor end steps are also regular steps.
	 * 
	 * @return true if step is a regular step
	 */
	public boolean isRegular();
	
	/**
	 * Returns true if the step is a terminal step.
	 * 
	 * @return true if step is a terminal step.
	 */
	public boolean isTerminal();
	
	/**
	 * Returns the type of step.
	 * 
	 * @return REGULAR | START | END
	 */
	public StepType getType();

}
