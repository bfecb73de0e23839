/*
 * Checks that setRect with another Rectangle2D throws UnsupportedOperationException instead of
 * changing the immutable rectangle.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.geometry;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class Rectangle2DImmutableTest {

  @Test(expected = UnsupportedOperationException.class)
  public void setRectFromAnotherRectangleIsRefused() {
    new Rectangle2DImmutable(1, 2, 3, 4).setRect(new Rectangle2D.Double(5, 6, 7, 8));
  }
}
