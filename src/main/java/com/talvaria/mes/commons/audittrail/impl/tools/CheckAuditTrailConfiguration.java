/*
 * Checks a database's audit trail setup against a configuration file and logs where they differ.
 * checkBasicSettings first requires the object revisioning and transaction logging levels and
 * throws if either is wrong. Initialization then loads two table-name sets once: the tables
 * actually listed in XFR_AUDIT_OVERRIDE, and the tables that should be listed, taken from the file
 * plus "AT_" names derived from APP_TABLE. The two check methods return the sorted differences
 * between these sets. If no usable file path is known, a modal Swing file chooser asks for one; if
 * none is chosen, the table checks log an error and return empty lists.
 */
package com.talvaria.mes.commons.audittrail.impl.tools;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The table sets are filled at most once per instance, so an instance reflects the database and
 * file as they were when it was first initialized.
 */
public class CheckAuditTrailConfiguration {
	
	private static final Log LOGGER = LogFactory.getLog(CheckAuditTrailConfiguration.class);
	
	private static final int TWO = 2;
	
	/**
	 * Null means not yet loaded; the init methods build each set only while it is null.
	 */
	private Set<String> actualTablesInDBWithAuditTrailDisabled = null;
	private Set<String> requiredTablesInConfigFileToHaveAuditTrailDisabled = null;
	/**
	 * Set only after both sets are loaded, so it stays false when no file was chosen.
	 */
	private boolean isInitialized = false;
	private String auditTrailPropertiesPath = null;
	
	/**
	 * With no path, initialize opens the file chooser during construction.
	 */
	public CheckAuditTrailConfiguration() {
		initialize();
	}

	/**
	 * A path to a missing file is not stored, so initialize falls back to the file chooser.
	 */
	public CheckAuditTrailConfiguration(final String path) {
		setAuditTrailPropertiesPath(path);
		initialize();
	}
	
	/**
	 * Only an existing file is kept; a missing one is logged as a warning and leaves the stored
	 * path unchanged.
	 */
	private void setAuditTrailPropertiesPath(final String path) {
		Path configFile = Paths.get(path);
		if (!configFile.toFile().exists()) {
			LOGGER.warn("Audit trail configuration file '" + configFile.toAbsolutePath() + "' does not exist.");
		} else {
			auditTrailPropertiesPath = path;
		}
	}
	
	/**
	 * Basic settings run first because they throw and stop the table checks. If the dialog was
	 * cancelled, each of the three calls runs initialize again and shows the chooser again.
	 */
	private void checkAuditTrailConfiguration() {
	  
		checkBasicSettings();
		checkAuditTrailDisabledTables();
		checkAuditTrailEnabledTables();		
	}
	
	/**
	 * Throws MESRuntimeException, after logging it, at the first setting that does not match;
	 * initialization runs only when both settings pass.
	 */
	public void checkBasicSettings() {
	    short objectRevisioningLevel = PCContext.getServerImpl().getDBInfo().getObjectRevisioningLevel();
		
		if (objectRevisioningLevel != IFunctionsEx.OBJECT_REVISIONING_ALL_OBJECTS) {
			
			String message = "Audit trail is not enabled. Set object revisioning level to 'All objects' "
			                 + "(Expected: " + IFunctionsEx.OBJECT_REVISIONING_ALL_OBJECTS + ", Actual: " + objectRevisioningLevel + ").";
			reportError(message);
			throw new MESRuntimeException(message);
		}
		
		short transactionLoggingLevel = PCContext.getServerImpl().getDBInfo().getTransactionLoggingLevel();
		
		// 1 = 'Standard' transaction logging
		if (transactionLoggingLevel != 1) {
			
		   String message = "Transaction logging is not configured correctly. Set transaction logging level to 'Standard' "
		           + "(Expected: 1, Actual: " + transactionLoggingLevel + ").";
  		   reportError(message);
  		   throw new MESRuntimeException(message);
        }

		if (!this.isInitialized) {
			initialize();
		}
	}
	
	private void initialize() {
		
		if (this.isInitialized) {
			return;
		}
		
		// The second null test is needed because setAuditTrailPropertiesPath rejects a chosen file
		// that does not exist.
		if (this.auditTrailPropertiesPath == null) {
			String selectedFile = selectDisableAuditTrailPropertiesInstallationFile();
			if(selectedFile != null) {
				setAuditTrailPropertiesPath(selectedFile);
			}
			if (this.auditTrailPropertiesPath == null) {
				return;
			}
		}
		
		initActualTablesInDBWithAuditTrailDisabled();
		initRequiredTablesInConfigFileToHaveAuditTrailDisabled();
		
		this.isInitialized = true;
	}
	
