/*
 * Checks a scales configuration property against a required one, attribute by attribute, and
 * reports the first mismatch as a detailed result naming the attribute and both values. Each
 * attribute goes through an is*Compatible helper: a null requirement accepts anything, and a set
 * one must equal the equipment value. The manual flag is checked first because it decides whether
 * the connection attributes (driver, COM port, remote IP and port, terminal) are checked at all.
 * Resolution factor and the capability flags are checked in every case. Attribute labels are
 * localized once when the class loads and end up in the error result.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.technical.ScalesConfigurationEquipmentPropertyType;

public class ScaleConfigurationPropertyValidator implements
IEquipmentPropertyValidator<ScalesConfigurationEquipmentPropertyType>
{

  /**
   * Each label is looked up once during class initialization and reused for every result, where it
   * serves as the name of the mismatching attribute.
   */
  final static String ATTR_MANUAL_SCALE = getLocalizedMessage("CellEditor_ScalesConfiguration_IsManual_Label");
  final static String ATTR_DRIVER = getLocalizedMessage("CellEditor_ScalesConfiguration_ScaleDriver_Label");
  final static String ATTR_RESOLUTION_FACTOR = getLocalizedMessage("CellEditor_ScalesConfiguration_ResolutionFactor_Label");
  final static String ATTR_COMPORT = getLocalizedMessage("CellEditor_ScalesConfiguration_ComPort_Label");
  final static String ATTR_TERMINAL = getLocalizedMessage("CellEditor_ScalesConfiguration_TerminalNr_Label");
  final static String ATTR_REMOTE_IP = getLocalizedMessage("CellEditor_ScalesConfiguration_RemoteIP_Label");
  final static String ATTR_REMOTE_PORT = getLocalizedMessage("CellEditor_ScalesConfiguration_RemotePort_Label");
  final static String ATTR_CAN_LOCK = getLocalizedMessage("CellEditor_ScalesConfiguration_CanLockKeys_Label");
  final static String ATTR_CAN_ZERO = getLocalizedMessage("CellEditor_ScalesConfiguration_CanZero_Label");
  final static String ATTR_CAN_WEIGH = getLocalizedMessage("CellEditor_ScalesConfiguration_CanWeigh_Label");
  final static String ATTR_CAN_TARE = getLocalizedMessage("CellEditor_ScalesConfiguration_CanTare_Label");
  final static String ATTR_CAN_DEFTARE = getLocalizedMessage("CellEditor_ScalesConfiguration_CanManSetDefTare_Label");
  final static String ATTR_CAN_NOMINAL = getLocalizedMessage("CellEditor_ScalesConfiguration_CanNominalValue_Label");
  final static String ATTR_CAN_ADJUST = getLocalizedMessage("CellEditor_ScalesConfiguration_CanAdjust_Label");
  final static String ATTR_CAN_CALIBRATE = getLocalizedMessage("CellEditor_ScalesConfiguration_CanCalibrate_Label");
  final static String ATTR_CAN_ID = getLocalizedMessage("CellEditor_ScalesConfiguration_CanId_Label");
  final static String ATTR_LOCKKEYS = getLocalizedMessage("CellEditor_ScalesConfiguration_LockKeys_Label");

  private static String getLocalizedMessage(String msgID)
  {
    return I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", msgID);
  }

  @Override
  public EquipmentPropertyValidationResult validateWithResult(
                                                              IValueMinMaxBean<ScalesConfigurationEquipmentPropertyType> req,
                                                              IValueMinMaxBean<ScalesConfigurationEquipmentPropertyType> property)
  {
    // Pairs involving a requirement bean are not compared and pass.
    if ((req instanceof IMESEquipmentPropertyReq) || (property instanceof IMESEquipmentPropertyReq))
    {
      return null;
    }

    // The double cast throws ClassCastException unless both beans are scales configuration
    // properties.
    IMESScalesConfigurationProperty reqProperty = (IMESScalesConfigurationProperty) (IMESEquipmentProperty) req;
    IMESScalesConfigurationProperty propProperty = (IMESScalesConfigurationProperty) (IMESEquipmentProperty) property;

    // The manual flag comes first because the next block depends on it. A required manual TRUE
    // against an equipment FALSE is reported as a manual mismatch.
    if (!isBooleanCompatible(reqProperty.getIsManual(), propProperty.getIsManual()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_MANUAL_SCALE, reqProperty.getIsManual(), propProperty.getIsManual());
    }

    // Connection settings are compared only when the requirement's manual flag is null or FALSE.
    // With TRUE, a differing driver, port or IP is not checked.
    if ((reqProperty.getIsManual() == null) || !reqProperty.getIsManual())
    {
      if (!isStringCompatible(reqProperty.getDriver(), propProperty.getDriver()))
      {
        return createErrorResult(reqProperty, propProperty, ATTR_DRIVER, reqProperty.getDriver(), propProperty.getDriver());
      }
      if (!isLongCompatible(reqProperty.getComPort(), propProperty.getComPort()))
      {
        return createErrorResult(reqProperty, propProperty, ATTR_COMPORT, reqProperty.getComPort(), propProperty.getComPort());
      }
      if (!isStringCompatible(reqProperty.getRemoteIP(), propProperty.getRemoteIP()))
      {
        return createErrorResult(reqProperty, propProperty, ATTR_REMOTE_IP, reqProperty.getRemoteIP(), propProperty.getRemoteIP());
      }
      if (!isLongCompatible(reqProperty.getRemotePort(), propProperty.getRemotePort()))
      {
        return createErrorResult(reqProperty, propProperty, ATTR_REMOTE_PORT, reqProperty.getRemotePort(), propProperty.getRemotePort());
      }
      if (!isLongCompatible(reqProperty.getTerminal(), propProperty.getTerminal()))
      {
        return createErrorResult(reqProperty, propProperty, ATTR_TERMINAL, reqProperty.getTerminal(), propProperty.getTerminal());
      }
    }

    // Resolution factor and the flags below apply to manual and automatic scales alike, and the
    // first differing one is the one reported.
    if (!isLongCompatible(reqProperty.getResolutionFactor(), propProperty.getResolutionFactor()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_RESOLUTION_FACTOR, reqProperty.getResolutionFactor(), propProperty.getResolutionFactor());
    }

    // The flags run in this fixed order, so when several differ, only the first one, here CanZero,
    // appears in the result.
    if (!isBooleanCompatible(reqProperty.getCanZero(), propProperty.getCanZero()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_ZERO, reqProperty.getCanZero(), propProperty.getCanZero());
    }
    if (!isBooleanCompatible(reqProperty.getCanManSetDefTare(), propProperty.getCanManSetDefTare()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_DEFTARE, reqProperty.getCanManSetDefTare(), propProperty.getCanManSetDefTare());
    }
    if (!isBooleanCompatible(reqProperty.getCanTare(), propProperty.getCanTare()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_TARE, reqProperty.getCanTare(), propProperty.getCanTare());
    }
    if (!isBooleanCompatible(reqProperty.getCanWeigh(), propProperty.getCanWeigh()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_WEIGH, reqProperty.getCanWeigh(), propProperty.getCanWeigh());
    }
    if (!isBooleanCompatible(reqProperty.getCanId(), propProperty.getCanId()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_ID, reqProperty.getCanId(), propProperty.getCanId());
    }
    if (!isBooleanCompatible(reqProperty.getCanLockKeys(), propProperty.getCanLockKeys()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_LOCK, reqProperty.getCanLockKeys(), propProperty.getCanLockKeys());
    }
    // LockKeys is checked separately from CanLockKeys, so an equipment that can lock keys still
    // fails when the required lock state differs.
    if (!isBooleanCompatible(reqProperty.getLockKeys(), propProperty.getLockKeys()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_LOCKKEYS, reqProperty.getLockKeys(), propProperty.getLockKeys());
    }
    if (!isBooleanCompatible(reqProperty.getCanNominalValue(), propProperty.getCanNominalValue()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_NOMINAL, reqProperty.getCanNominalValue(), propProperty.getCanNominalValue());
    }
    if (!isBooleanCompatible(reqProperty.getCanCalibrate(), propProperty.getCanCalibrate()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_CALIBRATE, reqProperty.getCanCalibrate(), propProperty.getCanCalibrate());
    }
    if (!isBooleanCompatible(reqProperty.getCanAdjust(), propProperty.getCanAdjust()))
    {
      return createErrorResult(reqProperty, propProperty, ATTR_CAN_ADJUST, reqProperty.getCanAdjust(), propProperty.getCanAdjust());
    }

    // Reached only when every compared attribute matched or was left unset by the requirement.
    return null;
  }

  /**
   * Long.equals compares values, so two separately boxed 5s match. A required 5 against a null
   * equipment value fails, and a null requirement passes.
   */
  private boolean isLongCompatible(Long req, Long prop)
  {
    if (req == null)
    {
      return true;
    }

    return req.equals(prop);
  }

  /**
   * An exact, case-sensitive String.equals; a null requirement accepts any driver or IP.
   */
  private boolean isStringCompatible(String req, String prop)
  {
    if (req == null)
    {
      return true;
    }

    return req.equals(prop);
  }

  /**
   * A required Boolean.TRUE against a null equipment value fails; a null requirement passes
   * whatever the equipment holds.
   */
  private boolean isBooleanCompatible(Boolean req, Boolean prop)
  {
    if (req == null)
    {
      return true;
    }

    return req.equals(prop);
  }

  /**
   * Both attribute values are turned into display strings with getI18NValue before the result is
   * built, so the result carries text rather than the raw Long, Boolean or String.
   */
  private ScaleConfigurationValidationResult createErrorResult(
                                                               IMESScalesConfigurationProperty req,
                                                               IMESScalesConfigurationProperty actProperty,
                                                               String aNameAttribute,
                                                               Object aReqAttribute,
                                                               Object aPropAttribute)
  {
    return new ScaleConfigurationValidationResult(req, actProperty, aNameAttribute,
                                                  I18nMessageUtility.getI18NValue(aReqAttribute), I18nMessageUtility.getI18NValue(aPropAttribute));
  }

  /**
   * A detailed result carrying the attribute name and both displayed values; its private
   * constructor means only createErrorResult builds it.
   */
  private static class ScaleConfigurationValidationResult
  extends AbstractDetailedEquipmentPropertyValidationResult<IMESScalesConfigurationProperty>
  {

    private ScaleConfigurationValidationResult(IMESScalesConfigurationProperty req,
                                               IMESScalesConfigurationProperty actProperty,
                                               String aNameAttribute,
                                               String aReqAttribute,
                                               String aPropAttribute)
    {
      super(req, actProperty, aNameAttribute, aReqAttribute, aPropAttribute,"eqmPropertyNotMatch_ScalesConfiguration_ErrorMsg");

    }

  }

}
