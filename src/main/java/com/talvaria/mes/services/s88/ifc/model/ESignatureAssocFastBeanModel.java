/*
 * Maps one row of AT_X_ESignatureContext, which ties an electronic signature to a context
 * identified by a key and a name. Through the inherited getters it also reads the signature's own
 * columns from AT_X_ESignature.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 *  FastReadBean for an ESignature under an arbitrary context (AT_X_ESignatureContext).
 *  
 */

@Table(name = "AT_X_ESignatureContext")
public class ESignatureAssocFastBeanModel extends AbstractWithESignatureJoinFastBeanModel
{
	/**
	 * These strings match the property names behind getCtxKey and getCtxName.
	 */
	public final static String PROP_NAME_CTXKEY  = "ctxKey";
	public final static String PROP_NAME_CTXNAME = "ctxName";
	  
	private long   key;
	private Long   ctxKey;
	private String ctxName;
	private Long   esigKey;

	@Override
	@Id
	@Column(name="atr_key")
	public long getKey()
	{
		return this.key;
	}

	public void setKey(long key)
	{
		this.key = key;
	}
	
	@Column(name="X_ckey_I")
	public Long getCtxKey()
	{
		return ctxKey;
	}
	
	public void setCtxKey(Long ctxKey)
	{
		this.ctxKey = ctxKey;
	}
	
	@Column(name="X_cname_S")
	public String getCtxName()
	{
		return ctxName;
	}
	
	public void setCtxName(String ctxName)
	{
		this.ctxName = ctxName;
	}
	
	/**
	 * Reads AT_X_ESignature.atr_key, joining that table where its atr_key equals this row's
	 * X_sig_64, which links the context row to its signature.
	 */
	@Override
	@Column(name="atr_key")
	@JoinTable(name="AT_X_ESignature")
	@JoinCondition(joinColumn="atr_key", column="X_sig_64")
	public Long getEsigKey()
	{
		return esigKey;
	}
	
	@Override
	public void setEsigKey(Long esigKey)
	{
		this.esigKey = esigKey;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object other)
	{
		// Two instances are equal when the other is of this type or a subclass and has the same
		// atr_key; null or any other type gives false.
		return (other instanceof ESignatureAssocFastBeanModel)? (this.getKey() == ((ESignatureAssocFastBeanModel)other).getKey()) : false;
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
