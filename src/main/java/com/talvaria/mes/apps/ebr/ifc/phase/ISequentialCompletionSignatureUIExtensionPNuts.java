package com.talvaria.mes.apps.ebr.ifc.phase;

/**
 * PNuts variant of the completion signature UI extension for sequentially completed runtime phases.
 */
public interface ISequentialCompletionSignatureUIExtensionPNuts extends IPhaseCompletionSignatureUIExtensionPNuts {

}
