/*
 * Fixed-size grid button for recipe elements that installs one of two shared paint delegates,
 * arrow-shaped or rectangular, according to its withArrow flag. It also supplies the default
 * colors, icons and pixel offsets that the delegates read while painting. Subclasses override the
 * color and icon getters. The offsets and text panel size depend on the two- or three-line layout
 * chosen at construction.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.DefaultDashboardControlButton;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;

public abstract class RtRecipeElementButton extends DefaultDashboardControlButton {

  private static final long serialVersionUID = 1L;

  /**
   * Boxed so null can mean "not decided yet". updateUI does nothing while it is null, and the
   * constructor installs the delegate itself once the flag is assigned.
   */
  private Boolean withArrow = null;

  RtRecipeElementButton(final NumberOfLines numberOfLines, final boolean inset, final boolean isWithArrow) {
    // The fixed size follows the line count: THREE gets the three-line grid size and TWO the
    // standard one.
    super(getFixedDimensions(numberOfLines), numberOfLines.getNumberOfLines(), inset);

    this.withArrow = isWithArrow;

    // Called explicitly because any earlier updateUI call saw withArrow as null and installed
    // nothing.
    this.updateUI();

    this.setForeground(ExceptionReviewUIConfig.COLOR_GRID_FG);
    this.setFont(ExceptionReviewUIConfig.FONT_GRID);
    this.setRolloverEnabled(true);
  }

  @Override
  public final void updateUI() {

    if (this.withArrow == null) {
      return;
    }
    if (this.withArrow) {
      // Both delegates are shared singletons, so switching between them creates no new objects.
      setUI(ArrowButtonUI.createUI(this));
    } else {
      setUI(RectangularButtonUI.createUI(this));
    }
  }

  /**
   * Defaults give a black border and a flat white fill. Subclasses override these to give each
   * status its own look.
   */
  Color getBorderColor() {
    return Color.BLACK;
  }

  Color getFillFromColor() {
    return Color.WHITE;
  }

  Color getFillToColor() {
    return Color.WHITE;
  }

  /**
   * A null icon tells the painting delegate to draw nothing in that corner.
   */
  Icon getLeftIcon() {
    return null;
  }

  Icon getRectangularButtonRightUpperIcon() {
    return null;
  }

  Icon getArrowButtonRightLowerIcon() {
    return null;
  }

  /**
   * Offsets are in pixels from the button's origin after the delegate has applied the position
   * offset.
   */
  public int getLeftIconXOffset() {
    return 8;
  }

  public int getRectangularButtonRightIconXOffset() {
    return 111;
  }

  public int getArrowButtonRightIconXOffset() {
    return 105;
  }

  public int getUpperIconYOffset() {
    return 4;
  }

  public int getLowerIconYOffset() {
    // For a three-line button the lower icon sits at y 32. For a two-line button it sits at y 19.
    return NumberOfLines.THREE.getNumberOfLines() == getNumberOfLines() ? 32 : 19;
  }

  public boolean isWithArrow() {
    return this.withArrow;
  }

  /**
   * The delegate is swapped and the preferred size re-stored only when the value actually changes.
   * A repaint is requested in every case.
   */
  public void setWithArrow(final boolean value) {
    final boolean previousValue = withArrow;
    this.withArrow = value;
    if (previousValue != withArrow) {
      updateUI();
      setPreferredSize(getPreferredSize());
    }
    doRepaint();
  }

  /**
   * Chooses among four sizes: arrow or rectangular shape, each with a two-line or three-line
   * variant.
   */
  public Dimension getTextPanelDimension() {
    if (isWithArrow()) {
      return NumberOfLines.THREE.getNumberOfLines() == this.getNumberOfLines() ? ExceptionReviewUIConfig.ARROW_BUTTON_TEXTPANEL_SIZE_3LINES
          : ExceptionReviewUIConfig.ARROW_BUTTON_TEXTPANEL_SIZE;
    }
    return NumberOfLines.THREE.getNumberOfLines() == this.getNumberOfLines() ? ExceptionReviewUIConfig.BUTTON_TEXTPANEL_SIZE_3LINES
        : ExceptionReviewUIConfig.BUTTON_TEXTPANEL_SIZE;
  }

  public static Dimension getFixedDimensions(final NumberOfLines numberOfLines) {
    switch (numberOfLines) {
      case THREE:
        return ExceptionReviewUIConfig.GRID_BUTTON_SIZE_3LINES;
      case TWO:
      // The default branch folds any other constant into the two-line size.
      default:
        return ExceptionReviewUIConfig.GRID_BUTTON_SIZE;
    }
  }

  protected enum NumberOfLines {
    TWO(2), THREE(3);

    private int numberOfLines;

    NumberOfLines(final int theNumberOfLines) {
      this.numberOfLines = theNumberOfLines;
    }

    public int getNumberOfLines() {
      return this.numberOfLines;
    }
  }

}
