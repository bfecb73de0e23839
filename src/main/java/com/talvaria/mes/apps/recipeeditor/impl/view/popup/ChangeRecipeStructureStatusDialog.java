package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersioningViolation;
import com.datasweep.compatibility.ui.Time;
import com.jidesoft.combobox.DateExComboBox;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESVersioningException;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.BaseVersionEntry;
import com.talvaria.mes.apps.recipeeditor.impl.versioning.VersioningHelper;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.clientfw.commons.ifc.view.fsm.ITransitionWrapper;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog for changing the versioning status of a recipe structure object. Besides the target status and the validity
 * dates, this dialog displays the list of the available versions of the object being versioned.
 */
public abstract class ChangeRecipeStructureStatusDialog extends BaseChangeStatusDialog {

  private static final long   serialVersionUID                           = 1L;

  /** The context-sensitive help topic ID of this dialog. */
  private static final String HELP_MSG_ID                                = "ChangeStatus_Dialog";

  private static final String MSG_ID_CHANGE_STATUS_DIALOG_TITLE          = "VersioningDialog_Title";
  private static final String MSG_ID_AVAILABLE_VERSIONS_GROUP_BOX_LABEL  = "AvailableVersions_GroupBoxLabel";
  private static final String MSG_ID_VERSIONING_CONFLICTS_GROUP_BOX_LABEL= "VersioningConflicts_GroupBoxLabel";

  /**
   * The initial dialog width.
   *
   * @see #DIALOG_HEIGHT
   */
  private static final int    DIALOG_WIDTH                               = 900;

  /**
   * The initial dialog height.
   *
   * @see #DIALOG_WIDTH
   */
  private static final int    DIALOG_HEIGHT                              = 500;

  // Date controls

  protected DateExComboBox datecomboValidFrom;
  protected DateExComboBox datecomboValidTo;

  private ItemListener                                        dateValueChangedListener;

  // Table / table model

  /** The model versions table. */
  protected RecipeVersionTable                               recipeVersionsTable;

  // The recipe file which owns the model versions being displayed.
  private IS88File                                        file;

  // Mapping from the recipe file version objects to the corresponding table entries.
  protected final Map<IVPVersionObject, BaseVersionEntry> versionObjectToTableEntry                = new Hashtable<>();

  /**
   * Creates a new instance of the versioning dialog for the given parent and recipe file.
   *
   * @param parent
   *          The parent of the dialog.
   *
   * @param theFile
   *          The recipe file which owns the model versions being displayed.
   */
  protected ChangeRecipeStructureStatusDialog(Component parent, IS88File theFile) {

    super(parent, MSG_ID_CHANGE_STATUS_DIALOG_TITLE, HELP_MSG_ID, DIALOG_WIDTH, DIALOG_HEIGHT);

    // Set the recipe file.
    this.file = theFile;
  }

  /**
   *
   * @return The object that is versioned in this dialog.
   */
  public abstract IStatefulObject getStatefulObject();


  /**
   * Retorna una cadena usada para mostrar un mensaje cuando se graba en el log.
   * @return
   */
  public abstract String getMeaningFullStringOfEntityForLog();

  /**
   * {@inheritDoc}
   * <p>
   * Creates the content panel of the dialog by using the template method pattern.
   */
  @Override
  public JComponent createContentPanel() {

    // Create the content panel.
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout());
    contentPanel.setBorder(VersioningHelper.createEmptyBorderWithDefaultGap());

    // This bean info supplies the descriptors for the current status and for both date fields
    // built below, so the bound class must define those properties.
    ExtendedBeanInfo objectAttributesEBI = ExtendedBeanUtility.getExtendedBeanInfo(DataDictionaryClass.getClassId(getBoundClassName()));

    contentPanel.add(createFieldsPanel(objectAttributesEBI), BorderLayout.NORTH);
    // The table and both date controls must exist before setRecipeVersionData runs, because it
    // sets the table model and assigns the initial dates. The focus order below also refers to
    // these components, so it must come after their creation.
    contentPanel.add(createTablePanel(), BorderLayout.CENTER);

    // Fill the versions table and the date controls.
    setRecipeVersionData();

