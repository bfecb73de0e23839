// Stand-in for com.datasweep.compatibility.pnutsfunctions.utility.OptionsSetting (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.pnutsfunctions.utility;

public class OptionsSetting {
    private final java.util.Map<String, String> settings = new java.util.HashMap<>();
    public void set(String name, String value) {
        settings.put(name, value);
    }
}
