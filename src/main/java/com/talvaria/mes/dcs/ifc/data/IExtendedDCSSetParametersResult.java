package com.talvaria.mes.dcs.ifc.data;

/**
 * Interface for the {@link IResultContainer} of the
 * {@link Void}.
 * 
 *
 */
public interface IExtendedDCSSetParametersResult extends IResultContainer<Void> {

}
