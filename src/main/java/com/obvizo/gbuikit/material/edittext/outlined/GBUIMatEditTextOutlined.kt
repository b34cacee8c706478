/*
 * Supplies the outlined look for a GBUIMatEditText: an outline border with rounded corners, no
 * background, and three state objects that restyle the field. Each state recolors and resizes the
 * border, opens or closes a gap in the border behind the hint, and moves the hint between its
 * resting place and a scaled position on the border. All three states share one GBAnimationHandler
 * on the hint view; each queues its animations on it and then calls play. They also share the
 * isLabelScaled flag, so a move is queued only when the hint is not already where the state needs
 * it. getHintDimensions measures the scaled hint using sizes read once in the init block.
 */
package com.obvizo.gbuikit.material.edittext.outlined

import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.animations.GBAnimationHandler
import com.obvizo.gbuikit.animations.GBUIAnimationTint
import com.obvizo.gbuikit.borders.GBUIBaseBorder
import com.obvizo.gbuikit.components.textview.GBUITextView
import com.obvizo.gbuikit.material.edittext.GBUIMatEditText
import com.obvizo.gbuikit.material.edittext.GBUIMatEditTextBorder
import com.obvizo.gbuikit.material.edittext.GBUIMatEditTextStyle
import com.obvizo.gbuikit.material.edittext.outlined.animations.GBUIMatEditTextAnimationScaleTranslate
import com.obvizo.gbuikit.material.edittext.outlined.animations.GBUIMatEditTextAnimationScaleTranslateOriginalPosition
import com.obvizo.gbuikit.material.edittext.outlined.animations.GBUIMatEditTextStaticScaleTranslate
import com.obvizo.gbuikit.states.GBUIState
import com.obvizo.gbuikit.styles.GBUIBackground
import com.obvizo.gbuikit.styles.GBUIBorderStyle
import com.obvizo.gbuikit.utils.GBUIDimension
import com.obvizo.gbuikit.utils.GBUiUtils

/**
 * Outlined EditText Material Style.
 * Its main feature is a hint scale and translation onto the border, which is left blank behind the scaled hint.
 * The border colors depends on the current state.
 */
class GBUIMatEditTextOutlined(editText: GBUIMatEditText) : GBUIMatEditTextStyle(editText) {
    /**
     * Pixel text size used to measure the hint as it will look once scaled. It stays 0 if the edit
     * text is already gone when the init block runs.
     */
    private var scaledTextSize = 0f
    /**
     * Pixel amount taken off the measured hint height in getHintDimensions.
     */
    private var hintOffSet = 0
    /**
     * Whether the hint is in the scaled position on the border. The states set it to true when
     * they queue a scale and to false when they queue a return, so one state can follow another
     * without moving the hint twice.
     */
    private var isLabelScaled = false

    /**
     * Default constructor.
     */
    init {
        // If matEditText no longer returns the view, both sizes keep their 0 defaults.
        matEditText.get()?.let {
            scaledTextSize = it.resources.getDimensionPixelSize(R.dimen.gb_matedittext_scaled_hint_textsize).toFloat()
            it.resources.getDimensionPixelSize(R.dimen.gb_edittext_hint_height)
            hintOffSet = it.resources.getDimensionPixelSize(R.dimen.gb_matedittext_align_hint_offset)
        }
    }

    /**
     * Turns off child and padding clipping on the edit text and on every parent of the hint view,
     * so the hint is still drawn when it is moved outside its own bounds.
     */
    override fun init() {
        matEditText.get()?.clipChildren = false
        matEditText.get()?.clipToPadding = false
        matEditText.get()?.let {
            it.getHintView()?.let { hintView ->
                GBUiUtils.setAllParentsClips(hintView, false)
            }
        }
    }

    /**
     * Normal border width with the rounded corner radius. The !! throws if matEditText no longer
     * returns the view.
     */
    override fun getGBBorderStyle(): GBUIBorderStyle {
        return GBUIBorderStyle(matEditText.get()!!.resources.getDimensionPixelSize(R.dimen.gb_border_normal_width), matEditText.get()!!.resources.getDimensionPixelSize(R.dimen.gb_border_corner_radius_rounded))
    }

    /**
     * NONE leaves only the outline to be drawn.
     */
    override fun getGBBackground(): GBUIBackground {
        return GBUIBackground(GBUIBackground.BackgroundType.NONE)
    }

    /**
     * The states cast borderView.background to GBUIMatEditTextBorder to call setBlank, so any
     * other border type here would make those casts throw.
     */
    override fun getGBBorder(): GBUIBaseBorder {
        return GBUIMatEditTextBorder(matEditText.get()!!.context)
    }

