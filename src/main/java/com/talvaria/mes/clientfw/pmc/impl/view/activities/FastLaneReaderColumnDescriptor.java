package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.MessageIdHolder;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.BeanPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.DataDictionaryElementHolder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * An instance of this class is used for configuration of a single column for
 * {@link FastLaneReaderActivity}. Can be edited in the property editor for this
 * column.
 * 
 */
public class FastLaneReaderColumnDescriptor implements Serializable, BeanPropertyEditor.ICloneable, Cloneable, Comparable<FastLaneReaderColumnDescriptor> {

    /**
     * Changing the serialized fields requires reviewing this value; the transient fields do not
     * count.
     */
    private static final long serialVersionUID = 5616528571036501467L;

    /**
     * The name of a column in the data table, which should be displayed in the
     * grid-column.
     */
    private String name;
    /**
     * The SAP-PlantConnect datatype of this column.
     */
    private short dataType = 4;

    /**
     * GUI-Column index. Is not configurable by GUI but is used to sort the
     * columns if other X-properties are equal.
     */
    @SuppressFBWarnings(value = "SE_TRANSIENT_FIELD_NOT_RESTORED", justification = "intentionally")
    private transient int columnIndex;

    /** Valid flag for {@link #columnIndex}. */
    private transient boolean columnIdxDefined;

    /**
     * The FSM name to be shown when the user clicks on the data in a cell. This
     * is only available if a cell is clickable(contains a PlantConnect column
     * with the type FSM). Otherwise the data will be displayed in an textfield.
     */
    private String fsmName;

    /** The DD class. only visible if datatype = 'fsm'. */
    private String dataDictClass;

    /** The DD element. only visible if datatype = 'fsm'. */
    private String dataDictElement;

    /** The choice list for this column, visible if dataType = 'string'. */
    private String choiceListName;

    /** The message pack for this column, visible if dataType = 'string'. */
    private String messagePack;

    /** The ID of the message if messagePack is configured. */
    private String messageId;

    /** The DataDicElementHolder associated to this bean. */
    private transient DataDictionaryElementHolder dataDictElemHolder;

    /** The MessageIdHolder associated to this bean. */
    private transient MessageIdHolder messageIdHolder;

    /**
     * Default constructor.
     */
    public FastLaneReaderColumnDescriptor() {
    }

    /**
     * Creates a descriptor for the given column index.
     */
    public FastLaneReaderColumnDescriptor(int aColumnIndex) {
        // This constructor does not mark the index as defined; only setColumnIndex sets that flag.
        this.columnIndex = aColumnIndex;
    }

    /**
     * A name of a column in the SAP-PlantConnect data table
     * 
     * @return the dataPlantConnectColName name of the PC-column in the PC-table
     */
    public String getName() {
        return this.name;
    }

    /**
     * A name of a column in the SAP-PlantConnect data table.
     * 
     * @param aName
     *            name of the PC-column in the PC-table to set.
     */
    public void setName(String aName) {
        this.name = aName;
    }

    /**
     * The SAP-PlantConnect datatype of this column.
     * 
     * @return the dataType
     */
    public short getDataType() {
        return this.dataType;
    }

    /**
     * The SAP-PlantConnect datatype of this column.
     * 
     * @param aDataType
     *            the dataType to set
     */
    public void setDataType(short aDataType) {
        this.dataType = aDataType;
    }

    /**
     * The FSM name to be shown when the user clicks on the data in a cell. This
     * is only available if a cell is clickable(contains a PlantConnect column
     * with the type FSM). Otherwise the data will be displayed in an textfield.
     * 
     * @return the fsmName
     */
    public String getFsmName() {
        return this.fsmName;
    }

    /**
     * See {@link #getFsmName()}.
     * 
     * @return the {@link #getFsmName()} as a non-null string
     */
    public String getFsmNameStr() {
        return trimString(this.fsmName);
    }

    /**
     * The FSM name to be shown when the user clicks on the data in a cell. This
     * is only available if a cell is clickable(contains a PlantConnect column
     * with the type FSM). Otherwise the data will be displayed in an textfield.
     * 
     * @param aFsmName
     *            the fsmName to set
     */
    public void setFsmName(String aFsmName) {
        this.fsmName = aFsmName;
    }

    /**
     * @return the dataDictClass
     */
    public String getDataDictClass() {
        return this.dataDictClass;
    }

