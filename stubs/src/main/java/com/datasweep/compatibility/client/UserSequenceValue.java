// Stand-in for com.datasweep.compatibility.client.UserSequenceValue (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class UserSequenceValue {

    public java.util.List<Integer> getValues() {
        return new java.util.ArrayList<>();
    }
}
