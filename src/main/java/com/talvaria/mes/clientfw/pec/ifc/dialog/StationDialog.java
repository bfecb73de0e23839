/*
 * Lets the operator pick a station from a fixed list of names. A quick filter text field narrows a
 * shared combo box model, a label shows how many stations remain out of all of them, and getResult
 * returns the combo box selection. showDialog puts the current station into the header, and
 * createContentWithHeaderMessage builds the content: icon and header, a title, the station rows
 * from initStationPanel, then the buttons. initStationPanel must run before the filter field gets
 * focus and before getResult is called, because it creates the filter field, the info label and
 * the combo box.
 */
package com.talvaria.mes.clientfw.pec.ifc.dialog;

import com.jidesoft.combobox.QuickComboBoxFilterField;
import com.jidesoft.swing.SearchableUtils;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.action.ChangeStationHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.ui.DialogHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.commons.lang3.StringUtils;

public class StationDialog extends PECBaseDialog {

  private static final long serialVersionUID = 1L;

  /**
   * Message catalog for all localized texts of this dialog.
   */
  public static final String MSGCAT = "ui_ChangeStation";

  private QuickComboBoxFilterField quickFilterField;
  /**
   * Array taken from the list at construction; List.toArray returns a new array, so later changes
   * to the caller's list do not reach the dialog.
   */
  private final Object[] listStations;
  private JComboBox stationComboBox;
  @SuppressWarnings("rawtypes")
  private DefaultComboBoxModel stationComboBoxModel;
  private JLabel stationFilterInfoLabel;

  /**
   * Captions are 150 px wide; the empty caption of the info row uses the 14 px height, so that row
   * stays as short as the 448x14 info label.
   */
  private static final Dimension LABEL_DIMENSION = new Dimension(150, 30);
  private static final Dimension EMPTY_LABEL_DIMENSION = new Dimension(150, 14);
  private static final Dimension INPUT_FIELD_DIMENSION = new Dimension(448, 30);
  private static final Dimension INFO_LABEL_DIMENSION = new Dimension(448, 14);

  public StationDialog(final List<String> theListStations) {
    super(DialogType.STATION);
    listStations = theListStations.toArray();
    addOKCancelButtons(OK_MSG, CANCEL_MSG, DialogEvent.OK_OPTION, DialogEvent.CANCEL_OPTION, true);
  }

  /**
   * Returns what showDialogWithHeaderAndMessage returns; the header carries the current station
   * name, or the not-available label when it is empty, and no extra message is passed.
   */
  public int showDialog() {
    String currentStationName = getCurrentStationName();
    if (StringUtils.isEmpty(currentStationName)) {
      currentStationName = I18NHelper.getNALabel();
    }
    return showDialogWithHeaderAndMessage(I18nMessageUtility.getLocalizedMessage(MSGCAT,
                                                                                 "stationDialog_currentStation_Label",
                                                                                 new String[] {currentStationName}),
                                          null);
  }

  /**
   * Resolves the name of the station PCContext currently holds; the same name preselects the combo
   * box.
   */
  private String getCurrentStationName() {
    return ChangeStationHelper.getStationName(PCContext.getFunctions().getStation());
  }

  @Override
  protected void createContentWithHeaderMessage(final String header, final String... messages) {
    // create layout for the header and content
    getMainPanel().setLayout(new GridBagLayout());

    // Row 0 holds the icon and header, row 1 the station panel, row 2 the buttons; row++ hands out
    // the current value and then increments it.
    int row = 0;

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(18, 18, 0, 14);
    constraints.anchor = GridBagConstraints.FIRST_LINE_START;
    constraints.gridx = 0;
    constraints.gridy = row++;

    /* Add the Icon */
    JLabel icon = getIcon();
    if (icon != null) {
      getMainPanel().add(icon, constraints);
    }

    // gridy is not changed, so the header shares row 0 with the icon, in column 1 and filling the
    // width.
    constraints.insets = new Insets(18, 0, 14, 18);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 1;

    if (StringUtils.isNotEmpty(header)) {
      /* Add the Header */
      JPanel headerPanel = createHeaderWithoutTimestamp(header);
      DialogHelper.setConcatedName(headerPanel, "PhaseDialog", "Header");
      getMainPanel().add(headerPanel, constraints);
    }

    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout(new BorderLayout());

    // add the text
    String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_title_Label");
    JLabel label = new JLabel(localizedMessage);
    label.setName("PhaseDialogLabel_title");
    panel.add(label, BorderLayout.PAGE_START);

    //initialize the main panel
    JPanel centerPanel = new JPanel();
    centerPanel.setOpaque(false);
    GroupLayout layout = new GroupLayout(centerPanel);
    centerPanel.setLayout(layout);

    // Builds the filter, info and combo rows into centerPanel and creates quickFilterField, which
    // the focus call at the end needs.
    initStationPanel(layout);
    panel.add(centerPanel, BorderLayout.CENTER);

    constraints.insets = new Insets(0, 0, 14, 18);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 1;
    constraints.gridy = row++;
    // Only this row takes extra width and height when the dialog grows.
    constraints.weightx = 1;
    constraints.weighty = 1;
    getMainPanel().add(panel, constraints);

    if (getOKButton() != null) {
      getRootPane().setDefaultButton(getOKButton());
    }

    // The buttons go below in column 1 (gridx is still 1) and do not grow; fill is still BOTH from
    // the previous row.
    constraints.insets = new Insets(0, 0, 18, 0);
    constraints.gridy = row++;
    constraints.weightx = 0;
    constraints.weighty = 0;
    getMainPanel().add(getButtonPanel(), constraints);

    // The filter text field gets initial focus so the operator can type at once.
    setDefaultFocus(quickFilterField.getTextField());
  }

