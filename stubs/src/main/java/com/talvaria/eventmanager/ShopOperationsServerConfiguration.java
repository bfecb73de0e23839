// Stand-in for com.talvaria.eventmanager.ShopOperationsServerConfiguration (host platform client framework, not served): plain, only the members the project calls; write() saves the settings as a properties XML file that the EventManager stand-in reads back.
package com.talvaria.eventmanager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ShopOperationsServerConfiguration {
    private String eventSheetName;
    private String station;
    private String httpURL;
    private String iiopURL;
    private String username;
    private String password;
    private String logLevel;
    private int jettyPort;

    public String getEventSheetName() {
        return eventSheetName;
    }

    public String getStation() {
        return station;
    }

    public void setEventSheetName(String eventSheetName) {
        this.eventSheetName = eventSheetName;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public void setIiopURL(String iiopURL) {
        this.iiopURL = iiopURL;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void encryptPassword(String password) {
        this.password = password;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setJettyPort(int jettyPort) {
        this.jettyPort = jettyPort;
    }

    public void write(String fileName) {
        Properties properties = new Properties();
        put(properties, "EventSheetName", eventSheetName);
        put(properties, "Station", station);
        put(properties, "HttpURL", httpURL);
        put(properties, "IiopURL", iiopURL);
        put(properties, "Username", username);
        put(properties, "LogLevel", logLevel);
        properties.setProperty("JettyPort", String.valueOf(jettyPort));
        try (OutputStream out = new FileOutputStream(fileName)) {
            properties.storeToXML(out, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static ShopOperationsServerConfiguration read(String fileName) {
        ShopOperationsServerConfiguration configuration = new ShopOperationsServerConfiguration();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            properties.loadFromXML(in);
        } catch (IOException e) {
            return configuration;
        }
        configuration.eventSheetName = properties.getProperty("EventSheetName");
        configuration.station = properties.getProperty("Station");
        configuration.httpURL = properties.getProperty("HttpURL");
        configuration.iiopURL = properties.getProperty("IiopURL");
        configuration.username = properties.getProperty("Username");
        configuration.logLevel = properties.getProperty("LogLevel");
        configuration.jettyPort = Integer.parseInt(properties.getProperty("JettyPort", "0"));
        return configuration;
    }

    private static void put(Properties properties, String key, String value) {
        if (value != null) {
            properties.setProperty(key, value);
        }
    }
}
