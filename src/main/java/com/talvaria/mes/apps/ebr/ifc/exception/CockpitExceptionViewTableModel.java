/*
 * Builds the table model for the cockpit exception view. initModel turns record/context pairs into
 * row objects, wraps them in a grid table model, and puts ExceptionViewStyleTableModel on top for
 * per-row cell styling. The two createRowModel overrides build one row per record or comment and
 * give every row the same linker passed to the constructor. They ignore the context in each pair,
 * because each row looks up its own context through that linker.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.ATObjectTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;

/**
 * Table model for exception views
 */
public class CockpitExceptionViewTableModel extends BasicExceptionTableModel<CockpitExceptionViewRowModel, ExceptionViewStyleTableModel> {
    /**
     * Shared by every row this model creates; rows use it to resolve their exception record
     * context lazily.
     */
    private final IExceptionRecordToRtPhaseLinker exceptionRecordToRtPhaseLinker;
    
    /**
     * Construct the exception view table model
     */
    public CockpitExceptionViewTableModel(final IExceptionRecordToRtPhaseLinker excRecordToRtPhaseLinker) {
		this.exceptionRecordToRtPhaseLinker = excRecordToRtPhaseLinker;
	}
    
    /**
     * Initialize the model with a list of exception record/comments
     *
     * @param exceptionRecords the list of exception records/comments
     */
    public void initModel(final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionRecords) {
        // The pairs may hold records or comments; the createRowModel overrides below supply the
        // row objects for each kind.
        final List rowModels = createRowModelList(exceptionRecords);
        final BasicTableModelEx basicTableModel = ATObjectTableModelCreator.createTableModel(CockpitExceptionViewRowModel.class, rowModels);
        // The style wrapper sits over the grid model so cells can be styled by whether their row
        // is a record or a comment.
        setModel(new ExceptionViewStyleTableModel<CockpitExceptionViewRowModel>(basicTableModel));
    }

    @Override
    protected CockpitExceptionViewRowModel createRowModel(IMESExceptionRecord exceptionRecord, IS88ExceptionRecordContext ctx) {
        // ctx is not passed on; the row resolves its context itself through the linker when its
        // reference is first shown.
        return new CockpitExceptionViewRowModel(exceptionRecord, exceptionRecordToRtPhaseLinker);
    }

    @Override
    protected CockpitExceptionViewRowModel createRowModel(IMESExceptionComment exceptionComment, IS88ExceptionRecordContext ctx) {
        return new CockpitExceptionViewRowModel(exceptionComment, exceptionRecordToRtPhaseLinker);
    }
}
