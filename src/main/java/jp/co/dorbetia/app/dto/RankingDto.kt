package jp.co.dorbetia.app.dto

import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.repository.ModelRepository
import jp.co.dorbetia.app.MainApplication
import javax.inject.Inject

class RankingDto(val id: Long, val name: String?) {

    companion object {

        // Id used for the overall ranking entry
        val RANKING: Long = -1

        /**
         * The RANKING id always yields the overall entry and ignores category; otherwise a
         * null table gives a null name.
         */
        fun newInstance(categoryId: Long, category: CategoryTable?): RankingDto =
            if (categoryId == RANKING)
                newRanking()
            else RankingDto(categoryId, category?.categoryName)

        fun newRanking(): RankingDto = RankingDto(RANKING, "総合ランキング")
    }

    @Inject
    lateinit var repository: ModelRepository

    /**
     * Every instance is injected on construction, so MainApplication.component must be ready
     * first.
     */
    init {
        MainApplication.component.inject(this)
    }


}
