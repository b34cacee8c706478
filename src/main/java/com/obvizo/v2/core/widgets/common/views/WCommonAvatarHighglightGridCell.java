package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.SquareImageView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;

/**
 * Cell for Avatar Highlight list. <br>
 * Display a {@link SquareImageView} image with a name and a title under it.
 */
public class WCommonAvatarHighglightGridCell extends WidgetCommonCell {

	/**
	 * Inflates into mContent, which the base constructor has already created. Child views are
	 * looked up later, in findViews on the first initUI, not here.
	 */
	public WCommonAvatarHighglightGridCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.widget_common_avatar_highlight_grid_cell_layout, mContent, true);
	}

	public WCommonAvatarHighglightGridCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.widget_common_avatar_highlight_grid_cell_layout, mContent, true);
	}

	public WCommonAvatarHighglightGridCell(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.widget_common_avatar_highlight_grid_cell_layout, mContent, true);
	}

	/**
	 * Necessary references to views in the layout of this cell.
	 */
	private GBTextView viewTextTitle;
	private SquareImageView viewImageBackground;
	private GBTextView viewTextProfileName;
	private AuthorDefaultAvatarView viewImageAvatar, viewImageAvatarAbove;
	private LinearLayout viewLinearContainer;

	@Override
	protected void findViews() {
		// Called once by the base initUI before any field here is read. Until then every view
		// field is null.
		viewTextTitle = (GBTextView) findViewById(R.id.tvWCommonAvatarHighlightTitle);
		viewImageBackground = (SquareImageView) findViewById(R.id.ivWCommonAvatarHighlightGridBackgroundImage);
		viewImageAvatar = (AuthorDefaultAvatarView) findViewById(R.id.ivWCommonAvatarHighlightAvatarPhoto);
		viewImageAvatarAbove = (AuthorDefaultAvatarView) findViewById(R.id.ivWCommonAvatarHighlightAvatarPhotoAbove);
		viewTextProfileName = (GBTextView) findViewById(R.id.tvWCommonAvatarHighlightProfileName);
		viewLinearContainer = (LinearLayout) findViewById(R.id.layoutWCommonAvatarHighlightGridInfosContainer);
	}

	@Override
	public void initUI(WidgetCommonBaseUIParameters params) {
		super.initUI(params);

		// Throws ClassCastException unless params is this cell's own
		// WCommonAvatarHighlightGridUIParameters.
		WCommonAvatarHighlightGridUIParameters baseParams = (WCommonAvatarHighlightGridUIParameters) params;

		// Sets Text styles.
		viewTextTitle.setGBSettingsFont(baseParams.mTitleFont);
		// mTitleFont and mSubtitleFont are inherited fields, filled by generateWidgetParameters
		// below.
		viewTextProfileName.setGBSettingsFont(baseParams.mSubtitleFont);

		// Generates the filter over the images.
		UiUtils.generateEffectImageOverlay(baseParams.mEffectImage, viewLinearContainer);
		// Both avatar views get the same fixed text size so they match, and it is re-applied on
		// every initUI.
		viewImageAvatarAbove.setTextSize(13);
		viewImageAvatar.setTextSize(13);

	}

	/**
	 * @return the name viewTextTitle
	 */
	public GBTextView getViewTextTitle() {
		return viewTextTitle;
	}

	/**
	 * @return the name viewImageBackground
	 */
	public SquareImageView getViewImageBackground() {
		return viewImageBackground;
	}

	/**
	 * @return the name viewImageAvatar
	 */
	public AuthorDefaultAvatarView getViewImageAvatar() {
		return viewImageAvatar;
	}

	/**
	 * @return the name viewImageAvatarAbove
	 */
	public AuthorDefaultAvatarView getViewImageAvatarAbove() {
		return viewImageAvatarAbove;
	}

	/**
	 * @return the name viewTextProfileName
	 */
	public GBTextView getInfosTextView() {
		// Despite its name, this returns the profile name view.
		return viewTextProfileName;
	}

	/**
	 * @return the name viewLinearContainer
	 */
	public LinearLayout getViewLinearContainer() {
		return viewLinearContainer;
	}

	/**
	 * Specific params for widget common avatar highglight list view.
	 */
	public static class WCommonAvatarHighlightGridUIParameters extends WidgetCommonBaseUIParameters {

		/** If the widget is displaying the author avatar. */
		public boolean mEnableAuthorAvatar;
		/** Specifies where to align the content. */
		public int mContentAlignGravity;
		/** Specifies which type of image overlay to use. */
		public int mEffectImage = 0;

		@Override
		public WCommonAvatarHighlightGridUIParameters generateWidgetParameters(String sectionId, String curSetting) {
			// The base values are filled first. The fonts assigned after this call therefore
			// replace anything the base class set.
			super.generateWidgetParameters(sectionId, curSetting);
			mEnableAuthorAvatar = WidgetsSettings.getGbsettingsWidgetsEnableauthoravatar(curSetting);
			// Left and top gravity is passed as the default for when the setting gives no
			// alignment.
			mContentAlignGravity = WidgetsSettings.getGbsettingsWidgetsContentAlignGravity(curSetting, Gravity.LEFT | Gravity.TOP);
			mEffectImage = WidgetsSettings.getGbsettingsWidgetsEffectimage(curSetting);
			mTitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightTitlefont(curSetting);
			mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsHighlightSubtitlefont(curSetting);

			// Returns itself so that creation and filling can be done in one expression.
			return this;
		}
	}

}
