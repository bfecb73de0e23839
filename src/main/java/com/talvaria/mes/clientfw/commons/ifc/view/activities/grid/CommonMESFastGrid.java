/*
 * Runs a subclass-supplied SQL statement, after filling its {name} placeholders from a parameter
 * map, and shows the resulting string rows in a StringArrayModel. Each fetched row holds the
 * object key in column 0, then one value per grid column, then the parent key last when
 * getParentKeyName is non-empty. Keys, and parent keys for dependent classes, are parsed from
 * these rows and passed to MESObjectLoader to load the real objects for selected or all rows.
 * fillGrid ties fetching, model rebuilding and configureTable together, and the parameter map
 * keeps its values across calls until they are replaced or removed.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.jidesoft.grid.SortableTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESObjectLoader;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;

/**
 *  Common base implementation for a Grid object in the MES system.  The
 *  procedure for data retrieval is to query a list of object keys and then
 *  collect the objects corresponding to theses keys in a (client server
 *  efficient) second step.
 * <p> 
 * Each subclass defines the SQL statement with getSQL(). The parameter settings
 * are done with {@link #addParameter(String, String)} and the related methods.
 **/
public abstract class CommonMESFastGrid extends CommonMESGrid implements IMESFastGrid
{
	/** generated serial version id */
	private static final long serialVersionUID = 1836256948826628097L;

	/**
	 * the parameter name for the FSM.
	 */
	public static final String PARAM_FSM = "fsm";

	/**
	 * the parameter name for the filter.
	 */
	public static final String PARAM_FILTER = "filter";

	/** the work center key */
	public static final String PARAM_WORK_CENTER_KEY = "workCenterKey";

	/** the parameters for the Fast Grid */
	private final transient Map<String, String> parameters = new HashMap<String, String>();

	/**
	 * Standard constructor.
	 * @param server the server; if null, no work center key is set
	 */
	public CommonMESFastGrid(ServerImpl server)
	{
		initParameters(server);
	}

	/**
	 * Initialize parameters
	 * @param server the server; if null, no work center key is set
	 */
	private void initParameters(ServerImpl server) {
		// The default FSM fragment is itself written with {stateTab}, {objectTab} and similar
		// placeholders that callers supply through addParameter.
		parameters.put(PARAM_FSM, " left outer join OBJECT_STATE {stateTab}_OBJ on " + 
						"({objectTab}.{objectKey} = {stateTab}_OBJ.object_key " + 
						"and {stateTab}_OBJ.object_type = {objectType}) " + 
						"inner join STATE {stateTab} on " + 
						"({stateTab}.state_key = {stateTab}_OBJ.state_key) " + 
						"inner join FSM {stateTab}_FSM on " + 
						"({stateTab}_FSM.fsm_key = {stateTab}_OBJ.fsm_key and {stateTab}_FSM.fsm_name = '{fsmName}') " + 
						"inner join MESSAGE_PACK {stateTab}_MSGPACK on "+ 
						"({stateTab}_MSGPACK.message_pack_key = {stateTab}_FSM.message_pack_key)");
		// "NULL is NULL" is always true in SQL, so a statement that uses a {filter} placeholder
		// still works when no filter has been set.
		parameters.put(PARAM_FILTER, "NULL is NULL");
		// Only whether server is null matters here. The work center comes from PCContext, and the
		// literal NULL is stored when there is no current work center.
		if (server != null)
		{
			WorkCenter wc = PCContext.getFunctions().getCurrentWorkCenter();

			if (wc != null)
			{
				parameters.put(PARAM_WORK_CENTER_KEY, Long.toString(wc.getKey()));
			}
			else
			{
				parameters.put(PARAM_WORK_CENTER_KEY, "NULL");
			}
		}
	}

	/**
	 *  Executes the given sql query and getSQL() as fallback and returns
	 *  the data of the query.
	 * @param sqlText the custom sql text to overwrite the internal definition
	 * @param columnDescriptors the descriptors for accessing JDBCResult
	 * @return list of objects
	 */
	private List<String[]> fetchData(String sqlText, ColumnDescriptor[] columnDescriptors)
	{
		// A null sqlText falls back to getSQL(). Placeholders are resolved against the map as it
		// stands at the time of this call.
		String sql = DataBaseUtility.resolvePlaceHolders(sqlText != null ? sqlText : getSQL(), parameters);

		FastLaneReader flr = new FastLaneReader();
		return flr.executeQuery(columnDescriptors, true, sql);
	}
	
