/*
 * Represents a part as it stood at one audit-trail revision, adding its RS hints, GHS statements
 * and S88 equipment template to the inherited revision data. Hints and statements are resolved
 * lazily along a chain: key list, then each key's own audit-trail revision at this part revision's
 * last-modified time, then wrapped MES objects, then names. The object and name lists are cached
 * on first use and never reset, so key setters only take effect if called before the first read.
 * The template identifier is read from a link table whenever the template key is set, and dump
 * prints the sorted RS hint names and that identifier.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.recipe.ifc.audittrail.IGHSStatementRevisionInfo;
import com.talvaria.mes.services.recipe.ifc.audittrail.IRSHintRevisionInfo;
import com.talvaria.mes.services.recipe.impl.MESGHSStatement;
import com.talvaria.mes.services.recipe.impl.MESRSHint;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PartRevision extends CategoricalObjectRevision implements IPartRevision {

	/**
	 * A null value here means the keys are taken from the recipe service's current links for the
	 * part instead of from a stored list.
	 */
	private List<Long> rshintKeys = null;
	private List<String> rshintNames = null;
	/**
	 * Filled by the first call to getRSHints, which getRSHintNames also goes through; it holds the
	 * hint rows as of this revision's time.
	 */
	private List<IMESRSHint> rshints = null;

	private List<Long> ghsstatementKeys = null;
	private List<String> ghsstatementNames = null;
	private List<IMESGHSStatement> ghsstatements = null;

	/**
	 * Set only through setS88EQMTemplateKey, which also refreshes s88EQMTemplateIdentifier so the
	 * two stay paired.
	 */
	private Long s88EQMTemplateKey = null;

	private String s88EQMTemplateIdentifier = null;

	protected final static Log LOGGER = LogFactory.getLog(PartRevision.class);

	public void setRSHintKeys(List<Long> value) {
		rshintKeys = value;
	}

	public List<Long> getRSHintKeys() {
		if (null != rshintKeys)
			return rshintKeys;
		else {
			// The fallback list is not stored in rshintKeys, so each call without explicit keys
			// queries the recipe service again.
			IMESRecipeService recipeService = ServiceFactory
					.getService(IMESRecipeService.class);
			List<Long> keys = new Vector<Long>();
			List<IMESRSHint> hints;
			try {
				hints = recipeService.getRSHintsForPart((Part) coreObject);
			} catch (DatasweepException e) {
				// The checked Datasweep exception is rethrown unchecked, so callers of this getter
				// see a MESRuntimeException.
				throw new MESRuntimeException("failed to get rshints for part", e);
			}
			for (IMESRSHint hint : hints) {
				keys.add(hint.getKey());
			}
			return keys;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getRSHintNames() {
		if (null != rshintNames)
			return rshintNames;
		else {
			// Names come from the cached hint objects in key order, so their positions match
			// getRSHints.
			rshintNames = new Vector<String>();
			Iterator<IMESRSHint> iter = getRSHints().iterator();
			while (iter.hasNext()) {
				rshintNames.add((iter.next()).getIdentifier());
			}
			return rshintNames;
		}
	}

	public List<IMESRSHint> getRSHints() {
		if (null != rshints)
			return rshints;
		else {
			rshints = new Vector<IMESRSHint>();
			Iterator<Long> iter = getRSHintKeys().iterator();
			while (iter.hasNext()) {
				Long fkRSHint = iter.next();
				// Selects the hint's revision valid at this part revision's last-modified time, so
				// the hint shows its state at that moment rather than its current state.
				IRSHintRevisionInfo ri = (IRSHintRevisionInfo) ServiceFactory
						.getService(IAuditTrailService.class)
						.getAuditTrailForRSHint(fkRSHint.longValue())
						.getRevision(getLastModifiedTime());
				ATRow atRow = (ATRow) ri.getCoreObject();
				// The audit-trail row is wrapped directly as an MESRSHint, giving the historical
				// values behind the normal hint interface.
				MESRSHint hint = new MESRSHint(atRow);
				rshints.add(hint);
			}
			return rshints;
		}
	}

	public void setGHSStatementKeys(List<Long> value) {
		ghsstatementKeys = value;
	}

	public List<Long> getGHSStatementKeys() {
		if (null != ghsstatementKeys)
			return ghsstatementKeys;
		else {
			// Without explicit keys, hazard and precautionary statements are fetched separately
			// and merged.
			IMESRecipeService recipeService = ServiceFactory
					.getService(IMESRecipeService.class);
			List<Long> keys = new Vector<Long>();
			List<IMESGHSStatement> hazardStatements;
			List<IMESGHSStatement> precautionaryStatements;

			try {
				hazardStatements = recipeService.getGHSStatementsForPart((Part) coreObject,
						EnumGHSStatementType.HAZARD_STATEMENT);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("failed to get GHS Hazard statements for part", e);
			}

			try {
				precautionaryStatements = recipeService.getGHSStatementsForPart((Part) coreObject,
						EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("failed to get GHS Precautionary statements for part",
						e);
			}

			// Hazard keys are added before precautionary ones; for example two hazard statements
			// h1, h2 and one precautionary p1 give the list [h1, h2, p1].
			for (IMESGHSStatement statement : hazardStatements) {
				keys.add(statement.getKey());
			}
			for (IMESGHSStatement statement : precautionaryStatements) {
				keys.add(statement.getKey());
			}
			return keys;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> getGHSStatementNames() {
		if (null != ghsstatementNames)
			return ghsstatementNames;
		else {
			ghsstatementNames = new Vector<String>();
			Iterator<IMESGHSStatement> iter = getGHSStatements().iterator();
			while (iter.hasNext()) {
				// Statement names use the GHS identifier field, in the same order as the statement
				// keys.
				ghsstatementNames.add((iter.next()).getGhsIdentifier());
			}
			return ghsstatementNames;
		}
	}

	public List<IMESGHSStatement> getGHSStatements() {
		if (null != ghsstatements)
			return ghsstatements;
		else {
			ghsstatements = new Vector<IMESGHSStatement>();
			Iterator<Long> iter = getGHSStatementKeys().iterator();
			while (iter.hasNext()) {
				Long fkGHSStatement = iter.next();
				// As with RS hints, each statement is read at this part revision's last-modified
				// time.
				IGHSStatementRevisionInfo ri = (IGHSStatementRevisionInfo) ServiceFactory
						.getService(IAuditTrailService.class)
						.getAuditTrailForGHSStatement(fkGHSStatement.longValue())
						.getRevision(getLastModifiedTime());
				ATRow atRow = (ATRow) ri.getCoreObject();
				MESGHSStatement statement = new MESGHSStatement(atRow);
				ghsstatements.add(statement);
			}
			return ghsstatements;
		}
	}

	public void setS88EQMTemplateKey(Long value) {
		s88EQMTemplateKey = value;
		// A null key yields a null identifier without any query.
		s88EQMTemplateIdentifier = extractS88TemplateIdentifierFromLinkTable(value);
		LOGGER.debug(String.format(
				"setS88EQMTemplateKey() Part-Key=%d, s88TemplateKey=%s , s88TemplateIdentifier=%s",
				((Part) coreObject).getKey(), value != null ? value : "null",
				s88EQMTemplateIdentifier != null ? s88EQMTemplateIdentifier : "null"));
	}

	public Long getS88EQMTemplateKey() {
		LOGGER.debug(String.format("getS88EQMTemplateKey() get s88TemplateKey] Part-Key=%d, s88EQMTemplateKey=%s",
				((Part) coreObject).getKey(), s88EQMTemplateKey != null ? s88EQMTemplateKey : "null"));
		return s88EQMTemplateKey;
	}

	public String getS88EQMTemplateIdentifier() {
		LOGGER.debug(String.format("getS88EQMTemplateIdentifier() Part-Key=%d, s88EQMTemplateIdentifier=%s",
				((Part) coreObject).getKey(), s88EQMTemplateIdentifier != null ? s88EQMTemplateIdentifier
						: "null"));
		return s88EQMTemplateIdentifier;
	}

	private String extractS88TemplateIdentifierFromLinkTable(Long s88TemplateKey) {
		/* Reads the template identifier from the part/template link table, first with the "AT" prefix,
		 * then with the "AA" prefix. */
		if (s88TemplateKey != null) {
			long partKey = ((Part) coreObject).getKey();

			// The table with the "AT" prefix is tried first; if it returns any row, the first
			// column of the first row is the identifier.
			String sql = getSQLStatement("AT", partKey, s88TemplateKey.longValue());
			Vector data = PCContext.getFunctions().getArrayDataFromActive(sql);
			if (data != null && data.size() > 0) {
				return (((String[]) (data.get(0)))[0]);
			}

			// Only reached when the "AT" lookup found nothing; if this one is empty as well the
			// method returns null.
			sql = getSQLStatement("AA", partKey, s88TemplateKey.longValue());
			data = PCContext.getFunctions().getArrayDataFromActive(sql);
			if (data != null && data.size() > 0) {
				return (((String[]) (data.get(0)))[0]);
			}
		}
		return null;
	}

	private String getSQLStatement(String prefix, long partKey, long s88TemplateKey) {
		// For prefix "AT", part key 5 and template key 7 the result is "SELECT
		// X_s88EQMTemplateIdent_S FROM AT_X_PartS88EquipmentTemplate WHERE
		// X_s88EquipmentTemplate_64 = 7 AND X_part_21  = 5".
		StringBuffer statement = new StringBuffer();
		statement.append("SELECT ");
		statement.append("X_s88EQMTemplateIdent_S");
		statement.append(" FROM ");
		statement.append(prefix);
		statement.append("_");
		statement.append("X_PartS88EquipmentTemplate");
		statement.append(" WHERE ");
		statement.append("X_s88EquipmentTemplate_64");
		statement.append(" = ");
		statement.append(s88TemplateKey);
		statement.append(" AND ");
		statement.append("X_part_21");
		statement.append("  = ");
		statement.append(partKey);
		return statement.toString();
	}

	public void dump(StringBuilder stringRep) {
		super.dump(stringRep);
		// Sorting the names makes the dump output independent of the order in which hint keys were
		// stored.
		dumpProperty("rsHints", sorted(getRSHintNames()), stringRep);
		dumpProperty("eqmTemplate", getS88EQMTemplateIdentifier(), stringRep);
	}

}
