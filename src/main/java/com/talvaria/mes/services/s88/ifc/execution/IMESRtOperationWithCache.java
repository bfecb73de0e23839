package com.talvaria.mes.services.s88.ifc.execution;

import java.util.List;

/**
 * Interface of entity 'MESRtOperation'.<br>
 * <br>
 * Short description:<br>
 * MESRtOperation is the runtime part of the operation activity set step.<br>
 * At runtime, operations (together with its operation phases) are instantiated by the sth and
 * added to the StatefulOperationObject to hold the operation's runtime data, like for instance,
 * started and finished date/times etc.<br>
 * MESRtOperation is instantiated for each RAS in addition to the reference to this very
 * RAS.<br>
 * MESRtOperation tracks individual runtime states, is autonomous in sth retrieval, phase
 * instantiation and operation step deadlines.<br>
 * <br>
 */
public interface IMESRtOperationWithCache
    extends IMESRtOperation
{

  /**
   * Populates the cache of this IMESRtOperation
   * 
   * @param rtPhases the rtPhases to be cached.
   */
  public void populateCache(List<IMESRtPhase> rtPhases);

}
