package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMFCTuple;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactMaterialParameterRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Basic implementation.
 */
public class CompactMFCTuple implements ICompactMFCTuple
{
  private static final long serialVersionUID = 3886481688560723147L;

  /**
   * Material parameter references. Held together in a list of tuples, each one containing a list of material parameters.
   * In most cases there will be 2 elements per tuple, since in S88 only outputs and inputs can be connected.
   */
  private List<ICompactMaterialParameterRef> matParamReferences = new ArrayList<ICompactMaterialParameterRef>();

  /**
   * addMFCTransferTuple passes true here and addMFCConfluenceTuple passes false.
   */
  private boolean isTransfer;

  /**
   * References keep the order of matParams. An empty list gives a tuple with no references, and a
   * null list throws from the loop.
   */
  CompactMFCTuple(List<IMESMaterialParameter> matParams, boolean transfer)
  {
    for (IMESMaterialParameter parameter : matParams)
    {
      matParamReferences.add(new CompactMaterialParameterRef(parameter));
    }
    isTransfer = transfer;
  }

  @Override
  public List<ICompactMaterialParameterRef> getMaterialParameterReferences()
  {
    // unmodifiable, references are set only during construction
    return Collections.unmodifiableList(matParamReferences);
  }

  public boolean isTransfer()
  {
    return isTransfer;
  }
}
