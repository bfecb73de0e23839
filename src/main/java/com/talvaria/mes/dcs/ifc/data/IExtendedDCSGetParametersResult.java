package com.talvaria.mes.dcs.ifc.data;

/**
 * Interface for the {@link IResultContainer} of the
 * {@link IDCSGetParametersResult}.
 * 
 *
 */
public interface IExtendedDCSGetParametersResult extends IResultContainer<IDCSGetParametersResult> {
  /**
   * Gets the the business object.
   * 
   * @return the the business object.
   */
  IDCSGetParametersResult getResult();
}
