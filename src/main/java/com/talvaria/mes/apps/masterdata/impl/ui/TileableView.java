package com.talvaria.mes.apps.masterdata.impl.ui;

import com.jidesoft.list.FilterableListModel;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.InternalFrameFocusTraversalPolicy;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The tileable view displays one or more {@link ITileable}s.
 */
@SuppressFBWarnings(value = { "SE_BAD_FIELD" }, justification = "Check only makes sense for serialization packages")
public class TileableView extends JPanel implements Scrollable, ListDataListener, IDestructible {

	// Child components are added in filtered-model order, so a child's index equals its filtered
	// index. Focus traversal, selection painting and adjustSelection all rely on this.
	private static final Log LOGGER = LogFactory.getLog(TileableView.class);
	private static final long serialVersionUID = 1L;

	/** The tweaker for rendering quality. */
	private final RenderingQualityHelper renderingQualityHelper = new RenderingQualityHelper();
	
	/** The layout type of the tiled layout of this view. */
	private final LayoutType layoutType;

	/** The component model with a list of tileables. */
	private FilterableListModel<ITileable> componentModel;

	/** A map of tileable components, keyed by their tileable. */
	private final transient Map<ITileable, AbstractTileableComponent> componentOfTileable = new HashMap<>();
	
	/** A map of indexes. Each tileable component is mapped to its filtered index. */
	private final Map<AbstractTileableComponent, Integer> filteredIndexOfTile = new HashMap<>();
	
	/** Keeps a flag if TileFlowLayout should make a linebreak on the next element having a different tileable class name (see TileFlowLayout.addLayoutComponent).
	 * Note: works on top level only. Components just paint themselves, no line breaks emulated here. */
	private boolean lineBreakOnNewClass = false;

	/** The tileable view mouse listener. */
	private final transient TileableViewMouseListener mouseListener;
	
	/** The selection model. Store the filtered rows (like the one from the JTable) as we will directly use it to paint tiles. */
	private transient ListSelectionModel selectionModel;
	
	/** True if selection state should be removed from hidden components. */
	private static final boolean REMOVE_HIDDENCOMPONENTS_FROMSELECTION = false;
	
	/** The title to be searched for. */
	@SuppressWarnings("PMD.SingularField")
	private String searchTitle = null;
	
	/** The alpha value for the selection marker. */
	private static final float SELECTION_ALPHA_VALUE = 0.25F;
	
	/** The alpha value for the open object marker. */
	static final float OPEN_ALPHA_VALUE = 0.75F;
	
