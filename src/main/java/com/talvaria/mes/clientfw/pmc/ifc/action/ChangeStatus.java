/*
 * Shows a modal dialog in which the user moves the affected stateful object into another state
 * under an electronic signature. executeAction wraps the object in an intermediate object built by
 * the subclass. popUpDialog then stores that object and this action as properties of a lazily
 * loaded form, sets up its controls in init and shows the form. handleApply must run while that
 * form is still the cached dialog: it performs the state change inside a signature callback,
 * writes the result messages into the dialog and then reselects the current data node. Subclasses
 * supply the intermediate object and can add work in afterStatusChange.
 */
package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.AbstractSignatureSaveCallback;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutionService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;

import java.beans.PropertyVetoException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ChangeStatus extends BasicAction {
	private static final long serialVersionUID = 2308706362808433002L;
	private static final Log LOG = LogFactory.getLog(ChangeStatus.class);
	/**
	 * Privilege name passed to the signature execution service in handleApply.
	 */
	private static final String SUPERVISOR_PRIVILEGE = "ChangeStatusPrivilege";

	/**
	 * Cached form, filled lazily by getDialog and set back to null after each showing, so the next
	 * popUpDialog loads a fresh form.
	 */
	private Form dialog;

	/**
	 * Property key under which the intermediate object is stored on the form; init and handleApply
	 * read it back from there.
	 */
	public static final String STATEFUL_OBJECT = "StatefulObject"; //$NON-NLS-1$
	public static final String ACTION = "ApplyTransition"; //$NON-NLS-1$

	@Override
	public Object executeAction() {
		return popUpDialog(getAffectedObject(IStatefulObject.class));
	}

	protected Object popUpDialog(final IStatefulObject statefulObject) {
		// Built before the state check, because the relationship name used for that check comes
		// from the intermediate object.
		IIntermediateStatefulObject internalStatefulObject = createIntermediateStatefulObject(statefulObject);

		//check if object has a state
		if (statefulObject.getCurrentState(internalStatefulObject.getRelationShipName()) == null) {
			// With no current state for that relationship there is nothing to change, so no dialog
			// is shown and null is returned.
			return null;
		}

		Form theDialog = getDialog();
		theDialog.setProperty(STATEFUL_OBJECT, internalStatefulObject);
		theDialog.setProperty(ACTION, this);
		theDialog.setText(I18nMessageUtility.getLocalizedMessage("ui_Common", "changeStatus"));//$NON-NLS-1$//$NON-NLS-2$
		// Must follow the setProperty calls, since init reads the intermediate object back from
		// the form.
		init();
		//show the dialog
		@SuppressWarnings("boxing")
		Integer result = (Integer) PCContext.getFunctions().showAsDialog(theDialog);

		//clean up the dialog
		dialog = null;
		// The form field has just been cleared, so later getDialog calls load a new form instead
		// of reusing this one; the value returned is the Integer that showAsDialog produced.
		return result;
	}


	public void init() {
		//read the managed object from attributes
		IIntermediateStatefulObject statefulObject = (IIntermediateStatefulObject) getDialog().getProperty(STATEFUL_OBJECT);
		getCbTargetTransition().setEnabled(false);
		// Apply is usable only when the object offers at least one transition; the target
		// transition combo and the test button stay disabled.
		getBtnApply().setEnabled(statefulObject.getTransitionObjects().length > 0);
		getBtnTest().setEnabled(false);

		//determine current status of object, mark it in the states combobox
		final String currentStateName = statefulObject.getLocalizedCurrentStateName();
		final String currentStateNames[] = statefulObject.getLocalizedStateNames();

		getCbCurrentStatus().setItems(currentStateNames);
		// Preselects the entry equal to the current state name: if several entries match, the last
		// one wins, and if none match, no index is set.
		for (int i = 0; i < currentStateNames.length; i++)
			if (currentStateNames[i].equals(currentStateName)) {
				getCbCurrentStatus().setSelectedIndex(i);
			}
		// An empty state list leaves the combo disabled.
		getCbCurrentStatus().setEnabled(getCbCurrentStatus().getItemCount() > 0);

		// Close stays disabled until the callback in handleApply has run.
		getBtnClose().setEnabled(false);
	}


	protected static IESignatureService getSignatureService() {
		return ServiceFactory.getService(IESignatureService.class);
	}


	/**
	 * @return the instance of IESignatureExecutionService to be used
	 */
	public static IESignatureExecutionService getSignatureExecutionService() {
		return ServiceFactory.getService(IESignatureExecutionService.class);
	}


	@SuppressWarnings("unused")
	public void handleApply() {
		// Read from the cached form, so this must run before popUpDialog clears the field.
		final IIntermediateStatefulObject intermediateStatefulObject = (IIntermediateStatefulObject) getDialog().getProperty(STATEFUL_OBJECT);
		final Keyed keyed = (Keyed) intermediateStatefulObject.getStatefulObject();
		//define the callback method that has to be executed within the signature execution
		final AbstractSignatureSaveCallback callback = new AbstractSignatureSaveCallback() {
			@Override
			public void updateContext(final IESignatureExecutor signatureExecutor) {
				// hand over the object to the signature service as context
				signatureExecutor.addContext(keyed);
				final ObjectState oldState = intermediateStatefulObject.getCurrentState();
				// The target state is the item selected in the current-status combo, not in the
				// target transition combo; with nothing selected it is null.
				final String targetState = (String) getCbCurrentStatus().getSelectedItem();
				Response response = intermediateStatefulObject.changeState(targetState, signatureExecutor);
				final Collection messages = intermediateStatefulObject.response2Msg(response);

				StringWriter swMSgs = new StringWriter();
				PrintWriter pwMsgs = new PrintWriter(swMSgs);
				// Each message from the response becomes one line, followed by a final success or
				// failure line.
				for (String msg : (Collection<String>) messages) {
					pwMsgs.println(msg);
				}
				if (response.isOk()) {
					pwMsgs.println(I18nMessageUtility.getLocalizedMessage("pmc_FSM", "stateChangedSuccessfully"));
					// The hook runs only on success and still inside the signature callback, and
					// it receives the state captured before changeState.
					afterStatusChange(oldState, signatureExecutor);
				} else {
					pwMsgs.println(I18nMessageUtility.getLocalizedMessage("pmc_FSM", "failedToChangeState"));
				}
				getEdTransitionInfo().setText(swMSgs.toString());
				// After one attempt only Close remains enabled, so the same dialog cannot apply a
				// change twice.
				ChangeStatus.this.getBtnCancel().setEnabled(false);
				ChangeStatus.this.getBtnClose().setEnabled(true);
				//disable
				ChangeStatus.this.getBtnApply().setEnabled(false);
				ChangeStatus.this.getBtnTest().setEnabled(false);
				ChangeStatus.this.getDialog().repaint();
			}
		};

		// The state change happens only inside the callback above, under the supervisor privilege.
		getSignatureExecutionService().executeSignatureWithContext(SUPERVISOR_PRIVILEGE, callback, null);

		// Runs after the signature execution returns, whether or not the change succeeded.
		refreshUI();
	}

	/**
	 * this method is called after a successful state change during the signature callback is still active
	 * 
	 * @param oldStatus
	 * @param signatureExecutor
	 */
	protected void afterStatusChange(ObjectState oldStatus, final IESignatureExecutor signatureExecutor) { /* override to add functionality */ }

	public Form getDialog() {
		// Loaded on first use, and again after popUpDialog has reset the field.
		if (dialog == null) {
			dialog = PCContext.getFunctions().getForm("pmc_DialogChangeStatusFSM");//$NON-NLS-1$
		}
		return dialog;
	}

	public FlatButton getBtnTest() {
		return (FlatButton) (Object) getDialog().findNamedControl("btnTest");//$NON-NLS-1$
	}

	public FlatButton getBtnApply() {
		return (FlatButton) (Object) getDialog().findNamedControl("btnApply");//$NON-NLS-1$
	}

	public FlatButton getBtnClose() {
		return (FlatButton) (Object) getDialog().findNamedControl("btnClose");//$NON-NLS-1$
	}

	public FlatButton getBtnCancel() {
		return (FlatButton) (Object) getDialog().findNamedControl("btnCancel");//$NON-NLS-1$
	}


	public ComboBox getCbCurrentStatus() {
		return (ComboBox) getDialog().findNamedControl("cbCurrentStatus");//$NON-NLS-1$
	}

	public ComboBox getCbTargetTransition() { return (ComboBox) getDialog().findNamedControl("cbTragetTransition");//$NON-NLS-1$ 
	}


	public Edit getEdTransitionInfo() {
		return (Edit) (Object) getDialog().findNamedControl("edTransitionInfo");//$NON-NLS-1$
	}

	/**
	 * Call this method to create the intermediate object dynamical.
	 * 
	 * @param aStatefulObject
	 *            the object that should be used to create the intermediate object around
	 * @return the created intermediate object
	 */
	protected abstract IIntermediateStatefulObject createIntermediateStatefulObject(IStatefulObject aStatefulObject);

	/**
	 * Call this method after signature was executed
	 */
	private void refreshUI() {
		try {
			// Re-sets the selected data node to itself; a veto of that selection is only logged as
			// a warning.
			getClientController().setSelectedDataNode(getClientController().getSelectedDataNode());
		} catch (PropertyVetoException e) {
			LOG.warn(e.getMessage(), e);
		}
	}
}
