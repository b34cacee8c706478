/*
 * Shows one search fragment for the section and keyword passed in the intent extras "sectionId"
 * and "keyword". The activity only sets its layout and places the fragment in the search
 * container.
 */
package com.obvizo.v2.core.searchv4.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.activities.GBBaseActivity;
import com.obvizo.v2.core.searchv4.fragments.SearchSectionFragment;

public class SearchActivityClassic extends GBBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_classic);

		String keyword = getIntent().getStringExtra("keyword");
		String sectionId = getIntent().getStringExtra("sectionId");

		// The fragment is added only on first creation. After a recreation the fragment manager
		// restores it, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			SearchSectionFragment fragment = SearchSectionFragment.newInstance(sectionId, -1, keyword);

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.search_fragment_container, fragment);
			transaction.commit();
		}
	}


}
