package com.talvaria.mes.commons.base.ifc.configuration;

/**
 * Collection of PharmaSuite configuration key constants.
 */
public class CommonConfigurationKeys
{
	/** The configuration key for warehouse system interface sender name. */
	public static final String WAREHOUSE_MESSAGE_SENDER_CONFIG_PATH = "WarehouseIntegrationMessageSender";

	/** The configuration key for warehouse system interface receiver name. */
	public static final String WAREHOUSE_MESSAGE_RECEIVER_CONFIG_PATH = "WarehouseIntegrationMessageReceiver";

	/**
	 * Returns the configured sender name for messages sent to the warehouse management system.
	 * 
	 * @return the configured sender name
	 */
	public static String getWarehouseMessageSender()
	{
		// The key contains no slash, so in ApplicationKey terms it is a bare key without a type or
		// instance. "MES" and the description text are passed along with it.
		return MESConfiguration.getMESConfiguration().getString(
				WAREHOUSE_MESSAGE_SENDER_CONFIG_PATH, "MES", "Defines the logical name of the PharmaSuite system that sends messages " +
				"to a Warehouse Management System.");
	}

	/**
	 * Returns the configured receiver name for messages sent to the warehouse management system.
	 * 
	 * @return the configured receiver name
	 */
	public static String getWarehouseMessageReceiver()
	{
		// This follows the same pattern as the sender, with "WHM" passed as the second argument.
		return MESConfiguration.getMESConfiguration().getString(WAREHOUSE_MESSAGE_RECEIVER_CONFIG_PATH, "WHM", "Defines the logical name of the Warehouse Management System that receives messages from this PharmaSuite system and responds to them.");
	}
}
