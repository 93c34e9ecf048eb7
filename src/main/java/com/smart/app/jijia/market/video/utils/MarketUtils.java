/*
 * Finds which store app of the fixed market is installed and sends the user to this app's details
 * page in it. storePackages gives the candidate packages, installedStore probes them in order, and
 * the public methods build on that probe.
 */
package com.smart.app.jijia.market.video.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.smart.app.jijia.market.video.AppMarket;

/**
 * The app store of the app's channel, "oppo": whether it is installed and opening this app's page
 * in it for a rating.
 */
public class MarketUtils {
    // The app's channel is "oppo".
    private static final AppMarket MARKET = AppMarket.OPPO;

    /**
     * Store apps of MARKET, newest package first; a market without known store apps has none.
     */
    private static String[] storePackages() {
        return MARKET == AppMarket.OPPO ? new String[]{"com.heytap.market", "com.oppo.market"} : new String[0];
    }

    /**
     * The first installed store app of MARKET, or null.
     */
    private static String installedStore(Context context) {
        // Order matters: when both packages are installed, the one earlier in the array is
        // returned.
        for (String pkg : storePackages()) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, which is the
                // not-installed signal here.
                context.getPackageManager().getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    public static boolean isMarketAvailable(Context context) {
        return installedStore(context) != null;
    }

    public static boolean isSupportRating() {
        // Depends only on MARKET, not on whether a store is installed; isMarketAvailable answers
        // that before goToMarket.
        return storePackages().length > 0;
    }

    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // With no store installed this is setPackage(null), which leaves the intent open to any
        // app that handles market: links.
        intent.setPackage(installedStore(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
