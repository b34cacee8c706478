/*
 * Spreads a list of browsing indicators across ViewPager pages laid out as grids.
 * refreshIndicators stores the list and its size, getCount turns them into a page count, and
 * instantiateItem builds one GridLayout per page, filling cells from a running index and padding
 * the last page with empty indicators. The grid shape depends only on the icons-per-page value
 * given at construction.
 */
package com.obvizo.v2.core.roots.adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.oldgrid.OldGridBrowsingEmptyViewIndicator;

import java.util.List;

public class OldGridPagerAdapter extends PagerAdapter{

	private int mNbElements = 0;
	private int mNbIconsPerPage = 0;
	private List<GBBaseBrowsingElementIndicator> mIndicators;

	public OldGridPagerAdapter(int nbIconsPerPage) {
		this.mNbIconsPerPage = nbIconsPerPage;
	}

	/**
	 * Refresh indicators data
	 */
	public  void refreshIndicators(List<GBBaseBrowsingElementIndicator> list){
		// Set the list and its size together before the pager asks for pages, since getCount and
		// instantiateItem read both.
		this.mNbElements  = list.size();
		this.mIndicators = list;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the GridLayout itself as the
		// page key.
		return view == object;
	}

	
	/**
	 * Returns the number of pages to be displayed
	 */
	@Override
	public int getCount() {
		// Rounds up so a partial page still counts: 10 elements at 9 per page gives ceil(1.11) = 2
		// pages.
		return (int) Math.ceil(mNbElements / (double) mNbIconsPerPage);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		GridLayout layout = new GridLayout(container.getContext());
		
		TableLayout.LayoutParams layoutParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
		layoutParam.gravity = Gravity.CENTER;

		layout.setLayoutParams(layoutParam);
		layout.setOrientation(GridLayout.HORIZONTAL);
		layout.setColumnCount(getNbColumns());
		layout.setRowCount(getNbLines());
		layout.setAlignmentMode(GridLayout.ALIGN_MARGINS);

		int element = position * mNbIconsPerPage;
		
		for (int i = 0; i < getNbLines() ; ++i ) {
			for (int j = 0; j < getNbColumns(); ++j) {
				
				GBBaseBrowsingElementIndicator indicator = null;
				
				// With 10 elements at 9 per page, page 1 starts at element 9, shows it, then fills
				// the other 8 cells with empty indicators.
				if (element < mNbElements) {
					indicator = mIndicators.get(element);

				} else {
					// fill the end of the page with empty views
					indicator = new OldGridBrowsingEmptyViewIndicator();
				}
				
				
				GridLayout.LayoutParams params = new GridLayout.LayoutParams();
				// Cells split the container's measured size evenly; integer division drops any
				// leftover pixels.
				params.height = (int) (container.getMeasuredHeight() / getNbLines());
				params.width = (int) (container.getMeasuredWidth() / getNbColumns());
				params.setGravity(Gravity.CENTER);
				params.columnSpec = GridLayout.spec(j);
				params.rowSpec = GridLayout.spec(i);
				
				View indicatorView = indicator.getStaticView(layout.getContext());
				indicator.refreshStaticView(layout.getContext());
				
				indicatorView.setLayoutParams(params);

				layout.addView(indicatorView);

				element++;
			}
		}

		container.addView(layout);
		
		return layout;
	}
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Get the column number of the grid for each page depending on nbIconsPerPage
	 */
	private int getNbColumns(){
		// 9 icons gives 3 columns and, with getNbLines, a 3x3 grid; 4 gives 2x2; any other value
		// gives 2 columns by 3 lines.
		if (mNbIconsPerPage == 9){
			return 3;
		}else{
			return 2;
		}
	}
	
	/**
	 * Get the line number of the grid for each page depending on nbIconsPerPage
	 */
	private int getNbLines(){
		if (mNbIconsPerPage == 4){
			return 2;
		}else{
			return 3;
		}
	}
	
	
}