	/**
	 *  Executes getSQL() and returns the data of the query.
	 * @param columnDescriptors the column descriptors for GUI/DB connection
	 * @return list of objects
	 */
	private List<String[]> fetchData(ColumnDescriptor[] columnDescriptors)
	{
		return fetchData(getSQL(), columnDescriptors);
	}

	/**
	 *  Executes getSQL() with the grid's column descriptors and returns
	 *  the data of the query.
	 * @return list of objects
	 */
	private List<String[]> fetchData()
	{
		return fetchData(getColumnDescriptors());
	}

	/**
	 * Executes the current SQL statement and returns all object keys
	 * @return all keys
	 */
	public List<Long> fetchKeys()
	{
		List<String[]> objects = fetchData();
		return extractKeys(objects);
	}

	/**
	 *  Executes the given sql query
	 *  and getSQL() as fallback.
	 *	In this case just returns the number of objects that would be loaded
	 *  (instead of loading the objects themselves).
	 * @param sqlText the custom sql text to overwrite the internal definition
	 * @return number of records
	 */
	private long countRecords(String sqlText)
	{
		// A single COUNT(*) descriptor is used, so the statement is expected to return one row
		// holding the count.
		ColumnDescriptor[] columnDescriptors = getCountColumnDescriptors();
		List<String[]> jdbcResultTable = fetchData(sqlText, columnDescriptors);
	
		// Any result other than exactly one row counts as 0. A non-numeric count makes parseLong
		// throw.
		if (jdbcResultTable.size() == 1)
		{
			// Retrieve the count value
			String[] row = jdbcResultTable.get(0);
	
			return Long.parseLong(row[0]);
		}
		return 0;
	}

	/**
	 *  Executes getSQL(). In this case just returns the
	 *  number of objects that would be loaded
	 *  (instead of loading the objects themselves).
	 * @return number of record for default sql
	 */
	public long countRecords()
	{
		return countRecords(getSQL());
	}

	/**
	 * Returns the column descriptor for accessing counting columns
	 * @return column descriptors for counting columns
	 */
	private ColumnDescriptor[] getCountColumnDescriptors()
	{
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[1];

		columnDescriptors[0] = new ColumnDescriptor("COUNT(*)", (short) 2, "", "");
		return columnDescriptors;
	}
	
