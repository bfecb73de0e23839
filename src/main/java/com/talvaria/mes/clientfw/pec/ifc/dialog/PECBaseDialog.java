/*
 * Gives each phase dialog a DialogType, which decides the window title and name, the border color,
 * the decorator icon and the markup color. The overridden getBorderColor and getIcon hooks only
 * delegate to that type. Each type's color is read from the stylesheet when the enum is
 * initialized, with a hard-coded fallback per type. The button helpers wrap a ButtonConfiguration
 * either into a button added to the dialog or into a standalone button that also gets default
 * focus.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;

public class PECBaseDialog extends AbstractPECBaseDialog {

  private static final long serialVersionUID = 1L;

  private final DialogType dialogType;

  /**
   * Title and component name are the same string, e.g. WARNING gives "PhaseDialog-WARNING",
   * because the enum does not override toString.
   */
  public PECBaseDialog(final Frame owner, final DialogType theDialogType) {
    super(owner);
    dialogType = theDialogType;
    String title = "PhaseDialog-" + dialogType.toString();
    setTitle(title);
    setName(title);
  }

  public PECBaseDialog(final DialogType theDialogType) {
    this(getDialogOwner(), theDialogType);
  }

  public final DialogType getDialogType() {
    return dialogType;
  }

  /**
   * The type of the dialog.
   */
  public enum DialogType {
    /**
     * Constant arguments are evaluated once, during enum class initialization, so a stylesheet
     * change made later does not reach any border color.
     */
    NONE(getBorderColorFromStylesheet("None", Color.YELLOW)),
    PLAIN(getBorderColorFromStylesheet("Plain", Color.YELLOW)),
    INFO("PhaseDialog_Markup_Info_32", getBorderColorFromStylesheet("Information", Color.BLUE), Color.YELLOW),
    WARNING("PhaseDialog_Markup_Warning_32", getBorderColorFromStylesheet("Warning", Color.ORANGE), Color.ORANGE),
    ERROR("PhaseDialog_Markup_Error_32", getBorderColorFromStylesheet("Error", Color.RED)),
    QUESTION("PhaseDialog_Markup_Question_32", getBorderColorFromStylesheet("Question", Color.YELLOW), Color.BLUE),
    LOGIN("PhaseDialog_ChangeUser_32", getBorderColorFromStylesheet("Login", Color.BLUE)),
    STATION("PhaseDialog_ReregisterDevice_32", getBorderColorFromStylesheet("Station", Color.BLUE)),
    DEVICE("PhaseDialog_ReregisterDevice_32", getBorderColorFromStylesheet("Device", Color.BLUE));

    private final String iconName;

    private final Color borderColor;

    private final Color markupColor;

    /**
     * markupColor stays null for types built through the shorter constructors; only INFO, WARNING
     * and QUESTION set one.
     */
    DialogType(final String decoratorIconName, final Color border, final Color markup) {
      iconName = decoratorIconName;
      borderColor = border;
      markupColor = markup;
    }

    DialogType(final String decoratorIconName, final Color border) {
      this(decoratorIconName, border, null);
    }

    /**
     * Types built here have no icon name, so getIcon returns null for NONE and PLAIN.
     */
    DialogType(final Color border) {
      this(null, border, null);
    }

    /**
     * Returns the border color as defined in the stylesheet ('PhaseDialog' + dialogName).
     * In case it is not defined, it uses the default color given as argument.
     *
     * @param dialogName the name of the dialog type in the stylesheet
     * @param defaultColor the color used if none is configured
     * @return the configured or the default border color
     */
    protected static final Color getBorderColorFromStylesheet(String dialogName, Color defaultColor) {
      // The key is "PhaseDialog" plus the name, e.g. "PhaseDialogWarning", read through its
      // background-color property, with the default argument as fallback (orange for WARNING).
      return StyleSheetUtility.getConfiguredColor("PhaseDialog" + dialogName, "background-color", defaultColor);
    }

    /**
     * Builds a new JLabel on each call, so every dialog gets its own instance; returns null when
     * the type has no icon name or the image lookup yields nothing.
     */
    public JLabel getIcon() {
      if (StringUtils.isEmpty(iconName)) {
        return null;
      }
      ImageIcon image = PCContext.getFunctions().getImage(iconName, true);
      if (image == null) {
        return null;
      } else {
        return new JLabel(image);
      }
    }

    public Color getBorderColor() {
      return borderColor;
    }

    public Color getMarkupColor() {
      return markupColor;
    }

  }

  @Override
  protected Color getBorderColor() {
    return dialogType.getBorderColor();
  }

  @Override
  protected JLabel getIcon() {
    return dialogType.getIcon();
  }

  /**
   * okIsDefault chooses between addButtonToDialog and addDefaultButtonToDialog for the
   * configuration, and the button that call returns is passed back.
   */
  protected JButton addOtherButtons(String textString, String defaultString, DialogEvent resultEvent,
                                    DialogEvent defaultEvent, boolean okIsDefault) {
    ButtonConfiguration configuration = new ButtonConfiguration<>(textString, defaultString, resultEvent, defaultEvent);
    if (okIsDefault) {
      return addButtonToDialog(configuration);
    } else {
      return addDefaultButtonToDialog(configuration);
    }
  }

  protected PECDialogButton createButton(String textString, String defaultString, DialogEvent resultEvent, DialogEvent defaultEvent,
                                         boolean okIsDefault) {
    // The button is created for this dialog but not added to it; focus is set only when getButton
    // returns a button.
    PECDialogButton button = new ButtonConfiguration<>(textString, defaultString, resultEvent, defaultEvent).getButton(this);
    if (button != null) {
      setDefaultFocus(button);
    }
    return button;
  }

}
