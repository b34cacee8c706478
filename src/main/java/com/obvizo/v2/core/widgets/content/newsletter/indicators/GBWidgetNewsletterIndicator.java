/*
 * Lets the user subscribe an e-mail address from a widget row. initCell adds an e-mail field and a
 * subscribe button to the row of a BlockCell taken from the search widget, and reads the post URL
 * once from the widget's content-source settings. A click checks the address and posts it as the
 * form field email on a background thread. It then returns to the main thread to clear the field
 * and show the outcome as its hint.
 */
package com.obvizo.v2.core.widgets.content.newsletter.indicators;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;
import com.obvizo.v2.core.widgets.search.indicators.GBWidgetSearchIndicator;

import java.util.Collections;

/**
 * A newsletter widget: an e-mail address, posted to the widget's content source; the field then says whether it went.
 */
public class GBWidgetNewsletterIndicator extends WidgetBaseIndicator {

    /**
     * Block type that WidgetLoaderNewsletterClassic hands to WidgetLoaderBlock.
     */
    public static final int NEWSLETTER = 170;

    public GBWidgetNewsletterIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new GBWidgetSearchIndicator.BlockCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        GBWidgetSearchIndicator.BlockCell cell = (GBWidgetSearchIndicator.BlockCell) holder.getView();
        cell.initUI((WidgetCommonBaseUIParameters) uiParams);
        EditText email = new EditText(cell.getContext());
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint(Languages.getNewsletterEmail());
        Button subscribe = new Button(cell.getContext());
        subscribe.setText(Languages.getNewsletterSubscribe());
        // Read once per initCell call; the click listener keeps the URL it captured here.
        String url = WidgetsSettings.getGbsettingsWidgetsContentSourceObject(widgetItem.getWidgetId(), widgetItem.getParentWidgetSectionId()).getUrl();
        subscribe.setOnClickListener(v -> {
            String address = email.getText().toString();
            // An invalid address shows the prompt text as the field's error, and nothing is sent.
            if (!Utils.isEmail(address)) {
                email.setError(Languages.getNewsletterEmail());
                return;
            }
            new Thread(() -> {
                // The post returns its result directly, so it runs on its own thread. Any status
                // outside 2xx counts as a failure.
                boolean sent = GBNetworkManager.instance().post(url, Collections.singletonMap("email", address)).is2XX();
                // Android views may only be changed on the main thread, so the result is posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    email.setText(null);
                    email.setHint(sent ? Languages.getNewsletterSubscribed() : Languages.getErrorTitle());
                });
            }).start();
        });
        // Width 0 with weight 1 gives the field all the row width that the button leaves.
        cell.mRow.addView(email, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cell.mRow.addView(subscribe);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParams, int position, int column) {
        super.refreshCell(holder, adapter, uiParams, position, column);
        manageMargins((WidgetCommonCell) holder.getView(), uiParams);
    }

    @Override
    public boolean isViewAllowedReuse() {
        return false;
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new WidgetCommonBaseUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }
}