	/** The alpha composite for selection. */
	private static final AlphaComposite SELECTION_ALPHA_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, SELECTION_ALPHA_VALUE); 

	private static final boolean SHOW_HOVER_EFFECT = true;
	
	/** The id of this tileable view. Needed to store tileable components created for this view in tileable component cache. */
	private final int viewId;

	/** The reference to the actual tileable component cache. Used outside of this view object to create and retrieve components. */
	private transient Map<ITileable, AbstractTileableComponent> actualTileableComponentCache;
	
	/** The glow color for marking the active tile. */
	private static final Color ACTIVE_TILE_GLOW_COLOR = UIManager.getColor("RA.TileableView.ActiveCard.glow.color");
	
	/** The glow color for marking the open tiles. */
	private static final Color OPEN_TILE_GLOW_COLOR = UIManager.getColor("RA.TileableView.OpenCard.glow.color");
	
	/** The glow thickness for marking the active tile. */
	private static final int ACTIVE_TILE_GLOW_THICKNESS = UIManager.getInt("RA.TileableView.ActiveCard.glow.thickness");
	
	/** The glow thickness for marking the open tiles. */
	private static final int OPEN_TILE_GLOW_THICKNESS = UIManager.getInt("RA.TileableView.OpenCard.glow.thickness");
	
	/** True to draw the active tileable with a soft glow. */
	private static final boolean ACTIVE_TILE_GLOW_SOFT = UIManager.getBoolean("RA.TileableView.ActiveCard.glow.soft");
	
	/** True to draw the open tiles with a soft glow. */
	private static final boolean OPEN_TILE_GLOW_SOFT = UIManager.getBoolean("RA.TileableView.OpenCard.glow.soft");
	
	/** The border color for marking the active tile. */
	private static final Color ACTIVE_TILE_BORDER_COLOR = UIManager.getColor("RA.TileableView.ActiveCard.border.color");
	
	/** The border color for marking the open tiles. */
	private static final Color OPEN_TILE_BORDER_COLOR = UIManager.getColor("RA.TileableView.OpenCard.border.color");
	
	/** The border thickness for marking the active tile. */
	private static final int ACTIVE_TILE_BORDER_THICKNESS = UIManager.getInt("RA.TileableView.ActiveCard.border.thickness");
	
	/** The border thickness for marking the open tiles. */
	private static final int OPEN_TILE_BORDER_THICKNESS = UIManager.getInt("RA.TileableView.OpenCard.border.thickness");
	
	/** A helper class to paint various effects on top of the tileable components. */
	private final transient TileablePaintEffectsHelper paintEffects;
	
	/** A little hack to enable/disable Glow for marking active or open tiles. */
	private static final boolean USE_GLOW_MARKER = false;
	
	/** A little hack to enable/disable Border for marking active or open tiles. */
	private static final boolean USE_BORDER_MARKER = false;
	
	/** A little hack to enable/disable Outer Border for marking active or open tiles. */
	private static final boolean USE_OUTER_BORDER_MARKER = true;
	
	/** The tileable component cache used to store&retrieve created tileable components. */
	private final transient TileableComponentCache tileableComponentCache;

	/** TimeMeasurementUtility to collect time samples to find performance bottlenecks. */
	private final transient TimeMeasurementUtility timeMeasurementCreateComponents = new TimeMeasurementUtility();

	
	/**
	 * Creates a new {@link TileableView}.
	 * @param layoutType the layout type of this tileable view
	 * @param title the title to search for in tiles text areas
	 * @param lineBreak set it to true if TileFlowLayout should add line breaks on class names changes
	 * @param perspective The perspective of this new tile view.
	 * @param tabIndex The search tab index to which this new tile view belongs.
	 */
	public TileableView(LayoutType layoutType, String title, boolean lineBreak, MDTPerspective perspective, int tabIndex) {
		super();

		//-- flow layout with spacing size based on layout type.
		Dimension borderSpacing = layoutType.getBorderSpacing();
		setBorder(BorderUtility.createEmptyBorder(borderSpacing.height, borderSpacing.height + 24, borderSpacing.width, borderSpacing.width));
		setLayout(new TileFlowLayout(layoutType.getSize(), layoutType.getSpacing(), lineBreak));

		this.lineBreakOnNewClass = lineBreak;
		this.layoutType = layoutType;
		searchTitle = title;
		
		setName("tViewResults " + searchTitle);
		// The background reflects the edit mode only at construction time.
		if (MDTEditorMasterController.getInstance().getEditor().isEditModeEnabled()) {
			setBackground(UIManager.getColor("RA.SearchResultsArea.background"));
		} else {
			setBackground(UIManager.getColor("RA.SearchResultsArea.background.disabled"));
		}

		//-- set up listeners
		mouseListener = new TileableViewMouseListener(this);
		addMouseWheelListener(mouseListener);
		addMouseListener(mouseListener);

		tileableComponentCache = MDTEditorMasterController.getInstance().getTileableComponentCache(perspective, tabIndex);
		// Each view gets its own unique id, so views with the same layout type keep separate
		// component caches.
		viewId = TileableComponentCache.getUniqueId();
		actualTileableComponentCache = tileableComponentCache.getCache(viewId, layoutType);
		setFocusTraversalPolicy();
		
		//-- set up the paint effect helper
		paintEffects = new TileablePaintEffectsHelper(this);
	}

	/**
	 * Override default FocusTraversalPolicy to move focus among tiles.
	 */
	private void setFocusTraversalPolicy() {
		setFocusTraversalPolicyProvider(true);
		setFocusTraversalPolicy(new InternalFrameFocusTraversalPolicy() {

			@Override
			public final Component getComponentAfter(Container aContainer, Component aComponent) {
				
				// Traversal follows the filtered index and stops at either end without wrapping. A
				// component not in the map yields null.
				if (getComponentCount() > 0 && filteredIndexOfTile.containsKey(aComponent)) {
					int index = filteredIndexOfTile.get(aComponent);
					index++;
					if (index < getComponentCount()) {
						return getComponent(index);		
					}
				}
				
				return null;
			}

			@Override
			public final Component getComponentBefore(Container aContainer, Component aComponent) {

				if (getComponentCount() > 0 && filteredIndexOfTile.containsKey(aComponent)) {
					int index = filteredIndexOfTile.get(aComponent);
					index--;
					if (index >= 0) {
						return getComponent(index);		
					}
				}
				
				return null;
			}

			@Override
			public final Component getFirstComponent(Container aContainer) {
				
				if (getComponentCount() > 0) {
					return getComponent(0);
				}
				
				return null;
			}

			@Override
			public final Component getLastComponent(Container aContainer) {
				
				if (getComponentCount() > 0) {
					return getComponent(getComponentCount() - 1);
				}
				
				return null;
			}

			@Override
			public final Component getDefaultComponent(Container aContainer) {
				
				return getFirstComponent(aContainer);
			}
		});
	}

	/**
	 * Returns the tileable spacing of this view.
	 * The tileable spacing is an adjusted version of the border spacing.
	 * @return The spacing of the tileables.
	 */
	public Dimension getTileableSpacing() {
		return layoutType.getSpacing();
	}
	
	/**
	 * Returns the tileable size of this view as specified by the used LayoutType.
	 * @return The size of the tileables.
	 */
	public Dimension getTileableSize() {
		return layoutType.getSize();
	}

	public ListModel<ITileable> getModel() {
		return componentModel;
	}

	public void setModel(FilterableListModel<ITileable> componentModel) {

		this.componentModel = componentModel;
		// componentModel must be assigned first, because the new selection model is built on it.
		setModel(componentModel, createSelectionModel());
	}

	public void setModel(FilterableListModel<ITileable> componentModel, ListSelectionModel selectionModel) {
		this.componentModel = componentModel;
		this.selectionModel = selectionModel;

		// Components are built before the listener is registered, so the initial fill causes no
		// second rebuild.
		createTileableComponents();
		this.componentModel.addListDataListener(this);
	}

	private AbstractTileableComponent createTileableComponent(ITileable object) {
		// The cache is keyed per tileable, so a rebuild reuses the same component instead of
		// creating a new one for every model change.
		if (actualTileableComponentCache.containsKey(object)) {
			return actualTileableComponentCache.get(object);
		}

		AbstractTileableComponent tc = TileableComponentFactory.createTileableComponent(object, layoutType, searchTitle, true);

		actualTileableComponentCache.put(object, tc);

		return tc;
	}

	/**
	 * Creates the tileable components for all tileables in the model.
	 */
	private void createTileableComponents() {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Creating components...");
			timeMeasurementCreateComponents.start();
		}

		// The cache is fetched again on every rebuild, so components always come from the cache
		// registered for this view id and layout type.
		actualTileableComponentCache = tileableComponentCache.getCache(viewId, layoutType);
		
		componentOfTileable.clear();
		filteredIndexOfTile.clear();
		int i = 0;
		AbstractTileableComponent tc = null;
		// The loop index is the filtered index. A tileable listed twice maps to one cached
		// component, and Swing moves a re-added child to the end, so only its last index is kept.
		for (i = 0; i < componentModel.getSize(); i++) {
			ITileable object = componentModel.getElementAt(i);
			tc = createTileableComponent(object);
			tc.setSize(getTileableSize());

			componentOfTileable.put(object, tc);
			filteredIndexOfTile.put(tc, i);

			add(tc);
		}

		if (LOGGER.isInfoEnabled()) {
			timeMeasurementCreateComponents.end();
			LOGGER.info("Creating components took " + timeMeasurementCreateComponents.deltaAsMilliSeconds() + " ms / " + timeMeasurementCreateComponents.deltaAsSeconds() + " s.");
		}
	}

	/**
	 * Returns the tileable at the given location, or <i>null</i> if there is no tileable there.
	 * @param point the point to check for a tileable
	 * @return The found tileable or null if no tileable was found.
	 */
	public ITileable getTileableAt(Point point) {

		ITileable tileable = null;

		// getComponentAt returns this panel when no tile is hit; the instanceof check turns that
		// into null.
		Component c = getComponentAt(point);
		if (c instanceof AbstractTileableComponent) {
			tileable = ((AbstractTileableComponent) c).getTileable();
		}

		return tileable;
	}

	/**
	 * Returns the tileable component for the given tileable object. Returns null if component not found.
	 * @param tile the tileable for which we search a component
	 * @return the found or null
	 */
	public AbstractTileableComponent getTileableComponent(ITileable tile) {
		return componentOfTileable.get(tile);
	}

	
	/**
	 * Returns true if the given tileable, displayed as tile, is visible (i.e. within this view port)
	 * In fact, any one of four corners of the tile is visible within the view port: check this.
	 * 
	 * @param tileable the tile to check its visibility
	 * @return true if visible.
	 */
	protected boolean isVisible(ITileable tileable) {
		return isVisible(getTileableComponent(tileable));
	}
	
	/**
	 * Returns visibilty status of the view port, for the given tile: see above.
	 * @param tile The tileable component to check.
	 * @return true if visible.
	 */
	private boolean isVisible(AbstractTileableComponent tile) {
		
		// The parent must be a JViewport, or the cast fails.
		JViewport vport = (JViewport) getParent();
		
		// A tile counts as visible if any of its four inclusive corners lies in the viewport. For
		// example, a 200x100 tile at the origin checks (0,0), (0,99), (199,0) and (199,99). A tile
		// larger than the viewport with every corner outside counts as hidden.
		Point p1 = SwingUtilities.convertPoint(tile, new Point(0, 0), vport);
		Point p2 = new Point(p1.x, p1.y + tile.getHeight() - 1);
		Point p3 = new Point(p1.x + tile.getWidth() - 1, p1.y);
		Point p4 = new Point(p1.x + tile.getWidth() - 1, p1.y + tile.getHeight() - 1);
		
		return (vport.contains(p1) || vport.contains(p2)|| vport.contains(p3)|| vport.contains(p4));
	}
	
	// ---------------------------------------------------------------------------------------------------------
	// Implementing the Scrollable interface
	// ---------------------------------------------------------------------------------------------------------
	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return super.getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		int increment = 0;
		switch (orientation) {
		case SwingConstants.HORIZONTAL:
			// One unit step moves one tile plus its spacing. For example, a height of 120 and a
			// spacing of 10 give a step of 130.
			increment = layoutType.getSize().width + getTileableSpacing().width;
			break;
		case SwingConstants.VERTICAL:
			increment = layoutType.getSize().height + getTileableSpacing().height;
			break;
		default:
			increment = 0;
		}

		return increment;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		int increment = 0;
		switch (orientation) {
		case SwingConstants.HORIZONTAL:
			// One block step is a full visible page of this view; the passed rectangle is not
			// used.
			increment = getVisibleRect().width;
			break;
		case SwingConstants.VERTICAL:
			increment = getVisibleRect().height;
			break;
		default:
			increment = 0;
		}

		return increment;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// The view tracks the viewport width only while the viewport is wider than the minimum
		// size, so tiles reflow; below that a horizontal scrollbar appears. Outside a viewport the
		// width is always tracked.
		int minWidth = getMinimumSize().width;
		if (getParent() instanceof JViewport) {
			return (((JViewport) getParent()).getWidth() > minWidth);
		}
		
		return true;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		// The height is never tracked, so rows overflow into vertical scrolling.
		return false;
	}

	// ---------------------------------------------------------------------------------------------------------
	// Implementing the ListDataListener interface
	// ---------------------------------------------------------------------------------------------------------
	@Override
	public void intervalAdded(ListDataEvent e) {
		// Any list event rebuilds all components; the interval bounds in the event are ignored.
		contentsChanged(e);
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
		contentsChanged(e);
	}

	@Override
	public void contentsChanged(ListDataEvent e) {
		LOGGER.debug("Content changed: size=" + componentModel.getSize());

		// removeAll must come before the rebuild. Otherwise reused components and new ones would
		// be appended after stale children, and child indexes would no longer match filtered
		// indexes.
		removeAll();
		createTileableComponents();

		// revalidate re-runs TileFlowLayout for the new children, and repaint refreshes the
		// markers.
		revalidate();
		repaint();
	}

	/**
	 * Sets the new line break on class name change.
	 * 
	 * @param lb the new line break flag
	 */
	public void setLineBreak(boolean lb) {
		lineBreakOnNewClass = lb;
		LayoutManager lm = getLayout();
		// Only a TileFlowLayout receives the flag. With any other layout the value is stored but
		// has no effect.
		if (lm instanceof TileFlowLayout) {
			((TileFlowLayout) lm).setLineBreak(lb);
		}

		revalidate();
	}

	
	/**
	 * Returns the current line break on name change.
	 * 
	 * @return true if line break on name change is set.
	 */
	public boolean getLineBreak() {
		return lineBreakOnNewClass;
	}


	/**
	 * Returns the layout type of this tileable view.
	 * 
	 * @return the used layout type
	 */
	public LayoutType getLayoutType() {
		return layoutType;
	}

	@Override
	public void paint(Graphics g) { // NOPMD : overridden to make warning message stand out
		// Painting during a model change throws an unchecked exception instead of drawing a
		// half-updated list.
		if (getUnfilteredModel().isChanging()) {
			throw new MESRuntimeException("Cannot paint while underlying model is changing.");
		}

		super.paint(g);
	}

	@Override
	protected void paintChildren(Graphics g) { // NOPMD : overridden for important extension

		//-- paint open tiles and / or just active
		Graphics2D g2d = (Graphics2D) g;
		// The composite is captured before high-quality rendering is enabled, and the effects
		// helper restores it after each marker.
		Composite oldComposite = null; // set below ...
		oldComposite = g2d.getComposite();
		
		// Open and active markers are drawn before the children and selection overlays after them,
		// so the 25% alpha selection lies on top of the tile content.
		renderingQualityHelper.enableHQRendering(g2d);
		try {
			paintOpenTiles(g2d, oldComposite);
			paintActiveTile(g2d, oldComposite);
		} finally {
			renderingQualityHelper.restoreDefaultRendering();
		}
		
		//-- paint components themselves
		g2d.setRenderingHint(AbstractTileableComponent.APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT, Boolean.TRUE);
		try {
			super.paintChildren(g2d);
		} finally {
			g2d.setRenderingHint(AbstractTileableComponent.APPLY_SPECIAL_EFFECTS_ON_TILEABLES_RENDERING_HINT, Boolean.FALSE);
		}

		//-- paint selected (filtered) tiles

		renderingQualityHelper.enableHQRendering(g2d);
		try {
			paintSelectedTiles(g2d, oldComposite);
		} finally {
			renderingQualityHelper.restoreDefaultRendering();
		}

	}




	/**
	 * Paint the actual/current active tile it it's visible.
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 */
	private void paintActiveTile(Graphics2D g2d, Composite oldComposite) {
		//-- paint active/current tile
		ITileable tileable = MDTEditorMasterController.getInstance().getEditor().getFocusedTileable();
		if (tileable == null) {
			return;
		}
		// The focused tileable is marked only if it is in the unfiltered model and also passes the
		// filter. A -1 at either step means nothing is drawn.
		int unfilteredIndex = getUnfilteredModel().indexOf(tileable);
		if (unfilteredIndex == -1) {
			return;
		}
		int filteredIndex = componentModel.getIndexAt(unfilteredIndex);
		if (filteredIndex == -1) {
			return;
		}

		AbstractTileableComponent tc = getTileableComponent(tileable);
		if (tc == null) {
			LOGGER.warn("Tileable component of focused tileable '"+ tileable + "' is null");
		}
		else {
			if (isVisible(tc)) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Marking open active tile '" + tileable.getTitle() + "': filteredIndex=" + filteredIndex + ", actualIndex=" + unfilteredIndex);
				}

					if (USE_OUTER_BORDER_MARKER)
						paintEffects.drawOuterBorder(g2d, tc, ACTIVE_TILE_BORDER_COLOR, ACTIVE_TILE_BORDER_THICKNESS, null, oldComposite);
					
			}
		}
	}

	private ITileableModel getUnfilteredModel() {
		// The actual model behind the filter must implement ITileableModel.
		return (ITileableModel) componentModel.getActualModel();
	}

	/**
	 * Paint open tileables. As we are always responsible for all tabs, even in case of separate models per tab, we may do so to some other's GUI. 
	 * As a fix, just drop out in case of separate models.
	 * 
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 */
	private void paintOpenTiles(Graphics2D g2d, Composite oldComposite) {
		//-- disable paint open tiles for perspective with separate search tables, 
		// as we have only one selection model for the open objects, which is the one for the foreground table.
		ITileable tileable = MDTEditorMasterController.getInstance().getEditor().getFocusedTileable();
		
		// With separate models per search tab there is only one open-objects selection model, so
		// only the focused tile is marked.
		if (MDTEditorMasterController.getInstance().getCurrentPerspective().hasSeparateModelsPerSearchTab()) {
			//-- TODO: Check what we actually can do about it. this needs to be done outside of paint; and then just repainting ....
			LOGGER.info("no special border for open objects is painted (except the one that has the focus)");
			MDTEditorMasterController.getInstance().getOpenObjectsSelectionModel();
		} else {
			paintOpenTilesForPerspectiveWithSingleSearchModel(g2d, oldComposite, tileable);
		}
	}

	/**
	 * Paint open tileables for perspective that do not have a different search table for each tab (is the common one).
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 * @param tileable The focused tileable.
	 */
	private void paintOpenTilesForPerspectiveWithSingleSearchModel(Graphics2D g2d, Composite oldComposite, ITileable tileable) {
		//-- scan open objects
		ListSelectionModel osm = MDTEditorMasterController.getInstance().getOpenObjectsSelectionModel();
		// The open-objects selection model holds unfiltered indexes. Each index is converted with
		// getIndexAt, and -1 means the object is currently filtered out and gets no marker. If the
		// max is -1, the scan runs up to the last unfiltered element.
		int minIdx = osm.getMinSelectionIndex();
		if (minIdx != -1) {
			int maxIdx = osm.getMaxSelectionIndex();
			if (maxIdx == -1) {
				maxIdx = componentModel.getActualModel().getSize() - 1;
			}
			for (int unfilteredIdx = minIdx; unfilteredIdx <= maxIdx; unfilteredIdx++) {
				if (osm.isSelectedIndex(unfilteredIdx)) {
					int filteredIdx = componentModel.getIndexAt(unfilteredIdx);
					if (filteredIdx != -1) {
						paintOpenTile(g2d, oldComposite, tileable, unfilteredIdx, filteredIdx);
					}
				}
			}
		}
	}
	/**
	 * Paint an open tileable.
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 * @param activeTile The tileable active/focused.
	 * @param unfilteredIdx The unfiltered index.
	 * @param filteredIdx The filtered index.
	 */
	private void paintOpenTile(Graphics2D g2d, Composite oldComposite, ITileable activeTile, int unfilteredIdx, int filteredIdx) {
		ITileable t  = componentModel.getElementAt(filteredIdx);
		// The focused tile is skipped here, because paintActiveTile draws it in the active colour.
		if (t.equals(activeTile)) {
			return; // done by update active
		}

		AbstractTileableComponent tc = getTileableComponent(t);
		if (tc == null) {
			LOGGER.warn("Tileable component of focused tileable '"+ activeTile + "' is null");
		} else {
			if (isVisible(tc)) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Marking open tile '" + t.getTitle() + "': filteredIndex=" + filteredIdx + ", actualIndex=" + unfilteredIdx);
				}

				if (USE_OUTER_BORDER_MARKER)
					paintEffects.drawOuterBorder(g2d, tc, OPEN_TILE_BORDER_COLOR, OPEN_TILE_BORDER_THICKNESS, null, oldComposite);
			}
		}
	}

	/**
	 * Draw selected tiles. Paint in latter case to keep the ability to turn off selection.
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 */
	private void paintSelectedTiles(Graphics2D g2d, Composite oldComposite) {
		// This selection model holds filtered indexes, so they index componentModel directly with
		// no conversion.
		int idx0 = selectionModel.getMinSelectionIndex();
		if (idx0 == -1) {
			return;
		}

		int idx1 = selectionModel.getMaxSelectionIndex();
		if (idx1 == -1) {
			idx1 = componentModel.getSize() - 1;
		}

		//-- scan for selections in the filtered model
		for (int i = idx0; i <= idx1; i++) {
			if (selectionModel.isSelectedIndex(i)) {

				ITileable t = componentModel.getElementAt(i);

				AbstractTileableComponent tc = getTileableComponent(t);

				if (isVisible(tc)) {
					if (LOGGER.isInfoEnabled()) {
						LOGGER.info("Marking selected tile '" + t.getTitle() + "': filteredIndex=" + i);
					}
					paintEffects.drawRectangle(g2d, tc, SELECTION_ALPHA_COMPOSITE, oldComposite);
				}
			}
		}
	}

	/**
	 * Update the hovered tile, if any.
	 * Determines the tile under the current mouse pointer position and draws a glow around it if it is visible.
	 * @param g2d The graphics to paint on.
	 * @param oldComposite The old composite to draw the box with.
	 */
	private void paintHoveredTile(Graphics2D g2d, Composite oldComposite) {

		// Pointer info may be null, in which case no glow is drawn.
		PointerInfo pi = MouseInfo.getPointerInfo();
		if (pi == null)
			return;

		Point p = pi.getLocation();
		// The screen location is converted in place into this view's coordinates before the hit
		// test.
		SwingUtilities.convertPointFromScreen(p, this);

		// inefficient, but it works also on the tiles 
		Component c = getComponentAt(p);
		if (c instanceof AbstractTileableComponent) {
			if (isVisible((AbstractTileableComponent) c)) {
				paintEffects.drawGlow(g2d, (AbstractTileableComponent) c, MDTThirdPartyAdapter.BUTTON_COLOR_LIGHT_BLUE, 6, true);
			}
		}
		return;
	}
	/**
	 * Adjust the selection model of filtered content
	 *
	 */
	//TODO: Refactor:  set of ints would replace the complex code dealing with selection intervals.
	void adjustSelection(AbstractTileableComponent tc, MouseEvent e) {
		int filteredIndex = -1;
		if (tc != null) {
			// tc must be a current child registered in filteredIndexOfTile. A component missing
			// from the map would fail when the null is unboxed.
			filteredIndex = filteredIndexOfTile.get(tc);
		}

		//-- update internals
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Adding tile '" + (tc != null ? tc.getTileable().getTitle() : "(none)") + "' to selection: filteredIndex=" + filteredIndex);
		}

		// A press on empty space clears the selection unless Shift is held. In single-selection
		// mode it always clears.
		if (filteredIndex < 0) {
			//-- no tileable?  clear  in case of press
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				if (!e.isShiftDown() || selectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
					selectionModel.clearSelection();
				}
			}
		} else {
			//-- determine start index, then add from start to select up to current
			int anchorIndex = selectionModel.getAnchorSelectionIndex();
			// An anchor past the end of the model is treated as absent. For example, if the list
			// shrank from 10 to 4 entries, a stale anchor of 7 falls back to 0 and counts as not
			// selected.
			if (anchorIndex >= getModel().getSize()) {
				anchorIndex = -1;
			}
			
			boolean isSelected = false;
			if (anchorIndex == -1) {
				anchorIndex = 0;
			} else {
				isSelected = selectionModel.isSelectedIndex(anchorIndex);
			}
			// Ctrl+Shift adds the anchor-to-click range when the anchor is selected and removes it
			// otherwise. Ctrl alone toggles one tile, Shift alone replaces the selection with the
			// range (anchor 2, click 5 selects 2..5), and a plain click selects only the clicked
			// tile.
			if (e.isControlDown()) {
				if (e.isShiftDown()) {
					if (isSelected) {
						// consider /interpret this as "only"
						selectionModel.addSelectionInterval(anchorIndex, filteredIndex);
					} else {
						// consider /interpret this as "all except"
						selectionModel.removeSelectionInterval(anchorIndex, filteredIndex);
					}
				} else {
					if (selectionModel.isSelectedIndex(filteredIndex)) {
						selectionModel.removeSelectionInterval(filteredIndex, filteredIndex);
					} else {
						selectionModel.addSelectionInterval(filteredIndex, filteredIndex);
					}
				}
			} else {
				if (e.isShiftDown()) {
					selectionModel.setSelectionInterval(anchorIndex, filteredIndex);
				} else {
					// just a regular follow-me
					selectionModel.setSelectionInterval(filteredIndex, filteredIndex);
				}
			}

		}
		// A repaint is needed because selection markers are drawn in paintChildren, not by the
		// tiles.
		repaint(); // updates selection
	}

	/**
	 * @return the list of selected tileables.
	 */
	public List<ITileable> getSelectedTileables() {

		List<ITileable> lst = new ArrayList<>();

		// Tileables are returned in ascending filtered order.
		int idx1 = selectionModel.getMaxSelectionIndex();
		for (int i = selectionModel.getMinSelectionIndex(); i <= idx1; i++) {
			if (selectionModel.isSelectedIndex(i)) {

				ITileable t = componentModel.getElementAt(i);
				LOGGER.info("Selected tile '" + t.getTitle() + "': filteredIndex=" + i);
				lst.add(t);
			}
		}

		return lst;
	}

	/**
	 * Creates a selection model for current data model.
	 *
	 * @return the new selection model
	 */
	protected final ListSelectionModel createSelectionModel() {
		// The old selection model is assumed to be a ListDataListener on the actual model, and it
		// is detached before being replaced.
		if (selectionModel != null) {
			componentModel.getActualModel().removeListDataListener((ListDataListener) selectionModel);
		}

		ListSelectionModel selectionModel_ = new ListSelectionModelForTileableView(componentModel);
		selectionModel_.setSelectionMode(-1);
		return selectionModel_;
	}

	public ListSelectionModel getSelectionModel() {
		return selectionModel;
	}

	@Override
	public void destruct() {
		// unregister listeners
		removeMouseWheelListener(mouseListener);
		removeMouseListener(mouseListener);
		if (!mouseListener.wasDestructed()) {
			mouseListener.destruct();
		}

		// Listeners are removed while componentModel is still set, since the selection model
		// cleanup below dereferences it.
		componentModel.removeListDataListener(this);

		componentOfTileable.clear();
		filteredIndexOfTile.clear();

		// This clears only the cache entries for this view id and layout type, leaving those of
		// other views untouched.
		tileableComponentCache.clear(viewId, layoutType);

		if (selectionModel != null) {
			componentModel.getActualModel().removeListDataListener((ListDataListener) selectionModel);
		}
		removeAll();

		// Destruct all members
		componentModel = null;
		selectionModel = null;
	}

	@Override
	public boolean wasDestructed() {
		// Destruction is detected only by having no mouse wheel listeners left. Any other wheel
		// listener added to this view keeps this false.
		return (getMouseWheelListeners().length == 0);
	}
}
