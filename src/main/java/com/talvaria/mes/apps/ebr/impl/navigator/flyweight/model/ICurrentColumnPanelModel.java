/*
 * Declares the operation name and phase name strings a row model supplies.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

public interface ICurrentColumnPanelModel extends INavigatorFlyweightRendererModel {
  String getOperationName();
  String getPhaseNameString();
}
