/*
 * Checks two lookup tables. MenuSwitchMap.cases must give each Menu ordinal its own case number
 * from 1 to 6. Every int array in ResourceIds.Styleable must be strictly ascending.
 */
package com.st.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.calculator.ResourceIds;
import com.st.calculator.view.MenuView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class MenuSwitchMapTest {

    @Test
    public void everyMenuHasItsOwnCase() {
        int[] cases = MenuSwitchMap.cases;
        assertEquals(MenuView.Menu.values().length, cases.length);
        // cases is indexed by ordinal, so the first and last menus must map to the end values 1
        // and 6.
        assertEquals(1, cases[MenuView.Menu.BMI.ordinal()]);
        assertEquals(6, cases[MenuView.Menu.PRIVACY.ordinal()]);
        Set<Integer> distinct = new HashSet<>();
        for (int c : cases) {
            assertTrue(c >= 1 && c <= 6);
            distinct.add(c);
        }
        // The range check plus a set as large as the array proves the mapping is one-to-one.
        assertEquals(cases.length, distinct.size());
    }

    @Test
    public void attributeIdArraysAreAscendingWithoutRepeats() throws Exception {
        int arrays = 0;
        for (Field field : ResourceIds.Styleable.class.getFields()) {
            // Reads each public static array through reflection; get(null) works because the
            // fields are static.
            int[] ids = (int[]) field.get(null);
            for (int i = 1; i < ids.length; i++) {
                assertTrue(field.getName() + "[" + i + "]", ids[i - 1] < ids[i]);
            }
            arrays++;
        }
        // Guards against reflection finding no fields, which would let the loop pass vacuously.
        assertTrue(arrays > 50);
        assertEquals(0, ResourceIds.Styleable.attrEmpty.length);
    }
}
