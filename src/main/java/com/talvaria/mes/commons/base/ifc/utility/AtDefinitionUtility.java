package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATDefinitionFilter;
import com.datasweep.compatibility.client.ATHandler;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.dataobjects.DATDefinition;
import com.datasweep.plantops.common.exceptions.DatasweepProxyException;
import com.datasweep.plantops.common.exceptions.DatasweepServerException;
import com.datasweep.plantops.common.services.ObjectRetrieval;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Convenience methods for ATDefinition.
 * 
 * AT definitions are cached to avoid multiple database requests.
 *
 */

public class AtDefinitionUtility {

	private static final Log LOGGER = LogFactory.getLog(AtDefinitionUtility.class);
	
	/**
	 * PlantStream column names always start with "X_".
	 */
	public static final String PS_AT_COLUMN_NAME_PREFIX = "X_";
	/**
	 * PlantStream AT definition names always start with "X_".
	 */
	public static final String PS_AT_DEFINITION_NAME_PREFIX = "X_";
	
	/** <code>AT_</code> prefix of database AT tables (value: {@value #ATROW_TABLE_PREFIX}). */
	public static final String ATROW_TABLE_PREFIX = "AT_";
    
	/** Name of <code>ATDefinition</code> parameter "identifierColumnName" (value: {@value #IDENTIFIER_COLUMN_NAME}). */
    private static final String IDENTIFIER_COLUMN_NAME = "identifierColumnName";

    /** Name of primary key in AT tables [sql] (value: {@value #SQL_ATROW_KEY}).  */
    public static final String SQL_ATROW_KEY = "atr_key";

	/**
	 * Cache for AT definitions.
	 */
	private static final Map<String, ATDefinition> ATDEFINITION_CACHE = new HashMap<String, ATDefinition>();
    
	/**
	 * Used only by getAtDefinition; the static helpers below take their server from PCContext or
	 * from the row.
	 */
	private ServerImpl serverImpl = null;

	/**
	 * Constructor.
	 * @param useServerImpl server implementation
	 */
	public AtDefinitionUtility(ServerImpl useServerImpl) {
		this.serverImpl = useServerImpl;
	}
	
	
	/**
	 * Get AT-Definition for the given name.
	 * @param atDefName the name of the AT-Definition to get
	 * @return the AT-Def or <code>null</code> if it could not be read
	 */
	public synchronized ATDefinition getAtDefinition(String atDefName){
		// The cache is static, so a definition read through one instance is returned to every
		// instance by name, and entries are never removed here.
		ATDefinition def = ATDEFINITION_CACHE.get(atDefName);
		if (def!=null) return def;
		
		ObjectRetrieval objectRetrieval = null;
		try {
			objectRetrieval = this.serverImpl.getProxyFactory().getObjectRetrievalProxy();
		} catch (DatasweepProxyException e) {
			LOGGER.error("Error when reading object retrieval proxy", e);
			// Failures return null without caching anything, so a later call for the same name
			// queries the server again.
			return null;
		}
		DATDefinition datDef = null;
		try {
			datDef = objectRetrieval.getATDefinitionByName(atDefName, null);
		} catch (DatasweepServerException e) {
			LOGGER.error("Error when reading AT definition by name: "+atDefName, e);
			return null;
		}
		def = ManagerSupport.createATDefinition(datDef, this.serverImpl);
		ATDEFINITION_CACHE.put(atDefName, def);
		return def;
	}
	
	/**
	 * Get data type of column in Activity Table.
	 * @param atDef AT-Definition
	 * @param colName name of column 
	 * @return data type
	 */
	public short getDataType(ATDefinition atDef, String colName){
		ATColumnDefinition colDef = atDef.getATColumnDefinition(colName);
		return colDef.getDataType();
	}
	
	/**
	 * Get data type of column in Activity Table.
	 * @param atDefName name of the Activity Table
	 * @param colName name of column 
	 * @return data type
	 */
	public short getDataType(String atDefName, String colName){
		return getDataType(getAtDefinition(atDefName), colName);
	}
	
	/**
	 * Getting the value of a parameter out of an ATDefinition.
	 * @param atDef AT definition
	 * @param parameterName the name of the parameter
	 * @return value object (can be <code>null</code>)
	 */
	public static Object getParameterValue(
			ATDefinition atDef,
			String parameterName){
		Parameter[] params = null;
		try{
			// Any exception from the lookup is rethrown unchecked as MESRuntimeException.
			params = atDef.getParameters(parameterName);
		}
		catch(Exception e)
		{
			throw new MESRuntimeException(e);
		}
		// If several parameters share the name, only the first one's value is returned; no
		// parameter gives null.
		if (params==null || params.length==0) return null;
		return params[0].getValue();
	}

