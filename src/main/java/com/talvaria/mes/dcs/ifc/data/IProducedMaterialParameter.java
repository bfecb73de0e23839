package com.talvaria.mes.dcs.ifc.data;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Data type describing material information within the parameters from an
 * execution of a recipe procedure in a DCS. This information describes the
 * quantity, form and batch ID of materials produced in production facilities.
 * 
 */
// BUSINESS INTERFACE (VALUE OBJECT / CONSTRUCTION (METHOD))
public interface IProducedMaterialParameter extends IBeanInterface {
  /**
   * Unique identification of the order for processing the producedOutputParameter
   * 
   * @return order ID
   */
  String getOrderID();

  /**
   * Setters return this parameter, so a produced material report can be filled in one chained
   * expression.
   */
  IProducedMaterialParameter setOrderID(String value);

  /**
   * Unique identification of the used material
   * 
   * @return material ID
   */
  String getMaterialID();

  IProducedMaterialParameter setMaterialID(String value);

  /**
   * material position assignment in DCS depending on material type
   * (INPUT/OUTPUT)
   * 
   * @return material position
   */
  String getMaterialPosition();

  /**
   * The position depends on the material type (INPUT/OUTPUT), so it must match how the DCS assigns
   * that material.
   */
  IProducedMaterialParameter setMaterialPosition(String value);

  /**
   * Unique identification of the batch
   * 
   * @return batch ID
   */
  String getBatchID();

  IProducedMaterialParameter setBatchID(String value);

  /**
   * Date and time of material production conclusion
   * 
   * @return timestamp
   */
  Calendar getTimestamp();

  /**
   * Marks when production of this material concluded, not when the report was built or sent.
   */
  IProducedMaterialParameter setTimestamp(Calendar value);

  /**
   * Quantity of material
   * 
   * @return quantity of material
   */
  BigDecimal getQuantity();

  /**
   * The quantity has no meaning without the unit passed to setUnitOfMeasure, so set both together.
   */
  IProducedMaterialParameter setQuantity(BigDecimal value);

  /**
   * Unit of measure for representing the quantity of material
   * 
   * @return unit of measure
   */
  String getUnitOfMeasure();

  IProducedMaterialParameter setUnitOfMeasure(String value);

  /**
   * ID over which a procedure logic performer ID
   * producedMaterialParameter is filled in the DCS and flows back into the MES
   * systems
   * 
   * @return a Performer ID over which a procedure logic performer ID is
   *         filled in the DCS and flows back into the MES systems
   */
  String getPerformer();

  /**
   * Carries the performer filled in by the DCS procedure logic back into MES.
   */
  IProducedMaterialParameter setPerformer(String value);

  /**
   * If this element is populated, a sublot should be created for this
   * material.
   * 
   * @return This field holds the SubLotID of a canceled batch. Based on
   *         position and capacity a new batch will be created in MES and a
   *         canceling event will be send to the DCS.
   */
  String getSublotID();

  /**
   * Populate this only when a sublot should be created for this material. Leaving it unset means
   * no sublot.
   */
  IProducedMaterialParameter setSublotID(String value);

}
