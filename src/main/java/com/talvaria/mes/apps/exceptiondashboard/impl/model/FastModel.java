package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * A simplistic technical projection (for fast, but read-only access) of an arbitrary ME-level object.
 * 
 * The key column must be included in the underlying SQL statement. The read result is stored in the String[]. All
 * convenience accessors use this read result.
 * 
 * An exception is thrown if the SQL statement does not return exactly one row.
 */
public abstract class FastModel<WrappedObjectType> {

    // The key (must be included in the columns or passed separately to constructor)
    protected Long key;

    // Null or the wrapped ME-level object
    protected WrappedObjectType obj;

    // Null or the result read from SQL
    protected String[] data;

    /**
     * One static map serves every FastModel subclass. All getInstance factories go through it, and
     * clearCache empties it for all types at once.
     */
    private static final FastModelIdentityMap IDENTITY_MAP = new FastModelIdentityMap();

    /**
     * Clears the {@link FastModel} identity map.
     */
    public static void clearCache() {
        IDENTITY_MAP.clear();
    }

    /**
     * Remove a given {@link FastModel} from the identity map.
     * 
     * @param <T> The type of the {@link FastModel} that is removed from the identity map
     * @param fastModel The given {@link FastModel} to remove; may be null
     */
    static <T extends FastModel> void removeFromCache(final T fastModel) {
        // The entry leaves the identity map first. Then the wrapped object, if it was ever loaded,
        // is evicted from the PC and PS caches. Null is ignored.
        if (fastModel != null) {
            // Remove whole entry from this cache
            IDENTITY_MAP.remove(fastModel);
            // Remove wrapped object from server cache
            fastModel.removeObjectFromCache();
        }
    }

    /**
     * Check whether the given instance is in our cache for this {@link FastModel type}.
     * 
     * @param <T> The {@link FastModel} type of the given instance
     * @param fastModel The instance for which the check should be performed; may be null.
     * @return {@code true} if the given instance is in the {@link FastModelIdentityMap}, else {@code false}.
     */
    static <T extends FastModel> boolean containedInCache(final T fastModel) {
        if (fastModel != null) {
            return IDENTITY_MAP.contains(fastModel);
        } else {
            return false;
        }
    }

    /**
     * Check whether the given instance is in our cache for a given {@link FastModel} {@link Class}.
     * 
     * @param <T> The {@link FastModel} type for which the check should be performed
     * @param clazz A {@link Class} object of a {@link FastModel} subclass
     * @param key The key to find in the cache
     * @return {@code true} if there is a {@link FastModel} instance with the given key, {@code false} else.
     */
    static <T extends FastModel> boolean containedInCache(final Class<T> clazz, final long key) {
        return IDENTITY_MAP.contains(clazz, key);
    }

    /**
     * Meant to be implemented by enums. The ordinal is the index into the data array, so constant
     * order must match the column order of the SQL select.
     */
    protected interface IColumns {
        /**
         * Retrieves the ordinal of this enum constant.
         * 
         * @return the position of this enum constant in its enum declaration, where the initial constant is assigned an
         * ordinal of zero
         */
        int ordinal();
    }

    /**
     * Retrieve a list of FastModel instances for a given FastModel type from a given {@link ISqlStatement statement}.
     * 
     * The {@link ISqlStatement SQL statement} must select the key column and all other columns of the FastModel;
     * otherwise the construction of the single FastModel instances fails with a {@link MESRuntimeException}.
     * 
     * @param <FastModelType> The {@link FastModel} type instance that describes a record of the result set.
     * @param clazz The class object that is used to instantiate the FastModel instances.
     * @param sqlStatement The {@link ISqlStatement} providing the needed FastModel columns and data.
     * @param keyColumn The column that contains the unique key to identify a record of the result set.
     * @return A list of instances of the specified FastModel type containing the data from the result set.
     */

    protected static <FastModelType extends FastModel> List<FastModelType> getObjects(final Class<FastModelType> clazz,
            final ISqlStatement sqlStatement, final IColumns keyColumn) {

        // The statement runs once, and each result row becomes one instance via getInstance. A row
        // with the wrong column count throws a MESRuntimeException and aborts the whole list.
        List<String[]> data = sqlStatement.execute();
        List<FastModelType> result = new ArrayList<FastModelType>();
        for (String[] dataRow : data) {
            FastModelType fm = getInstance(clazz, dataRow, keyColumn);
            result.add(fm);
        }

        return result;
    }

