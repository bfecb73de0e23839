/*
 * Reads inventory settings from MES configuration under one path prefix, each getter passing a
 * default value and a description. It also creates transition event listeners from class names
 * kept in service configuration. The static getters query the configuration on every call. Only
 * the sublot prefix is cached, on the singleton instance, after its first read.
 * getTransitionEventListeners loads each named class and creates the listener through the
 * ServiceFactory, in list order.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.event.ITransitionEventListener;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class InventoryConfigurationSupport
{
    /**
     * Eager singleton, needed because getDefaultSublotPrefix and getTransitionEventListeners are
     * instance methods.
     */
    private static final InventoryConfigurationSupport INSTANCE = new InventoryConfigurationSupport();

    /**
     * Prefix of every MES configuration key read here; for example, the stock flag is read from
     * "LibraryHolder/services-inventory-impl.jar/isMaterialManagedInStock".
     */
    public static final String INVENTORY_CONFIG_PATH = "LibraryHolder/services-inventory-impl.jar/";

    /**
     * Marker located in a listener class name; the text after it becomes the object name passed to
     * the ServiceFactory.
     */
    private static final String IFC_I = "ifc.I";

    /**
     * Fallback used when DefaultSublotPrefix is not configured.
     */
    private static final String SUBLOT_NAME_PREFIX = "SL";
    /**
     * Filled on the first getDefaultSublotPrefix call under the instance lock, then returned as
     * is.
     */
    private String sublotPrefix;

    /**
     * Default for the SublotIdentificationChecks list, wrapped unmodifiable so this shared default
     * cannot be changed in place.
     */
    private static final List<String> SUBLOT_IDENTIFICATION_CHECKS = Collections.unmodifiableList(
                                                                                                 Arrays.asList("CheckSublotNotContainedInLoadCarrier",
                                                                                                               "CheckSublotQuantity",
                                                                                                               "CheckBOMSpecificMaterial",
                                                                                                               "CheckUndefinedBatchExpiryDate",
                                                                                                               "CheckBatchExpiryDate",
                                                                                                               "CheckBatchQualityStatus",
                                                                                                               "CheckSublotBlockedByProcessing",
                                                                                                               "CheckMaterialBatchSuggestedMaterialBatches",
                                                                                                               "CheckMaterialForIntermediateOSI",
                                                                                                               "CheckSublotProducedByOtherOS"));

    /**
     * Private constructor; the single instance is reached through getInstance.
     */
    private InventoryConfigurationSupport()
    {
        super();
    }

    public static InventoryConfigurationSupport getInstance()
    {
        return INSTANCE;
    }

    public static boolean isMaterialManagedInStock()
    {
        // Defaults to true when the key is absent.
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH
                                                                 + "isMaterialManagedInStock",
                                                                 true,
                                                                 "true if system manages material in stock, otherwise false");
    }

    public static List getSublotIdentificationChecks()
    {
        // Delegates with the weighing step type, but the overload below never reads its argument,
        // so the result is the same list either way.
        return getSublotIdentificationChecks(EnumRouteStepTypes.WEIGHING);
    }

    public static List getSublotIdentificationChecks(final IMESChoiceElement orderStepType)
    {
        // One key serves every order step type; per the description, subsets of this list are
        // configured on each order step input.
        return MESConfiguration.getMESConfiguration().getList(INVENTORY_CONFIG_PATH
                                                              + "SublotIdentificationChecks",
                                                              SUBLOT_IDENTIFICATION_CHECKS,
                                                              "The set of available sublot identification checks. A subset of these checks can be configured on OrderStepInput level");
    }

    public static String getDefaultSublotBarcodeTemplate()
    {
        // Default sublot barcode template, used when no template is configured.
        return MESConfiguration.getMESConfiguration().getString(INVENTORY_CONFIG_PATH
                                                                + "DefaultSublotBarcodeTemplate",
                                                                "$ssssssssssbbbbbbbbbb",
                                                                "Default template for sublot barcodes");
    }

    /**
     * Reads a list of fully qualified class names from service configuration under
     * configurationKey and returns one newly created listener per name, in list order; an empty
     * list yields an empty collection.
     */
    public Collection<ITransitionEventListener> getTransitionEventListeners(final String configurationKey)
    {
        try
        {
            final List<String> barcodeTransitionEventListenerNames = ServiceConfiguration.getInstance()
                                                                                         .getList(configurationKey);
            // The collection is pre-sized to the number of configured names.
            final Collection<ITransitionEventListener> barcodeTransitionEventListeners = new ArrayList<ITransitionEventListener>(barcodeTransitionEventListenerNames.size());
            final ServiceFactory serviceFactory = ServiceFactory.getInstance();
            for (final String barcodeTransitionEventListenerName : barcodeTransitionEventListenerNames)
            {
                // An unknown class name raises ClassNotFoundException, which aborts the whole
                // call.
                final Class eventListenerClass = Class.forName(barcodeTransitionEventListenerName);
                // The object name is the class name after "ifc.I"; for example, "a.b.ifc.IFoo"
                // gives "Foo". If the marker is absent, indexOf returns -1, so the start becomes 4
                // and the name loses its first four characters instead.
                final ITransitionEventListener eventListener = (ITransitionEventListener)serviceFactory.newMESObject(eventListenerClass,
                                                                                                                     barcodeTransitionEventListenerName.substring(barcodeTransitionEventListenerName.indexOf(IFC_I)
                                                                                                                                                                  + IFC_I.length()));
                barcodeTransitionEventListeners.add(eventListener);
            }
            return barcodeTransitionEventListeners;
        }
        catch (final ClassNotFoundException e)
        {
            // The checked exception is rethrown unchecked with its message, so callers get no
            // partial collection and need no throws clause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String getDefaultBatchBarcodeTemplate()
    {
        // Default batch barcode template, used when no template is configured.
        return MESConfiguration.getMESConfiguration().getString(INVENTORY_CONFIG_PATH
                                                                + "DefaultBatchBarcodeTemplate",
                                                                "#bbbbbbbbbbpppppppppppppppppp",
                                                                "Default template for batch barcodes");
    }

    public static boolean areBatchIdentifiersUnique()
    {
        // Defaults to true, meaning batch identifiers alone are taken as unique unless configured
        // otherwise.
        return MESConfiguration.getMESConfiguration().getBoolean(INVENTORY_CONFIG_PATH
                                                                 + "AreBatchIdentifiersUnique",
                                                                 true,
                                                                 "Specifies if pure batch identifiers (i.e. without material identifiers) are unique across the system");
    }

    /**
     * The synchronized keyword makes the first read and the assignment happen in one thread; later
     * configuration changes are not seen by this instance.
     */
    public synchronized String getDefaultSublotPrefix()
    {
        if (sublotPrefix == null)
        {
            sublotPrefix = MESConfiguration.getMESConfiguration().getString(INVENTORY_CONFIG_PATH
                                                                            + "DefaultSublotPrefix",
                                                                            SUBLOT_NAME_PREFIX,
                                                                            "Default prefix for sublots");
        }

        return sublotPrefix;
    }
}
