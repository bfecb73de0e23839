package com.talvaria.mes.apps.ebr.impl.adminconsole.ebr;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This request is used for loading a single EBR control recipe.
 * This request uses the special comment text that is added on creation of exception records to identify exception records
 * that were created because of an order unload that need to be closed on reload of an order.
 */
public final class EBRLoadControlRecipeRequestor extends EBRSignatureRequestor {
    private static final String MSGID_LOAD_EBR_ORDER_COMMENT = "EBR_Order_Load_Comment_Msg";

   /** SQL statement with place holders for the rt proc key and the comment prefix. */
   private static final String SQL_GET_UNLOAD_EXCEPTIONS_WITHOUT_LOAD_COMMENT =
         " FROM AT_X_ExceptionRecord  " +
               "INNER JOIN AT_X_ExceptionObjectRelation ON" +
               " (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key " +
               "                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtUnitProcedure') " +
               " INNER JOIN AT_X_RtUnitProcedure ON " +
               "(AT_X_RtUnitProcedure.atr_key = AT_X_ExceptionObjectRelation.X_ctxKey_I) " +
               
               " INNER JOIN AT_X_RtProcedure ON " +
               "(AT_X_RtProcedure.atr_key = AT_X_RtUnitProcedure.X_parent_64) " +
               
               " WHERE AT_X_RtProcedure.atr_key = %s " +
               " AND AT_X_ExceptionRecord.X_exceptionCause_I = " + IMESExceptionRecord.ExceptionCause.unloadOrder.longValue() + 
               " AND NOT EXISTS (SELECT AT_X_ExceptionComment.atr_key from AT_X_ExceptionComment " +
               "                 WHERE AT_X_ExceptionComment.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key" +
               "                 AND AT_X_ExceptionComment.X_comment_S like '%s%%') ";

   EBRLoadControlRecipeRequestor(EBRAdminConsole adminConsole, final IMESControlRecipe controlRecipe) {
      // The request carries a load message built from the given control recipe.
      super(adminConsole, ControlRecipeMessage.createControlRecipeLoadRequest(controlRecipe));
   }

    /**
     * Adds the localized load comment to every unload exception of the recipe's rt procedures that
     * has no such comment yet. All comments are stored under one signature.
     */
    @Override
    protected void storeExceptionOrComment(IMESControlRecipe controlRecipe, IESignatureExecutor signatureExecutor) {
        final String commentPrefix = I18nMessageUtility.getLocalizedMessage("adminConsole", MSGID_LOAD_EBR_ORDER_COMMENT);
        String comment = initTextAndAddSignatureComments(MSGID_LOAD_EBR_ORDER_COMMENT);

        List<IMESExceptionComment> multipleExceptionCommentList = new ArrayList<>(); 
        
        Iterator<?> rtProcIterator = controlRecipe.getAllRtProcedures().iterator();
        while (rtProcIterator.hasNext()) {
            IMESRtProcedure rtProc = (IMESRtProcedure) rtProcIterator.next();
            // Records whose comment already starts with the localized load text are excluded.
            // Repeating a load therefore adds nothing new, as long as the stored comment starts
            // with that text.
            List<IMESExceptionRecord> exceptionRecords = getUnloadExceptionsWithoutComment(rtProc, commentPrefix);
            for (IMESExceptionRecord exceptionRecord : exceptionRecords) {
                //Create the exception comment bean:
                IMESExceptionComment exceptionComment =
                        ServiceFactory.getService(IS88ExceptionRecordingService.class)
                        .createExceptionComment(exceptionRecord);
                exceptionComment.setComment(comment);
                multipleExceptionCommentList.add(exceptionComment);
            }
        }
        
        // When nothing matched, no call is made, so no signature is recorded for an empty list.
        if (!multipleExceptionCommentList.isEmpty()) {
            this.serviceS88ExceptionRecording.addMultipleExceptionCommentsWithOneSignatureAndBroadcast(multipleExceptionCommentList, signatureExecutor);
        }
    }

    /**
     * Reads the unload exception records of the rt procedure that have no comment starting with the given text yet.
     */
    private static List<IMESExceptionRecord> getUnloadExceptionsWithoutComment(final IMESRtProcedure rtProc, final String reloadComment) {
        List<IMESExceptionRecord> retVal = new ArrayList<>();
        
        // quotes in the comment text are doubled so that they stay inside the SQL literal
        final String escapedComment = reloadComment == null ? null : reloadComment.replace("'", "''");
        FastLaneReader fr = new FastLaneReader();
        // In the format, the first %s takes the rt procedure key. '%s%%' becomes a LIKE prefix
        // match; for example, the prefix "Loaded" gives like 'Loaded%'.
        List<String[]> alist = (List<String[]>) (List<?>) fr.executeQueryUnformatted(new ColumnDescriptor[] {new ColumnDescriptor("AT_X_ExceptionRecord.atr_key")},
            true, String.format(SQL_GET_UNLOAD_EXCEPTIONS_WITHOUT_LOAD_COMMENT, rtProc.getKey(), escapedComment));
        for (String[] s:alist) {
            // The first column is the exception record key, and each record is read individually
            // through the service.
            long key = Long.parseLong(s[0]);
            retVal.add(ServiceFactory.getService(IExceptionRecordingService.class).getExceptionRecord(key));
        }
      return retVal;
   }
}
