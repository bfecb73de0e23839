/*
 * Binds an XML document whose root is a plotRenderers element, holding repeated plotRenderer
 * children, onto the XMLBeans store. The outer class reads, replaces or appends that root. The
 * nested class offers indexed, whole-array and live-list access to the children. Every accessor
 * locks the object's monitor and calls check_orphaned before it touches get_store(), and each one
 * finds elements by a qualified-name constant. The list view hands each operation back to the
 * indexed methods, so it shows the store as it is at each call rather than a snapshot.
 */
package com.talvaria.mes.commons.base.graph.impl;

import com.talvaria.mes.commons.base.graph.PlotRendererDocument;
import com.talvaria.mes.commons.base.graph.PlotRenderersDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 */
public class PlotRenderersDocumentImpl extends XmlComplexContentImpl implements PlotRenderersDocument
{
    public PlotRenderersDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Lookups match on both the namespace and the local name, so a plotRenderers element in
     * another namespace is not treated as the root.
     */
    private static final QName PLOTRENDERERS$0 = 
        new QName("http://www.talvaria.com/mes/commons/base/graph", "plotRenderers");

    /**
     * Gets the "plotRenderers" element
     */
    public PlotRenderersDocument.PlotRenderers getPlotRenderers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderersDocument.PlotRenderers target = null;
            // Index 0 asks for the first matching child, and the store gives back null when there
            // is none; the null is passed on, so callers must handle a missing root.
            target = (PlotRenderersDocument.PlotRenderers)get_store().find_element_user(PLOTRENDERERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "plotRenderers" element
     */
    public void setPlotRenderers(PlotRenderersDocument.PlotRenderers plotRenderers)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderersDocument.PlotRenderers target = null;
            target = (PlotRenderersDocument.PlotRenderers)get_store().find_element_user(PLOTRENDERERS$0, 0);
            // When no root exists yet, one is appended first so that set always has a target in
            // the store. set copies the argument's contents into that target rather than attaching
            // the argument object itself.
            if (target == null)
            {
                target = (PlotRenderersDocument.PlotRenderers)get_store().add_element_user(PLOTRENDERERS$0);
            }
            target.set(plotRenderers);
        }
    }

    /**
     * Appends and returns a new empty "plotRenderers" element
     */
    public PlotRenderersDocument.PlotRenderers addNewPlotRenderers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderersDocument.PlotRenderers target = null;
            // Unlike setPlotRenderers, this does not look for an existing element first, so each
            // call appends another one.
            target = (PlotRenderersDocument.PlotRenderers)get_store().add_element_user(PLOTRENDERERS$0);
            return target;
        }
    }
    /**
     * An XML plotRenderers element.
     *
     * This is a complex type.
     */
    public static class PlotRenderersImpl extends XmlComplexContentImpl implements PlotRenderersDocument.PlotRenderers
    {
        public PlotRenderersImpl(SchemaType sType)
        {
            super(sType);
        }

        private static final QName PLOTRENDERER$0 = 
            new QName("http://www.talvaria.com/mes/commons/base/graph", "plotRenderer");

        /**
         * Gets a List of "plotRenderer" elements
         */
        public List<PlotRendererDocument.PlotRenderer> getPlotRendererList()
        {
            // Each method reads the store again when called, so the list stays live: on a
            // three-element list, after removePlotRenderer(0), size() returns 2 and get(0) returns
            // what was the second element.
            final class PlotRendererList extends AbstractList<PlotRendererDocument.PlotRenderer>
            {
                @Override
                public PlotRendererDocument.PlotRenderer get(int i) {
					return PlotRenderersImpl.this.getPlotRendererArray(i); 
				}

                @Override
                public PlotRendererDocument.PlotRenderer set(int i, PlotRendererDocument.PlotRenderer o) {
					PlotRendererDocument.PlotRenderer old = PlotRenderersImpl.this.getPlotRendererArray(i);
					PlotRenderersImpl.this.setPlotRendererArray(i, o);
					return old;
				}

				/**
				 * This overrides AbstractList.add(int, E), which also makes add(E) work, since
				 * that calls add(size(), e). It inserts an empty element at i and then copies o
				 * into it.
				 */
				public void add(int i, PlotRendererDocument.PlotRenderer o) {
					PlotRenderersImpl.this.insertNewPlotRenderer(i).set(o);
				}

                @Override
                public PlotRendererDocument.PlotRenderer remove(int i) {
					// The element is fetched before removal because, once it is removed, index i
					// refers to the element that followed it.
					PlotRendererDocument.PlotRenderer old = PlotRenderersImpl.this.getPlotRendererArray(i);
					PlotRenderersImpl.this.removePlotRenderer(i);
					return old;
				}

                @Override
                public int size() {
					return PlotRenderersImpl.this.sizeOfPlotRendererArray();
				}
                
            }
            
            // The lock is held only while the list is created. Each list method takes the lock
            // separately through the indexed accessors, so a sequence of list calls is not atomic.
            synchronized (monitor())
            {
                check_orphaned();
                return new PlotRendererList();
            }
        }

        /**
         * Gets array of all "plotRenderer" elements
         */
        public PlotRendererDocument.PlotRenderer[] getPlotRendererArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The store fills this untyped list with the matching children in document order.
                // It is then copied into a typed array of the same length, which is empty when
                // there are no children.
                List targetList = new ArrayList();
                get_store().find_all_element_users(PLOTRENDERER$0, targetList);
                PlotRendererDocument.PlotRenderer[] result = new PlotRendererDocument.PlotRenderer[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "plotRenderer" element
         */
        public PlotRendererDocument.PlotRenderer getPlotRendererArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PlotRendererDocument.PlotRenderer target = null;
                target = (PlotRendererDocument.PlotRenderer)get_store().find_element_user(PLOTRENDERER$0, i);
                if (target == null)
                {
                    // There is no element at index i, so the lookup reports an out-of-range index
                    // instead of returning null.
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "plotRenderer" element
         */
        public int sizeOfPlotRendererArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(PLOTRENDERER$0);
            }
        }

        /**
         * Sets array of all "plotRenderer" element
         */
        public void setPlotRendererArray(PlotRendererDocument.PlotRenderer[] plotRendererArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The helper makes the set of plotRenderer children match the given array as a
                // whole, rather than changing a single index.
                arraySetterHelper(plotRendererArray, PLOTRENDERER$0);
            }
        }

        /**
         * Sets ith "plotRenderer" element
         */
        public void setPlotRendererArray(int i, PlotRendererDocument.PlotRenderer plotRenderer)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PlotRendererDocument.PlotRenderer target = null;
                target = (PlotRendererDocument.PlotRenderer)get_store().find_element_user(PLOTRENDERER$0, i);
                // Unlike the outer setPlotRenderers, this does not create a missing element; the
                // index must already exist.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(plotRenderer);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "plotRenderer" element
         */
        public PlotRendererDocument.PlotRenderer insertNewPlotRenderer(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PlotRendererDocument.PlotRenderer target = null;
                // Existing elements at i and beyond shift up by one. With two children, inserting
                // at 1 puts the new element at index 1 and the old second one at index 2.
                target = (PlotRendererDocument.PlotRenderer)get_store().insert_element_user(PLOTRENDERER$0, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "plotRenderer" element
         */
        public PlotRendererDocument.PlotRenderer addNewPlotRenderer()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PlotRendererDocument.PlotRenderer target = null;
                // The new empty element goes after the current last plotRenderer, so its index
                // equals the size before the call.
                target = (PlotRendererDocument.PlotRenderer)get_store().add_element_user(PLOTRENDERER$0);
                return target;
            }
        }

        /**
         * Removes the ith "plotRenderer" element
         */
        public void removePlotRenderer(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Elements after i shift down by one, so sizeOfPlotRendererArray drops by one and
                // any index the caller held beyond i now points one element further on.
                get_store().remove_element(PLOTRENDERER$0, i);
            }
        }
    }
}
