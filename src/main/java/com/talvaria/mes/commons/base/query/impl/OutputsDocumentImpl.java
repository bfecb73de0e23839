/*
 * Backs the Outputs document and its Outputs element with the XMLBeans element store; the document
 * holds an Outputs child and each Outputs holds an ordered run of Parameter children. Every
 * accessor takes the store's monitor, runs check_orphaned, and then finds, adds, inserts, counts
 * or removes children by qualified name and position. The list from getParameterList is a live
 * view whose operations call back into the indexed array methods, so the list, the array snapshot
 * and the indexed methods all read and write the same children.
 */
package com.talvaria.mes.commons.base.query.impl;

import com.talvaria.mes.commons.base.query.OutputsDocument;
import com.talvaria.mes.commons.base.query.ParameterDocument;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Outputs(@http://www.talvaria.com/mes/commons/base/query) element.
 *
 * This is a complex type.
 */
public class OutputsDocumentImpl extends XmlComplexContentImpl implements OutputsDocument
{
    
    public OutputsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name under which the Outputs child is looked up and created; a child in a
     * different namespace is not found by these methods.
     */
    private static final QName OUTPUTS$0 = 
            new QName("http://www.talvaria.com/mes/commons/base/query", "Outputs");
    
    /**
     * Returns the first Outputs child (position 0) as the store's own object, or null when the
     * document has none yet.
     */
    @Override
    public OutputsDocument.Outputs getOutputs() {
        // Reads and writes lock the monitor of the underlying store, so concurrent callers working
        // on one document are serialized.
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
            target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().find_element_user(OUTPUTS$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Finds the first Outputs child or adds one when absent, then uses set to make it hold the
     * argument's content; the argument itself is not attached, so the stored element stays the one
     * getOutputs returns.
     */
    @Override
    public void setOutputs(OutputsDocument.Outputs outputs) {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
            target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().find_element_user(OUTPUTS$0, 0);
            if (target == null) {
                target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().add_element_user(OUTPUTS$0);
            }
            target.set(outputs);
        }
    }
    
    /**
     * Appends a fresh empty Outputs element without looking for an existing one; if one is already
     * present the document then has two, and getOutputs keeps returning the first.
     */
    @Override
    public OutputsDocument.Outputs addNewOutputs() {
        synchronized (monitor()) {
            check_orphaned();
            com.talvaria.mes.commons.base.query.OutputsDocument.Outputs target = null;
            target = (com.talvaria.mes.commons.base.query.OutputsDocument.Outputs)get_store().add_element_user(OUTPUTS$0);
            return target;
        }
    }
    /**
     * An XML Outputs(@http://www.talvaria.com/mes/commons/base/query).
     *
     * This is a complex type.
     */
    public static class OutputsImpl extends XmlComplexContentImpl implements OutputsDocument.Outputs
    {
        
        public OutputsImpl(SchemaType sType)
        {
            super(sType);
        }
        
        private static final QName PARAMETER$0 = 
                new QName("http://www.talvaria.com/mes/commons/base/query", "Parameter");
        
        @Override
        public List<ParameterDocument.Parameter> getParameterList() {
            // Stores nothing of its own: each list call becomes one of the indexed methods below,
            // so the view always shows the current children and changes through it go straight to
            // the document.
            final class ParameterList extends AbstractList<ParameterDocument.Parameter>
            {
                @Override
                public ParameterDocument.Parameter get(int i)
                    { return OutputsImpl.this.getParameterArray(i); }
                
                /**
                 * Reads the element at i, then overwrites position i; each delegated call takes
                 * the monitor separately, so the two steps are not one atomic operation.
                 */
                @Override
                public ParameterDocument.Parameter set(int i, ParameterDocument.Parameter o)
                {
                    ParameterDocument.Parameter old = OutputsImpl.this.getParameterArray(i);
                    OutputsImpl.this.setParameterArray(i, o);
                    return old;
                }
                
                /**
                 * Inserts an empty element at i, shifting later ones up by one, then fills it from
                 * o; with three parameters, add(1, o) moves the old second and third to positions
                 * 2 and 3.
                 */
                @Override
                public void add(int i, ParameterDocument.Parameter o)
                    { OutputsImpl.this.insertNewParameter(i).set(o); }
                
                @Override
                public ParameterDocument.Parameter remove(int i)
                {
                    ParameterDocument.Parameter old = OutputsImpl.this.getParameterArray(i);
                    OutputsImpl.this.removeParameter(i);
                    return old;
                }
                
                @Override
                public int size()
                    { return OutputsImpl.this.sizeOfParameterArray(); }
                
            }
            
            // The lock here only guards the orphan check; the returned view takes the lock again
            // on each later call.
            synchronized (monitor()) {
                check_orphaned();
                return new ParameterList();
            }
        }
        
        @Override
        public ParameterDocument.Parameter[] getParameterArray() {
            synchronized (monitor()) {
                check_orphaned();
                // Collects every Parameter child in document order, then copies them into an array
                // of exactly that length; with no children the result is an empty array, not null.
                // The array is a snapshot, so later inserts or removals do not change it.
                List targetList = new ArrayList();
                get_store().find_all_element_users(PARAMETER$0, targetList);
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[] result = new com.talvaria.mes.commons.base.query.ParameterDocument.Parameter[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        @Override
        public ParameterDocument.Parameter getParameterArray(int i) {
            synchronized (monitor()) {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // A position with no Parameter child yields null from the store, which becomes
                // IndexOutOfBoundsException, so this method never returns null.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        @Override
        public int sizeOfParameterArray() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(PARAMETER$0);
            }
        }
        
        @Override
        public void setParameterArray(ParameterDocument.Parameter[] parameterArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Hands the whole array to the base class helper, which replaces the current
                // Parameter children with the array's contents in order.
                arraySetterHelper(parameterArray, PARAMETER$0);
            }
        }
        
        @Override
        public void setParameterArray(int i, ParameterDocument.Parameter parameter) {
            synchronized (monitor()) {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                // Unlike insertNewParameter, this needs an element to exist already at i and never
                // grows the run of children.
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().find_element_user(PARAMETER$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                target.set(parameter);
            }
        }
        
        @Override
        public ParameterDocument.Parameter insertNewParameter(int i) {
            synchronized (monitor()) {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().insert_element_user(PARAMETER$0, i);
                return target;
            }
        }
        
        @Override
        public ParameterDocument.Parameter addNewParameter() {
            synchronized (monitor()) {
                check_orphaned();
                com.talvaria.mes.commons.base.query.ParameterDocument.Parameter target = null;
                target = (com.talvaria.mes.commons.base.query.ParameterDocument.Parameter)get_store().add_element_user(PARAMETER$0);
                return target;
            }
        }
        
        @Override
        public void removeParameter(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Later children move down by one position, so any index a caller is holding past
                // i now points one element further on.
                get_store().remove_element(PARAMETER$0, i);
            }
        }
    }
}
