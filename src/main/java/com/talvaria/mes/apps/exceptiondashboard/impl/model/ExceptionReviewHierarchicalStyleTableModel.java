/*
 * Presents a list of exception records, each paired with its context, as a styled top-level table
 * whose rows can expand into a nested table of that record's comments. The constructor turns each
 * pair into a row model through ExceptionReviewTableModel, builds a basic table model from those
 * rows and hands it to StyleTableModel. Expansion is driven by the record's comment count, and the
 * child table is obtained from the row model itself. Child models are never disposed here.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.jidesoft.grid.BasicTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.ATObjectTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.IHierarchicalTableModel;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.List;

public class ExceptionReviewHierarchicalStyleTableModel extends StyleTableModel<ExceptionReviewTableRowModel> implements IHierarchicalTableModel {

    public ExceptionReviewHierarchicalStyleTableModel(final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> theExceptionItems) {
        super(createTableModel(theExceptionItems));
    }

    /**
     * Returns the raw BasicTableModel type, which the StyleTableModel constructor accepts.
     */
    private static BasicTableModel createTableModel(final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionItems) {
        final List<ExceptionReviewTableRowModel> exceptionRecordRowModelList = createExceptionRecordRowModelList(exceptionItems);
        return ATObjectTableModelCreator.createTableModel(ExceptionReviewTableRowModel.class, exceptionRecordRowModelList);
    }

    /**
     * Create a list of {@link ExceptionReviewTableRowModel}s from a list of {@link IMESExceptionRecord} and context pairs
     *
     * @param exceptionItems the list of {@link IMESExceptionRecord} and {@link IS88ExceptionRecordContext} pairs
     * @return the list of {@link ExceptionReviewTableRowModel}
     */
    private static List<ExceptionReviewTableRowModel> createExceptionRecordRowModelList(
            final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionItems) {
        final List<ExceptionReviewTableRowModel> exceptionRecordRowModelList = new ArrayList<>();
        // Keeps the input order, so row i of the table is pair i of the list; an empty list yields
        // an empty table.
        for (final Pair<IMESExceptionRecord, IS88ExceptionRecordContext> pair : exceptionItems) {
            exceptionRecordRowModelList.add(ExceptionReviewTableModel.createExceptionRecordRowModel(pair.getFirst(), pair.getSecond()));
        }
        return exceptionRecordRowModelList;
    }

    @Override
    public boolean isCellStyleOn() {
        // Cell styling is switched on for every cell of this model.
        return true;
    }

    /**
     * Every row is reported as hierarchical; whether it can actually open is decided by
     * isExpandable.
     */
    public boolean isHierarchical(final int row) {
        return true;
    }

    @Override
    public boolean isExpandable(final int row) {
        return hasChild(row);
    }

    public boolean hasChild(final int row) {
        // Guards against negative indices, such as -1 for "no row", which getObject could not
        // resolve.
        if (row < 0) {
            return false;
        }
        // Uses the comment count alone, so a record with zero comments never builds or shows a
        // child table.
        return getObject(row).getExceptionRecord().getExceptionCommentsCount() > 0;
    }

    public Object getChildValueAt(final int rowIndex) {
        return getCommentTableModel(rowIndex);
    }

    public ExceptionReviewCommentTableModel getCommentTableModel(final int excRecordIndex) {
        final IExceptionReviewTableRowModel exceptionTableRowModel = getObject(excRecordIndex);
        // The child model comes from the row model, so the table model itself keeps no map of
        // children.
        return exceptionTableRowModel.getCommentTableModel();
    }

    /**
     * Nothing is released when a child table closes, since the child model belongs to the row
     * model.
     */
    @Override
    public void destroyChildValueAt(Object childModel, int rowIndex) {
        // Can be ignored
    }

}