	/**
	 * Find position/index in AT-Definition of a column name.
	 * @param atDefinition AT definition
	 * @param columnName column name
	 * @return position or -1 if not found
	 */
	public static int getIndexOfColumnDefinition(ATDefinition atDefinition, String columnName) {
	    List atColumnDefinitions = atDefinition.getATColumnDefinitions();
	    for (int i = 0; i < atColumnDefinitions.size(); i++) {
			// Names are compared case-sensitively and the first match wins; the index follows the
			// order of getATColumnDefinitions().
			if (((ATColumnDefinition) atColumnDefinitions.get(i)).getName().equals(columnName)) {
			    return i;
			}
	    }
	    return -1;
	}

	/**
	 * copies customer columns from source to target, if the column exists in target 
	 * @param atrow_source
	 * @param atrow_target
	 */
	public static void copyCustomerColumns(ATRow atrow_source, ATRow atrow_target) {
		List<ATColumnDefinition> columnDefinitions = atrow_source.getATDefinition().getATColumnDefinitions();
		for (ATColumnDefinition colDef : columnDefinitions) {
			String colName = colDef.getName();
			// Columns starting with X_ are skipped, so only the other columns are copied. A column
			// is matched in the target by name, so source and target may use different
			// definitions.
			if (colName.startsWith(PS_AT_COLUMN_NAME_PREFIX)) continue;
			ATColumnDefinition atColumnDef = atrow_target.getATDefinition().getATColumnDefinition(colName);
			// Columns that do not exist in the target are ignored without any message.
			if (atColumnDef != null)
				atrow_target.setValue(atColumnDef, atrow_source.getValue(colName));
		}
	}

	/**
	 * Returns the object identifier (name) of the AT-Definition regular.
	 * <p>
	 * Sometimes the user present another string that is more significant
	 * than the origin object name.<br>
	 * It can be set by AT-definition parameter {@value #IDENTIFIER_COLUMN_NAME} as name of the source column
	 * @param atRow object row in AT
	 * @return identifier if set or the origin object name if not
	 */
	public static String getIdentifier(ATRow atRow) {
		return getIdentifier(atRow, true);
	}

	/**
	 * Returns the object identifier (name) of the AT-Definition regular.
	 * <p>
	 * Sometimes the user present another string that is more significant
	 * than the origin object name.<br>
	 * It can be set by AT-definition parameter {@value #IDENTIFIER_COLUMN_NAME} as name of the source column
	 * @param atRow object row in AT
	 * @param useNameAsFallBack if no identifer set
	 * @return identifier if set or the origin object name (if param useNameAsFallBack is true)
	 */
	public static String getIdentifier(ATRow atRow, boolean useNameAsFallBack) {
		ATDefinition atDefinition = atRow.getATDefinition();
		// The parameter value is cast to String, so a non-String value throws ClassCastException.
		// A null or empty value means no identifier column is configured.
		String identifierColumnName = (String) getParameterValue(atDefinition, IDENTIFIER_COLUMN_NAME);
		String identifier = null;
		if (!StringUtils.isEmpty(identifierColumnName)) {
			try{
				identifier = (String) atRow.getValue(identifierColumnName);
			}
			catch (IllegalArgumentException e)
			{
				// An unknown column is only logged; identifier stays null and the fallback below
				// applies.
				LOGGER.error("Illegal identifier column: '"+identifierColumnName+"'for AT-definition '"+atDefinition.getName()+"'.");
			}
		}

        // An empty identifier is treated like a missing one. Without fallback the result can be
        // null or empty.
        if (StringUtils.isEmpty(identifier) && useNameAsFallBack) {
            identifier = atRow.getName();
        }
        return identifier;
	}


	/**
	 * Retrieves all "upwards" cross references value of the injected ATRow Object and all resulting ATRow Objects recursively.
	 * <p>
	 * <b>ATTENTION</b>: Only cross references of object type are taken.
	 * 
	 * @param atRow
	 * @return
	 * @throws DatasweepException
	 */
	public static Set<ATRow> getXRefsTo( final ATRow atRow ) throws DatasweepException {
	    boolean recursive = true;
		return getXRefsTo(atRow, recursive);
	}
	
