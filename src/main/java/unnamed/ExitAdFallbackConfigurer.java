/*
 * Applies a reduced config after init fails, copying the fallback slot, ad type, interval and slot
 * from the owner's adBean. It builds no loader.
 */
package unnamed;

class ExitAdFallbackConfigurer implements ConfigChangeListener {
    final ExitAdInitListener parent;

    ExitAdFallbackConfigurer(ExitAdInitListener controller) {
        this.parent = controller;
    }

    @Override
    public void onConfigUpdate(AdConfig2 config) {
        config.setFallbackSlot(parent.owner.adBean.fallbackSlot);
        config.setAdType(parent.owner.adBean.adType);
        // minutes to milliseconds
        config.setIntervalMs(((long) parent.owner.adBean.intervalMinutes) * 60000);
        config.setAdSlot(parent.owner.adBean.adSlot);
    }
}
