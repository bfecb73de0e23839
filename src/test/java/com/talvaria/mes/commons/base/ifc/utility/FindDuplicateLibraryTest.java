/*
 * Passes one SNAPSHOT jar and one released jar of the same library to
 * FindDuplicateLibrary.findDuplicateLibraries and expects both versions, each in brackets, in the
 * returned report.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Duplicate check of library names with versions, SNAPSHOT versions included.
 */
public class FindDuplicateLibraryTest {

    @Test
    public void aSnapshotVersionIsComparedByItsMajorAndMinorPart() {
        String result = FindDuplicateLibrary.findDuplicateLibraries(Arrays.asList("Lib-1.2-SNAPSHOT.jar", "Lib-1.2.3.jar"));
        assertTrue(result, result.contains("[1.2-SNAPSHOT]") && result.contains("[1.2.3]"));
    }
}
