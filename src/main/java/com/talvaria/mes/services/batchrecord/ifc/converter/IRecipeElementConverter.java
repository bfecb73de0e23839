package com.talvaria.mes.services.batchrecord.ifc.converter;

/**
 * Base interface for the recipe element converters.
 * 
 *
 */
public interface IRecipeElementConverter extends IDataConverter {
}
