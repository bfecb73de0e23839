package com.talvaria.mes.dcs.ifc;

import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;

import java.util.List;
import java.util.Map;

/**
 * Service for accessing DCS system through invocation of Adapter DCS Service.
 *
 * @see IExtendedDCSService
 */
public interface IDCSService {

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
   *          Provides data required to construct BatchParameterGroup and BatchData at the Control System
   * @return DCS batch id.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public String createDCSBatch(IDCSAdapterConfiguration networkTimeout, String dcsName, String adapter,
                               IDCSBatchCreationParameter batchCreationParameter)
      throws DCSException;

  /**
   * Returns DCS alarm events collection according to the search criteria provided
   * by getDCSAlarmEventsParameter.
   *
   * @param networkTimeout
   *          Specifies the timeout for getting DCS alarm events.
   * @param dcsName
   *          The name of the DCS to send the command to.
   * @param getDCSAlarmEventsParameter
   *          Provides search criteria for alarm
   * @return A collection of DCS Alarms based on the search criteria.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public List<IDCSAlarm> getDCSAlarmEvents(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                           IGetDCSAlarmEventsParameter getDCSAlarmEventsParameter)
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
   * @return Collection of parameter and parameter's batch values.
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public Map<IDCSBatchParameter, IDCSBatchValue> getDCSBatchValues(IDCSAdapterConfiguration networkTimeout,
                                                                   String dcsName, String dcsBatchId,
                                                                   List<IDCSBatchParameter> batchParameters)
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
   * @throws DCSException
   *           Signals that error has been sent back from DCS.
   */
  public void setOrderContext(IDCSAdapterConfiguration networkTimeout, String dcsName,
                              IOrderContextParameter orderContextParameter)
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
   * @throws DCSException
   *           Signals, that error was encountered during processing consumed material on control
   *           system.
   */
  public void processConsumedMaterial(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                      IConsumedMaterialParameter consumedMaterials)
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
   * @throws DCSException
   *           Signals, that error was encountered during processing produced material on control
   *           system.
   */
  public void processProducedMaterial(IDCSAdapterConfiguration networkTimeout, String dcsName,
                                      IProducedMaterialParameter producedMaterials)
      throws DCSException;

  /**
   * Process DCS parameters in MES system.
   *
   * @param networkTimeout
   *          Specifies the timeout for DCS parameters processing.
   * @param systemName
   *          The name of the system to send the command to.
   * @param dcsSetParameters
   *          Parameters of different materials' types: UnitProcedure, Operation, Phase, or Recipe.
   *          Contains collections of the sets of those parameter types.
   * @throws DCSException
   *           Signals, that error was encountered during processing parameters in control system.
   */
  public void processDCSParameters(IDCSAdapterConfiguration networkTimeout, String systemName,
                                   IDCSSetParameters dcsSetParameters)
      throws DCSException;

  /**
   * Gets DCS parameter current values from Control System.
   *
   * @param networkTimeout
   *          Specifies the timeout for DCS parameter getting.
   * @param systemName
   *          The name of the system to send the command to.
   * @param dcsGetParameters
   *          Parameters of different materials' types: Operation, Phase, or Recipe. Contains
   *          collections of the sets of those parameter types.
   * @return Result of getting parameters.
   * @throws DCSException
   *           Signals, that error was encountered during getting parameters on control system.
   */
  public IDCSGetParametersResult getDCSParameters(IDCSAdapterConfiguration networkTimeout,
                                                  String systemName,
                                                  IDCSGetParametersCollection dcsGetParameters)
      throws DCSException;

}
