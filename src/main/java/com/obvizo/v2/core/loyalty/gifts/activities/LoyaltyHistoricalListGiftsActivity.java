/*
 * Shows a section's historical loyalty gifts by hosting one LoyaltyHistoricalListGiftsFragment.
 * startActivity puts a non-null section id in the "sectionId" extra. onCreate reads it back,
 * passes it to Utils.startingLoggedinUsersActivity, colors the background frame from that
 * section's Settings, and then adds the fragment with the same id. Leaving by back or finish plays
 * the back lateral animations, which mirror the forward ones used on launch.
 */
package com.obvizo.v2.core.loyalty.gifts.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.loyalty.gifts.fragments.LoyaltyHistoricalListGiftsFragment;
import com.obvizo.v2.data.Settings;

/**
 * Activity listing the user historical gifts for the loyalty system
 *
 */
public class LoyaltyHistoricalListGiftsActivity extends FragmentActivity
{
	private String mSectionId;
	/**
	 * Set the first time setupUI adds the fragment, so later calls on the same instance do
	 * nothing.
	 */
	private boolean isAlreadySetup = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	
		// Extras must be present here; launching through startActivity always supplies a non-null
		// "sectionId".
		mSectionId = getIntent().getExtras().getString("sectionId");
		Utils.startingLoggedinUsersActivity(this, mSectionId);
		
		setContentView(R.layout.loyalty_historical_gifts_list_activity);
		findViewById(R.id.frameLoyaltyHistoricalGiftsListBackground).setBackgroundColor(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId));
		findViewById(R.id.frameLoyaltyHistoricalGiftsListBackground).setAlpha(Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId));
		setupUI();
	}

	/**
	 * Setup the fragment to display the historical gift list
	 */
	private void setupUI()
	{
		// After the activity is recreated, the fragment manager restores the earlier fragment into
		// the container, so this null check stops a second copy from being added.
		if(!isAlreadySetup && getSupportFragmentManager().findFragmentById(R.id.frameLoyaltyHistoricalGiftsListContainer) == null)
		{
			isAlreadySetup = true;

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.frameLoyaltyHistoricalGiftsListContainer, LoyaltyHistoricalListGiftsFragment.newInstance(mSectionId));
			transaction.commit();
		}
	}

	/**
	 * Open the historical gift list activity
	 * @param context
	 * @param sectionId
	 */
	public static void startActivity(Context context, String sectionId)
	{
		// A null section id starts nothing and plays no animation.
		if(sectionId != null)
		{
			Intent intent = new Intent(context, LoyaltyHistoricalListGiftsActivity.class);
			intent.putExtra("sectionId", sectionId);
			context.startActivity(intent);

			// overridePendingTransition exists only on Activity, so when the context is another
			// kind of Context the default transition is kept.
			if(context instanceof Activity)
			{
				((Activity)context).overridePendingTransition(R.anim.activity_forward_enter_lateral_animation ,R.anim.activity_forward_exit_lateral_animation);
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
	}
}
