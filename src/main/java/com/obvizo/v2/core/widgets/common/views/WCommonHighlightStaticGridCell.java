package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import com.obvizo.projectcool.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.SquareImageView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.interfaces.IWidgetDynamicCell;

/**
 * Cells for Highlight Static Grid widget.
 */
public class WCommonHighlightStaticGridCell extends WidgetCommonCell implements ViewTreeObserver.OnPreDrawListener, IWidgetDynamicCell {

	public WCommonHighlightStaticGridCell(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_grid_cell_layout, mContent, true);
	}

	public WCommonHighlightStaticGridCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_grid_cell_layout, mContent, true);
	}

	public WCommonHighlightStaticGridCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_grid_cell_layout, mContent, true);
	}

	/**
	 * Necessary references to views in the layout of this cell.
	 */
	private GBTextView viewTextTitle, viewTextSubtitle;
	private SquareImageView viewImageBackground;
	/**
	 * Starts false, so onPreDraw lets frames through untouched until notifyDataSetChanged is
	 * called.
	 */
	private boolean isDataChanged = false;

	@Override
	protected void findViews() {
		viewTextTitle = (GBTextView) findViewById(R.id.tvWCommonHighlightTitle);
		viewTextSubtitle = (GBTextView) findViewById(R.id.tvWCommonHighlightSubtitle);
		viewImageBackground = (SquareImageView) findViewById(R.id.ivWCommonHighlightGridBackgroundImage);
	}

	@Override
	public void initUI(WidgetCommonBaseUIParameters params) {
		super.initUI(params);

		// Throws ClassCastException unless params is a WHighlightStaticGridUIParameters.
		WHighlightStaticGridUIParameters baseParams = (WHighlightStaticGridUIParameters) params;

		// Sets Text styles.
		viewTextTitle.setGBSettingsFont(baseParams.mUneTitleFont);
		viewTextSubtitle.setGBSettingsFont(baseParams.mUneSubtitleFont);
		// Registered on every initUI. It stays registered until a frame after notifyDataSetChanged
		// adjusts the subtitle.
		viewTextTitle.getViewTreeObserver().addOnPreDrawListener(this);

		// Generates the filter over the images.
		UiUtils.generateEffectImageOverlay(baseParams.mEffectImage, findViewById(R.id.layoutWCommonHighlightGridInfosContainer));

	}

	/**
	 * Calls this method when you want to refresh the subtitle lines. <br>
	 * The refresh will be effectively done on the next draw.
	 */
	@Override
	public void notifyDataSetChanged() {
		// Only sets a flag. The line count depends on the image width, which is known only at draw
		// time.
		isDataChanged = true;
	}

	/**
	 * @return the name viewTextTitle
	 */
	public GBTextView getViewTextTitle() {
		return viewTextTitle;
	}

	/**
	 * @return the GBTextview showing the subtitle
	 */
	public GBTextView getViewTextSubtitle() {
		return viewTextSubtitle;
	}

	/**
	 * @return ImageView we need to load a image (Carefull it's a {@link SquareImageView})
	 */
	public SquareImageView getViewImageBackground() {
		return viewImageBackground;
	}

	/**
	 * Occurs before the real drawing, to update the subtitle one line or two lines depending on the size of the background image.<br>
	 * Because the cell is square, we detect if we are in the square-square or square-small cell configuration.
	 */
	@Override
	public boolean onPreDraw() {
		// Always returns true, so drawing is never cancelled, only preceded by the adjustment.
		if (!isDataChanged)
			return true;
		// The limit is 170 dp converted to pixels, so it scales with screen density. Narrower
		// images get a one-line subtitle and wider ones get two.
		if (viewImageBackground.getWidth() < UiUtils.convertDpToPixel(170, GBApplication.getAppContext()))
			viewTextSubtitle.setMaxLines(1);
		else
			viewTextSubtitle.setMaxLines(2);

		// Removed after one adjustment. A later notifyDataSetChanged has no effect until initUI
		// registers the listener again.
		viewTextTitle.getViewTreeObserver().removeOnPreDrawListener(this);
		isDataChanged = false;
		return true;
	}

	/**
	 * Specific params for Widget Spotlight cell in une column grid
	 */
	public static class WHighlightStaticGridUIParameters extends WidgetCommonBaseUIParameters {

		/** Font for the title of the une in the widget */
		public GBSettingsFont mUneTitleFont;
		/** Font for the subtitle of the une in the widget */
		public GBSettingsFont mUneSubtitleFont;
		/** The background image for the cell */
		public String mCellBackgroundImage;
		/** The title of the widget (not the une !) */
		public String mTitle;
		/** The description (small text ABOVE the title) of the widget (not the une !) */
		public String mDescription;
		/** Specifies which type of image overlay to use. */
		public int mEffectImage = 0;

		@Override
		public WHighlightStaticGridUIParameters generateWidgetParameters(String sectionId, String curSetting) {
			// The base values are filled first, then this widget's own settings.
			super.generateWidgetParameters(sectionId, curSetting);

			mUneTitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightUnetitlefont(curSetting);
			mUneSubtitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightUnesubtitlefont(curSetting);
			mCellBackgroundImage = WidgetsSettings.getGbsettingsWidgetsHighlightCellBackgroundImageUrl(curSetting);
			mTitle = WidgetsSettings.getGbsettingsWidgetsHighlightTitle(curSetting);
			mDescription = WidgetsSettings.getGbsettingsWidgetsHighlightDescription(curSetting);
			mEffectImage = WidgetsSettings.getGbsettingsWidgetsEffectimage(curSetting);

			return this;
		}
	}

}
