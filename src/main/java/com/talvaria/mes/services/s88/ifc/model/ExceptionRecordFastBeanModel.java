/*
 * Maps rows of the AT_X_ExceptionRecord table to beans for the fast bean reader. Each annotated
 * getter names the column that fills its field, and getters that also carry JoinTable and
 * JoinCondition take their values from joined tables. The e-signature keys come through a chain of
 * left outer joins: the record links to AT_X_ESignatureContext on the context key, limited to the
 * context name 'ATRow#X_ExceptionRecord', and that context row links on to AT_X_ESignature. The
 * comment list has no column annotation, so only setComments fills it.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

import java.util.List;

@Table(name = "AT_X_ExceptionRecord")
public class ExceptionRecordFastBeanModel extends AbstractWithESignatureJoinFastBeanModel {

	/**
	 * Both signature keys stay null when no matching context or signature row exists, because
	 * every join on the path is a left outer join.
	 */
	private Long esigKey;
	private Long esigContextKey;
	private String identifier;
	private String description;
	private Long riskClass;
	private Long status;
	private Long exceptionCategory;
	private Long exceptionResult;
	private Long excClassification;
	private String capaID;
	private List<ExceptionCommentFastBeanModel> comments;

	/**
	 * Overrides the superclass accessor. AT_X_ESignature.atr_key is matched to X_sig_64 of the
	 * context row, so this key can only be found once the context join on getEsigContextKey has
	 * matched.
	 */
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

	/**
	 * Joins the context table where its X_ckey_I equals this record's atr_key. The extended
	 * condition is a SQL fragment beginning with AND, and it also requires X_cname_S to name the
	 * exception record row type.
	 */
	@Column(name = "atr_key")
	@JoinTable(name = "AT_X_ESignatureContext")
	@JoinCondition(column = "atr_key", joinColumn = "X_ckey_I", leftOuterJoin = true, extendedCondition = " AND AT_X_ESignatureContext.X_cname_S = 'ATRow#X_ExceptionRecord'")
	public Long getEsigContextKey() {
		return esigContextKey;
	}

	public void setEsigContextKey(Long esigContextKey) {
		this.esigContextKey = esigContextKey;
	}

	@Column(name = "X_identifier_S")
	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@Column(name = "X_description_S")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "X_riskClass_I")
	public Long getRiskClass() {
		return riskClass;
	}

	public void setRiskClass(Long riskClass) {
		this.riskClass = riskClass;
	}

	@Column(name = "X_status_I")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@Column(name = "X_exceptionCategory_I")
	public Long getExceptionCategory() {
		return exceptionCategory;
	}

	public void setExceptionCategory(Long exceptionCategory) {
		this.exceptionCategory = exceptionCategory;
	}

	@Column(name = "X_exceptionResult_I")
	public Long getExceptionResult() {
		return exceptionResult;
	}

	public void setExcClassification(Long excClassification) {
		this.excClassification = excClassification;
	}

	@Column(name = "X_excClassification_I")
	public Long getExcClassification() {
		return excClassification;
	}

	public void setExceptionResult(Long exceptionResult) {
		this.exceptionResult = exceptionResult;
	}

	@Column(name = "X_capaId_S")
	public String getCapaID() {
		return capaID;
	}

	public void setCapaID(String capaID) {
		this.capaID = capaID;
	}

	/**
	 * Has no column mapping, so the reader leaves it null and the list stays unset until a caller
	 * supplies it.
	 */
	public List<ExceptionCommentFastBeanModel> getComments() {
		return comments;
	}

	public void setComments(List<ExceptionCommentFastBeanModel> comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object obj) {
		// The runtime classes must match exactly, so an instance of a subclass never equals an
		// instance of this class, even when the keys match.
		return obj != null && obj.getClass().equals(getClass()) && this.getKey() == ((ExceptionRecordFastBeanModel) obj).getKey();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
