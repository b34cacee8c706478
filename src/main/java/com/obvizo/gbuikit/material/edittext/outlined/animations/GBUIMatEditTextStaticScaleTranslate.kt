package com.obvizo.gbuikit.material.edittext.outlined.animations

import android.view.View
import com.obvizo.gbuikit.R
import com.obvizo.gbuikit.animations.GBUIBaseAnimation
import com.obvizo.gbuikit.components.textview.GBUITextView
import com.obvizo.gbuikit.utils.GBUIDimension
import com.obvizo.gbuikit.utils.GBUiUtils
import java.lang.ref.WeakReference

/**
 * this transition doesn't animate the label it does it instantly with :
 *  * Translation
 *  * TextSize
 * @argument : use this argument only if the label is not null
 */
class GBUIMatEditTextStaticScaleTranslate(private val labelDim: GBUIDimension?) : GBUIBaseAnimation(0){

    /**
     * Without a dimension, the label is put back at translation 0 and keeps its viewTextSize.
     */
    constructor(): this(null)

    override fun play(target: WeakReference<View>) {
        (target.get() as? GBUITextView)?.let {
            // A null labelDim gives 0 translation and the current size; otherwise the label moves
            // up by its height and takes the scaled size.
            val translationY = labelDim?.run { -h.toFloat() }?:0f
            val textSize = labelDim?.run { GBUiUtils.convertPxToSp(it.context, it.resources.getDimensionPixelSize(R.dimen.gb_matedittext_scaled_hint_textsize)) }?:it.viewTextSize
            it.translationY = translationY
            it.animTextSize(textSize)

        }
    }

}
