package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;

/**
 * Cells for Highlight Static Une Grid widget.
 */
public class WCommonHighlightStaticUneGridCell extends WidgetCommonCell {

	public WCommonHighlightStaticUneGridCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflates into mContent, which the base constructor has already created. Child views are
		// found later, in findViews.
		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_unegrid_cell_layout, mContent, true);
	}

	public WCommonHighlightStaticUneGridCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_unegrid_cell_layout, mContent, true);
	}

	public WCommonHighlightStaticUneGridCell(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.widget_common_highlight_static_unegrid_cell_layout, mContent, true);
	}

	/**
	 * Necessary references to views in the layout of this cell.
	 */
	private GBTextView viewTextTitle, viewTextSubtitle;
	private ImageView viewImageBackground;

	@Override
	protected void findViews() {
		viewTextTitle = (GBTextView) findViewById(R.id.tvWCommonHighlightTitle);
		viewTextSubtitle = (GBTextView) findViewById(R.id.tvWCommonHighlightSubtitle);
		// A plain ImageView here, unlike the SquareImageView in the static grid cell, so the image
		// is not forced square.
		viewImageBackground = (ImageView) findViewById(R.id.ivWCommonHighlightUneGridBackgroundImage);
	}

	@Override
	public void initUI(WidgetCommonBaseUIParameters params) {
		super.initUI(params);

		// Throws ClassCastException unless params is a WCommonHighlightStaticUneGridUIParameters.
		WCommonHighlightStaticUneGridUIParameters baseParams = (WCommonHighlightStaticUneGridUIParameters) params;

		// Sets Text styles.
		viewTextTitle.setGBSettingsFont(baseParams.mUneTitleFont);
		viewTextSubtitle.setGBSettingsFont(baseParams.mUneSubtitleFont);

		// Generates the filter over the images.
		UiUtils.generateEffectImageOverlay(baseParams.mEffectImage, findViewById(R.id.layoutWCommonHighlightUneGridOverlayContainer));

	}

	/**
	 * @return viewTextTitle
	 */
	public GBTextView getViewTextTitle() {
		return viewTextTitle;
	}

	/**
	 * @return viewTextSubtitle<br>
	 */
	public GBTextView getViewTextSubtitle() {
		return viewTextSubtitle;
	}

	/**
	 * @return viewImageBackground
	 */
	public ImageView getViewImageBackground() {
		return viewImageBackground;
	}

	/**
	 * Specific params for Widget Spotlight cell in une column grid
	 */
	public static class WCommonHighlightStaticUneGridUIParameters extends WidgetCommonBaseUIParameters {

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
		public WCommonHighlightStaticUneGridUIParameters generateWidgetParameters(String sectionId, String curSetting) {
			// The base values are filled first, then the une fonts and texts.
			super.generateWidgetParameters(sectionId, curSetting);

			mUneTitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightUnetitlefont(curSetting);
			mUneSubtitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightUnesubtitlefont(curSetting);
			mCellBackgroundImage = WidgetsSettings.getGbsettingsWidgetsHighlightCellBackgroundImageUrl(curSetting);
			mTitle = WidgetsSettings.getGbsettingsWidgetsHighlightTitle(curSetting);
			mDescription = WidgetsSettings.getGbsettingsWidgetsHighlightDescription(curSetting);
			// The declared default of 0 holds only until this line replaces it with the setting's
			// value.
			mEffectImage = WidgetsSettings.getGbsettingsWidgetsEffectimage(curSetting);

			return this;
		}
	}
}
