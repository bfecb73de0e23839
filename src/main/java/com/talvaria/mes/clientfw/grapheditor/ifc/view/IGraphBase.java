package com.talvaria.mes.clientfw.grapheditor.ifc.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Range1D;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import org.jgraph.JGraph;

/**
 * Base interface for a view on a graph.
 * 
 */
public interface IGraphBase {

	/**
	 * Lowest scale that zoom accepts; 0.1 draws the model at a tenth of its size.
	 */
	double MIN_SCALE = 0.1d;
	/**
	 * Highest scale that zoom accepts; 10 draws the model ten times larger.
	 */
	double MAX_SCALE = 10d;
	/**
	 * At scale 1, one model unit is drawn as one view unit.
	 */
	double DEFAULT_SCALE = 1d;

	/***************************************************************************************
	 * properties
	 ***************************************************************************************/

	public static final String PROPERTY_EDIT_MODE = "editMode";

	/**************************************************************************************
	 * access to the actual JGraph object for the GUI-Abstraction
	 **************************************************************************************/

	/**
	 * Display a small tool tip near the cell at position. Mainly to tell the user why they can't perform an action on
	 * this cell.
	 * 
	 * @param cell
	 *            the cell on which the action was performed
	 * @param message
	 *            the tool-tip message
	 */
	void showEditNotAllowedMessage(Object cell, String message);

    /**
     * Returns the JGraph object for this view.
     * 
     * @return the JGraph object of this view
     */
    JGraph toJGraph();

    /**
     * Sets the view for this class.
     * 
     * @param graphView
     *            graph view to use
     */
    void setGraphView(IGraphView graphView);
    
    /**************************************************************************************
     * properties
     **************************************************************************************/

    /**
     * The edit mode.
     * 
     * @return edit mode (not null)
     */
    IGraphView.GraphEditMode getEditMode();

    /**
     * Method to check whether the editor uses full edit functionality. This means that cells may be modified and
     * created by the user.
     * 
     * @return true if the editor is in full edit mode
     */
    boolean isFullyEditable();

    /**
     * Returns true if the view is in read-only mode.
     */
    boolean isReadOnly();

    /**
     * Method to query if cell contents may be changed.
     * 
     * from javadoc JGraph.isEditable(): Returns true if the graph is editable. Default is false. The createEdge and
     * isMoveable methods are not affected by this state.
     * 
     * @return true if cell contents may be changed
     */
    boolean areCellValuesEditable();

    /**
     * Returns true if the given cell can be deleted.
     * 
     * @param cell
     *            cell to check
     * @return true if the given cell can be deleted
     */
    boolean isCellDeletable(Object cell);

    /***************************************************************************************
     * popup factory
     ***************************************************************************************/

    /**
     * Returns the factory for popup components.
     * 
     * @return factory for popup components
     */
    IPopupComponentFactory getPopupComponentFactory();

    /**
     * Sets the factory for popup components.
     * 
     * @param popupComponentFactory
     *            the new popup component factory
     */
    void setPopupComponentFactory(IPopupComponentFactory popupComponentFactory);

    /**************************************************************************************
     * marquee handler
     **************************************************************************************/

    /**
     * Adds a marquee handler.
     * 
     * @param marqueeHandler
     *            a marquee handler
     */
    void addMarqueeHandler(IMarqueeHandler marqueeHandler);

    /**
     * Removes a marquee handler.
     * 
     * @param marqueeHandler
     *            a marquee handler
     */
    void removeMarqueeHandler(IMarqueeHandler marqueeHandler);

    /**************************************************************************************
     * content to screen translation
     **************************************************************************************/

    /**
     * Returns the view rectangle.
     * 
     * @return the view rectangle
     */
    Rectangle getViewPortRectangle();

    /**
     * Converts the given point from model coordinates to component coordinates.
     * 
     * @param point
     *            a point in model coordinates (is not changed)
     * @return a new point with component coordinates for the given point
     */
    Point2D toScreen(Point2D point);

    /**
     * Converts the given point (in component coordinates) into model coordinates.
     * 
     * @param point
     *            a point with coordinates relative to the top left corner of the graph view (is not changed)
     * @return a new point with model coordinates for the given point
     */
    Point2D fromScreen(Point2D point);

