/*
 * Maps a set-parameters request between the bean form and the ProcessDCSParameters XML document,
 * in both directions. convertToXMLObject validates the bean and copies the header fields into the
 * data area. It writes control modules into an equipment list only when there are any, and turns
 * each parameter into a typed value element chosen by the Java type of its value. It then fills
 * the application area and attaches other informations only when they are built. convertToBean
 * reads the same data area back, taking each parameter's value from the first typed element that
 * is set, and toString renders the header fields followed by one line per parameter.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSParameterType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.EquipmentListType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersControlRecipeType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersType;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IDCSSingleSetParameter;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.xmlbeans.GDuration;

/**
 * DCS Service bean for {@link IDCSSetParameters} .
 */
public class DCSSetParameters extends ConvertableBean implements IDCSSetParameters {

  private Calendar creationTime;
  private String batchID;
  private String equipmentID;
  private String recipeID;
  private String materialID;
  /**
   * Starts empty rather than null, and setControlModules maps null back to empty, so
   * addControlModules and toString can iterate it without a null check.
   */
  private List<String> controlModules = Collections.emptyList();
  private String dataTarget;
  /**
   * Starts empty, but setParameters stores whatever it is given, including null;
   * convertToXMLObject rejects a null or empty map through checkDCSSetParameters.
   */
  private Map<String, IDCSSingleSetParameter> parameters = Collections.emptyMap();

  @Override
  public String getBatchID() {
    return batchID;
  }

  @Override
  public IDCSSetParameters setBatchID(final String batchID) {
    this.batchID = batchID;
    return this;
  }

  @Override
  public String getMaterialID() {
    return materialID;
  }

  @Override
  public IDCSSetParameters setMaterialID(final String materialID) {
    this.materialID = materialID;
    return this;
  }

  @Override
  public String getRecipeID() {
    return recipeID;
  }

  @Override
  public IDCSSetParameters setRecipeID(final String recipeID) {
    this.recipeID = recipeID;
    return this;
  }

  @Override
  public String getEquipmentID() {
    return equipmentID;
  }

  @Override
  public IDCSSetParameters setEquipmentID(final String equipmentID) {
    this.equipmentID = equipmentID;
    return this;
  }

  @Override
  public List<String> getControlModules() {
    return controlModules;
  }

  @Override
  public IDCSSetParameters setControlModules(final List<String> controlModules) {
    // A null argument becomes an empty list; convertToBean relies on this when the document has no
    // equipment list.
    this.controlModules = (controlModules == null) ? Collections.emptyList() : controlModules;
    return this;
  }

  @Override
  public String getDataTarget() {
    return dataTarget;
  }

  @Override
  public IDCSSetParameters setDataTarget(final String dataTarget) {
    this.dataTarget = dataTarget;
    return this;
  }

  @Override
  public Map<String, IDCSSingleSetParameter> getParameters() {
    return parameters;
  }

  @Override
  public IDCSSetParameters setParameters(final Map<String, IDCSSingleSetParameter> parameters) {
    this.parameters = parameters;
    return this;
  }

  @Override
  public Calendar getCreationTime() {
    return creationTime;
  }

  @Override
  public IDCSSetParameters setCreationTime(final Calendar creationTime) {
    this.creationTime = creationTime;
    return this;
  }

  @Override
  public ProcessDCSParametersDocument convertToXMLObject(final IDCSSetParameters bean, final String applicationAreaID,
      final Map<String, Object> otherInformations) {
    final ProcessDCSParametersDocument document = ProcessDCSParametersDocument.Factory.newInstance();
    final ProcessDCSParametersType processDCSParameter = document.addNewProcessDCSParameters();
    // The scheme version is a fixed string written into every outgoing document.
    processDCSParameter.setSchemeVersionID("2.3");
    // The data area is built before the application area, so an invalid bean throws before the
    // application area is filled.
    processDCSParameter.setDataArea(createProcessDCSParameterDataAreaType(bean));
    fillApplicationArea(processDCSParameter.addNewApplicationArea(), applicationAreaID);
    // The other informations element is attached only when createOtherInformations returns a
    // non-null type.
    final OtherInformationsType otherInfoType = createOtherInformations(otherInformations);
    if (otherInfoType != null) {
      processDCSParameter.setOtherInformations(otherInfoType);
    }

    return document;
  }

