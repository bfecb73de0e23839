/*
 * Backs an XML element whose content, as handled here, is a repeated RecipeElement child, kept in
 * the XMLBeans type store rather than in Java fields. Apart from the whole-array setter, each
 * accessor locks the store's monitor and checks that the object is still attached before it finds,
 * counts, inserts or removes children by the one QName. The view from getRecipeElementList sends
 * every operation back to these indexed accessors, so it stays live against the store instead of
 * copying it.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML GetDCSParametersControlRecipeType(@http://www.talvaria.com/mes/dcs/ifc).
 *
 * This is a complex type.
 */
public class GetDCSParametersControlRecipeTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.GetDCSParametersControlRecipeType {
    private static final long serialVersionUID = 1L;

    public GetDCSParametersControlRecipeTypeImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    /**
     * Every store call in this class uses this qualified name to pick out RecipeElement children,
     * so a change to its namespace or local part makes all accessors miss existing elements.
     */
    private static final javax.xml.namespace.QName RECIPEELEMENT$0 =
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "RecipeElement");

    /**
     * Gets a List of "RecipeElement" elements
     */
    @Override
    public java.util.List<com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType> getRecipeElementList() {
        // A list with no storage of its own: get, set, add, remove and size each call the outer
        // object, so the view shows later store changes and writes through it go straight into the
        // XML.
        final class RecipeElementList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType> {

            @Override
            public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType get(int i) {
                return GetDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
            }

            @Override
            public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType set(int i, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType o) {
                com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType old = GetDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
                GetDCSParametersControlRecipeTypeImpl.this.setRecipeElementArray(i, o);
                return old;
            }

            @Override
            public void add(int i, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType o) {
                // Inserting takes two steps: a new empty element goes in at i, and then o's
                // content is copied into it; with three elements, add(1, o) leaves the copy at 1
                // and moves the former 1 and 2 to 2 and 3.
                GetDCSParametersControlRecipeTypeImpl.this.insertNewRecipeElement(i).set(o);
            }

            @Override
            public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType remove(int i) {
                // Fetched while index i still names it, since after removal that index refers to
                // the following element.
                com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType old = GetDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
                GetDCSParametersControlRecipeTypeImpl.this.removeRecipeElement(i);
                return old;
            }

            @Override
            public int size() {
                return GetDCSParametersControlRecipeTypeImpl.this.sizeOfRecipeElementArray();
            }

        }

        // The lock and the orphan check run only when the view is built; each later list call
        // repeats them through the outer accessors.
        synchronized (monitor()) {
            check_orphaned();
            return new RecipeElementList();
        }
    }

    /**
     * Gets array of all "RecipeElement" elements
     * @deprecated
     */
    @Override
    @Deprecated
    public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType[] getRecipeElementArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every RecipeElement child in document order; the array is a snapshot that
            // ignores later inserts or removals and has length zero when there are no children.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(RECIPEELEMENT$0, targetList);
            com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType[] result = new com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "RecipeElement" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType getRecipeElementArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType target = null;
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType)get_store().find_element_user(RECIPEELEMENT$0, i);
            // A null from the store means no element exists at i, for example when i equals the
            // current count, and it is reported as IndexOutOfBoundsException rather than returned.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "RecipeElement" element
     */
    @Override
    public int sizeOfRecipeElementArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RECIPEELEMENT$0);
        }
    }

    /**
     * Sets array of all "RecipeElement" element
     */
    @Override
    public void setRecipeElementArray(com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType[] recipeElementArray) {
        check_orphaned();
        // Replaces the whole run of RecipeElement children with the array's entries, adding or
        // removing children so the count ends equal to the array's length.
        arraySetterHelper(recipeElementArray, RECIPEELEMENT$0);
    }

    /**
     * Sets ith "RecipeElement" element
     */
    @Override
    public void setRecipeElementArray(int i, com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType recipeElement) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType target = null;
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType)get_store().find_element_user(RECIPEELEMENT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the element already in the tree, so the caller's
            // object itself is not attached to the document.
            target.set(recipeElement);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType insertNewRecipeElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType target = null;
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType)get_store().insert_element_user(RECIPEELEMENT$0, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
     */
    @Override
    public com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType addNewRecipeElement() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType target = null;
            target = (com.talvaria.mes.dcs.ifc.GetDCSParametersRecipeElementType)get_store().add_element_user(RECIPEELEMENT$0);
            return target;
        }
    }

    /**
     * Removes the ith "RecipeElement" element
     */
    @Override
    public void removeRecipeElement(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Children after i shift down by one, so a caller removing several by index should go
            // from the highest index down.
            get_store().remove_element(RECIPEELEMENT$0, i);
        }
    }
}
