package com.talvaria.mes.apps.exceptiondashboard.impl.view;

import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.EventListener;
import java.util.List;

/**
 * This interface is used by classes that want to be notified of UI events triggered for the detailed view.
 */
public interface IViewDetailedUIEventListener extends EventListener
{
   /** Constant used for defining that there is no row selected on the table. */
   public static final int NO_ROW_SELECTED = -1;

   /** Constant used for defining that multiple rows are selected on the table. */
   public static final int MULTIPLE_ROWS_SELECTED = -2;

   /**
    * Invoked when the user clicks on the add exception button.
    *
    * @param exceptionRecord exception related information.
    * @param recordContextDescriptor current selected ERC (for detailed view)
    * @param signatureExecutor signature executor in charge of all the necessary steps in a e-signature operation
    */
   public void addExceptionButtonClicked(IMESExceptionRecord exceptionRecord,
                                         ExceptionReviewModel.ExceptionRecordContextDescriptor recordContextDescriptor,
                                         IESignatureExecutor signatureExecutor);

   /**
    * Invoked when the user clicks on the add comment button.
    *
    * @param comment exception comment to be added
    * @param signatureExecutor signature executor in charge of all the necessary steps in a e-signature operation
    */
   public void addCommentButtonClicked(IMESExceptionComment comment, IESignatureExecutor signatureExecutor);

   /**
    * Invoked when the user clicks on the add comment button.
    *
    * @param comments
    *           exception comments to be added.
    * @param signatureExecutor
    *           signature executor in charge of all the necessary steps in a e-signature operation
    */
   public void addCommentButtonClicked(final List<IMESExceptionComment> comments, IESignatureExecutor signatureExecutor);

   /**
    * Invoked when the user clicks on the bookmark message button.
    */
   public void bookmarkButtonClicked();

   /**
    * Invoked when a row is selected on the Exceptions table.
    *
    * @param rowIndex an integer specifying the row selected.
    * @param selectedExceptionRecordContextId an Id specifying the row selected.
    */
   public void selectedExceptionRow(int rowIndex, int selectedExceptionRecordContextId);

   /**
    * Invoked when an exception record context is selected.
    *
    * @param exceptionRecordContext an exception record context object.
    */
   public void selectedExceptionRecordContext(IS88ExceptionRecordContext exceptionRecordContext);

   /**
    * Invoked when a the send button on the e-mail editor is pressed.
    *
    * @param exceptionRecords an exception record object
    * @param recipientsString mail recipients
    * @param signatureExecutor signature executor in charge of all the necessary steps in a e-signature operation
    */
   public void sendExceptionButtonClicked(List<IMESExceptionRecord> exceptionRecords, String recipientsString,
                                          IESignatureExecutor signatureExecutor);

   /**
    * Show the report for the exception reports displayed.
    *
    * @param recordContext RecordContext to be handled
    * @param bShowReportPreviewDialog true if the report preview dialog should be shown, false otherwise
    */
   public void showExceptionRecordContextReport(IS88ExceptionRecordContext recordContext, boolean bShowReportPreviewDialog);

}
