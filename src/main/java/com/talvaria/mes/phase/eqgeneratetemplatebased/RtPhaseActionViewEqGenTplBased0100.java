/*
 * Builds the phase's action panel. It has one action, whose panel holds a localized explanation
 * and a text field for an entity identifier. The panel's confirm button raises the reprint event
 * that the executor handles. The executor reads the typed identifier through
 * getGeneratedEntityIdentifierToReprint. The action button text appears only once the model holds
 * runtime phase data.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseActionView0200;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RtPhaseActionViewEqGenTplBased0100 extends AbstractPhaseActionView0200<RtPhaseModelEqGenTplBased0100>
{
	private static final long				serialVersionUID							= 1L;
	private static final String				POST_REPRINT_GENERATED_ENTITY_LABEL			= "PostReprintGeneratedEntityLabel";
	/**
	 * Component names share one prefix, giving "PostReprintGeneratedEntityLabel_Panel" and
	 * "PostReprintGeneratedEntityLabel_Label". The label name is also the message key for the
	 * label text.
	 */
	private static final String				PANEL_POST_REPRINT_GENERATED_ENTITY_LABEL	= POST_REPRINT_GENERATED_ENTITY_LABEL + "_Panel";
	private static final String				LABEL_POST_REPRINT_GENERATED_ENTITY_LABEL	= POST_REPRINT_GENERATED_ENTITY_LABEL + "_Label";
	private JTextField	templateEntityIdentifierField;

	public RtPhaseActionViewEqGenTplBased0100(RtPhaseModelEqGenTplBased0100 theModel)
	{
		super(theModel);
	}

	@Override
	protected void createActionPanel(int actionIndex)
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Only action index 0 exists; any other index is rejected with a runtime exception.
		if (actionIndex == 0)
		{
			JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
			panel.setName(PANEL_POST_REPRINT_GENERATED_ENTITY_LABEL);
			panel.setUI(new PhaseExceptionPanelUI(panel));

			// The label wraps at the middle column width plus 200, so the explanation is wider
			// than a normal middle column.
			JLabel label = PhaseSwingHelper.createMultiLineLabel(
			        I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqGenTplBased0100.MSGPACK, LABEL_POST_REPRINT_GENERATED_ENTITY_LABEL),
			        PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + 200,
			        LABEL_POST_REPRINT_GENERATED_ENTITY_LABEL);
			panel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);

			JPanel wrapperPanel = PhaseSwingHelper.createPanel();
			// A left-aligned flow layout with zero gaps keeps the field flush with the start of
			// the second column.
			wrapperPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			templateEntityIdentifierField = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE);
			templateEntityIdentifierField.setName("templateEntityIdentifierField");
			wrapperPanel.add(templateEntityIdentifierField);
			panel.add(wrapperPanel, PhaseColumnLayout.Column.SECOND_COLUMN);

			add(panel);
			// The cast relies on createExceptionPanel installing a PhaseColumnLayout. Its confirm
			// button is bound to the event name that the executor's propertyChange listens for.
			configureViewPropertyButton(((PhaseColumnLayout) panel.getLayout()).getConfirmButton(),
			        RtPhaseExecutorEqGenTplBased0100.POST_REPRINT_GENERATED_ENTITY_LABEL_EVENT);
		}
		else
		{
			throw new MESRuntimeException("unsupported actionIndex");
		}
	}

	protected String getGeneratedEntityIdentifierToReprint()
	{
		// Returns the raw, untrimmed field text; the field exists only after createActionPanel(0)
		// has run.
		return templateEntityIdentifierField.getText();
	}

	@Override
	protected List<String> getActionButtonTexts()
	{
		// The list is empty when the model has no runtime phase data, and holds the one localized
		// reprint text otherwise.
		List<String> actionButtonTexts = new ArrayList<String>();

		String actionButtonTextPrintLabel = getActionButtonTextPrintLabel();
		if (!StringUtilsEx.isEmpty(actionButtonTextPrintLabel))
		{
			actionButtonTexts.add(actionButtonTextPrintLabel);
		}

		return actionButtonTexts;
	}

	private String getActionButtonTextPrintLabel()
	{
		if (getModel().hasRtPhaseData())
		{
			return I18nMessageUtility.getLocalizedMessage(RtPhaseExecutorEqGenTplBased0100.MSGPACK, "ReprintLabelActionButton_Label");
		}
		else
		{
			return null;
		}
	}
}
