package com.st.calculator.main.photo

/**
 * Checks, once the page has settled, whether the reward tip is due.
 */
internal class TipRunnable(private val fragment: PhotoFragment) : Runnable {

    override fun run() {
        fragment.showTipIfNeeded()
    }
}
