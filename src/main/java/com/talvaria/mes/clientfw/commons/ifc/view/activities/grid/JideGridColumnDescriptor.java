/*
 * Describes one grid column: the data dictionary class and element it shows, an identifier and
 * access code, cell and header alignment, and a transient view index with a flag telling whether
 * that index was set explicitly. The class and element strings are mirrored into a
 * DataDictionaryElementHolder that is created lazily and kept in step by the setters.
 * getIdentifier supplies the column's name with fallbacks, and compareTo orders columns by index
 * and then name, which the grid configuration uses to renumber its slots.
 */
package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Wrapper class for column configuration within grid controls. This should provide a default implementation of {@link IGridColumnDescriptor}
 * so that property panels can provide execution specific property extensions to the column descriptor component.
 *
 */
public class JideGridColumnDescriptor implements IGridColumnDescriptor, Cloneable, Comparable<JideGridColumnDescriptor> {

    private static final long	serialVersionUID = 3184157797359967334L;

    private String								dataDictClass;
    private String								dataDictElement;
    /**
     * Transient; rebuilt from dataDictClass and dataDictElement by getDataDictionaryElementHolder
     * whenever it is null.
     */
    private transient DataDictionaryElementHolder dataDictElemHolder;
    private String								identifier;
    private String								accessCode;
    private int									horizontalAlignment;
    private int									horizontalHeaderAlignment;

    /**
     * index of this column from view perspective
     */
    @SuppressFBWarnings(value = "SE_TRANSIENT_FIELD_NOT_RESTORED", justification = "intentionally")
    private transient int				columnIndex;

    /**
     * flag that indicates whether column index has been defined explicitly
     */
    private transient boolean			columnIdxDefined;

    /**
     * Leaves the index at 0 and not defined.
     */
    public JideGridColumnDescriptor() {
        // Intentionally empty
    }
    /**
     * Sets the index without marking it defined, so the grid configuration may still realign it to
     * its slot.
     */
    public JideGridColumnDescriptor(int colIdx) {
        columnIndex = colIdx;
    }

    @Override
    public int getColumnIndex() {
        return columnIndex;
    }

    @Override
    public void setColumnIndex(int colIdx) {
        columnIndex = colIdx;
        // Marks the index as explicit, so prepareConfigItemsForGridColumns keeps it.
        columnIdxDefined = true;
    }

    @Override
    public boolean isColumnIndexDefined() {
        return columnIdxDefined;
    }

    @Override
    public String getDataDictClass() {
        return dataDictClass;
    }

    @Override
    public void setDataDictClass(String dataDictClass) {

        // Acts only on a real change: the holder follows the new class, and the element is cleared
        // because it belonged to the old class.
        if (!StringUtils.equals(this.dataDictClass, dataDictClass)) {
            this.dataDictClass = dataDictClass;
            getDataDictionaryElementHolder().setDDClassName(dataDictClass);
            setDataDictElement(null);
        }
    }

    @Override
    public String getDataDictElement() {
        return dataDictElement;
    }

    @Override
    public void setDataDictElement(String dataDictElement) {
        this.dataDictElement = dataDictElement;
        // Keeps the holder's element name in step with the field.
        getDataDictionaryElementHolder().setDDElementName(dataDictElement);
    }

    @Override
    public DataDictionaryElementHolder getDataDictionaryElementHolder() {

        // Created on first use from the current strings, for example after clone has cleared the
        // field.
        if (dataDictElemHolder == null) {
            dataDictElemHolder = new DataDictionaryElementHolder();
            dataDictElemHolder.setDDClassName(getDataDictClass());
            dataDictElemHolder.setDDElementName(getDataDictElement());
        }

        return dataDictElemHolder;
    }

    @Override
    public void setDataDictionaryElementHolder(DataDictionaryElementHolder ddElementHolder) {

        // Only the element name is taken over; the given holder's class name is ignored and the
        // holder itself is not stored.
        if (ddElementHolder != null) {
            String ddElementName = ddElementHolder.getDDElementName();

            setDataDictElement(ddElementName);

        } else {
            setDataDictElement(null);
        }
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String theAccessCode) {
        accessCode = theAccessCode;
    }

    @Override
    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    @Override
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public int getHorizontalHeaderAlignment() {
        return horizontalHeaderAlignment;
    }

    @Override
    public void setHorizontalHeaderAlignment(int horizontalHeaderAlignment) {
        this.horizontalHeaderAlignment = horizontalHeaderAlignment;
    }

    @Override
    public String toString() {
        return getIdentifier();
    }

    @Override
    public void setIdentifier(String ident) {
        identifier = ident;
    }

    @Override
    public String getIdentifier() {

        // Fallback order is identifier, then access code, then data dictionary element. Empty
        // strings are skipped, and the result may be null, as may toString.
        if (!StringUtils.isEmpty(identifier)) {
            return identifier;
        }

        if (!StringUtils.isEmpty(accessCode)) {
            return accessCode;
        }

        return dataDictElement;
    }

    @Override
    public boolean equals(Object other) {

        // Also returns false for null.
        if (!(other instanceof JideGridColumnDescriptor)) {
            return false;
        }

        JideGridColumnDescriptor descriptor = (JideGridColumnDescriptor) other;
        return StringUtils.equals(getIdentifier(), descriptor.getIdentifier())
                && StringUtils.equals(getDataDictClass(), descriptor.getDataDictClass())
                && StringUtils.equals(getDataDictElement(), descriptor.getDataDictElement())
                && StringUtils.equals(getAccessCode(), descriptor.getAccessCode())
                && getHorizontalAlignment() == descriptor.getHorizontalAlignment()
                && getHorizontalHeaderAlignment() == descriptor.getHorizontalHeaderAlignment()
                && getColumnIndex() == descriptor.getColumnIndex()
                && isColumnIndexDefined() == descriptor.isColumnIndexDefined();
    }
    @Override
    public int hashCode() {
        // Hashes the identifier alone, which equal descriptors always share, so it agrees with
        // equals.
        return Objects.hash(getIdentifier());
    }
    @Override
    public int compareTo(JideGridColumnDescriptor other) {
        // Orders by column index first: 2 against 5 gives -3.
        int diff = getColumnIndex() - other.getColumnIndex();
        if (diff != 0) {
            return diff;
        }

        // Ties on the index are broken by identifier.
        return MESComparableToComparatorAdapter.compareObjects(getIdentifier(), other.getIdentifier());
    }

    @Override
    public Object clone() { //NOSONAR
        JideGridColumnDescriptor descriptor;
        try {
            descriptor = (JideGridColumnDescriptor) super.clone();
            // super.clone makes a shallow copy, so the clone drops the data dictionary element
            // holder and builds its own on first access.
            descriptor.dataDictElemHolder = null;
            // setColumnIndex always sets the flag, so the next line restores the source's flag.
            descriptor.setColumnIndex(getColumnIndex());
            descriptor.columnIdxDefined = isColumnIndexDefined();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable; the checked exception is
            // wrapped as MESRuntimeException.
            throw new MESRuntimeException(e);
        }
        return descriptor;
    }
}
