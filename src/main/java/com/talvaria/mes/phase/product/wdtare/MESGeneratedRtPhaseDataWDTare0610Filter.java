package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Filter on the phase data rows of the WD tare phase.
 */
public class MESGeneratedRtPhaseDataWDTare0610Filter extends ATRowFilter
{
  private static final long serialVersionUID = 1;
  /**
   * Name of the application table this filter queries. Every column name used below must exist in
   * this definition, or the condition cannot be matched.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatWDTare0610";

  /**
   * Default constructor of this class.
   *
   * @param server instance of server connection to use for the filter.
   */
  public MESGeneratedRtPhaseDataWDTare0610Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Default constructor of this class with instantiating with current server connection.
   */
  public MESGeneratedRtPhaseDataWDTare0610Filter()
  {
    // Takes the server connection from the current PCContext instead of from the caller.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Function executes the defined search filter and returns the result list.
   *
   * @return List of found objects.
   */
  public List<MESRtPhaseDataWDTare0610> getFilteredObjects()
  {
    // Runs the query and returns the matching rows wrapped as MESRtPhaseDataWDTare0610 objects.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataWDTare0610.class);
  }

  /**
   * Function to set the filter value for the parent.
   *
   * @param parentValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forParentEqualTo(IMESRtPhase parentValue) throws DatasweepException
  {
    // Matches on the parent's key, not on the phase object itself. A null parentValue throws
    // NullPointerException before any condition is added. This cast, like the ones in every method
    // below, succeeds only when this filter is a MESRtPhaseDataWDTare0610Filter. On a plain
    // instance of this class it throws ClassCastException.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("X_parent", parentValue.getKey());
  }

  /**
   * Function to set the filter value for the parent.
   *
   * @param parentValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forParentNotEqualTo(IMESRtPhase parentValue) throws DatasweepException
  {
    // Keeps rows whose parent key differs from parentValue's key. A null parentValue throws
    // NullPointerException.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("X_parent", parentValue.getKey());
  }

  /**
   * Function to set the filter value for the TareValue.
   *
   * @param tareValueValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareValueEqualTo(MeasuredValue tareValueValue) throws DatasweepException
  {
    // Compares the whole MeasuredValue stored in the tare column.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_tareValue", tareValueValue);
  }

  /**
   * Function to set the filter value for the TareValue.
   *
   * @param tareValueValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareValueNotEqualTo(MeasuredValue tareValueValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_tareValue", tareValueValue);
  }

  /**
   * Function to set the filter for RS_weighingMethodValue of  Equal To
   *
   * @param weighingMethodValueValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forWeighingMethodValueEqualTo(Long weighingMethodValueValue) throws DatasweepException
  {
    // Compares the raw numeric value stored for the weighing method, which is the value
    // setWeighingMethod writes. It is not the choice element.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_weighingMethodValue", weighingMethodValueValue);
  }

  /**
   * Function to set the filter for RS_weighingMethodValue of  Not Equal To
   *
   * @param weighingMethodValueValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forWeighingMethodValueNotEqualTo(Long weighingMethodValueValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_weighingMethodValue", weighingMethodValueValue);
  }

  /**
   * Function to set the filter value for the PalletTare.
   *
   * @param palletTareValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forPalletTareEqualTo(MeasuredValue palletTareValue) throws DatasweepException
  {
    // Same matching as the tare value, applied to the pallet tare column.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_palletTare", palletTareValue);
  }

  /**
   * Function to set the filter value for the PalletTare.
   *
   * @param palletTareValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forPalletTareNotEqualTo(MeasuredValue palletTareValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_palletTare", palletTareValue);
  }

  /**
   * Function to set the filter value for the ContainerOnPalletTare.
   *
   * @param containerOnPalletTareValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forContainerOnPalletTareEqualTo(MeasuredValue containerOnPalletTareValue) throws DatasweepException
  {
    // Same matching, applied to the tare of the container on the pallet.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_containerOnPalletTare", containerOnPalletTareValue);
  }

  /**
   * Function to set the filter value for the ContainerOnPalletTare.
   *
   * @param containerOnPalletTareValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forContainerOnPalletTareNotEqualTo(MeasuredValue containerOnPalletTareValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_containerOnPalletTare", containerOnPalletTareValue);
  }

  /**
   * Function to set the filter for RS_containerOnPalletNo of  Equal To
   *
   * @param containerOnPalletNoValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forContainerOnPalletNoEqualTo(Long containerOnPalletNoValue) throws DatasweepException
  {
    // Matches the stored container-on-pallet number exactly.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_containerOnPalletNo", containerOnPalletNoValue);
  }

  /**
   * Function to set the filter for RS_containerOnPalletNo of  Not Equal To
   *
   * @param containerOnPalletNoValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forContainerOnPalletNoNotEqualTo(Long containerOnPalletNoValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_containerOnPalletNo", containerOnPalletNoValue);
  }

  /**
   * Function to set the filter for RS_orderStepInputKey of  Equal To
   *
   * @param orderStepInputKeyValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forOrderStepInputKeyEqualTo(Long orderStepInputKeyValue) throws DatasweepException
  {
    // Compares the order step input key as stored, so the caller must pass the key rather than the
    // object.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_orderStepInputKey", orderStepInputKeyValue);
  }

  /**
   * Function to set the filter for RS_orderStepInputKey of  Not Equal To
   *
   * @param orderStepInputKeyValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forOrderStepInputKeyNotEqualTo(Long orderStepInputKeyValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_orderStepInputKey", orderStepInputKeyValue);
  }

  /**
   * Function to set the filter for RS_tareType of  Equal To.
   *
   * @param tareTypeValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareTypeEqualTo(String tareTypeValue) throws DatasweepException
  {
    // Exact match on the tare type text. Use forTareTypeContaining or forTareTypeStartingWith for
    // partial matches.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_tareType", tareTypeValue);
  }

  /**
   * Function to set the filter for RS_tareType of  Not Equal To.
   *
   * @param tareTypeValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareTypeNotEqualTo(String tareTypeValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_tareType", tareTypeValue);
  }

  /**
   * Function to set the filter for RS_tareType of  Containing.
   *
   * @param tareTypeValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareTypeContaining(String tareTypeValue) throws DatasweepException
  {
    // Matches when the tare type contains the given text anywhere.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameContaining("RS_tareType", tareTypeValue);
  }

  /**
   * Function to set the filter for RS_tareType of  Starting With.
   *
   * @param tareTypeValue Value to be filtered.
   * @return Updated filter.
   */
  public MESRtPhaseDataWDTare0610Filter forTareTypeStartingWith(String tareTypeValue) throws DatasweepException
  {
    // Matches only when the tare type begins with the given text.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameStartingWith("RS_tareType", tareTypeValue);
  }
  
  /**
   * Function to set the filter to SplitPosition of  Equal To
   *
   * @param splitPositionValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forSplitPositionEqualTo(Long splitPositionValue) throws DatasweepException
  {
    // Compares the stored split position number.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_splitPosition", splitPositionValue);
  }

  /**
   * Function to set the filter to SplitPosition of  Not Equal To
   *
   * @param splitPositionValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forSplitPositionNotEqualTo(Long splitPositionValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_splitPosition", splitPositionValue);
  }

  /**
   * Function to set the filter for RS_manualScale of  Equal To
   *
   * @param manualScaleValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forManualScaleEqualTo(Boolean manualScaleValue) throws DatasweepException
  {
    // Compares the stored manual-scale flag.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_manualScale", manualScaleValue);
  }

  /**
   * Function to set the filter for RS_manualScale of  Not Equal To
   *
   * @param manualScaleValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forManualScaleNotEqualTo(Boolean manualScaleValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_manualScale", manualScaleValue);
  }

  /**
   * Function to set the filter for RS_sourceContTareUsed of  Equal To
   *
   * @param sourceContTareUsedValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forSourceContTareUsedEqualTo(Boolean sourceContTareUsedValue) throws DatasweepException
  {
    // Compares the stored flag for whether the source container tare was used.
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameEqualTo("RS_sourceContTareUsed", sourceContTareUsedValue);
  }

  /**
   * Function to set the filter for RS_sourceContTareUsed of  Not Equal To
   *
   * @param sourceContTareUsedValue Value to be filtered
   * @return Updated filter
   */
  public MESRtPhaseDataWDTare0610Filter forSourceContTareUsedNotEqualTo(Boolean sourceContTareUsedValue) throws DatasweepException
  {
    return (MESRtPhaseDataWDTare0610Filter) forColumnNameNotEqualTo("RS_sourceContTareUsed", sourceContTareUsedValue);
  }
  }
