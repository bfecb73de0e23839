package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

/**
 * Describes a group of SFC steps.
 * 
 */
public interface ISFCGroup extends ISFCStepOrGroup {

	/**
	 * Returns indicator if the group is temporary.
	 * 
	 * @return true if the group temporary.
	 */
	public boolean isTemporary();

	/**
	 * Returns the entry step or the entry group. The left transition of this step/group is the
	 * entry transition of this group.
	 * 
	 * @return The entry step.
	 */
	public ISFCStepOrGroup getEntryStepOrGroup();
	
	/**
	 * Returns the exit step or the exit group. The right transition of this step/group is the
	 * exit transition of this group.
	 * 
	 * @return The exit step.
	 */
	public ISFCStepOrGroup getExitStepOrGroup();
	
}
