/*
 * Routes messages between parts of the app by string key. publish pushes a value into a
 * PublishSubject that is created for that key on first use, and subscribe delivers values to a
 * callback on the main thread. Each subscription's disposable is grouped under an owner object,
 * and unregister disposes that owner's whole group. Subjects are never removed, and both maps are
 * plain HashMaps with no synchronization.
 */
package app.ralretia.market.singletones

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.HashMap

object ApplicationEventBus {
    private val publishSubjectMap: HashMap<String, PublishSubject<Any>> = HashMap()
    /**
     * Keyed by owner, so repeated subscribe calls with one owner collect into a single
     * CompositeDisposable.
     */
    private val subscriptionsMap = hashMapOf<Any, CompositeDisposable>()

    private fun getSubject(subjectKey: String): PublishSubject<Any> {
        return publishSubjectMap[subjectKey] ?: run {
            val publishSubject = PublishSubject.create<Any>()
            publishSubject.subscribeOn(AndroidSchedulers.mainThread())
            publishSubjectMap[subjectKey] = publishSubject
            publishSubject
        }
    }

    private fun getCompositeDisposable(subscriberRef: Any): CompositeDisposable {
        return subscriptionsMap[subscriberRef] ?: run {
            val subscription = CompositeDisposable()
            subscriptionsMap[subscriberRef] = subscription
            subscription
        }
    }

    fun subscribe(subject: String,lifecycle:Any, action: (Any) -> Unit){
        val subscription = getSubject(subject).observeOn(AndroidSchedulers.mainThread()).subscribe {
            action(it)
        }
        getCompositeDisposable(lifecycle).add(subscription)
    }

    fun unregister(lifecycle: Any) {
        // Removing before disposing means a later subscribe with the same owner gets a fresh
        // CompositeDisposable rather than a disposed one, which would dispose every new addition
        // at once.
        subscriptionsMap.remove(lifecycle)?.dispose()
    }


    fun publish(subject: String,message:Any){
        // PublishSubject keeps no history, so subscribers registered after this call never receive
        // this message.
        getSubject(subject).onNext(message)
    }
}