    FastModel(final String[] columns) {
        this(columns, false);
    }

    FastModel(final String[] columns, final boolean allowAdditionalColumns) {

        // The exact count is required unless allowAdditionalColumns is set. In that case extra
        // trailing columns are accepted; fewer are always rejected. Example: with 5 expected
        // columns, 6 pass only with the flag, and 4 always throw.
        if (columns.length != getNumberOfColumns()) {
            if (allowAdditionalColumns && (columns.length >= getNumberOfColumns())) {
                // continue
            } else {
                throw new MESRuntimeException(String.format(getClass().getSimpleName() + "(String[] columns): "
                        + "Wrong # of columns. " + "Expected: %d; found: %d", getNumberOfColumns(), columns.length));

            }
        }

        // The array is cloned, so later changes to the caller's array do not reach this model. The
        // key is read after data is set, so getData does not trigger a SQL query here. A null key
        // column leaves key null, and equals and hashCode then throw NullPointerException.
        this.data = columns.clone();
        this.obj = null;
        this.key = getColumnAsLong(getKeyColumn());

    }

    FastModel(final long theKey) {
        this.key = theKey;
        this.obj = null;
        // Data stays null, so the first column access runs the SQL statement through initData.
        this.data = null;
    }

    FastModel(final WrappedObjectType theObject, final long theKey) {
        this.key = theKey;
        this.obj = theObject;
        this.data = null;
    }

    /**
     * Factory method to get a new instance of <i>fastModel</i> class.
     *
     * @param <FastModelType> The type derived from the class {@link FastModel}.
     * @param clazz The <i>Class</i> object of the <i>fastModel</i>
     * @param columns The columns which will be used to initialize the fastModel; may be null
     * @param keyCol A key column; won't be used when columns are null
     * @return New instance of <i>fastModel</i> class, may be null when columns are null
     */

    protected static <FastModelType extends FastModel> FastModelType getInstance(final Class<FastModelType> clazz,
            final String[] columns, final IColumns keyCol) {
        if (columns == null) {
            return null;
        } else {
            return IDENTITY_MAP.getOrCreateInstance(clazz, columns, keyCol);
        }
    }

    /**
     * Factory method to get a new instance of <i>fastModel</i> class.
     *
     * @param <FastModelType> The type derived from the class {@link FastModel}.
     * @param clazz The <i>Class</i> object of the <i>fastModel</i>
     * @param columns The columns which will be used to initialize the fastModel; may be null
     * @param keyCol A key column; won't be used when columns are null
     * @param allowAdditionalColumns Flag which allows additional column information
     * @return New instance of <i>fastModel</i> class, may be null when columns are null
     */

    protected static <FastModelType extends FastModel> FastModelType getInstance(final Class<FastModelType> clazz,
            final String[] columns, final IColumns keyCol, final boolean allowAdditionalColumns) {
        if (columns == null) {
            return null;
        } else {
            return IDENTITY_MAP.getOrCreateInstance(clazz, columns, keyCol, allowAdditionalColumns);
        }
    }

    protected static <FastModelType extends FastModel> FastModelType getInstance(final Class<FastModelType> clazz,
            final long theKey) {
        return IDENTITY_MAP.getOrCreateInstance(clazz, theKey);
    }

    protected static <FastModelType extends FastModel, WrappedObjectType> FastModelType getInstance(
            final Class<FastModelType> clazz, final WrappedObjectType theObject, final long theKey) {
        return IDENTITY_MAP.getOrCreateInstance(clazz, theObject, theKey);
    }

    /**
     * Retrieves or creates the business object.
     * 
     * @return The wrapped object
     */
    protected WrappedObjectType getObject() {
        // The lock is the class object, so lazy retrieval is serialized across every instance of
        // every subclass. If retrieveObject returns null, it is attempted again on the next call.
        synchronized (FastModel.class) {
            if (this.obj == null) {
                this.obj = retrieveObject();
            }
            return this.obj;
        }
    }

    /**
     * Retrieves the business object for each instance.
     * 
     * @return The business object for each instance.
     */
    protected abstract WrappedObjectType retrieveObject();

