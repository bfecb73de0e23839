package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

/**
 * A decorator: a visual location on a vertex that is painted on top of the vertex.
 */
public interface IDecorator {
}
