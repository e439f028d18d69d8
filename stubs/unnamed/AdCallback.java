// Stand-in for the ad SDK's listener, which is not served: InterstitialAd calls onAdClosed when
// the ad it shows is closed.
package unnamed;

public class AdCallback {

    public void onAdClosed() {
    }
}
