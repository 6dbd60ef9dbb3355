/*
 * On a config update, marks the ad closeable, auto-closing and priority 1. It then sets a
 * medium-rectangle size, the current position, the layout view ids and adBean's type, interval and
 * slot, and finally passes the controller's filtered loader chain to the request through
 * onAdReady.
 */
package unnamed;

import calculator.scientific.math.R;

import com.google.android.gms.ads.AdSize;
import com.st.calculator.ad.AdUtil;
import com.st.ad.adSdk.AdRequest;

class ExitAdRequestConfigurer implements ConfigChangeListener {
    final int adId;
    final AdRequest callback;
    final ExitAdInitListener parent;

    ExitAdRequestConfigurer(ExitAdInitListener controller, int id, AdRequest cb) {
        this.parent = controller;
        this.adId = id;
        this.callback = cb;
    }

    @Override
    public void onConfigUpdate(AdConfig2 config) {
        config.setCloseable(true);
        config.setAutoClose(true);
        config.setPriority(1);
        config.setAdType(parent.owner.adBean.adType);
        // minutes to milliseconds
        config.setIntervalMs(((long) parent.owner.adBean.intervalMinutes) * 60000);
        config.setPosition(AdUtil.getPosition());
        config.setAdSize(new AdSizeWrapper(AdSize.MEDIUM_RECTANGLE));
        // Maps each ad part (icon, image, summary, tips, enter) to a view in open_ad_layout. The
        // icon id comes from the Facebook ads library's resources.
        AdRequestBuilder builder = new AdRequestBuilder.Builder(R.layout.open_ad_layout).setIconId(com.facebook.ads.R.id.icon).setImageId(R.id.banner_image).setSummaryId(R.id.Summary).setTipsId(R.id.tips).setEnterId(R.id.right_enter).build();
        config.setBuilder(builder);
        config.setAdSlot(parent.owner.adBean.adSlot);
        config.setAdId(this.adId);
        // Runs last, after every field is set, so the loader is built from the complete config.
        callback.onAdReady(parent.owner.buildLoader(config));
    }
}
