package com.talvaria.mes.apps.commons.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Configurable mapping PhaseLibName-> MES Options.
 *
 *
 */
public class PhaseLibNameList
{
	private List<String> phaseLibNames;


	public PhaseLibNameList(String enableOperatorObservedListKey, List defaultActivation, String description)
	{
		phaseLibNames = MESConfiguration.getMESConfiguration().getList(enableOperatorObservedListKey,
																	defaultActivation,
																	description);
	}

	public boolean contains(final String actualPhaseLibName)
	{
		// The actual name must be non-null. Both sides are compared trimmed.
		String trimmedActualPhaseLibName = actualPhaseLibName.trim();

		for(String configuredPhaseLibName : phaseLibNames)
		{
			// Null and empty configured entries are skipped.
			if(StringUtils.isNotEmpty(configuredPhaseLibName))
			{
				String trimmedName = configuredPhaseLibName.trim();

				if(trimmedActualPhaseLibName.equals(trimmedName) ||
				   isEqualToPhaseWithoutVersion(trimmedActualPhaseLibName, trimmedName))
				{
					return true;
				}
			}
		}

		return false;
	}

	private boolean isEqualToPhaseWithoutVersion(String actualPhaseLibName, String phaseLibNamePotentiallyWithoutVersion)
	{
		// A configured name ending in ']' counts as versioned and matches only exactly. Otherwise
		// it matches any version of that name, so "Weigh" matches "Weigh [2]" and "Weigh[2]" but
		// not "Weighing".
		if(phaseLibNamePotentiallyWithoutVersion.lastIndexOf(']') == phaseLibNamePotentiallyWithoutVersion.length() - 1)
		{
			// this means phaseLibNamePotentiallyWithoutVersion contains the version of the phase
			return false;
		}

		final boolean matchesNameWithoutVersion = actualPhaseLibName.startsWith(phaseLibNamePotentiallyWithoutVersion)
				&& actualPhaseLibName.substring(phaseLibNamePotentiallyWithoutVersion.length()).trim().startsWith("[");
		return matchesNameWithoutVersion;
	}
}
