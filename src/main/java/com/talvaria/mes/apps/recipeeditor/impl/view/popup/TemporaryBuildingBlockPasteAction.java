/*
 * Context-menu action for the SFC graph that pastes a temporary building block from the editor's
 * set list at the clicked position. It uses the newest set-list entry of the temporary building
 * block category whose hierarchy level equals the level of the elements in the graph's recipe
 * element container. updateState, canActionBePerformed and performAction each look that entry up
 * afresh. Pasting creates a new regular step at the snapped position inside one graph-builder
 * modification and inserts the block into it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.SetListCategory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.setlist.TemporaryBuildingBlockForPaste;
import com.talvaria.mes.clientfw.commons.ifc.action.IActionWithStateUpdate;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.ActionUtil;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.util.List;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SFC context menu action to paste a temporary building block
 * 
 * Pastes the most recent matching item from the set list at the selected position
 * in the graph into a newly created regular step.
 */
class TemporaryBuildingBlockPasteAction extends AbstractSFCPopupAction implements IActionWithStateUpdate
{

	private static final long   serialVersionUID = 1L;

	private static final Log    LOGGER           	 = LogFactory.getLog(TemporaryBuildingBlockPasteAction.class);

	/** The action ID */
	private static final String ID               	 = "temporaryBuildingBlock_Paste";
	
	/**
	 * Constructor
	 */
	public TemporaryBuildingBlockPasteAction()
	{
		super(ID);
	}

	@Override
	public void updateState()
	{
		// The menu label names the block that would be pasted, and falls back to the plain action
		// ID text when no block matches the current level.
		super.updateState();
		
		final Optional<TemporaryBuildingBlockForPaste> temporaryBuildingBlock = getTemporaryBuildingBlockToPaste();
		if (temporaryBuildingBlock.isPresent())
		{
			final String temporaryBuildingBlockName = temporaryBuildingBlock.get().getName();
			ActionUtil.configureActionName(this, "temporaryBuildingBlock_PasteBB", temporaryBuildingBlockName);
		}
		else
		{
			ActionUtil.configureActionName(this, ID);
		}
	}

	/**
	 * @return the temporary building block that shall be inserted next. If the
	 *         set list does not contain a temporary building block for the
	 *         current hierarchy level, an empty result is returned.
	 */
	private Optional<TemporaryBuildingBlockForPaste> getTemporaryBuildingBlockToPaste()
	{
		final HierarchyLevel hierarchyLevel = getRecipeElementContainerForSFCGraph().getLevelOfContainedElements();

		// Every entry of this category is cast to TemporaryBuildingBlockForPaste, so TEMPORARY_CBB
		// must hold only that type.
		final List<?> temporaryBuildingBlocks = getEditorInstance().getSetList().getAddedObjectsOfCategory(SetListCategory.TEMPORARY_CBB);

		// we want the most recently added item
		for (int index = temporaryBuildingBlocks.size() - 1; index >= 0; --index)
		{
			final TemporaryBuildingBlockForPaste temporaryBuildingBlockForPaste = (TemporaryBuildingBlockForPaste) temporaryBuildingBlocks.get(index);
			if (temporaryBuildingBlockForPaste.getHierarchyLevel() == hierarchyLevel)
			{
				return Optional.of(temporaryBuildingBlockForPaste);
			}
		}

		return Optional.empty();
	}

	@Override
	protected boolean canActionBePerformed()
	{
		// Pasting needs a fully editable graph and a block that matches the current level; if
		// either is missing, the action is disabled.
		if (!getSFCGraph().isFullyEditable())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "not fully editable graph"));
			}
			return false;
		}

		final Optional<TemporaryBuildingBlockForPaste> temporaryBuildingBlock = getTemporaryBuildingBlockToPaste();
		if (!temporaryBuildingBlock.isPresent())
		{
			if (LOGGER.isDebugEnabled())
			{
				LOGGER.debug(buildDebugLogMessage(false, "without building block to paste"));
			}
			return false;
		}

		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug(buildDebugLogMessage(true, "full editable with building block to paste"));
		}
		return true;
	}

	@Override
	protected void performAction(ActionEvent event)
	{
		final IRecipeElementContainer recipeElementContainerForSFCGraph = getRecipeElementContainerForSFCGraph();

		// The click location comes from the action's "Position" property, which must be set before
		// the action fires. It is snapped, then converted from screen coordinates to graph
		// coordinates.
		final Point position = (Point) getValue("Position");

		if (position == null)
		{
			throw new IllegalStateException("Property Position not set");
		}

		final Point2D p = getJGraph().fromScreen(getJGraph().snap(position));

		// The block is looked up again at execution time; if the set list no longer has a match,
		// an IllegalStateException is thrown.
		final Optional<TemporaryBuildingBlockForPaste> template = getTemporaryBuildingBlockToPaste();

		if (!template.isPresent())
		{
			throw new IllegalStateException("No BB to paste!");
		}

		pasteCopy(recipeElementContainerForSFCGraph, template.get(), p);
	}

	private void pasteCopy(IRecipeElementContainer rec, TemporaryBuildingBlockForPaste temp, Point2D p)
	{
		// The new regular step and the pasted block are created within one builder modification.
		ISFCGraphBuilder builder = getSFCGraph().getGraphBuilder();
		builder.beginModification();
		try
		{
			temp.pasteAtStepOrGroup(rec, builder.createRegularStep(null, p));
		}
		catch (RuntimeException | CBBInsertException e)
		{
			builder.cancelModification();
			getDialogs().exceptionDialog(getJGraph(), null, e);
		}
		finally
		{
			builder.endModification(true);
		}
	}
}
