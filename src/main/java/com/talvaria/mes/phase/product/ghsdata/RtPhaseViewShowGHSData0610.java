/*
 * Builds the Swing UI of the GHS phase for its preview, active and completed states, using
 * RtPhaseModelShowGHSData0610. While active it either shows the preview label and auto-completes,
 * records a material data mismatch exception, or shows the live part's GHS panel with a confirm
 * panel. It also has the model save the GHS data. When completed it rebuilds the panel from the
 * saved runtime phase data when present, and the navigator column shows "---" for fall-through
 * phases.
 */
package com.talvaria.mes.phase.product.ghsdata;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.phase.ghsdata.GHSDataPanel0100;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseViewShowGHSData0610 extends AbstractPhaseMainView0200<RtPhaseModelShowGHSData0610>
{
	private static final long serialVersionUID = 1L;
	private static final String MSGPACK_UI_GHS_DATA = "ghsdata0610";
	/**
	 * Navigator text used instead of the GHS summary whenever the model reports fall-through.
	 */
	protected static final String NAVIGATOR_FALL_THROUGH = "---";

	protected RtPhaseViewShowGHSData0610(final RtPhaseModelShowGHSData0610 theModel)
	{
		super(theModel);
	}

	@Override
	protected String getNavigatorInfoColumn()
	{
		return getModel().isFallThrough() ? NAVIGATOR_FALL_THROUGH : getModel().getGHSDataForNavigation();
	}

	@Override
	protected void createUI()
	{
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		if (getModel().getStatus() == IPhaseExecutor.Status.PREVIEW)
		{
			createUIPreview();
		}
		else if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE)
		{
			createUIActive();
			// The unforeseen-resume exception is triggered only after the active UI has been
			// built.
			if(getModel().getExecutor().isUnforeseenResume())
			{
				getModel().getExecutor().triggerUnforeseenResumeException();
			}
			// Runs after createUIActive, so the data is saved even when that method auto-completed
			// the phase for lack of GHS data.
			if (!getModel().isFallThrough())
			{
				Part part = PCContext.getFunctions().getPart(getModel().getParamMaterialIdentifier());
				if ((getModel().getParamMaterialIdentifier() != null) && (part != null))
				{
					getModel().setAndSaveGHSData();
				}
			}
		}
		else
		{
			createUICompleted();
		}
	}

	/**
	 * Shows the preview label instead of GHS data when the phase is a fall-through or the material
	 * no longer resolves to a part.
	 */
	private void createUICompleted()
	{
		if (!getModel().isFallThrough())
		{
			Part part = PCContext.getFunctions().getPart(getModel().getParamMaterialIdentifier());
			if ((getModel().getParamMaterialIdentifier() == null) || (part == null))
			{
				createUIPreview();
			}
			else
			{
				add(createGHSDataPanel());
				add(createConfirmPanel());
			}
		}
		else
		{
			createUIPreview();
		}
	}

	private void createUIActive()
	{
		// Fall-through phases show only the preview label and complete themselves without user
		// confirmation.
		if (getModel().isFallThrough())
		{
			createUIPreview();
			getModel().getExecutor().autoCompletePhase();
			return;
		}
		Part part = PCContext.getFunctions().getPart(getModel().getParamMaterialIdentifier());
		if ((part == null) || (getModel().getParamMaterialIdentifier() == null))
		{
			createUIPreview();
			// The mismatch exception under "MDMcheckKey" is requested once. The dialog is queued
			// only while it is requested and unsigned, so a signed exception does not prompt
			// again.
			if (!getModel().getExecutor().isExceptionRequested("MDMcheckKey"))
			{
				getModel().getExecutor().setExceptionRequested("MDMcheckKey");
			}
			if (getModel().getExecutor().isExceptionRequested("MDMcheckKey") && !getModel().getExecutor().isExceptionSigned("MDMcheckKey"))
			{
				// invokeLater defers the dialog until the current UI construction has finished.
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						displayMaterialDataMisMatchExceptionDialog();
					}
				});
			}
		}
		else
		{
			if (getModel().isGHSAvailableForMaterial())
			{
				add(new GHSDataPanel0100(part, getModel().getStatus()));
				add(createConfirmPanel());
			}
			else
			{
				// A material without GHS data auto-completes and adds no panel.
				getModel().getExecutor().autoCompletePhase();
			}
		}
	}

	/**
	 * Uses the empty-material text when the identifier is null and the not-found text otherwise,
	 * then prepends the configured exception description.
	 */
	public void displayMaterialDataMisMatchExceptionDialog()
	{
		String materialId = getModel().getParamMaterialIdentifier();
		String exceptionMsg = null;
		if (materialId == null)
		{
			exceptionMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_MaterialEmpty_ExceptionMsg");
		}
		else
		{
			exceptionMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_MaterialNotFound_ExceptionMsg",
																materialId);
		}
		String exceptionMessage = getMaterialDataMismatchExceptionMsgAsString(exceptionMsg, getModel().getExceptionText());
		PhaseSystemTriggeredExceptionHandler.recordException(getModel().getExecutor(), exceptionMessage, exceptionMessage,
																getModel().getRiskAssesment(), "MDMcheckKey");
	}

	private String getMaterialDataMismatchExceptionMsgAsString(String inPromptMessage, String inExceptionDescription)
	{
		StringBuilder strBuilder = new StringBuilder();
		// For description "D" and prompt "P", the result is "D", a line break, then "P". An empty
		// description yields just "P".
		if (!StringUtils.isEmpty(inExceptionDescription))
		{
			strBuilder.append(inExceptionDescription);
			strBuilder.append(StringConstants.LINE_BREAK);
		}
		strBuilder.append(inPromptMessage);
		return strBuilder.toString();
	}

	private void createUIPreview()
	{
		JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_THREE_COLUMN, getModel().getStatus());
		JLabel label = PhaseSwingHelper.createJLabelBig(I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_Preview_Label"));
		label.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);
		// Only an active phase gets a confirm listener, so the fall-through and mismatch previews
		// can still be confirmed.
		if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE)
		{
			((JButton) ((PhaseColumnLayout) panel.getLayout()).getConfirmButton()).addActionListener(new ConfirmButtonListener());
		}
		add(panel);
	}

	private class ConfirmButtonListener implements ActionListener
	{
		@Override
		public void actionPerformed(final ActionEvent inEvent)
		{
			firePhaseConfirmed();
		}
	}

	/**
	 * Without saved runtime phase data, the panel is built from the live part. Otherwise it is
	 * built from the saved strings.
	 */
	private GHSDataPanel0100 createGHSDataPanel()
	{
		IMESRtPhase runtimePhase = getModel().getRtPhase();
		GHSDataPanel0100 returnable = null;
		MESRtPhaseDataShowGHSData0610 runtimePhaseData = (MESRtPhaseDataShowGHSData0610) runtimePhase.getRtPhaseData();
		if (runtimePhaseData == null)
		{
			Part part = PCContext.getFunctions().getPart(getModel().getParamMaterialIdentifier());
			returnable = new GHSDataPanel0100(part, getModel().getStatus());
		}
		else
		{
			returnable = new GHSDataPanel0100(runtimePhaseData.getMaterial(), runtimePhaseData.getMaterialShortDescr(),
												runtimePhaseData.getSignalWord(), runtimePhaseData.getHazardImages(),
												runtimePhaseData.getHazardStatements(), runtimePhaseData.getPrecautStatements(), getModel().getStatus());
		}
		return returnable;
	}
}
