/*
 * Builds and runs the popup editor for a date filter attribute, which filters in one of three
 * modes: between two dates, within the last duration, or more than a duration ago. A radio button
 * group holds the active mode, and each mode's row is built from a localized label whose
 * placeholders are replaced by the matching date or duration controls. Focusing a field of another
 * mode, or clicking its radio button, clears the fields of the mode recorded in lastSelectedMode
 * and makes the new mode current. getCurrentValues reads only the selected mode's controls, and
 * its snapshot feeds both the summary text and the new filter attribute.
 * initUIFromFilterAttributeValues loads an existing attribute back into the controls.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.dialog.ButtonPanel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.dialog.PRCFilterMessages;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.IFilterAppliedListener;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute.DateFilterAttributeConfiguration;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.AbstractDateFilterAttribute.DateFilterMode;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.attribute.IFilterAttribute;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.AbstractFilterAttributeControl;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.FilterAttributeControlRegistry;
import com.talvaria.mes.apps.exceptiondashboard.ifc.filter.controls.factory.IFilterAttributeControlFactory;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESDurationControl;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * The active mode is always read from the selected radio button's action command, parsed with
 * DateFilterMode.valueOf, so the radio group is the single source of the current mode.
 */
public class DateFilterControl extends BaseFilterAttributeControl<AbstractDateFilterAttribute> {
  private static final long serialVersionUID = 1L;
  
  /**
   * Prefix shared by component names and message keys, e.g. the between row is named
   * "DateFilterControl_BetweenDateAndDatePanel".
   */
  private static final String UI_NAME_PREFIX = "DateFilterControl_";
  
  /**
   * Six pixels of vertical spacing, placed after each mode row.
   */
  private static final Dimension VERTICAL_GAP = new Dimension(0, 6);
  
  private I18NDateExComboBox fromDateComboBox;
  private I18NDateExComboBox toDateComboBox;
  
  private MESDurationControl fromDurationField;
  private MESDurationControl toDurationField;
  
  /**
   * Each button's action command is a DateFilterMode name, which lets the selection be mapped back
   * to the enum and a mode be selected by name.
   */
  private MyButtonGroup radioButtons;
  
  /**
   * Chooses the date-time-with-seconds format over the date-only format, widens the date boxes and
   * shows their OK button, and turns off the day-boundary adjustment in getCurrentValues.
   */
  private final boolean withTime;
  
  private static final String CLEAR_FILTER_BUTTON_TEXT = PRCFilterMessages.getMessage("ClearFilterButton_Label");
  /**
   * Empties the fields of the selected mode and applies the filter at once.
   */
  protected transient ActionListener applyClearActionListener;
  /**
   * Attached to every radio button; clears the old mode's fields and moves focus into the new
   * mode's first field.
   */
  protected transient ActionListener selectionChangedListener;
  
  /**
   * The mode whose fields may still hold input; it is cleared when another mode takes over. The
   * listeners call equals on it, so it must be set by initUIFromFilterAttributeValues before any
   * selection event arrives.
   */
  private DateFilterMode lastSelectedMode;
  
  public DateFilterControl(final AbstractDateFilterAttribute theFilterAttribute,
          final IFilterAppliedListener theFilterAppliedListener) {
    super(theFilterAttribute, theFilterAppliedListener);
    
    // Assigned before createUI() so the flag is already set for any UI built from that call, such
    // as the date boxes that read it.
    this.withTime = (theFilterAttribute.containsTime());
    
    createUI();
  }
  
