package com.talvaria.mes.apps.ebr.ifc.phase;

/**
 * Completion signature UI extension for sequentially completed runtime phases.
 */
public interface ISequentialCompletionSignatureUIExtension extends IPhaseCompletionSignatureUIExtension {
}
