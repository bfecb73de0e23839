package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.livedata.FTException;

/**
 * Deprecated. Callers still built against it get null from both methods and should move to the
 * object structures.
 */
@Deprecated
/**
 * Interop interface as a simple data structure to define the available items on the LocalLiveDataConnector.
 * @deprecated move to the OBJECT structures.
 *
 */
public interface ILDBrowser {

  /**
   * Returns all children of the LiveData Server (skipping the own plant floor subtree)
   * @deprecated move to the OBJECT structures.
   * @return null
   * @throws FTException
   */
  @Deprecated
  ILDBrowser [] getChildren() throws FTException;

  /**
   * Returns null
   * @deprecated move to the OBJECT structures.
   * @return null
   * @throws FTException
   */
  @Deprecated
  String[] getItems() throws FTException;

}
