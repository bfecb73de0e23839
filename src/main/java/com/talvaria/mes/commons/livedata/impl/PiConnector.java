/*
 * Opens pooled JDBC connections to a historian through a data-access server. The constructor loads
 * the driver class unless an instance is already stored. getConnection builds the URL from
 * configuration and looks up a pooled DataSource cached by URL, user and password. On a cache miss
 * it creates that DataSource from driver properties taken from configuration and the historian
 * service. Pools stay in a static map shared by all instances. The class also supplies the SQL
 * that reads a tag's point type and maps point type codes to short values.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.livedata.ifc.IHistorianJDBCConnector;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.commons.dbcp2.ConnectionFactory;
import org.apache.commons.dbcp2.DriverManagerConnectionFactory;
import org.apache.commons.dbcp2.PoolableConnectionFactory;
import org.apache.commons.dbcp2.PoolingDataSource;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;

public class PiConnector implements IHistorianJDBCConnector {

	/**
	 * Selects the pointtype of the given tag from the point table.
	 */
	private static final String SELECT_POINTTYPE = "SELECT pointtype FROM [pipoint].[classic] where tag = ?";

	private final static Log LOGGER = LogFactory.getLog(PiConnector.class);

	/**
	 * Resolved once when the class loads; used to look up the user for the log line when a pool is
	 * created.
	 */
	private static final IMESHistorianService HIST_SERVICE = ServiceFactory.getService(IMESHistorianService.class);
	/**
	 * The driver instance. Is a singleton and used by all threads.
	 */
	private static volatile Object theDriverInstance = null;

	/**
	 * The name of the PI JDBC driver class used by the driver instance.
	 */
	private static final String DRIVER_CLASS_NAME = "com.osisoft.jdbc.Driver";

	/**
	 * Map of data sources, keyed by URL, user and password.
	 */
	private volatile static Map<String, DataSource> dataSources = new ConcurrentHashMap<>();

	/**
	 * Loads and instantiates the driver class by reflection only while no instance is stored, so
	 * later calls return at once. JDBC drivers conventionally register with DriverManager when
	 * loaded, and the DriverManagerConnectionFactory in setupPooledDataSource relies on that to
	 * open connections. Reflection failures are rethrown as an unchecked exception.
	 */
	static void newInstance(String driver) {
		if (theDriverInstance != null) {
			return;
		}

		try {
			theDriverInstance = Class.forName(driver).newInstance();
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			throw new MESRuntimeException(e);
		}
	}

	public static String getUrl(String theDatacAccessServerName, String theHistServerName) {
		final MESConfiguration configuration = MESConfiguration.getMESConfiguration();
		final String configuredURL = configuration.getString(
				"Equipment/PI_JDBC_URL",
				"jdbc:pisql://{0}/Data Source={1}; Integrated Security=SSPI",
				"URL to connect the PI JDBC driver");
		return (I18nMessageUtility.replacePlaceholders(configuredURL,
				new Object[] { theDatacAccessServerName, theHistServerName }, Locale.getDefault()));
	}

	/**
	 * Defaults to INIT, which getDriverProperties treats as needing a user and password.
	 */
	private static String getDCAProperty() {
		return MESConfiguration.getMESConfiguration().getString("Equipment/PI_JDBC_DCA_OPTION", "INIT", 
		"Options to ignore or reuse persisted authentication (filename.dca) for PI SQL DAS "+
		"INIT – clears persisted authentication information; "+
		"REUSE – reuses persisted authentication; "+
		"file name – use specific authentication file; "+
		"SAVE – persists a DCA file from values specified in user and password properties.");
	}
	/**
	 * Full log file path/name.
	 */
	private static String getLogFileProperty() {
		return MESConfiguration.getMESConfiguration().getString("Equipment/PI_JDBC_Property_LogFile", "", "Full log file path/name." );
	}

	/**
	 * Print log messages to Console. Default is false.
	 */
	private static boolean getLogConsoleProperty() {
		return MESConfiguration.getMESConfiguration().getBoolean("Equipment/PI_JDBC_Property_LogConsole", false, "Print log messages to Console");
	}

	/**
	 * Specifies granularity of messages to be logged. Values: 0-5 Default is 0.
	 */
	private static long getLogLevelProperty() {
		return MESConfiguration.getMESConfiguration().getLong("Equipment/PI_JDBC_Property_LogLevel", 0L, "Specifies granularity of messages to be logged. Values: 0-5");
	}

		
	/**
	 * Adds the logging options only when set: LogConsole when the flag is true, LogLevel when
	 * above zero and LogFile when non-empty. DCA is always set. A user and password passed in take
	 * precedence over those the historian service returns for the data-access server.
	 */
	private static Properties getDriverProperties(String theDatacAccessServerName, String userName, String password) throws SQLException {
		Properties result = new Properties();

		if (getLogConsoleProperty()) {
			result.put("LogConsole", "True");
		}

		long lLogLevel = getLogLevelProperty(); 
		if (lLogLevel > 0) {
			result.put("LogLevel", ""+lLogLevel);
		}

		String lLogFile = getLogFileProperty();
		if (!lLogFile.isEmpty()) {
			result.put("LogFile", lLogFile);
		}

		IMESHistorianService historianService = ServiceFactory.getService(IMESHistorianService.class);
		String historianAccessUser = StringUtils.isNotEmpty(userName) ? userName
				: historianService.getHistorianAccessUser(theDatacAccessServerName);
		
		String historianAccessDCAOption = getDCAProperty();
		result.put("DCA", historianAccessDCAOption);

		if (StringUtils.isNotEmpty(historianAccessUser)) {
			result.put("user", historianAccessUser);

			// The password is only looked up and set once a user is known.
			String historianAccessPassword = StringUtils.isNotEmpty(password) ? password
					: historianService.getHistorianAccessPassword(theDatacAccessServerName);
			result.put("password", historianAccessPassword);

			LOGGER.info("Logging into  HistorianAccess server " + theDatacAccessServerName + " as configured user " + historianAccessUser);
			
		} else {
			// Without any user, INIT and SAVE in any letter case fail with SQLException. Other
			// options, such as REUSE or a file name, go ahead with no user or password properties
			// and rely on the persisted account.
			if (historianAccessDCAOption.equalsIgnoreCase("INIT") || historianAccessDCAOption.equalsIgnoreCase("SAVE")) {
				throw new SQLException("User and password for the DAServer " + theDatacAccessServerName + " must not be empty.");
			} else {
				LOGGER.warn("Logging into  HistorianAccess server " + theDatacAccessServerName + " using a .DCA-persisted account.");
			}
		}
		
		return result;
	}
			
	public PiConnector() {
		newInstance(DRIVER_CLASS_NAME);
	}

	/**
	 * Synchronized on this connector, so calls through one instance create at most one pool per
	 * key. Each call borrows a connection from the pool, and closing that connection returns it to
	 * the pool.
	 */
	public synchronized Connection getConnection(String theDatacAccessServerName, String theHistServerName,
			String userName, String password) throws SQLException {
		final DataSource pooledDataSource = getPooledDataSource(theDatacAccessServerName, theHistServerName, userName,
				password);
		Connection conn = pooledDataSource.getConnection();
		return conn;
	}

	private static DataSource getPooledDataSource(String theDatacAccessServerName, String theHistServerName,
			String userName, String password) throws SQLException {
		String url = getUrl(theDatacAccessServerName, theHistServerName);
		// A missing user or password counts as empty, and the key is upper-cased. With URL U and
		// both credentials null, the key is U in upper case followed by two underscores. Users
		// that differ only in letter case share a pool.
		String dataSourceKey = (url + "_" + StringUtils.defaultString(userName) + "_" + StringUtils.defaultString(password)).toUpperCase(Locale.getDefault());
		DataSource dataSource = dataSources.get(dataSourceKey);
		if (dataSource == null) {
			Properties driverProperties = getDriverProperties(theDatacAccessServerName, userName, password);
			// Resolved again here only for the log line below.
			String historianAccessUser = StringUtils.isNotEmpty(userName) ? userName
					: HIST_SERVICE.getHistorianAccessUser(theDatacAccessServerName);
			dataSource = setupPooledDataSource(url, driverProperties);
			LOGGER.info("Logging into HistorianAccess server " + theDatacAccessServerName + " as configured user "
					+ historianAccessUser);

			dataSources.put(dataSourceKey, dataSource);
		}
		return dataSource;
	}

	/**
	 * Builds a DBCP pool: connections come from DriverManager with the given URL and properties,
	 * are wrapped by the poolable factory and are held in a GenericObjectPool with its default
	 * settings.
	 */
	private static DataSource setupPooledDataSource(final String connectURI, final Properties properties) {
		//
		// First, we'll create a ConnectionFactory that the
		// pool will use to create Connections.
		// We'll use the DriverManagerConnectionFactory,
		// using the passed connect string and properties.
		//
		ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(connectURI, properties);

		//
		// Next we'll create the PoolableConnectionFactory, which wraps
		// the "real" Connections created by the ConnectionFactory with
		// the classes that implement the pooling functionality.
		//
		PoolableConnectionFactory poolableConnectionFactory = new PoolableConnectionFactory(connectionFactory, null);

		//
		// Now we'll need a ObjectPool that serves as the
		// actual pool of connections.
		//
		// We'll use a GenericObjectPool instance, although
		// any ObjectPool implementation will suffice.
		//
		GenericObjectPool connectionPool = new GenericObjectPool(poolableConnectionFactory);
		// The factory and the pool refer to each other; without this link, closed connections
		// could not be handed back to the pool.
		poolableConnectionFactory.setPool(connectionPool);

		//
		// Finally, we create the PoolingDataSource itself,
		// passing in the object pool we created.
		//
		PoolingDataSource dataSource = new PoolingDataSource(connectionPool);

		return dataSource;
	}

	public short tagType2DataType(String tagType) {
		if (StringUtils.isEmpty(tagType)) {
			// Null or empty input logs an error and returns 0.
			LOGGER.error("Empty pointtype for historian tag ");
			return 0;
		} else if (tagType.equals("R"))
			return 5;
		else if (tagType.equals("I"))
			return 5;
		else if (tagType.equals("D"))
			return 4;
		else if (tagType.equals("S"))
			return 4;
		else {
			LOGGER.warn("Unsupported pointtype " + tagType + " for historian tag ");
			return 0;
		}
	}

	/**
	 * The single ? parameter takes the tag name.
	 */
	public String getDataTypeStatement() {
		return SELECT_POINTTYPE;
	}

}
