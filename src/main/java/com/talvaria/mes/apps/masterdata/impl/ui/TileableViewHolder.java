package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.list.FilterableListModel;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.event.MouseListener;
import java.awt.event.MouseWheelListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * handles tileable views and toggles between them
 * 
 */
public class TileableViewHolder implements IDestructible {

	/**
	 * the logger for this class
	 */
	private static final Log LOGGER = LogFactory.getLog(TileableViewHolder.class);
	/**
	 * keeps track of the existing component view views
	 */
	private final Map<LayoutType, JComponent> myViews;
	/**
	 * this is the one currently visible view
	 */
	private JComponent currentView;
	/**
	 * panel where current view resides in
	 */
	private final JPanel parentPanel;
	/**
	 * model shared by all views
	 */
	private FilterableListModel tileableModel;
	/**
	 * selection of all views needs to be consistent/in sync
	 */
	private ListSelectionModel tileableSelectionModel = null;
	/**
	 * title to be displayed on search result panel
	 */
	private String searchTitle = null;
	/**
	 * perspective this view is to be rendered in
	 */
	private MDTPerspective perspective;

	/**
	 * instantiates a holder for the tileable views of a model
	 * 
	 * @param theModel -
	 *                 model to be visualized
	 * @param parent   -
	 *                 the parent of this composed panel
	 * @param title    -
	 *                 the title to be displayed on search result panel
	 * @param forPerspective -
	 *                 the perspective the views are rendered in
	 */
	public TileableViewHolder(FilterableListModel theModel, JPanel parent, String title, MDTPerspective forPerspective) {
		// One scroll pane per layout type, built lazily by switchLayout and reused afterwards.
		myViews = new HashMap<>();
		this.tileableModel = theModel;
		this.parentPanel = parent;
		this.searchTitle = title;
		this.perspective = forPerspective;
	}

	/**
	 * determines if the requested layout corresponds to the current one
	 * 
	 * @param layoutToShow -
	 *                     the layout to be shown
	 * @return {@code true} if the layout is currently active,
	 *         {@code false} otherwise
	 */
	private boolean isLayoutAlreadyActive( final LayoutType layoutToShow ) {
		final LayoutType currentLayout = getCurrentLayout();

		// With no view shown, every layout counts as not active, so the first call always builds a
		// view.
		if ( currentLayout == null ) {
			return false;
		} else {
			return layoutToShow == currentLayout;
		}

	}

	/**
	 * 
	 * @return returns the current layout, {@code null} if no view is shown
	 */
	public LayoutType getCurrentLayout() {
		if ( currentView == null ) {
			return null;
		}

		// currentView is only ever set to a scroll pane built in switchLayout, so the unwrap here
		// does not throw.
		return getTileableView( currentView ).getLayoutType();
	}

	/**
	 * returns the TileableView currently displayed
	 * @return the current TileableView, {@code null} if no view is shown
	 */
	public TileableView getCurrentTileableView() {
		if ( currentView == null ) {
			return null;
		}

		return getTileableView( currentView );
	}

