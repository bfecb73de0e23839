/*
 * Wraps the batch-values data area and gives typed access to two child elements: a
 * response-criteria element and a control-recipe element whose type holds the repeating recipe
 * elements. Each accessor locks on monitor(), checks that the object is still attached, then
 * finds, replaces or appends the child at index 0 by its qualified name. Getters return null for
 * an absent child, so code walking from the document root down to the recipe elements needs a null
 * check at each level.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDataAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ShowDCSBatchValuesDataAreaType.
 *
 * This is a complex type.
 */
public class ShowDCSBatchValuesDataAreaTypeImpl extends XmlComplexContentImpl implements ShowDCSBatchValuesDataAreaType {
    private static final long serialVersionUID = 1L;

    public ShowDCSBatchValuesDataAreaTypeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The store finds the children by these qualified names; every accessor below uses one of the
     * two.
     */
    private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ResponseCriteria");
    private static final QName CONTROLRECIPE$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", "ControlRecipe");

    /**
     * Gets the "ResponseCriteria" element
     */
    public TransResponseCriteriaType getResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            target = (TransResponseCriteriaType)get_store().find_element_user(RESPONSECRITERIA$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ResponseCriteria" element
     */
    public void setResponseCriteria(final TransResponseCriteriaType responseCriteria) {
        // Singleton setter helper: overwrites the ResponseCriteria at index 0 or creates it when
        // there is none.
        generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ResponseCriteria" element
     */
    public TransResponseCriteriaType addNewResponseCriteria() {
        synchronized (monitor()) {
            check_orphaned();
            TransResponseCriteriaType target = null;
            // Appends, so calling it when a ResponseCriteria already exists leaves two, and the
            // getter keeps returning the first.
            target = (TransResponseCriteriaType)get_store().add_element_user(RESPONSECRITERIA$0);
            return target;
        }
    }

    /**
     * Gets the "ControlRecipe" element
     */
    public ShowDCSBatchValuesControlRecipeType getControlRecipe() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSBatchValuesControlRecipeType target = null;
            // Returns null when no ControlRecipe is present, before any recipe elements can be
            // reached.
            target = (ShowDCSBatchValuesControlRecipeType)get_store().find_element_user(CONTROLRECIPE$2, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "ControlRecipe" element
     */
    public void setControlRecipe(final ShowDCSBatchValuesControlRecipeType controlRecipe) {
        // Replaces the ControlRecipe at index 0, or creates it when absent.
        generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "ControlRecipe" element
     */
    public ShowDCSBatchValuesControlRecipeType addNewControlRecipe() {
        synchronized (monitor()) {
            check_orphaned();
            ShowDCSBatchValuesControlRecipeType target = null;
            // Appends a new empty ControlRecipe, to be filled through its addNewRecipeElement or
            // insertNewRecipeElement methods.
            target = (ShowDCSBatchValuesControlRecipeType)get_store().add_element_user(CONTROLRECIPE$2);
            return target;
        }
    }
}
