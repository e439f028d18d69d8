/*
 * Two static helpers: one asks ConnectivityManager whether a network is connected, and the other
 * opens the store page for this app's package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class ConnectivityUtil {

    /**
     * True when the device has a connected network, the only time the screens ask for ads.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, and that counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the app's page in the store.
     */
    public static void rateApp(Activity activity) {
        // If no app handles the market: Uri, startActivity throws ActivityNotFoundException, which
        // this method does not catch.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
