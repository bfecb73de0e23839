/*
 * Base for equipment proxies that collect name/value properties and property type names while they
 * are being initialized, then hand them to the card view and to text search. Both initProperty
 * variants and initPropertyType call assureNotInitialized before adding anything, so they are
 * meant to run before setInitialized, which sorts the type names.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.jidesoft.swing.StyleRange;
import com.talvaria.mes.apps.masterdata.ifc.data.AdvancedCardContentAttribute;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.ui.PropertyValue;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractMasterDataProxy;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.UIManager;

public abstract class AbstractEquipmentProxy<HolderType extends IMasterDataHolder> extends AbstractMasterDataProxy<HolderType> {

    /**
     * UIManager.getColor returns null if the current look and feel does not define this key.
     */
    protected static final Color DEFAULT_FONT_COLOR = UIManager.getColor("RA-TileableComponent.text.color");

    private final List<PropertyValue> properties = new ArrayList<PropertyValue>();

    @AdvancedCardContentAttribute
    private final List<String> allPropertyTypes = new ArrayList<String>();

    public AbstractEquipmentProxy(final IEquipmentObjectType theObjectType,
            final String inSubGroupId,
            final Color inBackgroundColor,
            final Color inForegroundColor,
            final String inIconName) {
        super(theObjectType, inSubGroupId, inBackgroundColor, inForegroundColor, inIconName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDraggable() {
        return false;
    }

    protected final void initProperty(final String name, final String value) {
        assureNotInitialized("Property");
        final PropertyValue propertyValue = PropertyValue.createNameValuePair(name, value);
        properties.add(propertyValue);
    }

    /**
     * Same as the two-argument variant, but the StyleRange is passed on to format the value text.
     */
    protected final void initProperty(final String name, final String value, StyleRange valueFormatting) {
        assureNotInitialized("Property");
        final PropertyValue propertyValue = PropertyValue.createNameValuePair(name, value, valueFormatting);
        properties.add(propertyValue);
    }

    protected final void initPropertyType(final String name) {
        assureNotInitialized("PropertyType");
        allPropertyTypes.add(name);
    }

    /**
     * Adds the initialized properties to the given list of property values for the card view.
     */
    protected void addDynamicPropertiesForCardView(final List<PropertyValue> propertyValues) {
        // Adds the stored PropertyValue instances themselves, in the order they were initialized.
        propertyValues.addAll(properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addSearchTexts(final Collection<String> texts) {
        super.addSearchTexts(texts);
        // Both the value and the name of each property become searchable, followed by every
        // collected property type name.
        for (PropertyValue value : properties) {
            texts.add(value.getValue());
            texts.add(value.getName());
        }
        for (String s : allPropertyTypes) {
            texts.add(s);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setInitialized() {
        // Type names are sorted only here, after the initPropertyType calls, so they come out of
        // addSearchTexts in natural String order.
        super.setInitialized();
        // keep allPropertyTypes sorted
        Collections.sort(allPropertyTypes);
    }

}
