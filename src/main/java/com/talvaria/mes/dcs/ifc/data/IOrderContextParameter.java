package com.talvaria.mes.dcs.ifc.data;

import java.util.List;

/**
 * This data type describes the order context for running an executing header
 * and master recipe with all necessary parameters for the DCS system in order
 * to perform the context processing.
 * 
 *
 */
// BUSINESS INTERFACE (VALUE OBJECT / CONSTRUCTION (METHOD))
public interface IOrderContextParameter extends IBeanInterface {
  /**
   * Unique identification of the order where the parameters are delivered to.
   * 
   * @return order ID
   */
  String getOrderID();

  /**
   * Setters return the same parameter object so the order context can be built in one chained
   * expression.
   */
  IOrderContextParameter setOrderID(String value);

  /**
   * (Sub)batches are always related to a specific material. Material IDs are
   * unique by DCS system.
   * 
   * @return material ID
   */
  String getMaterialID();

  IOrderContextParameter setMaterialID(String value);

  /**
   * Unique identification of the batch
   * 
   * @return batch ID
   */
  String getBatchID();

  /**
   * The batch ID belongs to the material set through setMaterialID, because a (sub)batch always
   * relates to one material.
   */
  IOrderContextParameter setBatchID(String value);

  /**
   * Unique identification of the master recipe from which the actual executed
   * control recipe is generated
   * 
   * @return the recipe ID
   */
  String getMasterRecipeID();

  IOrderContextParameter setMasterRecipeID(String value);

  /**
   * Identifier of a specific version of the master recipe with the corresponding
   * masterRecipeID or dnsRecipeID
   * 
   * @return the version of the recipe
   */
  String getMasterRecipeVersion();

  /**
   * The version only has meaning together with the master recipe ID set before it.
   */
  IOrderContextParameter setMasterRecipeVersion(String value);

  /**
   * If this element is populated, this order context is a tuning update to
   * provide new set values to a running phase of an executing header and master
   * recipe.
   * 
   * @return phase ID
   */
  String getPhaseID();

  /**
   * Setting a phase ID turns this context into a tuning update for a running phase. Leave it unset
   * for a regular order context.
   */
  IOrderContextParameter setPhaseID(String value);

  /**
   * A list of the required input/output materials with all necessary
   * information and the parameters.
   * 
   * @return The list of material parameters.
   */
  List<IDCSMaterialParameter> getMaterialParameters();

  /**
   * Adds a required input/output material with all necessary information and
   * the parameters.
   * 
   * @param parameter The material parameter to add.
   * @return this order context parameter.
   */
  IOrderContextParameter addMaterialParameter(IDCSMaterialParameter parameter);

}
