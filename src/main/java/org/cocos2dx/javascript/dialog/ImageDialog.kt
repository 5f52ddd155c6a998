/*
 * Shows a centred, title-less dialog that lists picture entries in a RecyclerView, and tapping an
 * image opens that entry's web_path through GameUtils. setData receives a JSON array string, shows
 * the dialog, and parses the string twice: into a JSONArray kept for click lookups and into
 * PictureBean objects for the adapter. It dismisses the dialog on unparsable input. The adapter is
 * only created in onCreate, and setData calls show() before parsing so that Dialog runs onCreate
 * first and the adapter exists when data arrives.
 */
package org.cocos2dx.javascript.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tulu.amazinglady.R

import org.cocos2dx.javascript.GameUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 你可能喜欢的弹框
 */
class ImageDialog(context: Context) : Dialog(context) {

    private lateinit var rv: RecyclerView
    private var imageAdapter: ImageAdapter? = null
    private var data = ""


    private var btnNext: Button?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_guess_you_like)
        setCancelable(false)
        // The back key does not cancel the dialog, but a touch outside the window does.
        setCanceledOnTouchOutside(true)

        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时弹框宽度铺满屏幕
                var layoutParams = window!!.attributes
                // Only portrait widens the window to the full screen width; landscape writes the
                // attributes back unchanged.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

                window!!.attributes = layoutParams

        } else {
                var layoutParams = window!!.attributes

                window!!.attributes = layoutParams

        }


        imgClose = findViewById(R.id.imgClose)
        imgClose.setOnClickListener {
            dismiss()
        }

        rv = findViewById(R.id.rv)
        rv.addItemDecoration(SpacesItemDecoration(8))
        if (imageAdapter == null) {
            imageAdapter = ImageAdapter()
            imageAdapter!!.bindToRecyclerView(rv)


            imageAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                try {
                    // The position indexes gameInfo, which setData fills from the same string as
                    // the adapter's list, so the clicked row and the JSON entry line up.
                    var json = JSONObject(gameInfo.get(position).toString())
                    GameUtils.getInstance().openUrl2(json.getString("web_path"))
                } catch (e: Exception) {

                }

            }
        }
    }


    fun setData(dataString: String) {
        Log.d("datadata:", "datadata: " + dataString)
        try {
            show()

            this.data = dataString
            // Empty input dismisses the dialog, yet parsing still runs: an empty string throws and
            // reaches the catch, while "[]" sets an empty list.
            if (dataString.length == 0 || dataString == "[]") {
                dismiss()
            }
            gameInfo = JSONArray(dataString)
            var bean = Gson().fromJson(this.data, Array<PictureBean>::class.java).toMutableList()
            Log.d("datadata:", "datadata: " + bean.toString())
            if (imageAdapter != null) {
                imageAdapter!!.setNewData(bean)
            }
        } catch (e: Exception) {
            dismiss()
        }
    }

    private lateinit var gameInfo: JSONArray
    private lateinit var imgClose: ImageView

}
