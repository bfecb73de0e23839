/*
 * Holds one change history row as a bean: each getter tagged with @Column names the database
 * column its value comes from, and atr_key identifies the row. Setters are plain, so the bean
 * carries whatever a reader or caller puts in. Besides the stored columns it keeps two values
 * fixed at construction: the change-type choice list name and the change type that marks a
 * creation, used by getChangeTypeAsMeaning and isAnCreationEntry. Old and new values are read
 * through MESChangeHistoryEntryHelper with the stored data type, and toString joins all of this
 * into one debug line.
 */
package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;

import java.math.BigDecimal;

/**
 * Base Implementation for a MES Object Change History Entry. All change history entry classes
 * should subclass this class or provide an exactly same implementation.
 *
 */
public class AbstractChangeHistoryEntryBean implements IMESChangeHistoryEntryBean
{
    /**
     * Not a column; AbstractChangeHistoryReader sets it on every entry it loads, otherwise it
     * stays null.
     */
    private IPersistentMESObject refObject;
    private long atRowKey;
    private Time timestamp;
    private Long changeType;
    private String affectedObject;
    private String userIdentifier;
    private String propertyName;
    private String oldObjectDisplayName;
    private String newObjectDisplayName;
    private Long newObjectKey;
    private Long oldObjectKey;
    /**
     * Change type code that marks the entry that created the object; compared in
     * isAnCreationEntry.
     */
    private final Long initAttributeValue;
    /**
     * Choice list in which the change type code is looked up to get its meaning.
     */
    private final String changeTypeChoiceListName;
    /**
     * May be null; getDataType reports null as NO_DATA_TYPE.
     */
    private Long myDataType;
    private Long creationSeqIndex;
    private String oldValueLocalized;
    private String newValueLocalized;
    private String oldValueNotLocalized;
    private String newValueNotLocalized;
    private String attributeName;
    private String attributeNameLocalized;
    private BigDecimal oldDecimalValue;
    private BigDecimal newDecimalValue;

    /**
     * Data type 0 stands for no value type; toString then leaves out the old and new values.
     */
    private static final Long NO_DATA_TYPE = Long.valueOf(0L);
    private static final String SQL_COL_NAME_DATATYPE = "X_dataType_I";
    private static final String SQL_COL_NAME_NEWOBJECTDISPLAYNAME = "X_newObjectDisplayName_S";
    private static final String SQL_COL_NAME_NEWOBJECTKEY = "X_newObjectKey_I";
    private static final String SQL_COL_NAME_OLDOBJECTDISPLAYNAME = "X_oldObjectDisplayName_S";
    private static final String SQL_COL_NAME_OLDOBJECTKEY = "X_oldObjectKey_I";
    private static final String SQL_COL_NAME_PROPERTYNAME = "X_propertyName_S";
    private static final String SQL_COL_NAME_AFFECTEDOBJECT = "X_affectedObject_S";
    private static final String SQL_COL_NAME_CHANGETYPE = "X_changeType_I";
    private static final String SQL_COL_NAME_USERIDENTIFIER = "X_userIdentifier_S";
    private static final String SQL_COL_NAME_OLDVALUELOCALIZED = "X_oldValueLocalized_S";
    private static final String SQL_COL_NAME_OLDVALUENOTLOCALIZED = "X_oldValueNotLocalized_S";
    private static final String SQL_COL_NAME_NEWVALUELOCALIZED = "X_newValueLocalized_S";
    private static final String SQL_COL_NAME_NEWVALUENOTLOCALIZED = "X_newValueNotLocalized_S";
    private static final String SQL_COL_NAME_ATTRIBUTENAME = "X_attributeName_S";
    private static final String SQL_COL_NAME_ATTRIBUTENAMELOCALIZED = "X_attributeNameLocalized_S";
    private static final String SQL_COL_NAME_NEWDECIMALVALUE = "X_newDecimalValue_D";
    private static final String SQL_COL_NAME_OLDDECIMALVALUE = "X_oldDecimalValue_D";
    
    
    /**
     * @param cht_ChoiceList name of the choice list of the change types
     * @param pinitAttributeValue initialization value; Only in this case method {@link #isAnCreationEntry()} returns true.
     */
    public AbstractChangeHistoryEntryBean(String cht_ChoiceList, Long pinitAttributeValue)
    {
    	// Both values are fixed for the life of the bean; only the stored columns change through
    	// setters.
    	super();
        this.changeTypeChoiceListName = cht_ChoiceList;
        this.initAttributeValue = pinitAttributeValue;
    }
    
    /**
     * A code from the choice list named at construction; setting it to the init value makes this a
     * creation entry.
     */
    public void setChangeType(Long theChangeType)
    {
        this.changeType = theChangeType;
    }

    @Column(name = SQL_COL_NAME_CHANGETYPE)
    @Override
    public Long getChangeType()
    {
        return changeType;
    }

