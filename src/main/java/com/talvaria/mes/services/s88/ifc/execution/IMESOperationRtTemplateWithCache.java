package com.talvaria.mes.services.s88.ifc.execution;

import java.util.List;

/**
 * Interface of entity 'OperationRtTemplate'.<br>
 * <br>
 * Short description:<br>
 * An OperationRtTemplate is the abstract representation of a real operation based on the recipe
 * item operation.<br>
 * It contains all information that is constant for the real operations, like for instance planned
 * durations or operation phase sequence.<br>
 * <br>
 */
public interface IMESOperationRtTemplateWithCache
    extends IMESOperationRtTemplate
{

  /**
   * Populates the cache of this IMESOperationRtTemplate
   * @param rtOperations the rtOperations to be cached.
   */
  public void populateCache(List<IMESRtOperation> rtOperations);
}
