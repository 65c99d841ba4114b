// Stand-in for com.suke.widget.SwitchButton (not served): a checkable switch; AppCompat's SwitchCompat does the work.
package com.suke.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class SwitchButton(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
