/*
 * Archives a saved process order item through the archive/purge dialog of the base class, and
 * remembers the chosen export directory for later runs of the same action instance.
 * customizeDialog fills the directory field, on first use with a default path built from the
 * order's display object type. performArchivePurgeRelatedAction reads the field back and passes it
 * to the archive service, together with a directory for appended workflows.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.commonmasterdata.ifc.action.AbstractArchivePurgeAction;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * Archives an order.
 */
public class ArchiveOrderAction extends AbstractArchivePurgeAction<ProcessOrderItem> {

	private static final long serialVersionUID = 1L;

	private static final String ESIGNATURE_NAME = "PMC_ES_ArchiveOrder";

	private static final String DIALOG_TITLE_MSGID_PREFIX = "archive";
	/**
	 * Null until the first dialog is customized; after that it holds the directory used most
	 * recently.
	 */
	private String lastSelectedExportDirectoryPath = null;
	/**
	 * For batch orders this starts as the default workflow directory. It becomes equal to the main
	 * path whenever the user changes the directory field.
	 */
	private String lastSelectedExportDirectoryPathForAppendedWFs = null;

	public ArchiveOrderAction() {
		super(ESIGNATURE_NAME, DIALOG_TITLE_MSGID_PREFIX);
	}

	@Override
	public Object executeAction() throws ActionFailedException {
		IOrderModel order = getAffectedObject(IOrderModel.class);

		if (!validateOrder(order)) {
			return NO_NEW_OBJECT;
		}

		executeAction(order.getProcessOrderItem());

		return NO_NEW_OBJECT;
	}
	
	/**
	 * A changed or new order is reported through the exception handler, using a message ID that
	 * the order builds from the pattern, and then an ActionFailedException is thrown. Otherwise
	 * the method returns true.
	 */
	protected boolean validateOrder(IOrderModel order) throws ActionFailedException {
		if (order.isChanged() || order.isNew()) {
			String errorMessage = ExtendedBeanUtility.getErrorMessage(order.getMessageID("%sMustBeSavedBefore%sExport_ErrorMsg"), order);
			getExceptionHandler().handleError(errorMessage, null, null, -1, null);
			MESRuntimeException e = new MESRuntimeException("The POI must be saved before exploding order.");
			throw new ActionFailedException("Not possible to explode POI.", e);
		}		
		return true;
	}

	@Override
	protected IMESArchivePurgeEvent performArchivePurgeRelatedAction(ProcessOrderItem poi,
			ArchivePurgeProcessingContext context, IArchivePurgeUIListener listener) {

		// Example: the dialog shows default D1 and the user types D2, so both paths become D2. If
		// D1 is kept, the workflow path keeps its own default.
		if (!StringUtils.equals(this.lastSelectedExportDirectoryPath, getEditDirectory().getText()))
		{
			this.lastSelectedExportDirectoryPath = getEditDirectory().getText();
			this.lastSelectedExportDirectoryPathForAppendedWFs = lastSelectedExportDirectoryPath;
		}
		return ARCHIVE_PURGE_PROCESSING_SVC.archiveOrder(poi, context, uiListener, lastSelectedExportDirectoryPath,
				lastSelectedExportDirectoryPathForAppendedWFs);
	}
	
	@Override
	protected void customizeDialog(Form dialogToCustomize, ProcessOrderItem poi) {
		super.customizeDialog(dialogToCustomize, poi);

		// The default is built only once per action instance; later dialogs show the directory
		// used last.
		if (lastSelectedExportDirectoryPath == null)
		{
			ArchivePurgeDisplayObjectType orderDisplayObjectType = OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(poi);
			
			this.lastSelectedExportDirectoryPath = OrderDisplayObjectTypeHelper.buildExportDirectoryPath(orderDisplayObjectType);
			
			// Only batch orders get a separate default for appended workflows. For other orders
			// that path stays null until the user changes the directory.
			if (ArchivePurgeDisplayObjectType.ORDER_BATCH.equals(orderDisplayObjectType))
			{
				this.lastSelectedExportDirectoryPathForAppendedWFs = OrderDisplayObjectTypeHelper.buildExportDirectoryPath(ArchivePurgeDisplayObjectType.ORDER_WORKFLOW);
			}

		}		
		getEditDirectory().setText(lastSelectedExportDirectoryPath);
	}

	@Override
	protected IMESChoiceElement getDisplayObjectType(ProcessOrderItem poi) {
		return OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(poi).getChoiceElement();
	}
	
	protected boolean handleApplyAllowed()
	{
		// An empty directory field blocks apply and shows a localized error as the job info.
		if (StringUtils.isEmpty(getEditDirectory().getText())) 
		{
			setArchivePurgeJobInfo(getLocalizedMessage("emptyDirectory_ErrorMsg"));
			return false;
		} 
		else
		{
			return true;
		}
	}
	
	private Edit getEditDirectory() {
		// Reads the dialog control named "editDirectory", which holds the export directory in the
		// fields above.
		return (Edit) getDialog().findNamedControl("editDirectory");
	}
}
