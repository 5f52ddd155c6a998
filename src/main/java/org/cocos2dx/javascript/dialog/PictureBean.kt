/*
 * Holds one Gson-parsed dialog entry; the adapter loads icon as the image.
 */
package org.cocos2dx.javascript.dialog

data class PictureBean(
    var icon: String,
    var web_path: String,
    var name: String
)
