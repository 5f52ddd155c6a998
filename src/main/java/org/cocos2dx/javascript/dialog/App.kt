/*
 * Initializes the utility library with the application context when the process starts.
 */
package org.cocos2dx.javascript.dialog

import android.app.Application

import com.blankj.utilcode.util.Utils

class App: Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