	/**
	 * @param rowIdx the row index
	 * @return object at row index
	 */
	private String[] getRowObject(int rowIdx)
	{
		String[] value = null;
		List<?> allValues = getObjects();
		// The cast assumes the model holds String[] rows. Out-of-range indices give null.
		if (null != allValues && 0 <= rowIdx && rowIdx < allValues.size())
			value = (String[]) allValues.get(rowIdx);
		return value;
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.AbstractMESGrid#getSelectedRowIndices()
	 * @return selected row objects 
	 */
	private List<String[]> getSelectedArrayData()
	{
		List<String[]> selectedObjects = new ArrayList<String[]>();
		// Selected indices that no longer map to a row are skipped rather than failing.
		for (Integer integer : getSelectedRowIndices())
		{
			String[] rowObject = getRowObject(integer);
			if (rowObject != null)
				selectedObjects.add(rowObject);
		}
		return selectedObjects;
	}

	/**
	 * Returns the keys of all the objects found in getObjects().
	 * @return all keys
	 */
	@SuppressWarnings("unchecked")
	public List<Long> getKeysOfAllObjects()
	{
		List<String[]> objects = getObjects();
		return extractKeys(objects);
	}

	/**
	 * Returns the object key of the given row.  This function assumes a key column is present, and is the first column in the sql
	 * @param rowArray the raw data object from the query
	 * @return object key of the row
	 */
	private static long extractKey(String[] rowArray)
	{
		// The key column must be column 0. A null or non-numeric value throws
		// NumberFormatException.
		String key = rowArray[0];
		return Long.parseLong(key);
	}

	/**
	 * Extracts the key of the parent object from the row array.  Note it is assumed that that a parent key column is present and  
	 * is the last column in the sql.
	 * @param rowArray the raw data object from the query
	 * @return the key of the parent object
	 */
	private long extractParentKey(Object[] rowArray)
	{
		// Relies on the parent key being appended as the last column, as getColumnDescriptors
		// does.
		String key = (String) rowArray[rowArray.length - 1]; 
		return Long.parseLong(key);
	}

	/**
	 * Returns the object keys for the given rows.
	 * @param rawObjects the rows 
	 * @return the object keys for the rows, could be emtpy list
	 * @see #getKeysOfAllObjects
	 */
	private static List<Long> extractKeys(List<String[]> rawObjects)
	{
		List<Long> keys = new ArrayList<Long>(rawObjects.size());
		for (String[] rawObject : rawObjects)
			keys.add(extractKey(rawObject));
		return keys;
	}

	/**
	 * Returns the parent keys for the raw objects
	 * @param rawObjects the rows
	 * @return a list of parent keys for the rows, return null if there is no parent key
	 */
	private List<Long> extractParentKeys(List<String[]> rawObjects)
	{
		List<Long> result = null;  // to be clear that null is the correct return result if there is no parent key
		// The result is null, not an empty list, when no parent key name is configured, and that
		// null is what MESObjectLoader receives.
		if (!StringUtils.isEmpty(getParentKeyName())) 
		{
			result = new Vector<Long>(rawObjects.size());
			for (Object [] rawObject : rawObjects)
				result.add(extractParentKey(rawObject));
		}
		return result;
	}

	/**
	 * Returns the objects corresponding to the given rows.
	 * @param rawObjects the rows
	 * @return the objects corresponding to the keys of the given rows.
	 */
	private List<Object> fetchSelectedObjects(List<String[]> rawObjects)
	{
		// A null or empty input returns an empty list without calling the loader.
		if (rawObjects != null && !rawObjects.isEmpty())
		{
			String className = getBoundClassName();
			List<Long> keys = extractKeys(rawObjects);

			List<Long> parentKeys = null;
			// if the bound class is a dependent object
			// we have to establish the parent key otherwise we can't find the object
			if (MesClassUtility.isBoundClassDependentObject(getBoundClassName())) {
				parentKeys = extractParentKeys(rawObjects);
			}
			return MESObjectLoader.fetchObjects(className, keys, parentKeys);
		}
		return Collections.emptyList();
	}

	/**
	 *  Returns all objects found in getObjects.
	 * @return all objects
	 */
	@SuppressWarnings("unchecked")
	public List<Object> getAllRowObjects()
	{
		// All displayed rows are loaded in one loader call based on their column-0 keys.
		return fetchSelectedObjects(getObjects());
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid#getArrayData(com.datasweep.compatibility.client.Keyed)
	 */
	public String[] getArrayData(Keyed object)
	{
		// Both an unknown object and an index beyond the current rows give an empty array, never
		// null.
		int rowIndex = getRowIndex(object);
		if (rowIndex == -1)
			return new String[0];
		List<?> objects = getObjects();
		if (objects == null || rowIndex >= objects.size())
			return new String[0];
		return (String[]) objects.get(rowIndex);
	}

	/**
	 * Assigns a value to a parameter for the current sql query.
	 * @param name name of the parameter.
	 * @param value the parameter's value. 
	 */
	public void addParameter(String name, String value)
	{
		// An existing value under the same name is overwritten. The new value takes effect at the
		// next fetch or count.
		parameters.put(name, value);
	}

	/**
	 * Assigns the SQL String representation of an Object to a parameter for the current SQL query
	 * @param name The parameter's name.
	 * @param value The parameter's value.
	 */
	public void addObjectParameter(String name, Object value)
	{
		addParameter(name, DataBaseUtility.constructSQLStringRepresentation(value));
	}

	/**
	 * Assigns a list to a parameter for the current SQL query
	 * @param name The parameter's name.
	 * @param list The parameter's value, turned into its SQL list representation.
	 */
	public void addListParameter(String name, List<?> list)
	{
		addParameter(name, DataBaseUtility.constructSQLList(list));
	}

	/**
	 * Assigns an array to a parameter for the current SQL query
	 * @param name The parameter's name.
	 * @param array The parameter's value, turned into its SQL list representation.
	 */
	public void addArrayParameter(String name, Object[] array)
	{
		addListParameter(name, Arrays.asList(array));
	}

	/**
	 * Removes a parameter from the list.
	 * @param name The parameter's name.
	 * @return the previous value associated with name, or null if there was no mapping for name.
	 */
	public String removeParameter(String name)
	{
		return parameters.remove(name);
	}

	/**
	 * Returns the column descriptors for the query: the key column, one descriptor per grid column
	 * and, if present, the parent key column.
	 * @return the column descriptors for the query
	 */
	private ColumnDescriptor[] getColumnDescriptors()
	{
		// All columns, plus one because of the primary key column at the start, plus 1 if
		// there is a parent key at the end.
		int colCount = getNrColumns();
		// The array has colCount + 1 slots, plus one more when there is a parent key. With 3 grid
		// columns and a parent key it has 5 slots: key, c1, c2, c3, parent.
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[colCount + 1 + (StringUtils.isEmpty(getParentKeyName()) ? 0 : 1)];

		columnDescriptors[0] = new ColumnDescriptor(getKeyName(), (short) 2, "", ""); 
		// Grid columns are numbered from 1 in getGridColumnDescriptor, which lines up with the
		// array slot after the key.
		for (int colIdx = 1; colIdx <= colCount; colIdx++)
		{
			FastLaneReaderJideColumnDescriptor jideColumnDescriptor = ((IMESFastGrid) this).getGridColumnDescriptor(colIdx);
			short dataType = jideColumnDescriptor.getDataType();
			String fsmName = jideColumnDescriptor.getFsmNameStr();
			String choiceListName = jideColumnDescriptor.getChoiceListNameStr();
			String dataDictClass = jideColumnDescriptor.getDataDictClass();
			String dataDictElement = jideColumnDescriptor.getDataDictElement();

			// index 0 holds the key column, so the grid columns start at index 1
			columnDescriptors[colIdx] = new ColumnDescriptor(jideColumnDescriptor.getName(), dataType, fsmName, choiceListName, dataDictClass, dataDictElement);
		}
		if (!StringUtils.isEmpty(getParentKeyName()))
			columnDescriptors[columnDescriptors.length - 1] = new ColumnDescriptor(getParentKeyName(), (short) 2, "", "");
		return columnDescriptors;
	}
	
	/**
	 * Unlike getFastLaneReaderJideColumnDescriptors, this list drops null descriptors, so its size
	 * can be smaller than getNrColumns().
	 */
	private List<FastLaneReaderJideColumnDescriptor> getColumnDecriptors()
	{
		List<FastLaneReaderJideColumnDescriptor> columnDescriptors = new ArrayList<FastLaneReaderJideColumnDescriptor>();
		int colCount = getNrColumns();
		for (int colIdx = 1; colIdx <= colCount; colIdx++)
		{
			FastLaneReaderJideColumnDescriptor columnDescriptor = ((IMESFastGrid) this).getGridColumnDescriptor(colIdx);
			if (columnDescriptor != null)
				columnDescriptors.add(columnDescriptor);
		}
		return columnDescriptors;
	}

	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid#getFastLaneReaderJideColumnDescriptors()
	 */
	@Override
	public FastLaneReaderJideColumnDescriptor[] getFastLaneReaderJideColumnDescriptors () {
		// Grid column colIdx (1-based) goes into array slot colIdx - 1, and null descriptors are
		// kept as null slots.
		int colCount = getNrColumns();
		FastLaneReaderJideColumnDescriptor[] columns = new FastLaneReaderJideColumnDescriptor[colCount];
		for (int colIdx = 1; colIdx <= colCount; colIdx++) { 
			FastLaneReaderJideColumnDescriptor jideColumnDescriptor = ((IMESFastGrid) this).getGridColumnDescriptor(colIdx);
			columns[colIdx - 1] = jideColumnDescriptor;
		}
		return columns;
	}

	/*
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid#fillGrid()
	 */
	@Override
	public List<String[]> fillGrid()
	{
		// The order matters: configureTable casts the inner model to StringArrayModel and installs
		// its comparator context, so it must run after the new model has been set.
		List<String[]> dataObjects = fetchData();
		refreshTableModel(dataObjects);
		configureTable();
		
		return dataObjects;
	}


	/**
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid#fillGridButKeepSortingAndSelection
	 */
	@Override
	public List fillGridButKeepSortingAndSelection()
	{
		// Sorting and selection are captured before fillGrid replaces the model. Sorting is
		// restored first, so the saved selection indices are applied to the re-sorted rows.
		List selectedRowIndices = getSelectedRowIndices();
		List sortingColumns = getSortingColumns();
		List list = fillGrid();
		restoreSortingColumns(sortingColumns);
		setSelectedRowIndices(selectedRowIndices);
		return list;
	}

	/*
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.IMESFastGrid#buildTableModel(java.lang.Object[])
	 */
	@Override
	public TableModel buildTableModel(Object[] objects)
	{
		List<FastLaneReaderJideColumnDescriptor> columnDescriptors = getColumnDecriptors();
		
		// Each rebuild creates a new model, so settings such as the multi-selection background
		// must be reapplied here every time.
		StringArrayModel theModel = new StringArrayModel(objects, columnDescriptors, getUseShortLabels(), getWithSelectColumn(), hasTouchScreen());

		// set specific color for multi-selection
		theModel.setMultiSelectionBackground(getMultiSelectionBackground());

		return theModel;
	}
	/**
	 * Can be used to create the table model directly from a list (instead of a "vector of vectors")
	 *
	 * @param objects the JDBC result table
	 */
	public void refreshTableModel(List objects)
	{
		// A null list becomes an empty grid rather than an error.
		refreshTableModel(objects == null ? new Object[0] : objects.toArray());
	}

	/**
	 * Rebuilds the table model from the given objects. 
	 * @param objects the objects to add
	 */
	public void refreshTableModel(Object[] objects)
	{
		TableModel newTableModel = buildTableModel(objects);
		setTableModel(newTableModel);
	}
	
	/**
	 * Clear the table model
	 */
	@Override
	public void clearTableModel()
	{
		TableModel tm = getInnerModel();
		// Any other kind of inner model is left untouched.
		if (tm instanceof StringArrayModel)
			((StringArrayModel) tm).clear();
	}

	/**
	 * Configures the table after changes in the content
	 */
	@Override
	public void configureTable()
	{
		super.configureTable();
		
		//might happen that the table model change but the sorted column not, so set new comparator context
		StringArrayModel model = (StringArrayModel) getInnerModel();
		// The sortable outer model may keep its sorted column while the inner model is replaced,
		// so it receives the new model's comparator context. A non-sortable outer model is
		// skipped.
		SortableTableModel.ColumnComparatorContextProvider columnComparatorContextProvider = model.getStringDataComporatorContextProvider();
		TableModel outerModel = getOuterModel();
		if (outerModel instanceof SortableTableModel)
		{
			SortableTableModel sortableModel = (SortableTableModel) outerModel;
			sortableModel.setColumnComparatorContextProvider(columnComparatorContextProvider);
		}
	}

	/*
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.ifc.IMESGrid#getRowIndex(java.lang.Object)
	 */
	@Override
	public int getRowIndex(Object object)
	{
		// Non-Keyed objects and an empty grid both give -1.
		if (!(object instanceof Keyed))
			return -1;
		Keyed keyed = (Keyed) object;

		List objects = getObjects();
		if (CollectionUtility.isEmpty(objects))
			return -1;

		// keyed is the key which we want to find in the column 0 of the string array
		for (int i = 0; i < objects.size(); i++)
		{
			// This is a linear scan that parses column 0 of each row as a long and compares it
			// with the object's key. The first match wins.
			Object[] row = (Object[]) objects.get(i);
			// key is in column 0 of type string
			Object o = row[0];
			long id = Long.parseLong(o.toString());
			if (keyed.getKey() == id)
				return i;
		}

		return -1;
	}

	/*
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.ifc.IMESGrid#getSelectedRowObject()
	 */
    @Override
    public Object getSelectedRowObject()
    {
        // Returns the first of the loaded selected objects, or null when nothing is selected or
        // nothing could be loaded.
        List<Object> objects = getSelectedRowObjects();
        return objects.isEmpty() ? null : objects.get(0);
    }

	/*
	 * @see com.talvaria.mes.clientfw.commons.ifc.view.activities.ifc.IMESGrid#getSelectedRowObjects()
	 */
	@Override
	public List<Object> getSelectedRowObjects()
	{
		// Every call queries the loader again, turning the selected string rows into keys and, for
		// dependent classes, parent keys.
		return fetchSelectedObjects(getSelectedArrayData());
	}
}
