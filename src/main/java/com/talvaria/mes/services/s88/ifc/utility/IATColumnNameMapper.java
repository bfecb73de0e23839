package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

/**
 * Functionality to map {@link AT_X_MESProcessParameterBase}s ATColumnNames to properties's names
 * of the process parameters. Transformation is optional.
 */
public interface IATColumnNameMapper {

  /**
   * Returns the ATDefinitionPrefix, which is used to create the name of properties (values) of 
   * process parameter instances. This is not necessarily the exact AT definition prefix of the 
   * given AT definition but the prefix which shall be used to map the name to an property name.
   * @param parameterDataATDef AT definition
   * @param parameterInstance Process parameter
   * @return the ATDefinitionPrefix of the given AT Definition
   */
  String getATDefinitionPrefixOfParameterData(ATDefinition parameterDataATDef, 
      IMESProcessParameterInstance parameterInstance);
  
  /**
   * Returns the ATDefinitionPrefix, which is used to create the name of properties (values) of 
   * associated process parameter instances. This is not necessarily the exact AT definition prefix 
   * of the given AT definition but the prefix which shall be used to map the name to an property 
   * name.
   * @param parameterInstance Process parameter
   * @return the ATDefinitionPrefix of the associated 
   *         {@link AT_X_MESProcessParameterAssociativeBase}'s AT definition
   */
  String getATDefinitionPrefixOfAssociatedParameterData(
      IMESProcessParameterInstance parameterInstance);
  
  /**
   * Maps the given AT column name to a property name by utilizing the given prefix.
   * 
   * @param restValue AT column name
   * @param prefix prefix to be used
   * @return the property name
   */
  String getPropertyNameForAtColumnName(String restValue, String prefix);
  
  /**
   * Maps the given AT column name to a property name by utilizing the given associated parameter 
   * instance.
   * 
   * @param restValue AT column name
   * @param parameterInstance process parameter instance
   * @return the property name
   */
  String getPropertyNameForAtColumnNameOfAssociatedParameterData(String restValue,
      IMESProcessParameterInstance parameterInstance);

  /**
   * Returns the String used as Attribute Name in the UI for the specific atColumnName.
   * @param atColumnName AT database name
   * @param prefix prefix of the AT definition
   * @return Attribute Name used in UI
   */
  String getAttributeNameForAtColumnName(String atColumnName, String prefix);
}
