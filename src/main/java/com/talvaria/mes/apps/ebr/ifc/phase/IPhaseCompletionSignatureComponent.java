package com.talvaria.mes.apps.ebr.ifc.phase;

/**
 * If documents and batch schedules are to be signed anyways, an electronic signature is optional
 * for phase completion (see {@link com.talvaria.mes.services.documentmgt.ifc.service.
 * ISignedDocumentService#isUpdatingDocVersioningRequired(IMESEntity, Response)}) and does not
 * need to be collected.
 * 
 * In order to enable signing of completed phases, it is possible to add an instance to the 
 * PhaseCompleter
 * 
 *
 */
public interface IPhaseCompletionSignatureComponent {
	
	/**
	 * 
	 * @return Must not be null. Currently the performer is assumed to be always the executing 
	 * operator.
	 */
	String getPerformer();
	
	/**
	 * 
	 * @return Null if verifier is not required or {@link VerificationUtility#NO_VERIFIER}
	 * if no verified shall be involved but the field shall not be locked. Any other option means 
	 * that a verifier has to be selected.
	 */
	String getVerifier();
}
