/*
 * Jasper scriptlet through which a report asks whether S88 exception classification is activated.
 * It delegates to IS88ExceptionRecordingService and logs the answer at debug level.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportScriptletExceptions extends JRDefaultScriptlet {

   private static final Log LOGGER = LogFactory.getLog(ReportScriptletExceptions.class);
   /**
    * Resolved once when the class initializes, so ServiceFactory must be able to supply the
    * service before the scriptlet class is loaded.
    */
   private static final IS88ExceptionRecordingService S88_EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);

   public boolean isExceptionClassificationActivated() {
      final boolean isActivated = S88_EXCEPTION_RECORDING_SERVICE.isExceptionClassificationActivated();
      LOGGER.debug(String.format("Exception classification activated %b", isActivated));
      return isActivated;
   }

}
