package com.talvaria.mes.commons.base.ifc.objects.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * This type was generated from ATDefinition 'X_Device'.<BR>
 */
public interface IMESGeneratedDeviceFilterPNuts extends IMESATObjectFilterPNuts {

    // _________________________________________________________________________________________
    // ___ filter criteria ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Gets the filtered objects.<BR>
     *
     * @return List of objects which matches all criterias defined in the filter.
     */
    @Override
    Response getFilteredObjects();


    // _________________________________________________________________________________________
    // ___ filter methods for property 'deviceIdentifier' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: deviceIdentifier containing.
     */
    Response forDeviceIdentifierContaining(final String deviceIdentifier);

    /**
     * filter: deviceIdentifier equal.
     */
    Response forDeviceIdentifierEqualTo(final String deviceIdentifier);

    /**
     * filter: deviceIdentifier not equal.
     */
    Response forDeviceIdentifierNotEqualTo(final String deviceIdentifier);

    /**
     * filter: deviceIdentifier starting with.
     */
    Response forDeviceIdentifierStartingWith(final String deviceIdentifier);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'monitorNumber' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: monitorNumber equal.
     */
    Response forMonitorNumberEqualTo(final Long monitorNumber);

    /**
     * filter: monitorNumber greater than or equal.
     */
    Response forMonitorNumberGreaterThanOrEqualTo(final Long monitorNumber);

    /**
     * filter: monitorNumber less than.
     */
    Response forMonitorNumberLessThan(final Long monitorNumber);

    /**
     * filter: monitorNumber not equal.
     */
    Response forMonitorNumberNotEqualTo(final Long monitorNumber);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'scalingHorizontal' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: scalingHorizontal equal.
     */
    Response forScalingHorizontalEqualTo(final Long scalingHorizontal);

    /**
     * filter: scalingHorizontal greater than or equal.
     */
    Response forScalingHorizontalGreaterThanOrEqualTo(final Long scalingHorizontal);

    /**
     * filter: scalingHorizontal less than.
     */
    Response forScalingHorizontalLessThan(final Long scalingHorizontal);

    /**
     * filter: scalingHorizontal not equal.
     */
    Response forScalingHorizontalNotEqualTo(final Long scalingHorizontal);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'scalingVertical' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: scalingVertical equal.
     */
    Response forScalingVerticalEqualTo(final Long scalingVertical);

    /**
     * filter: scalingVertical greater than or equal.
     */
    Response forScalingVerticalGreaterThanOrEqualTo(final Long scalingVertical);

    /**
     * filter: scalingVertical less than.
     */
    Response forScalingVerticalLessThan(final Long scalingVertical);

    /**
     * filter: scalingVertical not equal.
     */
    Response forScalingVerticalNotEqualTo(final Long scalingVertical);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'screenHeight' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: screenHeight equal.
     */
    Response forScreenHeightEqualTo(final Long screenHeight);

    /**
     * filter: screenHeight greater than or equal.
     */
    Response forScreenHeightGreaterThanOrEqualTo(final Long screenHeight);

    /**
     * filter: screenHeight less than.
     */
    Response forScreenHeightLessThan(final Long screenHeight);

    /**
     * filter: screenHeight not equal.
     */
    Response forScreenHeightNotEqualTo(final Long screenHeight);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'screenWidth' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: screenWidth equal.
     */
    Response forScreenWidthEqualTo(final Long screenWidth);

    /**
     * filter: screenWidth greater than or equal.
     */
    Response forScreenWidthGreaterThanOrEqualTo(final Long screenWidth);

    /**
     * filter: screenWidth less than.
     */
    Response forScreenWidthLessThan(final Long screenWidth);

    /**
     * filter: screenWidth not equal.
     */
    Response forScreenWidthNotEqualTo(final Long screenWidth);

    // _________________________________________________________________________________________
    // ___ filter methods for property 'taskBarConfiguration' ___________________________________________
    // _________________________________________________________________________________________


    /**
     * filter: taskBarConfiguration equal.
     */
    Response forTaskBarConfigurationEqualTo(final Long taskBarConfiguration);

    /**
     * filter: taskBarConfiguration greater than or equal.
     */
    Response forTaskBarConfigurationGreaterThanOrEqualTo(final Long taskBarConfiguration);

    /**
     * filter: taskBarConfiguration less than.
     */
    Response forTaskBarConfigurationLessThan(final Long taskBarConfiguration);

    /**
     * filter: taskBarConfiguration not equal.
     */
    Response forTaskBarConfigurationNotEqualTo(final Long taskBarConfiguration);

}
