/*
 * Wraps a control-recipe element that holds a repeating sequence of RecipeElement children and
 * offers both indexed and list-style access to them. Each index-based method locks monitor(),
 * checks that the object is still attached, and works on the store by position; get and set with
 * an index that has no element raise IndexOutOfBoundsException. getRecipeElementList returns a
 * view whose methods call back into those index methods, so it keeps no copy and shows the store's
 * current contents on every access.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.BatchValueType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesControlRecipeType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowDCSBatchValuesControlRecipeType.
 *
 * This is a complex type.
 */
public class ShowDCSBatchValuesControlRecipeTypeImpl extends XmlComplexContentImpl implements ShowDCSBatchValuesControlRecipeType {
    private static final long serialVersionUID = 1L;

    public ShowDCSBatchValuesControlRecipeTypeImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName RECIPEELEMENT$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeElement");

    /**
     * Gets array of all "RecipeElement" elements
     */
    @Deprecated
    public BatchValueType[] getRecipeElementArray() {
        // Builds a fresh array from the store's matching children on each call; resizing the
        // returned array or reassigning its slots does not change the document.
        synchronized (monitor()) {
            check_orphaned();
            List<BatchValueType> targetList = new ArrayList<BatchValueType>();
            get_store().find_all_element_users(RECIPEELEMENT$0, targetList);
            BatchValueType[] result = new BatchValueType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "RecipeElement" element
     */
    public BatchValueType getRecipeElementArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BatchValueType target = null;
            target = (BatchValueType)get_store().find_element_user(RECIPEELEMENT$0, i);
            if (target == null) {
                // A null from the store means index i is past the last RecipeElement; with three
                // children, for example, i = 3 ends here with IndexOutOfBoundsException.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "RecipeElement" element
     */
    public int sizeOfRecipeElementArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RECIPEELEMENT$0);
        }
    }

    /**
     * Sets array of all "RecipeElement" element
     */
    public void setRecipeElementArray(final BatchValueType[] recipeElementArray) {
        check_orphaned();
        // Replaces the whole sequence with the given array through the XmlBeans array helper.
        arraySetterHelper(recipeElementArray, RECIPEELEMENT$0);
    }

    /**
     * Sets ith "RecipeElement" element
     */
    public void setRecipeElementArray(int i, final BatchValueType recipeElement) {
        synchronized (monitor()) {
            check_orphaned();
            BatchValueType target = null;
            target = (BatchValueType)get_store().find_element_user(RECIPEELEMENT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the element already at i instead of putting a new node in
            // its place.
            target.set(recipeElement);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    public BatchValueType insertNewRecipeElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            BatchValueType target = null;
            // Inserts a new empty element at position i, which moves the elements that were at i
            // and after one place later.
            target = (BatchValueType)get_store().insert_element_user(RECIPEELEMENT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    public BatchValueType addNewRecipeElement() {
        synchronized (monitor()) {
            check_orphaned();
            BatchValueType target = null;
            // Appends after the current last RecipeElement, so the new element's index equals the
            // old size.
            target = (BatchValueType)get_store().add_element_user(RECIPEELEMENT$0);
            return target;
        }
    }

    /**
     * Removes the ith "RecipeElement" element
     */
    public void removeRecipeElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RECIPEELEMENT$0, i);
        }
    }

    public List<BatchValueType> getRecipeElementList() {
    	synchronized (monitor()) {
            check_orphaned();
            // Each call returns a new view object; no element data is copied into it.
            return new RecipeElementList();
        }
    }
    
    /**
     * Only get, set, add(int), remove and size are overridden, each mapped to an outer method;
     * AbstractList builds iteration and add(E), which appends at size(), on top of them.
     */
    private class RecipeElementList extends AbstractList<BatchValueType>
    {
        @Override
        public BatchValueType get(int i) {
    		return getRecipeElementArray(i);
    	}
    	
    	@Override
        public BatchValueType set(int i, BatchValueType o) {
    		// Looking up first makes an out-of-range index throw before the store is changed.
    		BatchValueType old = getRecipeElementArray(i);
    		setRecipeElementArray(i, o);
    		return old;
    	}
    	
    	@Override
        public void add(int i, BatchValueType o) {
    		// Inserts an empty element at i, then fills it from o.
    		insertNewRecipeElement(i).set(o);
    	}
    	
    	@Override
        public BatchValueType remove(int i) {
    		// The lookup before removal makes a bad index throw IndexOutOfBoundsException and
    		// leave the sequence as it was.
    		BatchValueType old = getRecipeElementArray(i);		
    		removeRecipeElement(i);
    		return old;
    	}
    	
    	@Override
        public int size() {
        	// Reads the count from the store on every call, so the list size follows changes made
        	// through the outer methods.
        	return sizeOfRecipeElementArray();
        }
    }
}
