/*
 * Hosts a QAFragment created with false as its only content, installed with a fade when the
 * activity is created.
 */
package com.lordefen.pinlequ.view.main.qa

import android.os.Bundle
import com.lordefen.pinlequ.view.base.BaseFragmentActivity

class QAActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(QAFragment(false), BaseFragmentActivity.FragmentAnimateType.FADE)
    }
}
