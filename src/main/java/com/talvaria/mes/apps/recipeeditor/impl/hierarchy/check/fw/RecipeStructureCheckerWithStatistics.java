package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.MESStatistics;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Eine Erweiterung des {@link RecipeStructureChecker}, die die Laufzeiten der einzelnen Checks und der gesamten Checksuite je Checkmethode misst.
 * Die Statistiken werden bei {@link #destruct()} ins Log geschrieben.
 */
public class RecipeStructureCheckerWithStatistics extends RecipeStructureChecker
{
	private static final Log LOGGER = LogFactory.getLog(RecipeStructureCheckerWithStatistics.class);    // Das Log-Objekt

	/**
	 * Laufzeitstatistiken je Check und je Checkmethode.
	 *
	 * @see #observeCheck(CheckMethod, CheckPosition, IRecipeStructureCheck)
	 */
	private final Map<IRecipeStructureCheck, MESStatistics> statisticsOfCheck = new ArrayMap();
	/**
	 * There is one entry per CheckMethod, all created in the constructor.
	 */
	private final Map<CheckMethod, MESStatistics> statisticsOfMethod = new EnumMap<CheckMethod, MESStatistics>(CheckMethod.class);
	/**
	 * Startzeitpunkt des aktuell gemessenen Checks und aufsummierte Laufzeit der aktuellen Checkmethode.
	 *
	 * @see #statisticsOfCheck
	 * @see #statisticsOfMethod
	 */
	private long startTimeOfCheck;
	/**
	 * This sums only the MIDDLE measurements of the current run of a check method.
	 */
	private long runningTimeOfMethod;

	/**
	 * Der Konstruktor, der die Voreinstellungen der Checks nutzt (siehe <code>RecipeStructureChecksConfiguration</code>).
	 *
	 * @param recipeStructureModel Das Rezeptstrukturmodell, das geprüft werden soll.
	 * @see RecipeStructureChecksConfiguration#getRecipeStructureChecks()
	 */
	public RecipeStructureCheckerWithStatistics(IRecipeStructureModel recipeStructureModel)
	{
		this(recipeStructureModel, RecipeStructureChecksConfiguration.getRecipeStructureChecks());
	}

	/**
	 * Der eigentliche Konstruktor: Die Checksuite wird um Messchecks ergänzt, die vor der Suite, nach jedem Check und am Ende der Suite
	 * {@link #observeCheck(CheckMethod, CheckPosition, IRecipeStructureCheck)} aufrufen.
	 *
	 * @param recipeStructureModel Das Rezeptstrukturmodell, das geprüft werden soll.
	 * @param checks Die anzuwendenden Prüfungen
	 * @see RecipeStructureChecksConfiguration#getRecipeStructureChecks()
	 */
	public RecipeStructureCheckerWithStatistics(IRecipeStructureModel recipeStructureModel, List<IRecipeStructureCheck> checks)
	{
		// augmentCheckSuite is static because it runs before super. The measuring checks get this
		// checker only afterwards, because this cannot be passed before the super call.
		super(recipeStructureModel, augmentCheckSuite(checks));
		for (IRecipeStructureCheck check : getChecks())
		{
			// getChecks() holds only what super kept as applicable, so only the surviving
			// measuring checks get the checker.
			if (check instanceof CheckForStatistics)
			{
				CheckForStatistics checkForStatistics = (CheckForStatistics) check;
				checkForStatistics.setChecker(this);
			}
		}
		// The map is keyed by the caller's checks, including those super dropped as not
		// applicable. Those entries simply never receive values.
		for (IRecipeStructureCheck check : checks)
		{
			statisticsOfCheck.put(check, new MESStatistics(check.getClass().getSimpleName()));
		}
		for (CheckMethod checkMethod : CheckMethod.values())
		{
			statisticsOfMethod.put(checkMethod, new MESStatistics(checkMethod.name()));
		}
	}

	/**
	 * Ergänzt die übergebenen Checks um die Messchecks: einen am Anfang, einen nach jedem Check und einen am Ende.
	 *
	 * @param checks Die ursprünglichen Checks
	 * @return Die ergänzte Checksuite
	 */
	private static List<IRecipeStructureCheck> augmentCheckSuite(List<IRecipeStructureCheck> checks)
	{
		List<IRecipeStructureCheck> checkSuite = new ArrayList<IRecipeStructureCheck>();
		// Order matters, because each measuring check must directly follow the check it times. For
		// example, checks [A, B] give the suite [START, A, M(A), B, M(B), END], which is 2n + 2
		// entries.
		checkSuite.add(new CheckForStatistics(CheckPosition.START));
		for (IRecipeStructureCheck check : checks)
		{
			checkSuite.add(check);
			checkSuite.add(new CheckForStatistics(check));
		}
		checkSuite.add(new CheckForStatistics(CheckPosition.END));
		return checkSuite;
	}

	/**
	 * Wird von den Messchecks gerufen. Am Anfang wird die Methodenlaufzeit zurückgesetzt, nach jedem Check wird dessen Laufzeit notiert und am Ende
	 * die Gesamtlaufzeit der Checkmethode.
	 *
	 * @param checkMethod Die gerade ausgeführte Checkmethode
	 * @param checkPosition Die Position des Messchecks in der Checksuite
	 * @param check Der gemessene Check, oder {@code null} bei Anfang und Ende
	 * @see #statisticsOfMethod
	 * @see #statisticsOfCheck
	 */
	private void observeCheck(CheckMethod checkMethod, CheckPosition checkPosition, IRecipeStructureCheck check)
	{
		// Every measuring check resets startTimeOfCheck on return. A MIDDLE value is therefore the
		// time since the previous measuring check, including the "Executing" log line and any
		// check that threw, since the checker catches and continues. The clock has millisecond
		// resolution, so very short checks record 0.
		long now = System.currentTimeMillis();
		switch (checkPosition)
		{
			case START:
				runningTimeOfMethod = 0;
				break;
			case MIDDLE:
				// For example, if START returns at 100, M(A) runs at 130 and M(B) at 150, then A
				// records 30 ms and B 20 ms.
				long runningTimeOfCheck = now - startTimeOfCheck;
				statisticsOfCheck.get(check).addValue(checkMethod.name(), runningTimeOfCheck);
				statisticsOfMethod.get(checkMethod).addValue(check.getClass().getSimpleName(), runningTimeOfCheck);
				runningTimeOfMethod += runningTimeOfCheck;
				break;
			case END:
				// The total is the sum of the MIDDLE values, 50 ms in the example above. Time
				// spent inside START and END is not included.
				statisticsOfMethod.get(checkMethod).addValue("total", runningTimeOfMethod);
				break;
		}
		startTimeOfCheck = System.currentTimeMillis();
	}

	/**
	 * Schreibt die Statistiken ins Log.
	 *
	 * @see #statisticsOfCheck
	 * @see #statisticsOfMethod
	 */
	public void printStatistics()
	{
		LOGGER.warn("statistics by check");
		for (MESStatistics statistic : statisticsOfCheck.values())
		{
			if (statistic != null)
			{
				statistic.print();
			}
		}
		LOGGER.warn("statistics by check method");
		for (MESStatistics statistic : statisticsOfMethod.values())
		{
			if (statistic != null)
			{
				statistic.print(false);
			}
		}
	}

	@Override
	public void destruct()
	{
		// This prints on every call. After the first call the maps are empty, so a repeated call
		// logs only the two headers. Statistics are printed before super.destruct clears the
		// checks.
		printStatistics();
		statisticsOfCheck.clear();
		statisticsOfMethod.clear();
		super.destruct();
	}

	/**
	 * Die gemessene Checkmethode.
	 *
	 * @see #observeCheck
	 */
	private enum CheckMethod
	{
		/**
		 * Only these four methods are measured. Their names also serve as statistic labels.
		 */
		COMPLETE,
		PARAMETER_PROPERTY_CHANGE,
		MFC,
		OUTPUTS;
	}

	/**
	 * Position eines Messchecks in der Checksuite.
	 *
	 * @see #observeCheck
	 */
	private enum CheckPosition
	{
		START, MIDDLE, END;
	}

	/**
	 * Messcheck, der keine Nachrichten erzeugt, sondern nur {@link RecipeStructureCheckerWithStatistics#observeCheck} aufruft.
	 *
	 * @see #getChecks()
	 */
	private static class CheckForStatistics extends AbstractRecipeStructureCheck
	{
		/**
		 * Der gemessene Check, oder {@code null} am Anfang und Ende der Checksuite.
		 */
		private final IRecipeStructureCheck monitoredCheck;
		/**
		 * Die Position dieses Messchecks in der Checksuite.
		 */
		private final CheckPosition checkPosition;
		/**
		 * Der Checker, dem die Messungen gemeldet werden.
		 */
		private RecipeStructureCheckerWithStatistics checker;

		/**
		 * Messcheck, der nach dem übergebenen Check ausgeführt wird.
		 *
		 * @param checkToMonitor Der zu messende Check
		 */
		public CheckForStatistics(IRecipeStructureCheck checkToMonitor)
		{
			checkPosition = CheckPosition.MIDDLE;
			monitoredCheck = checkToMonitor;
		}

		/**
		 * Messcheck am Anfang oder Ende der Checksuite.
		 *
		 * @param theCheckPosition {@link CheckPosition#START} oder {@link CheckPosition#END}
		 * @throws IllegalArgumentException bei einer anderen Position
		 */
		public CheckForStatistics(CheckPosition theCheckPosition)
		{
			// MIDDLE is rejected because a MIDDLE measuring check needs the check it monitors.
			if (theCheckPosition != CheckPosition.START && theCheckPosition != CheckPosition.END)
			{
				throw new IllegalArgumentException();
			}
			checkPosition = theCheckPosition;
			monitoredCheck = null;
		}

		@Override
		public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
		{
			// START and END are always applicable. A MIDDLE measuring check survives only together
			// with its monitored check, which keeps the pairs aligned after super filters the
			// suite.
			return monitoredCheck == null || monitoredCheck.isApplicableForRecipeStructureModel(recipeStructureModel);
		}

		public void setChecker(RecipeStructureCheckerWithStatistics checker)
		{
			this.checker = checker;
		}

		@Override
		public void checkRecipeStructureModelCompletely()
		{
			// checker is set only after super returns, in the constructor of the enclosing class.
			checker.observeCheck(CheckMethod.COMPLETE, checkPosition, monitoredCheck);
		}

		@Override
		public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent propertyChangeEvent)
		{
			checker.observeCheck(CheckMethod.PARAMETER_PROPERTY_CHANGE, checkPosition, monitoredCheck);
		}

		@Override
		public void mfcStructureChanged(IMFCStructureChangeEvent event)
		{
			checker.observeCheck(CheckMethod.MFC, checkPosition, monitoredCheck);
		}

		@Override public void elementOutputsListChanged(IRecipeElementOutputsListChange event)
		{
			checker.observeCheck(CheckMethod.OUTPUTS, checkPosition, monitoredCheck);
		}

		@Override public String toString()
		{
			// This text appears in the "Executing" log lines of RecipeStructureChecker.
			return getClass().getSimpleName() + ": " + monitoredCheck;
		}
	}
}
