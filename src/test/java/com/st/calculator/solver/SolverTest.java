/*
 * Tests for Solver, driven through SolveRequest.SolveCallback. SolverCache is reset before each
 * test so cached results cannot cross from one test to another. results() keeps what onSolved
 * delivers, or records the exception from onError after checking that the reported expression
 * equals the input. solve() turns a ResultList into text: the LaTeX of each solution, then each
 * checked line with right or wrong. The tests cover single unknowns, two-equation systems, plain
 * arithmetic, recogniser LaTeX, lines without an unknown, caching and the two validators.
 */
package com.st.calculator.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.SolveRequest;

public class SolverTest {

    /**
     * Errors from onError collect here for the whole test. JUnit builds a new instance for each
     * test method, so every test starts with an empty list.
     */
    private final List<Exception> errors = new ArrayList<>();

    @Before
    public void setUp() {
        SolverCache.getInstance().reset();
    }

    private ResultList results(String input, boolean system) {
        // The callback writes into a one-element array. The value is read right after the call, so
        // these tests rely on the callback running before solve or solveSystem returns; null means
        // only onError ran.
        ResultList[] solved = new ResultList[1];
        SolveRequest.SolveCallback callback = new SolveRequest.SolveCallback() {
            @Override
            public void onSolved(ResultList results) {
                solved[0] = results;
            }

            @Override
            public void onError(String expr, Exception e) {
                assertEquals(input, expr);
                errors.add(e);
            }
        };
        if (system) {
            Solver.getInstance().solveSystem(input, callback);
        } else {
            Solver.getInstance().solve(input, callback);
        }
        return solved[0];
    }

    private String solve(String input) {
        ResultList results = results(input, false);
        if (results == null) {
            return "error";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < results.size(); i++) {
            // Solutions are joined by single spaces, for example x=2 x=3 for x²−5x+6=0.
            text.append(i > 0 ? " " : "").append(results.get(i).getLatex());
        }
        for (ResultItem item : results.getClassResults()) {
            // right or wrong is appended only when the item has a verdict, so a line such as
            // 6×7=42 shows no mark.
            text.append(text.length() > 0 ? " " : "").append(item.getText())
                    .append(item.hasResult() ? (item.isCorrect() ? " right" : " wrong") : "");
        }
        return text.toString();
    }

    @Test
    public void solvesEquationsInOneUnknown() {
        assertEquals("x=2", solve("2x+3=7"));
        assertEquals("x=-0.5", solve("4x=2x-1"));
        assertEquals("y=3", solve("2(y-1)=4"));
        assertEquals("x=2 x=3", solve("x^2-5x+6=0"));
        assertEquals("x=-1", solve("x^2+2x+1=0"));
        assertEquals("x=-2 x=2", solve("x×x=4"));
        // 1/3 is shown to ten decimal places.
        assertEquals("x=0.3333333333", solve("3x=1"));
        // No real roots, a cubic, two unknowns in one equation, an identity and a missing equals
        // sign all fail. Each of these five cases reports exactly one onError.
        assertEquals("error", solve("x^2+1=0"));
        assertEquals("error", solve("x^3=8"));
        assertEquals("error", solve("x+y=3"));
        assertEquals("error", solve("x=x"));
        assertEquals("error", solve("2x+3"));
        assertEquals(5, errors.size());
    }

    @Test
    public void solvesTwoLinearEquations() {
        // Two lines separated by \n are solved as a system even through solve().
        assertEquals("x=2 y=1", solve("x+y=3\nx-y=1"));
        ResultList system = results("2x+3y=12\nx=y+1", true);
        assertEquals("x=3", system.get(0).getLatex());
        assertEquals("y=2", system.get(1).getLatex());
        // The second equation is twice the first, so there is no single solution and it fails.
        assertEquals("error", solve("x+y=3\n2x+2y=6"));
        // solveSystem with only one equation delivers no result.
        assertEquals(null, results("x+y=3", true));
        assertEquals("error", solve("x^2+y=3\nx-y=1"));
    }

