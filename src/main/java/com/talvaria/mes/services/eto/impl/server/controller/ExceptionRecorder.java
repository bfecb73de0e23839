/*
 * Records automatic exceptions for event-triggered operation templates that have been resumed.
 * recordResumeExceptions groups the given templates by their runtime unit procedure, reads the
 * risk class once from configuration and then records one system-triggered exception per unit
 * procedure. The comment of each exception names the operations of that procedure's templates.
 * Every method is static and no state is kept between calls.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.Collection;
import java.util.stream.Collectors;

public class ExceptionRecorder {
  
  public static void recordResumeExceptions (Collection<IMESOperationRtTemplate> templates) {
    // Example: templates A and B on unit procedure U1 and template C on U2 give two keys, so two
    // exceptions are recorded, one naming A and B, the other naming C.
    MultiMap<IMESRtUnitProcedure, IMESOperationRtTemplate> allRtUnitProcedures = getAllRtUnitProceduresOfTemplates(templates);
    // With no templates there is nothing to record, so returning here also skips the configuration
    // lookup.
    if (allRtUnitProcedures.isEmpty()) {
      return;
    }
    
    RiskClass riskClass = getRiskClassForResumeException();
    
    for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProcedures.keySet()) {
      Collection<IMESOperationRtTemplate> templatesForPE = allRtUnitProcedures.getValuesAsList(rtUnitProcedure);
      recordResumeException(rtUnitProcedure, templatesForPE, riskClass);
    }
  }
  
  private static MultiMap<IMESRtUnitProcedure, IMESOperationRtTemplate> getAllRtUnitProceduresOfTemplates (Collection<IMESOperationRtTemplate> templates) {
    MultiMap<IMESRtUnitProcedure, IMESOperationRtTemplate> resultMap = new MultiMap<>();
    for (IMESOperationRtTemplate template : templates) {
      resultMap.add(template.getRtUnitProcedure(), template);
    }
    return resultMap;
  }
  
  private static RiskClass getRiskClassForResumeException () {
    String CONFIG_ITEM = "LibraryHolder/services-eto-impl.jar/AutomaticExceptionOnResumeOfTemplateExcRisk";
    String CONFIG_COMMENT = "The exception-specific risk level of an automatic exception added to all active "
          + "event-triggered operations (templates) that have been resumed, "
          + " when the Triggered Operation Management Server is restarted.";
    
    MESConfiguration mesConfig = MESConfiguration.getMESConfiguration();
    // If the configuration item has no value, the high risk class is the default; the comment is
    // passed along with the key as its description.
    long lRisk = mesConfig.getLong(CONFIG_ITEM, RiskClass.high.longValue(), CONFIG_COMMENT);
    return RiskClass.valueOf(lRisk);
  }

  private static void recordResumeException (IMESRtUnitProcedure rtUnitProcedure, Collection<IMESOperationRtTemplate> templates, RiskClass riskClass) {
    // Operation names are joined with a comma and a space, for example "Mix, Dry", and passed as
    // the only argument of the localized message.
    String templateNames = templates.stream()
        .map(t -> getTemplateName(t))
        .collect(Collectors.joining(", "));
    String comment = I18nMessageUtility.getLocalizedMessage("srv_tom", "automaticExceptionOnResumeOfServerRunTemplateOperation_Msg", new String[] { templateNames });

    IS88ExceptionRecordingService excService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
    // The exception is recorded without a signature, against the unit procedure rather than
    // against the individual templates.
    excService.recordSystemTriggeredExceptionWithoutSignature(rtUnitProcedure, riskClass, comment);
  }
  
  private static String getTemplateName (IMESOperationRtTemplate template) {
    return template.getOperation().getOperationName();
  }
}
