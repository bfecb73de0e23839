package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Phase signature utility.
 * offers static methods which can be used in order to get the localized reason strings the
 * users shall enter for signatures in phase context.
 */
public class PhaseSignatureUtil
{
	/**
	 * Logger for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(PhaseSignatureUtil.class);

	/** Signature validation error callback. */
	public static final IESignatureExecutor.IValidationErrorCallback ERROR_CALLBACK = AbstractPhaseUIExtension::showErrorDialog;

    /**
     * Do not instantiate.
     */
    private PhaseSignatureUtil()
    {
      /* no instantiation */
    }

	/**
	 * gets the localized reason string for the performer signature.
	 * @param signatureDefinition the signature definition
	 * @param phasePrivilegeParameter the phase privilege parameter
	 * @return the reason
	 */
	public static String getPerformerSignatureReason(final AccessPrivilege signatureDefinition, final IMESPrivilegeParameter phasePrivilegeParameter)
	{
		String localizedSignatureReason;

		// Global signatures, or a missing phase parameter, take the reason from the signature
		// definition; otherwise the phase parameter supplies it.
		if (SignatureUtil.isGlobalSignature(signatureDefinition) || (phasePrivilegeParameter == null))
		{
			LOGGER.debug("Is global signature or no phase completion privilege parameter found ==> using localized (or hard-coded value) from signature definition for performer reason");
			localizedSignatureReason = SignatureUtil.getPerformerSignatureReasonMessage(signatureDefinition);
		}
		else
		{
			// Phase-specific reason configured on the privilege parameter.
			localizedSignatureReason = phasePrivilegeParameter.getActualReasonPerformed();
		}
		return localizedSignatureReason;
	}

	/**
	 * gets the localized reason string for the verifier signature.
	 * @param signatureDefinition the signature definition
	 * @param phasePrivilegeParameter the phase privilege parameter
	 * @return the reason
	 */
	public static String getVerifierSignatureReason(final AccessPrivilege signatureDefinition, final IMESPrivilegeParameter phasePrivilegeParameter)
	{
		String localizedSignatureReason;

		if (SignatureUtil.isGlobalSignature(signatureDefinition) || (phasePrivilegeParameter == null))
		{
			LOGGER.debug("Is global signature or no phase completion privilege parameter found ==> using localized (or hard-coded value) from signature definition for verifier reason");
			localizedSignatureReason = SignatureUtil.getVerifierSignatureReasonMessage(signatureDefinition);
		}
		else
		{
			localizedSignatureReason = phasePrivilegeParameter.getActualReasonVerified();
		}

		return localizedSignatureReason;
	}

	/**
	 * sets externally defined reasons in the signature Executor.
	 * @param signatureExecutor the signature executor
	 * @param signatureDefinition the signature definition
	 * @param phasePrivilegeParameter the phase privilege parameter
	 */
	public static void setExternalPerformerAndVerifierReason(
			IESignatureExecutor signatureExecutor, final AccessPrivilege signatureDefinition,
			final IMESPrivilegeParameter phasePrivilegeParameter)
	{
		// A global signature leaves the executor untouched.
		if (signatureExecutor.isGlobalSignature())
		{
			// no reasons outside needed.
			return;
		}

		// Reasons are set only when the parameter refers to the same privilege, matched by name;
		// otherwise the executor keeps its own reasons. signatureDefinition must not be null here.
		if ((phasePrivilegeParameter != null) && signatureDefinition.getName().equals(phasePrivilegeParameter.getAccessPrivilege().getName()))
		{
			signatureExecutor.setExternalPerformerReason(phasePrivilegeParameter.getActualReasonPerformed());

			// A verifier reason is set only for a double signature.
			if(signatureExecutor.isDoubleSignature())
			{
				signatureExecutor.setExternalVerifierReason(phasePrivilegeParameter.getActualReasonVerified());
			}
		}
	}
}
