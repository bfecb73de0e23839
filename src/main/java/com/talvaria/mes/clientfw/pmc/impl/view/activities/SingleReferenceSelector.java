package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.CommonReferenceSelector;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.SingleReferenceBaseSelector;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusUtility;

import java.awt.Color;
import java.util.List;

/**
 * Single reference selector with one input field where the selected reference is shown. The input
 * part is provided by a {@link CommonReferenceSelector}.
 */
public class SingleReferenceSelector extends SingleReferenceBaseSelector {

    /**
     * Always go through getCommonSelectorCode. The explicit null initializer runs after the
     * superclass constructor, so an instance created during that constructor would be discarded.
     */
    private CommonReferenceSelector commonSelectorCode = null;

    /**
     * Gets the unlocalized basename for this class.
     * 
     * @return the unlocalized base name.
     */
    @Override
    public String getBaseName() {
        return getBaseName(SingleReferenceSelector.class.getName());
    }

    /**
     * Gets the specific part of the selector-code.
     * 
     * @return Gets the specific code.
     */
    protected final CommonReferenceSelector getCommonSelectorCode() {
        if (this.commonSelectorCode == null) {
            this.commonSelectorCode = new CommonReferenceSelector(this);
        }
        return this.commonSelectorCode;
    }

    @Override
    protected final void createInputFields(final Panel theEditPanel) {
        getCommonSelectorCode().createInputFields(theEditPanel);
    }

    @Override
    protected void resetInputFields() {
        getCommonSelectorCode().resetInputFields();
    }

    /**
     * This function fills the current selected value in the input fields.
     * 
     * @param selectedReference The selected reference, could be <code>null</code>.
     */
    @Override
    protected void fillInputFields(final Object selectedReference) {
        if (selectedReference == null) {
            // A null reference is passed to the delegate as an empty string, which clears the
            // input field.
            getCommonSelectorCode().fillInputFields(""); //$NON-NLS-1$
        } else {
            getCommonSelectorCode().fillInputFields(selectedReference);
        }
    }

    /**
     * This function checks if the user inputs are correct and returns the selected entity.
     * 
     * @param clearCache - If <code>true</code> the cache will be ignored.
     * @return SessionObject The entity referenced by the input field or <code>null</code> if the
     *         input was invalid.
     */
    @Override
    protected synchronized Object doValidate(final boolean clearCache) {
        // The listener is detached and reattached to the reference captured before validation. The
        // method is synchronized, so concurrent validations of this selector do not interleave.
        Object selectedReference = getSelectedReference();
        KeyedStatusUtility.removeKeyedStatusListener(selectedReference, selectedReferenceStatusListener);
        Object rc = getCommonSelectorCode().doValidate(clearCache);
        KeyedStatusUtility.addKeyedStatusListener(selectedReference, selectedReferenceStatusListener);
        return rc;
    }

    /**
     * returns the possible selections if no user filter is set.
     * 
     * @return the given possible selections.
     */
    @Override
    protected List getPossibleSelections() {
        // Possible selections come from the delegate only when no user filter is set; with a
        // filter the result is null.
        List selections = null;
        if (null == getUserFilter()) {
            selections = getCommonSelectorCode().getPossibleSelections(true);
        }
        return selections;
    }

    @Override
    protected void handleEvent(final Object theSource, final String theEvtName) {

        // theSource must not be null here. Events from any component other than the input field go
        // to the base class.
        if (theSource.equals(getCommonSelectorCode().getInputField())) {

            // The user typed something into the input field.
            if (theEvtName.equals("textChanged")) { //$NON-NLS-1$

                // Check if old value, if so reset background if necessary
                if (getCommonSelectorCode().compareObject(getSelectedReference())) {

                    getCommonSelectorCode().setBackground(true);

                } else {

                    // Unlike leave or Return, this does not call changeSelectedReference, so the
                    // selection keeps its old value while the user types.
                    validateInput(false);
                }

                // Enter or mouse leaves field.
            } else if (theEvtName.equals("leave") || theEvtName.equals("returnPressed")) { //$NON-NLS-1$ //$NON-NLS-2$

                // The field is empty.
                if (getCommonSelectorCode().compareObject(null)) {

                    changeSelectedReference(null, true);

                    // If the user tries to edit the old value again, we reset the background
                    // color.
                } else if (getCommonSelectorCode().compareObject(getSelectedReference())) {
                    getCommonSelectorCode().setBackground(true);

                } else {
                    // A null validation result becomes the selection and is marked invalid.
                    Object selected = doValidateInput(false);
                    changeSelectedReference(selected, null != selected);
                }
            }

        } else {
            super.handleEvent(theSource, theEvtName);
        }
    }

    /**
     * Provide the standard configuration descriptors.
     * 
     * @param onlyDefaultValues
     *            indicates whether only default descriptors shall be returned.
     * @return the standard configuration descriptors.
     */
    @Override
    protected List<ItemDescriptor> stdConfDescriptors(final boolean onlyDefaultValues) {
        List theResult = super.stdConfDescriptors(onlyDefaultValues);
        // Unlike the filter selector, this delegate is not given onlyDefaultValues.
        getCommonSelectorCode().addToStdConfDescriptors(theResult);
        return theResult;
    }

    /**
     * Adjusts the background color in the edit part of the selector.
     * 
     * @param newColor The new edit control background color.
     */
    @Override
    protected void adjustBackColor(final Color newColor) {
        getCommonSelectorCode().adjustBackColor(newColor);
    }
}
