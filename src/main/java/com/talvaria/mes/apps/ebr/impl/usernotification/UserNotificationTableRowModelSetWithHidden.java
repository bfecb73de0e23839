package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * {@code Set} of {@link UserNotificationTableRowModel}s, split into visible and hidden row models.
 * The arrays returned by {@code toArray} only contain the visible row models; {@link #toArray()} returns them sorted
 * by {@link UserNotificationTableRowModel#COMPARATOR}.
 *
 */
public class UserNotificationTableRowModelSetWithHidden implements Set<UserNotificationTableRowModel> {

	/**
	 * Invariant: each row is in at most one of the two sets. add moves a row into the set that
	 * matches its isHidden flag.
	 */
	private final Set<UserNotificationTableRowModel> visibleSet = new HashSet<>();
	private final Set<UserNotificationTableRowModel> hiddenSet = new HashSet<>();

	@Override
	public int size() {
		// Counts both sets, unlike toArray, which returns visible rows only.
		return visibleSet.size() + hiddenSet.size();
	}

	@Override
	public boolean isEmpty() {
		return visibleSet.isEmpty() && hiddenSet.isEmpty();
	}

	@Override
	public boolean contains(Object o) {
		return visibleSet.contains(o) || hiddenSet.contains(o);
	}

	@Override
	public Iterator<UserNotificationTableRowModel> iterator() {
		// Yields visible rows first, then hidden ones. The stream iterator does not support
		// remove.
		return Stream.concat(visibleSet.stream(), hiddenSet.stream()).iterator();
	}

	@Override
	public Object[] toArray() {
		// A sorted copy of the visible rows only; toArray(T[]) returns them unsorted.
		UserNotificationTableRowModel[] result = toArray(new UserNotificationTableRowModel[0]);
		Arrays.sort(result, UserNotificationTableRowModel.COMPARATOR);
		return result;
	}

	@Override
	public <T> T[] toArray(T[] a) {
		return visibleSet.toArray(a);
	}

	@Override
	public boolean add(UserNotificationTableRowModel trm) {
		// Removing from the other set keeps the invariant when a row's hidden flag has changed.
		// Returns false if an equal row is already in the target set, and the stored instance is
		// then kept.
		if (trm.isHidden()) {
			visibleSet.remove(trm);
			return hiddenSet.add(trm);
		} else {
			hiddenSet.remove(trm);
			return visibleSet.add(trm);
		}
	}

	@Override
	public boolean remove(Object o) {
		if (o instanceof UserNotificationTableRowModel) {
			UserNotificationTableRowModel trm = (UserNotificationTableRowModel) o;
			// Both sets are tried, with no short-circuit, so an equal row ends up gone from both.
			final boolean removed1 = visibleSet.remove(trm);
			final boolean removed2 = hiddenSet.remove(trm);
			return removed1 || removed2;
		}
		return false;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		for (Object o : c) {
			if (!(o instanceof UserNotificationTableRowModel)) {
				return false;
			}
			final UserNotificationTableRowModel trm = (UserNotificationTableRowModel) o;
			if (!visibleSet.contains(trm) && !hiddenSet.contains(trm)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends UserNotificationTableRowModel> c) {
		boolean modified = false;
		for (UserNotificationTableRowModel trm : c) {
			modified |= add(trm);
		}
		return modified;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		// Both sets are always processed; a change in either one reports true.
		final boolean removed1 = visibleSet.retainAll(c);
		final boolean removed2 = hiddenSet.retainAll(c);
		return removed1 || removed2;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		boolean modified = false;
		for (Object o : c) {
			modified |= remove(o);
		}
		return modified;
	}

	@Override
	public void clear() {
		visibleSet.clear();
		hiddenSet.clear();
	}

	/**
	 * adds each {@link IUserNotification} of the list to the table model
	 * by wrapping it to a {@linkplain UserNotificationTableRowModel}
	 *
	 * @param userNotifications
	 *            list of {@linkplain IUserNotification}
	 * @param deviceIdentifier
	 *            identifier of the device
	 */
	public boolean addAll(final List<IUserNotification> userNotifications, final String deviceIdentifier) {
		// One timestamp is shared by the whole batch, whereas add(IUserNotification, String)
		// creates its own.
		final Time now = new Time();

		boolean modified = false;
		for (final IUserNotification userNotification : userNotifications) {
			modified |= add(UserNotificationTableRowModel.createTableRowModel(deviceIdentifier, userNotification, now));
		}
		return modified;
	}

	/**
	 *
	 * @param userNotification
	 *            {@linkplain IUserNotification} to be added
	 * @param deviceIdentifier
	 *            identifier of the device
	 */
	public boolean add(final IUserNotification userNotification, final String deviceIdentifier) {
		return add(UserNotificationTableRowModel.createTableRowModel(deviceIdentifier, userNotification));
	}

	/**
	 *
	 * @return Alarms count
	 */
	public long getAlarmCount() {
		// Counts only unread alarms among the visible rows.
		return visibleSet.stream()
				.filter(UserNotificationTableRowModel::isAlarm)
				.filter(UserNotificationTableRowModel::isUnRead)
				.count();
	}

	/**
	 * 
	 * @return <code>true</code> if the user notification with timer exist;<code>false</code> otherwise.
	 */
	public boolean hasActiveTimer() {
		return visibleSet.stream()
				.anyMatch(UserNotificationTableRowModel::activeScheduled);
	}

	/**
	 * Get all user notification with timer from the model
	 * 
	 * @return all user notification with timer. Can be empty or not <code>null</code>.
	 */
	public List<UserNotificationTableRowModel> getTableRowsWithActiveTimer() {
		// Returns a new list on each call. It is empty if no visible row has an active timer.
		return visibleSet.stream()
				.filter(UserNotificationTableRowModel::activeScheduled)
				.collect(Collectors.toList());
	}
}
