// Stand-in for com.datasweep.compatibility.client.User (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class User extends Categorical {
    public void clearApprover() {
    }

    /**
     * This stub returns false for every password, so a check that goes through it never passes;
     * the real method checks the password against the user's account.
     */
    public boolean validateUser(String password) {
        return false;
    }

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    private String uniqueName;

    public String getUniqueName() {
        return uniqueName;
    }
    private DeAnzaForm form;
    private final java.util.List<UserGroup> userGroups = new java.util.Vector<>();
    private final java.util.List<UserGroupUser> userGroupUsers = new java.util.Vector<>();
    public DeAnzaForm getForm() {
        return form;
    }
    public java.util.List getUserGroups() {
        return userGroups;
    }
    public java.util.List<UserGroupUser> getUserGroupUsers() {
        return userGroupUsers;
    }
    public boolean hasPrivilege(AccessPrivilege accessPrivilege) {
        return false;
    }
    public boolean hasPrivilege(String accessPrivilegeName) {
        return false;
    }

    private String email;

    private long formKey;

    private int loginCount;

    private String password;

    private int passwordDuration;

    private com.datasweep.compatibility.ui.Time passwordExpiration;

    private String status;

    private boolean passwordModifiable;

    private long userKey;

    private com.datasweep.compatibility.ui.Time userExpiration;

    public String getEmail() {
        return email;
    }

    public long getFormKey() {
        return formKey;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getPassword() {
        return password;
    }

    public int getPasswordDuration() {
        return passwordDuration;
    }

    public com.datasweep.compatibility.ui.Time getPasswordExpiration() {
        return passwordExpiration;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPasswordModifiable() {
        return passwordModifiable;
    }

    public long getUserKey() {
        return userKey;
    }

    public com.datasweep.compatibility.ui.Time getUserExpiration() {
        return userExpiration;
    }

    public Response xref() {
        Response response = new Response();
        response.setResult(new XRefResults());
        return response;
    }
}
