/*
 * Opens the comment list activity on a running backend and waits for the one stored comment to
 * load. It checks that comment's body and formatted date, then posts a new comment through the
 * form and waits for the list to hold two. The backend is stopped in finally, so a failing
 * assertion still shuts it down.
 */
package com.obvizo.v2.core.comments.standard.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    @Test
    public void theCommentsAreListedAndAPostedOneJoinsThem() throws Exception {
        BackendServer backend = RobolectricHost.startBackend();
        try {
            // The same URL is passed for reading and for posting, and the test expects the posted
            // comment to come back in the list read from it.
            String url = "https://app.obvizo.example/comments/300";
            CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, new Intent()
                    .putExtra("sectionId", "photos").putExtra("commentsUrl", url).putExtra("commentsPostUrl", url)
                    .putExtra("itemTitle", "Bridge")).setup().get();
            RecyclerView list = activity.findViewById(R.id.comments_list);
            // Comments load in the background, so the test polls until the adapter holds exactly
            // one item before it reads any child.
            RobolectricHost.await(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("Lovely bridge", ((TextView) list.getChildAt(0).findViewById(R.id.comment_body)).getText().toString());
            // the section's date pattern ([DATE] [HOUR]) filled with the comment's 2024-03-04T12:00:00Z
            Date posted = new GregorianCalendar(2024, Calendar.MARCH, 4, 12, 0).getTime();
            // The expected text is built from the default locale's short date and short time
            // formats joined by one space. The date is built in the default time zone, so the
            // check follows whatever locale and zone the run uses.
            assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(posted) + " " + DateFormat.getTimeInstance(DateFormat.SHORT).format(posted),
                    ((TextView) list.getChildAt(0).findViewById(R.id.comment_date)).getText().toString());

            ((EditText) activity.findViewById(R.id.comments_author)).setText("Zed");
            ((EditText) activity.findViewById(R.id.comments_content)).setText("Nice view");
            // The send button posts the author and content typed into the two fields above.
            activity.findViewById(R.id.comments_send).performClick();
            RobolectricHost.await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("Nice view", ((TextView) list.getChildAt(1).findViewById(R.id.comment_body)).getText().toString());
            // Once the comment is sent, the content field must be emptied.
            assertEquals(0, ((EditText) activity.findViewById(R.id.comments_content)).getText().length());
        } finally {
            RobolectricHost.stopBackend(backend);
        }
    }
}