    /**
     * Converts the given rectangle from model coordinates to component coordinates.
     * 
     * @param region
     *            a rectangle in model coordinates (is not changed)
     * @return a new rectangle with component coordinates for the given rectangle
     */
    Rectangle2D toScreen(Rectangle2D region);

    /**
     * Converts the given rectangle (in component coordinates) into model coordinates.
     * 
     * @param rect
     *            a rectangle with coordinates relative to the top left corner of the graph view (is not changed)
     * @return a new rectangle with model coordinates for the given rectangle
     */
    Rectangle2D fromScreen(Rectangle2D rect);

    /**
     * Converts the given rectangle to coordinates relative to the top left corner of the graph's drawing area.
     * 
     * @param rect
     *            a rectangle in model coordinates (is not changed)
     * @return a new rectangle with coordinates relative to the top left corner of the graph view
     * @see #fromAbsScreenToModelCoords(Rectangle2D)
     */
    Rectangle2D fromModeltoAbsScreenCoords(Rectangle2D rect);

    /**
     * Converts the given rectangle to model coordinates.
     * 
     * @param rect
     *            a rectangle with coordinates relative to the top left corner of the graph view (is not changed)
     * @return a new rectangle with model coordinates for the given rectangle
     */
    Rectangle2D fromAbsScreenToModelCoords(Rectangle2D rect);

    /**
     * Converts the given coordinates from the view coordinate system to coordinates relative to the top left corner of
     * the graph view.
     * 
     * @param point
     *            a point in view coordinates (absolute screen coordinates) (is not changed)
     * @return a new point with coordinates relative to the top left corner of the graph view
     */
    Point2D fromViewToAbsScreenCoords(Point2D point);

    /**
     * Converts the given coordinates from coordinates relative to the top left corner of the graph view to the view
     * coordinate system.
     * 
     * @param point
     *            a point relative to the top left corner of the graph view (not changed)
     * @return a new point in view coordinates (absolute screen coordinates)
     */
    Point2D fromAbsScreenToViewCoords(Point2D point);

    /**
     * Converts the given rectangle from the view coordinate system to coordinates relative to the top left corner of
     * the graph view.
     * 
     * @param rect
     *            a rectangle in view coordinates (absolute screen coordinates) (is not changed)
     * @return a new rectangle with coordinates relative to the top left corner of the graph view
     * @see #fromModeltoAbsScreenCoords(Rectangle2D)
     */
    Rectangle2D fromViewToAbsScreenCoords(Rectangle2D rect);

    /**
     * Converts the given rectangle from coordinates relative to the top left corner of the graph view to a rectangle in
     * the view coordinate system.
     * 
     * @param rect
     *            a rectangle relative to the top left corner of the graph view (not changed)
     * @return a new rectangle translated into the view coordinate system
     */
    Rectangle2D fromAbsScreenToViewCoords(Rectangle2D rect);

    /**
     * Determines the bounds of the cell in model coordinates.
     * 
     * @param cell
     *            a cell in the graph model to get bounds for (not null)
     * @return bounds of the cell in model coordinates
     * @see #getDecoratorBoundsInModelCoords(Object, IDecorator)
     */
    Rectangle2D getCellBoundsInModelCoords(Object cell);

    /**
     * Determines the view bounds of the cell in this graph view.
     * 
     * @param cell
     *            a cell of this graph view (not null)
     * @return view bounds of the cell
     * @see #getDecoratorBoundsInViewCoords(Object, IDecorator)
     */
    Rectangle getCellBoundsInViewCoords(Object cell);

    /**
     * Determines the position of the center of the given cell in model coordinates.
     * 
     * @param cell
     *            a graph cell
     * @return position of the cell's center point in model coordinates
     * @see #toScreen(Point2D)
     */
    Point2D getCellCenterInModelCoords(Object cell);

    /**
     * Determines the position of the center of the given cell in view coordinates.
     * 
     * @param cell
     *            a graph cell
     * @return position of the cell's center point in view coordinates
     * @see #fromViewToAbsScreenCoords(Point2D)
     */
    Point getCellCenterInViewCoords(Object cell);

    /**
     * Determines the decorator's bounds in model coordinates.
     * 
     * @param cell
     *            the cell the decorator is associated with (not null)
     * @param decorator
     *            the decorator to get bounds for (not null)
     * @return bounds of the decorator in model coordinates
     * @see #getDecoratorBoundsInViewCoords(Object, IDecorator)
     * @see #getCellBoundsInModelCoords(Object)
     */
    Rectangle2D getDecoratorBoundsInModelCoords(Object cell, IDecorator decorator);

