package com.talvaria.mes.commons.base.ifc.services;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration of transactional methods of services. 
 */
class TransactionConfiguration {
    private static final Log LOGGER = LogFactory.getLog(TransactionConfiguration.class);

    private static final String CONFIG_PREFIX = "LibraryHolder/commons-base-ifc.jar/";
    /**
     * Default 10 * 60 = 600 seconds.
     */
    private static final long DEFAULT_TRANSACTION_TIMEOUT_SECONDS = 10 * 60;
    
    
    static final String CONFIG_KEY_DEADLOCK_PRIORITIES = CONFIG_PREFIX + "TransactionDeadlockPriorities";

    // dead-lock priorities are only enabled when at least one configured priority is not NORMAL
    private static volatile boolean deadlockPrioritiesEnabled = false;

    /**
     * Returns the implicit (default) transaction timeout to use for new transactions.
     * 
     * @return The timeout in seconds. Never negative.
     */
    public static int getTransactionTimeoutInSeconds() {
        // The configured long is narrowed to int by a plain cast.
        return (int) MESConfiguration.getMESConfiguration().getLong(
            CONFIG_PREFIX + "TransactionTimeout",
            DEFAULT_TRANSACTION_TIMEOUT_SECONDS,
            "Specifies the timeout for a user transaction in seconds");
    }
    
    
    /**
     * Returns the implicit (default) transaction timeout for suspended transactions in seconds.
     * @return The timeout in seconds. Never negative.
     */
    public static int getSuspendedTransactionTimeoutInSeconds() {
        return (int) MESConfiguration.getMESConfiguration().getLong(
            CONFIG_PREFIX + "SuspendedTransactionTimeout",
            DEFAULT_TRANSACTION_TIMEOUT_SECONDS,
            "Specifies the timeout for a suspended user transaction in seconds");
    }
     
    /** Holds the configured dead-lock priorities; they can be re-read by reinitializeDeadlockPriorities(). */
    private static class FieldHolder {
        // list of deadlock priorities, from config or empty
        private static final List<Pair<String, TransactionDeadlockPriority>> CONFIGURED_DEADLOCK_PRIORITIES;

        static {
            // The list must exist before initializeDeadlockPriorities runs, because that method
            // appends to it.
            CONFIGURED_DEADLOCK_PRIORITIES = new ArrayList<>();
            // Runs on first access to FieldHolder. An exception here fails the class
            // initialization, and later accesses see NoClassDefFoundError.
            initializeDeadlockPriorities();
        }
        
        private static void initializeDeadlockPriorities() {
            boolean allPrioritiesAreNormal = true;

            final Iterable<String> deadlockPriorityConfigs = MESConfiguration.getMESConfiguration().getList(
                    CONFIG_KEY_DEADLOCK_PRIORITIES,
                    Collections.EMPTY_LIST,
                    "Specifies transaction dead-lock priorities for transactional service methods");

            for (String config : deadlockPriorityConfigs) {
                if (StringUtils.isBlank(config)) {
                    continue;
                }

                // Entry format is "<methodPattern>#<priority>", e.g. "IFoo.save#HIGH". split drops
                // empty tokens, so "a##b" still yields two parts.
                final String[] parts = StringUtils.split(config, '#');

                // A malformed entry aborts the whole parse instead of being skipped.
                if (parts.length != 2) {
                    throw new MESRuntimeException("Could not parse thread dead-lock priority configuration: " + config);
                }

                final String methodPattern = parts[0].trim();
                final TransactionDeadlockPriority deadlockPriority = TransactionDeadlockPriority.parse(parts[1].trim());

                CONFIGURED_DEADLOCK_PRIORITIES.add(new Pair<>(methodPattern, deadlockPriority));

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Parsed transaction configuration: " + methodPattern + " -> " + deadlockPriority);
                }

                // Blank or empty configuration leaves this true, so priorities stay disabled.
                allPrioritiesAreNormal = allPrioritiesAreNormal && (deadlockPriority == TransactionDeadlockPriority.NORMAL);
            }

