/*
 * Maps one row of UDA_Sublot, joined to the SUBLOT, PRODUCED_SUBLOT and PRODUCED_SUBLOT_INFO
 * tables, to a bean that the fast bean reader fills through the annotated getters and their
 * matching setters. Each getter's annotations name its column and, where the column lives in
 * another table, that table and the join condition. The public property name constants are what
 * the service passes when it builds conditions and ordering on these properties.
 */
package com.talvaria.mes.services.commons.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoFastBeanModel;

@Table(name = ProducedSublotInfoFastBeanModel.UDA_TABLE_NAME)
public class ProducedSublotInfoFastBeanModel implements IProducedSublotInfoFastBeanModel {

  public static final String UDA_TABLE_NAME = "UDA_Sublot";
  private long sublotKey;
  private long prodSublotKey;
  private long prodSublotInfoKey;
  private long osoKey;
  private String sublotName;
  private MeasuredValue initialWeight;
  /**
   * Property names follow the getters: OSOKey matches getOSOKey, so the service's condition on
   * this name filters on the oso_key column.
   */
  public static final String PROPERTY_NAME_OSO_KEY = "OSOKey";
  public static final String PROPERTY_NAME_SUBLOT_NAME = "sublotName";
  public static final String PROPERTY_NAME_INITIAL_WEIGHT = "initialWeight";

  @Override
  @Id
  @Column(name = "object_key")
  public long getKey() {
    return sublotKey;
  }

  public void setKey(final long sublotKey) {
    this.sublotKey = sublotKey;
  }

  @Column(name = "sublot_name")
  @JoinTable(name = "SUBLOT")
  @JoinCondition(column = "object_key", table = UDA_TABLE_NAME, joinColumn = "sublot_key")
  public String getSublotName() {
    return sublotName;
  }

  public void setSublotName(final String sublotName) {
    this.sublotName = sublotName;
  }

  @Column(name = "produced_sublot_key")
  @JoinTable(name = "PRODUCED_SUBLOT")
  @JoinCondition(column = "object_key", table = UDA_TABLE_NAME, joinColumn = "sublot_key")
  public long getProducedSublotKey() {
    return prodSublotKey;
  }

  public void setProducedSublotKey(final long prodSublotKey) {
    this.prodSublotKey = prodSublotKey;
  }

  @Column(name = "produced_sublot_info_key")
  @JoinTable(name = "PRODUCED_SUBLOT_INFO")
  @JoinCondition(column = "produced_sublot_info_key", table = "PRODUCED_SUBLOT", joinColumn = "produced_sublot_info_key")
  public long getProducedSublotInfoKey() {
    return prodSublotInfoKey;
  }

  public void setProducedSublotInfoKey(final long prodSublotInfoKey) {
    this.prodSublotInfoKey = prodSublotInfoKey;
  }

  @Column(name = "oso_key")
  @JoinTable(name = "PRODUCED_SUBLOT_INFO")
  public long getOSOKey() {
    return osoKey;
  }

  public void setOSOKey(final long osoKey) {
    this.osoKey = osoKey;
  }

  @Override
  @Column(name = "X_initialWeight_V")
  public MeasuredValue getInitialWeight() {
    return initialWeight;
  }

  public void setInitialWeight(final MeasuredValue initialWeight) {
    this.initialWeight = initialWeight;
  }

}
