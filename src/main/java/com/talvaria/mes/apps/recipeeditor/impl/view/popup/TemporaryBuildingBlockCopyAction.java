/*
 * Context-menu action for the SFC graph that puts a copy of the current selection on the editor's
 * set list. Enabling and execution run the same two checks in the same order. A single selected
 * recipe element outside a system building block is copied as one element. Otherwise, a selection
 * that passes the base class's higher-level check is copied as a temporary group, named after the
 * entry vertex of the selection's induced subgraph.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.TemporaryBuildingBlockForPaste;
import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SFC context menu action
 *
 * Copies the selection to the set list, depending on the selection
 * either as a single element or as a composed group
 */
class TemporaryBuildingBlockCopyAction extends AbstractGroupCopyAction implements IActionWithStateUpdate
{
   
	@SuppressWarnings("javadoc")
	private static final Log LOGGER = LogFactory.getLog(TemporaryBuildingBlockCopyAction.class);

	private static final long serialVersionUID = 1L;
   
	/**
	 * Constructor
	 */
	public TemporaryBuildingBlockCopyAction()
	{
		super("temporaryBuildingBlock_CopySelectedToSetList");
	}

	/**
	 * The single-element check runs first, so when both cases apply the action is enabled for the
	 * single element; the group check gets the same false argument that performAction passes.
	 */
	@Override
	protected boolean canActionBePerformed()
	{
		if (canSingleElementBeCopied())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(true, "on same level"));
			}
			return true;
		}
		else if (canSelectedElementsAndGroupsBeCopiedAsHigherLevelCBB(false))
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(true, "as higher level"));
			}
			return true;
		}
		return false;
	}

	@Override
	protected void performAction(ActionEvent e)
	{
		// The branch order matches canActionBePerformed, so the copy that runs is the one the
		// enabled state was based on; if neither check holds, nothing is copied.
		if (canSingleElementBeCopied())
		{
			copySingleElement();
		}
		else if (canSelectedElementsAndGroupsBeCopiedAsHigherLevelCBB(false))
		{
			copySelectedElementsAsGroup();
		}
	}

	/**
	 * Fails when nothing is selected in the SFC graph, or when the selected element's structure
	 * model is a system building block.
	 */
	private boolean canSingleElementBeCopied()
	{
		final Optional<IRecipeElement> selectedRecipeElementInSFCGraph = getSelectedRecipeElementInSFCGraph();
		if (!selectedRecipeElementInSFCGraph.isPresent())
		{
			LOGGER.debug(buildDebugLogMessage(true, "is NOT present"));
			return false;
		}

		if (selectedRecipeElementInSFCGraph.get().getRecipeStructureModel().isSystemBuildingBlock())
		{
			LOGGER.debug(buildDebugLogMessage(true, "is part of system building block"));
			return false;
		}
		return true;
	}

	private void copySingleElement()
	{
		final Optional<IRecipeElement> selectedRecipeElementInSFCGraph = getSelectedRecipeElementInSFCGraph();
		// The selection is read again here rather than reused from the enable check, so an empty
		// selection at this point ends in an IllegalStateException.
		if (!selectedRecipeElementInSFCGraph.isPresent())
		{
			throw new IllegalStateException("No recipe element selected!");
		}

		final TemporaryBuildingBlockForPaste itemToCopy = TemporaryBuildingBlockForPaste.copyAsElement(selectedRecipeElementInSFCGraph.get());
		getEditorInstance().getSetList().addObject(itemToCopy);
	}

	private void copySelectedElementsAsGroup()
	{
		final IExplorableGraphModel subGraphModelOfTemporaryGroup = getInducedSubGraphModelFromSelectedVerticesAndGroups();
		// The name is taken from the subgraph before the copy is made and is set on the copied
		// structure afterwards.
		final String temporaryGroupName = determineNameOfTemporaryGroup(subGraphModelOfTemporaryGroup);

		copyAsTemporaryGroup(temporaryGroupName);
	}

	private void copyAsTemporaryGroup(final String temporaryGroupName)
	{
		final IRecipeStructureModel tempGroup = copyInducedSubGraphAsHigherLevelSubStructure();
		tempGroup.setName(temporaryGroupName);

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(tempGroup.dump("tempGroup after copy"));
		}

		final TemporaryBuildingBlockForPaste itemToCopy = TemporaryBuildingBlockForPaste.copyAsGroup(tempGroup);
		getEditorInstance().getSetList().addObject(itemToCopy);
	}

	private String determineNameOfTemporaryGroup(final IExplorableGraphModel subGraphModelOfTemporaryGroup)
	{
		// Exactly one source vertex is required. For example, a selection with two unconnected
		// start steps has two sources and throws MESRuntimeException, and so does a single source
		// that is neither a step nor a group.
		final List<?> sources = GraphUtil.getSources(subGraphModelOfTemporaryGroup);
		if (sources.size() != 1 || !(sources.get(0) instanceof ISFCStepOrGroup))
		{
			throw new MESRuntimeException("entry vertex of selected temporary group is not a step or group");
		}

		final ISFCStepOrGroup entryVertex = (ISFCStepOrGroup) sources.get(0);
		// When the entry is a group, its own entry vertex is looked up in the SFC graph model, so
		// the name is that inner vertex's toString rather than the group's.
		if (entryVertex instanceof ISFCGroup)
		{
			return SFCGraphUtil.getEntryVertex(getSFCGraph().getModel(), (ISFCGroup) entryVertex).toString();
		}

		return entryVertex.toString();
	}
}
