package com.obvizo.v2.core.common.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import com.obvizo.projectcool.R
import com.obvizo.v2.core.common.utils.ui.UiUtils
import com.obvizo.v2.core.data.languages.Languages
import com.obvizo.v2.data.SettingsConstants.AppleButtonStyle
import com.obvizo.v2.data.SettingsConstants.ButtonStyle

/**
 * Apple login bouton
 */
class GBAppleLoginButton : GBButtonIcon {

    /**
     * Constructor
     */
    constructor(context : Context?) : super(context)

    /**
     * Constructor with attributes
     */
    constructor(context : Context?, attributes : AttributeSet?) : super(context, attributes)

    /**
     * Constructor with attributes and style
     */
    constructor(context : Context?, attributes : AttributeSet?, style : Int) : super(context, attributes, style)

    //------ INIT UI --------//

    /**
     * Set the design of the button
     *
     * @param style The user selected button style
     * @param hasBorder True if button must have border
     */
    fun initUI(style : AppleButtonStyle?, hasBorder : Boolean) {
        // Colors
        val greyColor = resources.getColor(R.color.apple_signin_dark_color)
        val whiteColor = resources.getColor(R.color.apple_signin_light_color)

        // Background shape
        val stateListShape = when (style) {
            // Light uses a white fill with a grey border and icon. Dark swaps the two colors.
            AppleButtonStyle.LIGHT -> {
                generateBackgroundDrawable(AppleButtonStyle.LIGHT, whiteColor, greyColor, hasBorder)
            }
            AppleButtonStyle.DARK -> {
                generateBackgroundDrawable(AppleButtonStyle.DARK, greyColor, whiteColor, hasBorder)
            }
            else -> {
                // Any other style, including null, keeps the view's current background.
                null
            }
        }

        // Icon
        when(style) {
            AppleButtonStyle.LIGHT -> {
                styleButtonContent(R.drawable.ic_apple_logo , greyColor)
            }
            AppleButtonStyle.DARK -> {
                styleButtonContent(R.drawable.ic_apple_logo , whiteColor)
            }
            else -> {}
        }

        // Max size
        iconView.maxHeight = resources.getDimensionPixelOffset(R.dimen.gbbuttonicon_max_height_login)

        // Apply style
        stateListShape?.let {
            background = it
        }

        // Font
        text = Languages.getSigninWithApple()
        // Keeps the current font family and only adds bold.
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }

    /**
     * Helper method; Generate style design
     *
     * @param style Needed for color
     * @param primaryColor Background color
     * @param secondaryColor Border color
     * @param hasBorder True if button must have border
     */
    private fun generateBackgroundDrawable(style : AppleButtonStyle, primaryColor : Int, secondaryColor : Int, hasBorder : Boolean) : StateListDrawable {
        val stateDrawable = StateListDrawable()
        // The idle and pressed shapes share one rounded shape style and differ only in fill.
        val defaultShape = UiUtils.generateShape(context, ButtonStyle.SQUARE_ROUNDED_NORMAL)

        // Default (Idle) State
        defaultShape.setColor(primaryColor)
        if (hasBorder) {
            // The border is 1 dp, converted to pixels for this screen.
            defaultShape.setStroke(UiUtils.convertDpToPixel(1.0f, context), secondaryColor)
        }

        // Clicked (Pressed) State
        val clickedShape = UiUtils.generateShape(context, ButtonStyle.SQUARE_ROUNDED_NORMAL)
        // Dark buttons get lighter when pressed and light ones get darker, so the press stays
        // visible against either fill.
        val color = if (style == AppleButtonStyle.DARK) {
            UiUtils.getLightenColor(primaryColor)
        }
        else {
            UiUtils.getDarkenColor(primaryColor)
        }
        clickedShape.setColor(color)
        if (hasBorder) {
            clickedShape.setStroke(UiUtils.convertDpToPixel(1.0f, context), secondaryColor)
        }

        // State list
        stateDrawable.setExitFadeDuration(100)
        // A StateListDrawable uses the first matching entry. An activated button therefore shows
        // the idle shape even while pressed. The empty set must stay last because it matches every
        // state.
        stateDrawable.addState(intArrayOf(android.R.attr.state_activated), defaultShape)
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), clickedShape)
        stateDrawable.addState(intArrayOf(), defaultShape)

        return stateDrawable
    }
}
