/*
 * Wraps a Google Analytics tracker for one property key. It tags hits with the app's version name
 * and sends screen views, events and campaign data. Campaign data comes from an intent's data uri.
 * If the uri has a utm_source query parameter, its campaign parameters are used; otherwise its
 * authority is reported as a referral source.
 */
package framework.reznic.net.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

public class GoogleAnalyticsManager {
    public Tracker tracker;
    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

    public GoogleAnalyticsManager(String googleAnaliticsKey, Context context, String page) {
        this(googleAnaliticsKey, context);
        trackPage( page);
    }

    public GoogleAnalyticsManager(String googleAnaliticsKey, Context context) {
        tracker = GoogleAnalytics.getInstance(context).getTracker(googleAnaliticsKey);
        try{
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            // Failures in the version lookup are ignored, and hits then carry no app version.
            tracker.set("&av", pInfo.versionName);
        }catch(Exception e){}
    }

    public void trackPage(String page) {
        // The screen name is set on the tracker itself, so it also applies to later hits until it
        // is changed.
        tracker.set("&cd", page);
        tracker.send(MapBuilder.createAppView().build());
    }

    public void trackCompaign(Intent intent) {
        if (intent != null){
            Uri uri = intent.getData();
            if (uri != null)
                tracker.send(MapBuilder.createAppView().setAll(getReferrerMapFromUri(uri)).build());
        }
        return;
    }
    public void trackEvent(String category, String event){
        // Sends the event with an empty label.
        trackEvent(category, event, "");
    }

    public void trackEvent(String category, String event, String label){
        // No event value is sent.
        tracker.send(MapBuilder.createEvent(category, event, label, null).build());
    }
    
    public void onDestroy(){
    }

    private Map<String, String> getReferrerMapFromUri(Uri uri){
        MapBuilder paramMap = new MapBuilder();
        if(uri== null)
            return paramMap.build();
        // Without utm_source, a uri that has an authority is reported with medium referral and
        // that authority as the source. A uri without an authority sends no campaign fields.
        if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) == null) {
            String str = uri.getAuthority();
            if (str != null) {
                paramMap.set("&cm", "referral");
                paramMap.set("&cs", uri.getAuthority());
            }
            return paramMap.build();
        }
        paramMap.setCampaignParamsFromUrl(uri.toString());
        return paramMap.build();
    }
}
