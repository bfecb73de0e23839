/*
 * Builds the Swing view for a phase that separates an equipment entity, taking everything it shows
 * from the model. createUI stacks, top to bottom, an instruction panel, a row for the root entity,
 * a row for the child entity when one is identified, two rows for boolean parameters, an optional
 * child grid and a confirm panel. The child grid panel is kept in a field so updateChildGridValues
 * can refill it later. When the phase is active and the model reports a configuration error, an
 * error dialog is queued unless the phase auto-completes.
 */
package com.talvaria.mes.phase.eqseparate;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.parameter.phasecompletionmode.PhaseCompletionMode0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.EqChildGridPanel0100;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RtPhaseViewEqSeparate0100 extends AbstractPhaseMainView0200<RtPhaseModelEqSeparate0100>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by createChildEntitiesPanel, so it stays null when the show-children parameter is
	 * off; updateChildGridValues passes it on and so must run after that method.
	 */
	private EqChildGridPanel0100 childEntitiesPanel = null;

	protected RtPhaseViewEqSeparate0100(RtPhaseModelEqSeparate0100 model)
	{
		super(model);
	}


	/**
	 * Gives an empty string when no root entity is input; otherwise a localized text with the root
	 * identifier, plus the child identifier when a child entity is input too.
	 */
	protected String getNavigatorInfoColumn()
	{
		IMESS88Equipment rootEntity = getModel().getPhaseInputRootEntity();
		if (rootEntity == null)
		{
			return "";
		}

		IMESS88Equipment childEntity = getModel().getPhaseInputChildEntity();
		if (childEntity != null)
		{
			// separate child entity
			return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", "NavigatorInfoColumnSeparateChildEntity_Label", //
					new String[] { rootEntity.getIdentifier(), childEntity.getIdentifier() });
		}

		// separate root entity
		return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", "NavigatorInfoColumnSeparateRootEntity_Label", //
				new String[] { rootEntity.getIdentifier() });
	}


	/**
	 * Template to create the whole phase UI. This UI will be added to the phase in the initialization step.
	 */
	public void createUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		// Always create the instruction panel
		add(createInstructionPanel(getModel().getInstructionText(), UIConstants.DEFAULT_PANEL_WIDTH));
		add(createEntityPanel("rootEntity_Label", getModel().getRootEntityIdentifier(), getModel().getRootEntityShortDescription()));
		// The child row is added only when the identified child parameter actually holds an
		// equipment object.
		if (getModel().getParamIdentifiedChildEntity().getEquipmentObject() != null)
		{
			add(createEntityPanel("childEntity_Label", getModel().getChildEntityIdentifier(), getModel().getChildEntityShortDescription()));
		}
		add(createBooleanParameterPanel("keepSubgroup_Label", getModel().getParamKeepSubgroup()));
		add(createBooleanParameterPanel("keepBinding_Label", getModel().getParamKeepBinding()));

		if (getModel().getParamShowChildren())
		{
			add(createChildEntitiesPanel());
		}

		add(createConfirmPanel());

		// Configuration is checked only while the phase is active, so a completed phase never
		// raises the dialog.
		if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE)
		{
			String configurationError = getModel().validateConfiguration();
			// An empty result from validateConfiguration means the configuration is valid.
			if (!configurationError.isEmpty())
			{
				// The dialog is put on the event queue so it opens after createUI returns, not
				// while the panels are still being built.
				SwingUtilities.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						// In auto-complete mode the error is not shown as a dialog.
						if (getModel().getCompletionMode() != PhaseCompletionMode0200.AUTO_COMPLETE)
						{
							PhaseViewHelper0200.showErrorDialog(getModel().getRtPhase(), configurationError);
						}
					}
				});
			}
		}
	}


	@Override
	protected JPanel createConfirmPanel()
	{
		JPanel confirmPanel = PhaseSwingHelper.createPanel();
		confirmPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
		ConfirmButton btn = createConfirmButton();
		setConfirmButton(btn);
		configureConfirmButton();
		confirmPanel.add(btn);

		return confirmPanel;
	}

	protected Component createEntityPanel(String i18nKey, String entityID, String entityShortDescription)
	{
		// The casts rely on PhaseSwingHelper.createPanel giving the panel a FlowLayout; any other
		// layout makes them throw ClassCastException.
		JPanel entityPanel = PhaseSwingHelper.createPanel();
		((FlowLayout) entityPanel.getLayout()).setHgap(9);
		((FlowLayout) entityPanel.getLayout()).setVgap(9);

		String label = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", i18nKey);
		// Picks one of two message keys, with or without the short description, to format the
		// identifier.
		String val = PhaseViewHelper0200.formatIdentifierAndShortDescription(
				"PhaseEqmEqSeparate0100", "equipmentEntityNoShortDescription_Content", "equipmentEntityWithShortDescription_Content",
				entityID, entityShortDescription);

		// the label can only be set in the 1. column
		entityPanel.add(PhaseSwingHelper.createMultiLineLabel(label, entityPanel, 191), PhaseColumnLayout.Column.FIRST_COLUMN);
		// The value label spans the middle and right columns plus 190, less 18 for the 9-pixel
		// gaps set above on its left and right.
		JLabel multiLineLabel = PhaseSwingHelper.createMultiLineLabel(val, entityPanel,
				PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH + 190 - 18); // - 18: gap of 9 from left + 9 from right
		// Names come from the key, e.g. "rootEntity_Label" gives "rootEntity_Label_FieldLabel" and
		// "rootEntity_Label_Panel", so each row's parts can be found by name.
		multiLineLabel.setName(i18nKey + "_FieldLabel");
		entityPanel.add(multiLineLabel, PhaseColumnLayout.Column.SECOND_COLUMN);

		entityPanel.setName(i18nKey + "_Panel");

		return entityPanel;
	}

	/**
	 * Same two-column row as createEntityPanel, but the value is the localized text that
	 * getI18NValue gives for the Boolean.
	 */
	protected Component createBooleanParameterPanel(String i18nKey, Boolean paramValue)
	{
		JPanel parameterPanel = PhaseSwingHelper.createPanel();
		((FlowLayout) parameterPanel.getLayout()).setHgap(9);
		((FlowLayout) parameterPanel.getLayout()).setVgap(9);

		String label = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", i18nKey);
		String val = I18nMessageUtility.getI18NValue(paramValue);

		// the label can only be set in the 1. column
		parameterPanel.add(PhaseSwingHelper.createMultiLineLabel(label, parameterPanel, 191), PhaseColumnLayout.Column.FIRST_COLUMN);
		JLabel multiLineLabel = PhaseSwingHelper.createMultiLineLabel(val, parameterPanel,
				PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH + 190 - 18); // - 18: gap of 9 from left + 9 from right
		multiLineLabel.setName(i18nKey + "_FieldLabel");
		parameterPanel.add(multiLineLabel, PhaseColumnLayout.Column.SECOND_COLUMN);

		parameterPanel.setName(i18nKey + "_Panel");

		return parameterPanel;
	}

	// create a panel containing a table with the child entities which will be separated
	protected EqChildGridPanel0100 createChildEntitiesPanel()
	{
		@SuppressWarnings("unchecked")
		ArrayList<String> extraPropertyGroups = new ArrayList<String>(Arrays.asList(new String[] { "identifiedPropertyValues" }));
		childEntitiesPanel = new EqChildGridPanel0100(getModel().getStatus(), extraPropertyGroups);

		updateChildGridValues();

		return childEntitiesPanel;
	}

	// update the data in the child grid panel
	protected void updateChildGridValues()
	{
		String headerText = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", "EntitesToBeSeparated_Label");
		// Once the phase is completed the header names the entities as separated; in any other
		// status it lists them as still to be separated.
		if(getModel().getStatus() == IPhaseExecutor.Status.COMPLETED)
		{
			headerText = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", "SeparatedEntities_Label");
		}

		List childEVs = getModel().getChildEntities();

		EqChildGridHelper0100.setChildGridData(childEntitiesPanel, childEVs, headerText);
	}
}
