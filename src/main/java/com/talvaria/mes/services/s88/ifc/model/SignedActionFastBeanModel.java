/*
 * Maps AT_X_SignedAction rows to beans for the fast bean reader. Each row is a described action
 * whose e-signature keys are reached through the left outer join chain via AT_X_ESignatureContext,
 * filtered on the signed action row type. The context name and key come from
 * AT_X_SignedActionRelation. That table is joined where its X_signedAction_64 equals the action's
 * atr_key, and the ctxName getter names the table but gives no condition of its own.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

@Table(name = "AT_X_SignedAction")
public class SignedActionFastBeanModel extends AbstractWithESignatureJoinFastBeanModel {

	private Long esigKey;
	private Long esigContextKey;
	private String description;
	private String ctxName;
	private Long ctxKey;
	
	/**
	 * Property names for the two relation fields, for code that refers to them by name.
	 */
	public static final String PROP_NAME_CTXKEY = "ctxKey";
	public static final String PROP_NAME_CTXNAME = "ctxName";

	@Override
	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignature")
	@JoinCondition(table = "AT_X_ESignatureContext", column = "X_sig_64", joinColumn = "atr_key", leftOuterJoin = true)
	public Long getEsigKey() {
		return esigKey;
	}

	@Override
	public void setEsigKey(Long esigKey) {
		this.esigKey = esigKey;
	}

	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignatureContext")
	@JoinCondition(column = "atr_key", joinColumn = "X_ckey_I", leftOuterJoin = true, extendedCondition = " AND AT_X_ESignatureContext.X_cname_S = 'ATRow#X_SignedAction'")
	public Long getEsigContextKey() {
		return esigContextKey;
	}

	public void setEsigContextKey(Long esigContextKey) {
		this.esigContextKey = esigContextKey;
	}

	@Column(name = "X_description_S")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The relation table supplies the key of the context that the action belongs to, and
	 * getCtxName supplies that context's name.
	 */
	@Column(name = "X_ctxKey_I")
	@JoinTable(name = "AT_X_SignedActionRelation")
	@JoinCondition(column = "atr_key", joinColumn = "X_signedAction_64")
	public Long getCtxKey() {
		return ctxKey;
	}

	public void setCtxKey(Long ctxKey) {
		this.ctxKey = ctxKey;
	}

	@Column(name = "X_ctxName_S")
	@JoinTable(name = "AT_X_SignedActionRelation")
	public String getCtxName() {
		return ctxName;
	}

	public void setCtxName(String ctxName) {
		this.ctxName = ctxName;
	}

	@Override
	public boolean equals(Object obj) {
		// The runtime classes must match exactly, so a subclass instance never equals an instance
		// of this class.
		return obj != null && obj.getClass().equals(getClass()) && this.getKey() == ((SignedActionFastBeanModel) obj).getKey();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