	/**
     * Retrieves all cross references of the injected ATRow Object ("upwards"). (Recursively if
     * the recursive param is <code>true</code>).
	 * <p>
     * <b>ATTENTION</b>: Only cross references of object type are taken.
	 * 
	 * @param atRow
	 * @param recursive 
	 * @return
	 * @throws DatasweepException
	 */
	public static Set<ATRow> getXRefsTo( final ATRow atRow, boolean recursive) throws DatasweepException {
		// Seeding the set with the root stops a reference chain that leads back to it from being
		// followed again. The root is removed before returning, so the result never contains it.
		Set<ATRow> result = new HashSet<ATRow>();
		result.add(atRow);
		getXRefsTo(atRow, result, recursive);
		result.remove(atRow);
		return result;
	}
	
	
	/**
	 * Recursively adds the "upward"-referenced ATRows to the injected result Set.
	 * 
	 * @param rootAtRow
	 * @param result
	 * @param recursive 
	 * @throws DatasweepException
	 */
	private static void getXRefsTo( final ATRow rootAtRow, final Set<ATRow> result, boolean recursive )
	    throws DatasweepException {
		// Uses the PCContext server, not the row's own server.
		ServerImpl serverImpl = PCContext.getServerImpl();
		ATDefinition rootAtDefinition = rootAtRow.getATDefinition();
		
		ATDefinitionFilter getAllDefsFilter = new ATDefinitionFilter(serverImpl);
		// All AT definitions are loaded again on every call, including every recursive level, so
		// the cost grows with the number of referencing rows times the number of definitions.
		List<ATDefinition> atDefinitions = serverImpl.getATDefinitionManager().getObjects( getAllDefsFilter );
		for ( ATDefinition atDefinition : atDefinitions ) { // step through all Activity Table definitions in the system
			List<ATColumnDefinition> atColumnDefinitions = atDefinition.getATColumnDefinitions();
			for( ATColumnDefinition atColumnDefinition : atColumnDefinitions ) { // step through all columns of the definition
				// data type 8: cross reference
				boolean isCrossReference = atColumnDefinition.getDataType() == 8;
				if( !isCrossReference ) {
					continue;
				}
				// object type 64: reference to an AT row
				boolean isObjectTypeCrossReference = atColumnDefinition.getObjectType() == 64;
                if( !isObjectTypeCrossReference ) {
                    // other cross reference types are not taken
                    continue;
                }
				
                boolean pointsToTheProvidedAtDefinition = rootAtDefinition.equals( atColumnDefinition.getApplicationTable() );
	    		if( !pointsToTheProvidedAtDefinition ) {
	    			continue;
	    		}
	    		
    			ATRowFilter atRowFilter = new ATRowFilter(atDefinition.getName(), serverImpl);
    			// Selects the rows of atDefinition whose cross-reference column holds the root
    			// row's key.
    			atRowFilter.forColumnNameEqualTo(atColumnDefinition.getName(), rootAtRow.getKey());
    			Vector<ATRow> atRowsToBeAdded = atRowFilter.exec( false );
    			for ( ATRow atRowToBeAdded : atRowsToBeAdded ) {
    				// Each row is expanded at most once, which also ends cycles between rows.
    				if( !result.contains( atRowToBeAdded ) ) {
    					result.add( atRowToBeAdded );
    					if (recursive) {
    					    getXRefsTo( atRowToBeAdded, result, recursive );
    					}
    				}
    			}
			}
		}
		return;
	}
	
