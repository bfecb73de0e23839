package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.layout;

import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * Interface for models representing the vertices of a computed graph layout.
 * This layout interface might have several input interfaces, as the model for the algorithm and the
 * model for the layout can differ.
 * @param <Vertex> The derived type of the vertex.
 */
public interface IVertexLayout<Vertex>
{
  /**
   * Returns the layouted vertices in the model.
   * @return The layouted vertices in the model.
   */
  Collection<Vertex> getVertices();

  /**
   * Returns the bounds of the given vertex as determined by the layout.
   * @param vertex The vertex for which the bounds will be calculated.
   * @return The bounds of the vertex.
   */
  Rectangle2D getBounds(Vertex vertex);
}
