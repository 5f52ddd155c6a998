/*
 * Binds each PictureBean to a list item by sizing the image view for the current orientation,
 * loading the icon through Glide with a centre crop and rounded corners, and registering the image
 * as a child click target so the owning dialog's item-child listener receives taps. The dip2px
 * extension turns the density-independent sizes into pixels.
 */
package org.cocos2dx.javascript.dialog

import android.content.Context
import android.content.res.Configuration
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tulu.amazinglady.R

class ImageAdapter (layoutRes: Int = R.layout.item_guess_you_like) :
    BaseQuickAdapter<PictureBean, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: PictureBean) {
        try {
            if (holder.itemView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //这个判断时，是横竖屏的判断
                val previewView = holder.getView<ImageView>(R.id.imgView)
                //holder.getView<ImageView>(R.id.imgView)是ImageView的获取，
                // var layoutParams 是获取ImageView所在的layout布局，
                var layoutParams = previewView.layoutParams
                // Portrait uses 110dp squares and landscape uses 80dp; the existing params object
                // is changed in place rather than replaced.
                layoutParams.width = holder.itemView.context.dip2px(110f)
                layoutParams.height = holder.itemView.context.dip2px(110f)
            } else {
                val previewView = holder.getView<ImageView>(R.id.imgView)
                var layoutParams = previewView.layoutParams
                layoutParams.width = holder.itemView.context.dip2px(80f)
                //横屏时候的图片UI设置
                layoutParams.height = holder.itemView.context.dip2px(80f)
            }
            //UI设置结束
            Glide.with(holder.itemView.context).load(item.icon)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(15))

                ).into(holder.getView(R.id.imgView))
            //注册图片的子控件点击事件
            holder.addOnClickListener(R.id.imgView)
        } catch (e: Exception) {
            // Any failure while binding is only printed, so one bad item does not stop the rest of
            // the list from binding.
            e.printStackTrace()
        }
    }
}

/**
 * dp 转 px
 */
fun Context.dip2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel: for example, 110dp at density 2.75
    // gives 302.5, plus 0.5, which truncates to 303px.
    return (dpValue * scale + 0.5f).toInt()
}
