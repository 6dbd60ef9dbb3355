/*
 * Process-wide, synchronized map from solve key to results; Solver prefixes system solves with
 * system:, entries stay until reset, and a hit hands back the same ResultList object.
 */
package com.st.calculator.solver;

import java.util.HashMap;
import java.util.Map;

/**
 * Results of the input solved so far, by input.
 */
public final class SolverCache {

    private static final SolverCache INSTANCE = new SolverCache();

    private final Map<String, ResultList> results = new HashMap<>();

    public static SolverCache getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        results.clear();
    }

    synchronized ResultList get(String input) {
        return results.get(input);
    }

    synchronized void put(String input, ResultList resultList) {
        results.put(input, resultList);
    }
}
