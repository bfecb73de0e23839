package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import java.awt.Dimension;

/**
 * Shared size, gap and naming constants for phase panels; all fields are static final.
 */
public class UIConstants {

  /**
   * Total size of the phase panel.
   */
  public static final int DEFAULT_PANEL_WIDTH = 994;
  /**
   * This height is shared by the whole panel, the confirm button panel and the work area.
   */
  public static final int DEFAULT_PANEL_HEIGHT = 80;
  public static final Dimension DEFAULT_PANEL_SIZE = new Dimension(
      DEFAULT_PANEL_WIDTH, DEFAULT_PANEL_HEIGHT);
  /**
   * Size of a default button in a phase panel.
   */
  public static final int DEFAULT_BUTTON_WIDTH = 166;
  public static final int DEFAULT_BUTTON_HEIGHT = 56;
  public static final Dimension DEFAULT_BUTTON_SIZE = new Dimension(
      DEFAULT_BUTTON_WIDTH, DEFAULT_BUTTON_HEIGHT);
  /**
   * Size of the confirm button panel.
   */
  public static final int CONFIRM_BUTTON_PANEL_WIDTH = 190;
  /**
   * The work area below is derived from this: 994 − 190 = 804 wide, 80 high. Changing either width
   * changes the work area.
   */
  public static final Dimension CONFIRM_BUTTON_PANEL_SIZE = new Dimension(
      CONFIRM_BUTTON_PANEL_WIDTH, DEFAULT_PANEL_HEIGHT);
  /**
   * Calculated size of the phase work area.
   */
  public static final Dimension PHASE_WORK_AREA_SIZE = new Dimension(DEFAULT_PANEL_WIDTH
      - CONFIRM_BUTTON_PANEL_SIZE.width, DEFAULT_PANEL_HEIGHT);
  /**
   * Maximum number of visible rows after dropdown a combobox.
   */
  public static final int COMBOBOX_MAX_ROW_COUNT = 15;
  /**
   * Default gap between an element and the panel border or between two elements horizontally and vertically.
   */
  public static final int DEFAULT_GAP = 9;
  /**
   * Horizontal gap between the buttons in a row.
   */
  public static final int BUTTON_GAP = DEFAULT_GAP;
  /**
   * Vertical gap between two rows in the panel, e.g. multiple groups of IFCs.
   */
  public static final int VGAP = DEFAULT_GAP;
  /**
   * Horizontal gap between two columns.
   */
  public static final int HGAP = DEFAULT_GAP;
  /**
   * Top gap to align a label to a higher edit control.
   */
  public static final int TOP_VGAP_ALIGN_LABEL = DEFAULT_GAP;
  /**
   * Gap on the left border for the first column.
   */
  public static final int LEFT_FIRST_COLUMN_HGAP = DEFAULT_GAP;
  /**
   * Gap on the left of the other columns.
   */
  public static final int LEFT_OTHER_COLUMN_HGAP = 0;
  /**
   * Vertical gap of the edit row and the confirm button.
   */
  public static final int TOP_GAP_ALIGN_EDIT_CONFIRM_BUTTON = 22;
  /**
   * Height of the usable area in a phase panel.
   */
  public static final int WORK_AREA_HEIGHT = 586;
  /**
   * Standard size of a label.
   */
  public static final Dimension LABEL_PREFERRED_SIZE = new Dimension(200, 30);
  /**
   * A preferred width that lets the contents fill up the remaining space.
   */
  public static final int LABEL_PREFERRED_WIDTH_FILL = 400;
  /**
   * Standard size of a data entry field.
   */
  public static final Dimension EDIT_PREFERRED_SIZE = new Dimension(200, 30);
  /**
   * Standard size of a data entry field including a unit of measure.
   */
  public static final Dimension EDIT_UOM_PREFERRED_SIZE = new Dimension(100, 30);
  /**
   * Small edit field width for tight places.
   */
  public static final int EDIT_SMALL_WIDTH = 50;
  /**
   * Standard row height of a grid.
   */
  public static final int GRID_ROW_HEIGHT = 25;
  /**
   * Preferred height of a grid.
   */
  public static final int GRID_PREFERRED_HEIGHT =  583;
  /**
   * Height of a grid in preview mode.
   */
  public static final int GRID_PREVIEW_HEIGHT = 85;
  /**
   * Preferred height of an empty column.
   */
  public static final int DEFAULT_COLUMN_HEIGHT = 62;
  // constants to identify ui elements in the panel
  public static final String LABEL_BIG_PREFIX = "phaseLabelBig";
  /**
   * LABEL_NAME_PREFIX "phaseLabel" is itself a prefix of the big, medium and small label prefixes,
   * so a startsWith test on it matches all three.
   */
  public static final String LABEL_MEDIUM_PREFIX = "phaseLabelMedium";
  public static final String LABEL_SMALL_PREFIX = "phaseLabelSmall";
  public static final String LABEL_NAME_PREFIX = "phaseLabel";
  /**
   * This is a complete name, not a prefix.
   */
  public static final String CONFIRM_BUTTON_PANEL_NAME = "panelPhaseButton";
  public static final String HTMLPANELCONTROL_NAME_PREFIX = "phaseHtmlControlPanel";
  public static final String HTMLCONTROL_NAME_PREFIX = "phaseHtmlControl";
  public static final String TOUCHFIELDEDIT_NAME_PREFIX = "phaseTouchFieldEdit";
  public static final String EDITPANEL_NAME_PREFIX = "phaseEditPanel";
  public static final String CHECKBOX_NAME_PREFIX = "phaseCheckBox";
  /**
   * Unlike the others this starts with an upper-case letter, so case-sensitive matches must use
   * this exact spelling.
   */
  public static final String PHASE_EDIT_COMBOBOX_PREFIX = "PhaseEditComboBox";
  /**
   * Separator between attributes.
   */
  public static final String ATTRIBUTE_SEPARATOR = "; ";
}
