package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.AuditTrailCompletion;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;

/**
 * A class to retrieve missing data of Part revisions from the audit trail tables.
 * 
 */
public class PartAuditTrailCompletion extends AuditTrailCompletion {

	/** The RSHint list type */
	private static final int PART_RSHINT_LIST = 0;
	/** The S88 EQ template list type */
	private static final int PART_S88EQMTEMPLATE_LIST = 1;
	/** The GHS Statement list type */
	private static final int PART_GHSSTATEMENT_LIST = 2;
	
	/**
	 * The link table and column names.
	 */
	private static final String LINKTABLE_ATDEFINITION_NAME = "X_PartS88EquipmentTemplate";
	private static final String LINKTABLE_SQL_COL_NAME_PART = "X_part_21";
	private static final String LINKTABLE_SQL_COL_NAME_S88EQUIPMENTTEMPLATE = "X_s88EquipmentTemplate_64";

	/**
	 * The PartAuditTrailCompletion constructor
	 * 
	 * @param list List of revisions for the Part
	 * @param partKey The part key
	 * @param at The audit trail of the Part
	 */
	public PartAuditTrailCompletion(List<IObjectRevisionInfo> list, long partKey, PartAuditTrail at) {
		super(list, partKey, at);
	}

	/**
	 * Direct SQL access is used to retrieve the data
	 */
	protected void examineChildrenAssignments() {
		// Each call reads one link table and tags its rows with a list type, which
		// setCommonReconstructedChildObjects switches on.
		examineRSHintAssignments();
		examineGHSStatementsAssignments();
		examineS88EQMTemplateAssignments();
	}

	/**
	 * The list of the RSHints for the Part from the SQL database.
	 * SQL table: AA_X_ASTablePartRSHint
	 */
	private void examineRSHintAssignments() {
		// The first query replays audit rows ordered by transaction time, then id, so equal times
		// still have a fixed order. The second query reads the current rows. objectKey is a long,
		// concatenated directly.
		examineChildrenAssignments(
			"select TRX_BASE.trx_id, audit_trx_id, X_fkRSHint_I from AA_" 
			+ "X_ASTablePartRSHint" + ", TRX_BASE where X_part_21=" 
			+ objectKey + " and TRX_BASE.trx_id = AA_" + "X_ASTablePartRSHint"
			+ ".trx_id  order by TRX_BASE.trx_time_u asc, TRX_BASE.trx_id asc", 
			"select trx_id, X_fkRSHint_I  from AT_"
			+ "X_ASTablePartRSHint" + " where X_part_21=" + objectKey,
			PART_RSHINT_LIST,
			"RS hint"
			);
	}

	/**
	 * The list of the GHS Statements for the Part from the SQL database.
	 * SQL table: AA_X_PartGHSStatement
	 */
	private void examineGHSStatementsAssignments() {
		 examineChildrenAssignments(
			"select TRX_BASE.trx_id, audit_trx_id, X_GHSStatement_64 from AA_" 
			+ "X_PartGHSStatement" + ", TRX_BASE where X_part_21=" + objectKey
			+ " and TRX_BASE.trx_id = AA_" + "X_PartGHSStatement" + ".trx_id"
			+ "  order by TRX_BASE.trx_time_u asc, TRX_BASE.trx_id asc",
			"select trx_id, X_GHSStatement_64 from AT_"
			+ "X_PartGHSStatement" + " where X_part_21=" + objectKey,
			PART_GHSSTATEMENT_LIST,
			"GHS statement"
			);
	 }
	

	/**
	 * The S88 Equipment Template for the Part from the SQL database.
	 * SQL table: AA_X_PartS88EquipmentTemplate
	 */
	private void examineS88EQMTemplateAssignments() {
		// Same pattern for the S88 template link table, named through LINKTABLE_ATDEFINITION_NAME.
		examineChildrenAssignments(
			"select TRX_BASE.trx_id, audit_trx_id, X_s88EquipmentTemplate_64 from AA_"
			+ LINKTABLE_ATDEFINITION_NAME
			+ ", TRX_BASE where X_part_21 = " + objectKey + " and TRX_BASE.trx_id = AA_"
			+ LINKTABLE_ATDEFINITION_NAME + ".trx_id  order by TRX_BASE.trx_time_u asc, TRX_BASE.trx_id asc", 
			"select trx_id, X_s88EquipmentTemplate_64 from AT_"
			+ LINKTABLE_ATDEFINITION_NAME + " where X_part_21 = " + objectKey,
			PART_S88EQMTEMPLATE_LIST,
			"S88 EQM template"
			);
	}

	@Override
	protected void setCommonReconstructedChildObjects(List<IObjectRevision> objectRevisionsWithCommonChildren, 
													  List<Long> childObjectKeys,
													  int partialList) {
		// partialList is the type given to examineChildrenAssignments; any other value throws.
		switch (partialList) {
		case PART_RSHINT_LIST:
			// The raw cast relies on every revision being an IPartRevision, as
			// PartAuditTrail.createRevision produces.
			for (IPartRevision revision : (List<IPartRevision>)(List)objectRevisionsWithCommonChildren) {
				revision.setRSHintKeys(childObjectKeys);
			}
			break;
		case PART_GHSSTATEMENT_LIST:
			for (IPartRevision revision : (List<IPartRevision>)(List)objectRevisionsWithCommonChildren) {
				revision.setGHSStatementKeys(childObjectKeys);
			}
			break;
		case PART_S88EQMTEMPLATE_LIST:
			Long s88eqmtemplateKey; 
			// A part holds one template at most, so the first key is used and null means none; any
			// further keys are ignored.
			s88eqmtemplateKey = (childObjectKeys.size() > 0 ? childObjectKeys.get(0) : null);
			for (IPartRevision revision : (List<IPartRevision>)(List)objectRevisionsWithCommonChildren) {
				revision.setS88EQMTemplateKey(s88eqmtemplateKey);
			}
			break;
		default:
			throw new MESRuntimeException("the part list type " + partialList + " is not a valid child object reconstruction list type.");
		}
	}
}
