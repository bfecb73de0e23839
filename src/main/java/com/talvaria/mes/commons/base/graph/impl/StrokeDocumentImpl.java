/*
 * Binds an XML document whose root is a stroke element and gives typed access to that element's
 * content. The outer class finds, replaces or appends the root stroke element in the document's
 * backing store. The nested StrokeImpl reads and writes a repeated dashArray child element as
 * floats or as XML objects, and five optional attributes: lineWidth, miterLimit and dashPhase as
 * floats, endCap and lineJoin as ints. Every accessor locks the shared monitor(), confirms the
 * object is still attached with check_orphaned(), and then works on get_store(), so no state is
 * held outside the XML tree. Two list views map java.util.List operations onto the indexed element
 * methods.
 */
package com.talvaria.mes.commons.base.graph.impl;

/**
 * A document containing one stroke(@http://www.talvaria.com/mes/commons/base/graph) element.
 *
 * This is a complex type.
 */
public class StrokeDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.commons.base.graph.StrokeDocument
{
    /**
     * The SchemaType argument is handed to the XMLBeans base class, which uses it to validate and
     * type the content held in the store.
     */
    public StrokeDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every store lookup of the root element, so reads, sets and appends
     * all refer to the same namespaced element.
     */
    private static final javax.xml.namespace.QName STROKE$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/graph", "stroke");
    
    
    /**
     * Gets the "stroke" element
     */
    public com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke getStroke()
    {
        // The lock on the shared monitor serializes this access with every other accessor on the
        // same tree, and check_orphaned() throws if this object has been detached from its
        // document, before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke target = null;
            // Only the first stroke child, at index 0, is read, even if addNewStroke has appended
            // more.
            target = (com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke)get_store().find_element_user(STROKE$0, 0);
            // A document with no stroke element yields null rather than an exception, so callers
            // must check before using the result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "stroke" element
     */
    public void setStroke(com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke stroke)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke target = null;
            // Find-or-create: the existing first stroke is reused, and a new element is appended
            // only when none exists, so repeated calls do not add duplicates.
            target = (com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke)get_store().find_element_user(STROKE$0, 0);
            if (target == null)
            {
                target = (com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke)get_store().add_element_user(STROKE$0);
            }
            // XmlObject.set copies the argument's contents into the element held in the store,
            // instead of inserting the argument object itself into the tree.
            target.set(stroke);
        }
    }
    
    /**
     * Appends and returns a new empty "stroke" element
     */
    public com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke addNewStroke()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke target = null;
            // Unlike setStroke, this appends unconditionally. Calling it when a stroke already
            // exists leaves two stroke children, and getStroke still returns the first one.
            target = (com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke)get_store().add_element_user(STROKE$0);
            return target;
        }
    }
    /**
     * An XML stroke(@http://www.talvaria.com/mes/commons/base/graph).
     *
     * This is a complex type.
     */
    public static class StrokeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.commons.base.graph.StrokeDocument.Stroke
    {
        /**
         * Nested binding for the stroke element's own content. It is built from its SchemaType in
         * the same way as the outer document class.
         */
        public StrokeImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The dashArray child is looked up with its namespace, while all five attributes below use
         * an empty namespace and so must appear unprefixed in the XML.
         */
        private static final javax.xml.namespace.QName DASHARRAY1$0 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/commons/base/graph", "dashArray");
        /**
         * Each attribute QName has an empty namespace URI. A lineWidth attribute written with a
         * namespace prefix would not be found by these accessors.
         */
        private static final javax.xml.namespace.QName LINEWIDTH$2 = 
            new javax.xml.namespace.QName("", "lineWidth");
        private static final javax.xml.namespace.QName ENDCAP$4 = 
            new javax.xml.namespace.QName("", "endCap");
        private static final javax.xml.namespace.QName LINEJOIN$6 = 
            new javax.xml.namespace.QName("", "lineJoin");
        private static final javax.xml.namespace.QName MITERLIMIT$8 = 
            new javax.xml.namespace.QName("", "miterLimit");
        private static final javax.xml.namespace.QName DASHPHASE$10 = 
            new javax.xml.namespace.QName("", "dashPhase");
        
        
        /**
         * Gets a List of "dashArray1" elements
         */
        public java.util.List<java.lang.Float> getDashArray1List()
        {
            // Live view with no storage of its own. Each operation calls the indexed StrokeImpl
            // methods, so changes made through the list and through those methods are always
            // visible to each other.
            final class DashArray1List extends java.util.AbstractList<java.lang.Float>
            {
                @Override
                public java.lang.Float get(int i)
                    { return StrokeImpl.this.getDashArray1Array(i); }
                
                @Override
                public java.lang.Float set(int i, java.lang.Float o)
                    {
                        // The old value is read before the overwrite so it can be returned, as
                        // List.set requires. A missing index throws IndexOutOfBoundsException
                        // before anything changes, and a null o fails on unboxing.
                        java.lang.Float old = StrokeImpl.this.getDashArray1Array(i);
                        StrokeImpl.this.setDashArray1Array(i, o.floatValue());
                        return old;
                    }
                
                /**
                 * Adding at index i delegates to insertDashArray1, so the elements at i and beyond
                 * move up one place. The Float is unboxed on the call, so null cannot be stored.
                 */
                @Override
                public void add(int i, java.lang.Float o)
                    { StrokeImpl.this.insertDashArray1(i, o); }
                
                @Override
                public java.lang.Float remove(int i)
                    {
                        // The value is captured before removal. For elements [2.0, 3.0], remove(0)
                        // returns 2.0 and leaves [3.0], with size() now 1.
                        java.lang.Float old = StrokeImpl.this.getDashArray1Array(i);
                        StrokeImpl.this.removeDashArray1(i);
                        return old;
                    }
                
                /**
                 * Size is recounted from the store on every call and never cached, so it tracks
                 * elements added or removed outside the list.
                 */
                @Override
                public int size()
                    { return StrokeImpl.this.sizeOfDashArray1Array(); }
                
            }
            
            // The lock only covers creating the view. Each later list call locks separately, so
            // iterating while another thread edits the stroke can see a changing size.
            synchronized (monitor())
            {
                check_orphaned();
                return new DashArray1List();
            }
        }
        
        /**
         * Gets array of all "dashArray1" elements
         */
        public float[] getDashArray1Array()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The matching elements are collected in document order into a temporary list. The
                // returned float array is a snapshot that later edits do not update.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DASHARRAY1$0, targetList);
                // With no dashArray elements, the result is a zero-length array rather than null.
                float[] result = new float[targetList.size()];
                for (int i = 0, len = targetList.size() ; i < len ; i++)
                    result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getFloatValue();
                return result;
            }
        }
        
        /**
         * Gets ith "dashArray1" element
         */
        public float getDashArray1Array(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The index counts only dashArray children. For [2.0, 3.0], i = 1 returns 3.0 and
                // i = 2 finds nothing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DASHARRAY1$0, i);
                // No element exists at that index, including a negative index or one at or past
                // sizeOfDashArray1Array(), so it is reported as IndexOutOfBoundsException rather
                // than as null.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getFloatValue();
            }
        }
        
        /**
         * Gets (as xml) a List of "dashArray1" elements
         */
        public java.util.List<com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray> xgetDashArray1List()
        {
            // Same live-list pattern as getDashArray1List, but it exposes the element objects
            // themselves, so callers can reach the XML-level value rather than an unboxed float.
            final class DashArray1List extends java.util.AbstractList<com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray>
            {
                @Override
                public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray get(int i)
                    { return StrokeImpl.this.xgetDashArray1Array(i); }
                
                @Override
                public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray set(int i, com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray o)
                    {
                        // The returned old object is the element currently in the tree. After
                        // xsetDashArray1Array copies o into that same element, it may already hold
                        // the new value.
                        com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray old = StrokeImpl.this.xgetDashArray1Array(i);
                        StrokeImpl.this.xsetDashArray1Array(i, o);
                        return old;
                    }
                
                /**
                 * A blank element is inserted first and then filled by copying o's contents, so
                 * the list stores a copy and not the caller's object.
                 */
                @Override
                public void add(int i, com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray o)
                    { StrokeImpl.this.insertNewDashArray1(i).set(o); }
                
                @Override
                public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray remove(int i)
                    {
                        // The element is fetched before removal, so the caller still gets a
                        // reference to the removed element after the store drops it.
                        com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray old = StrokeImpl.this.xgetDashArray1Array(i);
                        StrokeImpl.this.removeDashArray1(i);
                        return old;
                    }
                
                @Override
                public int size()
                    { return StrokeImpl.this.sizeOfDashArray1Array(); }
                
            }
            
            synchronized (monitor())
            {
                check_orphaned();
                return new DashArray1List();
            }
        }
        
        /**
         * Gets (as xml) array of all "dashArray1" elements
         */
        public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray[] xgetDashArray1Array()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DASHARRAY1$0, targetList);
                // The array is sized from the collected list so that toArray fills it in place and
                // no second array is allocated.
                com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray[] result = new com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray[targetList.size()];
                // The elements are the same objects held by the store. Changing an element from
                // this array changes the document, even though the array itself is a snapshot.
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets (as xml) ith "dashArray1" element
         */
        public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray xgetDashArray1Array(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray target = null;
                // Same index rule as the float getter, but the typed element object is returned.
                target = (com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray)get_store().find_element_user(DASHARRAY1$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "dashArray1" element
         */
        public int sizeOfDashArray1Array()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count covers only elements with the dashArray qualified name. Other children
                // of stroke are not included.
                return get_store().count_elements(DASHARRAY1$0);
            }
        }
        
        /**
         * Sets array of all "dashArray1" element
         */
        public void setDashArray1Array(float[] dashArray1Array)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // arraySetterHelper, from the XMLBeans base class, replaces the whole run of
                // dashArray elements with the array's values. An empty array leaves no dashArray
                // elements.
                arraySetterHelper(dashArray1Array, DASHARRAY1$0);
            }
        }
        
        /**
         * Sets ith "dashArray1" element
         */
        public void setDashArray1Array(int i, float dashArray1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Setting by index only overwrites an existing element. It never appends, so index
                // size() throws instead of growing the list.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DASHARRAY1$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // The float is written through the SimpleValue interface, which stores it as the
                // element's text content.
                target.setFloatValue(dashArray1);
            }
        }
        
        /**
         * Sets (as xml) array of all "dashArray1" element
         */
        public void xsetDashArray1Array(com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray[] dashArray1Array)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same whole-sequence replacement as the float overload, but each element's XML
                // content comes from the given objects.
                arraySetterHelper(dashArray1Array, DASHARRAY1$0);
            }
        }
        
        /**
         * Sets (as xml) ith "dashArray1" element
         */
        public void xsetDashArray1Array(int i, com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray dashArray1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray target = null;
                target = (com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray)get_store().find_element_user(DASHARRAY1$0, i);
                // A missing element at i is an error here as well, so use insertNewDashArray1 or
                // addNewDashArray1 to grow the sequence.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(dashArray1);
            }
        }
        
        /**
         * Inserts the value as the ith "dashArray1" element
         */
        public void insertDashArray1(int i, float dashArray1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The new element goes at position i and later ones shift up. Inserting 5.0 at
                // index 1 into [2.0, 3.0] gives [2.0, 5.0, 3.0].
                org.apache.xmlbeans.SimpleValue target = 
                    (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(DASHARRAY1$0, i);
                target.setFloatValue(dashArray1);
            }
        }
        
        /**
         * Appends the value as the last "dashArray1" element
         */
        public void addDashArray1(float dashArray1)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Appending always places the element after the last dashArray element. Unlike
                // insertDashArray1, no index is needed.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DASHARRAY1$0);
                target.setFloatValue(dashArray1);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "dashArray1" element
         */
        public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray insertNewDashArray1(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray target = null;
                // The inserted element is returned empty, so the caller must set its value, or the
                // document keeps a dashArray element without content.
                target = (com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray)get_store().insert_element_user(DASHARRAY1$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "dashArray1" element
         */
        public com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray addNewDashArray1()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray target = null;
                // Appends a blank element at the end and hands it back for the caller to fill,
                // like insertNewDashArray1 at index size().
                target = (com.talvaria.mes.commons.base.graph.DashArrayDocument.DashArray)get_store().add_element_user(DASHARRAY1$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "dashArray1" element
         */
        public void removeDashArray1(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Elements after i shift down by one. Removing index 0 from [2.0, 3.0, 4.0] leaves
                // [3.0, 4.0], so indices taken before the call become stale.
                get_store().remove_element(DASHARRAY1$0, i);
            }
        }
        
        /**
         * Gets the "lineWidth" attribute
         */
        public float getLineWidth()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The attribute is looked up directly on this element, and there is at most one
                // because setLineWidth only adds it when it is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEWIDTH$2);
                if (target == null)
                {
                    // An absent lineWidth reads as 0.0f, which looks the same as an explicit zero.
                    // Use isSetLineWidth to tell the two apart.
                    return 0.0f;
                }
                return target.getFloatValue();
            }
        }
        
        /**
         * Gets (as xml) the "lineWidth" attribute
         */
        public org.apache.xmlbeans.XmlFloat xgetLineWidth()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                // Unlike getLineWidth, this returns null when the attribute is absent, and returns
                // the live attribute object when it is present.
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(LINEWIDTH$2);
                return target;
            }
        }
        
        /**
         * True if has "lineWidth" attribute
         */
        public boolean isSetLineWidth()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by whether the attribute object exists, not by its value, so
                // lineWidth="0" counts as set.
                return get_store().find_attribute_user(LINEWIDTH$2) != null;
            }
        }
        
        /**
         * Sets the "lineWidth" attribute
         */
        public void setLineWidth(float lineWidth)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-add keeps a single lineWidth attribute. The first set creates it, and
                // later sets overwrite its value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEWIDTH$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LINEWIDTH$2);
                }
                target.setFloatValue(lineWidth);
            }
        }
        
        /**
         * Sets (as xml) the "lineWidth" attribute
         */
        public void xsetLineWidth(org.apache.xmlbeans.XmlFloat lineWidth)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(LINEWIDTH$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlFloat)get_store().add_attribute_user(LINEWIDTH$2);
                }
                // The XmlFloat argument's value is copied into the stored attribute, which is
                // created first if it is missing.
                target.set(lineWidth);
            }
        }
        
        /**
         * Unsets the "lineWidth" attribute
         */
        public void unsetLineWidth()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getLineWidth returns 0.0f, xgetLineWidth returns null and
                // isSetLineWidth returns false.
                get_store().remove_attribute(LINEWIDTH$2);
            }
        }
        
        /**
         * Gets the "endCap" attribute
         */
        public int getEndCap()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // endCap is read as an int attribute through the same unqualified-name lookup as
                // the float attributes.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENDCAP$4);
                if (target == null)
                {
                    // A missing endCap reads as 0, so code that needs to know whether it was
                    // specified must call isSetEndCap.
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "endCap" attribute
         */
        public org.apache.xmlbeans.XmlInt xgetEndCap()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(ENDCAP$4);
                // This is null when endCap is absent, so callers must check before reading its
                // value.
                return target;
            }
        }
        
        /**
         * True if has "endCap" attribute
         */
        public boolean isSetEndCap()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The test depends only on whether the attribute exists. endCap="0" and an absent
                // endCap both give getEndCap 0, but only the first gives true here.
                return get_store().find_attribute_user(ENDCAP$4) != null;
            }
        }
        
        /**
         * Sets the "endCap" attribute
         */
        public void setEndCap(int endCap)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENDCAP$4);
                if (target == null)
                {
                    // The attribute is created only when it is missing, so repeated calls
                    // overwrite one endCap value instead of adding more.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ENDCAP$4);
                }
                target.setIntValue(endCap);
            }
        }
        
        /**
         * Sets (as xml) the "endCap" attribute
         */
        public void xsetEndCap(org.apache.xmlbeans.XmlInt endCap)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(ENDCAP$4);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_attribute_user(ENDCAP$4);
                }
                // Copies the XmlInt argument's value into the stored endCap attribute, creating it
                // first when absent.
                target.set(endCap);
            }
        }
        
        /**
         * Unsets the "endCap" attribute
         */
        public void unsetEndCap()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After this, getEndCap falls back to 0 and isSetEndCap reports false.
                get_store().remove_attribute(ENDCAP$4);
            }
        }
        
        /**
         * Gets the "lineJoin" attribute
         */
        public int getLineJoin()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // lineJoin follows the same int-attribute pattern as endCap, through its own
                // unqualified QName.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEJOIN$6);
                if (target == null)
                {
                    // An absent lineJoin reads as 0, just like an explicit lineJoin="0". Check
                    // isSetLineJoin when the difference matters.
                    return 0;
                }
                return target.getIntValue();
            }
        }
        
        /**
         * Gets (as xml) the "lineJoin" attribute
         */
        public org.apache.xmlbeans.XmlInt xgetLineJoin()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(LINEJOIN$6);
                // Returns the live XmlInt attribute, or null when lineJoin is not present.
                return target;
            }
        }
        
        /**
         * True if has "lineJoin" attribute
         */
        public boolean isSetLineJoin()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(LINEJOIN$6) != null;
            }
        }
        
        /**
         * Sets the "lineJoin" attribute
         */
        public void setLineJoin(int lineJoin)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LINEJOIN$6);
                if (target == null)
                {
                    // Added only when missing, so a stroke carries at most one lineJoin attribute
                    // after any number of sets.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LINEJOIN$6);
                }
                target.setIntValue(lineJoin);
            }
        }
        
        /**
         * Sets (as xml) the "lineJoin" attribute
         */
        public void xsetLineJoin(org.apache.xmlbeans.XmlInt lineJoin)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlInt target = null;
                target = (org.apache.xmlbeans.XmlInt)get_store().find_attribute_user(LINEJOIN$6);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlInt)get_store().add_attribute_user(LINEJOIN$6);
                }
                target.set(lineJoin);
            }
        }
        
        /**
         * Unsets the "lineJoin" attribute
         */
        public void unsetLineJoin()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing lineJoin restores the 0 fallback in getLineJoin.
                get_store().remove_attribute(LINEJOIN$6);
            }
        }
        
        /**
         * Gets the "miterLimit" attribute
         */
        public float getMiterLimit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // miterLimit is read as a float through the unqualified-name lookup, in the same
                // way as lineWidth.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MITERLIMIT$8);
                if (target == null)
                {
                    // With no miterLimit attribute the getter reports 0.0f. Only isSetMiterLimit
                    // shows whether that came from the document.
                    return 0.0f;
                }
                return target.getFloatValue();
            }
        }
        
        /**
         * Gets (as xml) the "miterLimit" attribute
         */
        public org.apache.xmlbeans.XmlFloat xgetMiterLimit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(MITERLIMIT$8);
                // Gives null for an absent miterLimit instead of the 0.0f fallback used by
                // getMiterLimit.
                return target;
            }
        }
        
        /**
         * True if has "miterLimit" attribute
         */
        public boolean isSetMiterLimit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(MITERLIMIT$8) != null;
            }
        }
        
        /**
         * Sets the "miterLimit" attribute
         */
        public void setMiterLimit(float miterLimit)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(MITERLIMIT$8);
                if (target == null)
                {
                    // Creates the attribute on the first set. Later calls reuse it and overwrite
                    // its float value.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(MITERLIMIT$8);
                }
                target.setFloatValue(miterLimit);
            }
        }
        
        /**
         * Sets (as xml) the "miterLimit" attribute
         */
        public void xsetMiterLimit(org.apache.xmlbeans.XmlFloat miterLimit)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(MITERLIMIT$8);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlFloat)get_store().add_attribute_user(MITERLIMIT$8);
                }
                // The XmlFloat argument's value is copied into the stored miterLimit attribute.
                target.set(miterLimit);
            }
        }
        
        /**
         * Unsets the "miterLimit" attribute
         */
        public void unsetMiterLimit()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Afterwards getMiterLimit returns 0.0f and xgetMiterLimit returns null.
                get_store().remove_attribute(MITERLIMIT$8);
            }
        }
        
        /**
         * Gets the "dashPhase" attribute
         */
        public float getDashPhase()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // dashPhase is stored as an attribute on stroke, separate from the dashArray child
                // elements it sits beside.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DASHPHASE$10);
                if (target == null)
                {
                    // A missing dashPhase reads as 0.0f, the same as an explicit zero, so use
                    // isSetDashPhase to tell them apart.
                    return 0.0f;
                }
                return target.getFloatValue();
            }
        }
        
        /**
         * Gets (as xml) the "dashPhase" attribute
         */
        public org.apache.xmlbeans.XmlFloat xgetDashPhase()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(DASHPHASE$10);
                // Null when dashPhase is absent, otherwise the live attribute object from the
                // store.
                return target;
            }
        }
        
        /**
         * True if has "dashPhase" attribute
         */
        public boolean isSetDashPhase()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Tests only whether the dashPhase attribute exists, whatever its value.
                return get_store().find_attribute_user(DASHPHASE$10) != null;
            }
        }
        
        /**
         * Sets the "dashPhase" attribute
         */
        public void setDashPhase(float dashPhase)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DASHPHASE$10);
                if (target == null)
                {
                    // The attribute is added only when missing, so successive calls overwrite a
                    // single dashPhase value.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DASHPHASE$10);
                }
                target.setFloatValue(dashPhase);
            }
        }
        
        /**
         * Sets (as xml) the "dashPhase" attribute
         */
        public void xsetDashPhase(org.apache.xmlbeans.XmlFloat dashPhase)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlFloat target = null;
                target = (org.apache.xmlbeans.XmlFloat)get_store().find_attribute_user(DASHPHASE$10);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlFloat)get_store().add_attribute_user(DASHPHASE$10);
                }
                // Copies the given XmlFloat's value into the dashPhase attribute, which is created
                // first if absent.
                target.set(dashPhase);
            }
        }
        
        /**
         * Unsets the "dashPhase" attribute
         */
        public void unsetDashPhase()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removing dashPhase leaves getDashPhase returning 0.0f and isSetDashPhase
                // returning false. The dashArray elements are unchanged.
                get_store().remove_attribute(DASHPHASE$10);
            }
        }
    }
}