    /**
     * Determines the decorator's bounds in view coordinates.
     * 
     * @param cell
     *            the cell the decorator is associated with (not null)
     * @param decorator
     *            the decorator to get bounds for (not null)
     * @return bounds of the decorator in view coordinates
     * @see #getDecoratorBoundsInModelCoords(Object, IDecorator)
     * @see #getCellBoundsInViewCoords(Object)
     */
    Rectangle getDecoratorBoundsInViewCoords(Object cell, IDecorator decorator);

    /**
     * Returns a list of decorators the point (in view coordinates) is inside of for the given cell.
     * <p>
     * Note that bounds of {@link IDecorator}s is determined by the view and available with
     * {@link #getDecoratorBoundsInViewCoords(Object, IDecorator)} or
     * {@link #getDecoratorBoundsInModelCoords(Object, IDecorator)}.
     * </p>
     * 
     * @param cell
     *            cell to get decorators of (not null)
     * @param point
     *            a point in view coordinates (not null)
     * @return list of decorators
     * @see #fromAbsScreenToViewCoords(Point2D)
     */
    List<IDecorator> getDecoratorsForCellAt(Object cell, Point point);

    /**
     * Returns the view point relative to the decorator's origin. Typically used to determine the relative position to
     * decorators in the area around the cell that are drawn outside cell's border.
     * 
     * @param viewPoint
     *            a point in view coordinates (not null)
     * @param decorator
     *            a decorator (not null)
     * @param cell
     *            the cell to determine the decorator's origin for
     * @return point relative to the decorator's origin
     * @see #fromViewToAbsScreenCoords(Point2D)
     * @see #getDecoratorBoundsInViewCoords(Object, IDecorator)
     */
    Point2D fromViewToRelativeDecoratorCoords(Point viewPoint, IDecorator decorator, Object cell);

    /**************************************************************************************
     * scrolling
     **************************************************************************************/

    /**
     * Scrolls the viewport by the given delta.
     * 
     * @param deltaX
     *            change in x coordinate
     * @param deltaY
     *            change in y coordinate
     */
    void scrollViewportBy(int deltaX, int deltaY);

    /**
     * Scrolls the given point in the model to the given point in component coordinates.
     * 
     * @param pointInModel
     *            point to scroll to given position on screen
     * @param pointInView
     *            the position on screen
     */
    void scrollPointInModelToPositionOnScreen(Point2D pointInModel, Point pointInView);

    /**
     * Scrolls the given point in the model to the center of the screen.
     * 
     * @param pointInModel
     *            point to scroll to
     */
    public void scrollPointInModelToCenterOfScreen(Point2D pointInModel);

    /**
     * Scrolls the view to the given cells. This method scrolls the graph until all given cells become completely
     * visible (entire area of a cell).
     * 
     * @param cells
     *            array of cells which need to be visible
     */
    void scrollCellsToVisible(Object[] cells);

    /**
     * Scrolls the view to the given cells and zooms if such is necessary to make the cells completely visible (entire
     * area of a cell).
     * 
     * @param cells
     *            array of cells which need to be visible
     */
    void makeCellsVisible(Object[] cells);

    /**************************************************************************************
     * zooming
     **************************************************************************************/

    /**
     * Modifies the scale so that the scale becomes the given scale value.
     * 
     * @param scale
     *            scale value (must be in range MIN_SCALE .. MAX_SCALE)
     * @param zoomPoint
     *            position on screen to keep the position upon the zooming (in view coordinates)
     */
    void zoom(double scale, Point zoomPoint);

    /**
     * Modifies the scale so that the scale becomes the given scale value.
     * 
     * @param scale
     *            scale value (must be in range MIN_SCALE .. MAX_SCALE)
     * @param zoomPoint
     *            position on screen to keep the position upon the zooming (in view coordinates)
     * @param marginInModelCoords
     *            the margin in model coordinates, may be null (the cached margin will be ignored)
     */
    void zoom(double scale, Point zoomPoint, Range1D marginInModelCoords);

    /**
     * Zooms the model's area in view.
     * 
     * @param maxZoomFactor
     *            maximum zoom factor to use
     * @param margin
     *            the margin in view coordinates around the model
     */
    void fitModelToViewPort(double maxZoomFactor, int margin);

