/*
 * Asks the status service whether this app version is still accepted and reports the answer
 * through an UpdateListener. init either skips the check for sandbox builds or starts a background
 * request whose JSON reply is wrapped in a GBAppVersion. onPostExecute then calls
 * onUpdateAvailable when that version is not valid, and onCheckUpdateDone otherwise.
 */
package com.obvizo.v2.core.data.update;

import android.os.AsyncTask;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.APIUrlHelper;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppUpdateManager {

    private static final String TAG = "AppUpdateManager";

    private UpdateListener listener = null;

    public AppUpdateManager(UpdateListener listener) {
        this.listener = listener;
    }

    public void init(){
        if(!GBApplication.isSandboxApp()){
            // Each init call starts a new task, and its result reaches the listener from
            // onPostExecute on the main thread.
            new GetVersionAsyncTask().execute();
        }else{
            if(listener != null)
                listener.onCheckUpdateDone();
        }
    }

    public static String getAppVersionURL(){
        String webzineId = Settings.getWebzineid();
        return APIUrlHelper.getStatusApiBaseUrl(true) + "/status/v1/" +webzineId+"/info/";
    }

    private class GetVersionAsyncTask extends AsyncTask<Void, Void, GBAppVersion>{
        @Override
        protected GBAppVersion doInBackground(Void... params) {
            Map<String, String> httpParams = new HashMap<>();
            httpParams.put("format", "json");
            httpParams.put("platform", "android");

            int versionCode = Utils.getAppVersion();
            // A negative version code is replaced by "10" before being sent.
            httpParams.put("version", versionCode < 0 ? "10" : String.valueOf(versionCode));

            HttpResult httpResult = GBNetworkManager.instance().get(getAppVersionURL(), httpParams, null, 7000);

            JSONObject json = null;
            try {
                String str = Utils.getTextFromStream(httpResult.getDownloadStream());
                json = new JSONObject(str);
            } catch (Exception e) {
                GBLog.e(TAG, "Error getting version update json");
            }

            return new GBAppVersion(json);
        }

        @Override
        protected void onPostExecute(GBAppVersion appStatus) {
            super.onPostExecute(appStatus);
            if(appStatus == null){
                if(listener != null){
                    listener.onCheckUpdateDone();
                    // The listener is cleared so that this branch notifies it at most once.
                    listener = null;
                }
                return;
            }

            if(listener == null){
                return;
            }

            // For example, is_active true, needs_update false and suggested_update true make the
            // version invalid, so onUpdateAvailable is called.
            if(appStatus.checkAppVersionValid() == false){
                listener.onUpdateAvailable(appStatus);
            }else{
                listener.onCheckUpdateDone();
            }
        }
    }
    
    public interface UpdateListener{
        public void onCheckUpdateDone();
        public void onUpdateAvailable(GBAppVersion version);
    }
}
