/*
 * Wraps a Table element made up of a TableLayout enumeration value, a TableHeader child and
 * repeated TableRow children, all read and written through the XMLBeans store. The single-valued
 * accessors find the first matching child and create it on demand, as the row class does, while
 * the TableRow methods address rows by position. getTableRowList returns a list view whose
 * operations all delegate to the positional methods, so edits through that list change the
 * document directly. Positional reads and writes throw IndexOutOfBoundsException when no row
 * exists at the given position.
 */
package com.talvaria.mes.dcs.ifc.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TableType.
 *
 * This is a complex type.
 */
public class TableTypeImpl extends XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.TableType
{
    private static final long serialVersionUID = 1L;
    
    public TableTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These are the lookup keys for the three child kinds, and the index i in the row methods
     * counts only TableRow children under TABLEROW$4.
     */
    private static final javax.xml.namespace.QName TABLELAYOUT$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "TableLayout");
    private static final javax.xml.namespace.QName TABLEHEADER$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "TableHeader");
    private static final javax.xml.namespace.QName TABLEROW$4 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "TableRow");
    
    
    /**
     * Gets the "TableLayout" element
     */
    public com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType.Enum getTableLayout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TABLELAYOUT$0, 0);
            if (target == null)
            {
                return null;
            }
            // The store returns a generic string enumeration value, which is cast here to the
            // layout type's Enum.
            return (com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "TableLayout" element
     */
    public com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType xgetTableLayout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType)get_store().find_element_user(TABLELAYOUT$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "TableLayout" element
     */
    public void setTableLayout(com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType.Enum tableLayout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TABLELAYOUT$0, 0);
            if (target == null)
            {
                // The TableLayout element is created on first use, and later calls overwrite its
                // value in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TABLELAYOUT$0);
            }
            target.setEnumValue(tableLayout);
        }
    }
    
    /**
     * Sets (as xml) the "TableLayout" element
     */
    public void xsetTableLayout(com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType tableLayout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType)get_store().find_element_user(TABLELAYOUT$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.dcs.ifc.TableLayoutEnumerationType)get_store().add_element_user(TABLELAYOUT$0);
            }
            target.set(tableLayout);
        }
    }
    
    /**
     * Gets the "TableHeader" element
     */
    public com.talvaria.mes.dcs.ifc.TableHeaderType getTableHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableHeaderType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableHeaderType)get_store().find_element_user(TABLEHEADER$2, 0);
            if (target == null)
            {
                // A missing header yields null here, whereas getTableRowArray(int) treats a
                // missing row as an error.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TableHeader" element
     */
    public void setTableHeader(com.talvaria.mes.dcs.ifc.TableHeaderType tableHeader)
    {
        // The base-class helper with the singleton kind reuses the first TableHeader or adds one
        // when none exists, and copies the content of tableHeader into it rather than attaching
        // it.
        generatedSetterHelperImpl(tableHeader, TABLEHEADER$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "TableHeader" element
     */
    public com.talvaria.mes.dcs.ifc.TableHeaderType addNewTableHeader()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableHeaderType target = null;
            // Appends without checking for an existing TableHeader, whereas setTableHeader reuses
            // the first one.
            target = (com.talvaria.mes.dcs.ifc.TableHeaderType)get_store().add_element_user(TABLEHEADER$2);
            return target;
        }
    }
    
    /**
     * Gets a List of "TableRow" elements
     */
    public java.util.List<com.talvaria.mes.dcs.ifc.TableRowType> getTableRowList()
    {
        // The view keeps no state of its own and rereads the store through the outer instance on
        // every call, so it always reflects the current rows.
        final class TableRowList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.TableRowType>
        {
            @Override
            public com.talvaria.mes.dcs.ifc.TableRowType get(int i)
                { return TableTypeImpl.this.getTableRowArray(i); }
            
            @Override
            public com.talvaria.mes.dcs.ifc.TableRowType set(int i, final com.talvaria.mes.dcs.ifc.TableRowType o)
            {
                final com.talvaria.mes.dcs.ifc.TableRowType old = TableTypeImpl.this.getTableRowArray(i);
                TableTypeImpl.this.setTableRowArray(i, o);
                return old;
            }
            
            @Override
            public void add(int i, final com.talvaria.mes.dcs.ifc.TableRowType o)
                { TableTypeImpl.this.insertNewTableRow(i).set(o); }
            
            @Override
            public com.talvaria.mes.dcs.ifc.TableRowType remove(int i)
            {
                // The row is fetched before removal so it can be returned, and an out-of-range i
                // throws here before anything is removed.
                final com.talvaria.mes.dcs.ifc.TableRowType old = TableTypeImpl.this.getTableRowArray(i);
                TableTypeImpl.this.removeTableRow(i);
                return old;
            }
            
            @Override
            public int size()
                { return TableTypeImpl.this.sizeOfTableRowArray(); }
            
        }
        
        // Only the creation of the view is guarded here; each later list operation takes the
        // monitor separately inside the delegated methods, so a get followed by a set through the
        // view is not one atomic step.
        synchronized (monitor())
        {
            check_orphaned();
            return new TableRowList();
        }
    }
    
    /**
     * Gets array of all "TableRow" elements
     * @deprecated
     */
    @Deprecated
    public com.talvaria.mes.dcs.ifc.TableRowType[] getTableRowArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List<com.talvaria.mes.dcs.ifc.TableRowType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.TableRowType>();
            // Collects every TableRow in document order into a new array; the array is a snapshot,
            // but its entries are live elements, so editing an entry edits the document.
            get_store().find_all_element_users(TABLEROW$4, targetList);
            com.talvaria.mes.dcs.ifc.TableRowType[] result = new com.talvaria.mes.dcs.ifc.TableRowType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "TableRow" element
     */
    public com.talvaria.mes.dcs.ifc.TableRowType getTableRowArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableRowType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableRowType)get_store().find_element_user(TABLEROW$4, i);
            if (target == null)
            {
                // find_element_user returns null past the last row, and this turns that into an
                // exception; with 3 rows, i = 3 throws.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "TableRow" element
     */
    public int sizeOfTableRowArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(TABLEROW$4);
        }
    }
    
    /**
     * Sets array of all "TableRow" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setTableRowArray(com.talvaria.mes.dcs.ifc.TableRowType[] tableRowArray)
    {
        check_orphaned();
        // Replaces the TableRow children with copies of the array's entries.
        arraySetterHelper(tableRowArray, TABLEROW$4);
    }
    
    /**
     * Sets ith "TableRow" element
     */
    public void setTableRowArray(int i, com.talvaria.mes.dcs.ifc.TableRowType tableRow)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableRowType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableRowType)get_store().find_element_user(TABLEROW$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the content of tableRow into the existing element at i and never appends, so
            // i must already be a valid row index.
            target.set(tableRow);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "TableRow" element
     */
    public com.talvaria.mes.dcs.ifc.TableRowType insertNewTableRow(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableRowType target = null;
            // For example, with rows [A, B], insertNewTableRow(1) gives [A, new, B] and returns
            // the new empty row; the list view's add relies on this.
            target = (com.talvaria.mes.dcs.ifc.TableRowType)get_store().insert_element_user(TABLEROW$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "TableRow" element
     */
    public com.talvaria.mes.dcs.ifc.TableRowType addNewTableRow()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.TableRowType target = null;
            target = (com.talvaria.mes.dcs.ifc.TableRowType)get_store().add_element_user(TABLEROW$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "TableRow" element
     */
    public void removeTableRow(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later rows shift down by one, so removing index 0 from [A, B, C] leaves [B, C]; the
            // removed element is detached, and calls on it then fail in check_orphaned.
            get_store().remove_element(TABLEROW$4, i);
        }
    }
}
