/*
 * Describes one grid column: its identifier, SQL data type, state-machine name, data-dictionary
 * class and element, choice list, message pack and id, cell and header alignment, and a column
 * index that is not serialized. Two transient holder objects mirror the data-dictionary and
 * message fields. Getters build them lazily from the plain fields, and the setters keep them in
 * step, so changing the class or pack also clears the dependent element or message id. Descriptors
 * sort by column index and then by name, and clone drops the holders so that each copy builds its
 * own.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.datasweep.compatibility.ui.MessageIdHolder;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Types;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * custom FastLaneReader column descriptor
 * 
 * Adds the {@link #horizontalAlignment} and {@link #horizontalHeaderAlignment} properties
 * and a (non serialized) column index.
 */
public class FastLaneReaderJideColumnDescriptor implements IGridColumnDescriptor, Cloneable, Comparable<FastLaneReaderJideColumnDescriptor>{
	private static final long serialVersionUID = 8658958207043013704L;
	private String									name;
	/**
	 * Until setDataType is called, the type defaults to java.sql.Types.INTEGER.
	 */
	private short									dataType = (short)Types.INTEGER;
	private String									fsmName;
	private String									dataDictClass;
	private String									dataDictElement;
	private String									choiceListName;
	private String									messagePack;
	private String									messageId;
	/**
	 * The holders are not serialized. After deserialization they are null, and their getters
	 * rebuild them from the string fields.
	 */
	private transient MessageIdHolder				messageIdHolder;
	private transient DataDictionaryElementHolder	dataDictElemHolder;
	
	/** horizontal alignment of the column cells */
	private int										horizontalAlignment;
	/** horizontal alignment of the column header */
	private int										horizontalHeaderAlignment;
	
	/** column index, not serialized */
	@SuppressFBWarnings(value="SE_TRANSIENT_FIELD_NOT_RESTORED", justification="intentionally")
	private transient int colIdx;
	/**
	 * Stays false until setColumnIndex is called. The int constructor and clone assign the index
	 * without going through this flag in the usual way.
	 */
	private transient boolean colIdxDefined;

	
	public FastLaneReaderJideColumnDescriptor()
	{
		super();
	}
	
	/** @param colIdx provided column index */
	public FastLaneReaderJideColumnDescriptor(int colIdx)
	{
		super();
		// Only stores the index; isColumnIndexDefined still reports false for a descriptor built
		// this way.
		this.colIdx = colIdx;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String theName)
	{
		name = theName;
	}

	@Override
	public void setIdentifier(String ident)
	{
		// The identifier and the name are the same field.
		setName(ident);
	}

	@Override
	public String getIdentifier()
	{
		return getName();
	}
	
	public short getDataType()
	{
		return dataType;
	}

	public void setDataType(short dataType)
	{
		this.dataType = dataType;
	}

	public String getFsmName()
	{
		return fsmName;
	}
	
	/**
	 * Gives "" for a null name, otherwise the trimmed and interned name, so callers never receive
	 * null.
	 */
	public String getFsmNameStr()
	{
		return trimString(fsmName);
	}

	public void setFsmName(String fsmName)
	{
		this.fsmName = fsmName;
	}

	@Override
	public String getDataDictClass()
	{
		return dataDictClass;
	}

	@Override
	public void setDataDictClass(String dataDictClass)
	{
		// Uses a null-safe comparison, so setting the same class again keeps the chosen element.
		// Only a real change resets it.
		if(!StringUtils.equals(this.dataDictClass, dataDictClass))
		{
			this.dataDictClass = dataDictClass;
			// update dd element holder
			getDataDictionaryElementHolder().setDDClassName(dataDictClass);
			// reset dd element
			setDataDictElement(null);
		}
	}

	@Override
	public String getDataDictElement()
	{
		return dataDictElement;
	}

	@Override
	public void setDataDictElement(String dataDictElement)
	{
		this.dataDictElement = dataDictElement;
		// Calling the holder getter here creates the holder if it is missing, which keeps the
		// holder's element name equal to this field.
		getDataDictionaryElementHolder().setDDElementName(dataDictElement);
	}

	public String getChoiceListName()
	{
		return choiceListName;
	}
	
	public String getChoiceListNameStr()
	{
		return trimString(choiceListName);
	}

	public void setChoiceListName(String choiceListName)
	{
		this.choiceListName = choiceListName;
	}

	public String getMessagePack()
	{
		return messagePack;
	}

	public void setMessagePack(String messagePack)
	{
		// Same rule as for the data-dictionary class: only a real change of pack clears the
		// message id.
		if(!StringUtils.equals(this.messagePack, messagePack))
		{
			this.messagePack = messagePack;
			getMessageIdHolder().setMessagesName(messagePack);
			// reset message id
			setMessageId(null);
		}
	}

	public String getMessageId()
	{
		return messageId;
	}

	public void setMessageId(String messageId)
	{
		this.messageId = messageId;
		getMessageIdHolder().setMessageId(messageId);
	}

	public MessageIdHolder getMessageIdHolder()
	{
		// The holder is built on first access and seeded from the current pack and message id.
		if(messageIdHolder == null)
		{
			// lazy init
			messageIdHolder = new MessageIdHolder();
			messageIdHolder.setMessagesName(getMessagePack());
			messageIdHolder.setMessageId(getMessageId());
		}
		return messageIdHolder;
	}

