/*
 * Lists the user's application download history in a swipe-to-delete list and keeps each row's
 * download progress current. onAttach subscribes to the history LiveData and the app-wide download
 * LiveData, and onCreateView builds the RecyclerView over arrayData and the toolbar. Each history
 * emission is mapped into applicationHistory, copied into arrayData, which the adapter reads, and
 * the empty-state text is toggled. A swipe deletes a record by package name; an undo writes it
 * back with an Installed or Downloaded type, chosen by whether the package is on the device.
 */
package app.ralretia.market.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.ApplicationClass
import app.ralretia.market.R
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.ApplicationHistoryType
import app.ralretia.market.data.model.DownloadResponseModel
import app.ralretia.market.data.model.LastDownloadedApplicationModel
import app.ralretia.market.utils.InstallApplicationUtils
import app.ralretia.market.utils.SwipeToDeleteCallback
import app.ralretia.market.view.adapter.LastDownloadApplicationRecyclerAdapter

class LastDownloadedApplicationFragment : Fragment() {

    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private val arrayData: ArrayList<LastDownloadedApplicationModel> = ArrayList()
    /**
     * Holds the latest mapped history before reInitArrayData copies it into arrayData.
     */
    private val applicationHistory: ArrayList<LastDownloadedApplicationModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_last_downloaded_application, container, false)
        initRecyclerView(view)
        initToolbar(view)
        return view
    }

    /**
     * Observers are registered here with the fragment as owner, not its view, so they can fire
     * before onCreateView builds the view. Their view lookups are null-safe, so they then only
     * update the lists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initApplicationHistoryViewModel()
        initViewDownloadModel()

    }

    private fun initToolbar(view: View) {
        val ivBack: View = view.findViewById(R.id.right_icon)
        ivBack.setOnClickListener {
            if (!findNavController().popBackStack())
                activity?.onBackPressed()
        }

        val tvTitle: TextView = view.findViewById(R.id.title)
        tvTitle.text = getString(R.string.download_history)
    }

    private fun initRecyclerView(v: View) {
        val recyclerView: RecyclerView = v.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val adapter =
            LastDownloadApplicationRecyclerAdapter(v, arrayData)
        recyclerView.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls for download progress redraw
        // rows without change animations.
        recyclerView.itemAnimator = null

        // The adapter passes a nullable model; null is ignored for both remove and undo.
        adapter.removeItemCallBack = { applicationModel ->
            applicationModel?.apply {
                removeHistoryItem(this)
            }
        }
        adapter.undoItemCallBack = { applicationModel ->
            applicationModel?.apply {
                undoHistoryItem(this)
            }
        }

        val callback: ItemTouchHelper.Callback = SwipeToDeleteCallback(requireContext(), adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    /**
     * Each emission replaces the whole list, so deletions and re-inserts made through the view
     * model show up here.
     */
    private fun initApplicationHistoryViewModel() {
        val applicationsHistoryViewModel =
            app.ralretia.market.viewModel.ApplicationsHistoryViewModel(requireContext())
        applicationsHistoryViewModel.getApplicationHistoryLiveData().observe(
            this,
            object : Observer<List<ApplicationHistory>> {
                override fun onChanged(applications: List<ApplicationHistory>) {
                    applicationHistory.clear()
                    // Type is 0 when the download service has the id queued and -1 otherwise; a
                    // null mService also gives -1, because "== true" treats null as false.
                    applicationHistory.addAll(applications.map { application ->
                        val type =
                            if (ApplicationClass.mService?.isQueueContain(application.applicationId) == true) {
                                0 // queued for download
                            } else {
                                -1
                            }
                        // Size and version become strings here; undoHistoryItem parses them back
                        // with toInt and toLong, which throws on text that isn't a plain number.
                        LastDownloadedApplicationModel(
                            application.applicationId,
                            application.applicationName,
                            application.packageName,
                            application.applicationIcon,
                            type,
                            application.applicationSize.toString(),
                            application.applicationVersion.toString()
                        )
                    })

                    reInitArrayData()
                }
            }
        )
    }

    /**
     * notifyDataSetChanged is used because the whole list is replaced. The "tvStatus" view shows
     * only when the list is empty, for example after the last row is swiped away.
     */
    private fun reInitArrayData() {
        val tvStatus = view?.findViewById<View>(R.id.tvStatus)
        arrayData.clear()
        arrayData.addAll(applicationHistory)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()

        if (arrayData.size == 0) {
            tvStatus?.visibility = View.VISIBLE
        } else {
            tvStatus?.visibility = View.GONE
        }
    }

    /**
     * Deletion is keyed by package name, not by id.
     */
    private fun removeHistoryItem(applicationModel: LastDownloadedApplicationModel) {
        val applicationsHistoryViewModel =
            app.ralretia.market.viewModel.ApplicationsHistoryViewModel(requireContext())
        applicationsHistoryViewModel.deleteApplication(applicationModel.packageName)
    }

    /**
     * The record is rebuilt from the row. Its type reflects the current install state rather than
     * the state when it was deleted: a package still on the device comes back as Installed,
     * otherwise as Downloaded.
     */
    private fun undoHistoryItem(applicationModel: LastDownloadedApplicationModel) {
        val applicationsHistoryViewModel =
            app.ralretia.market.viewModel.ApplicationsHistoryViewModel(requireContext())
        val isInstalled =
            InstallApplicationUtils().isAppInstalledOrNot(
                requireContext(),
                applicationModel.packageName
            )
        val historyType =
            if (isInstalled)
                ApplicationHistoryType.Installed
            else
                ApplicationHistoryType.Downloaded
        applicationsHistoryViewModel.insertOrUpdateApplication(
            ApplicationHistory(
                applicationModel.id,
                applicationModel.name,
                applicationModel.packageName,
                applicationModel.versionCode.toLong(),
                applicationModel.icon,
                applicationModel.packageSize.toInt(),
                historyType.toString()
            )
        )
    }


    /**
     * Null emissions are skipped. Otherwise the first row whose id equals gameId takes the new
     * progress, and only that row is redrawn.
     */
    private fun initViewDownloadModel() {
        ApplicationClass.applicationInstance?.downloadApplication?.observe(
            this,
            object : Observer<DownloadResponseModel?> {
                override fun onChanged(downloadResponseModel: DownloadResponseModel?) {
                    if (downloadResponseModel == null) {
                        return
                    }
                    for (i in arrayData.indices) {
                        val applicationModel = arrayData[i]
                        if (applicationModel.id == downloadResponseModel.gameId) {
                            applicationModel.progress = downloadResponseModel.progress
                            view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyItemChanged(
                                i
                            )
                            // Stops at the first match, so a duplicate id later in the list keeps
                            // its old progress.
                            break
                        }
                    }
                }
            })
    }

}
