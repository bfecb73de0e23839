package com.talvaria.mes.services.batchreport.impl;

import net.sf.jasperreports.engine.JRPen;
import net.sf.jasperreports.engine.JRStyle;

/** Resolves the pen for a given style by going up the chain of styles. */
public class MESStyleResolver {

  /**
   * Resolves the pen the given style refers to, looking up the style chain
   * of all related (parent, referring) styles.
   *
   * @param style
   *
   * @return the related pen.
   */
  public static JRPen getPen (final JRStyle style) {

    if (style == null) {
      return null;
    }

    final JRPen linePen = style.getLinePen();
    // A pen with no own color, style or width counts as absent, so the search continues to the
    // parent style.
    if (!isNullOrUndefined(linePen)) {
      return linePen;
    }

    final JRStyle parentStyle = style.getStyle();
    if (parentStyle != null) {
      return getPen(parentStyle);
    }

    // The default style's pen is returned as is, even if undefined. The default style's own
    // parents are not searched.
    if (style.getDefaultStyleProvider() != null) {
      final JRStyle defaultStyle = style.getDefaultStyleProvider().getDefaultStyle();
      return (defaultStyle != null) ? defaultStyle.getLinePen() : null;
    }

    return null;
  }

  /**
   * Checks if the given pen is null or not properly set.
   *
   * @param pen
   * @return {@code true} for a <code>null</code>-pen or if the pen has none of
   *         line color, style or width set.
   *
   */
  public static boolean isNullOrUndefined (final JRPen pen) {
    if (pen == null) {
      return true;
    }
    return ((pen.getOwnLineColor() == null) && (pen.getOwnLineStyleValue() == null) && (pen.getOwnLineWidth() == null));
  }
}
