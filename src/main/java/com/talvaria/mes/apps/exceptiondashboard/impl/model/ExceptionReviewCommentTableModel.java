package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.jidesoft.grid.BasicTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.ATObjectTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of the comments of one exception record, one row per comment; it is the child table shown
 * under a record row.
 */
public class ExceptionReviewCommentTableModel extends ContextSensitiveBasicTableModelWrapper<BasicTableModel<ExceptionReviewCommentTableRowModel>, ExceptionReviewCommentTableRowModel> {

    /**
     * constructor for class ExceptionReviewCommentTableModel
     *
     * @param exceptionRowModel the exception row model whose comments are shown
     */
    public ExceptionReviewCommentTableModel(final IExceptionReviewTableRowModel exceptionRowModel) {
        // The rows are built in a static helper because no instance method may run before the
        // super constructor.
        super(createModelToWrap(exceptionRowModel), true);
    }

    /**
     * Creates the model to wrap around.
     *
     * @param exceptionRowModel the {@link IExceptionReviewTableRowModel}
     * @return the concrete model to wrap around
     */
    private static BasicTableModel<ExceptionReviewCommentTableRowModel> createModelToWrap(final IExceptionReviewTableRowModel exceptionRowModel) {
        // Rows keep the order of getExceptionComments, and every row gets the referenced context
        // of the parent record, not one per comment.
        final List<ExceptionReviewCommentTableRowModel> exceptionCommentRowModelList =
                createExceptionCommentRowModelList(exceptionRowModel.getExceptionRecord().getExceptionComments(), exceptionRowModel
                        .getReferencedExceptionRecordContext());
        return ATObjectTableModelCreator.createTableModel(ExceptionReviewCommentTableRowModel.class, exceptionCommentRowModelList);
    }

    /**
     * Create a list of {@link ExceptionReviewCommentTableRowModel}s from a list of {@link IMESExceptionComment}
     *
     * @param exceptionComments      the list of {@link IMESExceptionComment}
     * @param exceptionRecordContext the {@link IS88ExceptionRecordContext}
     * @return the list of {@link ExceptionReviewCommentTableRowModel}
     */
    private static List<ExceptionReviewCommentTableRowModel> createExceptionCommentRowModelList(final List<IMESExceptionComment> exceptionComments,
            final IS88ExceptionRecordContext exceptionRecordContext) {
        final List<ExceptionReviewCommentTableRowModel> exceptionCommentRowModelList = new ArrayList<>();
        // An empty comment list gives an empty table, not null.
        for (final IMESExceptionComment comment : exceptionComments) {
            exceptionCommentRowModelList.add(ExceptionReviewCommentTableRowModel.createExceptionCommentRowModel(comment, exceptionRecordContext));
        }
        return exceptionCommentRowModelList;
    }

    /**
     * Method to get the index of an {@link IMESExceptionComment} element
     *
     * @param exceptionCommentToFind the {@link IMESExceptionComment}
     * @return the index, or -1 if the element is not found
     */
    public int getIndexOfExceptionComment(final IMESExceptionComment exceptionCommentToFind) {
        // Linear scan by equals that returns the first matching row, so with duplicate comments
        // the lower index wins.
        final int rowCount = getRowCount();
        for (int i = 0; i < rowCount; i++) {
            if (getObject(i).getExceptionComment().equals(exceptionCommentToFind)) {
                return i;
            }
        }
        return -1;
    }

}
