/*
 * Builds a dialog in which the user sets search filters, runs a usage search and reads the results
 * as plain-text tables in a text area. The banner panel holds one labelled row per filter control
 * plus the run button. A click on the button runs compileUsageList, which calls the subclass's
 * findAndSortUsages under a wait cursor and a progress tracker. The result is turned into two
 * table models, one for the found usages and one for the structures whose index refresh failed,
 * and both are rendered as text. Copying to the clipboard renders the same models again with a
 * width handler that is not bound to the text area. Subclasses supply the search, the empty-result
 * message and the usages table model, and may add filter controls.
 */
package com.talvaria.mes.apps.commons.ifc.dialogs.usagelist;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.commons.ifc.dialogs.TextAreaWithClipboardSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableModelToStringConverter;
import com.talvaria.mes.clientfw.docking.ifc.dialog.AbstractCopyToClipboardDialog;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.AbstractOptionListFilterControl;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ClipBoardUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.ProgressTrackerForTask;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IUsageInS88Structure;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;
import com.talvaria.mes.services.s88.ifc.bulkchange.UsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.UsageSearchRequest;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * This class is responsible for the dialog for the
 * {@link IUsageInS88Structure usages}
 * .
 */
public abstract class AbstractUsageListDialog<U extends IUsageInS88Structure> extends AbstractCopyToClipboardDialog
    implements IHelpURLProvider
{

  private static final long serialVersionUID = 1L;

  /**
   * The same size is used as both minimum and preferred, so the dialog opens at 1200 x 600 pixels
   * and cannot be made smaller.
   */
  private static final Dimension MINIMUM_SIZE = new Dimension(1200, 600);

  /**
   * Extra pixels per column, passed when the width handler for the text area is created.
   */
  private static final int COLUMN_PADDING_PIXELS = 10;

  private static final String LINE_BREAK = StringConstants.LINE_BREAK;

  private final String helpLinkId;

  private JButton runButton;

  private TextAreaWithClipboardSupport usageDetailsTextComponent;

  /**
   * Created lazily on the first run from the text area, so column widths are measured against that
   * component.
   */
  private TableModelToStringConverter.IStringContentWidthHandler usageDetailsContentWidthHandler;

  /**
   * A default handler that is not tied to any component, used only when rendering text for the
   * clipboard.
   */
  private TableModelToStringConverter.IStringContentWidthHandler clipBoardContentWidthHandler;

  private VersioningStatusCategoryFilterControl statusCategoryFilterControl;

  /**
   * Stays null until a search returns a result. generateUsageDetails yields an empty string while
   * this model or the failures model is null.
   */
  private UsagesTableModel usagesTableModel;

  private S88StructureHeadeTableModel refreshFailuresTableModel;

  /**
   * Constructor.
   *
   * @param parentComponent
   *          - the parent component
   * @param mesEditorDialogs
   *          - to register this dialog for automatic destruction when the
   *          editor is closed or switched to inactive
   * @param dialogWindowKey
   *          - identifies the last bounds the user closed the dialog with
   * @param theHelpLinkId
   *          - the help-topic component of the help link ID
   */

  public AbstractUsageListDialog(final Component parentComponent, final IMESEditorDialogs mesEditorDialogs,
      final String dialogWindowKey, final String theHelpLinkId)
  {
    super(parentComponent, mesEditorDialogs, dialogWindowKey);
    // The clipboard handler is created once here and lives until destruct.
    clipBoardContentWidthHandler = new TableModelToStringConverter.DefaultStringContentWidthHandler();
    helpLinkId = theHelpLinkId;
    setMinimumSize(MINIMUM_SIZE);
    setPreferredSize(MINIMUM_SIZE);
    setResizable(true);
    // Makes runButton non-null from construction on. createBannerPanel later creates a fresh
    // button and replaces this reference.
    createRunButton();
  }

  /**
   *
   * This is overridden to set the dialog title before displaying.
   *
   */
  @Override
  public void display()
  {
    // The localized title is set again on every display, just before the superclass shows the
    // dialog.
    setTitle(getLocalizedMessage("UsageList_Title"));
    super.display();
  }

  @Override
  public final JComponent createBannerPanel()
  {
    // The field then refers to the button that is actually placed in the panel, and that button
    // receives the initial focus.
    createRunButton();
    setInitFocusedComponent(runButton);
    return createSearchPanel(runButton);
  }

  private void createRunButton()
  {
    runButton = new JButton();
    runButton.setName("runButton");
    runButton.setText(getLocalizedMessage("run_Label"));
    // Each click runs a full compilation, which first clears any earlier results.
    runButton.addActionListener((ActionEvent e) -> compileUsageList());
  }

  /**
   * This method creates the search panel.
   *
   */
  protected JComponent createSearchPanel(final JButton runCompilationButton)
  {
    final JPanel searchPanel = new JPanel();
    searchPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0),
        BorderUtility.createSectionBorder(getLocalizedMessage("Search_Label"), 2, 2)));
    // Each pair holds a control and its label text, and each pair becomes one grid row.
    final List<Pair<JComponent, String>> filterControls = createFilterControls();
    searchPanel.setLayout(new GridBagLayout());
    // Each row uses column 0 for the label, 1 for the control, 2 for a 50 px gap, 3 for the run
    // button (last row only) and 4 for a stretching filler. With two filters, row 0 leaves column
    // 3 empty and row 1 puts the button there.
    for (int i = 0; i < filterControls.size(); ++i)
    {
      final GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = i;
      gridBagConstraints.anchor = GridBagConstraints.LINE_START;
      final Pair<JComponent, String> filterControlPair = filterControls.get(i);
      final JComponent filterControlComponent = filterControlPair.getFirst();
      final String filterControlLabelText = filterControlPair.getSecond();

      gridBagConstraints.insets = new Insets(2, 0, 2, 5);
      searchPanel.add(new JLabel(filterControlLabelText), gridBagConstraints);

      gridBagConstraints.insets = new Insets(2, 0, 2, 0);
      gridBagConstraints.gridx++;
      // Minimum and maximum are both 205 px, which gives every filter control the same fixed
      // width.
      SwingUtilitiesEx.setMinimumWidth(filterControlComponent, 205);
      SwingUtilitiesEx.setMaximumWidth(filterControlComponent, 205);
      searchPanel.add(filterControlComponent, gridBagConstraints);
      gridBagConstraints.gridx++;

      // add some gap between the filter control and the button
      searchPanel.add(Box.createHorizontalStrut(50), gridBagConstraints);
      gridBagConstraints.gridx++;

      // The button goes into the last row only, so it sits beside the bottom filter.
      if (i == filterControls.size() - 1)
      {
        runCompilationButton.setAlignmentX(1.0f);
        searchPanel.add(runCompilationButton, gridBagConstraints);
      }

      // gridx is advanced even when no button was added, so the filler always lands in column 4.
      gridBagConstraints.gridx++;
      // to allow the visual component to be left-aligned:
      gridBagConstraints.weightx = 1.0;
      searchPanel.add(Box.createHorizontalStrut(Short.MAX_VALUE), gridBagConstraints);
    }

    return searchPanel;
  }

  /**
   * This can be overridden to add more filter controls, but it needs to add at least
   * an element for the status category filter control.
   */
  protected List<Pair<JComponent, String>> createFilterControls()
  {
    // As a side effect this sets statusCategoryFilterControl, which
    // getSelectedVersionStatusCategories reads later.
    return Collections.singletonList(createStatusCategoryFilterControl());
  }

  /**
   * This method must be called by derived classes which override
   * {@link #createFilterControls()}, to create the mandatory status category filter control.
   */
  protected final Pair<JComponent, String> createStatusCategoryFilterControl()
  {
    // Each new control starts with only the EFFECTIVE category selected.
    statusCategoryFilterControl = new VersioningStatusCategoryFilterControl();
    // The caption is left out of the button text because it is already shown as the row label in
    // column 0.
    statusCategoryFilterControl.setIncludeCaptionInButtonTextAndToolTip(false);
    statusCategoryFilterControl.setSelectedOptionValues(VersioningStatusCategory.only(VersioningStatusCategory.EFFECTIVE));
    return new Pair<>(statusCategoryFilterControl, statusCategoryFilterControl.getCaption());
  }

  /**
   * Returns the selected version status categories or null, if the filter control was not yet created.
   */
  protected final Collection<VersioningStatusCategory> getSelectedVersionStatusCategories()
  {
    // This is null until createStatusCategoryFilterControl has run, and also after destruct.
    return statusCategoryFilterControl != null ? statusCategoryFilterControl.getSelectedOptionValues() : null;
  }

  @Override
  public JComponent createContentPanel()
  {
    final JPanel contentPanel = new JPanel(new BorderLayout(5, 5));
    contentPanel.setBorder(
        BorderUtility.createSectionBorder(getLocalizedMessage("Results_Label"), 2, 2));

    // The text area is created here and not in the constructor, so the lazy width handler in
    // doCompileUsageList depends on this panel having been built first.
    usageDetailsTextComponent = new TextAreaWithClipboardSupport(20);
    usageDetailsTextComponent.setName("PlainErrorTextTextArea");
    usageDetailsTextComponent.setTabSize(1);

    contentPanel.add(new JScrollPane(usageDetailsTextComponent), BorderLayout.CENTER);
    return contentPanel;
  }

  private void compileUsageList()
  {
    // Only MESException, DatasweepException and RuntimeException are caught. Errors propagate
    // without a dialog.
    Exception exceptionToDisplayOrNull = null;
    try (AutoWaitCursor __ = new AutoWaitCursor(this))
    {
      doCompileUsageList();
    }
    catch (MESException | DatasweepException | RuntimeException e)
    {
      // handle it after restoring normal cursor via AutoCloseable
      exceptionToDisplayOrNull = e;
    }
    finally
    {
      if (exceptionToDisplayOrNull != null)
      {
        final MESAbstractEditorInstance editorInstance = MESAbstractEditorInstance.getEditorInstance(this);
        // The owning editor's frame is the parent of the exception dialog.
        getDialogs().exceptionDialog(editorInstance.getFrame(), null, exceptionToDisplayOrNull);
      }
    }
  }

  private void doCompileUsageList() throws MESException, DatasweepException
  {
    // Clearing the text and both models first means that a run yielding no result, or failing,
    // leaves an empty area and an empty clipboard copy instead of the previous results.
    usageDetailsTextComponent.setText("");
    usagesTableModel = null;
    refreshFailuresTableModel = null;
    createUsageDetailsContentWidthHandlerIfNecessary();
    // An empty Optional skips the rest, so the cleared state remains.
    final Optional<UsageIndexRefreshAndFindResult<U>> searchResult = findAndSortUsagesWithProgressTracker();
    if (searchResult.isPresent())
    {
      // Refresh failures are sorted by level, name and version before their table model is built.
      // The model keeps this order.
      searchResult.get()
          .sortRefreshFailures(S88StructureHeaderComparison::compareByLevelNameAndVersion);
      usagesTableModel = createUsagesTableModel(searchResult.get().getFoundUsages());
      refreshFailuresTableModel = new S88StructureHeadeTableModel(searchResult.get().getRefreshFailures());
      // false selects the handler measured against the text area.
      usageDetailsTextComponent.setText(generateUsageDetails(false));
    }
  }

  private void createUsageDetailsContentWidthHandlerIfNecessary()
  {
    if (usageDetailsContentWidthHandler == null)
    {
      usageDetailsContentWidthHandler =
          TableModelToStringConverter.createStringContentWidthHandler(usageDetailsTextComponent,
              COLUMN_PADDING_PIXELS);
    }
  }

  private Optional<UsageIndexRefreshAndFindResult<U>> findAndSortUsagesWithProgressTracker()
      throws MESException, DatasweepException
  {
    // For the duration of the search the button's name gets "_Compiling" appended, for example
    // "runButton" becomes "runButton_Compiling". The old name is restored on close, even if an
    // exception is thrown.
    try (final ComponentMarkerForMarathon __ = new ComponentMarkerForMarathon(runButton, "_Compiling"))
    {
      final ProgressTrackerForTask progressTracker = new ProgressTrackerForTask(this,
          getLocalizedMessage("UsageList_Progress_RefreshIndex_InfoMsg"), true);
      // The task receives the tracker's handle and can report progress through it.
      progressTracker.executeTaskAndWaitForCompletion(this::findAndSortUsages);
      // The declared MESException and DatasweepException propagate to compileUsageList, which
      // shows them in the exception dialog.
      return progressTracker.getOptionalResultWithMESExceptionAndDatasweepException();
    }
  }

  /**
   * This method does the actual loading of the usages.
   */
  protected abstract UsageIndexRefreshAndFindResult<U> findAndSortUsages(ITaskProgressTrackerHandle progressTrackerHandle)
      throws MESException, DatasweepException;

  private String generateUsageDetails(final boolean forClipBoard)
  {
    // doCompileUsageList sets both models together. Before the first successful run, or after a
    // reset, the result is empty.
    if ((usagesTableModel != null) && (refreshFailuresTableModel != null))
    {
      final StringBuilder result = new StringBuilder();
      // The usage list always comes first. The failures section is appended after it only when
      // there are failures.
      appendUsageList(result, forClipBoard);
      appendRefreshFailedStructuresInfo(result, forClipBoard);
      return result.toString();
    }
    else
    {
      return "";
    }
  }

  private void appendUsageList(final StringBuilder usageListBuilder, final boolean forClipBoard)
  {
    // An empty result shows the subclass's message instead of a table. A failures section may
    // still follow it.
    if (usagesTableModel.getRowCount() == 0)
    {
      usageListBuilder.append(getNoUsagesFound());
    }
    else
    {
      appendIntroductionForNonEmptyUsageList(usageListBuilder);
      // Clipboard text uses the default handler, while the text area uses the handler created from
      // the text area with 10 px padding.
      final TableModelToStringConverter.IStringContentWidthHandler contentWidthHandler =
          forClipBoard ? clipBoardContentWidthHandler : usageDetailsContentWidthHandler;
      // This converter adds separator lines between groups of usages. The failures table at the
      // end of appendRefreshFailedStructuresInfo uses the plain converter.
      new UsageTableModelToStringConverter(contentWidthHandler).appendTableModel(usageListBuilder, usagesTableModel);
    }
  }

  protected abstract String getNoUsagesFound();

  private void appendIntroductionForNonEmptyUsageList(final StringBuilder result)
  {
    final String introductionForNonEmptyUsageList = getIntroductionForNonEmptyUsageList();
    // With the default null, neither an introduction nor the two line breaks are written.
    if (introductionForNonEmptyUsageList != null)
    {
      result.append(introductionForNonEmptyUsageList);
      result.append(LINE_BREAK).append(LINE_BREAK);
    }
  }

  /**
   * Subclasses may return text, which is then followed by two line breaks before the table.
   */
  protected String getIntroductionForNonEmptyUsageList()
  {
    return null;
  }

  /**
   * The returned model sets the column count. Columns beyond index 1 must be handled by the
   * subclass's overrides of getValueAt and getColumnName.
   */
  protected abstract UsagesTableModel createUsagesTableModel(List<U> usages);

  private void appendRefreshFailedStructuresInfo(final StringBuilder usageListBuilder, final boolean forClipBoard)
  {

    // Returning early keeps the text free of trailing line breaks when every index refresh
    // succeeded.
    if (refreshFailuresTableModel.getRowCount() == 0)
    {
      // no failures, so text not needed
      return;
    }

    // Three line breaks leave two blank lines between the usage table, or the no-usages message,
    // and the failure message.
    usageListBuilder.append(LINE_BREAK).append(LINE_BREAK).append(LINE_BREAK);
    usageListBuilder.append(getLocalizedMessage("StructuresWithFailedIndexRefresh_InfoMsg"));

    usageListBuilder.append(LINE_BREAK).append(LINE_BREAK);
    final TableModelToStringConverter.IStringContentWidthHandler contentWidthHandler =
        forClipBoard ? clipBoardContentWidthHandler : usageDetailsContentWidthHandler;
    new TableModelToStringConverter(contentWidthHandler).appendTableModel(usageListBuilder,
        refreshFailuresTableModel);
  }

  /**
   * This method collects the displayed text and places it in the clipboard.
   *
   */
  @Override
  protected void copyContentToClipboard()
  {
    // The text is regenerated from the models, so column widths follow the clipboard handler and
    // not the text area.
    ClipBoardUtility.putTextIntoClipBoard(generateUsageDetails(true));
  }

  /**
   * Returns the help URL for this dialog.
   */
  @Override
  public String getHelpURL()
  {
    // The ID comes from the constructor and is resolved for the current perspective.
    return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
  }

  /**
   *
   * This sets the objects to null.
   *
   */
  @Override
  public void destruct()
  {
    // The guard makes destruct idempotent, so fields are cleared and super.destruct runs only on
    // the first call.
    if (!wasDestructed())
    {
      runButton = null;
      usageDetailsTextComponent = null;
      usageDetailsContentWidthHandler = null;
      clipBoardContentWidthHandler = null;
      statusCategoryFilterControl = null;
      usagesTableModel = null;
      refreshFailuresTableModel = null;
      super.destruct();
    }
  }

  /**
   * The header is shared by both table models, so both tables use the same column titles.
   */
  private String getLocalizedHeaderForStructureType()
  {
    return getLocalizedMessage("UsageListHeaderLevel_Label");
  }

  private String getLocalizedHeaderForStructureKeyInformation()
  {
    return getLocalizedMessage("UsageListHeaderCommonObjectKeyInfo_Label");
  }

  private static String getLocalizedCategory(final IS88StructureHeader structureHeader)
  {
    final HierarchyLevelHelper.LetterCase letterCase = HierarchyLevelHelper.LetterCase.SENTENCE_CASE;
    // The category is rendered in sentence case.
    return HierarchyLevelHelper.getLocalizedCategory(structureHeader.getStructureCategory(), letterCase, true);
  }

  private String getNameVersionAndStatus(final IS88StructureHeader structureHeader)
  {
    final String name = structureHeader.getName();
    final String version = structureHeader.getVersion();
    final String localizedStatus = structureHeader.getLocalizedStatus();

    // The template receives name, version and localized status in this order.
    return getLocalizedMessage("UsageList_NameVersionAndStatus_Template", name, version, localizedStatus);
  }

  /**
   * Usages with the same using structure are "grouped" by printing a separator line
   * between groups in the usage details. For this to work, we need a {@link TableModel} to
   * be able to compare {@link IUsageInS88Structure usages}.
   */
  private class UsageTableModelToStringConverter extends TableModelToStringConverter<UsagesTableModel>
  {
    public UsageTableModelToStringConverter(
        final TableModelToStringConverter.IStringContentWidthHandler stringContentWidthHandler)
    {
      super(stringContentWidthHandler);
    }

    @Override
    protected String convertCellValueToLocalizedString(final int row, final int column)
    {
      // getValueAt of this model already returns localized strings, so no further conversion is
      // needed.
      return getTableModel().getValueAt(row, column);
    }

    @Override
    protected void appendTableRow(final int rowIdx)
    {
      // Row 0 never gets a separator. A separator is written only where the using structure
      // changes from the previous row. For rows A, A, B, one separator goes before row 2. Only
      // adjacent rows are grouped.
      if (rowIdx > 0)
      {
        if (isUsingStructureOfRowDifferentFromPreviousRow(rowIdx))
        {
          appendRowSeparator();
        }
      }
      super.appendTableRow(rowIdx);
    }

    private boolean isUsingStructureOfRowDifferentFromPreviousRow(final int rowIdx)
    {
      return areUsingStructuresDifferent(getTableModel().getObject(rowIdx - 1),
          getTableModel().getObject(rowIdx));
    }

    private boolean areUsingStructuresDifferent(final IUsageInS88Structure usage1, final IUsageInS88Structure usage2)
    {
      // A null usage on either side counts as no change, so no separator is written.
      if ((usage1 == null) || (usage2 == null))
      {
        return false;
      }
      else
      {
        final IS88StructureHeader structure1 = usage1.getUsingStructureHeader();
        final IS88StructureHeader structure2 = usage2.getUsingStructureHeader();
        // Sameness is decided by describesSameStructure and not by equals.
        return !structure1.describesSameStructure(structure2);
      }
    }

  }

  /**
   * Protected so that subclasses can extend it with extra columns after the two standard ones.
   */
  protected class UsagesTableModel extends AbstractTableModel implements TableModel
  {

    private static final long serialVersionUID = 1L;

    private static final int COLUMN_IDX_OBJECT_TYPE = 0;

    private static final int COLUMN_IDX_NAME_VERSION_AND_STATUS = 1;

    /**
     * Subclasses add their own column count to this value when passing numberOfColumns.
     */
    protected static final int NUMBER_OF_STANDARD_COLUMNS = 2;

    private final List<U> usages;

    private final int columnCount;

    /**
     * This creates a new instance with the usages that are passed to the constructor.
     */
    protected UsagesTableModel(final List<U> usages, final int numberOfColumns)
    {
      // The list is kept as passed. Rows follow its order, and grouping depends on it.
      this.usages = usages;
      this.columnCount = numberOfColumns;
    }

    public U getObject(final int rowIndex)
    {
      return usages.get(rowIndex);
    }

    @Override
    public int getRowCount()
    {
      return usages.size();
    }

    @Override
    public int getColumnCount()
    {
      return columnCount;
    }

    @Override
    public String getColumnName(final int columnIndex)
    {
      switch (columnIndex)
      {
        case COLUMN_IDX_OBJECT_TYPE:
          return getLocalizedHeaderForStructureType();
        case COLUMN_IDX_NAME_VERSION_AND_STATUS:
          return getLocalizedHeaderForStructureKeyInformation();
        default:
          // Any index from 2 upward throws here unless a subclass overrides getColumnName.
          throw new IllegalArgumentException("Illegal column index " + columnIndex);
      }
    }

    @Override
    public final String getValueAt(final int rowIndex, final int columnIndex)
    {
      // Final, so every cell lookup goes through the overridable getValueAt(U, int), where
      // subclasses supply their extra columns.
      return getValueAt(getObject(rowIndex), columnIndex);
    }

    /**
     * Overrides can handle their own column indices and delegate 0 and 1 to this method.
     */
    protected String getValueAt(final U usage, final int columnIndex)
    {
      switch (columnIndex)
      {
        case COLUMN_IDX_OBJECT_TYPE:
          return getLocalizedCategory(usage.getUsingStructureHeader());
        case COLUMN_IDX_NAME_VERSION_AND_STATUS:
          return getNameVersionAndStatus(usage.getUsingStructureHeader());
        default:
          // Reached for any index outside 0 and 1 when no subclass override handles it.
          throw new IllegalArgumentException("Illegal column index " + columnIndex);
      }
    }

  }

  /**
   * The table model for the failed index refresh data.
   */
  private class S88StructureHeadeTableModel extends AbstractTableModel implements TableModel
  {

    /**
     * Fixed at two columns, with the same headers and cell texts as the first two usage columns,
     * so both sections line up in the same style.
     */
    private static final long serialVersionUID = 1L;

    private static final int COLUMN_IDX_OBJECT_TYPE = 0;

    private static final int COLUMN_IDX_NAME_VERSION_AND_STATUS = 1;

    private static final int NUMBER_OF_COLUMNS = 2;

    private final List<IS88StructureHeader> headers;

    public S88StructureHeadeTableModel(final List<IS88StructureHeader> structureHeaders)
    {
      // Row order follows the list, which doCompileUsageList sorts before creating this model.
      this.headers = structureHeaders;
    }

    public IS88StructureHeader getObject(final int rowIndex)
    {
      return headers.get(rowIndex);
    }

    @Override
    public int getRowCount()
    {
      return headers.size();
    }

    @Override
    public int getColumnCount()
    {
      return NUMBER_OF_COLUMNS;
    }

    @Override
    public String getColumnName(final int columnIndex)
    {
      switch (columnIndex)
      {
        case COLUMN_IDX_OBJECT_TYPE:
          return getLocalizedHeaderForStructureType();
        case COLUMN_IDX_NAME_VERSION_AND_STATUS:
          return getLocalizedHeaderForStructureKeyInformation();
        default:
          throw new IllegalArgumentException("Illegal column index " + columnIndex);
      }
    }

    @Override
    public final String getValueAt(final int rowIndex, final int columnIndex)
    {
      return getValueAt(getObject(rowIndex), columnIndex);
    }

    private String getValueAt(final IS88StructureHeader structureHeader, final int columnIndex)
    {
      switch (columnIndex)
      {
        case COLUMN_IDX_OBJECT_TYPE:
          return getLocalizedCategory(structureHeader);
        case COLUMN_IDX_NAME_VERSION_AND_STATUS:
          return getNameVersionAndStatus(structureHeader);
        default:
          throw new IllegalArgumentException("Illegal column index " + columnIndex);
      }
    }

  }

  /**
   * Filter control used to filter for the versioning status categories.
   */
  private class VersioningStatusCategoryFilterControl extends AbstractOptionListFilterControl<VersioningStatusCategory>
  {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public VersioningStatusCategoryFilterControl()
    {
      // The option type is given as a class so the base filter control can handle
      // VersioningStatusCategory values.
      super(VersioningStatusCategory.class);
    }

    @Override
    protected List<VersioningStatusCategory> createAllOptionValues()
    {
      // All options offered come from UsageSearchRequest, and the dialog preselects only EFFECTIVE
      // among them.
      return UsageSearchRequest.getAllPossibleStatusCategories();
    }

    @Override
    public String getCaption()
    {
      return getLocalizedMessage("UsageList_FilterControlVersioningStatusCategory_Label");
    }

    @Override
    protected String getLocalizedMessage(final String msgID, final Object... args)
    {
      // Messages are resolved through the enclosing dialog, so the caption and other texts use the
      // dialog's localization.
      return AbstractUsageListDialog.this.getLocalizedMessage(msgID, args);
    }

  }

}
