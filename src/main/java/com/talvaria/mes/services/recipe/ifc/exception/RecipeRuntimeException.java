/*
 * Unchecked exception of the recipe services that carries only a message and hands it to
 * MESRuntimeException, so callers need not declare it.
 */
package com.talvaria.mes.services.recipe.ifc.exception;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Runtime exception of the recipe services (e.g. a hazard symbol image missing in the DB, or a
 * route that cannot be composed).
 */
public class RecipeRuntimeException extends MESRuntimeException
{

    private static final long serialVersionUID = 1L;

    public RecipeRuntimeException(String message)
    {
        super(message);
    }

}
