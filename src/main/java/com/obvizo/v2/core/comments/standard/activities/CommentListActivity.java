/*
 * Shows one item's comments and posts new ones. onCreate reads the two addresses and the title
 * from the intent, sets up the list and the form, and asks DataManager for the comments with
 * itself as listener. itemsRetrieved then casts each item to a comment and fills the adapter. A
 * tap on send runs the post on a background thread and returns to the main thread. There, success
 * clears the text and reads the comments again, and failure shows a toast.
 */
package com.obvizo.v2.core.comments.standard.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvizo.projectcool.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.comments.standard.adapters.CommentListClassicRecyclerAdapter;
import com.obvizo.v2.core.common.activities.GBBaseActivity;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBComment;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An item's comments, read from its comments address, and a form to post one (author and text) to its post address.
 */
public class CommentListActivity extends GBBaseActivity implements IDataManager.ItemsListener {

    /**
     * A single thread shared by every instance, so posts run off the main thread one after
     * another, in the order they were sent.
     */
    private static final ExecutorService POSTER = Executors.newSingleThreadExecutor();

    private String mCommentsUrl;
    private String mCommentsPostUrl;
    private CommentListClassicRecyclerAdapter mAdapter;
    private EditText mAuthor;
    private EditText mContent;

    /**
     * The extra keys written here are the ones onCreate reads back.
     */
    public static void startActivity(Activity activity, String sectionId, String commentsUrl, String commentsPostUrl, String itemId, String itemTitle) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("commentsUrl", commentsUrl);
        intent.putExtra("commentsPostUrl", commentsPostUrl);
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemTitle", itemTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_list_activity);
        mCommentsUrl = getIntent().getStringExtra("commentsUrl");
        mCommentsPostUrl = getIntent().getStringExtra("commentsPostUrl");
        ((TextView) findViewById(R.id.comments_title)).setText(getIntent().getStringExtra("itemTitle"));

        mAdapter = new CommentListClassicRecyclerAdapter(this, getIntent().getStringExtra("sectionId"));
        ((GBRecyclerView) findViewById(R.id.comments_list)).setGBAdapter(mAdapter);

        mAuthor = findViewById(R.id.comments_author);
        mAuthor.setHint(Languages.getName());
        mContent = findViewById(R.id.comments_content);
        mContent.setHint(Languages.getCommentHint());
        TextView send = findViewById(R.id.comments_send);
        send.setText(Languages.getCommentSend());
        send.setOnClickListener(v -> postComment());

        // Results come back through itemsRetrieved or itemsNotRetrieved below.
        DataManager.instance().getComments(this, mCommentsUrl, false);
    }

    private void postComment() {
        // Both fields are read on the main thread before the post is queued, so edits made after
        // the tap do not change what is sent. An empty field is sent as an empty string.
        final Map<String, String> form = new HashMap<>();
        form.put("author", mAuthor.getText().toString());
        form.put("content", mContent.getText().toString());
        // The result must be handled on the main looper, because the views and toasts below may
        // only be touched from the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        POSTER.execute(() -> {
            // Only a 2xx status counts as posted; any other status takes the error branch.
            boolean posted = GBNetworkManager.instance().post(mCommentsPostUrl, form).is2XX();
            main.post(() -> {
                if (posted) {
                    // Only the text is cleared, so the author name stays for the next comment. The
                    // list is then read again so the new comment can show.
                    mContent.setText("");
                    DataManager.instance().getComments(this, mCommentsUrl, false);
                } else {
                    Toast.makeText(this, Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        List<GBComment> comments = new ArrayList<>();
        for (GBItem item : itemsContainer.items) {
            // Every item is cast to GBComment, so an item of another type would throw
            // ClassCastException here.
            comments.add((GBComment) item);
        }
        // A load-more result is appended; any other result replaces the list, as happens after a
        // post.
        mAdapter.addListData(comments, !itemsContainer.isLoadMore);
    }

    @Override
    public void itemsNotRetrieved() {
        Toast.makeText(this, Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
    }
}