	public void setMessageIdHolder(MessageIdHolder messageIdHolder)
	{
		// Only the given holder's message id is copied. Its messages name is ignored, and the
		// object itself is not stored.
		if(messageIdHolder != null)
		{
			setMessageId(messageIdHolder.getMessageId());
		}
		else
		{
			setMessageId(null);
		}
	}

	@Override
	public DataDictionaryElementHolder getDataDictionaryElementHolder()
	{
		if(dataDictElemHolder == null)
		{
			// lazy init
			dataDictElemHolder = new DataDictionaryElementHolder();
			dataDictElemHolder.setDDClassName(getDataDictClass());
			dataDictElemHolder.setDDElementName(getDataDictElement());
		}
		return dataDictElemHolder;
	}

	@Override
	public void setDataDictionaryElementHolder(DataDictionaryElementHolder ddElementHolder)
	{
		// Only the element name is taken from the given holder. Its class name is ignored, and the
		// holder object is not kept.
		if(ddElementHolder != null)
		{
			String ddElementName = ddElementHolder.getDDElementName();
			setDataDictElement(ddElementName);
		}
		else
		{
			setDataDictElement(null);
		}
	}
	
	@Override
	public int getHorizontalAlignment()
	{
		return horizontalAlignment;
	}

	@Override
	public void setHorizontalAlignment(int horizontalAlignment)
	{
		this.horizontalAlignment = horizontalAlignment;
	}

	@Override
	public int getHorizontalHeaderAlignment()
	{
		return horizontalHeaderAlignment;
	}

	@Override
	public void setHorizontalHeaderAlignment(int horizontalHeaderAlignment)
	{
		this.horizontalHeaderAlignment = horizontalHeaderAlignment;
	}

	@Override
	public int getColumnIndex()
	{
		return colIdx;
	}

	/** sets the column index and marks it as defined */
	@Override
	public void setColumnIndex(int colIdx)
	{
		this.colIdx = colIdx;
		this.colIdxDefined = true;
	}

	/** @see #setColumnIndex(int) */
	@Override
	public boolean isColumnIndexDefined()
	{
		return this.colIdxDefined;
	}

	@Override
	public String toString()
	{	
		return getName() + "/" + getDataType();
	}

	@Override
	public boolean equals(Object other) {
		// Compares every plain field plus the column index and its defined flag. The lazily built
		// holders are left out.
		if (!(other instanceof FastLaneReaderJideColumnDescriptor)) {
			return false;
		}
		FastLaneReaderJideColumnDescriptor ref = (FastLaneReaderJideColumnDescriptor)other;
		boolean ret = true;
		
		ret = ret && StringUtils.equals(this.getName(), ref.getName());
		ret = ret && StringUtils.equals(this.getDataDictClass(), ref.getDataDictClass());
		ret = ret && StringUtils.equals(this.getDataDictElement(), ref.getDataDictElement());
		ret = ret && this.getDataType() == ref.getDataType();
		ret = ret && StringUtils.equals(this.getFsmName(), ref.getFsmName());
		ret = ret && StringUtils.equals(this.getChoiceListName(), ref.getChoiceListName());
		ret = ret && StringUtils.equals(this.getMessagePack(), ref.getMessagePack());
		ret = ret && StringUtils.equals(this.getMessageId(), ref.getMessageId());
		
		ret = ret && this.getHorizontalAlignment() == ref.getHorizontalAlignment();
		ret = ret && this.getHorizontalHeaderAlignment() == ref.getHorizontalHeaderAlignment();
		ret = ret && this.getColumnIndex() == ref.getColumnIndex();
		
		ret = ret && this.isColumnIndexDefined() == ref.isColumnIndexDefined();
		return ret;
	}
	
	@Override
	public int hashCode() {
		// The hash comes from the name alone. When there is no name, it falls back to the identity
		// hash.
		return name != null ? name.hashCode() : super.hashCode();
	}
	
	@Override
	public Object clone() 
	{
		try 
		{
			// The shallow copy would share the holder objects, so they are nulled and the clone
			// rebuilds its own on first use.
			FastLaneReaderJideColumnDescriptor result = (FastLaneReaderJideColumnDescriptor)super.clone();
			result.messageIdHolder = null;
			result.dataDictElemHolder = null;
			result.setColumnIndex(this.getColumnIndex());
			// setColumnIndex on the line above always sets the flag to true, so the original flag
			// is restored afterwards.
			result.colIdxDefined = this.isColumnIndexDefined();
			return result;
		} 
		catch (CloneNotSupportedException ex) 
		{	throw new MESRuntimeException(ex);
		}
	}
	
	/** use column index as primary criterion. secondary criterion is get name. */
	@Override
	public int compareTo(FastLaneReaderJideColumnDescriptor ref)
	{
		// Subtracting the indices orders by index: index 2 against 5 gives -3, so the first
		// descriptor sorts earlier.
		int ret = this.getColumnIndex() - ref.getColumnIndex();
		if (ret != 0)
		{
			return ret;
		}
		if (ref.getName()== null)
		{
			// A descriptor compared with one that has no name sorts before it.
			return -1;
		}
		return this.getName().compareTo(ref.getName());
	}


	// ================================================
	// Helper methods
	// ================================================
	public static String trimString(String origStr)
	{
		String	trimStr;

		if(origStr == null)
		{
			trimStr = "";
		}
		else
		{
			// Trimmed values are interned, so equal results share a single String instance.
			trimStr = origStr.trim().intern();
		}

		return(trimStr);
	}

}
