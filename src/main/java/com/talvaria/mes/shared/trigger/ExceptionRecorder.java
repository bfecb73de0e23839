package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Records automatic exceptions of event-triggering phases.
 */
public class ExceptionRecorder {

	/**
	 * Record an IS88ExceptionRecordingService.ExceptionRecord for which creation of a run out of the passed ETO templates failed on the host system
	 * @param phaseToBeAmendedWithExceptionRecord an S88 system triggered exception is automatically recorded for this phase
	 * @param templates source ETO-Templates for which an ETO could not be created
	 * @param bundleName name of the resource bundle that contains the message to be recorded as automatic exception
	 */
	public static void recordETOCreationFailureException(
			final IMESRtPhase phaseToBeAmendedWithExceptionRecord,
			final Collection<IMESOperationRtTemplate> templates,
			final String bundleName) {
		// Operation names are joined with ", ", so templates A and B give "A, B". An empty
		// collection gives an empty string.
		String templateNames = templates.stream()
				.map(t -> getTemplateName(t))
				.collect(Collectors.joining(", "));
		String exceptionText = I18nMessageUtility.getLocalizedMessage(bundleName,
				"automaticExceptionOnFailureAtCreationOfRunOfETO_Msg",
				new String[] { templateNames });
		IMESExceptionRecord.RiskClass riskClass = getRiskClassForException();
		IS88ExceptionRecordingService exceptionRecordingService = ServiceFactory
				.getService(IS88ExceptionRecordingService.class);
		// Recorded as system-triggered and without signature, so no user interaction is needed
		// when the ETO creation fails.
		exceptionRecordingService.recordSystemTriggeredExceptionWithoutSignature(
				phaseToBeAmendedWithExceptionRecord, riskClass, exceptionText);
	}

	private static IMESExceptionRecord.RiskClass getRiskClassForException() {
		// The risk class id comes from configuration and falls back to the high risk class when no
		// value is configured.
		long riskClassId = MESConfiguration.getMESConfiguration().getLong(
				"LibraryHolder/services-eto-impl.jar/AutomaticExceptionOnFailureAtCreationOfRunOfETOExcRisk"
				, IMESExceptionRecord.RiskClass.high.longValue(),
				"The exception-specific risk level of an automatic exception added " +
				"to an event-triggering phase " +
				"when triggering the creation of an ETO instance fails e.g. because TOM Server is not running.");
		return IMESExceptionRecord.RiskClass.valueOf(riskClassId);
	}

	private static String getTemplateName(IMESOperationRtTemplate t) {
		return t.getOperationName();
	}

}