    /**
     * @param aDataDictClass
     *            the dataDictClass to set
     */
    public void setDataDictClass(String aDataDictClass) {
        // Only a real change, null included, updates the holder and clears the element. Setting
        // the same class again keeps the element.
        if (!StringUtils.equals(this.dataDictClass, aDataDictClass)) {
            this.dataDictClass = aDataDictClass;
            this.getDataDictionaryElementHolder().setDDClassName(aDataDictClass);
            // An element name belongs to its class, so it is reset whenever the class changes.
            this.setDataDictElement(null);
        }
    }

    /**
     * @return the dataDictElement
     */
    public String getDataDictElement() {
        return this.dataDictElement;
    }

    /**
     * @param aDataDictElement
     *            the dataDictElement to set
     */
    public void setDataDictElement(String aDataDictElement) {
        this.dataDictElement = aDataDictElement;
        this.getDataDictionaryElementHolder().setDDElementName(aDataDictElement);
    }

    /**
     * The name of the choicelist. Can be <code>null</code>.
     * 
     * @return the choiceListName
     */
    public String getChoiceListName() {
        return this.choiceListName;
    }

    /**
     * The name of the choicelist. Can be <code>null</code>.
     * 
     * @return the {@link #getChoiceListName()} as a non null string.
     */
    public String getChoiceListNameStr() {
        return trimString(this.choiceListName);
    }

    /**
     * The name of the choicelist. Can be <code>null</code>.
     * 
     * @param aChoiceListName
     *            the choiceListName to set
     */
    public void setChoiceListName(String aChoiceListName) {
        this.choiceListName = aChoiceListName;
    }

    /**
     * @return the messagePack
     */
    public String getMessagePack() {
        return this.messagePack;
    }

    /**
     * @param aMessagePack
     *            the messagePack to set
     */
    public void setMessagePack(String aMessagePack) {
        // Only a real change, null included, updates the holder and clears the message ID. Setting
        // the same pack again keeps the ID.
        if (!StringUtils.equals(this.messagePack, aMessagePack)) {
            this.messagePack = aMessagePack;
            this.getMessageIdHolder().setMessagesName(aMessagePack);
            this.setMessageId(null);
        }
    }

    /**
     * @return the messageId
     */
    public String getMessageId() {
        return this.messageId;
    }

    /**
     * @param aMessageId
     *            the messageId to set
     */
    public void setMessageId(String aMessageId) {
        this.messageId = aMessageId;
        // The field and the holder are kept in step. The holder is created on first use from the
        // current pack and ID.
        this.getMessageIdHolder().setMessageId(aMessageId);
    }

    /**
     * @return the messageIdHolder
     */
    public MessageIdHolder getMessageIdHolder() {
        // Created lazily from the current fields, so a bean that has just been deserialized or
        // built gets a holder matching its values.
        if (this.messageIdHolder == null) {
            this.messageIdHolder = new MessageIdHolder();
            this.messageIdHolder.setMessagesName(this.getMessagePack());
            this.messageIdHolder.setMessageId(this.getMessageId());
        }
        return this.messageIdHolder;
    }

    /**
     * @param aMessageIdHolder
     *            the messageIdHolder to set
     */
    public void setMessageIdHolder(MessageIdHolder aMessageIdHolder) {
        if (aMessageIdHolder != null) {
            // Only the message ID is taken from the given holder; the pack name stays that of this
            // bean. Null clears the ID.
            this.setMessageId(aMessageIdHolder.getMessageId());
        } else {
            this.setMessageId(null);
        }
    }

    /**
     * @return the dataDictElementHolder
     */
    public DataDictionaryElementHolder getDataDictionaryElementHolder() {
        // Created lazily from the current class and element, so the bean property never returns
        // null.
        if (this.dataDictElemHolder == null) {
            // assert the bean property dataDictElemHolder always has a value:
            this.dataDictElemHolder = new DataDictionaryElementHolder();
            this.dataDictElemHolder.setDDClassName(this.getDataDictClass());
            this.dataDictElemHolder.setDDElementName(this.getDataDictElement());
        }
        return this.dataDictElemHolder;
    }

    /**
     * @param aDataDictionaryElementHolder
     *            the DataDictionaryElementHolder to set
     */
    public void setDataDictionaryElementHolder(DataDictionaryElementHolder aDataDictionaryElementHolder) {
        if (aDataDictionaryElementHolder != null) {
            // Only the element name is taken over; the class name stays that of this bean.
            final String newDDElementName = aDataDictionaryElementHolder.getDDElementName();
            this.setDataDictElement(newDDElementName);
        } else {
            this.setDataDictElement(null);
        }
    }

    /**
     * GUI-Column index. Is not configurable by GUI but is used to sort the
     * columns if other X-properties are equal.
     * 
     * @return The index of the column.
     */
    public int getColumnIndex() {
        return this.columnIndex;
    }

