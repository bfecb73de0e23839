/*
 * Static utilities that sit between the MES live data handler and the LiveData group API. Reads
 * and writes first resolve the requested tag names to the group's items with filterItems, then
 * call syncRead or syncWrite, log any per-item errors and return the raw results; before a write,
 * Long values are converted to each item's Java type. A second set of methods converts between
 * canonical variant type strings, numeric codes and Java class names. getCanonicalType asks the
 * server for item property 1, toVTString and fromVTString convert codes in both directions, and
 * getJavaClass and getSpecialLDType map the results onto Java types. The class keeps no state
 * apart from its logger and constants.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.ItemProperty;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class LiveDataHandlerHelper {

    private LiveDataHandlerHelper() {
    }

    private static final Log LOGGER = (LogFactory.getLog(LiveDataHandlerHelper.class));


    /**
     * Canonical names of the signed integer variant types. toVTString emits exactly these strings,
     * so fromVTString and getSpecialLDType compare against the same constants.
     */
    private static final String VT_I1_STR = "VT_I1";
    private static final String VT_I2_STR = "VT_I2";
    private static final String VT_I4_STR = "VT_I4";

    /**
     * Unsigned VT datatypes
     */
    private static final String VT_UINT4_STR = "19";
    /**
     * The unsigned codes are kept as decimal strings because toVTString renders every unnamed code
     * up to 0xFFF in decimal, so a code of 18 comes back as "18" and not as a VT_ name.
     */
    private static final String VT_UINT2_STR = "18";
    private static final String VT_UINT1_STR = "17";
    /**
     * Integer forms of the same unsigned codes, used as case labels in getJavaClass.
     */
    private static final int VT_UINT4 = 19;
    private static final int VT_UINT2 = 18;
    private static final int VT_UINT1 = 17;
    /**
     * Radix for the "0x"-prefixed type strings that toVTString produces for codes above 0xFFF and
     * that fromVTString parses back.
     */
    static final int HEX_RADIX = 16;



    /**
     * Reads in synch mode from the group. The requested tags are resolved to the group's items first; if the number of results does not match the
     * number of requested tags, the tags are read again one at a time.
     */
    static ItemData[] myReadLiveData(final LiveDataGroup group, final String[] tagIDs, final int source) throws FTException {
        LOGGER.debug("myReadLiveData() " + group.getName() + ": " + Arrays.toString(tagIDs));
        // The try-with-resources closes the measurement object on every exit, including the
        // exceptions thrown below.
        try (AutoTimeMeasurementUtility time = new AutoTimeMeasurementUtility("myReadLiveData()", LOGGER, Level.DEBUG)) {
            // Null or empty tag lists are rejected with an unchecked MESRuntimeException before
            // any item is resolved.
            if (tagIDs == null || tagIDs.length == 0) {
                throw new MESRuntimeException("readLiveData invalid tagIDs");
            }

            /*
             * resolve the requested tagIDs to the items of the group; a single non-existing tagID aborts the read.
             */
            LiveDataItem[] items = LiveDataHandlerHelper.filterItems(group.getItems().getItems(), tagIDs);
            // filterItems returns null rather than a partial array as soon as one tag is null or
            // missing from the group, so the whole read is refused.
            if (items == null) {
                LOGGER.error("filterItems return NULL");
                throw new MESRuntimeException("readLiveData on group " + group.getName() + " aborted due to input error.");
            }

            /* the actual reading */
            ItemData[] result = doSyncRead(group, source, items);
            // A count mismatch breaks the index alignment between tagIDs and results. With several
            // items, each item is read on its own so that result[i] again belongs to tagIDs[i].
            // With a single item, the mismatched array is returned as it is. Example: three tags
            // and two results lead to three single reads and a three-slot array.
            if (result.length != items.length) {
                LOGGER.warn("syncRead(" + Arrays.toString(tagIDs) + ") returned " + result.length + " results - but " + items.length + " were requested.");
                if (items.length > 1) {
                    LOGGER.warn("retrying to syncRead(" + Arrays.toString(tagIDs) + ") one tag at a time");
                    result = new ItemData[items.length];
                    for (int i = 0; i < items.length; i++) {
                        ItemData[] tmp = doSyncRead(group, source, new LiveDataItem[] { items[i] });
                        // A single read that does not yield exactly one result leaves null in its
                        // slot, so callers must allow null entries after a retry.
                        if (tmp.length != 1) {
                            tmp = new ItemData[] { null };
                        }
                        result[i] = tmp[0];
                    }
                }
            }
            return result;
        }
    }

    /**
     * Performs one syncRead and logs every item-level error with its stack trace. Items with
     * errors stay in the returned array and nothing is thrown for them, so callers check hasError
     * themselves. An FTException thrown by syncRead itself propagates.
     */
    private static ItemData[] doSyncRead(final LiveDataGroup group, final int source, final LiveDataItem[] items) throws FTException {
        ItemData[] result = group.syncRead(source, items);
        List<FTException> errors= Arrays.stream(result).filter(ItemData::hasError).map(ItemData::getError).collect(Collectors.toList());
        if (!errors.isEmpty()) {
            // The two messages differ only in whether every returned result failed.
            if (result.length == errors.size()) {
                LOGGER.error(String.format("Error reading item(s), got an error for all %d returned result(s).", errors.size()));
            } else {
                LOGGER.error(String.format("Error reading item(s), got errors for %d of %d returned result(s).", errors.size(), result.length));
            }
            errors.stream().forEach(ftEx -> LOGGER.error(ftEx.toString(), ftEx ));
        }
        return result;
    }

    /**
     * Write to LiveData synchronously via the group.
     */
    static FTException[] myWriteLiveData(final LiveDataGroup group, final String[] itemIDs, final Object[] writeValues) throws FTException {
        LOGGER.debug("myWriteLiveData() " + group.getName() + ": " + Arrays.toString(itemIDs) + ": " + Arrays.toString(writeValues));
        try (AutoTimeMeasurementUtility time = new AutoTimeMeasurementUtility("myWriteLiveData()", LOGGER, Level.DEBUG)) {
            FTException[] result;

            // Both arrays must be non-empty. Values are paired with items by index, so writeValues
            // needs at least one entry per itemID.
            if (itemIDs == null || itemIDs.length == 0 || writeValues == null || writeValues.length == 0) {
                throw new MESRuntimeException("writeLiveData invalid write data.");
            }

            // handleIntegerWriteValues replaces array slots, so it works on a copy and the
            // caller's array is left unchanged.
            Object[] localWriteValues = Arrays.copyOf(writeValues, writeValues.length);
            /*
             * resolve the requested itemIDs to the items of the group; a single non-existing itemID aborts the write.
             */
            LiveDataItem[] items = LiveDataHandlerHelper.filterItems(group.getItems().getItems(), itemIDs);
            // As with reads, a single unknown or null itemID aborts the whole write.
            if (items == null) {
                throw new MESRuntimeException("writeLiveData on group " + group.getName() + " aborted due to input error");
            }

            // Handle different datatypes for integer values
            handleIntegerWriteValues(localWriteValues, items);

            // The returned array holds one FTException per item, where null means that item was
            // written. A null array is logged and passed back to the caller unchanged.
            result = group.syncWrite(items, localWriteValues);
            if (result == null) {
                LOGGER.error("Error writing item(s), only got null array instead of " + items.length + " requested result(s).");
            } else {
                // The non-null entries are exactly the items that failed.
                List<FTException> errors= Arrays.stream(result).filter(Objects::nonNull).collect(Collectors.toList());
                if (!errors.isEmpty()) {
                    if (result.length == errors.size()) {
                        LOGGER.error(String.format("Error writing all %d item(s).", errors.size()));
                    } else {
                        LOGGER.error(String.format("Error writing %d of %d item(s).", errors.size(), result.length));
                    }
                    errors.stream().forEach(ftEx -> LOGGER.error(ftEx.toString(), ftEx ));
                }
            }
            return result;
        }
    }

    /**
     * Long write values are converted into the Java type of the corresponding item.
     */
    private static void handleIntegerWriteValues(Object[] localWriteValues, LiveDataItem[] items) {
        for (int i = 0; i < items.length; i++) {
            // Only Long values on items with a known type are changed; all other values and types
            // pass through untouched. The type is compared with Java class names, the same names
            // that getSpecialLDType returns.
            if (items[i].getType() != null && localWriteValues[i] instanceof Long) {
                if (items[i].getType().equals(String.class.getName())) {
                    localWriteValues[i] = ((Long) localWriteValues[i]).toString();
                } else if (items[i].getType().equals(Integer.class.getName())) {
                    // intValueExact throws ArithmeticException instead of truncating when the
                    // value does not fit. Long 42 becomes Integer 42, but Long 3000000000 throws,
                    // and the write never reaches the group.
                    localWriteValues[i] = new BigDecimal(((Long) localWriteValues[i]).longValue()).intValueExact();
                } else if (items[i].getType().equals(Short.class.getName())) {
                    localWriteValues[i] = new BigDecimal(((Long) localWriteValues[i]).longValue()).shortValueExact();
                } else if (items[i].getType().equals(Byte.class.getName())) {
                    // The same rule applies to bytes: 100 fits, while 300 throws
                    // ArithmeticException.
                    localWriteValues[i] = new BigDecimal(((Long) localWriteValues[i]).longValue()).byteValueExact();
                }
            }
        }
    }

    /**
     * StringUtils.isEmpty treats both null and "" as empty, while a blank string such as " "
     * passes.
     */
    static void checkServerAndGroup(final String serverPath, final String groupName) {
        if (StringUtils.isEmpty(serverPath)) {
            throw new MESRuntimeException("serverPath must not be null or empty string");
        }
        if (StringUtils.isEmpty(groupName)) {
            throw new MESRuntimeException("groupName must not be null or empty string");
        }
    }

    /**
     * Resolves the requested items (<code>itemIDs</code>) to the items existing in the group (<code>existingItems</code>). Each existing item is used
     * at most once.
     *
     * @param existingItems the legal array of items that do exist in the group
     * @param itemIDs the items requested
     * @return an array the same length as <code>itemIDs</code> with the matching existing items, or NULL if any <code>itemID</code> is NULL or does not
     *         exist in the group.
     */
    public static LiveDataItem[] filterItems(final LiveDataItem[] existingItems, final String[] itemIDs) {

        // Result slots line up with itemIDs. The BitSet marks the existing items already handed
        // out, so a repeated ID must match a further item with the same name.
        LiveDataItem[] result = new LiveDataItem[itemIDs.length];
        BitSet alreadyExistingAndUsedItems = new BitSet(existingItems.length);
        for (int i = 0; i < itemIDs.length; i++) {
            String id = itemIDs[i];
            if (id != null) {

                // nextClearBit skips used items. Once it returns an index at or past
                // existingItems.length, no unused item is left and the search ends. Example:
                // existing [A, B, A] with IDs [A, A] gives the items at 0 and 2, while IDs [A, A,
                // A] find no third A and yield null.
                for (int ii = alreadyExistingAndUsedItems.nextClearBit(0); 0 <= ii && ii < existingItems.length; ii = alreadyExistingAndUsedItems.nextClearBit(ii + 1)) {

                    LiveDataItem nextItem = existingItems[ii];

                    // Names are compared exactly, including case, and the first unused match wins.
                    if (nextItem.getName().equals(id)) {
                        result[i] = nextItem;
                        alreadyExistingAndUsedItems.set(ii);
                        break;
                    }
                }
            } else {
                LOGGER.error("filterItems: NULL tag ID submitted to write");
            }

            // A null ID and a missing name both leave the slot empty, which discards the partial
            // result and stops at the first failure.
            if (result[i] == null) {
                LOGGER.error("filterItems: Illegal tagID received " + id);
                result = null;
                break;
            }

        }
        // An empty itemIDs array yields an empty array, not null.
        return result;
    }

    /**
     * @param liveDataItems will be searched for tag named <code>tagName</code>.
     * @param tagName the name of the tag to find.
     * @return the LiveDataItem identified by <code>tagName</code> from live data array <code>liveDataItems</code>. This could be null if the tag cannot be
     *         found.
     */
    static LiveDataItem getLiveDataItem(LiveDataItem[] liveDataItems, String tagName) {
        // Linear search that returns the first item whose name equals tagName. tagName must not be
        // null, since equals is called on it.
        for (LiveDataItem item : liveDataItems) {
            if (tagName.equals(item.getName())) {
                return item;
            }
        }

        return null;
    }

    /**
     * Builds an array parallel to the list in iteration order, so index i of the result belongs to
     * the i-th LDItem. extractTagNames does the same for tag names.
     */
    static String[] extractTagPaths(List<LDItem> liveDataItems) {
        String[] result = new String[liveDataItems.size()];
        int i = 0;
        for (LDItem ldItem : liveDataItems) {
            result[i++] = ldItem.getTagPath();
        }
        return result;
    }

    static String[] extractTagNames(List<LDItem> liveDataItems) {
        String[] result = new String[liveDataItems.size()];
        int i = 0;
        for (LDItem ldItem : liveDataItems) {
            result[i++] = ldItem.getLdTagName();
        }
        return result;
    }

    /**
     * Linear scan of the group details' items for the first one whose LD tag name equals tagName.
     * Returns null when none matches.
     */
    static LDItem findLDItem(LDGroupDetails ldGroupDetails, String tagName) {
        for (LDItem liveDataItem : ldGroupDetails.getItems()) {
            if (tagName.equals(liveDataItem.getLdTagName())) {
                return liveDataItem;
            }

        }

        return null;
    }

    /**
     * @param type
     * @return the java class that represents the given opc vt type string
     */
    static Class getJavaClass(final String type) {
        return getJavaClass(type, false);
    }

    /**
     * @param type
     * @return the java class that represents the given opc vt LiveData type string when returned by FT's LiveData API. Integer and unsigned types are
     *         mapped differently here, than in the <code>getJavaClass</code> method.
     */
    static Class getLiveDataJavaClass(final String type) {
        return getJavaClass(type, true);
    }

    /**
     * Java class names are tested before variant type codes, so a name such as java.lang.Integer
     * never reaches fromVTString, where it would fail to parse and be logged as an error. The
     * forLiveData flag changes only the integer and unsigned cases.
     */
    private static Class getJavaClass(final String type, final boolean forLiveData) {

        // Void is the marker that getCanonicalType returns when an item has no FTLDItem, and it
        // maps to no class.
        if (Void.class.getName().equals(type)) {
            return null;
        }
        if (String.class.getName().equals(type)) {
            return String.class;
        }
        if (Integer.class.getName().equals(type)) {
            return Integer.class;
        }
        if (Long.class.getName().equals(type)) {
            return Long.class;
        }
        if (Short.class.getName().equals(type)) {
            // Example: java.lang.Short gives Short in the normal mapping and Integer for LiveData.
            return forLiveData ? Integer.class : Short.class;
        }
        if (Float.class.getName().equals(type)) {
            return Float.class;
        }
        if (Double.class.getName().equals(type)) {
            return Double.class;
        }
        if (Boolean.class.getName().equals(type)) {
            return Boolean.class;
        }
        if (Byte.class.getName().equals(type)) {
            return Byte.class;
        }

        // Codes that fromVTString cannot parse come back as -1 and end in the default branch. A
        // null type throws NullPointerException here, because none of the checks above matches
        // null.
        switch (LiveDataHandlerHelper.fromVTString(type)) {
            case 2: // VT_I2
                // In LiveData mode every signed integer variant becomes Long, so VT_I2 gives Short
                // in the normal mapping but Long for LiveData.
                return forLiveData ? Long.class : Short.class;
            case 3: // VT_I4
                return forLiveData ? Long.class : Integer.class;
            case 4: // VT_R4
                return Float.class;
            case 5: // VT_R8
                return Double.class;
            case 8: // VT_BSTR
                return String.class;
            case 11: // VT_BOOL
                return Boolean.class;
            case 16: // VT_I1
                return forLiveData ? Long.class : Byte.class;
            // Unsigned codes have no Java counterpart in the normal mapping and yield null. For
            // LiveData they are read as Long. Example: "18" parses to VT_UINT2 and gives Long only
            // when forLiveData is true.
            case VT_UINT1:
            case VT_UINT2:
            case VT_UINT4:
                return forLiveData ? Long.class : null;
            // VT_EMPTY, VT_NULL, VT_DATE, VT_ERROR and all array types end here and map to null.
            default:
                return null;
        }
    }

    /**
     * The following mapping is necessary, because e.g. unsigned long values would not work otherwise.
     *
     * @param canonicalVTType String representing the VT-type.
     * @return int representing the VT-type.
     */
    static int fromVTString(final String canonicalVTType) {
        // Names are matched exactly, including the spacing in the array forms such as "VT_I2 |
        // VT_ARRAY". These are the same strings that toVTString produces.
        try {
            /**
             * Indicates that a property does not have a value.
             */
            if (canonicalVTType.equals("VT_EMPTY")) {
                return 0;
                /**
                 * Indicates that a property does not exist.
                 */
            }   
            if (canonicalVTType.equals("VT_NULL")) {
                return 1;
                /**
                 * A 2-byte integer. Equivalent to a short in the Java language.
                 */
            }   
            if (canonicalVTType.equals(VT_I2_STR)) {
                return 2;
                /**
                 * A 4-byte integer. Equivalent to an int in the Java language.
                 */
            }   
            if (canonicalVTType.equals(VT_I4_STR)) {
                return 3;
                /**
                 * A 4-byte, IEEE floating-point number. Equivalent to a float in the Java language.
                 */
            }   
            if (canonicalVTType.equals("VT_R4")) {
                return 4;
                /**
                 * An 8-byte, IEEE floating-point number. Equivalent to a double in the Java language.
                 */
            }   
            if (canonicalVTType.equals("VT_R8")) {
                return 5;
                /**
                 * Consists of a double-precision value, to the left of the decimal point, representing days since December 30, 1899. Dates prior to 1899 are
                 * expressed in negative numbers. To the right of the decimal point is a fractional part of the date. Midnight is expressed as zero, and noon is
                 * expressed as .5.
                 */
            }   
            if (canonicalVTType.equals("VT_DATE")) {
                return 7;
                /**
                 * A character string.
                 */
            }   
            if (canonicalVTType.equals("VT_BSTR")) {
                return 8;
                /**
                 * An error code.
                 */
            }   
            if (canonicalVTType.equals("VT_ERROR")) {
                return 10;
                /**
                 * Indicates a Boolean value, where -1 is true, and 0 is false. Equivalent to a boolean in the Java language.
                 */
            }   
            if (canonicalVTType.equals("VT_BOOL")) {
                return 11;

                /**
                 * A single byte. Equivalent to a byte in Java.
                 */
            }   
            if (canonicalVTType.equals(VT_I1_STR)) {
                return 16;
            }
            if (canonicalVTType.equals("VT_I1 | VT_ARRAY")) {
                return 8208;
            }
            if (canonicalVTType.equals("VT_I2 | VT_ARRAY")) {
                return 8194;
            }
            if (canonicalVTType.equals("VT_I4 | VT_ARRAY")) {
                return 8195;
            }
            if (canonicalVTType.equals("VT_R4 | VT_ARRAY")) {
                return 8196;
            }
            if (canonicalVTType.equals("VT_R8 | VT_ARRAY")) {
                return 8197;
            }
            if (canonicalVTType.equals("VT_BSTR | VT_ARRAY")) {
                return 8200;
            }
            // A "0x" prefix marks the hexadecimal form that toVTString uses above 0xFFF, so
            // "0x1388" parses to 5000. Anything else is read as decimal, so "18" becomes 18.
            if (canonicalVTType.indexOf("0x") == 0) {
                return Integer.parseInt(canonicalVTType.substring(2), HEX_RADIX);
            }
            return Integer.parseInt(canonicalVTType);
        } catch (NumberFormatException exc) {
            LOGGER.error("Unexpected canonical type" + canonicalVTType, exc);
            return -1;
        }
    }

    /**
     * Maps the unsigned and integer canonical types to the name of the Java type used for them in LiveData.
     *
     * @param canonicalType Canonical Type
     * @return Name for the Java-Type
     */
    public static String getSpecialLDType(final String canonicalType) {

        // Codes are compared as strings, in the form toVTString produces them. Unsigned types map
        // to String, signed ones to their sized Java types, and everything else to null.
        // canonicalType must not be null.
        if (canonicalType.equals(VT_UINT1_STR)) {
            return String.class.getName();
        } else if (canonicalType.equals(VT_UINT2_STR)) {
            return String.class.getName();
        } else if (canonicalType.equals(VT_UINT4_STR)) {
            return String.class.getName();
        } else if (canonicalType.equals(VT_I4_STR)) {
            return Integer.class.getName();
        } else if (canonicalType.equals(VT_I2_STR)) {
            return Short.class.getName();
        } else if (canonicalType.equals(VT_I1_STR)) {
            return Byte.class.getName();
        }

        return null;
    }

    /**
     * @param liveDataItem
     * @return the VT data type of liveDataItem
     * @throws FTException
     */
    public static String getCanonicalType(LiveDataItem liveDataItem) throws FTException {
        // item property 1 holds the canonical data type
        ItemProperty itemProperty = getItemProperty(liveDataItem, 1 );
        // A numeric property value is taken as the variant code and rendered by toVTString, so 3
        // becomes "VT_I4". Otherwise the FTLDItem's canonical type is used.
        if (itemProperty != null && (itemProperty.getValue() instanceof Number)) {
                return LiveDataHandlerHelper.toVTString((((Number) itemProperty.getValue()).intValue()));
        }

        FTLDItem ftldItem = liveDataItem.getFTLDItem();

        // Without an FTLDItem, the Void class name is returned, which getJavaClass maps to null.
        if (ftldItem == null) {
            return Void.class.getName();
        }
        return ftldItem.getCanonicalType();
    }

    /**
     * @param liveDataItem
     * @return array with all the item property key/value pairs as delivered for the liveDataItem.
     */
    @SuppressFBWarnings(value = "BC_IMPOSSIBLE_CAST", justification="Cast to 'LiveDataServer' is possible, FindBugs reports nonsens")
    private static ItemProperty[] getItemProperties(LiveDataItem liveDataItem) {
        ItemProperty[] result = null;
        // Properties are fetched on every call from the server that is the item's parent. Without
        // such a parent, or when the server throws, an empty array is returned, so callers never
        // see null.
        LiveDataServer liveDataServer = (LiveDataServer) liveDataItem.getParent(LiveDataServer.class);
        if (liveDataServer != null) {
            try {
                result = liveDataServer.getFTLDServer().getItemProperties(liveDataItem.getName());
            } catch (FTException e) {
                LOGGER.error("getItemProperties(" + liveDataItem.getName() + ")", e);
            }
        }
        if (result == null) {
            result = new ItemProperty[0];
        }
        return result;
    }

    /**
     * @param liveDataItem
     * @param itemPropertyId id of ItemProperty to search for
     * @return the ItemProperty with Id <code>id</code> for the LiveDataItem <code>liveDataItem</code>. Does return <code>null</code> if not found.
     */
    private static ItemProperty getItemProperty(LiveDataItem liveDataItem, int itemPropertyId ) {
        // Linear search that returns the first property with the given id, or null if none has it.
        ItemProperty[] itemProperties = getItemProperties(liveDataItem);
        for( int i = 0; i < itemProperties.length; i ++ ) {
            if( itemProperties[i].getId() == itemPropertyId  ) {
                return itemProperties[i];
            }
        }
        return null;
    }

    /**
     * @param vType
     * @return the string representation of the passed variant type
     */
    static String toVTString(int vType) {
        // Inverse of fromVTString for every named code.
        switch (vType) {
            case 0:
                return "VT_EMPTY";
            case 1:
                return "VT_NULL";
            case 2:
                return VT_I2_STR;
            case 3:
                return VT_I4_STR;
            case 4:
                return "VT_R4";
            case 5:
                return "VT_R8";
            case 7:
                return "VT_DATE";
            case 8:
                return "VT_BSTR";
            case 10:
                return "VT_ERROR";
            case 11:
                return "VT_BOOL";
            case 16:
                return VT_I1_STR;
            case 8194:
                return "VT_I2 | VT_ARRAY";
            case 8208:
                return "VT_I1 | VT_ARRAY";
            case 8195:
                return "VT_I4 | VT_ARRAY";
            case 8196:
                return "VT_R4 | VT_ARRAY";
            case 8197:
                return "VT_R8 | VT_ARRAY";
            case 8200:
                return "VT_BSTR | VT_ARRAY";
            default:
                // Unnamed codes above 0xFFF get the "0x" hex form and smaller ones plain decimal,
                // and fromVTString parses both back. Example: 5000 gives "0x1388", and 19 gives
                // "19".
                return vType > 0xFFF ? "0x" + Integer.toHexString(vType) : Integer.toString(vType);
        }
    }
}
