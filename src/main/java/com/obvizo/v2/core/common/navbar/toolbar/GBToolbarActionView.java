/*
 * Draws one icon button in a toolbar and opens the element's link when it is tapped. The
 * constructors inflate the layout and keep the icon view. initElementView then stores the parent
 * section and the element, draws the icon and decides whether the button is clickable; it must run
 * before onClick or setElementIcon, which read mElement. An element that links to the section the
 * toolbar already belongs to is drawn at half opacity and gets no click listener. The static
 * factory chooses the logout, profile or bag subclass from the element's type.
 */
package com.obvizo.v2.core.common.navbar.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obvizo.projectcool.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;

public class GBToolbarActionView extends FrameLayout implements View.OnClickListener {

    protected RoundedImageView mImageView;

    protected GBNavbarElement mElement;
    /**
     * The id of the section hosting this toolbar, compared against the link's section id.
     */
    protected String mParentSectionId;

    public GBToolbarActionView(Context context) {
        super(context);
        this.inflateUI();
    }

    public GBToolbarActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.inflateUI();
    }

    public GBToolbarActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateUI();
    }

    public void initElementView(String parentSectionId, GBNavbarElement element){

        //set element
        mParentSectionId = parentSectionId;
        mElement = element;

        // Resets any rounding from an earlier profile picture before the icon is drawn.
        mImageView.setImageRadius(0);

        //set icon
        setElementIcon();

        //set clicking behaviour
        if(isClickable(element)){
            setAlpha(1);
            setOnClickListener(this);
        }else{
            setAlpha(.5f);
        }
    }

    /**
     * Returns false only when the parent section id and the link are both non-null and the ids
     * match without regard to case. For example, a parent of "home" and a link section of "HOME"
     * give false, and a null parent gives true.
     */
    private boolean isClickable(GBNavbarElement element) {
        // if current parent section id is not null and it matches the link section we set it as non clickable
        if(mParentSectionId != null && element.getLinkNavigation() != null &&
                mParentSectionId.equalsIgnoreCase(element.getLinkNavigation().getSectionid())){
            return false;
        }
        return true;
    }

    protected void inflateUI(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is attached to this view, so the icon is found among this view's children.
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(com.obvizo.projectcool.R.layout.toolbar_action_view, this, true);
        mImageView = rootView.findViewById(R.id.icon);
    }

    /**
     * Colored icons are used as they are. Other icons are wrapped by UiUtils in a drawable tinted
     * with the icon color that has a pressed state. Without an icon, only a color filter is
     * applied to whatever the view already shows.
     */
    protected void setElementIcon() {
        if (mElement.getIcon() != null) {
            Drawable itemBmp = DataManager.instance().getSettingsDrawable(mElement.getIcon().getImageUrl());
            setIconDrawable(mElement.getIcon().isColored() ? itemBmp : UiUtils.createIconDrawableColorWithPressedState(itemBmp, mElement.getIconColor()));
        } else {
            mImageView.setColorFilter(mElement.getIconColor());
        }
    }

    @Override
    public void onClick(View view) {
        // Checked again at click time because a subclass can change the link after
        // initElementView; the bag view points it at the bag section.
        if(isClickable(mElement)){
            GBLinkNavigationController.openLinkNavigation(view.getContext(), mElement.getLinkNavigation(), false);
        }

    }

    public void setIconDrawable(Drawable drawable){
        mImageView.setImageDrawable(drawable);
    }

    /**
     * Unlike the bottom-sheet factory, this one also maps the bag type. A null element or type, a
     * link with null navigation, or any other link type gives the plain view.
     */
    public static GBToolbarActionView generateActionView(Context context, final GBNavbarElement element){
        if (element != null && element.getType() != null){
            switch(element.getType()){
                case NAVBAR_ELEMENT_LINK:
                    if (element.getLinkNavigation() != null){
                        switch(element.getLinkNavigation().getType()){
                            case GBLINK_TYPE_ACTION_LOGOUT:
                                return new GBToolbarLogoutView(context);

                        }
                    }
                    break;
                case NAVBAR_ELEMENT_PROFILE:
                    return new GBToolbarProfileActionView(context);
                case NAVBAR_ELEMENT_BAG:
                    return new GBToolbarBagActionView(context);
            }
        }

        // default case
        return new GBToolbarActionView(context);
    }
}
