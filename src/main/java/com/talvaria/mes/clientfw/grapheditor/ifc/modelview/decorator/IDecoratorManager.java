package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

/**
 * Provides the decorators of a graph (see {@link IDecorator}): their placement and lookup
 * ({@link IDecoratorRegistry}) and the listeners for their mouse events ({@link IDecoratorEventRegistry}).
 */
public interface IDecoratorManager extends IDecoratorRegistry, IDecoratorEventRegistry {
}
