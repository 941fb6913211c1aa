/*
 * Shows the settings list through SettingAdapter and, when a launched screen returns a result,
 * shows a toast with the share outcome read from that result's extras.
 */
package com.lordefen.pinlequ.view.setting

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.extension.showToast
import com.lordefen.pinlequ.view.base.BaseToolbarActivity

class SettingActivity : BaseToolbarActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_setting)
		setTitle("设置")
		val rv = findViewById<RecyclerView>(R.id.recyclerView)
		rv.adapter = SettingAdapter()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// An error code of 0 gives a fixed success text. Any other code, or a missing intent or
		// extras, falls back to the returned error message, which may be null.
		val errorCode = data?.extras?.get("key_error_code")
		val msg: String?
		if (errorCode == 0) {
			msg = "分享成功"
		} else {
			msg = data?.extras?.getString("key_error_msg")
		}
		showToast(msg)
	}
}
