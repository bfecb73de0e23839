/*
 * Static helpers for JGraph attribute maps and for cell-change maps that map each cell to its
 * attribute map. A null value is never stored: the key is instead added to the removal array kept
 * under GraphConstants.REMOVEATTRIBUTES and its current value is dropped, and storing a real value
 * takes the key back out of that array. The query methods count a pending removal as a change of
 * that key. mergeSecondIntoFirst folds a later change map into an earlier one, merging removals
 * before values so that later values win.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.util;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.jgraph.graph.GraphConstants;

public class AttributeMapUtils {

    /**
     * Keys that count as a name change for containsNameChange; filled once in the static block
     * below.
     */
    private static final List<String> NAME_CHANGE_ATTRIBUTES = new ArrayList<>();

    static {
        NAME_CHANGE_ATTRIBUTES.add("valueName");
        NAME_CHANGE_ATTRIBUTES.add("value");
    }

    private AttributeMapUtils() {}

    /**
     * Each entry goes through putValue, so a null source value becomes a removal in the target
     * rather than a null put. A null source does nothing, even when the target is null.
     */
    public static void putAllValues(final Map<String, Object> tgtAttributeMap, final Map<String, Object> srcAttributeMap) {
        if (srcAttributeMap == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : srcAttributeMap.entrySet()) {
            putValue(tgtAttributeMap, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Keeps a key either as a value or as a pending removal, never both. For example, putting "x"
     * for key k after a removal of k stores k=x and drops k from the removal array. Putting null
     * instead lists k for removal and deletes k=x.
     */
    public static void putValue(final Map<String, Object> attributeMap, final String key, final Object value) {
        Objects.requireNonNull(attributeMap);
        Objects.requireNonNull(key);
        if (value != null) {
            attributeMap.put(key, value);
            removeAttributeRemoval(attributeMap, key);
        } else {
            putAttributeRemoval(attributeMap, key);
        }
    }

    /**
     * If the key is already listed, the method returns before touching the map, so any value still
     * stored under the key stays.
     */
    public static void putAttributeRemoval(final Map<String, Object> attributeMap, final String key) {
        if (attributeMap == null) {
            throw new IllegalArgumentException("attributeMap must not be null");
        }
        if (key == null) {
            throw new IllegalArgumentException("key must not be null");
        }

        final Object[] attributesToRemove = GraphConstants.getRemoveAttributes(attributeMap);
        if (attributesToRemove != null && ArrayUtils.contains(attributesToRemove, key)) {
            return; // already flagged for removal
        }

        Object[] newAttributesToRemove;
        // A missing or empty array is replaced by a one-element array; otherwise the array is
        // grown by copying, e.g. [a] plus b gives [a, b].
        if (attributesToRemove == null || attributesToRemove.length == 0) {
            newAttributesToRemove = new Object[] { key };
        } else {
            newAttributesToRemove = new Object[attributesToRemove.length + 1];
            System.arraycopy(attributesToRemove, 0, newAttributesToRemove, 0, attributesToRemove.length);
            newAttributesToRemove[attributesToRemove.length] = key;
        }
        GraphConstants.setRemoveAttributes(attributeMap, newAttributesToRemove);
        // Drops the stored value so the key is not both set and marked for removal.
        attributeMap.remove(key);
    }

    /**
     * Keys already listed are skipped. The surviving keys are appended in iteration order and
     * their values deleted. The array is written back even if nothing was added, so an empty keys
     * collection with no prior removals stores an empty array.
     */
    public static void putAttributeRemovals(final Map<String, Object> attributeMap, final Collection<String> keys) {
        if (keys == null) {
            throw new IllegalArgumentException("keys must not be null");
        }
        // nullToEmpty lets the copy start from an empty list when the map has no removal entry
        // yet.
        final List<Object> existingAttributesToRemove =
                new ArrayList<>(Arrays.asList(ArrayUtils.nullToEmpty(GraphConstants.getRemoveAttributes(attributeMap))));
        final List<String> newAttributesToRemove = new ArrayList<>();
        for (String key : keys) {
            if (!existingAttributesToRemove.contains(key)) {
                newAttributesToRemove.add(key);
                attributeMap.remove(key);
            }
        }
        existingAttributesToRemove.addAll(newAttributesToRemove);
        GraphConstants.setRemoveAttributes(attributeMap, existingAttributesToRemove.toArray());
    }

    /**
     * With no removals yet, the given array itself is stored and the values of its keys are
     * dropped from the map. Elements must be Strings, or the copy to String[] below fails.
     */
    private static void putAttributeRemovals(final Map<String, Object> attributeMap, final Object[] keys) {
        if (keys == null || keys.length == 0) {
            return;
        }
        final Object[] alreadyAttributeRemovals = GraphConstants.getRemoveAttributes(attributeMap);
        // When removals already exist, the public overloads are used instead, so keys already
        // listed are not added twice.
        if (alreadyAttributeRemovals == null || alreadyAttributeRemovals.length == 0) {
            attributeMap.put(GraphConstants.REMOVEATTRIBUTES, keys);
            for (Object key : keys) {
                attributeMap.remove(key);
            }
        } else {
            // A single key takes the single-key path. Several keys are copied to a String[] so
            // they fit the Collection<String> overload.
            if (keys.length == 1) {
                putAttributeRemoval(attributeMap, (String)keys[0]);
            } else {
                putAttributeRemovals(attributeMap, Arrays.asList(Arrays.copyOf(keys, keys.length, String[].class)));
            }
        }
    }

    /**
     * Withdraws one pending removal without storing a value. ArrayUtils.indexOf returns -1 for a
     * null array or a missing key, so those cases change nothing.
     */
    public static void removeAttributeRemoval(final Map<String, Object> attributeMap, final String key) {
        Objects.requireNonNull(key);
        final Object[] alreadyAttributeRemovals = GraphConstants.getRemoveAttributes(attributeMap);
        final int index = ArrayUtils.indexOf(alreadyAttributeRemovals, key);
        if (index >= 0) {
            final boolean isLastEntryInArray = alreadyAttributeRemovals.length == 1;
            // Removing the only entry deletes the whole removal entry instead of leaving an empty
            // array behind.
            if (isLastEntryInArray) {
                attributeMap.remove(GraphConstants.REMOVEATTRIBUTES);
            } else {
                // The two copies skip the element at index. For [a, b, c] with index 1, a is
                // copied, then c is copied into slot 1, giving [a, c].
                final Object[] newAlreadyAttributeRemovals = new Object[alreadyAttributeRemovals.length - 1];
                System.arraycopy(alreadyAttributeRemovals, 0, newAlreadyAttributeRemovals, 0, index);
                System.arraycopy(alreadyAttributeRemovals, index + 1, newAlreadyAttributeRemovals, index,
                        alreadyAttributeRemovals.length - (index + 1));
                GraphConstants.setRemoveAttributes(attributeMap, newAlreadyAttributeRemovals);
            }
        }
    }

    /**
     * True when the key has a stored value or a pending removal, so a removal counts as a change
     * of that key.
     */
    public static boolean containsAttribute(final Map<String, Object> attributeMap, final String key) {
        return attributeMap.containsKey(key) || containsRemovalOfKey(attributeMap, key);
    }

    private static boolean containsRemovalOfKey(final Map<String, Object> attributeMap, final String key) {
        return ArrayUtils.contains(GraphConstants.getRemoveAttributes(attributeMap), key);
    }

    /**
     * The removal entry's own key is hidden and replaced by the keys it lists. The set holds each
     * key once even if it were both stored and listed.
     */
    public static Collection<String> getAttributes(final Map<String, Object> attributeMap) {
        final Set<String> result = new HashSet<>(attributeMap.keySet());
        if (result.contains(GraphConstants.REMOVEATTRIBUTES)) {
            result.remove(GraphConstants.REMOVEATTRIBUTES);
            result.addAll(getAttributeRemovals(attributeMap));
        }
        return result;
    }

    /**
     * A key with a stored value only loses that value, and any removal entry for it stays.
     * Otherwise its pending removal is withdrawn.
     */
    public static void removeAttribute(final Map<String, Object> attributeMap, final String key) {
        final boolean alreadyContainsKey = attributeMap.remove(key) != null;
        if (!alreadyContainsKey) {
            removeAttributeRemoval(attributeMap, key);
        }
    }

    /**
     * Returns a new list the caller may change, or an immutable empty list when nothing is listed.
     * A non-String entry fails the cast.
     */
    public static java.util.List<String> getAttributeRemovals(final Map<String, Object> attributeMap) {
        final Object[] alreadyAttributeRemovals = GraphConstants.getRemoveAttributes(attributeMap);
        if (alreadyAttributeRemovals != null) {
            // removal arrays are stored as Object[], so the entries are converted one by one
            final List<String> result = new ArrayList<>();
            for (Object removal : alreadyAttributeRemovals) {
                result.add((String)removal);
            }
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * Returns null both for an absent key and for a key that is only pending removal.
     */
    public static Object getValue(final Map<String, Object> attributeMap, final String key) {
        return attributeMap.get(key);
    }

    /**
     * A null value yields a map holding only the removal entry for the key. The Hashtable rejects
     * null keys anyway, and putValue checks for them first.
     */
    public static Map<String, Object> createAttributeMap(final String attributeKey, final Object attributeValue) {
        final Map<String, Object> retval = new Hashtable<>();
        putValue(retval, attributeKey, attributeValue);
        return retval;
    }

    public static Map<Object, Map<String, Object>> createCellChangesMap(final Object cell, final String attributeKey,
                                                                        final Object attributeValue) {
        final Map<Object, Map<String, Object>> retval = new Hashtable<>();
        retval.put(cell, createAttributeMap(attributeKey, attributeValue));
        return retval;
    }

    /**
     * The cell maps to an empty Hashtable that callers can fill with putValue.
     */
    public static Map<Object, Map<String, Object>> createEmptyCellChangeMap(final Object cell) {
        final Map<String, Object> attributeChanges = new Hashtable<>();
        final Map<Object, Map<String, Object>> result = new Hashtable<>();
        result.put(cell, attributeChanges);
        return result;
    }

    /**
     * Changes and returns the first map. If either argument is null, the other is returned as it
     * is, without a copy. The copy of the second map is shallow: cells taken out of it leave the
     * caller's map alone, but its inner attribute maps are shared. Those inner maps lose their
     * removal entries during the merge.
     */
    public static Map<Object, Map<String, Object>> mergeSecondIntoFirst(final Map<Object, Map<String, Object>> firstCellChanges,
                                                                        Map<Object, Map<String, Object>> secondCellChanges) {
        if (secondCellChanges == null) {
            return firstCellChanges;
        }
        if (firstCellChanges == null) {
            return secondCellChanges;
        }

        secondCellChanges = new Hashtable<Object, Map<String, Object>>(secondCellChanges);
        // Removals go first and are stripped from the second maps. The later putAllValues can then
        // withdraw a removal when the second map sets that key again, without overwriting the
        // first map's removal array.
        mergeRemovalsFromSecondIntoFirst(firstCellChanges, secondCellChanges);
        mergeRealAttributesFromSecondIntoFirst(firstCellChanges, secondCellChanges);

        return firstCellChanges;
    }

    private static void mergeRealAttributesFromSecondIntoFirst(final Map<Object, Map<String, Object>> firstCellChanges,
                                                               final Map<Object, Map<String, Object>> secondCellChanges) {
        // Each cell of the first map takes its second attributes out of the copy. Only cells
        // unknown to the first map remain for the putAll at the end, and those attribute maps are
        // added without copying.
        for (Map.Entry<Object, Map<String, Object>> entry : firstCellChanges.entrySet()) {
            final Map<String, Object> firstAttributesMap = entry.getValue();
            final Map<String, Object> secondAttributesMap = secondCellChanges.remove(entry.getKey());
            // A new GraphConstants.VALUE clears the first map's "valueName", whether it is stored
            // or pending removal.
            if (secondAttributesMap != null && secondAttributesMap.containsKey(GraphConstants.VALUE)) {
                removeAttribute(firstAttributesMap, "valueName");
            }
            putAllValues(firstAttributesMap, secondAttributesMap);
        }
        firstCellChanges.putAll(secondCellChanges);
    }

    private static void mergeRemovalsFromSecondIntoFirst(final Map<Object, Map<String, Object>> firstCellChanges,
                                                         final Map<Object, Map<String, Object>> secondCellChanges) {
        for (Map.Entry<Object, Map<String, Object>> entry : secondCellChanges.entrySet()) {
            // remove "removal attributes" entry of second cell changes map to avoid later putAll to override
            // attribute removal entry of first change map
            Object[] attributeRemovals = (Object[])entry.getValue().remove(GraphConstants.REMOVEATTRIBUTES);
            if (attributeRemovals == null || attributeRemovals.length == 0) {
                continue;
            }

            // A cell that has removals in the second map but is absent from the first gets a new
            // Hashtable. The value merge then finds it there and adds the second map's values.
            Map<String, Object> firstAttributesMap = firstCellChanges.computeIfAbsent(entry.getKey(),
                    key -> new Hashtable<String, Object>());
            // Trace: first {A: {value key=x}} and second {A: removals [value key]}. The first map
            // has no removals yet, so the removal array is stored and x is dropped, leaving A with
            // only that removal.
            if (ArrayUtils.contains(attributeRemovals, GraphConstants.VALUE)) {
                removeAttribute(firstAttributesMap, "valueName");
            }
            putAttributeRemovals(firstAttributesMap, attributeRemovals);
        }
    }

    /**
     * Object.class accepts every cell, so every cell in the map is checked.
     */
    public static boolean containsAttributeChange(final Map<Object, Map<String, Object>> cellChanges,
                                                  final Collection<String> attributeKeys) {
        return containsAttributeChange(cellChanges, Object.class, attributeKeys);
    }


    /**
     * Returns at the first cell of the given type that sets or removes any listed key. Null or
     * empty changes give false.
     */
    public static boolean containsAttributeChange(final Map<Object, Map<String, Object>> cellChanges,
                                                  final Class<?> cellType, final Collection<String> attributeKeys) {
        if (cellChanges == null || cellChanges.isEmpty()) {
            return false;
        }

        for (Map.Entry<Object, Map<String, Object>> entry : cellChanges.entrySet()) {
            if (!cellType.isInstance(entry.getKey())) {
                continue;
            }
            final Map<String, Object> attributeMap = entry.getValue();
            for (String attributeKey : attributeKeys) {
                if (containsAttribute(attributeMap, attributeKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null or empty changes count as affecting only the listed keys. A single cell of another
     * type, or any stored or removed key outside the list, gives false.
     */
    public static boolean containsOnlyAttributeChangesAffecting(final Map<Object, Map<String, Object>> cellChanges,
                                                                final Class<?> cellType, final Collection<String> attributeKeys) {
        if (cellChanges == null || cellChanges.isEmpty()) {
            return true;
        }

        for (Map.Entry<Object, Map<String, Object>> entry : cellChanges.entrySet()) {
            if (!cellType.isInstance(entry.getKey())) {
                return false;
            }
            final Map<String, Object> attributeMap = entry.getValue();
            for (String attributeKey : attributeMap.keySet()) {
                if (!attributeKeys.contains(attributeKey)) {
                    return false;
                }
            }
            final Object[] attributeRemovals = GraphConstants.getRemoveAttributes(attributeMap);
            if (attributeRemovals != null) {
                for (Object attributeKey : attributeRemovals) {
                    if (!attributeKeys.contains(attributeKey)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Cells of other types are skipped, so the cast to C follows the isInstance check. A cell is
     * added once for each listed key it changes.
     */
    public static <C> Collection<C> getCellsWithAttributeChange(final Map<Object, Map<String, Object>> cellChanges,
                                                                final Class<C> cellType, final Collection<String> attributeKeys) {
        final Collection<C> retval = new ArrayList<>();
        if (cellChanges == null || cellChanges.isEmpty()) {
            return retval;
        }

        for (Map.Entry<Object, Map<String, Object>> entry : cellChanges.entrySet()) {
            final Object cell = entry.getKey();
            if (!cellType.isInstance(cell)) {
                continue;
            }
            final Map<String, Object> attributeMap = entry.getValue();
            for (String attributeKey : attributeKeys) {
                if (containsAttribute(attributeMap, attributeKey)) {
                    retval.add((C)cell);
                }
            }
        }
        return retval;
    }

    /**
     * Checks every cell for a change of "valueName" or "value".
     */
    public static boolean containsNameChange(final Map<Object, Map<String, Object>> cellChanges) {
        return containsAttributeChange(cellChanges, NAME_CHANGE_ATTRIBUTES);
    }

    /**
     * Like the overload above, but only cells of the given type are checked.
     */
    public static boolean containsNameChange(final Map<Object, Map<String, Object>> cellChanges,
                                             final Class<?> cellType) {
        return containsAttributeChange(cellChanges, cellType, NAME_CHANGE_ATTRIBUTES);
    }

    /**
     * Returns "None" for an empty map. Otherwise each cell starts a new line, indented two spaces,
     * followed by " -> " and its attributes.
     */
    public static String toString(final Map<Object, Map<String, Object>> attributeMap) {
        if (attributeMap.isEmpty()) {
            return "None";
        } else {
            final StringBuilder retval = new StringBuilder();
            for (Map.Entry<Object, Map<String, Object>> entry : attributeMap.entrySet()) {
                retval.append(StringConstants.LINE_BREAK);
                retval.append("  ").append(GraphModelChangeUtil.cellToString(entry.getKey()));
                retval.append(" -> ").append(attributesToString(entry.getValue()));
            }
            return retval.toString();
        }
    }

    /**
     * Array values, such as the removal list, are formatted by ArrayUtils.toString, so a key k
     * holding {a, b} prints as k={a,b}. Entries follow the map's iteration order and are separated
     * by ", ".
     */
    public static String attributesToString(final Map<String, Object> attributes) {
        final StringBuilder result = new StringBuilder();
        result.append('{');
        Iterator<Map.Entry<String, Object>> iterator = attributes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            result.append(entry.getKey());
            result.append('=');
            final Object value = entry.getValue();
            if (value instanceof Object[]) {
                result.append(ArrayUtils.toString(value));
            } else {
                result.append(value);
            }
            if (iterator.hasNext()) {
                result.append(',');
                result.append(' ');
            }
        }
        result.append('}');
        return result.toString();
    }
}
