/*
 * Drives the exit ad on ad slot 1007. It first resolves the A/B settings, either cached for the
 * resource's exit ad id or the defaults. When a network is available it then registers an init
 * listener and initialises the slot. show() fills adBean, which tryShow's load path, loadAd and
 * both configurers read, so it runs before them. A failed load posts a task to the main thread
 * that fires the caller's callback after 50 ms, and any visibility change drops such pending
 * tasks.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import calculator.scientific.math.R;

import com.snail.utilsdk.LogUtil;
import com.snail.utilsdk.NetworkUtil;
import com.st.ad.adSdk.AdManager;
import com.st.calculator.MainApp;
import com.st.calculator.ad.ABClientBean;

public class ExitAdController extends AdListenerBase {
    private Activity activity;
    ABClientBean adBean;
    private Handler handler;
    ExitAdCallback callback;

    public static boolean isAdEnabled() {
        return getAdBean().isEnabled();
    }

    public static ABClientBean getAdBean() {
        int adId = MainApp.getInstance().getResources().getInteger(R.integer.exit_ad_id);
        ABClientBean bean = CacheManager.getInstance().get(adId, ABClientBean.class);
        // A cached bean that is missing or fails isValid for this id is replaced by defaults, so
        // callers always get a non-null bean.
        if(bean == null || !bean.isValid(adId)) {
            // no usable config was delivered, fall back to the defaults
            bean = ABClientBean.createDefault(adId);
            if(LogUtil.isDebug()) {
                LogUtil.d("ExitAdController", "没有下发ab， 采用默认值==", bean.toString());
            }
        }
        return bean;
    }

    public ExitAdController(Activity activity, ExitAdCallback callback) {
        this.activity = activity;
        // Bound to the main looper, so delayed tasks and the callback they fire run on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    public void show() {
        if(prepareBean()) {
            loadAd();
        }
    }

    /**
     * Returns false when no loader exists. A ready loader is shown only if canShow allows it.
     * Otherwise the result is whether the load request was accepted, not whether anything was
     * shown.
     */
    public boolean tryShow() {
        boolean result = false;
        AdInfo loader = AdManager.getInstance().getAdInfo(1007);
        if (loader != null) {
            if (loader.isReady()) {
                result = loader.canShow();
                if (result)
                    loader.show();
            } else {
                result = AdManager.loadAd(loader, new AdListenerWrapper(this.activity, adBean.adId), 1007);
            }
        }
        return result;
    }

    private void loadAd() {
        // Without a network nothing is registered or initialised, and show() ends silently.
        if (NetworkUtil.isNetworkAvailable(MainApp.getInstance())) {
            // Registration comes before init so the listener can receive the init result.
            AdManager.getInstance().register(1007, adBean.fallbackSlot, new ExitAdInitListener(this));
            AdManager.getInstance().init(1007);
        }
    }

    /**
     * Both branches clear the handler, so a pending 50 ms callback from a failed load is dropped
     * on any visibility change.
     */
    public void onVisibilityChanged(boolean isVisible) {
        if(isVisible) {
            cancelAd();
        } else {
            AdManager.getInstance().addListener(1007, this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void cancelAd() {
        AdManager.getInstance().cancel(1007);
    }

    private boolean prepareBean() {
        adBean = getAdBean();
        // Always true, so show() always goes on to loadAd once adBean is set.
        return true;
    }

    @Override
    public void onAdFailed(AdInfo info) {
        handler.postDelayed(new ExitAdRetryTask(this), 50L);
    }

    @Override
    public void onAdLoaded(AdConfig2 config, AdInfo info) {
        // Release happens only for a ready ad; a loaded but unready ad keeps its resources.
        if (info.isReady()) {
            AdManager.getInstance().release();
        }
    }

    /**
     * Wraps the config in layers: a base filter, a time-interval filter built from the same
     * config, a fetcher and a loader wrapper. ExitAdRequestConfigurer uses it to produce the
     * loader it hands on.
     */
    AdContext buildLoader(AdConfig2 config) {
        AdFilter filter = new AdFilter();
        TimeIntervalAdFilter timeFilter = new TimeIntervalAdFilter(filter, config, false);
        AdFetcher fetcher = new AdFetcher(timeFilter, config);
        return new AdLoaderWrapper(fetcher);
    }

    public interface ExitAdCallback {
        void onAction();
    }
}
