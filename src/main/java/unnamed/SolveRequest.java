package unnamed;

import com.st.calculator.solver.ResultList;

/**
 * A request to the solver, answered through its callback.
 */
public interface SolveRequest {

    interface SolveCallback {

        void onSolved(ResultList results);

        void onError(String expr, Exception e);
    }
}
