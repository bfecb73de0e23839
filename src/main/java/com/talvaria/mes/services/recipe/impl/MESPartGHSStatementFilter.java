/*
 * Filter for part GHS statement rows that adds only constructors and a static factory to its
 * generated base. The factory builds the filter without a server, while the other constructor
 * hands the given server up.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatementFilter;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedPartGHSStatementFilter;

public class MESPartGHSStatementFilter extends MESGeneratedPartGHSStatementFilter implements IMESPartGHSStatementFilter
{
  private static final long serialVersionUID = 1L;
  
  public MESPartGHSStatementFilter(Server server)
  {
    super(server);
  }

  public MESPartGHSStatementFilter()
  {
  }
  
  public static IMESPartGHSStatementFilter createFilter()
  {
    return new MESPartGHSStatementFilter();
  }
}
