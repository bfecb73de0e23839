// Stand-in for com.datasweep.common.util.SimpleUtils (host platform utility, not served): plain, only the members the project calls.
package com.datasweep.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleUtils {

    public static <T> List<T> arrayToList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
