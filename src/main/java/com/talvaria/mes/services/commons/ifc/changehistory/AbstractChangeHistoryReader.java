package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads all change history entries.
 *
 * @param <OwnerType> the owner type of the change history
 * @param <EntryType> the implementation-class of the change history entries
 */
public abstract class AbstractChangeHistoryReader<OwnerType extends IMESChangeHistoryOwner, EntryType extends AbstractChangeHistoryEntryBean> implements IMESChangeHistoryReader<OwnerType>
{	
    private static final String PROPERTY_TIMESTAMP = "timestamp";
    private static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";
    private static final String COLUMN_CREATION_TIME_UTC = "creation_time_u";
    
    /**
     * Entries are sorted by timestamp, then by creation sequence index when timestamps are equal.
     * The list is shared by all readers, so it is made unmodifiable.
     */
    static final List<FastBeanReaderOrderConstraint> ORDER_BY;
    static
	{
		final List<FastBeanReaderOrderConstraint> temp = new ArrayList<FastBeanReaderOrderConstraint>();
		temp.add(new FastBeanReaderOrderConstraint(AbstractChangeHistoryReader.PROPERTY_TIMESTAMP, false));
		// secondary order for entries with the same timestamp
		temp.add(new FastBeanReaderOrderConstraint(AbstractChangeHistoryReader.PROP_NAME_CREATIONSEQINDEX, false));

		ORDER_BY = Collections.unmodifiableList(temp);
	}
	
    /** The table-name of the change history */
	private String tableName;
	
    private IMESChangeHistoryOwnerRefType refType;

	/**
	 * Change History Reader constructor.
	 * @param theTableName
	 * @param theRefType
	 */
	public AbstractChangeHistoryReader(String theTableName, IMESChangeHistoryOwnerRefType theRefType)
	{
		this.tableName = theTableName;
		this.refType = theRefType;
	}

	/**
     * Returns the create day of the latest entry of the particular change history.
     * 
     * @param whereOwner statement referring the owner of the change history
     * @return the last day with an entry
     */
    private Calendar getLatestDayOfChangeHistory(final String whereOwner)
    {
    	final StringBuilder query = new StringBuilder();
    	
    	// whereOwner is inserted into the statement verbatim.
    	query.append("SELECT MAX(").append(this.tableName).append(".").append(AbstractChangeHistoryReader.COLUMN_CREATION_TIME_UTC).append(")").append(StringConstants.LINE_BREAK); 
		query.append(" FROM ").append(this.tableName).append(StringConstants.LINE_BREAK);
    	query.append(" WHERE ").append(whereOwner);
 
    	final List<?> data = PCContext.getFunctions().getArrayDataFromActive(query.toString());
    	final Calendar ret;
    	
    	// No row or a NULL maximum, as for an owner without entries, falls back to the current
    	// time.
    	if(data.size() != 0 && ((String[])data.get(0))[0] != null)
    	{
    		final String dbSrvTimeString = ((String[])data.get(0))[0];
    		final Time timeStamp = TimeUtility.globalTimeString2LocalTimeStamp(dbSrvTimeString);
    		
    		// A blank database value also falls back to the current time.
    		if(StringUtils.isBlank(dbSrvTimeString))
    		{
    			ret = MESDateUtility.getNow();
    		}
    		else
    		{
    			ret = timeStamp.getCalendar();
    		}
    	}
    	else
    	{
    		ret = MESDateUtility.getNow();
    	}
        
        return ret;
    }
    
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader#getLatestDayOfChangeHistory(com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner)
	 */
   	@Override
	public Calendar getLatestDayOfChangeHistory(OwnerType historyOwner)
   	{
   		return getLatestDayOfChangeHistory(refType.getWhereConditionForOwner(historyOwner.getKey()));
   	}

    	/**
	 * Get all entries for the particular change history (referred by the given
	 * reference object). 
	 * 
	 * @param theRefObject a reference object for filter the change history
	 * @param from only querying entries equals or greater than from
	 * @param until only querying entries equals or less than until
	 * @param beanClass The class for the created objects to be serialized into.
	 * @return a list of change history entries
	 */
	protected List<IMESChangeHistoryEntryBean> getChangeHistoryEntries(
			IPersistentMESObject theRefObject,
			Date from,
			Date until,
			Class<EntryType> beanClass)
	{
		// theRefObject must not be null, since its key builds the owner condition.
		final String whereCondRefObj = refType.getWhereConditionForOwner(theRefObject.getKey());
		
		final IFastBeanReader reader = FastBeanReaderSingletonProvider.getFastBeanReader();
		final String sqlQuery = reader.getQueryStatement(beanClass, 
																			null,
																			null,
																			getDateAdditionalCondition(whereCondRefObj, from, until),
																			AbstractChangeHistoryReader.ORDER_BY);
	   	
	   	final List<EntryType> dbEntries = reader.fetchData(beanClass, sqlQuery);
	   	
	   	// Every fetched entry gets the passed reference object, so getRefObject and toString work
	   	// without another lookup.
	   	for(AbstractChangeHistoryEntryBean loopEntryBean : dbEntries)
	   	{
	   		loopEntryBean.setRefObject(theRefObject);
	   	}
	   	
	   	// Unchecked cast; EntryType always implements IMESChangeHistoryEntryBean through its base
	   	// class.
	   	return  (List<IMESChangeHistoryEntryBean>)(List<?>)dbEntries;
	}
	
	
	/**
	 * @param whereCondRefObj first WHERE condition
	 * @param fromDate from date restriction, is <code>null</code> if there is no such restriction.
	 * @param untilDate until date restriction, is <code>null</code> if there is no such restriction.
	 * @return additional condition for restricting the result to the timespan
	 * [from - until]. A <code>null</code> restriction means that there is no restriction represented.
	 */
	private String getDateAdditionalCondition(String whereCondRefObj, Date fromDate, Date untilDate)
	{
		// With no bounds, only the owner condition is returned, prefixed with " AND ".
		if(fromDate == null && untilDate == null)
		{
			return " AND " + whereCondRefObj;
		}

		String fromDateStr = null; // returned from
		String resultDateCondition = " AND " + whereCondRefObj; // returned date condition

		String untilDateStr = null; // returned until

		if(fromDate != null)
		{
			// Bounds are converted to universal time to match the UTC creation column. Both bounds
			// are inclusive.
			fromDateStr = MESDateUtility.getDbDateTimeValue(MESDateUtility.dateToTime(fromDate).toUniversalTime());
			resultDateCondition = resultDateCondition + " AND " + this.tableName + "." + AbstractChangeHistoryReader.COLUMN_CREATION_TIME_UTC + " >= %s ";
		}

		
		if(untilDate != null)
		{
			untilDateStr = MESDateUtility.getDbDateTimeValue(MESDateUtility.dateToTime(untilDate).toUniversalTime());
			resultDateCondition = resultDateCondition + " AND " + this.tableName + " ." + AbstractChangeHistoryReader.COLUMN_CREATION_TIME_UTC + " <= %s ";
		}

		String resultDateConditionStr = null;
		
		// The %s placeholders are filled in order, from before until. Example: only a from date
		// gives " AND <owner> AND T.creation_time_u >= <from> ".
		if(fromDate != null && untilDate != null)
		{
			resultDateConditionStr = String.format(resultDateCondition, fromDateStr, untilDateStr);
		}
		else if(fromDate != null)
		{
			resultDateConditionStr = String.format(resultDateCondition, fromDateStr);
		}
		else if(untilDate != null)
		{
			resultDateConditionStr = String.format(resultDateCondition, untilDateStr);
		}

		return resultDateConditionStr;
	}
}
