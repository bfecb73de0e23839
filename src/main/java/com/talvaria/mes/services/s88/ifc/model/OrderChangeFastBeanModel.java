/*
 * Maps AT_X_OrderChange rows to beans for the fast bean reader. Each row records one change to a
 * process order item: the item key, the change type, a description and the logged-in user's name,
 * first name and last name. The e-signature link differs from the other signed records here.
 * AT_X_ESignature is left outer joined directly on the record's own X_signature_64 column, with no
 * context table in between. Equality checks with instanceof and compares the superclass key, and
 * hashing is delegated to the superclass.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

@Table(name = "AT_X_OrderChange")
public class OrderChangeFastBeanModel extends AbstractWithESignatureJoinFastBeanModel {

	private Long esigKey;
	private Long processOrderItemKey;
	private Long orderChangeType;
	private String description;
	private String loggedInUserName;
	private String loggedInUserFirstName;
	private String loggedInUserLastName;

	/**
	 * A change that was never signed has no matching signature row, so the left outer join leaves
	 * this key null.
	 */
	@Override
	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignature")
	@JoinCondition(table = "AT_X_OrderChange", column = "X_signature_64", joinColumn = "atr_key", leftOuterJoin = true)
	public Long getEsigKey() {
		return esigKey;
	}

	@Override
	public void setEsigKey(Long esigKey) {
		this.esigKey = esigKey;
	}

	@Column(name = "X_processOrderItemKey_I")
	public Long getProcessOrderItemKey() {
		return processOrderItemKey;
	}

	public void setProcessOrderItemKey(Long processorderItemKey) {
		this.processOrderItemKey = processorderItemKey;
	}

	@Column(name = "X_changeType_I")
	public Long getOrderChangeType() {
		return orderChangeType;
	}

	public void setOrderChangeType(Long orderChangeType) {
		this.orderChangeType = orderChangeType;
	}

	@Column(name = "X_description_S")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "X_loggedInUser_S")
	public String getLoggedInUserName() {
		return loggedInUserName;
	}

	public void setLoggedInUserName(String loggedInUserName) {
		this.loggedInUserName = loggedInUserName;
	}

	@Column(name = "X_loggedInUserFirstName_S")
	public String getLoggedInUserFirstName() {
		return loggedInUserFirstName;
	}

	public void setLoggedInUserFirstName(String loggedInUserFirstName) {
		this.loggedInUserFirstName = loggedInUserFirstName;
	}

	@Column(name = "X_loggedInUserLastName_S")
	public String getLoggedInUserLastName() {
		return loggedInUserLastName;
	}

	public void setLoggedInUserLastName(String loggedInUserLastName) {
		this.loggedInUserLastName = loggedInUserLastName;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof OrderChangeFastBeanModel && this.getKey() == ((OrderChangeFastBeanModel) obj).getKey();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
