package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChild;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterChildrenListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOutputsListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Dieser Checker überwacht ein Rezept-Strukturmodell, indem er als Listener auf das Modell registriert wird. Er leitet alle Änderungs-Events an
 * alle anwendbaren Prüfungen weiter. Die Prüfungen implementieren die Schnittstelle <code>IRecipeStructureCheck</code> und legen ihre Nachrichten
 * in einem gemeinsamen <code>ICheckMessagesModel</code> ab.
 * <p>Eine {@link RuntimeException} einer Prüfung unterbricht die übrigen Prüfungen nicht. Die erste solche Exception wird gemerkt und erneut
 * geworfen, sobald das Nachrichten-Update komplett beendet wurde.
 *
 * @see IRecipeStructureCheck
 * @see ICheckMessagesModel
 */
public class RecipeStructureChecker implements IRecipeStructureChangeListener, IDestructible
{
	private static final Log LOGGER = LogFactory.getLog(RecipeStructureChecker.class);    // Das Log-Objekt

	// Auf dieses Rezeptstrukturmodell wird im Konstruktor registriert und bei destruct() deregistriert
	private IRecipeStructureModel recipeStructureModelToCheck;
	/**
	 * Das ist der Behälter für alle Nachrichten zum geprüften Rezeptstrukturmodell.
	 */
	private final ICheckMessagesModel messages = new CheckMessagesModel();
	/**
	 * Das sind die für das Rezeptstrukturmodell anwendbaren Checks. Deren Erzeugung liegt nicht im Verantwortungsbereich dieser Klasse.
	 */
	private final List<IRecipeStructureCheck> checks;
	/**
	 * Die erste {@link RuntimeException}, die ein Check während eines Checklaufs geworfen hat, oder {@code null}.
	 *
	 * @see #observeExceptionDuringChecking(RuntimeException, IRecipeStructureCheck)
	 */
	private RuntimeException exceptionDuringChecking;

	/**
	 * Der Konstruktor, der die Voreinstellungen der Checks nutzt (siehe <code>RecipeStructureChecksConfiguration</code>).
	 *
	 * @param recipeStructureModel Das Rezeptstrukturmodell, das geprüft werden soll.
	 * @see RecipeStructureChecksConfiguration#getRecipeStructureChecks()
	 */
	public RecipeStructureChecker(IRecipeStructureModel recipeStructureModel)
	{
		this(recipeStructureModel, RecipeStructureChecksConfiguration.getRecipeStructureChecks());
	}

	/**
	 * Dem <code>RecipeStructureChecker</code> wird das zu prüfende Rezeptstrukturmodell und die Liste der anzuwendenden Prüfungen übergeben.
	 * Prüfungen, die für das Rezeptstrukturmodell nicht anwendbar sind, werden verworfen.
	 *
	 * @param recipeStructureModel Das Rezeptstrukturmodell, das geprüft werden soll.
	 * @param theChecks Die anzuwendenden Prüfungen, siehe <code>RecipeStructureChecksConfiguration</code>
	 * @see RecipeStructureChecksConfiguration
	 */
	public RecipeStructureChecker(IRecipeStructureModel recipeStructureModel, List<IRecipeStructureCheck> theChecks)
	{
		recipeStructureModelToCheck = recipeStructureModel;
		messages.setRecipeStructureModel(recipeStructureModelToCheck);
		// The listener stays registered on the model until destruct() removes it.
		recipeStructureModelToCheck.addRecipeStructureChangeListener(this);
		// The list is copied so that removing non-applicable checks below leaves the caller's list
		// untouched.
		checks = new ArrayList<>(theChecks);
		final Iterator<IRecipeStructureCheck> iterator = checks.iterator();
		while (iterator.hasNext())
		{
			final IRecipeStructureCheck check = iterator.next();
			// Applicability is decided once, here. A check dropped now never receives events from
			// this checker, even if the model changes later.
			if (check.isApplicableForRecipeStructureModel(recipeStructureModelToCheck))
			{
				// Only the kept checks get the model and the shared message model, and all of them
				// write into the same messages instance.
				check.setRecipeStructureModel(recipeStructureModelToCheck);
				check.setCheckMessagesModel(messages);
			}
			else
			{
				iterator.remove();
			}
		}
	}

