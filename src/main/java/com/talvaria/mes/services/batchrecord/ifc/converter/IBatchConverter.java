package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Batch;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.BatchType;

/**
 * Offers a single-object and a list overload. Passing a List<Batch> selects the list form and
 * returns one List<BatchType>.
 */
public interface IBatchConverter extends IDataConverter
{
  /**
   * Converts the MES object to a {@code BatchType}
   *
   * @param batch MES object to convert.
   * @return the converted type.
   */
  public BatchType convert(final Batch batch);

  /**
   * Converts the MES objects to a List of {@code BatchType}
   *
   * @param batches MES objects to convert.
   * @return the converted type.
   */
  public List<BatchType> convert(final List<Batch> batches);

}
