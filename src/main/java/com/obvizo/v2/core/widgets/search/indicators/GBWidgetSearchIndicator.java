/*
 * Renders a search widget as a single cell. getViewCell returns an empty BlockCell, initCell fills
 * its row with a text field and a button, and refreshCell only reapplies margins. Tapping the
 * button starts SearchActivityClassic with the widget's search section id and the typed words as
 * extras. initCell appends new views on every call, so each BlockCell is meant to receive one
 * initCell. isViewAllowedReuse returns false to the base indicator.
 */
package com.obvizo.v2.core.widgets.search.indicators;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.searchv4.activities.SearchActivityClassic;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A search widget: the words and a button that opens the widget's search section with them.
 */
public class GBWidgetSearchIndicator extends WidgetBaseIndicator {

    /**
     * Widget type id that WidgetLoaderSearchClassic hands to WidgetLoaderBlock for this indicator.
     */
    public static final int SEARCH = 140;

    public GBWidgetSearchIndicator(GBWidgetItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new BlockCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParams) {
        BlockCell cell = (BlockCell) holder.getView();
        // The cast holds for the parameters built by getUIParameters; any other
        // CommonListCellBaseUIParameters subtype would throw ClassCastException.
        cell.initUI((WidgetCommonBaseUIParameters) uiParams);
        EditText words = new EditText(cell.getContext());
        words.setHint(Languages.getSearchHint());
        Button search = new Button(cell.getContext());
        // The search hint serves as both the field's hint and the button's label.
        search.setText(Languages.getSearchHint());
        // The words and the section id are read when the button is tapped, so the search uses
        // whatever is typed at that moment.
        search.setOnClickListener(v -> cell.getContext().startActivity(new Intent(cell.getContext(), SearchActivityClassic.class)
                .putExtra("sectionId", WidgetsSettings.getGbsettingsWidgetsSectionid(widgetItem.getWidgetId()))
                .putExtra("keyword", words.getText().toString())));
        // Width 0 with weight 1 gives the field all the row width the button leaves.
        cell.mRow.addView(words, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Default LinearLayout parameters in a horizontal row wrap the button to its label.
        cell.mRow.addView(search);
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

    /**
     * A row of views in a widget cell.
     */
    public static class BlockCell extends WidgetCommonCell {

        /**
         * Public so that initCell can add the field and the button after construction.
         */
        public final LinearLayout mRow;

        public BlockCell(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRow = new LinearLayout(context);
            mContent.addView(mRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void findViews() {
        }
    }
}
