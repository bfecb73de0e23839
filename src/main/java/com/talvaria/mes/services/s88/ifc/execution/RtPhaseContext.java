package com.talvaria.mes.services.s88.ifc.execution;

/**
 * Specializes {@link AbstractRtEntityContext} to act as a context object for a {@link IMESRtPhase}.
 */
public class RtPhaseContext
  extends AbstractRtEntityContext<IMESRtPhase>
{
  /**
   * Context object holding the given runtime phase for the shared entity context.
   */
  public RtPhaseContext(final IMESRtPhase rtPhase)
  {
    super(rtPhase);
  }
}
