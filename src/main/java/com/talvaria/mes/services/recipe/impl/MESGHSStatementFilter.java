/*
 * Filter over GHS statement rows that adds key and column-name criteria on top of its generated
 * base. The not-equal key method returns this filter, and the other two cast the base result to a
 * GHS statement filter type, so criteria can be chained before the filter is run.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatementFilter;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedGHSStatementFilter;

public class MESGHSStatementFilter extends MESGeneratedGHSStatementFilter implements IMESGHSStatementFilter
{
  private static final long serialVersionUID = 1L;
  
  public MESGHSStatementFilter(Server server)
  {
    super(server);
  }

  public MESGHSStatementFilter()
  {
  }
  
  public static IMESGHSStatementFilter createFilter()
  {
    return new MESGHSStatementFilter();
  }

  public IMESGHSStatementFilter forKeyEqualTo(long key)
  {
    return (IMESGHSStatementFilter) forATRowKeyEqualTo(key);
  }
  
  public IMESGHSStatementFilter forKeyNotEqualTo(long key)
  {
    // search by ATRow key with "not equal" operator
    addSearchBy((short) 2, (short) 3, key);
    return this;
  }
  
  public IMESGHSStatementFilter forColumnNameEqualTo(String columnName, String name) throws DatasweepException
  {
    // Casting name to Object makes the call bind to the base class overload that takes an Object
    // value.
    return (MESGHSStatementFilter) super.forColumnNameEqualTo(columnName, (Object) name);
  }
}
