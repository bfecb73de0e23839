package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * States of S88 runtime entities, each mapped to an underlying activity state. Sub-states share the activity state of
 * their main state.
 */
public enum S88RuntimeEntityState
  implements IMESChoiceListEnum<S88RuntimeEntityState>
{
  /**
   * The second argument is the underlying activity state. Several enum states may share one
   * activity state, and activity state 3 has no enum state.
   */
  IDLE("Idle", 0),
  RUNNING("Running", 1),
  COMPLETE("Complete", 2),
  /**
   * PAUSED shares activity state 1 with RUNNING and is marked as a sub-state, so a reverse lookup
   * of 1 always yields RUNNING.
   */
  PAUSED("Paused", 1, true),
  HELD("Held", 4),
  RESTARTING("Restarting", 5),
  STOPPING("Stopping", 6),
  STOPPED("Stopped", 7),
  ABORTING("Aborting", 8),
  ABORTED("Aborted", 9);

  public static final String CHOICE_LIST_NAME = "S88RuntimeEntityState";

  private final IMESChoiceListEnum.ChoiceListEnumDelegate<S88RuntimeEntityState> enumDelegate;
  private final int iActivityState;
  private final boolean isSubState;

  S88RuntimeEntityState(final String s88StateAsMeaning, int activityState, boolean subState)
  {
    this.enumDelegate =
      new IMESChoiceListEnum.ChoiceListEnumDelegate<S88RuntimeEntityState>(CHOICE_LIST_NAME, s88StateAsMeaning);
    iActivityState = activityState;
    isSubState = subState;
  }

  S88RuntimeEntityState(final String s88StateAsMeaning, int activityState)
  {
    this(s88StateAsMeaning, activityState, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESChoiceElement getChoiceElement()
  {
    return this.enumDelegate.getChoiceElement();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long longValue()
  {
    return this.enumDelegate.longValue();
  }

  public int getActivityState()
  {
    return iActivityState;
  }

  /**
   * Get the {@link S88RuntimeEntityState} enum value for a choice element.
   * @param choiceElement the choice element.
   * @return the {@link S88RuntimeEntityState} enum value for the choice element {@code choiceElement}
   */
  public static S88RuntimeEntityState valueOf(final IMESChoiceElement choiceElement)
  {
    return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(values(), choiceElement);
  }

  /**
   * Get the {@link S88RuntimeEntityState} corresponding to the given activity state. Default for unknown states is {@link #HELD}.
   * @param state
   *          the state of type int for which the enum value should be returned
   * @return the {@link S88RuntimeEntityState} enum value for the activity state {@code state}
   */
  public static S88RuntimeEntityState valueOfIActivityState(int state)
  {
    // Sub-states are skipped, so each activity state maps to its main state only.
    for (S88RuntimeEntityState s : values())
    {
      if (s.getActivityState() == state && !s.isSubState)
      {
        return s;
      }
    }

    // Any unmatched value, including 3 or a negative number, maps to HELD.
    return HELD;
  }

  /**
   * Is this state the same as {@link #RUNNING} or does it have the same underlying iActivityState (e.g. {@link #PAUSED}.
   * @return {@code true} if this state is {@link #RUNNING} or {@link #PAUSED}.
   */
  public boolean isRunning()
  {
    // Compares activity states, so PAUSED counts as running as well.
    return this.getActivityState() == RUNNING.getActivityState();
  }

  /**
   * Gets the S88RuntimeEntityStates, which are final states, i.e. no other state can be reached from them.
   * @return the final states
   */
  public static EnumSet<S88RuntimeEntityState> getFinalStates()
  {
    // Returns a new set on each call, so callers can change it without effect on other callers.
    return EnumSet.of(COMPLETE, STOPPED, ABORTED);
  }

  /**
   * Gets all other S88RuntimeEntityStates, i.e. all states from which further states can be reached.
   * @return all non-final states
   */
  public static EnumSet<S88RuntimeEntityState> getNonFinalStates()
  {
    // For example, this gives IDLE, RUNNING, PAUSED, HELD, RESTARTING, STOPPING and ABORTING.
    return EnumSet.complementOf(getFinalStates());
  }

  /**
   * Converts an {@code EnumSet} of {@code S88RuntimeEntityState} to a {@code List} of {@code Long}.
   * @param enumCollection the {@code EnumSet} which contains the {@code S88RuntimeEntityState}
   * @return the {@code List} containing the {@code Long} values of the given {@code S88RuntimeEntityState}.
   */
  public static List<Long> asListOfLong(Collection<S88RuntimeEntityState> enumCollection)
  {
    // Keeps the iteration order of the collection; for an EnumSet that is declaration order.
    List<Long> list = new ArrayList<Long>(enumCollection.size());
    for (S88RuntimeEntityState s : enumCollection)
    {
      list.add(s.longValue());
    }
    return list;
  }


  /**
   * Indicates whether the given {@code S88RuntimeEntityState} is a final state.
   * 
   * @param state the S88 runtime entity state to check
   * @return {@code true} if the given state is a final state, otherwise {@code false}
   */
  public static boolean isFinalState(S88RuntimeEntityState state)
  {
    // A null state is never final.
    if (null == state)
    {
      return false;
    }
    else
    {
      final EnumSet<S88RuntimeEntityState> finalStates = getFinalStates();
      return finalStates.contains(state);
    }
  }
}
