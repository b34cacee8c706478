/*
 * Runs keyword searches and next-page loads against the section's configured content source,
 * tracking one task at a time. Each execute call cancels the task still running and starts a new
 * AsyncTask. Its background step first disconnects the last requested URL, then fetches results;
 * if the response names a no-cache URL, it publishes that response as progress and fetches the
 * no-cache URL too. The final response reaches the listener on the main thread. lastUrlRequest is
 * shared state: each fetch records its URL, and the URL is cleared when a task ends or its
 * connection is dropped.
 */
package com.obvizo.v2.core.searchv4.data;

import android.os.AsyncTask;
import android.os.Build;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.data.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchManagerAPI {

	/**
	 * URL of the latest fetch, used by disconnectLastRequest to drop that connection; null when no
	 * request is tracked.
	 */
	private String lastUrlRequest;
	private static SearchManagerAPI instance;
	/**
	 * The task started by the last execute call, replaced on each call so only one task is
	 * tracked.
	 */
	private AsyncTask mPendingAsyncTask;

	public static SearchManagerAPI getInstance() {

		if (instance == null) {
			instance = new SearchManagerAPI();
		}

		return instance;
	}

	private SearchManagerAPI() {}

	/**
	 * isLoadMore tells the receiver whether the response is a next page or a fresh search.
	 */
	public interface OnSearchAPIResponse {
		public void onAPIResponse(GBSearchResponseData response, boolean isLoadMore);
	}

	private String getAPISearchURL(String sectionId) {
		// The base URL comes from the section's content source settings; the keyword and sections
		// are added as parameters.
		return Settings.getGbsettingsSectionsContentsourceObject(sectionId).getRequestString();
	}

	private Map<String, String> getAPISearchParams(String sectionId, String targetId, String keywordSearch){
		Map<String, String> params = new HashMap<String, String>();

		if(Utils.isStringValid(keywordSearch))
		{
			// Runs of whitespace become commas, so "red  shoes kids" is sent as "red,shoes,kids".
			// A keyword that fails the validity check is put unchanged.
			keywordSearch = keywordSearch.replaceAll("\\s+",",");
		}


		params.put("keyword", keywordSearch);
		List<String> sectionIds = new ArrayList<>(Settings.getGbsettingsSectionsSortingTabsSearchableSectionIds(sectionId, targetId));

		// Searchable section ids are joined with commas, so [12, 34] gives sections=12,34. With no
		// ids the parameter is left out.
		if(!sectionIds.isEmpty())
		{
			StringBuilder stringBuilder = new StringBuilder();

			for (int i=0; i<sectionIds.size(); i++) {
				if (stringBuilder.length() > 0) {
					stringBuilder.append(",");
				}
				stringBuilder.append(sectionIds.get(i));
			}
			params.put("sections", stringBuilder.toString());
		}

		return params;
	}

	/********************************************************
	 * Doing Search Request
	 ********************************************************/

	public GBSearchResponseData doGetSearchResults(String sectionId, String url, String targetId, String keywordSearch, boolean withParams) {

		// Recorded before the blocking call so that a later task can disconnect this request.
		lastUrlRequest = url;
		// When withParams is false, the URL is sent as it is, with no keyword or sections
		// parameters.
		final Map<String, String> params = withParams ? getAPISearchParams(sectionId, targetId, keywordSearch) : null;
		HttpResult httpResult = GBNetworkManager.instance().get(url, params);
		GBSearchResponseData response = new GBSearchResponseData(httpResult);
		response.setSearchKeywords(keywordSearch);

		if(response.isOk() && response.getListItems() != null && !response.getListItems().isEmpty()){
			DataManager.instance().saveItemsIntoCache(response.getListItems());
		}

		return response;
	}

	public GBSearchResponseData doGetSearchResults(String url, String keyword) {

		lastUrlRequest = url;
		// Used for URLs returned by the server, such as no-cache and next-page URLs, which are
		// fetched without added parameters.
		HttpResult httpResult = GBNetworkManager.instance().get(url, null, null, 60000);

		GBSearchResponseData response = new GBSearchResponseData(httpResult);
		response.setSearchKeywords(keyword);

		// Only successful, non-empty result lists are saved to the data cache.
		if(response.isOk() && response.getListItems() != null && !response.getListItems().isEmpty()){
			DataManager.instance().saveItemsIntoCache(response.getListItems()); }

		return response;
	}


	/********************************************************
	 * Task Management
	 ********************************************************/

	public void executeSearchRequest(final String sectionId, final String targetId, final String keyword, OnSearchAPIResponse listener, final boolean useParams){
		// Held weakly so a pending task does not keep the listener alive; if the listener has been
		// collected, the results are dropped.
		final WeakReference<OnSearchAPIResponse> wrListener = new WeakReference<OnSearchAPIResponse>(listener);

		// Cancels the running task with interruption. A cancelled AsyncTask does not run
		// onPostExecute, so its listener gets no final result.
		forceStopLastRequest();

		mPendingAsyncTask = new AsyncTask<Object, GBSearchResponseData, GBSearchResponseData>(){

			@Override
			protected GBSearchResponseData doInBackground(Object... params) {
				// Drops the previous fetch's connection if its URL is still recorded, so a
				// replaced search does not keep its request open.
				disconnectLastRequest();

				/* Search request */
				GBSearchResponseData response = doGetSearchResults(sectionId, getAPISearchURL(sectionId), targetId, keyword, true);

				/*If Response resquest return url NoCacheUrl, Execute request without cache's ttl*/
				if(Utils.isStringNonNull(response.getNoCacheUrl())){
					// Sends the first response to the listener while the no-cache URL is fetched.
					// The final response then arrives through onPostExecute, so the listener can
					// be called twice for one search.
					publishProgress(response);
					response = doGetSearchResults(response.getNoCacheUrl(), keyword);
				}
				return response;
			}

			@Override
			protected void onProgressUpdate(GBSearchResponseData... progress) {
				//Feedback in progress for staled rendering
				super.onProgressUpdate(progress);
				if(wrListener != null && wrListener.get()!= null && progress!=null && progress.length > 0){
					GBSearchResponseData response = progress[0];
					// Only a successful first response is passed on here; the final result is
					// passed on even when it is not ok.
					if(response.isOk()){
						wrListener.get().onAPIResponse(response, false);
					}
				}
			}

			@Override
			protected void onPostExecute(GBSearchResponseData result) {
				if(wrListener != null && wrListener.get()!= null){
					wrListener.get().onAPIResponse(result, false);
				}

				// Clears the tracked URL so the next task has no connection to disconnect.
				cleanRequest();
				super.onPostExecute(result);
			}
		};

		if(mPendingAsyncTask != null ) {
			// From Honeycomb on, the task runs on the thread pool executor rather than the serial
			// default.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPendingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else {
				mPendingAsyncTask.execute();
			}
		}
	}

	public void executeLoadMoreRequest(final GBSearchResponseData lastSearchResponse, OnSearchAPIResponse listener){

		final WeakReference<OnSearchAPIResponse> wrListener = new WeakReference<OnSearchAPIResponse>(listener);

		// Nothing happens without a previous response that has a next-page URL; any running task
		// is then left untouched.
		if(lastSearchResponse != null && Utils.isStringNonNull(lastSearchResponse.getNextPage())){
			forceStopLastRequest();

			mPendingAsyncTask = new AsyncTask<Void, GBSearchResponseData, GBSearchResponseData>(){

				@Override
				protected GBSearchResponseData doInBackground(Void... params) {
					disconnectLastRequest();
					/* Search request */

					GBSearchResponseData response = doGetSearchResults(lastSearchResponse.getNextPage(),
							lastSearchResponse.getSearchKeywords());

					/*If Response resquest return url NoCacheUrl, Execute request without cache's ttl*/
					if(Utils.isStringNonNull(response.getNoCacheUrl())){
						publishProgress(response);
						// The keywords carried on the responses are reused so each page keeps the
						// original search terms.
						response = doGetSearchResults(response.getNoCacheUrl(), response.getSearchKeywords());
					}

					return response;
				}

				@Override
				protected void onProgressUpdate(GBSearchResponseData... progress) {
					//Feedback in progress for staled rendering
					super.onProgressUpdate(progress);
					if(wrListener != null && wrListener.get()!= null && progress!=null && progress.length > 0){
						GBSearchResponseData response = progress[0];
						// Unlike the search task, this passes on the progress response without
						// checking isOk.
						wrListener.get().onAPIResponse(response, true);
					}
				}

				@Override
				protected void onPostExecute(GBSearchResponseData result) {
					if(wrListener != null && wrListener.get()!= null){
						wrListener.get().onAPIResponse(result, true);
					}
					cleanRequest();
					super.onPostExecute(result);
				}
			}.execute();
		}
	}


	/********************************************************
	 * THREAD MANAGEMENT
	 ********************************************************/

	private void disconnectLastRequest() {
		if(Utils.isStringNonNull(lastUrlRequest)){
			GBNetworkManager.instance().disconnectHTTPConnection(lastUrlRequest);
			cleanRequest();
		}

	}

	private void forceStopLastRequest(){
		// Only a task that is still pending or running and not already cancelled gets cancelled;
		// the reference is cleared in every case.
		if(mPendingAsyncTask != null && mPendingAsyncTask.getStatus() != AsyncTask.Status.FINISHED && !mPendingAsyncTask.isCancelled()){
			mPendingAsyncTask.cancel(true);
		}
		mPendingAsyncTask = null;
	}

	private void cleanRequest() {
		lastUrlRequest = null;
	}
}
