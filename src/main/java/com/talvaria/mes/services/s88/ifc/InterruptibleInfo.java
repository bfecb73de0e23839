package com.talvaria.mes.services.s88.ifc;

/**
 * This is a simple representation for the IDs of an S88 RtUnitProcedure ({@link #getRtUpKey}) or an S88 RtOperation ({@link #getRtOpKey}),
 * and informs if it can be interrupted ({@link #isInterruptAllowed()}) to stop its current action and perform a critical task.
 *
 */
public final class InterruptibleInfo {
  /**
   * All three fields are boxed and may be null. Callers that unbox isInterruptAllowed() or the
   * keys must check for null first.
   */
  private final Boolean interruptAllowed;
  private final Long rtUpKey;
  private final Long rtOpKey;

  /**
   * Public constructor.
   *
   * @param isInterruptAllowed Whether interrupting the current routine is allowed at this moment for the specified IDs.
   * @param theRtUpKey ID of the running/completed unit procedure.
   * @param theRtOpKey ID of the running/completed operation.
   */
  public InterruptibleInfo(final Boolean isInterruptAllowed, final Long theRtUpKey, final Long theRtOpKey) {
    this.interruptAllowed = isInterruptAllowed;
    this.rtUpKey = theRtUpKey;
    this.rtOpKey = theRtOpKey;
  }

  public Long getRtOpKey() {
    return rtOpKey;
  }

  public Long getRtUpKey() {
    return rtUpKey;
  }

  public Boolean isInterruptAllowed() {
    return interruptAllowed;
  }
}
