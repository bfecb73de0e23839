/*
 * Design-time loop configuration parameter that implements IMESProcessParameterData on top of the
 * generated row class. A new, empty object starts at the NO_LOOP value, and the stored Long is
 * turned back into an enum constant or its localized text.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamLoopConfig0100 extends MESGeneratedParamLoopConfig0100 implements IMESProcessParameterData
{

	/**
	 * Holder class, so the enum and its choice list load only when the no-arg constructor first
	 * runs.
	 */
	private static final class FieldHolder
	{
		private static final Long DEFAULT_LOOP_CONFIG = LoopConfigurationType0100.NO_LOOP.getLoopConfigType().getValue();
	}

	public MESParamLoopConfig0100(long key)
	{
		super(key);
	}

	public MESParamLoopConfig0100(MESParamLoopConfig0100 source)
	{
		super(source);
	}

	public MESParamLoopConfig0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESParamLoopConfig0100()
	{
		super();
		// Only a new object gets the default; the key, copy and row constructors keep the stored
		// value.
		setLoopConfigurationType(FieldHolder.DEFAULT_LOOP_CONFIG);
	}

	@Override
	public String getDataAsString()
	{
		Long loopConfigurationType = getLoopConfigurationType();
		// A null or unknown value gives an empty string, not an exception.
		if ((loopConfigurationType != null) && (LoopConfigurationType0100.valueOf(loopConfigurationType) != null))
		{
			return LoopConfigurationType0100.valueOf(loopConfigurationType).getLoopConfigType().getLocalizedMessage();
		}
		return "";
	}

	public LoopConfigurationType0100 getLoopConfigurationEnum()
	{
		return LoopConfigurationType0100.valueOf(getLoopConfigurationType());
	}
}
