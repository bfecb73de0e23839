/*
 * Stores and reads typed values keyed by a context ID and a data key, one record per pair. Inserts
 * check for absence through loadContextData, build a record with createContextData, then
 * setValueAndSave fills the typed column and persists it. Updates load the record, require the
 * stored type name to match, and reuse setValueAndSave. Reads and exists go through the same
 * lookup, and DatasweepException is rethrown as the unchecked MESRuntimeException throughout.
 */
package com.talvaria.mes.services.commons.impl.contextdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextData;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataFilter;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.commons.ifc.contextdata.MESContextDataException;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESContextDataService implements IMESContextDataService {

  private static final Log LOGGER = LogFactory.getLog(MESContextDataService.class);

  @Override
  public IMESContextData insertContextData(String contextID, String dataKey, DataType dataType, Object value)
      throws MESContextDataException {

    // A second insert for the same context ID and key is rejected with ERROR_DATA_ALREADY_EXIST
    // instead of adding a duplicate row, which loadContextData would later treat as an error.
    if (loadContextData(contextID, dataKey) != null) { throw new MESContextDataException(
        MESContextDataException.Cause.ERROR_DATA_ALREADY_EXIST); }
    IMESContextData ret = createContextData(contextID, dataKey, dataType);
    setValueAndSave(dataType, value, ret);

    return ret;
  }

  /**
   * The value must be of the Java type the chosen case casts to, or a ClassCastException is
   * thrown; for example TYPE_LONG with an Integer fails, while null passes every cast. Durations
   * are stored through setDurationAsDurationValue as a Long.
   */
  private void setValueAndSave(DataType dataType, Object value, IMESContextData ret) {

    switch (dataType) {
      case TYPE_BIGDECIMAL:
        ret.setBigDecimalValue((BigDecimal) value);
        break;
      case TYPE_BOOLEAN:
        ret.setBooleanValue((Boolean) value);
        break;
      case TYPE_DURATION:
        ret.setDurationAsDurationValue((MESDuration) value);
        break;
      case TYPE_LONG:
        ret.setLongValue((Long) value);
        break;
      case TYPE_MEASURED_VALUE:
        ret.setMeasuredValueValue((MeasuredValue) value);
        break;
      case TYPE_STRING:
        ret.setStringValue((String) value);
        break;
      case TYPE_TIMESTAMP:
        ret.setTimestampValue((Time) value);
        break;
    }

    // Saving runs after whichever setter was chosen; the checked exception is wrapped so insert
    // and update need not declare it.
    try {
      ret.save();
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * The record is created but not saved here; setValueAndSave saves it. The stored type name is
   * what updateContextData compares and what exists parses back with DataType.getDataType.
   */
  private IMESContextData createContextData(String contextID, String dataKey, DataType dataType) {
    MESContextData ret = MESATObjectManager.createInstance(MESContextData.class);
    ret.setContextID(contextID);
    ret.setDataKey(dataKey);
    ret.setDataType(dataType.getDataTypeName());
    return ret;
  }

  @Override
  public IMESContextData updateContextData(String contextID, String dataKey, DataType dataType, Object value)
      throws MESContextDataException {

    IMESContextData ret = loadContextData(contextID, dataKey);
    if (ret == null) { throw new MESContextDataException(MESContextDataException.Cause.ERROR_DATA_DOES_NOT_EXIST); }
    // Fixes a key's type at insert: updating with any other DataType throws
    // ERROR_DATA_EXIST_DIFFERENT_TYPE.
    if (!dataType.getDataTypeName().equals(ret.getDataType())) { throw new MESContextDataException(
        MESContextDataException.Cause.ERROR_DATA_EXIST_DIFFERENT_TYPE); }
    setValueAndSave(dataType, value, ret);
    return ret;
  }

  @Override
  public DataType exists(String contextID, String dataKey) {
    DataType ret = null;
    IMESContextData data = loadContextData(contextID, dataKey);
    if (data != null) {
      ret = DataType.getDataType(data.getDataType());
    }
    return ret;
  }

  @Override
  public Object getContextValue(String contextID, String dataKey, DataType dataType) throws MESContextDataException {

    IMESContextData data = loadContextData(contextID, dataKey);
    if (data == null) { throw new MESContextDataException(MESContextDataException.Cause.ERROR_DATA_DOES_NOT_EXIST); }
    Object ret = null;

    // The column read is chosen by the dataType argument; the stored type name is not consulted
    // here.
    switch (dataType) {
      case TYPE_BIGDECIMAL:
        ret = data.getBigDecimalValue();
        break;
      case TYPE_BOOLEAN:
        ret = data.getBooleanValue();
        break;
      case TYPE_DURATION:
        ret = data.getDurationAsDurationValue();
        break;
      case TYPE_LONG:
        ret = data.getLongValue();
        break;
      case TYPE_MEASURED_VALUE:
        ret = data.getMeasuredValueValue();
        break;
      case TYPE_STRING:
        ret = data.getStringValue();
        break;
      case TYPE_TIMESTAMP:
        ret = data.getTimestampValue();
        break;
    }
    return ret;
  }

  @SuppressWarnings("unchecked")
  private IMESContextData loadContextData(String contextID, String dataKey) {

    IMESContextData ret = null;
    try {
      List<IMESContextData> contextDataList = createContextDataFilter().forContextIDEqualTo(contextID)
          .forDataKeyEqualTo(dataKey).getFilteredObjects();
      if (contextDataList.size() == 1) {
        ret = contextDataList.get(0);
      } else if (!contextDataList.isEmpty()) {
        final String message = "Found " + contextDataList.size() + " entries for Context ID = " + contextID
            + ", key = " + dataKey;
        LOGGER.error(message);
        throw new MESRuntimeException(message);
      }

    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }

    return ret;
  }

  /**
   * A new filter per call, so conditions added by one lookup are not shared with another.
   */
  private IMESContextDataFilter createContextDataFilter() {
    return new MESContextDataFilter();
  }

  @Override
  public IMESContextDataFilter createContextDataFilter(ProcessOrderItem processOrderItem) {

    try {
      return createContextDataFilter().forContextIDEqualTo(processOrderItem.getOrderName());
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }

}
