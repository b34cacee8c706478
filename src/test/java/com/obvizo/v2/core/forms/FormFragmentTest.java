/*
 * Opens the stub app's form section, reaches the fields by their place in the layout, fills them
 * in and sends, then checks what the stub backend recorded. A third test calls FormSendAsyncTask
 * directly to see which inputs make a send fail. The helpers rely on one layout: the field column
 * is the first child of the first child of the content container, and its last two children are
 * the send button and the result text.
 */
package com.obvizo.v2.core.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvizo.projectcool.R;
import com.obvizo.stubs.backend.BackendServer;
import com.obvizo.v2.RobolectricHost;
import com.obvizo.v2.core.common.utils.network.GBFileToUpload;
import com.obvizo.v2.core.forms.fields.GBFieldBasic;
import com.obvizo.v2.core.forms.fields.GBFieldCommon;
import com.obvizo.v2.core.forms.fields.GBFieldEmpty;
import com.obvizo.v2.core.forms.fields.GBFieldFile;
import com.obvizo.v2.core.forms.utils.FormSendAsyncTask;
import com.obvizo.v2.core.common.views.material.edittext.GBMatEditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormFragmentTest {

    private BackendServer mBackend;

    @Before
    public void startBackend() throws Exception {
        mBackend = RobolectricHost.startBackend();
    }

    @After
    public void stopBackend() {
        RobolectricHost.stopBackend(mBackend);
    }

    private static List<GBFieldCommon> fields(Fragment form) {
        // The instanceof check skips the column's other children, such as the button and the
        // result text.
        ViewGroup column = (ViewGroup) ((ViewGroup) ((ViewGroup) form.getView().findViewById(R.id.navbar_fragment_content)).getChildAt(0)).getChildAt(0);
        List<GBFieldCommon> fields = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof GBFieldCommon) {
                fields.add((GBFieldCommon) column.getChildAt(i));
            }
        }
        return fields;
    }

    private static View sendButton(Fragment form) {
        ViewGroup column = (ViewGroup) fields(form).get(0).getParent();
        return column.getChildAt(column.getChildCount() - 2);
    }

    private static TextView result(Fragment form) {
        ViewGroup column = (ViewGroup) fields(form).get(0).getParent();
        return (TextView) column.getChildAt(column.getChildCount() - 1);
    }

    /**
     * In a basic field the edit text is the second child, at index 1.
     */
    private static void type(GBFieldCommon field, String text) {
        ((GBMatEditText) ((GBFieldBasic) field).getChildAt(1)).setText(text);
    }

    @Test
    public void theFormShowsEachFieldTypeAndSendsItsValuesThenItsFile() throws Exception {
        Fragment form = RobolectricHost.openSection("form");
        List<GBFieldCommon> fields = fields(form);
        Set<String> kinds = new HashSet<>();
        for (GBFieldCommon field : fields) {
            kinds.add(field.getClass().getSimpleName());
        }
        // every kind but the unknown one
        assertEquals(10, kinds.size());
        assertTrue(!kinds.contains(GBFieldEmpty.class.getSimpleName()));

        type(fields.get(0), "Ann Lee");
        type(fields.get(1), "ann@obvizo.example");
        // The file field is last in the column. Clicking its second child asks for an image
        // through ACTION_GET_CONTENT, and the test answers that request itself with a five-byte
        // temporary file.
        GBFieldFile photo = (GBFieldFile) fields.get(fields.size() - 1);
        photo.getChildAt(1).performClick();
        Activity activity = form.getActivity();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = File.createTempFile("harbour", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the pick, the field's value is the file's name, not its path.
        assertEquals(picture.getName(), photo.getValue());

        // The success text in the result view marks the end of the round trip; the backend stores
        // the typed values under datas and the file under files.
        sendButton(form).performClick();
        RobolectricHost.await(() -> result(form).getText().toString().equals("Thank you, your form is sent"));
        JSONObject sent = mBackend.getForms().get(0);
        assertEquals("Ann Lee", sent.getJSONObject("datas").getString("name"));
        // Five bytes were written to the temporary file, so its uploaded size is 5.
        assertEquals(5, sent.getJSONObject("files").getJSONObject("photo").getInt("size"));
        // the install id the stats keep
        assertTrue(sent.has("udid"));
    }

    @Test
    public void aRequiredFieldLeftEmptyOrAWrongEmailSendsNothing() throws Exception {
        Fragment form = RobolectricHost.openSection("form");
        List<GBFieldCommon> fields = fields(form);
        // The first field is left empty and fails its required check, and the second fails as an
        // e-mail. Sending is therefore refused before any request, the backend records no form,
        // and the result text stays empty.
        type(fields.get(1), "not an e-mail");
        assertTrue(!fields.get(0).checkField());
        assertTrue(!fields.get(1).checkField());
        sendButton(form).performClick();
        // The condition is always true; the checks below rely on no send having started, not on
        // waiting for one.
        RobolectricHost.await(() -> true);
        assertEquals(0, mBackend.getForms().size());
        assertEquals("", result(form).getText().toString());
    }

    /**
     * Runs a single send from a new activity and returns the first success flag the listener
     * receives.
     */
    private static boolean send(String datas, Map<String, GBFileToUpload> files) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the task keeps its listener weakly
        FormSendAsyncTask.OnSendFormListener listener = results::add;
        new FormSendAsyncTask(activity, "form", files, listener).execute(datas);
        // Naming listener in the condition keeps it reachable until the result arrives.
        RobolectricHost.await(() -> !results.isEmpty() && listener != null);
        return results.get(0);
    }

    @Test
    public void anErrorAnswerOrAFailedFileFailsTheForm() throws Exception {
        // Data that is not JSON fails, and so does a file with no bytes; the same data with a
        // one-byte file succeeds.
        assertTrue(!send("not json", Map.of()));
        assertTrue(!send("{\"name\":\"Ann\"}", Map.of("photo", new GBFileToUpload(new byte[0]))));
        assertTrue(send("{\"name\":\"Ann\"}", Map.of("photo", new GBFileToUpload(new byte[]{1}))));
    }
}
