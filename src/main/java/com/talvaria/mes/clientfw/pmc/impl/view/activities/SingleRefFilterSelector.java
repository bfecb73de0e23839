package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.CommonRefFilterSelector;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.filter.SingleReferenceBaseSelector;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusUtility;

import java.awt.Color;
import java.util.List;

/**
 * Single reference selector whose input part (key segment fields) is provided by a
 * {@link CommonRefFilterSelector}.
 */
public class SingleRefFilterSelector extends SingleReferenceBaseSelector {

    /**
     * Always go through getCommonSelectorCode. If a hook reaches the getter while the superclass
     * constructor is still running, this explicit null initializer runs afterwards and discards
     * that instance, and the next call creates a new one.
     */
    private CommonRefFilterSelector commonSelectorCode = null;

    /**
     * Gets the unlocalized basename for this class.
     * 
     * @return the unlocalized base name.
     */
    @Override
    public String getBaseName() {
        return getBaseName(SingleRefFilterSelector.class.getName());
    }

    /**
     * Gets the specific part of the selector-code.
     * 
     * @return Gets the specific code.
     */
    protected final CommonRefFilterSelector getCommonSelectorCode() {
        // Created on first use, so every override below can rely on a non-null delegate.
        if (this.commonSelectorCode == null) {
            this.commonSelectorCode = new CommonRefFilterSelector(this);
        }
        return this.commonSelectorCode;
    }

    /**
     * Creates the input fields in the given edit panel.
     * 
     * @param editPanel The edit panel.
     */
    @Override
    protected final void createInputFields(final Panel editPanel) {
        getCommonSelectorCode().createInputFields(editPanel, 0);
    }

    /**
     * @see SingleReferenceBaseSelector#resetInputFields()
     */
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
        getCommonSelectorCode().fillInputFields(selectedReference);
    }

    /**
     * This function checks if the user inputs are correct and returns the selected entity.
     * 
     * @param clearCache - If <code>true</code>, a cached object will not be reused. Always
     *            reconstruct object.
     * @return SessionObject The entity referenced by the input field or <code>null</code> if the
     *         input was invalid.
     */
    @Override
    protected Object doValidate(final boolean clearCache) {
        // The status listener is detached from the reference selected before validation and
        // reattached to that same object afterwards. Status events raised while the delegate
        // validates therefore do not reach selectedReferenceStatusListener. The listener stays on
        // the old reference, not on the returned one.
        Object selectedReference = getSelectedReference();
        KeyedStatusUtility.removeKeyedStatusListener(selectedReference, selectedReferenceStatusListener);
        Object rc = getCommonSelectorCode().doValidate(clearCache);
        KeyedStatusUtility.addKeyedStatusListener(selectedReference, selectedReferenceStatusListener);
        return rc;
    }

    /**
     * returns possible selections,null in this selector.
     * 
     * @return null.
     */
    @Override
    protected List getPossibleSelections() {
        // This selector offers no list of possible selections; a reference is chosen only through
        // the key segment fields.
        return null;
    }

    /**
     * 
     * @see SingleReferenceBaseSelector#handleEvent
     */
    @Override
    protected void handleEvent(final Object src, final String evt) {
        // Only events from key segment fields are handled here; every other source goes to the
        // base class.
        if (getCommonSelectorCode().isKeySegmentField(src)) {
            if (evt.equals("textChanged")) { //$NON-NLS-1$

                // Typing only adjusts the fields' background; validation waits until the field is
                // left or Return is pressed.
                getCommonSelectorCode().setBackground(true);

            } else if (evt.equals("leave") || evt.equals("returnPressed")) { //$NON-NLS-1$ //$NON-NLS-2$

                // An empty key clears the selection and counts as valid. Otherwise the validated
                // object becomes the selection, and a null result is set as the selection and
                // marked invalid.
                if (getCommonSelectorCode().isEnteredKeyEmpty()) {
                    changeSelectedReference(null, true);
                } else {
                    Object validated = doValidateInput(false);
                    changeSelectedReference(validated, null != validated);
                }
            }
        } else {
            super.handleEvent(src, evt);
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
        // The delegate appends its descriptors to the same list the base class returned.
        List theResult = super.stdConfDescriptors(onlyDefaultValues);
        getCommonSelectorCode().addToStdConfDescriptors(theResult, onlyDefaultValues);
        return theResult;
    }

    /**
     * <code>configurationItemSet</code> notifies that configuration item has been set.
     * 
     * @param key The configuration key.
     * @param value The configuration value.
     */
    @Override
    protected void configurationItemSet(final String key, final Object value) {
        // The base class is updated first, then the delegate, the same order configurationLoaded
        // uses.
        super.configurationItemSet(key, value);
        getCommonSelectorCode().configurationItemSet(key, value);
    }

    /**
     * Notifies that the configuration has been loaded.
     */
    @Override
    protected void configurationLoaded() {
        super.configurationLoaded();
        getCommonSelectorCode().configurationLoaded();
    }

    /**
     * This function adjusts the background color in the edit part of the selector.
     * 
     * @param newColor The new color.
     */
    @Override
    protected void adjustBackColor(final Color newColor) {
        getCommonSelectorCode().adjustBackColor(newColor);
    }
}