	/**
	 * Retrieves all cross references of the injected ATRow Object.
	 * 
	 * @param atRow
	 * @return
	 */
	public static Set<Keyed> getXRefsFrom( final ATRow atRow ) {
		boolean recursive = true;
        return getXRefsFrom(atRow, recursive);
	}
	
	
	/**
	 * Retrieves all cross references of the injected ATRow Object. (Recursively if param recursive is 
	 * <code>true</code>).
	 * 
	 * @param atRow
	 * @param recursive
	 * @return
	 */
	public static Set<Keyed> getXRefsFrom( final ATRow atRow, boolean recursive ) {
        Set<Keyed> result = new HashSet<Keyed>();
	    // Same seeding as in getXRefsTo: the root blocks cycles back to itself and is removed
	    // afterwards.
	    result.add(atRow);
        getXRefsFrom(atRow, result, recursive);
        result.remove(atRow);
        return result;
    }
	   
	
	/**
	 * Recursively adds the "downward"-referenced ATRows to the injected result Set.
	 * 
	 * @param rootAtRow
	 * @param result
	 * @param recursive 
	 */
	private static void getXRefsFrom( final ATRow rootAtRow, final Set<Keyed> result, boolean recursive ) {
		List<ATColumnDefinition> atColumnDefinitions = rootAtRow.getATDefinition().getATColumnDefinitions();
		for( ATColumnDefinition atColumnDefinition : atColumnDefinitions ) { // step through all columns
			// data type 8: cross reference
			boolean isCrossReference = atColumnDefinition.getDataType() == 8;
			if( !isCrossReference ) {
				continue;
			}
			
			// object type 64: reference to an AT row
			boolean isObjectTypeCrossReference = atColumnDefinition.getObjectType() == 64;

			// object type cross refs
			if( isObjectTypeCrossReference ) {
				
			    // The cast assumes that a row-reference cell holds a Long key.
			    Long atRowKey = (Long) rootAtRow.getValue( atColumnDefinition.getName() );
				if( atRowKey != null ) { // concerning cross references these values are null for empty cells
					ATRow atRowToBeAdded = fetchATRowByKey(atColumnDefinition.getApplicationTable(), atRowKey );
				
					// A null fetch result is skipped, as are rows already collected.
					if( atRowToBeAdded != null && !result.contains( atRowToBeAdded )) {
						result.add( atRowToBeAdded );
						if (recursive) {
						    getXRefsFrom( atRowToBeAdded, result, recursive );
						}
					}
				}
			}
			// other type cross refs
			else {
				// References that are not AT rows are added but never followed, even when
				// recursive is true.
				Keyed keyed = (Keyed) rootAtRow.getKeyed( atColumnDefinition.getName() ).getResult();
				
				// empty references are null
				if (null != keyed) {
					result.add( keyed );
				}
			}
		}
		return;
	}
	
	
    /**
     * Fetches the {@link com.datasweep.compatibility.client.ATRow} identified by the injected key.
     * 
     * @param atDefinition
     * @param atRowKey
     * @return
     */
    public static final ATRow fetchATRowByKey( final ATDefinition atDefinition, final long atRowKey ) {
        // A new handler is created on every call. A DatasweepException is rethrown as
        // MESRuntimeException naming the key and the definition.
        ATHandler atHandler = PCContext.getFunctions().createATHandler( atDefinition.getName() );
        try {
            return atHandler.getATRowByKey( atRowKey, false );
        } catch ( DatasweepException e ) {
            throw new MESRuntimeException("Could not fetch the ATRow with key " + atRowKey + 
                                          " from AT definition " + atDefinition.getName(), e );
        }
    }


	/**
	 * for the given at definition, get the text length of the given column.
	 * 
	 * @param atDefinitionName = at definition name
	 * @param columnName = name of the text column
	 * 
	 * @return the text length of the column
	 */
    public static int getMaxLength(String atDefinitionName, String columnName) {
        return PCContext.getFunctions().getATDefinition(atDefinitionName).getATColumnDefinition(columnName).getTextLength();
    }

	/**
	 * Removes the given AT row from the FT-PC internal cache. Needed if the AT row changes such
	 * that the internal cache is no longer valid.
	 * <p>
	 * Use this method only if it is really necessary.
	 *
	 * @param atRow the row to remove
	 */
	public static void removeATRowFromFTPCCache(ATRow atRow) {
		// Only this row's key is evicted, from the AT manager of the row's own definition.
		atRow.getServerImpl().getATManager(atRow.getATDefinition()).removeATRowFromCache(atRow.getKey());
	}


	/**
	 * Clears the internal ATRow cache of FT-PC for the given AT definition.
	 * <p>
	 * Use this method only if it is really necessary and you know what you are doing!
	 *
	 * @param atDefinitionName the name of the AT definition to clear the row cache
	 */
	public static void clearFTPCATRowCache(String atDefinitionName)
	{
		final ATDefinition atDef
		= PCContext.getFunctions().getATDefinition(atDefinitionName);
		// Drops every cached row of the definition, unlike removeATRowFromFTPCCache, which evicts
		// a single row.
		PCContext.getFunctions().clearATRowCache(atDef);
	}


	/**
	 * Prefixes the property name with {@value #PS_AT_COLUMN_NAME_PREFIX} unless it already starts with it.
	 */
	public static String buildPSATColumnName(String propertyName) {
		// The check is case-sensitive and idempotent: "Weight" gives "X_Weight", "X_Weight" stays
		// unchanged, and "x_Weight" becomes "X_x_Weight".
		if (propertyName.startsWith(AtDefinitionUtility.PS_AT_COLUMN_NAME_PREFIX))
			return propertyName;
		return AtDefinitionUtility.PS_AT_COLUMN_NAME_PREFIX + propertyName;
	}

}
