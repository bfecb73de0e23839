package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.services.batchreport.ifc.IMESCompiledReportManager;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiledFilter;
import com.talvaria.mes.services.batchreport.impl.compiledreports.MESReportCompiled;
import com.talvaria.mes.services.batchreport.impl.compiledreports.MESReportCompiledFilter;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.JasperReport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages the saving and retrieving of compiled report classes.
 */
public class MESCompiledReportManager implements IMESCompiledReportManager {

	/* ************************************************************************************
	 * Instance Variables
	 **************************************************************************************/
	/** The INSTANCE of the logger for this class. */
	private static final Log LOGGER = LogFactory.getLog(MESCompiledReportManager.class);

	/**
	 * The name of the DB constraint to use to test if a violation of the
	 * unique constraint of the compiled reports happened.
	 */
	private static final String UNIQUE_CONSTRAINT_NAME = "X_reportDesign";

	/** Our cache of compiled reports, keyed by report design and modifying user. */
	private static final Map<CompiledReportKey, MESReportCompiled> COMPILED_REPORT_CACHE = new ConcurrentHashMap<>();

	/* ************************************************************************************
	 * Static Configuration
	 **************************************************************************************/
	/**
	 * A flag whether to use the cache or not. This is static so that the
	 * configuration is evaluated only once.
	 */
	private static final boolean USE_CACHE = doUseCache();

	/**
	 * Checks if we should use the cache or not
	 *
	 * @return true if the cache is to be used
	 */
	private static boolean doUseCache() {

		// Outside development mode the cache is always used. In development mode the per-user
		// parameter decides, defaulting to true. This is read only once, when the class is loaded.
		if (!AppConfigurationUtility.isDevelopmentMode()) {
			return true;
		} else {
			return AppConfigurationUtility.getParameterValueOfCurrentUser("UseCompiledReportsCache", Boolean.class, Boolean.TRUE);
		}
	}