    /**
     * Zooms the given area in to the view (whole viewport).
     * 
     * @param area
     *            bounds of the area in model coordinates (not null)
     * @param maxZoomFactor
     *            maximum zoom factor to use
     * @param margin
     *            the margin in view coordinates around the model
     */
    void fitAreaInModelToViewPort(Rectangle2D area, double maxZoomFactor, int margin);

    /**
     * Zooms the model to given area when an absolute (!) screen coordinates are passed-in
     * 
     * @param screenRectangle
     *            area to fit in (not null)
     */
    void fitGraphInActualSizeToViewPort(Rectangle screenRectangle);

    /**
     * Zooms the model to actual viewport size
     */
    void fitGraphInActualSizeToViewPort();

    /**************************************************************************************
     * hit-test
     **************************************************************************************/

    /**
     * Returns the cell into which the point (in view coordinates) lies, or {@code null}.
     * 
     * @param <C>
     *            specialized cell type
     * @param cellClass
     *            class of the cell type (only cells of this class will be considered) (not null)
     * @param point
     *            a point in view coordinates
     * @return a cell in view coordinates; or null if there is no such cell
     */
    <C> C getCellAt(Class<C> cellClass, Point point);

    /**
     * Returns the selectable cell into which the point (in view coordinates) lies, or {@code null}.
     * 
     * @param <C>
     *            specialized cell type
     * @param cellClass
     *            class of the cell type (only cells of this class will be considered) (not null)
     * @param point
     *            a point in view coordinates
     * @return a cell in view coordinates; or null if there is no such cell
     */
    <C> C getSelectableCellAt(Class<C> cellClass, Point point);

    /**************************************************************************************
     * selection management
     **************************************************************************************/

    /**
     * Clears the current selection.
     * 
     * @see #setSelectedCells(Collection)
     * @see #setSelectedCells(Object...)
     * @see #setSelectedCell(Object)
     */
    void clearSelection();

    /**
     * Sets the current selection to the given cells.
     * 
     * @param cells
     *            cells to set as the current selection
     * @see #setSelectedCells(Object...)
     * @see #setSelectedCell(Object)
     * @see #clearSelection()
     */
    void setSelectedCells(Collection cells);

    /**
     * Sets the current selection to the given cell.
     * 
     * @param cell
     *            cell to set as the current selection
     * @see #setSelectedCells(Collection)
     * @see #setSelectedCells(Object...)
     * @see #clearSelection()
     */
    void setSelectedCell(Object cell);

    /**
     * Sets the current selection to the given cells.
     * 
     * @param cells
     *            cells to set as the current selection
     * @see #setSelectedCells(Collection)
     * @see #setSelectedCell(Object)
     * @see #clearSelection()
     */
    void setSelectedCells(Object... cells);

    /**
     * Returns the list of selected cells. Note: Do not change the returned list.
     * 
     * @return list of selected cells
     */
    List getSelectedCells();

    /**
     * Returns the single selected cell. If the selection contains more than a single node, the method returns
     * {@code null}.
     * 
     * @return a single selected cell or null
     */
    Object getSingleSelectedCell();

    /**************************************************************************************
     * property change listeners
     **************************************************************************************/

    /**
     * Adds a property change listener.
     * 
     * @param property
     *            property to listen for (not null)
     * @param l
     *            the property change listener (not null)
     * @see #removePropertyChangeListener(String, PropertyChangeListener)
     */
    void addPropertyChangeListener(String property, PropertyChangeListener l);

    /**
     * Removes a property change listener.
     * 
     * @param property
     *            property to listen for (not null)
     * @param l
     *            the property change listener (not null)
     * @see #addPropertyChangeListener(String, PropertyChangeListener)
     */
    void removePropertyChangeListener(String property, PropertyChangeListener l);

    /**
     * Adds a property change listener for all properties.
     * 
     * @param l
     *            the property change listener (not null)
     * @see #removePropertyChangeListener(PropertyChangeListener)
     */
    void addPropertyChangeListener(PropertyChangeListener l);

    /**
     * Removes a property change listener for all properties.
     * 
     * @param l
     *            the property change listener (not null)
     * @see #addPropertyChangeListener(PropertyChangeListener)
     */
    void removePropertyChangeListener(PropertyChangeListener l);
}
