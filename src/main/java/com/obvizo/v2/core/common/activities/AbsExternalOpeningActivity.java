/*
 * A short-lived entry activity for incoming links. It checks the link's path against a fixed list
 * of reserved prefixes. If no prefix matches, it forwards the link, with its extras, to the
 * startup screen supplied by the subclass. If one matches, it shows a toast and hands the same URI
 * to other installed apps that can view it. It finishes itself in both cases. The hand-off leaves
 * out this app's own package, so the link cannot come straight back here.
 */
package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsExternalOpeningActivity extends Activity {
    /**
     * A path matches an entry when it equals the entry or starts with the entry plus "/". For
     * example, "/api" matches "/api" and "/api/x" but not "/apis". Matching is case-sensitive.
     */
    private static final String[] prefixPathBlackList = new String[] {"/admin", "/manage", "/apiv3", "/apiv4", "/phalcon", "/_public", "/apps", "/front", "/back", "/userapi", "/couponapi", "/loyaltyapi", "/statsapi", "/pushapi", "/resizeapi", "/xml", "/upload", "/upload2010", "/cgi-bin", "/svideo", "/video", "/_adminV5", "/_images", "/fileuploader", "/api", "/superstatic", "/loyalty", "/ads", "/docs", "/oauth", "/gbpreviewv4", "/pview", "/front-js", "/front-css", "/null", "/.well-known", "/payment_callback", "/signinwithapple/redirect", "/signinwithapple",};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (redirectToSplashscreen()) {
            Intent intent = getStartupActivityIntent();
            // Extras are copied only when present, and the original data URI is attached so the
            // startup screen can read the link.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.setData(getIntent().getData());
            startActivity(intent);
        } else {
            Toast.makeText(getBaseContext(), Languages.getCantOpenLink(), Toast.LENGTH_SHORT).show();
            openAppExceptCurrentApp();
        }
        // Runs on both branches, so this activity never stays on screen.
        AbsExternalOpeningActivity.this.finish();
    }

    protected abstract Intent getStartupActivityIntent();

    private boolean redirectToSplashscreen() {

        Uri uri = getIntent().getData();
        // A missing URI or an invalid path skips the check and the method returns true, so such
        // intents go to the startup screen.
        if (uri != null && Utils.isStringValid(uri.getPath())) {
            for (String blackListPrefix : prefixPathBlackList) {
                if (uri.getPath().equals(blackListPrefix) || uri.getPath().startsWith(blackListPrefix + "/")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Query the list of apps that will open this intent and open all apps except currently using app
     */
    public void openAppExceptCurrentApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(getIntent().getData());

        PackageManager manager = getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        String appPackageName = GBApplication.getAppContext().getPackageName();
        List<Intent> intentList = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            // Only other packages are kept, so a resolving activity belonging to this app is never
            // launched again.
            if (!appPackageName.equals(packageName)) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(getIntent().getData());
                launchIntent.setPackage(packageName);
                intentList.add(launchIntent);
            }
        }

        // One candidate opens directly. With several, the first becomes the chooser's main intent
        // and the rest become initial intents; remove(0) keeps the first from appearing twice.
        // With none, only the toast is shown.
        if (intentList.size() == 1) {
            startActivity(intentList.get(0));
        } else if (intentList.size() > 0) {
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), Languages.getChooseAnApp());
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        } else {
            // otherwise, print a toast that we can't open the URL
            Toast.makeText(this, Languages.getCantOpenLink(), Toast.LENGTH_SHORT).show();
        }
    }
}
