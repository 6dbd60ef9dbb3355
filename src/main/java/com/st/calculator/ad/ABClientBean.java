package com.st.calculator.ad;

/**
 * The A/B configuration of the photo scan; its defaults stand where the remote config would.
 */
public class ABClientBean {

    /**
     * Free scans before a reward ad is needed.
     */
    private int defaultRewordCount = 3;
    /**
     * How many times the reward tip may show.
     */
    private int tipLimit = 1;

    public int getDefaultRewordCount() {
        return defaultRewordCount;
    }

    public int getTipLimit() {
        return tipLimit;
    }
}