    // Set results JEditorPane
    contentPanel.add(createResultPanel(MSG_ID_VERSIONING_CONFLICTS_GROUP_BOX_LABEL), BorderLayout.SOUTH);

    // configure focus traversal policy
    configureFocusTraversalPolicy(new Component[] { this.getStatusTransitionComboBox(), this.datecomboValidFrom,
        this.datecomboValidTo, this.recipeVersionsTable, this.getCopyToClipBoardButton(), this.getSaveButton(), this.getCancelButton() });

    return contentPanel;
  }

  /** {@inheritDoc} */
  @Override
  protected void createButtons(IChangeStatusDialogSaveActionListener saveActionListener) {

    super.createButtons(saveActionListener);

    // Create copy to clipboard button.
    createCopyToClipBoardButton();
  }

  /** {@inheritDoc} Adds the copy-to-clipboard button to the button panel. */
  @Override
  public ButtonPanel createButtonPanel() {
    ButtonPanel buttonPanel = super.createButtonPanel();
    buttonPanel.addButton(this.getCopyToClipBoardButton(), "ALTERNATIVE");

    buttonPanel.setButtonOrder("OAC");
    return buttonPanel;
  }

  /**
   * Creates the panel with the recipe versions table.
   *
   * @return The created panel.
   */
  private JPanel createTablePanel() {

    // Create table and register this dialog as its mouse listener.
    this.recipeVersionsTable = new RecipeVersionTable();
    // This dialog receives the table's mouse events until destruct calls removeListeners on the
    // table.
    this.recipeVersionsTable.addTableMouseListener(this);

    JScrollPane alarmScrollPane = new JScrollPane(this.recipeVersionsTable,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // Panel for border and title.
    JPanel tablePanel = new JPanel(new BorderLayout(2, 2));
    tablePanel.setBorder(BorderUtility.createSectionBorder(VersioningHelper.getVersioningMessage(MSG_ID_AVAILABLE_VERSIONS_GROUP_BOX_LABEL), 6));
    tablePanel.add(alarmScrollPane);

    return tablePanel;
  }

  /**
   * Gets the fully qualified name of the class to which the edited version object belongs.
   *
   * @return The fully qualified name of the bound class; never <code>null</code>.
   */
  protected abstract String getBoundClassName();

  /**
   * Gets the edited version object.
   *
   * @return The edited version object; never <code>null</code>.
   */
  protected abstract IVPVersionObject getVersionObject();

  /**
   * Creates the panel with the object's attribute fields by using the template method pattern.
   *
   * @param objectAttributesEBI
   *          The extended bean information for to the edited version object; never <code>null</code>.
   *
   * @return The created panel.
   */
  private JPanel createFieldsPanel(ExtendedBeanInfo objectAttributesEBI) {

    // With the row count fixed at 3, GridLayout derives the column count from the number of
    // components, so six components give two columns. Cells are filled row by row in call order,
    // so the three calls below decide where each field appears.
    JPanel fieldsPanel = new JPanel(new GridLayout(3, 2));

    addVersionObjectDataFields(fieldsPanel, objectAttributesEBI);
    addCurrentStatusFields(fieldsPanel, objectAttributesEBI);
    addTargetStatusPanel(fieldsPanel, objectAttributesEBI);

    // Configure the date fields.
    this.configureDateFields();

    // Configure the target status combo box.
    this.configureStatusTransitionComboBox();

    return fieldsPanel;
  }

  /**
   * Configures the date fields by adding an item listener to both date controls which calls
   * {@link #validDateChanged()} whenever a date changes.
   */
  private void configureDateFields() {

    // Create item listener.
    this.dateValueChangedListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // The qualified call reaches the dialog's method from inside the anonymous listener.
        ChangeRecipeStructureStatusDialog.this.validDateChanged();
      }

    };

    // Add item listener to both date controls.
    this.datecomboValidFrom.addItemListener(dateValueChangedListener);
    // One listener instance serves both controls, so destruct can remove it from each through the
    // same field.
    this.datecomboValidTo.addItemListener(dateValueChangedListener);
  }

  /**
   * Determines whether the OK button is sensitive, which requires the super class condition to hold and both the start
   * and the end date to be set.
   *
   * @return <code>true</code> if the OK button should be sensitive; <code>false</code> otherwise.
   */
  @Override
  protected boolean isSaveButtonSensitive() {

    // The save button is sensitive only when the target dates have been set up properly.
    boolean isSaveButtonSensitive = super.isSaveButtonSensitive() && this.datecomboValidFrom.getDate() != null;

    if (isSaveButtonSensitive) {
      // We have a valid start date so we need a valid end date as well.
      isSaveButtonSensitive = this.datecomboValidTo.getDate() != null;
    }

    return isSaveButtonSensitive;
  }

  /**
   * Updates the button sensitivity and the background color of both date controls. A date control gets the focus color
   * if a date is set and the error color otherwise. Called whenever a date value changes.
   */
  protected void validDateChanged() {

    // Determine whether the start / end dates are set.
    boolean isStartDateSet = this.datecomboValidFrom.getDate() != null;
    boolean isEndDateSet = this.datecomboValidTo.getDate() != null;

    // Update button sensitivity state
    this.updateButtonSensitivity();

    // Determine the focus color and the error color of a date control.
    Color focusColor = this.getFocusColor();
    Color errorColor = StyleSheetUtility.getErrorColor();

    // Mark a missing start date with the error color.
    if (isStartDateSet) {
      this.datecomboValidFrom.setBackground(focusColor);
    } else {
      this.datecomboValidFrom.setBackground(errorColor);
    }

    // Mark a missing end date with the error color.
    if (isEndDateSet) {
      this.datecomboValidTo.setBackground(focusColor);
    } else {
      this.datecomboValidTo.setBackground(errorColor);
    }
  }

  /**
   * Adds object-specific fields to the version object data panel by using the template method pattern.
   *
   * @param fieldsPanel
   *          The panel to which the object-specific data fields are added; never <code>null</code>.
   * @param objectAttributesEBI
   *          The extended bean information for the edited object; never <code>null</code>.
   */
  protected abstract void addVersionObjectDataFields(final JPanel fieldsPanel, ExtendedBeanInfo objectAttributesEBI);

  /**
   * Adds the current status and start date panels to the version object data panel.
   *
   * @param fieldsPanel
   *          The panel to which the object-specific data fields are added; never <code>null</code>.
   * @param objectAttributesEBI
   *          The extended bean information for the edited object; never <code>null</code>.
   */
  private void addCurrentStatusFields(JPanel fieldsPanel, ExtendedBeanInfo objectAttributesEBI) {

    // Current state.
    String currentState = VersionControlUtility.getCurrentVersioningStateLocalizedName(this.getVersionObject());

    // The descriptor name must exist in the bean info of the bound class, otherwise the status
    // panel gets no property descriptor.
    fieldsPanel.add(this.createCurrentStatusPanel(objectAttributesEBI.getExtendedPropertyDescriptor("localizedVersioningState"), currentState));

    // Also create the start date of the current status.

    fieldsPanel.add(this.createValidFromPanel(objectAttributesEBI));
  }

  /**
   * Creates the panel with the "valid from" label and date control.
   *
   * @param objectAttributesEBI
   *          The extended bean information for the edited object; never <code>null</code>.
   *
   * @return The created panel.
   */
  private JPanel createValidFromPanel(ExtendedBeanInfo objectAttributesEBI) {

    // Label with components.
    JPanel validFrom = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);
    validFrom.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage("ValidFrom_Label")));
    validFrom.add(Box.createHorizontalStrut(2));

    // Date combo.
    this.datecomboValidFrom = VersioningHelper.createDateComboBox(objectAttributesEBI.getExtendedPropertyDescriptor("effectivityStart"), 125);
    validFrom.add(this.datecomboValidFrom);

    return validFrom;
  }

  /**
   * Creates the panel with the "valid to" label and creates the end date control, which is not added to the panel here.
   *
   * @param objectAttributesEBI
   *          The extended bean information for the edited object; never <code>null</code>.
   *
   * @return The created panel.
   */
  private JPanel createValidUntilPanel(ExtendedBeanInfo objectAttributesEBI) {

    // Label with components.
    JPanel validTo = VersioningHelper.createBoxLayoutPanel(BoxLayout.X_AXIS);

    // Effectivity end date label.
    validTo.add(VersioningHelper.createLabel(VersioningHelper.getVersioningMessage("ValidTo_Label")));
    validTo.add(Box.createHorizontalStrut(2));

    // Create the effectivity end date combo.
    this.datecomboValidTo = VersioningHelper.createDateComboBox(objectAttributesEBI.getExtendedPropertyDescriptor("effectivityEnd"), 125);

    return validTo;
  }

  /**
   * Adds the target status panel and the "valid to" panel to the version object data panel.
   *
   * @param fieldsPanel
   *          The panel to which the object-specific data fields are added; never <code>null</code>.
   * @param objectAttributesEBI
   *          The extended bean information for the edited object; never <code>null</code>.
   */
  private void addTargetStatusPanel(final JPanel fieldsPanel, ExtendedBeanInfo objectAttributesEBI) {

    // Panel with target status transition fields.
    JPanel targetStatusPanel = this.createTargetStatusPanel();

    fieldsPanel.add(targetStatusPanel);

    // Add the target "valid until" date panel.
    JPanel validTo = this.createValidUntilPanel(objectAttributesEBI);
    // createValidUntilPanel creates the end date control but does not add it. Without this line
    // the control would exist, and be read by the save logic, yet never be shown.
    validTo.add(this.datecomboValidTo);
    fieldsPanel.add(validTo);
  }

  /**
   * Creates the recipe status table model by using the template method pattern.
   *
   * @return The created recipe status table model; never <code>null</code>.
   */
  protected abstract BasicTableModelEx<? extends BaseVersionEntry> createTableModel();

  /**
   * Sets up the table data of the recipe status table and the initial dates of the date controls.
   */
  protected void setRecipeVersionData() {

    // Get the table model.
    BasicTableModelEx<? extends BaseVersionEntry> tableModel = this.createTableModel();

    // Set up the mapping between the recipe file version objects and the table entries.

    for (BaseVersionEntry o : tableModel.getObjects()) {
      // A Hashtable rejects null keys and values, so an entry whose version object is null throws
      // a NullPointerException here. If two entries share an equal version object, the later one
      // wins, and only that row can be highlighted through this map.
      this.versionObjectToTableEntry.put(o.getVersionObject(), o);
    }

    // Set the model of the recipe file version table.
    this.recipeVersionsTable.setModel(tableModel);

    // Optimally resize the table's columns.
    int[] maxWidths = new int[tableModel.getColumnCount()];
    // Each column is capped at 200 pixels so that long cell values cannot widen a single column
    // past that.
    Arrays.fill(maxWidths, 200);

    TableUtils.autoResizeAllColumns(this.recipeVersionsTable, null, maxWidths, true, false);

    // The current recipe file version should be highlighted.
    this.highlightCurrentVersionObject();

    // Get the initial start date based on the current status.
    Calendar startDate = this.getInitialDateValidFrom();

    // The initial date is assigned before the enable state is decided, so subclasses deciding
    // enablement see the date already in place.
    this.datecomboValidFrom.setCalendar(startDate);

    // Determine the responsiveness of the start date control.
    this.changeEnableStateOfDateValidFrom();

    // Get the initial end date based on the current status.
    Calendar endDate = this.getInitialDateValidTo();
    this.datecomboValidTo.setCalendar(endDate);

    // Determine the responsiveness of the end date control.
    changeEnableStateDateValidTo();
  }

  /**
   * Gets the initial start date based on the current status; if the current status doesn't define a start date, the
   * current date will be returned.
   *
   * @return A calendar instance to be used as initial start date.
   */
  protected Calendar getInitialDateValidFrom() {

    // The (initial) start date is the start date of the current status if there is currently one (otherwise: the current
    // date).
    Calendar dateValidFrom = null;

    Time startDate = this.getVersionObject().getEffectivityStart();

    if (startDate == null) {
      // If there is no stored start date, today is used, including the current time of day in the
      // default time zone.
      dateValidFrom = getToday();
    } else {
      dateValidFrom = startDate.getCalendar();
    }

    return dateValidFrom;
  }

  /**
   * Gets the initial end date based on the current status; if the current status doesn't define an end date, the
   * end-of-time date will be returned.
   *
   * @return A calendar instance to be used as initial end date.
   */
  protected Calendar getInitialDateValidTo() {

    // The current end date is the end date of the current status (otherwise: end-of-time).
    Time effectivityEnd = this.getVersionObject().getEffectivityEnd();

    if (effectivityEnd == null) {
      // A missing end date means open-ended validity, shown as the end-of-time value rather than
      // left empty.
      effectivityEnd = VersioningDateTimeUtility.getEndOfTime();
    }

    return effectivityEnd.getCalendar();
  }

  /**
   * Gets the current date from the system clock.
   *
   * @return A Calendar instance corresponding to the current date. This value is never <code>null</code>.
   */
  protected static Calendar getToday() {
    // A new GregorianCalendar holds the current instant, with the default time zone and locale.
    return new GregorianCalendar();
  }

  /**
   * Determines whether the start date control is enabled.
   */
  protected abstract void changeEnableStateOfDateValidFrom();

  /**
   * Determines whether the end date control is enabled.
   */
  protected abstract void changeEnableStateDateValidTo();

  /**
   * Shows the message of a versioning exception and highlights the current version object in the table.
   *
   * @param versioningException
   *          The versioning exception
   */
  public void displayVersioningErrors(MESVersioningException versioningException) {

    // Set result
    // Default: error message from exception.
    String resultMessage = versioningException.getLocalizedMessage();
    // StringUtils.isEmpty is true for both null and "". Either result falls back to the plain
    // message, which may itself be null.
    if (StringUtils.isEmpty(resultMessage)) {
      resultMessage = versioningException.getMessage();
    }

    this.setResults(VersioningHelper.formatResult(resultMessage));

    // Finally select the currently edited version in the table

    this.recipeVersionsTable.getSelectionModel().clearSelection();

    // The selection was cleared just before, so only the edited version ends up selected instead
    // of being added to rows left from an earlier error display.
    this.highlightCurrentVersionObject();
  }

  /**
   * Shows information about versioning constraint violations and highlights affected file versions.
   *
   * @param versioningConstraintViolations
   *          The encountered constraint violations
   * @param versioningDomainConstraintViolation
   *          The encountered constraint violations in the are of the domain
   * @param selectedVersion
   *          The version hierarchy root of the selected version
   *
   * @see com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation
   */
  public void displayVersioningErrors(List<VersioningViolation> versioningConstraintViolations,
      List<IVersioningConstraintViolation> versioningDomainConstraintViolation, VersionHierarchyRoot selectedVersion) {

    // Collects the version objects affected by the violations.
    List<IVPVersionObject> affectedVersionObjects = new ArrayList<>();

    // The list starts empty and is only read after this call, so any rows highlighted below come
    // from what this helper adds to it.
    String errorMessage = VersioningHelper.generateHtmlStringFromVersioningErrors(versioningConstraintViolations, versioningDomainConstraintViolation,
        selectedVersion, affectedVersionObjects);

    this.setResults(errorMessage);

    // Clearing first matters because each highlight adds to the selection. Afterwards exactly the
    // affected versions are selected, or no row at all if the helper reported none.
    this.recipeVersionsTable.getSelectionModel().clearSelection();

    for (IVPVersionObject version : affectedVersionObjects) {
      this.highlightVersionObject(version);
    }
  }

  /**
   * Highlights the current recipe file version.
   */
  protected void highlightCurrentVersionObject() {
    // Hashtable.get throws a NullPointerException for a null key, so this relies on
    // getVersionObject never returning null.
    this.highlightRecipeVersionEntry(this.versionObjectToTableEntry.get(this.getVersionObject()));
  }

  /**
   * Highlights the corresponding entry of the given version object in the recipe version table.
   *
   * @param versionObject
   *          The version object which table entry is to be highlighted; never <code>null</code>.
   */
  protected void highlightVersionObject(IVPVersionObject versionObject) {

    this.highlightRecipeVersionEntry(this.versionObjectToTableEntry.get(versionObject));
  }

  /**
   * Highlights the given recipe version entry in the recipe version table.
   *
   * @param versionEntry
   *          The recipe version entry to be highlighted; never <code>null</code>.
   */
  private void highlightRecipeVersionEntry(BaseVersionEntry versionEntry) {

    // Get the table model.
    BasicTableModelEx tableModel = (BasicTableModelEx) TableModelWrapperUtils.getActualTableModel(this.recipeVersionsTable.getModel(), BasicTableModelEx.class);

    // Get the index of the given recipe file version and highlight that row.
    int versionRowIndex = tableModel.indexOfObject(versionEntry);

    // This adds to the existing selection rather than replacing it. Callers clear the selection
    // first when only the given rows should stay selected, and several calls select several rows.
    this.recipeVersionsTable.getSelectionModel().addSelectionInterval(versionRowIndex, versionRowIndex);
    this.recipeVersionsTable.ensureSelectionVisible();
  }

  /**
   * @return The recipe file that owns the model versions being edited.
   */
  public IS88File getFile() {
    // Returns null after destruct, which clears this field.
    return this.file;
  }

  /**
   * Gets the start date control.
   *
   * @return The start date control.
   */
  public DateExComboBox getDatecomboValidFrom() {
    // Returns null after destruct, which clears this field.
    return this.datecomboValidFrom;
  }

  /**
   * Gets the end date control.
   *
   * @return The end date control.
   */
  public DateExComboBox getDatecomboValidTo() {
    // Returns null after destruct, which clears this field.
    return this.datecomboValidTo;
  }

  /**
   * Gets the end date specified by the end date control.
   *
   * @return The specified event time; never <code>null</code>.
   */
  protected Time getDateValidTo() {
    return new Time(this.datecomboValidTo.getCalendar());
  }

  /**
   * Gets the start date specified by the start date control.
   *
   * @return The specified event time; never <code>null</code>.
   */
  protected Time getDateValidFrom() {
    return new Time(this.datecomboValidFrom.getCalendar());
  }

  /**
   * {@inheritDoc}
   * <p>
   * Returns the valid status transitions for the edited version object.
   */
  @Override
  protected ITransitionWrapper[] getTransitionWrappers() {
    return getTransitionsForVersionObject(this.getVersionObject());
  }

  /**
   * Gets the status transition wrappers corresponding to the valid transitions of the current state of the given
   * version object, sorted by {@link VersioningUtility#sortTransitions}.
   *
   * @param recipeFileVersion
   *          The recipe file version for which the valid transitions are to be determined; never <code>null</code>.
   * @return The status transition wrappers corresponding to the valid transitions; never <code>null</code>.
   */
  private ITransitionWrapper[] getTransitionsForVersionObject(IVPVersionObject recipeFileVersion) {

    // The transitions offered are those valid from the current versioning state of the given
    // object.
    State currentState = recipeFileVersion.getCurrentVersioningState().getState();
    // The raw Vector is sorted in place. No sorted copy is taken, so the same vector passed on
    // below carries the order.
    Vector allValidTransitions = currentState.getValidTransitions();

    // Sort the list of valid transitions.
    VersioningUtility.sortTransitions(currentState, allValidTransitions);

    return this.createTransitionWrappers(allValidTransitions, currentState);
  }

  /**
   * {@inheritDoc}
   * <p>
   * Listeners are removed from the controls.
   */
  @Override
  public void destruct() {
    // If the dialog has not yet been destructed, ...
    if (!this.wasDestructed()) {
      // The wasDestructed guard makes a second call do nothing. Without it, a repeat call would
      // dereference the date controls and the table, which are set to null below, and throw a
      // NullPointerException. The super class is torn down first, then each listener is removed
      // before its field is cleared.
      super.destruct();
      this.datecomboValidFrom.removeItemListener(this.dateValueChangedListener);
      this.datecomboValidFrom = null;

      this.datecomboValidTo.removeItemListener(this.dateValueChangedListener);
      this.datecomboValidTo = null;

      this.dateValueChangedListener = null;

      // The table's own listeners, including this dialog as its mouse listener, are detached
      // before the reference is dropped.
      this.recipeVersionsTable.removeListeners();
      this.recipeVersionsTable = null;

      this.file = null;
    }
  }
}
