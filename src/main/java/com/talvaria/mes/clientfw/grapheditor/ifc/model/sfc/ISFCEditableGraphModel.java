package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;

/**
 * Adds setters for the transition condition and description that the readable SFC model exposes as
 * getters.
 */
public interface ISFCEditableGraphModel extends IEditableGraphModel, ISFCReadableGraphModel {
	
	/**
	 * Sets the transition condition of a transition.
	 * 
	 * @param transition The transition
	 * @param transitionCondition The transition condition
	 */
	public void setTransitionCondition(ISFCTransition transition, String transitionCondition);
	
	
	/**
	 * Sets the full description of a transition.
	 * 
	 * @param transition The transition
	 * @param description The description
	 */
	public void setDescription(ISFCTransition transition, String description);
	
	/**
	 * Redeclared from a supertype without change.
	 */
	@Override
	public void setValue(Object cell, Object value);
}
