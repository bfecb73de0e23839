/*
 * Wraps a part GHS statement row. All row state lives in the generated base, reached through a
 * key, a copy of another instance, an existing ATRow, or nothing. The static createFilter gives a
 * new filter for querying these rows.
 */
package com.talvaria.mes.services.recipe.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.recipe.ifc.IMESPartGHSStatement;
import com.talvaria.mes.services.recipe.impl.generated.MESGeneratedPartGHSStatement;

public class MESPartGHSStatement extends MESGeneratedPartGHSStatement implements IMESPartGHSStatement
{
  public MESPartGHSStatement(long key)
  {
    super(key);
  }

  public MESPartGHSStatement(MESPartGHSStatement obj)
  {
    super(obj);
  }

  public MESPartGHSStatement(ATRow baseATRow)
  {
    super(baseATRow);
  }

  public MESPartGHSStatement()
  {
  }

  public static MESPartGHSStatementFilter createFilter()
  {
    return new MESPartGHSStatementFilter();
  }
}
