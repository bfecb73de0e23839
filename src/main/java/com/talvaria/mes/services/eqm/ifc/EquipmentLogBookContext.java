package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Contains all possible choicelist elements for choicelist "EqmLogbookClientContext"
 *
 *
 */
public class EquipmentLogBookContext {
  /**
   * Must stay above the constants below. Static fields initialize in textual order, and getContext
   * logs through LOGGER on failure. Declared later, LOGGER would still be null when the first
   * constants are looked up.
   */
  private static final Log LOGGER = LogFactory.getLog(EquipmentLogBookContext.class);

  /** name of the choice list */
  public static final String EQM_CLIENTCONTEXT = "EqmLogbookClientContext";

  /** UNITTEST: Used only for the unittest */
  public static final IMESChoiceElement UNITTEST = getContext("UnitTest");
  /** ChangingCleaningStatus: If the status of cleaning is changed by the MES API directly */
  public static final IMESChoiceElement CHANGING_CLEANING_STATUS = getContext("ChangingCleaningStatus");
  /** ChangingCleaningStatusManually: Used by the scale clean screen, sets cleaning status manually */
  public static final IMESChoiceElement CHANGING_CLEANING_STATUS_MANUALLY = getContext(
      "ChangingCleaningStatusManually");
  /** ChangingCleaningStatusExpired: If the cleaning status has expired */
  public static final IMESChoiceElement CHANGING_CLEANING_STATUS_EXPIRED = getContext(
      "ChangingCleaningStatusExpired");
  /** ChangingTestingStatus: If the status of tests is changed by the MES API directly */
  public static final IMESChoiceElement CHANGING_TESTING_STATUS = getContext("ChangingTestingStatus");
  /** ChangingTestingStatusManually: Used by the scale test acceptance screen, sets test status to accepted. */
  public static final IMESChoiceElement CHANGING_TESTING_STATUS_MANUALLY = getContext(
      "ChangingTestingStatusManually");
  /** ChangingCalibrationStatus: If the status of calibration is changed by the MES API directly */
  public static final IMESChoiceElement CHANGING_CALIBRATION_STATUS = getContext("ChangingCalibrationStatus");
  /** ChangingCalibrationStatusManually: Used by the scale calibration screen, sets next calibration status */
  public static final IMESChoiceElement CHANGING_CALIBRATION_STATUS_MANUALLY = getContext(
      "ChangingCalibrationStatusManually");
  /** BindingScale: Binding a scale to an assignee via the scale binding screen */
  public static final IMESChoiceElement BINDING_SCALE = getContext("BindingScale");
  /** BindingRoom: Binding a room to an assignee via the room binding screen */
  public static final IMESChoiceElement BINDING_ROOM = getContext("BindingRoom");
  /** BindingRoomForWeighingWithoutOrder: Binding a room for weighing without order */
  public static final IMESChoiceElement BINDING_ROOM_FOR_WWO = getContext("BindingRoomForWeighingWithoutOrder");
  /** BindingRoomToOsi */
  public static final IMESChoiceElement BINDING_ROOM_TO_OSI = getContext("BindingRoomToOsi");
  /** BindingContainerToOsi */
  public static final IMESChoiceElement BINDING_CONTAINER_TO_OSI = getContext("BindingContainerToOsi");
  /** BindingContainerToOso */
  public static final IMESChoiceElement BINDING_CONTAINER_TO_OSO = getContext("BindingContainerToOso");
  /** BindingContainerToOs */
  public static final IMESChoiceElement BINDING_CONTAINER_TO_OS = getContext("BindingContainerToOs");
  /** BindingContainerToRoom */
  public static final IMESChoiceElement BINDING_CONTAINER_TO_ROOM = getContext("BindingContainerToRoom");
  /** Unbinding: UnBinding for scale and room, if source is operation */
  public static final IMESChoiceElement UNBINDING = getContext("Unbinding");
  /** IdentifyingContainer: Container identification, for example by using the Container Manager */
  public static final IMESChoiceElement IDENTIFYING_CONTAINER = getContext("IdentifyingContainer");
  /** LoadingContainerStart: Changing container load, starting another sublot */
  public static final IMESChoiceElement LOADING_CONTAINER_START = getContext("LoadingContainerStart");
  /** LoadingContainerWithSublot: Loading container with sublot to update load information */
  public static final IMESChoiceElement LOADING_CONTAINER_WITH_SUBLOT = getContext("LoadingContainerWithSublot");
  /** UnloadingSublotFromContainer: When unloading/completely consuming one sublot from a container */
  public static final IMESChoiceElement UNLOADING_SUBLOT_FROM_CONTAINER = getContext(
      "UnloadingSublotFromContainer");
  /** CompletelyConsumeSublotInContainer: When completely consuming one sublot from a container */
  public static final IMESChoiceElement COMPLETELY_CONSUME_SUBLOT_IN_CONTAINER = getContext(
      "CompletelyConsumeSublotInContainer");
  /** TestingScale: Test execution for scale */
  public static final IMESChoiceElement TESTING_SCALE = getContext("TestingScale");
  /**
   * TestingScaleFailed: Scale test event failed
   */
  public static final IMESChoiceElement TESTING_SCALE_FAILED = getContext("TestingScaleFailed");
  /**
   * Looks up meaning "TestingScaleCanceled".
   */
  public static final IMESChoiceElement TESTING_SCALE_CANCELED = getContext("TestingScaleCanceled");
  /**
   * The constant name and the meaning differ. This looks up "FinishingScaleTest".
   */
  public static final IMESChoiceElement SCALE_TEST_FINISHED = getContext("FinishingScaleTest");
  /** CleaningRoom: Cleaning room event */
  public static final IMESChoiceElement CLEANING_ROOM = getContext("CleaningRoom");
  /** ReleaseContainerManually: Done by the operator using the resource transfer screen */
  public static final IMESChoiceElement RELEASE_CONTAINER_MANUALLY = getContext("ReleaseContainerManually");
  /**
   * Explicit null for callers that have no client context to pass.
   */
  public static final IMESChoiceElement NO_CONTEXT = null;

  /**
   * @param choiceList Name of the choice list
   * @param meaning fixed text of the choice list element
   * @return a choice list element, null if there was an problem
   */
  public static IMESChoiceElement getChoiceElement(final String choiceList, final String meaning) {
    // Stays null when the lookup throws MESRuntimeException.
    IMESChoiceElement element = null;
    try {
      element = MESChoiceListHelper.getChoiceElement(choiceList, meaning);
    } catch (MESRuntimeException e) {
      LOGGER.error("Choice list '" + choiceList + "' is incorrect.", e);
    }
    return element;
  }

  /**
   * @param meaning fixed text (aka meaning) of the choice list element in the client context choice list
   */
  public static IMESChoiceElement getContext(final String meaning) {
    // Example: getContext("BindingRoom") looks up that meaning in "EqmLogbookClientContext".
    return getChoiceElement(EQM_CLIENTCONTEXT, meaning);
  }

  /** Do not instantiate */
  private EquipmentLogBookContext() {}

}