	/**
	 * Each row is a String array of object_name, audit_type and object_type; any row whose
	 * audit_type is not 0 or whose object_type is not exactly "Table" is logged and aborts with
	 * MESRuntimeException.
	 */
	private void initActualTablesInDBWithAuditTrailDisabled() {
		if (this.actualTablesInDBWithAuditTrailDisabled == null) {		
			this.actualTablesInDBWithAuditTrailDisabled = new HashSet<String>();
		
			Vector arrayData = PCContext.getFunctions().getArrayDataFromActive("select object_name, audit_type, object_type from XFR_AUDIT_OVERRIDE");
			
			for (Object object : arrayData) {
				String[] tableData = (String[]) object;
									
				String tableName = tableData[0];
				// Long.parseLong throws NumberFormatException for a null or non-numeric
				// audit_type.
				long auditType = Long.parseLong(tableData[1]);
				String objectType = tableData[2];
				
				if (auditType != 0L) {
					String message = "XFR_AUDIT_OVERRIDE is expected to only contain tables that have audit trail disabled. "
										+ tableName + " does not have a valid value for audit_type (Expected: " + 0 + ", Actual: " + auditType + ").";
					reportError(message);
					throw new MESRuntimeException(message);
				}
				
				if (! "Table".equals(objectType)){
					String message = "XFR_AUDIT_OVERRIDE is expected to only contain tables. " + tableName + " does not have a valid value for object_type " +
										"(Expected: Table, Actual: " + objectType + ").";
					reportError(message);
					throw new MESRuntimeException(message);
				}
				
				this.actualTablesInDBWithAuditTrailDisabled.add(tableName);
			}			
		}
	}
	
    /**
     * Reads the file with the platform default charset. Each line is cut at its first '#',
     * trimmed, and kept as a table name if not empty, so "AT_Foo   # note" yields "AT_Foo". Names
     * added by this method and names already present are merged in the set, so duplicates
     * collapse.
     */
    private void initRequiredTablesInConfigFileToHaveAuditTrailDisabled() {
		if (this.requiredTablesInConfigFileToHaveAuditTrailDisabled == null) {
			this.requiredTablesInConfigFileToHaveAuditTrailDisabled = new HashSet<String>();
			
			Path configPath = FileSystems.getDefault().getPath(this.auditTrailPropertiesPath);
			
			List<String> fileData;
			try {
			  fileData = Files.readAllLines(configPath, Charset.defaultCharset());
            } catch (IOException e) {
              throw new MESRuntimeException("Failed to read audit trail configuration file", e);
            }
			
			for (String line : fileData) {
				if (line.contains("#")) {
					line = line.substring(0, line.indexOf("#"));
				}
				line = line.trim();
				
				if (!line.isEmpty()) {
					this.requiredTablesInConfigFileToHaveAuditTrailDisabled.add(line);
				}
			}

			Vector arrayData = PCContext.getFunctions().getArrayDataFromActive("select at_name from APP_TABLE");
			
			for (Object object : arrayData) {
				String[] tableData = (String[]) object;
				String tableName = tableData[0];
				String auditTableName = "AT_" + tableName;
				
				// Each pattern needs at least one non-whitespace character before and after the
				// marker and no whitespace anywhere, so "Ord_PhDat01" matches and adds
				// "AT_Ord_PhDat01", while "Ord_PhDat" does not match.
				boolean nonMfcTableWithoutAuditTrailByDefault = Pattern.matches("\\A\\S+_PhDat\\S+\\z", tableName) || 
										Pattern.matches("\\A\\S+_PhOut\\S+\\z", tableName)  ||
										Pattern.matches("\\A\\S+_Param\\S+\\z", tableName)  || 
										Pattern.matches("\\A\\S+_RtPar\\S+\\z", tableName);
				
				if (nonMfcTableWithoutAuditTrailByDefault) {
					this.requiredTablesInConfigFileToHaveAuditTrailDisabled.add(auditTableName);
				}
			}
		}
	}			
	