	/* ************************************************************************************
	 * Implementation of the Interface IMESCompiledReportManager
	 **************************************************************************************/
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESCompiledReportManager#saveCompiledReport(com.datasweep.compatibility.client.ReportDesign, net.sf.jasperreports.engine.JasperReport, boolean)
	 */
	@Override
	public synchronized IMESReportCompiled saveCompiledReport(ReportDesign forReportDesign, JasperReport jasperReport, boolean overwriteExisting) throws MESException {

		// try to retrieve existing compiled report.
		MESReportCompiled compiledReport = readCompiledReport(forReportDesign);

		// This is a local copy, so a newly created record is saved whatever the caller passed.
		boolean shouldOverwrite = overwriteExisting;

		// create new compiled report if none exists yet.
		if (compiledReport == null) {
			compiledReport = createCompiledReport(forReportDesign);
			shouldOverwrite = true;
		} else if (shouldOverwrite == false) {
			// An existing record is kept unchanged and the given jasperReport is ignored.
			return compiledReport;
		}

		// set jasper report
		compiledReport.setJasperReport(jasperReport);

		// This is the checking-out user only if it is the current user; otherwise it is null,
		// which makes the saved record the standard one.
		User modifyingUser = getModifyingUser(forReportDesign);
		compiledReport.setUser(modifyingUser);

		// persist.
		try {
			// The record is re-read after saving so the returned object is the stored one. That
			// read also replaces the cache entry for this design and user.
			compiledReport.save();
			// Return the stored compiled report as the new report might be new, but already saved in the DB
			return readCompiledReportFromDatabase(forReportDesign, modifyingUser);
		} catch (DatasweepException de) {
			// There may be a chance that there was a unique constraint violation
			if (DataBaseUtility.isUniqueConstraintViolation(de, UNIQUE_CONSTRAINT_NAME)) {
				// A unique constraint violation means another writer stored a record for the same
				// design and user first. That stored record is returned instead of failing. The
				// synchronized modifier only serializes callers of this manager instance.
				MESReportCompiled storedCompiledReport = readCompiledReport(forReportDesign);
				if (storedCompiledReport != null) {
					return storedCompiledReport;
				}
			}

			// This is reached for any other save error, or when no stored record can be read after
			// a constraint violation.
			String errorMessage = MESRuntimeException.buildMessage("Error when saving compiled report for '" + forReportDesign + "'", de);
			throw new MESException(errorMessage, de);
		}
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESCompiledReportManager#getCompiledReport(com.datasweep.compatibility.client.ReportDesign)
	 */
	@Override
	public JasperReport getCompiledReport(ReportDesign forReportDesign) throws MESException {

		// retrieve compiled report.
		IMESReportCompiled compiledReport = readCompiledReport(forReportDesign);

		// This is null when no record exists for the design and the effective user.
		if (compiledReport == null) {
			return null;
		} else {
			JasperReport jasperReport = compiledReport.getJasperReport();
			return jasperReport;
		}
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESCompiledReportManager#readCompiledReport(com.datasweep.compatibility.client.ReportDesign)
	 */
	@Override
	public MESReportCompiled readCompiledReport(ReportDesign forReportDesign) throws MESException {

		// Null is rejected here before getModifyingUser dereferences the design.
		if (forReportDesign == null) {
			throw new IllegalArgumentException("ReportDesign must not be null");
		}

		// Determine if the report-design is checked out (modifying user)
		User user = getModifyingUser(forReportDesign);

		// Lets check if we have the resulting object in our situation
		// cached. In this case we do not need to call the DB at all
		if (USE_CACHE) {
			// The user is part of the key, so a user's own checked-out version is kept apart from
			// the standard version, whose user is null.
			CompiledReportKey key = new CompiledReportKey(forReportDesign, user);
			// Only reports found in the DB are cached, so a missing report is looked up in the DB
			// on every call.
			if (COMPILED_REPORT_CACHE.containsKey(key)) {
				MESReportCompiled result = COMPILED_REPORT_CACHE.get(key);
				return result;
			}
		}

		// if not in cache, search for the compiled report in the DB
		// and store in cache if it was found.
		return readCompiledReportFromDatabase(forReportDesign, user);
	}

	/**
	 * Reads the compiled report from the DB and stores it in the cache as well
	 * if it was found
	 *
	 * @param forReportDesign the report design
	 * @param forUser the modifying user, or null
	 * @return the compiled report, or null if none exists
	 * @throws MESException if the filter could not be built
	 */
	private MESReportCompiled readCompiledReportFromDatabase(ReportDesign forReportDesign, User forUser) throws MESException {
		// Determine the result
		IMESReportCompiledFilter filter = new MESReportCompiledFilter();

		try {
			filter = filter.forReportDesignEqualTo(forReportDesign).forUserEqualTo(forUser);
		} catch (DatasweepException de) {
			String errorMessage = MESRuntimeException.buildMessage("Error when reading compiled report for '" + forReportDesign + "'", de);
			throw new MESException(errorMessage, de);
		}

		List<IMESReportCompiled> resultList = filter.getFilteredObjects();

		// No match returns null and leaves the cache untouched.
		if (resultList.size() < 1) {

			// in this case return null.
			return null;
		} else {
			// the unique constraint of the table guarantees that there will be only max. one object in the list.
			MESReportCompiled resultReport = (MESReportCompiled) resultList.get(0);

			// Update the cache
			if (USE_CACHE) {
				CompiledReportKey key = new CompiledReportKey(forReportDesign, forUser);
				COMPILED_REPORT_CACHE.put(key, resultReport);
			}

			return resultReport;
		}
	}

	/**
	 * Determines if the report-design is checked out, and by which user
	 *
	 * @param forReportDesign the report design
	 * @return the current user if he has checked out the report design, otherwise null
	 */
	private User getModifyingUser(ReportDesign forReportDesign) {
		User editingUser = null;
		boolean isCheckedOut = forReportDesign.isCheckedOut();
		if (!isCheckedOut) {
			/*
			 * Sometimes, the report-designs are cached in the RSC. So it could be
			 * that the state has changed and there is a saved version with the check
			 * out. But the object in our memory does not yet reflect this
			 */
			try {
				// The design is refreshed only when it looks not checked out, so a stale in-memory
				// copy is reloaded. A refresh failure surfaces as an unchecked
				// MESRuntimeException.
				forReportDesign.refresh();
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Unexpected error when refreshing report designe", e);
			}
			isCheckedOut = forReportDesign.isCheckedOut();
		}

		if (isCheckedOut) {
			editingUser = forReportDesign.getCheckedOutBy();
			User currentUser = PCContext.getFunctions().getCurrentUser();
			// If the current user is not the user who checked out the report, we
			// do not return this user to retrieve the standard compiled report
			if (!currentUser.equals(editingUser)) {
				// When another user has the design checked out, the standard compiled report is
				// used.
				editingUser = null;
			}
		}

		return editingUser;
	}

	/**
	 * Instantiates and returns a new object of type <tt>MESReportCompiled</tt>
	 * which references a report design.
	 *
	 * @param forReportDesign the report design
	 * @return the new compiled report object
	 */
	private MESReportCompiled createCompiledReport(ReportDesign forReportDesign) {
		MESReportCompiled reportCompiled = new MESReportCompiled();
		reportCompiled.setReportDesign(forReportDesign);
		return reportCompiled;
	}

	/**
	 * Removes all compiled report objects for the given report design.
	 */
	@Override
	public void deleteCompiledReport(ReportDesign forReportDesign) throws DatasweepException {

		if (forReportDesign == null) {
			throw new IllegalArgumentException("ReportDesign must not be null");
		}

		// try to retrieve compiled report. Note: There should only be one in the list because of the uniqueness constraints!
		List<IMESReportCompiled> resultList = new MESReportCompiledFilter().forReportDesignEqualTo(forReportDesign).getFilteredObjects();

		// A missing record is only logged and is not an error.
		if (resultList.size() < 1) {
			LOGGER.warn("Could not delete the compiled report for the report-design " + forReportDesign.getName() + " because it does not exist.");

		} else {
			for (IMESReportCompiled compiledReport : resultList) {
				compiledReport.delete();
			}
			// Clear the cache
			if (USE_CACHE) {
				// This clears every entry, including those of other designs; they are reloaded
				// from the DB on their next read. When no record exists, the cache is left as it
				// is.
				COMPILED_REPORT_CACHE.clear();
			}
		}
	}

	/**
	 * This method removes all existing compiled report designs.
	 */
	@Override
	public void deleteCompiledReportDesigns() throws DatasweepException {
		List<IMESReportCompiled> resultList = new MESReportCompiledFilter().getFilteredObjects();

		for (IMESReportCompiled compiledReport : resultList) {
			compiledReport.delete();
		}
		// Clear the cache
		if (USE_CACHE) {
			COMPILED_REPORT_CACHE.clear();
		}
	}

	@Override
	public void clearCache() {

		// The cache is cleared whether or not it is in use.
		COMPILED_REPORT_CACHE.clear();
	}

	/* ************************************************************************************
	 * Help Classes
	 **************************************************************************************/
	/**
	 * The key to access our local cache for compiled reports
	 */
	private static class CompiledReportKey {

		/** The report design */
		private final ReportDesign reportDesign;
		private final User user;

		public CompiledReportKey(ReportDesign theReportDesign, User theUser) {
			this.reportDesign = theReportDesign;
			this.user = theUser;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;

			// reportDesign is never null here because readCompiledReport rejects null first. A
			// null user adds nothing to the hash: a design hash h gives 31 + h, and with user hash
			// u it gives 31 * (31 + h) + u.
			result = prime * result + reportDesign.hashCode();
			if (user != null) {
				result = prime * result + user.hashCode();
			}
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			CompiledReportKey other = (CompiledReportKey) obj;

			boolean isSame = true;
			isSame = isSame && Objects.equals(this.reportDesign, other.reportDesign);
			// Objects.equals lets a null user match only another null user.
			isSame = isSame && Objects.equals(this.user, other.user);

			return isSame;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(this.reportDesign.toString());
			if (this.user != null) {
				sb.append(" [");
				sb.append(this.user.toString());
				sb.append("]");
			}
			return sb.toString();
		}

	}
}
