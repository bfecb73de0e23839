/*
 * Keeps a typed result and a map of extra information together in one immutable pair that
 * subclasses read.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IResultContainer;

import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class ResultContainer<T> implements IResultContainer<T> {

  protected final ImmutablePair<T, Map<String, Object>> result;

  public ResultContainer(T result, Map<String, Object> otherInformations) {
    this.result = new ImmutablePair<>(result, otherInformations);
  }

  @Override
  public Map<String, Object> getOtherInformations() {
    return this.result.getRight();

  }

  @Override
  public void putOtherInformation(String key, Object value) {
    // Writes into the constructor's map itself, so that map must be non-null and modifiable.
    this.result.getRight().put(key, value);
  }
}
