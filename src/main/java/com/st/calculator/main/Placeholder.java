/*
 * Empty package-private class with no members or behaviour.
 */
package com.st.calculator.main;

class Placeholder {
}
