/*
 * Shows a popup with a list of permission titles and explanations. The layout is inflated and the
 * list view is found in init, so setExplain can attach the rows right after construction.
 */
package com.obvavan.video.permission

import android.content.Context
import android.widget.ListView
import com.obvavan.video.App
import com.obvavan.video.R
import razerdp.basepopup.BasePopupWindow

class PermissionExplainPop(context: Context) : BasePopupWindow(context) {
    var listview: ListView? = null
    var adapter: PermissionAdapter? = null

    init {
        setContentView(R.layout.layout_permission_explain)
        listview = findViewById(R.id.listview)
    }

    fun setExplain(data: MutableList<PermissionBean>) {
        // Each call builds a new adapter on the application context and replaces the previous one.
        adapter = PermissionAdapter(App.context)
        adapter?.setList(data)
        listview?.adapter = adapter
    }
}
