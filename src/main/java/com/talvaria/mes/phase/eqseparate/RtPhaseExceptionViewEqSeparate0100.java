package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExceptionView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class RtPhaseExceptionViewEqSeparate0100 extends AbstractPhaseExceptionView0200<RtPhaseModelEqSeparate0100>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Component name given to the skip panel so it can be looked up by name.
	 */
	private static final String PANEL_SKIP_SEPARATION = "skipSeparationPanel";

	public RtPhaseExceptionViewEqSeparate0100(RtPhaseModelEqSeparate0100 aModel)
	{
		super(aModel);
	}

	@Override
	protected void createUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// skip separation panel
		JPanel skipSeparation = PhaseSwingHelper
				.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN);
		skipSeparation.setName(PANEL_SKIP_SEPARATION);
		skipSeparation.setUI(new PhaseExceptionPanelUI(skipSeparation));
		// The label spans the right and middle column widths plus 200 extra pixels.
		skipSeparation.add(
				PhaseSwingHelper.createMultiLineLabel(
						I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", "skipSeparation_Label"),
						skipSeparation,
						PhaseColumnLayout.RIGHT_COLUMN_WIDTH
								+ PhaseColumnLayout.MIDDLE_COLUMN_WIDTH
								+ 200),
				PhaseColumnLayout.Column.FIRST_COLUMN);
		// Once the skip exception is signed, the whole panel is disabled so it cannot be confirmed
		// a second time.
		if (getModel().isExceptionSigned(
				RtPhaseExecutorEqSeparate0100.UserTriggeredExceptions.SKIP_SEPARATION_EXCEPTION_CHECK_KEY.toString()))
		// check if the skip separation exception is signed
		{
			PhaseViewHelper0200.disableComponentTree(new Component[] { skipSeparation });
		}
		// The same string becomes both the button's name and the view property fired when the
		// button is clicked.
		configureConfirmButton(skipSeparation, "separationSkipped");
		add(skipSeparation);

	}

	private void configureConfirmButton(JPanel panel, String fireViewPropertyButtonName)
	{
		// The cast relies on createExceptionPanel giving the panel a PhaseColumnLayout that owns
		// the confirm button.
		PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
		ConfirmButton button = layout.getConfirmButton();
		button.addActionListener(new FireViewPropertyButtonListener(fireViewPropertyButtonName));
		button.setName(fireViewPropertyButtonName);
	}

}
