package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.EquipmentPropertyListRowModel;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryPropertyKind;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryStatusGraphAttribute;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.IEquipmentPropertyListItemDescriptor;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * The model of the equipment property list.
 */
@SuppressWarnings("deprecation")
public class EquipmentPropertyListModel extends ListenableModel
{
  /**
   * The delegate of this model.
   */
  private final IEquipmentPropertyListModelDelegate modelDelegate;

  /**
   * The property descriptors of the individual columns.
   */
  private final List<EquipmentQueryColumnDefinition> propertyDefinitions = new ArrayList<EquipmentQueryColumnDefinition>();


  /**
   * The equipment execution service implementation.
   */
  private final IS88EquipmentExecutionService eqmS88ExecutionService =
    ServiceFactory.getService(IS88EquipmentExecutionService.class);

  /**
   * Internal identifier of the equipment property list parameter bundles.
   */
  public static final String PROPERTY_LIST_BUNDLE_PARAMETER_IDENTIFIER = "Equipment property list";

  /**
   * The current content of the property list.
   */
  private final List<EquipmentPropertyListRowModel> propertyList = new ArrayList<EquipmentPropertyListRowModel>();

  

  /**
   * Column definitions are built once here from the delegate's parameter bundles. The delegate
   * must already return them; later changes to the bundles are not picked up.
   */
  public EquipmentPropertyListModel(final IEquipmentPropertyListModelDelegate theModel)
  {
    modelDelegate = theModel;

    initFromParameters();
  }

  public List<EquipmentQueryColumnDefinition> getColumnDefinitions()
  {
    return propertyDefinitions;
  }


  private void initFromParameters()
  {
    propertyDefinitions.clear();
    // The bundles of the dynamic parameters for the current phase
    final List<IS88ProcessParameterBundle> dps = getDynamicProcessParameterBundles();
    for (IS88ProcessParameterBundle parameterBundle : dps)
    {
      // Only bundles with this internal identifier count. Each adds at most one column, in bundle
      // order.
      if (PROPERTY_LIST_BUNDLE_PARAMETER_IDENTIFIER.equals(parameterBundle.getInternalIdentifier()))
      {
        // The descriptor for the current property of the equipment property list
        final IEquipmentPropertyListItemDescriptor eqmPropertyListDescr = getParamEquipmentPropertyList(parameterBundle);
        // Check whether the parameter is parameterized
        if (eqmPropertyListDescr != null && eqmPropertyListDescr.getPropertyIdentifier() != null)
        {
          final EquipmentQueryColumnDefinition queryColumnDef = eqmS88ExecutionService.createEquipmentQueryColumnDefinition(eqmPropertyListDescr);
          propertyDefinitions.add(queryColumnDef);
        }
      }
    }
  }


  private IEquipmentPropertyListItemDescriptor getParamEquipmentPropertyList(final IS88ProcessParameterBundle parameterBundle)
  {
    return modelDelegate.getEquipmentPropertyListItem(parameterBundle);
  }


  private List<IS88ProcessParameterBundle> getDynamicProcessParameterBundles()
  {
    return modelDelegate.getDynamicProcessParameterBundlesList();
  }


  /**
   * Returns the equipment identifier column first, then one name per definition. For example, two
   * definitions give [identifier, name1, name2].
   */
  List<String> initColumnNames()
  {
    // Create the list of column labels for the queried properties: First column is equipment identifier
    final List<String> propertyNamesToDisplay =
      new ArrayList<String>(1 + propertyDefinitions.size());
    // column of equipment identifier
    propertyNamesToDisplay.add(EquipmentQueryResult.EquipmentQueryItem.EQM_IDENTIFIER.getI18nMessage(null));


    for (int i = 0; i < propertyDefinitions.size(); i++)
    {
      final EquipmentQueryColumnDefinition colDefinition = propertyDefinitions.get(i);
      String columnName = null;

      if (EquipmentQueryPropertyKind.EQUIPMENT_PROPERTY_TYPE.equals(colDefinition.getPropertyKind()))
      {
        if (StringUtilsEx.isNotEmpty(colDefinition.getPropertyAttribute()))
        {
          // queried property is an attribute of a complex property, use generic column name format
          columnName = EquipmentQueryResult.EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT.getI18nMessage(new String[]{colDefinition.getPropertyIdentifier(),
            colDefinition.getPropertyAttribute()});
        }
        else
        {
          // plain property, use the property identifier for the column name
          columnName = colDefinition.getPropertyIdentifier();
        }
      }
      else if (EquipmentQueryPropertyKind.STATUS_GRAPH.equals(colDefinition.getPropertyKind()))
      {
        if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_STATUS.getAttribute()
          .equals(colDefinition.getPropertyAttribute()))
        {
          // queried property is the status graph status, use the specific column name format
          columnName = EquipmentQueryResult.EquipmentQueryItem.GRAPH_STATUS_FORMAT.getI18nMessage(new String[]{colDefinition.getPropertyIdentifier()});
        }
        else if (EquipmentQueryStatusGraphAttribute.STATUS_GRAPH_ATTRIBUTE_EXPIRY_DATE.getAttribute()
          .equals(colDefinition.getPropertyAttribute()))
        {
          // queried property is the status graph expiry date, use the specific column name format
          columnName = EquipmentQueryResult.EquipmentQueryItem.GRAPH_EXPIRY_DATE_FORMAT.getI18nMessage(new String[]{colDefinition.getPropertyIdentifier()});
        }
        else
        {
          // any other status graph attribute, use generic column name format
          columnName = EquipmentQueryResult.EquipmentQueryItem.PROPERTY_ATTRIBUTE_FORMAT.getI18nMessage(new String[]{colDefinition.getPropertyIdentifier(),
            colDefinition.getPropertyAttribute()});
        }
      }
      else
      {
        // Only equipment property and status graph kinds are accepted; any other kind aborts
        // naming entirely.
        throw new MESRuntimeException("Unsupported property kind: " + colDefinition.getPropertyKind());
      }

      propertyNamesToDisplay.add(columnName);
    }

