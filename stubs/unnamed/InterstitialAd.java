// Stand-in for the ad SDK's full-screen ad, which is not served. loadAd makes it loaded at once
// (there is nothing to fetch) and show() closes it at once, handing the close to the listener, so
// the app's waiting dialog and its "go on when the ad closes" code run.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdCallback listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the SDK's InterstitialAd needs it set before loadAd and throws otherwise.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public void show() {
        // An interstitial is shown only once.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
