package com.talvaria.mes.commons.base.ifc.objects.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceFilter;

import java.util.List;

/**
 * This type was generated from ATDefinition 'X_Device'. Contains methods to filter for instances
 * of the type IMESDevice with property values that are specified by several filter-methods
 * with filter-criteria.
 */
public interface IMESGeneratedDeviceFilter extends IMESATObjectFilter {

    // _________________________________________________________________________________________
    // ___ filter criteria ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Gets the filtered objects.<BR>
     *
     * @return List of objects which matches all criterias defined in the filter.
     */
    @Override
    List<IMESDevice> getFilteredObjects();

    // _________________________________________________________________________________________
    // ___ filter methods for property 'deviceIdentifier' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a string filter for objects with 'deviceIdentifier' containing the passed value.<BR>
     *
     * @param value The value that has to be contained.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forDeviceIdentifierContaining(final String value) throws DatasweepException;

    /**
     * Defines a string filter for objects with 'deviceIdentifier' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forDeviceIdentifierEqualTo(final String value) throws DatasweepException;

    /**
     * Defines a string filter for objects with 'deviceIdentifier' not equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forDeviceIdentifierNotEqualTo(final String value) throws DatasweepException;

    /**
     * Defines a string filter for objects with 'deviceIdentifier' starting with the passed
     * value.<BR>
     *
     * @param value The value the string has to start with.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forDeviceIdentifierStartingWith(final String value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'monitorNumber' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a Long-filter for objects with 'monitorNumber' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forMonitorNumberEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'monitorNumber' greater than or equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forMonitorNumberGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'monitorNumber' less than the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forMonitorNumberLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'monitorNumber' not equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forMonitorNumberNotEqualTo(final Long value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'scalingHorizontal' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a Long-filter for objects with 'scalingHorizontal' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingHorizontalEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingHorizontal' greater than or equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingHorizontalGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingHorizontal' less than the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingHorizontalLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingHorizontal' not equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingHorizontalNotEqualTo(final Long value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'scalingVertical' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a Long-filter for objects with 'scalingVertical' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingVerticalEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingVertical' greater than or equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingVerticalGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingVertical' less than the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingVerticalLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'scalingVertical' not equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScalingVerticalNotEqualTo(final Long value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'screenHeight' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a Long-filter for objects with 'screenHeight' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenHeightEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenHeight' greater than or equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenHeightGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenHeight' less than the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenHeightLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenHeight' not equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenHeightNotEqualTo(final Long value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'screenWidth' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a Long-filter for objects with 'screenWidth' equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenWidthEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenWidth' greater than or equal to the passed
     * value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenWidthGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenWidth' less than the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenWidthLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a Long-filter for objects with 'screenWidth' not equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forScreenWidthNotEqualTo(final Long value) throws DatasweepException;


    // _________________________________________________________________________________________
    // ___ filter methods for property 'taskBarConfiguration' ___________________________________________
    // _________________________________________________________________________________________

    /**
     * Defines a filter for a Choice 'taskBarConfiguration' to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forTaskBarConfigurationEqualTo(final Long value) throws DatasweepException;

    /**
     * Defines a filter for a Choice 'taskBarConfiguration' to objects whose value is greater than or
     * equal to the passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forTaskBarConfigurationGreaterThanOrEqualTo(final Long value)
            throws DatasweepException;

    /**
     * Defines a filter for a Choice 'taskBarConfiguration' to objects whose value is less than the
     * passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forTaskBarConfigurationLessThan(final Long value) throws DatasweepException;

    /**
     * Defines a filter for a Choice 'taskBarConfiguration' to objects whose value does not equal the
     * passed value.<BR>
     *
     * @param value The value that has to be matched.
     * @return An instance of {@link IMESDeviceFilter} in order to filter more conditions.
     * @throws DatasweepException
     */
    IMESDeviceFilter forTaskBarConfigurationNotEqualTo(final Long value) throws DatasweepException;

}