  private ProcessDCSParametersDataAreaType createProcessDCSParameterDataAreaType(final IDCSSetParameters bean) {
    final ProcessDCSParametersDataAreaType dataArea = ProcessDCSParametersDataAreaType.Factory.newInstance();
    // Validation runs before any field is copied, so a null bean or a bean without parameters
    // throws instead of producing a partly filled data area.
    checkDCSSetParameters(bean);
    dataArea.setCreationDate(bean.getCreationTime());
    dataArea.setBatchID(bean.getBatchID());
    dataArea.setRecipeID(bean.getRecipeID());
    dataArea.setMaterialDefinitionID(bean.getMaterialID());
    dataArea.setEquipmentID(bean.getEquipmentID());
    dataArea.setDataTarget(bean.getDataTarget());
    addControlModules(dataArea, bean);
    addDCSParameters(dataArea.addNewControlRecipe(), bean.getParameters());
    return dataArea;
  }

  private void addControlModules(final ProcessDCSParametersDataAreaType dataArea, final IDCSSetParameters bean) {
    // No EquipmentList element is added for an empty list; when read back, the missing element
    // gives an empty list again.
    if (!bean.getControlModules().isEmpty()) {
      final EquipmentListType equipmentList = dataArea.addNewEquipmentList();
      for (final String controlModule : bean.getControlModules()) {
        equipmentList.addActualEquipmentID(controlModule);
      }
    }
  }

