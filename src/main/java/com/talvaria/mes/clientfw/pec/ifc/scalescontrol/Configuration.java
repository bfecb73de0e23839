package com.talvaria.mes.clientfw.pec.ifc.scalescontrol;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration options for scales control.
 * 
 * This colors can be used to overwrite them in the style sheet configuration.<br/>
 * <b>Remark:</b> These Values are cached in the JVM.
 */
class Configuration {

  private static final String PREFIX = "JScalesControl";
  /**
   * Built per Configuration instance, so the eleven style-sheet colors are read once per instance,
   * when it is created. The default fonts are instead read once per JVM through FontHolder.
   */
  private ColorHolder colorHolder = new ColorHolder();

  private static final Log LOGGER = LogFactory.getLog(Configuration.class);

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}CurrentValue</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>White</li>
   * <li>Description: </b>Current value color.</li>
   * </ul>
   */
  Color getCurrentValueColor() {
    // An explicitly set color wins. While the field is null, the style-sheet value or built-in
    // default from ColorHolder is returned, so setting null restores that fallback. Every color
    // getter below follows this rule.
    if (currentValueColor == null) {
      return colorHolder.currentValueCol;
    }

    return currentValueColor;
  }

  void setCurrentValueColor(Color color) {
    currentValueColor = color;
  }

  private Color currentValueColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}Legend</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>White</li>
   * <li>Description: </b>Legend color.</li>
   * </ul>
   */
  Color getLegendColor() {
    if (legendColor == null) {
      return colorHolder.legendCol;
    }

    return legendColor;
  }

  void setLegendColor(Color color) {
    legendColor = color;
  }

  private Color legendColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}CurrentValueMarker</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>Black</li>
   * <li>Description: </b>Current value marker color.</li>
   * </ul>
   */
  Color getCurrentValueMarkerColor() {
    if (currentValueMarkerColor == null) {
      return colorHolder.currentValueMarkerCol;
    }

    return currentValueMarkerColor;
  }

  void setCurrentValueMarkerColor(Color color) {
    currentValueMarkerColor = color;
  }

  private Color currentValueMarkerColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}MaxValueMarker</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>Red</li>
   * <li>Description: </b>Right edge marker color.</li>
   * </ul>
   */
  Color getMaxValueMarkerColor() {
    if (maxValueMarkerColor == null) {
      return colorHolder.maxValueMarkerCol;
    }

    return maxValueMarkerColor;
  }

  void setMaxValueMarkerColor(Color color) {
    maxValueMarkerColor = color;
  }

  private Color maxValueMarkerColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}NominalValueMarker</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_MIDGREY</li>
   * <li>Description: </b>Center marker color.</li>
   * </ul>
   */
  Color getNominalValueMarkerColor() {
    if (nominalValueMarkerColor == null) {
      return colorHolder.nominalValueMarkerCol;
    }

    return nominalValueMarkerColor;
  }

  void setNominalValueMarkerColor(Color color) {
    nominalValueMarkerColor = color;
  }

  private Color nominalValueMarkerColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}BelowTolerance</li>
   * <li>PropertyType: </b>propertyBackgroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_YELLOW</li>
   * <li>Description: </b>Below tolerance south color.</li>
   * </ul>
   */
  Color getBelowToleranceSouthColor() {
    if (belowToleranceSouthColor == null) {
      return colorHolder.belowToleranceSouthCol;
    }

    return belowToleranceSouthColor;
  }

  void setBelowToleranceSouthColor(Color color) {
    belowToleranceSouthColor = color;
  }

  private Color belowToleranceSouthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}BelowTolerance</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_YELLOW</li>
   * <li>Description: </b>Below tolerance north color.</li>
   * </ul>
   */
  Color getBelowToleranceNorthColor() {
    if (belowToleranceNorthColor == null) {
      return colorHolder.belowToleranceNorthCol;
    }

    return belowToleranceNorthColor;
  }

  void setBelowToleranceNorthColor(Color color) {
    belowToleranceNorthColor = color;
  }

  private Color belowToleranceNorthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}InTolerance</li>
   * <li>PropertyType: </b>propertyBackgroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_GREEN</li>
   * <li>Description: </b>In tolerance south color.</li>
   * </ul>
   */
  Color getInToleranceSouthColor() {
    if (inToleranceSouthColor == null) {
      return colorHolder.inToleranceSouthCol;
    }

    return inToleranceSouthColor;
  }

  void setInToleranceSouthColor(Color color) {
    inToleranceSouthColor = color;
  }

  private Color inToleranceSouthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}InTolerance</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_GREEN</li>
   * <li>Description: </b>In tolerance north color.</li>
   * </ul>
   */
  Color getInToleranceNorthColor() {
    if (inToleranceNorthColor == null) {
      return colorHolder.inToleranceNorthCol;
    }

    return inToleranceNorthColor;
  }

  void setInToleranceNorthColor(Color color) {
    inToleranceNorthColor = color;
  }

  private Color inToleranceNorthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}AboveTolerance</li>
   * <li>PropertyType: </b>propertyBackgroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>MUTED_RED</li>
   * <li>Description: </b>Above tolerance south color.</li>
   * </ul>
   */
  Color getAboveToleranceSouthColor() {
    if (aboveToleranceSouthColor == null) {
      return colorHolder.aboveToleranceSouthCol;
    }

    return aboveToleranceSouthColor;
  }

  void setAboveToleranceSouthColor(Color color) {
    aboveToleranceSouthColor = color;
  }

  private Color aboveToleranceSouthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}AboveTolerance</li>
   * <li>PropertyType: </b>propertyForegroundColor</li>
   * <li>Type: </b>Color RGB</li>
   * <li>Default Value: </b>Red</li>
   * <li>Description: </b>Above tolerance north color.</li>
   * </ul>
   */
  Color getAboveToleranceNorthColor() {
    if (aboveToleranceNorthColor == null) {
      return colorHolder.aboveToleranceNorthCol;
    }

    return aboveToleranceNorthColor;
  }

  void setAboveToleranceNorthColor(Color color) {
    aboveToleranceNorthColor = color;
  }

  private Color aboveToleranceNorthColor;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}CurrentValue</li>
   * <li>PropertyType: </b>propertyFont</li>
   * <li>Type: </b>Font</li>
   * <li>Default Value: </b>Calibri Regular 72</li>
   * <li>Description: </b>Font for current value.</li>
   * </ul>
   */
  Font getCurrentValueFont() {
    if (currentValueFont == null) {
      return FontHolder.CURRENT_VALUE_FONT;
    }
    return currentValueFont;
  }

  void setCurrentValueFont(Font font) {
    currentValueFont = font;
    // Clears the cached height so the next getCurrentValueHeight measures the new font. Passing
    // null reverts to the default font, which is remeasured as well.
    currentValueTextOffset = null;
  }

  private Font currentValueFont;

  /**
   * <ul>
   * <li>Name: </b>{@value #PREFIX}Legend</li>
   * <li>PropertyType: </b>propertyFont</li>
   * <li>Type: </b>Font</li>
   * <li>Default Value: </b>Calibri Regular 30</li>
   * <li>Description: </b>Font for legend.</li>
   * </ul>
   */
  Font getLegendFont() {
    if (legendFont == null) {
      return FontHolder.LEGEND_FONT;
    }

    return legendFont;
  }

  /**
   * The legend font has no cached metric, so nothing needs resetting here.
   */
  void setLegendFont(Font font) {
    this.legendFont = font;
  }

  private Font legendFont;

  /**
   * Holder class for containing the default font values.
   * 
   * The values are only loaded, if the font is needed.
   * 
   */
  private static class FontHolder {
    static final Font CURRENT_VALUE_FONT;
    static final Font LEGEND_FONT;

    static {
      // Both default fonts are resolved together on the first access to FontHolder. That access
      // only happens while no explicit font is set.
      CURRENT_VALUE_FONT = getFont("CurrentValue", new Font("Calibri", Font.PLAIN, 72));
      LEGEND_FONT = getFont("Legend", new Font("Calibri", Font.PLAIN, 30));
    }

    private static Font getFont(final String name, final Font defaultFont) {
      // The style-sheet key is PREFIX plus the name, for example "JScalesControlCurrentValue" for
      // name "CurrentValue".
      return StyleSheetUtility.getConfiguredFont(PREFIX + name, "", defaultFont);
    }
  }

  private static class ColorHolder {
    private final Color currentValueCol;
    private final Color legendCol;
    private final Color currentValueMarkerCol;
    private final Color maxValueMarkerCol;
    private final Color nominalValueMarkerCol;
    private final Color belowToleranceSouthCol;
    private final Color belowToleranceNorthCol;
    private final Color inToleranceSouthCol;
    private final Color inToleranceNorthCol;
    private final Color aboveToleranceSouthCol;
    private final Color aboveToleranceNorthCol;

    ColorHolder() {
      currentValueCol = getColor("CurrentValue", "foreground-color", Color.WHITE);
      legendCol = getColor("Legend", "foreground-color", Color.WHITE);
      currentValueMarkerCol = getColor("CurrentValueMarker", "foreground-color", Color.BLACK);
      maxValueMarkerCol = getColor("MaxValueMarker", "foreground-color", new Color(255, 59, 59)); // Red
      nominalValueMarkerCol = getColor("NominalValueMarker", "foreground-color", new Color(66, 65, 66)); // MUTED_MIDGREY
      // The south and north colors of each tolerance band share one style-sheet name and differ
      // only in the property read: background-color for south, foreground-color for north.
      belowToleranceSouthCol = getColor("BelowTolerance", "background-color", new Color(254, 252, 168)); // MUTED_YELLOW
      belowToleranceNorthCol = getColor("BelowTolerance", "foreground-color", new Color(252, 244, 168)); // MUTED_YELLOW
      inToleranceSouthCol = getColor("InTolerance", "background-color", new Color(186, 233, 210)); // MUTED_GREEN
      inToleranceNorthCol = getColor("InTolerance", "foreground-color", new Color(152, 223, 185)); // MUTED_GREEN
      aboveToleranceSouthCol = getColor("AboveTolerance", "background-color", new Color(255, 129, 129)); // MUTED_RED
      aboveToleranceNorthCol = getColor("AboveTolerance", "foreground-color", Color.RED); // Red
    }

    /**
     * Reads the configured color for the given name and property.
     * 
     * @return the color that was obtained or the default
     */
    private Color getColor(final String name, final String property, final Color defaultColor) {
      // For example, name "BelowTolerance" with property "background-color" reads key
      // "JScalesControlBelowTolerance" for background-color.
      Color configuredColor = StyleSheetUtility.getConfiguredColor(PREFIX + name, property, defaultColor);
      
      LOGGER.debug(PREFIX + name + " " + configuredColor.toString());
      
      return configuredColor;
    }
    
  }

  /**
   * Cached line height of the current value text.
   */
  private Float currentValueTextOffset = null;

  float getCurrentValueHeight(Graphics2D g) {

    // Returns 0 while the value is hidden, so callers reserve no height for it. The cached height
    // is left untouched.
    if (!isCurrentValueDisplayed()) {
      return 0.0f;
    }

    // Measured once and then reused. A later Graphics2D with a different render context still gets
    // the first height until setCurrentValueFont clears the cache.
    if (currentValueTextOffset == null) {
      // We only need the height and this is equal for all digits, so we take a capital X and a lower g, 
      // which should result in a pretty good depiction of the line height.
      FontRenderContext fontRenderContext = g.getFontRenderContext();
      currentValueTextOffset = getCurrentValueFont().getLineMetrics("Xg", fontRenderContext).getHeight();
    }

    return currentValueTextOffset;
  }

  /**
   * Both factors start at 1.0, which leaves values and tolerances unscaled. The setters accept any
   * value, including zero or negative ones.
   */
  private double valueFactor = 1.0;

  /**
   * Factor to scale the current values.
   */
  double getValueFactor() {
    return valueFactor;
  }

  void setValueFactor(double value) {
    this.valueFactor = value;
  }

  private double toleranceFactor = 1.0;

  /**
   * Factor to scale the tolerance.
   */
  double getToleranceFactor() {
    return toleranceFactor;
  }

  void setToleranceFactor(double value) {
    this.toleranceFactor = value;
  }

  /**
   * Off by default, so getCurrentValueHeight returns 0 until this is enabled.
   */
  private boolean currentValueDisplayed = false;

  /**
   * Whether the current value is displayed.
   */
  boolean isCurrentValueDisplayed() {
    return currentValueDisplayed;
  }

  public void setCurrentValueDisplayed(boolean value) {
    currentValueDisplayed = value;
  }

}
