/*
 * Maps a row read straight from AT_X_ESignature: up to two sets of signer data (user name, reason,
 * comment, description, first and last name, timestamp) plus the signing station. Unlike the
 * join-based models, its columns carry no join table because they belong to the mapped table
 * itself, and only the station name needs a join. The signature key and the row key are the same
 * value, held once in key. It does not override equals or hashCode, so two instances compare by
 * identity even when they hold the same row.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * Model class for fast reading ESignature models.
 * 
 */

@Table(name = "AT_X_ESignature")
public class ESignatureFastBeanModel implements IESignatureFastBeanModel
{
  private long   key;
  /**
   * Fields ending in 1 map to the first set of signer columns, and those ending in 2 map to the
   * matching 2-suffixed columns, for example X_username_S and X_username2_S.
   */
  private String esigUsername1;
  private String esigStation;
  private String esigReason1;
  private String esigComment1;
  private String esigDescription1;
  private String esigFirstName1;
  private String esigLastName1;
  private Time   esigTimestamp1;
  
  private String esigUsername2;
  private String esigReason2;
  private String esigComment2;
  private String esigDescription2;
  private String esigFirstName2;
  private String esigLastName2;
  private Time   esigTimestamp2;
  
  @Id
  @Column(name="atr_key")
  public long getKey()
  {
    return key;
  }
  
  public void setKey(long key)
  {
    this.key = key;
  }
  
  /**
   * Returns the row key boxed as a Long, so the result is never null; for example, a key of 42
   * gives Long 42.
   */
  @Override
  public Long getEsigKey()
  {
    return getKey();
  }
  /**
   * Writes through to key. A null argument throws NullPointerException when it is unboxed to long,
   * so callers must pass a value.
   */
  @Override
  public void setEsigKey(Long esigKey)
  {
    setKey(esigKey);
  }
  
  @Override
  @Column(name="X_username_S")
  public String getEsigUsername1()
  {
    return esigUsername1;
  }
  @Override
  public void setEsigUsername1(String esigUsername1)
  {
    this.esigUsername1 = esigUsername1;
  }
  /**
   * The station name comes from STATION.station, left-outer-joined where STATION.station_key
   * equals X_station_38, so a signature without a station still yields a row, with a null station
   * name.
   */
  @Override
  @Column(name="station")
  @JoinTable(name="STATION")
  @JoinCondition(joinColumn="station_key", leftOuterJoin=true, table="AT_X_ESignature", column="X_station_38")
  public String getEsigStation()
  {
    return esigStation;
  }
  @Override
  public void setEsigStation(String esigStation)
  {
    this.esigStation = esigStation;
  }
  @Override
  @Column(name="X_reason_S")
  public String getEsigReason1()
  {
    return esigReason1;
  }
  @Override
  public void setEsigReason1(String esigReason1)
  {
    this.esigReason1 = esigReason1;
  }
  @Override
  @Column(name="X_comment_S")
  public String getEsigComment1()
  {
    return esigComment1;
  }
  @Override
  public void setEsigComment1(String esigComment1)
  {
    this.esigComment1 = esigComment1;
  }
  @Override
  @Column(name="X_description_S")
  public String getEsigDescription1()
  {
    return esigDescription1;
  }
  @Override
  public void setEsigDescription1(String esigDescription1)
  {
    this.esigDescription1 = esigDescription1;
  }
  @Override
  @Column(name="X_userFirstName_S")
  public String getEsigFirstName1()
  {
    return esigFirstName1;
  }
  @Override
  public void setEsigFirstName1(String esigFirstName1)
  {
    this.esigFirstName1 = esigFirstName1;
  }
  @Override
  @Column(name="X_userLastName_S")
  public String getEsigLastName1()
  {
    return esigLastName1;
  }
  @Override
  public void setEsigLastName1(String esigLastName1)
  {
    this.esigLastName1 = esigLastName1;
  }
  /**
   * Read from X_timestamp_u into the compatibility Time type that every timestamp field here uses.
   */
  @Override
  @Column(name="X_timestamp_u")
  public Time getEsigTimestamp1()
  {
    return esigTimestamp1;
  }
  @Override
  public void setEsigTimestamp1(Time esigTimestamp1)
  {
    this.esigTimestamp1 = esigTimestamp1;
  }
  /**
   * Each second-signer getter from here on maps the 2-suffixed counterpart of its first-signer
   * column.
   */
  @Override
  @Column(name="X_username2_S")
  public String getEsigUsername2()
  {
    return esigUsername2;
  }
  @Override
  public void setEsigUsername2(String esigUsername2)
  {
    this.esigUsername2 = esigUsername2;
  }
  @Override
  @Column(name="X_reason2_S")
  public String getEsigReason2()
  {
    return esigReason2;
  }
  @Override
  public void setEsigReason2(String esigReason2)
  {
    this.esigReason2 = esigReason2;
  }
  @Override
  @Column(name="X_comment2_S")
  public String getEsigComment2()
  {
    return esigComment2;
  }
  @Override
  public void setEsigComment2(String esigComment2)
  {
    this.esigComment2 = esigComment2;
  }
  @Override
  @Column(name="X_description2_S")
  public String getEsigDescription2()
  {
    return esigDescription2;
  }
  @Override
  public void setEsigDescription2(String esigDescription2)
  {
    this.esigDescription2 = esigDescription2;
  }
  @Override
  @Column(name="X_user2FirstName_S")
  public String getEsigFirstName2()
  {
    return esigFirstName2;
  }
  @Override
  public void setEsigFirstName2(String esigFirstName2)
  {
    this.esigFirstName2 = esigFirstName2;
  }
  @Override
  @Column(name="X_user2LastName_S")
  public String getEsigLastName2()
  {
    return esigLastName2;
  }
  @Override
  public void setEsigLastName2(String esigLastName2)
  {
    this.esigLastName2 = esigLastName2;
  }
  /**
   * Second-signer timestamp, read from X_timestamp2_u into the same Time type as the first.
   */
  @Override
  @Column(name="X_timestamp2_u")
  public Time getEsigTimestamp2()
  {
    return esigTimestamp2;
  }
  @Override
  public void setEsigTimestamp2(Time esigTimestamp2)
  {
    this.esigTimestamp2 = esigTimestamp2;
  }
}
