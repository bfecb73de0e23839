package com.talvaria.mes.commons.livedata.ifc;

/**
 * A JDBC connector that also maps historian tag types to data types.
 */
public interface IHistorianJDBCConnector extends IJDBCConnector {
  public String getDataTypeStatement();

  /**
   * Retrieve data type (indirectly) from live data item
   * @param tagType 
   * @return -1 for unknown
   */
  public short tagType2DataType(String tagType);
}
