/*
 * Bundles the four animation resource ids used for each transition style. SLIDE_VERTICAL leaves
 * both left-side ids at 0, while SLIDE_VERTICAL_FULL fills them with slide-down animations.
 */
package com.bravanix.android.animation

import com.bravanix.android.R

enum class TransactionAnim(val animRightIn:Int,val animLeftIn:Int,val animLeftOut:Int,val animRightOut:Int) {
    SLIDE_HORIZONTAL(animRightIn=R.anim.slide_right_enter,animLeftIn =R.anim.slide_left_enter,animLeftOut = R.anim.slide_left_exit,animRightOut=R.anim.slide_right_exit),
    SLIDE_VERTICAL(animRightIn =R.anim.slide_up_enter,animLeftIn =0, animLeftOut =0,animRightOut = R.anim.slide_up_exit),
    SLIDE_VERTICAL_FULL(animRightIn =R.anim.slide_up_enter,animLeftIn =R.anim.slide_down_enter, animLeftOut = R.anim.slide_down_exit,animRightOut = R.anim.slide_up_exit)

}
