/*
 * Adds a completion flag to the marathon button name and row index model.
 */
package com.talvaria.mes.apps.ebr.impl.navigator.flyweight.model;

public interface INavigatorFlyweightRendererModel extends INavigatorFlyweightMarathonModel {
  boolean isCompleted();
}
