/*
 * Wraps an RS_ParamIdentMode0100 row as process parameter data. Each constructor sets
 * ENTITY_OR_GROUP when the row has no identification mode. getPhaseIdentificationMode maps the
 * stored Long back to the enum, and getDataAsString shows that enum's localized choice text.
 */
package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamIdentMode0100 extends MESGeneratedParamIdentMode0100 implements IMESProcessParameterData
{
	public MESParamIdentMode0100(final long key)
	{
		super(key);
		// Runs after super, so a loaded row keeps its stored mode and only a null value is
		// replaced.
		setDefaultValues();
	}

	public MESParamIdentMode0100(final MESParamIdentMode0100 fromObj)
	{
		super(fromObj);
		setDefaultValues();
	}

	public MESParamIdentMode0100(final ATRow row)
	{
		super(row);
		setDefaultValues();
	}

	public MESParamIdentMode0100()
	{
		super();
		setDefaultValues();
	}

	/**
	 *
	 * Implementation of {@link IMESProcessParameterData#getDataAsString()}
	 *
	 * @return {@link String}
	 */
	public String getDataAsString()
	{
		// An unknown stored code makes valueOf return null, which gives an empty string here.
		return this.getPhaseIdentificationMode() != null
				? this.getPhaseIdentificationMode().getChoiceElement().getLocalizedMessage()
				: "";
	}

	private void setDefaultValues()
	{
		if (this.getIdentificationMode() == null)
		{
			this.setIdentificationMode(PhaseIdentificationMode0100.ENTITY_OR_GROUP.getLongValue());
		}
	}

	//
	// Getter methods
	//

	public PhaseIdentificationMode0100 getPhaseIdentificationMode()
	{
		return PhaseIdentificationMode0100.valueOf(this.getIdentificationMode());
	}

}
