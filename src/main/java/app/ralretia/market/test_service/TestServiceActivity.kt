/*
 * Shows a paged application search result in a RecyclerView. Five seconds after creation it starts
 * updating row progress from the application-wide download LiveData. initRecyclerView builds the
 * adapter over the shared arrayList and sends the first page request. Responses append to that
 * same list, and a null entry serves as a loading row while a later page loads. When the activity
 * finishes, ApplicationClass.unBindService is called.
 */
package app.ralretia.market.test_service

import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.apiInterfaces.GameApi
import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ApplicationModel
import app.ralretia.market.data.model.PaginateResponse
import app.ralretia.market.data.provider.ApiProvider
import app.ralretia.market.view.adapter.LinearApplicationListRecyclerAdapter

import kotlinx.android.synthetic.main.activity_test_service.*

import retrofit2.Call
import retrofit2.Response

class TestServiceActivity : AppCompatActivity(){

    private var adapter: LinearApplicationListRecyclerAdapter? = null
    private val arrayList = ArrayList<ApplicationModel?>()
    /**
     * Post-incremented in the request, so the first call sends -1 and leaves page at 0; the error
     * paths in onResponse step it back.
     */
    private var page = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_service)
        initRecyclerView()
        // Handler() here uses the main looper, so runOnUiThread runs its block immediately.
        Handler().postDelayed({
            runOnUiThread{
                initViewModel()
            }
        },5000)
    }

    private fun initRecyclerView(){
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        adapter = LinearApplicationListRecyclerAdapter(arrayList,0,recyclerView)
        recyclerView.adapter = adapter
        initPageOneRequest()
    }

    fun initViewModel(){
        ApplicationClass.applicationInstance?.downloadApplication?.observe(this,androidx.lifecycle.Observer {
            if (it == null){
                return@Observer
            }
            // Updates only the first row whose id matches gameId, redraws just that row and
            // returns. A null placeholder row has a null id, so it never matches a non-null
            // gameId.
            arrayList.forEachIndexed{ i,item->
                if (item?.id != it.gameId){

                } else {
                    item.progress = it.progress
                    adapter?.notifyItemChanged(i)
                    return@Observer
                }
            }
        })
    }

    private fun initPageOneRequest(){

        // The loading row is added only when data already exists, so the first page shows none.
        if (arrayList.size>0){
            arrayList.add(null)
            adapter?.notifyItemInserted(arrayList.size - 1)
        }

        ApiProvider.buildService(GameApi::class.java).getSearchQueryApplications("","\u0627",page++).enqueue(object : retrofit2.Callback<ApiResponseModel<PaginateResponse<ApplicationModel>>>{
            override fun onResponse(
                call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                response: Response<ApiResponseModel<PaginateResponse<ApplicationModel>>>

            ) {
                // Treats the last row as the placeholder. On the first response the list is still
                // empty, so nothing is removed.
                if (arrayList.size > 0) {
                    arrayList.removeAt(arrayList.size - 1)
                    adapter?.notifyItemRemoved(arrayList.size)
                }

                if (response.isSuccessful) {
                    if (response.body()?.meta?.status == 200) {

                        // Example: after the first call page is 0; with last_page 3, 0 < 3, so
                        // loadmore is turned back on.
                        if (page < response.body()!!.data?.last_page!!) {
                            adapter?.loadmore = true

                        }
                        arrayList.addAll(response.body()?.data?.data!!)
                        adapter?.notifyDataSetChanged()


                        return
                    } else {
                        // Stepping page back makes the next attempt ask for the same page.
                        page--
                        adapter?.loadmore = true
                        Toast.makeText(this@TestServiceActivity, "error " + response.body()?.meta?.msg + " ", Toast.LENGTH_SHORT)
                            .show()
                    }

                } else {
                    page--
                    adapter?.loadmore = true
                    Toast.makeText(this@TestServiceActivity, "error not success", Toast.LENGTH_SHORT).show()
                }
            }

            // Only shows a toast; page, loadmore and any loading row are left unchanged.
            override fun onFailure(
                call: Call<ApiResponseModel<PaginateResponse<ApplicationModel>>>,
                t: Throwable
            ) {
                Toast.makeText(this@TestServiceActivity, "error in error", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * After two seconds it appends rows with ids 1 to 99 to the given list, and only row 1 gets a
     * different package name. It then refreshes this activity's adapter.
     */
    private fun initRecyclerViewData(arrayList:ArrayList<TestActivityRecycleModel>){

        Handler().postDelayed(
            {
                runOnUiThread {
                    for (i in 1..99) {
                        if (i == 1){
                            arrayList.add(TestActivityRecycleModel("Myket $i","https://picsum.photos/200",i.toString(),"com.caesars.irzclash"))
                        } else {
                            arrayList.add(TestActivityRecycleModel("Myket $i","https://picsum.photos/200",i.toString(),"ir.mservices.market"))
                        }

                    }

                    adapter?.notifyDataSetChanged()

                }
            },
            2000
        )
    }

    override fun onDestroy() {
        // isFinishing tells a real exit apart from a configuration-change recreation, so unbinding
        // happens only when leaving for good.
        if (isFinishing) ApplicationClass.unBindService()
        super.onDestroy()
    }
}
