/*
 * Stores decorators per decoratee class and answers where they sit and which ones lie under a
 * point. Adding a decorator derives its docking from the signs of its position and rejects it if
 * another decorator of the same class matches it in docking, position and z-order. Lookups fall
 * back from the exact class to a registered supertype and sort by ascending z-order. Hit tests
 * compute each decorator's bounds from its docking and the decoratee's size, then check whether
 * they contain the point.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorDocking;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRegistry;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DecoratorRegistry implements IDecoratorRegistry
{
	/**
	 * Integer.compare avoids the overflow a subtraction of extreme z-orders could cause; lower
	 * z-orders sort first.
	 */
	private static final Comparator<IDecorator> Z_ORDER_COMPARATOR = (decorator1, decorator2) ->
		Integer.compare(decorator1.getZOrder(), decorator2.getZOrder());

	/**
	 * Key: class on which the decorator is drawn
	 */
	private MultiMap<Class, IDecorator> decoratorsForDecorateeClass = new MultiMap<>();

	public IDecorator addDecorator(String id, Point2D position, Dimension size, int zOrder, IDecoratorRenderer decoratorRenderer, Class decorateeClass)
	{
		// Zero counts as the positive side, so position (0, -4) is horizontally positive and
		// vertically negative.
		boolean horizontalPositionIsOnPositiveSite = position.getX() >= 0.0;
		boolean verticalPositionIsOnPositiveSite = position.getY() >= 0.0;
		DecoratorDocking docking = DecoratorDocking.getDockingNSAndEW(verticalPositionIsOnPositiveSite, horizontalPositionIsOnPositiveSite);
		return addDecorator(id, docking, position, size, zOrder, decoratorRenderer, decorateeClass);
	}

	private IDecorator addDecorator(String id, DecoratorDocking docking, Point2D position, Dimension size, int zOrder, IDecoratorRenderer decoratorRenderer, Class decorateeClass)
	{
		Decorator decorator = new Decorator(id, docking, position, size, zOrder, decoratorRenderer, decorateeClass);
		addDecorator(decorator);
		return decorator;
	}

	public IDecorator addDecorator(String id, Point2D position, Dimension size, IDecoratorRenderer decoratorRenderer, Class decorateeClass)
	{
		// Uses a default z-order of 0.
		return addDecorator(id, position, size, 0, decoratorRenderer, decorateeClass);
	}

	public void addDecorator(IDecorator decorator)
	{
		// Only decorators registered under the same decoratee class are checked; the same position
		// under another class or a subclass is accepted.
		final Collection<IDecorator> existingDecorators = decoratorsForDecorateeClass.get(decorator.getDecorateeClass());
		for (IDecorator existingDecorator : existingDecorators)
		{
			if (existingDecorator.getDocking() == decorator.getDocking()
				&& ObjectUtilsEx.areEqual(existingDecorator.getPosition(), decorator.getPosition())
				&& existingDecorator.getZOrder() == decorator.getZOrder()
			)
			{
				// Thrown before adding, so the registry is unchanged; the same position with a
				// different z-order or docking is accepted.
				throw new MESRuntimeException("two decorators at same location and same z-order");
			}
		}
		decoratorsForDecorateeClass.add(decorator.getDecorateeClass(), decorator);
	}

	public void removeDecorator(IDecorator decorator)
	{
		// Removal uses the decorator's own decoratee class as the key.
		decoratorsForDecorateeClass.remove(decorator.getDecorateeClass(), decorator);
	}

	public List<IDecorator> getDecorators(Class decorateeClass)
	{
		Collection<IDecorator> collection = decoratorsForDecorateeClass.get(decorateeClass);
		// if no decorators found, use the first registered super type
		if (collection.isEmpty())
		{
			for (Class clazz : decoratorsForDecorateeClass.keySet())
			{
				// A key matches when it is a supertype or interface of the requested class; only
				// the first match in key-set iteration order is used, and its decorators are not
				// merged with those of other matches.
				if (clazz.isAssignableFrom(decorateeClass))
				{
					collection = decoratorsForDecorateeClass.get(clazz);
					break;
				}
			}
		}
		if (collection.isEmpty())
		{
			return Collections.emptyList();
		}
		else
		{
			final List<IDecorator> decorators = new ArrayList<>(collection);
			// Collections.sort is stable, so decorators with equal z-order keep their collection
			// order.
			Collections.sort(decorators, Z_ORDER_COMPARATOR);
			// Callers get a sorted copy they cannot modify, and the registry's own collection is
			// left untouched.
			return Collections.unmodifiableList(decorators);
		}
	}

	/**
	 * @param decorator the decorator whose bounds are to be returned, must not be <code>null</code>
	 * @param decorateeSize the decoratee's size, used as reference to place the decorator, must not be <code>null</code>
	 * @return the decorator's bounds, never <code>null</code>
	 */
	public Rectangle2D getDecoratorBounds(IDecorator decorator, Dimension2D decorateeSize)
	{
		if (decorator == null)
		{
			throw new IllegalArgumentException("decorator must not be null");
		}
		if (decorateeSize == null)
		{
			throw new IllegalArgumentException("decorateeSize must not be null");
		}
		Point2D topLeft = decorator.getPosition();
		double x = topLeft.getX();
		double y = topLeft.getY();
		DecoratorDocking docking = decorator.getDocking();
		// Example: east docking, position (-10, 5), size 16x16 and a decoratee of 100x40 give x =
		// 90; without south docking y stays 5, so the bounds are (90, 5, 16, 16).
		if (docking.isEast())
		{
			x += decorateeSize.getWidth();
		}
		if (docking.isSouth())
		{
			y += decorateeSize.getHeight();
		}
		Dimension2D size = decorator.getSize();
		return new Rectangle2DImmutable(x, y, size.getWidth(), size.getHeight());
	}

	public List<IDecorator> getDecoratorsAt(Point2D relativePositionInDecoratee, Class decorateeClass, Dimension2D decorateeSize)
	{
		final List<IDecorator> decoratorsAtPosition = new ArrayList<>();
		final List<IDecorator> allDecorators = getDecorators(decorateeClass);
		for (IDecorator decorator : allDecorators)
		{
			Rectangle2D decoratorBounds = getDecoratorBounds(decorator, decorateeSize);
			// Because the list is sorted by ascending z-order, hits come back lowest z-order
			// first; a point outside every decorator yields an empty, modifiable list.
			if (decoratorBounds.contains(relativePositionInDecoratee))
			{
				decoratorsAtPosition.add(decorator);
			}
		}
		return decoratorsAtPosition;
	}
}