    /**
     * Remove a possibly existing wrapped object of this {@link FastModel} from the server cache.
     * 
     * @see #removeObjectFromPCCache()
     * @see #removeObjectFromPSCache()
     */
    protected void removeObjectFromCache() {
        // Does nothing if the object was never retrieved.
        if (obj != null) {
            removeObjectFromPCCache();
            removeObjectFromPSCache();
        }
    }

    /**
     * Remove a possibly existing wrapped object of this {@link FastModel} from the PC cache.
     */
    protected void removeObjectFromPCCache() {
        if (obj != null) {
            PCContext.getFunctions().removeObjectFromCache(obj);
        }
    }

    /**
     * Remove a possibly existing wrapped object of this {@link FastModel} from the PS cache.
     */
    protected void removeObjectFromPSCache() {
        // Only IMESATObject instances are evicted from the PS cache; other types are left alone.
        if (obj != null && obj instanceof IMESATObject) {
            MESATObjectManager.removeFromCache((IMESATObject) obj);
        }
    }

    protected abstract ISqlStatement getSqlStatement();

    protected abstract int getNumberOfColumns();

    protected abstract IColumns getKeyColumn();

    public Long getKey() {
        return key;
    }

    /**
     * Retrieves the passed column, using the underlying SQL select statement, if necessary.
     *
     * @param column the column to retrieve
     * @return String representation of the column
     */
    protected String getData(IColumns column) {
        // With allowAdditionalColumns, data may be longer than getNumberOfColumns. Only the
        // positions given by the column ordinals are read.
        if (data == null) {
            initData();
        }
        return data[column.ordinal()];
    }

    protected Integer getColumnAsInteger(IColumns column) {
        String s = getData(column);
        // A null column gives null. Non-numeric text throws NumberFormatException, and so does
        // getColumnAsLong.
        return (s != null) ? Integer.valueOf(s) : null;
    }

    protected Long getColumnAsLong(IColumns column) {
        final String s = getData(column);
        return (s != null) ? Long.valueOf(s) : null;
    }

    protected String getColumnAsString(IColumns column) {
        return getData(column);
    }

    protected MeasuredValue getColumnAsMeasuredValue(IColumns column) {
        return MeasuredValueUtilities.createMV(getData(column));
    }

    protected Time getColumnAsTime(IColumns column) {
        return TimeUtility.globalTimeString2LocalTimeStamp(getData(column));
    }

    public boolean isInWhereClause(String clause) {
        ISqlStatement statement = getSqlStatement();

        statement.addWhereClause(clause);
        // True only when exactly one row matches; zero rows or several rows both give false.
        return statement.count() == 1L;
    }

    public long getCount() {
        return getSqlStatement().count();
    }

    public void refresh() {
        // Eviction must happen while obj is still set, because the removal methods use it. The
        // instance stays in the identity map. Its next column access re-runs the SQL statement.
        if (this.obj != null) {
            // If object is cached, remove it first
            removeObjectFromCache();
        }
        // Reset all data
        data = null;
        obj = null;
    }

    protected void initData() {
        List<String[]> values = getSqlStatement().execute();

        // Zero rows and several rows both fail. The message carries the key and the row count.
        if (values.size() != 1) {
            throw new MESRuntimeException(getClass().getSimpleName() + ".initData(): "
                    + "Selecting object with key " + key + " failed. "
                    + "Expected #: 1; found: " + values.size());
        }
        this.data = values.get(0);
    }

    @Override
    public boolean equals(Object otherObj) {
        if(this == otherObj) {
        	return true;
        }
        
        if(otherObj == null || getClass() != otherObj.getClass()) {
        	return false;
        }
        else {
            FastModel<?> other = (FastModel<?>)otherObj;
            
            // Equality depends only on concrete class and key, not on the loaded data. A null key
            // throws NullPointerException here and in hashCode.
            return key.equals(other.key);
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
    
    String toString(final String basicName, final String... attributes) {
    	StringBuilder builder = new StringBuilder();
    	
    	builder.append('[');
    	builder.append(basicName);
    	builder.append(' ');
        builder.append(getKey());
        for(String attribute : attributes) {
        	builder.append(", ");
        	builder.append(attribute);
        }
    	builder.append(", ");
    	builder.append(super.toString());
    	builder.append(']');
    	return builder.toString();
    }

}
