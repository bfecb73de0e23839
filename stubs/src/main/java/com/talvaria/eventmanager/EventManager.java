// Stand-in for com.talvaria.eventmanager.EventManager (host platform client framework, not served): plain host stand-in, takes the arguments, reads the configuration written to ShopOperationsServer.xml, opens its main window and starts the configured event sheet.
package com.talvaria.eventmanager;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class EventManager {

    private static EventManager eventManager;

    private final String[] arguments;
    private final ShopOperationsServerConfiguration configuration;
    private final Environment environment = new Environment();

    private EventManager(String[] arguments, ShopOperationsServerConfiguration configuration) {
        this.arguments = arguments;
        this.configuration = configuration;
    }

    public static void main(String[] args) throws Exception {
        EventManager manager = new EventManager(args == null ? new String[0] : args.clone(),
                ShopOperationsServerConfiguration.read("ShopOperationsServer.xml"));
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame("Event Manager");
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
        manager.environment.currentEventSheetName = manager.configuration.getEventSheetName();
        eventManager = manager;
    }

    public static EventManager getEventManager() {
        return eventManager;
    }

    public ShopOperationsServerConfiguration getShopOperationsServerConfiguration() {
        return configuration;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public static class Environment {
        private String currentEventSheetName;

        public String getCurrentEventSheetName() {
            return currentEventSheetName;
        }
    }
}