  private void checkDCSSetParameters(final IDCSSetParameters bean) {
    if (bean == null) {
      throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_DCS_SET_PARAMETERS_ERROR_MSG);
    }
    if (bean.getParameters() == null || bean.getParameters().isEmpty()) {
      throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_DCS_SET_PARAMETERS_ERROR_MSG);
    }

  }

  private void addDCSParameters(final ProcessDCSParametersControlRecipeType controlRecipe,
      final Map<String, IDCSSingleSetParameter> beansParameters) {
    if (beansParameters == null) {
      return;
    }
    // A single Parameters element holds every entry, and entries are written in the map's
    // iteration order.
    final ProcessDCSParametersControlRecipeType.Parameters parameters = controlRecipe.addNewParameters();
    final Set<Entry<String, IDCSSingleSetParameter>> parameterEntries = beansParameters.entrySet();
    for (final Entry<String, IDCSSingleSetParameter> parameterEntry : parameterEntries) {
      final String parameterID = parameterEntry.getKey();
      // The key is checked before its parameter element is created; a failing check throws, and
      // the document being built is never returned.
      checkStringValue(parameterID, DCSServiceErrorTexts.INVALID_DCS_SET_PARAMETER_ID_ERROR_MSG);
      final IDCSSingleSetParameter singleSetParameterBean = parameterEntry.getValue();
      final DCSParameterType singleSetParameter = parameters.addNewParameter();
      singleSetParameter.setID(parameterID);
      // The entry value is checked before getCategorization and getValue are called on it.
      checkObjectValue(singleSetParameterBean, DCSServiceErrorTexts.INVALID_DCS_SET_PARAMETER_VALUE_ERROR_MSG);
      singleSetParameter.setCategorization(singleSetParameterBean.getCategorization());
      setValue(singleSetParameter, singleSetParameterBean.getValue());
    }
  }

  /**
   * Chooses the typed element from the value's runtime class, testing in the order below. A null
   * value is written as a nil string element, and any class not matched, for example Long or
   * Double, throws with the value attached.
   */
  private void setValue(final DCSParameterType singleSetParameter, final Object value) {
    if (value == null) {
      singleSetParameter.setNilValueString();
    } else if (value instanceof String) {
      singleSetParameter.setValueString((String) value);
    } else if (value instanceof Boolean) {
      singleSetParameter.setValueBoolean((Boolean) value);
    } else if (value instanceof BigInteger) {
      singleSetParameter.setValueInteger((BigInteger) value);
    } else if (value instanceof Integer) {
      // An Integer is widened to BigInteger, for example 42 becomes BigInteger 42, so
      // convertToBean returns it as a BigInteger rather than an Integer.
      singleSetParameter.setValueInteger(BigInteger.valueOf(((Integer) value).longValue()));
    } else if (value instanceof BigDecimal) {
      singleSetParameter.setValueNumeric((BigDecimal) value);
    } else if (value instanceof Calendar) {
      singleSetParameter.setValueDatetime((Calendar) value);
    } else if (value instanceof GDuration) {
      singleSetParameter.setValueDuration((GDuration) value);
    } else if (value instanceof IDCSDuration) {
      // An IDCSDuration is written through its GDuration, so reading the document back yields a
      // GDuration, not the original bean.
      singleSetParameter.setValueDuration(((IDCSDuration) value).getGDuration());
    } else {
      final DCSIllegalArgumentException ex =
          new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_VALUE_TYPE_ERROR_MSG, value);
      throw ex;
    }
  }

  @Override
  public IDCSSetParameters convertToBean(final ProcessDCSParametersDocument xmlObject) {
    // Requires the document to contain a ProcessDCSParameters element with a data area; the bean
    // is obtained from DCSServiceFactory rather than constructed here.
    final ProcessDCSParametersDataAreaType dataArea = xmlObject.getProcessDCSParameters().getDataArea();
    final IDCSSetParameters setParameters = DCSServiceFactory.createBean(IDCSSetParameters.class);

    setHeaderData(setParameters, dataArea);
    setParameters(setParameters, dataArea.getControlRecipe());

    return setParameters;
  }

  private void setHeaderData(final IDCSSetParameters bean, final ProcessDCSParametersDataAreaType dataArea) {
    bean.setCreationTime(dataArea.getCreationDate());
    bean.setBatchID(dataArea.getBatchID());
    bean.setRecipeID(dataArea.getRecipeID());
    bean.setMaterialID(dataArea.getMaterialDefinitionID());
    bean.setEquipmentID(dataArea.getEquipmentID());
    bean.setDataTarget(dataArea.getDataTarget());
    // A missing equipment list is passed as null, which setControlModules turns into an empty
    // list.
    bean.setControlModules((dataArea.getEquipmentList() == null) ? null
        : dataArea.getEquipmentList().getActualEquipmentIDList());

  }

  private void setParameters(final IDCSSetParameters bean,
      final ProcessDCSParametersControlRecipeType controlRecipeType) {
    final ProcessDCSParametersControlRecipeType.Parameters parameters = controlRecipeType.getParameters();
    // Parameters with the same ID overwrite each other in this map, so only the last one read is
    // kept.
    final Map<String, IDCSSingleSetParameter> dcsParametersMap = new HashMap<>();
    for (final DCSParameterType parameter : parameters.getParameterList()) {
      final Object parameterValue = getValue(parameter);
      final IDCSSingleSetParameter parameterBean = DCSServiceFactory.createBean(IDCSSingleSetParameter.class);
      parameterBean.setValue(parameterValue);
      parameterBean.setCategorization(parameter.getCategorization());
      dcsParametersMap.put(parameter.getID(), parameterBean);
    }
    bean.setParameters(dcsParametersMap);

  }

  /**
   * Returns the value of the first typed element that is set, checked in the order string,
   * boolean, integer, numeric, datetime, duration. A nil element, or no element set, gives null,
   * so a null value written by setValue as a nil string reads back as null.
   */
  private Object getValue(final DCSParameterType parameterType) {
    if (parameterType.isSetValueString()) {
      return parameterType.isNilValueString() ? null : parameterType.getValueString();
    } else if (parameterType.isSetValueBoolean()) {
      return parameterType.isNilValueBoolean() ? null : parameterType.getValueBoolean();
    } else if (parameterType.isSetValueInteger()) {
      return parameterType.isNilValueInteger() ? null : parameterType.getValueInteger();
    } else if (parameterType.isSetValueNumeric()) {
      return parameterType.isNilValueNumeric() ? null : parameterType.getValueNumeric();
    } else if (parameterType.isSetValueDatetime()) {
      return parameterType.isNilValueDatetime() ? null : parameterType.getValueDatetime();
    } else if (parameterType.isSetValueDuration()) {
      return parameterType.isNilValueDuration() ? null : parameterType.getValueDuration();
    }
    return null;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(super.toString());
    // Calendar values are formatted by DataHelper.valueToString using its date-time pattern with
    // offset.
    appendField(sb, "CreationTime: ", DataHelper.valueToString(creationTime));
    appendField(sb, "BatchID: ", batchID);
    appendField(sb, "MaterialID: ", materialID);
    appendField(sb, "EquipmentID: ", equipmentID);
    appendField(sb, "DataTarget: ", dataTarget);
    // Modules are joined with a comma and space, for example A and B give "A, B"; an empty list
    // gives an empty string.
    appendField(sb, "ControlModules: ", String.join(", ", controlModules));
    sb.append(parameterMapToString());
    return sb.toString();
  }

  private String parameterMapToString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(DCSStringConstants.LINE_BREAK);
    sb.append("Parameters:");
    sb.append(DCSStringConstants.LINE_BREAK);
    // Each parameter goes on its own line as its name followed by the entry value's toString.
    for (final Entry<String, IDCSSingleSetParameter> parameterEntry : parameters.entrySet()) {
      appendFieldWOLineBreak(sb, "Name: ", parameterEntry.getKey());
      sb.append(" ");
      sb.append(parameterEntry.getValue().toString());
      sb.append(DCSStringConstants.LINE_BREAK);
    }
    return sb.toString();
  }
}
