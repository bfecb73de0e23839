package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractTableWithTimeSearchBarPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.introspector.IBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryEntryBean;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmStatusHistoryReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A pane view displaying the status change history of a status controlled object, e.g. an Equipment Entity.
 * 
 * It uses its own history reader class.
 */
public class EqmStatusHistoryPane extends AbstractTableWithTimeSearchBarPane<IStatusControlledMasterDataHolder> {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /**
   * Property names matching getSignature and getComment of EqmStatusHistoryEntryRowModel. They are
   * passed to the base pane as multi-line columns.
   */
  static final List<String> MULTI_LINE_PROPERTIES = Arrays.asList(new String[] { "signature", "comment" });

  /**
   * Standard constructor.
   * 
   * @param identifier
   *          the identifier for this pane
   * @param object
   *          the object to display history entries for
   * @param helpMessageId
   *          the help message id of this pane
   */
  public EqmStatusHistoryPane(String identifier, IStatusControlledMasterDataHolder object,
                              String helpMessageId) {
    // The row class given here must provide the "timestamp" property named by
    // getTimestampProperty.
    super(identifier, object, EqmStatusHistoryEntryRowModel.class, helpMessageId, "EQMStatusHistory",
          MULTI_LINE_PROPERTIES);
  }

  protected IMESStatusHistoryReader getReader() {
    // The singleton is looked up on each call and not held in a field.
    return (IMESStatusHistoryReader) ObjectFactory.getInstance().getSingletonInstance(IEqmStatusHistoryReader.class);
  }

  /**
   * Returns the object with history entries on this tab page.
   * 
   * @return the object with history entries on this tab page
   */
  protected IMESStatusHistoryOwner getHistoryOwner() {
    return objectToEdit.getObject();
  }

  @Override
  protected List<?> getTableEntries(Date from, Date until) {
    // Only entries between from and until are read. Rows keep the order the reader returns.
    List<IMESStatusHistoryEntryBean> statusHistoryEntries = getReader().getStatusHistoryEntries(getHistoryOwner(), from,
                                                                                                until);
    // createRowModel ignores this introspector, but an override of it receives it.
    IMESExtendedBeanIntrospector beanIntrospector =
        MESExtendedBeanIntrospectionSupport.initIntrospection(getHistoryOwner(), null);
    List<EqmStatusHistoryEntryRowModel> result = new ArrayList<EqmStatusHistoryEntryRowModel>();
    for (IMESStatusHistoryEntryBean entryBean : statusHistoryEntries) {
      result.add(createRowModel((IBeanIntrospector) beanIntrospector, entryBean));
    }
    return result;
  }

  @Override
  protected String getTimestampProperty() {
    // Must name a readable property of EqmStatusHistoryEntryRowModel, here getTimestamp.
    return "timestamp";
  }

  @Override
  protected String getLabelFrom() {
    return MDTEditorMessages.getMessage("statusHistoryFilterFrom_Label");
  }

  @Override
  protected String getLabelUntil() {
    return MDTEditorMessages.getMessage("statusHistoryFilterTo_Label");
  }

  @Override
  protected Calendar getDayFromFilter() {
    // The search bar's start day is taken from the newest status history day of the owner.
    return getReader().getLatestDayOfStatusHistory(getHistoryOwner());
  }

  /**
   * Wraps a status history entry into a table row model.
   * 
   * @param beanIntrospector
   *          the bean introspector (not used)
   * @param entryBean
   *          the status history entry to wrap
   * @return the row model for the entry
   */
  protected EqmStatusHistoryEntryRowModel createRowModel(IBeanIntrospector beanIntrospector,
                                                         IMESStatusHistoryEntryBean entryBean) {
    return new EqmStatusHistoryEntryRowModel(entryBean);
  }

  public void objectRefreshed() {
    // Refreshing is skipped until the table has been shown once, so a tab never opened does not
    // query the history.
    if (tableHasBecomeVisible) {
      refreshTableModel();
    }
  }

  public void objectSaved() {
    if (tableHasBecomeVisible) {
      refreshTableModel();
    }
  }

}