    @Test
    public void evaluatesFormulas() {
        assertEquals("10", solve("2×3+4"));
        assertEquals("14", solve("2+3×4"));
        assertEquals("20", solve("(2+3)×4"));
        assertEquals("2.5", solve("5÷2"));
        // Powers group from the right: 2^(3^2) = 2^9 = 512. The unary minus applies after the
        // power, so −3^2 = −9.
        assertEquals("512", solve("2^3^2"));
        assertEquals("0.25", solve("2^-2"));
        assertEquals("-9", solve("-3^2"));
        // 5! + 3! = 120 + 6 = 126. The % sign divides by 100, so 50% is 0.5.
        assertEquals("126", solve("5!+3!"));
        assertEquals("0.5", solve("50%"));
        assertEquals("6", solve("2(1+2)"));
        // The sum is expected as 0.3, not the raw double 0.30000000000000004.
        assertEquals("0.3", solve("0.1+0.2"));
        assertEquals("error", solve("5÷0"));
        assertEquals("error", solve("2.5!"));
        assertEquals("error", solve("1.2.3+1"));
        // The first error collected comes from 5÷0 and is an ArithmeticException.
        assertTrue(errors.get(0) instanceof ArithmeticException);
    }

    @Test
    public void readsTheRecognisersLatex() {
        assertEquals("x=2", solve("2x+3=7"));
        assertEquals("x=2", solve("2X + 3 = 7"));
        assertEquals("1.5", solve("\\frac{1}{2}+1"));
        assertEquals("0.75", solve("\\frac{\\frac{3}{2}}{2}"));
        assertEquals("24", solve("2\\times3\\cdot4"));
        assertEquals("3", solve("6\\div2"));
        // x² = (x+2)² − 8 expands to x² = x² + 4x − 4. The squares cancel and 4x = 4 leaves x = 1.
        assertEquals("x=1", solve("x^{2}=\\left(x+2\\right)^{2}-8"));
        assertEquals("3+4=7 right 5-2=4 wrong", solve("3+4=7\\\\5-2=4"));
    }

    @Test
    public void checksLinesWithoutAnUnknown() {
        assertEquals("3+4=7 right", solve("3+4=7"));
        assertEquals("0.1+0.2=0.3 right", solve("0.1+0.2=0.3"));
        assertEquals("2×3=5 wrong", solve("2×3=5"));
        // A line with an empty right side, 6×7=, is completed as 6×7=42, and a bare 8÷4 evaluates
        // to 2. Neither gets a verdict.
        assertEquals("6×7=42 8÷4=2", solve("6×7=\n8÷4"));
        ResultList checked = results("3+4=7", false);
        // Check lines produce class results only, not solutions.
        assertFalse(checked.hasResult());
        assertTrue(checked.hasClassResult());
        // Division by zero fails even inside a check line.
        assertEquals("error", solve("1÷0=1"));
    }

    @Test
    public void keepsResultsUntilTheCacheIsReset() {
        ResultList first = results("2x+3=7", false);
        assertSame(first, results("2x+3=7", false));
        // The same input sent through solveSystem does not return the cached solve result, so the
        // cache tells the two kinds of call apart.
        assertNotSame(first, results("2x+3=7", true));
        SolverCache.getInstance().reset();
        assertNotSame(first, results("2x+3=7", false));
    }

    @Test
    public void validatorsRejectBadInput() {
        // validate returns normally for accepted input; an empty right side, as in 3+4=, is
        // allowed.
        ExpressionValidator.validate("2x+3=7");
        ExpressionValidator.validate("2×(3+4)÷5");
        ExpressionValidator.validate("3+4=");
        LatexValidator.validate("\\frac{1}{2}+x=3");
        // Rejected inputs are empty or blank text, words, unbalanced brackets, two equals signs, a
        // trailing or leading operator, and an equals sign inside brackets. Each must throw
        // IllegalArgumentException.
        for (String bad : new String[]{"", " ", "hello", "(2+3", "2+3)", "1=2=3", "2+", "×2", "(1=2)"}) {
            try {
                ExpressionValidator.validate(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // rejected
            }
        }
        // The LaTeX validator rejects \sqrt, an unclosed or reversed brace, \frac without braces
        // and plain words.
        for (String bad : new String[]{"\\sqrt{4}", "\\frac{1}{2", "}{", "\\frac12", "cat"}) {
            try {
                LatexValidator.validate(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // rejected
            }
        }
    }
}
