/*
 * Manages the repeated RecipeElement children of one XML element and offers them three ways: a
 * live List, a snapshot array, and index-based get, set, insert, append, remove and count methods.
 * The List adapter keeps no elements of its own; each of its operations calls the indexed methods,
 * which lock monitor(), check that the object is still attached, and act on the XMLBeans store.
 * Positions follow the order of RecipeElement children in the document, so inserting or removing
 * shifts the indexes of later elements.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.RecipeElementType;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML GetDCSBatchValuesControlRecipe type.
 *
 * This is a complex type.
 */
public class GetDCSBatchValuesControlRecipeTypeImpl extends XmlComplexContentImpl implements GetDCSBatchValuesControlRecipeType
{
    private static final long serialVersionUID = 1L;
    
    public GetDCSBatchValuesControlRecipeTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName RECIPEELEMENT$0 = 
        new QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeElement");
    
    
    /**
     * Gets a live List view of the "RecipeElement" elements
     */
    public List<RecipeElementType> getRecipeElementList()
    {
        // Local adapter that turns the indexed accessors into a java.util.List; since every call
        // goes back to the store, it sees elements added or removed by any other path.
        final class RecipeElementList extends AbstractList<RecipeElementType>
        {
            @Override
            public RecipeElementType get(int i)
            {
                // An index past the end surfaces as IndexOutOfBoundsException from
                // getRecipeElementArray(int), as the List contract expects.
                return GetDCSBatchValuesControlRecipeTypeImpl.this.getRecipeElementArray(i);
            }
            
            @Override
            public RecipeElementType set(int i, RecipeElementType recipeElement)
            {
                // The lookup here and the overwrite below lock separately, so the pair is not one
                // atomic step with respect to other threads.
                RecipeElementType old = GetDCSBatchValuesControlRecipeTypeImpl.this.getRecipeElementArray(i);
                GetDCSBatchValuesControlRecipeTypeImpl.this.setRecipeElementArray(i, recipeElement);
                return old;
            }
            
            @Override
            public void add(int i, RecipeElementType recipeElement)
            {
                // Inserts an empty element at i, then fills it from the argument; with three
                // elements, add(1, e) puts e at index 1 and the former indexes 1 and 2 become 2
                // and 3. AbstractList's add(e) calls this with size(), which appends.
                GetDCSBatchValuesControlRecipeTypeImpl.this.insertNewRecipeElement(i).set(recipeElement);
            }
            
            @Override
            public RecipeElementType remove(int i)
            {
                RecipeElementType old = GetDCSBatchValuesControlRecipeTypeImpl.this.getRecipeElementArray(i);
                // Later elements shift down by one; with three elements, remove(0) moves the
                // former index 1 to index 0.
                GetDCSBatchValuesControlRecipeTypeImpl.this.removeRecipeElement(i);
                return old;
            }
            
            @Override
            public int size()
            {
                // The count is taken from the store on each call, so the list length follows the
                // document rather than a cached number.
                return GetDCSBatchValuesControlRecipeTypeImpl.this.sizeOfRecipeElementArray();
            }
        }
        
        // Only the creation is locked; the list's later operations each take the lock through the
        // indexed methods.
        synchronized (monitor())
        {
            check_orphaned();
            return new RecipeElementList();
        }
    }
    
    /**
     * Gets array of all "RecipeElement" elements
     */
    @Deprecated
    public RecipeElementType[] getRecipeElementArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects the children present now; the returned array does not grow or shrink when
            // the document changes later.
            get_store().find_all_element_users(RECIPEELEMENT$0, targetList);
            RecipeElementType[] result = new RecipeElementType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "RecipeElement" element
     */
    public RecipeElementType getRecipeElementArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.RecipeElementType target = null;
            // With two elements, i = 2 finds nothing and the resulting null becomes
            // IndexOutOfBoundsException below.
            target = (com.talvaria.mes.dcs.ifc.RecipeElementType)get_store().find_element_user(RECIPEELEMENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "RecipeElement" element
     */
    public int sizeOfRecipeElementArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(RECIPEELEMENT$0);
        }
    }
    
    /**
     * Sets array of all "RecipeElement" element
     */
    public void setRecipeElementArray(RecipeElementType[] recipeElementArray)
    {
        check_orphaned();
        // Replaces the whole RecipeElement sequence with the array's entries in order, so
        // afterwards the count equals the array length.
        arraySetterHelper(recipeElementArray, RECIPEELEMENT$0);
    }
    
    /**
     * Sets ith "RecipeElement" element
     */
    public void setRecipeElementArray(int i, RecipeElementType recipeElement)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.RecipeElementType target = null;
            // Only overwrites an existing position; new positions come from insertNewRecipeElement
            // or addNewRecipeElement.
            target = (com.talvaria.mes.dcs.ifc.RecipeElementType)get_store().find_element_user(RECIPEELEMENT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(recipeElement);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    public RecipeElementType insertNewRecipeElement(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.RecipeElementType target = null;
            // i equal to the current count appends; a smaller i inserts before the element now at
            // i.
            target = (com.talvaria.mes.dcs.ifc.RecipeElementType)get_store().insert_element_user(RECIPEELEMENT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    public RecipeElementType addNewRecipeElement()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.RecipeElementType target = null;
            // Appends after the last RecipeElement, the same as insertNewRecipeElement with i
            // equal to sizeOfRecipeElementArray().
            target = (com.talvaria.mes.dcs.ifc.RecipeElementType)get_store().add_element_user(RECIPEELEMENT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "RecipeElement" element
     */
    public void removeRecipeElement(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements shift down one index once this one is removed.
            get_store().remove_element(RECIPEELEMENT$0, i);
        }
    }
}
