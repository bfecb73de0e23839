/*
 * Extends the current-column model with the name of an inactive image.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

public interface IPhaseColumnPanelModel extends ICurrentColumnPanelModel {
  String getInactiveImageName();
}
