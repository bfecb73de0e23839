/*
 * Loads work centers for the master data editor and turns them into card proxies and editable data
 * holders. One shared SQL statement, built in static initializers, selects key, name, description,
 * location and the for-step-type value. It joins the location table and the work center UDA table,
 * and the column indices it returns are used to read each result row. Proxies are built either
 * from such a row, with station names taken from the load context, or from a backend work center
 * object. Both paths fill the same values before calling setInitialized. New and copied work
 * centers are created through the work center service and wrapped via getDataHolder.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter;

import com.talvaria.mes.apps.masterdata.ifc.data.ILoadMasterDataProxiesContext;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext.WkcLoadMasterDataProxiesContext;
import com.talvaria.mes.commons.base.ifc.TransactionInfo;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Handler for {@link IMESWorkCenter}.
 */
public class WkcWorkCenterDataHandler
    extends AbstractWkcDataHandler<WkcWorkCenterDataHolder, IMESWorkCenter, WkcWorkCenterProxy>
{
  /** The default background color of the workcenter cards. */
  private static final Color DEFAULT_WORKCENTER_BACKGROUND_COLOR =
      UIManager.getColor("RA-TileableComponent.WorkCenter.background.color");

  /** The icon name of the workcenters. */
  private static final String ICON_NAME = "mdt_WorkCenter";

  private static final ISqlStatement SQL_STATEMENT = SqlStatementFactory.createSqlStatement("WORK_CENTER", "WC", "Get Workcenters");

  /**
   * Each addColumn result is used as the position of that column in a result row. The order of
   * these static fields and blocks therefore fixes the indices read in createProxy.
   */
  private static final int KEY_COLUMN = SQL_STATEMENT.addColumn("wc_key");
  private static final int IDENTIFIER_COLUMN = SQL_STATEMENT.addColumn("wc_name");
  private static final int DESCRIPTION_COLUMN = SQL_STATEMENT.addColumn("description", "WC");
  private static final int LOCATION_NAME_COLUMN = SQL_STATEMENT.addColumn("location");

  static
  {
    // A left outer join keeps work centers that have no location in the result.
    SQL_STATEMENT.addLeftOuterJoin("WC", "LOCATION", "LOC", "location_key", "WC", "location_key", "LOC");
  }

  /**
   * This column comes from the UDA table joined in the block below.
   */
  private static final int FORSTEPTYPE_COLUMN = SQL_STATEMENT.addColumn("X_forStepType_I");

  static
  {
    // The UDA table is joined on object_key equal to wc_key. Because it is an outer join, work
    // centers without a UDA row still appear with no for-step-type value, which createProxy skips.
    SQL_STATEMENT.addLeftOuterJoin(TransactionInfo.getUDATableName("WorkCenter"),
        null, "wc_key", null, "object_key", null);
  }

  public WkcWorkCenterDataHandler()
  {
    super(SQL_STATEMENT);
  }

  @Override
  public IMasterDataObjectType getObjectTypeOfHandledObjects()
  {
    return WkcObjectType.WKC_WORKCENTER_TYPE;
  }

  @Override
  public long getNumberOfSelectedObjects()
  {
    // Counting and loading both go through superclass helpers, keyed on the same wc_name column.
    return countDataOnDB("wc_name");
  }

  @Override
  public Collection<WkcWorkCenterProxy> loadAllDataFromDB(final ILoadMasterDataProxiesContext context)
  {
    return loadAllDataFromDB("wc_name", context);
  }

  @Override
  protected WkcWorkCenterProxy createProxy(final String[] sqlResult,
      final ILoadMasterDataProxiesContext context)
  {
    // The cast requires the loader to pass a WkcLoadMasterDataProxiesContext; any other context
    // type fails with ClassCastException.
    return createProxy(sqlResult, (WkcLoadMasterDataProxiesContext) context);
  }

  /**
   * Creates a {@link WkcWorkCenterProxy} from an array of Strings (as returned from the DataRecord).
   * 
   * @param sqlResult the result row of the workCenter query
   * @param context the context where the stations of the workCenter are loaded from
   * @return the {@link WkcWorkCenterProxy} for the given workCenter
   */
  private WkcWorkCenterProxy createProxy(final String[] sqlResult,
      final WkcLoadMasterDataProxiesContext context)
  {
    // Every work center card gets the same default colours; nothing in the row changes them.
    final Color backgroundColor = DEFAULT_WORKCENTER_BACKGROUND_COLOR;
    final Color fontColor = DEFAULT_FONT_COLOR;
    final WkcWorkCenterProxy proxy = new WkcWorkCenterProxy(backgroundColor, fontColor, ICON_NAME);

    // The key column must hold a decimal number, or Long.parseLong throws NumberFormatException.
    // The same key is used to look up the stations below.
    final long workCenterKey = Long.parseLong(sqlResult[KEY_COLUMN]);
    proxy.initDBKey(workCenterKey);
    proxy.initIdentifier(sqlResult[IDENTIFIER_COLUMN]);
    proxy.initShortDescription(sqlResult[DESCRIPTION_COLUMN]);
    proxy.initStorageArea(sqlResult[LOCATION_NAME_COLUMN]);
    final String forStepTypeValue = sqlResult[FORSTEPTYPE_COLUMN];
    // The value is parsed as the numeric value of a StepType choice element. When it is null or
    // empty, initForStepType is never called and the card's step type stays null.
    if (!StringUtils.isEmpty(forStepTypeValue))
    {
      proxy.initForStepType(MESChoiceListHelper.getChoiceElement("StepType", Long.parseLong(forStepTypeValue)));
    }

    // The context supplies station names per work center key, so no backend call is made per row.
    // The names are copied into a new list, so sorting does not reorder the context's collection.
    final Collection<String> stationsForWorkCenter = context.getStationsForWorkCenter(workCenterKey);
    final ArrayList<String> list = new ArrayList<String>(stationsForWorkCenter);
    StringUtilsEx.sortAlphabetical(list);
    proxy.initStationNames(list);

    // setInitialized is called only after every init method has run.
    proxy.setInitialized();
    return proxy;
  }

  @Override
  public WkcWorkCenterProxy createProxy(final IMESWorkCenter wcObject)
  {
    final Color backgroundColor = DEFAULT_WORKCENTER_BACKGROUND_COLOR;
    final Color fontColor = DEFAULT_FONT_COLOR;
    final WkcWorkCenterProxy proxy = new WkcWorkCenterProxy(backgroundColor, fontColor, ICON_NAME);

    // Same result as the row-based overload, but read from a loaded work center, so both paths
    // must be changed together when a card value is added.
    proxy.initDBKey(wcObject.getKey());
    proxy.initIdentifier(wcObject.getIdentifier());
    proxy.initShortDescription(wcObject.getDescription());
    proxy.initStorageArea(wcObject.getStorageArea());
    // initForStepType needs a non-null element, hence the check.
    if (wcObject.getForStepType() != null)
    {
      proxy.initForStepType(wcObject.getForStepType());
    }

    // getStationsFromDB returns a raw list whose elements are cast to IMESStation. Only their
    // identifiers are kept, sorted as in the row path.
    final List stationsFromDB = wcObject.getStationsFromDB();
    final List list = new ArrayList();
    for (IMESStation station : (List<IMESStation>) stationsFromDB)
    {
      list.add(station.getIdentifier());
    }
    StringUtilsEx.sortAlphabetical(list);
    proxy.initStationNames(list);

    proxy.setInitialized();
    return proxy;
  }

  @Override
  public boolean existsData(final String identifier)
  {
    // Existence is asked of the work center service by identifier, not answered from the loaded
    // proxies.
    return getWorkCenterService().existsWorkCenter(identifier);
  }

  @Override
  public String getErrorMessageIDForPCError(final com.datasweep.compatibility.client.Error mainError,
      final List<String> outAdditionalArgs)
  {
    // Every backend error is mapped to the object-is-referenced message, and outAdditionalArgs is
    // left untouched.
    return super.getObjectIsReferencedErrorMessageID(mainError);
  }

  @Override
  protected IMESWorkCenter getBackendObjectByKey(final long key)
  {
    return getWorkCenterService().getWorkCenterByKey(key);
  }

  @Override
  protected WkcWorkCenterDataHolder buildDataHolder(final IMESWorkCenter wcObject)
  {
    return new WkcWorkCenterDataHolder(wcObject);
  }

  /**
   * @return the workcenter service
   */
  private static IMESWorkCenterService getWorkCenterService()
  {
    return ServiceFactory.getService(IMESWorkCenterService.class);
  }

  @Override
  public WkcWorkCenterDataHolder createNewObject(final String identifier)
  {
    // The service creates the backend work center under the given identifier before it is wrapped.
    return getDataHolder(getWorkCenterService().createWorkCenter(identifier));
  }

  @Override
  public WkcWorkCenterDataHolder createDuplicate(final WkcWorkCenterDataHolder objectToCopy, final String identifier)
  {
    // The copy is made from the backend object wrapped by the source holder, under the new
    // identifier.
    return getDataHolder(getWorkCenterService().copyWorkCenter(identifier, objectToCopy.getObject()));
  }
}
