package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * An extension of the pane showing the entries of the change history of a MDT object.
 * 
 * @param <T> the type of the master data object that can be edited using this pane
 * @param <E> the type of the bean describing the entries in the change history
 */
public abstract class AbstractChangeHistoryPane<T extends IMasterDataHolder, E extends IMESChangeHistoryEntryBean>
    extends AbstractTableWithTimeSearchBarPane<T> implements IDestructible, IHelpURLProvider {

  private static final long serialVersionUID = 1L;

  /**
   * Core constructor used to initialize the pane.
   * 
   * @param identifier the name used to identify this pane in the editor
   * @param objectToEdit the object that is edited
   * @param theBeanClassForHelper the class to be used to read the bean property names for the underlying
   *          AbstractChangeHistoryEntryRowModel
   * @param helpLinkId the ID used to identify the help page for this pane
   * @param theMarathonSpecific a text added to all components to provide the ability for Marathon-based tests. Cannot
   *          be null.
   */
  public AbstractChangeHistoryPane(final String identifier, final T objectToEdit,
      final Class theBeanClassForHelper, final String helpLinkId, final String theMarathonSpecific) {
    // The bean class supplies the property names used for the row model columns.
    // theMarathonSpecific is passed on unchanged and must not be null.
    super(identifier, objectToEdit, theBeanClassForHelper, helpLinkId, theMarathonSpecific, Collections.emptyList());
  }

  @Override
  protected String getLabelFrom() {
    return MDTEditorMessages.getMessage("changeHistoryFilterFrom_Label");
  }

  @Override
  protected String getLabelUntil() {
    return MDTEditorMessages.getMessage("changeHistoryFilterTo_Label");
  }

  public void objectRefreshed() {
    // Reloading is deferred until the table has been shown once, so a hidden tab never reads the
    // history.
    if (tableHasBecomeVisible) {
      // only refresh list if it has already been shown
      refreshTableModel();
    }
  }

  public void objectSaved() {
    // Same visibility rule as objectRefreshed: a save only reloads a table that has already been
    // shown.
    if (tableHasBecomeVisible) {
      // only refresh list if it has already been shown
      refreshTableModel();
    }
  }

  @Override
  protected String getTimestampProperty() {
    // Must match the getTimestamp bean property of AbstractChangeHistoryEntryRowModel; otherwise
    // time filtering finds no column.
    return "timestamp";
  }

  /**
   * Returns the reader to read the data shown in this tab.
   */
  protected abstract IMESChangeHistoryReader getReader();

  /**
   * Returns historyOwner (MDT data object) to read the data shown in this tab. Can be obtained from the editor object
   * or from the objectToEdit.
   */
  protected abstract IMESChangeHistoryOwner getHistoryOwner();

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  protected List<?> getTableEntries(final Date dateFromFilter, final Date dateToFilter) {
    // Either date may be passed as given by the filter bar; the reader applies the range.
    final List<? extends IMESChangeHistoryEntryBean> history = getReader().getChangeHistoryEntries(getHistoryOwner(),
        dateFromFilter, dateToFilter);
    final IMESExtendedBeanIntrospector extendedBeanInfoOfHistoryOwner = MESExtendedBeanIntrospectionSupport
        .initIntrospection(getHistoryOwner(), null);
    final List<AbstractChangeHistoryEntryRowModel> tableEntries = new ArrayList<AbstractChangeHistoryEntryRowModel>();
    for (IMESChangeHistoryEntryBean rawHistoryEntry : history) {
      // E erases to its bound, so this cast never fails here. A bean of the wrong type only shows
      // up where a subclass uses it as E.
      E historyEntry = (E) rawHistoryEntry;
      final AbstractChangeHistoryEntryRowModel newRowModel = createRowModel(extendedBeanInfoOfHistoryOwner,
          historyEntry);
      tableEntries.add(newRowModel);
    }
    // An empty history yields an empty list, not null.
    return tableEntries;
  }

  /**
   * Creates a new row model based on a bean.
   */
  @SuppressWarnings("rawtypes")
  protected abstract AbstractChangeHistoryEntryRowModel createRowModel(
      IMESExtendedBeanIntrospector extendedBeanInfoOfHistoryOwner, E historyEntry);

  @Override
  protected Calendar getDayFromFilter() {
    // The day offered to the from filter is the latest day in this owner's change history, as
    // reported by the reader.
    return getReader().getLatestDayOfChangeHistory(getHistoryOwner());
  }
}
