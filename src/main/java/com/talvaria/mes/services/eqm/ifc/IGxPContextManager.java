package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Manages the GxP context of one S88 equipment. Instances come from FACTORY, not from direct
 * construction.
 */
public interface IGxPContextManager {

  IMESS88Equipment getS88Equipment();

  /**
   * Clears every context item, unlike resetGxPContext, which takes a map of items.
   */
  void resetCompleteGxPContext();

  /**
   * Sets the GxP context.<BR>
   * A GxP context can be set partially.<BR>
   * The not set values keep their existing value. In order to reset the complete context resetGxPContext() has to be
   * used.<BR>
   *
   * @param theGxPContextMapParam       the GxP context map.
   * @param suppressWrongTitleNodeCheck flag passed on to the check.
   * @return {@code GxpContextSetVetoException} exception with already stored contexts on context set failure.
   */
  GxpContextSetVetoException setGxPContext(GxPContextMap theGxPContextMapParam,
      boolean suppressWrongTitleNodeCheck);

  /**
   * The same partial-set rule as the other overload applies. A veto is returned, not thrown.
   */
  GxpContextSetVetoException setGxPContext(GxPContextMap theGxPContextMapParam, boolean checkWeightValues,
      String sourceName, IMESSignature signature);

  /**
   * The returned exception reports a vetoed reset; it is not thrown.
   */
  GxpContextSetVetoException resetGxPContext(GxPContextMap theGxPContextMap);

  GxpContextSetVetoException resetGxPContext(GxPContextMap theGxPContextMap, String sourceName,
      IMESSignature signature);

  /**
   * Returns the GxP context map for this equipment.<BR>
   * Returns an empty map if no values in GxP context are available.
   *
   * @return a map of all context items.
   */
  GxPContextMap getGxPContextMap();

  /**
   * Last not empty {@code GxpContextMap}.
   *
   * @return {@code GxpContextMap}.
   */
  GxPContextMap getLastGxPContextMap();

  /**
   * Check if write is possible with the proposed context map.
   * <p>
   * Pair.first is exception if any, pair.second flags recoverable exception
   *
   * @param proposedGxpContextMap proposed {@code GxpContextMap}.
   * @return exception if any and flag if recoverable.
   */
  Pair<GxpContextSetVetoException, Boolean> checkWriteGxPContext(final GxPContextMap proposedGxpContextMap);

  /**
   * Check if clear is possible with the proposed context map.
   * <p>
   * Pair.first is exception if any, pair.second flags recoverable exception
   *
   * @param proposedGxpContextMap proposed {@code GxpContextMap}.
   * @return exception if any and flag if recoverable.
   */
  Pair<GxpContextSetVetoException, Boolean> checkClearGxPContext(final GxPContextMap proposedGxpContextMap);

  /**
   * An enum with no constants serves as a non-instantiable holder for static factory methods.
   */
  static enum FACTORY {
    ;

    /**
     * The implementation is loaded by name at runtime. Renaming or moving that class, or changing
     * its constructors, breaks creation only when it runs, not at compile time.
     */
    private static final String GXP_CONTEXT_MANAGER_IMPL = "com.talvaria.mes.services.eqm.impl.GxPContextManager";

    public static IGxPContextManager createGxPContextManager(final IMESS88Equipment s88Equipment) {
      // assignRequired defaults to false.
      return createGxPContextManager(s88Equipment, false);
    }

    public static IGxPContextManager createGxPContextManager(final IMESS88Equipment s88Equipment,
        final boolean assignRequired) {
      // The parameter type is primitive boolean, so the implementation constructor must declare
      // boolean, not Boolean, for reflection to find it.
      return (IGxPContextManager)ReflectionUtility.createObject(
          GXP_CONTEXT_MANAGER_IMPL,
          new Class[] { IMESS88Equipment.class, boolean.class },
          new Object[] { s88Equipment, Boolean.valueOf(assignRequired) });
    }

    public static IGxPContextManager createGxPContextManager(final IMESS88Equipment s88Equipment,
        final boolean assignRequired, final IRuntimeEntity runtimeEntity) {
      return (IGxPContextManager)ReflectionUtility.createObject(
          GXP_CONTEXT_MANAGER_IMPL,
          new Class[] { IMESS88Equipment.class, boolean.class, IRuntimeEntity.class },
          new Object[] { s88Equipment, Boolean.valueOf(assignRequired), runtimeEntity });
    }

    public static IGxPContextManager createGxPContextManager(final IMESS88Equipment s88Equipment,
        final boolean assignRequired, final ProcessOrderItem poi, final IRuntimeEntity runtimeEntity) {
      return (IGxPContextManager)ReflectionUtility.createObject(
          GXP_CONTEXT_MANAGER_IMPL,
          new Class[] { IMESS88Equipment.class, boolean.class, ProcessOrderItem.class, IRuntimeEntity.class },
          new Object[] { s88Equipment, Boolean.valueOf(assignRequired), poi, runtimeEntity });
    }
  }

}
