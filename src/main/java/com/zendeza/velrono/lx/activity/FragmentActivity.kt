/*
 * Hosts one of several pages in a single screen. A caller starts it through an openMain helper,
 * which stores a page number in the intent. onCreate reads that number back, adjusts the title bar
 * and adds the matching fragment to the content container in one transaction. The helpers and
 * onCreate are linked only through the POSITION key, so changing it on one side breaks page
 * selection.
 */
package com.zendeza.velrono.lx.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zendeza.velrono.lx.R
import com.zendeza.velrono.lx.base.BaseActivity
import com.zendeza.velrono.lx.fragment.GradeFragment
import com.zendeza.velrono.lx.fragment.team.Team3Fragment
import com.zendeza.velrono.lx.fragment.user.TaskFragment

@SuppressLint("Registered")
class FragmentActivity:BaseActivity() {
    /**
     * Page number read from the intent. It stays 0 until onCreate runs.
     */
    var option = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // A missing extra gives 0, which matches no branch below. The transaction is then
        // committed empty and no fragment is shown.
        option = intent.getIntExtra(POSITION,0)
        val transaction= supportFragmentManager.beginTransaction()
        // option picks the page: 1 grade, 2 team management, 3 task center
        when(option){

            3->{
                val title = findViewById<TextView>(R.id.tvTitle)
                title.text = "任务中心"
                val titleBar = findViewById<LinearLayout>(R.id.llTitle)
                titleBar.visibility = View.GONE
                findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                    finish()
                }

                transaction.add(com.sch.share.R.id.content,TaskFragment())

            }
            2->{
                val title = findViewById<TextView>(R.id.tvTitle)
                title.text = "团队管理"
                // The back button closes this activity, returning to whatever started it.
                findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                    finish()
                }
                transaction.add(com.sch.share.R.id.content,Team3Fragment())

            }
            1->{
                // The grade page hides the title bar and sets no back action here.
                val titleBar = findViewById<LinearLayout>(R.id.llTitle)
                titleBar.visibility = View.GONE
                transaction.add(com.sch.share.R.id.content,GradeFragment())
            }



        }
        // The commit runs for every option, including ones that added nothing.
        transaction.commit()
    }




    companion object{
        /**
         * Key for the page number. Both helpers also build a second key, "FragmentActivity1", by
         * appending 1 to it.
         */
        val POSITION = "FragmentActivity"

        fun openMain(context: Context,title:String,option:Int){
            val intent = Intent(context,FragmentActivity::class.java)
            intent.putExtra(POSITION,option)
            intent.putExtra(POSITION+1,title)
            // NEW_TASK lets callers pass a context that is not an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        /**
         * Same as the overload above, but stores an Int under the second key instead of a String.
         */
        fun openMain(context: Context,option:Int,position:Int){
            val intent = Intent(context,FragmentActivity::class.java)
            intent.putExtra(POSITION,option)
            intent.putExtra(POSITION+1,position)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
