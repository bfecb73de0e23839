/*
 * Exposes a plotRenderer element in the graph namespace whose nested holder combines a paint
 * child, a stroke child and two optional unqualified string attributes, name and description. The
 * outer document finds, replaces or appends the plotRenderer itself. The holder then reaches into
 * that element for the paint and stroke children, typed with the paint and stroke document
 * interfaces, and for the attributes. Each accessor holds the store monitor for its whole
 * lookup-and-update step and first checks that the object is still attached. Child and attribute
 * getters return null when the node is missing, setters create it on first use, and addNew methods
 * always append another child.
 */
package com.talvaria.mes.commons.base.graph.impl;

import com.talvaria.mes.commons.base.graph.PaintDocument;
import com.talvaria.mes.commons.base.graph.PlotRendererDocument;
import com.talvaria.mes.commons.base.graph.StrokeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PlotRendererDocumentImpl extends XmlComplexContentImpl implements PlotRendererDocument
{
    public PlotRendererDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match this namespace plus local name, so a plotRenderer written without the graph
     * namespace is not found.
     */
    private static final QName PLOTRENDERER$0 = new QName("http://www.talvaria.com/mes/commons/base/graph", "plotRenderer");
    
    
    /**
     * Gets the "plotRenderer" element
     */
    public PlotRenderer getPlotRenderer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderer target = null;
            target = (PlotRenderer)get_store().find_element_user(PLOTRENDERER$0, 0);
            // Null means the document has no plotRenderer yet; addNewPlotRenderer() or
            // setPlotRenderer() creates one.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "plotRenderer" element
     */
    public void setPlotRenderer(PlotRenderer plotRenderer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderer target = null;
            // Targets only the first plotRenderer; if none exists it is appended first, so
            // repeated calls keep one element and overwrite it.
            target = (PlotRenderer)get_store().find_element_user(PLOTRENDERER$0, 0);
            if (target == null)
            {
                target = (PlotRenderer)get_store().add_element_user(PLOTRENDERER$0);
            }
            target.set(plotRenderer);
        }
    }
    
    /**
     * Appends and returns a new empty "plotRenderer" element
     */
    public PlotRenderer addNewPlotRenderer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            PlotRenderer target = null;
            // Appends regardless of existing children, so a second call yields a second
            // plotRenderer that getPlotRenderer() will not return.
            target = (PlotRenderer)get_store().add_element_user(PLOTRENDERER$0);
            return target;
        }
    }
    /**
     * An XML plotRenderer element.
     *
     * This is a complex type.
     */
    public static class PlotRendererImpl extends XmlComplexContentImpl implements PlotRenderer
    {
        /**
         * Unlike the paint and dash holders, this extends complex-content support directly, since
         * it holds child elements as well as attributes.
         */
        public PlotRendererImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * paint and stroke are namespace-qualified child elements, while name and description use
         * the empty namespace and so are unqualified attributes.
         */
        private static final QName PAINT$0 = new QName("http://www.talvaria.com/mes/commons/base/graph", "paint");
        private static final QName STROKE$2 = new QName("http://www.talvaria.com/mes/commons/base/graph", "stroke");
        private static final QName NAME$4 = new QName("", "name");
        private static final QName DESCRIPTION$6 = new QName("", "description");
        
        
        /**
         * Gets the "paint" element
         */
        public PaintDocument.Paint getPaint()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PaintDocument.Paint target = null;
                // Returns the first paint child or null; the returned object is a live view, so
                // setRed on it changes this renderer's paint.
                target = (PaintDocument.Paint)get_store().find_element_user(PAINT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "paint" element
         */
        public void setPaint(PaintDocument.Paint paint)
        {
            synchronized (monitor())
            {
                check_orphaned();
                PaintDocument.Paint target = null;
                target = (PaintDocument.Paint)get_store().find_element_user(PAINT$0, 0);
                // Adds a paint child only if none exists, then writes the argument into it, so
                // through this method the renderer keeps at most one paint.
                if (target == null)
                {
                    target = (PaintDocument.Paint)get_store().add_element_user(PAINT$0);
                }
                target.set(paint);
            }
        }
        
        /**
         * Appends and returns a new empty "paint" element
         */
        public PaintDocument.Paint addNewPaint()
        {
            synchronized (monitor())
            {
                check_orphaned();
                PaintDocument.Paint target = null;
                // Appends even if a paint child already exists; getPaint() and setPaint() keep
                // working on the first one.
                target = (PaintDocument.Paint)get_store().add_element_user(PAINT$0);
                return target;
            }
        }
        
        /**
         * Gets the "stroke" element
         */
        public StrokeDocument.Stroke getStroke()
        {
            synchronized (monitor())
            {
                check_orphaned();
                StrokeDocument.Stroke target = null;
                // Stroke is looked up the same way as paint but by its own name, so either child
                // can be present without the other.
                target = (StrokeDocument.Stroke)get_store().find_element_user(STROKE$2, 0);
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
        public void setStroke(StrokeDocument.Stroke stroke)
        {
            synchronized (monitor())
            {
                check_orphaned();
                StrokeDocument.Stroke target = null;
                // Lookup and add happen under one monitor hold, so two threads cannot each append
                // a stroke child.
                target = (StrokeDocument.Stroke)get_store().find_element_user(STROKE$2, 0);
                if (target == null)
                {
                    target = (StrokeDocument.Stroke)get_store().add_element_user(STROKE$2);
                }
                target.set(stroke);
            }
        }
        
        /**
         * Appends and returns a new empty "stroke" element
         */
        public StrokeDocument.Stroke addNewStroke()
        {
            synchronized (monitor())
            {
                check_orphaned();
                StrokeDocument.Stroke target = null;
                // Always appends; with two stroke children, getStroke() returns the first.
                target = (StrokeDocument.Stroke)get_store().add_element_user(STROKE$2);
                return target;
            }
        }
        
        /**
         * Gets the "name" attribute
         */
        public String getName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$4);
                // A missing name yields null rather than an empty string; isSetName() gives the
                // same answer without reading the value.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "name" attribute
         */
        public XmlString xgetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$4);
                return target;
            }
        }
        
        /**
         * True if has "name" attribute
         */
        public boolean isSetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(NAME$4) != null;
            }
        }
        
        /**
         * Sets the "name" attribute
         */
        public void setName(String name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(NAME$4);
                if (target == null)
                {
                    // The name attribute is created on the first set and updated in place on later
                    // sets.
                    target = (SimpleValue)get_store().add_attribute_user(NAME$4);
                }
                target.setStringValue(name);
            }
        }
        
        /**
         * Sets (as xml) the "name" attribute
         */
        public void xsetName(XmlString name)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(NAME$4);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(NAME$4);
                }
                target.set(name);
            }
        }
        
        /**
         * Unsets the "name" attribute
         */
        public void unsetName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getName() and xgetName() both return null.
                get_store().remove_attribute(NAME$4);
            }
        }
        
        /**
         * Gets the "description" attribute
         */
        public String getDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
                // Description is independent of name: either attribute may be absent, and each
                // getter reports its own null.
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "description" attribute
         */
        public XmlString xgetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the attribute node itself or null, giving access to its XmlString form
                // rather than a converted String.
                target = (XmlString)get_store().find_attribute_user(DESCRIPTION$6);
                return target;
            }
        }
        
        /**
         * True if has "description" attribute
         */
        public boolean isSetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().find_attribute_user(DESCRIPTION$6) != null;
            }
        }
        
        /**
         * Sets the "description" attribute
         */
        public void setDescription(String description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(DESCRIPTION$6);
                }
                target.setStringValue(description);
            }
        }
        
        /**
         * Sets (as xml) the "description" attribute
         */
        public void xsetDescription(XmlString description)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DESCRIPTION$6);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(DESCRIPTION$6);
                }
                // Writes the value of the given XmlString node into this renderer's own
                // description attribute, creating the attribute if needed.
                target.set(description);
            }
        }
        
        /**
         * Unsets the "description" attribute
         */
        public void unsetDescription()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only description is removed; paint, stroke and name stay as they were.
                get_store().remove_attribute(DESCRIPTION$6);
            }
        }
    }
}
