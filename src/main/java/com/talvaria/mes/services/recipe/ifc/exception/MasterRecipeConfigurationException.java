/*
 * Signals a master recipe configuration error through MESException, identified by a message pack
 * name and message ID plus arguments rather than literal text.
 */
package com.talvaria.mes.services.recipe.ifc.exception;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MasterRecipeConfigurationException extends MESException
{
	private static final long	serialVersionUID	= -2824336268460200329L;

	public MasterRecipeConfigurationException(String aMessagePackName, String aMessageID, Object[] messArgs)
	{
		super(aMessagePackName, aMessageID, messArgs);

	}

}