	/**
	 * switch layout/view to new layout (if it currently isn't
	 * already active)
	 *
	 * @param layoutToShow -
	 *                     the layout to show
	 * @param tabIndex -
	 *                     the index of the tab where the view is displayed
	 */
	public void switchLayout( final LayoutType layoutToShow, final int tabIndex ) {

		if ( isLayoutAlreadyActive( layoutToShow ) ) {
			return;
		}

		// The old view is removed only after the new one has been added to the panel.
		final JComponent previousView = currentView;

		TileableView previousTileableView = getCurrentTileableView();
		if (previousTileableView != null) {
			// avoids hovering/zooming of the TileableView that will be removed
			MDTEditorMasterController.getInstance().setHoveredTile(null, previousTileableView, false);
		}

		// A cached view is re-added as it is, so its selection model, listeners and the tabIndex
		// from its first creation are kept; tabIndex is only used when a view is created.
		if ( myViews.containsKey( layoutToShow ) ) { // there is a view
			currentView = myViews.get( layoutToShow );
			parentPanel.add( currentView );
		} else {
			boolean lineWrap;
			// make a new view
			switch ( layoutToShow ) {
			case TAG:
				lineWrap = true;
				break;
			case TILE:
				lineWrap = true;
				break;
			case CARD:
				lineWrap = true;
				break;
			// An unknown layout still gets a view, just without line wrap.
			default:
				if ( LOGGER.isWarnEnabled() ) {
					LOGGER.warn( "No default line break behavior defined for layout " + layoutToShow );
				}
				lineWrap = false;
				break;
			}

			// create new view
			TileableView newView = new TileableView( layoutToShow, searchTitle, lineWrap, perspective, tabIndex);
			// feed it with the delivered underlying tileable model
			if ( tileableSelectionModel == null ) {
				// The first view created supplies the selection model and every later view shares
				// it, so the selection stays the same when switching layouts.
				newView.setModel( tileableModel );
				tileableSelectionModel = newView.getSelectionModel();
			} else { // reuse prior list selection model that has been selected in the first view
				newView.setModel( tileableModel, tileableSelectionModel );
			}

			// create a scroll pane for the view
			JScrollPane newScrollView = new JScrollPane( newView );
			// Matching the viewport background to the view keeps the area not covered by the view
			// looking the same.
			newScrollView.getViewport().setBackground( newView.getBackground() );
			// One listener per view, on both wheel and mouse events; destruct removes it from the
			// viewport and destructs it.
			TileableViewMouseListener viewMouseListener = new TileableViewMouseListener( newView );
			newScrollView.getViewport().addMouseWheelListener( viewMouseListener);
			newScrollView.getViewport().addMouseListener( viewMouseListener );
			parentPanel.add( newScrollView );
			// make the current view
			currentView = newScrollView;
			// remember that view of that layout type that it needs not to be created again when
			// switching forth and back between the views
			myViews.put( layoutToShow, currentView );

		}

		// previousView is null only on the first switch.
		if ( previousView != null ) {
			// remove previous view
			parentPanel.remove( previousView );
		}

		TileableView currentTileableView = getCurrentTileableView();
		if (currentTileableView != null) {
			// select tile if it's under mouse
			MDTEditorMasterController.getInstance().updateHoveredTile(currentTileableView);
		}

		// Swing needs revalidate and repaint after children are added or removed, or the panel
		// keeps its old layout.
		parentPanel.revalidate();
		parentPanel.repaint();
	}

	/**
	 * returns the scrollable view 
	 * ASSUMPTION: component passed is instance of ScrollPane
	 * @return the TileableView inside the scroll pane
	 */
	private TileableView getTileableView(JComponent parent) {
		// Throws MESRuntimeException if the component is not a scroll pane.
		if ( !( parent instanceof JScrollPane ) ) {
			throw new MESRuntimeException( "implausible parent class" );
		}

		return (TileableView) ( (JScrollPane) parent ).getViewport().getView();
	}

	/**
	 * Repaints only the visible view; does nothing before the first switchLayout.
	 */
	public void refreshCurrentView() {
		if (currentView != null) {
			currentView.repaint();
		}
	}

	/**
	 * Views stay added to parentPanel; only the views and their listeners are destructed.
	 */
	@Override
	public void destruct() {
		// release all views
		for ( Map.Entry<LayoutType, JComponent> entry: myViews.entrySet() ) {
			JComponent jComp = entry.getValue();

			JViewport viewPort = ((JScrollPane) jComp).getViewport();
			TileableView tileableView = (TileableView) viewPort.getView();
			tileableView.destruct();

			TileableViewMouseListener tvListener = null;
			
			// destroy event listeners
			for (MouseWheelListener listener : viewPort.getMouseWheelListeners()) {
				viewPort.removeMouseWheelListener(listener);
				// The same listener is registered as wheel and mouse listener, so the
				// wasDestructed check keeps it from being destructed twice.
				if ( listener instanceof IDestructible && !((IDestructible) listener).wasDestructed()) {
					((IDestructible) listener).destruct();
				}
			}
			for (MouseListener listener : viewPort.getMouseListeners()) {
				viewPort.removeMouseListener(listener);
				if ( listener instanceof IDestructible && !((IDestructible) listener).wasDestructed()) {
					((IDestructible) listener).destruct();
				}
			}
		}

		// A null model marks the holder as destructed; a holder built with a null model also
		// reports destructed.
		tileableModel = null;
	}

	@Override
	public boolean wasDestructed() {
		return tileableModel == null;
	}


}