  @Override
  protected void createPopupPanelUI(final JPanel childPanel) {
    // Must run first: createRadioButton and createClearButton attach these listener fields to the
    // buttons they build.
    createButtonListeners();
    
    JPanel panel = LayoutHelper.createVerticalBoxPanel();
    
    // Created before the panels because createRadioButton adds each new button into this group.
    this.radioButtons = new MyButtonGroup();
    
    // The creation order of the three panels sets the top-to-bottom order of the mode rows.
    JPanel betweenPanel = createBetweenDateAndDatePanel();
    JPanel withinPanel = createWithinLastDurationPanel();
    JPanel moreThanPanel = createMoreThanDurationAgoPanel();
    
    panel.add(betweenPanel);
    panel.add(Box.createRigidArea(VERTICAL_GAP));
    panel.add(withinPanel);
    panel.add(Box.createRigidArea(VERTICAL_GAP));
    panel.add(moreThanPanel);
    panel.add(Box.createRigidArea(VERTICAL_GAP));
    
    childPanel.add(panel, BorderLayout.CENTER);
    
    ButtonPanel buttonPanel = createButtonPanel();
    childPanel.add(buttonPanel, BorderLayout.PAGE_END);
    
    // The clear button sits as a second alternative beside the update button.
    buttonPanel.add(createUpdateButton(), "ALTERNATIVE");
    buttonPanel.add(createClearButton(), "ALTERNATIVE");
    buttonPanel.add(createCancelButton(), "CANCEL");
    
  }
  
