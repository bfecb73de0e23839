// Stand-in for com.datasweep.compatibility.dsx.DSExportMetaData (host platform client API, not served): plain; its properties are the meta-data children that DSXAssembler writes, filled by Castor when DSXUtilities reads a file and written back by the disassembler.
package com.datasweep.compatibility.dsx;

public class DSExportMetaData {

    private String release;

    private String dbSchemaMinorVersion;

    private String dbSchemaMajorVersion;

    private String description;

    private String dateTime;

    private String dbDatabaseURL;

    private String build;

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getDbSchemaMinorVersion() {
        return dbSchemaMinorVersion;
    }

    public void setDbSchemaMinorVersion(String dbSchemaMinorVersion) {
        this.dbSchemaMinorVersion = dbSchemaMinorVersion;
    }

    public String getDbSchemaMajorVersion() {
        return dbSchemaMajorVersion;
    }

    public void setDbSchemaMajorVersion(String dbSchemaMajorVersion) {
        this.dbSchemaMajorVersion = dbSchemaMajorVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDbDatabaseURL() {
        return dbDatabaseURL;
    }

    public void setDbDatabaseURL(String dbDatabaseURL) {
        this.dbDatabaseURL = dbDatabaseURL;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }
}
