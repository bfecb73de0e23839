package com.talvaria.mes.shared.trigger;

/**
 * Tells whether an internal operation saves its changes afterwards.
 */
public enum TriggerActionEnum0110 {
    NO_SAVE,
    SAVE
}
