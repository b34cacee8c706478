/*
 * A list cell that shows one comment's author, date line and body, with an optional author avatar,
 * inside the content area of a common cell base. Each constructor inflates the comment layout into
 * the base's cell_content container. initUI must run before refresh, because it looks up the child
 * views and applies section-wide fonts, colors, alignment, padding and the divider. refresh only
 * sets the per-comment text and avatar. The nested parameter class reads the section settings,
 * including the pattern used to build the date line.
 */
package com.obvizo.v2.core.comments.standard.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.projectcool.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.content.GBComment;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class CommentListCell extends CommonCell2 {
	private AuthorDefaultAvatarView mAuthorAvatar;
	private GBTextView mAuthor;
	private GBTextView mDate;
	private GBTextView mBody;
	
	public CommentListCell(Context context) {
		super(context);
		
		// cell_content comes from the layout set up by the super constructor, so this lookup must
		// follow the super call.
		ViewGroup parent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.comment_list_cell, parent, true);
	}

	public CommentListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ViewGroup parent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.comment_list_cell, parent, true);
	}

	public CommentListCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewGroup parent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.comment_list_cell, parent, true);
	}
	
	public void initUI(CommentsListCellUIParameters parameters) {
		super.initUI(parameters.mBorderColor, parameters.mDividerType, parameters.mDividerColor);
		
		// The child views are looked up here rather than in the constructors. refresh uses these
		// fields, so calling it before initUI would dereference nulls.
		mAuthorAvatar = (AuthorDefaultAvatarView) findViewById(R.id.comment_author_avatar);
		mAuthor = (GBTextView) findViewById(R.id.comment_author);
		mDate = (GBTextView) findViewById(R.id.comment_date);
		mBody = (GBTextView) findViewById(R.id.comment_body);

		setBackgroundColor(parameters.mListBackgroundColor);
		
		mAuthor.setGBSettingsFont(parameters.mAuthorFont);
		mDate.setGBSettingsFont(parameters.mDateFont);
		mBody.setGBSettingsFont(parameters.mTextFont);

		// Only RTL sections change alignment; otherwise the gravity from the inflated layout is
		// left as it is.
		if (parameters.mIsRtl) {
			mAuthor.setGravity(Gravity.RIGHT);
			mDate.setGravity(Gravity.RIGHT);
			mBody.setGravity(Gravity.RIGHT);
		}

		if (parameters.mShowThumb) {
			// Show avatars
			mAuthorAvatar.setVisibility(View.VISIBLE);
		} else {
			// Don't show avatars
			mAuthorAvatar.setVisibility(View.GONE);
		}
		final Resources res = getResources();
		// Horizontal padding is zero; the vertical padding comes from dimension resources,
		// converted to whole pixels.
		setCustomPadding(0,
				res.getDimensionPixelOffset(R.dimen.comment_cell_padding_top),
				0,
				res.getDimensionPixelOffset(R.dimen.comment_cell_padding_bottom));
		
		showDivider(true);
	}

	public void refresh(GBComment comment, CommentsListCellUIParameters paramComment) {
		mAuthor.setText(comment.getAuthor());
		// Each token is replaced wherever it occurs. For example, the pattern "Posted [DATE]
		// [HOUR]" becomes "Posted " followed by the short date, a space and the short time. If
		// parsing fails, both tokens become empty strings. The comment date is parsed twice, once
		// for each token.
		mDate.setText(paramComment.mCommentPattern.replace("[DATE]", formatDate(comment.getDate(), true)).replace("[HOUR]", formatDate(comment.getDate(), false)));
		mBody.setText(comment.getContent());
		// When avatars are hidden the avatar view is never loaded; initUI has already set it to
		// GONE.
		if (paramComment.mShowThumb) {
			mAuthorAvatar.setAvatarUI(comment.getAuthorAvatarUrl(), comment.getAuthor());
		}
	}

	/**
	 * Parses the raw date with the app's list of formatters and formats it in the default locale
	 * in SHORT style. isDate picks the date part (true) or the time part (false). It returns an
	 * empty string when parsing yields null, and also when any exception is thrown, including a
	 * null input, because date.replace then throws and the empty catch swallows it.
	 */
	private String formatDate(String date, boolean isDate) {
		DateFormat dateFormat;
		Date pubdate;
		String pubdateFormatted = "";
		try {
			// Every "Z" in the string is removed, not only a trailing one, before the formatters
			// try it.
			pubdate = Utils.parseDate(date.replace("Z", ""), CommonConstants.FORMATERS);

			if (pubdate != null) {
				if (isDate) {
					dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
				} else {
					dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
				}

				pubdateFormatted = dateFormat.format(pubdate);
			}
		} catch (Exception e) {}

		return pubdateFormatted;
	}

	/**
	 * Section-level display settings for comment cells; filled by generateParameters and shared by
	 * initUI and refresh.
	 */
	public static class CommentsListCellUIParameters extends CommonListCellBaseUIParameters {
		public String mCommentPattern;
		public int mListBackgroundColor;
		public GBSettingsFont mAuthorFont;
		public GBSettingsFont mDateFont;
		public GBSettingsFont mTextFont;
		
		@Override
		public CommonListCellBaseUIParameters generateParameters(
				String sectionId) {
			super.generateParameters(sectionId);
			
			mCommentPattern = Settings.getGbsettingsSectionCommentsDate(sectionId);
			mListBackgroundColor = Settings.getGbsettingsSectionCommentsListbackgroundcolor(sectionId);
			// Overwrites the raw color with the same color after the section's list-background
			// opacity has been applied.
			mListBackgroundColor = UiUtils.addOpacity(mListBackgroundColor, Settings.getGbsettingsSectionCommentsListbackgroundopacity(sectionId));
			mAuthorFont = Settings.getGbsettingsSectionCommentsAuthorfont(sectionId);
			mDateFont = Settings.getGbsettingsSectionCommentsDatefont(sectionId);
			mTextFont = Settings.getGbsettingsSectionCommentsTextfont(sectionId);
			// mShowThumb is inherited from the base parameters. Setting it here replaces any value
			// the super call gave it.
			mShowThumb = Settings.getGbsettingsSectionCommentsShowthumb(sectionId);
			
			return this;
		}
	}
}
