// Stand-in for com.datasweep.compatibility.client.PerformerESignature (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import com.datasweep.compatibility.ui.Time;

public class PerformerESignature {

    private User user;

    private Time date;

    private String reason;

    private String description;

    private String comment;

    private String predefinedComment;

    private long trxKey;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Time getDate() {
        return date;
    }

    public void setDate(Time date) {
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public String getPredefinedComment() {
        return predefinedComment;
    }

    public long getTrxKey() {
        return trxKey;
    }
}
