package com.talvaria.mes.dcs.ifc;

import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSAlarmEventsResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSBatchValuesResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSCreateBatchResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSSetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedOrderContextResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;

import java.util.List;
import java.util.Map;

/**
 * Service for accessing DCS system through invocation of Adapter DCS Service.
 *
 * @see IDCSService
 */
public interface IExtendedDCSService extends IDCSService {

  /**
   * Creates a batch in the control system.
   *
   * @param networkTimeout
   *          Specifies the timeout of creating the new batch for each DCS CDI
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param adapter
   *          Adapter to System Interface communication id (MQ queue name)
   * @param batchCreationParameter
   *          Provides data required to construct BatchParameterGroup and BatchData at the Control
   *          System
   * @param rtOptions
   *          Runtime options for message listener registration.
   *
   * @return DCS batch id.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public IExtendedDCSCreateBatchResult createDCSBatch(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                      String adapter,
                                                      IDCSBatchCreationParameter batchCreationParameter,
                                                      Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Returns DCS alarm events collection according to the search criteria provided by
   * getDCSAlarmEventsParameter.
   *
   * @param networkTimeout
   *          Specifies the timeout for getting DCS alarm events.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param getDCSAlarmEventsParameter
   *          Provides search criteria for alarm
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return result with the list of DCS events which met search criteria.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public IExtendedDCSAlarmEventsResult getDCSAlarmEvents(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                         IGetDCSAlarmEventsParameter getDCSAlarmEventsParameter,
                                                         Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Gets the DCS batch value from the specified DCS for the specified parameter.
   *
   * @param networkTimeout
   *          Specifies the timeout of batch values receiving for each DCS CDI interface.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param dcsBatchId
   *          The unique identifier of the batch in the DCS system.
   * @param batchParameters
   *          List of parameters from recipe.
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return result with collection of parameter and parameter's batch values.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  IExtendedDCSBatchValuesResult getDCSBatchValues(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                  String dcsBatchId,
                                                  List<IDCSBatchParameter> batchParameters,
                                                  Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Sets order(s) around control system.
   *
   * @param networkTimeout
   *          Specifies the timeout for Order context setting
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param orderContextParameter
   *          Provides data to the Control System to handle Operation listed for the order
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return IExtendedOrderContextResult result of order context set.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public IExtendedOrderContextResult setOrderContext(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                     IOrderContextParameter orderContextParameter,
                                                     Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Process the consumed material data to the control system.
   *
   * @param networkTimeout
   *          Specifies the timeout for Consumed material processing.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param consumedMaterials
   *          Consumed material data.
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return IExtendedConsumedMaterialResult result of processing consumed material.
   * @throws DCSException
   *           Signals, that error was encountered during processing consumed material on control
   *           system.
   */
  public IExtendedConsumedMaterialResult processConsumedMaterial(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                                 IConsumedMaterialParameter consumedMaterials,
                                                                 Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Process the produced material data to the control system.
   *
   * @param networkTimeout
   *          Specifies the timeout for Produced material processing.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param producedMaterials
   *          Produced material data.
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return IExtendedProducedMaterialResult result of processing produced material.
   * @throws DCSException
   *           Signals, that error was encountered during processing produced material on control
   *           system.
   */
  public IExtendedProducedMaterialResult processProducedMaterial(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                                 IProducedMaterialParameter producedMaterials,
                                                                 Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Process DCS parameters in MES system.
   *
   * @param networkTimeout
   *          Specifies the timeout for DCS parameters processing.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param dcsSetParameters
   *          Parameters of different materials' types: UnitProcedure, Operation, Phase, or Recipe.
   *          Contains collections of the sets of those parameter types.
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return IExtendedDCSSetParametersResult result of processing parameters in DCS.
   * @throws DCSException
   *           Signals, that error was encountered during processing parameters in control system.
   */
  public IExtendedDCSSetParametersResult processDCSParameters(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                              IDCSSetParameters dcsSetParameters,
                                                              Map<String, Object> rtOptions)
      throws DCSException;

  /**
   * Gets DCS parameter current values from Control System.
   *
   * @param networkTimeout
   *          Specifies the timeout for DCS parameter getting.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param dcsGetParameters
   *          Parameters of different materials' types: Operation, Phase, or Recipe. Contains
   *          collections of the sets of those parameter types.
   * @param rtOptions
   *          Runtime options for message listener registration.
   * @return Result of getting parameters.
   * @throws DCSException
   *           Signals, that error was encountered during getting parameters on control system.
   */
  public IExtendedDCSGetParametersResult getDCSParameters(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                                          IDCSGetParametersCollection dcsGetParameters,
                                                          Map<String, Object> rtOptions)
      throws DCSException;
}
