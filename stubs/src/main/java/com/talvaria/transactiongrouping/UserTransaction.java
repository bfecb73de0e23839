// Stand-in for com.talvaria.transactiongrouping.UserTransaction (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.transactiongrouping;

import javax.transaction.Status;

public class UserTransaction {
    private int status = Status.STATUS_NO_TRANSACTION;
    private int transactionTimeout;
    public UserTransaction(com.datasweep.compatibility.manager.ServerImpl server) {
    }
    public com.datasweep.compatibility.client.Response begin() {
        status = Status.STATUS_ACTIVE;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response commit() {
        status = Status.STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response rollback() {
        status = Status.STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response suspend() {
        status = Status.STATUS_NO_TRANSACTION;
        return new com.datasweep.compatibility.client.Response();
    }
    public com.datasweep.compatibility.client.Response resume() {
        status = Status.STATUS_ACTIVE;
        return new com.datasweep.compatibility.client.Response();
    }
    public int getStatus() {
        return status;
    }
    public void setTransactionTimeout(int seconds) {
        this.transactionTimeout = seconds;
    }
}
