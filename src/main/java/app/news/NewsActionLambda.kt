package app.news

import com.branelor.media.news.ui.NewsViewModel

class NewsActionLambda(
	private val viewModel: NewsViewModel,
	private val actionId: Int
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
	
	override fun invoke() {
		// 0 and 1 pick specific calls; any other id, including a negative one, falls back to clearCallback().
		when (actionId) {
			0 -> viewModel.newsDataSourceFactory.runPendingCallback()
			1 -> viewModel.newsDataSourceFactory.invalidate()
			else -> viewModel.newsDataSourceFactory.clearCallback()
		}
	}
}
