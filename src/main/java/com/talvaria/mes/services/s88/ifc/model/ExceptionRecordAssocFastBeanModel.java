/*
 * Extends the exception record model with the context an exception is attached to, read from
 * AT_X_ExceptionObjectRelation.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 *  FastReadBean for an ExceptionRecord, joined with its exception object relation.
 */

@Table(name = "AT_X_ExceptionRecord")
public class ExceptionRecordAssocFastBeanModel extends ExceptionRecordFastBeanModel
{
  public final static String PROP_NAME_CTXKEY  = "ctxKey";
	public final static String PROP_NAME_CTXNAME = "ctxName";
	  
	private String ctxName;
	private Long   ctxKey;

  /**
   * Joins AT_X_ExceptionObjectRelation where its X_exceptionRecord_64 equals the record's atr_key.
   * getCtxName declares only that table and no join condition of its own.
   */
  @Column(name="X_ctxKey_I")
  @JoinTable(name="AT_X_ExceptionObjectRelation")
  @JoinCondition(joinColumn="X_exceptionRecord_64", column="atr_key")
  public Long getCtxKey()
  {
    return ctxKey;
  }
  public void setCtxKey(Long ctxKey)
  {
    this.ctxKey = ctxKey;
  }
  
  @Column(name="X_ctxName_S")
  @JoinTable(name="AT_X_ExceptionObjectRelation")
  public String getCtxName()
  {
    return ctxName;
  }
  public void setCtxName(String ctxName)
  {
    this.ctxName = ctxName;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object other)
  {
    // Requires exactly the same class, not just a subclass, and then compares keys. So this model
    // never reports itself equal to a plain ExceptionRecordFastBeanModel, even one with the same
    // key.
    return (other != null) && (other.getClass().equals(this.getClass()))? (getKey() == ((ExceptionRecordAssocFastBeanModel)other).getKey()) : false;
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
