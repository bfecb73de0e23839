package com.talvaria.mes.commons.deviation.ifc;

/**
 * Default implementations for interface that is used to inject functionality that is called during the eSignature
 * save process.
 *
 */
public abstract class AbstractSignatureSaveCallback implements SignatureSaveCallback {
    /**
     * Both hooks are no-ops, so subclasses override only the ones they need.
     */
    @Override
    public void updateContext(IESignatureExecutor signatureExecutor) {

    }

    @Override
    public void afterSave(IESignatureExecutor signatureExecutor, IMESSignature theSavedSignature) {

    }
}
