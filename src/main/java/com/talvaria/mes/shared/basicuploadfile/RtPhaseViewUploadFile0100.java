package com.talvaria.mes.shared.basicuploadfile;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.parameter.fileselectionmode.FileSelectionMode0100;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Common MESPhaseView for UploadFile phases.<br>
 *
 */
public abstract class RtPhaseViewUploadFile0100<E extends RtPhaseExecutorUploadFile0100> extends RtPhaseBaseViewUploadFile0100<E>
{
	public RtPhaseViewUploadFile0100(E phaseExecutor)
	{
		super(phaseExecutor);
	}

	@Override
	protected JPanel createButtonPanel()
	{
		final JPanel buttonPanel = super.createButtonPanel();

		// The select-file exception replaces manual selection, so the button starts disabled once
		// it is signed.
		final boolean isExceptionSigned = this.getPhaseExecutor().isExceptionSigned(RtPhaseExecutorUploadFile0100.CHECK_KEY_SELECT_FILE);
		if (isExceptionSigned)
		{
			this.getSelectLoadButton().setEnabled(false);
		}

		return buttonPanel;
	}

	@Override
	protected ActionListener createConfirmButtonListener()
	{
		return new ConfirmButtonListener();
	}

	@Override
	protected JPanel createLayoutPanel()
	{
		return PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN, this.getPhaseExecutor().getStatus());
	}

	@Override
	protected ActionListener createSelectLoadButtonListener()
	{
		return new SelectLoadButtonListener();
	}

	/**
	 * Creates the UI, loads the phase data and tries to auto-load and auto-complete depending on the file selection mode.
	 */
	@Override
	public JComponent createUI()
	{
		final JComponent openPhaseComponent = super.createUI();

		// load phase data from database
		this.getPhaseExecutor().loadPhaseData();

		// decide what next depending on parameter
		final FileSelectionMode0100 fileSelectionMode = this.getPhaseExecutor().getFileSelectionMode();

		// try to autoload the file in case of FileSelectionMode0100.AUTO_LOAD_FIXED_FILE or
		// FileSelectionMode0100.AUTO_COMPLETE_FIXED_FILE
		final boolean tryToAutoLoadOk = ( fileSelectionMode == FileSelectionMode0100.AUTO_LOAD_FIXED_FILE || fileSelectionMode ==
				FileSelectionMode0100.AUTO_COMPLETE_FIXED_FILE ) &&
				this.getPhaseExecutor().autoLoad();

		// try to auto-complete the phase in case of FileSelectionMode0100.AUTO_COMPLETE_FIXED_FILE
		// and correct auto-load
		final boolean tryToAutoCompleteOk = tryToAutoLoadOk && fileSelectionMode == FileSelectionMode0100.AUTO_COMPLETE_FIXED_FILE &&
				this.getPhaseExecutor().isFileLoaded();
		// try to auto-complete the phase if phase is active
		final boolean tryToAutoCompleteOkAndPhaseIsActive = tryToAutoCompleteOk && this.getPhaseExecutor().getStatus() == IPhaseExecutor.Status.ACTIVE;

		if (tryToAutoCompleteOkAndPhaseIsActive)
		{
			this.getPhaseExecutor().autoComplete();
		}

		return openPhaseComponent;
	}

	@Override
	public String getInstructionText()
	{
		return this.getPhaseExecutor().getParamInstruction().getColumn1();
	}

	/**
	 * @param anchor - see @see java.awt.GridBagConstraints anchor
	 * @return default grid bag constraints for panels (without absolute height and width)
	 */
	public GridBagConstraints getPanelConstraints(int anchor)
	{
		final GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor;
		// Equal weights of 1 let the panel take extra space in both directions; no absolute size
		// is set.
		constraints.weightx = 1;
		constraints.weighty = 1;

		return constraints;
	}

	/**
	 * Render data of the phase.
	 */
	public abstract void renderData();

	class ConfirmButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent anEvent)
		{
			// Completion goes through the phase completer rather than the executor directly.
			RtPhaseViewUploadFile0100.this.getPhaseExecutor().getPhaseCompleter().completePhase();
		}
	}

	/**
	 * ActionListener classes
	 */
	class SelectLoadButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent anEvent)
		{
			final FileSelectionMode0100 fileSelectionMode = RtPhaseViewUploadFile0100.this.getPhaseExecutor().getFileSelectionMode();

			// process the file (select/load) depending on file selection mode
			RtPhaseViewUploadFile0100.this.getPhaseExecutor().processButtonEvent(fileSelectionMode);

		}
	}
}
