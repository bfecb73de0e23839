package com.talvaria.mes.commons.base.ifc.fastbeanreader;

import com.talvaria.mes.commons.base.ifc.IImmutableObject;

/**
 * Interface for fast bean reader models identified by a key.
 */
public interface IKeyedFastBeanModel extends IImmutableObject {

  /** The name of the key property declared in {@link IKeyedFastBeanModel}. */
  public static final String PROP_NAME_KEY = "key";
  /** The column name used for PROP_NAME_KEY. */
  public static final String COL_NAME_KEY = "atr_key";

  /**
   * Set the key of this model.
   *
   * @param key
   *          the key
   */
  public void setKey(long key);

  /**
   * Get the key of this model.
   *
   * @return the key
   */
  public long getKey();
}
