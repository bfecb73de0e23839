package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.EventListener;

/**
 * Interface definition of events fired by the general exception view ({@link com.talvaria.mes.apps.ebr.fvc.exception.GeneralExceptionView})
 * and handled by the general exception view controller ({@link com.talvaria.mes.apps.ebr.fvc.exception.GeneralExceptionViewController}).
 */
public interface IGeneralExceptionViewUIEventListener extends EventListener
{
	/** Enum with definition of event types. */
	public enum EventType {
		// add exception button
		ADD_EXCEPTION,
		// add comment button
		ADD_COMMENT,
		// add bookmark button
		ADD_BOOKMARK,
		// the user selected a row
		ADD_ROWSELECTED,
		// the user de-selected a row
		ADD_ROWDESELECTED
	}

	/** The add exception button clicked event. */
	public void addExceptionButtonClicked(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment comment, final IESignatureExecutor signatureExecutor);

	/** The add comment button clicked event. */
	public void addCommentButtonClicked(final IMESExceptionComment comment, final IESignatureExecutor signatureExecutor);
	
	/** The add bookmark button clicked event. */
	public void addBookmarkButtonClicked();

	/**
	 * The user selected (clicked) a row in the table.
	 * @param tableModel the exception view table model.
	 * @param selectedRow the selected row.
	 */
	public void selectedRow(final BasicExceptionTableModel tableModel, final int selectedRow);
	
	/** The user clicked an empty table row (to de-select a row). */
	public void deselectedRow();
}
