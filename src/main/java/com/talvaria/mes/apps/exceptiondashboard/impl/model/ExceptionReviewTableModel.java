/*
 * Builds the exception dashboard's table model from pairs of exception records and context
 * descriptors. initModel empties any previous backing model, wraps each descriptor in a private
 * adapter that implements IS88ExceptionRecordContext, and passes the converted pairs to a new
 * ExceptionReviewHierarchicalStyleTableModel, which becomes the current model. The createRowModel
 * overrides turn a record or a comment plus its context into an ExceptionReviewTableRowModel. When
 * the context is the adapter, they take its stored descriptor, and otherwise they resolve one.
 * addExceptionCommentAt adds a comment row to one record's comment table unless that comment is
 * already listed there. The filterable model is only stored and returned for the column drop-down
 * filters.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel.ExceptionRecordContextDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Table model of ExceptionDashboard
 */
public class ExceptionReviewTableModel extends
        BasicExceptionTableModel<IExceptionReviewTableRowModel, ExceptionReviewHierarchicalStyleTableModel> {
    /**
     * The model containing the filters, used for the drop-down filters of the table columns. It is retrieved via the
     * method getFilterableModel().
     */
    private IFilterableTableModel filterableModel;

    /**
     * "bookmark" is the only hidden column. Arrays.asList returns a fixed-size list, so callers of
     * getInvisibleTableColumns can replace entries but cannot add or remove them, and every caller
     * shares this one static list.
     */
    private static final List<String> INVISIBLE_TABLE_COLUMNS = Arrays.asList("bookmark");

    public List<String> getInvisibleTableColumns() {
        return INVISIBLE_TABLE_COLUMNS;
    }

    /**
     * Init model
     */
    public ContextSensitiveBasicTableModelWrapper initModel(List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> exceptionRecords) {
        // On the first call getModel() is null, so nothing is cleared. On later calls the rows of
        // the previous backing model are cleared before that model is replaced, but only when it
        // is a BasicTableModel.
        if (this.getModel() != null) {
            TableModel actualModel = this.getModel().getActualModel();
            if (actualModel instanceof BasicTableModel) {
                ((BasicTableModel) actualModel).clear();
            }
        }

        // The hierarchical model takes IS88ExceptionRecordContext values, so each descriptor is
        // wrapped, and the wrapper only carries it. An empty input list produces an empty table
        // model. The record in each pair is passed through unchanged.
        List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> realExcRecordsAndContexts = new ArrayList<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>();
        for (Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor> pair : exceptionRecords) {
            realExcRecordsAndContexts
                    .add(new Pair<IMESExceptionRecord, IS88ExceptionRecordContext>(pair.getFirst(), new S88ExceptionRecordContextWrapper(pair.getSecond())));
        }

        // The new model is installed with setModel and also returned, so the caller receives the
        // same instance that the table now uses.
        final ExceptionReviewHierarchicalStyleTableModel tableModel = new ExceptionReviewHierarchicalStyleTableModel(realExcRecordsAndContexts);
        setModel(tableModel);

        return tableModel;
    }

    /**
     * Builds a top-level row for an exception record.
     */
    @Override
    protected IExceptionReviewTableRowModel createRowModel(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext exceptionRecordContext) {
        return createExceptionRecordRowModel(exceptionRecord, exceptionRecordContext);
    }

    /**
     * Builds a row for a comment, using the same descriptor lookup as for a record row.
     */
    @Override
    protected IExceptionReviewTableRowModel createRowModel(IMESExceptionComment exceptionComment, IS88ExceptionRecordContext exceptionRecordContext) {
        return createExceptionCommentRowModel(exceptionComment, exceptionRecordContext);
    }

    /**
     * Creates row model
     *
     * @param exceptionRecord          exception record
     * @param exceptionRecordContext   referenced S88 object
     * @return                         exception record row model
     */
    static ExceptionReviewTableRowModel createExceptionRecordRowModel(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext exceptionRecordContext) {
        // Picks the descriptor in one of three cases. A wrapper built in initModel returns its
        // stored descriptor with no lookup. Any other non-null context is converted by
        // ExceptionReviewModel. A null context leaves the descriptor null, and the row is still
        // created.
        ExceptionRecordContextDescriptor referencedS88Descriptor = null;
        if (exceptionRecordContext instanceof S88ExceptionRecordContextWrapper) {
            referencedS88Descriptor = ((S88ExceptionRecordContextWrapper) exceptionRecordContext).getExceptionRecordContextDescriptor();
        } else if (exceptionRecordContext != null) {
            referencedS88Descriptor = ExceptionReviewModel.getExceptionRecordContextDescriptor(exceptionRecordContext);
        }
        return new ExceptionReviewTableRowModel(exceptionRecord, referencedS88Descriptor);
    }

    /**
     * Creates row model
     *
     * @param exceptionComment       exception record comment
     * @param exceptionRecordContext referenced S88 object
     * @return exception record row model
     */
    private static ExceptionReviewTableRowModel createExceptionCommentRowModel(IMESExceptionComment exceptionComment,
            IS88ExceptionRecordContext exceptionRecordContext) {
        // Uses the same three descriptor cases as createExceptionRecordRowModel, but the row is
        // built around the comment instead of a record.
        ExceptionRecordContextDescriptor referencedS88Descriptor = null;
        if (exceptionRecordContext instanceof S88ExceptionRecordContextWrapper) {
            referencedS88Descriptor = ((S88ExceptionRecordContextWrapper) exceptionRecordContext).getExceptionRecordContextDescriptor();
        } else if (exceptionRecordContext != null) {
            referencedS88Descriptor = ExceptionReviewModel.getExceptionRecordContextDescriptor(exceptionRecordContext);
        }
        return new ExceptionReviewTableRowModel(exceptionComment, referencedS88Descriptor);
    }

    /**
     * excRecordIndex selects which record's comment table receives the new row.
     */
    protected void addExceptionCommentAt(int excRecordIndex, IMESExceptionComment exceptionComment,
            IS88ExceptionRecordContext exceptionRecordContext) {
        // Precondition: initModel must have run, or getModel() is null.
        ExceptionReviewCommentTableModel commentTableModel = getModel()
                .getCommentTableModel(excRecordIndex);
        // A negative index means the comment is not yet present. Adding the same comment twice
        // therefore leaves a single row, and the second call does nothing.
        if (commentTableModel.getIndexOfExceptionComment(exceptionComment) < 0) {
            commentTableModel.addObject(
                    ExceptionReviewCommentTableRowModel.createExceptionCommentRowModel(exceptionComment, exceptionRecordContext));
        }
    }

    /**
     * Sets the table model containing the filters, used for the drop-down filters of the table columns.
     *
     * @param theModel The filterable table model or {@code null}
     */
    public void setFilterableModel(final IFilterableTableModel theModel) {
        // null is accepted and simply clears the stored model.
        this.filterableModel = theModel;
    }

    /**
     * Returns the table model containing the filters, used for the drop-down filters of the table columns.
     *
     * @return The filterable table model or {@code null}
     */
    public IFilterableTableModel getFilterableModel() {
        return this.filterableModel;
    }

    /**
     * Wraps a {@link ExceptionRecordContextDescriptor} in a {@link IS88ExceptionRecordContext}. Note: Methods not belonging to the concept of the
     * {@link ExceptionRecordContextDescriptor} shall never be called.
     */
    private static class S88ExceptionRecordContextWrapper implements IS88ExceptionRecordContext {
        /**
         * Every interface method except getExceptionRecordContextDescriptor throws
         * UnsupportedOperationException with this message.
         */
        private static final String SHALL_NEVER_BE_CALLED = "Shall never be called!";
        /**
         * Stored exactly as given, so it is null when the pair's second element was null.
         */
        private final ExceptionRecordContextDescriptor exceptionRecordContextDescriptor;

        /**
         * Creates an instance which wraps a specific {@link ExceptionRecordContextDescriptor}.
         *
         * @param exceptionRecordContextDesc The given {@link ExceptionRecordContextDescriptor} object
         */
        public S88ExceptionRecordContextWrapper(final ExceptionRecordContextDescriptor exceptionRecordContextDesc) {
            // The wrapper holds no other state, so all of its meaning comes from the descriptor.
            super();
            this.exceptionRecordContextDescriptor = exceptionRecordContextDesc;
        }

        /**
         * Return the wrapped {@link ExceptionRecordContextDescriptor}.
         *
         * @return the wrapped {@link ExceptionRecordContextDescriptor}
         */
        public ExceptionRecordContextDescriptor getExceptionRecordContextDescriptor() {
            // This is the only working accessor. The row-model factories reach it through an
            // instanceof check instead of calling interface methods.
            return this.exceptionRecordContextDescriptor;
        }

        /*
         * Methods not belonging to the concept of the ExceptionRecordContextDescriptor shall never be called!
         */
        public ATDefinition getATDefinition() {
            // Calling any IS88ExceptionRecordContext method on the wrapper throws, so it must not
            // be given to code that reads the context through the interface.
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public ATRow getATRow() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public Time getCreationTime() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public Time getLastModifiedTime() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        @Override
        public long getKey() {
            // Throws like the other methods, so the wrapper has no usable key.
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public boolean isNew() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public boolean isChanged() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public boolean isDeleted() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public boolean isHistorical() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public boolean refresh() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void save() throws DatasweepException {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        /**
         * Both capitalised variants, Save and Delete, throw just like their lowercase forms.
         */
        public void Save(Time effectiveTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        @Deprecated
        public Response save(Time effectiveTime, String comment, AccessPrivilege accessPrivilege) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void delete() throws DatasweepException {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void Delete(Time effectiveTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        @Deprecated
        public Response delete(Time effectiveTime, String comment, AccessPrivilege accessPrivilege) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        /**
         * Throws, so no exception-record flag can be set through the wrapper.
         */
        public void markHasExceptionRecords() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public Keyed getLockableKeyed() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        /**
         * None of the listener methods register anything; all of them throw.
         */
        public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public PropertyChangeListener[] getPropertyChangeListeners() {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public PropertyChangeListener[] getPropertyChangeListeners(String name) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

        @Override
        public ProcessOrderItem getProcessOrderItem() {
            // Throws like the rest, so no process order item can be obtained through the wrapper.
            throw new UnsupportedOperationException(SHALL_NEVER_BE_CALLED);
        }

    }
}
