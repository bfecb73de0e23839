/*
 * Runs a batch of cockpit requestors and, when asked, turns their failures into comments on
 * exception records. The actions build one of these around their requestors and hand it to an
 * exception recorder. `run` sends every request in list order. `addCommentsAtErrorTo` stores the
 * record-to-context map and registers this object as each requestor's error handler. After that
 * call, a failed reply or a communication problem is mapped back from the message's operation
 * context to its exception record. A signed comment is then added to that record.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.IUnsuccessfulMessageRequestHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOTemplateMessage;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

public class ETOActionExecutor implements Runnable, IUnsuccessfulMessageRequestHandler {
  /**
   * Stays null until `addCommentsAtErrorTo` is called. That same call installs this object as the
   * error handler, so lookups in the map only happen after it is set.
   */
  private Map<IMESExceptionRecord, IS88ExceptionRecordContext> recordMap;
  private final List<CommonCockpitRequestor> requestors;

  public ETOActionExecutor(List<CommonCockpitRequestor> theRequestors) {
    requestors = theRequestors;
  }

  @Override
  public void run() {
    // Requests are sent one after another on the thread that runs this object, in the order of the
    // list given to the constructor.
    for (CommonCockpitRequestor requestor : requestors) {
      requestor.sendRequest();
    }
  }

  public void addCommentsAtErrorTo(final Map<IMESExceptionRecord, IS88ExceptionRecordContext> theRecordMap) {
    recordMap = theRecordMap;
    for (CommonCockpitRequestor requestor : requestors) {
      requestor.setSpecificErrorHandler(this);
    }
  }

  @Override
  public boolean unSuccessfulReplyHandling(final IPharmaSuiteMessage receivedMessage) {
    createExceptionCommentForError(receivedMessage, receivedMessage.getReplyErrorMessage());
    return false;
  }

  private void createExceptionCommentForError(final IPharmaSuiteMessage receivedMessage, final String errorMsg) {
    final IS88ExceptionRecordContext etoContext = getETOContext(receivedMessage);
    // Messages that are neither template nor instance messages give no context, and in that case
    // no comment is written.
    if (etoContext != null) {
      createErrorComment(errorMsg, getExceptionRecord(etoContext));
    }
  }

  /**
   * For a template message the key is its operation runtime template, and for an instance message
   * it is its runtime operation. These values are matched against the map's values.
   */
  private IS88ExceptionRecordContext getETOContext(final IPharmaSuiteMessage theMessage) {
    if (theMessage instanceof ETOTemplateMessage) {
      return ((ETOTemplateMessage)theMessage).getOperationRtTemplate();
    } else if (theMessage instanceof ETOInstanceMessage) {
      return ((ETOInstanceMessage)theMessage).getRuntimeOperation();
    }
    return null;
  }

  private IMESExceptionRecord getExceptionRecord(final IS88ExceptionRecordContext context) {
    // A linear scan over the values using `equals`. If several records map to an equal context,
    // the first one in the map's iteration order wins.
    for (Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry: recordMap.entrySet()) {
      if (entry.getValue().equals(context)) {
        return entry.getKey();
      }
    }
    // A context with no matching entry is treated as an internal error rather than being skipped
    // silently.
    throw new MESRuntimeException("Internal error: ExceptionRecord not found to " + context);
  }

  @Override
  public boolean communicationProblemHandling(final IPharmaSuiteMessage msg, final JMSException e) {
    createExceptionCommentForError(msg,
          I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "etoFunctionAutoErrorCommentOnCommunicationProblem_Msg"));
    return false;
  }

  private static void createErrorComment(final String theComment, final IMESExceptionRecord exceptionRecord) {
    final IMESExceptionComment comment = ServiceFactory.getService(IS88ExceptionRecordingService.class).createExceptionComment(exceptionRecord);
    comment.setComment(theComment);
    // The logging signature is executed before the comment is added, so the comment is stored and
    // broadcast together with a signature that has already run.
    final IESignatureExecutor executedLoggingSignatureForErrorComment = getExecutedLoggingSignatureForErrorComment();
    ServiceFactory.getService(IS88ExceptionRecordingService.class).addExceptionCommentAndBroadcast(comment, exceptionRecord, executedLoggingSignatureForErrorComment);
  }

  private static IESignatureExecutor getExecutedLoggingSignatureForErrorComment() {
    final IESignatureExecutor eSignatureExecutor = ServiceFactory.getService(IESignatureService.class).getESignatureExecutor("PEC_Signature_ErrorCommentAfterETOException");
    eSignatureExecutor.execute();
    return eSignatureExecutor;
  }
}
