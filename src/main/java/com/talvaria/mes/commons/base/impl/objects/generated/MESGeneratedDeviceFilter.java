/*
 * Builds queries over "X_Device" rows for device objects. Each forX method adds one condition on a
 * named column through an inherited forColumnName helper and returns the result typed as
 * IMESDeviceFilter, so calls can be chained before getFilteredObjects runs the query. The column
 * names match those the device class reads and writes, so a condition and a property refer to the
 * same column. Numeric columns offer equal, not-equal, at-least and less-than tests, while the
 * identifier offers equal, not-equal, contains and starts-with. Task-bar conditions compare raw
 * Long codes rather than choice elements.
 */
package com.talvaria.mes.commons.base.impl.objects.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.objects.generated.IMESGeneratedDeviceFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedDeviceFilter extends MESATObjectFilter implements IMESGeneratedDeviceFilter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Must equal MESGeneratedDevice.getATDefinitionName, otherwise the filter would search a
	 * different AT definition than the objects it returns describe.
	 */
	protected static final String ATDEFINITION_NAME = "X_Device";

	public MESGeneratedDeviceFilter(final Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext instead of from the caller; use the other constructor to
	 * query a specific Server.
	 */
	public MESGeneratedDeviceFilter()
	{
		this(PCContext.getServerImpl());
	}

	@Override public List<IMESDevice> getFilteredObjects()
	{
		// Passes this filter and IMESDevice.class to the shared list builder, so the result is
		// typed as devices.
		return MESATObject.getFilteredMESATObjectList(this, IMESDevice.class);
	}

	@Override
	public IMESDeviceFilter forDeviceIdentifierContaining(final String value)
		throws DatasweepException
	{
		// Every condition method casts the inherited helper's result to IMESDeviceFilter. This
		// class itself only implements IMESGeneratedDeviceFilter, so the cast succeeds only when
		// the returned object also implements IMESDeviceFilter; otherwise it throws
		// ClassCastException.
		return (IMESDeviceFilter) forColumnNameContaining(
			"X_deviceIdentifier", value);
	}

	@Override
	public IMESDeviceFilter forDeviceIdentifierEqualTo(final String value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_deviceIdentifier", value);
	}

	@Override
	public IMESDeviceFilter forDeviceIdentifierNotEqualTo(
		final String value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_deviceIdentifier", value);
	}

	@Override
	public IMESDeviceFilter forDeviceIdentifierStartingWith(
		final String prefix)
		throws DatasweepException
	{
		// Matches identifiers that begin with prefix, a narrower test than the containing variant
		// above.
		return (IMESDeviceFilter) forColumnNameStartingWith(
			"X_deviceIdentifier", prefix);
	}

	@Override
	public IMESDeviceFilter forMonitorNumberEqualTo(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_monitorNumber", value);
	}

	@Override
	public IMESDeviceFilter forMonitorNumberGreaterThanOrEqualTo(
		final Long value)
		throws DatasweepException
	{
		// Paired with forMonitorNumberLessThan this forms a half-open range; at least 1 and less
		// than 3 selects monitor numbers 1 and 2.
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_monitorNumber", value);
	}

	@Override
	public IMESDeviceFilter forMonitorNumberLessThan(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_monitorNumber", value);
	}

	@Override
	public IMESDeviceFilter forMonitorNumberNotEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_monitorNumber", value);
	}

	/**
	 * The scaling and screen-size conditions below follow the same four-operator pattern and
	 * differ only in the column they name.
	 */
	@Override
	public IMESDeviceFilter forScalingHorizontalEqualTo(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_scalingHorizontal", value);
	}

	@Override
	public IMESDeviceFilter forScalingHorizontalGreaterThanOrEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_scalingHorizontal", value);
	}

	@Override
	public IMESDeviceFilter forScalingHorizontalLessThan(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_scalingHorizontal", value);
	}

	@Override
	public IMESDeviceFilter forScalingHorizontalNotEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_scalingHorizontal", value);
	}

	@Override
	public IMESDeviceFilter forScalingVerticalEqualTo(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_scalingVertical", value);
	}

	@Override
	public IMESDeviceFilter forScalingVerticalGreaterThanOrEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_scalingVertical", value);
	}

	@Override
	public IMESDeviceFilter forScalingVerticalLessThan(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_scalingVertical", value);
	}

	@Override
	public IMESDeviceFilter forScalingVerticalNotEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_scalingVertical", value);
	}

	@Override
	public IMESDeviceFilter forScreenHeightEqualTo(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_screenHeight", value);
	}

	@Override
	public IMESDeviceFilter forScreenHeightGreaterThanOrEqualTo(
		final Long value)
		throws DatasweepException
	{
		// For example, 1080 here keeps heights of 1080 and above, while
		// forScreenHeightLessThan(1080) keeps those below, so 1080 itself falls on the at-least
		// side.
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_screenHeight", value);
	}

	@Override
	public IMESDeviceFilter forScreenHeightLessThan(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_screenHeight", value);
	}

	@Override
	public IMESDeviceFilter forScreenHeightNotEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_screenHeight", value);
	}

	@Override
	public IMESDeviceFilter forScreenWidthEqualTo(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_screenWidth", value);
	}

	@Override
	public IMESDeviceFilter forScreenWidthGreaterThanOrEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_screenWidth", value);
	}

	@Override
	public IMESDeviceFilter forScreenWidthLessThan(final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_screenWidth", value);
	}

	@Override
	public IMESDeviceFilter forScreenWidthNotEqualTo(
		final Long value)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_screenWidth", value);
	}

	/**
	 * Takes the raw Long code, not an IMESChoiceElement, so a caller holding an element passes its
	 * getValue(); no meaning is mapped here.
	 */
	@Override
	public IMESDeviceFilter forTaskBarConfigurationEqualTo(
		final Long element)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameEqualTo(
			"X_taskBarConfiguration", element);
	}

	@Override
	public IMESDeviceFilter forTaskBarConfigurationGreaterThanOrEqualTo(
		final Long element)
		throws DatasweepException
	{
		// Ordering compares stored numeric codes, so the result depends on how codes are numbered
		// in "TaskBarConfigurationType", not on their meanings.
		return (IMESDeviceFilter) forColumnNameGreaterThanOrEqualTo(
			"X_taskBarConfiguration", element);
	}

	@Override
	public IMESDeviceFilter forTaskBarConfigurationLessThan(
		final Long element)
		throws DatasweepException
	{
		return (IMESDeviceFilter) forColumnNameLessThan(
			"X_taskBarConfiguration", element);
	}

	@Override
	public IMESDeviceFilter forTaskBarConfigurationNotEqualTo(
		final Long element)
		throws DatasweepException
	{
		// Excludes one stored code; for example, passing an element's getValue() keeps devices
		// configured with any other code.
		return (IMESDeviceFilter) forColumnNameNotEqualTo(
			"X_taskBarConfiguration", element);
	}
}
