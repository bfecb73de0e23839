/*
 * Extends the JGraph layout cache into the editor's view. Besides the cell views it keeps an edit
 * mode with property-change notification, lists of vertex renderer configurators per cell type,
 * and a DecoratorManager that receives every decorator and decorator-event call unchanged.
 * Edit-mode listeners are held by its own PropertyChangeSupport, with this cache as the event
 * source. Configurator lookup walks the registered types in registration order and collects every
 * type assignable from the one asked, so one cell can get the configurators of several supertypes.
 * Rebuild reloads a partial view and resets the model of a full one.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IVertexRendererConfigurator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator.DecoratorManager;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 * Graph layout cache of the graph editor: holds the edit mode, the decorators and the vertex
 * renderer configurators of the view.
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "serialization not supported")
public class GraphViewBase extends GraphLayoutCache implements IGraphView {

	private static final long serialVersionUID = 1L;

	/** Color of the ports. */
	private static final Color PORT_COLOR = Color.GRAY;

	/**
	 * This support object is separate from the listener handling of the layout cache; the property
	 * listener methods below use only this one, with this cache as the source.
	 */
	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Created with the view and never replaced, so the decorators and their listeners live as long
	 * as this cache.
	 */
	private final DecoratorManager decoratorManager = new DecoratorManager();

	/** Key: cell type the configurators are registered for; kept in registration order. */
	private final Map<Class<?>, List<IVertexRendererConfigurator>> vertexRendererConfigurators =
		new LinkedHashMap<Class<?>, List<IVertexRendererConfigurator>>();

	/**
	 * Starts in EDIT and changes only through setEditMode.
	 */
	private GraphEditMode editMode = GraphEditMode.EDIT;

	/**
	 * Ctor.
	 * @param model the graph model
	 * @param factory the factory of the cell views
	 * @param partial whether only the cells made visible are shown
	 */
	public GraphViewBase(final GraphModel model, final CellViewFactory factory, final boolean partial) {
		super(model, factory, partial);
	}

	@Override
	public GraphLayoutCache toGraphLayoutCache() {
		return this;
	}

	@Override
	public GraphEditMode getEditMode() {
		return editMode;
	}

	@Override
	public void setEditMode(final GraphEditMode newEditMode) {
		// The old value is read before the field changes. PropertyChangeSupport does not fire when
		// the old and new values are equal and non-null, so setting the current mode again
		// notifies no one.
		final GraphEditMode oldEditMode = this.editMode;
		this.editMode = newEditMode;
		propertyChangeSupport.firePropertyChange(PROPERTY_EDIT_MODE, oldEditMode, newEditMode);
	}

	/**
	 * Recreates the cell views from the current state of the model and notifies the listeners of
	 * this layout cache. A partial view keeps its cells and only reloads them.
	 */
	@Override
	public void rebuild() {
		if (isPartial()) {
			reload();
			update();
		} else {
			// GraphLayoutCache.setModel recreates the views of all roots of the model
			super.setModel(getModel());
		}
	}

	@Override
	public Color getPortColor() {
		return PORT_COLOR;
	}

	@Override
	public void valueForCellEdited(final Object cell, final Object obj) {
		// An edit from the cell editor takes the same path as any other value change of the cell.
		valueForCellChanged(cell, obj);
	}

	@Override
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	@Override
	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	// --- vertex renderer configurators -------------------------------------

	@Override
	public void addVertexRendererConfigurator(final IVertexRendererConfigurator configurator, final Class<?> cellType) {
		// The list is created lazily for the first configurator of a type. Keys are the exact
		// class passed, so registering for a supertype and for a subtype makes two entries. A
		// configurator added twice is kept twice and appears twice in lookups.
		List<IVertexRendererConfigurator> configurators = vertexRendererConfigurators.get(cellType);
		if (configurators == null) {
			configurators = new ArrayList<IVertexRendererConfigurator>();
			vertexRendererConfigurators.put(cellType, configurators);
		}
		configurators.add(configurator);
	}

	/**
	 * @return the configurators registered for the given cell type or for one of its supertypes,
	 *         in registration order
	 */
	@Override
	public List<IVertexRendererConfigurator> getVertexRendererConfigurators(final Class<?> cellType) {
		// Example: with configurators registered first for Object and then for a vertex class V,
		// asking for V returns the Object ones first and then V's, because the LinkedHashMap walks
		// keys in registration order, not by how specific they are. A type that matches nothing
		// gives an empty list.
		final List<IVertexRendererConfigurator> result = new ArrayList<IVertexRendererConfigurator>();
		for (final Map.Entry<Class<?>, List<IVertexRendererConfigurator>> entry : vertexRendererConfigurators.entrySet()) {
			// The registered key is tested as the supertype, so keys for interfaces the asked type
			// implements match too.
			if (entry.getKey().isAssignableFrom(cellType)) {
				result.addAll(entry.getValue());
			}
		}
		// The list is built fresh on each call and wrapped unmodifiable, so callers cannot change
		// the registry through it; the lookup is linear in the number of registered types.
		return Collections.unmodifiableList(result);
	}

	// --- decorators ---------------------------------------------------------

	@Override
	public IDecorator addDecorator(final String id, final Point2D position, final Dimension size, final int zOrder,
		final IDecoratorRenderer decoratorRenderer, final Class decorateeClass) {
		// All decorator methods forward to the manager unchanged, so their results and errors are
		// the manager's.
		return decoratorManager.addDecorator(id, position, size, zOrder, decoratorRenderer, decorateeClass);
	}

	@Override
	public IDecorator addDecorator(final String id, final Point2D position, final Dimension size,
		final IDecoratorRenderer decoratorRenderer, final Class decorateeClass) {
		return decoratorManager.addDecorator(id, position, size, decoratorRenderer, decorateeClass);
	}

	@Override
	public void addDecorator(final IDecorator decorator) {
		decoratorManager.addDecorator(decorator);
	}

	@Override
	public List<IDecorator> getDecorators(final Class decorateeClass) {
		return decoratorManager.getDecorators(decorateeClass);
	}

	@Override
	public Rectangle2D getDecoratorBounds(final IDecorator decorator, final Dimension2D decorateeSize) {
		return decoratorManager.getDecoratorBounds(decorator, decorateeSize);
	}

	@Override
	public List<IDecorator> getDecoratorsAt(final Point2D relativePositionInDecoratee, final Class decorateeClass,
		final Dimension2D decorateeSize) {
		return decoratorManager.getDecoratorsAt(relativePositionInDecoratee, decorateeClass, decorateeSize);
	}

	@Override
	public void removeDecorator(final IDecorator decorator) {
		decoratorManager.removeDecorator(decorator);
	}

	@Override
	public void addDecoratorEventListener(final Class decorateeClass, final IDecoratorEventListener eventListener) {
		decoratorManager.addDecoratorEventListener(decorateeClass, eventListener);
	}

	@Override
	public void removeDecoratorEventListener(final Class decorateeClass, final IDecoratorEventListener eventListener) {
		decoratorManager.removeDecoratorEventListener(decorateeClass, eventListener);
	}

	@Override
	public void addDecoratorEventListenerForId(final String decoratorId, final IDecoratorEventListener eventListener) {
		decoratorManager.addDecoratorEventListenerForId(decoratorId, eventListener);
	}

	@Override
	public void removeDecoratorEventListenerForId(final String decoratorId, final IDecoratorEventListener eventListener) {
		decoratorManager.removeDecoratorEventListenerForId(decoratorId, eventListener);
	}

	@Override
	public void fireDecoratorMouseEventForAffectedDecorator(final MouseEvent mouseEvent) {
		// The raw event is forwarded unchanged; this cache does no filtering, for example by edit
		// mode, before the manager sees the event.
		decoratorManager.fireDecoratorMouseEventForAffectedDecorator(mouseEvent);
	}

	@Override
	public void fireDecoratorMouseEvent(final DecoratorMouseEvent decoratorMouseEvent) {
		decoratorManager.fireDecoratorMouseEvent(decoratorMouseEvent);
	}
}