  private void createButtonListeners() {
    this.applyClearActionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Reads the mode from the radio selection at click time and passes true, so the cleared
        // state is applied straight away.
        DateFilterControl.this.clearFilterAttribute(DateFilterMode.valueOf(DateFilterControl.this.radioButtons
                .getSelection().getActionCommand()), true);
      }
    };
    
    this.selectionChangedListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        
        // A click on the radio of the mode that is already active does nothing, so its fields keep
        // their values.
        if (DateFilterControl.this.lastSelectedMode.equals(DateFilterMode.valueOf(DateFilterControl.this.radioButtons
                .getSelection().getActionCommand())))
          return;
          
        // Clears the previous mode without applying, then records the new mode before moving
        // focus. When the focus then reaches that mode's field, its focus listener calls
        // handleSelectionChanged, which finds the same mode and returns.
        DateFilterControl.this.clearFilterAttribute(DateFilterControl.this.lastSelectedMode, false);
        DateFilterControl.this.lastSelectedMode = DateFilterMode.valueOf(DateFilterControl.this.radioButtons
                .getSelection().getActionCommand());
        
        // Focus goes to the single editable entry point of the chosen mode: the from-date box, or
        // the one duration field that mode owns.
        switch (DateFilterMode.valueOf(DateFilterControl.this.radioButtons.getSelection().getActionCommand())) {
          case BETWEEN_DATE_AND_DATE:
            DateFilterControl.this.fromDateComboBox.requestFocusInWindow();
            break;
          
          case WITHIN_LAST_DURATION:
            DateFilterControl.this.fromDurationField.getEditDuration().requestFocusInWindow();
            break;
          
          case MORE_THAN_DURATION_AGO:
            DateFilterControl.this.toDurationField.getEditDuration().requestFocusInWindow();
            break;
          
          default:
            break;
        }
      }
    };
  }
  
  private JButton createClearButton() {
    JButton button = new JButton(CLEAR_FILTER_BUTTON_TEXT);
    button.setName("ClearButton");
    // Right-aligns the button along the X axis.
    button.setAlignmentX(1.0F);
    button.addActionListener(this.applyClearActionListener);
    return button;
  }
  
  @Override
  protected Component getFocusComponentForPopup() {
    // The mode comes from the radio selection, not from the stored attribute, and the editor
    // inside each control is returned so typing can start at once; a mode without a case returns
    // null.
    DateFilterMode mode = getCurrentValues().getMode();
    
    switch (mode) {
      case BETWEEN_DATE_AND_DATE:
        return this.fromDateComboBox.getEditor().getEditorComponent();
      case WITHIN_LAST_DURATION:
        return this.fromDurationField.getEditDuration();
      case MORE_THAN_DURATION_AGO:
        return this.toDurationField.getEditDuration();
      default:
        return null;
    }
  }
  
  @Override
  protected void initUIFromFilterAttributeValues() {
    // Fills the controls from the stored attribute: mode and radio first, then the fields of that
    // mode.
    DateFilterMode filterMode = getFilterAttribute().getFilterMode();
    // Set before the radio is selected. Selecting through the group model does not fire action
    // events, so selectionChangedListener is not triggered here and nothing is cleared.
    this.lastSelectedMode = filterMode;
    this.radioButtons.selectButtonByActionCommand(filterMode.name());
    
    Time filterFromTime = getFilterAttribute().getFilterFromTime();
    Time filterToTime = getFilterAttribute().getFilterToTime();
    MESDuration filterDuration = getFilterAttribute().getFilterDuration();
    
    // Clears both duration fields and any date box whose stored time is null; the switch below
    // then fills in the fields of the active mode.
    clearUnusedFieldsForMode(DateFilterMode.BETWEEN_DATE_AND_DATE, filterFromTime, filterToTime);
    
    switch (filterMode) {
      case BETWEEN_DATE_AND_DATE:
        if (filterFromTime != null) {
          // A non-null time is shown through its calendar; a null one empties the box.
          this.fromDateComboBox.setCalendar(filterFromTime.getCalendar());
        } else {
          this.fromDateComboBox.setCalendar(null);
        }
        
        if (filterToTime != null) {
          this.toDateComboBox.setCalendar(filterToTime.getCalendar());
        } else {
          this.toDateComboBox.setCalendar(null);
        }
        break;
      
      case WITHIN_LAST_DURATION:
        this.fromDurationField.setValue(filterDuration);
        break;
      
      case MORE_THAN_DURATION_AGO:
        this.toDurationField.setValue(filterDuration);
        break;
      
      default:
        // Any mode without a case here is rejected with a runtime exception.
        throw new MESRuntimeException("Unsupported mode " + filterMode);
    }
  }
  
  /**
   * Empties the fields that the given mode does not use. For BETWEEN_DATE_AND_DATE it also empties
   * a date box when its matching time argument is null and leaves it alone otherwise.
   */
  private void clearUnusedFieldsForMode(DateFilterMode mode, Time fromTime, Time toTime) {
    switch (mode) {
      case BETWEEN_DATE_AND_DATE:
        if (fromTime == null) {
          this.fromDateComboBox.setCalendar(null);
        }
        
        if (toTime == null) {
          this.toDateComboBox.setCalendar(null);
        }
        
        this.fromDurationField.setValue(null);
        this.toDurationField.setValue(null);
        break;
      case WITHIN_LAST_DURATION:
        this.fromDateComboBox.setCalendar(null);
        this.toDateComboBox.setCalendar(null);
        
        this.toDurationField.setValue(null);
        break;
      case MORE_THAN_DURATION_AGO:
        this.fromDateComboBox.setCalendar(null);
        this.toDateComboBox.setCalendar(null);
        
        this.fromDurationField.setValue(null);
        break;
      default:
        throw new MESRuntimeException("Unsupported mode " + mode);
    }
  }
  
  private JPanel createBetweenDateAndDatePanel() {
    this.fromDateComboBox = createDateComboBox("BetweenDateAndDate_From");
    this.toDateComboBox = createDateComboBox("BetweenDateAndDate_To");
    // One focus listener serves both date boxes, so focusing either box switches the mode to
    // between.
    HandleSelectionChangedFocusListener listener = new HandleSelectionChangedFocusListener(
            DateFilterMode.BETWEEN_DATE_AND_DATE);
    // The listener goes on the editor component because that is what actually receives focus
    // inside an editable combo box.
    this.fromDateComboBox.getEditor().getEditorComponent().addFocusListener(listener);
    this.toDateComboBox.getEditor().getEditorComponent().addFocusListener(listener);
    
    JPanel panel = LayoutHelper.createHorizontalBoxPanel();
    
    panel.setName(UI_NAME_PREFIX + "BetweenDateAndDatePanel");
    
    panel.add(createRadioButton(DateFilterMode.BETWEEN_DATE_AND_DATE));
    
    // The keys must match the tokens in the localized label text; a control whose token is missing
    // from the label is never added to the row.
    Map<String, Component> map = new HashMap<String, Component>();
    map.put("{DateTime_From_Control}", this.fromDateComboBox);
    map.put("{DateTime_To_Control}", this.toDateComboBox);
    
    createUIFromLabelWithPlaceholders(DateFilterMode.BETWEEN_DATE_AND_DATE, map, panel);
    
    return panel;
  }
  
  private void createUIFromLabelWithPlaceholders(final DateFilterMode dateFilterMode,
          final Map<String, Component> uiControlsMapping, final JPanel targetPanel) {
    // Message key is the prefix, the camel-cased mode name and "_Label", joined together.
    createUIFromLabelWithPlaceholders(
            PRCFilterMessages.getMessage(UI_NAME_PREFIX
                    + StringUtilsEx.toCamelCase(dateFilterMode.toString()) + "_" + "Label"), uiControlsMapping,
            targetPanel);
  }
  
  /**
   * Splits the label text at the placeholders and adds the text parts as labels and the mapped controls in
   * between to the target panel.
   */
  private void createUIFromLabelWithPlaceholders(final String uiDefinitionString,
          final Map<String, Component> uiControlsMapping, final JPanel targetPanel) {
    // Only the first occurrence of each placeholder is found, because indexOf returns the lowest
    // index.
    List<PlaceholderWithIndex> placeholdersWithIndex = new ArrayList<PlaceholderWithIndex>();
    
    for (String s : uiControlsMapping.keySet()) {
      if (uiDefinitionString.contains(s)) {
        int indexOf = uiDefinitionString.indexOf(s);
        placeholdersWithIndex.add(new PlaceholderWithIndex(s, indexOf));
      }
    }
    
    // processed from the last placeholder backwards, so earlier indexes stay valid
    Collections.sort(placeholdersWithIndex, new PlaceholderIndexComparator());
    
    List<Component> labelsAndControls = new ArrayList<Component>();
    
    String remaining = uiDefinitionString;
    for (PlaceholderWithIndex index : placeholdersWithIndex) {
      int index1 = index.getIndex();
      String placeholder = index.getPlaceholder();
      
      // The text after a placeholder runs only up to the placeholder processed before it, because
      // remaining was already cut there.
      String before = remaining.substring(0, index1);
      String after = remaining.substring(index1 + placeholder.length());
      remaining = before;
      
      Component component = uiControlsMapping.get(placeholder);
      JLabel label = null;
      // Empty text pieces add no label, so adjacent placeholders, or one at the very end, get no
      // empty JLabel between them.
      if (!StringUtils.isEmpty(after)) {
        label = new JLabel(after);
      }
      
      if (label != null) {
        // Everything is inserted at position 0, which restores left-to-right order while walking
        // right to left.
        labelsAndControls.add(0, label);
      }
      labelsAndControls.add(0, component);
    }
    
    if (!StringUtils.isEmpty(remaining)) {
      labelsAndControls.add(0, new JLabel(remaining));
    }
    
    // The parts follow the radio button that the caller has already added to the panel.
    for (Component component : labelsAndControls) {
      targetPanel.add(component);
    }
  }
  
  private JPanel createWithinLastDurationPanel() {
    this.fromDurationField = createDurationField("WithinDurationFrom");
    
    HandleSelectionChangedFocusListener listener = new HandleSelectionChangedFocusListener(
            DateFilterMode.WITHIN_LAST_DURATION);
    // Focusing the duration editor switches the mode to within-last-duration.
    this.fromDurationField.getEditDuration().addFocusListener(listener);
    
    HandleSelectionChangedActionListener actionListener = new HandleSelectionChangedActionListener(
            DateFilterMode.WITHIN_LAST_DURATION);
    // Clicking the duration popup button also switches the mode, since the click itself may not
    // move focus into the editor.
    this.fromDurationField.getPopupButton().addActionListener(actionListener);
    
    JPanel panel = LayoutHelper.createHorizontalBoxPanel();
    panel.setName(UI_NAME_PREFIX + "WithinDurationPanel");
    
    panel.add(createRadioButton(DateFilterMode.WITHIN_LAST_DURATION));
    
    Map<String, Component> map = new HashMap<String, Component>();
    map.put("{Duration_Control}", this.fromDurationField);
    
    createUIFromLabelWithPlaceholders(DateFilterMode.WITHIN_LAST_DURATION, map, panel);
    
    // Glue takes up the spare width so the row's controls stay packed on the left.
    panel.add(Box.createHorizontalGlue());
    return panel;
  }
  
  private JPanel createMoreThanDurationAgoPanel() {
    this.toDurationField = createDurationField("MoreThanDurationAgoTo");
    HandleSelectionChangedFocusListener listener = new HandleSelectionChangedFocusListener(
            DateFilterMode.MORE_THAN_DURATION_AGO);
    // Focus or the popup button on this field switches the mode to more-than-duration-ago, the
    // same way the within row does.
    this.toDurationField.getEditDuration().addFocusListener(listener);
    
    HandleSelectionChangedActionListener actionListener = new HandleSelectionChangedActionListener(
            DateFilterMode.MORE_THAN_DURATION_AGO);
    this.toDurationField.getPopupButton().addActionListener(actionListener);
    
    JPanel panel = LayoutHelper.createHorizontalBoxPanel();
    
    panel.setName(UI_NAME_PREFIX + "MoreThanDurationAgoPanel");
    
    panel.add(createRadioButton(DateFilterMode.MORE_THAN_DURATION_AGO));
    
    Map<String, Component> map = new HashMap<String, Component>();
    map.put("{Duration_Control}", this.toDurationField);
    createUIFromLabelWithPlaceholders(DateFilterMode.MORE_THAN_DURATION_AGO, map, panel);
    
    panel.add(Box.createHorizontalGlue());
    
    return panel;
  }
  
  private I18NDateExComboBox createDateComboBox(final String baseMarathonName) {
    // Uses the subclass that clears the text highlight after a selection and sends help requests
    // to the dashboard.
    I18NDateExComboBox box = new DateFilterControlI18NDateExComboBox();
    
    box.setName(UI_NAME_PREFIX + baseMarathonName + "DateComboBox");
    
    if (this.withTime) {
      // Only the date-time variant gets a preferred width of 185, to make room for the longer
      // text.
      SwingUtilitiesEx.setPreferredWidth(box, 185);
    }
    
    box.setEditable(true);
    IMESDateFormatConfig.DataDictElementNameHolder holder;
    if (this.withTime) {
      holder = IMESDateFormatConfig.FULL_DATETIME_SECONDS;
    } else {
      holder = IMESDateFormatConfig.DATE_ALONE;
    }
    
    // The format matches getTimeDisplayString, so the box and the summary text show the same
    // pattern.
    box.setConverterContext(holder);
    
    // With time the OK button is shown and enabled; date-only boxes hide it and prevent it.
    box.setPreventOKButton(!this.withTime);
    box.setShowOKButton(this.withTime);
    
    box.setInvalidValueAllowed(false);
    
    return box;
  }
  
  private MESDurationControl createDurationField(final String baseMarathonName) {
    MESDurationControl control = new MESDurationControlForFilterAttributeControl();
    
    control.setName(UI_NAME_PREFIX + baseMarathonName + "DurationControl");
    
    // A fixed width of 125 keeps both duration fields the same size in their rows.
    SwingUtilitiesEx.setFixedWidth(control, 125);
    return control;
  }
  
  private JRadioButton createRadioButton(final DateFilterMode mode) {
    JRadioButton button = new JRadioButton();
    
    button.setName(UI_NAME_PREFIX + StringUtilsEx.toCamelCase(mode.toString()) + "RadioButton");
    
    button.setOpaque(false);
    // The enum name is used as the action command so that DateFilterMode.valueOf can read it back.
    button.setActionCommand(mode.name());
    button.addActionListener(this.selectionChangedListener);
    
    // Adding to the custom group also indexes the button by this action command.
    this.radioButtons.add(button);
    return button;
  }
  
  private String getTimeDisplayString(final Time time) {
    // Formats with the same format choice as the date boxes; a null time gives null so the caller
    // can treat it as not set.
    if (time != null) {
      IMESDateFormatConfig.DataDictElementNameHolder holder;
      if (this.withTime) {
        
        holder = IMESDateFormatConfig.FULL_DATETIME_SECONDS;
        
      } else {
        
        holder = IMESDateFormatConfig.DATE_ALONE;
      }
      
      return MESDateUtility.getLocalizedDateTime(time, holder);
    }
    return null;
  }
  
  private Time getTimeFromComboBox(final I18NDateExComboBox dateComboBox) {
    // An empty box yields a null calendar and so a null time.
    Calendar calendar = dateComboBox.getCalendar();
    if (calendar != null) {
      return new Time(calendar);
    }
    return null;
  }
  
  @Override
  protected AbstractDateFilterAttribute createFilterAttributeFromUIValues() {
    // Only the selected mode's values are non-null in this snapshot, so the new attribute carries
    // no leftovers from other modes.
    DateFilterValues currentValues = getCurrentValues();
    
    DateFilterMode mode = currentValues.getMode();
    Time fromTime = currentValues.getFromTime();
    Time toTime = currentValues.getToTime();
    MESDuration duration = currentValues.getDuration();
    
    DateFilterAttributeConfiguration configuration = new DateFilterAttributeConfiguration(mode, fromTime, toTime,
            duration);
    // The existing attribute acts as the factory for its replacement.
    return getFilterAttribute().createFilterAttribute(configuration);
  }
  
  @Override
  protected String getCurrentFilterContentDisplayString() {
    DateFilterValues currentValues = getCurrentValues();
    
    return getDisplayString(currentValues.getMode(), currentValues.getFromTime(), currentValues.getToTime(),
            currentValues.getDuration());
  }
  
  private String getDisplayString(final DateFilterMode mode, final Time fromTime, final Time toTime,
          final MESDuration duration) {
    // A null result means the filter has no content to show.
    switch (mode) {
      case BETWEEN_DATE_AND_DATE:
        // Both strings are formatted before the checks; either may be null and is still passed to
        // the message.
        String fromTimeDisplayString = getTimeDisplayString(fromTime);
        String toTimeDisplayString = getTimeDisplayString(toTime);
        
        // Neither date set: the between filter is empty, so null is returned.
        if ((fromTime == null) && (toTime == null)) {
          return null;
        }
        if ((fromTime != null) && (toTime != null)) {
          // With only one date set, the FromOnly or ToOnly message below is used instead, though
          // each message still gets both arguments.
          return PRCFilterMessages
                  .getMessage("DateFilterAttrDisplayString_BetweenDateAndDate_FromTo_Label", new Object[] {
                          fromTimeDisplayString, toTimeDisplayString });
        }
        if (fromTime != null) {
          return PRCFilterMessages
                  .getMessage("DateFilterAttrDisplayString_BetweenDateAndDate_FromOnly_Label", new Object[] {
                          fromTimeDisplayString, toTimeDisplayString });
        }
        return PRCFilterMessages
                .getMessage("DateFilterAttrDisplayString_BetweenDateAndDate_ToOnly_Label", new Object[] {
                        fromTimeDisplayString, toTimeDisplayString });
        
      case WITHIN_LAST_DURATION:
        if (duration != null) {
          // The duration is shown through its section string, inside the mode's message.
          String sectionString = duration.getSectionString();
          return PRCFilterMessages.getMessage("DateFilterAttrDisplayString_WithinLastDuration_Label",
                  new Object[] { sectionString });
        }
        return null;
      
      case MORE_THAN_DURATION_AGO:
        if (duration != null) {
          String sectionString = duration.getSectionString();
          return PRCFilterMessages.getMessage("DateFilterAttrDisplayString_MoreThanDurationAgo_Label",
                  new Object[] { sectionString });
        }
        return null;
    }
    
    // Reached only by a mode that none of the cases cover.
    return null;
  }
  
  private DateFilterValues getCurrentValues() {
    // Reads the mode from the selected radio, so one must be selected before this is called.
    DateFilterMode mode = DateFilterMode.valueOf(this.radioButtons.getSelection().getActionCommand());
    
    Time fromTime = null;
    Time toTime = null;
    MESDuration duration = null;
    
    switch (mode) {
      case BETWEEN_DATE_AND_DATE:
        fromTime = getTimeFromComboBox(this.fromDateComboBox);
        // For date-only filters the from date moves to the start of its day and the to date to the
        // end of its day. Choosing the same date in both boxes therefore covers that whole day.
        if ((fromTime != null) && (!this.withTime)) {
          fromTime = MESDateUtility.getStartTimeOfDay(fromTime);
        }
        
        toTime = getTimeFromComboBox(this.toDateComboBox);
        if ((toTime != null) && (!this.withTime)) {
          toTime = MESDateUtility.getEndTimeOfDay(toTime);
        }
        break;
      
      case WITHIN_LAST_DURATION:
        // Each duration mode reads only its own field; the other field's value is ignored.
        duration = this.fromDurationField.getValue();
        break;
      
      case MORE_THAN_DURATION_AGO:
        duration = this.toDurationField.getValue();
        break;
      default:
        break;
    }
    
    return new DateFilterValues(mode, fromTime, toTime, duration);
  }
  
  /**
   * Called by field focus and popup-button listeners. The same mode returns at once; otherwise the
   * old mode's fields are cleared without applying, the radio is selected without firing actions,
   * and the mode is recorded.
   */
  private void handleSelectionChanged(DateFilterMode mode) {
    if (this.lastSelectedMode.equals(mode)) {
      return;
    }
    clearFilterAttribute(this.lastSelectedMode, false);
    this.radioButtons.selectButtonByActionCommand(mode.name());
    this.lastSelectedMode = mode;
  }
  
  /**
   * Empties only the given mode's fields; applyFilter is true only for the clear button, while a
   * mode switch passes false.
   */
  private void clearFilterAttribute(DateFilterMode mode, boolean applyFilter) {
    switch (mode) {
      case BETWEEN_DATE_AND_DATE:
        this.fromDateComboBox.setCalendar(null);
        this.toDateComboBox.setCalendar(null);
        break;
      
      case WITHIN_LAST_DURATION:
        this.fromDurationField.setValue(null);
        break;
      
      case MORE_THAN_DURATION_AGO:
        this.toDurationField.setValue(null);
        break;
      default:
        break;
    }
    if (applyFilter) {
      applyFilter();
    }
  }
  
  @Override
  public void destruct() {
    // Guards against a second destruct; the group is dropped before the superclass teardown.
    if (!wasDestructed()) {
      this.radioButtons = null;
      super.destruct();
    }
  }
  
  /**
   * Package-level hook that lets the registry build this control for date filter attributes.
   */
  static void registerFactory() {
    FilterAttributeControlRegistry.registerFactory(new DateFilterControlFactory());
  }
  
  private static class DateFilterControlFactory implements IFilterAttributeControlFactory {
    public Collection<Class<? extends IFilterAttribute>> getSupportedFilterAttributeClasses() {
      // Exactly one attribute class is claimed, so the registry hands this factory only date
      // filter attributes.
      return Collections.singleton(AbstractDateFilterAttribute.class);
    }
    
    public AbstractFilterAttributeControl createUIControl(IFilterAttribute filterAttribute,
            IFilterAppliedListener listener) {
      // The cast relies on the registry passing only attributes of the supported class.
      return new DateFilterControl((AbstractDateFilterAttribute) filterAttribute, listener);
    }
  }
  
  private static class DateFilterControlI18NDateExComboBox extends I18NDateExComboBox {
    private static final long serialVersionUID = 1L;
    
    private DateFilterControlI18NDateExComboBox() {
      super(true);
    }
    
    @Override
    public void setSelectedItem(Object anObject, boolean callerIsKeyListener) {
      // After a value is set, the caret goes to position 0 with nothing selected, so the editor
      // text is not shown highlighted.
      super.setSelectedItem(anObject, callerIsKeyListener);
      Component editorComponent = getEditor().getEditorComponent();
      if ((editorComponent instanceof JTextComponent)) {
        ((JTextComponent) editorComponent).select(0, 0);
      }
    }
    
    public void installContextSensitiveHelp(JComponent component, String helpMessageId) {
      // Help for the box is installed through the dashboard instance.
      ExceptionDashboard.getInstance().installContextSensitiveHelp(component, helpMessageId);
    }
    
    public void uninstallContextSensitiveHelp(JComponent component) {
      ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(component);
    }
  }
  
  /**
   * A ButtonGroup that can also select a button by its action command.
   */
  private static class MyButtonGroup extends ButtonGroup {
    private static final long serialVersionUID = 1L;
    
    private final List<AbstractButton> allButtons = new ArrayList<AbstractButton>();
    
    private final Map<String, AbstractButton> buttonsByActionCommand = new HashMap<String, AbstractButton>();
    
    public MyButtonGroup() {
    }
    
    @Override
    public void add(AbstractButton b) {
      super.add(b);
      this.allButtons.add(b);
      // Buttons with an empty action command are not indexed; a repeated command replaces the
      // earlier button in the map.
      if (!StringUtils.isEmpty(b.getActionCommand())) {
        this.buttonsByActionCommand.put(b.getActionCommand(), b);
      }
    }
    
    public void selectButtonByActionCommand(final String actionCommand) {
      // The command must belong to a button added earlier; otherwise get returns null and
      // getModel() throws a NullPointerException.
      super.setSelected(this.buttonsByActionCommand.get(actionCommand).getModel(), true);
    }
  }
  
  /**
   * Immutable snapshot of the mode and the values read for it; fields of the other modes stay
   * null.
   */
  private static class DateFilterValues {
    private final DateFilterMode mode;
    private final Time fromTime;
    private final Time toTime;
    private final MESDuration duration;
    
    public DateFilterValues(final DateFilterMode filterMode, final Time filterFromTime, final Time filterToTime,
            final MESDuration filterDuration) {
      this.mode = filterMode;
      this.fromTime = filterFromTime;
      this.toTime = filterToTime;
      this.duration = filterDuration;
    }
    
    public DateFilterMode getMode() {
      return this.mode;
    }
    
    public Time getFromTime() {
      return this.fromTime;
    }
    
    public Time getToTime() {
      return this.toTime;
    }
    
    public MESDuration getDuration() {
      return this.duration;
    }
  }
  
  /**
   * Declared as an inner class so it can reach the enclosing control's popup methods.
   */
  private class MESDurationControlForFilterAttributeControl extends MESDurationControl {
    private static final long serialVersionUID = 1L;
    
    public MESDurationControlForFilterAttributeControl() {
    }
    
    @Override
    public void openPopup() {
      // Hiding of the filter popup is switched off while super.openPopup() runs and switched on
      // again right after it returns.
      DateFilterControl.this.disableHidePopup();
      super.openPopup();
      DateFilterControl.this.enableHidePopup();
    }
    
    public void installContextSensitiveHelp(final JDialog component, final String helpMessageId) {
      ExceptionDashboard.getInstance().installContextSensitiveHelp(component, helpMessageId);
    }
    
    public void uninstallContextSensitiveHelp(final JDialog component) {
      // Help is removed from the dialog's root pane, while install passes the dialog itself.
      ExceptionDashboard.getInstance().uninstallContextSensitiveHelp(component.getRootPane());
    }
  }
  
  /**
   * Makes a fixed mode current when the duration popup button fires.
   */
  private class HandleSelectionChangedActionListener implements ActionListener {
    private final DateFilterMode dateFilterMode;
    
    private HandleSelectionChangedActionListener(DateFilterMode filterModeForDate) {
      this.dateFilterMode = filterModeForDate;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
      // Delegates to handleSelectionChanged, which ignores the call if the mode is already
      // current.
      DateFilterControl.this.handleSelectionChanged(this.dateFilterMode);
    }
  }
  
  /**
   * Makes a fixed mode current when one of its fields gains focus; losing focus does nothing.
   */
  private class HandleSelectionChangedFocusListener implements FocusListener {
    private final DateFilterMode dateFilterMode;
    
    private HandleSelectionChangedFocusListener(DateFilterMode filterModeForDate) {
      this.dateFilterMode = filterModeForDate;
    }
    
    @Override
    public void focusLost(FocusEvent e) {}
    
    @Override
    public void focusGained(FocusEvent e) {
      DateFilterControl.this.handleSelectionChanged(this.dateFilterMode);
    }
  }
  
  /** Orders placeholders by descending index. */
  @SuppressFBWarnings(value = { "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE" }, justification = "serializablity not supported")
  static class PlaceholderIndexComparator implements Comparator<PlaceholderWithIndex> {
    @Override
    public int compare(final PlaceholderWithIndex o1, final PlaceholderWithIndex o2) {
      // Uses direct comparisons rather than subtracting the indexes; equal indexes compare as 0.
      int index = o1.getIndex();
      int index1 = o2.getIndex();
      if (index > index1) {
        return -1;
      }
      if (index1 > index) {
        return 1;
      }
      return 0;
    }
  }
  
  /**
   * A placeholder token paired with the index of its first occurrence in the label text.
   */
  static class PlaceholderWithIndex {
    private final String placeholder;
    private final int index;
    
    public PlaceholderWithIndex(final String alias, final int idx) {
      this.placeholder = alias;
      this.index = idx;
    }
    
    public String getPlaceholder() {
      return this.placeholder;
    }
    
    public int getIndex() {
      return this.index;
    }
  }
}
