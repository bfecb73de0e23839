/*
 * Maps a row of AT_X_ExceptionComment: a comment on an exception record with its identifier,
 * status, result, classification, risk class and capaID, plus its signature reached in two hops.
 * The comment row is matched to AT_X_ESignatureContext by context key and a fixed context name,
 * and that context row is matched to AT_X_ESignature through X_sig_64. The inherited signer
 * getters then read from AT_X_ESignature. Both joins are left outer, so a comment with no
 * signature still yields a row, with null signature fields and keys.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * Represents ExceptionComment as stored in the DB.
 *
 */
@Table(name="AT_X_ExceptionComment")
public class ExceptionCommentFastBeanModel extends AbstractWithESignatureJoinFastBeanModel
{
  private Long   esigKey;
  private Long   exceptionKey;
  private Long   esigContextKey;
  private String identifier;
  private String comment;
  private Long   status;
  private Long   result;
  private Long   excClassification;
  private Long   riskClass;
  private String capaID;
  
  /**
   * Key of the owning exception record, read from X_exceptionRecord_64.
   */
  @Column(name="X_exceptionRecord_64")
  public Long getExceptionKey()
  {
    return exceptionKey;
  }
  public void setExceptionKey(Long exceptionKey)
  {
    this.exceptionKey = exceptionKey;
  }
  /**
   * Reads AT_X_ESignature.atr_key, joined where it equals AT_X_ESignatureContext.X_sig_64, so it
   * chains from the context join declared on getEsigContextKey.
   */
  @Override
  @Column(name="atr_key")
  @JoinTable(name="AT_X_ESignature")
  @JoinCondition(joinColumn="atr_key", leftOuterJoin=true, table="AT_X_ESignatureContext", column="X_sig_64")
  public Long getEsigKey()
  {
    return esigKey;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public void setEsigKey(Long esigKey)
  {
    this.esigKey = esigKey;
  }
  /**
   * Reads AT_X_ESignatureContext.atr_key for the context row whose X_ckey_I equals this comment's
   * atr_key and whose X_cname_S is 'ATRow#X_ExceptionComment'. The name filter keeps context rows
   * of other types that share the same key from matching.
   */
  @Column(name="atr_key")
  @JoinTable(name="AT_X_ESignatureContext")
  @JoinCondition(joinColumn="X_ckey_I", leftOuterJoin=true, extendedCondition=" AND AT_X_ESignatureContext.X_cname_S = 'ATRow#X_ExceptionComment'", column="atr_key")
  public Long getEsigContextKey()
  {
    return esigContextKey;
  }
  public void setEsigContextKey(Long esigContextKey)
  {
    this.esigContextKey = esigContextKey;
  }
  @Column(name="X_identifier_S")
  public String getIdentifier()
  {
    return identifier;
  }
  public void setIdentifier(String identifier)
  {
    this.identifier = identifier;
  }
  @Column(name = "X_comment_S")
  public String getComment()
  {
    return comment;
  }
  public void setComment(String comment)
  {
    this.comment = comment;
  }
  @Column(name="X_riskClass_I" )
  public Long getRiskClass()
  {
    return riskClass;
  }
  public void setRiskClass(Long riskClass)
  {
    this.riskClass = riskClass;
  }
  @Column(name = "X_status_I")
  public Long getStatus()
  {
    return status;
  }
  public void setStatus(Long status)
  {
    this.status = status;
  }
  @Column(name = "X_exceptionResult_I")
  public Long getResult()
  {
    return result;
  }
  public void setResult(Long result)
  {
    this.result = result;
  }
  public void setExcClassification(Long excClassification)
  {
    this.excClassification = excClassification;
  }
  @Column(name = "X_excClassification_I")
  public Long getExcClassification()
  {
    return this.excClassification;
  }
  @Column(name="X_capaId_S" )
  public String getCapaID()
  {
    return capaID;
  }
  public void setCapaID(String capaID)
  {
    this.capaID = capaID;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object other)
  {
    // Equal only to another comment, or a subclass of it, with the same key; null and other types
    // give false.
    return (other instanceof ExceptionCommentFastBeanModel)? (getKey() == ((ExceptionCommentFastBeanModel)other).getKey()) : false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
}