    return propertyNamesToDisplay;
  }
  
  public final IPhaseExecutor.Status getStatus()
  {
    return modelDelegate.getStatus();
  }

  public void setPropertyList(final List<EquipmentPropertyListRowModel> thePropertyList)
  {
    // The list is cleared before copying, so a null argument leaves the list empty when addAll
    // throws. Later changes to the passed list do not affect this model.
    propertyList.clear();
    propertyList.addAll(thePropertyList);
  }

  public List<EquipmentPropertyListRowModel> getPropertyList()
  {
    // Returns a copy, so callers cannot change the model's list. The ArrayList copy is what makes
    // the Serializable cast in fillPhaseData hold.
    return new ArrayList<EquipmentPropertyListRowModel>(propertyList);
  }

  public boolean isViewable()
  {
    // False when no bundle configured a property; the view then stays hidden.
    return !propertyDefinitions.isEmpty();
  }

  /**
   * Fill the runtime phase data with the current result of the equipment property list.
   * @param rtPhaseData the rt phase data to fill
   */
  public void fillPhaseData(final IEquipmentPropertyListRtPhaseData rtPhaseData)
  {
    // Every row must be serializable as well, or serialization fails.
    rtPhaseData.setEquipmentPropertyListBlob(SerializationUtils.serialize((Serializable) getPropertyList()));
  }

  /**
   * Retrieve the result object of the equipment property list from the runtime phase data object.
   * @return the result from the passed runtime phase data or an empty list if none or
   * the modelDelegate's runtime phase data is null
   */
  public List<EquipmentPropertyListRowModel> fromPhaseData() {
    // A null runtime phase data from the delegate yields an empty list.
    return fromPhaseData(modelDelegate.getRtPhaseData());
  }
  
  /**
   * Retrieve the result object of the equipment property list from the runtime phase data object.
   * @param rtPhaseData the rt phase data to retrieve the data from
   * @return the result from the passed runtime phase data or an empty list if none or
   * the passed rtPhaseData is null
   */
  public static List<EquipmentPropertyListRowModel> fromPhaseData(final IEquipmentPropertyListRtPhaseData rtPhaseData) {
    if (rtPhaseData == null) {
      // The empty list is immutable. setPropertyList copies it, so passing it there is fine.
      return Collections.emptyList(); 
    }
    final byte[] blob = rtPhaseData.getEquipmentPropertyListBlob();
    // The blob is expected to have been written by fillPhaseData; the cast is unchecked.
    return blob != null ? (List<EquipmentPropertyListRowModel>) SerializationUtils.deserialize(blob)
        : Collections.<EquipmentPropertyListRowModel>emptyList();
  }

  /**
   * Retrieves the property list of the root entity of the passed equipment from the backend.
   * 
   * @see #getPropertyList()
   * @param selectedEqm the selected equipment, may be null
   */
  public void createRootPropertyList(final IMESS88Equipment selectedEqm) {
    // A null equipment is passed on as null rather than rejected.
    createPropertyList(selectedEqm != null ? selectedEqm.getRootEntity() : null);
  }

  /**
   * Retrieves the property list of the passed equipment matching the configured property definitions from the backend.
   * 
   * @see #getPropertyList()
   */
  public void createPropertyList(final IMESS88Equipment equipment) {
    // The query uses the column definitions fixed at construction.
    final IS88EquipmentExecutionService eqmS88ExecutionService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
    setPropertyList(eqmS88ExecutionService.getEquipmentPropertyList(equipment, getColumnDefinitions()));
  }
}
