/*
 * Solves one or two lines of text or LaTeX synchronously, reporting through the callback and
 * caching each result. run builds a cache key, splits the input into lines and picks system or
 * solve, which choose by unknowns and line count. Each side of a line goes through Parser, a
 * recursive-descent reader that builds a Poly, a sparse map of x and y terms. Equations take left
 * minus right and read coefficients from that difference, and format turns each number into result
 * text.
 */
package com.st.calculator.solver;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SolveRequest;

/**
 * Solves the editors' text and the recogniser's LaTeX, synchronously, through the callback:
 * the value of a formula, one linear or quadratic equation in x (or y), two linear equations in
 * x and y, or lines without an unknown (3+4=7), each checked. Results are kept in
 * {@link SolverCache}.
 */
public final class Solver {

    private static final Solver INSTANCE = new Solver();
    /**
     * Tolerance for an answer check, a discriminant just below zero and a singular system.
     */
    private static final double EPSILON = 1e-9;

    public static Solver getInstance() {
        return INSTANCE;
    }

    public void solve(String input, SolveRequest.SolveCallback callback) {
        run(input, false, callback);
    }

    /**
     * Solves the two equations of the input, one per line, for x and y.
     */
    public void solveSystem(String input, SolveRequest.SolveCallback callback) {
        run(input, true, callback);
    }

    private void run(String input, boolean system, SolveRequest.SolveCallback callback) {
        // The prefix keeps a system solve and a plain solve of the same text under separate cache
        // entries.
        String key = (system ? "system:" : "") + input;
        ResultList results = SolverCache.getInstance().get(key);
        if (results == null) {
            // Any exception from splitting, normalizing, parsing or solving goes to onError and
            // nothing is cached, so the same input is tried again next time.
            try {
                List<String> lines = lines(input);
                results = system ? system(lines) : solve(lines);
            } catch (Exception e) {
                callback.onError(input, e);
                return;
            }
            SolverCache.getInstance().put(key, results);
        }
        // Reached both on a cache hit and after a fresh solve; the callback runs on the calling
        // thread before run returns.
        callback.onSolved(results);
    }

