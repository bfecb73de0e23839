// Stand-in for com.talvaria.transactiongrouping.UserTransaction (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.transactiongrouping;

public class UserTransaction {
    private static final int STATUS_ACTIVE = 0;
    private static final int STATUS_NO_TRANSACTION = 6;
    private int status = STATUS_NO_TRANSACTION;
    private int transactionTimeout;
    public UserTransaction(com.datasweep.compatibility.manager.ServerImpl server) {
    }
    public com.datasweep.compatibility.client.Response begin() {
        status = STATUS_ACTIVE;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response commit() {
        status = STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response rollback() {
        status = STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response suspend() {
        status = STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response resume() {
        status = STATUS_ACTIVE;
        return new com.datasweep.compatibility.client.Response();
    }
    public int getStatus() {
        return status;
    }
    public void setTransactionTimeout(int seconds) {
        this.transactionTimeout = seconds;
    }
}
