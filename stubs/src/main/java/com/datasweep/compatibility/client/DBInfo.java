// Stand-in for com.datasweep.compatibility.client.DBInfo (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DBInfo {

    private boolean securityProviderIsDatasweep;

    private boolean caseSensitiveAuthentication;

    public boolean isSecurityProviderIsDatasweep() {
        return securityProviderIsDatasweep;
    }

    public boolean isCaseSensitiveAuthentication() {
        return caseSensitiveAuthentication;
    }

    private short objectRevisioningLevel;

    private short transactionLoggingLevel;

    public short getObjectRevisioningLevel() {
        return objectRevisioningLevel;
    }

    public short getTransactionLoggingLevel() {
        return transactionLoggingLevel;
    }
    private String activeDBDatabaseName;
    public String getActiveDBDatabaseName() {
        return activeDBDatabaseName;
    }
    private int activeDBDatabaseProductType;
    private String siteId;
    public int getActiveDBDatabaseProductType() {
        return activeDBDatabaseProductType;
    }
    public String getSiteId() {
        return siteId;
    }

    private final DDBInfo ddbInfo = new DDBInfo();

    private String activeDBDatabaseURL;

    public DDBInfo getDDBInfo() {
        return ddbInfo;
    }

    public String getActiveDBDatabaseURL() {
        return activeDBDatabaseURL;
    }

    private String activeDBDatabaseProductName;
    private String activeDBDatabaseProductVersion;
    private int activeDBSchemaMajorVersion;
    private int activeDBSchemaMinorVersion;
    private String activeDBUserName;
    private int siteNumber;

    public String getActiveDBDatabaseProductName() {
        return activeDBDatabaseProductName;
    }

    public String getActiveDBDatabaseProductVersion() {
        return activeDBDatabaseProductVersion;
    }

    public int getActiveDBSchemaMajorVersion() {
        return activeDBSchemaMajorVersion;
    }

    public int getActiveDBSchemaMinorVersion() {
        return activeDBSchemaMinorVersion;
    }

    public String getActiveDBUserName() {
        return activeDBUserName;
    }

    public int getSiteNumber() {
        return siteNumber;
    }
}
