/*
 * Builds and refreshes the Swing screen of an equipment identification phase as a vertical stack:
 * instruction text, an optional grouping-parent label, the equipment grid, an equipment property
 * list, an optional child-entity grid and a confirm button. refreshActiveGrid asks the model for
 * one pair of row lists and pushes the first into the equipment grid and the second into the child
 * grid. It runs once at the end of createUI and again whenever the equipment grid reports
 * ancestorAdded. The navigator column text is built from the identified equipment and, in group
 * modes, the scanned equipment.
 */
package com.talvaria.mes.phase.eqidentification;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListView;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.parameter.phaseidentificationmode.PhaseIdentificationMode0100;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.EqChildGridPanel0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class RtPhaseViewEqIdent0210 extends AbstractPhaseMainView0200<RtPhaseModelEqIdent0210>
{
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(RtPhaseViewEqIdent0210.class);

	/**
	 * Assigned only in createEqIdentGrid; refreshActiveGrid and busyPainter dereference it, so
	 * createUI must have built the panel first.
	 */
	private MESStandardGrid equipmentGrid;
	/**
	 * Stays null unless the show-children parameter is true when createUI runs; every later use
	 * checks for null.
	 */
	private EqChildGridPanel0100 childEntitiesPanel = null;
	private final EquipmentPropertyListView propertyListView;

	protected RtPhaseViewEqIdent0210(final RtPhaseModelEqIdent0210 baseModel)
	{
		super(baseModel);
		// The property list is backed by the same phase model, wrapped in its own list model.
		propertyListView = new EquipmentPropertyListView(new EquipmentPropertyListModel(baseModel),
				"PhaseEqmEqIdentification0210");
	}

	@Override
	public void createUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		// Added first, so the instruction sits at the top of the Y-axis box.
		add(createInstructionPanel(getModel().getParameterInstruction().getText(), UIConstants.DEFAULT_PANEL_WIDTH));
		final MESParamEqObject0200 parameterGroupingParent = getModel().getParameterGroupingParent();
		final boolean hasParentEquipmentObject = parameterGroupingParent != null
				&& parameterGroupingParent.getEquipmentObject() != null;
		final IMESProcessParameterInstance parameterGroupingParentWithoutData = getModel()
				.getParameterGroupingParentWithoutData();
		final boolean isParentEquipmentObjectConfigured = parameterGroupingParentWithoutData != null
				&& parameterGroupingParentWithoutData.hasInputExpression("equipmentObject");
		// A parent panel also appears when the parent carries no equipment but its data-less
		// instance has an input expression "equipmentObject"; the label is then built from empty
		// strings.
		if (parameterGroupingParent != null && (hasParentEquipmentObject || isParentEquipmentObjectConfigured))
		{
			add(createGroupingParentPanel(parameterGroupingParent.getEquipmentObject(), UIConstants.DEFAULT_PANEL_WIDTH));
		}
		add(createEqPanel());
		// The property view builds its own components before it is added here.
		propertyListView.createUI();
		add(propertyListView);
		if (getModel().getParamShowChildren())
		{
			childEntitiesPanel = new EqChildGridPanel0100(getModel().getStatus(), null);
			add(childEntitiesPanel);
		}
		// Runs after the equipment grid and the optional child panel exist, because it fills both.
		refreshActiveGrid();
		add(createConfirmPanel());
	}

	protected Component createGroupingParentPanel(final IMESS88Equipment parentEquipment, final int width)
	{
		// A null parent gives an empty identifier, and a null parent or null short description
		// gives an empty description.
		final String identifier = parentEquipment != null ? parentEquipment.getIdentifier() : StringUtils.EMPTY;
		final String shortDescription = parentEquipment != null
				? (parentEquipment.getShortDescription() != null ? parentEquipment.getShortDescription()
						: StringUtils.EMPTY)
				: StringUtils.EMPTY;
		final String text;
		// With a short description the message gets two arguments (identifier, description);
		// otherwise only the identifier.
		if (StringUtils.isNotEmpty(shortDescription))
		{
			text = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_RtPhaseTableRowModelEqIdent0210",
					"groupParentIdentifierWithShortDescription_Content",
					new String[]
					{ identifier, shortDescription });
		}
		else
		{
			text = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_RtPhaseTableRowModelEqIdent0210",
					"groupParentIdentifierNoShortDescription_Content",
					new String[]
					{ identifier });
		}
		final JPanel eqGroupingParentLabelPanel = PhaseSwingHelper.createPanel();
		((FlowLayout) eqGroupingParentLabelPanel.getLayout()).setHgap(9);
		((FlowLayout) eqGroupingParentLabelPanel.getLayout()).setVgap(9);
		final JLabel eqGroupingParentfieldLabel = PhaseSwingHelper
				.createMultiLineLabel(text, width - 2 * 9, StringUtils.EMPTY);
		eqGroupingParentfieldLabel.setName("eqGroupingParentFieldLabel");
		eqGroupingParentLabelPanel.add(eqGroupingParentfieldLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
		eqGroupingParentLabelPanel.setName("eqGroupingParentPanel");
		return eqGroupingParentLabelPanel;
	}

	protected JPanel createEqPanel()
	{
		final JPanel eqListPanel = PhaseSwingHelper.createPanel();
		eqListPanel.setLayout(new BorderLayout());
		eqListPanel.add(createEqIdentGrid(), BorderLayout.CENTER);
		eqListPanel.setName("eqIdentPanel");
		return eqListPanel;
	}

	@Override
	protected JPanel createConfirmPanel()
	{
		final JPanel confirmPanel = PhaseSwingHelper.createPanel();
		confirmPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
		final ConfirmButton eqConfirmButton = createConfirmButton();
		setConfirmButton(eqConfirmButton);
		configureConfirmButton();
		confirmPanel.add(eqConfirmButton);
		return confirmPanel;
	}

	@Override
	protected String getNavigatorInfoColumn()
	{
		final IMESS88Equipment equipmentIdentified = getModel().getIdentifiedEquipment();
		final String navText;
		// Returns an empty string when the phase result is SKIPPED or nothing has been identified.
		if (!RtPhaseModelEqIdent0210.PhaseResult.SKIPPED.equals(getModel().getPhaseResult())
				&& equipmentIdentified != null)
		{
			final String identIdentifier = equipmentIdentified.getIdentifier();
			final IMESS88Equipment wandEquipment = getModel().getScannedEquipment();
			final String messageID;
			final String[] messageArgs;
			// Null when no equipment was scanned; that null is then passed as a message argument.
			final String wandIdentifier = wandEquipment != null ? wandEquipment.getIdentifier() : null;
			final PhaseIdentificationMode0100 phaseIdentificationMode = getModel().getParameterIdentificationMode()
					.getPhaseIdentificationMode();
			// The scanned identifier is shown for GROUP_OF_ENTITIES, or for ENTITY_OR_GROUP when
			// the identified equipment belongs to a group. For example, ENTITY_OR_GROUP with a
			// non-member gives only the identified identifier.
			if (PhaseIdentificationMode0100.GROUP_OF_ENTITIES.equals(phaseIdentificationMode)
					|| (PhaseIdentificationMode0100.ENTITY_OR_GROUP.equals(phaseIdentificationMode)
							&& equipmentIdentified.isMemberOfGroup()))
			{
				messageID = "navigatorDisplayWithScanned_Label";
				messageArgs = new String[]
				{ identIdentifier, wandIdentifier };
			}
			else
			{
				messageID = "navigatorDisplayWithoutScanned_Label";
				messageArgs = new String[]
				{ identIdentifier };
			}
			navText = I18nMessageUtility.getLocalizedMessage("PhaseEqmEqIdentification0210", messageID,
					messageArgs);
		}
		else
		{
			navText = StringUtils.EMPTY;
		}
		return navText;
	}

	public MESStandardGrid createEqIdentGrid()
	{
		equipmentGrid = PhaseSwingHelper.createFilledPhaseStandardGrid(getModel().getStatus(),
				RtPhaseTableRowModelEqIdent0210.class, null);
		// Columns 0 to 3 may wrap to several lines.
		equipmentGrid.setMultiLineCells("0,1,2,3");
		// Each time the grid is attached to a shown component tree the listener reloads all grids.
		equipmentGrid.addAncestorListener(new EquipmentGridListener());
		equipmentGrid.setName("equipmentGrid");
		return equipmentGrid;
	}

	/**
	 * Refreshes the equipment, property and child grids.
	 */
	public void refreshActiveGrid()
	{
		// One model call supplies both lists: first the equipment rows, second the child-grid
		// rows.
		final Pair<List<RtPhaseTableRowModelEqIdent0210>, List<RtPhaseTableRowModelChildGrid0100>> tableData = getModel()
				.createEquipmentTableListAndChildTableList();
		final List<RtPhaseTableRowModelEqIdent0210> equipmentTableList = tableData.getFirst();
		equipmentGrid.setObjects(equipmentTableList);
		// Resetting the rows is followed by clearing any selection, so no row is preselected after
		// a refresh.
		equipmentGrid.setAllRowObjectsDeSelected();
		propertyListView.refreshActiveGrid();
		// The child grid is only updated when the panel was created and the show-children
		// parameter is still true.
		if (childEntitiesPanel != null && getModel().getParamShowChildren())
		{
			final List<RtPhaseTableRowModelChildGrid0100> gridDataForChildGrid = tableData.getSecond();
			updateChildGridValues(getModel().getIdentifiedEquipment(), gridDataForChildGrid);
			// Visibility is decided after the data is set and reads the model's own children list,
			// not the pair's second list.
			refreshChildEntitiesPanelVisibility();
		}
	}

	private void updateChildGridValues(final IMESS88Equipment equipmentIdentified,
			final List<RtPhaseTableRowModelChildGrid0100> gridDataForChildGrid)
	{
		EqChildGridHelper0100.setChildGridData(childEntitiesPanel, gridDataForChildGrid, equipmentIdentified);
	}

	/**
	 * Refreshes the visibility of the child Equipment panel based on the model
	 */
	private void refreshChildEntitiesPanelVisibility()
	{
		if (childEntitiesPanel != null)
		{
			final List<RtPhaseTableRowModelChildGrid0100> equipmentChildrenTableList = getModel()
					.getEquipmentChildrenTableList();
			// In PREVIEW status the panel stays visible even with no children; otherwise it shows
			// only when the list is non-empty.
			final boolean showChildrenPanel = (equipmentChildrenTableList != null
					&& !equipmentChildrenTableList.isEmpty())
					|| getModel().getStatus() == IPhaseExecutor.Status.PREVIEW;
			childEntitiesPanel.setVisible(showChildrenPanel);
		}
	}

	/**
	 * Event listener that is called when grid is shown
	 */
	private class EquipmentGridListener implements AncestorListener
	{
		@Override
		public void ancestorRemoved(final AncestorEvent event)
		{
			// NOP
		}

		@Override
		public void ancestorMoved(final AncestorEvent event)
		{
			// NOP
		}

		/**
		 * Swing calls this when the grid or one of its ancestors is added to a visible hierarchy
		 * or becomes visible.
		 */
		@Override
		public void ancestorAdded(final AncestorEvent event)
		{
			// When this grid is added to the component tree, refresh the content
			refreshActiveGrid();
		}
	}

	public EquipmentPropertyListView getEquipmentPropertyListView()
	{
		return propertyListView;
	}

	@Override
	public void busyPainter(final boolean isBusy)
	{
		super.busyPainter(isBusy);
		// Only on entering the busy state does focus move to the equipment grid, after the base
		// class handled the busy painting.
		if (isBusy)
		{
			LOGGER.debug("<focus> busyPainter() { equipmentGrid.requestFocus() }");
			equipmentGrid.requestFocus();
		}
	}
}
