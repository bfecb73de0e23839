package com.talvaria.mes.apps.masterdata.impl.data.eqm.loadproxycontext;

import com.talvaria.mes.apps.masterdata.impl.data.eqm.BasicProxyStylingAttributes;

public interface IEqmLoadMasterDataProxiesStyleClassContext {

  /**
   * Returns the style class name for the entity with the given key.
   */
  String getStyleClassForEntity(final long entityKey);

  /**
   * Maps a style class to it's attributes.
   *
   * @param styleClass style class name
   * @return proxy style attributes
   */
  BasicProxyStylingAttributes getStyleClassAttributes(final String styleClass);
}
