/*
 * Supplies the colors, fonts and layout constants for the user notification grid. Each color and
 * font is read from a style sheet named "UserNotificationGrid" plus a suffix, with a built-in
 * value passed as the default. Fonts and colors sit in two nested holder classes, so each group is
 * resolved only when one of its getters is first called and is then kept in static finals. The
 * enum's single constant plays no part in this, since every getter is static.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Font;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum UserNotificationConfiguration {

  INSTANCE;

  private static final String PREFIX = "UserNotificationGrid";
  private static final String DEFAULT_STYLE_SHEET = "Default";
  private static final String PATH_STYLE_SHEET = "Path";
  private static final String READ_STYLE_SHEET = "Read";
  private static final String VIEWPORT_STYLE_SHEET = "Viewport";

  public static final int INSET_LEFT = 3;
  public static final int INSET_RIGHT = 3;
  public static final int INSET_TOP = 5;
  public static final int INSET_BOTTOM = 5;

  public static final int VGAP = 5;

  public static final int BORDER_WIDTH = 3;
  public static final int BORDER_SPACE_ICONS = 2;

  private static final Log LOGGER = LogFactory.getLog(UserNotificationConfiguration.class);

  /**
   * Initialization-on-demand holder: the class loads on the first call to getTextFont or
   * getPathFont, and both fonts are then resolved together.
   */
  private static class FontHolder {

    static final Font TEXT_VALUE_FONT =
        getFont(DEFAULT_STYLE_SHEET, new Font("Arial", Font.BOLD, 16));
    static final Font PATH_FONT =
        getFont(PATH_STYLE_SHEET, new Font("Arial", Font.PLAIN, 13));

    private static Font getFont(final String name, final Font defaultFont) {
      // The sheet name is the prefix plus the suffix, for example "UserNotificationGridPath". The
      // "grid-" property prefix and the built-in Arial font are handed to the utility.
      return StyleSheetUtility.getConfiguredFont(PREFIX + name, "grid-", defaultFont);
    }
  }

  /**
   * Loads on the first call to any color getter, and all eight colors are then resolved and logged
   * at debug level in one pass. The font lookups are not triggered by this.
   */
  private static class ColorHolder {

    private static final Color TEXT_COLOR =
        getColor(DEFAULT_STYLE_SHEET, "foreground-color", Color.BLACK);
    private static final Color PATH_COLOR =
        getColor(PATH_STYLE_SHEET, "foreground-color", Color.BLACK);

    private static final Color DEFAULT_BACKGROUND_COLOR =
        getColor(DEFAULT_STYLE_SHEET, "background-color", new Color(0x82, 0x82, 0x82));
    /**
     * Reads the same sheet and property as TEXT_COLOR, so both always hold the same configured
     * value.
     */
    public static final Color DEFAULT_FOREGROUND_COLOR =
        getColor(DEFAULT_STYLE_SHEET, "foreground-color", Color.BLACK);
    private static final Color READ_BACKGROUND_COLOR =
        getColor(READ_STYLE_SHEET, "background-color", new Color(0x82, 0x82, 0x82));
    private static final Color READ_FOREGROUND_COLOR =
        getColor(READ_STYLE_SHEET, "foreground-color", new Color(0x82, 0x82, 0x82));
    /**
     * The selection border color comes from the "row-selection-background" property of the Default
     * sheet, not from a border property.
     */
    private static final Color SELECTION_BORDER_COLOR =
        getColor(DEFAULT_STYLE_SHEET, "row-selection-background",
            new Color(0x82, 0x82, 0x82));

    private static final Color VIEWPORT_BACKGROUND_COLOR =
        getColor(VIEWPORT_STYLE_SHEET, "background-color", new Color(0x82, 0x82, 0x82));

    private static Color getColor(final String name, final String property,
        final Color defaultColor) {
      Color configuredColor = StyleSheetUtility.getConfiguredColor(PREFIX + name, property,
          defaultColor);
      // A null result from the utility would throw here during class initialization, and every
      // later color getter would then fail with NoClassDefFoundError.
      LOGGER.debug(PREFIX + name + " " + configuredColor.toString());
      return configuredColor;
    }
  }

  public static Color getTextColor() {
    return ColorHolder.TEXT_COLOR;
  }

  public static Color getReadForegroundColor() {
    return ColorHolder.READ_FOREGROUND_COLOR;
  }

  public static Color getPathColor() {
    return ColorHolder.PATH_COLOR;
  }

  public static Color getDefaultBackgroundColor() {
    return ColorHolder.DEFAULT_BACKGROUND_COLOR;
  }

  public static Color getReadBackgroundColor() {
    return ColorHolder.READ_BACKGROUND_COLOR;
  }

  public static Color getSelectionBorderColor() {
    return ColorHolder.SELECTION_BORDER_COLOR;
  }

  public static Color getViewportBackgroundColor() {
      return ColorHolder.VIEWPORT_BACKGROUND_COLOR;
  }

  public static Color getDefaultForegroundColor() {
    return ColorHolder.DEFAULT_FOREGROUND_COLOR;
  }

  public static Font getTextFont() {
    return FontHolder.TEXT_VALUE_FONT;
  }

  public static Font getPathFont() {
    return FontHolder.PATH_FONT;
  }
}
