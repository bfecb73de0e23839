/*
 * Maps a recipe element with two wrapper children, Parameters and EquipmentRequirements, onto
 * typed accessors. Its two nested classes map each wrapper's repeated children onto indexed
 * accessors and a java.util.List view. Most accessors take the document monitor and check that the
 * object is still attached. The single-element and whole-array setters instead delegate to
 * inherited helpers without locking in the method. Each List reads and writes through the indexed
 * methods on every call, while the deprecated array getters return a snapshot. Indexed reads and
 * replacements throw IndexOutOfBoundsException when no child exists at the index.
 */
package com.talvaria.mes.dcs.ifc.impl;

/**
 * An XML ControlRecipeType.
 *
 * This is a complex type.
 */
public class ControlRecipeTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ControlRecipeType
{
    private static final long serialVersionUID = 1L;
    
    public ControlRecipeTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the two wrapper children; lookups by these names are cast to the nested Parameters
     * and EquipmentRequirements types below.
     */
    private static final javax.xml.namespace.QName PARAMETERS$0 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Parameters");
    private static final javax.xml.namespace.QName EQUIPMENTREQUIREMENTS$2 = 
        new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentRequirements");
    
    
    /**
     * Gets the "Parameters" element
     */
    public com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters getParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters target = null;
            // First Parameters child or null; this class offers no isSet or unset for it, so a
            // null result is the presence test.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters)get_store().find_element_user(PARAMETERS$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "Parameters" element
     */
    public void setParameters(com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters parameters)
    {
        // Index 0 with the singleton kind targets the one Parameters wrapper; no lock or orphan
        // check is taken in this method itself.
        generatedSetterHelperImpl(parameters, PARAMETERS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "Parameters" element
     */
    public com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters addNewParameters()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters target = null;
            // Appends a fresh wrapper even if one exists, and getParameters still returns the
            // first, so new parameters belong in the existing wrapper's list.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters)get_store().add_element_user(PARAMETERS$0);
            return target;
        }
    }
    
    /**
     * Gets the "EquipmentRequirements" element
     */
    public com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements getEquipmentRequirements()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements target = null;
            // Same null-on-absent lookup as getParameters, for the equipment wrapper.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements)get_store().find_element_user(EQUIPMENTREQUIREMENTS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "EquipmentRequirements" element
     */
    public void setEquipmentRequirements(com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements equipmentRequirements)
    {
        // Singleton helper path, as in setParameters, aimed at the equipment wrapper.
        generatedSetterHelperImpl(equipmentRequirements, EQUIPMENTREQUIREMENTS$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "EquipmentRequirements" element
     */
    public com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements addNewEquipmentRequirements()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements target = null;
            // Appends unconditionally, like addNewParameters.
            target = (com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements)get_store().add_element_user(EQUIPMENTREQUIREMENTS$2);
            return target;
        }
    }
    /**
     * An XML Parameters.
     *
     * This is a complex type.
     */
    public static class ParametersImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ControlRecipeType.Parameters
    {
        private static final long serialVersionUID = 1L;
        
        public ParametersImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name of the repeated child; every index argument counts positions among Parameter
         * children only.
         */
        private static final javax.xml.namespace.QName PARAMETER$0 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "Parameter");
        
        
        /**
         * Gets a List of "Parameter" elements
         */
        public java.util.List<com.talvaria.mes.dcs.ifc.ParameterType> getParameterList()
        {
            // The local list holds no elements and forwards each call to the outer indexed
            // methods, so it always reflects the current document, and list edits change the
            // document directly.
            final class ParameterList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.ParameterType>
            {
                public com.talvaria.mes.dcs.ifc.ParameterType get(int i)
                    { return ParametersImpl.this.getParameterArray(i); }
                public com.talvaria.mes.dcs.ifc.ParameterType set(int i, com.talvaria.mes.dcs.ifc.ParameterType o)
                {
                    // Fetching first makes an out-of-range index throw before anything is written;
                    // the new value is then copied into the existing element rather than swapping
                    // the node.
                    com.talvaria.mes.dcs.ifc.ParameterType old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.setParameterArray(i, o);
                    return old;
                }
                /**
                 * Inserts an empty element at i and then copies o into it; AbstractList.add(o)
                 * calls this with i equal to size(), so appending also goes through
                 * insertNewParameter.
                 */
                public void add(int i, com.talvaria.mes.dcs.ifc.ParameterType o)
                    { ParametersImpl.this.insertNewParameter(i).set(o); }
                public com.talvaria.mes.dcs.ifc.ParameterType remove(int i)
                {
                    // Fetching first makes a bad index throw before removal; later elements then
                    // shift down by one.
                    com.talvaria.mes.dcs.ifc.ParameterType old = ParametersImpl.this.getParameterArray(i);
                    ParametersImpl.this.removeParameter(i);
                    return old;
                }
                /**
                 * Recounted from the store on every call rather than cached.
                 */
                public int size()
                    { return ParametersImpl.this.sizeOfParameterArray(); }
            }
            
            // Only the orphan check and construction run under the lock; each forwarded call on
            // the returned view takes the lock again on its own.
            synchronized (monitor())
            {
                check_orphaned();
                return new ParameterList();
            }
        }
        