	/**
	 * Returns the tables in XFR_AUDIT_OVERRIDE that the required set does not contain; with actual
	 * {AT_A, AT_B} and required {AT_B}, the result is [AT_A].
	 */
	public List<String> checkAuditTrailDisabledTables() {
		
		if (!this.isInitialized) {
			initialize();
		}
		
		// Checked again because initialize returns without setting the flag when no file was
		// chosen.
		if (!this.isInitialized) {
			reportError("Audit trail configuration file was not selected. No tables were checked.");
			return Collections.emptyList();
		}
		
		List<String> disabledTables = new ArrayList<String>();
		
		// Consider all table names that are stored in XFR_AUDIT_OVERRIDE at the moment
		for (String actualDisabledTable : this.actualTablesInDBWithAuditTrailDisabled) {
			
			// If the current table should not have audit trail disabled (according to config file), report it
			if (!this.requiredTablesInConfigFileToHaveAuditTrailDisabled.contains(actualDisabledTable)) {
				disabledTables.add(actualDisabledTable);
				
				reportWarning(actualDisabledTable + " currently has audit trail disabled. Consider removing it from XFR_AUDIT_OVERRIDE to enable audit trail.");
			}
		}
		
		// Sorting gives a stable order, since the HashSet iteration order is not defined.
		Collections.sort(disabledTables);
		return Collections.unmodifiableList(disabledTables);
	}

	/**
	 * The reverse difference: required tables missing from XFR_AUDIT_OVERRIDE; with required
	 * {AT_B, AT_C} and actual {AT_B}, the result is [AT_C].
	 */
	public List<String> checkAuditTrailEnabledTables() {
		
		if (!this.isInitialized) {
			initialize();
		}
		
		if (!this.isInitialized) {
			reportError("Audit trail configuration file was not selected. No tables were checked.");
			return Collections.emptyList();
		}
		
		List<String> enabledTables = new ArrayList<String>();
		
		// Consider all table names that are stored in the config file at the moment
		for (String requiredDisabledTable : this.requiredTablesInConfigFileToHaveAuditTrailDisabled) {
			
			// If the current table should have audit trail disabled (according to config file) 
			// but is currently not disabled in the DB report it
			if (!this.actualTablesInDBWithAuditTrailDisabled.contains(requiredDisabledTable)) {
				enabledTables.add(requiredDisabledTable);
				
				reportWarning(requiredDisabledTable + " currently has audit trail enabled. Consider adding it to XFR_AUDIT_OVERRIDE to disable audit trail.");
			}
		}
		
		Collections.sort(enabledTables);
		return Collections.unmodifiableList(enabledTables);
	}
	
	private void reportError(final String errorMessage) {
		LOGGER.error(errorMessage);		
	}
	
	private void reportWarning(final String warningMessage) {
		LOGGER.warn(warningMessage);		
	}
	
	/**
	 * Returns the absolute path of the approved file, or null when the dialog is cancelled or
	 * closed.
	 */
	private String selectDisableAuditTrailPropertiesInstallationFile() {
	    final JFileChooser chooser = new JFileChooser();
	    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    chooser.setDialogTitle("Select audit trail configuration file");
	    chooser.setToolTipText("<html>Select the DisableAuditTrail.properties file."
	    	+ "<br>It is located in installer/Utils/conf/ of your PharmaSuite installation directory.</html>");
	    FileFilter filter = new FileFilter() {

	      @Override
	      public boolean accept(File file) {
	        // Directories are accepted so the user can navigate; among files, only those named
	        // DisableAuditTrail.properties, ignoring case, are shown.
	        return "DisableAuditTrail.properties".equalsIgnoreCase(file.getName()) || file.isDirectory();
	      }

	      @Override
	      public String getDescription() {
	        return "Audit trail configuration (DisableAuditTrail.properties)";
	      }

	    };
	    chooser.setFileFilter(filter);
	    // Removes the "All files" choice, so only the filter above applies.
	    chooser.setAcceptAllFileFilterUsed(false);
	    int returnVal = chooser.showOpenDialog(null); // modal
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
	      return chooser.getSelectedFile().getAbsolutePath();
	    }
	    return null;
	  }
	
	/**
	 * The constructor may already show the chooser. An uncaught MESRuntimeException from the
	 * checks ends the run before System.exit is reached.
	 */
	public static void main(String[] args) {
		CheckAuditTrailConfiguration checker = new CheckAuditTrailConfiguration();
		checker.checkAuditTrailConfiguration();
		// Ends the JVM with status 0, including any threads Swing started for the dialog.
		System.exit(0);
	}
}
