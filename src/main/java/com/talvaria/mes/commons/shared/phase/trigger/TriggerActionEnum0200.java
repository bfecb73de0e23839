package com.talvaria.mes.commons.shared.phase.trigger;

/**
 * Enumeration is set when controlling the model of phases that work with timeouts.
 */
public enum TriggerActionEnum0200 {
  /** Do not automatically save the phase data.
   */
  NO_SAVE,
  /**
   * Automatically save the phase data whenever it changes.
   */
  SAVE
}
