/*
 * Another name for an Rx Disposable, used as a cancellable task handle.
 */
package up

typealias CancellableTask = io.reactivex.rxjava3.disposables.Disposable
