package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Response;

import java.util.List;

/**
 * Response counterpart of IBatchConverter. The list parameter is a raw List, so its element type
 * is not checked at compile time.
 */
public interface IBatchConverterPNuts extends IDataConverterPNuts
{

  /**
   * Converts the MES objects to a List of {@code BatchType}
   *
   * @param paramList MES objects to convert.
   * @return the converted type.
   */
  public Response convert(List paramList);

  public Response convert(Batch paramBatch);

}
