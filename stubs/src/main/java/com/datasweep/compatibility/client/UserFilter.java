// Stand-in for com.datasweep.compatibility.client.UserFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class UserFilter implements Filter {

    public UserFilter forUserNameContaining(String userName) {
        return this;
    }
}
