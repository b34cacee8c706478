/*
 * Submits a filled-in form to the server on a background thread, then uploads each attached file
 * against the response id the server returns, with a modal progress dialog shown throughout. The
 * caller builds the task with the section id and the files keyed by field id, then executes it
 * with the serialised form data as the first argument. doInBackground posts the form first. Only
 * if that reply is 2xX, parses as JSON and is not an error does it send the files one by one, with
 * transfer progress flowing through publishProgress into the dialog. The outcome goes to the
 * listener on the UI thread, if the listener is still reachable.
 */
package com.obvizo.v2.core.forms.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBFileToUpload;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSendAsyncTask extends AsyncTask<String, Integer, Boolean>
{
    private static final String TAG = FormSendAsyncTask.class.getSimpleName();
    
    /**
     * Created in the constructor, shown in onPreExecute and dismissed in onPostExecute whatever
     * the result.
     */
    private ProgressDialog mProgressDialog;
    
    /**
     * Held weakly so the running task does not keep the listener alive; if the listener has been
     * collected by the end, the result is dropped.
     */
    private WeakReference<OnSendFormListener> mOnSendFormListenerRef;
    
    /**
     * The task's own copy of the caller's map, keyed by field id; its size is also sent to the
     * server as nbFilesUploaded.
     */
    private Map<String, GBFileToUpload> mFilesToSend;
    
    /**
     * Inserted into both the form URL and the file-upload URL.
     */
    private String mSectionId;

    public interface OnSendFormListener
    {
        void onSendFormFinished(boolean result);
    }    
    
    
    public FormSendAsyncTask(Context context, String sectionId, Map<String, GBFileToUpload> filesToSend, OnSendFormListener onSendFormListener)
    {
        mProgressDialog = new ProgressDialog(context);
        // Copying means that later changes to the caller's map do not change which files this task
        // sends; a null map makes this constructor throw.
        mFilesToSend = new HashMap<String, GBFileToUpload>(filesToSend);
        mOnSendFormListenerRef = new WeakReference<OnSendFormListener>(onSendFormListener);
        mSectionId = sectionId;
        
        mProgressDialog.setMessage(Languages.getPullToRefreshLoading());
        // Not cancelable, so the user cannot dismiss the dialog while the submission is still
        // running.
        mProgressDialog.setCancelable(false);
        
        
        // With files to send, the dialog switches to a horizontal bar fed by upload percentages;
        // without files it keeps the default spinner style.
        if(mFilesToSend.size() > 0)
        {
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setProgressDrawable(context.getResources().getDrawable(R.drawable.splash_progress));
            // A null format hides the numeric current/max text, leaving only the bar.
            mProgressDialog.setProgressNumberFormat(null);
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        mProgressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... data)
    {
        GBNetworkManager nm = GBNetworkManager.instance();
        String url = GBLinksManager.getAppBaseURL() + "/apiv3/submitForm/" + mSectionId + "/";
        // data[0] is the form payload, so execute must be given at least one argument.
        HttpResult res = nm.post(url, getSendFormParams(data[0]));
        if (res.is2XX())
        {
            // json stays null if the body is not valid JSON, and that case falls through to the
            // final false.
            JSONObject json = null;
            try
            {
                String jsonStr = Utils.getTextFromStream(res.getDownloadStream());
                json = new JSONObject(jsonStr);
            }
            catch (JSONException e)
            {
                GBLog.e(TAG, "error while parsing response", e);
            }
            if (json != null)
            {
                GBLog.d(TAG, "response received = " + json.toString());
                // Only an explicit "error" status fails the submission; a missing status or any
                // other value goes on to the file uploads.
                String stat = json.optString("stat");
                if("error".contentEquals(stat))
                {
                    return false;
                }
                else if("pending".contentEquals(stat))
                {
                    // a pending submission is handled like a successful one
                }
                
                // The server's response id ties each file upload to this submission.
                String idResponse = json.optString("id_reponse");
                GBLog.i(TAG, "id response = " + idResponse);
                
                // stops uploading after the first failed file
                boolean allFilesSubmitted = true;
                // HashMap iteration order is unspecified, so the files are not sent in any
                // guaranteed order.
                for (Map.Entry<String, GBFileToUpload> entry : mFilesToSend.entrySet())
                {
                    allFilesSubmitted = allFilesSubmitted && doSubmitItemForm(idResponse, entry.getKey(), entry.getValue());
                }
                    
                // With no files the loop body never runs, and the submission counts as a success.
                return allFilesSubmitted;
            }
        }
        else
        {
            GBLog.w(TAG, "Impossible to submit POST request");
        }
        
        // Reached on a non-2xx reply or on a body that could not be parsed.
        return false;
    }
    
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        // All files share one bar, so it climbs from zero again for each file in turn.
        mProgressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        // The dialog is dismissed before the listener is told, so the callback runs with the
        // dialog already gone.
        mProgressDialog.dismiss();
        if(mOnSendFormListenerRef.get() != null)
            mOnSendFormListenerRef.get().onSendFormFinished(result);
    }
    
    /**
     * Builds the form POST fields: the payload, the platform and the file count, plus, when
     * available, the app version code, a sandbox flag and the stored device id.
     */
    private Map<String, String> getSendFormParams(String data)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("datas", data);
        params.put("platform", "android");
        
        params.put("nbFilesUploaded", String.valueOf(mFilesToSend.size()));
        
        try
        {
            // If the version code cannot be read, the error is logged and the version field is
            // left out.
            int versioncode = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0).versionCode;
            params.put("version", "" + versioncode);
        }
        catch (Exception e)
        {
            GBLog.e(TAG, "version code impossible to get", e);
        }

        if (GBApplication.isSandboxApp())
        {
            params.put("local", "1");
        }
        
        // The device id comes from the stats preferences file, whose name carries the sandbox
        // prefix; no udid field is sent when none is stored.
        SharedPreferences statsPrefs = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String udid = statsPrefs.getString("UDID", null);
        if(udid != null)
        {
            params.put("udid", udid);
        }
        
        return params;        
    }
    
    /**
     * Uploads one file for field idField under the given response id. It returns true only for a
     * 2xx reply whose first line is JSON without an "error" status. Any exception, including an
     * I/O failure, yields false.
     */
    private boolean doSubmitItemForm(String idResponse, String idField, GBFileToUpload file)
    {
        try
        {
            final long totalSize = file.getFileTotalSize();

            file.setListener(new GBFileToUpload.GBProgressSubmitListener()
            {
                @Override
                public void transferred(long transferred)
                {
                    // Converts bytes sent into a whole percentage of this file: 512 of 2048 bytes
                    // gives 0.25 * 100 = 25, and because the cast truncates, 2047 of 2048 shows
                    // 99.
                    final int percentage = (int) (((float) transferred / totalSize) * 100);
                    publishProgress(percentage);
                }
            });
            
            String urlServeur = GBLinksManager.getAppBaseURL() + "/apiv3/submitItemForm/" + mSectionId + "/";
            HttpResult res = GBNetworkManager.instance().postWithGBFileToUpload(urlServeur, getSubmitFormItemParams(idResponse, idField), 90000, "file", file);
            if (res.is2XX())
            {
                BufferedReader rd = new BufferedReader(new InputStreamReader(res.getDownloadStream()));
                // Only the first line of the reply is read and checked.
                String result = rd.readLine();
                rd.close();
                GBLog.d(TAG, "String " + "paragraph_id received : " + result);
                return getResponseStatusBoolean(result);
            }
            else
            {
                GBLog.w(TAG, "Impossible to submit POST request");
            }
        }
        catch (Exception e)
        {
            GBLog.e(TAG, "Eror while doing VideoUpload ", e);
        }
        
        return false;
    }
    
    /**
     * A null or unparsable reply counts as failure; valid JSON counts as success unless its stat
     * is "error", so a reply with no stat passes.
     */
    private static boolean getResponseStatusBoolean(String jsonStr)
    {
        boolean status = false;
        if(jsonStr != null)
        {
            JSONObject json;
            try
            {
                json = new JSONObject(jsonStr);
                status = json.optString("stat").contentEquals("error") ? false : true;
            }
            catch (JSONException e)
            {
                status = false;
            }
        }
        
        return status;
    }
    
    /**
     * Carries the same common fields as the form POST, minus the payload and device id, plus the
     * field and response ids that identify this file.
     */
    private Map<String, String> getSubmitFormItemParams(String idResponse, String idField)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("platform", "android");
        params.put("nbFilesUploaded", String.valueOf(mFilesToSend.size())); 
        try
        {
            int versioncode = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0).versionCode;
            params.put("version", "" + versioncode);
        }
        catch (Exception e)
        {
            GBLog.e(TAG, "version code impossible to get", e);
        }

        if (GBApplication.isSandboxApp())
        {
            params.put("local", "1");
        }
        
        params.put("id_field", idField);
        params.put("id_reponse", idResponse);
        
        return params;
    }
}
