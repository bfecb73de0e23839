/*
 * Reads and writes a value, its minimum and its maximum on a bean passed per call, so one accessor
 * can serve many beans of type T.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IValueMinMax<T> {
  T getPropertyValue(final IValueMinMaxBean<T> bean);

  void setPropertyValue(final IValueMinMaxBean<T> bean, final T value);

  T getMinPropertyValue(final IValueMinMaxBean<T> bean);

  T getMaxPropertyValue(final IValueMinMaxBean<T> bean);

  void setMinPropertyValue(final IValueMinMaxBean<T> bean, final T value);

  void setMaxPropertyValue(final IValueMinMaxBean<T> bean, final T value);
}
