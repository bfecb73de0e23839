package com.talvaria.mes.dcs.ifc.data;

/**
 * Interface for the {@link IResultContainer} of the
 * {@link Void}.
 * 
 *
 */
public interface IExtendedOrderContextResult extends IResultContainer<Void> {

}
