/*
 * Routes mouse events on tile components to the master controller singleton and to the enclosing
 * view's selection. A press marks the view's selection model as adjusting and lets the view adjust
 * the selection. A release shows the context menu for the tile under the pointer and the tiles it
 * applies to, then ends the adjusting phase, so presses and releases are expected to pair. Clicks
 * with button 1 and hover enter and exit are forwarded to the controller. The context menu is the
 * only owned resource: destruct releases it, and its absence is what wasDestructed reports.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseAdaptorForClickCount;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TileableComponentMouseListener extends MouseAdaptorForClickCount implements IDestructible
{
	private static final Log LOGGER = LogFactory.getLog(TileableComponentMouseListener.class);

	public static final String NODENAME_EQMTILE_CONTEXTMENU = "eqmTileContextMenu";

	/**
	 * One menu per listener, reused for every release; destruct sets it to null, and that null
	 * doubles as the destructed flag.
	 */
	private ContextPopupMenu contextMenu = new ContextPopupMenu(NODENAME_EQMTILE_CONTEXTMENU);

	protected void mouseSingleClicked(MouseEvent evt)
	{
		ITileable tileable = getTileableOfEvent(evt);

		// Compares getButton exactly with BUTTON1, while press and release use the SwingUtilities
		// button tests.
		if (evt.getButton() == MouseEvent.BUTTON1 && tileable != null)
		{
			MDTEditorMasterController.getInstance().tileableSingleClicked(tileable);
		}
	}

	protected void mouseDoubleClicked(MouseEvent evt)
	{
		ITileable tileable = getTileableOfEvent(evt);

		if (evt.getButton() == MouseEvent.BUTTON1 && tileable != null)
		{
			MDTEditorMasterController.getInstance().tileableDoubleClicked(tileable);
		}
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		if (SwingUtilities.isLeftMouseButton(evt) || SwingUtilities.isRightMouseButton(evt))
		{
			TileableView tileableView = getTileableView(evt);

			if (tileableView != null)
			{
				AbstractTileableComponent tileableComponent = getTileableComponent(evt);
				// Set before adjustSelection so that selection listeners can treat every change
				// until the matching release as one gesture; mouseReleased clears it.
				tileableView.getSelectionModel().setValueIsAdjusting(true);
				tileableView.adjustSelection(tileableComponent, evt);
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent evt)
	{
		if (SwingUtilities.isLeftMouseButton(evt) || SwingUtilities.isRightMouseButton(evt))
		{
			TileableView tileableView = getTileableView(evt);

			if (tileableView != null)
			{
				ListSelectionModel selectionModel = tileableView.getSelectionModel();

				ITileable tileable = getTileableOfEvent(evt);
				if (tileable != null)
				{
					// The menu gets both the clicked tile and the list it applies to, which is the
					// view selection if one exists.
					List<ITileable> tileables = getTileablesOfEvent(evt);
					contextMenu.displayContextMenu(evt, tileable, tileables);
				}

				// Ends the adjusting phase begun in mousePressed, whether or not a tile was found
				// under the pointer.
				selectionModel.setValueIsAdjusting(false);
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent evt)
	{
		TileableView tileableView = getTileableView(evt);
		ITileable tileable = getTileableOfEvent(evt);
		if (tileable != null)
		{
			// Hover is only set when the event source is a tile; the view passed along may still
			// be null.
			MDTEditorMasterController.getInstance().setHoveredTile(tileable, tileableView);
		}
	}

	@Override
	public void mouseExited(MouseEvent evt)
	{
		TileableView tileableView = getTileableView(evt);
		// Called even when no view was found, so the controller receives whatever getTileableView
		// returned, including null.
		MDTEditorMasterController.getInstance().updateHoveredTile(tileableView);
	}

	private ITileable getTileableOfEvent(MouseEvent evt)
	{
		AbstractTileableComponent component = getTileableComponent(evt);
		return component != null ? component.getTileable() : null;
	}

	/**
	 * Returns all objects the event applies to.
	 * If there are selected objects in the view, these objects will be returned.
	 * Otherwise only the object from the click event will be returned.
	 */
	private List<ITileable> getTileablesOfEvent(MouseEvent evt)
	{
		TileableView tileableView = getTileableView(evt);

		if (tileableView != null)
		{
			List<ITileable> selectedObjects = tileableView.getSelectedTileables();

			// Example: with two tiles selected, right-clicking a third tile returns the two
			// selected tiles, not the clicked one.
			if (selectedObjects.isEmpty())
			{
				ITileable tileable = getTileableOfEvent(evt);

				if (tileable != null)
				{
					return Collections.singletonList(tileable);
				}
				else
				{
					return Collections.emptyList();
				}
			}
			else
			{
				return selectedObjects;
			}
		}
		else
		{
			return Collections.emptyList();
		}
	}

	private AbstractTileableComponent getTileableComponent(MouseEvent evt)
	{
		Component component = evt.getComponent();
		// Any other source is logged as a warning and yields null, which every caller here checks
		// for.
		if (component instanceof AbstractTileableComponent)
		{
			return (AbstractTileableComponent)evt.getComponent();
		}
		else
		{
			if (LOGGER.isWarnEnabled())
			{
				LOGGER.warn("No tileable component found - Object is not of class " + AbstractTileableComponent.class.getSimpleName() +
					", but a " + component.getClass().getSimpleName() + " (" + component + ")");
			}
			return null;
		}
	}

	private TileableView getTileableView(MouseEvent evt)
	{
		AbstractTileableComponent tileableComponent = getTileableComponent(evt);
		if (tileableComponent != null)
		{
			Container parentContainer = tileableComponent.getParent();
			// The direct parent is tried first; otherwise a warning is logged and the ancestor
			// search below runs, which may also return null.
			if (parentContainer instanceof TileableView)
			{
				return (TileableView)parentContainer;
			}
			else
			{
				if (LOGGER.isWarnEnabled())
				{
					LOGGER.warn("No tileable view component - Parent object is not of class " + TileableView.class.getSimpleName() +
						", but a " + parentContainer.getClass().getSimpleName() + " (" + parentContainer + ")");
				}
			}
		}

		return SwingUtilitiesEx.getAncestorOfClass(TileableView.class, evt.getComponent());
	}

	@Override
	public void destruct()
	{
		// The null check makes a second destruct call do nothing.
		if (contextMenu != null)
		{
			contextMenu.destruct();
			contextMenu = null;
		}
	}

	@Override
	public boolean wasDestructed()
	{
		return contextMenu == null;
	}
}
