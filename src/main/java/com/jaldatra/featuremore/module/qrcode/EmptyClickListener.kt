/*
 * A dialog button listener that does nothing, so clicking only dismisses.
 */
package com.jaldatra.featuremore.module.qrcode

import android.content.DialogInterface

object EmptyClickListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, buttonType: Int) {

    }

}
