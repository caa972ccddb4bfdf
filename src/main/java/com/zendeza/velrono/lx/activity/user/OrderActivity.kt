/*
 * Shows one of several order-list fragments in a single container and switches between them from a
 * radio group. openMain puts a starting tab index into the intent. onCreate reads that index, adds
 * the matching fragment and checks the matching button, and then the radio group's listener
 * handles all later switching. Each fragment lives in a nullable field. It is created the first
 * time its tab is chosen and after that is only hidden and shown, so it keeps its state while the
 * activity lives. order_type follows the selected tab and is what the search click forwards.
 */
package com.zendeza.velrono.lx.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.activity.SouSendActivity
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.order.GradeMainFragment
import com.zendeza.velrono.lx.fragment.order.OrderMainFragment
import com.zendeza.velrono.lx.fragment.order.OrderMatchFragment
import com.zendeza.velrono.store.fragment.StoreOrderMainFragment
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseActivity() {

    // Only the radio-group listener sets this, so it keeps its initial value until the user
    // changes tab; the search click passes it to SouSendActivity.
    var order_type = "";
    var position = 0
    // Each fragment field stays null until its tab is first shown, and the listener uses that null
    // to choose between add and show. pddOrderMain and jdOrderMain are OrderMainFragment instances
    // bound to "pdd" and "jd".
    var orderMain: OrderMainFragment? = null
    var pddOrderMain: OrderMainFragment? = null
    var jdOrderMain: OrderMainFragment? = null
    var matchOrderMain: OrderMatchFragment? = null
    var gradeOrderMain: GradeMainFragment? = null
    var storeOrderMain: StoreOrderMainFragment? = null


    companion object {

        /**
         * Intent extra key for the starting tab index that onCreate reads.
         */
        val POSITION = "OrderActivity"

        fun openMain(context: Context, position: Int) {
            val intent = Intent(context, OrderActivity::class.java)
            intent.putExtra(POSITION, position)
            // NEW_TASK lets callers start this from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // A missing extra defaults to 0, the first case below. A value outside 0 to 3 matches no
        // branch, so no fragment is added and no button is checked.
        position = intent.getIntExtra(POSITION, 0);
        back.setOnClickListener { finish() };
        search.setOnClickListener { SouSendActivity.openMain(this, 0, order_type) };
        search.visibility = View.GONE

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The starting position selects which order tab is shown first
        when (position) {
            // These buttons are checked before the listener is attached below, so each branch must
            // add its fragment itself. For example, openMain(ctx, 2) checks upGrade and adds a
            // GradeMainFragment.
            0 -> {
                orderMain = OrderMainFragment();
                transaction.add(com.sch.share.R.id.content, orderMain!!);
                taobao.isChecked = true
                tvTitle.text = "淘宝订单"
            }
            1 -> {
                pintai.isChecked = true
                tvTitle.text = "小店订单"
                storeOrderMain = StoreOrderMainFragment();
                transaction.add(com.sch.share.R.id.content, storeOrderMain!!);
            }
            2 -> {
                upGrade.isChecked = true
                tvTitle.text = "升级订单"
                gradeOrderMain = GradeMainFragment()
                transaction.add(com.sch.share.R.id.content, gradeOrderMain!!);
            }
            3 -> {
                match.isChecked = true
                tvTitle.text = "匹配订单"
                matchOrderMain = OrderMatchFragment()
                transaction.add(com.sch.share.R.id.content, matchOrderMain!!);
            }
        }
        transaction.commit();

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Every fragment created so far is hidden before one is chosen, so only the selected
            // tab's fragment stays visible. The null checks skip fragments that were never
            // created.
            orderMain?.let { transaction.hide(orderMain!!); }
            storeOrderMain?.let { transaction.hide(storeOrderMain!!); }
            jdOrderMain?.let { transaction.hide(jdOrderMain!!); }
            gradeOrderMain?.let { transaction.hide(gradeOrderMain!!); }
            matchOrderMain?.let { transaction.hide(matchOrderMain!!); }
            pddOrderMain?.let { transaction.hide(pddOrderMain!!); }
            when (checkedId) {
                R.id.pdd -> {
                    tvTitle.text = "拼多多订单"
                    order_type = "pdd";
                    // The first selection adds a new fragment, and later selections only show the
                    // existing one. Example: after starting at position 2, tapping taobao hides
                    // gradeOrderMain and, because orderMain is null, adds a new OrderMainFragment.
                    if (pddOrderMain == null) {
                        pddOrderMain = OrderMainFragment().bind("pdd");
                        transaction.add(com.sch.share.R.id.content, pddOrderMain!!);
                    } else {
                        transaction.show(pddOrderMain!!);
                    }
                }
                R.id.pintai -> {
                    tvTitle.text = "小店订单"
                    order_type = "xiaodian";
                    if (storeOrderMain == null) {
                        storeOrderMain = StoreOrderMainFragment();
                        transaction.add(com.sch.share.R.id.content, storeOrderMain!!);
                    } else {
                        transaction.show(storeOrderMain!!);
                    }
                }
                R.id.upGrade -> {
                    tvTitle.text = "升级订单"
                    order_type = "shengji";
                    if (gradeOrderMain == null) {
                        gradeOrderMain = GradeMainFragment()
                        transaction.add(com.sch.share.R.id.content, gradeOrderMain!!);
                    } else {
                        transaction.show(gradeOrderMain!!);
                    }
                }
                R.id.taobao -> {
                    tvTitle.text = "淘宝订单"
                    order_type = "taobao";
                    if (orderMain == null) {
                        orderMain = OrderMainFragment();
                        transaction.add(com.sch.share.R.id.content, orderMain!!);
                    } else {
                        transaction.show(orderMain!!);
                    }
                }
                R.id.jd -> {
                    tvTitle.text = "京东订单"
                    order_type = "jd";
                    if (jdOrderMain == null) {
                        jdOrderMain = OrderMainFragment().bind("jd");
                        transaction.add(com.sch.share.R.id.content, jdOrderMain!!);
                    } else {
                        transaction.show(jdOrderMain!!);
                    }
                }
                R.id.match -> {
                    tvTitle.text = "匹配订单"
                    order_type = "piipei";
                    if (matchOrderMain == null) {
                        matchOrderMain = OrderMatchFragment()
                        transaction.add(com.sch.share.R.id.content, matchOrderMain!!);
                    } else {
                        transaction.show(matchOrderMain!!);
                    }
                }
            }
            transaction.commit()
            // Any tab change also closes the option panel.
            option_view.visibility = View.GONE
        }

        // Tapping linear opens option_view, and tapping option_view itself or choosing a tab
        // closes it.
        linear.setOnClickListener {
            option_view.visibility = View.VISIBLE
        }
        option_view.setOnClickListener {
            option_view.visibility = View.GONE
        }
    }

}
