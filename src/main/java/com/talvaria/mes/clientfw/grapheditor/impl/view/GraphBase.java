package com.talvaria.mes.clientfw.grapheditor.impl.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.ICellChangeChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.ICellViewRendererEx;
import com.talvaria.mes.clientfw.grapheditor.impl.plaf.GraphUIWithVetoableEdit;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.ContextMenuMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.DecoratorMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.MarqueeAdapter;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.MouseWheelZoomingAndPanning;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.PanningMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.impl.view.marquee.SelectionMarqueeHandler;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jgraph.JGraph;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;

/**
 * 
 * This graph is an extended version of the JGraph.
 * 
 * In addition it does the following things:
 *  - shows Full size (without scaling) or scaled to fitting to view port
 *  - handles zooming with Ctrl and Mouse wheel
 *
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class GraphBase extends JGraphOnInfiniteScreen implements IGraphBase {

  private static final long serialVersionUID = 1L;

  private static final Log LOGGER = LogFactory.getLog(GraphBase.class);  //NOPMD


  /**
   * Forwards edit mode changes of the graph view as property changes of this graph.
   */
  @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")
  private PropertyChangeListener listenerForEditModeChanges_;
  
  /**
   * This may stay null. Error messages are then not shown.
   */
  @SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification = "serialization not supported")

  private IPopupComponentFactory popupComponentFactory;

  
  /**
   * Constructor GraphBase.
   * 
   * @param graphLayoutCache
   *          graphLayoutCache
   */
  public GraphBase(final GraphLayoutCache graphLayoutCache) {
    super(graphLayoutCache);
    init();
  }
  
  /**
   * Constructor GraphBase.
   */
  public GraphBase() {
    init();
  }

  private void init() {
    setScale(1.0);
    setPortsVisible(true);
    setPortsOnTop(true);
    setCursor(GraphEditorCursors.getDefaultCursor());
    
    addMouseWheelListener(new MouseWheelZoomingAndPanning());

    setupMarqueeHandlers();
    
    // The listener must be assigned before addListenersToGraphLayoutCache. Otherwise a null
    // listener would be registered on the layout cache.
    listenerForEditModeChanges_ = new PropertyChangeListener() {
      
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        firePropertyChange("editMode", evt.getOldValue(), evt.getNewValue());
      }
    };
    
    addListenersToGraphLayoutCache();
  }


  /**
   * The MarqueeAdapter allows to plug in different MarqueeHandlers
   * e.g. contextMenuMarqueeHandler, panningMarqueeHandler, selectionMarqueeHandler
   */
  private void setupMarqueeHandlers() {
    // The handlers reach the adapter in this list order: context menu, panning, selection,
    // decorator.
    List<IMarqueeHandler> marqueeHandlers = new ArrayList<IMarqueeHandler>();
    marqueeHandlers.add(new ContextMenuMarqueeHandler());
    marqueeHandlers.add(new PanningMarqueeHandler());
    marqueeHandlers.add(new SelectionMarqueeHandler());
    marqueeHandlers.add(new DecoratorMarqueeHandler());
    
    MarqueeAdapter marqueeAdapter = new MarqueeAdapter(marqueeHandlers);
    // This goes through super on purpose, because the overridden setMarqueeHandler below always
    // throws. The adapter installed here must stay in place, since addMarqueeHandler and
    // removeMarqueeHandler cast getMarqueeHandler() to MarqueeAdapter.
    super.setMarqueeHandler(marqueeAdapter);
  }

  @Override
  public void setMarqueeHandler(BasicMarqueeHandler mh) {
    throw new IllegalStateException("Cannot change marquee handler");
  }

  @Override
  public void updateUI() {
    // This always installs GraphUIWithVetoableEdit, whatever the current look and feel provides.
    setUI(new GraphUIWithVetoableEdit()); 
    invalidate();
  }


  /**
   * Sets the graph layout cache .
   * 
   * @param newLayoutCache .
   * 
   * {@inheritDoc}
   */
  @Override
  public void setGraphLayoutCache(final GraphLayoutCache newLayoutCache) {
    // The old mode is read before the cache is swapped. Listeners come off the old cache before
    // super replaces it and go onto the new one afterwards, so only the current cache forwards
    // "editMode" changes.
    IGraphView.GraphEditMode oldMode = getEditMode();
    removeListenersFromGraphLayoutCache();
    super.setGraphLayoutCache(newLayoutCache);
    addListenersToGraphLayoutCache();
    // fire change edit mode, no matter whether the edit mode changed or not
    firePropertyChange("editMode", oldMode, getEditMode());
  }

  private void addListenersToGraphLayoutCache() {
    GraphLayoutCache graphLayoutCache = getGraphLayoutCache();
    if (graphLayoutCache instanceof IGraphView) {
      ((IGraphView)graphLayoutCache).addPropertyChangeListener("editMode", listenerForEditModeChanges_);
    }
    
  }

  private void removeListenersFromGraphLayoutCache() {
    GraphLayoutCache graphLayoutCache = getGraphLayoutCache();
    if (graphLayoutCache instanceof IGraphView) {
      ((IGraphView)graphLayoutCache).removePropertyChangeListener("editMode", listenerForEditModeChanges_);
    }    
  }

  @Override
  public String getToolTipText(final MouseEvent event) {
    if (event != null) {
      // The first cell under the cursor that gives a non-empty tooltip wins. With no cell, no text
      // or a null event, the graph's own tooltip is used instead.
      String toolTipText = computeValueForCellAt(cell -> getToolTipTextForCell(cell, event), event.getPoint());
      if (!StringUtils.isEmpty(toolTipText)) {
        return toolTipText;
      }
    }
    return getToolTipText();
  }

  private String getToolTipTextForCell(final Object cell, final MouseEvent event) {
    CellView cellView = getGraphLayoutCache().getMapping(cell, false);
    if (cellView == null) {
      return null;
    }
    // The renderer component is shared and configured for this cell. The finally block hands it
    // back to an ICellViewRendererEx even when getToolTipText throws.
    Component c = cellView.getRendererComponent(this, false, false, false);
    try {
      return c instanceof JComponent ? ((JComponent)c).getToolTipText(event) : null;
    } finally {
      if (cellView instanceof AbstractCellView) {
        CellViewRenderer renderer = ((AbstractCellView)cellView).getRenderer();
        if (renderer instanceof ICellViewRendererEx) {
          ((ICellViewRendererEx)renderer).releaseRendererComponent();
        }
      }
    }
  }

  @Override
  @SuppressWarnings("squid:S923")
  public void setForeground(final Color fgColor) {  //NOSONAR
    super.setForeground(fgColor);
    // The whole offscreen buffer is marked dirty so the cached image is redrawn with the new
    // colour.
    markWholeOffScreenDirty();
  }

  @Override
  public void setBackground(final Color bgColor) {  //NOSONAR
    super.setBackground(bgColor);
    // just to make sure that the background is updated even if the JGraph has only the same background color as the parent
    markWholeOffScreenDirty();
  }
  
  /**
   * Show not allowed message which is connected with the given cell.
   *
   * @param cell the cell to which the message is connected.
   * @param messageKey the localized error message.
   */
   public void showEditNotAllowedMessage(final Object cell, final String messageKey) {
     // The cell is not used, and the key is shown as the message text as it is.
     showErrorMessage(messageKey);
   }

  private void showErrorMessage(final String messageKey) {
    IPopupComponentFactory dialogFactory = getPopupComponentFactory();
    // Without a popup factory the message is silently dropped.
    if (dialogFactory != null) {  // can be null
      String errorMsg = messageKey;
      dialogFactory.showErrorMessageDialog(this, errorMsg);
    }
  }


  
  /**
   * Getter for property 'jGraph'.
   *
   * @return Value for property 'jGraph'.
   */
  @Override
  public JGraph toJGraph() {
    return this;
  }
  
  /* (non-Javadoc)
   * @see com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase#setGraphView(com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView)
   */
  public void setGraphView(final IGraphView graphView) {
    setGraphLayoutCache(graphView.toGraphLayoutCache());
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase#getEditMode()
   */
  public IGraphView.GraphEditMode getEditMode() {
    final GraphLayoutCache graphLayoutCache = getGraphLayoutCache();
    // A layout cache that is not an IGraphView counts as fully editable.
    IGraphView.GraphEditMode editMode = IGraphView.GraphEditMode.EDIT; 
    if (graphLayoutCache instanceof IGraphView) {
      editMode = ((IGraphView)graphLayoutCache).getEditMode();
    }
    return editMode;
  }

  /**
   * Getter for property 'popupComponentFactory'.
   *
   * @return Value for property 'popupComponentFactory'.
   */
  public IPopupComponentFactory getPopupComponentFactory() {
    return popupComponentFactory;
  }


  /**
   * Setter for property 'popupComponentFactory'.
   *
   * @param value Value to set for property 'popupComponentFactory'.
   */
  public void setPopupComponentFactory(final IPopupComponentFactory value) {
    this.popupComponentFactory = value;
  }

  

  
  /**
   * Add another MarqueeHandler to the list of handlers provided in setupMarqueeHandlers().
   */
  
  public void addMarqueeHandler(IMarqueeHandler marqueeHandler) {
    MarqueeAdapter marqueeAdapter = (MarqueeAdapter)getMarqueeHandler();
    marqueeAdapter.addMarqueeHandler(marqueeHandler);
  }
  
  
  public void removeMarqueeHandler(IMarqueeHandler marqueeHandler) {
    MarqueeAdapter marqueeAdapter = (MarqueeAdapter)getMarqueeHandler();
    marqueeAdapter.removeMarqueeHandler(marqueeHandler);
  }
  
  /**
   * @param cell
   * @return Bounds of the cell in model coordinates
   */
  public Rectangle2D getCellBoundsInModelCoords(final Object cell) {
    Rectangle2D boundsMutable = super.getCellBounds(cell);   
    // The caller gets an immutable copy, or null when the cell has no bounds.
    Rectangle2D bounds = boundsMutable == null ? null : Rectangle2DImmutable.makeImmutable(boundsMutable);
    return bounds;
  }

  /**
   * @param cell
   * @return Bounds of the cell in the view coordinates
   */
  public Rectangle getCellBoundsInViewCoords(final Object cell) {
    Rectangle2D boundsInModelCoords = getCellBoundsInModelCoords(cell);
    return boundsInModelCoords == null 
        ? null 
        : Geom2DUtil.castToIntCoordinates(
            toScreen((Rectangle2D)boundsInModelCoords.clone()));
  }
  /**
   * @param cell
   * @return Center of the cell in model coordinates
   */
  public Point2D getCellCenterInModelCoords(final Object cell) {
    Rectangle2D boundsInModelCoords = getCellBoundsInModelCoords(cell);
    return 
        boundsInModelCoords == null ? null : new Point2DImmutable(
            boundsInModelCoords.getCenterX(), 
            boundsInModelCoords.getCenterY());
  }
  /**
   * @param cell
   * @return Center of the cell in view coordinates
   */
  public Point getCellCenterInViewCoords(final Object cell) {
    Point2D centerInModelCoords = getCellCenterInModelCoords(cell);
    return 
        centerInModelCoords == null ? null : Geom2DUtil.castToIntCoordinates(
            toScreen((Point2D)centerInModelCoords.clone()));
  }  
  
  /**
   * @param decoratedCell
   * @param decorator 
   * @return Bounds of the decorator. The location of the bounds is given in relation to the decoratedCell in model coords
   */
  public Rectangle2D getDecoratorBoundsInModelCoords(
      final Object decoratedCell, final IDecorator decorator) {
    
    GraphLayoutCache graphLayoutCache = getGraphLayoutCache();
    Rectangle2D decoratorBounds = null;
    if (graphLayoutCache instanceof IDecoratorManager) {
      IDecoratorManager decoratorMgr = (IDecoratorManager)graphLayoutCache;
      Rectangle2D cellBounds = getCellBoundsInModelCoords(decoratedCell); 
      if (cellBounds != null) {
        Point2D decoratedCellLocation = Rectangle2DImmutable.getLocation(cellBounds);
        Dimension2D decoratedCellSize = Rectangle2DImmutable.getSize(cellBounds);
        // The manager gives decorator bounds relative to the cell origin. Translating by the cell
        // location makes them absolute, so (5,5,16,16) on a cell at (100,50) becomes
        // (105,55,16,16). The result is null when the cache is no IDecoratorManager or the cell
        // has no bounds.
        decoratorBounds = 
            Rectangle2DImmutable.translate(
                decoratorMgr.getDecoratorBounds(decorator, decoratedCellSize), 
                decoratedCellLocation.getX(), decoratedCellLocation.getY());
      }
    }
    return decoratorBounds;
  }
  

  /**
   * @param decoratedCell
   * @param decorator 
   * @return Bounds of the decorator. The location of the bounds is given in relation to the decoratedCell in view coords
   */
  public Rectangle getDecoratorBoundsInViewCoords(
      final Object decoratedCell, final IDecorator decorator) {
    
    Rectangle2D boundsInModelCoords = getDecoratorBoundsInModelCoords(decoratedCell, decorator);
    return boundsInModelCoords == null 
        ? null 
        : Geom2DUtil.castToIntCoordinates(
            toScreen((Rectangle2D)boundsInModelCoords.clone()));
  }
  
  
  /**
   * @param cell
   * @param pos Position in view coordinates
   * @return 0 to n decorators bound at position pos
   */
  @Override
  public List<IDecorator> getDecoratorsForCellAt(
      final Object cell, final Point pos) {
    
    GraphLayoutCache graphLayoutCache = getGraphLayoutCache();
    List<IDecorator> decorators = Collections.emptyList();
    if (graphLayoutCache instanceof IDecoratorManager) {
      IDecoratorManager decoratorMgr = (IDecoratorManager)graphLayoutCache;
      Rectangle2D cellBounds = getCellBoundsInModelCoords(cell); 
      if (cellBounds != null) {
        Point2D decoratedCellLocation = Rectangle2DImmutable.getLocation(cellBounds);
        Dimension2D decoratedCellSize = Rectangle2DImmutable.getSize(cellBounds);
        // The screen position is scaled back to model coordinates and then made relative to the
        // cell origin, because getDecoratorsAt works in cell-relative coordinates.
        Point2D posInDecoratedICellCoords = Point2DImmutable.translate(
            fromScreen(new Point2D.Double(pos.getX(), pos.getY())), -decoratedCellLocation.getX(),
            -decoratedCellLocation.getY());
        decorators = decoratorMgr.getDecoratorsAt(
            posInDecoratedICellCoords, cell.getClass(), decoratedCellSize);
      }
    }
    return decorators;
  }

  /**
   * @param pos 
   * @param decorator 
   * @param decoratedCell 
   * @return Transform a position in screen coordinates in a position relative to the decorator origin
   */
  public Point2D fromViewToRelativeDecoratorCoords(
      final Point pos, final IDecorator decorator, final Object decoratedCell) {
    final Point2D posInModelCoords = fromScreen(new Point2D.Double(pos.getX(), pos.getY()));
    final Rectangle2D cellBounds = getCellBoundsInModelCoords(decoratedCell);
    // This expects the decorated cell to have bounds and the layout cache to be an
    // IDecoratorManager. Otherwise it throws instead of returning null. Example at scale 2: screen
    // (240,120) is model (120,60). A cell at (100,50) makes that (20,10), and a decorator at (5,5)
    // within the cell makes it (15,5).
    final Point2D posInDecoratedCellCoords = 
        Point2DImmutable.translate(
            posInModelCoords, -cellBounds.getX(), -cellBounds.getY()); 
    IDecoratorManager decoratorManager = (IDecoratorManager)getGraphLayoutCache();
    Rectangle2D decoratCompBounds = decoratorManager.getDecoratorBounds(
        decorator, Rectangle2DImmutable.getSize(cellBounds));
    final Point2D posRelativeToDecoratorCoords = 
        Point2DImmutable.translate(
            posInDecoratedCellCoords, -decoratCompBounds.getX(), -decoratCompBounds.getY());
    
    return posRelativeToDecoratorCoords;
  }


  @Override
  public void scrollViewportBy(final int deltaX, final int deltaY) {
    Rectangle viewPortRectangle = getViewPortRectangle();
    // Positive deltas move the visible rectangle right and down. scrollRectToVisible decides how
    // far it can actually move.
    viewPortRectangle.translate(deltaX, deltaY);
    scrollRectToVisible(viewPortRectangle);
  }

  /**
   * @param pointInModelCoordinates
   * @param posOnScreen
   *     In view coordinates
   */
  public void scrollPointInModelToPositionOnScreen(
      final Point2D pointInModelCoordinates, final Point posOnScreen) {
    Point2D pointInModelCoordinatesOnScreen = 
        toScreen((Point2D)(pointInModelCoordinates.clone()));
    // The scroll delta is where the point is now on screen minus where it should be. A point shown
    // at (300,200) that should sit at (250,150) scrolls the viewport by (50,50).
    Point pointInModelCoordinatesToPositionOnScreenDelta = 
        Point2DImmutable.difference(pointInModelCoordinatesOnScreen, posOnScreen)
          .roundToIntCoordinates();
    scrollViewportBy(pointInModelCoordinatesToPositionOnScreenDelta.x, 
                     pointInModelCoordinatesToPositionOnScreenDelta.y);
  }
  
  /**
   * @param pointInModelCoordinates
   *     In absolute coordinates
   */
  public void scrollPointInModelToCenterOfScreen(
      final Point2D pointInModelCoordinates) {
    
    scrollPointInModelToPositionOnScreen(pointInModelCoordinates, 
        Geom2DUtil.roundToIntCoordinates(
            Rectangle2DImmutable.getCenter(
                fromAbsScreenToViewCoords(getViewPortRectangle()))));
  }
  
  /**
   * Ensures that the given cells are visible in the visible rectangle of the view.
   * @param cells the cells to be made visible
   */
  public void makeCellsVisible(final Object[] cells) {
    Rectangle viewPortRect = getViewPortRectangle();
    // An empty viewport has not been laid out yet, so the work waits for the first resize that
    // gives it a size.
    if (viewPortRect.isEmpty()) {
      makeCellsVisibleAsSoonAsViewPortIsNotEmpty(cells);
    } else {
      makeCellsVisible(cells, viewPortRect);
    }
  }

  private void makeCellsVisible(final Object[] cells, final Rectangle viewPortBounds) {
    // This returns null when none of the cells have bounds, and then nothing scrolls.
    Rectangle2D boundsInModelCorner = getCellBounds(cells);
    if (boundsInModelCorner == null) {
      return;
    }
    
    final double margin = 10.0;
    
    // The cell bounds grow by 10 pixels on every side, so 200x100 at scale 1 becomes 220x120.
    Rectangle2D boundsInAbsCoords = Rectangle2DImmutable.grow(
        fromModeltoAbsScreenCoords((Rectangle2D)boundsInModelCorner.clone()), margin, margin); 
    Dimension2D viewPortSize = Rectangle2DImmutable.getSize(viewPortBounds);
    
    if (Geom2DUtil.fitsInto(Rectangle2DImmutable.getSize(boundsInAbsCoords), viewPortSize)) {
      scrollRectToVisible(Geom2DUtil.castToIntCoordinates(boundsInAbsCoords));
    } else {
      // When the cells do not fit, the area is fitted with the current scale as the upper limit.
      // This can only zoom out, never in.
      fitAreaInModelToViewPort(boundsInModelCorner, 
          this.getScale(), (int) margin);
    }
  }

  private void makeCellsVisibleAsSoonAsViewPortIsNotEmpty(final Object[] cells) {
    ComponentListener viewPortSizeChangeAdapter = new ComponentAdapter() {
      @Override
      public void componentResized(final ComponentEvent e) {
        LOGGER.trace("Component resized " + e);
        
        Rectangle viewPortRect = getViewPortRectangle();
        if (!viewPortRect.isEmpty()) {
          makeCellsVisible(cells, viewPortRect);
          // The listener removes itself after its first run with a non-empty viewport. Each
          // deferred call registers its own listener.
          removeComponentListener(this);
        }
      }
    };
    addComponentListener(viewPortSizeChangeAdapter);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void zoom(final double factor, final Point stablePointInScreenCoords) {
    // This zoom variant always limits the scale to 10% .. 1000%.
    final double minZoom = 0.1;
    final double maxZoom = 10.0;
    zoom(factor, stablePointInScreenCoords, new Range1D(minZoom, maxZoom));
  }
  
  /**
   * {@inheritDoc}
   */
  public void zoom(final double factor, final Point stablePointInScreenCoords, final Range1D zoomRange) {
    // A factor of zero or less is rejected. A factor of exactly 1.0 changes nothing and fires no
    // event.
    if (factor <= 0.0) {
      throw new IllegalArgumentException("zoomFactor must be positive");
    } else if (factor == 1.0) {
      return; // no change
    }

    double oldScale = getScale();
    // These early returns only look at the direction of the factor. A zoom that points back into
    // the range is still carried out.
    if (factor > 1.0 && oldScale >= zoomRange.getMax()) {
      return; // already zoomed in maximal
    } 
    if (factor < 1.0 && oldScale <= zoomRange.getMin()) {
      return; // already zoomed out maximal
    }    
    
    // The new scale is clamped to the range, so it can land short of oldScale * factor. With range
    // 0.1..10, old scale 8 and factor 2, the product 16 becomes 10.
    double newScale = Math.max(Math.min(oldScale * factor, zoomRange.getMax()), zoomRange.getMin());
       
    if (stablePointInScreenCoords == null) {
      setScale(newScale);
    } else {
      // keep stable point fixed
      
      Point2D pointInModelCoordinatesAtStablePoint = 
          fromScreen((Point2D)stablePointInScreenCoords.clone());

      // scale without model update (such as firePropertyChange("scale", old, new)
      // we want to ensure the stable point first.
      scale = newScale; // NOSONAR
      
      clearOffscreen();
      // now the stable point is not stable anymore.
      
      
      if (factor < 1.0) {
        // re-stabilize stable point before removing grid points to get a more stable behavior
        scrollPointInModelToPositionOnScreen(pointInModelCoordinatesAtStablePoint, stablePointInScreenCoords);
      } 

      firePropertyChange("scale", oldScale, newScale);
      
      // When zooming out the point is scrolled back before the change is fired, and when zooming
      // in after it. Swapping these two steps makes the view jump around the cursor.
      if (factor > 1.0) {
        // re-stabilize stable point after adding grid points to get a more stable behavior
        scrollPointInModelToPositionOnScreen(pointInModelCoordinatesAtStablePoint, stablePointInScreenCoords);
      }
    }
  }
  
  
  /**
   * Fit model to view port maximal scaled by maxScaling.
   * 
   * @param maxScaling maximal scaling.
   * @param border border distance in pixel in the view.
   */
  public void fitModelToViewPort(
      final double maxScaling, final int border) {
    Rectangle2D boundsOfCells = GraphLayoutCache.getBounds(
        getGraphLayoutCache().getCellViews());
    fitAreaInModelToViewPort(boundsOfCells, maxScaling, border);
  }
  
  /**
   * Fit model area to view port maximal scaled by maxScaling.
   * 
   * @param modelArea model area.
   * @param maxScaling maximal scaling.
   * @param border border distance in pixel in the view.
   */
  public void fitAreaInModelToViewPort(
      final Rectangle2D modelArea, final double maxScaling, final int border) {
    if (modelArea != null) {
      Rectangle2D viewPortInModel = 
          fromAbsScreenToViewCoords(getViewPortRectangle());
      // Example: an 800x600 viewport with border 20 leaves 760x560. For an area of 380x140 this
      // gives scales 2 and 4, so 2 is used, capped by maxScaling and by 10.
      double effectiveViewPortWidth = viewPortInModel.getWidth() - 2 * border;
      double effectiveViewPortHeight = viewPortInModel.getHeight() - 2 * border;
      double actualScaleX;
      // An area with zero width or height gives scale 1.0 for that axis, which avoids dividing by
      // zero.
      if (modelArea.getWidth() > 0.0) {
        actualScaleX = effectiveViewPortWidth / modelArea.getWidth();
      } else {
        actualScaleX = 1.0; // 100%
      }
      double actualScaleY;
      if (modelArea.getHeight() > 0.0) {
        actualScaleY = effectiveViewPortHeight / modelArea.getHeight();
      } else {
        actualScaleY = 1.0; // 100%
      }
      double actualScale = Math.min(
          Math.min(maxScaling, 10.0), 
          Math.min(actualScaleX, actualScaleY));
      setScale(actualScale);
      
      // Transform center of the model area to the center of the view port
      scrollPointInModelToPositionOnScreen(
          Rectangle2DImmutable.getCenter(modelArea), Geom2DUtil.roundToIntCoordinates(
              Rectangle2DImmutable.getCenter(viewPortInModel))); 
    }  
  }
  
  /**
   * Fit the whole Graph into the VisibleRect, limited of course to the Graph's MinSize
   * It is assumed that the MinSize is the real Size.
   */
  public void fitGraphInActualSizeToViewPort(final Rectangle viewPortBoundsInAbsScreenCoords) {
    
    // The view is reset to 100% before any coordinates are computed.
    setScale(1.0);
    
    Rectangle2D modelAreaOfAllGraphElements = GraphLayoutCache.getBounds(
        getGraphLayoutCache().getCellViews());
    if (modelAreaOfAllGraphElements == null) {
      return;
    }

    Rectangle2D viewPortInModel = 
        fromAbsScreenToViewCoords(viewPortBoundsInAbsScreenCoords);

    // Transform center of the model area to the center of the view port
    double modelX = modelAreaOfAllGraphElements.getCenterX();      
    int viewPortX = (int) viewPortInModel.getCenterX();
    // If the graph is wider than the viewport, it is centred on the vertices along its top edge
    // instead of on the whole area. If none are found, the area centre stays.
    if (viewPortInModel.getWidth() < modelAreaOfAllGraphElements.getWidth()) {
      Range1D xRangeOfTopVertices = getXRangeOfTopVertices(modelAreaOfAllGraphElements.getMinY());
      if (!xRangeOfTopVertices.isEmpty()) {
        modelX = xRangeOfTopVertices.getCenter();
      }
    }
    
    double modelY = modelAreaOfAllGraphElements.getCenterY();      
    int viewPortY = (int) viewPortInModel.getCenterY();
    // If the graph is taller than the viewport, the top of the graph is aligned with the top of
    // the viewport instead of centring it.
    if (viewPortInModel.getHeight() < modelAreaOfAllGraphElements.getHeight()) {
      modelY = modelAreaOfAllGraphElements.getMinY(); // top of area of all graph elements
      viewPortY = (int) viewPortInModel.getMinY(); // top of viewport
    }
    

    scrollPointInModelToPositionOnScreen(
        new Point2D.Double(modelX, modelY), new Point(viewPortX, viewPortY));
  }

  private Range1D getXRangeOfTopVertices(final double modelBoundsMinY) {
    Range1D xRange = new Range1D();
    for (Object root : DefaultGraphModel.getRootsAsCollection(getModel())) {
      CellView cellView = getGraphLayoutCache().getMapping(root, false);
      // Only roots whose top edge equals the area's minimum Y exactly are counted. The range stays
      // empty when there are none.
      if ((cellView != null) && (cellView.getBounds().getMinY() == modelBoundsMinY)) {
        xRange = xRange.uniteWith(Rectangle2DImmutable.getXRange(cellView.getBounds())); 
      }
    }
    return xRange;
  }
  
  /**
   * Fit the whole Graph into the VisibleRect, limited of course to the Graph's MinSize
   * It is assumed that the MinSize is the real Size.
   */
  public void fitGraphInActualSizeToViewPort() {
    
    // A model without roots is left untouched, and no resize listener is added.
    boolean graphIsEmpty = getModel().getRootCount() == 0;
    if (graphIsEmpty) {
      return;
    }
    
    Rectangle viewPortRect = getViewPortRectangle();
    if (viewPortRect.isEmpty()) {
      fitGraphInActualSizeToViewPortAsSoonAsViewPortIsNotEmpty();
    } else {
      fitGraphInActualSizeToViewPort(viewPortRect);
    }
  }

  private void fitGraphInActualSizeToViewPortAsSoonAsViewPortIsNotEmpty() {
    ComponentListener viewPortSizeChangeAdapter = new ComponentAdapter() {
      @Override
      public void componentResized(final ComponentEvent e) {
        LOGGER.trace("Component resized " + e);
        
        Rectangle viewPortRect = getViewPortRectangle();
        if (!viewPortRect.isEmpty()) {
          fitGraphInActualSizeToViewPort(viewPortRect);
          removeComponentListener(this);
        }
      }
    };
    addComponentListener(viewPortSizeChangeAdapter);
  }
  
  /**
   * Gets the object at the given pos.
   *
   * @return the object, if there is any.
   * 
   * @param posInScreenCoords
   *      Position in view coordinates
   */

  public <C> C getCellAt(final Class<C> cellType, final Point posInScreenCoords) {
    @SuppressWarnings("unchecked")
    C ret = (C)getMatchingCellAt(new IteratorWithFilterPredicate.IPredicate() {
      @Override
      public boolean matches(Object cell) {
        // A cell matches when it is an instance of cellType or of a subtype.
        return cellType.isAssignableFrom(cell.getClass());
      }
    }, posInScreenCoords);
    return ret;
  }

  /**
   * Gets the selectable object at the given pos.
   *
   * @return the object, if there is any.
   * 
   * @param posInScreenCoords
   *     Position in view coordinate.
   */

  public <C> C getSelectableCellAt(final Class<C> cellType, final Point posInScreenCoords) {
    @SuppressWarnings("unchecked")
    C ret = (C)getMatchingCellAt(new IteratorWithFilterPredicate.IPredicate() {
      @Override
      public boolean matches(Object cell) {
        return  cellType.isAssignableFrom(cell.getClass()) && isCellSelectable(cell);
      }
    }, posInScreenCoords);
    return ret;
  }
  
  
  protected boolean isCellSelectable(final Object cell) {
    return GraphConstants.isSelectable(getModel().getAttributes(cell));
  }
  
  /**
   * Calls computeValue for all cells at location and returns the first not null value retrieved.
   * @param computeValue
   * @param posInScreenCoords
   * @return the first not null value retrieved or null, if all calls returned null
   */
  public <V> V computeValueForCellAt(final Function<Object, V> computeValue, final Point posInScreenCoords) {
    double x = posInScreenCoords.getX();
    double y = posInScreenCoords.getY();
    Object firstCell = getFirstCellForLocation(x, y);
    if (firstCell == null) {
      return null;
    }
    // The loop stops when getNextCellForLocation comes back to the first cell or returns null.
    // This way each cell at the point is tried at most once, even if the lookup cycles.
    Object cell = firstCell;
    do {
      V value = computeValue.apply(cell);
      if (value != null) {
        return value;
      }
      cell = getNextCellForLocation(cell, x, y);
    } while (!ObjectUtilsEx.isSame(cell, firstCell) && (cell != null));
    return null;
  }
  
  /**
   * Gets the object at the location.
   *
   * @return matching cell.
   * @param matchPredicate .
   * @param pos .
   */
  public Object getMatchingCellAt(final IteratorWithFilterPredicate.IPredicate matchPredicate, final Point pos) {
    // The predicate is turned into a value function that returns the cell or null, so the first
    // matching cell at the point is returned.
    return computeValueForCellAt(cell -> {
        if  (matchPredicate.matches(cell)) {
          return cell;
        } else {
          return null;
        }
    }, pos);
  }
  
  
  public void setSelectedCells(final Object ... cellsToSelect) {
    // A null or empty array clears the selection instead of passing it on.
    if ((cellsToSelect != null) && (cellsToSelect.length != 0)) {
      super.setSelectionCells(cellsToSelect);
    } else {
      clearSelection();
    }
  }
  
  public void setSelectedCell(Object cellToSelect) {
    setSelectionCell(cellToSelect);
  }
  
  
  public void setSelectedCells(final Collection cellsToSelect) {
    if (cellsToSelect != null && !cellsToSelect.isEmpty()) {
      setSelectionCells(cellsToSelect.toArray());
    } else {
      clearSelection();
    }
  }
  
  
  public List getSelectedCells() {
    Object[] selectionCells = getSelectionCells();
    // This is a fixed-size list backed by the selection array, or the shared empty list when there
    // is no selection.
    return selectionCells != null ? Arrays.asList(selectionCells) : Collections.EMPTY_LIST;
  }

  public Object getSingleSelectedCell() {
    Object[] selectionCells = getSelectionCells();
    // This is null when no cell or more than one cell is selected.
    if ((selectionCells != null) && (selectionCells.length == 1)) {
      return selectionCells[0];
    } else {
      return null;
    }
  }
  

  /**
   * 
   * @param cells
   * @param forward
   * 
   * @throws IllegalArgumentException if cells contains a non-selectable cell.
   */
  protected void selectNextCell(List<?> cells, boolean forward) {
    if (cells.isEmpty()) {
      return;
    }
    // Without a single selected cell in the list the index is -1, so forward selects the first
    // cell and backward the last. Both directions wrap around: with 3 cells, forward from index 2
    // goes to 0 and backward from 0 goes to 2.
    int indexInCells = cells.indexOf(getSingleSelectedCell());
    int newIndex;
    if (forward) {
      newIndex = indexInCells + 1 < cells.size() ? indexInCells + 1 : 0;
    } else { // backward
      newIndex = indexInCells > 0 ? indexInCells - 1 : cells.size() - 1;
    }
    Object cell = cells.get(newIndex);
    // The check runs before the selection changes, so a non-selectable cell leaves the selection
    // as it was.
    if (!isCellSelectable(cell)) {
      throw new IllegalArgumentException("cells contains a non-selectable cell: " + cell);
    }
    setSelectedCell(cell);
    scrollCellToVisible(cell);
  }


  /** 
   *{@inheritDoc}
   * @return True if fully editable (all cell changes is allowed).
   */
  @Override
  public boolean isFullyEditable() {
    boolean editable;
    IGraphView.GraphEditMode editMode = getEditMode();
    // Only EDIT counts as fully editable. Bending, cloning, connecting, dragging, dropping, moving
    // and sizing all need it together with the superclass flag.
    editable = editMode == IGraphView.GraphEditMode.EDIT;
    return editable;
  }
  
  /**
   * {@inheritDoc}
   *  @return True if no changes allowed.
   */
  public boolean isReadOnly() {
    IGraphView.GraphEditMode editMode = getEditMode();
    boolean readOnly = editMode == IGraphView.GraphEditMode.READ_ONLY;
    return readOnly;
  }
  

  /**
   * {@inheritDoc}
   */
  public boolean areCellValuesEditable() {
    IGraphView.GraphEditMode editMode = getEditMode();
    // Cell values need at least CELL_VALUE_CHANGES_ONLY, while isEditable accepts the weaker
    // CELL_RENAMES_ONLY.
    return editMode.isAtLeastAsLiberalAs(IGraphView.GraphEditMode.CELL_VALUE_CHANGES_ONLY)
        && super.isEditable();
  }

  @Override
  public boolean isBendable() {
    return isFullyEditable() && super.isBendable();
  }
  
  
  @Override
  public boolean isCloneable() {
    return isFullyEditable() && super.isCloneable();
  }
  

  // Override Superclass
  @Override
  public boolean isConnectable() {
    return isFullyEditable() && super.isConnectable();
  }
  
  @Override
  public boolean isDisconnectable() {
    return isFullyEditable() && super.isDisconnectable();
  }
  
  // Override Superclass
  @Override
  public boolean isDropEnabled() {
    return isFullyEditable() && super.isDropEnabled();
  }
  
  // Override Superclass
  @Override
  public boolean isDragEnabled() {
    return isFullyEditable() && super.isDragEnabled();
  }
  
  @Override
  public boolean isEditable() {
    IGraphView.GraphEditMode editMode = getEditMode();
    return editMode.isAtLeastAsLiberalAs(IGraphView.GraphEditMode.CELL_RENAMES_ONLY)
      && super.isEditable();
  }

  
  /**
   * Gives a chance the model to ban editing
   */
  
  @Override
  public boolean isCellEditable(final Object cell) {
    // The model can only veto editing of a cell. When it allows the change, or is no
    // ICellChangeChecker, the superclass still decides.
    if (cell == null || !(getModel() instanceof ICellChangeChecker)) {
      return super.isCellEditable(cell);
    }
    
    if (((ICellChangeChecker)getModel()).canCellBeChanged(cell)) {
      return super.isCellEditable(cell);
    } else {
      return false;
    }
  }
  
  public boolean isCellDeletable(final Object cell) {
    // Deleting needs full edit mode and the cell's deletable attribute. No superclass flag is
    // asked.
    return isFullyEditable() 
        && GraphConstantsEx.isDeletetable(getModel().getAttributes(cell));
  }
 
  @Override
  public boolean isMoveable() {
    return isFullyEditable() && super.isMoveable();
  }

  @Override
  public boolean isMoveIntoGroups() {
    return isFullyEditable() && super.isMoveIntoGroups();
  }
  
  @Override
  public boolean isMoveOutOfGroups() {
    return isFullyEditable() && super.isMoveOutOfGroups();
  }
  
  @Override
  public boolean isSizeable() {
    return isFullyEditable() && super.isSizeable();
  }
  
}
