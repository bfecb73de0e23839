package com.talvaria.mes.commons.deviation.ifc;

/**
 * An optional callback that can be invoked during e-signature execution.
 */
public interface SignatureSaveCallback {

	/**
	 * Invoked for fetching the latest status of the context.
	 * @param signatureExecutor the e-signature executor
	 */
	void updateContext(IESignatureExecutor signatureExecutor);

	/**
	 * Invoked after the signature has been saved.
	 * @param signatureExecutor the e-signature executor
	 * @param signature the saved signature
	 */
	void afterSave(IESignatureExecutor signatureExecutor, IMESSignature signature);

}
