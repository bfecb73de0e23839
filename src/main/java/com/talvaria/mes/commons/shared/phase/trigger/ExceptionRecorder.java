/*
 * Records one system-triggered exception, without signature, for the templates whose ETO instance
 * creation failed. The message is a localized text listing their operation names, and the risk
 * class comes from configuration.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.Collection;
import java.util.stream.Collectors;

public class ExceptionRecorder {

	public static void recordETOCreationFailureException(IMESRtPhase rtPhase, Collection<IMESOperationRtTemplate> erroneousTemplates, String msgCat) {
		// Operation names are joined with ", ". Example: two failed templates A and B give "A, B"
		// as the message argument.
		String erroneousTemplatesAsString = erroneousTemplates.stream().map(templ -> getTemplateName(templ)).collect(Collectors.joining(", "));
		String exceptionMessage = I18nMessageUtility.getLocalizedMessage(msgCat, "automaticExceptionOnFailureAtCreationOfRunOfETO_Msg",
				new String[] { erroneousTemplatesAsString });
		IMESExceptionRecord.RiskClass riskClass = getRiskClassForException();
		final IS88ExceptionRecordingService service = ServiceFactory.getService(IS88ExceptionRecordingService.class);

		service.recordSystemTriggeredExceptionWithoutSignature(rtPhase, riskClass, exceptionMessage);
	}

	private static IMESExceptionRecord.RiskClass getRiskClassForException() {
		String path = "LibraryHolder/services-eto-impl.jar/AutomaticExceptionOnFailureAtCreationOfRunOfETOExcRisk";
		final MESConfiguration config = MESConfiguration.getMESConfiguration();
		// Reads a configured long, defaulting to the high risk class's value, and maps it to a
		// risk class with valueOf.
		return IMESExceptionRecord.RiskClass.valueOf(config.getLong(path, IMESExceptionRecord.RiskClass.high.longValue(),
				"The exception-specific risk level of an automatic exception added to an event-triggering phase "
						+ "when triggering the creation of an ETO instance fails e.g. because TOM Server is not running."));
	}

	private static String getTemplateName(IMESOperationRtTemplate templ) {
		return templ.getOperationName();
	}
}
