package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorContextAction;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorSettings;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the context menu from the node named nodeNameContextMenu in the editor's
 * "buttonConfiguration" settings document. While the menu is open, it binds the clicked and
 * selected tileables to the menu's MDTEditorContextAction items.
 */
public class ContextPopupMenu implements IDestructible
{
	private final String nodeNameContextMenu;
	private boolean wasDestructed;

	public ContextPopupMenu(String nodeName)
	{
		this.nodeNameContextMenu = nodeName;
		this.wasDestructed = false;
	}

	/**
	 * Returns true only when a menu was shown and the event consumed. Returns false for any button
	 * but the right one, when there is no current perspective, when the configuration node is
	 * missing, or when the factory returns null.
	 */
	protected boolean displayContextMenu(MouseEvent event, final ITileable affectedTileable, List<ITileable> selectedTileables)
	{
		// If not the right mouse button - Do nothing
		if (!SwingUtilities.isRightMouseButton(event)) return false;

		final MESAbstractEditorInstance editor = MDTEditorMasterController.getInstance().getEditor();
		// If current perspective is null - Do nothing.
		if(editor.getPerspectiveManager().getCurrentPerspective() == null) return false;

		// Get the context menu configuration node
		final Node nodeContextMenu = getContextMenuConfiguration(editor);
		if (nodeContextMenu == null) return false;

		// Create the popup menu
		final JPopupMenu thePopupMenu = editor.getFactory().createPopupMenu(nodeContextMenu);
		if(thePopupMenu == null) return false;

		// Set up listener for deferred removal of the tileable from the context menu actions
		thePopupMenu.addPopupMenuListener(new ClosePopupMenuListener(thePopupMenu, affectedTileable));
		// Mark currently affected and selected tileables on the shown context menu (and compatible actions)
		doAssignTileableToActions(thePopupMenu, editor, affectedTileable, selectedTileables);
		// Update the context menu items
		editor.getKit().update();
		thePopupMenu.putClientProperty("JPopupMenu.firePopupMenuCanceled", Boolean.TRUE); 
		// set no focus on menu so that the main editor component stays focused even if actions are performed
		thePopupMenu.setFocusable(false);
		
		// Show context menu
		thePopupMenu.show(event.getComponent(), event.getX(), event.getY());
		// Consume the event so that it is not processed further
		event.consume();
		
		return true;
	}
	protected Node getContextMenuConfiguration(MESAbstractEditorInstance editor)
	{
		return getContextMenuConfiguration(editor, this.nodeNameContextMenu);
	}

	private Node getContextMenuConfiguration(MESAbstractEditorInstance editor, final String nodeName) 
	{
		final NodeList menuNodes = editor.getSettings().getDocument("buttonConfiguration").getDocumentElement().getChildNodes();
		return MESEditorSettings.getNodeByName(menuNodes, nodeName);
	}

	private void doAssignTileableToActions(final JPopupMenu thePopupMenu, final MESAbstractEditorInstance editor, final ITileable affectedTileable, final List<ITileable> selectedTileables)
	{
		final Component[] theChildren = thePopupMenu.getComponents();
		for(final Component aChild : theChildren)
		{
			if(aChild instanceof AbstractButton)
			{
				final AbstractButton theButton = (AbstractButton)aChild;
				final Action theAction = theButton.getAction();
				if(theAction instanceof MDTEditorContextAction)
				{
					final MDTEditorContextAction theMDTEditorAction = (MDTEditorContextAction)theAction;
					// Mark the affected Tileable and selected tileables on the action
					theMDTEditorAction.setAffectedTileable(affectedTileable);
					theMDTEditorAction.setSelectedTileables(selectedTileables);
					// Reset for every showing, so the close handling can tell whether an action
					// ran from this menu.
					theMDTEditorAction.setWasPerformed(false);
					// Assign the correct label to the button
					editor.getFactory().reconfigureButtonLabel(theButton);
					// Hide the button if action is not available
					theButton.setVisible(theMDTEditorAction.isAvailable());
				}
			}
		}
		// Must run after button visibility is set, because separators are judged only against
		// visible children.
		cleanUpSeparators(theChildren);
	}

