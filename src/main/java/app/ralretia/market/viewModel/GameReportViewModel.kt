/*
 * Supports reporting a game: getReportGameReasonViewModel supplies the reasons to choose from and
 * reportGame sends the report, both by delegating to GameRepository with nothing stored here.
 */
package app.ralretia.market.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ralretia.market.data.model.ApiResponseModel
import app.ralretia.market.data.model.ReportReasonModel
import app.ralretia.market.data.repository.GameRepository

import java.util.ArrayList

class GameReportViewModel : ViewModel() {

    //view model to get reasons for reporting a game
    fun getReportGameReasonViewModel(): MutableLiveData<ApiResponseModel<ArrayList<ReportReasonModel>>> {
        return GameRepository.getReportGameReason()
    }

    //view model to report Game
    fun reportGame(
        authorization: String, application_id: String,
        body: String, report_reason_id: String
    ):
            MutableLiveData<ApiResponseModel<String>> {
        // The four strings reach the repository positionally in the order received, with
        // authorization first.
        return GameRepository.reportGame(authorization, application_id, body, report_reason_id)
    }
}
