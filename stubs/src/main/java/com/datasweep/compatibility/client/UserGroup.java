// Stand-in for com.datasweep.compatibility.client.UserGroup (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * addUser appends to the users list, and the privilege getters return new empty Vectors.
 */
public class UserGroup extends Categorical {
    private final java.util.List<User> users = new java.util.Vector<>();
    public java.util.List getUsers() {
        return users;
    }

    private String emailAddress;

    private long userGroupKey;

    public String getEmailAddress() {
        return emailAddress;
    }

    public long getUserGroupKey() {
        return userGroupKey;
    }

    public java.util.Vector getPerformerAccessPrivileges() {
        return new java.util.Vector();
    }

    public java.util.Vector getVerifierAccessPrivileges() {
        return new java.util.Vector();
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }

    public void addUser(User user) {
        users.add(user);
    }
}
