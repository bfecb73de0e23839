package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;

/**
 * Transition condition and description are keyed by the attribute names declared below.
 */
public interface ISFCReadableGraphModel extends ISFCExplorableEmbeddedGraphModel, IReadableGraphModel {
	
	/** Default transition condition when attribute is not set. */
	public static final String DEFAULT_TRANSITION_CONDITION = "";

	/** Attribute to store the transition condition. */
	public static final String ATTRIBUTE_TRANSITION_CONDITION = "transitionCondition";
	
	/**
	 * Attribute name holding the full description of a transition.
	 */
	public static final String ATTRIBUTE_DESCRIPTION = "description";
	
	/**
	 * Returns the transition condition of a transition.
	 * 
	 * @param transition The transition
	 * 
	 * @return The transition condition
	 */
	public String getTransitionCondition(ISFCTransition transition);
	
	
	/**
	 * Returns the full description of a transition.
	 * 
	 * @param transition The transition
	 * 
	 * @return The description
	 */
	public String getDescription(ISFCTransition transition);
	
	/**
	 * Redeclared from a supertype without change.
	 */
	@Override
	public Object getValue(Object cell);
		
}
