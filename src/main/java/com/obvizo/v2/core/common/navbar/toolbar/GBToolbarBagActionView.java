/*
 * A toolbar button for the shopping bag. It adds a counter bullet at the top right over the icon.
 * When the element has no valid link, it points the link at the commerce bag section. While the
 * commerce module is active, it keeps the bullet in step with the bag contents through LiveData.
 * The icon is moved to the left with a right margin so that the bullet sits beside it.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.views.BulletCounterView;
import com.obvizo.v2.core.data.commerce.models.GBBagVariant;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;

import java.util.List;

public class GBToolbarBagActionView extends GBToolbarActionView {
    /**
     * Assigned in inflateUI while the superclass constructor runs. This field must keep no
     * initializer, because an initializer would run afterwards and overwrite it.
     */
    protected BulletCounterView mBulletView;

    public GBToolbarBagActionView(Context context) {
        super(context);
    }

    public GBToolbarBagActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBToolbarBagActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateUI() {
        super.inflateUI();

        mBulletView = new BulletCounterView(getContext());
        // addView gives the bullet FrameLayout default params, which is why the cast below holds.
        this.addView(mBulletView);
        FrameLayout.LayoutParams bulletLayoutParams = (FrameLayout.LayoutParams)mBulletView.getLayoutParams();
        // Makes the bullet a square of the dimension's size.
        bulletLayoutParams.width = bulletLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.navbar_action_bullet_size);
        bulletLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.navbar_action_button_bullet_top_padding);
        bulletLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mBulletView.setLayoutParams(bulletLayoutParams);
    }

    @Override
    public void initElementView(String parentSectionId, GBNavbarElement element) {
        // The superclass draws the icon and decides clickability with the original link. Changing
        // the link below affects only the click-time check in onClick.
        super.initElementView(parentSectionId, element);

        if (element.getLinkNavigation() == null || !element.getLinkNavigation().isLinkValid()){
            //without a valid link, the link is overridden to open the bag without taking into consideration the original value
            if(element.getLinkNavigation() == null){
                // Gives the setters below a link to write into when the element has none.
                element.setLinkNavigation(new GBLinkNavigation());
            }
            String bagModuleSectionId = Settings.getSectionIdForModule(SettingsConstants.ModuleType.COMMERCE_BAG);
            element.getLinkNavigation().setSectionid(bagModuleSectionId);
            element.getLinkNavigation().setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION);
        }

        // Bullet colors come from the element and are 0 when its custom node omitted them.
        mBulletView.initUI(getResources().getDimensionPixelSize(R.dimen.navbar_action_bullet_textsize), element.getBulletColor(), element.getBulletBackgroundColor());

        //propagate changes to data count to the bullet
        if(GBCommerceModuleManager.getInstance().isModuleActivated()){
            // The Context must be a LifecycleOwner. On each change, the count comes from
            // getBagVariantsCount rather than from the list's size. Each call to initElementView
            // adds another observer.
            GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getLiveBagListVariants().observe((LifecycleOwner) getContext(), new Observer<List<GBBagVariant>>() {
                @Override
                public void onChanged(List<GBBagVariant> bagVariants) {
                    mBulletView.setBulletValue(GBCommerceModuleManager.getInstance().getBridgeImplementation().getBagModule().getBagVariantsCount(), false);
                }
            });
        }

        // align image to the left, leaving room for the bullet
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mImageView.getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        // Half the default bullet size, truncated by the int cast. For example, 15 px gives a
        // margin of 7 px.
        layoutParams.rightMargin = (int) (getResources().getDimensionPixelSize(R.dimen.browsing_default_bullet_size) * 0.5);
        mImageView.setLayoutParams(layoutParams);

    }
}