        /**
         * Gets array of all "Parameter" elements
         * @deprecated
         */
        @Deprecated
        public com.talvaria.mes.dcs.ifc.ParameterType[] getParameterArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Collects every Parameter child into a new array sized to the count found; its
                // length is fixed, so later adds or removals in the document do not show in it,
                // and with no children it is empty.
                java.util.List<com.talvaria.mes.dcs.ifc.ParameterType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.ParameterType>();
                get_store().find_all_element_users(PARAMETER$0, targetList);
                com.talvaria.mes.dcs.ifc.ParameterType[] result = new com.talvaria.mes.dcs.ifc.ParameterType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "Parameter" element
         */
        public com.talvaria.mes.dcs.ifc.ParameterType getParameterArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.ParameterType target = null;
                // The store gives null past the last child, which becomes
                // IndexOutOfBoundsException; with three Parameter children, indexes 0 to 2 succeed
                // and 3 throws.
                target = (com.talvaria.mes.dcs.ifc.ParameterType)get_store().find_element_user(PARAMETER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "Parameter" element
         */
        public int sizeOfParameterArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // This count is the upper bound for index arguments: valid positions run from 0 to
                // the count minus one.
                return get_store().count_elements(PARAMETER$0);
            }
        }
        
        /**
         * Sets array of all "Parameter" element
         */
        public void setParameterArray(com.talvaria.mes.dcs.ifc.ParameterType[] parameterArray)
        {
            // Unlike the other accessors this takes no lock here; the inherited helper makes the
            // Parameter children match the given array.
            check_orphaned();
            arraySetterHelper(parameterArray, PARAMETER$0);
        }
        
        /**
         * Sets ith "Parameter" element
         */
        public void setParameterArray(int i, com.talvaria.mes.dcs.ifc.ParameterType parameter)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.ParameterType target = null;
                // Replaces content only: an index at or past the count throws instead of growing
                // the list, so insertNewParameter or addNewParameter must be used to add.
                target = (com.talvaria.mes.dcs.ifc.ParameterType)get_store().find_element_user(PARAMETER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(parameter);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "Parameter" element
         */
        public com.talvaria.mes.dcs.ifc.ParameterType insertNewParameter(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.ParameterType target = null;
                // Later children shift up: with two children, inserting at 0 leaves the new empty
                // one at 0 and the old ones at 1 and 2.
                target = (com.talvaria.mes.dcs.ifc.ParameterType)get_store().insert_element_user(PARAMETER$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "Parameter" element
         */
        public com.talvaria.mes.dcs.ifc.ParameterType addNewParameter()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.ParameterType target = null;
                // The new element lands at the index equal to the count sizeOfParameterArray
                // reported just before.
                target = (com.talvaria.mes.dcs.ifc.ParameterType)get_store().add_element_user(PARAMETER$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "Parameter" element
         */
        public void removeParameter(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down: removing index 0 of three leaves the old 1 and 2 at 0
                // and 1.
                get_store().remove_element(PARAMETER$0, i);
            }
        }
    }
    /**
     * An XML EquipmentRequirements.
     *
     * This is a complex type.
     */
    public static class EquipmentRequirementsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.talvaria.mes.dcs.ifc.ControlRecipeType.EquipmentRequirements
    {
        private static final long serialVersionUID = 1L;
        
        public EquipmentRequirementsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Repeated child name for this wrapper; the methods below follow the same indexed pattern
         * as ParametersImpl but yield equipment requirement objects.
         */
        private static final javax.xml.namespace.QName EQUIPMENTREQUIREMENT$0 = 
            new javax.xml.namespace.QName("http://www.talvaria.com/mes/dcs/ifc", "EquipmentRequirement");
        
        
        /**
         * Gets a List of "EquipmentRequirement" elements
         */
        public java.util.List<com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType> getEquipmentRequirementList()
        {
            // Same live view as getParameterList: no elements are held, and every call forwards to
            // the indexed methods below.
            final class EquipmentRequirementList extends java.util.AbstractList<com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType>
            {
                public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType get(int i)
                    { return EquipmentRequirementsImpl.this.getEquipmentRequirementArray(i); }
                public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType set(int i, com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType o)
                {
                    // Read before write, so a bad index throws before any change.
                    com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType old = EquipmentRequirementsImpl.this.getEquipmentRequirementArray(i);
                    EquipmentRequirementsImpl.this.setEquipmentRequirementArray(i, o);
                    return old;
                }
                /**
                 * Insert-then-copy, which is also the path AbstractList.add(o) takes to append at
                 * size().
                 */
                public void add(int i, com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType o)
                    { EquipmentRequirementsImpl.this.insertNewEquipmentRequirement(i).set(o); }
                public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType remove(int i)
                {
                    // The old element is fetched first, so a bad index throws before removal.
                    com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType old = EquipmentRequirementsImpl.this.getEquipmentRequirementArray(i);
                    EquipmentRequirementsImpl.this.removeEquipmentRequirement(i);
                    return old;
                }
                public int size()
                    { return EquipmentRequirementsImpl.this.sizeOfEquipmentRequirementArray(); }
            }
            
            // The lock covers only the orphan check and the construction of the view.
            synchronized (monitor())
            {
                check_orphaned();
                return new EquipmentRequirementList();
            }
        }
        
        /**
         * Gets array of all "EquipmentRequirement" elements
         * @deprecated
         */
        @Deprecated
        public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[] getEquipmentRequirementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                java.util.List<com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType> targetList = new java.util.ArrayList<com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType>();
                // Snapshot array; children added or removed later do not change it.
                get_store().find_all_element_users(EQUIPMENTREQUIREMENT$0, targetList);
                com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[] result = new com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        /**
         * Gets ith "EquipmentRequirement" element
         */
        public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType getEquipmentRequirementArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType target = null;
                // Null past the last child becomes IndexOutOfBoundsException.
                target = (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType)get_store().find_element_user(EQUIPMENTREQUIREMENT$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "EquipmentRequirement" element
         */
        public int sizeOfEquipmentRequirementArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Valid indexes for the get and set methods are 0 up to this count minus one.
                return get_store().count_elements(EQUIPMENTREQUIREMENT$0);
            }
        }
        
        /**
         * Sets array of all "EquipmentRequirement" element
         */
        public void setEquipmentRequirementArray(com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType[] equipmentRequirementArray)
        {
            // No lock here; the inherited helper reshapes the children to match the array.
            check_orphaned();
            arraySetterHelper(equipmentRequirementArray, EQUIPMENTREQUIREMENT$0);
        }
        
        /**
         * Sets ith "EquipmentRequirement" element
         */
        public void setEquipmentRequirementArray(int i, com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType equipmentRequirement)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType target = null;
                // Only existing positions can be replaced; the count never changes here.
                target = (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType)get_store().find_element_user(EQUIPMENTREQUIREMENT$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.set(equipmentRequirement);
            }
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "EquipmentRequirement" element
         */
        public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType insertNewEquipmentRequirement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType target = null;
                // Shifts later requirements up one position.
                target = (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType)get_store().insert_element_user(EQUIPMENTREQUIREMENT$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "EquipmentRequirement" element
         */
        public com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType addNewEquipmentRequirement()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType target = null;
                // Appends after the current last requirement.
                target = (com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType)get_store().add_element_user(EQUIPMENTREQUIREMENT$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "EquipmentRequirement" element
         */
        public void removeEquipmentRequirement(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later requirements shift down one position.
                get_store().remove_element(EQUIPMENTREQUIREMENT$0, i);
            }
        }
    }
}
