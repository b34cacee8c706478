/*
 * Checks GBMatEditText's floating label, its error and disabled colours, its required star, and
 * its length counter. Each test gets a fresh activity whose only content is the field, with hint
 * "Name". settle() measures and lays out the window at 600×800 and runs the main looper one second
 * ahead, so animations and posted work finish before anything is read. States are read from the
 * field's state handler, and colours are compared with the resource colours.
 */
package com.obvizo.v2.core.common.views.material.edittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvizo.gbuikit.R;
import com.obvizo.gbuikit.states.GBUIState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GBMatEditTextTest {

    private Activity mActivity;
    private GBMatEditText mField;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mField = new GBMatEditText(mActivity);
        mActivity.setContentView(mField);
        mField.setHint("Name");
        settle();
    }

    private void settle() {
        View root = mActivity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 600, 800);
        // idleFor runs every task and animation frame due within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int color(int id) {
        return ContextCompat.getColor(mActivity, id);
    }

    @Test
    public void theLabelRisesOnFocusOrTextAndComesBackWhenEmpty() {
        // At first the label rests in place.
        assertEquals(0f, mField.getHintView().getTranslationY(), 0f);

        mField.getEditText().requestFocus();
        settle();
        // Focus moves the field to SELECTED_STATE, raises the label (negative translation) and
        // gives it the focus colour.
        assertEquals(GBUIState.SELECTED_STATE, mField.getStateHandler().getCurrentState());
        assertTrue(mField.getHintView().getTranslationY() < 0);
        assertEquals(color(R.color.focus_edit_text), mField.getHintView().getCurrentTextColor());

        mField.getEditText().clearFocus();
        settle();
        // Losing focus with no text returns the field to the normal state and the label to rest.
        assertEquals(GBUIState.NORMAL_STATE, mField.getStateHandler().getCurrentState());
        assertEquals(0f, mField.getHintView().getTranslationY(), 0f);

        mField.setText("Ann");
        settle();
        // Text alone keeps the label raised without focus.
        assertTrue(mField.getHintView().getTranslationY() < 0);
        assertEquals("Ann", mField.getText());
    }

    @Test
    public void errorAndDisabledStatesColourTheField() {
        mField.setErrorMessage("Required");
        // The message is set before errors are enabled, and the helper view shows it in the error
        // colour.
        mField.setErrorEnabled(true);
        settle();
        assertEquals(View.VISIBLE, mField.getHelperView().getVisibility());
        assertEquals("Required", mField.getHelperView().getText().toString());
        assertEquals(color(R.color.error_edit_text), mField.getHelperView().getCurrentTextColor());

        // Disabling turns off the inner EditText and gives the label the disabled colour.
        mField.setDisabled(true);
        settle();
        assertFalse(mField.getEditText().isEnabled());
        assertEquals(color(R.color.disabled_edit_text), mField.getHintView().getCurrentTextColor());
    }

    @Test
    public void theRequiredStarFollowsTheHint() throws Exception {
        // The star changes at once, with no settle() needed. It follows a later setHint and goes
        // away when required is turned off.
        mField.setIsRequired(true);
        assertEquals("Name*", mField.getHintView().getText().toString());
        mField.setHint("First name");
        assertEquals("First name*", mField.getHintView().getText().toString());
        mField.setIsRequired(false);
        assertEquals("First name", mField.getHintView().getText().toString());
    }

    @Test
    public void maxLengthCutsTheTextAndTheCounterShowsIt() {
        View counter = mField.findViewById(R.id.viewCharCounter);
        // The counter is hidden by default.
        assertEquals(View.GONE, counter.getVisibility());
        mField.setMaxLength(5);
        mField.setCounterEnabled(true);
        // The length limit holds even for text set directly on the inner EditText: "abcdefgh" is
        // cut to "abcde", and the counter reads "5 / 5".
        mField.getEditText().setText("abcdefgh");
        assertEquals("abcde", mField.getEditText().getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("5 / 5", ((TextView) ((android.view.ViewGroup) counter).getChildAt(0)).getText().toString());
    }
}
