/*
 * Wraps a weighing-method parameter whose RS_Method column stores a numeric value from the
 * GWWeighingMethod0510 choice list. The value is also exposed as a choice meaning string and as
 * the enum. Setting either form goes through setMethod, which fires change events for both method
 * and methodMeaning. A column mapper registered in the static block reports the method column
 * under the attribute name methodMeaning.
 */
package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import org.apache.commons.lang3.StringUtils;

public class MESParamGWeighMethod0510 extends MESGeneratedParamGWeighMethod0510 implements IMESProcessParameterData {
  /**
   * Only the attribute derived for the method column is renamed; every other column keeps the
   * default name.
   */
  private static final IATColumnNameMapper GWEIGHT_METHOD_MAPPER = new DefaultATColumnNameMapper()
  {
    @Override
    public String getAttributeNameForAtColumnName(String atColumnName, String atDefinitionName)
    {
      String attributeNameForAtColumnName = super.getAttributeNameForAtColumnName(atColumnName, atDefinitionName);
      if ("method".equals(attributeNameForAtColumnName)) {
        return "methodMeaning";
      }
      return attributeNameForAtColumnName;
    }
  };


  /**
   * Registration runs once, at class initialization, before any instance of this class exists.
   */
  static
  {
    MESAtColumnNameManager.registerColumnMapper(MESParamGWeighMethod0510.class, GWEIGHT_METHOD_MAPPER);
  }


  /**
   * Creates a new instance of a MESParamGWeighMethod0510 object.
   * @param id The ID of this object
   */
  public MESParamGWeighMethod0510(long id)
  {
    super(id);
  }

  /**
   * Creates a new instance of a MESParamGWeighMethod0510 object as a copy of the given one.
   * @param method The object to copy
   */
  public MESParamGWeighMethod0510(MESParamGWeighMethod0510 method)
  {
    super(method);
  }

  

  /**
   * Creates a new instance of a MESParamGWeighMethod0510 object based on the given ATRow.
   * @param row The ATRow object for this object
   */
  public MESParamGWeighMethod0510(ATRow row)
  {
    super(row);
  }
  
  public MESParamGWeighMethod0510() {
    super();
  }
  
  /**
   * Gives the localized text of the stored choice, or an empty string whenever the enum lookup
   * yields null, as it does for an unset method.
   */
  public String getDataAsString() {
    GetWeightWeighingMethodChoicelistEnum0510 weighMethod = GetWeightWeighingMethodChoicelistEnum0510.valueOf(this.getMethod());
    return weighMethod != null ? weighMethod.getChoiceElement().getLocalizedMessage() : "";
  }
  
  public String getMethodMeaning() {
    final Long methodId = getMethod();
    // Returns null without any choice-list lookup when no method is stored.
    return (methodId == null) ? null : MESChoiceListHelper.getChoiceElement("GWWeighingMethod0510", methodId).getMeaning();
  }

  public void setMethodMeaning(final String value) {
    // Null or empty input clears the method instead of looking up a choice element by meaning.
    if (StringUtils.isEmpty(value)) {
      setMethod(null);
    } else {
      setMethod(MESChoiceListHelper.getChoiceElement("GWWeighingMethod0510", value).getValue());
    }
  }
  
  @Override
  public void setMethod(final Long value) {
    // The meaning is read before and after the change so the methodMeaning event carries both
    // values, while the superclass setter fires the method event.
    final String oldStateMeaning = getMethodMeaning();
    super.setMethod(value);
    final String newStateMeaning = getMethodMeaning();
    pcs.firePropertyChange("methodMeaning", oldStateMeaning, newStateMeaning);
  }
  
  public GetWeightWeighingMethodChoicelistEnum0510 getWeighingMethodEnum() {
    Long methodId = getMethod();
    if(methodId == null)
    {
      return null;
    }    
    return GetWeightWeighingMethodChoicelistEnum0510.valueOf(methodId);
  }
}
