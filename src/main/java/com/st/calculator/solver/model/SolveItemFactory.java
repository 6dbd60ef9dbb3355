/*
 * Builds SolveItems: one expression becomes a one-line item, and a list is copied first so later
 * changes to the caller's list don't reach the item.
 */
package com.st.calculator.solver.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SolveItemFactory {

    private SolveItemFactory() {
    }

    public static SolveItem fromExpression(String expression) {
        return new SolveItem(Collections.singletonList(expression));
    }

    public static SolveItem fromExpressions(List<String> expressions) {
        return new SolveItem(new ArrayList<>(expressions));
    }
}
