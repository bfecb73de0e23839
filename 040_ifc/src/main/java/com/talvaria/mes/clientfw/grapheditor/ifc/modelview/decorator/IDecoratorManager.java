package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

/**
 * Provides the decorators of a graph (see {@link IDecorator}).
 */
public interface IDecoratorManager {
}