    /**
     * Keys are 0 for normal, 1 for active (the file's own comments) and 2 for disabled. The edit
     * text and the animation handler are captured once and reused by every call to
     * applyStateStyle.
     */
    override fun getGBStates(): SparseArray<GBUIState> {
        val matedittext = matEditText.get()
        // This is null when there is no hint view, and then every queue and play call below is
        // skipped through ?.
        val hintAnimationScaleTranslate = matedittext?.getHintView()?.let { GBAnimationHandler(it) }

        val states = SparseArray<GBUIState>()

        //Normal state
        states.put(0, object : GBUIState {
            // Normal state. The gap behind the hint is opened only while the field has text,
            // because only then does the hint stay on the border.
            override fun applyStateStyle(forceNoAnimation: Boolean) {
                (matedittext?.backgroundView?.borderView?.background as GBUIMatEditTextBorder).setBlank(matedittext!!.text.isNotEmpty(),
                        matedittext.getHintPosition().x, getHintDimensions(matedittext.getHintView()).w)
                //Border
                val color = if (matedittext.errorEnabled) matedittext.errorColor else matedittext.normalColor
                // Hint and helper use the error color when error is enabled, otherwise the
                // secondary shade of the normal color.
                val textColor = if (matedittext.errorEnabled) matedittext.errorColor else matedittext.normalColor.secondaryColor
                matedittext.backgroundView.setBorderColor(color)
                matedittext.backgroundView.setBorderWidth(matedittext.resources.getDimensionPixelSize(R.dimen.gb_border_normal_width))

                // With text present the hint must stay scaled. For example, after the active state
                // with text typed, isLabelScaled is already true, so only the color changes.
                if (matedittext.text.isNotEmpty()) {
                    if (shouldAnimate) {
                        if (!isLabelScaled) {
                            // The scale is given the measured scaled size of the hint, and a tint
                            // from the border color to textColor is queued with it.
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextAnimationScaleTranslate(getHintDimensions(matedittext.getHintView())))
                            val tint = GBUIAnimationTint(if (matedittext.errorEnabled) matedittext.errorColor else matedittext.normalColor, textColor)
                            hintAnimationScaleTranslate?.addAnimation(tint)
                            hintAnimationScaleTranslate?.play()
                            isLabelScaled = true
                        } else {
                            // The hint is already scaled, so the color is set directly with no
                            // animation.
                            matedittext.getHintView().setTextColor(textColor.toInt())
                        }
                    } else {
                        // The static variant moves the hint at once instead of animating it. The
                        // color is then set directly either way.
                        if (!isLabelScaled) {
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextStaticScaleTranslate(getHintDimensions(matedittext.getHintView())))
                            hintAnimationScaleTranslate?.play()
                            isLabelScaled = true
                        }

                        matedittext.getHintView().setTextColor(textColor.toInt())
                    }

                    (matedittext.backgroundView.borderView.background as GBUIMatEditTextBorder).setBlank(true, matedittext.getHintPosition().x, getHintDimensions(matedittext.getHintView()).w)

                } else {
                    // Empty text: the hint goes back inside the field if it was scaled.
                    if (shouldAnimate) {
                        if (isLabelScaled) {
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextAnimationScaleTranslateOriginalPosition())
                            isLabelScaled = false
                        }
                        // The tint starts from the selected or error color. With forceNoAnimation
                        // it starts at textColor, so the tint shows no change. forceNoAnimation
                        // does not stop the move itself, which depends only on shouldAnimate.
                        val colorfrom = if (matedittext.errorEnabled) matedittext.errorColor else matedittext.selectedColor
                        hintAnimationScaleTranslate?.addAnimation(GBUIAnimationTint(if (forceNoAnimation) textColor else colorfrom, textColor))
                        hintAnimationScaleTranslate?.play()
                    } else {
                        // With no dimension argument, the static transform is queued for the
                        // return to the resting position.
                        if (isLabelScaled) {
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextStaticScaleTranslate())
                            hintAnimationScaleTranslate?.play()
                            isLabelScaled = false
                        }

                        matedittext.getHintView().setTextColor(textColor.toInt())
                    }
                }
                matedittext.helperView.setTextColor(textColor.toInt())
                matedittext.editText.isEnabled = true
            }
        })

        //Active state
        states.put(1, object : GBUIState {
            // Active state. The gap is always open, the border gets the selected or error color,
            // and the border uses the large width instead of the normal one.
            override fun applyStateStyle(forceNoAnimation: Boolean) {
                (matedittext?.backgroundView?.borderView?.background as GBUIMatEditTextBorder).setBlank(true,
                        matedittext!!.getHintPosition().x, getHintDimensions(matedittext.getHintView()).w)
                //Border
                val color = if (matedittext.errorEnabled) matedittext.errorColor else matedittext.selectedColor
                val textColor = if (matedittext.errorEnabled) matedittext.errorColor else matedittext.selectedColor.secondaryColor
                matedittext.backgroundView.setBorderColor(color)
                matedittext.backgroundView.setBorderWidth(matedittext.resources.getDimensionPixelSize(R.dimen.gb_border_large_width))

                // An empty field still shows its hint scaled on the border while active. With
                // text, only a tint is queued, and isLabelScaled and the hint position are left
                // unchanged.
                if (matedittext.text.isEmpty()) {
                    if (shouldAnimate) {
                        if (!isLabelScaled) {
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextAnimationScaleTranslate(getHintDimensions(matedittext.getHintView())))
                            isLabelScaled = true
                        }
                        // The tint runs from the normal or error color to the active text color.
                        hintAnimationScaleTranslate?.addAnimation(GBUIAnimationTint(if (matedittext.errorEnabled) matedittext.errorColor else matedittext.normalColor, textColor))
                        hintAnimationScaleTranslate?.play()
                    } else {
                        if (!isLabelScaled) {
                            hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextStaticScaleTranslate(getHintDimensions(matedittext.getHintView())))
                            hintAnimationScaleTranslate?.play()
                            isLabelScaled = true
                        }

                        matedittext.getHintView().setTextColor(textColor.toInt())
                    }
                } else {
                    hintAnimationScaleTranslate?.addAnimation(GBUIAnimationTint(if (matedittext.errorEnabled) matedittext.errorColor else matedittext.selectedColor, textColor))
                    hintAnimationScaleTranslate?.play()
                }
                // Unlike the normal state, the helper uses the full normal color here rather than
                // its secondary shade, unless error is enabled.
                val textColorHelper = (if (matedittext.errorEnabled) matedittext.errorColor else matedittext.normalColor).toInt()
                matedittext.helperView.setTextColor(textColorHelper)
                matedittext.editText.isEnabled = true
            }
        })

        //Disable State
        states.put(2, object : GBUIState {
            // Disabled state. The gap is turned off, and the disabled color is used for the
            // border, hint and helper whether or not error is enabled.
            override fun applyStateStyle(noAnimation: Boolean) {
                (matedittext?.backgroundView?.borderView?.background as GBUIMatEditTextBorder).setBlank(false,
                        matedittext!!.x.toInt(), getHintDimensions(matedittext.getHintView()).w)
                matedittext.backgroundView.setBorderColor(matedittext.disabledColor)
                matedittext.backgroundView.setBorderWidth(matedittext.resources.getDimensionPixelSize(R.dimen.gb_border_normal_width))

                if (shouldAnimate) {
                    if (isLabelScaled) {
                        hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextAnimationScaleTranslateOriginalPosition())
                        isLabelScaled = false
                    }

                    // The hint color is set directly before play, so no tint animation is queued
                    // in this state.
                    matedittext.getHintView().setTextColor(matedittext.disabledColor.toInt())
                    hintAnimationScaleTranslate?.play()
                } else {
                    if (isLabelScaled) {
                        hintAnimationScaleTranslate?.addAnimation(GBUIMatEditTextStaticScaleTranslate())
                        hintAnimationScaleTranslate?.play()
                        isLabelScaled = false
                    }

                    matedittext.getHintView().setTextColor(matedittext.disabledColor.toInt())
                }
                matedittext.helperView.setTextColor(matedittext.disabledColor.toInt())
                // Only this state disables the inner editText; the other two enable it again.
                matedittext.editText.isEnabled = false
            }
        })

        return states
    }

    /**
     * Measures the hint text with a fresh Paint at scaledTextSize and the hint's typeface, so the
     * bounds reflect the scaled size, not the current one. The width is capped at the hint view's
     * width, and the height is the text bounds height plus the view's top padding minus
     * hintOffSet. For example, bounds of 120×30 with viewWidth 100, paddingTop 8 and hintOffSet 4
     * give 100×34.
     */
    private fun getHintDimensions(view: GBUITextView): GBUIDimension {
        val editTextWidth = view.viewWidth

        val txt = view.text.toString()
        val txtPaint = Paint()
        var txtBounds = Rect()
        txtPaint.textSize = scaledTextSize
        txtPaint.typeface = view.typeface

        txtPaint.getTextBounds(txt, 0, txt.length, txtBounds)

        // Clamps so the measured width never exceeds the view width.
        val txtWidth = if (txtBounds.width() < editTextWidth) txtBounds.width() else editTextWidth
        val height = txtBounds.height() + view.paddingTop - hintOffSet

        return GBUIDimension(txtWidth, height)
    }
}
