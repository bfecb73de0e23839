package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.clientfw.pec.ifc.view.ScrollSupport;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

/**
 * Interface for the phase exception controller implemented by the exception 
 * view controller ({@link com.talvaria.mes.apps.ebr.fvc.exception.GeneralExceptionViewController}).
 * Derives from {@link com.talvaria.mes.apps.commons.ifc.messaging.IExceptionRecordItemSynchronizer}.
 */
public interface IGeneralExceptionViewController extends IExceptionRecordItemSynchronizer
{
	/**
	 * Shows the exception view. Adds <b>cControl</b> as new content to the <b>Press</b>. Defines the handler to 
     * react to the user clicking the <b>Apply</b> or <b>Cancel</b> button. If the exception view is already 
     * displayed, the new content replaces the content of the PEC body. If not, a new PEC is created from 
     * template to show the new content.
	 * @param creationHandler the exception creation handler to create an exception.
     * @param cControl the control.
	 */
	public void displayGeneralExceptionView(final IExceptionRecordCreationHandler creationHandler,
    		final CControl cControl);
	
	/**
	 * Closes the exception view.
	 * @param force <code>true</code> to close without the checks that may refuse the close; <code>false</code> otherwise.
     * @return <code>true</code> if successful; <code>false</code> otherwise.
	 */
	public boolean closeGeneralExceptionView(final boolean force);
	
	/**
	 * Sets the 'Return to' message.
	 * @param message the return-to message.
	 */
	public void setReturnToMessage(final String message);

	/**
	 * Verification if General exception view is already displayed
	 * @return true if it is already displayed
	 */
	public boolean isGeneralExceptionViewDisplayed();

	/**
	 * Checks whether the <b>General Exception Dialog</b> has been acquired for the runtime phase; if true 
	 * acquires the view for the runtime phase <b>rtPhase</b>.
     * @param rtPhase the runtime phase.
	 * @param owner the client of the view who requests the View. Only can be used for requiring/releasing the view.
     * @return <code>true</code> if acquired; <code>false</code> otherwise.
	 */
	public boolean checkAndAcquireExceptionViewForRtPhase(final IMESRtPhase rtPhase, final String owner);

	/**
	 * Acquires the general exception view and adds a new exception 
	 * with the specified reference runtime entity, signature name, exception text, risk class,
	 * category and cause. Creates a new exception view and translates the 
	 * labels in the view.
     * @param refRunTimeEntity the runtime entity.
     * @param signatureName the signature name.
     * @param exceptionText the exception text.
     * @param riskClass the risk class.
     * @param category the category.
     * @param cause the cause.
	 */
	public void requireExceptionRecord(final IRuntimeEntity refRunTimeEntity,
            final String signatureName, final String exceptionText, final IMESExceptionRecord.RiskClass riskClass,
            final IMESExceptionRecord.ExceptionCategory category, final IMESExceptionRecord.ExceptionCause cause);


    /**
     * sets a panel with view content, which will be shown every time the general exception view
     * is reshown. View should provide panel.
     *
     * @param outerPanelForSpecificContent
     *            panel with specific content
     */
    public void setSpecificContentOuterPanel(final Panel outerPanelForSpecificContent);

    /**
     *
     * @param scrollSupport the support for the shown content
     */
    public void enableScrollSupport(final ScrollSupport scrollSupport);


	/**
	 * Return the General Exception View if view is already requested<br>
	 * Should be used after a successfully executed {@link #checkAndAcquireExceptionViewForRtPhase}<br>
	 * @return the specified View
	 */
	public IGeneralExceptionView getGeneralExceptionView();
	
	/**
	 * Register some Exception Records 
	 * Will be displayed and updated in the Exception View
	 * @param exceptionModels the exception models
	 */
	public void setExceptionRecords(final List<ExceptionRecordData> exceptionModels);

	/**
	 * Releases the UserView if the requesting UserView equals the 
	 * runtime phase that is set.
	 * @param rtPhase the runtime phase.
	 * @param owner user view to release
	 */
	public void releaseViewForRtPhase(final IMESRtPhase rtPhase, final String owner);
}
