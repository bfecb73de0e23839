package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentAutomationTagImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration of the (property) information that will be imported.
 * 
 * These configuration information is part of the general
 * {@link EquipmentImportConfigurationBuilder}.
 * 
 */
public class EquipmentAutomationTagImportConfigurationBuilder extends EquipmentImportConfigurationBuilder
    implements IEquipmentAutomationTagImportConfigurationBuilder {

    /**
     * When true, the automation attributes are imported.
     */
    private boolean _importAutomationAttributes = true;

    /**
     * When true, the automation properties of property type and entities are imported.
     */
    private boolean _importAutomationProperties = true;

    /**
     * When true, the historian/predictor attributes are imported.
     */
    private boolean _importHistorianAttributes = true;

    /**
     * When true, the historian/predictor properties are imported.
     */
    private boolean _importHistorianProperties = true;

    /**
     * When true, the automation tags are verified.
     */
    private boolean _verifyAutomationTags = true;

    /**
     * List of text replacements that is performed while importing.
     * 
     * @see IEquipmentAutomationTagImportConfigurationBuilder#getTextReplacements()
     */
    private final List<IAutomationTextReplacement> _lTextReplacements =
        new ArrayList<IEquipmentAutomationTagImportConfigurationBuilder.IAutomationTextReplacement>();

    /** {@inheritDoc} */
    @Override
    public boolean isImportAutomationAttributes() {
        // Defaults to true, like every flag in this class, so an unconfigured builder imports
        // everything and verifies tags.
        return _importAutomationAttributes;
    }

    /** Sets whether the automation attributes are imported. */
    public IEquipmentAutomationTagImportConfigurationBuilder importAutomationAttributes(final boolean bImport) {
        this._importAutomationAttributes = bImport;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isImportAutomationProperties() {
        return _importAutomationProperties;
    }

    /** Sets whether the automation properties are imported. */
    public IEquipmentAutomationTagImportConfigurationBuilder importAutomationProperties(final boolean bImport) {
        this._importAutomationProperties = bImport;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isImportHistorianAttributes() {
        return _importHistorianAttributes;
    }

    /** Sets whether the historian attributes are imported. */
    public IEquipmentAutomationTagImportConfigurationBuilder importHistorianAttributes(final boolean bImport) {
        this._importHistorianAttributes = bImport;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isImportHistorianProperties() {
        return _importHistorianProperties;
    }

    /** Sets whether the historian properties are imported. */
    public IEquipmentAutomationTagImportConfigurationBuilder importHistorianProperties(final boolean bImport) {
        this._importHistorianProperties = bImport;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isVerifyAutomationTags() {
        return _verifyAutomationTags;
    }

    /** Sets whether the automation tags are verified. */
    public IEquipmentImportConfigurationBuilder verifyAutomationTags(final boolean bVerifyAutomationTags) {
        // The return type is the general builder, so chaining further automation setters after
        // this call needs a cast.
        this._verifyAutomationTags = bVerifyAutomationTags;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public List<IAutomationTextReplacement> getTextReplacements() {
        // This is a read-only view, not a copy. Replacements added later through
        // addTextReplacement appear in lists already handed out.
        return Collections.unmodifiableList(_lTextReplacements);
    }

    /** Adds a text replacement that is performed while importing. */
    public IEquipmentImportConfigurationBuilder addTextReplacement(final IAutomationTextReplacement replacement) {
        // Insertion order is kept and nothing is checked, so duplicates and null are stored as
        // given.
        this._lTextReplacements.add(replacement);
        return this;
    }
}
