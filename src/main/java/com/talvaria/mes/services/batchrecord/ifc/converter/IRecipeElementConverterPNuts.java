/*
 * Declares no methods beyond IDataConverterPNuts; IRuntimeRecipeElementConverterPNuts extends it.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

public interface IRecipeElementConverterPNuts extends IDataConverterPNuts {
}
