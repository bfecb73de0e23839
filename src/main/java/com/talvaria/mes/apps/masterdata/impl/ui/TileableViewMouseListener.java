/*
 * Turns mouse input on a tileable view's scroll viewport into zooming, scrolling, selection
 * changes and a context menu. TileableViewHolder registers one instance both as wheel listener and
 * as mouse listener on the viewport. Each instance keeps the view it serves and owns a context
 * menu until destruct. Wheel, enter and exit events hand the view to the master controller so the
 * hovered tile follows the pointer. A button press and its release bracket the selection change
 * with the selection model's adjusting flag.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class TileableViewMouseListener implements MouseWheelListener, MouseListener, IDestructible {

	private final TileableView theTileableView;
	private ContextPopupMenu contextMenu;

	/**
	 * node name of the popup menu for Equipment tiles 
	 */
	public static final String NODENAME_EQMTILEABLEVIEW_CONTEXTMENU = "eqmTileViewContextMenu";

	public TileableViewMouseListener(TileableView tileableView) {
		this.theTileableView = tileableView;
		this.contextMenu = new ContextPopupMenu(NODENAME_EQMTILEABLEVIEW_CONTEXTMENU);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		int wheelRotation = e.getWheelRotation();
		// With Ctrl held the wheel zooms instead of scrolling: a positive rotation, toward the
		// user, zooms in, a negative one zooms out, and a zero rotation does nothing.
		if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
			if (wheelRotation > 0) {
				MDTEditorMasterController.getInstance().zoomInCurrentTileableView();
			} else
			if (wheelRotation < 0) {
				MDTEditorMasterController.getInstance().zoomOutCurrentTileableView();
			}
		} else {
			// scrolling the view scrollpane
			int delta = wheelRotation;
			// Relies on the view sitting inside a JScrollPane, as TileableViewHolder arranges; the
			// pane's visible rectangle feeds the increment queries below.
			JScrollPane jSrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, theTileableView);

			switch (e.getScrollType()) {
			case MouseWheelEvent.WHEEL_UNIT_SCROLL:
				// Pixel distance is rotation times the view's unit increment, e.g. rotation 2 with
				// a 16-pixel unit gives 32; with Shift also held it is multiplied by the scroll
				// amount, so an amount of 3 makes it 96. For any other scroll type, delta stays
				// the raw rotation.
				delta = wheelRotation * theTileableView.getScrollableUnitIncrement(jSrollPane.getVisibleRect(), SwingConstants.VERTICAL, wheelRotation);
				if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					delta *= e.getScrollAmount();
				}
				break;

			case MouseWheelEvent.WHEEL_BLOCK_SCROLL:
				delta = wheelRotation * theTileableView.getScrollableBlockIncrement(jSrollPane.getVisibleRect(), SwingConstants.VERTICAL, wheelRotation);
				break;
			}

			JScrollBar verticalScrollBar = jSrollPane.getVerticalScrollBar();
			verticalScrollBar.setValue(verticalScrollBar.getValue() + delta);

			MDTEditorMasterController.getInstance().updateHoveredTile(theTileableView); // refresh the hovered tile after scrolling
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {

		if ( SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isRightMouseButton(e) ) {
			// Marks the selection as adjusting so listeners can treat the whole press-to-release
			// sequence as one change; adjustSelection updates the selection from the event.
			theTileableView.getSelectionModel().setValueIsAdjusting(true);
			theTileableView.adjustSelection(null, e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		if ( SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isRightMouseButton(e) ) {
			ListSelectionModel selectionModel = theTileableView.getSelectionModel();
			// The menu is shown while the flag is still set; it gets the sole selected tileable,
			// or null when none or several are selected, plus the whole selection.
			contextMenu.displayContextMenu(e, getFirstTileable(), getSelectedTileables());
			selectionModel.setValueIsAdjusting(false);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		MDTEditorMasterController.getInstance().updateHoveredTile(theTileableView);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		MDTEditorMasterController.getInstance().updateHoveredTile(theTileableView);
	}

	private ITileable getFirstTileable() {
		List<ITileable> selectedTileables = getSelectedTileables();
		ITileable objectatPoint = null;
		if (selectedTileables.size() == 1) {
			objectatPoint = selectedTileables.get(0);
		}
		return objectatPoint;
	}

	private List<ITileable> getSelectedTileables() {
		return theTileableView.getSelectedTileables();
	}

	@Override
	public void destruct() {
		// The holder calls destruct for every listener registration it finds, so the same instance
		// arrives twice; the null check makes later calls no-ops and makes wasDestructed report
		// true.
		if (contextMenu != null) {
			contextMenu.destruct();
			contextMenu = null;
		}
	}

	@Override
	public boolean wasDestructed() {
		return contextMenu == null;
	}
}