    public void setAffectedObject(String theAffectedObject)
    {
        this.affectedObject = theAffectedObject;
    }

    @Column(name = SQL_COL_NAME_AFFECTEDOBJECT)
    @Override
    public String getAffectedObject()
    {
        return affectedObject;
    }

    public void setUserIdentifier(String theUserIdentifier) 
    {
        this.userIdentifier = theUserIdentifier;
    }

    @Column(name = SQL_COL_NAME_USERIDENTIFIER)
    @Override
    public String getUserIdentifier()
    {
        return userIdentifier;
    }

    public void setTimestamp(Time timestamp) 
    {
        this.timestamp = timestamp;
    }
    
    /**
     * Read as a Time from the creation time column; AbstractChangeHistoryReader sorts entries
     * first by this property.
     */
    @Column (name = "creation_time_u")    
    @Override
    public Time getTimestamp()
    {
        return timestamp;
    }
    
    public void setCreationSeqIndex(Long theCreationSeqIndex)
    {
    	this.creationSeqIndex = theCreationSeqIndex;
    }
    
    /**
     * Second sort key after timestamp in AbstractChangeHistoryReader, ordering entries that share
     * one timestamp.
     */
    @Column(name = "X_creationSeqIndex_I")
    public Long getCreationSeqIndex()
    {
	   return this.creationSeqIndex;
    }
    
    public IPersistentMESObject getRefObject() 
    {
        return refObject;
    }

    public void setRefObject(IPersistentMESObject value)
    {
        this.refObject = value;
    }
    
    @Column (name = "atr_key")
    @Id
    @Override
    public long getAtRowKey() {
        return atRowKey;
    }

    public void setAtRowKey(long value)
    {
        this.atRowKey = value;
    }

    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    @Column(name = SQL_COL_NAME_PROPERTYNAME)
    @Override
    public String getPropertyName()
    {
        return propertyName;
    }
    
    public void setDataType(Long theDataType)
    {
        this.myDataType = theDataType;
    }
    
    @Column(name = SQL_COL_NAME_DATATYPE)
    @Override
    public Long getDataType()
    {
    	// Never returns null: an unset data type comes back as 0, so callers such as toString can
    	// call shortValue on it directly.
    	final Long ret;
    	if(this.myDataType == null)
    	{
    		ret = AbstractChangeHistoryEntryBean.NO_DATA_TYPE;
    	}
    	else
    	{
    		ret = this.myDataType;
    	}
    	
        return ret;
    }
    
	@Override
	public void setOldObjectDisplayName(String value)
	{
		this.oldObjectDisplayName = value;
	}

	@Override
	@Column(name = AbstractChangeHistoryEntryBean.SQL_COL_NAME_OLDOBJECTDISPLAYNAME)
	public String getOldObjectDisplayName()
	{
		return this.oldObjectDisplayName;
	}
	
	@Override
	public void setNewObjectDisplayName(String pNewObjectDisplayName)
	{
		this.newObjectDisplayName = pNewObjectDisplayName;
	}

	@Override
	@Column(name = AbstractChangeHistoryEntryBean.SQL_COL_NAME_NEWOBJECTDISPLAYNAME)
	public String getNewObjectDisplayName()
	{
		return this.newObjectDisplayName;
	}
	
	@Override
	public void setOldObjectKey(Long pOldObjectKey)
	{
		this.oldObjectKey = pOldObjectKey;
	}

	@Override
	@Column(name = AbstractChangeHistoryEntryBean.SQL_COL_NAME_NEWOBJECTKEY)
	public Long getOldObjectKey()
	{
		return this.oldObjectKey;
	}

	@Override
	public void setNewObjectKey(Long pNewObjectKey)
	{
		this.newObjectKey = pNewObjectKey;
	}

	@Override
	@Column(name = AbstractChangeHistoryEntryBean.SQL_COL_NAME_OLDOBJECTKEY)
	public Long getNewObjectKey()
	{
		return this.newObjectKey;
	}
	
	/**
	 * The value is built by MESChangeHistoryEntryHelper from this bean's fields and the given data
	 * type; getNewObjectValue works the same way for the new side.
	 */
	@Override
	public Object getOldObjectValue(final short dataType)
	{
		return MESChangeHistoryEntryHelper.getOldObjectValue(this, dataType);
	}

	@Override
	public Object getNewObjectValue(final short dataType)
	{
		return MESChangeHistoryEntryHelper.getNewObjectValue(this, dataType);
	}
	
