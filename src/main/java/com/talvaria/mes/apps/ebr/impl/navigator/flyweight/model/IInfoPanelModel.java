/*
 * Adds an exception-record flag and an info-column string to the row model.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

public interface IInfoPanelModel extends INavigatorFlyweightRendererModel {
  boolean hasExceptionRecords();
  String getNavigatorInfoColumn();
}
