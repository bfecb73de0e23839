/*
 * Handles the save action of the change-status dialog. It reads the selected transition and asks
 * for an electronic signature when the file reports an access privilege for that transition. It
 * then applies the transition through the model of the editor instance found for the dialog. Only
 * a successful transition sets OK_OPTION and disposes the dialog. A declined signature or
 * transition errors keep the dialog open with CLOSED_OPTION, and runtime failures are logged and
 * shown in an exception dialog. After destruct the dialog reference is null and wasDestructed
 * reports true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The implementation of the {@link ActionListener} for the {@link ChangeStatusOfStatusControlledObjectDialog} dialog.
 *
 *
 */
public class ChangeStatusOfStatusControlledObjectDialogActionListener implements
		IChangeStatusDialogSaveActionListener {
	
	private static final Log LOGGER = LogFactory.getLog(ChangeStatusOfStatusControlledObjectDialogActionListener.class);
	private static final String MSG_ID_STATUS_CHANGE_FAILED_ERROR_MSG = "StatusChangeFailed_ErrorMsg";

	private ChangeStatusOfStatusControlledObjectDialog dialog;

	ChangeStatusOfStatusControlledObjectDialogActionListener(final ChangeStatusOfStatusControlledObjectDialog aDialog) {
		dialog = aDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// With no selection the method returns at once, leaving the dialog open and its result
		// unchanged.
		final Transition selectedTransition = (Transition) dialog.getSelectedTransition();
		if (selectedTransition == null) {
			return;
		}
		final IStatusControlledRecipeDesignerFile file = dialog.getFile();
		// A null privilege means the transition needs no signature, so performStatusTransition
		// passes a null signature to the model.
		AccessPrivilege accPriv = file.getAccessPrivilegeForStatusTransition(selectedTransition.getName());
		try {
			if (performStatusTransition(file, selectedTransition, accPriv)) {
				dialog.setDialogResult(JOptionPane.OK_OPTION);
				dialog.dispose();
			} else {
				// The dialog is not disposed here, so the user can read the transition errors or
				// pick another transition.
				dialog.setDialogResult(JOptionPane.CLOSED_OPTION);
			}
		} catch (final RuntimeException exception) {
			LOGGER.error("Changing status failed", exception);
			SingletonProviderRecipeDesigner.getDialogSupport().exceptionDialog(dialog.getParentComponent(),
					ISFCEditorDialogs.EditorMsgPackType.VERSIONING, MSG_ID_STATUS_CHANGE_FAILED_ERROR_MSG, exception);
			dialog.setDialogResult(JOptionPane.CLOSED_OPTION);
		}
	}
	
	private boolean performStatusTransition(final IStatusControlledRecipeDesignerFile file,
			final Transition selectedTransition, final AccessPrivilege accPriv) {
		final IESignatureExecutor signature;
		if (accPriv != null) {
			final String apName = accPriv.getName();
			signature = getSignature(apName);
			// A declined signature aborts before earlier results are cleared or the model is
			// touched.
			if (!requestSignature(signature)) {
				return false;
			}
		} else {
			signature = null;
		}
		// Clears the errors of any earlier attempt before this one runs.
		dialog.clearResults();
		final RDEditorInstance rdEditorInstance = RDEditorInstance.getRDEditorInstance(dialog);
		if (rdEditorInstance == null) {
			throw new MESRuntimeException("no editor instance found");
		}

		// The try-with-resources closes the wait cursor even when applyStatusTransition throws.
		try (AutoWaitCursor cursor = new AutoWaitCursor(dialog)) {
			final String toStatusName = selectedTransition.getName();
			try {
				rdEditorInstance.getModel().applyStatusTransition(file, toStatusName, signature);
			} catch (final MESTransitionFailedException exception) {
				// Transition failures are shown inside the dialog and reported as false, so
				// actionPerformed never shows its exception dialog for them.
				dialog.displayTransitionErrors(exception.getErrors());
				return false;
			}
		}
		return true;
	}

	private IESignatureExecutor getSignature(final String apName) {
		final IESignatureService service = ServiceFactory.getService(IESignatureService.class);
		return service.getESignatureExecutor(apName);
	}

	private boolean requestSignature(final IESignatureExecutor sigExec) {
		// The parent must be a JFrame, because the signature executor is parented to it and it is
		// brought back to front afterwards.
		final JFrame parentComponent = (JFrame) dialog.getParentComponent();
		sigExec.setParentFrame(parentComponent);
		final boolean execute = sigExec.execute();
		parentComponent.toFront();
		return execute;
	}

	@Override
	public void destruct() {
		// The guard lets destruct be called more than once.
		if (!wasDestructed()) {
			dialog = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean wasDestructed() {
		return (null == dialog);
	}

}
