// Stand-in for com.talvaria.scales.driver.ScalesDriverJNI (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales.driver;

public class ScalesDriverJNI {

    private static final ScalesDriverJNI INSTANCE = new ScalesDriverJNI();

    private final java.util.Properties properties = new java.util.Properties();

    public static ScalesDriverJNI getInstance() throws ScalesDriverException {
        return INSTANCE;
    }

    public void setProperty(String name, String value) {
        properties.setProperty(name, value);
    }
}
