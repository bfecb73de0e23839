package com.talvaria.mes.services.s88eqmexportimport.impl;

import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentExportConfigurationBuilder;

import java.io.File;

/**
 * Configuration for the export of equipment.
 * 
 * 
 */
public class EquipmentExportConfigurationBuilder implements IEquipmentExportConfigurationBuilder {

    /** Action file. */
    private File _actionFile;

    /** Log file. */
    private File _logFile;

    /** Export generated entities. */
    private boolean _exportGeneratedEntities;

    /** Export archived entities. */
    private boolean _exportArchivedEntities;

    /** Returns the action file. */
    public File getActionFile() {
        // Stays null until actionFile is called, and the same holds for the log file.
        return _actionFile;
    }

    /** Sets the action file. */
    public IEquipmentExportConfigurationBuilder actionFile(final File value) {
        this._actionFile = value;
        return this;
    }

    /** Returns the log file. */
    public File getLogFile() {
        return _logFile;
    }

    /** Sets the log file. */
    public IEquipmentExportConfigurationBuilder logFile(final File value) {
        this._logFile = value;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isExportArchivedEntities() {
        // Defaults to false, so archived entities are left out unless this is enabled.
        return _exportArchivedEntities;
    }

    /** Sets whether archived entities are exported. */
    public IEquipmentExportConfigurationBuilder exportArchivedEntities(final boolean value) {
        this._exportArchivedEntities = value;
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isExportGeneratedEntities() {
        // Defaults to false, so generated entities are left out unless this is enabled.
        return _exportGeneratedEntities;
    }

    /** Sets whether generated entities are exported. */
    public IEquipmentExportConfigurationBuilder exportGeneratedEntities(final boolean value) {
        this._exportGeneratedEntities = value;
        return this;
    }

}