	/**
	 * Gibt das geprüfte Rezeptstrukturmodell zurück.
	 *
	 * @return Das geprüfte Rezeptstukturmodell, oder {@code null} nach {@link #destruct()}.
	 */
	public IRecipeStructureModel getRecipeStructureModelToCheck()
	{
		return recipeStructureModelToCheck;
	}

	/**
	 * Liefert das Message-Modell, das die Nachrichten enthält.
	 *
	 * @return Das Nachrichtenmodell des <code>RecipeStructureChecker</code>.
	 */
	public ICheckMessagesModel getCheckMessagesModel()
	{
		return messages;
	}

	/**
	 * Gibt die komplette Liste der Nachrichten zurück.
	 *
	 * @return Die komplette Liste der Nachrichten
	 */
	public List<ICheckMessage> getCheckMessages()
	{
		// This returns a snapshot, so later message changes do not alter the returned list. Each
		// element is cast, so an element that is not an ICheckMessage fails with
		// ClassCastException.
		final List<ICheckMessage> list = new ArrayList<>();
		for (final Iterator<?> iterator = messages.iterator(); iterator.hasNext();)
		{
			final ICheckMessage message = (ICheckMessage) iterator.next();
			list.add(message);
		}
		return list;
	}

	/**
	 * Führt mit allen Checks einen kompletten Check des Rezeptstrukturmodells durch.
	 *
	 * @see #messages
	 */
	public void checkRecipeStructureModelCompletely()
	{
		// Every event method below follows the same pattern. It opens an update and runs every
		// check, catching a RuntimeException per check so the remaining checks still run. Then it
		// closes the update.
		beginChecking();
		LOGGER.info("  checkRecipeStructureModelCompletely");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.checkRecipeStructureModelCompletely();

			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	/**
	 * Leitet die Änderung des Rezeptgraph-Modells an alle Checks weiter.
	 *
	 * @param event Das, was das Rezeptgraph-Modell geändert hat
	 */
	@Override
	public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event)
	{
		beginChecking();
		if (LOGGER.isInfoEnabled()) LOGGER.info("  elementGraphModelChanged " + event.getSource().getName());
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.elementGraphModelChanged(event);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent propertyChangeEvent)
	{
		beginChecking();
		LOGGER.info("  elementPropertyChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.elementPropertyChanged(recipeElement, propertyChangeEvent);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterChange)
	{
		beginChecking();
		LOGGER.info("  parameterListChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.parameterListChanged(recipeElement, parameterChange);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void parameterPropertyChanged(IRecipeElement parentElement, PropertyChangeEvent propertyChangeEvent)
	{
		beginChecking();
		if (LOGGER.isInfoEnabled()) LOGGER.info("  parameterPropertyChanged " + propertyChangeEvent.getPropertyName());
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.parameterPropertyChanged(parentElement, propertyChangeEvent);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void parameterChildrenListChanged(IParameterChildrenListChange parameterChildrenListChange)
	{
		beginChecking();
		LOGGER.info("  parameterChildrenListChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.parameterChildrenListChanged(parameterChildrenListChange);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void parameterChildPropertyChanged(IParameterChild parameterChild, PropertyChangeEvent propertyChangeEvent)
	{
		beginChecking();
		if (LOGGER.isInfoEnabled()) LOGGER.info("  parameterChildPropertyChanged " + propertyChangeEvent.getPropertyName());
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.parameterChildPropertyChanged(parameterChild, propertyChangeEvent);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel rsm, PropertyChangeEvent propertyChangeEvent)
	{
		// Die Änderung des Valid-Flags wird vom Checker selbst ausgelöst
		if ("valid".equals(propertyChangeEvent.getPropertyName())) return;
		// A "valid" change returns before beginChecking, so it neither opens an update nor
		// recomputes the flag. Otherwise each setValid from endChecking could start another check
		// run.
		beginChecking();
		LOGGER.info("  structurePropertyChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.structurePropertyChanged(rsm, propertyChangeEvent);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void mfcStructureChanged(IMFCStructureChangeEvent mfcStructureChangeEvent)
	{
		beginChecking();
		LOGGER.info("  mfcStructureChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.mfcStructureChanged(mfcStructureChangeEvent);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void elementOutputsListChanged(IRecipeElementOutputsListChange recipeElementOutputsListChange)
	{
		beginChecking();
		LOGGER.info("  elementOutputsListChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.elementOutputsListChanged(recipeElementOutputsListChange);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	@Override
	public void recipeEntityChanged(IRecipeElement newlyAssignedRecipeEntity)
	{
		beginChecking();
		LOGGER.info("  recipeEntityChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.recipeEntityChanged(newlyAssignedRecipeEntity);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	/**
	 * Beginnt ein Update, das erst mit {@link #complexChangeEnds(IRecipeStructureModel)} beendet wird.
	 */
	@Override
	public void complexChangeBegins(IRecipeStructureModel rsm)
	{
		// This opens an update without closing it. The outermost endUpdate, the valid flag and any
		// rethrow are deferred to complexChangeEnds, and event methods called in between only nest
		// inside this update. Unlike the other methods, individual checks are not logged here.
		beginChecking();
		LOGGER.info("  complexChangeBegins");
		for (final IRecipeStructureCheck check : checks)
		{
			try
			{
				check.complexChangeBegins(rsm);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
	}

	/**
	 * Beendet das mit {@link #complexChangeBegins(IRecipeStructureModel)} begonnene Update.
	 */
	@Override
	public void complexChangeEnds(IRecipeStructureModel recipeStructureModel)
	{
		LOGGER.info("  complexChangeEnds");
		for (final IRecipeStructureCheck check : checks)
		{
			try
			{
				check.complexChangeEnds(recipeStructureModel);
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		// This closes the update opened by complexChangeBegins. If it is the outermost update, an
		// exception remembered during the begin phase or from nested events is rethrown here.
		endChecking();
	}

	@Override
	public void persistentMessagesPoolChanged()
	{
		beginChecking();
		LOGGER.info("  persistentMessagesPoolChanged");
		for (final IRecipeStructureCheck check : checks)
		{
			if (LOGGER.isInfoEnabled())
			{
				LOGGER.info("    Executing " + check);
			}
			try
			{
				check.persistentMessagesPoolChanged();
			}
			catch (final RuntimeException e)
			{
				observeExceptionDuringChecking(e, check);
			}
		}
		endChecking();
	}

	/**
	 * Kleine Helfermethode, die zu Beginn einer Checkroutine (z.B. bei {@link #elementPropertyChanged(IRecipeElement, PropertyChangeEvent)}) gerufen wird.
	 */
	private void beginChecking()
	{
		// The name is read only when info logging is on. The "begins" line is written only for the
		// outermost update.
		if (LOGGER.isInfoEnabled())
		{
			final String name = recipeStructureModelToCheck.getName();
			if (!messages.isUpdateInProgress())
			{
				LOGGER.info("checking " + name + " begins ...");
			}
		}
		messages.beginUpdate();
	}

	/**
	 * Kleine Helfermethode, die am Ende der Checkroutine (z.B. bei {@link #elementPropertyChanged(IRecipeElement, PropertyChangeEvent)}) gerufen wird.
	 * Ist das äußerste Update beendet, wird das Valid-Flag gesetzt und eine gemerkte Exception erneut geworfen.
	 */
	private void endChecking()
	{
		// endUpdate comes first so that isUpdateInProgress tells whether this was the outermost
		// update. Nested calls return without touching the valid flag or rethrowing.
		messages.endUpdate();
		if (!messages.isUpdateInProgress())
		{
			// The flag is set before the rethrow, so a run that hit an exception still leaves the
			// model marked invalid.
			updateValidFlagOfCheckedRecipeStructureModel();
			if (LOGGER.isInfoEnabled())
			{
				final String name = recipeStructureModelToCheck.getName();
				final boolean valid = recipeStructureModelToCheck.isValid();
				LOGGER.info("checking " + name + " done ... -> valid=" + valid);
			}
			rethrowExceptionThatOccurredDuringChecking();
		}
	}

	/**
	 * Setzt per {@link IRecipeStructureModel#setValid(boolean)} das Valid-Flag des Rezeptes. Wenn eine Exception beim Check aufgetaucht ist, dann wird das
	 * Rezept nicht valid. Bei Bausteinen zählen nur Fehlermeldungen, sonst Fehler- und Warnungsmeldungen.
	 */
	private void updateValidFlagOfCheckedRecipeStructureModel()
	{
		boolean valid;
		// Any exception from a check makes the model invalid, regardless of the messages.
		if (exceptionDuringChecking != null)
		{
			valid = false;
		}
		else
		{
			if (recipeStructureModelToCheck.isBuildingBlock())
			{
				// For building blocks, warnings do not affect validity. For example, one WARNING
				// and no ERROR means valid for a building block and invalid otherwise.
				valid = !messages.hasMessages(CheckMessageLevel.ERROR);
			}
			else
			{
				valid = !messages.hasMessages(CheckMessageLevel.ERROR) && !messages.hasMessages(CheckMessageLevel.WARNING);
			}
		}
		recipeStructureModelToCheck.setValid(valid);
	}

	/**
	 * Merkt sich die erste Exception binnen eines Checklaufs und protokolliert jede.
	 *
	 * @param re die {@link RuntimeException}, die von einem Check geworfen wurde.
	 * @param recipeStructureCheck Der Check, aus dem die Exception geworfen wurde. Wird nur informativ ausgegeben.
	 */
	private void observeExceptionDuringChecking(RuntimeException re, IRecipeStructureCheck recipeStructureCheck)
	{
		// Only the first exception of a run is kept. Later ones are only logged, together with the
		// check that threw them.
		if (exceptionDuringChecking == null)
		{
			exceptionDuringChecking = re;
		}
		LOGGER.error("Exception while executing " + recipeStructureCheck,
				re);
	}

	/**
	 * Wirft die in {@link #observeExceptionDuringChecking(RuntimeException,IRecipeStructureCheck)} gemerkte Exception wieder aus, wenn denn eine ausgelöst
	 * wurde, und setzt sie zurück.
	 *
	 * @see #observeExceptionDuringChecking(RuntimeException, IRecipeStructureCheck)
	 */
	private void rethrowExceptionThatOccurredDuringChecking()
	{
		if (exceptionDuringChecking != null)
		{
			final RuntimeException re = exceptionDuringChecking;
			// The field is cleared before throwing so the exception is not thrown twice and the
			// next run starts without it.
			exceptionDuringChecking = null;
			throw re;
		}
	}

	public boolean wasDestructed()
	{
		return recipeStructureModelToCheck == null;
	}

	/**
	 * Meldet den Checker vom Rezeptstrukturmodell ab und leert Checks und Nachrichten. Mehrfache Aufrufe sind wirkungslos.
	 */
	@Override
	public void destruct()
	{
		// Repeated calls do nothing, because a null model marks the checker as destructed.
		if (!wasDestructed())
		{
			recipeStructureModelToCheck.removeRecipeStructureChangeListener(this);
			recipeStructureModelToCheck = null;
			// Clearing the list also empties the view returned by getChecks().
			checks.clear();
			messages.clear();
		}
	}

	/**
	 * @return Die nicht veränderbare Liste der anwendbaren Checks
	 */
	final List<IRecipeStructureCheck> getChecks()
	{
		// This is a read-only view, not a copy, so it reflects later changes such as the clear in
		// destruct().
		return Collections.unmodifiableList(checks);
	}
}
