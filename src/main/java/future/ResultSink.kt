package future

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

/**
 * Where a worker's result goes: the completer of the future that startWork returned.
 */
class ResultSink(private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {

    fun deliver(result: ListenableWorker.Result) {
        completer.set(result)
    }

    fun complete(result: ListenableWorker.Result) = deliver(result)
}
