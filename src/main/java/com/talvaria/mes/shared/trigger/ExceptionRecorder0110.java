package com.talvaria.mes.shared.trigger;

import static com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration.getMESConfiguration;
import static com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility.getLocalizedMessage;
import static com.talvaria.mes.commons.base.ifc.services.ServiceFactory.getService;
import static java.util.stream.Collectors.joining;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.Collection;

/**
 * Records a failure exception for an event-triggering phase when creation of an ETO instance fails.
 */
public class ExceptionRecorder0110 {

	/**
	 * Records a failure exception to the given {@code rtPhase} which is caused by {@code triggerBy}.
	 *
	 * @param rtPhase   the phase to which the exception shall be added
	 * @param triggerBy the template instances which caused the exception (e.g. because creation of run-of-ETO instance failed)
	 * @param msgCat    the message category used to localize the exception text
	 */
	public static void recordETOCreationFailureException(
		final IMESRtPhase rtPhase,
		final Collection<IMESOperationRtTemplate> triggerBy,
		final String msgCat) {

		// Joins the operation names with ", ", e.g. "Mix" and "Dry" become "Mix, Dry".
		String templatesName = triggerBy.stream()
			.map(ExceptionRecorder0110::getTemplateName)
			.collect(joining(", "));

		String msg = getLocalizedMessage(
			msgCat,
			"automaticExceptionOnFailureAtCreationOfRunOfETO_Msg",
			new String[]{templatesName});

		// The risk is read from configuration on every call, so a changed setting applies to the
		// next recorded exception.
		final IMESExceptionRecord.RiskClass exceptionRisk = getRiskClassForException();

		// Recorded as system-triggered and without signature, so no user interaction is needed.
		getService(IS88ExceptionRecordingService.class)
			.recordSystemTriggeredExceptionWithoutSignature(rtPhase, exceptionRisk, msg);
	}

	/**
	 * Reads the configured risk as a long, defaulting to the value of high, and converts it back
	 * with RiskClass.valueOf.
	 */
	private static IMESExceptionRecord.RiskClass getRiskClassForException() {
		return IMESExceptionRecord.RiskClass.valueOf(
			getMESConfiguration().getLong(
				"LibraryHolder/services-eto-impl.jar/AutomaticExceptionOnFailureAtCreationOfRunOfETOExcRisk",
				IMESExceptionRecord.RiskClass.high.longValue(),
				"The exception-specific risk level of an automatic exception added to an event-triggering phase when " +
					"triggering the creation of an ETO instance fails e.g. because TOM Server is not running."));
	}

	private static String getTemplateName(IMESOperationRtTemplate mesOperationRtTemplate) {
		return mesOperationRtTemplate.getOperationName();
	}
}
