package com.zendeza.velrono.lx.base

import androidx.fragment.app.Fragment
import com.zendeza.velrono.lx.dialog.WifiDialog
import com.zendeza.velrono.lx.http.CPresenter

/** Base of the tab fragments: their presenter and the no-network dialog. */
abstract class BaseFragment : Fragment() {
    var cPresenter: CPresenter? = null

    abstract fun showImg(image: String)

    fun noNet(listener: WifiDialog.WifiLintener) {
        WifiDialog(requireActivity(), listener).show()
    }
}