	/**
	 * Compares with equals on the init value, so a null change type gives false; example: init
	 * value 1 and change type 1 give true, change type 2 gives false.
	 */
	@Override
	public boolean isAnCreationEntry()
	{
		if(this.initAttributeValue.equals(this.changeType))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
    public String getChangeTypeAsMeaning()
	{
		final Long changeTypeLong = this.getChangeType();
		// Looks up the element for the stored code in the list named at construction and returns
		// its meaning.
		final IMESChoiceElement temp = MESChoiceListHelper.getChoiceElement(this.changeTypeChoiceListName, changeTypeLong);
		return temp.getMeaning();
	}
	
	/**
	 * Builds a debug line such as "Meaning: affected, property; old -> new [3]; ClassName [key]
	 * (user, time)"; the value part is skipped for data type 0 and the class part when no
	 * reference object is set.
	 */
	@Override
	public String toString()
	{
	    StringBuilder sb = new StringBuilder();
        sb.append(getChangeTypeAsMeaning()).append(": ");
        sb.append(getAffectedObject()).append(", ");
        sb.append(getPropertyName()).append("; ");
        
        final Long dataType = this.getDataType();
        if (dataType != null)
        {
        	// Narrowed to short because the value helpers take a short data type code.
        	final short dataTypeAsShort = dataType.shortValue();
        	if (dataTypeAsShort != AbstractChangeHistoryEntryBean.NO_DATA_TYPE.shortValue())
        	{
        		sb.append(this.getOldObjectValue(dataTypeAsShort)).append(" -> ");
        		sb.append(this.getNewObjectValue(dataTypeAsShort));
        		sb.append(" [").append(this.getDataType()).append(']');
        	}
        }
	
        // Only entries loaded through the reader, or given one by a caller, have a reference
        // object.
        if (this.getRefObject() != null)
        {
        	sb.append("; ").append(this.getRefObject().getClass().getSimpleName());
        	sb.append(" [").append(this.getRefObject().getKey()).append("]");
        }
        
        // The timestamp is formatted by MESDateUtility for debugging output, after the user
        // identifier.
        sb.append(" (").append(this.getUserIdentifier()).append(", ")
        								.append(MESDateUtility.getFormattedTimeForDebugging(this.getTimestamp())).append(')');	

        return sb.toString();
	}

	/**
	 * Old and new values are kept in two text forms, localized for display and not localized, each
	 * in its own column.
	 */
	@Column(name = SQL_COL_NAME_OLDVALUELOCALIZED)
	@Override
	public String getOldValueLocalized()
	{
		return this.oldValueLocalized;
	}

	@Override
	public void setOldValueLocalized(final String theOldValueLocalized)
	{
		this.oldValueLocalized = theOldValueLocalized;
	}

	@Column(name = SQL_COL_NAME_OLDVALUENOTLOCALIZED)
	@Override
	public String getOldValueNotLocalized()
	{
		return this.oldValueNotLocalized;
	}

	@Override
	public void setOldValueNotLocalized(final String theOldValueNotLocalized)
	{
		this.oldValueNotLocalized = theOldValueNotLocalized;
	}

	@Column(name = SQL_COL_NAME_NEWVALUELOCALIZED)
	@Override
	public String getNewValueLocalized()
	{
		return this.newValueLocalized;
	}

	@Override
	public void setNewValueLocalized(final String theNewValueLocalized)
	{
		this.newValueLocalized = theNewValueLocalized;
	}

	@Column(name = SQL_COL_NAME_NEWVALUENOTLOCALIZED)
	@Override
	public String getNewValueNotLocalized()
	{
		return this.newValueNotLocalized;
	}

	@Override
	public void setNewValueNotLocalized(final String theNewValueNotLocalized)
	{
		this.newValueNotLocalized = theNewValueNotLocalized;
	}
	
	/**
	 * Attribute name in its raw and localized form, each stored in its own column.
	 */
	@Column(name = SQL_COL_NAME_ATTRIBUTENAME)
	@Override
	public String getAttributeName()
	{
		return this.attributeName;
	}

	@Override
	public void setAttributeName(String theAttributeName)
	{
		this.attributeName = theAttributeName;
	}

	@Column(name = SQL_COL_NAME_ATTRIBUTENAMELOCALIZED)
	@Override
	public String getAttributeNameLocalized()
	{
		return this.attributeNameLocalized;
	}

	@Override
	public void setAttributeNameLocalized(String theAttributeNameLocalized)
	{
		this.attributeNameLocalized = theAttributeNameLocalized;
	}

	/**
	 * Numeric old and new values are kept as BigDecimal in their own decimal columns.
	 */
	@Column(name = SQL_COL_NAME_OLDDECIMALVALUE)
	@Override
	public BigDecimal getOldDecimalValue()
	{
		return this.oldDecimalValue;
	}

	@Override
	public void setOldDecimalValue(BigDecimal theOldDecimalValue)
	{
		this.oldDecimalValue = theOldDecimalValue;
	}

	@Column(name = SQL_COL_NAME_NEWDECIMALVALUE)
	@Override
	public BigDecimal getNewDecimalValue()
	{
		return this.newDecimalValue;
	}

	@Override
	public void setNewDecimalValue(BigDecimal theNewDecimalValue)
	{
		this.newDecimalValue = theNewDecimalValue;
	}

}
