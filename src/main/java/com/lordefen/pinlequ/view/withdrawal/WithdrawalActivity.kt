/*
 * Builds the withdrawal screen: a toolbar with a white up arrow, a three-column grid of fixed
 * amounts from WithdrawalPriceAdapter, a link to the withdrawal record screen, and two
 * payment-method rows. The two rows act as a single choice. Which method is chosen exists only in
 * the views' icon visibility and background, and nothing else stores it.
 */
package com.lordefen.pinlequ.view.withdrawal

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.layout.GridSpacingItemDecoration
import com.lordefen.pinlequ.view.base.BaseActivity
import com.lordefen.pinlequ.view.withdrawal.record.WithdrawalRecordActivity

class WithdrawalActivity : BaseActivity() {


    /**
     * Created with the activity and holds the selected amount index for as long as the screen
     * lives.
     */
    private val adapter=WithdrawalPriceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon is only set once home-as-up is enabled above, so moving this tint
        // earlier would make the safe call skip it.
        findViewById<MaterialToolbar>(R.id.toolbar).navigationIcon?.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)

        findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
        // The span count 3 must match the first argument of GridSpacingItemDecoration below; with
        // six items this gives two rows of three.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager=GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration(3,16,false))

        setOnSingleClickListener(findViewById<TextView>(R.id.buttonMore)){
            startNewActivity(this,WithdrawalRecordActivity::class.java)
        }
        // This handler and the WeChat one mirror each other: each shows its own check icon and red
        // border and resets the other row, so only one row looks selected after a tap. Until the
        // first tap, the layout's own state applies.
        setOnSingleClickListener(findViewById<LinearLayout>(R.id.layoutAlipay)){
            findViewById<ImageView>(R.id.ivAlipaySelected).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.ivWechatSelected).visibility=View.INVISIBLE

            findViewById<LinearLayout>(R.id.layoutAlipay).setBackgroundResource(R.drawable.bg_red6_stroke_r4)
            findViewById<LinearLayout>(R.id.layoutWechat).setBackgroundResource(R.drawable.bg_gray2_stroke_r4)
        }
        setOnSingleClickListener(findViewById<LinearLayout>(R.id.layoutWechat)){
            findViewById<ImageView>(R.id.ivWechatSelected).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.ivAlipaySelected).visibility=View.INVISIBLE

            findViewById<LinearLayout>(R.id.layoutWechat).setBackgroundResource(R.drawable.bg_red6_stroke_r4)
            findViewById<LinearLayout>(R.id.layoutAlipay).setBackgroundResource(R.drawable.bg_gray2_stroke_r4)
        }

    }
}
