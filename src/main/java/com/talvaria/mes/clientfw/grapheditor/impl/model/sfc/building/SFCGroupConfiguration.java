/*
 * Holds how SFC groups are drawn: background colour, border colour, border width and selection
 * border width. Defaults are a null background, black border, width 2 and selection width 5. The
 * copy constructor reads all four values from any ISFCGroupConfiguration.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGroupConfiguration;

import java.awt.Color;
import java.util.Objects;

public class SFCGroupConfiguration implements ISFCGroupConfiguration {

  /**
   * Null means no background. SFCGraphBuilderGrouping sets the opaque and backgroundColor
   * attributes only when this value is non-null.
   */
  private Color backgroundColor = null; // group is transparent
  private Color borderColor = Color.BLACK;
  private float borderWidth = 2.0f;
  private float selectionBorderWidth = 5.0f;

  /**
   * Creates a new <code>SFCGroupConfiguration</code> with default config:
   * <ul>
   *  <li>Background color = transparent</li>
   *  <li>BorderColor = BLACK</li>
   *  <li>BorderWidth = 2.0</li>
   *  <li>SelectionBorderWidth = 5.0</li>
   * </ul>
   * 
   */
  public SFCGroupConfiguration() {
    super();
  }

  /**
   * Copies the four values from the source. The colours are shared references, which is harmless
   * because java.awt.Color is immutable.
   */
  public SFCGroupConfiguration(ISFCGroupConfiguration groupConfiguration) {
    backgroundColor = groupConfiguration.getBackgroundColor();
    borderColor = groupConfiguration.getBorderColor();
    borderWidth = groupConfiguration.getBorderWidth();
    selectionBorderWidth = groupConfiguration.getSelectionBorderWidth();
  }

  @Override
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public void setBackgroundColor(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  @Override
  public Color getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(Color borderColor) {
    // Unlike the background, the border colour may not be null.
    Objects.requireNonNull(borderColor);
    this.borderColor = borderColor;
  }

  @Override
  public float getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(float borderWidth) {
    this.borderWidth = borderWidth;
  }

  @Override
  public float getSelectionBorderWidth() {
    return selectionBorderWidth;
  }

  public void setSelectionBorderWidth(float selectionBorderWidth) {
    this.selectionBorderWidth = selectionBorderWidth;
  }
}
