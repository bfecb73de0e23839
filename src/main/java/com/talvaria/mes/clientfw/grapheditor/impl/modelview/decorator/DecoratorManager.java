/*
 * Presents decorators and their mouse listeners as one object by passing each call unchanged to
 * one of two owned registries. Decorator geometry and lookup go to a DecoratorRegistry, while
 * listener registration and event dispatch go to a DecoratorEventRegistry. The two registries
 * share no state, so decorators and listeners are added and removed independently of each other.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class DecoratorManager implements IDecoratorManager
{
	/**
	 * Each manager owns its own registries, so decorators registered with one manager are
	 * invisible to another.
	 */
	private DecoratorRegistry decoratorRegistry = new DecoratorRegistry();
	/**
	 * Listeners are kept apart from decorators, so removing a decorator leaves listeners
	 * registered for its id or class in place.
	 */
	private DecoratorEventRegistry decoratorEventRegistry = new DecoratorEventRegistry();

	@Override
	public IDecorator addDecorator(String id, Point2D position, Dimension size, int zOrder, IDecoratorRenderer decoratorRenderer, Class decorateeClass)
	{
		// The registry derives the docking from the signs of the position's coordinates, and
		// throws if an existing decorator of the same class has the same docking, position and
		// z-order.
		return decoratorRegistry.addDecorator(id, position, size, zOrder, decoratorRenderer, decorateeClass);
	}

	@Override
	public IDecorator addDecorator(String id, Point2D position, Dimension size, IDecoratorRenderer decoratorRenderer, Class decorateeClass)
	{
		// Uses z-order 0, so two such decorators with the same position and docking on one class
		// clash.
		return decoratorRegistry.addDecorator(id, position, size, decoratorRenderer, decorateeClass);
	}

	@Override
	public void addDecorator(IDecorator decorator)
	{
		decoratorRegistry.addDecorator(decorator);
	}

	@Override
	public List<IDecorator> getDecorators(Class decorateeClass)
	{
		return decoratorRegistry.getDecorators(decorateeClass);
	}

	@Override
	public Rectangle2D getDecoratorBounds(IDecorator decorator, Dimension2D decorateeSize)
	{
		return decoratorRegistry.getDecoratorBounds(decorator, decorateeSize);
	}
	
	/**
	 * The position is relative to the decoratee's top-left corner; the result is in ascending
	 * z-order.
	 */
	@Override
	public List<IDecorator> getDecoratorsAt(Point2D relativePositionInDecoratee, Class decorateeClass, Dimension2D decorateeSize)
	{
		return decoratorRegistry.getDecoratorsAt(relativePositionInDecoratee, decorateeClass, decorateeSize);
	}

	@Override
	public void removeDecorator(IDecorator decorator)
	{
		decoratorRegistry.removeDecorator(decorator);
	}

	@Override
	public void addDecoratorEventListener(Class objectClass, IDecoratorEventListener eventListener)
	{
		decoratorEventRegistry.addDecoratorEventListener(objectClass, eventListener);
	}

	@Override
	public void removeDecoratorEventListener(Class objectClass, IDecoratorEventListener eventListener)
	{
		decoratorEventRegistry.removeDecoratorEventListener(objectClass, eventListener);
	}

	@Override
	public void addDecoratorEventListenerForId(String decoratorId, IDecoratorEventListener eventListener)
	{
		decoratorEventRegistry.addDecoratorEventListenerForId(decoratorId, eventListener);
	}

	@Override
	public void removeDecoratorEventListenerForId(String decoratorId, IDecoratorEventListener eventListener)
	{
		decoratorEventRegistry.removeDecoratorEventListenerForId(decoratorId, eventListener);
	}

	@Override
	public void fireDecoratorMouseEventForAffectedDecorator(MouseEvent mouseEvent)
	{
		// Takes a raw mouse event, unlike the method below, which receives an event already bound
		// to one decorator.
		decoratorEventRegistry.fireDecoratorMouseEventForAffectedDecorator(mouseEvent);
	}

	@Override
	public void fireDecoratorMouseEvent(DecoratorMouseEvent decoratorMouseEvent)
	{
		// DecoratorHandle calls this once for each decorator hit, with an event that carries that
		// decorator, the graph and the cell object.
		decoratorEventRegistry.fireDecoratorMouseEvent(decoratorMouseEvent);
	}
}