    /**
     * See {@link #getColumnIndex()}
     * 
     * @param aColumnIndex
     *            The value to set.
     */
    public void setColumnIndex(int aColumnIndex) {
        // Marking the index as defined here is what makes isColumnIndexDefined return true.
        this.columnIndex = aColumnIndex;
        // mark column index as defined:
        this.columnIdxDefined = true;
    }

    /**
     * Is the column index defined or not.
     * 
     * @return Returns if the column index is defined or not.
     */
    public boolean isColumnIndexDefined() {
        return this.columnIdxDefined;
    }

    /**
     * An own defined to string method to allow easy debugging of this bean.
     * 
     * @return the name and the data type of the column.
     */
    @Override
    public String toString() {
        // An unnamed column with the default type prints as null/4.
        return (this.getName() + "/" + this.getDataType());
    }

    /**
     * Reflexive, symmetric, and transitive.
     * 
     * @param anObj
     *            The object to compare with. {@link FastLaneReaderColumnDescriptor} is used for comparison.
     * @return True if all properties are equal.
     */
    @Override
    public boolean equals(Object anObj) {
        boolean isEqual = false;

        if (anObj instanceof FastLaneReaderColumnDescriptor) {
            // use type cast for convenient field access...
            final FastLaneReaderColumnDescriptor other = (FastLaneReaderColumnDescriptor) anObj;

            // The column index and its defined flag count too, so two descriptors that are equal
            // in every configured property but differ in index are not equal.
            isEqual = true;
            isEqual = isEqual && StringUtils.equals(this.getName(), other.getName());
            isEqual = isEqual && StringUtils.equals(this.getDataDictClass(), other.getDataDictClass());
            isEqual = isEqual && StringUtils.equals(this.getDataDictElement(), other.getDataDictElement());
            isEqual = isEqual && (this.getDataType() == other.getDataType());
            isEqual = isEqual && StringUtils.equals(this.getFsmName(), other.getFsmName());
            isEqual = isEqual && StringUtils.equals(this.getChoiceListName(), other.getChoiceListName());
            isEqual = isEqual && StringUtils.equals(this.getMessagePack(), other.getMessagePack());
            isEqual = isEqual && StringUtils.equals(this.getMessageId(), other.getMessageId());

            isEqual = isEqual && (this.getColumnIndex() == other.getColumnIndex());
            isEqual = isEqual && (this.isColumnIndexDefined() == other.isColumnIndexDefined());
        }

        return isEqual;
    }

    /**
     * Get a hash code.
     * 
     * @return the hash code of the name, or the identity hash code if no name is set.
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int hashCode = (this.name != null) ? this.name.hashCode() : super.hashCode();
        return hashCode;
    }

    @Override
    public Object clone() {
        try {
            final FastLaneReaderColumnDescriptor clonedObj = (FastLaneReaderColumnDescriptor) super.clone();
            // super.clone already copies all fields, but setColumnIndex also forces the defined
            // flag to true, so the next line must restore the source's flag after it.
            clonedObj.setColumnIndex(this.getColumnIndex());
            clonedObj.columnIdxDefined = this.isColumnIndexDefined();
            clonedObj.dataDictElemHolder = null;
            clonedObj.messageIdHolder = null;

            return clonedObj;
        } catch (final CloneNotSupportedException cnse) {
            // rethrow as runtime exception
            throw new MESRuntimeException(cnse);
        }
    }

    /**
     * Sorts ascending by column index, then by name when the indexes match. Index 2 comes before
     * 5, and at index 3 name a comes before b. Names must be non-null when indexes are equal.
     */
    @Override
    public int compareTo(FastLaneReaderColumnDescriptor anOther) {
        // sort by columnIndex, a second criterion is needed, getName() order is used.
        int result = this.getColumnIndex() - anOther.getColumnIndex();
        if (result == 0) {
            result = this.getName().compareTo(anOther.getName());
        }
        return result;
    }

    /**
     * Get a trimmed string instance for a String reference. <br />
     * I.e. avoid null and the whitespace from the string. The idea is to avoid
     * an unchecked null pointer exception for a nullable String property.
     * 
     * @param origStr
     *            the original string to trim.
     * @return a string
     */
    public static String trimString(final String origStr) {
        String trimmed;
        if (null == origStr) {
            trimmed = StringUtils.EMPTY;
        } else {
            // Null becomes the empty string, and other values are trimmed. "  abc " gives "abc".
            // intern returns the canonical instance, so equal results share one object.
            trimmed = origStr.trim().intern();
        }
        return trimmed;
    }

}
