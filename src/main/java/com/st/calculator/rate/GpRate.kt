/*
 * Holds a reference to the javaClass property, visible only within this module.
 */
package com.st.calculator.rate

internal val mEssagewhat = Any::javaClass
