package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.converter.IRuntimeRecipeElementConverter;
import com.talvaria.mes.services.batchreport.ifc.performance.IMESB2MMLLazyConvertingRtPhasesJRDataSource;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

import org.mesa.xml.b2MMLV0600.RecipeElementType;

/**
 * An implementation for JRDataSource for the Jasper Reports framework.
 * <p>
 * It lazy converts the {@link IMESRtPhase} in B2MML {@link RecipeElementType} for the EB Report. So the memory
 * footprint doesn't get too big.
 *
 */
public class MESB2MMLLazyConvertingRtPhasesJRDataSource extends AbstractMESB2MMLJRDataSource
implements IMESB2MMLLazyConvertingRtPhasesJRDataSource
{
	/**
	 * The list is held by reference, not copied. Later changes to the caller's list affect getSize
	 * and iteration.
	 */
	private final List<IMESRtPhase> rtPhases;
	private int cursor;

	/**
	 * Constructs the JRDataSource.
	 *
	 * @param runtimePhases
	 *            the runtimePhases to convert lazily while iterating
	 */
	public MESB2MMLLazyConvertingRtPhasesJRDataSource(List<IMESRtPhase> runtimePhases)
	{
		super(true);

		cursor = 0;
		this.rtPhases = runtimePhases;
	}

	@Override
	public final int getSize()
	{
		return rtPhases.size();
	}

	@Override
	public final boolean isLast()
	{
		// cursor is the index of the next phase to convert. For 3 phases it is 3 after the third
		// next(), and only then is isLast true.
		return cursor >= getSize();
	}

	@Override
	public final void moveFirst()
	{
		cursor = 0;
	}

	@Override
	public final boolean next()
	{
		boolean hasNext = !isLast();
		if (hasNext) {
			IMESRtPhase rtPhaseVO = rtPhases.get(cursor);
			// Each step converts exactly one phase, so only the current bean is held. moveFirst
			// makes the phases convert again from the start.
			IRuntimeRecipeElementConverter converter = ServiceFactory.getService(IRuntimeRecipeElementConverter.class);
			RecipeElementType rtPhaseBean = converter.convert(rtPhaseVO);
			setCurrentBean(rtPhaseBean);
			cursor++;
		}
		return hasNext;
	}

}