            // enable the priorities support when required, when some of them are not NORMAL
            if (!allPrioritiesAreNormal) {
                // On databases other than SQL Server the flag stays false, but the parsed
                // priorities are still kept and still reported by getDeadlockPriority.
                if (!TransactionConfiguration.enableDeadlockPrioritiesIfSupported()) {
                    LOGGER.error("Could not enable dead-lock priorities (for current database)");
                } else {
                    LOGGER.info("Dead-lock priorities enabled.");
                }
            } else {
                LOGGER.info("All configured dead-lock priorities are normal, priorities disabled.");
            }
       }   
    }
            
    static void reinitializeDeadlockPriorities() {
        // Order matters. The list is refilled first, then cached method configurations are dropped
        // so they are recomputed against it.
        FieldHolder.CONFIGURED_DEADLOCK_PRIORITIES.clear();
        FieldHolder.initializeDeadlockPriorities();
        
        // reset cached method configurations to force re-evaluation
        CONFIGURATIONS.clear();
    }

    /**
     * Transaction settings of one specific MES service method (which is part of a MES Service interface).
     */
    private static class MethodConfiguration {
        final private TransactionDeadlockPriority deadlockPriority;

        public MethodConfiguration(boolean isTransactional) {
            // null priority encodes "not transactional"; a transactional method without
            // configuration gets NORMAL.
            this.deadlockPriority = isTransactional ? TransactionDeadlockPriority.NORMAL : null;
        }
        
        public MethodConfiguration(TransactionDeadlockPriority configuredDeadlockPriority) {
            Objects.requireNonNull(configuredDeadlockPriority);
            this.deadlockPriority = configuredDeadlockPriority;
        }
        
         public boolean isTransactional() {
            return this.deadlockPriority != null;
        }
        
        public TransactionDeadlockPriority getDeadlockPriority() {
            return this.deadlockPriority;
        }
    }
            
    /**
     * Keys are <serviceInterface, methodAsDeclaredInInterface>
     */
    private static final ConcurrentHashMap<Pair<Class, Method>, MethodConfiguration> CONFIGURATIONS = new ConcurrentHashMap<>();

    private static MethodConfiguration getMethodConfiguration(final Class serviceInterface, final Method methodInInterface) {
       // Computed at most once per (interface, method) key, until reinitializeDeadlockPriorities
       // clears the map.
       return CONFIGURATIONS.computeIfAbsent(
            new Pair<>(serviceInterface, methodInInterface), 
            k -> createMethodConfiguration(serviceInterface, methodInInterface));
    }
     
    private static MethodConfiguration createMethodConfiguration(final Class serviceInterface, final Method methodInInterface) {
        // Configuration takes precedence over annotations.
        final TransactionDeadlockPriority configuredDeadlockPriority = getConfiguredDeadlockPriority(methodInInterface);
        if (configuredDeadlockPriority != null) {
           return new MethodConfiguration(configuredDeadlockPriority); 
        }

        // no configured deadlock priority, search annotations.
        final boolean transactional = isMethodAnnotatedTransactional(serviceInterface, methodInInterface);
        return new MethodConfiguration(transactional);
    }
    
    /**
     * Get the configured tread deadlock priority for a method.
     * 
     * @param methodInInterface The method, must not be null
     * @return The deadlock priority, or null when nothing has been configured.
     */
    private static TransactionDeadlockPriority getConfiguredDeadlockPriority(final Method methodInInterface) {
        final String methodString = methodInInterface.toString();

        for (Pair<String, TransactionDeadlockPriority> prioPattern : FieldHolder.CONFIGURED_DEADLOCK_PRIORITIES) {
            final String pattern = prioPattern.getFirst();

            // Plain substring match on Method.toString(), e.g. "public abstract void
            // a.IFoo.save()" matches "IFoo.save". The first matching entry in configured order
            // wins.
            if (methodString.contains(pattern)) {
                TransactionDeadlockPriority priority = prioPattern.getSecond();

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Dead-lock priority " + priority + " configured for: " + methodString + " (matches: " + pattern + ")");
                }

                return priority;
            }

        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("No dead-lock priority configured for: " + methodString);
        }

        return null;
    }

    private static boolean isMethodAnnotatedTransactional(final Class serviceInterface, final Method methodInInterface) {
        // direct annotation at the method has precedence!
        if( methodInInterface.getAnnotation(Transactional.class) != null ) {
            return true;
        }

        // otherwise look the annotation up via the service class
        final Annotation annotation = AnnotationUtility.getAnnotation(
                methodInInterface, serviceInterface, Transactional.class);

        return annotation != null; 
    }
    
     /**
     * Check if the annotated method of a service interface is transactional.
     * @param serviceInterface The service interface containing the method.
     * @param methodInInterface The method to check.
     * @return <code>true</code> when the method is transactional.
     */
    public static boolean isTransactional(final Class serviceInterface, final Method methodInInterface) {
        return getMethodConfiguration(serviceInterface, methodInInterface).isTransactional();  
    }


    static boolean enableDeadlockPrioritiesIfSupported() {
        deadlockPrioritiesEnabled = areDeadlockPrioritiesSupportedByDatabase();
        return deadlockPrioritiesEnabled;
    }

    /**
     * Returns <code>true</code> when the current database supports dead-lock priorities.
     */
    static boolean areDeadlockPrioritiesSupportedByDatabase() {
        // only MS SQL Server
        return DataBaseUtility.getDatabaseType() == DataBaseUtility.DBType.MS_SQL_SERVER;
    }

    /**
     * Returns <code>true</code> when current database supports dead-lock priorities AND their usage is enabled.
     */
    public static boolean areDeadlockPrioritiesEnabled() {
        return deadlockPrioritiesEnabled;        
    }

    /**
     * Returns the priority of a transactional service method.
     * 
     * @param serviceInterface The interface which declared (or inherited) the service method.
     * @param methodInInterface The method which is (has been resolved into) part of the interface.
     * @return The priority, or null in case of non-transactional service methods.
     */
    public static TransactionDeadlockPriority getDeadlockPriority(final Class serviceInterface, final Method methodInInterface) {
        return getMethodConfiguration(serviceInterface, methodInInterface).getDeadlockPriority();
    }

    private TransactionConfiguration() {        
    }
}
