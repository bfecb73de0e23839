/*
 * Builds the grid model behind the exception table from record and context pairs. The inherited
 * createRowModelList turns the pairs into row models, which a table model creator turns into a
 * grid model. That grid model is wrapped in a style model and stored through setModel. The two
 * createRowModel overrides create an ExceptionViewRowModel from either an exception record or an
 * exception comment together with its context.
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

public class ExceptionViewTableModel extends BasicExceptionTableModel<ExceptionViewRowModel, ExceptionViewStyleTableModel>
{
    /**
     * Each call builds a new style model and replaces the one set before, so the pairs passed in
     * become the whole content.
     */
    public void initModel( final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> exceptionRecords )
    {
        List<ExceptionViewRowModel> exceptionRecordsBR = createRowModelList( exceptionRecords );
        BasicTableModelEx tableModel = ATObjectTableModelCreator.createTableModel(
                ExceptionViewRowModel.class, exceptionRecordsBR );

        // Style the model for the view
        ExceptionViewStyleTableModel styleModel = new ExceptionViewStyleTableModel<>( tableModel );
        setModel( styleModel );
    }

    @Override
    protected ExceptionViewRowModel createRowModel( final IMESExceptionRecord record,
            final IS88ExceptionRecordContext recordContext )
    {
        return new ExceptionViewRowModel( record, recordContext );
    }

    @Override
    protected ExceptionViewRowModel createRowModel( final IMESExceptionComment comment,
            final IS88ExceptionRecordContext recordContext )
    {
        // Comments and records become the same row-model type, so they can share one table.
        return new ExceptionViewRowModel( comment, recordContext );
    }
}
