/*
 * Adds no query criteria of its own; both constructors hand straight to the generated superclass,
 * with or without a given server.
 */
package com.talvaria.mes.commons.parameter.masterrecipe;

import com.datasweep.compatibility.client.Server;

/**
 * 
 * Filter for {@link MESParamMasterRecipe0100} objects.
 * 
 */
public class MESParamMasterRecipe0100Filter extends MESGeneratedParamMasterRecipe0100Filter {
private static final long serialVersionUID = 1L;
	
	public MESParamMasterRecipe0100Filter(Server theServer) {
		super(theServer);
	}

	public MESParamMasterRecipe0100Filter() {
		super();
	}

	
}