  private void initStationPanel(final GroupLayout layout) {

    // Two columns side by side: trailing-aligned captions, a 14 px gap, then the inputs; each row
    // is a baseline-aligned group added to the vertical sequence.
    ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
    ParallelGroup inputColumn = layout.createParallelGroup();

    SequentialGroup verticalGroup = layout.createSequentialGroup();

    // The unfiltered station model; the filter field is built on it and the info label reads its
    // size as the total, so it must exist before both.
    stationComboBoxModel = new DefaultComboBoxModel(listStations);

    String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_quickFilter_Label");
    quickFilterField = createQuickFilterField(localizedMessage, true, stationComboBoxModel);
    ParallelGroup quickFilterRow = addInputLinePanel(localizedMessage, true, labelColumn, inputColumn, layout,
                                                     quickFilterField);

    // Vertical order: 28 px gap, filter row, 14 px gap, info row, then the combo row with no gap
    // before it.
    verticalGroup.addGap(28);
    verticalGroup.addGroup(quickFilterRow);

    // An empty caption makes addLabel use EMPTY_LABEL_DIMENSION for this row.
    String s = "";
    stationFilterInfoLabel = createFilterInfoLabel();
    ParallelGroup infoRow = addInputLinePanel(s, true, labelColumn, inputColumn, layout, stationFilterInfoLabel);

    verticalGroup.addGap(14);
    verticalGroup.addGroup(infoRow);

    String comboLabel = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_stationComboBox_Label");
    // Created after the filter field because it shows the filter's display model and is linked
    // back to the field.
    stationComboBox = createComboBox(comboLabel, true, quickFilterField);
    verticalGroup.addGroup(addInputLinePanel(comboLabel, true, labelColumn, inputColumn, layout, stationComboBox));

    layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelColumn).addGap(14).addGroup(inputColumn));
    layout.setVerticalGroup(verticalGroup);
  }

  private QuickComboBoxFilterField createQuickFilterField(final String caption, final boolean isEnabled,
                                                          final DefaultComboBoxModel theStationComboBoxModel) {
    String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_quickFilter_Hint");

    QuickComboBoxFilterField filterField = new PECQuickComboBoxFilterField(theStationComboBoxModel);
    // Spaces in the caption become underscores, e.g. "Quick filter" gives
    // "PhaseDialogTextField_Quick_filter".
    filterField.setName("PhaseDialogTextField_" + StringUtils.replaceChars(caption, " ", "_"));
    filterField.setHintText(localizedMessage);
    filterField.setPreferredSize(INPUT_FIELD_DIMENSION);
    filterField.setEnabled(isEnabled);
    // The listener sits on the filtered display model, so each change the filter makes to it
    // refreshes the info label.
    filterField.getDisplayComboBoxModel().addListDataListener(new QuickFilterFieldListener());

    CommonSwingHelper.configureFocusMarker(filterField, "PhaseDialogTextFieldFocusMarker");

    return filterField;
  }

  /**
   * Listener on the filtered station list that updates the filter info label.
   */
  private class QuickFilterFieldListener implements ListDataListener {

    @Override
    public void intervalAdded(final ListDataEvent e) {
      updateLabel(e);
    }

    @Override
    public void intervalRemoved(final ListDataEvent e) {
      updateLabel(e);
    }

    @Override
    public void contentsChanged(final ListDataEvent e) {
      updateLabel(e);
    }

    /**
     * The shown count comes from the event's model and the total from the unfiltered model, e.g. a
     * filter that leaves 3 of 10 stations passes {3, 10}; events whose source is not a ListModel
     * leave the label unchanged.
     */
    protected void updateLabel(final ListDataEvent e) {
      if (e.getSource() instanceof ListModel) {
        int size = ((ListModel)e.getSource()).getSize();
        String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_quickFilterInfo_Label",
                                                                         new Object[] {size,
                                                                             stationComboBoxModel.getSize()});
        stationFilterInfoLabel.setText(localizedMessage);
      }
    }
  }

  private JLabel createFilterInfoLabel() {
    // Before any filtering both numbers are the full size, e.g. {10, 10} for ten stations.
    String localizedMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT, "stationDialog_quickFilterInfo_Label",
                                                                     new Object[] {stationComboBoxModel.getSize(),
                                                                         stationComboBoxModel.getSize()});
    stationFilterInfoLabel = new JLabel(localizedMessage);
    stationFilterInfoLabel.setName("PhaseDialogHeaderLabel_filter");
    stationFilterInfoLabel.setPreferredSize(INFO_LABEL_DIMENSION);
    stationFilterInfoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    return stationFilterInfoLabel;
  }

  private JComboBox createComboBox(final String caption, final boolean isEnabled,
                                   final QuickComboBoxFilterField theQuickFilterField) {
    @SuppressWarnings("unchecked")
    JComboBox comboBox = new JComboBox(theQuickFilterField.getDisplayComboBoxModel());
    comboBox.setName("PhaseDialogComboBox_" + StringUtils.replaceChars(caption, " ", "_"));
    comboBox.setPreferredSize(INPUT_FIELD_DIMENSION);
    comboBox.setEnabled(isEnabled);
    // Preselects the current station; on a non-editable JComboBox a value that is not in the model
    // leaves the selection unchanged.
    comboBox.setSelectedItem(getCurrentStationName());
    // Turns off border painting on the child buttons the look-and-feel created, such as the arrow
    // button.
    for (Component component : comboBox.getComponents()) {
      if (component instanceof JButton) {
        ((JButton)component).setBorderPainted(false);
      }
    }

    CommonSwingHelper.configureFocusMarker(comboBox, "PhaseDialogComboBoxFocusMarker");

    // Links the filter field to this combo box; installSearchable also lets the user search by
    // typing while the combo box has focus.
    theQuickFilterField.setComboBox(comboBox);
    SearchableUtils.installSearchable(comboBox);
    return comboBox;
  }

  /**
   * Add an input line with a label and the given component to the panel.
   *
   * @param label the label for the field
   * @param resizable whether the row group is resizable
   * @param labelsGroup the label group
   * @param inputGroup the input group
   * @param layout the group layout
   * @param component the input component of the line
   * @return returns the row group
   */
  private ParallelGroup addInputLinePanel(final String label, final boolean resizable, final ParallelGroup labelsGroup,
                                          final ParallelGroup inputGroup, final GroupLayout layout,
                                          final JComponent component) {
    // Each call makes one row: the caption joins the label column and the row, the component joins
    // the input column and the row, and the caller adds the returned row to the vertical group.
    ParallelGroup row = layout.createParallelGroup(GroupLayout.Alignment.BASELINE, resizable);
    addLabel(label, labelsGroup, row);
    addToGroup(inputGroup, component);
    addToGroup(row, component);
    return row;
  }


  /**
   * Returns the created label.
   *
   * @param labelText the text of the created label.
   * @param labelsGroup the label group
   * @param rowGroup the row group
   */
  private JLabel addLabel(final String labelText, final ParallelGroup labelsGroup, final ParallelGroup rowGroup) {
    JLabel label = new JLabel(labelText);

    label.setName("PhaseDialogLabel_" + StringUtils.replaceChars(labelText, " ", "_"));
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setVerticalAlignment(SwingConstants.CENTER);
    // labelText must not be null, because equals is called on it; non-empty captions get 150x30
    // and the empty one 150x14.
    if (!labelText.equals("")) {
      label.setPreferredSize(LABEL_DIMENSION);
    } else {
      label.setPreferredSize(EMPTY_LABEL_DIMENSION);
    }
    addToGroup(labelsGroup, label);
    addToGroup(rowGroup, label);
    return label;
  }

  /**
   * Add the control to the group
   *
   * @param group the group
   * @param control the control that should be added
   */
  private void addToGroup(final ParallelGroup group, final JComponent control) {
    // Minimum and maximum are both the preferred size, so GroupLayout keeps each control at its
    // preferred size instead of stretching it.
    group.addComponent(control, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
  }

  /**
   * @return the selected station
   */
  public String getResult() {
    // Items come from the String list given to the constructor.
    return (String)stationComboBox.getSelectedItem();
  }
}
