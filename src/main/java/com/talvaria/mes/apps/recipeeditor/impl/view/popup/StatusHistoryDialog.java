/*
 * Shows a dialog listing the status transition history of the status-controlled object behind a
 * recipe designer file. show builds the dialog and calls showDialog on it. The constructor keeps
 * the file's status-controlled object, which the overridden hooks read: the bound class name, a
 * fields panel with the current localized status, identifier and description panels, and a table
 * of StatusHistoryEntry rows fetched from ITransitionHistoryService. destruct releases the object
 * once.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.StatusHistoryEntry;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

public class StatusHistoryDialog extends BaseStatusHistoryDialog {

	private static final long serialVersionUID = 1L;

	private static final String HELP_MSG_ID = "StatusHistory_Dialog";

	private static final String MSG_ID_STATUS_HISTORY_DIALOG_TITLE = "StatusHistory_Title";

	private IStatusControlled statusControlledObject;

	/**
	 * Returns the dialog instance after showDialog has been called on it.
	 */
	public static StatusHistoryDialog show(final Component parentComponent, final IStatusControlledRecipeDesignerFile file) {
		final StatusHistoryDialog ret = new StatusHistoryDialog(parentComponent, file);
		ret.showDialog();
		return ret;
	}

	private StatusHistoryDialog(final Component parentComponent, final IStatusControlledRecipeDesignerFile file) {
		super(parentComponent, MSG_ID_STATUS_HISTORY_DIALOG_TITLE, HELP_MSG_ID);
		this.statusControlledObject = file.getStatusControlledObject();
	}

	@Override
	protected String getBoundClassName() {
		// Uses the runtime class of the object rather than a declared interface.
		return statusControlledObject.getClass().getName();
	}

	@Override
	protected JPanel createFieldsPanel(final ExtendedBeanInfo ebi) {
		final JPanel fieldsPanel = super.createFieldsPanel(ebi, 2);
		// The current status is shown as its localized name next to the history table.
		addStatusPanel(fieldsPanel, ebi, statusControlledObject.getStatus().getLocalizedName());
		return fieldsPanel;
	}

	@Override
	protected void addIdentifierAndDescription(final JPanel contentPanel, final ExtendedBeanInfo ebi) {
		final JPanel identifierPanel = createIdentifierPanel(ebi.getExtendedBeanDescriptor().getDisplayName(),
				statusControlledObject.getIdentifier(), 0);
		contentPanel.add(identifierPanel);

		// The label comes from the bean info's "description" property descriptor, and the value
		// from the object.
		final JPanel descPanel = createDescriptionPanel(ebi.getExtendedPropertyDescriptor("description").getDisplayName(),
				statusControlledObject.getDescription(), "description");
		contentPanel.add(descPanel);
	}

	private List<StatusHistoryEntry> getStatusHistory() {
		// The history is fetched from the service on each call, and the raw result is converted
		// into StatusHistoryEntry rows.
		final ITransitionHistoryService service = ServiceFactory.getService(ITransitionHistoryService.class);
		final List<StatusHistoryEntry> statusHistoryEntries = StatusHistoryEntry.createStatusHistoryEntries(service
				.retrieveStatusHistory(statusControlledObject, false));
		return statusHistoryEntries;
	}

	@Override
	protected BasicTableModelEx createTableModel() {
		// The model columns come from StatusHistoryEntry's bean properties.
		return BeanTableModelCreator.createTableModel(StatusHistoryEntry.class, getStatusHistory(), true);
	}

	@Override
	public synchronized void destruct() {
		// The guard makes repeated calls do nothing; the object reference is cleared only after
		// the base class has been destructed.
		if (!wasDestructed()) {
			super.destruct();
			statusControlledObject = null;
		}
	}
}
