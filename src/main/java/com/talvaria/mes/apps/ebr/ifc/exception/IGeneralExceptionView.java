package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * The interface to fire UI events from the exception view ({@link com.talvaria.mes.apps.ebr.fvc.exception.GeneralExceptionView}) to 
 * the exception view controller ({@link com.talvaria.mes.apps.ebr.fvc.exception.GeneralExceptionViewController}).
 */
public interface IGeneralExceptionView
{
	/**
	 * Set the exception input activity.
	 * @param inputActivity the exception input activity.
	 */
	public void setExceptionInputActivity(final ExceptionViewInputWithCommentActivity inputActivity);
	
	/**
	 * Set the exception view table activity.
	 * @param tableActivity the exception view table activity.
	 */
	public void setExceptionTableActivity(final ExceptionViewTableActivity tableActivity);
	
	/**
	 * Fires an exception view event.
	 * @param eventName the event name (<em>RowSelected</em> or <em>RowDeSelected</em>).
	 * @param tableModel the corresponding table model.
	 * @param selectedRow the selected row index.
	 */
	public void fireExceptionViewEvent(final String eventName, final BasicExceptionTableModel tableModel, final int selectedRow);
	
	/**
	 * Event to start adding an exception.
	 * @param exceptionRecord the exception record.
	 * @param comment the comment.
	 * @param signatureExecutor the signature executor.
	 */
	public void fireAddExceptionEvent(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment comment, final IESignatureExecutor signatureExecutor);
	
	/**
	 * Event to start adding a comment.
	 * @param comment the comment.
	 * @param signatureExecutor the signature executor.
	 */
	public void fireAddCommentEvent(final IMESExceptionComment comment, final IESignatureExecutor signatureExecutor);
	
	/**
	 * Event to start adding a bookmark.
	 */
	public void fireToggleBookmarkEvent();
}
