package unnamed;

/**
 * Character classes of the formula and equation editors.
 */
public final class CharUtils {

    private CharUtils() {
    }

    public static boolean isOperator(char c) {
        return c == '+' || c == '-' || c == '×' || c == '÷';
    }

    /**
     * True for a character after which an operand is complete: a closing parenthesis or a postfix
     * operator.
     */
    public static boolean isOperandEnd(char c) {
        return c == ')' || c == '!' || c == '%';
    }
}
