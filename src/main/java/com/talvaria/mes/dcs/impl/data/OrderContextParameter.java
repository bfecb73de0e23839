/*
 * Collects the order context for a production step: order, material, batch, master recipe and
 * version, phase, and a growing list of material parameters. Scalar fields are set through
 * chaining setters that return this object, while material parameters are appended one at a time.
 * toString renders the fields followed by each material parameter's own text.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IDCSMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;

import java.util.ArrayList;
import java.util.List;

public class OrderContextParameter implements IOrderContextParameter {

  private String orderID;
  private String materialID;
  private String batchID;
  private String masterRecipeID;
  private String masterRecipeVersion;
  private String phaseID;
  /**
   * Created once and final, so the list object itself never changes; its contents change through
   * addMaterialParameter or through the list returned by the getter.
   */
  private final List<IDCSMaterialParameter> materialParameters = new ArrayList<>();

  @Override
  public String getOrderID() {
    return orderID;
  }

  @Override
  public IOrderContextParameter setOrderID(String orderID) {
    this.orderID = orderID;
    return this;
  }

  @Override
  public String getMaterialID() {
    return materialID;
  }

  @Override
  public IOrderContextParameter setMaterialID(String materialID) {
    this.materialID = materialID;
    return this;
  }

  @Override
  public String getMasterRecipeID() {
    return masterRecipeID;
  }

  @Override
  public IOrderContextParameter setMasterRecipeID(String masterRecipeID) {
    this.masterRecipeID = masterRecipeID;
    return this;
  }

  @Override
  public String getBatchID() {
    return batchID;
  }

  @Override
  public IOrderContextParameter setBatchID(String batchID) {
    this.batchID = batchID;
    return this;
  }

  @Override
  public String getMasterRecipeVersion() {
    return masterRecipeVersion;
  }

  @Override
  public IOrderContextParameter setMasterRecipeVersion(String masterRecipeVersion) {
    this.masterRecipeVersion = masterRecipeVersion;
    return this;
  }

  @Override
  public List<IDCSMaterialParameter> getMaterialParameters() {
    // Returns the live list, not a copy, so additions made through it show up in toString.
    return materialParameters;
  }

  @Override
  public IOrderContextParameter addMaterialParameter(IDCSMaterialParameter materialParameter) {

    // Appends in call order with no check, so duplicates and null entries are kept.
    this.materialParameters.add(materialParameter);

    return this;
  }

  @Override
  public String toString() {

    StringBuilder str = new StringBuilder();

    DataHelper.appendField(str, "OrderID:             ", orderID);
    DataHelper.appendField(str, "BatchID:             ", batchID);
    DataHelper.appendField(str, "MaterialID:          ", materialID);
    DataHelper.appendField(str, "MasterRecipeID:      ", masterRecipeID);
    DataHelper.appendField(str, "MasterRecipeVersion: ", masterRecipeVersion);
    DataHelper.appendField(str, "PhaseID: ", phaseID);

    // One line break separates the field block from the material parameters even when there are
    // none.
    str.append(DCSStringConstants.LINE_BREAK);

    // Each parameter is framed by line breaks, so two parameters give break, break, first, break,
    // break, second, break after the fields.
    for (IDCSMaterialParameter materialPar : this.materialParameters) {
      str.append(DCSStringConstants.LINE_BREAK);
      str.append(materialPar);
      str.append(DCSStringConstants.LINE_BREAK);
    }
    return str.toString();
  }

  @Override
  public String getPhaseID() {
    return phaseID;
  }

  @Override
  public IOrderContextParameter setPhaseID(String phaseID) {
    this.phaseID = phaseID;
    return this;
  }



}
