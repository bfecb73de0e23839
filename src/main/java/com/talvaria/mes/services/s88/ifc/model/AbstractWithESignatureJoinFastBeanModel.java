package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.model.ATRowFastBeanModel;

/**
 * Base class of all Fast Bean Models with ESignature join.
 * 
 */

public abstract class AbstractWithESignatureJoinFastBeanModel extends ATRowFastBeanModel implements IESignatureFastBeanModel
{
  /**
   * The first signature's columns are read from the joined AT_X_ESignature table. This class names
   * that table but not how it is joined; each subclass declares the join on its getEsigKey.
   */
  private String esigUsername1;
  private String esigStation;
  private String esigReason1;
  private String esigComment1;
  private String esigDescription1;
  private String esigFirstName1;
  private String esigLastName1;
  private Time   esigTimestamp1;
  
  /**
   * The second set reads the X_..2_ columns of the same AT_X_ESignature row. Only one station
   * column is read for both sets.
   */
  private String esigUsername2;
  private String esigReason2;
  private String esigComment2;
  private String esigDescription2;
  private String esigFirstName2;
  private String esigLastName2;
  private Time   esigTimestamp2;

  /**
   * @return the esigUsername1
   */
  @Override
  @Column(name="X_username_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigUsername1()
  {
    return esigUsername1;
  }
  /**
   * @param esigUsername1 the esigUsername1 to set
   */
  @Override
  public void setEsigUsername1(String esigUsername1)
  {
    this.esigUsername1 = esigUsername1;
  }
  /**
   * @return the esigStation
   */
  @Override
  @Column(name="station")
  @JoinTable(name="STATION")
  @JoinCondition(joinColumn="station_key", leftOuterJoin=true, table="AT_X_ESignature", column="X_station_38")
  public String getEsigStation()
  {
    // Read from STATION, which is left-outer-joined where STATION.station_key equals X_station_38
    // of AT_X_ESignature. A signature without a station still yields a row, with a null station.
    return esigStation;
  }
  /**
   * @param esigStation the esigStation to set
   */
  @Override
  public void setEsigStation(String esigStation)
  {
    this.esigStation = esigStation;
  }
  /**
   * @return the esigReason1
   */
  @Override
  @Column(name="X_reason_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigReason1()
  {
    return esigReason1;
  }
  /**
   * @param esigReason1 the esigReason1 to set
   */
  @Override
  public void setEsigReason1(String esigReason1)
  {
    this.esigReason1 = esigReason1;
  }
  /**
   * @return the esigComment1
   */
  @Override
  @Column(name="X_comment_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigComment1()
  {
    return esigComment1;
  }
  /**
   * @param esigComment1 the esigComment1 to set
   */
  @Override
  public void setEsigComment1(String esigComment1)
  {
    this.esigComment1 = esigComment1;
  }
  /**
   * @return the esigDescription1
   */
  @Override
  @Column(name="X_description_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigDescription1()
  {
    return esigDescription1;
  }
  /**
   * @param esigDescription1 the esigDescription1 to set
   */
  @Override
  public void setEsigDescription1(String esigDescription1)
  {
    this.esigDescription1 = esigDescription1;
  }
  /**
   * @return the esigFirstName1
   */
  @Override
  @Column(name="X_userFirstName_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigFirstName1()
  {
    return esigFirstName1;
  }
  /**
   * @param esigFirstName1 the esigFirstName1 to set
   */
  @Override
  public void setEsigFirstName1(String esigFirstName1)
  {
    this.esigFirstName1 = esigFirstName1;
  }
  /**
   * @return the esigLastName1
   */
  @Override
  @Column(name="X_userLastName_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigLastName1()
  {
    return esigLastName1;
  }
  /**
   * @param esigLastName1 the esigLastName1 to set
   */
  @Override
  public void setEsigLastName1(String esigLastName1)
  {
    this.esigLastName1 = esigLastName1;
  }
  /**
   * @return the esigTimestamp1
   */
  @Override
  @Column(name="X_timestamp_u")
  @JoinTable(name="AT_X_ESignature")
  public Time getEsigTimestamp1()
  {
    return esigTimestamp1;
  }
  /**
   * @param esigTimestamp1 the esigTimestamp1 to set
   */
  @Override
  public void setEsigTimestamp1(Time esigTimestamp1)
  {
    this.esigTimestamp1 = esigTimestamp1;
  }
  /**
   * @return the esigUsername2
   */
  @Override
  @Column(name="X_username2_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigUsername2()
  {
    return esigUsername2;
  }
  /**
   * @param esigUsername2 the esigUsername2 to set
   */
  @Override
  public void setEsigUsername2(String esigUsername2)
  {
    this.esigUsername2 = esigUsername2;
  }
  /**
   * @return the esigReason2
   */
  @Override
  @Column(name="X_reason2_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigReason2()
  {
    return esigReason2;
  }
  /**
   * @param esigReason2 the esigReason2 to set
   */
  @Override
  public void setEsigReason2(String esigReason2)
  {
    this.esigReason2 = esigReason2;
  }
  /**
   * @return the esigComment2
   */
  @Override
  @Column(name="X_comment2_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigComment2()
  {
    return esigComment2;
  }
  /**
   * @param esigComment2 the esigComment2 to set
   */
  @Override
  public void setEsigComment2(String esigComment2)
  {
    this.esigComment2 = esigComment2;
  }
  /**
   * @return the esigDescription2
   */
  @Override
  @Column(name="X_description2_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigDescription2()
  {
    return esigDescription2;
  }
  /**
   * @param esigDescription2 the esigDescription2 to set
   */
  @Override
  public void setEsigDescription2(String esigDescription2)
  {
    this.esigDescription2 = esigDescription2;
  }
  /**
   * @return the esigFirstName2
   */
  @Override
  @Column(name="X_user2FirstName_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigFirstName2()
  {
    return esigFirstName2;
  }
  /**
   * @param esigFirstName2 the esigFirstName2 to set
   */
  @Override
  public void setEsigFirstName2(String esigFirstName2)
  {
    this.esigFirstName2 = esigFirstName2;
  }
  /**
   * @return the esigLastName2
   */
  @Override
  @Column(name="X_user2LastName_S")
  @JoinTable(name="AT_X_ESignature")
  public String getEsigLastName2()
  {
    return esigLastName2;
  }
  /**
   * @param esigLastName2 the esigLastName2 to set
   */
  @Override
  public void setEsigLastName2(String esigLastName2)
  {
    this.esigLastName2 = esigLastName2;
  }
  /**
   * @return the esigTimestamp2
   */
  @Override
  @Column(name="X_timestamp2_u")
  @JoinTable(name="AT_X_ESignature")
  public Time getEsigTimestamp2()
  {
    return esigTimestamp2;
  }
  /**
   * @param esigTimestamp2 the esigTimestamp2 to set
   */
  @Override
  public void setEsigTimestamp2(Time esigTimestamp2)
  {
    this.esigTimestamp2 = esigTimestamp2;
  }
  @Override
  public boolean equals(Object other)
  {
    // Equality and hash are left to ATRowFastBeanModel. Subclasses that must compare by their own
    // atr_key override equals.
    return super.equals(other);
  }
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
}