    private static List<String> lines(String input) {
        List<String> lines = new ArrayList<>();
        // The regex matches a LaTeX row break (two backslashes, as SolveItem.getLatex joins lines)
        // or a newline; blank pieces are dropped and the rest trimmed.
        for (String line : input.split("\\\\\\\\|\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        if (lines.isEmpty()) {
            throw new IllegalArgumentException("empty input");
        }
        return lines;
    }

    private static ResultList solve(List<String> lines) {
        boolean unknown = false;
        for (String line : lines) {
            String s = ExpressionValidator.normalize(line);
            unknown |= s.indexOf('x') >= 0 || s.indexOf('y') >= 0;
        }
        ResultList results = new ResultList();
        // Two lines with an unknown are a system, one is a single equation, three or more fail.
        // Without an unknown, one line with no '=' gets a single value group, and anything else is
        // checked line by line.
        if (unknown && lines.size() == 2) {
            return system(lines);
        } else if (unknown && lines.size() == 1) {
            equation(ExpressionValidator.normalize(lines.get(0)), results);
        } else if (unknown) {
            throw new IllegalArgumentException("too many equations");
        } else if (lines.size() == 1 && lines.get(0).indexOf('=') < 0) {
            results.add(new ResultGroup(format(new Parser(ExpressionValidator.normalize(lines.get(0))).parse().value())));
        } else {
            for (String line : lines) {
                results.addClassResult(check(line));
            }
        }
        return results;
    }

    /**
     * A line with an answer is checked; a line without one (3+4 or 3+4=) gets its value.
     */
    private static ResultItem check(String line) {
        // Limit -1 keeps an empty right side, so 3+4= yields two parts with the second empty
        // instead of one.
        String[] sides = ExpressionValidator.normalize(line).split("=", -1);
        double left = new Parser(sides[0]).parse().value();
        if (sides.length == 1 || sides[1].isEmpty()) {
            // The raw line is kept and the value appended: 3+4 becomes 3+4=7, and 3+4= gets only
            // the 7.
            return new ResultItem(line + (sides.length == 1 ? "=" : "") + format(left), false, false);
        }
        double right = new Parser(sides[1]).parse().value();
        // Relative check: 0.1+0.2=0.3 differs by about 5.6e-17 against a bound of 1e-9, so it
        // counts as correct; for large sides the bound grows with their size.
        return new ResultItem(line, true, Math.abs(left - right) <= EPSILON * Math.max(1, Math.abs(left) + Math.abs(right)));
    }

    private static Poly sidesDifference(String normalized) {
        String[] sides = normalized.split("=", -1);
        // Only one '=' with something on its right is an equation; the difference left minus right
        // is then solved for zero.
        if (sides.length != 2 || sides[1].isEmpty()) {
            throw new IllegalArgumentException("not an equation: " + normalized);
        }
        return new Parser(sides[0]).parse().add(new Parser(sides[1]).parse().scale(-1));
    }

    private static void equation(String normalized, ResultList results) {
        Poly p = sidesDifference(normalized);
        boolean hasX = p.degree(Poly.X) > 0;
        if (hasX && p.degree(Poly.Y) > 0) {
            throw new IllegalArgumentException("two unknowns need two equations");
        }
        // With one unknown, 2*unit is its square's key and unit its linear key: 200 and 100 for x,
        // 2 and 1 for y.
        int unit = hasX ? Poly.X : Poly.Y;
        String name = hasX ? "x" : "y";
        double a = p.get(2 * unit);
        double b = p.get(unit);
        double c = p.get(0);
        int degree = p.degree(unit);
        // Linear: 2x+3=7 gives 2x-4, so b=2, c=-4 and x=2. A line whose unknown cancels has degree
        // 0 and falls to the last branch.
        if (degree == 1) {
            results.add(new ResultGroup(name + "=" + format(-c / b)));
        } else if (degree == 2) {
            double discriminant = b * b - 4 * a * c;
            // Example x^2-5x+6=0: discriminant 25-24=1, roots 2 and 3, reported in rising order.
            if (discriminant < -EPSILON) {
                throw new ArithmeticException("no real solution");
            }
            // A discriminant within EPSILON below zero is taken as 0, giving one double root.
            double root = Math.sqrt(Math.max(0, discriminant));
            double x1 = Math.min((-b - root) / (2 * a), (-b + root) / (2 * a));
            double x2 = Math.max((-b - root) / (2 * a), (-b + root) / (2 * a));
            results.add(new ResultGroup(name + "=" + format(x1)));
            // Roots that print the same, as for x^2-2x+1=0, are reported once.
            if (!format(x1).equals(format(x2))) {
                results.add(new ResultGroup(name + "=" + format(x2)));
            }
        } else {
            throw new IllegalArgumentException("only linear and quadratic equations are solved");
        }
    }

    private static ResultList system(List<String> lines) {
        if (lines.size() != 2) {
            throw new IllegalArgumentException("a system needs two equations");
        }
        Poly p1 = sidesDifference(ExpressionValidator.normalize(lines.get(0)));
        Poly p2 = sidesDifference(ExpressionValidator.normalize(lines.get(1)));
        // Each difference must be a x + b y + c; any other term, such as xy or x^2, is rejected.
        if (!p1.isLinear() || !p2.isLinear()) {
            throw new IllegalArgumentException("only linear systems are solved");
        }
        double a1 = p1.get(Poly.X), b1 = p1.get(Poly.Y), c1 = p1.get(0);
        double a2 = p2.get(Poly.X), b2 = p2.get(Poly.Y), c2 = p2.get(0);
        // Cramer's rule for a x + b y = -c: x+y=3 and x-y=1 give a1=1, b1=1, c1=-3, a2=1, b2=-1,
        // c2=-1, det=-2, so x=2 and y=1.
        double det = a1 * b2 - a2 * b1;
        if (Math.abs(det) < EPSILON) {
            throw new ArithmeticException("no single solution");
        }
        ResultList results = new ResultList();
        results.add(new ResultGroup("x=" + format((b1 * c2 - c1 * b2) / det)));
        results.add(new ResultGroup("y=" + format((c1 * a2 - a1 * c2) / det)));
        return results;
    }

    static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new ArithmeticException("no finite result");
        }
        // Values below 1e-12 print as 0, so rounding leftovers such as 1e-16 don't show.
        if (Math.abs(value) < 1e-12) {
            return "0";
        }
        // Rounding the exact binary value to 10 significant digits turns 0.1+0.2 into 0.3 and 1/3
        // into 0.3333333333; toPlainString keeps 100 as 100.
        return new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
    }

    /**
     * A polynomial in x and y; the key of a term is its x degree times {@link #X} plus its y
     * degree.
     */
    private static final class Poly {
        /**
         * X is 100 and degrees are capped at 20, so the y degree in key % 100 never spills into
         * the x part; x^2y is key 201.
         */
        static final int X = 100;
        static final int Y = 1;
        private static final int MAX_DEGREE = 20;

        final Map<Integer, Double> terms = new HashMap<>();

        static Poly of(int key, double coefficient) {
            Poly p = new Poly();
            if (coefficient != 0) {
                p.terms.put(key, coefficient);
            }
            return p;
        }

        double get(int key) {
            Double c = terms.get(key);
            return c == null ? 0 : c;
        }

        int degree(int unit) {
            int degree = 0;
            for (int key : terms.keySet()) {
                degree = Math.max(degree, unit == X ? key / X : key % X);
            }
            return degree;
        }

        boolean isConstant() {
            return terms.isEmpty() || terms.size() == 1 && terms.containsKey(0);
        }

        boolean isLinear() {
            for (int key : terms.keySet()) {
                if (key != 0 && key != X && key != Y) {
                    return false;
                }
            }
            return true;
        }

        double value() {
            if (!isConstant()) {
                throw new IllegalArgumentException("unknown in a formula");
            }
            return get(0);
        }

        Poly add(Poly other) {
            Poly sum = new Poly();
            sum.terms.putAll(terms);
            for (Map.Entry<Integer, Double> term : other.terms.entrySet()) {
                double c = sum.get(term.getKey()) + term.getValue();
                // Sums that cancel to within 1e-12 are removed, so x-x leaves an empty Poly and
                // degree and isConstant see no leftover term.
                if (Math.abs(c) < 1e-12) {
                    sum.terms.remove(term.getKey());
                } else {
                    sum.terms.put(term.getKey(), c);
                }
            }
            return sum;
        }

        Poly scale(double factor) {
            return mul(of(0, factor));
        }

        Poly mul(Poly other) {
            Poly product = new Poly();
            for (Map.Entry<Integer, Double> a : terms.entrySet()) {
                for (Map.Entry<Integer, Double> b : other.terms.entrySet()) {
                    int key = a.getKey() + b.getKey();
                    if (key / X > MAX_DEGREE || key % X > MAX_DEGREE) {
                        throw new IllegalArgumentException("degree too high");
                    }
                    // Each product term goes through add, so like terms merge: (x+1)(x-1) leaves
                    // x^2-1.
                    product = product.add(of(key, a.getValue() * b.getValue()));
                }
            }
            return product;
        }

        Poly div(Poly divisor) {
            if (!divisor.isConstant()) {
                throw new IllegalArgumentException("division by an unknown");
            }
            if (divisor.value() == 0) {
                throw new ArithmeticException("division by zero");
            }
            return scale(1 / divisor.value());
        }

        Poly pow(Poly exponent) {
            double e = exponent.value();
            if (isConstant()) {
                return of(0, checked(Math.pow(value(), e)));
            }
            // An unknown may only be raised to a whole power from 0 to 20, done by repeated
            // multiplication; x^0 gives 1.
            if (e != Math.rint(e) || e < 0 || e > MAX_DEGREE) {
                throw new IllegalArgumentException("unsupported power of an unknown");
            }
            Poly result = of(0, 1);
            for (int i = 0; i < e; i++) {
                result = result.mul(this);
            }
            return result;
        }

        Poly factorial() {
            double n = value();
            // 170 is the largest n whose factorial fits in a double; 3! gives 6 and 0! gives 1.
            if (n != Math.rint(n) || n < 0 || n > 170) {
                throw new ArithmeticException("factorial of " + format(n));
            }
            double result = 1;
            for (int i = 2; i <= n; i++) {
                result *= i;
            }
            return of(0, result);
        }

        private static double checked(double value) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                throw new ArithmeticException("no finite result");
            }
            return value;
        }
    }

    /**
     * Reads one side of a normalised line into a polynomial: + - * / ^ ! %, parentheses,
     * decimals, x, y and implicit products such as 2x or 3(x+1).
     */
    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        /**
         * Precedence from loosest: + and -, then * / and implicit products, then a leading sign,
         * then ^, then postfix ! and %, then numbers, x, y and parentheses.
         */
        Poly parse() {
            Poly p = expression();
            if (pos != s.length()) {
                throw new IllegalArgumentException("unexpected '" + s.charAt(pos) + "' in " + s);
            }
            return p;
        }

        private boolean take(char c) {
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private Poly expression() {
            Poly p = term();
            while (true) {
                if (take('+')) {
                    p = p.add(term());
                } else if (take('-')) {
                    p = p.add(term().scale(-1));
                } else {
                    return p;
                }
            }
        }

        private Poly term() {
            Poly p = unary();
            while (true) {
                if (take('*')) {
                    p = p.mul(unary());
                } else if (take('/')) {
                    p = p.div(unary());
                } else if (pos < s.length() && "0123456789.xy(".indexOf(s.charAt(pos)) >= 0) {
                    p = p.mul(power());
                } else {
                    return p;
                }
            }
        }

        private Poly unary() {
            if (take('-')) {
                // The sign applies to everything unary reads, including ^, so -2^2 is -4.
                return unary().scale(-1);
            }
            take('+');
            return power();
        }

        private Poly power() {
            Poly base = postfix();
            // The exponent is read by unary, so 2^-1 works and 2^3^2 groups to the right as 2^9.
            return take('^') ? base.pow(unary()) : base;
        }

        private Poly postfix() {
            Poly p = primary();
            while (true) {
                if (take('!')) {
                    p = p.factorial();
                } else if (take('%')) {
                    // A percent is a hundredth: 50% reads as 0.5; the loop allows chains such as
                    // 3!!, which is 720.
                    p = p.scale(0.01);
                } else {
                    return p;
                }
            }
        }

        private Poly primary() {
            if (take('(')) {
                Poly p = expression();
                if (!take(')')) {
                    throw new IllegalArgumentException("missing ')' in " + s);
                }
                return p;
            }
            if (take('x')) {
                return Poly.of(Poly.X, 1);
            }
            if (take('y')) {
                return Poly.of(Poly.Y, 1);
            }
            int start = pos;
            // Digits and points are taken greedily; when they are absent or form no number, such
            // as 1.2.3, parseDouble fails and the error names the position.
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                pos++;
            }
            try {
                return Poly.of(0, Double.parseDouble(s.substring(start, pos)));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("number expected at " + start + " in " + s);
            }
        }
    }
}
