package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.recipe.ifc.IMESRSHintFilter;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedRSHintFilter;

/**
 * Filter for RSHints. Criterion methods return a filter so conditions can be chained.
 */
public class MESRSHintFilter extends MESGeneratedRSHintFilter implements IMESRSHintFilter
{
  private static final long serialVersionUID = 1L;

  
  public MESRSHintFilter(Server server)
  {
    super(server);
  }

  public MESRSHintFilter()
  {
  }

  /**
   * Setting search criteria to key which is unique
   * and AtRowKey is search column and Equal operator
   * and value as unique key
   * @param key input as unique key
   * @return IMESRSHintFilter
   */
  public IMESRSHintFilter forKeyEqualTo(long key)
  {
    // The cast narrows the generated base's return type to IMESRSHintFilter.
    return (IMESRSHintFilter) forATRowKeyEqualTo(key);
  }

  /**
   * Setting search criteria to key which is unique
   * and AtRowKey is search column and Not Equal operator
   * and value as unique key
   * @param key input as unique key
   * @return IMESRSHintFilter
   */
  public IMESRSHintFilter forKeyNotEqualTo(long key)
  {
    addSearchBy((short) 2, (short) 3, key);
    // Returns this same filter, so no cast is needed here, unlike forKeyEqualTo.
    return this;
  }

  /**
   * Setting search criteria  to columnName with equal operator 
   * and value as name string.
   * @param columnName string as input column name
   * @param name string as input column value
   * @return IMESRSHintFilter
   */
  @Override
  public MESRSHintFilter forColumnNameEqualTo(String columnName, String name) throws DatasweepException
  {
    // The Object cast selects the base class's (String, Object) overload. The narrower
    // MESRSHintFilter return type is allowed by the override as a covariant return.
    return (MESRSHintFilter) super.forColumnNameEqualTo(columnName, (Object) name);
  }

}
