package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.clientfw.pec.ifc.view.PECRadioButton;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.text.View;

/**
 * Radio button that carries a key besides its displayed label and can report a fixed preferred
 * width.
 */
public class PhaseRadioButton extends PECRadioButton {

  private static final long serialVersionUID = 1L;
  // SUPPRESS CHECKSTYLE MagicNumber
  private static final int DEFAULT_PREFERRED_WIDTH =
      PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 18;
  /** use base {@link PECRadioButton#getPreferredSize()} */
  public static final int NO_FIXED_PREFERRED_WIDTH = -1;
  /** behavior can be customized, use {@link #NO_FIXED_PREFERRED_WIDTH} for standard behavior */
  private int preferredWidth = NO_FIXED_PREFERRED_WIDTH;
  private final String key;
  private final String value;

  /**
   * Create a radio button with a label.
   * 
   * @param itemKey is a unique value related to the given label.
   * @param itemValue the label to be displayed in the original language.
   * @param enabled defines if the radio button will be marked as enabled.
   * @param expected defines if the radio button will be marked as selected.
   */
  public PhaseRadioButton(final String itemKey, final String itemValue, final boolean enabled,
      final boolean expected) {
    // This constructor uses DEFAULT_PREFERRED_WIDTH, not NO_FIXED_PREFERRED_WIDTH; pass -1
    // explicitly for the base sizing.
    this(itemKey, itemValue, enabled, expected, DEFAULT_PREFERRED_WIDTH);
  }

  /**
   * Create a radio button with a label.
   * 
   * @param itemKey is a unique value related to the given label.
   * @param itemValue the label to be displayed in the original language.
   * @param enabled defines if the radio button will be marked as enabled.
   * @param expected defines if the radio button will be marked as selected.
   * @param width a fixed width for getPreferredSize()
   */
  public PhaseRadioButton(final String itemKey, final String itemValue, final boolean enabled,
      final boolean expected, final int width) {
    super(itemValue, enabled, expected);
    key = itemKey;
    value = itemValue;
    this.preferredWidth = width;
  }

  /** @return the key related to the value to be displayed by the radio button */
  public String getKey() {
    return key;
  }

  /** @return the value to be displayed by the radio button, original language */
  public String getValue() {
    return value;
  }

  @Override
  public Dimension getPreferredSize() {
    // Any negative width, not only NO_FIXED_PREFERRED_WIDTH, falls back to the base size.
    if (preferredWidth < 0) {
      return super.getPreferredSize();
    }

    // fixed width can lead to too small height to display all contents
    // --> determine accordingly and adjust preferred size
    View ph = (View) getClientProperty("html");
    // With a fixed width, the label must have an HTML view in the "html" client property, as Swing
    // stores for text starting with <html>. Setting the text width (less insets and icon) lays the
    // view out at that width, so its Y span is the wrapped height.
    Insets insets = getInsets();
    int textWidth = preferredWidth - insets.left - insets.right;
    if (getIcon() != null) {
      textWidth -= getIcon().getIconWidth() + getIconTextGap();
    }
    ph.setSize(textWidth, 0);
    // get required height of paragraph
    final int height =
        Math.max((int) Math.ceil(ph.getPreferredSpan(View.Y_AXIS)),
            super.getPreferredSize().height);

    return new Dimension(preferredWidth, height);
  }

}