	/**
	 * Clears the tileables from every context action. Returns false if the menu has no children,
	 * for example when it was already emptied, or if any action was performed during this showing.
	 */
	private boolean unAssignTileableFromActions(final JPopupMenu thePopupMenu)
	{
		boolean canRemoveContextMenu = true;
		final Component[] theChildren = thePopupMenu.getComponents();
		if(theChildren.length <= 0)
		{
			canRemoveContextMenu = false;
		}

		for(final Component aChild : theChildren)
		{
			if(aChild instanceof AbstractButton)
			{
				final AbstractButton theButton = (AbstractButton)aChild;
				final Action theAction = theButton.getAction();
				if(theAction instanceof MDTEditorContextAction)
				{
					final MDTEditorContextAction theMDTEditorAction = (MDTEditorContextAction)theAction;
					theMDTEditorAction.setAffectedTileable(null);
					theMDTEditorAction.setSelectedTileables(null);
					if(theMDTEditorAction.wasPerformed())
					{
						canRemoveContextMenu = false;
					}
				}
			}
		}
		return canRemoveContextMenu;
	}

	/**
	 * Hides leading, repeated and trailing separators among visible children. Hidden children are
	 * ignored. Example: [sep, A, sep, sep, B, sep] leaves A, sep, B visible.
	 */
	private void cleanUpSeparators(final Component[] theChildren)
	{
		Component lastEnabled = null;
		boolean needToSetInvisible = true;
		for(Component aChild : theChildren)
		{
			if (aChild.isVisible())
			{
				if (aChild instanceof JSeparator)
				{
					// if this is not the first enabled component, and the last enabled component was not a separator, remember it
					if (!needToSetInvisible && lastEnabled == null)
					{
						lastEnabled = aChild;
					}
					// else, hide this separator - it is at the beginning of context menu, or double in sequence
					else
					{
						aChild.setVisible(false);
					}
				}
				else
				{
					needToSetInvisible = false;
					lastEnabled = null;
				}
			}
		}
		// if the loop ends and the last enabled menu item is separator, hide it - context menu cannot end with a separator
		if (lastEnabled != null)
		{
			lastEnabled.setVisible(false);
		}
	}

	@Override
	public void destruct() 
	{
		this.wasDestructed = true;
	}

	@Override
	public boolean wasDestructed() 
	{
		return this.wasDestructed;
	}

	/**
	 * Releases the menu's tileable bindings once the menu has closed.
	 */
	private class ClosePopupMenuListener implements PopupMenuListener 
	{
		private final JPopupMenu popupMenu;
		private final ITileable affectedTileable;

		public ClosePopupMenuListener(final JPopupMenu thePopupMenu, final ITileable theAffectedTileable) 
		{
			this.popupMenu = thePopupMenu;
			this.affectedTileable = theAffectedTileable;
		}

		/**
		 * Does nothing and returns false if the tileable reports a showing context menu again by
		 * the time this runs. The bindings then stay in place.
		 */
		private boolean cleanUpPopupMenu() 
		{
			if (this.affectedTileable.isShowingContextMenu() == false) 
			{
				final boolean canRemoveContextMenu = unAssignTileableFromActions(this.popupMenu);
				// Children are removed only after unassigning, because unAssignTileableFromActions
				// reads them.
				this.popupMenu.removeAll();
				this.popupMenu.removePopupMenuListener(this);
				return canRemoveContextMenu;
			}
			return false;
		}

		private void cleanUpPopupMenuWithDelay() 
		{
			// Update the hovered tile first, then perform the delayed removal of the context menu.
			MDTEditorMasterController.getInstance().updateHoveredTile();
			// Invoked for next event processing cycle
			SwingUtilities.invokeLater(
				() ->
				{
					ClosePopupMenuListener.this.cleanUpPopupMenu();
				});
		}

		@Override
		public void popupMenuWillBecomeVisible(final PopupMenuEvent e) 
		{
			this.affectedTileable.setIsShowingContextMenu(true);
		}

		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
		{
			// Cleared before cleanup is scheduled, because cleanUpPopupMenu only acts while this
			// flag is false.
			this.affectedTileable.setIsShowingContextMenu(false);
			cleanUpPopupMenuWithDelay();
		}

		@Override
		public void popupMenuCanceled(PopupMenuEvent e) 
		{
			// NOOP
		}

	}
}
