package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

/**
 * Identifies a row's marathon button and its position in the table data.
 */
public interface INavigatorFlyweightMarathonModel {
  /**
   * Resolve here the marathon button name, see implementation details for specification.
   * @return the marathon button name
   */
  String getMarathonButtonName();

  /**
   * Resolve here the current row index, which is used to resolve the data model row.
   * @return the index to address the render model by means of the given index
   */
  int getRowIndex();
}
